/*
 * Smooth scroller whose deceleration phase lasts the manager's current scrollDuration in
 * milliseconds, whatever the distance, so every scroll of this kind takes the same configured
 * time.
 */
package banner;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.zhpan.bannerview.provider.ScrollDurationManger;

public final class DurationSmoothScroller extends LinearSmoothScroller {
    public final ScrollDurationManger durationManager;

    public DurationSmoothScroller(ScrollDurationManger scrollDurationManger, Context context) {
        super(context);
        this.durationManager = scrollDurationManger;
    }

    @Override
    public final int calculateTimeForDeceleration(int distance) {
        return this.durationManager.scrollDuration;
    }
}
