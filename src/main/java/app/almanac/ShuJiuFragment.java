/*
 * Shows, for a chosen date, the start and end of each of the nine winter "shu jiu" periods and
 * where that date falls relative to them. date starts as today and is replaced by each TextHolder
 * event, and showDate runs again when the page becomes visible or an event arrives. showDate steps
 * day by day through the lunar calendar from day 1 of lunar month 10 and watches the library's
 * ShuJiu name change. From that it writes nine "M-D至M-D" ranges and a title line. initView must
 * run before showDate, because showDate writes into the views it binds.
 */
package app.almanac;

import android.text.TextUtils;
import android.widget.TextView;

import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AppUtil;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.ShuJiu;
import app.base.LazyFragment;
import event.TextHolder;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShuJiuFragment extends LazyFragment {
    public TextView titleText, timesText1, timesText2, timesText3, timesText4, timesText5, timesText6, timesText7, timesText8, timesText9;
    public Solar solarDate;
    public Lunar lunarDate;
    public String date;

    public ShuJiuFragment() {
        date = AppUtil.getTodayDate();
    }

    @Override
    public final void onVisibleChanged(boolean visible) {
        if (visible) {
            showDate(date);
        }
    }

    /**
     * Any exception, such as a part that is not a number, is caught and printed, and the views
     * keep their old contents. If there are fewer than three parts, the redraw is skipped without
     * error.
     */
    public final void showDate(String date) {
        try {
            if (TextUtils.isEmpty(date)) {
                date = AppUtil.getTodayDate();
            }

            String[] parts = date.split("-");
            if (parts != null && parts.length > 2) {
                int year = Integer.parseInt(parts[0]);
                int month = Integer.parseInt(parts[1]);
                int day = Integer.parseInt(parts[2]);
                solarDate = new Solar(year, month, day);
                lunarDate = solarDate.getLunar();
                // The nine periods start in winter, so in the first half of the year search from the previous winter
                int startYear = Integer.parseInt(parts[0]);
                // For example, month 3 of year Y gives startYear Y-1, so the search covers the
                // winter that began in Y-1. Month 7 or later keeps Y and finds the coming winter.
                if (Integer.parseInt(parts[1]) <= 6) {
                    --startYear;
                }

                // The search starts from day 1 of lunar month 10 in startYear, which comes before
                // the winter the periods belong to.
                Lunar firstDay = new Lunar(startYear, 10, 1);
                // Every bound defaults to the selected date. A period the loop does not find
                // therefore shows that date as both its start and its end.
                Solar start1 = solarDate;
                Solar end1 = solarDate;
                Solar start2 = solarDate;
                Solar end2 = solarDate;
                Solar start3 = solarDate;
                Solar end3 = solarDate;
                Solar start4 = solarDate;
                Solar end4 = solarDate;
                Solar start5 = solarDate;
                Solar end5 = solarDate;
                Solar start6 = solarDate;
                Solar end6 = solarDate;
                Solar start7 = solarDate;
                Solar end7 = solarDate;
                Solar start8 = solarDate;
                Solar end8 = solarDate;
                Solar start9 = solarDate;
                Solar end9 = solarDate;

                // The 150-day window has to cover the gap from the start day to the first period,
                // plus the nine nine-day periods (81 days in all). Each day is compared with its
                // neighbours instead of relying on a day count.
                for (int i = 0; i < 150; ++i) {
                    Lunar lunar = firstDay.next(i);
                    ShuJiu shuJiu = lunar.getShuJiu();
                    // A day starts a period when the previous day belongs to the period before it,
                    // and ends a period when the next day belongs to the period after it. For 一九,
                    // the start test is instead that the previous day has no ShuJiu at all.
                    if (shuJiu != null && shuJiu.getName().contains("一九")) {
                        if (lunar.next(-1).getShuJiu() == null) {
                            start1 = lunar.getSolar();
                        }

                        if (lunar.next(1).getShuJiu().getName().contains("二九")) {
                            end1 = lunar.getSolar();
                        }
                    }

                    if (shuJiu != null && shuJiu.getName().contains("二九")) {
                        if (lunar.next(-1).getShuJiu().getName().contains("一九")) {
                            start2 = lunar.getSolar();
                        }

                        if (lunar.next(1).getShuJiu().getName().contains("三九")) {
                            end2 = lunar.getSolar();
                        }
                    }

                    if (shuJiu != null && shuJiu.getName().contains("三九")) {
                        if (lunar.next(-1).getShuJiu().getName().contains("二九")) {
                            start3 = lunar.getSolar();
                        }

                        if (lunar.next(1).getShuJiu().getName().contains("四九")) {
                            end3 = lunar.getSolar();
                        }
                    }

                    if (shuJiu != null && shuJiu.getName().contains("四九")) {
                        if (lunar.next(-1).getShuJiu().getName().contains("三九")) {
                            start4 = lunar.getSolar();
                        }

                        if (lunar.next(1).getShuJiu().getName().contains("五九")) {
                            end4 = lunar.getSolar();
                        }
                    }

                    if (shuJiu != null && shuJiu.getName().contains("五九")) {
                        if (lunar.next(-1).getShuJiu().getName().contains("四九")) {
                            start5 = lunar.getSolar();
                        }

                        if (lunar.next(1).getShuJiu().getName().contains("六九")) {
                            end5 = lunar.getSolar();
                        }
                    }

                    if (shuJiu != null && shuJiu.getName().contains("六九")) {
                        if (lunar.next(-1).getShuJiu().getName().contains("五九")) {
                            start6 = lunar.getSolar();
                        }

                        if (lunar.next(1).getShuJiu().getName().contains("七九")) {
                            end6 = lunar.getSolar();
                        }
                    }

                    if (shuJiu != null && shuJiu.getName().contains("七九")) {
                        if (lunar.next(-1).getShuJiu().getName().contains("六九")) {
                            start7 = lunar.getSolar();
                        }

                        if (lunar.next(1).getShuJiu().getName().contains("八九")) {
                            end7 = lunar.getSolar();
                        }
                    }

                    if (shuJiu != null && shuJiu.getName().contains("八九")) {
                        if (lunar.next(-1).getShuJiu().getName().contains("七九")) {
                            start8 = lunar.getSolar();
                        }

                        if (lunar.next(1).getShuJiu().getName().contains("九九")) {
                            end8 = lunar.getSolar();
                        }
                    }

                    if (shuJiu != null && shuJiu.getName().contains("九九")) {
                        if (lunar.next(-1).getShuJiu().getName().contains("八九")) {
                            start9 = lunar.getSolar();
                        }

                        // The last period ends on the day whose next day has no ShuJiu, mirroring
                        // the start test for 一九.
                        if (lunar.next(1).getShuJiu() == null) {
                            end9 = lunar.getSolar();
                        }
                    }
                }

                // Ranges print month and day without padding. For example, a period from the 22nd
                // of month 12 to the 30th reads 12-22至12-30.
                this.timesText1.setText(start1.getMonth() + "-" + start1.getDay() + "至" + end1.getMonth() + "-" + end1.getDay());
                this.timesText2.setText(start2.getMonth() + "-" + start2.getDay() + "至" + end2.getMonth() + "-" + end2.getDay());
                this.timesText3.setText(start3.getMonth() + "-" + start3.getDay() + "至" + end3.getMonth() + "-" + end3.getDay());
                this.timesText4.setText(start4.getMonth() + "-" + start4.getDay() + "至" + end4.getMonth() + "-" + end4.getDay());
                this.timesText5.setText(start5.getMonth() + "-" + start5.getDay() + "至" + end5.getMonth() + "-" + end5.getDay());
                this.timesText6.setText(start6.getMonth() + "-" + start6.getDay() + "至" + end6.getMonth() + "-" + end6.getDay());
                this.timesText7.setText(start7.getMonth() + "-" + start7.getDay() + "至" + end7.getMonth() + "-" + end7.getDay());
                this.timesText8.setText(start8.getMonth() + "-" + start8.getDay() + "至" + end8.getMonth() + "-" + end8.getDay());
                this.timesText9.setText(start9.getMonth() + "-" + start9.getDay() + "至" + end9.getMonth() + "-" + end9.getDay());
                // The title has three cases. Before the first period starts, it counts the days
                // remaining. Inside a period, it shows the period name and the library's day
                // index. Otherwise, for example a spring date after the ninth period has ended, it
                // shows only the date.
                if (lunarDate.getShuJiu() == null && solarDate.isBefore(start1)) {
                    // subtract gives start1 minus the selected date in days. For example, a date
                    // five days before the start gives 5.
                    int count = start1.subtract(solarDate);
                    titleText.setText(solarDate.toYmd() + "，距离一九" + count + "天");
                } else if (lunarDate.getShuJiu() != null) {
                    titleText.setText(solarDate.toYmd() + "，" + lunarDate.getShuJiu().getName() + "第" + lunarDate.getShuJiu().getIndex() + "天");
                } else {
                    titleText.setText(solarDate.toYmd());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TextHolder event) {
        // Unlike DirectionFragment, no time of day is refreshed here, because the Solar is built
        // from the date alone.
        date = event.text;
        showDate(date);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fra_shujiu;
    }

    @Override
    public final void initView() {
        // Binds the title and the nine range views that showDate fills, one view per period in
        // order.
        titleText = (TextView) findViewById2(R.id.tvTopTitle);
        timesText1 = (TextView) findViewById2(R.id.tvTimes1);
        timesText2 = (TextView) findViewById2(R.id.tvTimes2);
        timesText3 = (TextView) findViewById2(R.id.tvTimes3);
        timesText4 = (TextView) findViewById2(R.id.tvTimes4);
        timesText5 = (TextView) findViewById2(R.id.tvTimes5);
        timesText6 = (TextView) findViewById2(R.id.tvTimes6);
        timesText8 = (TextView) findViewById2(R.id.tvTimes8);
        timesText9 = (TextView) findViewById2(R.id.tvTimes9);
        timesText7 = (TextView) findViewById2(R.id.tvTimes7);
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

}
