/*
 * Builds a centered confirmation dialog from the dialog_normal layout that shows HTML-rendered
 * content and an optional remark, then reports which button was pressed. The constructor wires
 * both buttons to this object and sizes the window to nine tenths of the screen width. It shows
 * the remark row only when remark is non-empty. A press on either button dismisses the dialog
 * first. If a DataCallback has been assigned to listener, the press then forwards the underlying
 * dialog to it: onPaySelected for cancel, onSuccess for confirm.
 */
package app.ui4;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AppUtils;

import net.csdn.roundview.RoundTextView;

import app.base.BaseDialog;

public final class ConfirmDialog extends BaseDialog implements View.OnClickListener {
    public final RoundTextView cancelButton;
    public final TintTextView sureButton;
    public final TextView contentView;
    public final RelativeLayout remarkLayout;
    public final TextView remarkView;
    /**
     * Optional and set after construction; while it is null, a button press only dismisses the
     * dialog.
     */
    public DataCallback listener;

    public ConfirmDialog(Activity mActivity, String content, String remark) {
        super(mActivity);
        this.setLayout(R.layout.dialog_normal);
        this.setAnimations(R.style.IOSAnimStyle);
        this.setGravity(Gravity.CENTER);
        TintLinearLayout titleLayout = (TintLinearLayout) this.findView(R.id.llTitle);
        TextView titleView = (TextView) this.findView(R.id.tvTitle);
        contentView = (TextView) this.findView(R.id.content);
        remarkLayout = (RelativeLayout) this.findView(R.id.rlRemark);
        remarkView = (TextView) this.findView(R.id.remark);
        LinearLayout bottomBar = (LinearLayout) this.findView(R.id.bottom_bar);
        cancelButton = (RoundTextView) this.findView(R.id.cancel);
        sureButton = (TintTextView) this.findView(R.id.sure);

        this.cancelButton.setOnClickListener(this);
        this.sureButton.setOnClickListener(this);
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(metrics);
        // Integer arithmetic multiplies before dividing, so a 1080-pixel-wide screen yields 1080 *
        // 9 / 10 = 972 pixels.
        this.setWidth(metrics.widthPixels * 9 / 10);
        // An empty or null content leaves the layout's own text in place.
        if (!TextUtils.isEmpty(content)) {
            this.contentView.setText(AppUtils.fromHtml(content));
        }

        if (!TextUtils.isEmpty(remark)) {
            this.remarkLayout.setVisibility(View.VISIBLE);
            this.remarkView.setVisibility(View.VISIBLE);
            this.remarkView.setText(remark);
            this.remarkView.setOnClickListener(new ClickAction(1, this, remark));
        } else {
            // Both the row and its text are hidden, so an empty remark takes no space.
            this.remarkLayout.setVisibility(View.GONE);
            this.remarkView.setVisibility(View.GONE);
        }

    }

    @Override
    public final void onClick(View view) {
        if (view == this.cancelButton) {
            this.dismiss();
            DataCallback callback = this.listener;
            if (callback != null) {
                callback.onPaySelected(this.dialog);
            }
        } else if (view == this.sureButton) {
            this.dismiss();
            DataCallback callback = this.listener;
            if (callback != null) {
                callback.onSuccess(this.dialog);
            }
        }

    }
}
