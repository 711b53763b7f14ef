/*
 * Presents one list made of header views, then the wrapped adapter's items, then footer views,
 * mapping each combined position back to its section. Header and footer views are given to
 * RecyclerView in FixedHolder wrappers and never bound. Inner positions are shifted back by the
 * header count before innerAdapter is called. When attached under a GridLayoutManager, it installs
 * a span lookup that makes headers and footers fill a row.
 */
package wrap;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Adapter of a {@code WrapRecyclerView}: its header views, then the items of the wrapped adapter
 * ({@link #innerAdapter}), then its footer views. In a grid, headers and footers take a whole row.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class WrapRecyclerAdapter extends RecyclerView.Adapter {
    /** View types of headers are HEADER_TYPE + index, of footers FOOTER_TYPE + index. */
    public static final int HEADER_TYPE = Integer.MIN_VALUE;
    // Footer types start at -1073741824, halfway from HEADER_TYPE to 0. A header type and a footer
    // type therefore stay distinct while there are fewer than 1073741824 headers.
    public static final int FOOTER_TYPE = Integer.MIN_VALUE / 2;

    public final ArrayList headerViews = new ArrayList();
    public final ArrayList footerViews = new ArrayList();
    // May be null, in which case the counts treat it as empty. onCreateViewHolder still calls it
    // for any type that is not a header or footer.
    public RecyclerView.Adapter innerAdapter;
    /** The RecyclerView this adapter is attached to, or null. */
    public RecyclerView recyclerView;
    /** Forwards the wrapped adapter's changes to this adapter (made when an adapter is set). */
    public CalendarViewHolder dataObserver;

    private int innerCount() {
        return innerAdapter == null ? 0 : innerAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + innerCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 2 headers, 5 items and 1 footer: position 1 gives HEADER_TYPE+1, position 4
        // gives inner item 2's type, and position 7 gives FOOTER_TYPE+0.
        int headers = headerViews.size();
        if (position < headers) {
            return HEADER_TYPE + position;
        }
        int inner = innerCount();
        if (position < headers + inner) {
            return innerAdapter.getItemViewType(position - headers);
        }
        return FOOTER_TYPE + (position - headers - inner);
    }

    private boolean isHeaderType(int viewType) {
        // A type counts as a header only if its index is below the current header count.
        return viewType >= HEADER_TYPE && viewType < HEADER_TYPE + headerViews.size();
    }

    private boolean isFooterType(int viewType) {
        return viewType >= FOOTER_TYPE && viewType < FOOTER_TYPE + footerViews.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isHeaderType(viewType)) {
            // The offset from HEADER_TYPE is the list index. The view is removed from any earlier
            // parent first, since a view that still has a parent cannot be added to the
            // RecyclerView.
            return new FixedHolder(detach((View) headerViews.get(viewType - HEADER_TYPE)));
        }
        if (isFooterType(viewType)) {
            return new FixedHolder(detach((View) footerViews.get(viewType - FOOTER_TYPE)));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int index = position - headerViews.size();
        // Fixed holders are never bound. Inner items get a full bind, with an empty payload list,
        // at their shifted-back index.
        if (!(holder instanceof FixedHolder) && index >= 0 && index < innerCount()) {
            innerAdapter.onBindViewHolder(holder, index, java.util.Collections.emptyList());
        }
    }

    @Override
    public long getItemId(int position) {
        int index = position - headerViews.size();
        // Header and footer positions report NO_ID.
        if (innerAdapter != null && index >= 0 && index < innerCount()) {
            return innerAdapter.getItemId(index);
        }
        return RecyclerView.NO_ID;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (innerAdapter != null) {
            innerAdapter.onAttachedToRecyclerView(recyclerView);
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            // The lookup in place at attach time is kept and asked with shifted-back indices, so
            // the wrapped adapter's own span sizes still apply. With a span count of 3, a header
            // or footer takes 3.
            GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int index = position - headerViews.size();
                    if (index < 0 || index >= innerCount()) {
                        return grid.getSpanCount();
                    }
                    // Without an earlier lookup, each inner item takes one span.
                    return inner == null ? 1 : inner.getSpanSize(index);
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Mirrors attach: the reference is cleared and innerAdapter is told as well.
        this.recyclerView = null;
        if (innerAdapter != null) {
            innerAdapter.onDetachedFromRecyclerView(recyclerView);
        }
    }

    /** Holder of a header or footer view. */
    public static final class FixedHolder extends RecyclerView.ViewHolder {
        public FixedHolder(View itemView) {
            super(itemView);
        }
    }
}
