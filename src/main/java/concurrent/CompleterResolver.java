package concurrent;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Something that can back a future made by CallbackToFutureAdapter.getFuture: it receives the
 * completer and returns a label for the future's toString.
 */
public interface CompleterResolver {
    Object attachCompleter(CallbackToFutureAdapter.Completer completer);
}
