package bazi;

import android.text.TextUtils;

import com.galbetia.almanac.util.AppUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public abstract class CareerAnalyzer {

    public static final int[] 节气常量 = {0, 21208, 42467, 63836, 85337, 107014, 128867, 150921, 173149, 195551, 218072, 240693, 263343, 285989, 308563, 331033, 353350, 375494, 397447, 419210, 440795, 462224, 483532, 504758};
    public static GregorianCalendar 当前日历;


    /**
     * Converts a local clock time to a corrected time and returns {year, month, day, hour, minute}
     * with a 1-based month, the same as the input. Both corrections are applied in seconds, and
     * Calendar.add carries any overflow into the day, month and year.
     */
    public static int[] getTimesByGreenwich(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minute, String longitude) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        try {
            // monthOfYear is 1-based here because it is formatted into the "MM" field. If parsing
            // fails, the stack trace is printed and the calendar keeps the value it got from
            // Calendar.getInstance().
            Date date = formatter.parse(String.format("%04d-%02d-%02d %02d:%02d:%02d", year, monthOfYear, dayOfMonth, hourOfDay, minute, 0));
            calendar.setTime(date);
        } catch (final Exception ex) {
            ex.printStackTrace();
        }

        // Longitude correction: 4 minutes per degree relative to 120°E
        if (!TextUtils.isEmpty(longitude) && AppUtils.isNumeric(longitude)) {
            double origin = Double.parseDouble(longitude);
            // Example: longitude "116.4" becomes 116.40, giving (116.40 - 120) * 4 = -14.40
            // minutes. That times 60 is -864 seconds. Longitudes east of 120 move the time later
            // and those west of it move it earlier.
            double barValue = new BigDecimal(origin).setScale(2, RoundingMode.HALF_UP).doubleValue();
            double minuteValue = (barValue - 120) * 4;
            // The int cast truncates toward zero, so any fraction of a second is dropped.
            int diffMills = (int) (new BigDecimal(minuteValue).setScale(2, RoundingMode.HALF_UP).doubleValue() * 60);
            calendar.add(Calendar.SECOND, diffMills);
        }
        // Per-day correction table ("minutes:seconds"), looked up by month and day
        String month_day = String.format("%d月%02d日", monthOfYear, dayOfMonth);
        String[] day_minutes = {"1月01日 -3:9", "1月02日 -3:38", "1月03日 -4:6", "1月04日 -4:33", "1月05日 -5:1", "1月06日 -5:27", "1月07日 -5:54", "1月08日 -6:20", "1月09日 -6:45", "1月10日 -7:10", "1月11日 -7:35", "1月12日 -7:59", "1月13日 -8:22", "1月14日 -8:45", "1月15日 -9:7", "1月16日 -9:28", "1月17日 -9:49", "1月18日 -10:9", "1月19日 -10:28", "1月20日 -10:47", "1月21日 -11:5", "1月22日 -11:22", "1月23日 -11:38", "1月24日 -11:54", "1月25日 -12:8", "1月26日 -12:22", "1月27日 -12:35", "1月28日 -12:59", "1月29日 -13:10", "1月30日 -13:19", "1月31日 -13:37", "2月01日 -13:44", "2月02日 -13:50", "2月03日 -13:56", "2月04日 -14:1", "2月05日 -14:5", "2月06日 -14:9", "2月07日 -14:11", "2月08日 -14:13", "2月09日 -14:14", "2月10日 -14:15", "2月11日 -14:14", "2月12日 -14:13", "2月13日 -14:11", "2月14日 -14:8", "2月15日 -14:5", "2月16日 -14:1", "2月17日 -13:56", "2月18日 -13:51", "2月19日 -13:44", "2月20日 -13:38", "2月21日 -13:30", "2月22日 -13:22", "2月23日 -13:13", "2月24日 -11:4", "2月25日 -12:54", "2月26日 -12:43", "2月27日 -12:32", "2月28日 -12:21", "2月29日 -12:8", "3月01日 -11:56", "3月02日 -11:43", "3月03日 -11:29", "3月04日 -11:15", "3月05日 -11:1", "3月06日 -10:47", "3月07日 -10:32", "3月08日 -10:16", "3月09日 -10:1", "3月10日 -9:45", "3月11日 -9:28", "3月12日 -9:12", "3月13日 -8:55", "3月14日 -8:38", "3月15日 -8:21", "3月16日 -8:4", "3月17日 -7:46", "3月18日 -7:29", "3月19日 -7:11", "3月20日 -6:53", "3月21日 -6:35", "3月22日 -6:17", "3月23日 -5:58", "3月24日 -5:40", "3月25日 -5:22", "3月26日 -5:4", "3月27日 -4:45", "3月28日 -4:27", "3月29日 -4:9", "3月30日 -3:51", "3月31日 -3:33", "4月01日 -3:16", "4月02日 -2:58", "4月03日 -2:41", "4月04日 -2:24", "4月05日 -2:7", "4月06日 -1:50", "4月07日 -1:33", "4月08日 -1:17", "4月09日 -1:1", "4月10日 +0:46", "4月11日 +0:30", "4月12日 +0:16", "4月13日 +0:1", "4月14日 +0:13", "4月15日 +0:27", "4月16日 +0:41", "4月17日 +0:54", "4月18日 +1:6", "4月19日 +1:19", "4月20日 +1:31", "4月21日 +1:42", "4月22日 +1:53", "4月23日 +2:4", "4月24日 +2:14", "4月25日 +2:23", "4月26日 +2:33", "4月27日 +2:41", "4月28日 +2:49", "4月29日 +2:57", "4月30日 +3:4", "5月01日 +1:10", "5月02日 +3:16", "5月03日 +3:21", "5月04日 +3:26", "5月05日 +3:30", "5月06日 +3:37", "5月07日 +3:36", "5月08日 +3:39", "5月09日 +3:40", "5月10日 +3:42", "5月11日 +3:42", "5月12日 +3:42", "5月13日 +3:42", "5月14日 +3:41", "5月15日 +3:39", "5月16日 +3:37", "5月17日 +3:34", "5月18日 +3:31", "5月19日 +3:27", "5月20日 +3:23", "5月21日 +3:18", "5月22日 +3:13", "5月23日 +3:7", "5月24日 +3:1", "5月25日 +2:54", "5月26日 +2:47", "5月27日 +2:39", "5月28日 +2:31", "5月29日 +2:22", "5月30日 +2:13", "5月31日 +2:4", "6月01日 +1:54", "6月02日 +1:44", "6月03日 +1:34", "6月04日 +1:23", "6月05日 +1:12", "6月06日 +1:0", "6月07日 +0:48", "6月08日 +0:36", "6月09日 +0:24", "6月10日 +0:12", "6月11日 +0:1", "6月12日 +0:14", "6月13日 +0:39", "6月14日 +0:52", "6月15日 -1:5", "6月16日 -1:18", "6月17日 -1:31", "6月18日 -1:45", "6月19日 -1:57", "6月20日 -2:10", "6月21日 -2:23", "6月22日 -2:36", "6月23日 -2:48", "6月24日 -3:1", "6月25日 -3:13", "6月26日 -3:25", "6月27日 -3:37", "6月28日 -3:49", "6月29日 -4:0", "6月30日 -4:11", "7月01日 -4:22", "7月02日 -4:33", "7月03日 -4:43", "7月04日 -4:53", "7月05日 -5:2", "7月06日 -5:11", "7月07日 -5:20", "7月08日 -5:28", "7月09日 -5:36", "7月10日 -5:43", "7月11日 -5:50", "7月12日 -5:56", "7月13日 -6:2", "7月14日 -6:8", "7月15日 -6:12", "7月16日 -6:16", "7月17日 -6:20", "7月18日 -6:23", "7月19日 -6:25", "7月20日 -6:27", "7月21日 -6:29", "7月22日 -6:29", "7月23日 -6:29", "7月24日 -6:29", "7月25日 -6:28", "7月26日 -6:26", "7月27日 -6:24", "7月28日 -6:21", "7月29日 -6:17", "7月30日 -6:13", "7月31日 -6:8", "8月01日 -6:3", "8月02日 -5:57", "8月03日 -5:51", "8月04日 -5:44", "8月05日 -5:36", "8月06日 -5:28", "8月07日 -5:19", "8月08日 -5:10", "8月09日 -5:0", "8月10日 -4:50", "8月11日 -4:39", "8月12日 -4:27", "8月13日 -4:15", "8月14日 -4:2", "8月15日 -3:49", "8月16日 -3:36", "8月17日 -3:21", "8月18日 -3:7", "8月19日 -2:51", "8月20日 -2:36", "8月21日 -2:20", "8月22日 -2:3", "8月23日 -1:47", "8月24日 -1:29", "8月25日 -1:12", "8月26日 +0:54", "8月27日 +0:35", "8月28日 +0:17", "8月29日 +0:2", "8月30日 +0:21", "8月31日 +0:41", "9月01日 +1:0", "9月02日 +1:20", "9月03日 +1:40", "9月04日 +2:1", "9月05日 +2:21", "9月06日 +2:42", "9月07日 +3:3", "9月08日 +3:3", "9月09日 +3:24", "9月10日 +3:45", "9月11日 +4:6", "9月12日 +4:27", "9月13日 +4:48", "9月14日 +5:10", "9月15日 +5:31", "9月16日 +5:53", "9月17日 +6:14", "9月18日 +6:35", "9月19日 +6:57", "9月20日 +7:18", "9月21日 +7:39", "9月22日 +8:0", "9月23日 +8:21", "9月24日 +8:42", "9月25日 +9:2", "9月26日 +9:22", "9月27日 +9:42", "9月28日 +10:2", "9月29日 +10:21", "9月30日 +10:40", "10月01日 +10:59", "10月02日 +11:18", "10月03日 +11:36", "10月04日 +11:36", "10月05日 +11:53", "10月06日 +12:11", "10月07日 +12:28", "10月08日 +12:44", "10月09日 +12:60", "10月10日 +13:16", "10月11日 +13:16", "10月12日 +13:31", "10月13日 +13:45", "10月14日 +13:59", "10月15日 +14:13", "10月16日 +14:26", "10月17日 +14:38", "10月18日 +14:50", "10月19日 +15:1", "10月20日 +15:12", "10月21日 +11:21", "10月22日 +15:31", "10月23日 +15:40", "10月24日 +15:48", "10月25日 +15:55", "10月26日 +16:1", "10月27日 +16:7", "10月28日 +16:12", "10月29日 +16:16", "10月30日 +16:20", "10月31日 +16:22", "11月01日 +16:24", "11月02日 +16:25", "11月03日 +16:25", "11月04日 +16:24", "11月05日 +16:23", "11月06日 +16:21", "11月07日 +16:17", "11月08日 +16:13", "11月09日 +16:9", "11月10日 +16:3", "11月11日 +15:56", "11月12日 +15:49", "11月13日 +15:41", "11月14日 +15:32", "11月15日 +15:22", "11月16日 +15:11", "11月17日 +14:60", "11月18日 +14:47", "11月19日 +14:34", "11月20日 +14:20", "11月21日 +14:6", "11月22日 +13:50", "11月23日 +13:34", "11月24日 +13:17", "11月25日 +12:59", "11月26日 +12:40", "11月27日 +12:21", "11月28日 +12:1", "11月29日 +11:40", "11月30日 +11:18", "12月01日 +10:56", "12月02日 +10:33", "12月03日 +10:9", "12月04日 +9:45", "12月05日 +9:21", "12月06日 +8:55", "12月07日 +8:29", "12月08日 +8:3", "12月09日 +7:36", "12月10日 +7:9", "12月11日 +6:42", "12月12日 +6:14", "12月13日 +5:46", "12月14日 +5:17", "12月15日 +4:48", "12月16日 +4:19", "12月17日 +3:50", "12月18日 +3:21", "12月19日 +2:51", "12月20日 +2:22", "12月21日 +1:52", "12月22日 +1:22", "12月23日 +0:52", "12月24日 +0:23", "12月25日 +0:7", "12月26日 +0:37", "12月27日 -1:6", "12月28日 -1:36", "12月29日 -2:5", "12月30日 -2:34", "12月31日 -3:3"};
        String str_minute = null;
        for (String minu : day_minutes) {
            // The match uses contains rather than an exact key, so "1月01日" also occurs inside
            // "11月01日". The first hit wins because of the break, so January to December must stay
            // in ascending order for months 1 and 2 to find their own rows.
            if (minu.contains(month_day)) {
                str_minute = minu;
                break;
            }
        }
        if (!TextUtils.isEmpty(str_minute)) {
            // An entry such as "1月01日 -3:9" splits into the date and a signed "m:s" value.
            String[] datas = str_minute.split(" ");
            int minutes = 0;
            if (datas != null && datas.length > 0) {
                if (datas[1].contains("-")) {
                    datas[1] = datas[1].replace("-", "");
                    String[] datas2 = datas[1].split(":");
                    if (datas2.length == 3) {
                        // Despite its name, this variable holds seconds. A three-part value is
                        // read as h:m:s. Example: "-3:9" gives -(3*60 + 9) = -189 seconds.
                        minutes = Integer.parseInt(datas2[0]) * 3600 + Integer.parseInt(datas2[1]) * 60 + Integer.parseInt(datas2[2]);
                    } else {
                        minutes = Integer.parseInt(datas2[0]) * 60 + Integer.parseInt(datas2[1]);
                    }
                    minutes *= -1;
                } else {
                    datas[1] = datas[1].replace("+", "");
                    String[] datas2 = datas[1].split(":");
                    if (datas2.length == 3) {
                        minutes = Integer.parseInt(datas2[0]) * 3600 + Integer.parseInt(datas2[1]) * 60 + Integer.parseInt(datas2[2]);
                    } else {
                        minutes = Integer.parseInt(datas2[0]) * 60 + Integer.parseInt(datas2[1]);
                    }
                }
            }
            // This is applied after the longitude shift, and it is skipped when the date has no
            // table row.
            calendar.add(Calendar.SECOND, minutes);
        }
        int year2 = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added to return the same numbering as the input.
        int month2 = calendar.get(Calendar.MONTH) + 1;
        int day2 = calendar.get(Calendar.DATE);
        int hour2 = calendar.get(Calendar.HOUR_OF_DAY);
        int minut2 = calendar.get(Calendar.MINUTE);

        return new int[]{year2, month2, day2, hour2, minut2};

    }

    /**
     * Concatenates the arrays for the previous, current and next year, in that order, into one
     * list. Callers can rely on that ordering.
     */
    public static ArrayList collectAround(int active_year) {
        ArrayList selection = new ArrayList();
        selection.addAll(Arrays.asList(getSolarTermDates(active_year - 1)));
        selection.addAll(Arrays.asList(getSolarTermDates(active_year)));
        selection.addAll(Arrays.asList(getSolarTermDates(active_year + 1)));
        return selection;
    }

    /**
     * 计算两个日期之间相差的天数
     */
    public static long daysBetween(Date firstDate, Date secondDate) {
        // Both values are truncated to whole seconds first. The result is the absolute gap in
        // complete 86,400-second blocks, so the argument order does not matter. For example, a
        // 36-hour gap returns 1. Calendar dates and daylight-saving shifts are not considered.
        long l = firstDate.getTime() / 1000;
        long u = secondDate.getTime() / 1000;
        long day = (l > u ? (l - u) / (24 * 60 * 60) : (u - l) / (24 * 60 * 60));
        return day;
    }

}
