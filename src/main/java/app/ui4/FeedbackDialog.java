package app.ui4;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.d0_2;

import app.base.ToastDialog;

public final class FeedbackDialog extends ToastDialog {
    public EditText inputField;
    public Button sendButton;
    public Button cancelButton;
    public int targetId;
    public int senderId;
    public d0_2 fragmentManager;

    public FeedbackDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
