package picker;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.base.BaseDialog;
import app.tabs.FirstDayListener;
import app.wheel.picker.NumberWheelPanel;

/**
 * Bottom wheel picker: a header (cancel, title, OK) above one wheel. Mode 0 shows options
 * ({@link #setItems}, {@link #setData}), mode 1 numbers (the caller sets the range on the panel).
 * OK closes the dialog and hands the position and item of the wheel to the listener.
 *
 * <p>Callers name the parts differently; the names refer to the same views:
 * header {@link #headerView} = {@link #topBar} = {@link #titleBar}; title {@link #titleView} =
 * {@link #titleText}; cancel {@link #cancelView} =
 * {@link #cancelButton}; OK {@link #okView} = {@link #confirmView} = {@link #confirmButton};
 * the wheel panel {@link #wheelLayout} = {@link #wheelPanel} = {@link #binding} =
 * {@link #wheelHolder}. The listener may be set as {@link #onPickedListener}, {@link #listener}
 * or {@link #selectListener}; each that is a {@link FirstDayListener} hears
 * {@code onItemSelected(position, item)}.
 */
public class PickerDialog extends BaseDialog implements View.OnClickListener {

    public final int mode;

    public final LinearLayout headerView;
    public final LinearLayout topBar;
    public final LinearLayout titleBar;
    public final TextView cancelView;
    public final TextView cancelButton;
    public final TextView titleView;
    public final TextView titleText;
    public final TextView okView;
    public final TextView confirmView;
    public final TextView confirmButton;
    public final NumberWheelPanel wheelLayout;
    public final NumberWheelPanel wheelPanel;
    public final NumberWheelPanel binding;
    public final NumberWheelPanel wheelHolder;
    /** Position selected when the dialog opens. */
    public int defaultPosition;
    /** True once the wheel has been set up. */
    public boolean initialized;

    public Object onPickedListener;
    public Object listener;
    public Object selectListener;

    private List<Object> items = new ArrayList<>();

    public PickerDialog(Activity activity) {
        this(activity, 0);
    }

    public PickerDialog(Activity activity, int mode) {
        super(activity);
        this.mode = mode;
        int pad = dp(activity, 12);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        headerView = new LinearLayout(activity);
        headerView.setOrientation(LinearLayout.HORIZONTAL);
        headerView.setGravity(Gravity.CENTER_VERTICAL);
        topBar = headerView;
        titleBar = headerView;
        cancelView = headerButton(activity, "取消", pad);
        cancelButton = cancelView;
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleText = titleView;
        okView = headerButton(activity, "确定", pad);
        confirmView = okView;
        confirmButton = okView;
        headerView.addView(cancelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerView.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        headerView.addView(okView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(headerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(activity, 48)));

        wheelLayout = new NumberWheelPanel(activity);
        wheelPanel = wheelLayout;
        binding = wheelLayout;
        wheelHolder = wheelLayout;
        wheelLayout.setPadding(0, pad, 0, pad);
        root.addView(wheelLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        setGravity(Gravity.BOTTOM);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        cancelView.setOnClickListener(this);
        okView.setOnClickListener(this);
    }

    private TextView headerButton(Activity activity, String text, int pad) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setPadding(pad * 2, pad, pad * 2, pad);
        return tv;
    }

    private static int dp(Activity activity, int dp) {
        return Math.round(dp * activity.getResources().getDisplayMetrics().density);
    }

    // ---- set-up (callers use different names for it) ---------------------------------------

    /** Prepares the wheel: shows the items set so far and selects {@link #defaultPosition}. */
    public void setup() {
        WheelView wheel = wheelLayout.wheelView;
        if (!items.isEmpty()) {
            wheel.setData(items);
        }
        wheel.setVisibleItemCount(5);
        initialized = true;
        if (defaultPosition > 0 && defaultPosition < items.size()) {
            wheel.setDefaultPosition(defaultPosition);
        }
    }

    public void setupViews() {
        setup();
    }

    public void initLayout() {
        setup();
    }

    public void prepare() {
        setup();
    }

    public void applyDefaults() {
        setup();
    }

    // ---- items --------------------------------------------------------------------------------

    public void setItems(List<?> list) {
        items = new ArrayList<>(list);
        wheelLayout.wheelView.setData(items);
        if (initialized && defaultPosition > 0 && defaultPosition < items.size()) {
            wheelLayout.wheelView.setDefaultPosition(defaultPosition);
        }
    }

    public void setItems(Object... values) {
        setItems(Arrays.asList(values));
    }

    public void setData(Object... values) {
        setItems(Arrays.asList(values));
    }

    public void setData(List<?> list) {
        setItems(list);
    }

    // ---- clicks -------------------------------------------------------------------------------

    @Override
    public void onClick(View v) {
        if (v == cancelView) {
            dismiss();
        } else if (v == okView) {
            dismiss();
            WheelView wheel = wheelLayout.wheelView;
            int position = wheel.getCurrentPosition();
            Object item = wheel.getCurrentItem();
            for (Object l : new Object[]{onPickedListener, listener, selectListener}) {
                if (l instanceof FirstDayListener) {
                    ((FirstDayListener) l).onItemSelected(position, item);
                }
            }
        }
    }

    @Override
    public void show() {
        if (!initialized) {
            setup();
        }
        super.show();
    }
}
