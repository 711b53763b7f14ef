/*
 * Shows the day, month and year nine stars for a selected date. On the first visibility, and on
 * each TextHolder event delivered on the main thread, it records the current hour and minute and
 * calls showNineStar. That method parses the date, converts it to lunar terms through the calendar
 * library, and fills the title plus three rows of name, palace and fortune text. The computed
 * indices are kept in fields so NineStarClickListener can pass them on; initView must run first,
 * since it finds the views showNineStar writes.
 */
package app.almanac;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.LazyFragment;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.NineStar;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AppUtils;
import event.TextHolder;
import ninestar.NineStarResources;

import java.util.LinkedHashMap;

@SuppressLint("NewApi")
public class NineStarFragment extends LazyFragment {
    public LinearLayout nineStarLayout;

    public TextView titleView;

    public TextView dayRiView, dayGongView, dayJixiongView;

    public TextView monthYueView, monthGongView, monthJixiongView;

    public TextView yearNianView, yearGongView, yearJixiongView;

    /**
     * hour and minute are the clock time when the date was last shown. The three star fields hold
     * indices from AppUtils.nineStarIndex and stay zero until the first successful showNineStar.
     */
    public int hour, minute, dayNineStar, monthNineStar, yearNineStar;

    /**
     * Starts as today's date, and each TextHolder event replaces it.
     */
    public String dateString = AppUtils.today();

    public NineStarFragment() {
        new LinkedHashMap<>();
    }

    @Override
    public final void onVisibleChanged(boolean isInitialBridge) {
        // Only the initial visibility triggers a refresh; later visibility changes keep the date
        // last shown.
        if (isInitialBridge) {
            hour = AppUtils.currentHour();
            minute = AppUtils.currentMinute();
            showNineStar(dateString);
        }

    }

    @Override
    public final int getLayoutId() {
        return R.layout.fra_wnl_jiugongfeixing;
    }

    @Override
    public final void initView() {
        nineStarLayout = findViewById2(R.id.llNine);
        titleView = findViewById2(R.id.tvTitleNine);
        dayGongView = findViewById2(R.id.tvNineGongRi);
        dayRiView = findViewById2(R.id.tvNineRi);
        dayJixiongView = findViewById2(R.id.tvNineJixiongRi);
        monthGongView = findViewById2(R.id.tvNineGongYue);
        monthYueView = findViewById2(R.id.tvNineYue);
        monthJixiongView = findViewById2(R.id.tvNineJixiongYue);
        yearGongView = findViewById2(R.id.tvNineGongNian);
        yearNianView = findViewById2(R.id.tvNineNian);
        yearJixiongView = findViewById2(R.id.tvNineJixiongNian);
        TintTextView moreView = findViewById2(R.id.tvMoreJgfx);
        moreView.setOnClickListener(new NineStarClickListener(this, 0));
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TextHolder holder) {
        // The event text is kept, so later clicks and refreshes use the same date.
        dateString = holder.text;
        hour = AppUtils.currentHour();
        minute = AppUtils.currentMinute();
        showNineStar(dateString);
    }

    /**
     * Shows the day, month and year nine stars for a date in "yyyy-MM-dd" form.
     */
    public final void showNineStar(String date) {
        try {
            // A null or empty date falls back to today.
            String day = TextUtils.isEmpty(date) ? AppUtils.today() : date;
            String[] split = day.split("-");
            // Input with fewer than three dash-separated parts leaves every view unchanged; extra
            // parts beyond the third are ignored.
            if (split != null && split.length > 2) {

                Lunar lunar;
                NineStar riXing;
                NineStar yue;
                NineStar nian;

                // Seconds are fixed at zero, and hour and minute come from the fields, so the
                // lunar result is taken at the recorded time of day.
                int second = 0;
                // A non-numeric part throws NumberFormatException before any view is written, and
                // the catch below leaves the views as they were.
                int d = Integer.parseInt(split[2]);
                int m = Integer.parseInt(split[1]);
                int y = Integer.parseInt(split[0]);
                Solar solar = new Solar(y, m, d, hour, minute, second);
                lunar = solar.getLunar();
                // Title shows the solar date, then the lunar month and day in Chinese inside
                // full-width parentheses.
                titleView.setText(solar.toYmd() + "（农历：" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese() + "）");
                nian = lunar.getYearNineStar();
                yue = lunar.getMonthNineStar();
                riXing = lunar.getDayNineStar();

                // The library's star numbers are mapped to indices first, and one index selects
                // the name, palace and fortune text for its row.
                this.dayNineStar = AppUtils.nineStarIndex(riXing.getNumber());
                this.monthNineStar = AppUtils.nineStarIndex(yue.getNumber());
                this.yearNineStar = AppUtils.nineStarIndex(nian.getNumber());
                dayRiView.setText(NineStarResources.getRiName(dayNineStar));
                dayGongView.setText(NineStarResources.getGongName(dayNineStar));
                dayJixiongView.setText(NineStarResources.getJixiong(dayNineStar));

                monthYueView.setText(NineStarResources.getRiName(monthNineStar));
                monthGongView.setText(NineStarResources.getGongName(monthNineStar));
                monthJixiongView.setText(NineStarResources.getJixiong(monthNineStar));

                yearNianView.setText(NineStarResources.getRiName(yearNineStar));
                yearGongView.setText(NineStarResources.getGongName(yearNineStar));
                yearJixiongView.setText(NineStarResources.getJixiong(yearNineStar));

                // A new listener on each refresh; it reads the star fields only when clicked.
                nineStarLayout.setOnClickListener(new NineStarClickListener(this, 1));
            }
        } catch (Exception e) {
            // Any failure, including a null view when called before initView, is only logged.
            e.printStackTrace();
        }
    }
}
