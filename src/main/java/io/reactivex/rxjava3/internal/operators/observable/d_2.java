package io.reactivex.rxjava3.internal.operators.observable;

import app.rx.StreamObserver;
import kc.Disposable;

/**
 * A stream over the items of a list (kind 2, the only kind built: {@code new d_2(2, list)}).
 * {@link #e} subscribes an observer and emits on the calling thread: onSubscribe, one onNext per
 * item, then onComplete. Disposing the handle stops the emission before the next item, and then
 * no onComplete follows. An exception thrown by the observer ends the stream with onError.
 */
public final class d_2 {
    public final int kind;
    public final Iterable<?> source;

    public d_2(int kind, Iterable<?> source) {
        this.kind = kind;
        this.source = source;
    }

    /** Subscribes {@code observer} and runs the stream to its end. */
    public void e(StreamObserver observer) {
        Handle handle = new Handle();
        observer.onSubscribe(handle);
        try {
            if (source != null) {
                for (Object item : source) {
                    if (handle.disposed) {
                        return;
                    }
                    observer.onNext(item);
                }
            }
        } catch (RuntimeException e) {
            if (!handle.disposed) {
                handle.disposed = true;
                observer.onError(e);
            }
            return;
        }
        if (!handle.disposed) {
            handle.disposed = true;
            observer.onComplete();
        }
    }

    /** The handle given to onSubscribe; it counts as disposed once the stream has ended. */
    static final class Handle implements Disposable {
        volatile boolean disposed;

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void dispose() {
            disposed = true;
        }
    }
}
