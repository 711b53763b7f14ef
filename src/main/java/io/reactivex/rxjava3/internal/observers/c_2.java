package io.reactivex.rxjava3.internal.observers;

import kc.Disposable;

/** The handle of one subscription: disposing it stops the delivery of a result not yet delivered. */
public final class c_2 implements Disposable {

    private volatile boolean disposed;

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public void dispose() {
        disposed = true;
    }
}
