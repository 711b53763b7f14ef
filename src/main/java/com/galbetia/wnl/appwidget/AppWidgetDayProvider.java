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

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.R;
import com.galbetia.wnl.appwidget.server.MyServiceDay;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppDataStore;

import appwidget.receiver.BaseWidgetProvider;

import event.ThemeConfig;

import java.util.Calendar;
import java.util.List;

/**
 * Day widget: today's date as a large number with the month, weekday, lunar date, the ganzhi of
 * year, month and day, and the festival or solar term of the day. Colours, transparency, border,
 * bold text and the two text sizes come from the "widgetmoduledata" settings of ActivityWidgetSet,
 * like the month widgets.
 */
public class AppWidgetDayProvider extends BaseWidgetProvider {

    public static final String ACTION_REFRESH = "com.galbetia.wnl.appwidget.AppWidgetDayProvider.COLLECTION_REFRESH_ACTION";

    static final String[] WEEK_NAMES = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    @Override
    public final void updateWidget(Context context, AppWidgetManager appWidgetManager) {
        // The day service keeps the widgets refreshed at midnight; it is restarted when it is gone.
        if (!MyServiceDay.running.get()) {
            MyServiceDay.scheduleRestart(context);
        }
        updateViews(context, appWidgetManager);
    }

    public final void updateViews(Context context, AppWidgetManager appWidgetManager) {
        ThemeConfig config = AppDataStore.getWidgetConfig(context);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.zzwnl_appwidget_day);
        int textColor = Color.parseColor(config.getTextColor());
        applyBackground(views, config);
        views.setOnClickPendingIntent(R.id.llContent, launchAppIntent(context, 61));
        views.setOnClickPendingIntent(R.id.tvSet, activityIntent(context, ActivityWidgetSet.class, 62));
        views.setOnClickPendingIntent(R.id.imgRefresh, broadcastIntent(context, getClass(), ACTION_REFRESH, 63));
        views.setInt(R.id.imgRefresh, "setImageResource", R.drawable.qs_refresh2);
        views.setInt(R.id.imgRefresh, "setColorFilter", textColor);
        views.setTextViewText(R.id.tvSet, "设置");

        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH) + 1;
        int day = today.get(Calendar.DAY_OF_MONTH);
        Lunar lunar = new Solar(year, month, day).getLunar();

        views.setTextViewText(R.id.tvDayNum, bold(String.valueOf(day), config.showShadow));
        views.setTextViewText(R.id.tvYearMonth, year + "年" + month + "月");
        views.setTextViewText(R.id.tvWeek, WEEK_NAMES[today.get(Calendar.DAY_OF_WEEK) - 1]);
        views.setTextViewText(R.id.tvNongli, bold("农历" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese(), config.showShadow));
        views.setTextViewText(R.id.tvGanzhi, ganzhiLine(lunar));
        String festival = festivalOf(lunar);
        views.setViewVisibility(R.id.tvHoliday, TextUtils.isEmpty(festival) ? View.GONE : View.VISIBLE);
        views.setTextViewText(R.id.tvHoliday, festival == null ? "" : festival);

        // padding is the size of the large lines, cornerRadius that of the small ones (in dp).
        views.setTextViewTextSize(R.id.tvDayNum, TypedValue.COMPLEX_UNIT_DIP, config.padding * 3);
        int[] largeIds = {R.id.tvYearMonth, R.id.tvNongli};
        int[] smallIds = {R.id.tvWeek, R.id.tvGanzhi, R.id.tvHoliday};
        for (int id : largeIds) {
            views.setTextViewTextSize(id, TypedValue.COMPLEX_UNIT_DIP, config.padding);
            views.setTextColor(id, textColor);
        }
        for (int id : smallIds) {
            views.setTextViewTextSize(id, TypedValue.COMPLEX_UNIT_DIP, config.cornerRadius);
            views.setTextColor(id, textColor);
        }
        views.setTextColor(R.id.tvDayNum, textColor);
        views.setTextColor(R.id.tvSet, textColor);
        appWidgetManager.updateAppWidget(new ComponentName(context, getClass()), views);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_REFRESH.equals(intent.getAction())) {
            updateViews(context, AppWidgetManager.getInstance(context));
        }
        super.onReceive(context, intent);
    }

    /**
     * Below an alpha of 125 the transparent shape is used (with the divider line when the border
     * is on); from 125 up the background drawable is tinted with the "text colour" setting and
     * drawn with that alpha.
     */
    static void applyBackground(RemoteViews views, ThemeConfig config) {
        int alpha = config.margin;
        if (alpha < 125) {
            views.setViewVisibility(R.id.vLine1, config.showBorder ? View.VISIBLE : View.GONE);
            views.setInt(R.id.vLine1, "setBackgroundColor", Color.parseColor(config.getTextColor()));
            views.setInt(R.id.iv_appwidget_bg, "setImageResource", R.drawable.zzwnl_appwidget_shapebg_trans);
            views.setInt(R.id.iv_appwidget_bg, "setColorFilter", -1);
            views.setInt(R.id.iv_appwidget_bg, "setAlpha", 255);
        } else {
            views.setViewVisibility(R.id.vLine1, View.GONE);
            views.setInt(R.id.iv_appwidget_bg, "setImageResource", R.drawable.widget_background);
            views.setInt(R.id.iv_appwidget_bg, "setColorFilter", Color.parseColor(config.getBackgroundColor()));
            views.setInt(R.id.iv_appwidget_bg, "setAlpha", alpha);
        }
    }

    /** Bold when the "bold text" setting is on. */
    static CharSequence bold(String text, boolean bold) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new StyleSpan(bold ? Typeface.BOLD : Typeface.NORMAL), 0, span.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return span;
    }

    /** "甲辰龙年 丙子月 壬午日"; the ganzhi year starts at Lichun. */
    static String ganzhiLine(Lunar lunar) {
        return lunar.getYearInGanZhiByLiChun() + lunar.getYearShengXiao() + "年 " + lunar.getMonthInGanZhi() + "月 " + lunar.getDayInGanZhi() + "日";
    }

    /**
     * The solar term of the day, else the lunar festivals, else the solar festivals, joined with
     * spaces; null when the day has none.
     */
    static String festivalOf(Lunar lunar) {
        if (!TextUtils.isEmpty(lunar.getJieQi())) {
            return lunar.getJieQi();
        }
        List<String> festivals = lunar.getFestivals();
        if (festivals.isEmpty()) {
            festivals = lunar.getSolar().getFestivals();
        }
        return festivals.isEmpty() ? null : TextUtils.join(" ", festivals);
    }

    /** Opens the app on its start screen, marked as coming from a widget. */
    static PendingIntent launchAppIntent(Context context, int requestCode) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent == null) {
            launchIntent = new Intent(Intent.ACTION_MAIN).setPackage(context.getPackageName());
        }
        launchIntent.putExtra("wnl_appwidgetad", new RespAd().new AdMsg());
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return PendingIntent.getActivity(context, requestCode, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    static PendingIntent activityIntent(Context context, Class<?> activity, int requestCode) {
        Intent intent = new Intent(context, activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** A broadcast to the provider class itself only, with {@code action}. */
    static PendingIntent broadcastIntent(Context context, Class<?> provider, String action, int requestCode) {
        Intent intent = new Intent(context, provider);
        intent.setAction(action);
        intent.setPackage(context.getPackageName());
        intent.setComponent(new ComponentName(context, provider));
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
