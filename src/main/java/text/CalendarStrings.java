package text;

import java.util.Calendar;

/**
 * Appends one Calendar field as a number to a builder and returns the whole text.
 */
public final class CalendarStrings {
    private CalendarStrings() {
    }

    /** Appends calendar.get(field) and the suffix. */
    public static String appendCalendarField(Calendar calendar, int field, StringBuilder builder, String suffix) {
        builder.append(calendar.get(field));
        builder.append(suffix);
        return builder.toString();
    }

    /** Appends calendar.get(field) + offset (offset 1 turns the 0-based MONTH into 1..12). */
    public static String appendCalendarFieldOffset(Calendar calendar, int field, int offset, StringBuilder builder, String suffix) {
        builder.append(calendar.get(field) + offset);
        builder.append(suffix);
        return builder.toString();
    }
}
