package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;
import android.view.View;

import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.widget.observableScrollable.ObservableScrollView;

/**
 * Scroll listener of the home calendar page. Once the month grid has scrolled out of sight the
 * title row shows the date and the right-hand button reads "回到日历"; back over the grid, the
 * time and the first tab's ad text or picture ({@link #firstMsg}) come back.
 */
public final class ScrollChangeHandler implements ObservableScrollView.OnScrollListener {
    public final HomeYijiFragment fragment;
    public final RespAd.AdMsg firstMsg;

    public ScrollChangeHandler(HomeYijiFragment fragment, RespAd.AdMsg firstMsg) {
        this.fragment = fragment;
        this.firstMsg = firstMsg;
    }

    @Override
    public void onScrollChanged(ObservableScrollView view, int x, int y, int oldX, int oldY) {
        if (fragment.calendarGroup == null || fragment.backCalendarText == null) {
            return;
        }
        boolean calendarHidden = y >= fragment.calendarGroup.getMeasuredHeight() && fragment.calendarGroup.getMeasuredHeight() > 0;
        if (calendarHidden) {
            if (!fragment.isBackToCalendarShown()) {
                fragment.timeText.setVisibility(View.GONE);
                fragment.titleLayout.setVisibility(View.VISIBLE);
                fragment.rightImage.setVisibility(View.GONE);
                fragment.backCalendarText.setVisibility(View.VISIBLE);
                fragment.backCalendarText.setText(fragment.backToCalendarText);
            }
            view.scrolledToTop = false;
        } else if (fragment.isBackToCalendarShown()) {
            fragment.timeText.setVisibility(View.VISIBLE);
            fragment.titleLayout.setVisibility(View.GONE);
            if (firstMsg != null && TextUtils.isEmpty(firstMsg.getRemark()) && !TextUtils.isEmpty(firstMsg.getPicUrl())) {
                fragment.backCalendarText.setVisibility(View.GONE);
                fragment.rightImage.setVisibility(View.VISIBLE);
            } else {
                fragment.backCalendarText.setText(fragment.adFallbackText);
            }
            view.scrolledToTop = y == 0;
        }
    }
}
