package listener;

import android.app.Activity;
import android.view.View;

import app.ui4.ActionDialog;

/**
 * Shows the 神煞 (spirit stars) of one pillar of a reading page. Index 0 is a major-luck row,
 * 1 to 4 the year, month, day and hour pillars. The star names go to the dialog as its lookup
 * key, so the dialog lists what each star means; a pillar without stars shows a short note.
 */
public final class PillarClickListener implements View.OnClickListener {
    private static final String[] TITLES = {"大运神煞", "年柱神煞", "月柱神煞", "日柱神煞", "时柱神煞"};

    public final int index;
    public final Activity activity;
    public final StringBuffer stars;

    public PillarClickListener(int index, Activity activity, StringBuffer stars) {
        this.index = index;
        this.activity = activity;
        this.stars = stars;
    }

    @Override
    public void onClick(View view) {
        String title = index >= 0 && index < TITLES.length ? TITLES[index] : "神煞";
        showStars(activity, title, stars);
    }

    /** Opens the star dialog for {@code stars} (names separated by spaces). */
    static void showStars(Activity activity, String title, StringBuffer stars) {
        String names = stars == null ? "" : stars.toString().trim();
        if (names.isEmpty()) {
            new ActionDialog(activity, title, "", "此柱无神煞").build().show();
        } else {
            new ActionDialog(activity, title, names.replace(" ", ","), "").build().show();
        }
    }
}
