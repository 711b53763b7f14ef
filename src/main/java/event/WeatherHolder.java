package event;

import com.galbetia.wnl.model.TianQiBeanSeven;

/**
 * Mutable payload of place names plus a weather bean; all start null.
 */
public final class WeatherHolder {
    public String cityName;
    public String district;
    public String provinceName;
    public TianQiBeanSeven weather;
}
