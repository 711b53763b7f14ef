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
        HomeYijiFragment f = fragment;
        if (f.calendarGroup == null || f.backCalendarText == null) {
            return;
        }
        boolean calendarHidden = y >= f.calendarGroup.getMeasuredHeight() && f.calendarGroup.getMeasuredHeight() > 0;
        if (calendarHidden) {
            if (!f.isBackToCalendarShown()) {
                f.timeText.setVisibility(View.GONE);
                f.titleLayout.setVisibility(View.VISIBLE);
                f.rightImage.setVisibility(View.GONE);
                f.backCalendarText.setVisibility(View.VISIBLE);
                f.backCalendarText.setText(f.backToCalendarText);
            }
            view.scrolledToTop = false;
        } else if (f.isBackToCalendarShown()) {
            f.timeText.setVisibility(View.VISIBLE);
            f.titleLayout.setVisibility(View.GONE);
            if (firstMsg != null && TextUtils.isEmpty(firstMsg.getRemark()) && !TextUtils.isEmpty(firstMsg.getPicUrl())) {
                f.backCalendarText.setVisibility(View.GONE);
                f.rightImage.setVisibility(View.VISIBLE);
            } else {
                f.backCalendarText.setText(f.adFallbackText);
            }
            view.scrolledToTop = y == 0;
        }
    }
}
