/*
 * Merges server-supplied module lists with copies cached as JSON in the app's private files, reads
 * a widget theme config and dated events from such files, and holds the plain-text readFile and
 * writeFile helpers the rest relies on. Each reader calls readFile with a fixed file name, treats
 * an empty result as no cache, and parses the JSON with Gson or JsonParser. The two module mergers
 * walk the server list in order, swap in the cached entry of the same code when one exists, and
 * sort the result by selectPos. getEventsForDates uses formatMonthDay to compare dates as MM-DD
 * strings.
 */
package com.galbetia.wnl.util;

import com.galbetia.almanac.util.AdSelectPosComparator;
import com.galbetia.almanac.util.AdSelectPosOrderComparator;
import com.galbetia.almanac.util.TimeAndVipUtil;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbetia.wnl.model.resp.EventBean;
import com.galbetia.wnl.model.resp.RespAd;

import app.main.Dispatcher;
import event.ThemeConfig;
import json.JsonParser;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class CacheUtil {

    /**
     * 一般模块
     */
    public static ArrayList getModuleAds(Context context, ArrayList rawData) {
        // The result keeps only codes present in rawData, so cached entries with no server
        // counterpart are dropped; if the cache holds two entries with one code, the first wins. A
        // cached entry keeps its stored selectPos while a server entry gets its index in rawData,
        // so with rawData [A, B, C] and only B cached with selectPos 5, A and C get 0 and 2 while
        // B keeps 5 before AdSelectPosComparator orders them.
        ArrayList<RespAd.AdMsg> list = new ArrayList<>();
        ArrayList<RespAd.AdMsg> localAdMsg = null;
        String json = null;
        if (context != null) {
            json = readFile(context, "moduledata");
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<RespAd.AdMsg>>() {
                }.getType();
                localAdMsg = gson.fromJson(json, type);
            }
        }

        for (int i = 0; i < rawData.size(); i++) {
            RespAd.AdMsg adMsg = (RespAd.AdMsg) rawData.get(i);

            // This entry is skipped whether or not it is cached, whenever
            // TimeAndVipUtil.shouldShowWarning() returns false.
            if (adMsg.getCode().equals("首页周易") && !TimeAndVipUtil.shouldShowWarning()) {
                continue;
            }

            // With an empty or missing cache, every entry takes the else branch, so each gets its
            // rawData index as selectPos (0, 1, 2 and so on), apart from entries skipped above.
            if (localAdMsg != null && localAdMsg.size() > 0) {
                boolean found = false;
                for (int j = 0; j < localAdMsg.size(); j++) {
                    if (localAdMsg.get(j).getCode().equals(adMsg.getCode())) {
                        list.add(localAdMsg.get(j));
                        found = true;
                        break;
                    }
                }
                // 本地没有对应模块时使用服务端数据
                if (!found) {
                    adMsg.setSelectPos(i);
                    list.add(adMsg);
                }
            } else {
                adMsg.setSelectPos(i);
                list.add(adMsg);
                continue;
            }

        }
        Collections.sort(list, new AdSelectPosComparator());
        return list;
    }

    /**
     * 日期格式化为通用比较格式（MM-DD）
     */
    public static String formatMonthDay(String dateStr) {
        // Only the text before the first space is used and its year is discarded, so "2024-3-5
        // 08:00" gives "03-05". Input that does not split into three dash-separated parts, or
        // whose month or day is not a number, yields "".
        if (TextUtils.isEmpty(dateStr)) return "";

        try {
            // 日期格式：YYYY-MM-DD，可带时间
            String[] parts = dateStr.split(" ")[0].split("-");//去除时间，只保留日期
            if (parts.length != 3) return "";

            int month = Integer.parseInt(parts[1].trim());
            int day = Integer.parseInt(parts[2].trim());

            // 验证月份和日期合法性
            if (month < 1 || month > 12 || day < 1 || day > 31) return "";

            return String.format("%02d-%02d", month, day);
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            return "";
        }
    }

    /**
     * 一般模块
     */
    public static ArrayList getWnlModuleAds(Context context, ArrayList rawData) {
        // Performs the same merge as getModuleAds over the "wnlmoduledata" cache, except that a
        // null rawData yields an empty list instead of being iterated, and the order comes from
        // AdSelectPosOrderComparator.
        ArrayList<RespAd.AdMsg> list = new ArrayList<>();
        ArrayList<RespAd.AdMsg> localAdMsg = null;
        String json = null;
        if (context != null) {
            json = readFile(context, "wnlmoduledata");
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<RespAd.AdMsg>>() {
                }.getType();
                localAdMsg = gson.fromJson(json, type);
            }
        }

        if (rawData != null) {
            for (int i = 0; i < rawData.size(); i++) {
                RespAd.AdMsg adMsg = (RespAd.AdMsg) rawData.get(i);

                if (adMsg.getCode().equals("首页周易") && !TimeAndVipUtil.shouldShowWarning()) {
                    continue;
                }

                if (localAdMsg != null && localAdMsg.size() > 0) {
                    boolean found = false;
                    for (int j = 0; j < localAdMsg.size(); j++) {
                        if (localAdMsg.get(j).getCode().equals(adMsg.getCode())) {
                            list.add(localAdMsg.get(j));
                            found = true;
                            break;
                        }
                    }
                    // 本地没有对应模块时使用服务端数据
                    if (!found) {
                        adMsg.setSelectPos(i);
                        list.add(adMsg);
                    }
                } else {
                    adMsg.setSelectPos(i);
                    list.add(adMsg);
                    continue;
                }

            }
        }

        Collections.sort(list, new AdSelectPosOrderComparator());
        return list;
    }

    /**
     * Falls back to a freshly constructed ThemeConfig when the file is empty or missing, or when
     * parsing throws, so callers receive a default instance in those cases.
     */
    public static ThemeConfig getWidgetConfig(Context context) {
        String json = readFile(context, "widgetmoduledata");
        ThemeConfig respAd = new ThemeConfig();
        if (!TextUtils.isEmpty(json)) {
            try {
                respAd = (ThemeConfig) JsonParser.getInstance().fromJson(json, ThemeConfig.class);
            } catch (Exception e) {

            }
        }
        return respAd;
    }

    /**
     * Returns the cached events of note type 1, 2 or 3 whose MM-DD date falls on the given day,
     * matching Gregorian events against gDate and lunar events against lDate. An absent cache, or
     * a gDate or lDate that formatMonthDay rejects, gives an empty list.
     */
    public static ArrayList<EventBean> getEventsForDates(String gDate, String lDate) {
        List<EventBean> temp = null;
        Dispatcher.requireAppContext();
        String json = readFile(Dispatcher.requireAppContext(), "eventListPath");
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<EventBean>>() {
            }.getType();
            temp = gson.fromJson(json, type);
        }
        ArrayList<EventBean> beans = new ArrayList<>();
        if (temp == null) {
            return beans;
        }
        // Any exception in here, such as a gDate shorter than four characters at substring or a
        // non-numeric lunar field, ends the loop early and returns the events gathered so far.
        try {
            String gregorianDate = formatMonthDay(gDate);
            String lunarDay = formatMonthDay(lDate);

            if (TextUtils.isEmpty(gregorianDate) || TextUtils.isEmpty(lunarDay)) {
                return beans;
            }
            String[] lunar = com.galbetia.almanac.util.AppUtils.solarToLunar(gDate); // the day's lunar year, month (negative: leap) and day
            int month = Integer.parseInt(lunar[1]);
            // For gDate "2023-02-28", 2023 is not a leap year, so feb29 is "02-29" and a Gregorian
            // event with edate "2020-02-29" is also returned.
            String feb29 = gregorianDate.equals("02-28") && !new java.util.GregorianCalendar().isLeapYear(Integer.parseInt(gDate.substring(0, 4))) ? "02-29" : ""; // a common year's Feb 28 holds Feb 29's
            // When the lunar day is "29" in month 8 and getLunarMonthDays reports 29 days for that
            // month, lunar30 is "08-30", so lunar events set on the 30th are returned on that
            // month's last day.
            String lunar30 = lunar[2].equals("29") && bazi.LunarUtils.getLunarMonthDays(Integer.parseInt(lunar[0]), month) == 29 ? String.format("%02d-30", month) : "";
            for (EventBean eventBean : temp) {
                if (eventBean == null) {
                    continue;
                }
                String edate = eventBean.getEdate();
                if (TextUtils.isEmpty(edate)) {
                    continue;
                }
                String targetDate = formatMonthDay(edate);
                if (TextUtils.isEmpty(targetDate)) {
                    continue;
                }
                boolean isDateMatch = false;
                // The year is ignored on both sides, so a matching event repeats every year. An
                // isLunar of 1 compares against the lunar date as DateUtils counts it (in the
                // ordinary month, not its leap month; a 30th on the 29th of a month of 29 days),
                // and any other value compares against the Gregorian date (a Feb 29 on a common
                // year's Feb 28).
                if (eventBean.getIsLunar() == 1) {
                    isDateMatch = month > 0 && (lunarDay.equals(targetDate) || lunar30.equals(targetDate));
                } else {
                    isDateMatch = gregorianDate.equals(targetDate) || feb29.equals(targetDate);
                }

                // Events whose notetype is outside 1 to 3 are dropped even on a date match.
                int notetype = eventBean.getNotetype();
                if (isDateMatch && (notetype == 1 || notetype == 2 || notetype == 3)) {
                    beans.add(eventBean);
                }

            }


        } catch (Exception e) {


        }
        return beans;
    }

    /**
     * Returns the parsed "weathermoduledata" list as stored, with no merging or sorting; a null
     * context, an empty file or an empty parse result gives a new empty list.
     */
    public static ArrayList getWeatherModules(Context context) {
        ArrayList<RespAd.AdMsg> localAdMsg = new ArrayList<>();
        if (context != null) {
            String json = readFile(context, "weathermoduledata");
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<RespAd.AdMsg>>() {
                }.getType();
                localAdMsg = gson.fromJson(json, type);
            }
        }
        if (localAdMsg != null && localAdMsg.size() > 0) {
            return localAdMsg;
        }
        return new ArrayList<>();
    }

    /**
     * 解析文件
     *
     * @param context   上下文
     * @param FILE_NAME 文件名称
     */
    public static String readFile(Context context, String FILE_NAME) {
        // An IOException, including a missing file, is printed and the text read before it is
        // returned, which is "" when opening fails. Lines are rejoined with System.lineSeparator
        // and the result is trimmed, so the trailing separator and any outer whitespace disappear.
        FileInputStream inputStream = null;
        StringBuilder sb = new StringBuilder();
        try {
            inputStream = context.openFileInput(FILE_NAME);
            // Closing the reader also closes inputStream; the finally block closes it again, which
            // has no effect on an already closed stream.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    inputStream))) {
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line).append(System.lineSeparator());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString().trim();
    }

    /**
     * 写入文件
     */
    public static void writeFile(Context context, String content, String file) {
        // MODE_PRIVATE replaces any earlier content of the file instead of appending. Text still
        // in the buffer reaches the file when close flushes it in finally, and failures are
        // printed and swallowed, so a caller cannot tell whether the write succeeded. This writer
        // and readFile's reader both use the platform default charset.
        BufferedWriter trace = null;
        try {
            FileOutputStream foutput = context.openFileOutput(file, Context.MODE_PRIVATE);
            trace = new BufferedWriter(new OutputStreamWriter(foutput));
            trace.write(content);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (trace != null) {
                try {
                    trace.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
