package app.wheel.picker;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.entity.DateTimeValue;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

import wheel.listener.WheelListener;

/**
 * The wheel area of the picker dialogs. Type {@link #TYPE_NUMBER} holds one {@link WheelView}
 * with a label after it ({@link #wheelView}, {@link #labelView}); type {@link #TYPE_DATE_TIME}
 * holds a date and a time wheel layout side by side ({@link #dateWheelLayout},
 * {@link #timeWheelLayout}). The style setters apply to every wheel of the layout. Subclasses give
 * the attributes they read ({@link #provideStyleableRes}, {@link #onAttributeSet}) and hear
 * selections ({@link #onWheelSelected}).
 */
public class WheelLayout extends LinearLayout implements WheelListener {

    public static final int TYPE_NUMBER = 0;
    public static final int TYPE_DATE_TIME = 1;

    public final int type;
    public final Object wheelView;
    public final Object labelView;
    public final Object dateWheelLayout;
    public final Object timeWheelLayout;
    /** Position the number wheel last stopped on. */
    public int selectedPosition;

    public WheelLayout(Activity activity, int type) {
        super(activity);
        this.type = type;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        if (type == TYPE_DATE_TIME) {
            DateWheelLayout date = new DateWheelLayout(activity);
            TimeWheelLayout time = new TimeWheelLayout(activity);
            addView(date, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 3f));
            addView(time, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2f));
            dateWheelLayout = date;
            timeWheelLayout = time;
            wheelView = null;
            labelView = null;
        } else {
            WheelView wheel = new WheelView(activity);
            wheel.setOnWheelChangedListener(this);
            TextView label = new TextView(activity);
            addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            wheelView = wheel;
            labelView = label;
            dateWheelLayout = null;
            timeWheelLayout = null;
        }
        int[] styleable = provideStyleableRes();
        if (styleable.length > 0 || type == TYPE_DATE_TIME) {
            TypedArray attrs = activity.obtainStyledAttributes(null, styleable);
            try {
                onAttributeSet(activity, attrs);
            } finally {
                attrs.recycle();
            }
        }
    }

    /** The styleable attributes this layout reads; none for the date-time layout. */
    public int[] provideStyleableRes() {
        return new int[0];
    }

    /** Applies the attributes of {@link #provideStyleableRes}; the date-time layout shows five rows. */
    public void onAttributeSet(Context context, TypedArray attrs) {
        setVisibleItemCount(5);
    }

    /** A wheel stopped on {@code position}; the date-time layout keeps its own selection. */
    public void onWheelSelected(WheelView wheelView, int position) {
        // the date and time layouts track their selection themselves
        selectedPosition = position;
    }

    /** Limits the date-time wheels to {@code start}..{@code end} and selects {@code value}. */
    public void setRange(DateTimeValue start, DateTimeValue end, DateTimeValue value) {
        DateWheelLayout date = (DateWheelLayout) dateWheelLayout;
        TimeWheelLayout time = (TimeWheelLayout) timeWheelLayout;
        date.setRange(start == null ? null : start.getDate(), end == null ? null : end.getDate(), value == null ? null : value.getDate());
        time.setRange(null, null, value == null ? null : value.getTime());
    }

    /** Every wheel of this layout. */
    public List<WheelView> wheels() {
        List<WheelView> list = new ArrayList<>();
        if (wheelView != null) {
            list.add((WheelView) wheelView);
        }
        if (dateWheelLayout != null) {
            DateWheelLayout date = (DateWheelLayout) dateWheelLayout;
            list.add(date.yearWheelView);
            list.add(date.monthWheelView);
            list.add(date.dayWheelView);
        }
        if (timeWheelLayout != null) {
            TimeWheelLayout time = (TimeWheelLayout) timeWheelLayout;
            list.add(time.hourWheelView);
            list.add(time.minuteWheelView);
            list.add(time.secondWheelView);
        }
        return list;
    }

    public void setTextSize(float px) { for (WheelView w : wheels()) w.setTextSize(px); }
    public void setVisibleItemCount(int count) { for (WheelView w : wheels()) w.setVisibleItemCount(count); }
    public void setSameWidthEnabled(boolean enabled) { for (WheelView w : wheels()) w.setSameWidthEnabled(enabled); }
    public void setMaxWidthText(String text) { for (WheelView w : wheels()) w.setMaxWidthText(text); }
    public void setSelectedTextColor(int color) { for (WheelView w : wheels()) w.setSelectedTextColor(color); }
    public void setTextColor(int color) { for (WheelView w : wheels()) w.setTextColor(color); }
    public void setItemSpace(int space) { for (WheelView w : wheels()) w.setItemSpace(space); }
    public void setCyclicEnabled(boolean cyclic) { for (WheelView w : wheels()) w.setCyclicEnabled(cyclic); }
    public void setIndicatorEnabled(boolean enabled) { for (WheelView w : wheels()) w.setIndicatorEnabled(enabled); }
    public void setIndicatorColor(int color) { for (WheelView w : wheels()) w.setIndicatorColor(color); }
    public void setIndicatorSize(float size) { for (WheelView w : wheels()) w.setIndicatorSize(size); }
    public void setCurvedIndicatorSpace(int space) { for (WheelView w : wheels()) w.setCurvedIndicatorSpace(space); }
    public void setCurtainEnabled(boolean enabled) { for (WheelView w : wheels()) w.setCurtainEnabled(enabled); }
    public void setCurtainColor(int color) { for (WheelView w : wheels()) w.setCurtainColor(color); }
    public void setAtmosphericEnabled(boolean enabled) { for (WheelView w : wheels()) w.setAtmosphericEnabled(enabled); }
    public void setCurvedEnabled(boolean enabled) { for (WheelView w : wheels()) w.setCurvedEnabled(enabled); }
    public void setCurvedMaxAngle(int angle) { for (WheelView w : wheels()) w.setCurvedMaxAngle(angle); }
    public void setTextAlign(int align) { for (WheelView w : wheels()) w.setTextAlign(align); }

    @Override
    public void onItemSelected(WheelView wheel, int index) {
        onWheelSelected(wheel, index);
    }

    @Override
    public void onScrollingStarted() {
        // selection is reported when the wheel stops (onItemSelected)
    }

    @Override
    public void onScrollingFinished() {
        // selection is reported when the wheel stops (onItemSelected)
    }

    @Override
    public void onItemChanged(WheelView wheel, int oldWheelSize) {
        // the number wheel keeps its data; nothing depends on its size
    }
}
