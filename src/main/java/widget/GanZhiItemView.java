package widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of a stem/branch relation list: the relation text (for example 甲己合土) followed by the
 * characters of every pillar in order (year, month, day, hour, then any luck, year and month
 * pillars). The characters of the pillars that take part in the relation are drawn bold in red,
 * the others in grey.
 */
public class GanZhiItemView extends LinearLayout {
    private static final int HIGHLIGHT = 0xFFD0342C;
    private static final int NORMAL = 0xFF999999;

    private final TextView wordView;
    private final LinearLayout charsLayout;

    public GanZhiItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(8);
        setPadding(pad, pad / 2, pad, pad / 2);
        wordView = new TextView(context);
        wordView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        wordView.setTextColor(Color.parseColor("#333333"));
        addView(wordView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        charsLayout = new LinearLayout(context);
        charsLayout.setOrientation(HORIZONTAL);
        addView(charsLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the relation text and the pillar characters. {@code highlighted} is aligned by index
     * with {@code all}: a non-empty entry marks that pillar as taking part.
     */
    public void bind(String word, String[] all, String[] highlighted) {
        wordView.setText(word == null ? "" : word.trim());
        charsLayout.removeAllViews();
        if (all == null) {
            return;
        }
        for (int i = 0; i < all.length; i++) {
            TextView tv = new TextView(getContext());
            tv.setText(all[i] == null ? "" : all[i]);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setGravity(Gravity.CENTER);
            boolean on = highlighted != null && i < highlighted.length
                    && highlighted[i] != null && !highlighted[i].isEmpty();
            tv.setTextColor(on ? HIGHLIGHT : NORMAL);
            tv.setTypeface(on ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            charsLayout.addView(tv, new LayoutParams(dp(24), LayoutParams.WRAP_CONTENT));
        }
    }

    private int dp(int v) {
        return Math.round(v * getResources().getDisplayMetrics().density);
    }
}
