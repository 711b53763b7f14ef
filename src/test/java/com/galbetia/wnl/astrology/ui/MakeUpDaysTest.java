package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import app.calendar.CalendarAdapter;
import app.calendar.CalendarDay;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.widget.wheelview.WheelView;
import java.time.DayOfWeek;
import java.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The home month grid marks the make-up workdays (班) and holidays (休) of the 2025 and 2026 schedules. */
@RunWith(RobolectricTestRunner.class)
public class MakeUpDaysTest {
    /** Picks the month of the date through the home's date picker (tap on the month title). */
    private static void showMonth(HomeYijiFragment home, LocalDate date) {
        home.timeText.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.year)).setCurrentItem(date.getYear() - 1600);
        ((WheelView) picker.findViewById(R.id.month)).setCurrentItem(date.getMonthValue() - 1);
        ((WheelView) picker.findViewById(R.id.day)).setCurrentItem(date.getDayOfMonth() - 1);
        picker.findViewById(R.id.sure).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The marker resource of the day's cell in the shown month: 班, 休 or 0 for none. */
    private static int marker(HomeYijiFragment home, int day) {
        GridView grid = (GridView) home.calendarGroup.getChildAt(1);
        CalendarAdapter adapter = (CalendarAdapter) grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            CalendarDay d = (CalendarDay) adapter.getItem(i);
            if (d.isThisMonth() && d.getDate() == day) {
                View mark = adapter.getView(i, null, grid).findViewById(R.id.tv_iswork);
                return mark.getVisibility() == View.VISIBLE ? shadowOf(mark.getBackground()).getCreatedFromResId() : 0;
            }
        }
        throw new AssertionError("no day " + day);
    }

    @Test
    public void nationalDayMakeUpWorkdaysOf2026() {
        TestRun.splash();
        HomeYijiFragment home = Robolectric.buildActivity(AcHome.class).setup().get().homeFragment;
        ShadowLooper.idleMainLooper();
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
