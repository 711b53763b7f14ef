/*
 * Binds one saved record row, with a name, sex and birthday, in a side-bar-sorted list. Every row
 * gets its name, raw birthday, operate time, sex icon and delete or open click handlers. When the
 * side bar is visible, the first row of each section also shows its letter. When the birthday
 * splits into at least four numeric parts, the row also fills the four gan-zhi pillars from the
 * lunar-java EightChar, the year na-yin, age and zodiac, a day-gan value and a xi-yong value.
 * Those last two are coloured through the fragment's wuxingColors map.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespSmRecode;
import com.galbetia.almanac.util.AppUtils;

import androidx.transition.h0_2;
import app.base.BaseViewHolder;
import com.bumptech.glide.ZodiacLookup;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import compat.ColorCompat;
import net.csdn.roundview.RoundLinearLayout;

public final class SmRecodeViewHolder extends BaseViewHolder {

    public final SortedRecordAdapter adapter;

    /**
     * Section header letter, shown only on the first row of its section while the side bar is
     * visible.
     */
    public final TextView letterView;
    public final ImageView headImage;
    public final TextView createTimeText;
    public final TextView nameText;
    public final ImageView sexImage;
    public final TextView zodiacText;
    public final TextView birthdayText;
    public final LinearLayout itemLayout;
    public final LinearLayout ganZhiLayout;
    public final TextView yearGanText;
    public final TextView yearZhiText;
    public final TextView monthGanText;
    public final TextView monthZhiText;
    public final TextView dayGanText;
    public final TextView dayZhiText;
    public final TextView timeGanText;
    public final TextView timeZhiText;
    public final ImageView deleteImage;
    /**
     * Holds the na-yin, ming-ge and xi-yong texts; it is visible only when the birthday yields a
     * chart.
     */
    public final RoundLinearLayout detailLayout;
    public final TextView nayinText;
    public final TextView mingGeText;
    public final TextView xiYongText;

    public SmRecodeViewHolder(final SortedRecordAdapter adapter) {
        super(adapter, R.layout.list_item_baziname);

        this.adapter = adapter;

        this.letterView = itemView.findViewById(R.id.letter);

        final RelativeLayout rlItem = itemView.findViewById(R.id.rlItem);

        this.itemLayout = itemView.findViewById(R.id.llItem);
        this.detailLayout = itemView.findViewById(R.id.llItem2);

        this.headImage = itemView.findViewById(R.id.img_head);
        this.createTimeText = itemView.findViewById(R.id.tv_createTime);
        this.nameText = itemView.findViewById(R.id.tv_name);
        this.sexImage = itemView.findViewById(R.id.img_sex);
        this.zodiacText = itemView.findViewById(R.id.tvSui);
        this.birthdayText = itemView.findViewById(R.id.tv_birthday);
        final TextView beizhuText = itemView.findViewById(R.id.tv_beizhu);

        this.ganZhiLayout = itemView.findViewById(R.id.llGanZhi);
        this.yearGanText = itemView.findViewById(R.id.tvYearGan);
        this.yearZhiText = itemView.findViewById(R.id.tvYearZhi);
        this.monthGanText = itemView.findViewById(R.id.tvMonthGan);
        this.monthZhiText = itemView.findViewById(R.id.tvMonthZhi);
        this.dayGanText = itemView.findViewById(R.id.tvDayGan);
        this.dayZhiText = itemView.findViewById(R.id.tvDayZhi);
        this.timeGanText = itemView.findViewById(R.id.tvTimeGan);
        this.timeZhiText = itemView.findViewById(R.id.tvTimeZhi);

        this.deleteImage = itemView.findViewById(R.id.img_delete);

        this.nayinText = itemView.findViewById(R.id.tvNianNayin);
        this.mingGeText = itemView.findViewById(R.id.tvMingge);
        this.xiYongText = itemView.findViewById(R.id.tvXiyong);
    }

    @Override
    public final void bindView(final int rawPosition) {

        final SortedRecordAdapter adapter = this.adapter;

        final RespSmRecode.SmRecode item = (RespSmRecode.SmRecode) adapter.items.get(rawPosition);

        final int position = rawPosition;

        // With the side bar hidden, no row shows a letter. For example, with section A starting at
        // 0 and B at 3, rows 0 and 3 show "A" and "B" and rows 1 and 2 hide the letter.
        if (adapter.userFragment.sideBar.getVisibility() == View.VISIBLE) {

            // 根据position获取分类的首字母的Char ascii值
            int section = adapter.getSectionForPosition(position);

            // 如果当前位置等于该分类首字母的Char的位置，则认为是第一次出现
            if (position == adapter.getPositionForSection(section)) {
                letterView.setVisibility(View.VISIBLE);
                letterView.setText(item.getSortLetters());
            }
            else {
                letterView.setVisibility(View.GONE);
            }
        }
        else {
            letterView.setVisibility(View.GONE);
        }

        String tmBirthday = item.getBirthday();

        // The gan-zhi and detail blocks are filled only for a birthday that splits into at least
        // four parts. Otherwise they are hidden and the age text and head image are cleared.
        ganZhiLayout.setVisibility(View.GONE);
        detailLayout.setVisibility(View.GONE);
        zodiacText.setText("");
        headImage.setBackgroundResource(0);
        // A null or empty birthday leaves the reset state above: chart blocks hidden, age text
        // empty, no head image.
        if (!TextUtils.isEmpty(tmBirthday)) {

            // The split parts are taken in order as year, month, day, hour and an optional fifth
            // value.
            final String[] tmArray = AppUtils.splitBirthday(tmBirthday);

            String[] gongliYmdHun = null;

            // Five or more parts are used as they are. Exactly four, such as
            // ["1990","5","12","8"], get "0" added as the fifth. Fewer than four leave the chart
            // hidden.
            if (tmArray.length > 4) {

                gongliYmdHun = tmArray;
            }
            else if (tmArray.length > 3) {

                gongliYmdHun = new String[5];

                gongliYmdHun[0] = tmArray[0];
                gongliYmdHun[1] = tmArray[1];
                gongliYmdHun[2] = tmArray[2];
                gongliYmdHun[3] = tmArray[3];
                gongliYmdHun[4] = "0";
            }

            if (gongliYmdHun != null) {

                ganZhiLayout.setVisibility(View.VISIBLE);
                detailLayout.setVisibility(View.VISIBLE);

                // The first four parts must be decimal integers, since parseInt throws otherwise;
                // the fifth part is only passed on to h0_2.J.
                final int year = Integer.parseInt(gongliYmdHun[0]);
                final int month = Integer.parseInt(gongliYmdHun[1]);
                final int day = Integer.parseInt(gongliYmdHun[2]);
                final int hour = Integer.parseInt(gongliYmdHun[3]);

                // Minute and second are fixed at 0, so the time pillar depends only on the hour.
                final Solar lc = new Solar(year, month, day, hour, 0, 0);
                final Lunar lu_nar = lc.getLunar();
                final EightChar cc = lu_nar.getEightChar();
                final String atYearSky = cc.getYearGan();
                final String atYearEarth = cc.getYearZhi();
                final String atMonthSky = cc.getMonthGan();
                final String atMonthEarth = cc.getMonthZhi();
                final String atDaySky = cc.getDayGan();
                final String atDayEarth = cc.getDayZhi();
                final String atTimeSky = cc.getTimeGan();
                final String atTimeEarth = cc.getTimeZhi();

                // For a birth year of 1990 this shows "1990年生 " followed by the year na-yin and a
                // Chinese comma.
                nayinText.setText(lc.getYear() + "年生 " + cc.getYearNaYin() + "，");

                final String birthday_ymd = lc.toYmd();
                final String sx = lu_nar.getYearShengXiaoExact();
                // The age text is computed from the solar birthday in year-month-day form up to
                // today.
                final String sui = AppUtils.getAgeText(birthday_ymd, AppUtils.getToday());
                zodiacText.setText(sui + "，属" + sx);
                // The head image is whatever resource the zodiac sign maps to; it is cleared above
                // for rows without a chart.
                headImage.setBackgroundResource(ZodiacLookup.altIcon(sx));

                final String dayganzhi = cc.getDayGan();

                final String dayGanWuxing = h0_2.E(dayganzhi);
                // Ming-ge text is the day gan followed by the string returned for it; that same
                // string is the key into wuxingColors.
                mingGeText.setText(dayganzhi.concat(dayGanWuxing));

                // When the map has no entry for the key, the text colour is left unchanged.
                final Integer wuxingColorId = (Integer) adapter.userFragment.wuxingColors.get(dayGanWuxing);

                if (wuxingColorId != null) {
                    mingGeText.setTextColor(
                            ColorCompat.getColor(adapter.context2, wuxingColorId)
                    );
                }

                // The four pillars are written in year, month, day, time order, each as a gan view
                // and a zhi view.
                this.bindGanZhi(yearGanText, yearZhiText, atYearSky, atYearEarth);

                this.bindGanZhi(monthGanText, monthZhiText, atMonthSky, atMonthEarth);

                this.bindGanZhi(dayGanText, dayZhiText, atDaySky, atDayEarth);

                this.bindGanZhi(timeGanText, timeZhiText, atTimeSky, atTimeEarth);

                // Only the first element of the returned array is used. It is shown as xi-yong and
                // is also looked up in wuxingColors.
                String yongshen = h0_2.J(
                        gongliYmdHun[0], gongliYmdHun[1], gongliYmdHun[2], gongliYmdHun[3],
                        gongliYmdHun[4]
                )[0];

                xiYongText.setText(yongshen);

                final Integer yongshenColorId = (Integer) adapter.userFragment.wuxingColors.get(yongshen);

                if (yongshenColorId != null) {
                    xiYongText.setTextColor(
                            ColorCompat.getColor(adapter.context2, yongshenColorId)
                    );
                }
            }
        }

        // A null or empty name shows as "未命名".
        String name = TextUtils.isEmpty(item.getName()) ? "未命名" : item.getName();
        nameText.setText(name);

        // The raw birthday string is shown even when it could not be split into a chart.
        birthdayText.setText("公历:" + item.getBirthday());

        createTimeText.setText("测算时间：" + item.getOperateTime());

        final int sexResId;

        final String sex = item.getSex();

        // Only an exact "男" gets the male icon; any other value, including null, gets the female
        // icon.
        if ("男".equals(sex)) {

            sexResId = R.drawable.mg_sexman;
        }
        else {

            sexResId = R.drawable.mg_sexwomen;
        }

        sexImage.setBackgroundResource(sexResId);

        // New listeners are made on every bind, capturing this row's item, with action 0 for
        // delete and 1 for the row itself.
        deleteImage.setOnClickListener(new RecordActionClickListener(this, item, 0));

        itemLayout.setOnClickListener(new RecordActionClickListener(this, item, 1));
    }


    /**
     * Writes one pillar only when both gan and zhi are non-empty; otherwise both views keep their
     * previous text and colour. The gan and zhi colours come from two separate h0_2 lookups that
     * use the fragment's activity.
     */
    public final void bindGanZhi(
            final TextView ganTextView, final TextView zhiTextView,
            final String ganText, final String zhiText
    ) {

        if (!TextUtils.isEmpty(ganText) && !TextUtils.isEmpty(zhiText)) {

            ganTextView.setText(ganText);
            zhiTextView.setText(zhiText);

            final SortedRecordAdapter adapter = this.adapter;

            ganTextView.setTextColor(
                    h0_2.y(
                            adapter.userFragment.getActivity(), ganText
                    )
            );

            zhiTextView.setTextColor(
                    h0_2.o(
                            adapter.userFragment.getActivity(), zhiText
                    )
            );
        }
    }
}
