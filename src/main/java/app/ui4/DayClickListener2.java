/*
 * Handles a tap on the first date option of a TodayAdviceDialog: it gives that option the red-line
 * background, resets the other two to the plain edit-text background, and shows the analysis for
 * the stored lunar day.
 */
package app.ui4;

public final class DayClickListener2 implements android.view.View.OnClickListener {
    public final TodayAdviceDialog picker;
    public final com.nlf.calendar.Lunar lunarDay;

    public DayClickListener2(TodayAdviceDialog picker, com.nlf.calendar.Lunar lunarDay) {
        this.picker = picker;
        this.lunarDay = lunarDay;
    }

    @Override
    public final void onClick(android.view.View v) {
        TodayAdviceDialog dlg = picker;
        dlg.dateView1.setBackgroundResource(com.galbetia.wnl.R.drawable.shape_mengchen_redline2);
        dlg.dateView2.setBackgroundResource(com.galbetia.wnl.R.drawable.shape_zysm_edittext_bg);
        dlg.dateView3.setBackgroundResource(com.galbetia.wnl.R.drawable.shape_zysm_edittext_bg);
        // Backgrounds are set before the analysis runs, so the highlight is already in place when
        // the result view updates.
        dlg.showAnalysis(lunarDay);
    }
}
