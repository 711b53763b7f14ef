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

/**
 * type 0 opens the membership page, 1 shares a screenshot, 2 jumps to today, and any other value
 * opens the feedback page.
 */
public final class HomeClickListener2 implements View.OnClickListener {
    public final HomeCalendarFragment fragment;
    public final int type;
    public HomeClickListener2(HomeCalendarFragment homeCalendarFragment, int type) {
        this.type=type;
        this.fragment=homeCalendarFragment;
    }

    @Override
    public final void onClick(View v) {
        HomeCalendarFragment calendarFragment=fragment;
        int type=this.type;
        if(type==0){
            //vip
            AdNavigator.openNormalPage(calendarFragment.getActivity(),"我的会员");
            return;
        }
        if(type==1){
            //点击分享
            Bitmap bitmap=ShareImageUtil.captureView(calendarFragment.llcontainer,true);
            bitmap=ShareImageUtil.addTitleBar(calendarFragment.getContext(),bitmap,"佛历："+ AppUtils.buddhistDate());
            new ShareTask(calendarFragment.activity,bitmap,"选好日子就上中智万年历，中智万年历有智慧更懂你！点击下载：http://www.calendar-app.example/wnl.html").execute("");
            return;
        }
        if(type==2){
            //今天
            if(calendarFragment.selectedDate.equals(calendarFragment.defaultDate))return;
            calendarFragment.tvTime.setText(String.format(calendarFragment.yearMonthFormat, calendarFragment.currentYear,calendarFragment.currentMonth));
            String monthDay = String.format(calendarFragment.monthDayFormat, calendarFragment.currentMonth, calendarFragment.currentDay);
            int currentMonthFirstDay= CalendarUtils.firstDayOfWeek;
            // displayIndex and the centre grid must get the same index. Change both together.
            int pagerCurrent = 498;
            calendarFragment.displayIndex=pagerCurrent;
            calendarFragment.todayImage.setVisibility(View.GONE);
            GridView previousGrid = (GridView) calendarFragment.calendarGroup.getChildAt(0);
            GridView currentGrid = (GridView) calendarFragment.calendarGroup.getChildAt(1);
            GridView nextGrid = (GridView) calendarFragment.calendarGroup.getChildAt(2);
            // Only the middle grid is rebound here. The neighbours are handled by
            // GridPageSwitchTask, posted after the height resize.
            calendarFragment.bindMonthGrid(currentGrid, pagerCurrent, -7);
            // selectedDate is reset before the resize and the event post so both see today.
            calendarFragment.selectedDate = calendarFragment.defaultDate;
            calendarFragment.resizeGroupHeight();
            calendarFragment.postRunnable(new GridPageSwitchTask(calendarFragment, previousGrid, nextGrid,1));
            calendarFragment.fetchDayInfo(AppUtils.buddhistDate());
            EventBus.getDefault().post(new LabelFlagEvent(calendarFragment.selectedDate,false));
            return;
        }
        AdNavigator.openNormalPage(calendarFragment.getActivity(),"让中智万年历更好");
    }
}
