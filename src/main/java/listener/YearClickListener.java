package listener;

import android.app.Activity;
import android.view.View;

/**
 * Shows the 神煞 of one year row (流年) of a reading page, like {@link PillarClickListener}.
 */
public final class YearClickListener implements View.OnClickListener {
    public final int year;
    public final Activity activity;
    public final StringBuffer stars;

    public YearClickListener(int year, Activity activity, StringBuffer stars) {
        this.year = year;
        this.activity = activity;
        this.stars = stars;
    }

    @Override
    public void onClick(View view) {
        PillarClickListener.showStars(activity, year + "年神煞", stars);
    }
}
