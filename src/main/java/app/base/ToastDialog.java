package app.base;

import android.app.Dialog;
import android.content.Context;

import app.work.migration.ToastUtil;

/**
 * Plain themed dialog that subclasses fill themselves (content view, window attributes). The
 * static helpers show a short message as a toast.
 */
public class ToastDialog extends Dialog {

    public ToastDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ToastDialog(Context context) {
        super(context);
    }

    /** Shows {@code message} as a short toast. */
    public static void show(String message) {
        ToastUtil.show(message);
    }

    /** Same as {@link #show(String)}. */
    public static void toast(String message) {
        ToastUtil.show(message);
    }
}
