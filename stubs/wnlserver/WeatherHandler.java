/*
 * Stands in for the third-party weather service (the tianqi API v91 of v1.yiketianqi.com), which the
 * app's weather tab reads through the weather url of the server's wnl_zysmTime slot. Not part of the app.
 */
package wnlserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.Locale;
import java.util.Map;

/**
 * {@code GET /api?version=v91&...&city=<name>&province=<name>} (or {@code &cityid=<id>}) answers the
 * stored feed of that city: a row of the Store's {@code weather} table, which is the v91 answer itself
 * ({@code cityid}, {@code city}, {@code aqi}, {@code data}: the days, the first with its {@code hours}).
 * A day without a {@code date} gets, when answered, its date counted from today (with {@code day},
 * {@code week}) and, without a {@code moonPhrase}, the moon's phase, rise and set of that date; the
 * answer's {@code update_time} is now. A city with no row gets the feed's error form ({@code errcode},
 * {@code errmsg}).
 *
 * <p>An empty table is seeded at start with a week of weather for four districts of the city table
 * that GetArea searches (锦江, 东城, 鼓楼 by the cityid the app sends for 南京鼓楼, 西湖), days without dates.
 */
final class WeatherHandler {
    /** The path of the weather url that the wnl_zysmTime slot gives the app. */
    static final String PATH = "/api";

    private final Store store;

    /** Seeded cities: cityid, district (as the app sends it), English name, sunrise, sunset, high, low, air. */
    private static final String[][] CITIES = {
            {"101270117", "锦江", "Jinjiang", "07:28", "18:12", "15", "8", "42"},
            {"101010101", "东城", "Dongcheng", "07:05", "17:10", "6", "-3", "78"},
            {"CN101190111", "鼓楼", "Gulou", "06:50", "17:15", "11", "3", "66"},
            {"101210113", "西湖", "Xihu", "06:45", "17:20", "14", "6", "35"},
    };
    /** The week's weather in turn: text, icon key, high and low change, wind direction, wind level. */
    private static final String[][] DAYS = {
            {"多云", "yun", "0", "0", "东北风", "2"}, {"晴", "qing", "2", "0", "北风", "3"}, {"阴", "yin", "-1", "1", "东风", "2"},
            {"小雨", "yu", "-3", "0", "东南风", "3"}, {"多云", "yun", "-1", "-1", "北风", "2"}, {"晴", "qing", "1", "-2", "西北风", "4"},
            {"阵雨", "yu", "0", "2", "南风", "3"},
    };
    private static final String[] MOON = {"新月", "蛾眉月", "上弦月", "盈凸月", "满月", "亏凸月", "下弦月", "残月"};

    WeatherHandler(Store store) {
        this.store = store;
        if (store.table("weather").isEmpty()) {
            for (int c = 0; c < CITIES.length; c++) {
                store.insert("weather", city(c));
            }
        }
    }

    /** The seed row of CITIES[c]: the cities start at different places of DAYS. */
    private static JsonObject city(int c) {
        String[] k = CITIES[c];
        int air = Integer.parseInt(k[7]);
        JsonObject row = new JsonObject();
        row.addProperty("cityid", k[0]);
        row.addProperty("city", k[1]);
        row.addProperty("cityEn", k[2]);
        row.addProperty("country", "中国");
        row.addProperty("countryEn", "China");
        JsonObject aqi = new JsonObject();
        aqi.addProperty("cityid", k[0]);
        aqi.addProperty("city", k[1]);
        aqi.addProperty("air", k[7]);
        aqi.addProperty("air_level", airLevel(air));
        aqi.addProperty("air_tips", air <= 50 ? "空气很好，可以放心出门。" : "空气尚可，敏感人群减少久留户外。");
        String[][] parts = {{"pm25", "" + air * 2 / 3}, {"pm10", "" + air}, {"o3", "" + (40 + air / 2)}, {"no2", "" + air / 3},
                {"so2", "" + (3 + air / 20)}, {"co", "0.6"}};
        for (String[] p : parts) {
            aqi.addProperty(p[0], p[1]);
            aqi.addProperty(p[0] + "_desc", p[0].equals("pm25") || p[0].equals("pm10") ? airLevel(air) : "优");
        }
        aqi.addProperty("kouzhao", air <= 100 ? "无需戴口罩" : "外出戴口罩");
        aqi.addProperty("yundong", air <= 100 ? "适宜运动" : "减少运动");
        aqi.addProperty("waichu", air <= 100 ? "适宜外出" : "减少外出");
        aqi.addProperty("kaichuang", air <= 100 ? "适宜开窗" : "少开窗");
        aqi.addProperty("jinghuaqi", air <= 100 ? "不必开启" : "开启净化器");
        row.add("aqi", aqi);
        JsonArray days = new JsonArray();
        for (int i = 0; i < 7; i++) {
            days.add(day(c, i));
        }
        row.add("data", days);
        return row;
    }

    /** Day i of city c (no date: see answer). */
    private static JsonObject day(int c, int i) {
        String[] k = CITIES[c];
        String[] w = DAYS[(i + c * 2) % DAYS.length];
        int high = Integer.parseInt(k[5]) + Integer.parseInt(w[2]);
        int low = Integer.parseInt(k[6]) + Integer.parseInt(w[3]);
        int air = Integer.parseInt(k[7]) + (i % 3) * 8 - 8;
        boolean rain = w[1].equals("yu");
        JsonObject d = new JsonObject();
        d.addProperty("wea", w[0]);
        d.addProperty("wea_img", w[1]);
        d.addProperty("wea_day", w[0]);
        d.addProperty("wea_day_img", w[1]);
        d.addProperty("wea_night", rain ? w[0] : "多云");
        d.addProperty("wea_night_img", rain ? w[1] : "yun");
        d.addProperty("tem", "" + (low + (high - low) * 2 / 3));
        d.addProperty("tem1", "" + high);
        d.addProperty("tem2", "" + low);
        JsonArray win = new JsonArray();
        win.add(w[4]);
        win.add(w[4]);
        d.add("win", win);
        d.addProperty("win_speed", w[5] + "级");
        d.addProperty("win_meter", (Integer.parseInt(w[5]) * 5) + "km/h");
        d.addProperty("humidity", (rain ? 85 : 55 + i * 2) + "%");
        d.addProperty("visibility", (rain ? 8 : 20) + "km");
        d.addProperty("pressure", "" + (1012 + c * 3));
        d.addProperty("rain", rain ? "70" : "10");
        d.addProperty("rain_pcpn", rain ? "3.5" : "0");
        int uv = w[1].equals("qing") ? 5 : rain ? 1 : 3;
        d.addProperty("uvIndex", "" + uv);
        d.addProperty("uvDescription", uv >= 5 ? "中等" : uv >= 3 ? "弱" : "最弱");
        d.addProperty("air", "" + air);
        d.addProperty("air_level", airLevel(air));
        d.addProperty("air_tips", air <= 50 ? "空气很好，可以放心出门。" : "空气尚可，敏感人群减少久留户外。");
        d.addProperty("sunrise", k[3]);
        d.addProperty("sunset", k[4]);
        d.addProperty("phrase", w[0]);
        d.addProperty("narrative", w[0] + "，" + low + "到" + high + "℃，" + w[4] + w[5] + "级。"
                + (rain ? "出门请带雨具。" : high - low >= 10 ? "早晚温差较大，注意添衣。" : "适合外出走走。"));
        JsonArray index = new JsonArray();
        String[][] idx = {
                {"紫外线指数", uv >= 5 ? "中等" : "弱", uv >= 5 ? "外出涂防晒霜，戴遮阳帽。" : "紫外线不强，无需特别防护。"},
                {"穿衣指数", high <= 8 ? "寒冷" : high <= 16 ? "较冷" : "舒适", high <= 8 ? "穿羽绒服等厚实衣物。" : high <= 16 ? "穿毛衣、外套。" : "穿薄外套即可。"},
                {"洗车指数", rain ? "不宜" : "适宜", rain ? "有雨，不宜洗车。" : "天气较好，适宜洗车。"},
                {"感冒指数", high - low >= 10 ? "易发" : "少发", high - low >= 10 ? "温差大，注意防寒。" : "感冒机率较低。"},
        };
        for (String[] x : idx) {
            JsonObject o = new JsonObject();
            o.addProperty("title", x[0]);
            o.addProperty("level", x[1]);
            o.addProperty("desc", x[2]);
            index.add(o);
        }
        d.add("index", index);
        JsonArray alarm = new JsonArray();
        if (i == 0 && c == 1) {
            JsonObject a = new JsonObject();
            a.addProperty("alarm_type", "大风");
            a.addProperty("alarm_level", "蓝色");
            a.addProperty("alarm_title", k[1] + "发布大风蓝色预警");
            a.addProperty("alarm_content", "今天白天有" + w[4] + "4到5级，阵风7级，请注意防范。");
            alarm.add(a);
        }
        d.add("alarm", alarm);
        if (i == 0) {
            JsonArray hours = new JsonArray();
            for (int h = 8; h <= 22; h += 2) {
                JsonObject o = new JsonObject();
                o.addProperty("hours", String.format("%02d:00", h));
                o.addProperty("tem", "" + (h <= 14 ? low + (high - low) * (h - 8) / 6 : high - (high - low) * (h - 14) / 8));
                o.addProperty("wea", w[0]);
                o.addProperty("wea_img", w[1]);
                o.addProperty("win", w[4]);
                o.addProperty("win_speed", w[5] + "级");
                hours.add(o);
            }
            d.add("hours", hours);
        }
        return d;
    }

    private static String airLevel(int air) {
        return air <= 50 ? "优" : air <= 100 ? "良" : air <= 150 ? "轻度污染" : air <= 200 ? "中度污染" : "重度污染";
    }

    /** The days without a date get today + their place; those without a moon phase get the moon of their date. */
    static void fillDates(JsonObject feed) {
        LocalDate today = LocalDate.now();
        if (!feed.has("update_time")) {
            feed.addProperty("update_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        }
        JsonElement data = feed.get("data");
        if (data == null || !data.isJsonArray()) {
            return;
        }
        JsonArray days = data.getAsJsonArray();
        for (int i = 0; i < days.size(); i++) {
            JsonObject d = days.get(i).getAsJsonObject();
            LocalDate date = today.plusDays(i);
            if (!d.has("date")) {
                d.addProperty("date", date.toString());
                d.addProperty("day", date.getDayOfMonth() + "日（" + week(date.getDayOfWeek()) + "）");
                d.addProperty("week", week(date.getDayOfWeek()));
            }
            if (!d.has("moonPhrase")) {
                // The moon's age in days from the new moon of 2000-01-06 (a synodic month is 29.53 days).
                double age = ((date.toEpochDay() - LocalDate.of(2000, 1, 6).toEpochDay()) % 29.530588 + 29.530588) % 29.530588;
                d.addProperty("moonPhrase", MOON[(int) Math.floor((age / 29.530588) * 8 + 0.5) % 8]);
                // The moon rises about 50 minutes later each day after the new moon, which rises with the sun.
                int rise = (6 * 60 + (int) Math.round(age * 50)) % (24 * 60);
                d.addProperty("moonrise", String.format("%02d:%02d", rise / 60, rise % 60));
                d.addProperty("moonset", String.format("%02d:%02d", (rise / 60 + 12) % 24, rise % 60));
            }
        }
    }

    private static String week(DayOfWeek d) {
        return d.getDisplayName(TextStyle.FULL, Locale.CHINA);
    }

    JsonObject answer(Map<String, String> query) {
        String cityid = query.getOrDefault("cityid", "");
        String city = query.getOrDefault("city", "");
        JsonObject row = store.first("weather", w -> cityid.isEmpty()
                ? !city.isEmpty() && city.equals(Store.str(w, "city")) : cityid.equals(Store.str(w, "cityid")));
        if (row != null) {
            JsonObject feed = row.deepCopy();
            fillDates(feed);
            return feed;
        }
        JsonObject error = new JsonObject();
        error.addProperty("errcode", 100);
        error.addProperty("errmsg", "城市不存在: " + (cityid.isEmpty() ? city : cityid));
        return error;
    }
}
