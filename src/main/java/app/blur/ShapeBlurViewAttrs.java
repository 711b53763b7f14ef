/*
 * Styleable attributes for ShapeBlurView. The array holds the attribute resource ids, and each
 * constant is that attribute's index in the array, used when reading a TypedArray.
 */
package app.blur;

public abstract class ShapeBlurViewAttrs {
    public ShapeBlurViewAttrs() {
    }

    public static final int ShapeBlurView_blur_border_color = 0;
    public static final int ShapeBlurView_blur_border_width = 1;
    public static final int ShapeBlurView_blur_corner_radius = 2;
    public static final int ShapeBlurView_blur_corner_radius_bottom_left = 3;
    public static final int ShapeBlurView_blur_corner_radius_bottom_right = 4;
    public static final int ShapeBlurView_blur_corner_radius_top_left = 5;
    public static final int ShapeBlurView_blur_corner_radius_top_right = 6;
    public static final int ShapeBlurView_blur_down_sample = 7;
    public static final int ShapeBlurView_blur_mode = 8;
    public static final int ShapeBlurView_blur_overlay_color = 9;
    public static final int ShapeBlurView_blur_radius = 10;
    /**
     * The order of ids must match the index constants above; for example, blur_radius reads
     * position 10, the last entry.
     */
    public static final int[] ShapeBlurView = new int[]{2130968693, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968703};
}
