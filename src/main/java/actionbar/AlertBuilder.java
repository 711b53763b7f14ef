package actionbar;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The app's confirm dialogs (title, message, positive and negative button): a plain platform
 * {@link AlertDialog.Builder}.
 */
public class AlertBuilder extends AlertDialog.Builder {

    public AlertBuilder(Context context) {
        super(context);
    }

    public AlertBuilder(Context context, int themeResId) {
        super(context, themeResId);
    }
}
