package actionbar;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

/**
 * The parts of an alert dialog that its buttons and scroll indicators use: the three buttons and
 * the messages they send when clicked, the handler that dismisses the dialog, and the scrolling
 * content (a scroll view, {@link #primaryMenu}, or a list, {@link #secondaryMenu}) whose
 * indicators {@link #showPopup} keeps up to date.
 */
public class ToolbarHost {
    public Button firstButton;
    public Button secondButton;
    public Button thirdButton;
    public Message firstButtonMessage;
    public Message secondButtonMessage;
    public Message thirdButtonMessage;
    /** Receives message 1 (with {@link #dialog}) after a button click, to dismiss the dialog. */
    public Handler handler;
    public DialogInterface dialog;
    /** The scroll view of the message, or null. */
    public View primaryMenu;
    /** The list of items, or null. */
    public View secondaryMenu;

    /**
     * Shows upIndicator while content can scroll up and downIndicator while it can scroll down
     * (each is hidden otherwise; either may be null).
     */
    public static void showPopup(View content, View upIndicator, View downIndicator) {
        if (content == null) {
            return;
        }
        if (upIndicator != null) {
            upIndicator.setVisibility(content.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);
        }
        if (downIndicator != null) {
            downIndicator.setVisibility(content.canScrollVertically(1) ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
