package toast;

import app.work.migration.ToastUtil;

/**
 * Short toast messages (see ToastUtil).
 */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static void showToast(CharSequence text) {
        ToastUtil.show(text);
    }
}
