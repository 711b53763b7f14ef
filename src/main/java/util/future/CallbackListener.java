package util.future;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

/**
 * Listener added to a future (kind 0): once the future is done it passes the value to
 * callback.onSuccess, or the failure cause to callback.onFailure2.
 */
public final class CallbackListener implements Runnable {
    public final int kind;
    public final ListenableFuture future;
    public final FutureCallback callback;

    public CallbackListener(int kind, ListenableFuture future, FutureCallback callback) {
        this.kind = kind;
        this.future = future;
        this.callback = callback;
    }

    @Override
    public void run() {
        Object value;
        try {
            value = Futures.getDone(future);
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            callback.onFailure2(cause == null ? e : cause);
            return;
        } catch (RuntimeException | Error e) {
            callback.onFailure2(e);
            return;
        }
        callback.onSuccess(value);
    }

    @Override
    public String toString() {
        return "CallbackListener[" + callback + "]";
    }
}
