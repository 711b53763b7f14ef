/*
 * Caches a row's title and body text views so recycled rows skip lookups.
 */
package app.lorletro;

import android.widget.TextView;

public final class GuanJianZiViewHolder {
    public TextView titleView, subtitleView;
}
