/*
 * Caches a row's title view so a recycled row skips findViewById.
 */
package app.lorletro;

import android.widget.TextView;

public final class KaiYunViewHolder {
    public TextView titleView;
}
