package event;

import com.galbetia.wnl.model.TianQiBeanSeven;

/**
 * Posted when the seven-day weather of a place has been loaded: its area code, province, city and
 * district names and the weather bean; all start null. The weather cards that show this weather
 * subscribe to it.
 */
public final class WeatherHolder {
    public String code;
    public String city;
    public String district;
    public String province;
    public TianQiBeanSeven weather;
}
