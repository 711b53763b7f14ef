/*
 * Builds the same bottom, full-width layout as DateTimePickerDialog, reusing its header and dp
 * helpers, but with a single number wheel under the header. applyStyle is a separate step the
 * caller runs after its own settings. onClick closes the dialog and, on OK, reports the wheel's
 * current item to an AgeChangedListener.
 */
package app.wheel.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

import app.base.BaseDialog;
import app.ui4.AgeChangedListener;
import app.wheel.picker.NumberWheelLayout;

/**
 * Bottom dialog with a header (cancel, title, OK) over one number wheel ({@link #wheelLayout}, a
 * {@link NumberWheelLayout}). OK closes it and gives the selected number to
 * {@link #onNumberPickedListener} (an {@link AgeChangedListener}).
 */
public class NumberPickerDialog extends BaseDialog implements View.OnClickListener {

    public final int style;
    public final LinearLayout headerView;
    public final TextView cancelView;
    public final TextView titleView;
    public final TextView okView;
    public final Object wheelLayout;
    public Object onNumberPickedListener;

    public NumberPickerDialog(Activity activity, int style) {
        super(activity);
        this.style = style;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // This is the shared header: children 0, 1 and 2 are cancel, title and OK, as in
        // DateTimePickerDialog.
        headerView = DateTimePickerDialog.header(activity);
        cancelView = (TextView) headerView.getChildAt(0);
        titleView = (TextView) headerView.getChildAt(1);
        okView = (TextView) headerView.getChildAt(2);
        root.addView(headerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DateTimePickerDialog.dp(activity, 48)));
        NumberWheelLayout wheels = new NumberWheelLayout(activity, 0);
        int pad = DateTimePickerDialog.dp(activity, 12);
        wheels.setPadding(pad, pad, pad, pad);
        wheelLayout = wheels;
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        setGravity(Gravity.BOTTOM);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        cancelView.setOnClickListener(this);
        okView.setOnClickListener(this);
    }

    /**
     * Applies the common look after the caller's settings: five visible rows with the selected
     * number in the title colour and a thin indicator line.
     */
    public void applyStyle() {
        NumberWheelLayout wheels = (NumberWheelLayout) wheelLayout;
        // These calls overwrite any visible count, selected colour or indicator setting made
        // earlier, so running applyStyle last keeps this look.
        wheels.setVisibleItemCount(5);
        wheels.setSelectedTextColor(Color.BLACK);
        wheels.setIndicatorEnabled(true);
        wheels.setIndicatorColor(Color.LTGRAY);
    }

    @Override
    public void onClick(View v) {
        // Closing happens before the check, so both cancel and OK dismiss the dialog.
        dismiss();
        if (v == okView && onNumberPickedListener instanceof AgeChangedListener) {
            // getCurrentItem yields an Object; only a Number is reported, so a wheel filled with
            // text items closes without a callback.
            Object item = ((WheelView) ((NumberWheelLayout) wheelLayout).wheelView).getCurrentItem();
            if (item instanceof Number) {
                ((AgeChangedListener) onNumberPickedListener).onAgeChanged((Number) item);
            }
        }
    }
}
