package warp;

/** Settings of a {@code WarpLinearLayout} (flow layout). */
public final class WarpOptions {
    /** Placement of a row's views: 0 right, 1 left, 2 centred. */
    public int gravity = 1;
    /** Space between two views of a row, in pixels. */
    public float horizontalSpace;
    /** Space between two rows, in pixels. */
    public float verticalSpace;
    /** Whether a row's free space is shared out among its views, so that rows fill the width. */
    public boolean isFull;
}
