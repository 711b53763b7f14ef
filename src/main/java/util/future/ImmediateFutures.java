/*
 * Provides a ListenableFuture that is already finished when it is built, either succeeded with
 * value or failed with a Throwable. Every method answers at once from the two final fields and
 * never blocks or stores anything.
 */
package util.future;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * A future that is complete from the start. kind 0 holds a value, kind 1 holds the Throwable
 * that get() reports wrapped in an ExecutionException.
 */
public class ImmediateFutures implements ListenableFuture {
    /** Shared successful future whose value is null. */
    public static final ImmediateFutures NULL_FUTURE = new ImmediateFutures(0, null);

    /**
     * 1 means failure. Any other number, not just 0, makes get() return value and makes toString
     * report SUCCESS.
     */
    public final int kind;
    /**
     * When kind is 1 this must be a Throwable, because get() casts it before wrapping it.
     */
    public final Object value;

    public ImmediateFutures(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * The future is already done, so the listener is not stored but handed to the executor at
     * once. A RuntimeException from execute, such as a rejected task, is logged and never reaches
     * the caller.
     */
    @Override
    public void addListener(Runnable runnable, Executor executor) {
        if (runnable == null) {
            throw new NullPointerException("listener");
        }
        if (executor == null) {
            throw new NullPointerException("executor");
        }
        try {
            executor.execute(runnable);
        } catch (RuntimeException e) {
            android.util.Log.e("ImmediateFuture", "Experienced RuntimeException while attempting to notify " + runnable + " on Executor " + executor, e);
        }
    }

    /**
     * Cancelling always fails because completion happened at construction.
     */
    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public Object get() throws ExecutionException {
        if (kind == 1) {
            throw new ExecutionException((Throwable) value);
        }
        return value;
    }

    /**
     * Never waits, since the result already exists. The timeout is ignored and only a null unit is
     * rejected.
     */
    @Override
    public Object get(long timeout, TimeUnit unit) throws ExecutionException {
        if (unit == null) {
            throw new NullPointerException();
        }
        return get();
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public String toString() {
        // Adds the status and value, or the cause when failed, to Object's default text.
        return kind == 1 ? super.toString() + "[status=FAILURE, cause=[" + value + "]]"
                : super.toString() + "[status=SUCCESS, result=[" + value + "]]";
    }
}
