package crop;

import android.app.Activity;

/** Listener of the crop thumbnail strip: the crop screen that the strip belongs to. */
public class ThumbCallback {
    public final Activity activity;

    public ThumbCallback(Activity activity) {
        this.activity = activity;
    }
}
