package app.ui4;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.base.BaseDialog;
import app.work.migration.ToastUtil;

/**
 * A simple notice dialog with a title, a text and a close button. The caller sets the layout and
 * fills the three views; the dialog listens to clicks on them: the close text dismisses it, and
 * a tap on the text copies it (contact details) to the clipboard.
 */
public class AlertDg extends BaseDialog implements View.OnClickListener {
    /** What the dialog is used for (2: the platform certification notice). */
    public final int kind;
    public TextView titleView;
    public TextView closeView;
    public TextView contentView;

    public AlertDg(Activity activity, int kind) {
        super(activity);
        this.kind = kind;
    }

    public void showDialog() {
        show();
    }

    @Override
    public void onClick(View v) {
        if (v == closeView) {
            dismiss();
        } else if (v == contentView && contentView != null) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText("text", contentView.getText().toString()));
                ToastUtil.show("已复制到剪贴板");
            }
        }
    }
}
