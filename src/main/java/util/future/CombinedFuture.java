/*
 * Combines a list of futures into one future whose value is a list of their results in input
 * order. The constructor creates result through CallbackToFutureAdapter and prefills values with
 * one null per input. It then adds a listener to each input, passing that input's index so its
 * outcome is stored at the same position; remaining starts at the input count. All
 * ListenableFuture methods forward to result, except that cancel also cancels every input and get
 * first waits on the inputs.
 */
package util.future;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import executor.DirectExecutor;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import app.ui2.Dispatcher;
import app.star.TaskRunnable;

public final class CombinedFuture implements ListenableFuture {
    /**
     * When true, get stops waiting on the remaining inputs after the first one that fails.
     */
    public final boolean allMustSucceed;
    public final AtomicInteger remaining;
    public final ListenableFuture result;
    public ArrayList futures;
    public CallbackToFutureAdapter.Completer callback;
    public ArrayList values;

    public CombinedFuture(ArrayList listenableFutures, boolean allMustSucceed, Executor executor) {
        this.futures = listenableFutures;
        this.values = new ArrayList(listenableFutures.size());
        this.allMustSucceed = allMustSucceed;
        this.remaining = new AtomicInteger(listenableFutures.size());
        // getFuture runs the attach lambda before returning, so that lambda has already run when
        // callback is read for an empty input below.
        this.result = CallbackToFutureAdapter.getFuture(completer -> new Dispatcher(16, this).setFutureResult(completer));
        addListener(new TaskRunnable(26, this), DirectExecutor.INSTANCE);
        // With no inputs, the result completes at once with an empty list.
        if (this.futures.isEmpty()) {
            this.callback.set(new ArrayList(this.values));
            return;
        }
        for (int i = 0; i < this.futures.size(); i++) {
            this.values.add(null);
        }
        ArrayList arrayList = this.futures;
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            ListenableFuture listenableFuture = (ListenableFuture) arrayList.get(i2);
            // Each listener runs on the given executor and carries its index, e.g. the third input
            // writes slot 2 of values.
            listenableFuture.addListener(new androidx.activity.e_2(this, i2, listenableFuture, 7), executor);
        }
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        this.result.addListener(runnable, executor);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        ArrayList arrayList = this.futures;
        // futures is checked for null because the field is public and not final.
        if (arrayList != null) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((ListenableFuture) it.next()).cancel(mayInterruptIfRunning);
            }
        }
        return this.result.cancel(mayInterruptIfRunning);
    }

    @Override
    public final Object get(long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return (List) this.result.get(timeout, timeUnit);
    }

    @Override
    public final boolean isCancelled() {
        return this.result.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.result.isDone();
    }

    @Override
    public final Object get() {
        try {
            ArrayList arrayList = this.futures;
            Future future = this.result;
            if (arrayList != null && !future.isDone()) {
                Iterator it = arrayList.iterator();
                loop0:
                while (it.hasNext()) {
                    Future input = (Future) it.next();
                    // An input that throws is done afterwards, so the inner loop leaves it. Error
                    // and InterruptedException propagate at once; other failures end the outer
                    // loop only when allMustSucceed is true.
                    while (!input.isDone()) {
                        try {
                            input.get();
                        } catch (Error e) {
                            throw e;
                        } catch (InterruptedException e) {
                            throw e;
                        } catch (Throwable unused) {
                            if (this.allMustSucceed) {
                                break loop0;
                            }
                        }
                    }
                }
            }
            return (List) future.get();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 不声明受检异常而原样重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
