/*
 * One listener class serves several buttons of HomeCalendarFragment2, and the action fixed at
 * construction chooses the behavior. Action 0 opens the membership page, and 1 captures the
 * calendar container as an image and shares it. Action 2 moves the calendar back to today, and any
 * other value opens another fixed named page.
 */
package com.galbetia.wnl.astrology.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.ShareImageUtil;
import com.galbetia.almanac.util.ShareTask;

import org.greenrobot.eventbus.EventBus;
import app.calendar.CalendarUtils;
import event.TextFlagEvent;

public final class MainClickListener implements View.OnClickListener {
    public final int action;
    public final HomeCalendarFragment2 fragment;

    public MainClickListener(HomeCalendarFragment2 fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HomeCalendarFragment2 fragment = this.fragment;

        switch (action) {
            case 0:
                AdNavigator.openNormalPage(fragment.getActivity(), "我的会员");
                break;
            case 1:
                //分享截图给sharetask来操作
                Bitmap bitmap = ShareImageUtil.captureView(fragment.llcontainer, true);
                Bitmap finalB = ShareImageUtil.addTitleBar(fragment.getContext(), bitmap,
                        "道历：" + AppUtils.currentDateText());

                new ShareTask(fragment.activity, finalB,
                        "选好日子就上晴空日历，晴空日历有智慧更懂你！点击下载：http://www.almanac.example/wnl.html")
                        .execute("");
                break;
            case 2:
                String selected = fragment.selectedDate;
                String today = fragment.todayDate;
                // Nothing happens when today is already selected; otherwise the header, grids and
                // selection are rebuilt around today.
                if (!selected.equals(today)) {
                    TextView titleText = fragment.timeText;
                    Object[] titleArgs = {fragment.year, fragment.month};
                    // The title is formatted from the fragment's year and month in that argument
                    // order, so yearMonthFormat must expect them in that order.
                    titleText.setText(String.format(fragment.yearMonthFormat, titleArgs));
                    Object[] subtitleArgs = {fragment.month, fragment.day};
                    String.format(fragment.monthDayFormat, subtitleArgs);
                    int baseValue = CalendarUtils.firstDayOfWeek;
                    // monthOffset is reset to the fixed index 498 before the middle grid is
                    // refilled from it.
                    fragment.monthOffset = 498;
                    fragment.todayMark.setVisibility(View.GONE);
                    // gridContainer must hold at least three GridView children. The middle one is
                    // refilled immediately; the first and last are passed to GridPagerRefresher.
                    GridView firstGrid = (GridView) fragment.threeGroup.getChildAt(0);
                    GridView middleGrid = (GridView) fragment.threeGroup.getChildAt(1);
                    GridView lastGrid = (GridView) fragment.threeGroup.getChildAt(2);
                    // The middle grid is refilled from the reset offset first. Then selectedDate
                    // becomes today and the grid is resized. The outer grids are refreshed later
                    // through a posted GridPagerRefresher. Finally the date views update and a
                    // TextFlagEvent posts the new selection.
                    fragment.fillMonthGrid(middleGrid, fragment.monthOffset, -7);
                    fragment.selectedDate = today;
                    fragment.resizeCalendarGrid();
                    fragment.postRunnable(new GridPagerRefresher(fragment, firstGrid, lastGrid, 1));
                    fragment.updateDate(fragment.selectedDate);
                    EventBus.getDefault().post(new TextFlagEvent(fragment.selectedDate, false));
                }
                break;
            default:
                AdNavigator.openNormalPage(fragment.getActivity(), "让中智万年历更好");
                break;
        }

    }
}
