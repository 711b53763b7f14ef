/*
 * Shows the lengths and date ranges of the three Fu periods (初伏, 中伏, 末伏) for the year of a chosen
 * date, plus a headline about that date. initView binds the text views from fra_sanfu, and
 * showDate fills them. showDate parses a hyphenated date and walks the summer of that year with
 * the lunar library's Fu data. It counts the days of each period and records where each one begins
 * and ends. It runs when the fragment becomes visible and on every TextHolder event, which also
 * replaces the stored date; any exception is printed and the views may be left partly updated.
 */
package app.almanac;

import android.text.TextUtils;
import android.widget.TextView;

import app.base.LazyFragment;

import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.R;
import com.nlf.calendar.Fu;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import event.TextHolder;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SanfuFragment extends LazyFragment {

    public TextView zodiacTopTitle;
    public TextView cDaysText;
    public TextView cTimesText;
    public TextView zDaysText;
    public TextView zTimesText;
    public TextView mTimesText;
    public TextView mDaysText;
    public Solar solarStartDate;
    public Lunar lunarStartDay;
    /**
     * Date to render, as "year-month-day"; it starts as today and is replaced by each TextHolder
     * event, so becoming visible again re-renders the last chosen date.
     */
    public String dateString = AppUtils.getToday();

    @Override
    public final void initView() {
        zodiacTopTitle = findViewById(R.id.tvTopTitle);
        cDaysText = findViewById(R.id.tvCDays);
        cTimesText = findViewById(R.id.tvCTimes);
        zDaysText = findViewById(R.id.tvZDays);
        zTimesText = findViewById(R.id.tvZTimes);
        mTimesText = findViewById(R.id.tvMTimes);
        mDaysText = findViewById(R.id.tvMDays);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fra_sanfu;
    }

    @Override
    public final void onVisibleChanged(boolean visible) {
        if (visible) {
            showDate(dateString);
        }
    }

    /**
     * Reads the Fu value of each day in the window and writes the counts, ranges and headline into
     * the views bound in initView.
     */
    public final void showDate(String dateStr) {
        try {
            if (TextUtils.isEmpty(dateStr)) {
                dateStr = AppUtils.getToday();
            }
            // Splitting on "-" turns "2024-7-15" into three parts; fewer than three returns with
            // the views untouched, and a non-numeric part throws NumberFormatException, which the
            // catch below prints.
            String[] dateParts = dateStr.split("-");
            if (dateParts == null || dateParts.length <= 2) {
                return;
            }
            solarStartDate = new Solar(Integer.parseInt(dateParts[0]), Integer.parseInt(dateParts[1]), Integer.parseInt(dateParts[2]));
            lunarStartDay = solarStartDate.getLunar();
            // The scan starts at June 1 of the same year and walks 90 days, to August 29.
            // All three periods must fall inside that window.
            Lunar startHDate = new Solar(Integer.parseInt(dateParts[0]), 6, 1).getLunar();
            // Per-period day counts; each rises by one for every day in the window whose Fu name
            // contains that period's text.
            int cDays = 0;
            int zDays = 0;
            int mDays = 0;
            // Every boundary defaults to the chosen date, so a boundary not found inside the
            // window shows the chosen date's month and day.
            Solar cStartDate = solarStartDate;
            Solar cEndDate = solarStartDate;
            Solar zStartDate = solarStartDate;
            Solar zEndDate = solarStartDate;
            Solar mStartDate = solarStartDate;
            Solar mEndDate = solarStartDate;
            for (int i = 0; i < 90; i++) {
                Lunar day = startHDate.next(i);
                Fu fu = day.getFu();
                // 初伏 starts on a day whose previous day has no Fu and ends on a day whose next day
                // is in 中伏.
                if (fu != null && fu.getName().contains("初伏")) {
                    cDays++;
                    if (day.next(-1).getFu() == null) {
                        cStartDate = day.getSolar();
                    }
                    if (day.next(1).getFu().getName().contains("中伏")) {
                        cEndDate = day.getSolar();
                    }
                }
                // 中伏 runs from the day after a 初伏 day to the day before a 末伏 day.
                if (fu != null && fu.getName().contains("中伏")) {
                    zDays++;
                    if (day.next(-1).getFu().getName().contains("初伏")) {
                        zStartDate = day.getSolar();
                    }
                    if (day.next(1).getFu().getName().contains("末伏")) {
                        zEndDate = day.getSolar();
                    }
                }
                // 末伏 ends on the day whose next day has no Fu again.
                if (fu != null && fu.getName().contains("末伏")) {
                    mDays++;
                    if (day.next(-1).getFu().getName().contains("中伏")) {
                        mStartDate = day.getSolar();
                    }
                    if (day.next(1).getFu() == null) {
                        mEndDate = day.getSolar();
                    }
                }
            }

            // Counts are shown with the suffix 天, e.g. "10天".
            cDaysText.setText(cDays + "天");
            zDaysText.setText(zDays + "天");
            mDaysText.setText(mDays + "天");

            // Ranges read month-day 至 month-day with no zero padding, e.g. "7-15至7-24".
            cTimesText.setText(cStartDate.getMonth() + "-" + cStartDate.getDay() + "至" + cEndDate.getMonth() + "-" + cEndDate.getDay());
            zTimesText.setText(zStartDate.getMonth() + "-" + zStartDate.getDay() + "至" + zEndDate.getMonth() + "-" + zEndDate.getDay());
            mTimesText.setText(mStartDate.getMonth() + "-" + mStartDate.getDay() + "至" + mEndDate.getMonth() + "-" + mEndDate.getDay());

            // Three headline cases: outside every Fu and before 初伏 shows the days left; inside a
            // Fu shows its name and index; otherwise the solar date is shown with its lunar month
            // and day. If 初伏 began five days after the chosen date, the first case ends with
            // 距离初伏5天.
            if (lunarStartDay.getFu() == null && solarStartDate.isBefore(cStartDate)) {
                int days = cStartDate.subtract(solarStartDate);
                zodiacTopTitle.setText(solarStartDate.toYmd() + "，距离初伏" + days + "天");
            } else if (lunarStartDay.getFu() != null) {
                zodiacTopTitle.setText(solarStartDate.toYmd() + "，" + lunarStartDay.getFu().getName() + "第" + lunarStartDay.getFu().getIndex() + "天");
            } else {
                zodiacTopTitle.setText(solarStartDate.toYmd() + "（农历：" + lunarStartDay.getMonthInChinese() + "月" + lunarStartDay.getDayInChinese() + ")");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    /**
     * Runs on the main thread for each TextHolder post, storing its text as the new date and
     * rendering it at once, even if the fragment is hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TextHolder textHolder) {
        dateString = textHolder.text;
        showDate(dateString);
    }
}
