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

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.R;
import com.galbetia.wnl.appwidget.server.MyServiceDay;
import com.galbetia.almanac.util.AppDataStore;

import appwidget.receiver.BaseWidgetProvider;

import event.ThemeConfig;

import java.util.Calendar;
import java.util.List;

/**
 * Second day widget (日历 2): the day number large in the accent colour, with the month, weekday,
 * lunar date, festival and the first things that are 宜 (suitable) today. Its own settings screen
 * is ActivityWidgetSet2: {@code width} is the size of the day number, {@code textSize} that of the
 * other lines, {@code accentColor} the colour of the number; the colours and transparency of the
 * widget itself follow the shared widget settings.
 */
public class AppWidgetDayProvider2 extends BaseWidgetProvider {

    public static final String ACTION_REFRESH = "com.galbetia.wnl.appwidget.AppWidgetDayProvider2.COLLECTION_REFRESH_ACTION";

    /** How many 宜 entries fit on the widget's last line. */
    static final int YI_COUNT = 2;

    @Override
    public final void updateWidget(Context context, AppWidgetManager appWidgetManager) {
        if (!MyServiceDay.running.get()) {
            MyServiceDay.scheduleRestart(context);
        }
        updateViews(context, appWidgetManager);
    }

    public final void updateViews(Context context, AppWidgetManager appWidgetManager) {
        ThemeConfig config = AppDataStore.getWidgetConfig(context);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.zzwnl_appwidget_day2);
        int textColor = Color.parseColor(config.getTextColor());
        int accentColor;
        try {
            accentColor = Color.parseColor(config.accentColor);
        } catch (RuntimeException e) {
            // a damaged setting falls back to the default red
            accentColor = Color.parseColor("#d04040");
        }
        AppWidgetDayProvider.applyBackground(views, config);
        views.setOnClickPendingIntent(R.id.llContent, AppWidgetDayProvider.launchAppIntent(context, 71));
        views.setOnClickPendingIntent(R.id.tvSet, AppWidgetDayProvider.activityIntent(context, ActivityWidgetSet2.class, 72));
        views.setOnClickPendingIntent(R.id.imgRefresh, AppWidgetDayProvider.broadcastIntent(context, getClass(), ACTION_REFRESH, 73));
        views.setInt(R.id.imgRefresh, "setImageResource", R.drawable.qs_refresh2);
        views.setInt(R.id.imgRefresh, "setColorFilter", textColor);
        views.setTextViewText(R.id.tvSet, "设置");

        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH) + 1;
        int day = today.get(Calendar.DAY_OF_MONTH);
        Lunar lunar = new Solar(year, month, day).getLunar();

        views.setTextViewText(R.id.tvDayNum, AppWidgetDayProvider.bold(String.valueOf(day), config.showShadow));
        views.setTextColor(R.id.tvDayNum, accentColor);
        views.setTextViewTextSize(R.id.tvDayNum, TypedValue.COMPLEX_UNIT_DIP, config.width);

        views.setTextViewText(R.id.tvYearMonth, year + "年" + month + "月 " + AppWidgetDayProvider.WEEK_NAMES[today.get(Calendar.DAY_OF_WEEK) - 1]);
        views.setTextViewText(R.id.tvNongli, "农历" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese() + " " + lunar.getDayInGanZhi() + "日");
        String festival = AppWidgetDayProvider.festivalOf(lunar);
        views.setViewVisibility(R.id.tvHoliday, TextUtils.isEmpty(festival) ? View.GONE : View.VISIBLE);
        views.setTextViewText(R.id.tvHoliday, festival == null ? "" : festival);
        views.setTextViewText(R.id.tvYi, "宜 " + firstItems(lunar.getDayYi(), YI_COUNT));

        int[] lineIds = {R.id.tvYearMonth, R.id.tvNongli, R.id.tvYi, R.id.tvSet};
        for (int id : lineIds) {
            views.setTextViewTextSize(id, TypedValue.COMPLEX_UNIT_DIP, config.textSize);
            views.setTextColor(id, textColor);
        }
        // A festival's name (up to 全国中小学生安全教育日) is a smaller line, so it keeps to one line.
        views.setTextViewTextSize(R.id.tvHoliday, TypedValue.COMPLEX_UNIT_DIP, Math.max(10, config.textSize * 3 / 4));
        views.setTextColor(R.id.tvHoliday, accentColor);
        appWidgetManager.updateAppWidget(new ComponentName(context, getClass()), views);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_REFRESH.equals(intent.getAction())) {
            updateViews(context, AppWidgetManager.getInstance(context));
        }
        super.onReceive(context, intent);
    }

    /** The first {@code count} entries joined with spaces. */
    static String firstItems(List<String> items, int count) {
        return TextUtils.join(" ", items.subList(0, Math.min(count, items.size())));
    }
}
