/*
 * Event carrying a date string and a flag; AlmanacFragment parses the date as year-month-day.
 */
package event;

public final class DateFlagEvent {
    public final String date;
    public final boolean flag;

    public DateFlagEvent(String date, boolean flag) {
        this.date = date;
        this.flag = flag;
    }
}
