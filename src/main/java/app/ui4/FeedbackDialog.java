/*
 * Holds the views and ids that DialogActionListener reads. The constructor sets none of these
 * public fields, so callers must fill inputField, senderId and targetId before a send.
 */
package app.ui4;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import app.base.ToastDialog;

public final class FeedbackDialog extends ToastDialog {
    public EditText inputField;
    public Button sendButton;
    public Button cancelButton;
    public int targetId;
    public int senderId;
    public FragmentActivity fragmentManager;

    public FeedbackDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
