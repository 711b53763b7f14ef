/*
 * Binds one row of a JiriAdapter list in one of three layouts, chosen by the constructor that
 * built the holder: events (birthdays, anniversaries, countdowns), lunar months with their solar
 * terms, or daily habits. Each constructor inflates its own layout and fills the same view fields
 * with different widgets, and viewType records which mapping applies. bind casts the adapter item
 * and the adapter's source fragment to the types that layout expects. A holder must therefore be
 * bound only to items of its own kind.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jolky.magicasakurax.widgets.TintTextView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.EventBean;
import com.galbetia.almanac.util.AppUtils;

import java.util.ArrayList;

import net.csdn.roundview.RoundImageView;
import net.csdn.roundview.RoundLinearLayout;

import app.almanac2.JiriAdapter;
import app.base.BaseListAdapter;
import app.base.BaseViewHolder;
import bazi.LunarMonth;
import bazi.SolarTerm2;
import app.camera.CommonHelpers;
import compat.ColorCompat;
import app.countdown.CountdownItem;

public final class ItemViewHolder3 extends BaseViewHolder {
    /**
     * These fields are shared slots whose widget class depends on the constructor. Casts in bind,
     * such as countText to TextView or to LinearLayout, hold only for the matching viewType.
     */
    public final View picView;
    public final TextView dateText;
    public final TextView contentText;
    public final TextView remarkText;
    public final TextView topTag;
    public final TextView birthText;
    public final View countText;
    public final View birthLayout;
    public final BaseListAdapter adapter;
    /**
     * Set to 0 for events, 1 for months and 2 for habits. bind sends any value other than 0 or 1
     * to the habit branch.
     */
    public final int viewType;


    /**
     * Event layout, viewType 0. birthLayout is the badge container, birthText carries its lunar or
     * solar label, and countText holds the day count.
     */
    public ItemViewHolder3(JiriAdapter adapter) {
        super(adapter, R.layout.view_event_item);
        this.viewType = 0;
        this.adapter =adapter;
        picView = itemView.findViewById(R.id.iv_pic);
        contentText = itemView.findViewById(R.id.tv_content);
        dateText = itemView.findViewById(R.id.tv_date);
        remarkText = itemView.findViewById(R.id.tv_remark);
        topTag = itemView.findViewById(R.id.stv_top);

        birthLayout = itemView.findViewById(R.id.llBirthtxt);
        birthText = itemView.findViewById(R.id.tvBirthtxt);
        countText = itemView.findViewById(R.id.tv_count);
    }

    /**
     * Month layout, viewType 1; the byte argument only selects this overload. contentText,
     * dateText and remarkText show the first solar date, the lunar month and the day count.
     * birthText, countText, picView and topTag hold the two solar-term lines, and birthLayout is
     * the container toggled for the second term.
     */
    public ItemViewHolder3(JiriAdapter adapter,byte b) {
        super(adapter, R.layout.list_item_guli);
        this.viewType = 1;

        this.adapter =adapter;
        LinearLayout fl = itemView.findViewById(R.id.left_layout);
        contentText = itemView.findViewById(R.id.tv_date);
        dateText = itemView.findViewById(R.id.tv_month);
        remarkText = itemView.findViewById(R.id.tv_days);


        LinearLayout fl2 = itemView.findViewById(R.id.right_layout);
        birthText = itemView.findViewById(R.id.tv_solar_term1);
        countText = itemView.findViewById(R.id.tv_time1);
        picView = itemView.findViewById(R.id.tv_solar_term2);
        topTag = itemView.findViewById(R.id.tv_time2);
        LinearLayout ll1 = itemView.findViewById(R.id.llRight01);
        birthLayout = itemView.findViewById(R.id.llRight02);

    }

    /**
     * Habit layout, viewType 2; the char argument only selects this overload. countText is a
     * LinearLayout whose background marks the signed state, and birthLayout is an ImageView shown
     * when today is signed.
     */
    public ItemViewHolder3(JiriAdapter adapter,char c) {
        super(adapter, R.layout.list_item_habit);
        this.viewType = 2;

        this.adapter =adapter;
        picView = itemView.findViewById(R.id.imgPic);
        contentText = itemView.findViewById(R.id.tvName);
        topTag = itemView.findViewById(R.id.tvCurdays);
        dateText = itemView.findViewById(R.id.tvCurdaysDes);
        remarkText = itemView.findViewById(R.id.tvText);

        birthText = itemView.findViewById(R.id.tvTimeType);
        countText = itemView.findViewById(R.id.llHabit);
        birthLayout = itemView.findViewById(R.id.imgSigned);
    }

    @Override
    public final void bind(int pos) {
        // Items are cast without checks. The adapter must hold EventBean, LunarMonth or
        // CountdownItem to match this viewType.
        switch(this.viewType){
            case 0:
                // 事件：生日、纪念日、倒数日
                JiriAdapter ad = (JiriAdapter)adapter;
                EventBean item = (EventBean)ad.items.get(pos);
                if (!TextUtils.isEmpty(item.getRemark())) {
                    remarkText.setVisibility(View.VISIBLE);
                    remarkText.setText(item.getRemark());
                } else {
                    remarkText.setVisibility(View.GONE);
                }
                String pic = item.getPhoto();
                if (!TextUtils.isEmpty(pic)) {
                    // For several comma-separated photos only the first is used, so a.jpg,b.jpg
                    // gives a.jpg. That name is appended to the event base URL from the fragment's
                    // eventResp.
                    if (pic.contains(",")) {
                        pic = pic.split(",")[0];
                    }
                }

                ((RoundLinearLayout)this.birthLayout).setVisibility(View.GONE);
                // Note type 1 is a birthday, 2 an anniversary counting days and 3 a countdown.
                // Other values skip the image, content, count and date updates.
                int type = item.getNotetype();
                EventListFragment f = (EventListFragment)ad.source;
                switch (type) {
                    case 1:
                        ((RoundLinearLayout)this.birthLayout).setVisibility(View.VISIBLE);
                        AppUtils.loadImage(f.eventResp.getEventUrl() + pic, (RoundImageView) this.picView, R.drawable.dc_event_birth);
                        int isLunar = item.getIsLunar();//1是农历 其他是公历
                        Context context = ad.context;
                        // isLunar 1 gives a black badge with the lunar label and the lunar
                        // birthday sentence. Any other value is treated as solar and gets a red
                        // badge. Both show the current birthday followed by the lunar date in
                        // parentheses.
                        if (isLunar == 1) {
                            ((RoundLinearLayout)this.birthLayout).setBackgroundColor(context.getResources().getColor(R.color.black));
                            birthText.setText("农历");
                            int count = item.getCount();
                            if (!TextUtils.isEmpty(item.getNoteinfo())) {
                                contentText.setText(item.getNoteinfo() + "的 " + item.getAge() + " 周岁农历生日");
                            } else {
                                contentText.setText("的 " + item.getAge() + " 周岁农历生日");
                            }

                            ((TextView) this.countText).setText(AppUtils.fromHtml("还有 <font color=\"red\">" +
                                    count + "</font> 天"));
                            this.dateText.setText(item.getCurBirthDay() + "(" + item.getEdateLunar() + ")");
                        } else {
                            ((RoundLinearLayout)this.birthLayout).setBackgroundColor(context.getResources().getColor(R.color.red));
                            birthText.setText("公历");
                            int count = item.getCount();
                            if (!TextUtils.isEmpty(item.getNoteinfo())) {
                                contentText.setText(item.getNoteinfo() + "的 " + item.getAge() + " 周岁生日");
                            } else {
                                contentText.setText("的 " + item.getAge() + " 周岁生日");
                            }
                            ((TextView) this.countText).setText(AppUtils.fromHtml("还有 <font color=\"red\">" +
                                    count + "</font> 天"));


                            this.dateText.setText(item.getCurBirthDay() + "(" + item.getEdateLunar() + ")");
                        }
                        break;
                    case 2:
                        AppUtils.loadImage(f.eventResp.getEventUrl() + pic, (RoundImageView) this.picView, R.drawable.mz_event_jlr);
                        if (!TextUtils.isEmpty(item.getNoteinfo())) {
                            // The anniversary title is wrapped in corner brackets, and countText
                            // reads 第 n 天 with n taken from getCount.
                            contentText.setText("「 " + item.getNoteinfo() + " 」");
                        } else {
                            contentText.setText("「  」");
                        }
                        ((TextView) this.countText).setText(AppUtils.fromHtml("第 <font color=\"red\">" +
                                item.getCount() + "</font> 天"));

                        this.dateText.setText(item.getEdate() + "(" + item.getEdateLunar() + ")");
                        break;
                    case 3:
                        AppUtils.loadImage(f.eventResp.getEventUrl() + pic, (RoundImageView) this.picView, R.drawable.mz_event_dsr);
                        int count = item.getCount();
                        // The sign of count decides the wording. A positive count reads 已过去 n 天.
                        // Zero or a negative count reads 还有 with the absolute value, so -5 shows
                        // 5.
                        if (count > 0) {
                            if (!TextUtils.isEmpty(item.getNoteinfo())) {
                                contentText.setText(item.getNoteinfo() + "");
                            } else {
                                contentText.setText("");
                            }

                            ((TextView) this.countText).setText(AppUtils.fromHtml(" 已过去 <font color=\"red\">" +
                                    count + "</font> 天"));
                        } else {
                            if (!TextUtils.isEmpty(item.getNoteinfo())) {
                                contentText.setText(item.getNoteinfo() + "");
                            } else {
                                contentText.setText("");
                            }

                            ((TextView) this.countText).setText(AppUtils.fromHtml(" 还有 <font color=\"red\">" +
                                    Math.abs(count) + "</font> 天"));
                        }
                        this.dateText.setText(item.getEdate() + "(" + item.getEdateLunar() + ")");
                        break;
                }
                // istop 1 shows the pinned tag; any other value hides it.
                if (item.getIstop() == 1) {
                    this.topTag.setVisibility(View.VISIBLE);
                } else {
                    this.topTag.setVisibility(View.GONE);
                }
                break;
            case 1:
                // 月份与节气
                JiriAdapter adapter = (JiriAdapter)this.adapter;
                LunarMonth bean = (LunarMonth)adapter.items.get(pos);
                this.contentText.setText(bean.solarDateOfFirstDay);
                this.dateText.setText(bean.lunarMonthDesc);
                CommonHelpers.appendIntAndSetText(new StringBuilder(), bean.dayCount, "天", this.remarkText);
                ArrayList angles = bean.solarTerms;
                // With two solar terms both lines are filled and the second container is shown.
                // With one term the second container is hidden. A null list, or any other size,
                // leaves the term views untouched.
                if(angles!= null) {

                    if (angles.size() == 2) {
                        this.birthLayout.setVisibility(View.VISIBLE);
                        SolarTerm2 term2 = (SolarTerm2) angles.get(0);
                        SolarTerm2 term22 = (SolarTerm2) angles.get(1);
                        this.birthText.setText(term2.lunarDate + "  " + term2.getTerm());
                        ((TextView) this.countText).setText(term2.solarDate);
                        ((TextView) this.picView).setText(term22.lunarDate + "  " + term22.getTerm());
                        this.topTag.setText(term22.solarDate);
                    } else if (angles.size() == 1) {
                        this.birthLayout.setVisibility(View.GONE);
                        SolarTerm2 term2 = (SolarTerm2) angles.get(0);
                        this.birthText.setText(term2.lunarDate + "  " + term2.getTerm());
                        ((TextView) this.countText).setText(term2.solarDate);
                    }

                }
                // The lunar month text turns red when it contains the YearDetailFragment's
                // currentMonth string and uses the hint color otherwise. adapter.source must be a
                // YearDetailFragment.
                boolean isToday = bean.lunarMonthDesc.contains(
                        ((YearDetailFragment)adapter.source).currentMonth);
                if (isToday) {
                    this.dateText.setTextColor(ColorCompat.getColor(adapter.context, R.color.red));
                } else {
                    this.dateText.setTextColor(ColorCompat.getColor(adapter.context, R.color.txthintcolor));
                }
                break;
            default://Habit
                JiriAdapter ad3 = (JiriAdapter) this.adapter;
                CountdownItem habitItem = (CountdownItem)ad3.items.get(pos);
                String mHname = habitItem.getHname();
                int mSignType = habitItem.getTimeType();
                this.birthText.setVisibility(View.VISIBLE);
                String mStartTxt = "";
                // timeType 0 to 6 maps to a time-of-day label, from any time through after waking,
                // morning, noon, midday and evening to before sleep. Other values give an empty
                // label.
                if (mSignType == 0) {
                    mStartTxt = "任意时间";
                } else if (mSignType == 1) {
                    mStartTxt = "起床之后";
                } else if (mSignType == 2) {
                    mStartTxt = "晨间习惯";
                } else if (mSignType == 3) {
                    mStartTxt = "中午时分";
                } else if (mSignType == 4) {
                    mStartTxt = "午间习惯";
                } else if (mSignType == 5) {
                    mStartTxt = "晚间习惯";
                } else if (mSignType == 6) {
                    mStartTxt = "睡觉之前";
                }
                this.birthText.setText(mStartTxt + "");
                this.contentText.setText(habitItem.getHname() + "");
                // The sign window shows start-end only when both times are non-empty; otherwise it
                // falls back to the full day 00:00-23:59.
                if (!TextUtils.isEmpty(habitItem.getSignStartTime()) && !TextUtils.isEmpty(habitItem.getSignEndTime())) {
                    remarkText.setVisibility(View.VISIBLE);
                    remarkText.setText(habitItem.getSignStartTime() + "-" + habitItem.getSignEndTime());
                } else {
                    remarkText.setVisibility(View.VISIBLE);
                    remarkText.setText("00:00-23:59");
                }

                // A non-empty pic is resolved to a drawable id by name. With no pic, the name 早睡打卡
                // gets the second icon and every other name gets the first.
                if (!TextUtils.isEmpty(habitItem.getPic())) {
                    ((RoundImageView)this.picView).setBackgroundResource(AppUtils.getDrawableId(ad3.context,habitItem.getPic()));
                } else if(mHname.equals("早起打卡")) { //图片为空
                    ((RoundImageView) this.picView).setBackgroundResource(R.drawable.ic_habit_001);
                } else if(mHname.equals("早睡打卡")) {
                    ((RoundImageView) this.picView).setBackgroundResource(R.drawable.ic_habit_002);
                } else {
                    ((RoundImageView) this.picView).setBackgroundResource(R.drawable.ic_habit_001);
                }

                this.contentText.setText(habitItem.getHname());
                // These lines set the unsigned look: white row, hidden progress texts and check
                // mark, hint-colored label. The today check below may override it, so a holder
                // that earlier showed a signed habit does not keep that look.
                String mSignDay = habitItem.getSignDate();
                ((LinearLayout)this.countText).setBackgroundColor(ColorCompat.getColor(ad3.context, R.color.white));
                this.dateText.setVisibility(View.INVISIBLE);
                this.topTag.setVisibility(View.INVISIBLE);
                ((ImageView)this.birthLayout).setVisibility(View.GONE);
                this.birthText.setTextColor(ColorCompat.getColor(ad3.context, R.color.txthintcolor));

                // A habit counts as signed today when signDate, split by commas below, contains
                // HabitListFragment.today as a substring. The row then gets the gradient, white
                // label and check mark.
                if (!TextUtils.isEmpty(mSignDay) && mSignDay.contains(((HabitListFragment)ad3.source).today)) {
                    ((LinearLayout)this.countText).setBackgroundResource(R.drawable.bg_background_gradient);
                    this.dateText.setVisibility(View.VISIBLE);
                    this.topTag.setVisibility(View.VISIBLE);
                    ((ImageView)this.birthLayout).setVisibility(View.VISIBLE);
                    this.birthText.setTextColor(ColorCompat.getColor(ad3.context, R.color.white));
                    String[] mArraySignDay = mSignDay.split(",");
                    if (mArraySignDay != null && mArraySignDay.length > 0) {
                        // isAlertType picks the progress text. 1 shows the streak in days, while 2
                        // and 3 show finished over total for the week or the month. Other values
                        // leave both texts unchanged.
                        int isAlertType = habitItem.getIsAlertType();
                        if(isAlertType == 1) {
                            this.dateText.setText("连续打卡");
                            this.topTag.setText(habitItem.getCurDays() + "天");
                        } else if (isAlertType == 2) {
                            this.dateText.setText("本周打卡：");
                            this.topTag.setText(habitItem.getFinishedNum() + "/" + habitItem.getTotalNum());
                        } else if (isAlertType == 3) {
                            this.dateText.setText("本月打卡：");
                            this.topTag.setText(habitItem.getFinishedNum() + "/" + habitItem.getTotalNum());
                        }
                    }
                }

                break;
        }
    }
}
