/*
 * Builds a home-screen widget that shows today's date in Chinese lunar terms and a seven-day
 * strip, then pushes it. Both updateWidget and the refresh broadcast in onReceive set
 * lunarDayLimit and call updateWidget5. updateWidget5 loads the theme into config, wires three
 * click targets, styles and fills the header through the Solar/Lunar library, and lays out weekday
 * names by the week-start setting. It then calls bindDayCell once per day and replaces the views
 * of every widget of this provider. bindDayCell reads config, so it depends on updateWidget5
 * having set it first.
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
import android.view.View;
import android.widget.RemoteViews;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.R;
import com.galbetia.wnl.appwidget.server.MyServiceDay;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppDataStore;
import com.galbetia.almanac.util.AppUtils;

import appwidget.receiver.BaseWidgetProvider;

import java.util.ArrayList;

import org.joda.time.LocalDate;

import app.calendar.CalendarDay;
import app.calendar.CalendarUtils;

import event.ThemeConfig;

public class AppWidgetWeekProvider extends BaseWidgetProvider {
    /**
     * These five arrays each hold seven ids and are index-aligned: index n belongs to column n+1
     * of the day strip, and updateWidget5 reads the same index from each one when binding a day.
     */
    public static final int[] solarDayTextIds = {
            R.id.tvDay1,
            R.id.tvDay2,
            R.id.tvDay3,
            R.id.tvDay4,
            R.id.tvDay5,
            R.id.tvDay6,
            R.id.tvDay7
    };

    public static final int[] lunarDayTextIds = {
            R.id.tvNLDay1,
            R.id.tvNLDay2,
            R.id.tvNLDay3,
            R.id.tvNLDay4,
            R.id.tvNLDay5,
            R.id.tvNLDay6,
            R.id.tvNLDay7
    };

    public static final int[] weekLayoutIds = {
            R.id.ll1,
            R.id.ll2,
            R.id.ll3,
            R.id.ll4,
            R.id.ll5,
            R.id.ll6,
            R.id.ll7
    };

    public static final int[] todayMarkerIds = {
            R.id.llDayToday1,
            R.id.llDayToday2,
            R.id.llDayToday3,
            R.id.llDayToday4,
            R.id.llDayToday5,
            R.id.llDayToday6,
            R.id.llDayToday7
    };

    public static final int[] workStatusIds = {
            R.id.tvIsWork1,
            R.id.tvIsWork2,
            R.id.tvIsWork3,
            R.id.tvIsWork4,
            R.id.tvIsWork5,
            R.id.tvIsWork6,
            R.id.tvIsWork7
    };

    /**
     * Static, so it is shared by every instance. updateWidget, onReceive and onRestored each set
     * it to 498 before any use, and updateWidget5 passes it to both shiftByCycle calls.
     */
    public static int lunarDayLimit;
    /**
     * Stays null until updateWidget5 assigns it, so bindDayCell cannot run before that call.
     */
    public ThemeConfig config;

    public AppWidgetWeekProvider() {
        CalendarUtils.todayYear();
        CalendarUtils.todayMonth();
    }

    /**
     * Picks one label by priority: solar term, then traditional festivals, then national ones,
     * then other ones. The first non-empty source wins, so a day with both a solar term and a
     * traditional festival shows only the solar term. Returns null when all four are empty.
     */
    public static String getSpecialDayLabel(CalendarDay calendarDay) {
        if (!TextUtils.isEmpty(calendarDay.getJieqi())) {
            return calendarDay.getJieqi();
        }
        if (isNotEmptyList(calendarDay.getFestivalTradition())) {
            return joinWithSpaces(calendarDay.getFestivalTradition());
        }
        if (isNotEmptyList(calendarDay.getFestivalChina())) {
            return joinWithSpaces(calendarDay.getFestivalChina());
        }
        if (isNotEmptyList(calendarDay.getFestivalOther())) {
            return joinWithSpaces(calendarDay.getFestivalOther());
        }
        return null;
    }

    /**
     * Null-safe: a null list counts as empty.
     */
    public static boolean isNotEmptyList(ArrayList<String> arrayList) {
        return arrayList != null && !arrayList.isEmpty();
    }

    /**
     * Looks for the "第1天" text in the fu value first, then in the shuJiu value. Either one being
     * null simply makes that half false.
     */
    public static boolean hasFirstDayMarker(CalendarDay calendarDay) {
        return (calendarDay.getFu() != null && calendarDay.getFu().toFullString().contains("第1天")) || (calendarDay.getShuJiu() != null && calendarDay.getShuJiu().toFullString().contains("第1天"));
    }

    /**
     * Example: ["A", "B"] builds "A B " and trim gives "A B". An empty list gives "".
     */
    public static String joinWithSpaces(ArrayList<String> arrayList) {
        StringBuilder sb = new StringBuilder();
        for (String word : arrayList) {
            sb.append(word).append(" ");
        }
        return sb.toString().trim();
    }

    /**
     * Restarts MyServiceDay when its running flag is false, then redraws through updateWidget5.
     */
    @Override
    public final void updateWidget(Context context, AppWidgetManager appWidgetManager) {
        if (!MyServiceDay.running.get()) {
            MyServiceDay.scheduleRestart(context);
        }
        int i = CalendarUtils.firstDayOfWeek;
        lunarDayLimit = 498;
        updateWidget5(context, appWidgetManager);
    }

    public final void updateWidget5(Context context, AppWidgetManager appWidgetManager) {
        // Read again on every update, so changes saved in the settings screen show up on the next
        // redraw.
        this.config = AppDataStore.getWidgetConfig(context);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.zzwnl_appwidget_week);
        Intent intent = new Intent(context, ActivityWidgetSet.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The request codes 51 and 52 differ, so these two activity PendingIntents are not merged
        // into one. FLAG_UPDATE_CURRENT refreshes the extras of an existing match.
        remoteViews.setOnClickPendingIntent(R.id.tvYiji, PendingIntent.getActivity(context, 51, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // A tap on the background opens the app's launch activity with a fresh AdMsg under the
        // "wnl_appwidgetad" extra.
        launchIntentForPackage.putExtra("wnl_appwidgetad", new RespAd().new AdMsg());
        launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        remoteViews.setOnClickPendingIntent(R.id.iv_appwidget_bg, PendingIntent.getActivity(context, 52, launchIntentForPackage, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        Intent refreshIntent = new Intent(context, AppWidgetWeekProvider.class);
        // onReceive compares against this exact action string, so the two literals must stay
        // identical for the refresh button to work.
        refreshIntent.setAction("com.galbetia.wnl.appwidget.AppWidgetWeekProvider.COLLECTION_REFRESH_ACTION");
        remoteViews.setOnClickPendingIntent(R.id.imgRefresh, PendingIntent.getBroadcast(context, 0, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        String textColor = this.config.getTextColor();
        String backgroundColor = this.config.getBackgroundColor();
        // config.margin serves as the background image alpha, which ImageView.setAlpha(int) takes
        // in the range 0–255.
        int opacity = this.config.margin;

        remoteViews.setInt(R.id.iv_appwidget_bg, "setImageResource", R.drawable.widget_background);
        // Color.parseColor throws on a malformed string. This call sits outside any try, so a bad
        // configured color ends the update before updateAppWidget runs.
        remoteViews.setInt(R.id.iv_appwidget_bg, "setColorFilter", Color.parseColor(backgroundColor));
        remoteViews.setInt(R.id.iv_appwidget_bg, "setAlpha", opacity);

        int[] textIds = {R.id.tvDay, R.id.tvMonth, R.id.tvMonthDays, R.id.tvNoneliDay, R.id.tvNongliBazi, R.id.tvYiji, R.id.tvWeek1, R.id.tvWeek2, R.id.tvWeek3, R.id.tvWeek4, R.id.tvWeek5};
        for (int viewId : textIds) {
            remoteViews.setTextColor(viewId, Color.parseColor(textColor));
        }
        remoteViews.setInt(R.id.imgRefresh, "setImageResource", R.drawable.qs_refresh2);
        remoteViews.setInt(R.id.imgRefresh, "setColorFilter", Color.parseColor(textColor));
        
        int dayTextSize = this.config.padding;
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP. The stem-branch line is drawn 4 dp larger than
        // config.cornerRadius, and the lunar line uses config.padding.
        remoteViews.setTextViewTextSize(R.id.tvNongliBazi, 1, this.config.cornerRadius + 4);
        remoteViews.setTextViewTextSize(R.id.tvNoneliDay, 1, dayTextSize);

        // Expects a "year-month-day" string. With fewer than three parts the header texts stay at
        // their layout defaults. A parse failure is caught, and the update still goes on to the
        // week strip.
        String today = AppUtils.getCurrentDateString();
        try {
            String[] split = today.split("-");
            if (split.length >= 3) {
                int y = Integer.parseInt(split[0]);
                int mon = Integer.parseInt(split[1]);
                int day = Integer.parseInt(split[2]);
                Solar solar = new Solar(y, mon, day);
                Lunar lunar = solar.getLunar();
                // The year stem-branch comes from the LiChun-based lunar year and the month and
                // day from the lunar month and day. The result has the form "<year>年 <month>月
                // <day>日".
                remoteViews.setTextViewText(R.id.tvNongliBazi, lunar.getYearInGanZhiByLiChun() + lunar.getYearShengXiao() + "年 " + lunar.getMonthInGanZhi() + "月 " + lunar.getDayInGanZhi() + "日");
                String weekOfYear = AppUtils.getWeekOfYear(solar.toYmd());
                String dayLabel = AppUtils.getDayLabel(mon, day);
                SpannableString spannableString = new SpannableString(lunar.getMonthInChinese() + "月" + lunar.getDayInChinese() + " 第" + weekOfYear + "周 " + dayLabel);
                // showShadow chooses between bold and normal text here and in bindDayCell; it
                // draws no shadow.
                int style = this.config.showShadow ? Typeface.BOLD : Typeface.NORMAL;
                spannableString.setSpan(new StyleSpan(style), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                remoteViews.setTextViewText(R.id.tvNoneliDay, spannableString);
                // tvDay receives the Gregorian month number followed by "月".
                remoteViews.setTextViewText(R.id.tvDay, solar.getMonth() + "月");
            }
        } catch (Exception e2) {
            e2.getMessage();
        }

        // 0 means a Sunday-first week; any other value gives the Monday-first order.
        int weekStart = settings.AppSettings.instance.getWeekStart();
        int weekendColor = compat.ColorCompat.getColor(context, R.color.huangli_s_week);
        int textColorValue = Color.parseColor(this.config.getTextColor());

        String[] weekNames;
        // The two weekend columns get weekendColor: columns 1 and 7 when Sunday is first, 6
        // and 7 otherwise.
        if (weekStart == 0) { // Sunday first
            weekNames = new String[]{context.getString(R.string.sunday), context.getString(R.string.monday), context.getString(R.string.thuesday), context.getString(R.string.wednesday), context.getString(R.string.thursday), context.getString(R.string.friday), context.getString(R.string.saturday)};
            remoteViews.setTextColor(R.id.tvWeek1, weekendColor);
            remoteViews.setTextColor(R.id.tvWeek7, weekendColor);
        } else {
            weekNames = new String[]{context.getString(R.string.monday), context.getString(R.string.thuesday), context.getString(R.string.wednesday), context.getString(R.string.thursday), context.getString(R.string.friday), context.getString(R.string.saturday), context.getString(R.string.sunday)};
            remoteViews.setTextColor(R.id.tvWeek6, weekendColor);
            remoteViews.setTextColor(R.id.tvWeek7, weekendColor);
        }

        int[] weekIds = {R.id.tvWeek1, R.id.tvWeek2, R.id.tvWeek3, R.id.tvWeek4, R.id.tvWeek5, R.id.tvWeek6, R.id.tvWeek7};
        // This runs after the branch above, so the five non-weekend columns end with the config
        // text color, replacing anything set on them earlier.
        for (int column = 0; column < 7; column++) {
            remoteViews.setTextViewText(weekIds[column], weekNames[column]);
            // Trace for a Monday-first week: column 4 passes 4 < 5 and gets the text color, while
            // column 5 fails and keeps weekendColor. For a Sunday-first week, columns 0 and 6 are
            // skipped.
            if (weekStart == 0 ? (column > 0 && column < 6) : column < 5) {
                remoteViews.setTextColor(weekIds[column], textColorValue);
            }
        }

        int year = CalendarUtils.todayYear();
        int month = CalendarUtils.todayMonth();
        // Both shiftByCycle calls run with today's year and month before getWeekDays is read.
        CalendarUtils.shiftByCycle(lunarDayLimit, year, month, "year");
        CalendarUtils.shiftByCycle(lunarDayLimit, year, month, "month");
        try {
            // Seven days are needed. With fewer, no cell is bound and the cells show their layout
            // defaults. An exception leaves the remaining cells unbound, yet the header is still
            // pushed below.
            ArrayList<CalendarDay> weekDays = CalendarUtils.getWeekDays(new LocalDate(), 498);
            if (weekDays.size() >= 7) {
                for (int day = 0; day < 7; day++) {
                    CalendarDay calendarDay = weekDays.get(day);
                    int layoutId = weekLayoutIds[day];
                    bindDayCell(remoteViews, context, calendarDay, todayMarkerIds[day], workStatusIds[day], solarDayTextIds[day], lunarDayTextIds[day]);
                }
            }
        } catch (Exception e3) {
            e3.getMessage();
        }

        // Using a ComponentName instead of widget ids sends the same views to every placed
        // instance of this provider.
        appWidgetManager.updateAppWidget(new ComponentName(context, getClass()), remoteViews);
    }

    /**
     * Later writes overwrite earlier ones: the lunar text and its color are set first, then
     * possibly replaced by a festival, solar-term or fu/shuJiu label. This keeps the most specific
     * label on top.
     */
    public final void bindDayCell(RemoteViews remoteViews, Context context, CalendarDay calendarDay, int todayMarkerId, int workStatusId, int solarDayTextId, int lunarDayTextId) {
        SpannableString spannableString = new SpannableString(String.valueOf(calendarDay.getDate()));
        int style = this.config.showShadow ? Typeface.BOLD : Typeface.NORMAL;
        spannableString.setSpan(new StyleSpan(style), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        remoteViews.setTextViewText(solarDayTextId, spannableString);
        if (!TextUtils.isEmpty(calendarDay.getNongliDate())) {
            // On the first day of a lunar month, "初一" would say little, so the cell shows the
            // lunar month name plus "月" instead. An empty lunar date leaves the text as it is.
            remoteViews.setTextViewText(lunarDayTextId, calendarDay.getNongliDate().contains("初一") ? calendarDay.getmLunar().getMonthInChinese() + "月" : calendarDay.getNongliDate());
        }

        int solarTextSize = this.config.padding;
        int lunarTextSize = this.config.cornerRadius;
        // Sizes are in dp. The day number uses config.padding, the same size as the header lunar
        // line, and the lunar text uses config.cornerRadius.
        remoteViews.setTextViewTextSize(solarDayTextId, 1, solarTextSize);
        remoteViews.setTextViewTextSize(lunarDayTextId, 1, lunarTextSize);

        // Work takes precedence over rest. Days outside the current month use fixed color values
        // instead of the color resources. The empty string clears text left by a previous state.
        if (calendarDay.isWork()) {
            remoteViews.setTextViewText(workStatusId, "班");
            remoteViews.setTextColor(workStatusId, calendarDay.isThisMonth() ? compat.ColorCompat.getColor(context, R.color.jr_app_LFestival) : 805258496);
        } else if (calendarDay.isRest()) {
            remoteViews.setTextViewText(workStatusId, "休");
            remoteViews.setTextColor(workStatusId, calendarDay.isThisMonth() ? compat.ColorCompat.getColor(context, R.color.jr_app_jieqi) : 791858482);
        } else {
            remoteViews.setTextViewText(workStatusId, "");
        }

        if (calendarDay.isThisMonth()) {
            remoteViews.setTextColor(solarDayTextId, Color.parseColor(this.config.getTextColor()));
            remoteViews.setTextColor(lunarDayTextId, Color.parseColor(this.config.getTextColor()));
            
            String specialDayLabel = getSpecialDayLabel(calendarDay);
            if (!TextUtils.isEmpty(specialDayLabel)) {
                remoteViews.setTextViewText(lunarDayTextId, specialDayLabel);
                // Mirrors the priority in getSpecialDayLabel so the color matches the label shown:
                // solar term gets the jieqi color, traditional festival gets LFestival, national
                // or other festival gets SFestival, and otherwise the config text color applies.
                int colorJieqi = TextUtils.isEmpty(calendarDay.getJieqi()) ? isNotEmptyList(calendarDay.getFestivalTradition()) ? compat.ColorCompat.getColor(context, R.color.jr_app_LFestival) : (isNotEmptyList(calendarDay.getFestivalChina()) || isNotEmptyList(calendarDay.getFestivalOther())) ? compat.ColorCompat.getColor(context, R.color.jr_app_SFestival) : Color.parseColor(this.config.getTextColor()) : compat.ColorCompat.getColor(context, R.color.jr_app_jieqi);
                remoteViews.setTextColor(lunarDayTextId, colorJieqi);
            } else if (hasFirstDayMarker(calendarDay)) {
                // Takes the fu text when fu is non-null, otherwise the shuJiu text, and drops
                // "第1天" from it.
                String replace = calendarDay.getFu() != null ? calendarDay.getFu().toFullString().replace("第1天", "") : calendarDay.getShuJiu().toFullString().replace("第1天", "");
                remoteViews.setTextViewText(lunarDayTextId, replace);
                remoteViews.setTextColor(lunarDayTextId, compat.ColorCompat.getColor(context, R.color.jr_app_LFestival));
            }

            // The today marker is shown only for a current-month day and is tinted with the config
            // text color.
            if (calendarDay.isToday()) {
                remoteViews.setViewVisibility(todayMarkerId, View.VISIBLE);
                remoteViews.setInt(todayMarkerId, "setImageResource", R.drawable.zzwnl_appwidget_huangli_s_month53);
                remoteViews.setInt(todayMarkerId, "setColorFilter", Color.parseColor(this.config.getTextColor()));
            } else {
                remoteViews.setViewVisibility(todayMarkerId, View.GONE);
            }
        } else { // Not this month
            // Days outside the month get a fixed color instead of the config color. They still
            // show special labels, but without festival colors, and their today marker visibility
            // is left at the layout default.
            remoteViews.setTextColor(solarDayTextId, Color.parseColor("#50767676"));
            remoteViews.setTextColor(lunarDayTextId, Color.parseColor("#50767676"));
            String specialDayLabel = getSpecialDayLabel(calendarDay);
            if (!TextUtils.isEmpty(specialDayLabel)) {
                remoteViews.setTextViewText(lunarDayTextId, specialDayLabel);
            } else if (hasFirstDayMarker(calendarDay)) {
                String replace = calendarDay.getFu() != null ? calendarDay.getFu().toFullString().replace("第1天", "") : calendarDay.getShuJiu().toFullString().replace("第1天", "");
                remoteViews.setTextViewText(lunarDayTextId, replace);
            }
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        AppWidgetManager instance = AppWidgetManager.getInstance(context);
        // The refresh button's broadcast rebuilds the widget directly. super.onReceive is still
        // called afterward, so standard widget broadcasts keep reaching BaseWidgetProvider.
        if ("com.galbetia.wnl.appwidget.AppWidgetWeekProvider.COLLECTION_REFRESH_ACTION".equals(action)) {
            int i = CalendarUtils.firstDayOfWeek;
            lunarDayLimit = 498;
            updateWidget5(context, instance);
        }
        super.onReceive(context, intent);
    }

    @Override
    public final void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
        int i = CalendarUtils.firstDayOfWeek;
        // Only resets lunarDayLimit; no redraw happens here.
        lunarDayLimit = 498;
    }
}
