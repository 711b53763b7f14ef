/*
 * Validates a YYYYMMDDHHMM string and returns {year, month, day, hour, minute}, throwing
 * IllegalArgumentException on any failure. The checks run in order: blank input, exactly twelve
 * digits after trimming, the year range 1900-2100, the month, hour and minute ranges, the day
 * within its month, then a strict SimpleDateFormat parse. " 202402291230 " gives {2024, 2, 29, 12,
 * 30}. 202302291230 fails the day check because February 2023 has 28 days.
 */
package com.galbetia.almanac.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class DateTimeParser {
    /**
     * Java's \d matches only ASCII 0-9 here, so the later parseInt calls see plain digits.
     */
    public static final Pattern DATE_PATTERN = Pattern.compile("^\\d{12}$");

    public static int[] parseDateParts(String timeStr) {
        // 检查输入是否为空或仅包含空白字符
        if (timeStr == null || timeStr.trim().isEmpty()) {
            throw new IllegalArgumentException("时间字符串不能为空");
        }

        // 去除字符串两端的空格
        timeStr = timeStr.trim();

        // 检查格式
        Matcher matcher = DATE_PATTERN.matcher(timeStr);
        if (!matcher.matches()) {
            throw new IllegalArgumentException("输入格式错误：必须是12位纯数字（格式：YYYYMMDDHHMM）");
        }

        // 使用子字符串提取年、月、日、时、分
        int year, month, day, hour, minute;
        try {
            year = Integer.parseInt(timeStr.substring(0, 4));
            month = Integer.parseInt(timeStr.substring(4, 6));
            day = Integer.parseInt(timeStr.substring(6, 8));
            hour = Integer.parseInt(timeStr.substring(8, 10));
            minute = Integer.parseInt(timeStr.substring(10, 12));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("时间字符串包含非法数字", e);
        }

        // 检查时间有效性
        if (year < 1900 || year > 2100) {
            throw new IllegalArgumentException("年份非法（范围：1900-2100），当前：" + year);
        }
        if (month < 1 || month > 12) {
            throw new IllegalArgumentException("月份非法（范围：1-12），当前：" + month);
        }
        if (hour < 0 || hour > 23) {
            throw new IllegalArgumentException("小时非法（范围：0-23），当前：" + hour);
        }
        if (minute < 0 || minute > 59) {
            throw new IllegalArgumentException("分钟非法（范围：0-59），当前：" + minute);
        }

        // 检查日期合法性（考虑闰年）
        if (day < 1 || day > getDaysInMonth(year, month)) {
            throw new IllegalArgumentException("日期非法（" + year + "年" + month + "月不存在" + day + "日）");
        }

        // 验证时间格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm", Locale.ENGLISH);
        // Non-lenient parsing rejects a field instead of rolling it over into the next unit.
        sdf.setLenient(false);
        try {
            sdf.parse(timeStr);
        } catch (ParseException e) {
            throw new IllegalArgumentException("时间格式非法：" + e.getMessage(), e);
        }

        return new int[]{year, month, day, hour, minute};
    }

    private static int getDaysInMonth(int year, int month) {
        int[] daysInMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        if (month == 2 && isLeapYear(year)) {
            return 29;
        }
        return daysInMonth[month - 1];
    }

    private static boolean isLeapYear(int year) {
        // Under the Gregorian rule, 2024 and 2000 are leap years and 1900 is not.
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
    }
}
