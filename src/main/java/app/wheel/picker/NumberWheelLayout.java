/*
 * Configures one WheelView from styled attributes and fills it with the numbers between a minimum
 * and a maximum at a fixed step. onAttributeSet passes appearance settings, with their defaults,
 * to the base layout, then builds either float items stepped in BigDecimal or integer items
 * through populateIntItems. Either path accepts the bounds in either order, and a selection
 * changes nothing.
 */
package app.wheel.picker;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

import com.galbetia.wnl.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * A single wheel view that displays the numbers of a range.
 */
public final class NumberWheelLayout extends WheelLayout {

    public NumberWheelLayout(Activity activity, int type) {
        super(activity, type);
    }


    @Override
    public final int[] provideStyleableRes() {
        return R.styleable.NumberWheelLayout;
    }

    @Override
    public final void onWheelSelected(WheelView wheelView, int position) {
        // do nothing

}

@Override
public final void onAttributeSet(Context context, TypedArray attrs) {
    // density turns the dp defaults into pixels, e.g. 20dp of item space at density 2 gives 40px;
    // the text size uses scaledDensity instead, so its 15sp default follows the user's font scale.
    float density = context.getResources().getDisplayMetrics().density;
    setTextSize(attrs.getDimensionPixelSize(R.styleable.NumberWheelLayout_wheel_itemTextSize, (int) (context.getResources().getDisplayMetrics().scaledDensity * 15.0F)));
    setVisibleItemCount(attrs.getInt(R.styleable.NumberWheelLayout_wheel_visibleItemCount, 5));
    setSameWidthEnabled(attrs.getBoolean(R.styleable.NumberWheelLayout_wheel_sameWidthEnabled, false));
    setMaxWidthText(attrs.getString(R.styleable.NumberWheelLayout_wheel_maxWidthText));
    setSelectedTextColor(attrs.getColor(R.styleable.NumberWheelLayout_wheel_itemTextColorSelected, 0xFF000000));
    setTextColor(attrs.getColor(R.styleable.NumberWheelLayout_wheel_itemTextColor, 0xFF888888));
    setItemSpace(attrs.getDimensionPixelSize(R.styleable.NumberWheelLayout_wheel_itemSpace, (int) (20 * density)));
    setCyclicEnabled(attrs.getBoolean(R.styleable.NumberWheelLayout_wheel_cyclicEnabled, false));
    setIndicatorEnabled(attrs.getBoolean(R.styleable.NumberWheelLayout_wheel_indicatorEnabled, false));
    setIndicatorColor(attrs.getColor(R.styleable.NumberWheelLayout_wheel_indicatorColor, 0xFFEE3333));
    setIndicatorSize(attrs.getDimension(R.styleable.NumberWheelLayout_wheel_indicatorSize, 1 * density));
    setCurvedIndicatorSpace(attrs.getDimensionPixelSize(R.styleable.NumberWheelLayout_wheel_curvedIndicatorSpace, (int) (1 * density)));
    setCurtainEnabled(attrs.getBoolean(R.styleable.NumberWheelLayout_wheel_curtainEnabled, false));
    setCurtainColor(attrs.getColor(R.styleable.NumberWheelLayout_wheel_curtainColor, 0x88FFFFFF));
    setAtmosphericEnabled(attrs.getBoolean(R.styleable.NumberWheelLayout_wheel_atmosphericEnabled, false));
    setCurvedEnabled(attrs.getBoolean(R.styleable.NumberWheelLayout_wheel_curvedEnabled, false));
    setCurvedMaxAngle(attrs.getInteger(R.styleable.NumberWheelLayout_wheel_curvedMaxAngle, 90));
    setTextAlign(attrs.getInt(R.styleable.NumberWheelLayout_wheel_itemTextAlign, 0));
    ((TextView) labelView).setText(attrs.getString(R.styleable.NumberWheelLayout_wheel_label));
    float minNumber = attrs.getFloat(R.styleable.NumberWheelLayout_wheel_minNumber, 0f);
    float maxNumber = attrs.getFloat(R.styleable.NumberWheelLayout_wheel_maxNumber, 10f);
    float stepNumber = attrs.getFloat(R.styleable.NumberWheelLayout_wheel_stepNumber, 1f);
    boolean isDecimal = attrs.getBoolean(R.styleable.NumberWheelLayout_wheel_isDecimal, false);
    if (isDecimal) {
        // The ends are swapped if given backwards, so min 10 and max 0 yield the same items as 0
        // to 10.
        float min = Math.min(minNumber, maxNumber);
        float max = Math.max(minNumber, maxNumber);
        // count only sizes the list at first; the loop alone decides how many items there are.
        int count = (int) ((max - min) / stepNumber);
        List<Float> items = new ArrayList<>(count);
        // Values are stepped in decimal form, so float drift does not build up and max is kept.
        BigDecimal step = new BigDecimal(Float.toString(stepNumber));
        BigDecimal limit = new BigDecimal(Float.toString(max));
        for (BigDecimal value = new BigDecimal(Float.toString(min)); value.compareTo(limit) <= 0; value = value.add(step)) {
            items.add(value.floatValue());
        }
        ((WheelView) wheelView).setData(items);
    } else {
        // The float attributes are truncated toward zero, e.g. 2.9 becomes 2.
        populateIntItems((int) minNumber, (int) maxNumber, (int) stepNumber);
    }
}


/**
 * Populate default integer numbers.
 */
public final void populateIntItems(int minNumber, int maxNumber, int stepNumber) {
    // As in the decimal path, the bounds may come in either order.
    int min = Math.min(minNumber, maxNumber);
    int max = Math.max(minNumber, maxNumber);
    // count only sizes the list at first; a stepNumber of 0 throws ArithmeticException here.
    int count = (max - min) / stepNumber;
    List<Integer> items = new ArrayList<>(count);
    // Example: min 1, max 10, step 3 gives 1, 4, 7, 10; with max 9 it gives 1, 4, 7, since the
    // next value 10 passes max.
    while (min <= max) {
        items.add(min);
        min += stepNumber;
    }
    ((WheelView) wheelView).setData(items);
}


}
