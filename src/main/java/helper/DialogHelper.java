package helper;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import app.base.BaseDialog;

/** Activity access for the app's {@link BaseDialog}s. */
public final class DialogHelper {

    private DialogHelper() {
    }

    /** The activity a dialog was made for. */
    public static Activity getActivity(BaseDialog dialog) {
        if (dialog.activity != null) {
            return dialog.activity;
        }
        Context c = dialog.context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        throw new IllegalStateException("dialog has no activity");
    }

    /** Opens page {@code page} from the dialog's activity. */
    public static void openActivity(BaseDialog dialog, Class<?> page) {
        Activity activity = getActivity(dialog);
        activity.startActivity(new Intent(activity, page));
    }

    /** Same as {@link #openActivity}. */
    public static void startActivity(BaseDialog dialog, Class<?> page) {
        openActivity(dialog, page);
    }
}
