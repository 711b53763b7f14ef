/*
 * Posts a Callable to a Handler for an uptime moment and exposes it as a ScheduledFuture.
 * Completion state and get() come from a ListenableFuture built by CallbackToFutureAdapter. Its
 * completer is kept in completerRef until run() takes it, calls the task and passes on the value
 * or exception. The delay and the ordering are measured on the uptime clock.
 */
package executor;

import android.os.Handler;
import android.os.SystemClock;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import app.misc.TaskHolder;

/**
 * A task posted to a Handler for a given uptime, seen as a ScheduledFuture. Its result comes
 * through a completer that app.misc.TaskHolder kind 22 attaches (TaskHolder.attachCompleter);
 * cancelling the future removes the posted task (app.star.TaskRunnable kind 22).
 */
public final class HandlerFuture implements ScheduledFuture<Object>, Runnable {
    /**
     * run() empties this with getAndSet(null), so one stored completer is completed at most once.
     */
    public final AtomicReference<CallbackToFutureAdapter.Completer> completerRef = new AtomicReference<>();
    public final long runAtMillis;
    public final Callable<?> task;
    public final ListenableFuture<Object> delegate;

    public HandlerFuture(Handler handler, long runAtMillis, Callable<?> task) {
        this.runAtMillis = runAtMillis;
        this.task = task;
        TaskHolder resolver = new TaskHolder(this, handler, task, 22);
        // CallbackToFutureAdapter calls attachCompleter during getFuture, so runAtMillis and task
        // must already be set here.
        this.delegate = CallbackToFutureAdapter.getFuture(resolver::attachCompleter);
    }

    /** Posts this task to run at runAtMillis; false when the handler's looper is gone. */
    public static HandlerFuture schedule(Handler handler, Callable<?> task, long delayMillis) {
        // Uptime is the time base postAtTime uses; for example, a delay of 500 at uptime 10,000
        // gives runAt 10,500.
        long runAt = SystemClock.uptimeMillis() + delayMillis;
        HandlerFuture future = new HandlerFuture(handler, runAt, task);
        // postAtTime returns false when the looper is exiting. Cancelling then keeps get() from
        // waiting on a task that will never run.
        if (!handler.postAtTime(future, runAt)) {
            future.cancel(false);
        }
        return future;
    }

    @Override
    public void run() {
        CallbackToFutureAdapter.Completer completer = completerRef.getAndSet(null);
        if (completer != null) {
            try {
                completer.set(task.call());
            } catch (Exception e) {
                completer.setException(e);
            }
        }
    }

    @Override
    public long getDelay(TimeUnit unit) {
        // At uptime 10,200 with runAt 10,500 this is 300 ms; it goes negative once the time has
        // passed.
        return unit.convert(runAtMillis - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
    }

    @Override
    public int compareTo(Delayed other) {
        // Orders futures by the time left; the sooner one sorts first.
        return Long.compare(getDelay(TimeUnit.MILLISECONDS), other.getDelay(TimeUnit.MILLISECONDS));
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return delegate.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public Object get() throws ExecutionException, InterruptedException {
        return delegate.get();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws ExecutionException, InterruptedException, TimeoutException {
        return delegate.get(timeout, unit);
    }
}
