/*
 * Handles the result InputMethodManager reports for a keyboard request. When the keyboard ended up
 * hidden, it toggles the soft input once through the stored context. The context is cleared after
 * every result, so it must be set again before the next result can act.
 */
package app.ui.layout;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardHideReceiver extends ResultReceiver {
    public Context context;

    public KeyboardHideReceiver(Handler handler) {
        super(handler);
    }

    @Override
    public final void onReceiveResult(int resultCode, Bundle bundle) {
        super.onReceiveResult(resultCode, bundle);
        // Both codes mean the keyboard ended up hidden.
        if (resultCode == InputMethodManager.RESULT_UNCHANGED_HIDDEN || resultCode == InputMethodManager.RESULT_HIDDEN) {
            Context receiverContext = this.context;
            if (receiverContext != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) receiverContext.getSystemService("input_method");
                if (inputMethodManager != null) {
                    // Toggling while the keyboard is hidden shows it again.
                    inputMethodManager.toggleSoftInput(0, 0);
                }
            }
        }
        this.context = null;
    }
}
