package concurrent;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Receives the completer of a future made by CallbackToFutureAdapter.getFuture and returns a
 * label for the future's toString.
 */
public interface FutureResolver {
    Object setFutureResult(CallbackToFutureAdapter.Completer<Object> completer);
}
