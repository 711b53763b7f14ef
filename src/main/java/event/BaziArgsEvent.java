package event;

/**
 * New birth data for the bazi pages (posted on EventBus when the user picks a record or edits
 * the birth time): year, month, day, hour, minute, name, sex, the 单/复 mode and the place. The
 * values are kept as text; the same values are reachable under the other field names the pages
 * use (years, personName, danFu, lon, ...).
 */
public class BaziArgsEvent {
    public final String year;
    public final String month;
    public final String day;
    public final String hour;
    public final String minute;
    public final String name;
    public final String sex;
    public final String danfu;
    public final String longitude;
    public final String latitude;

    public final String years;
    public final String months;
    public final String days;
    public final String hours;
    public final String minutes;
    public final String personName;
    public final String mName;
    public final String mSex;
    public final String gender;
    public final String danFu;
    public final String lon;
    public final String lat;

    public BaziArgsEvent(Object year, Object month, Object day, Object hour, Object minute,
                         Object name, Object sex, Object danfu, Object longitude, Object latitude) {
        this.year = text(year);
        this.month = text(month);
        this.day = text(day);
        this.hour = text(hour);
        this.minute = text(minute);
        this.name = text(name);
        this.sex = text(sex);
        this.danfu = text(danfu);
        this.longitude = text(longitude);
        this.latitude = text(latitude);
        this.years = this.year;
        this.months = this.month;
        this.days = this.day;
        this.hours = this.hour;
        this.minutes = this.minute;
        this.personName = this.name;
        this.mName = this.name;
        this.mSex = this.sex;
        this.gender = this.sex;
        this.danFu = this.danfu;
        this.lon = this.longitude;
        this.lat = this.latitude;
    }

    private static String text(Object value) {
        return value == null ? null : String.valueOf(value);
    }
}
