package handler;

import com.galbetia.wnl.R;
import com.galbetia.wnl.astrology.ui.AcRegister2;

import app.ui4.CancelableCallback;

/**
 * Answer to the privacy agreement prompt, built as {@code new DialogHandler(kind, owner)}.
 * Kind 15: the agreement tick of {@link AcRegister2}, whose login button is focusable exactly
 * while the user has agreed. Agreeing ticks it; refusing clears it.
 */
public final class DialogHandler implements CancelableCallback {
    public final int kind;
    public final Object owner;

    public DialogHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        AcRegister2 activity = register();
        activity.loginButton.setFocusable(true);
        activity.loginButton.setBackgroundResource(R.drawable.setbtn01);
        activity.loginButton.setTintColor(R.color.theme_color_primary);
    }

    @Override
    public void onCancel() {
        AcRegister2 activity = register();
        activity.loginButton.setFocusable(false);
        activity.loginButton.setBackgroundResource(R.drawable.setbtn);
    }

    private AcRegister2 register() {
        if (kind != 15) {
            throw new IllegalStateException("DialogHandler kind " + kind + " is not defined");
        }
        return (AcRegister2) owner;
    }
}
