package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid (or the rows of a list): {@link #horizontalSpace} pixels
 * between columns and {@link #verticalSpace} pixels between rows, none on the outer edges.
 * Full-width cells (headers whose span size is the span count) get only the row gap.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    /** Gap between rows, in pixels. */
    public int verticalSpace;
    /** Gap between columns, in pixels. */
    public int horizontalSpace;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (!(manager instanceof GridLayoutManager)) {
            if (position > 0) {
                outRect.top = verticalSpace;
            }
            return;
        }
        GridLayoutManager grid = (GridLayoutManager) manager;
        int spanCount = grid.getSpanCount();
        GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
        int spanSize = lookup.getSpanSize(position);
        int column = lookup.getSpanIndex(position, spanCount);
        int row = lookup.getSpanGroupIndex(position, spanCount);
        if (row > 0) {
            outRect.top = verticalSpace;
        }
        if (spanSize >= spanCount) {
            return;
        }
        // Each cell gives up the same width: the left part of the gap before it, the right part
        // of the gap after it.
        outRect.left = column * horizontalSpace / spanCount;
        outRect.right = horizontalSpace - (column + spanSize) * horizontalSpace / spanCount;
    }
}
