/*
 * Renders a progress widget that shows how much of today, this week, this month, this year and,
 * once a birth date is set, a whole life has elapsed, each as a bar and a two-decimal percentage.
 * updateWidget checks MyServiceDay.running, calls scheduleRestart when it reads false, then runs
 * updateViews. updateViews caches the clock fields and the parsed birth date in instance fields
 * and recomputes them only after they are reset. The refresh broadcast, onDeleted and onRestored
 * each perform that reset. setProgressView is the one place where a value and a maximum become a
 * bar and a percentage text.
 */
package com.galbetia.wnl.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.nlf.calendar.Solar;
import com.galbetia.wnl.R;
import com.galbetia.wnl.appwidget.server.MyServiceDay;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.AppDataStore;

import appwidget.receiver.BaseWidgetProvider;

import bazi.ConvertActivity;

import java.text.DecimalFormat;
import java.util.Calendar;

import org.joda.time.LocalDateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.LocalDate;

import app.calendar.CalendarUtils;


import settings.AppSettings;

import event.ThemeConfig;

public class AppWidgetLifeProvider extends BaseWidgetProvider {
    private static final String COLLECTION_REFRESH_ACTION = "com.galbetia.wnl.appwidget.AppWidgetLifeProvider.COLLECTION_REFRESH_ACTION";

    /**
     * Acts as the cache flag. The clock fields below are filled only while this is null, so they
     * keep the moment of the first pass after a reset, not the time of later passes.
     */
    public LocalDateTime currentTime;
    public boolean hasBirthDate = false;
    public String birthDateText;
    /**
     * lifeExpectancy remembers the configured total age of the last parse; age is the computed age
     * in whole years from the birth date.
     */
    public int lifeExpectancy,age;
    /**
     * Defaults for the birth fields. They are only read when hasBirthDate is true, and that
     * requires a parse that has overwritten them.
     */
    public String birthYear = "2022";
    public String birthMonth = "0";
    public String birthDay = "0";
    public String birthHour = "0";
    public String birthMinute = "0";
    public int year;
    public int dayOfYear;
    public int dayOfMonth;
    /**
     * Joda day of week runs from 1 for Monday to 7 for Sunday, so the week bar starts on Monday.
     */
    public int dayOfWeek;
    public int hourOfDay;
    public int minuteOfHour;
    public int daysInMonth;
    public RespAd.AdMsg adMsg;
    public DecimalFormat percentFormat;
    public ThemeConfig themeConfig;

    @Override
    public final void updateWidget(Context context, AppWidgetManager appWidgetManager) {
        //服务未运行时重新启动服务
        if (!MyServiceDay.running.get()) {
            MyServiceDay.scheduleRestart(context);
        }
        updateViews(context, appWidgetManager);
    }

    //更新小部件显示
    public final void updateViews(Context context, AppWidgetManager appWidgetManager) {
        themeConfig = AppDataStore.getWidgetConfig(context);
        //取RemoteViews
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.zzwnl_appwidget_life);

        String textColor = themeConfig.getTextColor();
        String bgColor = themeConfig.getBackgroundColor();
        int alpha = themeConfig.margin;

        views.setInt(R.id.iv_appwidget_bg, "setImageResource", R.drawable.widget_background);
        views.setInt(R.id.iv_appwidget_bg, "setColorFilter", Color.parseColor(bgColor));
        views.setInt(R.id.iv_appwidget_bg, "setAlpha", alpha);

        views.setInt(R.id.imgRefresh, "setImageResource", R.drawable.qs_refresh2);
        views.setInt(R.id.imgRefresh, "setColorFilter", Color.parseColor(textColor));

        int[] ids = new int[]{
                R.id.tvTitle, R.id.tvToday, R.id.tvTodayValue, R.id.tvWeek, R.id.tvWeekValue,
                R.id.tvMonthInList, R.id.tvMonthValue, R.id.tvYear, R.id.tvYearValue,
                R.id.tvLife, R.id.tvLifeValue, R.id.tvYiji,
                R.id.tvToday2, R.id.tvWeek2, R.id.tvMonthInList2, R.id.tvYear2, R.id.tvLife2
        };
        for (int id : ids) {
            views.setTextColor(id, Color.parseColor(textColor));
        }

        PackageManager pm = context.getPackageManager();
        final String packageName = context.getPackageName();
        Intent intentUri = pm.getLaunchIntentForPackage(packageName);
        // Kept in the field, but rebuilt on each pass with the fixed code for the body tap.
        adMsg = new RespAd().new AdMsg();
        adMsg.setCode("今日提醒");
        intentUri.putExtra("wnl_appwidgetad", adMsg);
        intentUri.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent piUri = PendingIntent.getActivity(context, 21, intentUri, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.llContent, piUri);

        Intent intentSet = new Intent(context, ActivityWidgetSet.class);//设置
        intentSet.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        views.setOnClickPendingIntent(R.id.tvYiji
                , PendingIntent.getActivity(context, 14, intentSet
                        , PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        Intent intentRef = new Intent(context, getClass());
        intentRef.setAction(COLLECTION_REFRESH_ACTION);
        PendingIntent pi2 = PendingIntent.getBroadcast(context, 22, intentRef,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.imgRefresh, pi2);

        if (currentTime == null) {
            currentTime = LocalDateTime.now();
            year = currentTime.getYear();
            dayOfYear = currentTime.getDayOfYear();
            dayOfMonth = currentTime.getDayOfMonth();
            dayOfWeek = currentTime.getDayOfWeek();
            hourOfDay = currentTime.getHourOfDay();
            minuteOfHour = currentTime.getMinuteOfHour();
            int month = currentTime.getMonthOfYear();
            daysInMonth = CalendarUtils.daysInMonth(year, month);
        }

        // The four date labels come from a fresh Solar for the current day, while the bars use the
        // cached fields above.
        Solar calendar = new Solar();
        views.setTextViewText(R.id.tvToday2, calendar.getDay() + "日");
        views.setTextViewText(R.id.tvWeek2, "周"+calendar.getWeekInChinese());
        views.setTextViewText(R.id.tvMonthInList2, calendar.getMonth()+"月");
        views.setTextViewText(R.id.tvYear2, calendar.getYear()+"年");

        // Values are in minutes. At 18:30, 18*60+30 = 1110 of 1440 shows as 77.08%.
        setProgressView(views, R.id.pbToday, R.id.tvTodayValue, hourOfDay * 60 + minuteOfHour, 1440);
        // On a Wednesday at 12:00, (3-1)*1440+720 = 3600 of 10080 minutes shows as 35.71%.
        setProgressView(views, R.id.pbWeek, R.id.tvWeekValue, (dayOfWeek - 1) * 1440 + hourOfDay * 60 + minuteOfHour, 10080);
        // On day 10 at 06:00 of a 30-day month, 9*1440+360 = 13320 of 43200 minutes shows as
        // 30.83%.
        setProgressView(views, R.id.pbMonth, R.id.tvMonthValue, (dayOfMonth - 1) * 1440 + hourOfDay * 60 + minuteOfHour, daysInMonth * 1440);

        // Leap status is taken from a new LocalDate for today, not from the cached year field.
        int daysInYear = new LocalDate().year().isLeap() ? 366 : 365;
        setProgressView(views, R.id.pbYear, R.id.tvYearValue, (dayOfYear - 1) * 1440 + hourOfDay * 60 + minuteOfHour, daysInYear * 1440);

        String birthday = AppSettings.instance.getBirthday();
        // This local age is the configured total life span in years; the computed current age is
        // kept in the field this.age.
        int age = AppSettings.instance.getLifeTotalAge();
        String title = (String) AppSettings.instance.store.get("今日不走，明天要跑", "LifeTitle");
        views.setTextViewText(R.id.tvTitle, title);//设置人生条目名称

        // With no birthday stored, the life row is hidden and tvLife gets a prompt to set one.
        if (TextUtils.isEmpty(birthday)) {
            views.setViewVisibility(R.id.linLife, View.GONE);
            views.setTextViewText(R.id.tvLife, "点击设置出生日期");
        } else {
            // Reparses only when the stored birthday text or total age differs from the last
            // parse. Otherwise hasBirthDate and the birth fields from that earlier parse are
            // reused.
            if (!birthday.equals(birthDateText) || age != lifeExpectancy) {
                birthDateText = birthday;
                lifeExpectancy = age;
                //解析失败时不显示人生进度
                hasBirthDate = false;
                // The label lets break parse leave the try block early when the converted lunar
                // date has fewer than three parts, which leaves hasBirthDate false.
                parse:
                try {
                    // Text missing any of 年, 月 or 日 is not parsed, so the life row stays hidden.
                    if (birthday.contains("年") && birthday.contains("月") && birthday.contains("日")) {
                        if (birthday.contains("公历")) {
                            birthday = birthday.replace("公历", "");
                        } else if (birthday.contains("农历")) {
                            // The leap-month marker is read from the original text before
                            // conversion and passed on to lunarToSolar.
                            boolean isLeap = birthday.contains("闰");
                            String birthdayGonggli = AppUtils.lunarTextToDate(birthday);
                            String[] rq = birthdayGonggli.split("-");
                            if (rq.length < 3) {
                                break parse;
                            }
                            int nian, yue, ri;
                            nian = Integer.parseInt(rq[0]);
                            yue = Integer.parseInt(rq[1]);
                            ri = Integer.parseInt(rq[2]);

                            Calendar gl = ConvertActivity.lunarToSolar(nian, yue, ri, isLeap);
                            // The rebuilt string appends rq[3] before 时, so the converted lunar
                            // text needs at least four parts. With only three, the index throws
                            // and the catch below leaves hasBirthDate false.
                            birthday = gl.get(Calendar.YEAR) + "年"//返回值是从0开始算1月份
                                    + (gl.get(Calendar.MONTH) + 1) + "月"
                                    + gl.get(Calendar.DATE) + "日" + rq[3] + "时";
                        }
                        // Solar text and converted lunar text meet here. The first four parts are
                        // taken as year, month, day and hour, and minutes are fixed at 0.
                        String[] aStr = AppUtils.splitDateText(birthday);
                        if (aStr.length >= 4) {
                            birthYear = aStr[0];
                            birthMonth = aStr[1];
                            birthDay = aStr[2];
                            birthHour = aStr[3];
                            birthMinute = "0";
                            String birt = birthYear + "-" + birthMonth + "-" + birthDay;
                            this.age = AppUtils.yearsBetween(birt, AppUtils.getToday());
                            // A negative age, meaning a birth date after today, leaves the life
                            // row hidden.
                            hasBirthDate = this.age >= 0;
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }
            if (hasBirthDate) {
                views.setViewVisibility(R.id.linLife, View.VISIBLE);
                views.setTextViewText(R.id.tvLife2, AppWidgetLifeProvider.this.age + "岁");
                LocalDateTime start = new LocalDateTime(
                        Integer.parseInt(birthYear)
                        , Integer.parseInt(birthMonth)
                        , Integer.parseInt(birthDay)
                        , Integer.parseInt(birthHour)
                        , Integer.parseInt(birthMinute));
                // fim is the birth moment plus the configured total age, so the bar runs from
                // birth to that end point. A total of 80 years spans about 701,000 hours.
                LocalDateTime fim = start.plusYears(age);
                LocalDateTime now = LocalDateTime.now();
                // PeriodType.hours makes getHours return the whole span in hours rather than a
                // remainder after larger units.
                Period duration = new Period(start, fim, PeriodType.hours());
                Period through = new Period(start, now, PeriodType.hours());
                int totalHours = duration.getHours();
                int passHours = through.getHours();
                // A total age of zero gives zero hours, and the life bar is then left untouched.
                if (totalHours > 0) {
                    setProgressView(views, R.id.pbLife, R.id.tvLifeValue, passHours, totalHours);
                }
            } else {
                views.setViewVisibility(R.id.linLife, View.GONE);
            }
        }
        appWidgetManager.updateAppWidget(new ComponentName(context, getClass()), views);
    }

    public final void setProgressView(RemoteViews views, int pbId, int tvId, int currentValue, int maxValue) {
        // A zero or negative maximum returns before touching the views, which also keeps the
        // division below from dividing by zero.
        if (maxValue <= 0) {
            return;
        }
        // setProgressBar takes the maximum, then the progress, then the indeterminate flag.
        views.setProgressBar(pbId, maxValue, currentValue, false);
        // The cast to double comes before dividing, because integer division would give 0 for any
        // value below the maximum.
        double progress = ((double) currentValue / maxValue) * 100;
        StringBuilder builder = new StringBuilder();
        // The formatter is created lazily once per provider instance and reused on later calls.
        if (percentFormat == null) {
            // "0.00" always prints two decimals and keeps a leading zero: 0.5 prints as "0.50".
            percentFormat = new DecimalFormat("0.00");
        }
        views.setTextViewText(tvId, builder.append(percentFormat.format(progress)).append("%").toString());
    }

    @Override
    public final void onDeleted(Context context, int[] pAppWidgetIds) {
        super.onDeleted(context, pAppWidgetIds);
        // Clearing these three fields makes the next updateViews re-read the clock and reparse the
        // birthday.
        currentTime = null;
        birthDateText = null;
        hasBirthDate = false;
    }

    @Override
    public final void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
        // Same reset as onDeleted, so restored widgets rebuild from the current time and the
        // stored birthday.
        currentTime = null;
        birthDateText = null;
        hasBirthDate = false;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        if (COLLECTION_REFRESH_ACTION.equals(action)) {
            // The refresh tap resets the caches before drawing, so the bars and the life row
            // reflect the moment of the tap.
            currentTime = null;
            birthDateText = null;
            hasBirthDate = false;
            updateViews(context, appWidgetManager);
        }
        super.onReceive(context, intent);
    }
}
