/*
 * Turns a stored event (a note type, a year-month-day date string, a lunar flag and a note) into
 * day counts and display text for three kinds of entry: type 1 birthdays on either the Gregorian
 * or the Chinese lunar calendar, type 2 anniversaries counted up from a start date, and type 3
 * countdowns to a fixed date. Every count rests on getDaysUntil or getDaysBetween, which are
 * positive for a date already past and negative for one still ahead, while dayIn clamps a day to
 * its month's length. The two getDescriptionWithDays methods return three display strings, and the
 * two getNewEventBean overloads write the same count, age, occurrence date and lunar label onto
 * the bean itself. setEventDatasView reads count and age from the beans rather than computing
 * them, so those fields must already hold current values, as getNewEventBean sets them. The sort
 * helpers reorder the caller's list in place with a comparator and hand back that same list.
 */
package com.galbetia.almanac.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.EventBean;
import com.galbetia.wnl.astrology.ui.UiHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import app.almanac2.ClickHandler;
import app.camera.CommonHelpers;
import compat.ColorCompat;
import app.ui2.TextFormatter;

import net.csdn.roundview.RoundTextView;

/**
 * Holds no state: every member is static, and the day-count methods each read the clock afresh
 * through Calendar.getInstance(), so two calls made on either side of midnight can disagree by a
 * day.
 */
public final class DateUtils implements Serializable {

    /**
     * 从现在距date日期的跨度（天）
     */
    public static int getDaysUntil(int y, int m, int d) {
        // The result is now minus the target in whole days: a target five days ahead gives -5, one
        // five days back gives 5, and today gives 0. Calendar.set only replaces the date fields,
        // so both instants keep the current time of day.
        Calendar calendar = Calendar.getInstance();
        long timeElapsedBegin = calendar.getTimeInMillis();
        // Calendar months are 0-based, so m is taken as 1 to 12. The calendar is lenient by
        // default, so out-of-range values roll over instead of throwing: month 0 becomes December
        // of the previous year. A day past the month's end reads as its last day (dayIn).
        calendar.set(y, m - 1, dayIn(y, m, d));
        long timeElapsedEnd = calendar.getTimeInMillis();
        // The divisor 1000*60*60*24 is 86,400,000 ms, which fits in an int; the long quotient
        // truncates toward zero and is then narrowed to int.
        return (int) ((timeElapsedBegin - timeElapsedEnd) / (1000 * 60 * 60 * 24));
    }

    /**
     * 计算两个日期之间经过的天数
     */
    public static int getDaysBetween(int y, int m, int d, String endStr) {
        // Same sign rule as getDaysUntil, but measured from the date in endStr instead of today.
        // If endStr is empty or has fewer than three dash-separated parts, the calendar stays at
        // now and the result matches getDaysUntil; a non-numeric part throws NumberFormatException
        // out of this method.
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(endStr)) {

            String[] eNoteinfos = endStr.split("-");

            if (eNoteinfos != null && eNoteinfos.length > 2) {
                // Only the date fields change, so the reference instant keeps the current time of
                // day, as the target instant set below does too; parts after the third are
                // ignored, so "2024-06-01-x" reads as 1 June 2024.
                calendar.set(Integer.parseInt(eNoteinfos[0]), Integer.parseInt(eNoteinfos[1]) - 1, Integer.parseInt(eNoteinfos[2]));
            }
        }
        // The reference millis are taken here, before the same calendar object is reused for the
        // target date.
        long timeElapsedBegin = calendar.getTimeInMillis();
        calendar.set(y, m - 1, dayIn(y, m, d));
        long timeElapsedEnd = calendar.getTimeInMillis();
        return (int) ((timeElapsedBegin - timeElapsedEnd) / (1000 * 60 * 60 * 24));
    }

    /** Day d of month m of year y, or the month's last day where it is shorter: a Feb 29 birthday falls on Feb 28 in a common year. */
    private static int dayIn(int y, int m, int d) {
        // Setting day 1 rather than d keeps the calendar inside month m: with d = 30 and February,
        // a lenient calendar would roll into March and report March's 31 days.
        Calendar calendar = Calendar.getInstance();
        calendar.set(y, m - 1, 1);
        // Days at or below the month's maximum pass through unchanged, zero and negative ones
        // included; y=2023, m=2, d=29 gives min(29, 28) = 28, while y=2024 keeps 29.
        return Math.min(d, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * Sorts the caller's list in place with EventComparator(sort, 2) and returns that same list,
     * not a copy; getCreatetimeSort and getEdateSort differ only in passing 1 and 0 as the second
     * argument.
     */
    public static ArrayList<EventBean> getCountSort(ArrayList<EventBean> datas, int sort) {

        /* 执行排序执行 */
        Collections.sort(datas, new EventComparator(sort, 2));

        return datas;
    }

    /**
     * In-place sort with EventComparator(sort, 1); the list returned is the argument itself.
     */
    public static ArrayList<EventBean> getCreatetimeSort(ArrayList<EventBean> datas, int sort) {

        /* 执行排序执行 */
        Collections.sort(datas, new EventComparator(sort, 1));

        return datas;
    }

    /**
     * Builds display text for one event as three strings: [0] a title, [1] a day-count phrase, [2]
     * the relevant Gregorian date followed by a bracketed lunar month-and-day label. The slots
     * stay null for a notetype other than 1, 2 or 3, and in the lunar birthday branch for every
     * slot not yet filled when an exception is caught. The bean is only read here.
     */
    public static String[] getDescriptionWithDays(EventBean bean) {

        String[] curShowInfos = new String[3];

        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1; // 记得加1
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        String Edate = bean.getEdate();
        int Notetype = bean.getNotetype();
        // These stay 0 when Edate is empty or has fewer than three parts, and the branches below
        // then run on year 0, month 0, day 0 instead of returning early.
        int birthYear = 0, birthMonth = 0, birthDay = 0;

        if (!TextUtils.isEmpty(Edate)) {
            // Edate is read as year-month-day with a 1-based month; a non-numeric part throws
            // NumberFormatException out of the method, since this parse sits outside any try.
            String[] eNoteinfos = Edate.split("-");
            if (eNoteinfos != null && eNoteinfos.length > 2) {
                birthYear = Integer.parseInt(eNoteinfos[0]);
                birthMonth = Integer.parseInt(eNoteinfos[1]);
                birthDay = Integer.parseInt(eNoteinfos[2]);
            }
        }

        switch (Notetype) {
            case 1:
                if (bean.getIsLunar() == 0) { // 阳历
                    int age = 0;
                    // Month and day are compared with today's to choose between AppUtil.yearsSince
                    // as returned (today is the birthday) and yearsSince plus one (the birthday
                    // being counted down to is a later one).
                    if (birthMonth == currentMonth && birthDay == currentDay) {
                        age = AppUtil.yearsSince(Edate, AppUtil.getToday());
                    } else {
                        age = AppUtil.yearsSince(Edate, AppUtil.getToday()) + 1;
                    }
                    // A positive result means this year's birthday is already past, so the count
                    // is redone against next year; zero (today) and negative (still ahead) stay on
                    // this year. On 20 Nov 2024 a 3 May birthday gives 201, so 2025 is used and
                    // days becomes -164; days therefore ends zero or negative.
                    int days = getDaysUntil(currentYear, birthMonth, birthDay);

                    if (days > 0) {
                        currentYear++;
                        days = getDaysUntil(currentYear, birthMonth, birthDay);
                    }
                    // The day is clamped only once the year is final, so the printed date and the
                    // lunar lookup match the day getDaysUntil counted to: a 29 Feb birthday
                    // checked in 2025 becomes day 28.
                    birthDay = dayIn(currentYear, birthMonth, birthDay);

                    if (!TextUtils.isEmpty(bean.getNoteinfo())) {
                        curShowInfos[0] = bean.getNoteinfo() + "的 " + age + " 周岁生日";
                    } else {
                        // Without a note, the title is built by TextFormatter.formatNumber from
                        // the age and the same wording, without a leading name.
                        curShowInfos[0] = TextFormatter.formatNumber(age, "的 ", " 周岁生日");
                    }
                    // days is zero or negative here, so negating it gives the days remaining: -164
                    // is passed as 164.
                    curShowInfos[1] = TextFormatter.formatNumber(-days, "还有 ", " 天");

                    StringBuffer solarBirthday = new StringBuffer();

                    // Month and day below 10 are passed through CommonHelpers.concatInt with "0"
                    // as first argument, others are appended as they are; the year is the one the
                    // count was taken against, so an already-passed birthday shows next year's
                    // date.
                    solarBirthday.append(currentYear + "-" + (birthMonth < 10 ? ("" + CommonHelpers.concatInt("0", birthMonth)) : birthMonth) + "-"
                            + (birthDay < 10 ? CommonHelpers.concatInt("0", birthDay) : birthDay));

                    try {
                        // AppUtil.solarToLunar is given an unpadded y-m-d string, and elements 1
                        // and 2 of its result are parsed as the lunar month and day; any failure
                        // is printed and only drops the bracketed label, leaving the Gregorian
                        // date in place.
                        String[] lunarDay = AppUtil.solarToLunar(currentYear + "-" + birthMonth + "-" + birthDay);
                        solarBirthday.append("(" + AppUtil.lunarMonthName(Integer.parseInt(lunarDay[1])) + "月" + AppUtil.lunarDayName(Integer.parseInt(lunarDay[2]))
                                + ")");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    curShowInfos[2] = solarBirthday.toString();

                } else { // 农历
                    // The next occurrence is found by mapping birthMonth and birthDay into the
                    // current lunar year, converting that to a Gregorian date, and stepping to the
                    // next lunar year when it has already passed. An exception anywhere in this
                    // block leaves the unfilled slots null.
                    try {
                        // 当前农历
                        com.nlf.calendar.Lunar lunar = new com.nlf.calendar.Lunar();

                        // 当前农历日期对应的阳历日期
                        com.nlf.calendar.Lunar lunarDay = new com.nlf.calendar.Lunar(lunar.getYear(), birthMonth, Math.min(birthDay, bazi.LunarUtils.getLunarMonthDays(lunar.getYear(), birthMonth)));
                        // The lunar day was clamped to the length of birthMonth in the current
                        // lunar year by bazi.LunarUtils.getLunarMonthDays, so a day-30 birthday in
                        // a 29-day month maps to day 29; solar is that day's Gregorian date.
                        com.nlf.calendar.Solar solar = lunarDay.getSolar();

                        String[] solarStrs = solar.toYmd().split("-");
                        int solarYear = lunar.getYear();
                        String solarStr;

                        // Provisional count for this lunar year's occurrence, by getDaysUntil's
                        // sign rule: negative while it lies ahead.
                        int solarDays = getDaysUntil(Integer.parseInt(solarStrs[0]), Integer.parseInt(solarStrs[1]), Integer.parseInt(solarStrs[2]));

                        // The birthday counts as passed when the current lunar month is later, or
                        // the same month with a later day, or when the current month is negative
                        // and its absolute value is at least birthMonth. With today at lunar 8/15
                        // and a birthday of 3/10 it has passed, so next lunar year's date is
                        // converted and its negated count gives the days remaining.
                        if (lunar.getMonth() > birthMonth || (lunar.getMonth() == birthMonth && lunar.getDay() > birthDay) || (lunar.getMonth() < 0 && Math.abs(lunar.getMonth()) >= birthMonth)) {
                            solarYear = lunar.getYear() + 1;
                            // This next-year conversion uses the unclamped birthDay, unlike the
                            // current-year mapping above; the false argument is passed through to
                            // AppUtil.lunarToSolar as is.
                            solarStr = AppUtil.lunarToSolar(solarYear + "-" + birthMonth + "-" + birthDay, false);
                            solarStrs = solarStr.split("-");
                            solarDays = -getDaysUntil(Integer.parseInt(solarStrs[0]), Integer.parseInt(solarStrs[1]), Integer.parseInt(solarStrs[2]));
                        } else if (lunar.getMonth() == birthMonth && lunar.getDay() == birthDay) {
                            // Reached when the lunar month and day equal birthMonth and birthDay
                            // exactly, so the count is 0 and solarStrs already holds today's
                            // Gregorian date.
                            solarDays = 0;
                        } else {
                            // The birthday is still ahead this lunar year: getDaysUntil was
                            // negative, so negating it leaves the positive days remaining, -12
                            // becoming 12.
                            solarDays = -solarDays;
                        }

                        if (!TextUtils.isEmpty(bean.getNoteinfo())) {
                            // The age is the lunar year of the chosen occurrence minus the year
                            // parsed from Edate, so it rises by one when the occurrence moves into
                            // the next lunar year.
                            curShowInfos[0] = "" + bean.getNoteinfo() + "的 " + (solarYear - birthYear) + " 周岁农历生日";
                        } else {
                            curShowInfos[0] = "的 " + (solarYear - birthYear) + " 周岁农历生日";
                        }

                        // Unlike the Gregorian branch, solarDays already holds the days remaining
                        // and is printed without negation.
                        curShowInfos[1] = "还有 " + (solarDays) + " 天";

                        StringBuffer solarBirthday = new StringBuffer();

                        // solarStrs now holds the Gregorian date of the occurrence chosen above,
                        // this lunar year's or next year's.
                        int newYear = Integer.parseInt(solarStrs[0]);
                        int newMonth = Integer.parseInt(solarStrs[1]);
                        int newDay = Integer.parseInt(solarStrs[2]);

                        // Padding here is a plain "0" prefix for values below 10, giving for
                        // example 2025-03-07.
                        solarBirthday.append(newYear + "-" + (newMonth < 10 ? ("0" + newMonth) : newMonth) + "-"
                                + (newDay < 10 ? ("0" + newDay) : newDay));

                        try {
                            // The bracketed label comes from the month and day stored in Edate,
                            // not from a conversion, because in this branch those are already
                            // lunar values.
                            String EdateStr = bean.getEdate();
                            String[] eNoteinfos = EdateStr.split("-");

                            if (eNoteinfos != null && eNoteinfos.length > 2) {
                                solarBirthday.append("(" + AppUtil.lunarMonthName(Integer.parseInt(eNoteinfos[1])) + "月"
                                        + AppUtil.lunarDayName(Integer.parseInt(eNoteinfos[2])) + ")");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        curShowInfos[2] = solarBirthday.toString();

                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                break;

            case 2:

                /* 计算两个日期之间经过的天数 */
                int days = getDaysUntil(birthYear, birthMonth, birthDay);

                // days counts up from the start date by getDaysUntil's sign rule: a start on 1 Jan
                // reads 10 on 11 Jan, the start day itself reads 0, and a start still in the
                // future reads negative.
                if (!TextUtils.isEmpty(bean.getNoteinfo())) {
                    curShowInfos[0] = "「 " + bean.getNoteinfo() + " 」";
                } else {
                    curShowInfos[0] = "「  」";
                }
                curShowInfos[1] = TextFormatter.formatNumber(days, "第 ", " 天");

                StringBuffer solarBirthday = new StringBuffer();

                // UiHelper.concatInt receives the year with "从" and "-" and returns a builder to
                // which the padded month and day are appended; the chain is flattened with
                // toString before going into solarBirthday.
                solarBirthday.append(UiHelper.concatInt(birthYear, "从", "-")
                        .append(birthMonth < 10 ? ("" + CommonHelpers.concatInt("0", birthMonth)) : birthMonth).append("-")
                        .append(birthDay < 10 ? CommonHelpers.concatInt("0", birthDay) : birthDay).toString());

                try {
                    // The lunar label here belongs to the start date itself, not to any later
                    // anniversary.
                    String[] lunarDay = AppUtil.solarToLunar(birthYear + "-" + birthMonth + "-" + birthDay);
                    solarBirthday.append("(" + AppUtil.lunarMonthName(Integer.parseInt(lunarDay[1])) + "月" + AppUtil.lunarDayName(Integer.parseInt(lunarDay[2])) + ")");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                curShowInfos[2] = solarBirthday.toString();

                break;

            case 3:

                // Countdown sign: positive means the target date is that many days behind, zero or
                // negative means it is still ahead or is today.
                int endDays = getDaysUntil(birthYear, birthMonth, birthDay);
                if (endDays > 0) {
                    if (!TextUtils.isEmpty(bean.getNoteinfo())) {
                        curShowInfos[0] = "" + bean.getNoteinfo();
                    } else {
                        curShowInfos[0] = "";
                    }
                    // The note is the title in either case; only the phrase and the sign differ,
                    // so endDays = 3 reads as 3 days elapsed and endDays = -3 as 3 still to come.
                    curShowInfos[1] = TextFormatter.formatNumber(endDays, " 已过去", " 天");
                } else {
                    if (!TextUtils.isEmpty(bean.getNoteinfo())) {
                        curShowInfos[0] = "" + bean.getNoteinfo();
                    } else {
                        curShowInfos[0] = "";
                    }
                    // endDays is zero or negative here, so -endDays is zero or positive;
                    // TextFormatter.appendNumber is handed a fresh builder that already carries
                    // the leading words.
                    curShowInfos[1] = TextFormatter.appendNumber(new StringBuilder(" 还有 "), -endDays, " 天");
                }

                StringBuffer endSolarBirthday = new StringBuffer();

                // Shows the target date itself, padded as in the other branches, followed by its
                // own lunar label.
                endSolarBirthday.append(birthYear + "-" + (birthMonth < 10 ? ("" + CommonHelpers.concatInt("0", birthMonth)) : birthMonth) + "-"
                        + (birthDay < 10 ? CommonHelpers.concatInt("0", birthDay) : birthDay));

                try {
                    String[] lunarDay = AppUtil.solarToLunar(birthYear + "-" + birthMonth + "-" + birthDay);
                    endSolarBirthday.append("(" + AppUtil.lunarMonthName(Integer.parseInt(lunarDay[1])) + "月" + AppUtil.lunarDayName(Integer.parseInt(lunarDay[2])) + ")");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                curShowInfos[2] = endSolarBirthday.toString();

                break;
            default:
                break;
        }

        return curShowInfos;
    }

    /**
     * Same calculations as getDescriptionWithDays with the text split for the home layout: slot
     * [1] holds only the number, and the words the other method places around the number move to
     * the end of slot [0]. A change to the date logic has to be made here, in
     * getDescriptionWithDays and in both getNewEventBean overloads for them to keep agreeing.
     */
    public static String[] getDescriptionWithDaysHome(EventBean bean) {

        String[] curShowInfos = new String[3];

        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1; // 记得加1
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        String Edate = bean.getEdate();
        int Notetype = bean.getNotetype();
        int birthYear = 0, birthMonth = 0, birthDay = 0;

        if (!TextUtils.isEmpty(Edate)) {
            String[] eNoteinfos = Edate.split("-");
            if (eNoteinfos != null && eNoteinfos.length > 2) {
                birthYear = Integer.parseInt(eNoteinfos[0]);
                birthMonth = Integer.parseInt(eNoteinfos[1]);
                birthDay = Integer.parseInt(eNoteinfos[2]);
            }
        }

        switch (Notetype) {
            case 1:
                if (bean.getIsLunar() == 0) { // 阳历
                    int age = 0;
                    if (birthMonth == currentMonth && birthDay == currentDay) {
                        age = AppUtil.yearsSince(Edate, AppUtil.getToday());
                    } else {
                        age = AppUtil.yearsSince(Edate, AppUtil.getToday()) + 1;
                    }
                    // As in getDescriptionWithDays, a positive count moves the birthday to next
                    // year, leaving days zero or negative.
                    int days = getDaysUntil(currentYear, birthMonth, birthDay);

                    if (days > 0) {
                        currentYear++;
                        days = getDaysUntil(currentYear, birthMonth, birthDay);
                    }
                    birthDay = dayIn(currentYear, birthMonth, birthDay);

                    if (!TextUtils.isEmpty(bean.getNoteinfo())) {
                        curShowInfos[0] = bean.getNoteinfo() + "的 " + age + " 周岁生日 还有";
                    } else {
                        curShowInfos[0] = TextFormatter.formatNumber(age, "的 ", " 周岁生日 还有");

                    }
                    // Only the bare count goes in this slot; CommonHelpers.intConcat is given
                    // -days and an empty string.
                    curShowInfos[1] = CommonHelpers.intConcat((-days), "");

                    StringBuffer solarBirthday = new StringBuffer();

                    solarBirthday.append(currentYear + "-" + (birthMonth < 10 ? ("" + CommonHelpers.concatInt("0", birthMonth)) : birthMonth) + "-"
                            + (birthDay < 10 ? CommonHelpers.concatInt("0", birthDay) : birthDay));

                    try {
                        String[] lunarDay = AppUtil.solarToLunar(currentYear + "-" + birthMonth + "-" + birthDay);
                        solarBirthday.append("(" + AppUtil.lunarMonthName(Integer.parseInt(lunarDay[1])) + "月" + AppUtil.lunarDayName(Integer.parseInt(lunarDay[2]))
                                + ")");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    curShowInfos[2] = solarBirthday.toString();

                } else { // 农历
                    try {
                        // 当前农历
                        com.nlf.calendar.Lunar lunar = new com.nlf.calendar.Lunar();

                        // 当前农历日期对应的阳历日期
                        com.nlf.calendar.Lunar lunarDay = new com.nlf.calendar.Lunar(lunar.getYear(), birthMonth, Math.min(birthDay, bazi.LunarUtils.getLunarMonthDays(lunar.getYear(), birthMonth)));
                        com.nlf.calendar.Solar solar = lunarDay.getSolar();

                        String[] solarStrs = solar.toYmd().split("-");
                        int solarYear = lunar.getYear();
                        String solarStr;

                        int solarDays = getDaysUntil(Integer.parseInt(solarStrs[0]), Integer.parseInt(solarStrs[1]), Integer.parseInt(solarStrs[2]));

                        // Same passed-birthday test as in getDescriptionWithDays, comparing
                        // against the unclamped birthDay.
                        if (lunar.getMonth() > birthMonth || (lunar.getMonth() == birthMonth && lunar.getDay() > birthDay) || (lunar.getMonth() < 0 && Math.abs(lunar.getMonth()) >= birthMonth)) {
                            solarYear = lunar.getYear() + 1;
                            solarStr = AppUtil.lunarToSolar(solarYear + "-" + birthMonth + "-" + birthDay, false);
                            solarStrs = solarStr.split("-");
                            solarDays = -getDaysUntil(Integer.parseInt(solarStrs[0]), Integer.parseInt(solarStrs[1]), Integer.parseInt(solarStrs[2]));
                        } else if (lunar.getMonth() == birthMonth && lunar.getDay() == birthDay) {
                            solarDays = 0;
                        } else {
                            solarDays = -solarDays;
                        }

                        if (!TextUtils.isEmpty(bean.getNoteinfo())) {
                            curShowInfos[0] = "" + bean.getNoteinfo() + "的 " + (solarYear - birthYear) + " 周岁农历生日 还有";
                        } else {
                            curShowInfos[0] = "的 " + (solarYear - birthYear) + " 周岁农历生日 还有";
                        }

                        // Bare count, already non-negative from the branch above.
                        curShowInfos[1] = "" + (solarDays);

                        StringBuffer solarBirthday = new StringBuffer();

                        int newYear = Integer.parseInt(solarStrs[0]);
                        int newMonth = Integer.parseInt(solarStrs[1]);
                        int newDay = Integer.parseInt(solarStrs[2]);

                        solarBirthday.append(newYear + "-" + (newMonth < 10 ? ("0" + newMonth) : newMonth) + "-"
                                + (newDay < 10 ? ("0" + newDay) : newDay));

                        try {
                            String EdateStr = bean.getEdate();
                            String[] eNoteinfos = EdateStr.split("-");

                            if (eNoteinfos != null && eNoteinfos.length > 2) {
                                solarBirthday.append("(" + AppUtil.lunarMonthName(Integer.parseInt(eNoteinfos[1])) + "月"
                                        + AppUtil.lunarDayName(Integer.parseInt(eNoteinfos[2])) + ")");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        curShowInfos[2] = solarBirthday.toString();

                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                break;

            case 2:

                /* 计算两个日期之间经过的天数 */
                int days = getDaysUntil(birthYear, birthMonth, birthDay);

                if (!TextUtils.isEmpty(bean.getNoteinfo())) {
                    // The ordinal word moves to the end of the title so that slot [1] can carry
                    // the number alone.
                    curShowInfos[0] = "「 " + bean.getNoteinfo() + " 」" + "第";
                } else {
                    curShowInfos[0] = "「  」" + "第";
                }
                // days keeps getDaysUntil's sign: positive after the start date, negative before
                // it.
                curShowInfos[1] = CommonHelpers.intConcat(days, "");

                StringBuffer solarBirthday = new StringBuffer();

                solarBirthday
                .append(UiHelper.concatInt(birthYear, "从", "-")
                        .append(birthMonth < 10 ? ("" + CommonHelpers.concatInt("0", birthMonth)) : birthMonth).append("-")
                        .append(birthDay < 10 ? CommonHelpers.concatInt("0", birthDay) : birthDay).toString());

                try {
                    String[] lunarDay = AppUtil.solarToLunar(birthYear + "-" + birthMonth + "-" + birthDay);
                    solarBirthday.append("(" + AppUtil.lunarMonthName(Integer.parseInt(lunarDay[1])) + "月" + AppUtil.lunarDayName(Integer.parseInt(lunarDay[2])) + ")");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                curShowInfos[2] = solarBirthday.toString();

                break;

            case 3:

                // The sign picks which word ends the title: positive gives the elapsed wording,
                // zero or negative the remaining wording with -endDays as the number.
                int endDays = getDaysUntil(birthYear, birthMonth, birthDay);

                if (endDays > 0) {
                    if (!TextUtils.isEmpty(bean.getNoteinfo())) {
                        curShowInfos[0] = bean.getNoteinfo() + " 已过去";
                    } else {
                        curShowInfos[0] = " 已过去";
                    }
                    curShowInfos[1] = CommonHelpers.intConcat(endDays, "");
                } else {
                    if (!TextUtils.isEmpty(bean.getNoteinfo())) {
                        curShowInfos[0] = bean.getNoteinfo() + " 还有";
                    } else {
                        curShowInfos[0] = " 还有";
                    }
                    curShowInfos[1] = TextFormatter.appendNumber(new StringBuilder(), -endDays, "");
                }

                StringBuffer endSolarBirthday = new StringBuffer();

                endSolarBirthday
                .append(birthYear + "-" + (birthMonth < 10 ? ("" + CommonHelpers.concatInt("0", birthMonth)) : birthMonth) + "-"
                        + (birthDay < 10 ? CommonHelpers.concatInt("0", birthDay) : birthDay));

                try {
                    String[] lunarDay = AppUtil.solarToLunar(birthYear + "-" + birthMonth + "-" + birthDay);
                    endSolarBirthday.append("(" + AppUtil.lunarMonthName(Integer.parseInt(lunarDay[1])) + "月" + AppUtil.lunarDayName(Integer.parseInt(lunarDay[2])) + ")");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                curShowInfos[2] = endSolarBirthday.toString();

                break;
            default:
                break;
        }

        return curShowInfos;
    }

    /**
     * In-place sort with EventComparator(sort, 0), returning the argument list itself.
     */
    public static ArrayList<EventBean> getEdateSort(ArrayList<EventBean> datas, int sort) {

        /* 执行排序执行 */
        Collections.sort(datas, new EventComparator(sort, 0));

        return datas;
    }

    /**
     * Stores results on the bean instead of returning text: count, age, curBirthDay (Gregorian
     * date of the next occurrence) and edateLunar (lunar label). For type 1 the count is the days
     * until the next birthday, 0 on the day; for types 2 and 3 it is getDaysUntil's raw value,
     * positive once the date is past. Types 2 and 3 set only count and edateLunar, and the same
     * bean is returned.
     */
    public static EventBean getNewEventBean(EventBean bean) {

        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1; // 记得加1
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        String Edate = bean.getEdate();
        int Notetype = bean.getNotetype();
        int birthYear = 0, birthMonth = 0, birthDay = 0;

        if (!TextUtils.isEmpty(Edate)) {
            String[] eNoteinfos = Edate.split("-");
            if (eNoteinfos != null && eNoteinfos.length > 2) {
                birthYear = Integer.parseInt(eNoteinfos[0]);
                birthMonth = Integer.parseInt(eNoteinfos[1]);
                birthDay = Integer.parseInt(eNoteinfos[2]);
            }
        }

        switch (Notetype) {
            case 1:
                if (bean.getIsLunar() == 0) { // 阳历
                    int age = 0;
                    if (birthMonth == currentMonth && birthDay == currentDay) {
                        age = AppUtil.yearsSince(Edate, AppUtil.getToday());
                    } else {
                        age = AppUtil.yearsSince(Edate, AppUtil.getToday()) + 1;
                    }
                    // Same year rollover as the description methods; days ends zero or negative
                    // and is stored negated.
                    int days = getDaysUntil(currentYear, birthMonth, birthDay);

                    if (days > 0) {
                        currentYear++;
                        days = getDaysUntil(currentYear, birthMonth, birthDay);
                    }
                    birthDay = dayIn(currentYear, birthMonth, birthDay);

                    // Stored as a non-negative number of days remaining, which setEventDatasView
                    // shows with its days-later wording, or as today when it is 0.
                    bean.setCount(-days);
                    bean.setAge(age);

                    // curBirthDay uses the year the count was taken against and the clamped day,
                    // so a 29 Feb birthday looked up in 2025 is stored with day 28.
                    bean.setCurBirthDay((currentYear + "-" + (birthMonth < 10 ? ("" + CommonHelpers.concatInt("0", birthMonth)) : birthMonth) + "-" + (birthDay < 10 ? CommonHelpers
                            .concatInt("0", birthDay) : birthDay)));

                    try {
                        String[] lunarDay = AppUtil.solarToLunar(currentYear + "-" + birthMonth + "-" + birthDay);
                        bean.setEdateLunar(AppUtil.lunarMonthName(Integer.parseInt(lunarDay[1])) + "月" + AppUtil.lunarDayName(Integer.parseInt(lunarDay[2])));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else { // 农历
                    // Mirrors the lunar branch of the description methods, but checks that toYmd
                    // split into at least three parts before parsing; an exception leaves every
                    // field not yet written with its earlier value.
                    try {
                        // 当前农历
                        com.nlf.calendar.Lunar lunar = new com.nlf.calendar.Lunar();

                        // 当前农历日期对应的阳历日期
                        com.nlf.calendar.Lunar lunarDay = new com.nlf.calendar.Lunar(lunar.getYear(), birthMonth, Math.min(birthDay, bazi.LunarUtils.getLunarMonthDays(lunar.getYear(), birthMonth)));
                        com.nlf.calendar.Solar solar = lunarDay.getSolar();

                        String[] solarStrs = solar.toYmd().split("-");
                        int solarYear = lunar.getYear();
                        String solarStr;

                        if (solarStrs != null && solarStrs.length > 2) {

                            int solarDays = getDaysUntil(Integer.parseInt(solarStrs[0]), Integer.parseInt(solarStrs[1]), Integer.parseInt(solarStrs[2]));

                            if (lunar.getMonth() > birthMonth || (lunar.getMonth() == birthMonth && lunar.getDay() > birthDay) || (lunar.getMonth() < 0 && Math.abs(lunar.getMonth()) >= birthMonth)) {
                                solarYear = lunar.getYear() + 1;
                                solarStr = AppUtil.lunarToSolar(solarYear + "-" + birthMonth + "-" + birthDay, false);
                                solarStrs = solarStr.split("-");
                                solarDays = -getDaysUntil(Integer.parseInt(solarStrs[0]), Integer.parseInt(solarStrs[1]), Integer.parseInt(solarStrs[2]));
                            } else if (lunar.getMonth() == birthMonth && lunar.getDay() == birthDay) {
                                solarDays = 0;
                            } else {
                                solarDays = -solarDays;
                            }

                            // Non-negative days until this or next lunar year's occurrence, 0 on
                            // the day itself.
                            bean.setCount(solarDays);

                            int newYear = Integer.parseInt(solarStrs[0]);
                            int newMonth = Integer.parseInt(solarStrs[1]);
                            int newDay = Integer.parseInt(solarStrs[2]);

                            // The age is the lunar year of the stored occurrence minus the year in
                            // Edate.
                            bean.setAge(solarYear - birthYear);

                            bean.setCurBirthDay(newYear + "-" + (newMonth < 10 ? ("0" + newMonth) : newMonth) + "-"
                                    + (newDay < 10 ? ("0" + newDay) : newDay));

                            // The lunar label is taken straight from Edate's month and day rather
                            // than from a conversion.
                            String EdateStr = bean.getEdate();
                            String[] eNoteinfos = EdateStr.split("-");

                            if (eNoteinfos != null && eNoteinfos.length > 2) {
                                bean.setEdateLunar(AppUtil.lunarMonthName(Integer.parseInt(eNoteinfos[1])) + "月" + AppUtil.lunarDayName(Integer.parseInt(eNoteinfos[2])));
                            }
                        }

                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                break;

            case 2:

                /* 计算两个日期之间经过的天数 */
                bean.setCount(getDaysUntil(birthYear, birthMonth, birthDay));

                // The lunar label describes the start date itself; a failed conversion leaves
                // edateLunar as it was, while the count above is already stored.
                try {
                    String[] lunarDay = AppUtil.solarToLunar(birthYear + "-" + birthMonth + "-" + birthDay);
                    bean.setEdateLunar(AppUtil.lunarMonthName(Integer.parseInt(lunarDay[1])) + "月" + AppUtil.lunarDayName(Integer.parseInt(lunarDay[2])));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case 3:

                // Stored with its raw sign: setEventDatasView reads a positive count as days
                // elapsed and zero or below as days remaining.
                int endDays = getDaysUntil(birthYear, birthMonth, birthDay);
                bean.setCount(endDays);

                try {
                    String[] lunarDay = AppUtil.solarToLunar(birthYear + "-" + birthMonth + "-" + birthDay);
                    bean.setEdateLunar(AppUtil.lunarMonthName(Integer.parseInt(lunarDay[1])) + "月" + AppUtil.lunarDayName(Integer.parseInt(lunarDay[2])));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            default:
                break;
        }

        return bean;
    }

    /**
     * Variant that measures everything from eventDateString (year-month-day) instead of today,
     * through getDaysBetween; when that string is empty or short, the counts fall back to today.
     * Writes the same bean fields as the one-argument overload and returns the same bean.
     */
    public static EventBean getNewEventBean(EventBean bean, String eventDateString) {

        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1; // 记得加1
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        if (!TextUtils.isEmpty(eventDateString)) {

            String[] eNoteinfos = eventDateString.split("-");
            if (eNoteinfos != null && eNoteinfos.length > 2) {
                // The reference date replaces today's fields, so the birthday-equality test, the
                // year rollover and the lunar lookup below all work relative to eventDateString.
                currentYear = Integer.parseInt(eNoteinfos[0]);
                currentMonth = Integer.parseInt(eNoteinfos[1]);
                currentDay = Integer.parseInt(eNoteinfos[2]);
            }
        }

        String Edate = bean.getEdate();
        int Notetype = bean.getNotetype();
        int birthYear = 0, birthMonth = 0, birthDay = 0;

        if (!TextUtils.isEmpty(Edate)) {
            String[] eNoteinfos = Edate.split("-");
            if (eNoteinfos != null && eNoteinfos.length > 2) {
                birthYear = Integer.parseInt(eNoteinfos[0]);
                birthMonth = Integer.parseInt(eNoteinfos[1]);
                birthDay = Integer.parseInt(eNoteinfos[2]);
            }
        }

        switch (Notetype) {
            case 1:
                if (bean.getIsLunar() == 0) { // 阳历
                    int age = 0;
                    if (birthMonth == currentMonth && birthDay == currentDay) {
                        // The age is measured up to eventDateString rather than up to today.
                        age = AppUtil.yearsSince(Edate, eventDateString);
                    } else {
                        age = AppUtil.yearsSince(Edate, eventDateString) + 1;
                    }

                    // getDaysBetween keeps the same sign rule, so a positive value means the
                    // birthday is past relative to the reference date and next year is tried:
                    // reference 2024-11-20 with a 05-03 birthday gives 201, then 2025 gives -164,
                    // stored as 164.
                    int days = getDaysBetween(currentYear, birthMonth, birthDay, eventDateString);

                    if (days > 0) {
                        currentYear++;
                        days = getDaysBetween(currentYear, birthMonth, birthDay, eventDateString);
                    }
                    birthDay = dayIn(currentYear, birthMonth, birthDay);
                    bean.setCount(-days);
                    bean.setAge(age);

                    bean.setCurBirthDay((currentYear + "-" + (birthMonth < 10 ? ("" + CommonHelpers.concatInt("0", birthMonth)) : birthMonth) + "-" + (birthDay < 10 ? CommonHelpers
                            .concatInt("0", birthDay) : birthDay)));

                    try {
                        String[] lunarDay = AppUtil.solarToLunar(currentYear + "-" + birthMonth + "-" + birthDay);
                        bean.setEdateLunar(AppUtil.lunarMonthName(Integer.parseInt(lunarDay[1])) + "月" + AppUtil.lunarDayName(Integer.parseInt(lunarDay[2])));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else { // 农历
                    // The current lunar date is derived from the reference date through
                    // Solar(...).getLunar() rather than read from the clock.
                    try {
                        // 根据所给date值获取当前日历
                        com.nlf.calendar.Solar currentCalendar = new com.nlf.calendar.Solar(currentYear, currentMonth, currentDay);
                        // 当前农历
                        com.nlf.calendar.Lunar lunar = currentCalendar.getLunar();

                        // 当前农历日期对应的阳历日期
                        int dayThisYear = Math.min(birthDay, bazi.LunarUtils.getLunarMonthDays(lunar.getYear(), birthMonth));
                        // dayThisYear is birthDay clamped to birthMonth's length in the reference
                        // lunar year, and the comparisons below use it, so a day-30 birthday in a
                        // 29-day month counts as today on day 29 of that month.
                        com.nlf.calendar.Lunar lunarDay = new com.nlf.calendar.Lunar(lunar.getYear(), birthMonth, dayThisYear);
                        com.nlf.calendar.Solar solar = lunarDay.getSolar();

                        String[] solarStrs = solar.toYmd().split("-");
                        int solarYear = lunar.getYear();
                        String solarStr;

                        if (solarStrs != null && solarStrs.length > 2) {

                            int solarDays = getDaysBetween(Integer.parseInt(solarStrs[0]), Integer.parseInt(solarStrs[1]), Integer.parseInt(solarStrs[2]), eventDateString);

                            // Passed-birthday test against the clamped day; when it holds, next
                            // lunar year is converted with the unclamped birthDay and the count is
                            // taken relative to eventDateString.
                            if (lunar.getMonth() > birthMonth || (lunar.getMonth() == birthMonth && lunar.getDay() > dayThisYear) || (lunar.getMonth() < 0 && Math.abs(lunar.getMonth()) >= birthMonth)) {
                                solarYear = lunar.getYear() + 1;
                                solarStr = AppUtil.lunarToSolar(solarYear + "-" + birthMonth + "-" + birthDay, false);
                                solarStrs = solarStr.split("-");
                                solarDays = -getDaysBetween(Integer.parseInt(solarStrs[0]), Integer.parseInt(solarStrs[1]), Integer.parseInt(solarStrs[2]), eventDateString);
                            } else if (lunar.getMonth() == birthMonth && lunar.getDay() == dayThisYear) {
                                solarDays = 0;
                            } else {
                                solarDays = -solarDays;
                            }

                            // Non-negative days until the occurrence, counted from the reference
                            // date instead of today.
                            bean.setCount(solarDays);

                            int newYear = Integer.parseInt(solarStrs[0]);
                            int newMonth = Integer.parseInt(solarStrs[1]);
                            int newDay = Integer.parseInt(solarStrs[2]);

                            bean.setAge(solarYear - birthYear);

                            bean.setCurBirthDay(newYear + "-" + (newMonth < 10 ? ("0" + newMonth) : newMonth) + "-"
                                    + (newDay < 10 ? ("0" + newDay) : newDay));

                            String EdateStr = bean.getEdate();
                            String[] eNoteinfos = EdateStr.split("-");

                            if (eNoteinfos != null && eNoteinfos.length > 2) {
                                bean.setEdateLunar(AppUtil.lunarMonthName(Integer.parseInt(eNoteinfos[1])) + "月" + AppUtil.lunarDayName(Integer.parseInt(eNoteinfos[2])));
                            }
                        }

                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                break;

            case 2:

                /* 计算两个日期之间经过的天数 */
                int days = getDaysBetween(birthYear, birthMonth, birthDay, eventDateString);
                // Days since the start date as seen from eventDateString, positive once the start
                // date is past.
                bean.setCount(days);
                try {
                    String[] lunarDay = AppUtil.solarToLunar(birthYear + "-" + birthMonth + "-" + birthDay);
                    bean.setEdateLunar(AppUtil.lunarMonthName(Integer.parseInt(lunarDay[1])) + "月" + AppUtil.lunarDayName(Integer.parseInt(lunarDay[2])));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case 3:

                int endDays = getDaysBetween(birthYear, birthMonth, birthDay, eventDateString);
                // Raw sign kept, as in the one-argument overload: positive means days elapsed.
                bean.setCount(endDays);

                try {
                    String[] lunarDay = AppUtil.solarToLunar(birthYear + "-" + birthMonth + "-" + birthDay);
                    bean.setEdateLunar(AppUtil.lunarMonthName(Integer.parseInt(lunarDay[1])) + "月" + AppUtil.lunarDayName(Integer.parseInt(lunarDay[2])));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            default:
                break;
        }

        return bean;
    }

    /**
     * Sorts in place with ListComparator(10) and returns the argument list itself.
     */
    public static ArrayList<EventBean> getNotetypeData(ArrayList<EventBean> datas) {

        /* 执行排序执行 */
        Collections.sort(datas, new androidx.coordinatorlayout.widget.ListComparator(10));

        return datas;
    }

    /**
     * 首页 事项列表数据填充
     */
    public static void setEventDatasView(Activity context, LinearLayout layout, ArrayList<EventBean> eventBeans) {

        // Existing rows are removed first, so each call rebuilds the list from scratch; with a
        // null or empty list the layout ends up empty and its visibility is left as it was.
        layout.removeAllViews();

        if (eventBeans != null && eventBeans.size() > 0) {
            layout.setVisibility(View.VISIBLE);

            LinearLayout llItem;
            RoundTextView tvTitle;
            TextView tvTime, tvContent;

            // One row is inflated per bean in list order, so the caller's sort decides the display
            // order; counts and ages come from the bean, so they are only as current as the last
            // call that set them.
            for (EventBean eventBean : eventBeans) {

                View viewEventItem = context.getLayoutInflater().inflate(R.layout.view_event_item_home, null);
                llItem = viewEventItem.findViewById(R.id.llItem);
                tvTitle = viewEventItem.findViewById(R.id.tvTitle);
                tvTime = viewEventItem.findViewById(R.id.tvTime);
                tvContent = viewEventItem.findViewById(R.id.tvContent);

                llItem.setOnClickListener(new ClickHandler(context, eventBean, 20));

                // A notetype outside 1 to 3 still adds the row, with title, time and content left
                // as the layout defines them.
                switch (eventBean.getNotetype()) {

                    case 1:

                        tvTitle.setText("生日");
                        tvTitle.setBackgroundColor(ColorCompat.getColor(context, R.color.eventColor1));

                        int days = eventBean.getCount();

                        // isLunar == 1 selects the lunar wording here and every other value the
                        // Gregorian one.
                        if (eventBean.getIsLunar() == 1) {

                            if (!TextUtils.isEmpty(eventBean.getNoteinfo())) {
                                // A count of 0 means today: the number is blanked and the sentence
                                // switches to its today form; otherwise the count is shown ahead
                                // of the days-later wording.
                                if (days == 0) {
                                    tvTime.setText("");
                                    tvContent.setText("今天是" + eventBean.getNoteinfo() + "的 " + eventBean.getAge() + " 岁农历生日");
                                } else {
                                    tvTime.setText("" + days);
                                    tvContent.setText("天后" + eventBean.getNoteinfo() + "的 " + eventBean.getAge() + " 岁农历生日");
                                }
                            } else {
                                if (days == 0) {
                                    tvTime.setText("");
                                    tvContent.setText("今天是" + eventBean.getAge() + " 岁农历生日");
                                } else {
                                    tvTime.setText("" + days);
                                    tvContent.setText("天后的 " + eventBean.getAge() + " 岁农历生日");
                                }
                            }

                        } else {

                            days = eventBean.getCount();
                            tvTime.setText("" + days);

                            if (!TextUtils.isEmpty(eventBean.getNoteinfo())) {
                                if (days == 0) {
                                    tvTime.setText("");
                                    tvContent.setText("今天是" + eventBean.getNoteinfo() + "的 " + eventBean.getAge() + " 岁公历生日");
                                } else {
                                    tvTime.setText("" + days);
                                    tvContent.setText("天后" + eventBean.getNoteinfo() + "的 " + eventBean.getAge() + " 岁公历生日");
                                }
                            } else {

                                if (days == 0) {
                                    tvTime.setText("");
                                    tvContent.setText("今天是" + eventBean.getAge() + " 岁公历生日");
                                } else {
                                    tvTime.setText("" + days);
                                    tvContent.setText("天后的 " + eventBean.getAge() + " 岁公历生日");
                                }

                            }
                        }
                        break;

                    case 2:
                        tvTitle.setText("纪念日");
                        tvTitle.setBackgroundColor(ColorCompat.getColor(context, R.color.eventColor3));

                        if (!TextUtils.isEmpty(eventBean.getNoteinfo())) {
                            tvContent.setText("「 " + eventBean.getNoteinfo() + " 」");
                        } else {
                            tvContent.setText("「  」");
                        }
                        // 0 is shown as today instead of day 0; every other count, negative ones
                        // for a future start date included, is wrapped in red HTML through
                        // AppUtil.asHtml.
                        if (eventBean.getCount() == 0) {
                            tvTime.setText(AppUtil.asHtml("今天"));
                        } else {
                            tvTime.setText(AppUtil.asHtml("第 <font color=\"red\">" + eventBean.getCount() + "</font> 天"));
                        }

                        break;

                    case 3:
                        tvTitle.setText("倒数日");
                        tvTitle.setBackgroundColor(ColorCompat.getColor(context, R.color.eventColor2));

                        int endDays = 0;
                        endDays = eventBean.getCount();
                        // Positive counts are days elapsed, the rest are days remaining shown
                        // negated, so -4 reads as 4 still to come.
                        if (endDays > 0) {
                            if (!TextUtils.isEmpty(eventBean.getNoteinfo())) {
                                tvContent.setText("" + eventBean.getNoteinfo());
                            } else {
                                tvContent.setText("");
                            }
                            tvTime.setText(AppUtil.asHtml(" 已过去 <font color=\"red\">" + endDays + "</font> 天"));
                        } else {
                            if (!TextUtils.isEmpty(eventBean.getNoteinfo())) {
                                tvContent.setText("" + eventBean.getNoteinfo());
                            } else {
                                tvContent.setText("");
                            }
                            tvTime.setText(AppUtil.asHtml(" 还有 <font color=\"red\">" + (-endDays) + "</font> 天"));
                        }

                        // Runs after the branch above so that a count of 0 replaces the
                        // remaining-days text with today.
                        if (eventBean.getCount() == 0) {
                            tvTime.setText(AppUtil.asHtml("今天"));
                        }
                        break;
                    default:
                        break;
                }

                layout.addView(viewEventItem);
            }

        }

    }

}
