/*
 * Runs deferred setup for the home calendar fragments, picking one of three jobs by mode. Mode 0
 * and the default mode fill in the selected day, request three ad slots, place an AlmanacFragment
 * in llWnladFragment and prepare the neighbouring month grids. Mode 1 parses a date string and
 * hands the computed solar, lunar and eight-character data to the UI thread. target and arg must
 * match the mode, because each branch casts both.
 */
package com.galbetia.wnl.astrology.ui;

import com.galbetia.wnl.R;
import app.ads.AlmanacFragment;
import app.api.WnlApi;
import app.base.LazyFragment;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.lang.ref.WeakReference;

/**
 * 延迟初始化任务。
 */
public final class HomeInitTask implements Runnable {
    public final int mode;
    public final LazyFragment target;
    public final Object arg;

    public HomeInitTask(LazyFragment fragment, Object extra, int kind) {
        this.mode = kind;
        this.target = fragment;
        this.arg = extra;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                // Mode 0 expects a HomeCalendarFragment2 as target and a FragmentTransaction in
                // arg.
                HomeCalendarFragment2 prairie = (HomeCalendarFragment2) target;
                // 设置初始数据
                prairie.updateDate(prairie.selectedDate);
                // Each slot key gets its own callback; the second one also receives the banner
                // view it fills.
                WnlApi.getInstance().getAdvertList("wnl_hometopad", new AdLoadCallback10(prairie));
                WnlApi.getInstance().getAdvertList("wnl_hometopad2", new BannerAdCallback(prairie, prairie.bvpBanner));
                WnlApi.getInstance().getAdvertList("wnl_mainad2", new AdLoadCallback9(prairie));
                // 万年历广告碎片
                AlmanacFragment newFragment = AlmanacFragment.newInstance();
                androidx.fragment.app.FragmentTransaction transaction2 = (androidx.fragment.app.FragmentTransaction) arg;
                // 放入容器中
                transaction2.replace(R.id.llWnladFragment, newFragment);
                transaction2.addToBackStack(null);
                transaction2.commitAllowingStateLoss();

                // The previous and next months are filled using offsets one below and one above
                // monthOffset.
                prairie.fillMonthGrid(prairie.prevMonthGrid, prairie.monthOffset - 1, 1);
                prairie.fillMonthGrid(prairie.nextMonthGrid, prairie.monthOffset + 1, 1);
                break;
            }
            case 1: {
                // Mode 1 expects a HomeCalendarFragment as target and a date string in arg.
                HomeCalendarFragment statics = (HomeCalendarFragment) target;
                String targetDate = new WeakReference<>((String) arg).get();
                // A null arg gives a null targetDate, and the update is skipped.
                if (targetDate != null && targetDate.equals((String) arg)) {
                    // 解析日期参数
                    try {
                        // The string is split on "-" into year, month and day, and extra parts are
                        // ignored. Fewer than three parts, or a part that is not a number, throws;
                        // the catch logs it and nothing is posted.
                        String[] splitDate = targetDate.split("-");
                        int year = Integer.parseInt(splitDate[0]);
                        int month = Integer.parseInt(splitDate[1]);
                        int day = Integer.parseInt(splitDate[2]);
                        // 创建日历对象
                        Solar calendar = new Solar(year, month, day);
                        Lunar nongli = calendar.getLunar();
                        EightChar bazi = nongli.getEightChar();
                        // 更新到UI
                        statics.activity.runOnUiThread(new androidx.work.impl.CalendarPageTask(statics, calendar, nongli, bazi, targetDate, 2));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            default: {
                // The default mode does what mode 0 does, for a HomeCalendarFragment and with its
                // own callbacks.
                HomeCalendarFragment calendarFragment = (HomeCalendarFragment) target;
                // 设置初始数据
                calendarFragment.fetchDayInfo(calendarFragment.selectedDate);
                WnlApi.getInstance().getAdvertList("wnl_hometopad", new AdCallback(calendarFragment));
                WnlApi.getInstance().getAdvertList("wnl_hometopad2", new AdLoadCallback5(calendarFragment, calendarFragment.bvpBanner));
                WnlApi.getInstance().getAdvertList("wnl_mainad2", new AdFetchCallback(calendarFragment));

                // 万年历广告碎片
                AlmanacFragment newFragment2 = AlmanacFragment.newInstance();
                androidx.fragment.app.FragmentTransaction transaction = (androidx.fragment.app.FragmentTransaction) arg;
                transaction.replace(R.id.llWnladFragment, newFragment2);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();

                // Children 0 and 2 of calendarGroup are bound to the months before and after
                // displayIndex.
                calendarFragment.bindMonthGrid((android.widget.GridView) calendarFragment.calendarGroup.getChildAt(0), calendarFragment.displayIndex - 1, 1);
                calendarFragment.bindMonthGrid((android.widget.GridView) calendarFragment.calendarGroup.getChildAt(2), calendarFragment.displayIndex + 1, 1);
            }

        }
    }
}
