/*
 * Draws a Taoist month grid whose page is chosen by the static monthIndex: 498 is the current
 * month, and the left and right arrows step it by one. A scheduled update or the refresh button
 * resets it to 498. updateViews styles the header, week labels and buttons, then turns monthIndex
 * into a year and month with CalendarUtils and passes the month's cells to fillDays. Each cell's
 * label is picked in a fixed order of precedence: a Taoist festival or meeting day first, then a
 * holiday or solar term, then the lunar date. Because the views are sent by ComponentName, every
 * instance of this widget shows the same month.
 */
package com.galbetia.wnl.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import app.calendar.CalendarDay;
import app.calendar.CalendarUtils;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.Tao;
import com.nlf.calendar.TaoFestival;
import com.galbetia.wnl.R;
import com.galbetia.wnl.appwidget.server.MyServiceDay;
import com.galbetia.almanac.util.AppDataStore;

import appwidget.receiver.BaseWidgetProvider;

import compat.ColorCompat;

import event.ThemeConfig;

import settings.AppSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Taoist month widget (道历): the month grid of AppWidgetMonth53Provider (same cell ids, up to six
 * weeks, paging with the left and right buttons) where each cell shows the Taoist festival of the
 * day before the solar term, the holidays and the lunar date, and the header shows the Taoist date
 * (道历 year, month and day) with the day's ganzhi. Styled by the shared widget settings.
 */
public class AppWidgetMonth53DaoProvider extends BaseWidgetProvider {

    /**
     * These three actions are the refresh, left and right buttons' broadcasts, which onReceive
     * tells apart.
     */
    public static final String ACTION_REFRESH = "com.galbetia.wnl.appwidget.AppWidgetMonth53DaoProvider.COLLECTION_REFRESH_ACTION";
    public static final String ACTION_LEFT = "com.galbetia.wnl.appwidget.AppWidgetMonth53DaoProvider.COLLECTION_LEFT_ACTION";
    public static final String ACTION_RIGHT = "com.galbetia.wnl.appwidget.AppWidgetMonth53DaoProvider.COLLECTION_RIGHT_ACTION";

    /** 498 stands for the current month; the arrows move it by one month. Shared by all instances. */
    public static int monthIndex = 498;

    @Override
    public final void updateWidget(Context context, AppWidgetManager appWidgetManager) {
        // The service is only scheduled when its running flag is false.
        if (!MyServiceDay.running.get()) {
            MyServiceDay.scheduleRestart(context);
        }
        // A scheduled update returns the widget to the current month.
        monthIndex = 498;
        updateViews(context, appWidgetManager);
    }

    public final void updateViews(Context context, AppWidgetManager appWidgetManager) {
        ThemeConfig config = AppDataStore.getWidgetConfig(context);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.zzwnl_appwidget_month53_dao);
        int textColor = Color.parseColor(config.getTextColor());
        AppWidgetDayProvider.applyBackground(views, config);
        // The divider vLine2 shows only when both hold: config.margin is below 125 and showBorder
        // is on. A margin of 125 or more hides it even with the border on.
        views.setViewVisibility(R.id.vLine2, config.margin < 125 && config.showBorder ? View.VISIBLE : View.GONE);
        views.setInt(R.id.vLine2, "setBackgroundColor", textColor);
        // The request codes 91–95 differ, so the five pending intents stay separate and do not
        // overwrite one another.
        views.setOnClickPendingIntent(R.id.llContent, AppWidgetDayProvider.launchAppIntent(context, 91));
        views.setOnClickPendingIntent(R.id.tvYiji, AppWidgetDayProvider.activityIntent(context, ActivityWidgetSet.class, 92));
        views.setOnClickPendingIntent(R.id.imgLeft, AppWidgetDayProvider.broadcastIntent(context, getClass(), ACTION_LEFT, 93));
        views.setOnClickPendingIntent(R.id.imgRight, AppWidgetDayProvider.broadcastIntent(context, getClass(), ACTION_RIGHT, 94));
        views.setOnClickPendingIntent(R.id.imgRefresh, AppWidgetDayProvider.broadcastIntent(context, getClass(), ACTION_REFRESH, 95));
        int[] imageIds = {R.id.imgLeft, R.id.imgRight, R.id.imgRefresh};
        int[] images = {R.drawable.aa_huangli_left, R.drawable.aa_huangli_right, R.drawable.qs_refresh2};
        // imageIds[i] is paired with images[i], so the two arrays must keep the same length and
        // order.
        for (int i = 0; i < imageIds.length; i++) {
            views.setInt(imageIds[i], "setImageResource", images[i]);
            views.setInt(imageIds[i], "setColorFilter", textColor);
        }
        views.setTextViewText(R.id.tvYiji, "设置");
        int[] headerIds = {R.id.tvMonth, R.id.tvMonthDays, R.id.tvNoneliDay, R.id.tvNongliBazi, R.id.tvYiji};
        for (int id : headerIds) {
            views.setTextColor(id, textColor);
        }
        views.setTextViewTextSize(R.id.tvMonth, TypedValue.COMPLEX_UNIT_DIP, config.padding);
        views.setTextViewTextSize(R.id.tvNoneliDay, TypedValue.COMPLEX_UNIT_DIP, config.padding);
        views.setTextViewTextSize(R.id.tvNongliBazi, TypedValue.COMPLEX_UNIT_DIP, config.cornerRadius + 3);

        // A weekStart of 0 puts Sunday first and colours columns 0 and 6 (Sunday and Saturday)
        // with huangli_s_week. Any other value starts on Monday and gives every label the plain
        // text colour.
        int weekStart = AppSettings.instance.getWeekStart();
        String[] weekLabels = weekStart == 0 ? new String[]{"日", "一", "二", "三", "四", "五", "六"} : new String[]{"一", "二", "三", "四", "五", "六", "日"};
        int[] weekIds = {R.id.tvWeek1, R.id.tvWeek2, R.id.tvWeek3, R.id.tvWeek4, R.id.tvWeek5, R.id.tvWeek6, R.id.tvWeek7};
        for (int i = 0; i < 7; i++) {
            views.setTextViewText(weekIds[i], weekLabels[i]);
            views.setTextColor(weekIds[i], weekStart == 0 && (i == 0 || i == 6) ? ColorCompat.getColor(context, R.color.huangli_s_week) : textColor);
        }

        // Both values are derived from monthIndex relative to today's year and month, so the title
        // follows the arrows.
        int year = CalendarUtils.shiftByCycle(monthIndex, CalendarUtils.todayYear(), CalendarUtils.todayMonth(), "year");
        int month = CalendarUtils.shiftByCycle(monthIndex, CalendarUtils.todayYear(), CalendarUtils.todayMonth(), "month");
        views.setTextViewText(R.id.tvMonth, year + "年" + month + "月");
        try {
            // Any exception while building or filling the grid is dropped, so the header below is
            // still drawn.
            ArrayList days = CalendarUtils.getMonthDays(month, CalendarUtils.getMonthStart(year, month));
            fillDays(context, views, config, days);
        } catch (Exception e) {
            e.getMessage();
        }
        // The header describes today in the current month, else the 1st of the shown month.
        Solar headerDay = monthIndex == 498 ? Solar.fromDate(new java.util.Date()) : new Solar(year, month, 1);
        Lunar lunar = headerDay.getLunar();
        Tao tao = Tao.fromLunar(lunar);
        views.setTextViewText(R.id.tvNoneliDay, AppWidgetDayProvider.bold("道历" + tao.toString(), config.showShadow));
        views.setTextViewText(R.id.tvNongliBazi, AppWidgetDayProvider.ganzhiLine(lunar));
        String label = taoLabel(tao);
        views.setViewVisibility(R.id.tvMonthDays, View.VISIBLE);
        // The label order is the Taoist label first, then "今天" on the current-month page, then an
        // empty string on other months.
        views.setTextViewText(R.id.tvMonthDays, !TextUtils.isEmpty(label) ? label : monthIndex == 498 ? "今天" : "");
        appWidgetManager.updateAppWidget(new ComponentName(context, getClass()), views);
    }

    /** Fills the 36 or 42 cells like the month widget, with Taoist festivals first. */
    final void fillDays(Context context, RemoteViews views, ThemeConfig config, ArrayList days) {
        int textColor = Color.parseColor(config.getTextColor());
        // More than 35 cells means six weeks: 42 slots with the sixth row shown, otherwise 36.
        // With 35 days slot 35 is hidden, and with 40 days slots 40 and 41 are hidden. A null list
        // hides all 36.
        boolean sixRows = days != null && days.size() > 35;
        int size = sixRows ? 42 : 36;
        for (int i = 0; i < size; i++) {
            if (days == null || i >= days.size()) {
                views.setViewVisibility(AppWidgetMonth53Provider.cellLayoutIds[i], View.GONE);
                continue;
            }
            CalendarDay day = (CalendarDay) days.get(i);
            int dayId = AppWidgetMonth53Provider.dayTextIds[i];
            int labelId = AppWidgetMonth53Provider.lunarDayTextIds[i];
            int workId = AppWidgetMonth53Provider.workLabelIds[i];
            int todayId = AppWidgetMonth53Provider.todayHighlightIds[i];
            views.setViewVisibility(AppWidgetMonth53Provider.cellLayoutIds[i], View.VISIBLE);
            // The today marker is hidden first on every cell, so only the cell that passes the
            // check below shows it.
            views.setViewVisibility(todayId, View.GONE);
            // On six-row months the day and label text shrink by 1 dip so the extra row fits.
            views.setTextViewTextSize(dayId, TypedValue.COMPLEX_UNIT_DIP, sixRows ? config.padding - 1 : config.padding);
            views.setTextViewTextSize(labelId, TypedValue.COMPLEX_UNIT_DIP, sixRows ? config.cornerRadius - 1 : config.cornerRadius);
            views.setTextViewText(dayId, AppWidgetDayProvider.bold(String.valueOf(day.getDate()), config.showShadow));
            views.setTextViewText(workId, day.isWork() ? "班" : day.isRest() ? "休" : "");
            views.setTextColor(workId, ColorCompat.getColor(context, day.isWork() ? R.color.jr_app_LFestival : R.color.jr_app_jieqi));

            // A day from a neighbouring month keeps the text colour's RGB but takes alpha 0x50.
            // For example, 0xFF333333 becomes 0x50333333.
            int labelColor = day.isThisMonth() ? textColor : textColor & 0x00FFFFFF | 0x50000000;
            String label = null;
            // A Taoist label takes priority and gets the Pusa colour, but only inside the shown
            // month; neighbouring days keep the faded colour.
            if (day.getmLunar() != null) {
                label = taoLabel(Tao.fromLunar(day.getmLunar()));
                if (label != null && day.isThisMonth()) {
                    labelColor = ColorCompat.getColor(context, R.color.jr_app_Pusa);
                }
            }
            if (label == null) {
                label = AppWidgetMonth53Provider.getHolidayLabel(day);
                if (label != null && day.isThisMonth()) {
                    // A holiday label is coloured like a solar term when the day has one,
                    // otherwise like a solar festival.
                    labelColor = ColorCompat.getColor(context, !TextUtils.isEmpty(day.getJieqi()) ? R.color.jr_app_jieqi : R.color.jr_app_SFestival);
                }
            }
            if (label == null) {
                // On the 1st lunar day (初一) the cell shows the lunar month instead, for example
                // "三月"; a missing lunar date gives "".
                label = TextUtils.isEmpty(day.getNongliDate()) ? "" : day.getNongliDate().contains("初一") && day.getmLunar() != null ? day.getmLunar().getMonthInChinese() + "月" : day.getNongliDate();
            }
            views.setTextViewText(labelId, label);
            views.setTextColor(dayId, day.isThisMonth() ? textColor : textColor & 0x00FFFFFF | 0x50000000);
            views.setTextColor(labelId, labelColor);
            // The marker needs both conditions, so today's date showing as a spill-over cell on
            // another month's page stays unmarked.
            if (day.isThisMonth() && day.isToday()) {
                views.setViewVisibility(todayId, View.VISIBLE);
                views.setInt(todayId, "setImageResource", R.drawable.zzwnl_appwidget_huangli_s_month53);
                views.setInt(todayId, "setColorFilter", textColor);
            }
        }
        // The sixth week's row is shown only when there are six rows.
        views.setViewVisibility(R.id.LinearLayout06, sixRows ? View.VISIBLE : View.GONE);
    }

    /** The Taoist festivals of the day joined with spaces, else the 八节/三会 marks; null when none. */
    static String taoLabel(Tao tao) {
        // Festival names are joined with spaces and the trailing one is trimmed, so two festivals
        // give "A B". 三会日 is checked before 八会日, so a day that is both shows 三会日.
        List<TaoFestival> festivals = tao.getFestivals();
        if (!festivals.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (TaoFestival festival : festivals) {
                builder.append(festival.getName()).append(' ');
            }
            return builder.toString().trim();
        }
        if (tao.isDaySanHui()) {
            return "三会日";
        }
        if (tao.isDayBaHui()) {
            return "八会日";
        }
        return null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_REFRESH.equals(action)) {
            // Refresh jumps back to the current month, and left and right step one month. Every
            // branch redraws all instances because monthIndex is shared.
            monthIndex = 498;
            updateViews(context, AppWidgetManager.getInstance(context));
        } else if (ACTION_LEFT.equals(action)) {
            monthIndex--;
            updateViews(context, AppWidgetManager.getInstance(context));
        } else if (ACTION_RIGHT.equals(action)) {
            monthIndex++;
            updateViews(context, AppWidgetManager.getInstance(context));
        }
        // super.onReceive runs for every intent, including the standard widget broadcasts.
        super.onReceive(context, intent);
    }
}
