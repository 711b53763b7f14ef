package app.ui4;

import android.view.View;

import com.nlf.calendar.LunarYear;

/**
 * Buttons of the year calendar dialog: mode 0 closes it, 1 shows the previous year, 2 the next
 * year and 3 goes back to the current year. The middle grid shows the selected year and the side
 * grids its neighbours, ready for a swipe; the title shows the year with its stem-branch.
 */
public final class YearCalendarClickListener implements View.OnClickListener {
    public final YearCalendarDialog dialog;
    public final int mode;

    public YearCalendarClickListener(YearCalendarDialog dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                showYear(dialog, dialog.selectedYear - 1);
                return;
            case 2:
                showYear(dialog, dialog.selectedYear + 1);
                return;
            default:
                showYear(dialog, dialog.currentYear);
        }
    }

    /** Makes year the selected year of the dialog and redraws its grids and title. */
    public static void showYear(YearCalendarDialog dialog, int year) {
        dialog.selectedYear = year;
        dialog.titleView.setText(year + " " + new LunarYear(year).getGanZhi() + "年");
        YearCalendarDialog.loadYearMonths(dialog, dialog.firstGrid, year - 1);
        YearCalendarDialog.loadYearMonths(dialog, dialog.secondGrid, year);
        YearCalendarDialog.loadYearMonths(dialog, dialog.thirdGrid, year + 1);
        dialog.todayView.setVisibility(year == dialog.currentYear ? View.GONE : View.VISIBLE);
    }
}
