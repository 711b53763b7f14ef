/*
 * Cancelling undoes one registration: the callback is removed from the dispatcher's list, and this
 * handle is unregistered from the callback.
 */
package androidx.activity;

public final class i_2 implements Cancellable
{
    public final OnBackPressedDispatcher b;
    public final OnBackPressedCallback a;

    public i_2(OnBackPressedDispatcher dispatcher, OnBackPressedCallback callback)
    {
        this.b = dispatcher;
        this.a = callback;
    }

    @Override
    public final void cancel()
    {
        b.mOnBackPressedCallbacks.remove(a);
        a.removeCancellable(this);
    }
}
