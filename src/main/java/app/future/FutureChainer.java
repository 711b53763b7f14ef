package app.future;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Receives the completer of a chained future (see util.future.DelegatingFuture) and returns a
 * label for the future's toString.
 */
public interface FutureChainer {
    Object attach(CallbackToFutureAdapter.Completer completer);
}
