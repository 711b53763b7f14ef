package com.galbetia.almanac.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

/** The 12-digit time typed into TimeSelectDialog. */
public class DateTimeParserTest {

    @Test
    public void parsesTrimmedInputIntoFields() {
        assertArrayEquals(new int[]{2000, 2, 29, 15, 30}, DateTimeParser.parseDateParts(" 200002291530 "));
    }

    private static void rejected(String input) {
        try {
            DateTimeParser.parseDateParts(input);
            fail("accepted " + input);
        } catch (IllegalArgumentException expected) {
            // the dialog shows the message
        }
    }

    /** Feb 29 only in leap years (1900 is not one); month 13 and 11 digits are refused, not crashes. */
    @Test
    public void rejectsInvalidDates() {
        rejected("202302291200");
        rejected("190002291200");
        rejected("202313011200");
        rejected("20240101120");
        rejected("202404310000");
    }
}
