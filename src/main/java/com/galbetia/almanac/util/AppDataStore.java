package com.galbetia.almanac.util;

import com.galbetia.wnl.util.CacheUtil;

/**
 * The app's cached data files (module lists, weather cities, widget settings, events): the same
 * store as {@link CacheUtil}, whose static methods (writeFile, readFile, getWidgetConfig,
 * getWeatherModules, getEventsForDates, getModuleAds, getWnlModuleAds) are reached through this
 * name too.
 */
public abstract class AppDataStore extends CacheUtil {
    private AppDataStore() {
    }
}
