/*
 * Static int identifiers for the bar's left arrow drawables and a placeholder.
 */
package app.resources;

public abstract class BarDrawableIds {
    public static final int bar_arrows_left_black = 2131230821;
    public static final int bar_arrows_left_white = 2131230822;
    public static final int bar_drawable_placeholder = 2131230823;
}
