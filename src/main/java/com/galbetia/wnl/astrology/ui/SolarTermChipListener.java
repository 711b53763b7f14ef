/*
 * Rebuilds the solar-term section when the chip selection changes. The Jieqi chip hands the list
 * to the fragment's loadJieqiItems. The Wuhou chip builds five rows in place. It starts from the
 * first day of today's period, or from the day five days back when today is itself a first day. It
 * then adds today and walks forward day by day to collect the first days of the next three
 * periods. Each row shows the name, the date with its weekday, and a day count relative to today.
 * The more-text link gets a click listener whose type matches the chip.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.chip.ChipGroup;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AppUtils;

import java.util.ArrayList;

import theme.ColorUtil;

public final class SolarTermChipListener implements ChipGroup.OnCheckedChangeListener {
    public final JieqiFragment jieqiFragment;

    public SolarTermChipListener(JieqiFragment jieqiFragment) {
        this.jieqiFragment = jieqiFragment;
    }

    @Override
    public final void onCheckedChanged(ChipGroup group, int checkedId) {
        final JieqiFragment fragment = this.jieqiFragment;
        // Any other checked id, including none, changes nothing.
        switch (checkedId) {
            case R.id.chipJieqi:
                fragment.moreText.setText("查看更多24节气信息");
                // The label is set before loading, and afterwards the more link is rebound with
                // type 0.
                fragment.loadJieqiItems();
                TextView textView1 = fragment.moreText;
                final SolarTermClickListener moreClickListenerForGroup = new SolarTermClickListener(this, 0);
                textView1.setOnClickListener(moreClickListenerForGroup);
                break;
            case R.id.chipWuhou:
                fragment.moreText.setText("查看更多72候信息");
                // The wuhou container is emptied before rows are added, so selecting the chip
                // again does not stack rows.
                fragment.jieqiView.setVisibility(View.GONE);
                fragment.wuhouView.setVisibility(View.VISIBLE);
                fragment.wuhouView.removeAllViews();
                ArrayList<Lunar> wuhouList = new ArrayList<>();
                // Both objects are built for the current date, so every day count is measured
                // against today.
                Solar today = new Solar();
                Lunar currentLunar = new Lunar();
                String currentWuhou = currentLunar.getWuHou();
                currentLunar.getHou();
                // Check if previous hou has same wuHou
                if (currentLunar.next(-1).getWuHou().equals(currentWuhou)) {
                    // Reached when yesterday shares today's period, so today is not its first day;
                    // the loop steps back one day at a time until the period changes.
                    int searchingBack = 1;
                    int offset = 0;
                    while (searchingBack != 0) {
                        offset--;
                        Lunar prevLunar = currentLunar.next(offset);
                        // The first day with a different period is the last day of the previous
                        // one, so the day after it, next(1), is where the current period starts.
                        // For example, if offsets -1 and -2 still match and -3 differs, the day at
                        // offset -2 is added.
                        if (!prevLunar.getWuHou().equals(currentWuhou)) {
                            wuhouList.add(prevLunar.next(1));
                            searchingBack = 0;
                        }
                    }
                    // The list now holds the start of the current period followed by today.
                    wuhouList.add(currentLunar);
                    int searchingForward = 1;
                    int offset2 = 0;
                    // Each day whose period differs from currentWuhou begins a new period.
                    // Updating currentWuhou lets the following change be found too. The loop stops
                    // at five entries, after three more starts.
                    while (searchingForward != 0) {
                        offset2++;
                        Lunar nextLunar = currentLunar.next(offset2);
                        if (!nextLunar.getWuHou().equals(currentWuhou)) {
                            wuhouList.add(nextLunar);
                            currentWuhou = nextLunar.getWuHou();
                            if (wuhouList.size() == 5) {
                                searchingForward = 0;
                            }
                        }
                    }
                    for (Lunar hou : wuhouList) {
                        View itemView = fragment.inflater.inflate(R.layout.view_jieqi_item, null);
                        ((ImageView) itemView.findViewById(R.id.imgJieqi)).setVisibility(View.GONE);
                        TextView nameTv = itemView.findViewById(R.id.tvName);
                        TextView weekTv = itemView.findViewById(R.id.tvWeek);
                        TextView timeTv = itemView.findViewById(R.id.tvTime);
                        TextView daysTv = itemView.findViewById(R.id.tvDays);
                        Solar solar = hou.getSolar();
                        // subtract gives today minus the row's date in days: 0 is today, negative
                        // is still ahead and positive has passed. A row three days ahead gives -3,
                        // which shows the count 3 inside a colored font tag.
                        int daysDiff = today.subtract(solar);
                        if (daysDiff == 0) {
                            // In this branch, today's row only says "今天", because today falls
                            // inside a period rather than at its start.
                            nameTv.setText("今天");
                            weekTv.setText("");
                            timeTv.setText(solar.toYmd() + " 星期" + solar.getWeekInChinese());
                            daysTv.setText("");
                            // Today's name and date take the theme primary color; other rows keep
                            // the layout's colors.
                            nameTv.setTextColor(ColorUtil.getColor(fragment.getContext(), R.color.theme_color_primary));
                            timeTv.setTextColor(ColorUtil.getColor(fragment.getContext(), R.color.theme_color_primary));
                        } else if (daysDiff < 0) {
                            nameTv.setText(hou.getHou() + "：" + hou.getWuHou());
                            weekTv.setText("");
                            timeTv.setText(solar.toYmd() + " 星期" + solar.getWeekInChinese());
                            daysTv.setText(AppUtils.toHtml("还有<font  color=#d04040>" + Math.abs(daysDiff) + "</font>天"));
                        } else {
                            nameTv.setText(hou.getHou() + "：" + hou.getWuHou());
                            weekTv.setText("");
                            timeTv.setText(solar.toYmd() + " 星期" + solar.getWeekInChinese());
                            daysTv.setText("已过" + Math.abs(daysDiff) + "天");
                        }
                        // Rows built in this branch pass 0 to their click listener, while the
                        // other branch passes 1.
                        itemView.setOnClickListener(new HouClickListener(fragment, hou, 0));
                        fragment.wuhouView.addView(itemView);
                    }
                } else {
                    // Today's period differs from yesterday's, so today is a first day; the day
                    // five days back is added as the earlier entry instead of searching for a
                    // start.
                    wuhouList.add(currentLunar.next(-5));
                    wuhouList.add(currentLunar);
                    int searchingForward = 1;
                    int offset3 = 0;
                    while (searchingForward != 0) {
                        offset3++;
                        Lunar nextLunar = currentLunar.next(offset3);
                        if (!nextLunar.getWuHou().equals(currentWuhou)) {
                            wuhouList.add(nextLunar);
                            currentWuhou = nextLunar.getWuHou();
                            if (wuhouList.size() == 5) {
                                searchingForward = 0;
                            }
                        }
                    }
                    for (Lunar hou : wuhouList) {
                        View itemView = fragment.inflater.inflate(R.layout.view_jieqi_item, null);
                        ((ImageView) itemView.findViewById(R.id.imgJieqi)).setVisibility(View.GONE);
                        TextView nameTv = itemView.findViewById(R.id.tvName);
                        TextView weekTv = itemView.findViewById(R.id.tvWeek);
                        TextView timeTv = itemView.findViewById(R.id.tvTime);
                        TextView daysTv = itemView.findViewById(R.id.tvDays);
                        Solar solar = hou.getSolar();
                        int daysDiff = today.subtract(solar);
                        if (daysDiff == 0) {
                            // Here today's row names its period, since the period begins today.
                            nameTv.setText("今天是" + hou.getHou() + "：" + hou.getWuHou());
                            weekTv.setText("");
                            timeTv.setText(solar.toYmd() + " 星期" + solar.getWeekInChinese());
                            daysTv.setText("");
                            nameTv.setTextColor(ColorUtil.getColor(fragment.getContext(), R.color.theme_color_primary));
                            timeTv.setTextColor(ColorUtil.getColor(fragment.getContext(), R.color.theme_color_primary));
                        } else if (daysDiff < 0) {
                            nameTv.setText(hou.getHou() + "：" + hou.getWuHou());
                            weekTv.setText("");
                            timeTv.setText(solar.toYmd() + " 星期" + solar.getWeekInChinese());
                            daysTv.setText(AppUtils.toHtml("还有<font  color=#d04040>" + Math.abs(daysDiff) + "</font>天"));
                        } else {
                            nameTv.setText(hou.getHou() + "：" + hou.getWuHou());
                            weekTv.setText("");
                            timeTv.setText(solar.toYmd() + " 星期" + solar.getWeekInChinese());
                            daysTv.setText("已过" + Math.abs(daysDiff) + "天");
                        }
                        itemView.setOnClickListener(new HouClickListener(fragment, hou, 1));
                        fragment.wuhouView.addView(itemView);
                    }
                }
                TextView moreText2 = fragment.moreText;
                final SolarTermClickListener moreClickListenerForGroup2 = new SolarTermClickListener(this, 1);
                // The more link gets type 1 here, matching the wuhou rows.
                moreText2.setOnClickListener(moreClickListenerForGroup2);
                break;
        }
    }
}
