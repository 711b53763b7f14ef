package com.galbetia.almanac.util;

import android.content.Context;
import android.text.TextUtils;

import com.galbetia.wnl.util.CacheUtil;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * The app's cached data files (module lists, weather cities, widget settings, events): the same
 * store as {@link CacheUtil}, whose static methods (writeFile, readFile, getWidgetConfig,
 * getEventsForDates, getModuleAds, getWnlModuleAds) are reached through this name too.
 */
public abstract class AppDataStore extends CacheUtil {
    private AppDataStore() {
    }

    /** The weather friends that AddFriendDialog saves ("weathermoduledata", WeatherFriend entries). */
    public static ArrayList getWeatherModules(Context context) {
        String json = context == null ? null : readFile(context, "weathermoduledata");
        ArrayList list = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, new StoreUtils$6().getType());
        return list == null ? new ArrayList<>() : list;
    }
}
