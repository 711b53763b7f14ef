/*
 * Stands in for the Caiyun weather service (api.caiyunapp.com, v2.5 weather.json), which the app's 彩云
 * weather page, its AQI page and the home's weather read. Not part of the app.
 */
package wnlserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Map;

/**
 * {@code GET /v2.5/<token>/<lon>,<lat>/weather.json?dailysteps=N} answers the weather of the district of
 * ContentHandler's area table nearest to the place (within 50 km) that has a row in the Store's
 * {@code weather} table, computed from that row (the feed of WeatherHandler, its days dated from today):
 * {@code result.daily} (astro, temperature, skycon, wind avg, air_quality aqi avg, life_index comfort /
 * coldRisk / ultraviolet / carWashing) for up to N of its days; {@code result.hourly} (temperature, skycon)
 * for the next 24 hours, read off the day's stored hours or, without them, a curve from its low at 5:00 to
 * its high at 14:00; {@code result.realtime} for now; {@code result.alert} from today's alarms (their source the district's 气象台);
 * {@code result.minutely.description} and {@code forecast_keypoint} from today's narrative. The token is
 * not checked. A place with no district near gets {@code status} "failed" and no result.
 */
final class CaiyunHandler {
    private final Store store;

    /** Weather words (as the feed writes them, first match wins) and the sky codes the app reads. */
    private static final String[][] SKY = {
            {"晴", "CLEAR_DAY"}, {"多云", "PARTLY_CLOUDY_DAY"}, {"阴", "CLOUDY"}, {"雷阵雨", "THUNDER_SHOWER"},
            {"雨夹雪", "SLEET"}, {"小雨", "LIGHT_RAIN"}, {"中雨", "MODERATE_RAIN"}, {"大雨", "HEAVY_RAIN"}, {"暴雨", "STORM_RAIN"},
            {"雨", "RAIN"}, {"小雪", "LIGHT_SNOW"}, {"中雪", "MODERATE_SNOW"}, {"大雪", "HEAVY_SNOW"}, {"暴雪", "STORM_SNOW"},
            {"雪", "SNOW"}, {"霾", "HAZE"}, {"雾", "FOG"}, {"沙", "SAND"}, {"尘", "DUST"}, {"风", "WIND"}};
    /** Wind words and their direction in degrees (north 0, clockwise). */
    private static final String[][] WIND = {{"东北", "45"}, {"东南", "135"}, {"西南", "225"}, {"西北", "315"},
            {"北", "0"}, {"东", "90"}, {"南", "180"}, {"西", "270"}};
    /** The feed's living indices and the life_index lists they answer. */
    private static final String[][] LIFE = {{"穿衣指数", "comfort"}, {"感冒指数", "coldRisk"}, {"紫外线指数", "ultraviolet"},
            {"洗车指数", "carWashing"}};

    CaiyunHandler(Store store) {
        this.store = store;
    }

    static boolean handles(String path) {
        return path.startsWith("/v2.5/") && path.endsWith("/weather.json");
    }

    JsonObject answer(String path, Map<String, String> query) {
        String place = path.split("/")[3];
        JsonObject row = null;
        double best = 50;
        for (String[] a : ContentHandler.AREAS) {
            double km;
            try {
                double lon = Double.parseDouble(place.split(",")[0]), lat = Double.parseDouble(place.split(",")[1]);
                km = Math.hypot((lon - Double.parseDouble(a[3])) * 111.3 * Math.cos(Math.toRadians(lat)), (lat - Double.parseDouble(a[4])) * 110.6);
            } catch (RuntimeException e) {
                break; // no place
            }
            JsonObject w = store.first("weather", r -> a[2].startsWith(Store.str(r, "city")));
            if (w != null && km <= best) {
                best = km;
                row = w;
            }
        }
        JsonObject out = new JsonObject();
        if (row == null) {
            out.addProperty("status", "failed");
            out.addProperty("error", "no weather near " + place);
            return out;
        }
        JsonObject feed = row.deepCopy();
        WeatherHandler.fillDates(feed);
        JsonArray days = feed.getAsJsonArray("data");
        JsonObject today = days.get(0).getAsJsonObject();
        JsonObject result = new JsonObject();
        JsonObject daily = new JsonObject(), life = new JsonObject(), air = new JsonObject();
        for (String k : new String[] {"astro", "temperature", "skycon", "wind"}) {
            daily.add(k, new JsonArray());
        }
        for (String[] l : LIFE) {
            life.add(l[1], new JsonArray());
        }
        air.add("aqi", new JsonArray());
        int steps = Math.min(days.size(), query.containsKey("dailysteps") ? Req.toInt(query.get("dailysteps")) : 5);
        for (int i = 0; i < steps; i++) {
            JsonObject d = days.get(i).getAsJsonObject();
            String date = Store.str(d, "date");
            daily.getAsJsonArray("astro").add(dated(date, "sunrise", obj("time", Store.str(d, "sunrise")), "sunset", obj("time", Store.str(d, "sunset"))));
            daily.getAsJsonArray("temperature").add(dated(date, "max", num(d, "tem1"), "min", num(d, "tem2"), "avg", num(d, "tem")));
            daily.getAsJsonArray("skycon").add(dated(date, "value", sky(Store.str(d, "wea"))));
            daily.getAsJsonArray("wind").add(dated(date, "avg", wind(d)));
            air.getAsJsonArray("aqi").add(dated(date, "avg", obj("chn", num(d, "air"))));
            for (JsonElement e : d.getAsJsonArray("index")) {
                for (String[] l : LIFE) {
                    if (l[0].equals(Store.str(e.getAsJsonObject(), "title"))) {
                        life.getAsJsonArray(l[1]).add(dated(date, "desc", Store.str(e.getAsJsonObject(), "level")));
                    }
                }
            }
        }
        daily.add("air_quality", air);
        daily.add("life_index", life);
        result.add("daily", daily);

        JsonObject hourly = new JsonObject();
        hourly.add("temperature", new JsonArray());
        hourly.add("skycon", new JsonArray());
        LocalDateTime now = LocalDateTime.now();
        for (int h = 0; h < 24; h++) {
            LocalDateTime t = now.truncatedTo(ChronoUnit.HOURS).plusHours(h);
            int i = (int) ChronoUnit.DAYS.between(LocalDate.now(), t.toLocalDate());
            if (i >= days.size()) {
                break;
            }
            JsonObject d = days.get(i).getAsJsonObject();
            String datetime = t.toLocalDate() + "T" + String.format("%02d:00", t.getHour()) + "+08:00";
            hourly.getAsJsonArray("temperature").add(dated(null, "datetime", datetime, "value", round(temperatureAt(d, t.getHour()))));
            hourly.getAsJsonArray("skycon").add(dated(null, "datetime", datetime, "value", skyAt(d, t.getHour())));
        }
        result.add("hourly", hourly);

        double hour = now.getHour() + now.getMinute() / 60.0;
        String code = skyAt(today, hour);
        double temp = round(temperatureAt(today, hour));
        double humidity = num(today, "humidity") / 100, cloud = code.startsWith("CLEAR") ? 0.1 : code.startsWith("PARTLY") ? 0.5 : code.equals("CLOUDY") ? 0.9 : 1.0;
        JsonObject w = wind(today);
        // The felt temperature from the air's water vapour pressure (hPa) and the wind (m/s).
        double vapour = humidity * 6.105 * Math.exp(17.27 * temp / (237.7 + temp));
        double rise = minutes(Store.str(today, "sunrise")) / 60.0, set = minutes(Store.str(today, "sunset")) / 60.0;
        JsonObject aqi = feed.getAsJsonObject("aqi"), realtime = new JsonObject(), airNow = new JsonObject();
        airNow.add("aqi", obj("chn", num(aqi, "air")));
        for (String p : new String[] {"pm25", "pm10", "o3", "so2", "no2", "co"}) {
            airNow.addProperty(p, num(aqi, p));
        }
        realtime.addProperty("temperature", temp);
        realtime.addProperty("apparent_temperature", round(temp + 0.33 * vapour - 0.7 * w.get("speed").getAsDouble() / 3.6 - 4));
        realtime.addProperty("skycon", code);
        realtime.addProperty("humidity", humidity);
        realtime.addProperty("cloudrate", cloud);
        realtime.addProperty("visibility", num(today, "visibility"));
        realtime.addProperty("pressure", num(today, "pressure") * 100);
        realtime.addProperty("dswrf", hour <= rise || hour >= set ? 0 : Math.round(900 * (1 - cloud) * Math.sin(Math.PI * (hour - rise) / (set - rise))));
        realtime.add("wind", w);
        realtime.add("air_quality", airNow);
        result.add("realtime", realtime);

        JsonArray alerts = new JsonArray();
        for (JsonElement e : today.getAsJsonArray("alarm")) {
            JsonObject a = e.getAsJsonObject();
            alerts.add(dated(null, "status", Store.str(a, "alarm_type") + Store.str(a, "alarm_level") + "预警",
                    "title", Store.str(a, "alarm_title"), "description", Store.str(a, "alarm_content"),
                    "source", Store.str(feed, "city") + "气象台"));
        }
        result.add("alert", dated(null, "content", alerts));
        result.add("minutely", obj("description", Store.str(today, "narrative")));
        result.addProperty("forecast_keypoint", Store.str(today, "narrative"));
        out.addProperty("status", "ok");
        out.add("result", result);
        return out;
    }

    /** An object with date (unless null) and the given pairs of name and value (text, number or object). */
    private static JsonObject dated(String date, Object... pairs) {
        JsonObject o = new JsonObject();
        if (date != null) {
            o.addProperty("date", date);
        }
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) pairs[i], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) pairs[i], (Number) v);
            } else {
                o.addProperty((String) pairs[i], (String) v);
            }
        }
        return o;
    }

    private static JsonObject obj(String name, Object value) {
        return dated(null, name, value);
    }

    /** The number in a feed text such as "55%", "20km" or "3.5". */
    private static double num(JsonObject o, String key) {
        return Double.parseDouble(Store.str(o, key).replaceAll("[^0-9.\\-]", ""));
    }

    private static double round(double v) {
        return Math.round(v * 10) / 10.0;
    }

    private static int minutes(String hhmm) {
        return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3, 5));
    }

    private static String sky(String wea) {
        for (String[] s : SKY) {
            if (wea.contains(s[0])) {
                return s[1];
            }
        }
        return "CLEAR_DAY";
    }

    /** The day's wind: speed in km/h (from win_meter) and direction in degrees (from its first wind word). */
    private static JsonObject wind(JsonObject d) {
        String word = d.getAsJsonArray("win").get(0).getAsString();
        double direction = 0;
        for (String[] w : WIND) {
            if (word.startsWith(w[0])) {
                direction = Double.parseDouble(w[1]);
                break;
            }
        }
        return dated(null, "speed", num(d, "win_meter"), "direction", direction);
    }

    /** The day's temperature at hour: between its stored hours, else on a curve from its low (5:00) to its high (14:00). */
    private static double temperatureAt(JsonObject d, double hour) {
        JsonArray points = new JsonArray();
        if (d.has("hours")) {
            for (JsonElement e : d.getAsJsonArray("hours")) {
                JsonObject h = e.getAsJsonObject();
                points.add(dated(null, "h", minutes(Store.str(h, "hours")) / 60.0, "t", num(h, "tem")));
            }
        } else {
            points.add(dated(null, "h", 5, "t", num(d, "tem2")));
            points.add(dated(null, "h", 14, "t", num(d, "tem1")));
            points.add(dated(null, "h", 23, "t", num(d, "tem2")));
        }
        JsonObject prev = points.get(0).getAsJsonObject();
        for (JsonElement e : points) {
            JsonObject p = e.getAsJsonObject();
            double ph = p.get("h").getAsDouble(), qh = prev.get("h").getAsDouble();
            if (hour <= ph) {
                return ph == qh ? p.get("t").getAsDouble()
                        : prev.get("t").getAsDouble() + (p.get("t").getAsDouble() - prev.get("t").getAsDouble()) * (hour - qh) / (ph - qh);
            }
            prev = p;
        }
        return prev.get("t").getAsDouble();
    }

    /** The sky code at hour: the last stored hour's weather up to it (else the day's), at night the night codes. */
    private static String skyAt(JsonObject d, double hour) {
        String wea = Store.str(d, "wea");
        if (d.has("hours")) {
            for (JsonElement e : d.getAsJsonArray("hours")) {
                if (minutes(Store.str(e.getAsJsonObject(), "hours")) / 60.0 <= hour) {
                    wea = Store.str(e.getAsJsonObject(), "wea");
                }
            }
        }
        String code = sky(wea);
        boolean night = hour * 60 < minutes(Store.str(d, "sunrise")) || hour * 60 >= minutes(Store.str(d, "sunset"));
        return night && code.endsWith("_DAY") ? code.replace("_DAY", "_NIGHT") : code;
    }
}
