package s4;

import android.app.Activity;
import android.content.res.Resources;

/** Sizes of an activity's system bars. */
public final class a_2 {
    /** Height of the status bar in pixels (0 when the system names none). */
    public final int a;

    public a_2(Activity activity) {
        Resources res = activity.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        this.a = id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
