/*
 * Runs a deferred UI step for HomeYijiFragment, chosen by index when it runs. Index 0 rebinds the
 * neighbouring month grids. Indexes 1 and 2 scroll the container to the top or below the calendar
 * group and post a ConfigEvent. Any other value resizes the ad pager to fit the main layout.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.widget.observableScrollable.ObservableScrollView;

import event.ConfigEvent;

public final class ScrollRunnable implements Runnable {
    public final int index;
    public final HomeYijiFragment target;

    public ScrollRunnable(HomeYijiFragment target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                // Rebinds the grids for the months just before and after currentMonthIndex; for
                // example, index 5 rebinds 4 and 6.
                this.target.bindMonthGrid(this.target.prevGrid, this.target.currentMonthIndex - 1, 1);
                this.target.bindMonthGrid(this.target.nextGrid, this.target.currentMonthIndex + 1, 1);
                return;
            case 1:
                this.target.timeText.setVisibility(View.VISIBLE);
                this.target.backCalendarText.setText(this.target.adFallbackText);
                this.target.titleLayout.setVisibility(View.GONE);
                // Scrolling by minus the current offsets always lands at (0, 0), whatever the
                // start position, and scrolledToTop is set to match.
                this.target.scrollContainer.scrollByOffset(0 - this.target.scrollContainer.getScrollX(), 0 - this.target.scrollContainer.getScrollY(), false);
                this.target.scrollContainer.scrolledToTop = true;
                org.greenrobot.eventbus.EventBus.getDefault().post(new ConfigEvent());
                return;
            case 2:
                // Example: a calendar group measured at 600 px with scrollY at 100 scrolls down by
                // 500, ending at scrollY 600.
                int offsetY = this.target.calendarGroup.getMeasuredHeight();
                this.target.scrollContainer.scrollByOffset(0 - this.target.scrollContainer.getScrollX(), offsetY - this.target.scrollContainer.getScrollY(), false);
                this.target.scrollContainer.scrolledToTop = false;
                this.target.resetToToday();
                org.greenrobot.eventbus.EventBus.getDefault().post(new ConfigEvent());
                return;
            default:
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.target.adPager.getLayoutParams();
                // The pager height becomes the main layout's measured height minus 128 dp in
                // pixels; e.g. 1800 px minus 384 px at 3x density gives 1416 px.
                layoutParams.height = this.target.mainLayout.getMeasuredHeight() - AppUtils.dpToPx(this.target.activity, 128);
                this.target.adPager.setLayoutParams(layoutParams);
                return;
        }
    }
}
