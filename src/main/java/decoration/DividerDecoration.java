package decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider lines between the rows (orientation 1, vertical list) or columns (orientation 0) of a
 * RecyclerView. The caller fills the fields: the line is {@link #dividerSize} pixels thick and
 * indented by {@link #marginStart}/{@link #marginEnd}; it is drawn with {@link #drawable} when
 * set, otherwise as a rectangle with {@link #paint}. {@link #drawMode} 2 draws between items only
 * (none after the last); any other mode draws after every item.
 */
public final class DividerDecoration extends RecyclerView.ItemDecoration {
    /** The theme attribute of the platform list divider, for {@code obtainStyledAttributes}. */
    public static final int[] ATTRS = {android.R.attr.listDivider};

    public Context context;
    public Paint paint;
    public Drawable drawable;
    /** Scratch rectangle for the child bounds. */
    public Rect bounds = new Rect();
    /** 1 vertical list (horizontal lines), 0 horizontal list (vertical lines). */
    public int orientation = 1;
    public int dividerSize = 1;
    public int drawMode;
    public int marginStart;
    public int marginEnd;

    private int thickness() {
        if (drawable != null) {
            int size = orientation == 1 ? drawable.getIntrinsicHeight() : drawable.getIntrinsicWidth();
            return size > 0 ? size : dividerSize;
        }
        return dividerSize;
    }

    private boolean hasDivider(RecyclerView parent, View child) {
        if (drawMode != 2) {
            return true;
        }
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter adapter = parent.getAdapter();
        return adapter != null && position != RecyclerView.NO_POSITION && position < adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(parent, view)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == 1) {
            outRect.set(0, 0, 0, thickness());
        } else {
            outRect.set(0, 0, thickness(), 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null || (drawable == null && paint == null)) {
            return;
        }
        int size = thickness();
        canvas.save();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, child)) {
                continue;
            }
            parent.getDecoratedBoundsWithMargins(child, bounds);
            int left;
            int top;
            int right;
            int bottom;
            if (orientation == 1) {
                left = parent.getPaddingLeft() + marginStart;
                right = parent.getWidth() - parent.getPaddingRight() - marginEnd;
                bottom = bounds.bottom + Math.round(child.getTranslationY());
                top = bottom - size;
            } else {
                top = parent.getPaddingTop() + marginStart;
                bottom = parent.getHeight() - parent.getPaddingBottom() - marginEnd;
                right = bounds.right + Math.round(child.getTranslationX());
                left = right - size;
            }
            if (drawable != null) {
                drawable.setBounds(left, top, right, bottom);
                drawable.draw(canvas);
            } else {
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
        canvas.restore();
    }
}
