/*
 * Shows one day of a Chinese almanac (lunar date, festivals, stems and branches, auspicious and
 * inauspicious items) in a lazily loaded fragment, and lets the user step through days or pick a
 * date. initView looks up the views and wires their listeners. Each time the fragment becomes
 * visible, onVisibleChanged resets the hour and minute to now, calls showDate for selectedDate,
 * and requests two ad lists while no entries are held. showDate splits the date string and fills
 * the title, then hands off to showLunarInfo, which builds a Solar and Lunar for the stored date
 * and time and fills every almanac view. Navigation in onClick and the date picker change
 * selectedDate and call showDate again, so one render path serves every date change.
 */
package com.galbetia.wnl.astrology.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.AdModuleFragment;
import app.api.WnlApi;
import app.base.LazyFragment;
import app.calendar.CalendarUtils;
import app.almanac2.ClickHandler;
import theme.ColorUtil;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintImageView;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintRelativeLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.jolky.magicasakurax.widgets.TintView;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Fu;
import com.nlf.calendar.JieQi;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarTime;
import com.nlf.calendar.ShuJiu;
import com.nlf.calendar.Solar;
import com.nlf.calendar.Tao;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.EventBean;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppDataStore;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.DateUtils;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.wnl.widget.DragFloatActionButton;
import com.galbetia.wnl.widget.MyGridView;
import app.compat2.CompatUtils;
import app.ui4.ActionDialog;
import app.ui4.TimePickerDialog;
import event.TextHolder;
import app.calendar.notify.CalendarNotifier;
import compat.ColorCompat;
import compat.DrawableResolver;
import settings.AppSettings;
import app.ui2.TextFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Listens for clicks on the navigation, share, person, more and date-title views that initView
 * registers it on; other views get their own listener objects, which receive this fragment.
 */
public class DayCalendarFragment extends LazyFragment implements View.OnClickListener {
    /**
     * Year, month and day strings are set only by showDate from the split date. They stay null
     * until the first call, and onClick checks year for that case before opening the picker.
     */
    public String year;
    public String month;
    public String day;
    /**
     * The hour as text, taken from selectedHour on each showDate; the date-title click parses it
     * back as the picker's starting hour.
     */
    public String hourText;
    /**
     * Rebuilt only as the last step of showLunarInfo's try block, so a failed render leaves the
     * previous day's text in place.
     */
    public String shareText = "";
    public TextView personButton;
    public TextView person2Button;
    public TintTextView qianButton;
    public ImageView shareImage;
    public TintImageView nextDayImage;
    public SwipeRefreshLayout refreshLayout;
    public TextView todayButton;
    public TintTextView dateTitleText;
    public ImageView closeImage;
    public TintView statusView;
    /**
     * Read once in initView; when false, the status bar view and close image are hidden and the
     * close image gets no listener.
     */
    public boolean showStatusBar = true;
    public TextView foText, daoText;
    public TextView yiText, jiText;
    public LinearLayout foLayout, daoLayout;
    public LinearLayout festivalLayout; //节日
    public TintTextView foLiButton, daoLiButton;
    public TextView jxzrText, wuXingText, huangdaoText;
    public LinearLayout huangdaoLayout, caiXiLayout;
    public LinearLayout xiuLayout;
    public TextView xiuText;
    public LinearLayout pengZuLayout, liuYaoLayout;
    public TextView pengZuText, liuYaoText;
    public LinearLayout jixiongLayout;
    public TintTextView nongliTopText, ganZhiText, weekText, jieQiText;
    public TintTextView adTextView, dlText;
    public LinearLayout zhiXingLayout, heLayout, chongLayout, foDaoLayout;
    public TextView xiText, caiText, fuText, yangText; //财喜福 神位
    public TextView hdjnText, suiCiText;
    public TintTextView jiriText, huangdaoTitleText;
    public LinearLayout xiongShaLayout, taiShenLayout, scLayout;
    public TextView naYinText, taiShenText, xiongShaText, heText, chongText;
    public LinearLayout naYinLayout, eventLayout, luoPanLayout;
    public MyGridView toolGrid;
    public TintTextView setModuleButton;
    public TintButton shareButton, goodButton;
    public LinearLayout moreLayout, lunarDetailLayout, yiLayout, jiLayout;
    public LinearLayout jiShenLayout;
    public TextView jiShenText;
    public DragFloatActionButton floatButton;
    public TintTextView moreButton;
    public ToolGridAdapter gridAdapter;
    public RespAd adInfo;
    /**
     * onVisibleChanged requests ad lists only while this is null or empty, and onAdError hides the
     * tool grid only in that same state.
     */
    public ArrayList eventList;
    public TintLinearLayout contentLayout, nongliLayout, dlLayout;
    public TintImageView prevDayImage;
    /**
     * The date currently shown, as "yyyy-MM-dd" text, starting at today. Every navigation path
     * writes it before calling showDate, and showLunarInfo writes it again.
     */
    public String selectedDate;
    /**
     * Set to the current hour and minute each time the fragment becomes visible, and passed into
     * the Solar constructor so the current double-hour can be highlighted.
     */
    public int selectedHour;
    public int selectedMinute;
    public boolean hasLoaded;
    public final String colorRed;
    /**
     * Pattern used to build the lunar date key for the event lookup, e.g. lunar year 2024, month
     * 4, day 5 gives "2024-04-05".
     */
    public final String dateFormat;

    /**
     * Starts on today's date and fixes the red color text and the zero-padded date pattern used
     * later.
     */
    public DayCalendarFragment() {
        Pattern.compile("^(\\d{2})(\\d{2})([\\s\\*])(.+)$");
        selectedDate = AppUtils.getTodayDate();
        colorRed = "#d04040";
        dateFormat = "%04d-%02d-%02d";
    }

    /**
     * Does work only when the fragment turns visible. Hour and minute are refreshed first because
     * showDate reads them through showLunarInfo.
     */
    @Override
    public final void onVisibleChanged(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            selectedHour = AppUtils.getCurrentHour();
            selectedMinute = AppUtils.getCurrentMinute();
            showDate(selectedDate);
            // Ads are requested only while no entries are held. Each of the two requests picks its
            // own code depending on shouldShowWarning, and the first result goes to MultiCallback2
            // kind 1 and the second to SecondAdCallback.
            if (eventList == null || eventList.size() <= 0) {
                String scode = "wnl_wnlad";
                if (TimeAndVipUtil.shouldShowWarning()) {
                    scode = "wnlad_zysm";
                }
                WnlApi.getInstance().getAdvertList(scode, new MultiCallback2(1, this));
                String scode1 = "wnl_wnlad2";
                if (TimeAndVipUtil.shouldShowWarning()) {
                    scode1 = "wnlad2_zysm";
                }
                WnlApi.getInstance().getAdvertList(scode1, new SecondAdCallback(this));
            }
            // The null check covers a call that arrives before initView has looked up the layout;
            // visibility follows the same shouldShowWarning switch used for the other optional
            // sections.
            if (luoPanLayout != null) {
                if (TimeAndVipUtil.shouldShowWarning()) {
                    luoPanLayout.setVisibility(View.VISIBLE);
                } else {
                    luoPanLayout.setVisibility(View.GONE);
                }
            }
            // Runs on every show, so the calendar notification is updated even when the date did
            // not change.
            CalendarNotifier.refreshNotification(getContext());
        }
    }

    /**
     * Accepts a "yyyy-MM-dd" string. It returns without doing anything for an empty date, a
     * finishing activity, or fewer than three dash-separated parts, and otherwise always ends by
     * calling showLunarInfo.
     */
    public final void showDate(String date) {
        if (TextUtils.isEmpty(date) || activity.isFinishing())
            return;
        String[] dts = date.split("-");
        if (dts == null || dts.length <= 2)
            return;
        // The date is broadcast on the default EventBus before any view changes, so subscribers
        // hear of it even if rendering fails later.
        org.greenrobot.eventbus.EventBus.getDefault().post(new TextHolder(date));
        year = dts[0];
        month = dts[1];
        day = dts[2];
        // A later picker open reads this hour text, so it must match selectedHour at the moment of
        // rendering.
        hourText = String.valueOf(selectedHour);
        if (dateTitleText != null) {
            // 黄帝纪年：公元年加 2697，逐位转为中文数字并加上位名
            int hdYear = Integer.parseInt(year) + 2697;
            String[] units = {"万", "千", "百", "十", "年"};
            StringBuffer hdBuffer = new StringBuffer("");
            char[] digits = String.valueOf(hdYear).toCharArray();
            // Units are right-aligned to the digit count, so the last digit always takes 年. For
            // example, 2024 + 2697 = 4721 has four digits, so the offset is 1 and the units run 千,
            // 百, 十, 年, giving 四千七百二十一年.
            int offset = 5 - digits.length;
            for (int i = 0; i < digits.length; i++) {
                String digit;
                switch (String.valueOf(digits[i])) {
                    case "1":
                        digit = "一";
                        break;
                    case "2":
                        digit = "二";
                        break;
                    case "3":
                        digit = "三";
                        break;
                    case "4":
                        digit = "四";
                        break;
                    case "5":
                        digit = "五";
                        break;
                    case "6":
                        digit = "六";
                        break;
                    case "7":
                        digit = "七";
                        break;
                    case "8":
                        digit = "八";
                        break;
                    case "9":
                        digit = "九";
                        break;
                    case "10":
                        digit = "十";
                        break;
                    case "11":
                        digit = "十一";
                        break;
                    case "12":
                        digit = "十二";
                        break;
                    default:
                        digit = "";
                        break;
                }
                if (digit.isEmpty() && i < digits.length - 1) { // a 0 names no unit; 零 stands for it before a later digit
                    // A 零 is added only if some nonzero digit follows and no 零 was just added. For
                    // 2010 the year is 4707: at the tens digit, 4707 % 10 = 7, so 零 is added,
                    // giving 四千七百零七年. For 2003 the year is 4700: 4700 % 10 = 0, so nothing is
                    // added, giving 四千七百年.
                    if (hdYear % (int) Math.pow(10, digits.length - 1 - i) != 0 && !hdBuffer.toString().endsWith("零")) hdBuffer.append("零");
                    continue;
                }
                // When the last digit is 0, the lookup gives an empty digit but the branch above
                // is skipped, so only 年 is appended; 4720 becomes 四千七百二十年.
                hdBuffer.append(digit + units[offset + i]);
            }
            hdjnText.setText(hdBuffer.toString());
            dateTitleText.setText(year + "年" + month + "月" + day + "日");
        }

        showLunarInfo(date);
    }

    /**
     * Stores the date, then renders everything derived from one Lunar value. The Solar uses the
     * date plus selectedHour and selectedMinute, so the current double-hour depends on
     * onVisibleChanged having set them.
     */
    public final void showLunarInfo(String date) {
        this.selectedDate = date;
        String today = AppUtils.getTodayDate();
        if (todayButton != null)
            todayButton.setVisibility(selectedDate.equals(today) ? View.GONE : View.VISIBLE);
        String[] dts = this.selectedDate.split("-");
        // Parses the three parts with no check of its own; showDate has already required at least
        // three parts. A non-numeric part throws here, outside the try block below.
        Solar calendar = new Solar(Integer.parseInt(dts[0]), Integer.parseInt(dts[1]), Integer.parseInt(dts[2]), this.selectedHour, this.selectedMinute, 0);
        final Lunar lunar = calendar.getLunar();

        // Any exception from here on is only printed. Views set before the failing step keep the
        // new day's values and later views keep the old ones.
        try {
            // 佛历
            foText.setText(lunar.getFoto().toString());
            // 道历
            Tao taoInfo = lunar.getTao();
            daoText.setText(taoInfo.toString());
            // 农历月日
            nongliTopText.setText(lunar.getMonthInChinese() + "月" + lunar.getDayInChinese());

            // 时辰
            LunarTime ti = lunar.getTime();

            // Rebuilds the double-hour strip from scratch on each call. Each entry is a
            // one-em-wide TextView, so its text wraps to about one character per line.
            List<LunarTime> list = lunar.getTimes();
            if (list != null && list.size() > 0) {
                scLayout.removeAllViews();
                int color = ColorCompat.getThemedColor(getContext(), R.color.txtcolor);
                int greenColor = ColorCompat.getThemedColor(getContext(), R.color.txtscolor);
                FragmentActivity fc = getActivity();
                String ganzhi = ti.getGanZhi();
                for (LunarTime info : list) {
                    LinearLayout cLayout = new LinearLayout(fc);
                    cLayout.setPadding(10, 0, 10, 0);
                    TextView cView = new TextView(fc);
                    cView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    cView.setEms(1);
                    String gz = info.getGanZhi();
                    String jx = info.getTianShenLuck();
                    // The luck text is shown in a red font tag when it contains 凶 and in a green
                    // one otherwise. An entry missing either text is left empty but is still added
                    // to the strip.
                    if (!TextUtils.isEmpty(gz) && !TextUtils.isEmpty(jx)) {
                        StringBuilder htmlText = new StringBuilder();
                        htmlText.append(gz);
                        if (jx.contains("凶")) {
                            htmlText.append("<font color=\"0xd04040\">");
                            htmlText.append(jx);
                            htmlText.append("</font>");
                        } else {
                            htmlText.append("<font color=\"0x417505\">");
                            htmlText.append(jx);
                            htmlText.append("</font>");
                        }
                        cView.setText(AppUtils.formatHtml(htmlText.toString()));
                    }
                    cView.setTextColor(color);
                    cView.setGravity(Gravity.CENTER_HORIZONTAL);
                    // An entry whose stem-branch contains the ganzhi of the current double-hour is
                    // drawn in the txtscolor theme color; every other entry uses txtcolor.
                    if (!TextUtils.isEmpty(gz) && gz.contains(ganzhi))
                        cView.setTextColor(greenColor);
                    else
                        cView.setTextColor(color);
                    cLayout.addView(cView);
                    scLayout.addView(cLayout);
                }
                // Replaces the fragment listener set in initView for this view with a handler of
                // kind 17, which receives today's date rather than the selected one.
                scLayout.setOnClickListener(new ClickHandler(17, this, today));
            }

            // eventLayout
            ArrayList<String> festivals = CalendarUtils.getLunarFestivals(lunar);
            ArrayList<String> sfestivals = CalendarUtils.getFestivals(calendar);
            ArrayList<String> otherFestivals = CalendarUtils.getOtherFestivals(calendar);
            // Looks up stored events by both the solar date and a lunar-date key. Math.abs strips
            // any minus sign from the lunar month so the key always has a plain two-digit month.
            ArrayList<EventBean> gbList = AppDataStore.getEventsForDates(selectedDate, String.format(dateFormat, lunar.getYear(), Math.abs(lunar.getMonth()), lunar.getDay()));
            // Hidden first; it is only repopulated through setEventDatasView when there is at
            // least one event, each first adjusted to the selected date.
            eventLayout.setVisibility(View.GONE);
            if (gbList.size() > 0) {
                ArrayList<EventBean> events = new ArrayList<EventBean>();
                for (EventBean b : gbList)
                    events.add(DateUtils.getNewEventBean(b, selectedDate));
                DateUtils.setEventDatasView(attachedActivity(), eventLayout, events);
            }
            // The layout is cleared and hidden on every call, and each group below makes it
            // visible again only if the group has entries. Chips are added in this order: lunar
            // festivals, solar festivals, other festivals, then at most one Fu or ShuJiu entry.
            // The last argument of ToolClickListener2 tells the groups apart (0, 2, 3, 4, 5).
            festivalLayout.setVisibility(View.GONE);
            festivalLayout.removeAllViews();
            if (festivals.size() > 0) {
                festivalLayout.setVisibility(View.VISIBLE);
                for (final String f : festivals) {
                    View vItem = inflater.inflate(R.layout.view_jieri, festivalLayout, false);
                    TextView fText = vItem.findViewById(R.id.tv_jieri);
                    fText.setText("" + f);
                    fText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    fText.setTextColor(ColorCompat.getThemedColor(getContext(), R.color.jr_app_LFestival));
                    fText.setOnClickListener(new ToolClickListener2(this, f, 0));
                    festivalLayout.addView(vItem);
                }
            }
            if (sfestivals.size() > 0) {
                festivalLayout.setVisibility(View.VISIBLE);
                for (final String f : sfestivals) {
                    View vItem = inflater.inflate(R.layout.view_jieri, festivalLayout, false);
                    TextView fText = vItem.findViewById(R.id.tv_jieri);
                    fText.setText("" + f);
                    fText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    fText.setTextColor(ColorCompat.getThemedColor(getContext(), R.color.jr_app_SFestival));
                    fText.setOnClickListener(new ToolClickListener2(this, f, 2));
                    festivalLayout.addView(vItem);
                }
            }

            if (otherFestivals.size() > 0) {
                festivalLayout.setVisibility(View.VISIBLE);
                for (final String f : otherFestivals) {
                    View vItem = inflater.inflate(R.layout.view_jieri, festivalLayout, false);
                    TextView fText = vItem.findViewById(R.id.tv_jieri);
                    fText.setText("" + f);
                    fText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    fText.setTextColor(ColorCompat.getThemedColor(getContext(), R.color.jr_app_SFestival));
                    fText.setOnClickListener(new ToolClickListener2(this, f, 3));
                    festivalLayout.addView(vItem);
                }
            }

            // At most one chip comes from this block: when both a Fu and a ShuJiu period apply,
            // only the Fu one is shown. The click listener receives the short name, while the chip
            // shows the full string.
            Fu fu = lunar.getFu();
            ShuJiu sj = lunar.getShuJiu();
            if (fu != null || sj != null) {
                festivalLayout.setVisibility(View.VISIBLE);
                if (fu != null) {
                    String f = fu.getName();
                    View vItem = inflater.inflate(R.layout.view_jieri, festivalLayout, false);
                    TextView fText = vItem.findViewById(R.id.tv_jieri);
                    fText.setText(fu.toFullString());
                    fText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    fText.setTextColor(ColorCompat.getThemedColor(getContext(), R.color.jr_app_LFestival));
                    fText.setOnClickListener(new ToolClickListener2(this, f, 4));
                    festivalLayout.addView(vItem);
                } else if (sj != null) {
                    String f = sj.getName();
                    View vItem = inflater.inflate(R.layout.view_jieri, festivalLayout, false);
                    TextView fText = vItem.findViewById(R.id.tv_jieri);
                    fText.setText(sj.toFullString());
                    fText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    fText.setTextColor(ColorCompat.getThemedColor(getContext(), R.color.jr_app_LFestival));
                    fText.setOnClickListener(new ToolClickListener2(this, f, 5));
                    festivalLayout.addView(vItem);
                }
            }
            EightChar ec = lunar.getEightChar();
            String yearWx = ec.getYearWuXing();
            String monthWx = ec.getMonthWuXing();
            String dayWx = ec.getDayWuXing();
            // The five-elements text is updated only when all three pillars give at least two
            // characters. Otherwise the previous day's text remains, since substring(1, 2) needs a
            // second character.
            if (!TextUtils.isEmpty(yearWx) && yearWx.length() > 1 && !TextUtils.isEmpty(monthWx) && monthWx.length() > 1 && !TextUtils.isEmpty(dayWx) && dayWx.length() > 1) {
                String yearWxTG = androidx.transition.h0_2.B(yearWx.substring(0, 1));
                String yearWxDZ = androidx.transition.h0_2.B(yearWx.substring(1, 2));
                String monthWxTG = androidx.transition.h0_2.B(monthWx.substring(0, 1));
                String monthWxDZ = androidx.transition.h0_2.B(monthWx.substring(1, 2));
                String dayWxTG = androidx.transition.h0_2.B(dayWx.substring(0, 1));
                String dayWxDZ = androidx.transition.h0_2.B(dayWx.substring(1, 2));
                StringBuilder wxBuffer = new StringBuilder();
                for (int i = 0; i < 3; i++) {
                    if (i == 0) {
                        wxBuffer.append("<font  color=" + yearWxTG + ">");
                        wxBuffer.append(yearWx.substring(0, 1));
                        wxBuffer.append("</font>");
                        wxBuffer.append("<font  color=" + yearWxDZ + ">");
                        wxBuffer.append(yearWx.substring(1, 2));
                        wxBuffer.append("</font>年<br>");
                    }
                    if (i == 1) {
                        wxBuffer.append("<font  color=" + monthWxTG + ">");
                        wxBuffer.append(monthWx.substring(0, 1));
                        wxBuffer.append("</font>");
                        wxBuffer.append("<font  color=" + monthWxDZ + ">");
                        wxBuffer.append(monthWx.substring(1, 2));
                        wxBuffer.append("</font>月<br>");
                    }
                    if (i == 2) {
                        wxBuffer.append("<font  color=" + dayWxTG + ">");
                        wxBuffer.append(dayWx.substring(0, 1));
                        wxBuffer.append("</font>");
                        wxBuffer.append("<font  color=" + dayWxDZ + ">");
                        wxBuffer.append(dayWx.substring(1, 2));
                        wxBuffer.append("</font>日<br>");
                    }
                }
                wuXingText.setText(AppUtils.formatHtml(wxBuffer.toString()));
            }

            jixiongLayout.setOnClickListener(new LunarDetailClickListener(this, lunar, 0));
            // Both neighbouring solar terms are looked up on every call, though they are shown
            // only on days that are not themselves a term day.
            String jieQi = lunar.getJieQi();
            JieQi nextJieQi = lunar.getNextJieQi(true);
            JieQi prevJieQi = lunar.getPrevJieQi(true);
            // On an ordinary day the text names the previous term, then a day-distance phrase and
            // the next term. On a term day it shows only today's term, and the click listener then
            // gets that term name instead of an empty string.
            if (TextUtils.isEmpty(jieQi)) {
                String timeStr = AppUtils.getDaysDiffText(selectedDate, nextJieQi.getSolar().toYmd());
                jieQiText.setText(prevJieQi + "节气，" + timeStr + nextJieQi);
            } else {
                jieQiText.setText("今天：" + jieQi);
            }
            jieQiText.setOnClickListener(new ToolClickListener2(this, jieQi, 6));
            String yearGan = ec.getYearGan();
            String yearZhi = ec.getYearZhi();
            String monthGan = ec.getMonthGan();
            String monthZhi = ec.getMonthZhi();
            String dayGan = ec.getDayGan();
            String dayZhi = ec.getDayZhi();

            // Each stem and branch gets its own color string. The two text blocks below reuse
            // these six values so both renderings color the pillars the same way.
            String yearGanColor = androidx.transition.h0_2.z(yearGan);
            String yearZhiColor = androidx.transition.h0_2.p(yearZhi);
            String monthGanColor = androidx.transition.h0_2.z(monthGan);
            String monthZhiColor = androidx.transition.h0_2.p(monthZhi);
            String dayGanColor = androidx.transition.h0_2.z(dayGan);
            String dayZhiColor = androidx.transition.h0_2.p(dayZhi);
            // The multi-line version adds the zodiac animal for year, month and day and a line
            // break after each. The version below keeps all three pillars on one line without
            // animals.
            StringBuilder buffer = new StringBuilder();
            for (int i = 0; i < 3; i++) {
                if (i == 0) {
                    buffer.append("<font  color=" + yearGanColor + ">");
                    buffer.append(yearGan);
                    buffer.append("</font>");
                    buffer.append("<font  color=" + yearZhiColor + ">");
                    buffer.append(yearZhi);
                    buffer.append("</font>");
                    buffer.append(lunar.getYearShengXiaoExact());
                    buffer.append("年<br>");
                }
                if (i == 1) {
                    buffer.append("<font  color=" + monthGanColor + ">");
                    buffer.append(monthGan);
                    buffer.append("</font>");
                    buffer.append("<font  color=" + monthZhiColor + ">");
                    buffer.append(monthZhi);
                    buffer.append("</font>");
                    buffer.append(lunar.getMonthShengXiao());
                    buffer.append("月<br>");
                }
                if (i == 2) {
                    buffer.append("<font  color=" + dayGanColor + ">");
                    buffer.append(dayGan);
                    buffer.append("</font>");
                    buffer.append("<font  color=" + dayZhiColor + ">");
                    buffer.append(dayZhi);
                    buffer.append("</font>");
                    buffer.append(lunar.getDayShengXiao());
                    buffer.append("日<br>");
                }
            }
            suiCiText.setText(AppUtils.formatHtml(buffer.toString()));

            StringBuilder buffer2 = new StringBuilder();
            for (int i = 0; i < 3; i++) {
                if (i == 0) {
                    buffer2.append("<font  color=" + yearGanColor + ">");
                    buffer2.append(yearGan);
                    buffer2.append("</font>");
                    buffer2.append("<font  color=" + yearZhiColor + ">");
                    buffer2.append(yearZhi);
                    buffer2.append("</font>年 ");
                }
                if (i == 1) {
                    buffer2.append("<font  color=" + monthGanColor + ">");
                    buffer2.append(monthGan);
                    buffer2.append("</font>");
                    buffer2.append("<font  color=" + monthZhiColor + ">");
                    buffer2.append(monthZhi);
                    buffer2.append("</font>月 ");
                }
                if (i == 2) {
                    buffer2.append("<font  color=" + dayGanColor + ">");
                    buffer2.append(dayGan);
                    buffer2.append("</font>");
                    buffer2.append("<font  color=" + dayZhiColor + ">");
                    buffer2.append(dayZhi);
                    buffer2.append("</font>日");
                }
            }
            ganZhiText.setText(AppUtils.formatHtml(buffer2.toString()));

            // Long presses copy: the stem-branch text gets all six parts, and the lunar-date text
            // gets the Solar value.
            ganZhiText.setOnLongClickListener(new AlmanacCopyListener(this, yearGan, yearZhi, monthGan, monthZhi, dayGan, dayZhi));
            nongliTopText.setOnLongClickListener(new LunarCopyListener(this, calendar));

            lunarDetailLayout.setOnClickListener(new LunarDetailClickListener(this, lunar, 1));
            weekText.setText(AppUtils.formatHtml(calendar.toYmd() + " 周" + calendar.getWeekInChinese()));
            // The first character of the day pillar, the day stem, is the lookup key for the deity
            // table and is also what the click handler receives.
            String twoText = ec.getDay().substring(0, 1);
            LinkedHashMap cs = CompatUtils.lookupTable(twoText);
            // The four deity texts are filled only when the table has more than four entries. A
            // missing key would show as the text "null" because of the string concatenation.
            if (cs.size() > 4) {
                caiText.setText(""+cs.get("财神"));
                xiText.setText(""+cs.get("喜神"));
                fuText.setText(""+cs.get("福神"));
                yangText.setText(""+cs.get("阳神"));
            }
            caiXiLayout.setOnClickListener(new ToolClickListener2(this, twoText, 7));

            // date
            String tianShen = lunar.getDayTianShen();
            // Only the exact type 黄道 gets the green tag; every other type gets the red one. The
            // title always shows the type followed by 日.
            String hdType = lunar.getDayTianShenType();
            huangdaoTitleText.setText(hdType + "日");
            if (hdType.equals("黄道"))
                huangdaoText.setText(AppUtils.formatHtml("<font color=\"0x417505\">" + tianShen + "(" + lunar.getDayTianShenLuck() + ")</font>"));
            else
                huangdaoText.setText(AppUtils.formatHtml("<font color=\"0xd04040\">" + tianShen + "(" + lunar.getDayTianShenLuck() + ")</font>"));
            huangdaoLayout.setOnClickListener(new ToolClickListener2(this, tianShen, 8));

            String zhixing = lunar.getZhiXing();
            if (!TextUtils.isEmpty(zhixing)) {
                jxzrText.setText(zhixing + "日");
                zhiXingLayout.setOnClickListener(new ToolClickListener2(this, zhixing, 9));
            }

            // The displayed lunar-mansion text adds the palace direction and luck in parentheses,
            // while the click handler gets the shorter form without them. The color is the yi
            // theme color when the luck contains 吉 and the ji color otherwise.
            String sysx = lunar.getGong() + "方" + lunar.getXiu() + lunar.getZheng() + lunar.getAnimal() + "(" + lunar.getXiuLuck() + ")";
            String sysx2 = lunar.getXiu() + lunar.getZheng() + lunar.getAnimal();
            xiuText.setText(sysx);
            if (lunar.getXiuLuck().contains("吉"))
                xiuText.setTextColor(ColorCompat.getThemedColor(getContext(), R.color.yi));
            else
                xiuText.setTextColor(ColorCompat.getThemedColor(getContext(), R.color.ji));
            xiuLayout.setOnClickListener(new ToolClickListener2(this, sysx2, 10));

            // 纳音
            naYinText.setText(lunar.getDayNaYin());
            naYinLayout.setOnClickListener(new CalendarClickListener(this, lunar, 0));

            liuYaoText.setText(lunar.getLiuYao());
            liuYaoLayout.setOnClickListener(new CalendarClickListener(this, lunar, 1));

            // yiText
            List<String> yiList = lunar.getDayYi();
            StringBuilder yiBuffer = new StringBuilder();
            for (String s : yiList) {
                yiBuffer.append(s);
                yiBuffer.append(' ');
            }
            // Items are joined with a trailing space each. An empty list falls back to a fixed
            // phrase, and that final string is also used in shareText.
            String yiStr1 = yiBuffer.length() > 0 ? yiBuffer.toString() : "诸事不宜";
            yiText.setText(yiStr1);
            yiLayout.setOnClickListener(new AlmanacTagClickListener(this, 0));

            // jiText
            List<String> jiList = lunar.getDayJi();
            StringBuilder jiBuffer = new StringBuilder();
            for (String s : jiList) {
                jiBuffer.append(s);
                jiBuffer.append(' ');
            }
            String jiStr1 = jiBuffer.length() > 0 ? jiBuffer.toString() : "诸事有忌";
            // Appended after the fallback, so a day with no ji items can read 诸事有忌 杨公忌.
            if (lunar.getFoto().isDayYangGong())
                jiStr1 = jiStr1 + " 杨公忌";
            jiText.setText(jiStr1);
            jiLayout.setOnClickListener(new AlmanacTagClickListener(this, 1));

            String pzbj = lunar.getPengZuGan() + " " + lunar.getPengZuZhi();
            if (!TextUtils.isEmpty(pzbj)) {
                pengZuText.setText(pzbj.replace(" ", "\n"));
                pengZuLayout.setOnClickListener(new ToolClickListener2(this, pzbj, 11));
            }

            // Despite its name, this holds the day's zodiac animal. It feeds the clash line and
            // both harmony lookups, and the he-layout click handler receives it.
            String ganZhi = lunar.getDayShengXiao();
            String chongInfo = "冲" + lunar.getDayChongShengXiao() + "  煞" + lunar.getDaySha();
            adTextView.setText(chongInfo);
            chongText.setText(ganZhi + "日冲" + lunar.getDayChongShengXiao() + "  煞" + lunar.getDaySha());
            String heText1 = com.bumptech.glide.ZodiacLookup.getZodiacSixHarmonyDescription(ganZhi).replace("为六合", "、");
            String sanHe = com.bumptech.glide.ZodiacLookup.getTrineDescription(ganZhi).replace("为三合", "");
            // The six-harmony and trine texts are trimmed of their 为六合 and 为三合 phrases and joined.
            // The top box turns each 、 into a blank-line break, while heText keeps the 、
            // separators.
            dlText.setText((heText1 + sanHe).replace("、", "\n\n"));
            heText.setText(heText1 + sanHe);
            heLayout.setOnClickListener(new ToolClickListener2(this, ganZhi, 12));
            String chongInfo2 = "本日对属" + lunar.getDayChongShengXiao() + "的人不太有利。<br>本日煞神方位在" + lunar.getDaySha() + "，向" + lunar.getDaySha() + "方位行事要小心。";
            chongLayout.setOnClickListener(new ToolClickListener2(this, chongInfo2, 13));

            String taiShen = lunar.getDayPositionTai();
            if (!TextUtils.isEmpty(taiShen)) {
                taiShenText.setText("" + taiShen);
                taiShenLayout.setOnClickListener(new ToolClickListener2(this, taiShen, 14));
            }

            String jsText = "";
            List<String> jsList = lunar.getDayJiShen();
            StringBuilder jsBuf = new StringBuilder();
            for (String s : jsList) {
                jsBuf.append(s);
                jsBuf.append(' ');
            }
            // The auspicious-spirit and evil-spirit views and their click handlers are updated
            // only when their lists are non-empty, so an empty list leaves the previous day's text
            // and handler.
            if (jsBuf.length() > 0) {
                jsText = jsBuf.toString();
                jiShenText.setText(jsText);
                jiShenLayout.setOnClickListener(new ToolClickListener2(this, jsText, 15));
            }

            String xsText = "";
            List<String> xsList = lunar.getDayXiongSha();
            StringBuilder xsBuf = new StringBuilder();
            for (String s : xsList) {
                xsBuf.append(s);
                xsBuf.append(' ');
            }
            if (xsBuf.length() > 0) {
                xsText = xsBuf.toString();
                xiongShaText.setText(xsText);
                xiongShaLayout.setOnClickListener(new ToolClickListener2(this, xsText, 1));
            }

            // Built last, from the same yi and ji strings shown on screen, so it always matches
            // the rendered day.
            shareText = selectedDate + "，" + lunar.toString() + "，" + lunar.getDayShengXiao() + "日冲" + lunar.getDayChongShengXiao() + "  煞" + lunar.getDaySha() + "\n宜：" + yiStr1 + "\n忌：" + jiStr1 + "\n" + "http://www.almanac.example/wnl.html";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a solar picker (calendarType 0) that opens at the given date and hour. The chosen
     * value is handed to MultiCallback kind 2.
     */
    public final void showDatePicker(int year, int month, int day, int hour) {
        // Month number strings of 31 days go in the long list and those of 30 days in the short
        // list. Setting the year, month, day and hour before initViews lets the picker open at
        // that value.
        TimePickerDialog picker = new TimePickerDialog(activity);
        picker.longMonthNames = new String[]{"1", "3", "5", "7", "8", "10", "12"};
        picker.shortMonthNames = new String[]{"4", "6", "9", "11"};
        picker.calendarType = 0;
        picker.setContentView(R.layout.time_layout);
        picker.year = year;
        picker.month = month;
        picker.day = day;
        picker.hour = hour;
        picker.calendarType = 0;
        picker.initViews();
        // The listener is attached after initViews and before the dialog is shown, so any choice
        // made in the dialog reaches MultiCallback kind 2.
        picker.listener = new MultiCallback(2, this);
        picker.create().show();
    }

    public final void showMessageDialog(String title, String content, String btnText) {
        new ActionDialog(getActivity(), title, content, btnText).create().show();
    }

    /**
     * Every date change here assigns selectedDate before calling showDate, because showLunarInfo
     * reads the field as well as its argument.
     */
    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            // The previous and next arrows shift the stored date by one day through
            // AppUtils.shiftDate and then render the result.
            case R.id.imgLeft:
                selectedDate = AppUtils.shiftDate(-1, selectedDate);
                showDate(selectedDate);
                break;
            case R.id.imgRight:
                selectedDate = AppUtils.shiftDate(1, selectedDate);
                showDate(selectedDate);
                break;
            case R.id.llDao:
                AdNavigator.openNormalPage(activity, "道历");
                break;
            case R.id.llFo:
                AdNavigator.openNormalPage(activity, "佛历");
                break;
            case R.id.tvJiri:
                AdNavigator.openNormalPage(activity, "择日");
                break;
            case R.id.tv_today: {
                selectedDate = AppUtils.getTodayDate();
                showDate(selectedDate);
            }
            break;
            case R.id.share:
            case R.id.btnBottomShare:
                // The arrows are hidden before task 16 is posted with a 300 ms delay, so they are
                // already gone when the task runs.
                prevDayImage.setVisibility(View.GONE);
                nextDayImage.setVisibility(View.GONE);
                TextFormatter.postDelayed(this, new TaskRunnable(16, this), 300L);
                break;
            case R.id.tvPerson:
            case R.id.btnBottomGood:
            case R.id.tvPerson2:
                // Any login state other than 0 opens the personal-calendar page; state 0 opens the
                // login screen instead.
                if (AppSettings.instance.getLoginState() != 0) {
                    AdNavigator.openNormalPage(activity, "个人历");
                } else {
                    openActivity(AcLogin.class);
                }
                break;
            case R.id.tvMore:
                if (moreLayout.getVisibility() == View.VISIBLE) {
                    moreButton.setText("查看更多");
                    moreLayout.setVisibility(View.GONE);
                } else {
                    moreLayout.setVisibility(View.VISIBLE);
                    moreButton.setText("收起");
                }
                break;
            case R.id.tvSetModule:
                AdNavigator.openNormalPage(activity, "黄历编辑模块");
                break;
            case R.id.tv_riqi:
                // The stored year string being non-empty means showDate has run, so month, day and
                // hourText are set too. Otherwise the picker starts from the device clock, where
                // Calendar.MONTH is zero-based and needs +1.
                if (!TextUtils.isEmpty(year)) {
                    showDatePicker(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day), Integer.parseInt(hourText));
                } else {
                    Calendar c = Calendar.getInstance();
                    int nian = c.get(Calendar.YEAR);
                    int yue = c.get(Calendar.MONTH) + 1;
                    int ri = c.get(Calendar.DATE);
                    int hour = c.get(Calendar.HOUR_OF_DAY);
                    showDatePicker(nian, yue, ri, hour);
                }
                break;
            default:
                break;
        }
    }

    /** The tool-grid ad request failed: without earlier ads the grid stays hidden. */
    public final void onAdError() {
        // Hides the grid only when no ads were received earlier, so one failed request does not
        // remove ads that are already showing.
        if (toolGrid != null && (eventList == null || eventList.isEmpty())) {
            toolGrid.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fra_wnl_new;
    }

    /**
     * Must run before any rendering, because showLunarInfo writes to most of the fields assigned
     * here without null checks.
     */
    @Override
    public final void initView() {
        statusView = findViewById(R.id.tvStatus);
        TintRelativeLayout toprl = findViewById(R.id.titleRl);
        closeImage = findViewById(R.id.imgClose);
        personButton = findViewById(R.id.tvPerson);
        dateTitleText = findViewById(R.id.tv_riqi);
        todayButton = findViewById(R.id.tv_today);
        shareImage = findViewById(R.id.share);
        refreshLayout = findViewById(R.id.refresh);
        contentLayout = findViewById(R.id.ll_content);
        prevDayImage = findViewById(R.id.imgLeft);
        nextDayImage = findViewById(R.id.imgRight);
        weekText = findViewById(R.id.tvTopWeek);
        nongliLayout = findViewById(R.id.llTopNl);
        adTextView = findViewById(R.id.tvTopNl);

        dlLayout = findViewById(R.id.llTopDl);
        dlText = findViewById(R.id.tvTopDl);

        nongliTopText = findViewById(R.id.tvNongliTop);
        ganZhiText = findViewById(R.id.tvTopGz);
        person2Button = findViewById(R.id.tvPerson2);
        jieQiText = findViewById(R.id.tv_topjieqi);
        festivalLayout = findViewById(R.id.rl_gjieri);
        eventLayout = findViewById(R.id.llEvent);
        yiLayout = findViewById(R.id.ll41);
        yiText = findViewById(R.id.yi);
        jiLayout = findViewById(R.id.ll43);
        jiText = findViewById(R.id.ji);
        jiriText = findViewById(R.id.tvJiri);
        qianButton = findViewById(R.id.tvQian);
        hdjnText = findViewById(R.id.hdjn);
        foDaoLayout = findViewById(R.id.llFoDao);
        foLayout = findViewById(R.id.llFo);
        foText = findViewById(R.id.foLi);
        daoLayout = findViewById(R.id.llDao);
        daoText = findViewById(R.id.daoLi);
        LinearLayout timeLayout = findViewById(R.id.ll42);
        TintTextView sctitle = findViewById(R.id.title_scjx);
        scLayout = findViewById(R.id.ll_sc);

        huangdaoLayout = findViewById(R.id.ll10);
        huangdaoTitleText = findViewById(R.id.tv_huangdao_title);
        huangdaoText = findViewById(R.id.huangdao);
        heLayout = findViewById(R.id.ll13);
        heText = findViewById(R.id.he);
        chongLayout = findViewById(R.id.ll12);
        chongText = findViewById(R.id.chong);

        zhiXingLayout = findViewById(R.id.ll32);
        TintTextView title_jxzr = findViewById(R.id.title_jxzr);
        jxzrText = findViewById(R.id.jxzr);
        jixiongLayout = findViewById(R.id.ll21);
        TintTextView titleWx = findViewById(R.id.title_wx);
        wuXingText = findViewById(R.id.wuXing);
        caiXiLayout = findViewById(R.id.ll22);
        caiText = findViewById(R.id.tv_cai);
        xiText = findViewById(R.id.tv_xi);
        luoPanLayout = findViewById(R.id.llLuoPan);
        fuText = findViewById(R.id.tv_fu);
        yangText = findViewById(R.id.tv_yang);

        lunarDetailLayout = findViewById(R.id.ll24);
        TintTextView jrbzTitleText = findViewById(R.id.title_jrbz);
        suiCiText = findViewById(R.id.suiCi);
        moreLayout = findViewById(R.id.llMore);
        naYinLayout = findViewById(R.id.llDayNaYin);
        naYinText = findViewById(R.id.tvDayNaYin);
        jiShenLayout = findViewById(R.id.ll31);
        TintTextView title_zrxs = findViewById(R.id.title_zrxs);
        jiShenText = findViewById(R.id.jiShenyiqu);
        xiuLayout = findViewById(R.id.ll33);
        TintTextView title_xszr = findViewById(R.id.title_xszr);
        xiuText = findViewById(R.id.xszr);
        taiShenLayout = findViewById(R.id.ll23);
        TintTextView title_ts = findViewById(R.id.title_ts);
        taiShenText = findViewById(R.id.taiShen);
        pengZuLayout = findViewById(R.id.ll34);
        TintTextView title_pzbj = findViewById(R.id.title_pzbj);
        pengZuText = findViewById(R.id.pzbj);

        liuYaoLayout = findViewById(R.id.llLiuYao);
        liuYaoText = findViewById(R.id.tvLiuYao);
        xiongShaLayout = findViewById(R.id.ll35);
        TintTextView title_xsyj = findViewById(R.id.title_xsyj);
        xiongShaText = findViewById(R.id.xiongShenYiJi);
        foLiButton = findViewById(R.id.tvFoli);
        moreButton = findViewById(R.id.tvMore);
        daoLiButton = findViewById(R.id.tvDaoli);
        toolGrid = findViewById(R.id.cs_gv);
        LinearLayout mllayout = findViewById(R.id.llModule);
        setModuleButton = findViewById(R.id.tvSetModule);
        floatButton = findViewById(R.id.fBtn);
        LinearLayout bottomLayout = findViewById(R.id.llBottom);
        shareButton = findViewById(R.id.btnBottomShare);
        goodButton = findViewById(R.id.btnBottomGood);

        prevDayImage.setOnClickListener(this);
        nextDayImage.setOnClickListener(this);
        jiriText.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        todayButton.setOnClickListener(this);
        dateTitleText.setOnClickListener(this);
        scLayout.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        setModuleButton.setOnClickListener(this);
        foLayout.setOnClickListener(this);
        daoLayout.setOnClickListener(this);
        qianButton.setOnClickListener(this);

        gridAdapter = new ToolGridAdapter(this, getActivity());
        toolGrid.setAdapter(gridAdapter);
        toolGrid.setFocusable(false);

        // Sets the title to today straight away, before the first showDate, so it is never blank
        // while the lazy load waits for visibility.
        String today = AppUtils.getTodayDate();
        if (!TextUtils.isEmpty(today)) {
            String[] dts = today.split("-");
            if (dts != null && dts.length > 2)
                dateTitleText.setText(dts[0] + "年" + dts[1] + "月" + dts[2] + "日");
        }

        refreshLayout.setColorSchemeColors(ColorUtil.getColor(getContext(), R.color.theme_color_primary));
        refreshLayout.setOnRefreshListener(new RefreshListener(this, 4));
        // The close image gets a listener only when the status bar is shown; when hidden it has no
        // click handling.
        if (showStatusBar) {
            statusView.setVisibility(View.VISIBLE);
            closeImage.setVisibility(View.VISIBLE);
            closeImage.setOnClickListener(new AlmanacClickListener(this, 0));
        } else {
            statusView.setVisibility(View.GONE);
            closeImage.setVisibility(View.GONE);
        }

        // Embeds the module fragment with its code and the date. The date falls back to today when
        // none is selected, which at this point is normally the constructor's value.
        Fragment amodule = new AdModuleFragment();
        Bundle mbd = new Bundle();
        mbd.putString("url", "wnl_wnlmodule");
        mbd.putString("selectTime", TextUtils.isEmpty(selectedDate) ? AppUtils.getTodayDate() : selectedDate);
        amodule.setArguments(mbd);
        androidx.fragment.app.FragmentManager fm = childOrParentFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.llModule, amodule);
        transaction.addToBackStack(null);
        // The transaction goes on the back stack and may commit after state is saved; a state-loss
        // commit can be dropped if the activity is recreated.
        transaction.commitAllowingStateLoss();

        // One switch controls a whole group of optional sections. The bottom share and good
        // buttons and both person buttons get click listeners only in this branch, so otherwise
        // they do nothing when tapped.
        if (TimeAndVipUtil.shouldShowWarning()) {
            foDaoLayout.setVisibility(View.VISIBLE);
            personButton.setVisibility(View.VISIBLE);
            person2Button.setVisibility(View.VISIBLE);
            person2Button.getPaint().setUnderlineText(true);
            nongliLayout.setVisibility(View.VISIBLE);
            dlLayout.setVisibility(View.VISIBLE);
            qianButton.setVisibility(View.VISIBLE);
            Drawable vipDrawable = DrawableResolver.getDrawable(getContext(), R.drawable.vp_vip2);
            personButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, vipDrawable, null);
            shareButton.setOnClickListener(this);
            personButton.setOnClickListener(this);
            person2Button.setOnClickListener(this);
            goodButton.setOnClickListener(this);
            // Replaces the fragment listener set on this button earlier in initView; onClick has
            // no case for it.
            qianButton.setOnClickListener(new AlmanacClickListener(this, 1));
        } else {
            foDaoLayout.setVisibility(View.GONE);
            personButton.setVisibility(View.GONE);
            person2Button.setVisibility(View.GONE);
            nongliLayout.setVisibility(View.GONE);
            dlLayout.setVisibility(View.GONE);
            qianButton.setVisibility(View.GONE);
        }

        // The Buddhist and Taoist calendar buttons get their listeners in both branches, even when
        // their container is hidden.
        foLiButton.setOnClickListener(new AlmanacClickListener(this, 2));
        daoLiButton.setOnClickListener(new AlmanacClickListener(this, 3));
    }

}
