/*
 * Draws a month-grid home screen widget from a RemoteViews layout and pushes it to every widget of
 * this provider at once. The system update path (updateWidget) and the refresh, left and right
 * click broadcasts all end in updateWidgets, which reads the widget config, styles the background,
 * header and weekday row, builds the day list for the month offset held in the static monthIndex,
 * and hands that list to fillDays. fillDays writes the header for the selected day or for the
 * plain month, then fills up to 42 cells by index through parallel id tables built in the static
 * block. Left and right clicks change monthIndex before redrawing, and refresh resets it.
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

import app.calendar.CalendarDay;
import app.calendar.CalendarUtils;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.R;
import com.galbetia.wnl.appwidget.server.MyServiceDay;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppDataStore;
import com.galbetia.almanac.util.AppUtils;

import compat.ColorCompat;

import settings.AppSettings;

import event.ThemeConfig;

import appwidget.receiver.BaseWidgetProvider;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * monthIndex is static, so one offset is shared by every instance of this provider in the process
 * and carries over from one broadcast to the next. The static initializer and onRestored set it
 * back to 498.
 */
public class AppWidgetMonth53Provider extends BaseWidgetProvider {

    // 498 stands for the current month; the left and right buttons move it by one month
    public static int monthIndex;
    /**
     * Set to today by the constructor, then overwritten on each updateWidgets from monthIndex;
     * fillDays uses them for the header when no day is selected.
     */
    public int currentYear;
    public int currentMonth;
    /**
     * Each of the six id tables holds 42 view ids, and index i in every table belongs to the cell
     * that shows element i of the day list.
     */
    public static final int[] cellLayoutIds;

    public static final int[] todayHighlightIds;

    public static final int[] daySelectIds;
    /**
     * Badge, Gregorian date and lunar-or-label text views for each cell, indexed the same way as
     * cellLayoutIds.
     */
    public static final int[] workLabelIds;
    public static final int[] dayTextIds;
    public static final int[] lunarDayTextIds;
    /**
     * Reloaded at the start of every updateWidgets. Its margin field is read as the background
     * alpha, padding as the date text size, cornerRadius as the lunar text size, and showShadow as
     * the bold switch.
     */
    public ThemeConfig config;
    /**
     * The list from CalendarUtils.getMonthDays; its size decides between the five-row and six-row
     * grid in fillDays.
     */
    public ArrayList days;
    /**
     * Null means the plain current-month view. Otherwise it is the day whose remark, holiday label
     * and lunar date fill the header.
     */
    public CalendarDay selectedDay;

    /**
     * Starts on today's month; updateWidgets recomputes both fields before they are read.
     */
    public AppWidgetMonth53Provider() {
        this.currentYear = CalendarUtils.todayYear();
        this.currentMonth = CalendarUtils.todayMonth();
    }

    /**
     * Picks one label by priority: the solar term, then traditional festivals, then China
     * festivals, then other festivals, and null if none has content. fillDays colours that label
     * using the same order.
     */
    public static String getHolidayLabel(CalendarDay day) {
        if (!TextUtils.isEmpty(day.getJieqi())) {
            return day.getJieqi();
        }
        if (hasItems(day.getFestivalTradition())) {
            return joinWithSpaces(day.getFestivalTradition());
        }
        if (hasItems(day.getFestivalChina())) {
            return joinWithSpaces(day.getFestivalChina());
        }
        if (hasItems(day.getFestivalOther())) {
            return joinWithSpaces(day.getFestivalOther());
        }
        return null;
    }

    /**
     * Treats both null and empty lists as having nothing to show.
     */
    public static boolean hasItems(ArrayList list) {
        return list != null && !list.isEmpty();
    }

    /**
     * True when either the Fu or the ShuJiu period text contains the 第1天 marker, so only the first
     * day of such a period gets a cell label.
     */
    public static boolean hasFuFirstDay(CalendarDay day) {
        return (day.getFu() != null && day.getFu().toFullString().contains("第1天")) || (day.getShuJiu() != null && day.getShuJiu().toFullString().contains("第1天"));
    }

    /**
     * Joins the items with single spaces; trim removes the trailing one. For example ["A", "B"]
     * gives "A B", and an empty list gives "".
     */
    public static String joinWithSpaces(ArrayList list) {
        StringBuilder builder = new StringBuilder();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            builder.append((String) iterator.next()).append(" ");
        }
        return builder.toString().trim();
    }

    /**
     * Entry point from the base provider's update path. It schedules a restart of MyServiceDay
     * when its running flag reads false, then resets the view to the current month and redraws.
     */
    @Override // appwidget.receiver.BaseWidgetProvider
    public final void updateWidget(Context context, AppWidgetManager appWidgetManager) {
        if (!MyServiceDay.running.get()) {
            MyServiceDay.scheduleRestart(context);
        }
        int firstDayOfWeek = CalendarUtils.firstDayOfWeek;
        monthIndex = 498;
        updateWidgets(context, appWidgetManager);
    }

    /**
     * Builds one complete RemoteViews and pushes it in a single call at the end. Every visual
     * setting is re-applied here, so a config change shows up on the next redraw.
     */
    public final void updateWidgets(Context context, AppWidgetManager appWidgetManager) {
        this.config = AppDataStore.getWidgetConfig(context);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.zzwnl_appwidget_month53);
        Intent intent = new Intent(context, ActivityWidgetSet.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Tapping the tvYiji view opens the widget settings activity. Each PendingIntent in this
        // method has its own request code, so FLAG_UPDATE_CURRENT refreshes only its own extras
        // and never replaces another click target. FLAG_IMMUTABLE is required by newer Android
        // versions.
        views.setOnClickPendingIntent(R.id.tvYiji, PendingIntent.getActivity(context, 31, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // Tapping the content area starts the app's launcher activity, with a new AdMsg attached
        // under the key wnl_appwidgetad.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        launchIntent.putExtra("wnl_appwidgetad", new RespAd().new AdMsg());
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        views.setOnClickPendingIntent(R.id.llContent, PendingIntent.getActivity(context, 32, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // The three arrow and refresh icons send broadcasts back to this provider; onReceive
        // matches these same action strings.
        bindBroadcastClick(context, views, R.id.imgLeft, "com.galbetia.wnl.appwidget.AppWidgetMonth53Provider.COLLECTION_LEFT_ACTION", 34);
        bindBroadcastClick(context, views, R.id.imgRight, "com.galbetia.wnl.appwidget.AppWidgetMonth53Provider.COLLECTION_RIGHT_ACTION", 35);
        bindBroadcastClick(context, views, R.id.imgRefresh, "com.galbetia.wnl.appwidget.AppWidgetMonth53Provider.COLLECTION_REFRESH_ACTION", 36);
        // The text colour also colours the divider lines and the icon tints; the background colour
        // tints the opaque background in the else branch.
        String textColor = this.config.getTextColor();
        // Read as an alpha value; the existing threshold comment below explains how it switches
        // the background.
        int bgAlpha = this.config.margin;
        boolean showBorder = this.config.showBorder;
        // Below an alpha of 125 the widget uses the transparent shape and may show divider lines.
        // From 125 up it draws the background drawable with bgAlpha as its 0 to 255 alpha and
        // always hides the lines.
        if (bgAlpha < 125) {
            // The divider lines appear only when the alpha is below 125 and showBorder is set.
            int lineVisibility = showBorder ? View.VISIBLE : View.GONE;
            views.setViewVisibility(R.id.vLine1, lineVisibility);
            views.setViewVisibility(R.id.vLine2, lineVisibility);
            views.setInt(R.id.vLine1, "setBackgroundColor", Color.parseColor(textColor));
            views.setInt(R.id.vLine2, "setBackgroundColor", Color.parseColor(textColor));
            views.setInt(R.id.iv_appwidget_bg, "setImageResource", R.drawable.zzwnl_appwidget_shapebg_trans);
            views.setInt(R.id.iv_appwidget_bg, "setColorFilter", -1);
            views.setInt(R.id.iv_appwidget_bg, "setAlpha", 255);
        } else {
            views.setViewVisibility(R.id.vLine1, View.GONE);
            views.setViewVisibility(R.id.vLine2, View.GONE);
            views.setInt(R.id.iv_appwidget_bg, "setImageResource", R.drawable.widget_background);
            views.setInt(R.id.iv_appwidget_bg, "setColorFilter", Color.parseColor(this.config.getBackgroundColor()));
            views.setInt(R.id.iv_appwidget_bg, "setAlpha", bgAlpha);
        }
        // The header texts all take the configured text colour, parsed with Color.parseColor, so
        // the config must hold a string that method accepts.
        int[] textViewIds = {R.id.tvMonth, R.id.tvMonthDays, R.id.tvNoneliDay, R.id.tvNongliBazi, R.id.tvYiji};
        for (int i : textViewIds) {
            views.setTextColor(i, Color.parseColor(textColor));
        }
        // Each icon is set again together with its tint, so all three always follow the text
        // colour.
        int[] imageIds = {R.id.imgLeft, R.id.imgRight, R.id.imgRefresh};
        int[] tintColor = {R.drawable.aa_huangli_left, R.drawable.aa_huangli_right, R.drawable.qs_refresh2};
        for (int i = 0; i < imageIds.length; i++) {
            views.setInt(imageIds[i], "setImageResource", tintColor[i]);
            views.setInt(imageIds[i], "setColorFilter", Color.parseColor(textColor));
        }
        int padding = this.config.padding;
        // The lunar GanZhi line is 3 dip larger than the per-cell lunar size: a cornerRadius of 10
        // gives 13 dip. The lunar date line and the month title use the date size.
        views.setTextViewTextSize(R.id.tvNongliBazi, TypedValue.COMPLEX_UNIT_DIP, this.config.cornerRadius + 3);
        views.setTextViewTextSize(R.id.tvNoneliDay, TypedValue.COMPLEX_UNIT_DIP, padding);
        views.setTextViewTextSize(R.id.tvMonth, TypedValue.COMPLEX_UNIT_DIP, padding);
        // A week start of 0 puts 日 first; any other value puts 一 first and 日 last.
        int weekStart = AppSettings.instance.getWeekStart();
        String[] weekLabels = weekStart == 0 ? new String[]{"日", "一", "二", "三", "四", "五", "六"} : new String[]{"一", "二", "三", "四", "五", "六", "日"};
        int[] weekIds = {R.id.tvWeek1, R.id.tvWeek2, R.id.tvWeek3, R.id.tvWeek4, R.id.tvWeek5, R.id.tvWeek6, R.id.tvWeek7};
        for (int i = 0; i < 7; i++) {
            views.setTextViewText(weekIds[i], weekLabels[i]);
            // Only in the 日-first order do columns 0 and 6 take the huangli_s_week colour. In the
            // other order every label uses the text colour.
            int textColorForDay = weekStart == 0 && (i == 0 || i == 6) ? ColorCompat.getColor(context, R.color.huangli_s_week) : Color.parseColor(textColor);
            views.setTextColor(weekIds[i], textColorForDay);
        }
        // The shown year and month come from CalendarUtils.shiftByCycle applied to today and the
        // monthIndex offset, one call for the year and one for the month.
        int offset = monthIndex;
        int todayYear = CalendarUtils.todayYear();
        int todayMonth = CalendarUtils.todayMonth();
        this.currentYear = CalendarUtils.shiftByCycle(offset, todayYear, todayMonth, "year");
        this.currentMonth = CalendarUtils.shiftByCycle(offset, todayYear, todayMonth, "month");
        String monthStart = CalendarUtils.getMonthStart(this.currentYear, this.currentMonth);
        try {
            // The month start string and month number go to getMonthDays, which returns the cells
            // for the grid, including days marked as not in this month.
            ArrayList monthDays = CalendarUtils.getMonthDays(this.currentMonth, monthStart);
            this.days = monthDays;
            // Away from the current month, the header follows the first day flagged isThisMonth.
            // The loop stops at the first match, and if none is found selectedDay keeps its
            // earlier value.
            if (monthIndex != 498) {
                Iterator it = this.days.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    CalendarDay calendarDay = (CalendarDay) it.next();
                    if (calendarDay.isThisMonth()) {
                        this.selectedDay = calendarDay;
                        break;
                    }
                }
                fillDays(context, this.days, views);
            } else {
                // On the current month the header shows the plain year and month with today's
                // lunar date, and the remark line is hidden.
                this.selectedDay = null;
                fillDays(context, monthDays, views);
            }
        } catch (Exception e) {
            // A failure while building or filling the days is caught here, so the widget is still
            // pushed below with whatever was set before the failure.
            e.getMessage();
        }
        // Updating by ComponentName sends the same views to every widget of this provider.
        appWidgetManager.updateAppWidget(new ComponentName(context, getClass()), views);
    }

    /**
     * Writes the header first, then the cells. Any selectedDay set inside the cell loop therefore
     * affects only later calls, not this call's header.
     */
    public final void fillDays(Context context, ArrayList dayList, RemoteViews views) {
        CalendarDay calendarDay = this.selectedDay;
        if (calendarDay != null) {
            // Zero-pads the date into yyyy-MM-dd, for example month 3 and day 7 become "03" and
            // "07"; setLunarDate splits this same format.
            String dateStr = String.format("%04d-%02d-%02d", calendarDay.getYear(), Integer.valueOf(calendarDay.getMonth()), Integer.valueOf(calendarDay.getDate()));
            // A non-empty remark from AppUtils.getDateRemark, comparing today with the selected
            // date, wins. Otherwise the holiday label is used, or 今天 when there is none.
            String selectDayRemarks = AppUtils.getDateRemark(AppUtils.getTodayDate(), dateStr);
            if (TextUtils.isEmpty(selectDayRemarks)) {
                views.setViewVisibility(R.id.tvMonthDays, View.VISIBLE);
                String holidayLabel = getHolidayLabel(calendarDay);
                views.setTextViewText(R.id.tvMonthDays, TextUtils.isEmpty(holidayLabel) ? "今天" : holidayLabel);
            } else {
                views.setViewVisibility(R.id.tvMonthDays, View.VISIBLE);
                views.setTextViewText(R.id.tvMonthDays, selectDayRemarks);
            }
            views.setTextViewText(R.id.tvMonth, calendarDay.getYear() + "年" + calendarDay.getMonth() + "月");
            setLunarDate(views, dateStr);
        } else {
            views.setViewVisibility(R.id.tvMonthDays, View.GONE);
            // With no selected day, the title is the computed year and month, and the lunar lines
            // describe today.
            views.setTextViewText(R.id.tvMonth, this.currentYear + "年" + this.currentMonth + "月");
            setLunarDate(views, AppUtils.getTodayDate());
        }
        // Lists of up to 35 days use 36 loop steps and longer lists use 42. With 35 days, step 35
        // falls outside the list, so cell 36 is hidden. With 42 days every cell is filled.
        int size = (dayList == null || dayList.size() <= 35) ? 36 : 42;
        for (int i = 0; i < size; i++) {
            int itemPosition = i;
            int[] layoutArray = cellLayoutIds;

            // Only positions inside the list are drawn; the rest hide their whole cell container.
            if (dayList != null && itemPosition < dayList.size()) {
                CalendarDay day = (CalendarDay) dayList.get(itemPosition);
                int layoutId = layoutArray[itemPosition];
                int todayResId = todayHighlightIds[itemPosition];
                int selectedResId = daySelectIds[itemPosition];
                int workLabelId = workLabelIds[itemPosition];
                int dayResId = dayTextIds[itemPosition];
                int textResId = lunarDayTextIds[itemPosition];

                // The today highlight starts hidden in every cell, and only the in-month branch
                // shows it again for today.
                views.setViewVisibility(todayResId, View.GONE);
                views.setViewVisibility(layoutId, View.VISIBLE);

                ThemeConfig themeConfig = this.config;
                int dayTextSize = themeConfig.padding;
                int lunarTextSize = themeConfig.cornerRadius;

                // A six-row month takes 1 dip off both texts, for example a padding of 14 becomes
                // 13, so the extra row fits. This check reads the days field, which holds the same
                // list as dayList in both calls.
                boolean isNarrowRow = this.days != null && this.days.size() > 35;

                if (isNarrowRow) {
                    dayTextSize -= 1;
                }
                views.setTextViewTextSize(dayResId, TypedValue.COMPLEX_UNIT_DIP, dayTextSize);

                if (isNarrowRow) {
                    lunarTextSize -= 1;
                }
                views.setTextViewTextSize(textResId, TypedValue.COMPLEX_UNIT_DIP, lunarTextSize);

                SpannableString spannedDate = new SpannableString(String.valueOf(day.getDate()));
                // Style 1 is bold and 0 is normal, so showShadow switches the date to bold. Flag
                spannedDate.setSpan(new StyleSpan(this.config.showShadow ? Typeface.BOLD : Typeface.NORMAL), 0, spannedDate.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                views.setTextViewText(dayResId, spannedDate);

                if (!TextUtils.isEmpty(day.getNongliDate())) {
                    // A lunar date containing 初一 is replaced by the lunar month name plus 月, taken
                    // from getmLunar. Later label steps may overwrite this text for days with a
                    // holiday, a period start or an event.
                    views.setTextViewText(textResId, day.getNongliDate().contains("初一") ? day.getmLunar().getMonthInChinese() + "月" : day.getNongliDate());
                }

                // A work flag takes precedence over a rest flag. A day with neither flag gets an
                // empty badge, which clears any earlier text.
                if (day.isWork()) {
                    views.setTextViewText(workLabelId, "班");
                    // In-month badges use theme colour resources; out-of-month badges use fixed
                    // ARGB ints.
                    views.setTextColor(workLabelId, day.isThisMonth() ? ColorCompat.getColor(context, R.color.jr_app_LFestival) : 1342129408);
                } else if (day.isRest()) {
                    views.setTextViewText(workLabelId, "休");
                    views.setTextColor(workLabelId, day.isThisMonth() ? ColorCompat.getColor(context, R.color.jr_app_jieqi) : 1328729394);
                } else {
                    views.setTextViewText(workLabelId, "");
                }

                if (day.isThisMonth()) {
                    views.setViewVisibility(dayResId, View.VISIBLE);
                    views.setViewVisibility(textResId, View.VISIBLE);
                    views.setTextColor(dayResId, Color.parseColor(this.config.getTextColor()));
                    views.setTextColor(textResId, Color.parseColor(this.config.getTextColor()));

                    // The cell label order is holiday, then the first day of a Fu or ShuJiu period
                    // with the marker removed, then the note of the first event of the day. If
                    // none applies, the lunar text from above stays.
                    String holidayLabel = getHolidayLabel(day);
                    if (!TextUtils.isEmpty(holidayLabel)) {
                        views.setTextViewText(textResId, holidayLabel);
                        int holidayTextColor;
                        if (!TextUtils.isEmpty(day.getJieqi())) {
                            holidayTextColor = ColorCompat.getColor(context, R.color.jr_app_jieqi);
                        } else if (hasItems(day.getFestivalTradition())) {
                            holidayTextColor = ColorCompat.getColor(context, R.color.jr_app_LFestival);
                        } else if (hasItems(day.getFestivalChina()) || hasItems(day.getFestivalOther())) {
                            holidayTextColor = ColorCompat.getColor(context, R.color.jr_app_SFestival);
                        } else {
                            holidayTextColor = Color.parseColor(this.config.getTextColor());
                        }
                        views.setTextColor(textResId, holidayTextColor);
                    } else if (hasFuFirstDay(day)) {
                        views.setTextViewText(textResId, day.getFu() != null ? day.getFu().toFullString().replace("第1天", "") : day.getShuJiu().toFullString().replace("第1天", ""));
                        views.setTextColor(textResId, ColorCompat.getColor(context, R.color.jr_app_LFestival));
                    } else if (day.getEventListToady() != null && !day.getEventListToady().isEmpty()) {
                        views.setTextViewText(textResId, day.getEventListToady().get(0).getNoteinfo());
                        views.setTextColor(textResId, ColorCompat.getColor(context, R.color.jr_app_Event));
                    }

                    // Today also becomes selectedDay, and the highlight drawable is tinted with
                    // the text colour.
                    if (day.isToday()) {
                        this.selectedDay = day;
                        views.setViewVisibility(todayResId, View.VISIBLE);
                        views.setInt(todayResId, "setImageResource", R.drawable.zzwnl_appwidget_huangli_s_month53);
                        views.setInt(todayResId, "setColorFilter", Color.parseColor(this.config.getTextColor()));
                    }
                } else {
                    views.setViewVisibility(dayResId, View.VISIBLE);
                    views.setViewVisibility(textResId, View.VISIBLE);
                    // Days outside the shown month use the text colour at alpha 0x50, and any
                    // label they show keeps that color.
                    int dim = Color.parseColor(this.config.getTextColor()) & 0x00FFFFFF | 0x50000000;
                    views.setTextColor(dayResId, dim);
                    views.setTextColor(textResId, dim);

                    // These days get the same label choice as in-month days, but no label colour
                    // is set, so the dim colour from above stays.
                    String dayHolidayLabel = getHolidayLabel(day);
                    if (!TextUtils.isEmpty(dayHolidayLabel)) {
                        views.setTextViewText(textResId, dayHolidayLabel);
                    } else if (hasFuFirstDay(day)) {
                        views.setTextViewText(textResId, day.getFu() != null ? day.getFu().toFullString().replace("第1天", "") : day.getShuJiu().toFullString().replace("第1天", ""));
                    } else if (day.getEventListToady() != null && !day.getEventListToady().isEmpty()) {
                        views.setTextViewText(textResId, day.getEventListToady().get(0).getNoteinfo());
                    }
                }
            } else {
                views.setViewVisibility(layoutArray[itemPosition], View.GONE);
            }
        }
        // The extra row container is shown only for six-row months, matching the 36 or 42 split
        // above.
        views.setViewVisibility(R.id.LinearLayout06, (dayList == null || dayList.size() <= 35) ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds an explicit broadcast to this provider class for one click target.
     * FLAG_INCLUDE_STOPPED_PACKAGES lets it reach the app even when the app is in the stopped
     * state.
     */
    public final void bindBroadcastClick(Context context, RemoteViews views, int viewId, String action, int requestCode) {
        Intent intent = new Intent(context, getClass());
        intent.setAction(action);
        intent.setPackage(context.getPackageName());
        // The explicit component and package route the click only to this provider class.
        intent.setComponent(new ComponentName(context, getClass()));
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        views.setOnClickPendingIntent(viewId, PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    /**
     * Expects a yyyy-MM-dd string. It converts that date through the Solar and Lunar classes into
     * two header lines: the GanZhi year with its zodiac, month and day, and the 农历 month and day.
     */
    public final void setLunarDate(RemoteViews views, String dateStr) {
        try {
            String[] dateParts = dateStr.split("-");
            // A string with fewer than three parts leaves both lunar lines as they were. A
            // non-numeric part throws, the exception is caught below, and the result is the same.
            if (dateParts.length < 3) {
                return;
            }
            Lunar lunar = new Solar(Integer.parseInt(dateParts[0]), Integer.parseInt(dateParts[1]), Integer.parseInt(dateParts[2])).getLunar();
            views.setTextViewText(R.id.tvNongliBazi, lunar.getYearInGanZhiByLiChun() + lunar.getYearShengXiao() + "年 " + lunar.getMonthInGanZhi() + "月 " + lunar.getDayInGanZhi() + "日");
            SpannableString lunarSpan = new SpannableString("农历" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese());
            // The lunar date line takes the same showShadow bold switch as the cell dates.
            lunarSpan.setSpan(new StyleSpan(this.config.showShadow ? Typeface.BOLD : Typeface.NORMAL), 0, lunarSpan.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            views.setTextViewText(R.id.tvNoneliDay, lunarSpan);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Handles the three click actions by changing monthIndex and redrawing, then passes every
     * intent on to super so standard widget broadcasts are still handled there.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Refresh returns to the current month and clears selectedDay before redrawing.
        if ("com.galbetia.wnl.appwidget.AppWidgetMonth53Provider.COLLECTION_REFRESH_ACTION".equals(action)) {
            int firstDayOfWeek = CalendarUtils.firstDayOfWeek;
            monthIndex = 498;
            this.selectedDay = null;
            updateWidgets(context, appWidgetManager);
        } else if ("com.galbetia.wnl.appwidget.AppWidgetMonth53Provider.COLLECTION_LEFT_ACTION".equals(action)) {
            // Left and right move the offset by one month in either direction; shiftByCycle works
            // out the year and month from the new value.
            monthIndex--;
            updateWidgets(context, appWidgetManager);
        } else if ("com.galbetia.wnl.appwidget.AppWidgetMonth53Provider.COLLECTION_RIGHT_ACTION".equals(action)) {
            monthIndex++;
            updateWidgets(context, appWidgetManager);
        }
        super.onReceive(context, intent);
    }

    /**
     * After a restore the offset goes back to the current month. No redraw happens here; the next
     * update draws the grid.
     */
    @Override
    public final void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
        int firstDayOfWeek = CalendarUtils.firstDayOfWeek;
        monthIndex = 498;
    }

    static {
        int firstDayOfWeek = CalendarUtils.firstDayOfWeek;
        monthIndex = 498;
        // Each table lists its cell views in order from 1 to 42, so index i is cell i+1 in every
        // table.
        cellLayoutIds = new int[]{R.id.ll1, R.id.ll2, R.id.ll3, R.id.ll4, R.id.ll5, R.id.ll6, R.id.ll7, R.id.ll8, R.id.ll9, R.id.ll10, R.id.ll11, R.id.ll12, R.id.ll13, R.id.ll14, R.id.ll15, R.id.ll16, R.id.ll17, R.id.ll18, R.id.ll19, R.id.ll20, R.id.ll21, R.id.ll22, R.id.ll23, R.id.ll24, R.id.ll25, R.id.ll26, R.id.ll27, R.id.ll28, R.id.ll29, R.id.ll30, R.id.ll31, R.id.ll32, R.id.ll33, R.id.ll34, R.id.ll35, R.id.ll36, R.id.ll37, R.id.ll38, R.id.ll39, R.id.ll40, R.id.ll41, R.id.ll42};
        todayHighlightIds = new int[]{R.id.llDayToday1, R.id.llDayToday2, R.id.llDayToday3, R.id.llDayToday4, R.id.llDayToday5, R.id.llDayToday6, R.id.llDayToday7, R.id.llDayToday8, R.id.llDayToday9, R.id.llDayToday10, R.id.llDayToday11, R.id.llDayToday12, R.id.llDayToday13, R.id.llDayToday14, R.id.llDayToday15, R.id.llDayToday16, R.id.llDayToday17, R.id.llDayToday18, R.id.llDayToday19, R.id.llDayToday20, R.id.llDayToday21, R.id.llDayToday22, R.id.llDayToday23, R.id.llDayToday24, R.id.llDayToday25, R.id.llDayToday26, R.id.llDayToday27, R.id.llDayToday28, R.id.llDayToday29, R.id.llDayToday30, R.id.llDayToday31, R.id.llDayToday32, R.id.llDayToday33, R.id.llDayToday34, R.id.llDayToday35, R.id.llDayToday36, R.id.llDayToday37, R.id.llDayToday38, R.id.llDayToday39, R.id.llDayToday40, R.id.llDayToday41, R.id.llDayToday42};
        daySelectIds = new int[]{R.id.llDaySelect1, R.id.llDaySelect2, R.id.llDaySelect3, R.id.llDaySelect4, R.id.llDaySelect5, R.id.llDaySelect6, R.id.llDaySelect7, R.id.llDaySelect8, R.id.llDaySelect9, R.id.llDaySelect10, R.id.llDaySelect11, R.id.llDaySelect12, R.id.llDaySelect13, R.id.llDaySelect14, R.id.llDaySelect15, R.id.llDaySelect16, R.id.llDaySelect17, R.id.llDaySelect18, R.id.llDaySelect19, R.id.llDaySelect20, R.id.llDaySelect21, R.id.llDaySelect22, R.id.llDaySelect23, R.id.llDaySelect24, R.id.llDaySelect25, R.id.llDaySelect26, R.id.llDaySelect27, R.id.llDaySelect28, R.id.llDaySelect29, R.id.llDaySelect30, R.id.llDaySelect31, R.id.llDaySelect32, R.id.llDaySelect33, R.id.llDaySelect34, R.id.llDaySelect35, R.id.llDaySelect36, R.id.llDaySelect37, R.id.llDaySelect38, R.id.llDaySelect39, R.id.llDaySelect40, R.id.llDaySelect41, R.id.llDaySelect42};
        workLabelIds = new int[]{R.id.tvIsWork1, R.id.tvIsWork2, R.id.tvIsWork3, R.id.tvIsWork4, R.id.tvIsWork5, R.id.tvIsWork6, R.id.tvIsWork7, R.id.tvIsWork8, R.id.tvIsWork9, R.id.tvIsWork10, R.id.tvIsWork11, R.id.tvIsWork12, R.id.tvIsWork13, R.id.tvIsWork14, R.id.tvIsWork15, R.id.tvIsWork16, R.id.tvIsWork17, R.id.tvIsWork18, R.id.tvIsWork19, R.id.tvIsWork20, R.id.tvIsWork21, R.id.tvIsWork22, R.id.tvIsWork23, R.id.tvIsWork24, R.id.tvIsWork25, R.id.tvIsWork26, R.id.tvIsWork27, R.id.tvIsWork28, R.id.tvIsWork29, R.id.tvIsWork30, R.id.tvIsWork31, R.id.tvIsWork32, R.id.tvIsWork33, R.id.tvIsWork34, R.id.tvIsWork35, R.id.tvIsWork36, R.id.tvIsWork37, R.id.tvIsWork38, R.id.tvIsWork39, R.id.tvIsWork40, R.id.tvIsWork41, R.id.tvIsWork42};
        dayTextIds = new int[]{R.id.tvDay1, R.id.tvDay2, R.id.tvDay3, R.id.tvDay4, R.id.tvDay5, R.id.tvDay6, R.id.tvDay7, R.id.tvDay8, R.id.tvDay9, R.id.tvDay10, R.id.tvDay11, R.id.tvDay12, R.id.tvDay13, R.id.tvDay14, R.id.tvDay15, R.id.tvDay16, R.id.tvDay17, R.id.tvDay18, R.id.tvDay19, R.id.tvDay20, R.id.tvDay21, R.id.tvDay22, R.id.tvDay23, R.id.tvDay24, R.id.tvDay25, R.id.tvDay26, R.id.tvDay27, R.id.tvDay28, R.id.tvDay29, R.id.tvDay30, R.id.tvDay31, R.id.tvDay32, R.id.tvDay33, R.id.tvDay34, R.id.tvDay35, R.id.tvDay36, R.id.tvDay37, R.id.tvDay38, R.id.tvDay39, R.id.tvDay40, R.id.tvDay41, R.id.tvDay42};
        lunarDayTextIds = new int[]{R.id.tvNLDay1, R.id.tvNLDay2, R.id.tvNLDay3, R.id.tvNLDay4, R.id.tvNLDay5, R.id.tvNLDay6, R.id.tvNLDay7, R.id.tvNLDay8, R.id.tvNLDay9, R.id.tvNLDay10, R.id.tvNLDay11, R.id.tvNLDay12, R.id.tvNLDay13, R.id.tvNLDay14, R.id.tvNLDay15, R.id.tvNLDay16, R.id.tvNLDay17, R.id.tvNLDay18, R.id.tvNLDay19, R.id.tvNLDay20, R.id.tvNLDay21, R.id.tvNLDay22, R.id.tvNLDay23, R.id.tvNLDay24, R.id.tvNLDay25, R.id.tvNLDay26, R.id.tvNLDay27, R.id.tvNLDay28, R.id.tvNLDay29, R.id.tvNLDay30, R.id.tvNLDay31, R.id.tvNLDay32, R.id.tvNLDay33, R.id.tvNLDay34, R.id.tvNLDay35, R.id.tvNLDay36, R.id.tvNLDay37, R.id.tvNLDay38, R.id.tvNLDay39, R.id.tvNLDay40, R.id.tvNLDay41, R.id.tvNLDay42};
    }
}
