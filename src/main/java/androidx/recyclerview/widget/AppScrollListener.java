package androidx.recyclerview.widget;

import com.galbetia.wnl.util.recyclerViewScrollBar.RecyclerViewScrollBar;

/**
 * Scroll listeners of the app, told apart by {@link #a}. 1: a {@link RecyclerViewScrollBar} (b)
 * follows every scroll of its RecyclerView.
 */
public final class AppScrollListener extends RecyclerView.OnScrollListener {
    public final int a;
    public final Object b;

    public AppScrollListener(int kind, Object owner) {
        this.a = kind;
        this.b = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (a == 1) {
            ((RecyclerViewScrollBar) b).updateScrollInfo();
        }
    }
}
