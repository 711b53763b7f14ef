package toast;

import android.view.Gravity;

/** How the app's plain toasts look: one shared instance. */
public final class ToastSettings {
    private static volatile ToastSettings instance;

    /** Where a toast shows on the screen. */
    public int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    /** Whether a toast with the text shown last is dropped within a second. */
    public boolean dropRepeats = true;

    private ToastSettings() {
    }

    public static ToastSettings getInstance() {
        if (instance == null) {
            synchronized (ToastSettings.class) {
                if (instance == null) {
                    instance = new ToastSettings();
                }
            }
        }
        return instance;
    }
}
