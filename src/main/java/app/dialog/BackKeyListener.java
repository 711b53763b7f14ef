/*
 * Key listener whose int kind, fixed at construction, decides what target is cast to and what a
 * key does. Kind 0 dismisses a ConfirmPickerDialog, 1 hands the event to the popup's own key
 * handling, 2 dismisses a fragment's popup, and any other kind calls onBackPressed. When it is
 * used as a dialog key listener, it swallows the back key whatever the kind.
 */
package app.dialog;

import android.view.KeyEvent;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;

import app.core.BackPressHandler;
import app.star.StarHomeFragment;

public final class BackKeyListener implements View.OnKeyListener, android.content.DialogInterface.OnKeyListener {
    /**
     * Selects how the target handles the key event.
     */
    public final int kind;

    public final Object target;

    /** Kind 3: for a dialog that the back key must not close (a loading dialog). */
    public BackKeyListener() {
        this(3, null);
    }

    /** Kind 3 swallows the back key, so the dialog stays until its work is done. */
    @Override
    public final boolean onKey(android.content.DialogInterface dialog, int code, KeyEvent e) {
        return code == KeyEvent.KEYCODE_BACK;
    }

    public BackKeyListener(int k, Object t) {
        super();
        kind = k;
        target = t;
    }

    @Override
    public final boolean onKey(View v, int code, KeyEvent e) {
        // The target must be of the type that the kind's cast expects, or the cast throws.
        switch (kind) {
            case 0:
                boolean f;

                // This acts on both the down and up events, but ConfirmPickerDialog.dismiss
                // returns early once the dialog is no longer showing.
                if (code == KeyEvent.KEYCODE_BACK) {
                    ((ConfirmPickerDialog) target).dismiss();
                    f = true;
                } else {
                    f = false;
                }

                return f;
            case 1:
                return ((BasePopupView) target).processKeyEvent(code, e);
            case 2:
                boolean sun;

                if (code == KeyEvent.KEYCODE_BACK) {
                    ((StarHomeFragment) target).popup.dismiss();
                    sun = true;
                } else {
                    sun = false;
                }

                return sun;
            default:
                boolean s5;

                // Only the key-up of back is handled, so one press calls onBackPressed once.
                if (code == KeyEvent.KEYCODE_BACK && e.getAction() == KeyEvent.ACTION_UP) {
                    ((BackPressHandler) target).onBackPressed();
                    s5 = true;
                } else {
                    s5 = false;
                }

                return s5;
        }


    }
}
