package util.future;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Asynchronous step of a future chain: turns the value of the input future into a new future.
 */
public interface a_2 {
    ListenableFuture a(Object input);
}
