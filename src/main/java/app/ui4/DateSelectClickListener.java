/*
 * Click handler for one year choice in TodayFortuneDialog. It restyles the dialog's three year
 * labels, then asks the dialog to rebuild its analysis for the LunarYear it was given at
 * construction.
 */
package app.ui4;

import android.view.View;

import com.nlf.calendar.LunarYear;
import com.galbetia.wnl.R;

public final class DateSelectClickListener
        implements View.OnClickListener {

    public final TodayFortuneDialog parentDialog;
    public final LunarYear date;

    public DateSelectClickListener(TodayFortuneDialog todayFortuneDialog,
            LunarYear calendarDay) {
        this.parentDialog = todayFortuneDialog;
        this.date = calendarDay;
    }

    @Override
    public final void onClick(View view) {
        // The first label always gets the highlight background and the other two the plain one,
        // whichever view was clicked; buildAnalysis then recomputes from the stored year.
        TodayFortuneDialog dialog = this.parentDialog;
        dialog.firstYearText.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        dialog.secondYearText.setBackgroundResource(R.drawable.shape_zysm_edittext_bg);
        dialog.thirdYearText.setBackgroundResource(R.drawable.shape_zysm_edittext_bg);
        dialog.buildAnalysis(this.date);
    }
}
