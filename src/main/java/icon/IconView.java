package icon;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for PictureSelector's private camera view as its permission listener uses it: the
 * activity it sits in and the task that refreshes it once the camera is ready. PictureSelector's
 * internals are private and no app caller builds the case that uses it.
 */
public class IconView extends View {

    /** The activity showing the view. */
    public final Activity activity;
    /** Run shortly after the camera is ready to refresh the view. */
    public final Runnable refreshTask;

    public IconView(Activity activity, Runnable refreshTask) {
        super(activity);
        this.activity = activity;
        this.refreshTask = refreshTask;
    }
}
