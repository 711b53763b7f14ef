package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import com.galbetia.wnl.R;
import java.time.DayOfWeek;
import java.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home month grid marks the make-up workdays (班) and holidays (休) of the 2025 and 2026 schedules. */
@RunWith(RobolectricTestRunner.class)
public class MakeUpDaysTest {
    /** Picks the month of the date through the home's date picker (tap on the month title). */
    private static void showMonth(HomeYijiFragment home, LocalDate date) {
        HomeCalendarTest.pickDate(home, false, date.getYear(), date.getMonthValue(), date.getDayOfMonth());
    }

    /** The marker resource of the day's cell in the shown month: 班, 休 or 0 for none. */
    private static int marker(HomeYijiFragment home, int day) {
        View mark = HomeCalendarTest.cell(home, day).findViewById(R.id.tv_iswork);
        return mark.getVisibility() == View.VISIBLE ? shadowOf(mark.getBackground()).getCreatedFromResId() : 0;
    }

    @Test
    public void nationalDayMakeUpWorkdaysOf2026() {
        HomeYijiFragment home = HomeCalendarTest.home();
        int work = R.drawable.work_day_font;
        int rest = R.drawable.rest_xiu_font;

        // 2026: 国庆 1-7 October off, worked on Sunday 20 September and Saturday 10 October.
        assertEquals(DayOfWeek.SATURDAY, LocalDate.of(2026, 10, 10).getDayOfWeek());
        showMonth(home, LocalDate.of(2026, 10, 10));
        assertEquals(work, marker(home, 10));
        for (int d = 1; d <= 7; d++) {
            assertEquals(rest, marker(home, d));
        }
        assertEquals(0, marker(home, 9));
        assertEquals(DayOfWeek.SUNDAY, LocalDate.of(2026, 9, 20).getDayOfWeek());
        showMonth(home, LocalDate.of(2026, 9, 20));
        assertEquals(work, marker(home, 20));

        // 2025: the make-up day was Saturday 11 October; Friday the 10th is an ordinary day.
        assertEquals(DayOfWeek.FRIDAY, LocalDate.of(2025, 10, 10).getDayOfWeek());
        showMonth(home, LocalDate.of(2025, 10, 10));
        assertEquals(0, marker(home, 10));
        assertEquals(work, marker(home, 11));
    }
}
