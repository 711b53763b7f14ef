package callable;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

import util.future.Futures;

/**
 * Resolver for CallbackToFutureAdapter.getFuture. kind 5 (Futures.nonCancellable): the new future
 * follows target's result, but cancelling it does not cancel target.
 */
public final class FutureCallable implements CallbackToFutureAdapter.Resolver<Object> {
    public final int kind;
    public final Object target;

    public FutureCallable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer<Object> completer) {
        ListenableFuture future = (ListenableFuture) target;
        Executor direct = Runnable::run;
        Futures.addCallbackOn(false, future, completer, direct);
        return "nonCancellationPropagating[" + future + "]";
    }
}
