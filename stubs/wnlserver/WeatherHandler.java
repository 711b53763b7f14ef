/*
 * Stands in for the third-party weather service (the tianqi API v91 of v1.yiketianqi.com), which the
 * app's weather tab reads through the weather url of the server's wnl_zysmTime slot. Not part of the app.
 */
package wnlserver;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * {@code GET /api?version=v91&...&city=<name>&province=<name>} (or {@code &cityid=<id>}) answers the
 * stored feed of that city: a row of the Store's {@code weather} table, which is the v91 answer itself
 * ({@code cityid}, {@code city}, {@code aqi}, {@code data}: the days, the first with its {@code hours}).
 * Nothing is computed. A city with no row gets the feed's error form ({@code errcode}, {@code errmsg}).
 */
final class WeatherHandler {
    /** The path of the weather url that the wnl_zysmTime slot gives the app. */
    static final String PATH = "/api";

    private final Store store;

    WeatherHandler(Store store) {
        this.store = store;
    }

    JsonObject answer(Map<String, String> query) {
        String cityid = query.getOrDefault("cityid", "");
        String city = query.getOrDefault("city", "");
        JsonObject row = store.first("weather", w -> cityid.isEmpty()
                ? !city.isEmpty() && city.equals(Store.str(w, "city")) : cityid.equals(Store.str(w, "cityid")));
        if (row != null) {
            return row.deepCopy();
        }
        JsonObject error = new JsonObject();
        error.addProperty("errcode", 100);
        error.addProperty("errmsg", "城市不存在: " + (cityid.isEmpty() ? city : cityid));
        return error;
    }
}
