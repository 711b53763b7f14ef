package androidx.activity;

import androidx.fragment.app.n0_2;

public final class i_2 implements Cancellable
{
    public final OnBackPressedDispatcher b;
    public final n0_2 a;

    public i_2(OnBackPressedDispatcher dispatcher, n0_2 callback)
    {
        this.b = dispatcher;
        this.a = callback;
    }

    /**
     * Unlinks both ways: the callback leaves the dispatcher's deque, and the callback drops this
     * handle.
     */
    @Override
    public final void cancel()
    {
        b.b.remove(a);
        a.b.remove(this);
    }
}
