/*
 * Draws a month calendar grid into a home-screen widget, with lunar dates, Buddhist fast-day
 * markers, work/rest labels and a lunar header, and lets the user step between months with arrow
 * and refresh buttons. updateWidget resets to the current month and calls updateWidgetViews.
 * updateWidgetViews rebuilds a theme from the saved config into the static theme field, wires the
 * click intents and styles the background, header and week row. It then builds the chosen month's
 * days and passes them to fillCalendarCells before pushing the views. onReceive changes the static
 * monthOffset on button broadcasts and redraws. All state is held in static fields shared by every
 * instance, so theme must be set before fillCalendarCells or setWorkRestLabel run.
 */
package com.galbetia.wnl.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import com.nlf.calendar.Foto;
import com.nlf.calendar.FotoFestival;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.R;
import com.galbetia.wnl.appwidget.server.MyServiceDay;
import com.galbetia.wnl.model.resp.EventBean;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppDataStore;
import com.galbetia.almanac.util.AppUtils;

import app.calendar.CalendarDay;
import app.calendar.CalendarUtils;
import event.ThemeConfig;
import listeners.ItemClickListener;
import appwidget.receiver.BaseWidgetProvider;

import java.util.ArrayList;

/**
 * Each redraw pushes one RemoteViews to the provider's ComponentName, so every placed copy of this
 * widget shows the same month and the same styling.
 */
public class AppWidgetMonth53FoProvider extends BaseWidgetProvider {

    /**
     * Both fields start at today's month and are overwritten on every redraw from monthOffset. The
     * header falls back to them when no day is chosen.
     */
    public static int currentMonth = CalendarUtils.todayMonth();
    public static int currentYear = CalendarUtils.todayYear();
    /**
     * Day whose note and lunar text fill the header. When it is null the header shows the real
     * current date. updateWidgetViews sets it before each fill, so any value left over from a
     * previous redraw is replaced.
     */
    public static CalendarDay today = null;
    /** 月份偏移，498 表示本月 */
    public static int monthOffset = 498;

    /**
     * Replaced with a fresh, empty message on each redraw and attached as an extra to the intent
     * that opens the app.
     */
    public static RespAd.AdMsg adMsg = null;

    /**
     * 42格布局id
     */
    public static final int[] cellLayoutIds = {
            R.id.ll1,R.id.ll2,R.id.ll3,R.id.ll4,R.id.ll5,R.id.ll6,R.id.ll7,
            R.id.ll8,R.id.ll9,R.id.ll10,R.id.ll11,R.id.ll12,R.id.ll13,R.id.ll14,
            R.id.ll15,R.id.ll16,R.id.ll17,R.id.ll18,R.id.ll19,R.id.ll20,R.id.ll21,
            R.id.ll22,R.id.ll23,R.id.ll24,R.id.ll25,R.id.ll26,R.id.ll27,R.id.ll28,
            R.id.ll29,R.id.ll30,R.id.ll31,R.id.ll32,R.id.ll33,R.id.ll34,R.id.ll35,
            R.id.ll36,R.id.ll37,R.id.ll38,R.id.ll39,R.id.ll40,R.id.ll41,R.id.ll42
    };

    /** 今日背景ID */
    public static final int[] todayBackgroundIds={
            R.id.llDayToday1,R.id.llDayToday2,R.id.llDayToday3,R.id.llDayToday4,R.id.llDayToday5,R.id.llDayToday6,R.id.llDayToday7,
            R.id.llDayToday8,R.id.llDayToday9,R.id.llDayToday10,R.id.llDayToday11,R.id.llDayToday12,R.id.llDayToday13,R.id.llDayToday14,
            R.id.llDayToday15,R.id.llDayToday16,R.id.llDayToday17,R.id.llDayToday18,R.id.llDayToday19,R.id.llDayToday20,R.id.llDayToday21,
            R.id.llDayToday22,R.id.llDayToday23,R.id.llDayToday24,R.id.llDayToday25,R.id.llDayToday26,R.id.llDayToday27,R.id.llDayToday28,
            R.id.llDayToday29,R.id.llDayToday30,R.id.llDayToday31,R.id.llDayToday32,R.id.llDayToday33,R.id.llDayToday34,R.id.llDayToday35,
            R.id.llDayToday36,R.id.llDayToday37,R.id.llDayToday38,R.id.llDayToday39,R.id.llDayToday40,R.id.llDayToday41,R.id.llDayToday42
    };
    /** 选中背景ID */
    public static final int[] selectBackgroundIds={
            R.id.llDaySelect1,R.id.llDaySelect2,R.id.llDaySelect3,R.id.llDaySelect4,R.id.llDaySelect5,R.id.llDaySelect6,R.id.llDaySelect7,
            R.id.llDaySelect8,R.id.llDaySelect9,R.id.llDaySelect10,R.id.llDaySelect11,R.id.llDaySelect12,R.id.llDaySelect13,R.id.llDaySelect14,
            R.id.llDaySelect15,R.id.llDaySelect16,R.id.llDaySelect17,R.id.llDaySelect18,R.id.llDaySelect19,R.id.llDaySelect20,R.id.llDaySelect21,
            R.id.llDaySelect22,R.id.llDaySelect23,R.id.llDaySelect24,R.id.llDaySelect25,R.id.llDaySelect26,R.id.llDaySelect27,R.id.llDaySelect28,
            R.id.llDaySelect29,R.id.llDaySelect30,R.id.llDaySelect31,R.id.llDaySelect32,R.id.llDaySelect33,R.id.llDaySelect34,R.id.llDaySelect35,
            R.id.llDaySelect36,R.id.llDaySelect37,R.id.llDaySelect38,R.id.llDaySelect39,R.id.llDaySelect40,R.id.llDaySelect41,R.id.llDaySelect42
    };


    /** 班/休标签ID */
    public static final int[] workRestLabelIds = {
            R.id.tvIsWork1, R.id.tvIsWork2, R.id.tvIsWork3, R.id.tvIsWork4, R.id.tvIsWork5, R.id.tvIsWork6, R.id.tvIsWork7,
            R.id.tvIsWork8, R.id.tvIsWork9, R.id.tvIsWork10, R.id.tvIsWork11, R.id.tvIsWork12, R.id.tvIsWork13, R.id.tvIsWork14,
            R.id.tvIsWork15, R.id.tvIsWork16, R.id.tvIsWork17, R.id.tvIsWork18, R.id.tvIsWork19, R.id.tvIsWork20, R.id.tvIsWork21,
            R.id.tvIsWork22, R.id.tvIsWork23, R.id.tvIsWork24, R.id.tvIsWork25, R.id.tvIsWork26, R.id.tvIsWork27, R.id.tvIsWork28,
            R.id.tvIsWork29, R.id.tvIsWork30, R.id.tvIsWork31, R.id.tvIsWork32, R.id.tvIsWork33, R.id.tvIsWork34, R.id.tvIsWork35,
            R.id.tvIsWork36, R.id.tvIsWork37, R.id.tvIsWork38, R.id.tvIsWork39, R.id.tvIsWork40, R.id.tvIsWork41, R.id.tvIsWork42
    };
    /**
     * The seven 42-entry id arrays are indexed alike: entry i belongs to grid cell i, filled from
     * monthDays.get(i). Their order and length must stay in step, or data lands in the wrong cell
     * or indexing fails.
     */
    public static final int[] dayNumberIds = {
            R.id.tvDay1, R.id.tvDay2, R.id.tvDay3, R.id.tvDay4, R.id.tvDay5, R.id.tvDay6, R.id.tvDay7,
            R.id.tvDay8, R.id.tvDay9, R.id.tvDay10, R.id.tvDay11, R.id.tvDay12, R.id.tvDay13, R.id.tvDay14,
            R.id.tvDay15, R.id.tvDay16, R.id.tvDay17, R.id.tvDay18, R.id.tvDay19, R.id.tvDay20, R.id.tvDay21,
            R.id.tvDay22, R.id.tvDay23, R.id.tvDay24, R.id.tvDay25, R.id.tvDay26, R.id.tvDay27, R.id.tvDay28,
            R.id.tvDay29, R.id.tvDay30, R.id.tvDay31, R.id.tvDay32, R.id.tvDay33, R.id.tvDay34, R.id.tvDay35,
            R.id.tvDay36, R.id.tvDay37, R.id.tvDay38, R.id.tvDay39, R.id.tvDay40, R.id.tvDay41, R.id.tvDay42
    };
    /**
     * Second line of each cell. It shows the lunar date, or a note, solar term or Buddhist
     * festival that takes its place.
     */
    public static final int[] lunarDayIds = {
            R.id.tvNLDay1, R.id.tvNLDay2, R.id.tvNLDay3, R.id.tvNLDay4, R.id.tvNLDay5, R.id.tvNLDay6, R.id.tvNLDay7,
            R.id.tvNLDay8, R.id.tvNLDay9, R.id.tvNLDay10, R.id.tvNLDay11, R.id.tvNLDay12, R.id.tvNLDay13, R.id.tvNLDay14,
            R.id.tvNLDay15, R.id.tvNLDay16, R.id.tvNLDay17, R.id.tvNLDay18, R.id.tvNLDay19, R.id.tvNLDay20, R.id.tvNLDay21,
            R.id.tvNLDay22, R.id.tvNLDay23, R.id.tvNLDay24, R.id.tvNLDay25, R.id.tvNLDay26, R.id.tvNLDay27, R.id.tvNLDay28,
            R.id.tvNLDay29, R.id.tvNLDay30, R.id.tvNLDay31, R.id.tvNLDay32, R.id.tvNLDay33, R.id.tvNLDay34, R.id.tvNLDay35,
            R.id.tvNLDay36, R.id.tvNLDay37, R.id.tvNLDay38, R.id.tvNLDay39, R.id.tvNLDay40, R.id.tvNLDay41, R.id.tvNLDay42
    };

    /**
     * Side text of each cell, listing fast-day markers one per line.
     */
    public static final int[] rightTextIds = {
            R.id.tvRight1, R.id.tvRight2, R.id.tvRight3, R.id.tvRight4, R.id.tvRight5, R.id.tvRight6, R.id.tvRight7,
            R.id.tvRight8, R.id.tvRight9, R.id.tvRight10, R.id.tvRight11, R.id.tvRight12, R.id.tvRight13, R.id.tvRight14,
            R.id.tvRight15, R.id.tvRight16, R.id.tvRight17, R.id.tvRight18, R.id.tvRight19, R.id.tvRight20, R.id.tvRight21,
            R.id.tvRight22, R.id.tvRight23, R.id.tvRight24, R.id.tvRight25, R.id.tvRight26, R.id.tvRight27, R.id.tvRight28,
            R.id.tvRight29, R.id.tvRight30, R.id.tvRight31, R.id.tvRight32, R.id.tvRight33, R.id.tvRight34, R.id.tvRight35,
            R.id.tvRight36, R.id.tvRight37, R.id.tvRight38, R.id.tvRight39, R.id.tvRight40, R.id.tvRight41, R.id.tvRight42
    };

    /** 样式:颜色尺寸等 */
    public static ItemClickListener theme;


    /**
     * Fills the header from today and then each grid cell in order, and needs theme to be set
     * first. The number of cells used follows the list length. More than 35 days uses all 42 cells
     * and shrinks cell text by 1 dip; otherwise 36 cells are used. For example, 35 days gives
     * showNumber 36 and displayCount 35, so cell index 35 is hidden.
     */
    public static void fillCalendarCells(ArrayList<CalendarDay> monthDays, RemoteViews views) {
        //主色
        int bgColor = Color.parseColor(theme.textColor);

        // The header note is picked by priority: a note from AppUtils.getDateNote, then the solar
        // term, then traditional, national and other festivals (each list joined by spaces), and
        // finally 今天.
        String jinri_dateinfo = "";
        if (today != null) {
            //今天(选中日)
            String date = String.format("%04d-%02d-%02d", today.getYear(), today.getMonth(), today.getDate());
            // Both the real current date and the chosen date are passed to getDateNote in
            // zero-padded yyyy-MM-dd form, matching the format bindLunarHeader splits on.
            String todayDate = AppUtils.todayString();

            jinri_dateinfo = AppUtils.getDateNote(todayDate, date);
            if (TextUtils.isEmpty(jinri_dateinfo)) {
                jinri_dateinfo = !TextUtils.isEmpty(today.getJieqi()) ? today.getJieqi()
                        : today.getFestivalTradition() != null && !today.getFestivalTradition().isEmpty() ? AppWidgetMonth53FoProvider.joinStrings(today.getFestivalTradition())
                        : today.getFestivalChina() != null && !today.getFestivalChina().isEmpty() ? AppWidgetMonth53FoProvider.joinStrings(today.getFestivalChina())
                        : today.getFestivalOther() != null && !today.getFestivalOther().isEmpty() ? AppWidgetMonth53FoProvider.joinStrings(today.getFestivalOther())
                        : "今天";
            }
            views.setViewVisibility(R.id.tvMonthDays, View.VISIBLE);
            views.setTextViewText(R.id.tvMonthDays, jinri_dateinfo);
            views.setTextViewText(R.id.tvMonth, today.getYear() + "年" + today.getMonth() + "月");
            // When a day is chosen, the lunar header follows that day rather than the real current
            // date.
            bindLunarHeader(views, date, theme.showShadow);

        } else {
            views.setViewVisibility(R.id.tvMonthDays, View.GONE);
            views.setTextViewText(R.id.tvMonth, currentYear + "年" + currentMonth + "月");

            // With no chosen day, the lunar header shows the real current date.
            bindLunarHeader(views, AppUtils.todayString(), theme.showShadow);
        }



        // padding and cornerRadius are reused as the day-number and lunar-text sizes in dip, not
        // as spacing.
        int textSize = theme.padding;
        int textSizeNL = theme.cornerRadius;
        // showShadow selects bold text for day numbers here and for the Foto line in the header.
        int textStyle = theme.showShadow ? Typeface.BOLD : Typeface.NORMAL;



        // An empty list hides LinearLayout06 and leaves every cell as the layout defines it.
        if (monthDays.isEmpty()) {
            views.setViewVisibility(R.id.LinearLayout06, View.GONE);
        } else {
            // LinearLayout06 is shown only when more than 35 days must be drawn; in that case the
            // loop covers all 42 cells.
            boolean showFotoRight = monthDays.size() > 35;
            views.setViewVisibility(R.id.LinearLayout06, showFotoRight ? View.VISIBLE : View.GONE);

            // 日历块数量
            int showNumber = showFotoRight?42:36;

            textSize = showFotoRight ? textSize - 1 : textSize;
            textSizeNL = showFotoRight ? textSizeNL - 1 : textSizeNL;


            // Capping at showNumber drops any days past the grid, which keeps i inside the
            // 42-entry id arrays.
            int displayCount = Math.min(showNumber, monthDays.size());

            for (int i = 0; i < showNumber; i++) {

                if (i < displayCount) {
                    CalendarDay calendarDay = monthDays.get(i);

                    boolean isSelected = (i==-1);
                    int llDayToday = todayBackgroundIds[i];
                    int llDaySelect = selectBackgroundIds[i];

                    int workRestId = workRestLabelIds[i];
                    int dayResId = dayNumberIds[i];
                    int lunarResId = lunarDayIds[i];
                    int rightTextId = rightTextIds[i];
                    // 显示控件
                    views.setViewVisibility(dayResId, View.VISIBLE);
                    // The side text is shown here and may be hidden again below once its fast-day
                    // markers are known.
                    views.setViewVisibility(lunarResId, View.VISIBLE);

                    views.setViewVisibility(rightTextId, View.VISIBLE);





                    // 设置选中状态
                    views.setViewVisibility(llDaySelect, isSelected ? View.VISIBLE : View.GONE);

                    // 1. 设置日期
                    String dayText = calendarDay.getDate() + "";
                    // Applies a bold or normal span across the whole day number, following
                    // showShadow.
                    SpannableString ssDay = new SpannableString(dayText);
                    StyleSpan spDay = new StyleSpan(textStyle);
                    ssDay.setSpan(spDay, 0, ssDay.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    views.setTextViewText(dayResId, ssDay);
                    views.setTextViewTextSize(dayResId, TypedValue.COMPLEX_UNIT_DIP, textSize);

                    // 2. 设置农历
                    String lunarText = getLunarDateText(calendarDay);
                    // This lunar text may be replaced below by a note, a solar term or a festival,
                    // depending on the day.
                    views.setTextViewText(lunarResId, lunarText);
                    views.setTextViewTextSize(lunarResId, TypedValue.COMPLEX_UNIT_DIP, textSizeNL);

                    // 3. 调休
                    setWorkRestLabel(views, workRestId, calendarDay);


                    //右边 (显示斋戒)
                    Foto mFoto = calendarDay.getmFoto();
                    // A day without a Foto object gets no side text.
                    if (mFoto == null) {
                        views.setViewVisibility(rightTextId, View.GONE);
                    } else {
                        // Each fast flag adds a newline plus one character, and trim removes the
                        // leading newline. For example, the ten-day and new/full-moon flags give
                        // "十\n朔", stacked on two lines.
                        StringBuilder alldayThings = new StringBuilder();
                        if(mFoto.isDayZhaiTen()){
                            alldayThings.append("\n十");
                        }
                        if(mFoto.isDayZhaiSix()){
                            alldayThings.append("\n六");
                        }
                        if(mFoto.isDayZhaiShuoWang()){
                            alldayThings.append("\n朔");
                        }
                        if(mFoto.isDayZhaiGuanYin()){
                            alldayThings.append("\n观");
                        }

                        if(alldayThings.length()>0){
                            views.setViewVisibility(rightTextId,View.VISIBLE);
                            views.setTextViewText(rightTextId,alldayThings.toString().trim());
                            // In-month days use zhaiColor. The out-of-month branch below rebuilds
                            // the same text in gray.
                            views.setTextColor(rightTextId,AppWidgetMonth53FoProvider.theme.zhaiColor);
                        }else{
                            views.setViewVisibility(rightTextId, View.GONE);
                        }
                    }



                    // Shows the marker drawable tinted with the text color. Recording today here
                    // happens after the header was drawn, so it does not change this redraw's
                    // header.
                    if (calendarDay.isToday()) {
                        views.setViewVisibility(llDayToday, View.VISIBLE);
                        int ico = R.drawable.zzwnl_appwidget_huangli_s_month53;
                        views.setInt(llDayToday, "setImageResource", ico);
                        views.setInt(llDayToday, "setColorFilter", bgColor);
                        today = calendarDay;
                    } else {
                        views.setViewVisibility(llDayToday, View.GONE);
                    }

                    // 5. 灰色还是主色
                    String lunarTips;
                    // Days outside the shown month are drawn in gray, prefer the solar term over
                    // the lunar text, and never show the today or selected markers.
                    if (!calendarDay.isThisMonth()) { //=>非当月
                        //设置灰色
                        int grayColor = Color.parseColor("#FF888888");
                        views.setTextColor(dayResId, grayColor);
                        views.setTextColor(lunarResId, grayColor);
                        views.setTextColor(rightTextId, grayColor);



                        // 判断是否有节气，显示节气
                        String jieqi = calendarDay.getJieqi();
                        // The solar term replaces the lunar text only when it is non-empty;
                        // otherwise the lunar text is set again.
                        if (!TextUtils.isEmpty(jieqi)) {
                            lunarTips = jieqi;
                            views.setTextViewText(lunarResId, lunarTips);
                        } else {
                            lunarText = getLunarDateText(calendarDay);
                            views.setTextViewText(lunarResId, lunarText);
                        }


                        //右边 (显示斋戒)
                        Foto mFoto_Gray = calendarDay.getmFoto();
                        if (mFoto_Gray == null) {
                            views.setViewVisibility(rightTextId, View.GONE);
                        } else {
                            StringBuilder alldayThings = new StringBuilder();
                            if (mFoto_Gray.isDayZhaiTen()) {
                                alldayThings.append("\n十");
                            }
                            if (mFoto_Gray.isDayZhaiSix()) {
                                alldayThings.append("\n六");
                            }
                            if (mFoto_Gray.isDayZhaiShuoWang()) {
                                alldayThings.append("\n朔");
                            }
                            if (mFoto_Gray.isDayZhaiGuanYin()) {
                                alldayThings.append("\n观");
                            }

                            if (alldayThings.length() > 0) {
                                views.setViewVisibility(rightTextId, View.VISIBLE);
                                views.setTextViewText(rightTextId, alldayThings.toString().trim());
                                views.setTextColor(rightTextId, grayColor);
                            } else {
                                views.setViewVisibility(rightTextId, View.GONE);
                            }
                        }


                        // This overrides the marker shown above, so a day from an adjacent month
                        // that is flagged as today still shows no marker.
                        views.setViewVisibility(llDayToday, View.GONE); //=>不显示“今”
                        views.setViewVisibility(llDaySelect, View.GONE); //=>不显示选中日

                        // Calling this again gives the same label as before, because
                        // setWorkRestLabel checks isThisMonth itself.
                        setWorkRestLabel(views, workRestId, calendarDay);


                    } else {
                        // 3. 设置字体颜色 color
                        views.setTextColor(dayResId, bgColor); //=>设置日期文字颜色


                        // For in-month days the lunar line is chosen by priority: the first event
                        // note, then the solar term, then Buddhist festivals, and otherwise the
                        // plain lunar text in the main color.
                        ArrayList<EventBean> today_events = calendarDay.getEventListToady();
                        String jieqi = calendarDay.getJieqi();
                        Foto foto = calendarDay.getmFoto();



                        // Only the first event's note is shown, even when a day has several
                        // events.
                        if (today_events != null && !today_events.isEmpty()) {
                            // 先判断记事本内容,显示记事本
                            lunarTips = today_events.get(0).getNoteinfo();

                            //记事
                            views.setTextViewText(lunarResId, lunarTips);
                            views.setTextColor(lunarResId, theme.eventColor);

                        } else if (!TextUtils.isEmpty(jieqi)) {
                            lunarTips = jieqi;

                            //节气
                            views.setTextViewText(lunarResId, lunarTips);
                            views.setTextColor(lunarResId, theme.jieqiColor);

                        } else if (foto != null) {
                            // A Foto with no festivals falls through to the plain lunar text in
                            // the main color.
                            ArrayList<FotoFestival> festivals = (ArrayList<FotoFestival>) foto.getFestivals();

                            if(festivals != null && !festivals.isEmpty()){

                                StringBuilder eventText = new StringBuilder();
                                // Festival names are separated by two spaces, so two festivals A
                                // and B give "A  B".
                                for (FotoFestival event : festivals) {
                                    if (eventText.length() > 0) {
                                        eventText.append("  ");
                                    }
                                    eventText.append(event.getName());
                                }

                                // 设置到TextView
                                views.setTextViewText(lunarResId, eventText.toString());
                                views.setTextColor(lunarResId, theme.festivalColor);
                            }else{

                                //====常规农历====
                                views.setTextColor(lunarResId, bgColor);
                            }
                        } else {
                            //====常规农历====
                            views.setTextColor(lunarResId, bgColor);
                        }
                    }
                } else {
                    // 隐藏未填充的日期
                    views.setViewVisibility(cellLayoutIds[i], View.GONE);

                    // Unused cells hide their container and every child view, so nothing is left
                    // over from the layout defaults.
                    views.setViewVisibility(todayBackgroundIds[i], View.GONE);
                    views.setViewVisibility(selectBackgroundIds[i], View.GONE);

                    views.setViewVisibility(workRestLabelIds[i], View.GONE);
                    views.setViewVisibility(dayNumberIds[i], View.GONE);
                    views.setViewVisibility(lunarDayIds[i], View.GONE);
                    views.setViewVisibility(rightTextIds[i], View.GONE);


                }
            }
        }
    }

    /**
     * Parses a yyyy-MM-dd string, converts it to a lunar date, and writes the stem-branch year
     * (counted from Lichun) with the zodiac animal, followed by the month and day, into
     * tvNongliBazi. The Foto calendar text goes into tvNoneliDay. A string with fewer than three
     * dash parts leaves both views untouched. Any parse or conversion exception is caught, so the
     * rest of the redraw goes on.
     */
    public static void bindLunarHeader(RemoteViews views, String date, boolean showShadow) {
        try {
            String[] parts = date.split("-");
            if (parts.length >= 3) {
                // This local variable shadows the static currentYear; the static field is not
                // changed here.
                int currentYear = Integer.parseInt(parts[0]);
                int month = Integer.parseInt(parts[1]);
                int day = Integer.parseInt(parts[2]);
                Lunar lunar = new Solar(currentYear, month, day).getLunar();
                views.setTextViewText(R.id.tvNongliBazi, lunar.getYearInGanZhiByLiChun() + lunar.getYearShengXiao() + "年 " + lunar.getMonthInGanZhi() + "月 " + lunar.getDayInGanZhi() + "日");
                SpannableString descNote = new SpannableString(lunar.getFoto().toString());
                // The Foto line turns bold or normal with showShadow, like the day numbers.
                descNote.setSpan(new StyleSpan(showShadow ? Typeface.BOLD : Typeface.NORMAL), 0, descNote.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                views.setTextViewText(R.id.tvNoneliDay, descNote);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }


    /**
     * Returns the lunar day text. On the first day of a lunar month (text containing 初一) it
     * returns the lunar month name plus 月 instead, and it returns an empty string when the day has
     * no lunar text.
     */
    public static String getLunarDateText(CalendarDay day) {
        if (TextUtils.isEmpty(day.getNongliDate())) {
            return "";
        }
        if (day.getNongliDate().contains("初一")) {
            return day.getmLunar().getMonthInChinese() + "月";
        }
        return day.getNongliDate();
    }




    /** 列表转字符串 */
    public static String joinStrings(ArrayList<String> list) {
        // Joins entries with single spaces and no space at either end, so [a, b, c] gives "a b c"
        // and an empty list gives "".
        StringBuilder sb = new StringBuilder();
        for (String word : list) {
            if (sb.length() > 0) sb.append(" ");
            sb.append(word);
        }
        return sb.toString();
    }

    /** 设置班/休标签 */
    public static void setWorkRestLabel(RemoteViews views, int labelId, final CalendarDay day) {

        // Reads the static theme, so updateWidgetViews must have run before this is called.
        final ItemClickListener currentTheme = theme;



        // The work flag is checked before the rest flag, so a day with both shows 班. A day with
        // neither gets empty text, which clears any earlier label. In-month days use the theme
        // colors; days outside the month use fixed translucent colors.
        if (day.isWork()) {
            views.setTextViewText(labelId, "班");
            int color;
            if(!day.isThisMonth()){
                //半透明
                color = 0x2FFF4500;
            }else{
                color = currentTheme.workColor;
            }
            views.setTextColor(labelId, color);
        } else if (day.isRest()) {
            views.setTextViewText(labelId, "休");
            int color;
            if(!day.isThisMonth()){
                //半透明
                color = 0x2F32CD32;
            }else{
                color = currentTheme.restColor;
            }
            views.setTextColor(labelId, color);
        } else {
            views.setTextViewText(labelId, "");
        }
    }


    /**
     * The refresh, left and right button actions. createActionIntent sends them to this provider,
     * and onReceive matches them exactly.
     */
    private static final String ACTION_CALENDAR = "com.galbetia.wnl.appwidget.AppWidgetMonth53FoProvider.COLLECTION_REFRESH_ACTION";
    private static final String ACTION_LEFT = "com.galbetia.wnl.appwidget.AppWidgetMonth53FoProvider.COLLECTION_LEFT_ACTION";
    private static final String ACTION_RIGHT = "com.galbetia.wnl.appwidget.AppWidgetMonth53FoProvider.COLLECTION_RIGHT_ACTION";


    /**
     * Adds no setup of its own; all state is in static fields.
     */
    public AppWidgetMonth53FoProvider() {
        super();
    }


    /**
     * Starts the day service again if its running flag is off, then goes back to the current month
     * and redraws. Any month browsing is lost on an update, and because the offset equals 498,
     * updateWidgetViews also clears today.
     */
    @Override
    public final void updateWidget(Context context, AppWidgetManager appWidgetManager) {

        if (!MyServiceDay.running.get()) {
            //服务未运行时启动服务
            MyServiceDay.scheduleRestart(context);
        }

        monthOffset = 498;

        //更新小挂件
        updateWidgetViews(context, appWidgetManager);
    }

    /**
     * 创建Intent
     */
    public final PendingIntent createActionIntent(Context context, int requestCode, String action) {
        // Builds an explicit broadcast to this provider class. FLAG_INCLUDE_STOPPED_PACKAGES lets
        // it reach the app even when the app is in the stopped state. Callers pass a different
        // request code for each button (34 to 36) so that the PendingIntents stay apart.
        // FLAG_IMMUTABLE keeps whoever holds the PendingIntent from changing it.
        Intent intent = new Intent(context, this.getClass());
        intent.setAction(action);
        intent.setPackage(context.getPackageName()); // 设置包名
        intent.setComponent(new ComponentName(context, this.getClass()));
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        return PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }


    /**
     * Runs the whole redraw in order: build the theme, create the views, wire the clicks, style
     * the background and header, label the week row, compute the month, set today, fill the cells
     * and push. Any exception while building or filling the month is caught, and the widget is
     * still pushed with whatever was set before.
     */
    public final void updateWidgetViews(Context context, AppWidgetManager appWidgetManager) {
        // 获取配置
        final ThemeConfig cfg = AppDataStore.getWidgetConfig(context);

        // The theme is rebuilt from the saved config on each update, so a change to margin, sizes,
        // shadow, border or either color shows at once.
        {
           // 创建主题配置
            ItemClickListener itgm = new ItemClickListener();
            itgm.margin = cfg.margin;
            itgm.backgroundColor = cfg.getBackgroundColor();
            itgm.textColor = cfg.getTextColor();
            itgm.padding = cfg.padding;
            itgm.cornerRadius = cfg.cornerRadius;
            itgm.showShadow = cfg.showShadow;
            itgm.showBorder = cfg.showBorder;

            // The week, work, rest, event, solar-term, festival and fast-day colors come from
            // resources, not from the saved config.
            itgm.weekColor = compat.ColorCompat.getColor(context, R.color.huangli_s_week);
            itgm.workColor = compat.ColorCompat.getColor(context, R.color.jr_app_LFestival);
            itgm.restColor = compat.ColorCompat.getColor(context, R.color.jr_app_jieqi);

            itgm.eventColor = compat.ColorCompat.getColor(context, R.color.jr_app_Event);
            itgm.jieqiColor = compat.ColorCompat.getColor(context, R.color.jr_app_jieqi);
            itgm.festivalColor = compat.ColorCompat.getColor(context, R.color.jr_app_Pusa);

            itgm.zhaiColor = compat.ColorCompat.getColor(context, R.color.left3);

            // Publishes the theme to the static field that fillCalendarCells and setWorkRestLabel
            // read, so this must happen before the cells are filled.
            theme = itgm;
        }


        // 设置RemoteViews
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.zzwnl_appwidget_month53_fo);



        // 设置广播

        {
            //=============================按钮================================================================
            Intent yijiIntent = new Intent(context, ActivityWidgetSet.class);
            yijiIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            // Request codes 31 and 32 keep the settings and launch PendingIntents apart.
            PendingIntent pendingYijiIntent = PendingIntent.getActivity(context,
                    31
                    , yijiIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.tvYiji, pendingYijiIntent);



            // 跳到应用
            adMsg = new RespAd().new AdMsg();

            // Gets the app's own launch intent and attaches the freshly created adMsg as an extra;
            // tapping the content area opens the app.
            Intent launchIntent = context.getPackageManager()
                    .getLaunchIntentForPackage(context.getPackageName());
            launchIntent.putExtra("wnl_appwidgetad",adMsg);

            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            PendingIntent pendingAppIntent = PendingIntent.getActivity(context,
                    32,
                    launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.llContent, pendingAppIntent);




            // The arrow and refresh buttons broadcast back to this provider, where onReceive
            // changes the month.
            views.setOnClickPendingIntent(R.id.imgLeft, createActionIntent(context,34, ACTION_LEFT));
            views.setOnClickPendingIntent(R.id.imgRight, createActionIntent(context,35, ACTION_RIGHT));
            views.setOnClickPendingIntent(R.id.imgRefresh, createActionIntent(context,36, ACTION_CALENDAR));

        }



        //================================================================================

        //前景色
        int frontColor = Color.parseColor(theme.textColor);


        // margin doubles as a style switch. Below 125 the background is transparent with optional
        // divider lines. From 125 up, the background drawable is tinted with theme.backgroundColor and
        // margin is used as its alpha, so 125 to 255 runs from about half to fully opaque.
        int theme_margin = theme.margin;
        //样式变化
        if(theme_margin<125){

            // In this style the two divider lines are shown only when showBorder is set, and they
            // are tinted with the text color.
            int show_border = theme.showBorder ? View.VISIBLE : View.GONE;

            views.setViewVisibility(R.id.vLine1, show_border); //分隔线
            views.setViewVisibility(R.id.vLine2, show_border); //分隔线

            if(theme.showBorder){
                views.setInt(R.id.vLine1, "setBackgroundColor", frontColor); //分隔线
                views.setInt(R.id.vLine2, "setBackgroundColor", frontColor); //分隔线
            }

            //背景颜色
            views.setInt(R.id.iv_appwidget_bg, "setImageResource", R.drawable.zzwnl_appwidget_shapebg_trans); //图片
            // The transparent-style drawable is tinted white at full alpha.
            views.setInt(R.id.iv_appwidget_bg, "setColorFilter", Color.parseColor("#FFFFFF")); //颜色
            views.setInt(R.id.iv_appwidget_bg, "setAlpha", 255); //透明


        }else{

            views.setViewVisibility(R.id.vLine1, View.GONE); //分隔线
            views.setViewVisibility(R.id.vLine2, View.GONE); //分隔线

            views.setInt(R.id.iv_appwidget_bg, "setImageResource", R.drawable.widget_background); //图片
            views.setInt(R.id.iv_appwidget_bg, "setColorFilter", Color.parseColor(theme.backgroundColor)); //颜色
            // The drawable alpha is margin itself, so a margin of 200 gives alpha 200 out of 255,
            // about 78 percent opaque.
            views.setInt(R.id.iv_appwidget_bg, "setAlpha", theme_margin); //透明
        }


        //前景颜色
        {
            //====内容===
            final int[] settingTextIDs = new int[]{
                    R.id.tvMonth,
                    R.id.tvMonthDays,
                    R.id.tvNoneliDay,
                    R.id.tvNongliBazi,
                    R.id.tvYiji
            };
            // The month title, header note, lunar lines and the settings entry all take the text
            // color.
            for (int id : settingTextIDs) {
                views.setTextColor(id, frontColor);
            }

            //===图片===
            views.setInt(R.id.imgLeft, "setImageResource", R.drawable.aa_huangli_left);
            views.setInt(R.id.imgLeft, "setColorFilter", frontColor);

            views.setInt(R.id.imgRight, "setImageResource", R.drawable.aa_huangli_right);
            views.setInt(R.id.imgRight, "setColorFilter", frontColor);

            views.setInt(R.id.imgRefresh, "setImageResource", R.drawable.qs_refresh2);
            views.setInt(R.id.imgRefresh, "setColorFilter", frontColor);
        }



        //1. 字体尺寸=====

        // 设置头部字体 style => fontsize
        views.setTextViewTextSize(R.id.tvNongliBazi, TypedValue.COMPLEX_UNIT_DIP, theme.cornerRadius+4);
        // Header sizes come from the reused size fields. With padding 14 and cornerRadius 10,
        // tvNongliBazi gets 14 dip, tvNoneliDay 12 and tvMonth 14. Cells get 14 and 10, or 13 and
        // 9 in a 42-cell month.
        views.setTextViewTextSize(R.id.tvNoneliDay, TypedValue.COMPLEX_UNIT_DIP, theme.padding-2);
        views.setTextViewTextSize(R.id.tvMonth, TypedValue.COMPLEX_UNIT_DIP, theme.padding);
        int startDay =  settings.AppSettings.instance.getWeekStartDay(); // 0=周日开始，其他=周一开始
        String[] weekDays;
        int[] weekColors;
        int textColor = Color.parseColor(theme.textColor);
        int[] weekTextIds = {R.id.tvWeek1, R.id.tvWeek2, R.id.tvWeek3, R.id.tvWeek4, R.id.tvWeek5, R.id.tvWeek6,
                R.id.tvWeek7};
        // Only the week-row labels and colors change here, with weekend columns in weekColor. The
        // order of the cells comes from CalendarUtils.getMonthDays.
        if (startDay == 0) {
            // 周日第一天，周日到周六
            weekDays = new String[]{"日", "一", "二", "三", "四", "五", "六"};
            weekColors = new int[]{
                    theme.weekColor,  // 周日
                    textColor,        // 周一
                    textColor,        // 周二
                    textColor,        // 周三
                    textColor,        // 周四
                    textColor,        // 周五
                    theme.weekColor   // 周六
            };
        } else {
            // 周一第一天，周一到周日
            weekDays = new String[]{"一", "二", "三", "四", "五", "六", "日"};
            weekColors = new int[]{
                    textColor,        // 周一
                    textColor,        // 周二
                    textColor,        // 周三
                    textColor,        // 周四
                    textColor,        // 周五
                    theme.weekColor,  // 周六
                    theme.weekColor   // 周日
            };
        }
        // 更新星期显示
        for (int i = 0; i < weekDays.length; i++) {

            views.setTextViewText(weekTextIds[i], weekDays[i]);
            views.setTextColor(weekTextIds[i], weekColors[i]);

            views.setTextViewTextSize(weekTextIds[i], TypedValue.COMPLEX_UNIT_DIP, theme.cornerRadius);

        }








        //=================

        int base = monthOffset;
        // The shown year and month are derived from monthOffset, applied to the real current year
        // and month through CalendarUtils.shiftByCycle.
        int y = CalendarUtils.todayYear();
        int m = CalendarUtils.todayMonth();
        currentYear = CalendarUtils.shiftByCycle(base, y, m, "year");
        currentMonth = CalendarUtils.shiftByCycle(base, y, m, "month");
        String monthStartDate = CalendarUtils.getMonthStart(currentYear, currentMonth);

        try {
            // 获取日历模型
            ArrayList<CalendarDay> monthDays = CalendarUtils.getMonthDays(currentMonth, monthStartDate);
            // 更新日历列表数据
            if (monthOffset != 498) {
                // When browsing away from the current month, the header takes the first day in the
                // list flagged as belonging to the shown month.
                for (CalendarDay calendarDay : monthDays) {
                    if (calendarDay.isThisMonth()) {
                        today = calendarDay;
                        break;
                    }
                }
            } else {
                // At the current-month offset the header goes back to the real current date.
                today = null;
            }
            fillCalendarCells(monthDays, views);
        } catch (Exception e) {
            e.getMessage();
        }




        // 更新Widget
        appWidgetManager.updateAppWidget(new ComponentName(context, this.getClass()), views);
    }


    /**
     * Handles the three button actions by changing monthOffset and redrawing. A null action or any
     * other action goes to the base class.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        if (action == null) {
            super.onReceive(context, intent);
        } else {
            switch (action) {
                case ACTION_CALENDAR:
                    // 回到本月
                    monthOffset = 498;
                    // Clearing today here matches what updateWidgetViews does anyway at offset
                    // 498.
                    today = null;
                    updateWidgetViews(context, appWidgetManager);
                    break;
                case ACTION_RIGHT:
                    // Each tap moves one month forward, and this code sets no limit on the offset.
                    monthOffset++;
                    updateWidgetViews(context, appWidgetManager);
                    break;
                case ACTION_LEFT:
                    // Each tap moves one month back, mirroring the right button.
                    monthOffset--;
                    updateWidgetViews(context, appWidgetManager);
                    break;


                default:
                    super.onReceive(context, intent);
                    break;
            }
        }
    }



}
