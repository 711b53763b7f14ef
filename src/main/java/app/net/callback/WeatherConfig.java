/*
 * Weather request address, made of the stored preference value followed by a fixed query. It is
 * computed once when the class loads, so later preference changes are not seen.
 */
package app.net.callback;

import app.camera.CommonHelpers;
import settings.AppSettings;

public abstract class WeatherConfig {

    public static final String weatherUrl = CommonHelpers.concat((String) AppSettings.instance.dispatcher.getPreference("http://v1.yiketianqi.com/api", "tianqiApi"),
            "?unescape=1&version=v91&appid=YOUR_APP_ID&appsecret=YOUR_APP_SECRET&ext=hours,aqi,life");
}
