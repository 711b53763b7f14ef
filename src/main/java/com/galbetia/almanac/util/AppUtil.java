/*
 * Gives the almanac pages AppUtil names for many AppUtils helpers, often several names for one
 * target (four for today's date), and adds readings of a birth moment. Each reading method parses
 * five text fields into a com.nlf.calendar Solar moment, takes its EightChar and builds Chinese
 * text from its pillars, elements, ten gods, sounds or luck periods. The analysis and advice
 * methods share elementCounts and the ELEMENTS order, so index i means the same element in counts,
 * missing text, directions and colours. No state is kept here; setStar and the flag reads go
 * through AppSettings.
 */
package com.galbetia.almanac.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.eightchar.DaYun;
import com.nlf.calendar.eightchar.Yun;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import settings.AppSettings;

/**
 * Helpers of the almanac pages. Most are the same as {@link AppUtils}; the others read a birth
 * moment (year, month, day, hour, minute as text) through its eight characters (com.nlf.calendar).
 */
public final class AppUtil {
    private AppUtil() {
    }

    /** The twelve star signs, Aries first. */
    public static final String[] signNames = AppUtils.starNames;

    // ---- same as AppUtils ----

    public static String addDays(int days, String date) {
        // The input may have unpadded parts and the result is always zero-padded "yyyy-MM-dd"; for
        // example, addDays(1, "2024-2-28") gives "2024-02-29".
        return AppUtils.addDays(days, date);
    }

    public static void animateNumber(TextView view, int start, int end, long durationMillis) {
        AppUtils.animateNumber(view, start, end, durationMillis);
    }

    public static Spanned asHtml(String html) {
        return AppUtils.fromHtml(html);
    }

    public static Spanned fromHtml(String html) {
        return AppUtils.fromHtml(html);
    }

    /**
     * The size comes first here, unlike fromHtml(String); without <size> tags the whole text takes
     * sizeDp.
     */
    public static Spanned fromHtmlWithSize(int sizeDp, String html) {
        return AppUtils.fromHtml(sizeDp, html);
    }

    public static void copyToClipboard(Context context, String text) {
        AppUtils.copyToClipboard(context, text);
    }

    public static int daysBetween(String from, String to) {
        return AppUtils.daysBetween(from, to);
    }

    public static int dp2px(Context context, float dp) {
        return AppUtils.dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return AppUtils.dp2px(context, dp);
    }

    public static float spToPx(Context context, float sp) {
        return AppUtils.spToPx(context, sp);
    }

    public static float toPx(Context context, float sp) {
        return AppUtils.spToPx(context, sp);
    }

    public static int getScreenWidth(Context context) {
        return AppUtils.getScreenWidth(context);
    }

    public static String getCurrentDate() {
        return AppUtils.getToday();
    }

    public static String getToday() {
        return AppUtils.getToday();
    }

    public static String getTodayDate() {
        return AppUtils.getToday();
    }

    public static String today() {
        return AppUtils.getToday();
    }

    public static int getCurrentHour() {
        return AppUtils.currentHour();
    }

    public static int getCurrentMinute() {
        return AppUtils.currentMinute();
    }

    public static String getWeekText() {
        return AppUtils.getWeekText();
    }

    public static String getDeviceId(Context context) {
        return AppUtils.getDeviceId(context);
    }

    public static Uri getFileUri(Context context, File file) {
        return AppUtils.getFileUri(context, file);
    }

    public static Uri getFileUri(Context context, String path) {
        return AppUtils.getFileUri(context, path);
    }

    public static String getShareTitle(Context context) {
        return AppUtils.getAppName(context);
    }

    public static boolean isImageUrl(String url) {
        return AppUtils.isImageUrl(url);
    }

    public static boolean isValidUrl(String url) {
        return AppUtils.isUrl(url);
    }

    public static boolean isNumeric(String s) {
        return AppUtils.isNumeric(s);
    }

    public static void loadImage(String url, ImageView view) {
        AppUtils.loadImage(url, view);
    }

    public static void loadImage(String url, ImageView view, int placeholder) {
        AppUtils.loadImage(url, view, placeholder);
    }

    public static String lunarDayName(int day) {
        return AppUtils.lunarDayName(day);
    }

    public static String lunarMonthName(int month) {
        return AppUtils.lunarMonthName(month);
    }

    public static String lunarToSolar(String lunarDate, boolean leap) {
        return AppUtils.lunarToSolar(lunarDate, leap);
    }

    public static String[] solarToLunar(String solar) {
        return AppUtils.solarToLunar(solar);
    }

    public static String[] parseDate(String date) {
        return AppUtils.parseDate(date);
    }

    public static String parseLunarDate(String text) {
        return AppUtils.parseLunarDate(text);
    }

    public static String parseSolarDate(String text) {
        return AppUtils.parseSolarDate(text);
    }

    public static String[] splitDate(String text) {
        return AppUtils.splitDate(text);
    }

    /**
     * The same result as splitDate. Each run of digits becomes one element, so "2024年3月5日" gives
     * {"2024","3","5"}, and null or digitless text gives a single empty string.
     */
    public static String[] splitNumbers(String text) {
        return AppUtils.splitDate(text);
    }

    public static String readAssetFile(Context context, String name) {
        return AppUtils.readAssetText(context, name);
    }

    public static void restartApp(Context context) {
        AppUtils.restartApp(context);
    }

    /** Whole years from date to today. */
    public static int yearsSince(String date, String today) {
        // One year is taken off while the birthday is still ahead in the later year, and the
        // result never goes below 0. For example, "2000-05-10" to "2024-05-09" gives 23.
        return AppUtils.getFullAge(date, today);
    }

    /** Whether date a is after date b. */
    public static boolean isAfter(String a, String b) {
        return AppUtils.isDateAfter(a, b);
    }

    public static String getDateDistanceText(String today, String date) {
        // Today comes first. The day difference is rounded from milliseconds, so "2024-03-05" to
        // "2024-03-02" gives "3天前".
        return AppUtils.describeDayOffset(today, date);
    }

    public static String getDayDesc(String today, String date) {
        return AppUtils.describeDayOffset(today, date);
    }

    /** "周X" (or 今天/明天) of a date. */
    public static String getWeekName(String date) {
        // This compares with the device's real today, not with a passed date. Only offsets 0 and 1
        // get words; yesterday and every other day get "周X".
        return AppUtils.getWeekday(date);
    }

    /** Today plus days in the SimpleDateFormat pattern. */
    public static String formatOffsetDate(int days, String pattern) {
        // Uses the device clock and default time zone. Calendar.add carries over months and years,
        // so days = -1 on March 1 gives the last day of February.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        // Locale.CHINA fixes the language of the names in patterns such as "EEEE".
        return new SimpleDateFormat(pattern, Locale.CHINA).format(c.getTime());
    }

    /** Stores the user's star sign. */
    public static void setStar(String sign) {
        AppSettings.instance.setStar(sign);
    }

    /** The paid tools are open to VIP members. */
    public static boolean isUnlocked() {
        return TimeAndVipUtil.isFreeActivation();
    }

    /** The back key on the home page sends the app to the background (setting "BackToDesktop", default on). */
    public static boolean shouldMoveToBack() {
        return AppSettings.instance.getFlag("BackToDesktop");
    }

    /** The stem-branch name of a year, e.g. 1984 gives "甲子". */
    public static String getBazi(int year) {
        // Starts from lunar month 1, day 1 of that year, so the name is the lunar year's, taken
        // from its first day.
        return Lunar.fromYmd(year, 1, 1).getYearInGanZhi();
    }

    // ---- readings of a birth moment ----

    private static EightChar eightChar(String year, String month, String day, String hour, String minute) {
        // Integer.parseInt throws NumberFormatException on an empty or non-numeric field, and
        // every reading method lets it through. The seconds are always 0.
        return Solar.fromYmdHms(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day),
                Integer.parseInt(hour), Integer.parseInt(minute), 0).getLunar().getEightChar();
    }

    /**
     * The order fixes each index: 0 金, 1 木, 2 水, 3 火, 4 土. The counts, the missing text and the
     * direction and colour arrays in getFateAdvice all rely on it.
     */
    private static final String ELEMENTS = "金木水火土";
    /**
     * Maps the ten heavenly stems to their elements; it is filled once by the static block below
     * and read by getFateDetail.
     */
    private static final Map<String, String> ELEMENT_OF = new LinkedHashMap<>();

    static {
        String[][] t = {{"甲", "木"}, {"乙", "木"}, {"丙", "火"}, {"丁", "火"}, {"戊", "土"}, {"己", "土"},
                {"庚", "金"}, {"辛", "金"}, {"壬", "水"}, {"癸", "水"}};
        for (String[] p : t) {
            ELEMENT_OF.put(p[0], p[1]);
        }
    }

    /** How often each of the five elements occurs in the eight characters' element pairs. */
    private static int[] elementCounts(EightChar ec) {
        int[] counts = new int[5];
        String all = ec.getYearWuXing() + ec.getMonthWuXing() + ec.getDayWuXing() + ec.getTimeWuXing();
        for (char c : all.toCharArray()) {
            // Characters that are not among the five elements get index -1 and are skipped, so the
            // counts add up to the element characters found.
            int i = ELEMENTS.indexOf(c);
            if (i >= 0) {
                counts[i]++;
            }
        }
        return counts;
    }

    /** The four pillars with their elements and sounds (纳音). */
    public static String getFateSummary(String year, String month, String day, String hour, String minute) {
        EightChar ec = eightChar(year, month, day, hour, minute);
        return "八字：" + ec.getYear() + " " + ec.getMonth() + " " + ec.getDay() + " " + ec.getTime()
                + "\n五行：" + ec.getYearWuXing() + " " + ec.getMonthWuXing() + " " + ec.getDayWuXing() + " " + ec.getTimeWuXing()
                + "\n纳音：" + ec.getYearNaYin() + " " + ec.getMonthNaYin() + " " + ec.getDayNaYin() + " " + ec.getTimeNaYin();
    }

    /** The day master and the ten gods of the other stems. */
    public static String getFateDetail(String year, String month, String day, String hour, String minute) {
        EightChar ec = eightChar(year, month, day, hour, minute);
        String dayGan = ec.getDayGan();
        // A day stem missing from ELEMENT_OF would show as "null" after the stem.
        return "日主：" + dayGan + ELEMENT_OF.get(dayGan)
                + "\n十神：年干" + ec.getYearShiShenGan() + "，月干" + ec.getMonthShiShenGan() + "，时干" + ec.getTimeShiShenGan()
                + "\n地势：年" + ec.getYearDiShi() + "，月" + ec.getMonthDiShi() + "，日" + ec.getDayDiShi() + "，时" + ec.getTimeDiShi();
    }

    /** The count of each element and the missing ones. */
    public static String getFateAnalysis(String year, String month, String day, String hour, String minute) {
        int[] counts = elementCounts(eightChar(year, month, day, hour, minute));
        StringBuilder sb = new StringBuilder("五行个数：");
        StringBuilder missing = new StringBuilder();
        // A comma follows every element but the last. The missing elements are collected in
        // ELEMENTS order.
        for (int i = 0; i < 5; i++) {
            sb.append(ELEMENTS.charAt(i)).append(counts[i]).append(i < 4 ? "，" : "");
            if (counts[i] == 0) {
                missing.append(ELEMENTS.charAt(i));
            }
        }
        // For example, counts {2,3,0,2,1} give "五行个数：金2，木3，水0，火2，土1" and then "五行缺水。".
        sb.append(missing.length() == 0 ? "\n五行俱全。" : "\n五行缺" + missing + "。");
        return sb.toString();
    }

    /** The weakest element is the one to strengthen. */
    public static String getFateAdvice(String year, String month, String day, String hour, String minute) {
        int[] counts = elementCounts(eightChar(year, month, day, hour, minute));
        int weakest = 0;
        for (int i = 1; i < 5; i++) {
            // The comparison is strict, so a tie keeps the earlier element in ELEMENTS order. For
            // example, counts {1,0,2,0,5} pick index 1 (木) over index 3 (火).
            if (counts[i] < counts[weakest]) {
                weakest = i;
            }
        }
        char e = ELEMENTS.charAt(weakest);
        // These arrays run parallel to ELEMENTS, so weakest = 1 gives 东方 and 绿色.
        String[] direction = {"西方", "东方", "北方", "南方", "中央"};
        String[] color = {"白色", "绿色", "黑色", "红色", "黄色"};
        return "命中" + e + "最弱，宜补" + e + "：方位宜" + direction[weakest] + "，颜色宜" + color[weakest] + "。";
    }

    /** The year, month and day pillars' sounds as a short comment. */
    public static String getFateComment(String year, String month, String day, String hour, String minute) {
        EightChar ec = eightChar(year, month, day, hour, minute);
        // The lunar day the moment belongs to, which supplies the year stem-branch, month and day
        // names and the zodiac animal.
        Lunar lunar = ec.getLunar();
        return "生于农历" + lunar.getYearInGanZhi() + "年" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese()
                + "，属" + lunar.getYearShengXiao() + "，年命" + ec.getYearNaYin() + "，日柱" + ec.getDayNaYin() + "。 ";
    }

    /** The first eight ten-year luck periods (大运) of a man born at that moment. */
    public static String getYunText(String year, String month, String day, String hour, String minute) {
        // The argument 1 picks the male reckoning; the start offset in years and months comes from
        // the library.
        Yun yun = eightChar(year, month, day, hour, minute).getYun(1);
        StringBuilder sb = new StringBuilder("起运：出生后" + yun.getStartYear() + "年" + yun.getStartMonth() + "个月\n");
        DaYun[] daYun = yun.getDaYun(9);
        // Nine periods are asked for and index 0 is skipped, which leaves eight lines of start age
        // and stem-branch.
        for (int i = 1; i < daYun.length; i++) {
            sb.append(daYun[i].getStartAge()).append("岁 ").append(daYun[i].getGanZhi()).append('\n');
        }
        return sb.toString();
    }

    /** A block with the name, sex, solar and lunar birthday, zodiac animal and star sign. */
    public static View createBaseInfoView(Activity activity, LayoutInflater inflater, String name, String sex,
                                          String year, String month, String day) {
        // Only the date is used, so the birth hour plays no part in the lunar date, animal or sign
        // shown.
        Solar solar = Solar.fromYmd(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
        Lunar lunar = solar.getLunar();
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // At density 2.0 this is 20 px. Each line gets pad / 3 above and below, which is 6 px
        // after integer division.
        int pad = AppUtils.dp2px(activity, 10);
        layout.setPadding(pad, pad, pad, pad);
        String[] lines = {
                "姓名：" + name,
                "性别：" + sex,
                "公历：" + solar.getYear() + "年" + solar.getMonth() + "月" + solar.getDay() + "日",
                "农历：" + lunar.getYearInGanZhi() + "年" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese(),
                "生肖：" + lunar.getYearShengXiao(),
                "星座：" + solar.getXingZuo() + "座",
        };
        for (String line : lines) {
            TextView tv = new TextView(activity);
            tv.setText(line);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setPadding(0, pad / 3, 0, pad / 3);
            layout.addView(tv);
        }
        return layout;
    }
}
