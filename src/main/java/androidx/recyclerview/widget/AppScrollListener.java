package androidx.recyclerview.widget;

import com.galbetia.wnl.util.recyclerViewScrollBar.RecyclerViewScrollBar;

/**
 * Scroll listeners of the app, told apart by {@link #kind}. 1: a {@link RecyclerViewScrollBar}
 * ({@link #owner}) follows every scroll of its RecyclerView.
 */
public final class AppScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object owner;

    public AppScrollListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (kind == 1) {
            ((RecyclerViewScrollBar) owner).updateScrollInfo();
        }
    }
}
