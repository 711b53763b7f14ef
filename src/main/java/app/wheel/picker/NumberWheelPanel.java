package app.wheel.picker;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * The wheel of a {@link picker.PickerDialog}: one {@link WheelView}, filled with options or with
 * the numbers of a range.
 */
public class NumberWheelPanel extends FrameLayout {

    /** The wheel (also reachable as {@link #content}). */
    public final WheelView wheelView;
    public final WheelView content;

    public NumberWheelPanel(Context context) {
        super(context);
        wheelView = new WheelView(context);
        content = wheelView;
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(wheelView, lp);
    }

    /** Shows {@code items}. */
    public void setItems(List<?> items) {
        wheelView.setData(items);
    }

    /** Shows the whole numbers from {@code min} to {@code max} (both included) in steps of {@code step}. */
    public void setRange(int min, int max, int step) {
        if (step <= 0) {
            throw new IllegalArgumentException("step must be positive");
        }
        List<Integer> numbers = new ArrayList<>();
        for (int n = Math.min(min, max); n <= Math.max(min, max); n += step) {
            numbers.add(n);
        }
        wheelView.setData(numbers);
    }
}
