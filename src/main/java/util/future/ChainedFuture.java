/*
 * Chains a future onto another. It is added as a listener to the input future, and when run
 * executes it reads the input's value, passes it to function and keeps the returned future in
 * delegateFuture. Failures of the input or of function are passed to setException on listener.
 * cancel, run and the get methods coordinate through two objects: the one-slot cancelQueue, which
 * carries cancel's flag to run, and doneLatch, which tells get that run has finished and
 * delegateFuture is settled.
 */
package util.future;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import executor.DirectExecutor;

import com.google.common.util.concurrent.ListenableFuture;

import io.reactivex.rxjava3.internal.operators.observable.r_2;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 用 function 将输入期货的结果链接为新期货的实现。
 **/

public final class ChainedFuture extends DelegatingFuture implements Runnable {
    /**
     * 记录取消时传入的参数，供 run 中取消 function 返回的期货使用。
     */
    public final LinkedBlockingQueue cancelQueue = new LinkedBlockingQueue(1);

    /**
     * function 返回的期货。
     */
    public volatile ListenableFuture delegateFuture;

    /**
     * run 结束时递减一次。
     */
    public final CountDownLatch doneLatch = new CountDownLatch(1);
    /**
     * 只需要提供调用之间的临时持有。
     */
    public AsyncFunction function;
    /**
     * 只需要提供调用之间的临时持有。
     */
    public ListenableFuture inputFuture;

    /**
     * There is no explicit super call, so DelegatingFuture's no-arg constructor creates the future
     * that delegate holds. A null input throws here; a null function fails only when run calls it.
     */
    public ChainedFuture(AsyncFunction asyncFunction, ListenableFuture listenableFuture) {
        this.function = asyncFunction;
        if (listenableFuture == null) {
            throw new NullPointerException("inputFuture");
        }
        this.inputFuture = listenableFuture;
    }

    /**
     * Blocks until an element arrives, retrying on interrupt and setting the thread's interrupt
     * flag again before it returns or throws.
     */
    public static Object takeUninterruptibly(LinkedBlockingQueue linkedBlockingQueue) {
        boolean interrupted = false;
        while (true) {
            try {
                Object take = linkedBlockingQueue.take();
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                return take;
            } catch (InterruptedException unused) {
                interrupted = true;
            } catch (Throwable th) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
        }
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // Only the first successful cancel gets past here, so at most one put reaches the one-slot
        // queue.
        if (!this.delegate.cancel(mayInterruptIfRunning)) {
            return false;
        }
        boolean interrupted = false;
        while (true) {
            try {
                this.cancelQueue.put(Boolean.valueOf(mayInterruptIfRunning));
                break;
            } catch (InterruptedException unused) {
                interrupted = true;
            } catch (Throwable th) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        // Then cancels the input and, if function has already produced one, the chained future,
        // each with the caller's flag.
        Future future = this.inputFuture;
        if (future != null) {
            future.cancel(mayInterruptIfRunning);
        }
        Future producedFuture = this.delegateFuture;
        if (producedFuture != null) {
            producedFuture.cancel(mayInterruptIfRunning);
        }
        return true;
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        // Waits stage by stage: the input, whose failure surfaces as its own ExecutionException;
        // then doneLatch, so run has finished and delegateFuture is settled; then that future;
        // then the result.
        if (!this.delegate.isDone()) {
            Future future = this.inputFuture;
            if (future != null) {
                future.get();
            }
            this.doneLatch.await();
            Future producedFuture = this.delegateFuture;
            if (producedFuture != null) {
                producedFuture.get();
            }
        }
        return this.delegate.get();
    }

    @Override
    public final void run() {
        try {
            Object input;
            try {
                input = Futures.getUninterruptibly(this.inputFuture);
            } catch (CancellationException unused) {
                cancel(false);
                return;
            } catch (ExecutionException e) {
                Throwable cause = e.getCause();
                CallbackToFutureAdapter.Completer completer = this.listener;
                if (completer != null) {
                    completer.setException(cause);
                }
                return;
            }
            ListenableFuture apply2 = this.function.apply2(input);
            // Stored before the cancellation check: a concurrent cancel either finds it and
            // cancels it, or run finds the result cancelled and cancels it below.
            this.delegateFuture = apply2;
            if (!this.delegate.isCancelled()) {
                apply2.addListener(new r_2(17, this, apply2), DirectExecutor.INSTANCE);
                return;
            }
            // take waits for the flag that cancel puts after its delegate cancel succeeded, so the
            // chained future is cancelled with the same mayInterruptIfRunning value.
            apply2.cancel(((Boolean) takeUninterruptibly(this.cancelQueue)).booleanValue());
            this.delegateFuture = null;
        } catch (UndeclaredThrowableException e) {
            Throwable cause = e.getCause();
            CallbackToFutureAdapter.Completer completer = this.listener;
            if (completer != null) {
                completer.setException(cause);
            }
        } catch (Exception e) {
            CallbackToFutureAdapter.Completer completer = this.listener;
            if (completer != null) {
                completer.setException(e);
            }
        } catch (Error e) {
            CallbackToFutureAdapter.Completer completer = this.listener;
            if (completer != null) {
                completer.setException(e);
            }
        } finally {
            // Runs on every exit, including the early returns, so once run has started doneLatch
            // is always released; the function and the input are dropped once used.
            this.function = null;
            this.inputFuture = null;
            this.doneLatch.countDown();
        }
    }

    @Override
    public final Object get(long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        if (!this.delegate.isDone()) {
            // Works in nanoseconds and subtracts the time each stage used. For example, 2 s
            // becomes 2,000,000,000 ns; if the input takes 0.5 s, the latch, the chained future
            // and the result share the remaining 1,500,000,000 ns.
            TimeUnit nanoUnit = TimeUnit.NANOSECONDS;
            if (timeUnit != nanoUnit) {
                timeout = nanoUnit.convert(timeout, timeUnit);
                timeUnit = nanoUnit;
            }
            Future future = this.inputFuture;
            if (future != null) {
                long nanoTime = System.nanoTime();
                future.get(timeout, timeUnit);
                timeout -= Math.max(0, System.nanoTime() - nanoTime);
            }
            long latchStart = System.nanoTime();
            // An expired wait here means run has not finished in time, reported as
            // TimeoutException.
            if (!this.doneLatch.await(timeout, timeUnit)) {
                throw new TimeoutException();
            }
            timeout -= Math.max(0, System.nanoTime() - latchStart);
            Future future2 = this.delegateFuture;
            if (future2 != null) {
                future2.get(timeout, timeUnit);
            }
        }
        return this.delegate.get(timeout, timeUnit);
    }
}
