/*
 * Index constants paired with a six-entry attribute identifier array, where each index picks one
 * position in that array.
 */
package app.ui3;

// 用于自定义属性的引用
public abstract class SlantedTextStyleable {

    /**
     * Indices 0 to 5 follow the array's order; for example, slantedTextSize, at index 5, selects
     * the sixth and last entry, 2130969700.
     */
    public static final int SlantedTextView_slantedBackgroundColor = 0;
    public static final int SlantedTextView_slantedLength = 1;
    public static final int SlantedTextView_slantedMode = 2;
    public static final int SlantedTextView_slantedText = 3;
    public static final int SlantedTextView_slantedTextColor = 4;
    public static final int SlantedTextView_slantedTextSize = 5;

    // 定义属性数组
    public static final int[] SlantedTextView = {
            2130969695,
            2130969696,
            2130969697,
            2130969698,
            2130969699,
            2130969700
    };
}
