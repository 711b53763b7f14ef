package picker;

/**
 * Items of a date wheel ({@code com.galbetia.wnl.widget.wheelview.WheelView}): the numbers from
 * {@link #minValue} to {@link #maxValue}. Subclasses (such as the numeric wheel adapter of the
 * date pickers) may show them in another form through {@link #getItemText(int)}.
 */
public class CalendarViewHolder {
    public final int minValue;
    public final int maxValue;

    public CalendarViewHolder(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    /** How many items the wheel has. */
    public int getItemCount() {
        return maxValue - minValue + 1;
    }

    /** Text of the item at index, or null outside the range. */
    public String getItemText(int index) {
        if (index < 0 || index >= getItemCount()) {
            return null;
        }
        return Integer.toString(minValue + index);
    }
}
