/*
 * Gives the first of three options on a MonthAdviceDialog the highlighted background and resets
 * the other two to the plain one. It then asks the dialog to show the SolarMonth captured at
 * construction.
 */
package app.ui4;

import android.view.View;

import com.nlf.calendar.SolarMonth;
import com.galbetia.wnl.R;

public final class DayClickListener implements View.OnClickListener {
     public final MonthAdviceDialog owner;
     public final SolarMonth day;

    public DayClickListener(MonthAdviceDialog owner, SolarMonth day) {
        this.owner = owner;
        this.day = day;
     }

     @Override
     public final void onClick(View view) {
        owner.firstOption.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        owner.secondOption.setBackgroundResource(R.drawable.shape_zysm_edittext_bg);
        owner.thirdOption.setBackgroundResource(R.drawable.shape_zysm_edittext_bg);
        this.owner.showDate(this.day);
     }
}
