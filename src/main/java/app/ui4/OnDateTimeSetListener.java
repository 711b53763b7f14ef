package app.ui4;

/**
 * type is 0 for solar and 1 for lunar. Month and day start at 1, hour is 0 to 23, and leapMonth
 * can be true only for lunar dates.
 */
public interface OnDateTimeSetListener {
   void onDateTimeSet(int type, int year, int month, int day, int hour, boolean leapMonth);
}
