package event;

import app.weather.model.WeatherResponse;

/**
 * Posted when a place is picked for the weather pages: its area code, city and district names,
 * coordinates (decimal strings) and, when already loaded, its weather. A null weather means the
 * page must request it.
 */
public class WeatherDetailHolder {
    public String code;
    public String city;
    public String district;
    public String longitude;
    public String latitude;
    public WeatherResponse weather;

    public WeatherDetailHolder() {
    }

    public WeatherDetailHolder(String code, String city, String district, String longitude, String latitude, WeatherResponse weather) {
        this.code = code;
        this.city = city;
        this.district = district;
        this.longitude = longitude;
        this.latitude = latitude;
        this.weather = weather;
    }
}
