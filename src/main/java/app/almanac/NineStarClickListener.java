/*
 * Opens the AcWnlNine screen with the fragment's day, month and year nine-star indices as the
 * extras nineStarDayN, nineStarMonthN and nineStarYearN. NineStarFragment uses it for the more
 * button (action 0) and for the whole nine-star panel (action 1), and both branches build the same
 * intent. The indices are read at click time, so they match the most recent showNineStar call.
 */
package app.almanac;

import android.content.Intent;
import android.view.View;

import com.galbetia.wnl.astrology.ui.AcWnlNine;

public final class NineStarClickListener implements View.OnClickListener {
    public final int action;
    public final NineStarFragment fragment;

    public NineStarClickListener(NineStarFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        switch (this.action) {
            case 0:
                intent = new Intent();
                intent.putExtra("nineStarDayN", this.fragment.dayNineStar);
                intent.putExtra("nineStarMonthN", this.fragment.monthNineStar);
                intent.putExtra("nineStarYearN", this.fragment.yearNineStar);
                // The class is resolved against the fragment's activity field, while startActivity
                // goes through the fragment.
                intent.setClass(this.fragment.activity, AcWnlNine.class);
                this.fragment.startActivity(intent);
                break;
            default:
                intent = new Intent();
                intent.putExtra("nineStarDayN", this.fragment.dayNineStar);
                intent.putExtra("nineStarMonthN", this.fragment.monthNineStar);
                intent.putExtra("nineStarYearN", this.fragment.yearNineStar);
                intent.setClass(this.fragment.activity, AcWnlNine.class);
                this.fragment.startActivity(intent);
        }

    }
}
