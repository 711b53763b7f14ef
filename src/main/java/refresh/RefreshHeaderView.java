package refresh;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galbetia.wnl.R;

import java.util.Date;

/**
 * Header of the pull-to-refresh name lists: a spinner and the state text ("正在刷新...", which the
 * refresh layout replaces while pulling), optionally the app's logo ({@link #logo}) and the time
 * of the last refresh ({@link #enabled}). The flags are read when the header is shown.
 */
public class RefreshHeaderView extends LinearLayout {
    /** Shows the time this header was last shown under the state text. */
    public boolean enabled;
    /** Shows the app's logo beside the state text. */
    public boolean logo;

    public final ProgressBar spinner;
    public final TextView stateText;
    public final ImageView logoImage;
    public final TextView timeText;

    public RefreshHeaderView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        spinner = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(spinner);
        // Index 1: the refresh layout writes its state text into the second child.
        stateText = new TextView(context);
        stateText.setText("正在刷新...");
        stateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        stateText.setPadding(pad / 2, 0, pad / 2, 0);
        addView(stateText);
        logoImage = new ImageView(context);
        logoImage.setImageResource(R.mipmap.ic_launcher);
        int size = Math.round(24 * context.getResources().getDisplayMetrics().density);
        logoImage.setLayoutParams(new LayoutParams(size, size));
        logoImage.setVisibility(GONE);
        addView(logoImage);
        timeText = new TextView(context);
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        timeText.setVisibility(GONE);
        addView(timeText);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        logoImage.setVisibility(logo ? VISIBLE : GONE);
        if (enabled) {
            timeText.setText("上次更新 " + DateFormat.format("HH:mm", new Date()));
            timeText.setVisibility(VISIBLE);
        } else {
            timeText.setVisibility(GONE);
        }
    }
}
