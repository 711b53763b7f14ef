/*
 * Shared click listener for several HomeCalendarFragment buttons, chosen by the type passed at
 * construction. Type 0 and any value above 2 open fixed pages through AdNavigator. Type 1 captures
 * llcontainer as a bitmap, adds a title bar with the Buddhist date and shares it through
 * ShareTask. Type 2 returns the calendar to today: it rebinds the middle month grid, resets the
 * selected date, reloads the day info and posts a LabelFlagEvent.
 */
package com.galbetia.wnl.astrology.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.GridView;

import org.greenrobot.eventbus.EventBus;
import app.calendar.CalendarUtils;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.ShareImageUtil;
import com.galbetia.almanac.util.ShareTask;
import event.LabelFlagEvent;

public final class HomeClickListener2 implements View.OnClickListener {
    public final HomeCalendarFragment fragment;
    public final int type;
    public HomeClickListener2(HomeCalendarFragment homeCalendarFragment, int type) {
        this.type=type;
        this.fragment=homeCalendarFragment;
    }

    @Override
    public final void onClick(View v) {
        int type=this.type;
        if(type==0){
            //vip
            AdNavigator.openNormalPage(fragment.getActivity(),"我的会员");
            return;
        }
        if(type==1){
            //点击分享
            Bitmap bitmap=ShareImageUtil.captureView(fragment.llcontainer,true);
            bitmap=ShareImageUtil.addTitleBar(fragment.getContext(),bitmap,"佛历："+ AppUtils.buddhistDate());
            new ShareTask(fragment.activity,bitmap,"选好日子就上中智万年历，中智万年历有智慧更懂你！点击下载：http://www.calendar-app.example/wnl.html").execute("");
            return;
        }
        if(type==2){
            //今天
            if(fragment.selectedDate.equals(fragment.defaultDate))return;
            fragment.tvTime.setText(String.format(fragment.yearMonthFormat, fragment.currentYear,fragment.currentMonth));
            String monthDay = String.format(fragment.monthDayFormat, fragment.currentMonth, fragment.currentDay);
            int currentMonthFirstDay= CalendarUtils.firstDayOfWeek;
            // Index 498 becomes the fragment's displayIndex and is bound into the middle grid, so
            // the three-grid group is centred on that page.
            int pagerCurrent = 498;
            fragment.displayIndex=pagerCurrent;
            fragment.todayImage.setVisibility(View.GONE);
            // Children 0, 1 and 2 of calendarGroup are read as previous, current and next grids.
            // Only the middle one is rebound now; the outer two are handed to the
            // GridPageSwitchTask posted below.
            GridView previousGrid = (GridView) fragment.calendarGroup.getChildAt(0);
            GridView currentGrid = (GridView) fragment.calendarGroup.getChildAt(1);
            GridView nextGrid = (GridView) fragment.calendarGroup.getChildAt(2);
            fragment.bindMonthGrid(currentGrid, pagerCurrent, -7);
            // selectedDate is reset before the event below, which carries this date to EventBus
            // subscribers with a false flag.
            fragment.selectedDate = fragment.defaultDate;
            fragment.resizeGroupHeight();
            fragment.postRunnable(new GridPageSwitchTask(fragment, previousGrid, nextGrid,1));
            fragment.fetchDayInfo(AppUtils.buddhistDate());
            EventBus.getDefault().post(new LabelFlagEvent(fragment.selectedDate,false));
            return;
        }
        AdNavigator.openNormalPage(fragment.getActivity(),"让中智万年历更好");
    }
}
