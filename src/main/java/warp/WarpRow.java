package warp;

import android.view.View;

import com.galbetia.wnl.widget.WarpLinearLayout;

import java.util.ArrayList;

/** One row of a {@code WarpLinearLayout}: its views, its width (with padding and spaces) and height. */
public final class WarpRow {
    public final WarpLinearLayout layout;
    public final ArrayList views = new ArrayList();
    /** Width of the row: the layout's horizontal padding, the views and the spaces between them. */
    public int width;
    /** Height of the row: that of its tallest view. */
    public int height;

    public WarpRow(WarpLinearLayout layout) {
        this.layout = layout;
        this.width = layout.getPaddingLeft() + layout.getPaddingRight();
    }

    /** Puts view at the end of row, growing the row's width and height. */
    @SuppressWarnings("unchecked")
    public static void addView(WarpRow row, View view) {
        if (!row.views.isEmpty()) {
            row.width += (int) row.layout.options.horizontalSpace;
        }
        row.height = Math.max(row.height, view.getMeasuredHeight());
        row.width += view.getMeasuredWidth();
        row.views.add(view);
    }
}
