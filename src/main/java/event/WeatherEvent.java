package event;

import app.weather.model.WeatherResponse;

/**
 * Posted when the Caiyun weather of a place has been loaded: the place (see
 * {@link WeatherDetailHolder}) with its weather, also as {@link #response}, and {@link #location},
 * the name shown for the place (the district, else the city).
 */
public class WeatherEvent extends WeatherDetailHolder {
    public final WeatherResponse response;
    public final String location;

    public WeatherEvent(String code, String city, String district, String longitude, String latitude, WeatherResponse weather) {
        super(code, city, district, longitude, latitude, weather);
        this.response = weather;
        this.location = district != null && !district.isEmpty() ? district : (city == null ? "" : city);
    }
}
