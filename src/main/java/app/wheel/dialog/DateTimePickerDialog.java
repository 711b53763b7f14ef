/*
 * Builds a picker dialog in code that sits at the bottom of the screen at full width: a white
 * vertical column with a 48dp header row above a padded date-time wheel area. The constructor
 * wires both header buttons to onClick. onClick closes the dialog and, only for OK with a listener
 * set, reads year, month, day, hour, minute and second from the two wheel layouts and passes them
 * on. The static header and dp helpers are shared with NumberPickerDialog, which relies on the
 * same child order.
 */
package app.wheel.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;

import app.base.BaseDialog;
import app.wheel.picker.WheelLayout;

/**
 * Bottom dialog with a header (cancel, title, OK) over a date wheel and a time wheel
 * ({@link #wheelLayout}, a date-time {@link WheelLayout}). OK closes it and gives the selected
 * date and time to {@link #onPickedListener} (an {@link OnDateTimePickedListener}).
 */
public class DateTimePickerDialog extends BaseDialog implements View.OnClickListener {

    public final int style;
    public final LinearLayout headerView;
    public final TextView cancelView;
    public final TextView titleView;
    public final TextView okView;
    public final Object wheelLayout;
    public Object onPickedListener;

    public DateTimePickerDialog(Activity activity, int style) {
        super(activity);
        this.style = style;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // The three views are fetched by index, so header must keep adding cancel, title and OK in
        // that order, or these casts and the okView check in onClick break.
        headerView = header(activity);
        cancelView = (TextView) headerView.getChildAt(0);
        titleView = (TextView) headerView.getChildAt(1);
        okView = (TextView) headerView.getChildAt(2);
        root.addView(headerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(activity, 48)));
        // TYPE_DATE_TIME makes dateWheelLayout and timeWheelLayout non-null; onClick casts both,
        // so another type would fail there when OK is pressed.
        WheelLayout wheels = new WheelLayout(activity, WheelLayout.TYPE_DATE_TIME);
        int pad = dp(activity, 12);
        wheels.setPadding(pad, pad, pad, pad);
        wheelLayout = wheels;
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        setGravity(Gravity.BOTTOM);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Only the two buttons get the click listener; the title does not react to taps.
        cancelView.setOnClickListener(this);
        okView.setOnClickListener(this);
    }

    /** A header row: cancel ("取消"), a title filling the middle, OK ("确定"). */
    static LinearLayout header(Activity activity) {
        int pad = dp(activity, 12);
        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button(activity, "取消", pad);
        TextView title = new TextView(activity);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        TextView ok = button(activity, "确定", pad);
        header.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 gives the title all the space the two wrap-content buttons leave,
        // which pushes the buttons to the edges.
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return header;
    }

    private static TextView button(Activity activity, String text, int pad) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // The sides get twice the padding: with 12dp as pad, that is 24dp left and right and 12dp
        // top and bottom.
        view.setPadding(pad * 2, pad, pad * 2, pad);
        return view;
    }

    static int dp(Activity activity, int dp) {
        // Converts dp to pixels with the screen density, rounded to the nearest: at density 2.625,
        // 12dp is 31.5 and rounds to 32.
        return Math.round(dp * activity.getResources().getDisplayMetrics().density);
    }

    @Override
    public void onClick(View v) {
        // Dismissing first closes the dialog on either button, even when no listener is set.
        dismiss();
        // A null listener, or one that is not an OnDateTimePickedListener, receives nothing.
        if (v == okView && onPickedListener instanceof OnDateTimePickedListener) {
            WheelLayout wheels = (WheelLayout) wheelLayout;
            DateWheelLayout date = (DateWheelLayout) wheels.dateWheelLayout;
            TimeWheelLayout time = (TimeWheelLayout) wheels.timeWheelLayout;
            ((OnDateTimePickedListener) onPickedListener).onDateTimePicked(date.getSelectedYear(), date.getSelectedMonth(), date.getSelectedDay(),
                    time.getSelectedHour(), time.getSelectedMinute(), time.getSelectedSecond());
        }
    }
}
