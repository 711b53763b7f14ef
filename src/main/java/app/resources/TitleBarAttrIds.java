/*
 * Position constants for the TitleBar int array: each TitleBar_* value is the index of one array
 * element, numbered 0 to 46 to cover all 47 elements in order. Looking up an entry is
 * TitleBar[TitleBar_leftIcon], which is TitleBar[6], giving 2130969309. Because the pairing is
 * purely positional, inserting, removing or reordering an array element shifts every later index,
 * and the constants must be renumbered to match.
 */
package app.resources;

public abstract class TitleBarAttrIds {

    /**
     * Position 0 pairs with the first and smallest array value, 16842964; it is the only
     * android_-prefixed name.
     */
    public static final int TitleBar_android_background = 0;
    /**
     * From here on names run in alphabetical order, tracking the ascending array values element by
     * element.
     */
    public static final int TitleBar_barStyle = 1;
    public static final int TitleBar_childVerticalPadding = 2;
    public static final int TitleBar_leftBackground = 3;
    public static final int TitleBar_leftForeground = 4;
    public static final int TitleBar_leftHorizontalPadding = 5;
    public static final int TitleBar_leftIcon = 6;
    public static final int TitleBar_leftIconGravity = 7;
    public static final int TitleBar_leftIconHeight = 8;
    public static final int TitleBar_leftIconPadding = 9;
    public static final int TitleBar_leftIconTint = 10;
    public static final int TitleBar_leftIconWidth = 11;
    public static final int TitleBar_leftTitle = 12;
    public static final int TitleBar_leftTitleColor = 13;
    public static final int TitleBar_leftTitleOverflowMode = 14;
    public static final int TitleBar_leftTitleSize = 15;
    public static final int TitleBar_leftTitleStyle = 16;
    public static final int TitleBar_lineDrawable = 17;
    public static final int TitleBar_lineSize = 18;
    public static final int TitleBar_lineVisible = 19;
    /**
     * Right-side constants 20 to 33 repeat the fourteen left-side suffixes of 3 to 16 in the same
     * order, so matching left and right attributes sit 17 positions apart.
     */
    public static final int TitleBar_rightBackground = 20;
    public static final int TitleBar_rightForeground = 21;
    public static final int TitleBar_rightHorizontalPadding = 22;
    public static final int TitleBar_rightIcon = 23;
    public static final int TitleBar_rightIconGravity = 24;
    public static final int TitleBar_rightIconHeight = 25;
    public static final int TitleBar_rightIconPadding = 26;
    public static final int TitleBar_rightIconTint = 27;
    public static final int TitleBar_rightIconWidth = 28;
    public static final int TitleBar_rightTitle = 29;
    public static final int TitleBar_rightTitleColor = 30;
    public static final int TitleBar_rightTitleOverflowMode = 31;
    public static final int TitleBar_rightTitleSize = 32;
    public static final int TitleBar_rightTitleStyle = 33;
    /**
     * The title group fills 34 to 46; TitleBar_title maps to 2130969929, the first value after the
     * jump from 2130969623.
     */
    public static final int TitleBar_title = 34;
    public static final int TitleBar_titleColor = 35;
    public static final int TitleBar_titleGravity = 36;
    public static final int TitleBar_titleHorizontalPadding = 37;
    public static final int TitleBar_titleIcon = 38;
    public static final int TitleBar_titleIconGravity = 39;
    public static final int TitleBar_titleIconHeight = 40;
    public static final int TitleBar_titleIconPadding = 41;
    public static final int TitleBar_titleIconTint = 42;
    public static final int TitleBar_titleIconWidth = 43;
    public static final int TitleBar_titleOverflowMode = 44;
    public static final int TitleBar_titleSize = 45;
    public static final int TitleBar_titleStyle = 46;
    /**
     * Values climb strictly but skip numbers in places; the index constants above stay consecutive
     * regardless.
     */
    public static final int[] TitleBar = {16842964, 2130968662, 2130968795, 2130969306, 2130969307,
            2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314,
            2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969323, 2130969325,
            2130969327, 2130969610, 2130969611, 2130969612, 2130969613, 2130969614, 2130969615,
            2130969616, 2130969617, 2130969618, 2130969619, 2130969620, 2130969621, 2130969622, 2130969623,
            2130969929, 2130969932, 2130969934, 2130969935, 2130969936, 2130969937,
            2130969938, 2130969939, 2130969940, 2130969941, 2130969948, 2130969949, 2130969950};
}
