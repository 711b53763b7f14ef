/*
 * Shows the eight-character stem and branch pairs for a chosen date next to an advert area that
 * can be shown or hidden. initView reads the advert key from the arguments, binds the views and
 * seeds year, month, day, hour and minute from the current clock. Each time the fragment becomes
 * visible, it recomputes the pairs from those fields and requests the advert list, whose result
 * goes to a Dispatcher with code 9. A DateFlagEvent from the event bus replaces year, month and
 * day, keeps hour and minute, and refreshes the pairs. onDestroyView stops the banner pager's
 * automatic scrolling.
 */
package app.ads;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.transition.h0_2;

import com.github.demono.AutoScrollViewPager;
import com.zhpan.indicator.IndicatorView;
import com.galbetia.wnl.R;
import com.galbetia.almanac.util.TimeAndVipUtil;

import com.nlf.calendar.EightChar;
import com.nlf.calendar.Solar;

import picker.PickerDialog;
import theme.ColorUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.DateFlagEvent;

import app.api.WnlApi;
import app.ui2.Dispatcher;
import app.almanac2.ClickDispatcher;
import app.base.LazyFragment;
import app.base.TabPagerAdapter;

import java.util.Calendar;
import java.util.List;

public class AlmanacFragment extends LazyFragment
{
    /**
     * Shows or removes the advert container. The stem and branch row is visible only when adverts
     * are hidden and TimeAndVipUtil.shouldShowWarning() is true; otherwise it is INVISIBLE, so it
     * keeps its space. Nothing happens until initView has bound both layouts.
     */
    public static void updateAdVisibility(AlmanacFragment f, boolean show)
    {
        if(f.adContainer == null || f.ganZhiLayout == null)
            return;

        f.adContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        f.ganZhiLayout.setVisibility(show || !TimeAndVipUtil.shouldShowWarning() ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Puts the "wnl_homewnlad3" advert key into the arguments; it matches adUrl's default, so a
     * fragment built without arguments requests the same list.
     */
    public static AlmanacFragment newInstance()
    {
        AlmanacFragment f = new AlmanacFragment();
        Bundle b = new Bundle();
        b.putString("url", "wnl_homewnlad3");
        f.setArguments(b);
        return f;
    }

    /**
     * Date and time the pairs are computed for; month runs 1 to 12, not Calendar's 0-based value,
     * and hour runs 0 to 23.
     */
    public int year, month, day, hour, minute;

    public LinearLayout adContainer;
    public AutoScrollViewPager viewPager;
    public IndicatorView indicatorView;
    public TabPagerAdapter pageAdapter;
    public LinearLayout ganZhiLayout;
    public TextView
            yearGanView, yearZhiView,
            monthGanView, monthZhiView,
            dayGanView, dayZhiView,
            timeGanView, timeZhiView;

    public LinearLayout timeLayout;
    public TextView chuanyiView, yunshiView;
    public LinearLayout ganZhiTopLayout;

    public String adUrl = "wnl_homewnlad3";

    @Override
    public final int getLayoutId()
    {
        return R.layout.adhomewnl;
    }

    @Override
    public final void initView()
    {
        Bundle arg = getArguments();
        if (arg != null)
            adUrl = arg.getString("url", adUrl);

        ImageView imgBg = (ImageView) findViewById2(R.id.imgWnlBg);

        adContainer = (LinearLayout) findViewById2(R.id.rl_adhome);
        viewPager = (AutoScrollViewPager) findViewById2(R.id.mViewpager);
        indicatorView = (IndicatorView) findViewById2(R.id.indicator);
        ganZhiLayout = (LinearLayout) findViewById2(R.id.llGanZhi);
        yearGanView = (TextView) findViewById2(R.id.tvYearGan);
        yearZhiView = (TextView) findViewById2(R.id.tvYearZhi);
        monthGanView = (TextView) findViewById2(R.id.tvMonthGan);
        monthZhiView = (TextView) findViewById2(R.id.tvMonthZhi);
        dayGanView = (TextView) findViewById2(R.id.tvDayGan);
        dayZhiView = (TextView) findViewById2(R.id.tvDayZhi);

        timeGanView = (TextView) findViewById2(R.id.tvTimeGan);
        timeZhiView = (TextView) findViewById2(R.id.tvTimeZhi);
        timeLayout = (LinearLayout) findViewById2(R.id.llTime);
        chuanyiView = (TextView) findViewById2(R.id.tvChuanyi);
        yunshiView = (TextView) findViewById2(R.id.tvYunshi);

        ganZhiTopLayout = (LinearLayout) findViewById2(R.id.llGanZhiTop);

        Calendar t = Calendar.getInstance();
        year = t.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to get the 1-based month that Solar takes.
        month = t.get(Calendar.MONTH) + 1;
        day = t.get(Calendar.DAY_OF_MONTH);
        hour = t.get(Calendar.HOUR_OF_DAY);
        minute = t.get(Calendar.MINUTE);

        // One listener instance handles all four tappable views.
        ClickDispatcher listener = new ClickDispatcher(10, this);
        timeLayout.setOnClickListener(listener);
        ganZhiTopLayout.setOnClickListener(listener);
        chuanyiView.setOnClickListener(listener);
        yunshiView.setOnClickListener(listener);
    }

    @Override
    public final boolean usesEventBus()
    {
        return true;
    }

    public final void setGanZhiText(TextView g, TextView z, String gan, String zhi)
    {
        // A pair with an empty stem or branch leaves both views unchanged, so they keep the
        // previous date's text.
        if (TextUtils.isEmpty(gan) || TextUtils.isEmpty(zhi)) return;

        g.setText(gan);
        z.setText(zhi);
        g.setTextColor(h0_2.y(activity, gan));
        z.setTextColor(h0_2.o(activity, zhi));
    }

    /**
     * Both callers here pass the fields themselves, so the range checks on the fields cover the
     * arguments too. An out-of-range hour, minute or month returns without touching the views.
     */
    public final void updateGanZhi(int year, int month, int day, int hour, int minute)
    {
        if (this.hour < 0 || this.hour > 23)
            return;

        if (this.minute < 0 || this.minute > 59)
            return;

        if (this.month < 1 || this.month > 12)
            return;

        // Seconds are fixed at 0. Solar converts the date to the lunar calendar, which supplies
        // the year, month, day and hour pairs.
        Solar solar = new Solar(year, month, day, hour, minute, 0);
        EightChar ec = solar.getLunar().getEightChar();

        setGanZhiText(yearGanView, yearZhiView, ec.getYearGan(), ec.getYearZhi());
        setGanZhiText(monthGanView, monthZhiView, ec.getMonthGan(), ec.getMonthZhi());
        setGanZhiText(dayGanView, dayZhiView, ec.getDayGan(), ec.getDayZhi());
        setGanZhiText(timeGanView, timeZhiView, ec.getTimeGan(), ec.getTimeZhi());
    }

    /**
     * Builds a wheel picker with a header in the theme's primary colour and white cancel, confirm
     * and title text; the caller must show it. Header styling is applied before setup() and the
     * items after it.
     */
    public final PickerDialog buildWheelPicker(String title, List list)
    {
        PickerDialog dialog = new PickerDialog(activity);

        dialog.headerView.setBackgroundColor(ColorUtil.getColor(activity, R.color.theme_color_primary));
        dialog.cancelView.setTextColor(Color.WHITE);
        dialog.confirmView.setTextColor(Color.WHITE);
        dialog.titleView.setText(title);
        dialog.titleView.setTextColor(Color.WHITE);
        dialog.setup();

        dialog.setItems(list);
        dialog.wheelLayout.wheelView.setMinimumHeight(50);

        return dialog;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DateFlagEvent f)
    {
        // The date is read as hyphen-separated year, month and day numbers; extra parts are
        // ignored, and fewer than three parts change nothing.
        String date = f.date;
        if (TextUtils.isEmpty(date)) return;

        // A non-numeric part throws and is caught here; fields parsed before it keep their new
        // values, and the pairs are not refreshed.
        try {
            String[] parts = date.split("-");
            if (parts.length >= 3) {
                year = Integer.parseInt(parts[0]);
                month = Integer.parseInt(parts[1]);
                day = Integer.parseInt(parts[2]);

                updateGanZhi(year, month, day, hour, minute);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onVisibleChanged(boolean visible)
    {
        if (visible) {
            // Recomputing on each show picks up any date set while the fragment was hidden; the
            // advert list is fetched again each time as well.
            updateGanZhi(year, month, day, hour, minute);
            WnlApi.getInstance().getAdvertList(adUrl, new Dispatcher(9, this));
        }
    }

    @Override
    public final void onDestroyView()
    {
        // Stopping auto scroll and dropping the queued scroll messages keeps the handler from
        // driving the pager after its view is gone.
        if(viewPager != null)
        {
            viewPager.stopAutoScroll();
            viewPager.getScrollHandler().removeMessages(1);
        }

        pageAdapter = null;
        super.onDestroyView();
    }
}
