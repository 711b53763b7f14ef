package app.base;

import android.app.Dialog;
import android.content.Context;

/**
 * The window that a {@link BaseDialog} builds and shows ({@link BaseDialog#create()},
 * {@link BaseDialog#build()}). Callbacks that get "the dialog" (onPaySelected, onConfirm...)
 * receive this object. A listener set with {@link #setDialogListener(Object)} hears when the window
 * is shown and dismissed if it is a {@link DialogListener} or a {@link DialogCallback}.
 */
public class LoadingDialog extends Dialog {

    /** The builder that made this window, or {@code null}. */
    public BaseDialog owner;
    private Object dialogListener;

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        setOnShowListener(d -> notifyShown());
        setOnDismissListener(d -> notifyDismissed());
    }

    public LoadingDialog(Context context) {
        this(context, 0);
    }

    public final void setDialogListener(Object listener) {
        this.dialogListener = listener;
    }

    public final Object getDialogListener() {
        return dialogListener;
    }

    private void notifyShown() {
        if (dialogListener instanceof DialogListener) {
            ((DialogListener) dialogListener).onShown(this);
        } else if (dialogListener instanceof DialogCallback) {
            ((DialogCallback) dialogListener).onShown(this);
        }
        if (owner != null) {
            owner.onShown();
        }
    }

    private void notifyDismissed() {
        if (dialogListener instanceof DialogListener) {
            ((DialogListener) dialogListener).onDismissed(this);
        } else if (dialogListener instanceof DialogCallback) {
            ((DialogCallback) dialogListener).onDismissed(this);
        }
        if (owner != null) {
            owner.onDismissed();
        }
    }
}
