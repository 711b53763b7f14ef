package io.reactivex.rxjava3.internal.operators.observable;

import app.callback2.ResultCallback;

import io.reactivex.rxjava3.internal.observers.c_2;

/**
 * The subscription of an observer to an {@link o_2} stream (kind 0: deliver once). The observer
 * gets the value, or the Throwable when the work failed, through {@code onResult}; nothing is
 * delivered once the handle returned by {@link #d()} is disposed.
 */
public final class f_2 {

    private final o_2 source;
    private final ResultCallback observer;
    public final int kind;

    public f_2(o_2 source, ResultCallback observer, int kind) {
        this.source = source;
        this.observer = observer;
        this.kind = kind;
    }

    /** Starts the work and returns the handle that can cancel the delivery. */
    @SuppressWarnings("unchecked")
    public c_2 d() {
        final c_2 handle = new c_2();
        Runnable task = () -> {
            Object outcome;
            try {
                outcome = source.work.call();
            } catch (Throwable t) {
                outcome = t;
            }
            final Object result = outcome;
            Runnable deliver = () -> {
                if (!handle.isDisposed()) {
                    observer.onResult(result);
                }
            };
            if (source.deliverOn != null) {
                source.deliverOn.execute(deliver);
            } else {
                deliver.run();
            }
        };
        if (source.subscribeOn != null) {
            source.subscribeOn.execute(task);
        } else {
            task.run();
        }
        return handle;
    }
}
