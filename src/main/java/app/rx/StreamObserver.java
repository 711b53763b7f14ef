package app.rx;

import kc.Disposable;

/**
 * Receives the items of a stream in order: first {@link #onSubscribe} with the handle that stops
 * the stream, then {@link #onNext} for each item, and at the end either {@link #onComplete} or
 * {@link #onError}.
 */
public interface StreamObserver {
    void onSubscribe(Disposable disposable);

    void onNext(Object item);

    void onError(Throwable error);

    void onComplete();
}
