/*
 * Draws the day almanac widget from today's solar date and its lunar counterpart. A scheduled
 * update restarts MyServiceDay if its running flag is false and then draws. The refresh button's
 * broadcast only redraws. The background, click intents, bold text, week names, festival and
 * ganzhi line come from AppWidgetDayProvider's helpers, and list trimming from
 * AppWidgetDayProvider2.firstItems. Text sizes are read from the shared config's padding and
 * cornerRadius fields.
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

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.R;
import com.galbetia.wnl.appwidget.server.MyServiceDay;
import com.galbetia.almanac.util.AppDataStore;

import appwidget.receiver.BaseWidgetProvider;

import compat.ColorCompat;

import event.ThemeConfig;

import java.util.Calendar;

/**
 * Day almanac widget (宜忌): today's date, lunar date and ganzhi, with the day's 宜 (suitable) and
 * 忌 (avoid) lists, the clash (冲) and the evil direction (煞). Styled by the shared widget settings
 * of ActivityWidgetSet.
 */
public class AppWidgetDayYijiProvider extends BaseWidgetProvider {

    /**
     * The refresh button's broadcast carries this action, and onReceive matches on it to redraw.
     */
    public static final String ACTION_REFRESH = "com.galbetia.wnl.appwidget.AppWidgetDayYijiProvider.COLLECTION_REFRESH_ACTION";

    /** Lists longer than this are cut, so the widget keeps its height. */
    static final int MAX_ITEMS = 6;

    @Override
    public final void updateWidget(Context context, AppWidgetManager appWidgetManager) {
        // The service is only scheduled when its running flag is false, so repeated updates do not
        // stack restarts.
        if (!MyServiceDay.running.get()) {
            MyServiceDay.scheduleRestart(context);
        }
        updateViews(context, appWidgetManager);
    }

    public final void updateViews(Context context, AppWidgetManager appWidgetManager) {
        ThemeConfig config = AppDataStore.getWidgetConfig(context);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.zzwnl_appwidget_day_yiji);
        // This one parsed colour is used for every line except the two list labels, and it also
        // tints the refresh icon.
        int textColor = Color.parseColor(config.getTextColor());
        AppWidgetDayProvider.applyBackground(views, config);
        // The request codes 81, 82 and 83 differ, so the three pending intents stay separate and
        // do not replace one another.
        views.setOnClickPendingIntent(R.id.llContent, AppWidgetDayProvider.launchAppIntent(context, 81));
        views.setOnClickPendingIntent(R.id.tvSet, AppWidgetDayProvider.activityIntent(context, ActivityWidgetSet.class, 82));
        views.setOnClickPendingIntent(R.id.imgRefresh, AppWidgetDayProvider.broadcastIntent(context, getClass(), ACTION_REFRESH, 83));
        views.setInt(R.id.imgRefresh, "setImageResource", R.drawable.qs_refresh2);
        views.setInt(R.id.imgRefresh, "setColorFilter", textColor);
        views.setTextViewText(R.id.tvSet, "设置");

        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives the 1–12 month that Solar takes; for
        // example, March gives 2 + 1 = 3.
        int month = today.get(Calendar.MONTH) + 1;
        int day = today.get(Calendar.DAY_OF_MONTH);
        Lunar lunar = new Solar(year, month, day).getLunar();

        views.setTextViewText(R.id.tvDayNum, AppWidgetDayProvider.bold(String.valueOf(day), config.showShadow));
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes WEEK_NAMES from 0; a
        // Sunday uses WEEK_NAMES[0].
        views.setTextViewText(R.id.tvYearMonth, year + "年" + month + "月 " + AppWidgetDayProvider.WEEK_NAMES[today.get(Calendar.DAY_OF_WEEK) - 1]);
        views.setTextViewText(R.id.tvNongli, AppWidgetDayProvider.bold("农历" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese(), config.showShadow));
        views.setTextViewText(R.id.tvGanzhi, AppWidgetDayProvider.ganzhiLine(lunar));
        // Each list is cut to MAX_ITEMS entries, so a day with 9 宜 shows only the first 6. An
        // empty list gives an empty line.
        views.setTextViewText(R.id.tvYi, AppWidgetDayProvider2.firstItems(lunar.getDayYi(), MAX_ITEMS));
        views.setTextViewText(R.id.tvJi, AppWidgetDayProvider2.firstItems(lunar.getDayJi(), MAX_ITEMS));
        views.setTextViewText(R.id.tvChongSha, "冲" + lunar.getDayChongDesc() + " 煞" + lunar.getDaySha());
        String festival = AppWidgetDayProvider.festivalOf(lunar);
        views.setViewVisibility(R.id.tvHoliday, TextUtils.isEmpty(festival) ? View.GONE : View.VISIBLE);
        // A null festival becomes "" here; the line is already hidden by the visibility set just
        // above.
        views.setTextViewText(R.id.tvHoliday, festival == null ? "" : festival);

        // The day number is twice config.padding, so a padding of 16 gives 32 dip, while the
        // header lines use padding itself.
        views.setTextViewTextSize(R.id.tvDayNum, TypedValue.COMPLEX_UNIT_DIP, config.padding * 2);
        int[] largeIds = {R.id.tvYearMonth, R.id.tvNongli};
        int[] smallIds = {R.id.tvGanzhi, R.id.tvYi, R.id.tvJi, R.id.tvChongSha, R.id.tvHoliday};
        for (int id : largeIds) {
            views.setTextViewTextSize(id, TypedValue.COMPLEX_UNIT_DIP, config.padding);
            views.setTextColor(id, textColor);
        }
        for (int id : smallIds) {
            // All five lower lines share one size taken from config.cornerRadius.
            views.setTextViewTextSize(id, TypedValue.COMPLEX_UNIT_DIP, config.cornerRadius);
            views.setTextColor(id, textColor);
        }
        views.setTextColor(R.id.tvDayNum, textColor);
        views.setTextColor(R.id.tvSet, textColor);
        // The two list labels keep the almanac colours: green for 宜, red for 忌.
        views.setTextViewText(R.id.tvYiLabel, "宜");
        views.setTextViewText(R.id.tvJiLabel, "忌");
        views.setTextColor(R.id.tvYiLabel, ColorCompat.getColor(context, R.color.jr_app_jieqi));
        views.setTextColor(R.id.tvJiLabel, ColorCompat.getColor(context, R.color.jr_app_LFestival));
        appWidgetManager.updateAppWidget(new ComponentName(context, getClass()), views);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A refresh redraws without the service check. super.onReceive still runs for every
        // intent, so the base provider also gets the standard widget broadcasts.
        if (ACTION_REFRESH.equals(intent.getAction())) {
            updateViews(context, AppWidgetManager.getInstance(context));
        }
        super.onReceive(context, intent);
    }
}
