/*
 * Shows, for a chosen date, the day's zodiac animal, the animal it clashes with, the day's sha and
 * three zodiac group texts. initView binds the views, shows or hides two extra rows once by
 * TimeAndVipUtil.shouldShowWarning, and gives the more button a ZodiacClickListener in mode 0.
 * showDate builds a Solar from the date string plus the stored hour and minute, converts it to
 * Lunar and fills the views through ZodiacLookup. It also gives the zodiac row a mode 1 listener
 * on each render. It runs on becoming visible and on each TextHolder event, and both paths re-read
 * the clock first.
 */
package app.almanac;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.LazyFragment;

import com.jolky.magicasakurax.widgets.TintTextView;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.wnl.R;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.bumptech.glide.ZodiacLookup;
import event.TextHolder;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * 生肖冲煞
 */
public class ShengxiaoChongshaFragment extends LazyFragment {

    public LinearLayout zodiacContainer;
    public TextView titleText;
    public ImageView zodiacImage1;
    public ImageView zodiacImage2;
    public TextView chongText;
    public TextView shaText;
    public TextView luckZodiacText;
    public TintTextView moreButton;
    public TextView luckZodiacText2;
    public TextView noLuckZodiacText;
    public LinearLayout luckContainer;
    public LinearLayout noLuckContainer;
    /**
     * Date to render as "year-month-day"; starts as today and is replaced by each TextHolder
     * event.
     */
    public String dateString = AppUtils.getToday();
    public String dayZodiac;
    /**
     * currentYear holds the value of AppUtils.getCurrentHour and currentMonth that of
     * getCurrentMinute; showDate passes them as the hour and minute of its Solar.
     */
    public int currentYear;
    public int currentMonth;

    @Override
    public final void initView() {
        zodiacContainer = findViewById(R.id.llShengxiao);
        titleText = findViewById(R.id.tvTitleShengxiao);
        zodiacImage1 = findViewById(R.id.imgShengxiao1);
        zodiacImage2 = findViewById(R.id.imgShengxiao2);
        chongText = findViewById(R.id.tvChong);
        shaText = findViewById(R.id.tvSha);

        luckZodiacText = findViewById(R.id.tvLuckShengxiao);
        moreButton = findViewById(R.id.tvMoreSxcs);
        luckZodiacText2 = findViewById(R.id.tvLuckShengxiao2);
        noLuckZodiacText = findViewById(R.id.tvNoLuckShengxiao);
        luckContainer = findViewById(R.id.llLuckShengxiao2);
        noLuckContainer = findViewById(R.id.llNoLuckShengxiao);
        // Visibility of the extra rows is decided only here, at bind time; showDate fills their
        // texts but never changes whether they show.
        if (TimeAndVipUtil.shouldShowWarning()) {
            luckContainer.setVisibility(View.VISIBLE);
            noLuckContainer.setVisibility(View.VISIBLE);
        } else {
            luckContainer.setVisibility(View.GONE);
            noLuckContainer.setVisibility(View.GONE);
        }

        // Mode 0 listener for the more button; the zodiac row gets a separate mode 1 listener in
        // showDate.
        moreButton.setOnClickListener(new ZodiacClickListener(this, 0));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fra_wnl_shengxiaochongsha;
    }

    @Override
    public final void onVisibleChanged(boolean visible) {
        // Refresh only when becoming visible, re-reading the current hour and minute (the Solar time) each time.
        if (visible) {
            currentYear = AppUtils.getCurrentHour();
            currentMonth = AppUtils.getCurrentMinute();
            showDate(dateString);
        }
    }

    public final void showDate(String dateStr) {
        try {
            if (TextUtils.isEmpty(dateStr)) {
                dateStr = AppUtils.getToday();
            }
            String[] dateParts = dateStr.split("-");
            if (dateParts == null || dateParts.length <= 2) {
                return;
            }
            // The time part is currentYear as hour, currentMonth as minute and zero seconds, so
            // both must be set before this call, as both callers do.
            Solar lunarCalendar = new Solar(Integer.parseInt(dateParts[0]), Integer.parseInt(dateParts[1]), Integer.parseInt(dateParts[2]), currentYear, currentMonth, 0);
            Lunar lunar = lunarCalendar.getLunar();

            titleText.setText(lunarCalendar.toYmd() + "（农历：" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese() + "）");
            dayZodiac = lunar.getDayShengXiao();
            // The clashing animal is the first character of the clash description, taken only when
            // the description has at least two characters; otherwise chongZodiac stays empty and
            // is still passed to calendarIcon and the clash text.
            String chongDesc = ZodiacLookup.getZodiacClashDescription(dayZodiac);
            String chongZodiac = "";
            if (!TextUtils.isEmpty(chongDesc) && chongDesc.length() > 1) {
                chongZodiac = chongDesc.substring(0, 1);
            }
            shaText.setText("日煞：" + lunar.getDaySha());
            zodiacImage1.setBackgroundResource(ZodiacLookup.calendarIcon(dayZodiac));

            zodiacImage2.setBackgroundResource(ZodiacLookup.calendarIcon(chongZodiac));
            // Clash text reads the day animal, 日冲, the clash stem and branch in brackets, then the
            // clashing animal.
            chongText.setText(dayZodiac + "日冲(" + lunar.getDayChongGan() + lunar.getDayChong() + ")" + chongZodiac);
            ArrayList<String> zodiacGroups = ZodiacLookup.getZodiacGroups(dayZodiac);
            // The first two groups fill the two luck rows and the third the no-luck row; a list of
            // one entry or none leaves the earlier texts in place.
            if (zodiacGroups.size() > 1) {
                luckZodiacText.setText(zodiacGroups.get(0));
                luckZodiacText2.setText(zodiacGroups.get(1));
                noLuckZodiacText.setText(zodiacGroups.get(2));
            }
            // A new listener is set on every render; each replaces the one before it.
            zodiacContainer.setOnClickListener(new ZodiacClickListener(this, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TextHolder textHolder) {
        dateString = textHolder.text;
        currentYear = AppUtils.getCurrentHour();
        currentMonth = AppUtils.getCurrentMinute();
        showDate(dateString);
    }
}
