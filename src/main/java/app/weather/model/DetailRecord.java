package app.weather.model;

/**
 * Mutable address record with public fields and not Serializable. latitude and longitude default
 * to 0 when never assigned.
 */
public final class DetailRecord {
    public String address;
    public String province;
    public String city;
    public float latitude;
    public float longitude;
    public String district;
    public String town;
    public String village;
    public String street;
    public String name;
    /** The day's date ("yyyy-MM-dd") when the record carries one forecast day. */
    public String code;
}
