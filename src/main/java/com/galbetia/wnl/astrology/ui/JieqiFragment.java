/*
 * Shows the current moment among the surrounding solar terms as a column of rows, rebuilt each
 * time the fragment becomes visible. When today is not a term day, the rows are the previous term,
 * a "现在" row, and the next three terms. When today is a term day, the rows are the previous term,
 * a "今天"-plus-name row, and the next three terms. Each row reuses one item layout and shows an
 * icon, name, weekday, timestamp and a day count. The ChipGroup's listener switches between this
 * term list and the wuhou view.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.nlf.calendar.JieQi;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AppUtils;
import app.base.LazyFragment;
import app.almanac2.ClickHandler;
import bazi.ShareTextBuilder;
import theme.ColorUtil;

public class JieqiFragment extends LazyFragment  {

    /**
     * Holds the inflated solar-term rows. It is cleared and refilled on each load.
     */
    public LinearLayout jieqiView;
    /**
     * Hidden whenever the solar-term rows are loaded.
     */
    public LinearLayout wuhouView;
    public TintTextView moreText;
    public ChipGroup typeGroup;
    public Chip jieqiChip;
    public Chip wuhouChip;


    @Override
    public final int getLayoutId() {
        return R.layout.fra_jieqi;
    }

    @Override
    public final void initView() {
        jieqiView = (LinearLayout) findViewById2(R.id.llJieqiView);
        moreText = (TintTextView) findViewById2(R.id.tvMore);
        wuhouView = (LinearLayout) findViewById2(R.id.llWuhuo);
        typeGroup = (ChipGroup) findViewById2(R.id.cgType);
        jieqiChip = (Chip) findViewById2(R.id.chipJieqi);
        wuhouChip = (Chip) findViewById2(R.id.chipWuhou);
        jieqiChip.setChipBackgroundColor(ColorStateList.valueOf(ColorUtil.getColor(getContext(), R.color.theme_color_primary)));
        wuhouChip.setChipBackgroundColor(ColorStateList.valueOf(ColorUtil.getColor(getContext(), R.color.theme_color_primary)));
        typeGroup.setOnCheckedChangeListener(new SolarTermChipListener(this));
        typeGroup.check(R.id.chipJieqi);
    }

    @Override
    public final void onVisibleChanged(boolean isVisible) {
        // Rebuilds on every show so the "now" row and the day counts follow the current time.
        // Hiding does nothing.
        if (isVisible) {
            loadJieqiItems();
        }
    }

    public final void loadJieqiItems() {
        // Returns quietly when called before initView has found the container.
        if (jieqiView == null) return;
        jieqiView.setVisibility(View.VISIBLE);
        wuhouView.setVisibility(View.GONE);
        // A no-argument Solar is the current date and time. Every day count below is measured from
        // it.
        Solar lunar = new Solar();
        Lunar nongli = lunar.getLunar();
        // getJieQi gives an empty name on days that are not term days, which selects the first
        // branch.
        String jieqiName = nongli.getJieQi();
        String timestr = lunar.toYmdHms();
        // Old rows are removed first so that repeated loads do not stack duplicates.
        jieqiView.removeAllViews();
        View jieqiItem;
        TextView tv_name;
        TextView tv_week;
        TextView tv_days;
        TextView tv_jieqitime;
        ImageView imgJieqi;
        JieQi prev;
        JieQi next;
        JieQi nnjieqi;
        JieQi nnnjieqi;
        if (TextUtils.isEmpty(jieqiName)) {
            prev = nongli.getPrevJieQi();
            next = nongli.getNextJieQi();
            // Each lookup starts one day after the last term found, so the chain moves forward
            // through successive terms instead of returning the same one.
            nnjieqi = next.getSolar().next(1).getLunar().getNextJieQi();
            nnnjieqi = nnjieqi.getSolar().next(1).getLunar().getNextJieQi();


            String jqName1 = prev.getName();
            String jqName2 = next.getName();
            String jqName3 = nnjieqi.getName();



            jieqiItem = inflater.inflate(R.layout.view_jieqi_item, null);
            imgJieqi = jieqiItem.findViewById(R.id.imgJieqi);
            tv_name = jieqiItem.findViewById(R.id.tvName);
            tv_week = jieqiItem.findViewById(R.id.tvWeek);
            tv_jieqitime = jieqiItem.findViewById(R.id.tvTime);
            tv_days = jieqiItem.findViewById(R.id.tvDays);
            imgJieqi.setBackgroundResource(ShareTextBuilder.getJieqiIcon(prev.getName()));
            tv_name.setText("" + prev.getName());
            tv_week.setText("周" + prev.getSolar().getWeekInChinese());

            tv_jieqitime.setText("" + prev.getSolar().toYmdHms());
            // subtract gives this Solar minus the term's date in days, so a positive value means
            // the term has passed. For example, 5 days after the term gives "已过5天". When the value
            // is not positive, the text is left as the layout set it.
            int betweendays = lunar.subtract(prev.getSolar());
            if (betweendays > 0) {
                tv_days.setText("已过" + Math.abs(betweendays) + "天");
            }
            // The integer passed with the term differs for each row position: 3 to 6 in this
            // branch, and 7 and 0 to 2 in the other.
            jieqiItem.setOnClickListener(new JieqiClickListener(this, prev, 3));
            jieqiView.addView(jieqiItem);

            jieqiItem = inflater.inflate(R.layout.view_jieqi_item, null);
            imgJieqi = jieqiItem.findViewById(R.id.imgJieqi);
            tv_name = jieqiItem.findViewById(R.id.tvName);
            tv_week = jieqiItem.findViewById(R.id.tvWeek);
            tv_jieqitime = jieqiItem.findViewById(R.id.tvTime);
            tv_days = jieqiItem.findViewById(R.id.tvDays);
            // The "now" row uses a fixed image and has no day count. Its text is painted in the
            // theme primary color to set it apart from the term rows.
            imgJieqi.setBackgroundResource(R.drawable.img_jieqi_today);
            tv_name.setText("现在");
            tv_week.setText("周" + lunar.getWeekInChinese());

            tv_jieqitime.setText("" + timestr);
            tv_days.setVisibility(View.GONE);


            tv_name.setTextColor(ColorUtil.getColor(getContext(), R.color.theme_color_primary));
            tv_week.setTextColor(ColorUtil.getColor(getContext(), R.color.theme_color_primary));
            tv_jieqitime.setTextColor(ColorUtil.getColor(getContext(), R.color.theme_color_primary));
            tv_days.setTextColor(ColorUtil.getColor(getContext(), R.color.theme_color_primary));

            jieqiView.addView(jieqiItem);

            jieqiItem = inflater.inflate(R.layout.view_jieqi_item, null);
            imgJieqi = jieqiItem.findViewById(R.id.imgJieqi);
            tv_name = jieqiItem.findViewById(R.id.tvName);
            tv_week = jieqiItem.findViewById(R.id.tvWeek);
            tv_jieqitime = jieqiItem.findViewById(R.id.tvTime);
            tv_days = jieqiItem.findViewById(R.id.tvDays);
            imgJieqi.setBackgroundResource(ShareTextBuilder.getJieqiIcon(next.getName()));
            tv_name.setText("" + next.getName());
            tv_week.setText("周" + next.getSolar().getWeekInChinese());

            tv_jieqitime.setText("" + next.getSolar().toYmdHms());
            // Upcoming terms give zero or a negative value. For example, -12 becomes "还有12天", with
            // the number wrapped in a font color and rendered through fromHtml.
            betweendays = lunar.subtract(next.getSolar());
            if (betweendays > 0) {
                tv_days.setText("已过" + Math.abs(betweendays) + "天");
            } else {
                String htmlDays = "还有<font  color=#d04040>" + Math.abs(betweendays) + "</font>天";
                tv_days.setText(AppUtils.fromHtml(htmlDays));
            }
            jieqiItem.setOnClickListener(new JieqiClickListener(this, next, 4));
            jieqiView.addView(jieqiItem);

            jieqiItem = inflater.inflate(R.layout.view_jieqi_item, null);
            imgJieqi = jieqiItem.findViewById(R.id.imgJieqi);
            tv_name = jieqiItem.findViewById(R.id.tvName);
            tv_week = jieqiItem.findViewById(R.id.tvWeek);
            tv_jieqitime = jieqiItem.findViewById(R.id.tvTime);
            tv_days = jieqiItem.findViewById(R.id.tvDays);
            imgJieqi.setBackgroundResource(ShareTextBuilder.getJieqiIcon(nnjieqi.getName()));
            tv_name.setText("" + nnjieqi.getName());
            tv_week.setText("周" + nnjieqi.getSolar().getWeekInChinese());

            tv_jieqitime.setText("" + nnjieqi.getSolar().toYmdHms());
            betweendays = lunar.subtract(nnjieqi.getSolar());
            if (betweendays > 0) {
                tv_days.setText("已过" + Math.abs(betweendays) + "天");
            } else {
                String htmlDays = "还有<font  color=#d04040>" + Math.abs(betweendays) + "</font>天";
                tv_days.setText(AppUtils.fromHtml(htmlDays));
            }
            jieqiItem.setOnClickListener(new JieqiClickListener(this, nnjieqi, 5));
            jieqiView.addView(jieqiItem);

            jieqiItem = inflater.inflate(R.layout.view_jieqi_item, null);
            imgJieqi = jieqiItem.findViewById(R.id.imgJieqi);
            tv_name = jieqiItem.findViewById(R.id.tvName);
            tv_week = jieqiItem.findViewById(R.id.tvWeek);
            tv_jieqitime = jieqiItem.findViewById(R.id.tvTime);
            tv_days = jieqiItem.findViewById(R.id.tvDays);
            imgJieqi.setBackgroundResource(ShareTextBuilder.getJieqiIcon(nnnjieqi.getName()));
            tv_name.setText("" + nnnjieqi.getName());
            tv_week.setText("周" + nnnjieqi.getSolar().getWeekInChinese());

            tv_jieqitime.setText("" + nnnjieqi.getSolar().toYmdHms());
            // Only the shown count in the positive case differs from the other rows. The sign test
            // still uses this term's own difference.
            betweendays = lunar.subtract(nnnjieqi.getSolar());
            if (betweendays > 0) {
                // shows the day count of the term before this one
                tv_days.setText("已过" + Math.abs(lunar.subtract(nnjieqi.getSolar())) + "天");
            } else {
                String htmlDays = "还有<font  color=#d04040>" + Math.abs(betweendays) + "</font>天";
                tv_days.setText(AppUtils.fromHtml(htmlDays));
            }
            jieqiItem.setOnClickListener(new JieqiClickListener(this, nnnjieqi, 6));
            jieqiView.addView(jieqiItem);


        } else {


            // Today is a term day here, so the previous and next lookups start from yesterday and
            // tomorrow rather than from today's term date.
            prev = lunar.next(-1).getLunar().getPrevJieQi();
            next = lunar.next(1).getLunar().getNextJieQi();
            nnjieqi = next.getSolar().next(1).getLunar().getNextJieQi();
            nnnjieqi = nnjieqi.getSolar().next(1).getLunar().getNextJieQi();

            String jqName1 = prev.getName();
            String jqName2 = next.getName();
            String jqName3 = nnjieqi.getName();



            jieqiItem = inflater.inflate(R.layout.view_jieqi_item, null);
            imgJieqi = jieqiItem.findViewById(R.id.imgJieqi);
            tv_name = jieqiItem.findViewById(R.id.tvName);
            tv_week = jieqiItem.findViewById(R.id.tvWeek);
            tv_jieqitime = jieqiItem.findViewById(R.id.tvTime);
            tv_days = jieqiItem.findViewById(R.id.tvDays);
            imgJieqi.setBackgroundResource(ShareTextBuilder.getJieqiIcon(prev.getName()));
            tv_name.setText("" + prev.getName());
            tv_week.setText("周" + prev.getSolar().getWeekInChinese());

            tv_jieqitime.setText("" + prev.getSolar().toYmdHms());
            // The previous term is shown with a "已过" count only when it lies strictly before now.
            int betweendays = lunar.subtract(prev.getSolar());
            if (betweendays > 0) {
                tv_days.setText("已过" + Math.abs(betweendays) + "天");
            }
            jieqiItem.setOnClickListener(new JieqiClickListener(this, prev, 7));
            jieqiView.addView(jieqiItem);

            jieqiItem = inflater.inflate(R.layout.view_jieqi_item, null);
            imgJieqi = jieqiItem.findViewById(R.id.imgJieqi);
            tv_name = jieqiItem.findViewById(R.id.tvName);
            tv_week = jieqiItem.findViewById(R.id.tvWeek);
            tv_jieqitime = jieqiItem.findViewById(R.id.tvTime);
            tv_days = jieqiItem.findViewById(R.id.tvDays);
            // The middle row takes its icon and label from today's term name, e.g. "今天" followed
            // by the name.
            imgJieqi.setBackgroundResource(ShareTextBuilder.getJieqiIcon(jieqiName));
            tv_name.setText("今天" + jieqiName);
            tv_week.setText("周" + lunar.getWeekInChinese());

            tv_jieqitime.setText("" + timestr);
            tv_days.setVisibility(View.GONE);


            tv_name.setTextColor(ColorUtil.getColor(getContext(), R.color.theme_color_primary));
            tv_week.setTextColor(ColorUtil.getColor(getContext(), R.color.theme_color_primary));
            tv_jieqitime.setTextColor(ColorUtil.getColor(getContext(), R.color.theme_color_primary));
            tv_days.setTextColor(ColorUtil.getColor(getContext(), R.color.theme_color_primary));

            // This row has only the term name and no JieQi object, so it uses ClickHandler with
            // code 12 instead of JieqiClickListener.
            jieqiItem.setOnClickListener(new ClickHandler(12, this,jieqiName));
            jieqiView.addView(jieqiItem);

            jieqiItem = inflater.inflate(R.layout.view_jieqi_item, null);
            imgJieqi = jieqiItem.findViewById(R.id.imgJieqi);
            tv_name = jieqiItem.findViewById(R.id.tvName);
            tv_week = jieqiItem.findViewById(R.id.tvWeek);
            tv_jieqitime = jieqiItem.findViewById(R.id.tvTime);
            tv_days = jieqiItem.findViewById(R.id.tvDays);
            imgJieqi.setBackgroundResource(ShareTextBuilder.getJieqiIcon(next.getName()));
            tv_name.setText("" + next.getName());
            tv_week.setText("周" + next.getSolar().getWeekInChinese());

            tv_jieqitime.setText("" + next.getSolar().toYmdHms());
            // The next three rows repeat the same past-or-remaining day logic for each upcoming
            // term.
            betweendays = lunar.subtract(next.getSolar());
            if (betweendays > 0) {
                tv_days.setText("已过" + Math.abs(betweendays) + "天");
            } else {
                String htmlDays = "还有<font  color=#d04040>" + Math.abs(betweendays) + "</font>天";
                tv_days.setText(AppUtils.fromHtml(htmlDays));
            }
            jieqiItem.setOnClickListener(new JieqiClickListener(this, next, 0));
            jieqiView.addView(jieqiItem);

            jieqiItem = inflater.inflate(R.layout.view_jieqi_item, null);
            imgJieqi = jieqiItem.findViewById(R.id.imgJieqi);
            tv_name = jieqiItem.findViewById(R.id.tvName);
            tv_week = jieqiItem.findViewById(R.id.tvWeek);
            tv_jieqitime = jieqiItem.findViewById(R.id.tvTime);
            tv_days = jieqiItem.findViewById(R.id.tvDays);
            imgJieqi.setBackgroundResource(ShareTextBuilder.getJieqiIcon(nnjieqi.getName()));
            tv_name.setText("" + nnjieqi.getName());
            tv_week.setText("周" + nnjieqi.getSolar().getWeekInChinese());

            tv_jieqitime.setText("" + nnjieqi.getSolar().toYmdHms());
            betweendays = lunar.subtract(nnjieqi.getSolar());
            if (betweendays > 0) {
                tv_days.setText("已过" + Math.abs(betweendays) + "天");
            } else {
                String htmlDays = "还有<font  color=#d04040>" + Math.abs(betweendays) + "</font>天";
                tv_days.setText(AppUtils.fromHtml(htmlDays));
            }
            jieqiItem.setOnClickListener(new JieqiClickListener(this, nnjieqi, 1));
            jieqiView.addView(jieqiItem);

            jieqiItem = inflater.inflate(R.layout.view_jieqi_item, null);
            imgJieqi = jieqiItem.findViewById(R.id.imgJieqi);
            tv_name = jieqiItem.findViewById(R.id.tvName);
            tv_week = jieqiItem.findViewById(R.id.tvWeek);
            tv_jieqitime = jieqiItem.findViewById(R.id.tvTime);
            tv_days = jieqiItem.findViewById(R.id.tvDays);
            imgJieqi.setBackgroundResource(ShareTextBuilder.getJieqiIcon(nnnjieqi.getName()));
            tv_name.setText("" + nnnjieqi.getName());
            tv_week.setText("周" + nnnjieqi.getSolar().getWeekInChinese());

            tv_jieqitime.setText("" + nnnjieqi.getSolar().toYmdHms());
            betweendays = lunar.subtract(nnnjieqi.getSolar());
            if (betweendays > 0) {
                tv_days.setText("已过" + Math.abs(betweendays) + "天");
            } else {
                String htmlDays = "还有<font  color=#d04040>" + Math.abs(betweendays) + "</font>天";
                tv_days.setText(AppUtils.fromHtml(htmlDays));
            }
            jieqiItem.setOnClickListener(new JieqiClickListener(this, nnnjieqi, 2));
            jieqiView.addView(jieqiItem);
        }


    }
}
