/*
 * Static helpers for futures: combining a list, reading results without being interrupted,
 * wrapping values and futures, attaching completers, and chaining with an AsyncFunction. allAsList
 * builds a CombinedFuture and transformAsync a ChainedFuture, whose run relies on
 * getUninterruptibly from here.
 */
package util.future;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import callable.FutureCallable;
import executor.DirectExecutor;
import app.core.PrefsTaskHandler;
import app.star.TaskRunnable;

/**从给定的输入生成新的Futures或转换输入。
 * 支持链接异步操作。
 **/

public abstract class Futures {
    /*
     *合并多个期货。输出期货的结果
     *为每个输入结果按顺序组成的列表。
     **/
    public static CombinedFuture allAsList(ArrayList list) {
        // Copies the list, so later changes by the caller do not affect the combined future; every
        // input must succeed, and listeners run on the direct executor.
        return new CombinedFuture(new ArrayList(list), true, DirectExecutor.INSTANCE);
    }

    /**
     * 获取一个应已完成的期货的结果。
     */
    public static Object getDone(ListenableFuture listenableFuture) throws ExecutionException {
        boolean isDone = listenableFuture.isDone();
        // Throws IllegalStateException if the future is not done, so the following read never
        // blocks.
        androidx.core.util.Preconditions.checkState(isDone, "Future was expected to be done, " + listenableFuture);
        return getUninterruptibly(listenableFuture);
    }

    /**
     * 以不可中断的方式获取期货的结果。
     */

    public static Object getUninterruptibly(Future future) throws ExecutionException {
        // An interrupt does not end the wait: get is retried, and the interrupt flag is set again
        // before the result is returned or the failure rethrown.
        boolean interrupted = false;
        while (true) {
            try {
                Object result = future.get();
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                return result;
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

    /**
     * 创建包含提供的值的ListenableFuture。
     */
    public static ImmediateFutures immediateFuture(Object value) {
        // A null value always gets the shared NULL_FUTURE; any other value gets a new instance.
        return value == null ? ImmediateFutures.NULL_FUTURE : new ImmediateFutures(0, value);
    }

    public static ListenableFuture nonCancellable(ListenableFuture listenableFuture) {
        if (listenableFuture == null) {
            throw new NullPointerException("delegate");
        } else if (listenableFuture.isDone()) {
            return listenableFuture;
        } else {
            return CallbackToFutureAdapter.getFuture(new FutureCallable(5, listenableFuture));
        }
    }

    /**
     * 在 future 完成时通知 completer。
     */
    public static void addCallbackOn(boolean propagateCancellation, ListenableFuture listenableFuture, CallbackToFutureAdapter.Completer completer, Executor executor) {
        // Arguments are checked in the order future, completer, executor, and nothing is
        // registered unless all three are non-null.
        if (listenableFuture == null) {
            throw new NullPointerException("future");
        } else if (completer == null) {
            throw new NullPointerException("callback");
        } else if (executor != null) {
            PrefsTaskHandler prefsTaskHandler = new PrefsTaskHandler(18, completer);
            // The completer is handed, through a PrefsTaskHandler, to a listener that the future
            // runs on the given executor when it completes.
            listenableFuture.addListener(new CallbackListener(0, listenableFuture, prefsTaskHandler), executor);
            // When propagateCancellation is set, a listener is also added to the completer's
            // cancellation future, but only if that future is non-null.
            if (propagateCancellation) {
                TaskRunnable taskRunnable = new TaskRunnable(25, listenableFuture);
                Executor listenerExecutor = DirectExecutor.INSTANCE;
                completer.addCancellationListener(taskRunnable, listenerExecutor);
            }
        } else {
            throw new NullPointerException("executor");
        }
    }

    /*
     *链式异步转换。输入期货完成时，其结果
     *被提供给 asyncFunction 以生成输出期货。
     **/
    public static ChainedFuture transformAsync(ListenableFuture listenableFuture, AsyncFunction asyncFunction, Executor executor) {
        ChainedFuture chainedFuture = new ChainedFuture(asyncFunction, listenableFuture);
        // The chain starts when the input completes, with run executing on executor; the
        // ChainedFuture is returned before that.
        listenableFuture.addListener(chainedFuture, executor);
        return chainedFuture;
    }

}
