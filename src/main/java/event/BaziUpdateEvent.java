package event;

/**
 * Posted on the event bus when the user picks a new birth date and time for the bazi pages.
 * All parts are the numeric strings the pickers produce (the month is 1-based).
 */
public class BaziUpdateEvent {
    public String year;
    public String month;
    public String day;
    public String hour;
    public String minute;

    public BaziUpdateEvent(String year, String month, String day, String hour, String minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public String toString() {
        return "BaziUpdateEvent{" + year + "-" + month + "-" + day + " " + hour + ":" + minute + "}";
    }
}
