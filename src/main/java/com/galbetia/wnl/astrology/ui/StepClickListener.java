/*
 * Moves the year detail screen one year back, one year forward, or to the host's current year,
 * chosen by the action code. Each branch writes the new year into host.year before calling
 * loadYear, so the field and the loaded year match.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

// 上一年、下一年、回到今年
public final class StepClickListener implements View.OnClickListener {
    // 0=pre, 1=next, 2=now
    public final int action;
    public final YearDetailFragment host;

    public StepClickListener(YearDetailFragment host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // Pre-decrement changes host.year before the call: a year of Y loads Y - 1, and Y
                // - 1 also stays in the field.
                host.loadYear(--host.year);
                break;
            case 1:
                host.loadYear(++host.year);
                break;
            default:
                // Any code other than 0 or 1 resets the field to currentYear and loads that year.
                host.loadYear(host.year = host.currentYear);
        }
    }
}
