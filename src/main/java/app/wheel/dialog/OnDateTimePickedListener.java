package app.wheel.dialog;

/** Hears the date and time confirmed in a {@link DateTimePickerDialog} (month 1 to 12). */
public interface OnDateTimePickedListener {

    void onDateTimePicked(int year, int month, int day, int hour, int minute, int second);
}
