/*
 * Shows the Buddhist calendar reading of one date: a title with the Foto date, the Foto festival
 * names and the fasting-day labels. The date lives in selectedDate as a year-month-day string.
 * initView takes the date from the selectTime argument, or today, and finds the views; only after
 * that can showLunarDate fill them. The page redraws when it becomes visible and on every
 * DateFlagEvent posted to EventBus, for which usesEventBus returns true.
 */
package com.galbetia.wnl.astrology.ui;

import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nlf.calendar.Foto;
import com.nlf.calendar.FotoFestival;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AppUtils;
import event.DateFlagEvent;
import app.base.LazyFragment;
import app.almanac.ClickDispatcher;
import compat.ColorCompat;

import net.csdn.roundview.RoundRelativeLayout;
import net.csdn.roundview.RoundTextView;

public class LunarDayFragment extends LazyFragment {
    public TextView titleText;
    public TextView festivalText;
    public TextView zhaiText;
    public RoundTextView enterButton;
    public RoundRelativeLayout enterLayout;

    /**
     * Starts at today's date; initView may replace it from the arguments, and each DateFlagEvent
     * replaces it again.
     */
    public String selectedDate = AppUtils.getTodayDate();

    @Override
    public final void onVisibleChanged(boolean isLeftViewPager) {
        // Only becoming visible triggers a redraw; hiding the page leaves the texts as they are.
        if (isLeftViewPager) {
            showLunarDate(selectedDate);
        }
    }

    /**
     * The text must split on dashes into at least three parts, read as year, month and day. Fewer
     * parts draw nothing, and a non-numeric part throws NumberFormatException.
     */
    public final void showLunarDate(String selected) {
        if (!TextUtils.isEmpty(selected)) {
            String[] split = selected.split("-");
            if (split != null && split.length > 2) {
                // The solar date at midnight is turned into its lunar date, and that into the Foto
                // date that every later read uses.
                Foto solar = Foto.fromLunar(new Solar(Integer.parseInt(split[0]),
                        Integer.parseInt(split[1]), Integer.parseInt(split[2]), 0, 0, 0).getLunar());

                titleText.setText("佛历：" + solar.toString());

                // Festival names are joined with two spaces after each; with none, the view still
                // shows, carrying a fixed no-festival text.
                if (solar.getFestivals() != null && solar.getFestivals().size() > 0) {
                    festivalText.setVisibility(View.VISIBLE);
                    StringBuilder festival = new StringBuilder();
                    for (FotoFestival f : solar.getFestivals()) {
                        festival.append(f.getName()).append("  ");
                    }
                    festivalText.setText(festival.toString());
                } else {
                    festivalText.setVisibility(View.VISIBLE);
                    festivalText.setText("今日无节日");
                }
                // Each fasting or taboo flag that holds adds its label and two spaces in this
                // fixed order, so several labels can appear together.
                StringBuffer zhaiBfu = new StringBuffer();
                if (solar.isMonthZhai()) {
                    zhaiBfu.append("月斋  ");
                }
                if (solar.isDayZhaiTen()) {
                    zhaiBfu.append("十斋日  ");
                }
                if (solar.isDayZhaiSix()) {
                    zhaiBfu.append("六斋日  ");
                }
                if (solar.isDayZhaiShuoWang()) {
                    zhaiBfu.append("朔望斋  ");
                }
                if (solar.isDayZhaiGuanYin()) {
                    zhaiBfu.append("观音斋  ");
                }
                if (solar.isDayYangGong()) {
                    zhaiBfu.append("杨公忌  ");
                }
                // The fasting view is hidden only when no flag holds, unlike the festival view,
                // which is always shown.
                if (!TextUtils.isEmpty(zhaiBfu.toString())) {
                    zhaiText.setVisibility(View.VISIBLE);
                    zhaiText.setText(zhaiBfu.toString());
                } else {
                    zhaiText.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Runs on the main thread because it writes views. Storing the date first lets a later
     * visibility change show the same date.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(DateFlagEvent flagEvent) {
        selectedDate = flagEvent.date;
        showLunarDate(selectedDate);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fra_rili_fo;
    }

    @Override
    public final void initView() {
        // Without arguments the default date stays. Arguments without selectTime give null, which
        // the empty check below turns back into today.
        BaseBundle dataFromIntent = getArguments();
        if (dataFromIntent != null) {
            selectedDate = dataFromIntent.getString("selectTime");
        }
        if (TextUtils.isEmpty(selectedDate)) {
            selectedDate = AppUtils
                    .getTodayDate();
        }
        titleText = (TextView) findViewById2(R.id.tvFoTitle);
        festivalText = (TextView) findViewById2(R.id.tvFoJiri);
        zhaiText = (TextView) findViewById2(R.id.tvRis);
        enterLayout = (RoundRelativeLayout) findViewById2(R.id.rlFoDao);
        enterButton = (RoundTextView) findViewById2(R.id.tvFlag);
        enterButton.setText("  进入 >  ");
        enterButton.setBackgroundColor(ColorCompat.getColor(getContext(), R.color
                .left5));
        enterLayout.setOnClickListener(new ClickDispatcher(13, this));
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }
}
