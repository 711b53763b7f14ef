/*
 * Callback that receives a chosen date and time, split into separate fields, plus a flag.
 */
package app.ui4;

public interface DateTimeListener {
    void onDateTimeChanged(int year, int month, int day, int hour, int minute, int second, boolean flag);
}
