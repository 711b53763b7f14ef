/*
 * Editor-action listener that consumes only Enter key events. Every branch, whatever the action,
 * returns true exactly when a KeyEvent is present with KEYCODE_ENTER. Editor actions sent without
 * a KeyEvent, where event is null, return false and fall through to default handling.
 */
package app.almanac3;

import android.view.KeyEvent;
import android.widget.TextView;

public final class NameEditorActionListener implements TextView.OnEditorActionListener {
    public final int action;

    public NameEditorActionListener(int action) {
        this.action = action;
    }


    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (action) {
            case 0:
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            case 1:
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            case 2:
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            case 3:
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            default:
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
        }
    }
}
