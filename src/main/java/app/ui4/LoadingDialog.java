/*
 * Shows a non-cancelable, centered loading popup with a dimmed backdrop, an optional caption and
 * an image view driven by RotateTask. The constructor builds the window, installs a
 * PrefsTaskHandler as the dialog listener and posts RotateTask code 0 to the activity's UI thread.
 * hideLoading posts code 1 the same way. Shown and dismissed events both clear any animation
 * running on the image.
 */
package app.ui4;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbetia.wnl.R;

import app.base.BaseDialog;
import app.base.DialogCallback;

import app.base.DialogListener;
import compat.ColorCompat;
import app.core.PrefsTaskHandler;
import app.ui2.TextFormatter;

public final class LoadingDialog extends BaseDialog implements DialogListener, DialogCallback {
    public final ImageView loadingView;

    public LoadingDialog(Activity mActivity, String loadingStr) {
        super(mActivity);
        this.setStyle(R.style.TransparentWindowBackground);
        this.setLayout(R.layout.loading_dialog);
        // FLAG_DIM_BEHIND darkens the content behind the popup; it is applied only when a dialog
        // and its window exist.
        if (this.hasDialog()) {
            Window window = this.dialog.getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }

        this.setAnimations(android.R.style.Animation_Toast);
        this.setGravity(Gravity.CENTER);
        this.setCancelable(false);
        this.loadingView = (ImageView) this.findView(R.id.pgView);
        LinearLayout bgLayout = (LinearLayout) this.findView(R.id.ll_bg);
        TextView loadingText = (TextView) this.findView(R.id.tv_loading);
        // An empty or null caption hides the text view and clears it, so no earlier text shows.
        if (!TextUtils.isEmpty(loadingStr)) {
            loadingText.setVisibility(View.VISIBLE);
            loadingText.setText(loadingStr);
        } else {
            loadingText.setVisibility(View.GONE);
            loadingText.setText("");
        }

        loadingText.setTextColor(ColorCompat.getColor(this.context, R.color.txthintcolor));
        // -1 is the ARGB value 0xFFFFFFFF, which is opaque white.
        bgLayout.setBackgroundColor(-1);
        this.dialogListener = new PrefsTaskHandler(15, this);
        if (this.hasDialog()) {
            this.dialog.setDialogListener(this.dialogListener);
        }

        this.loadingView.clearAnimation();
        TextFormatter.getActivity(this).runOnUiThread(new RotateTask(this, 0));
    }

    @Override
    public final void onShown(app.base.LoadingDialog dialog) {
        this.loadingView.clearAnimation();
    }

    @Override
    public final void onDismissed(app.base.LoadingDialog dialog) {
        this.loadingView.clearAnimation();
    }

    /**
     * Stops the current animation at once, then hands code 1 to RotateTask on the UI thread.
     */
    public final void hideLoading() {
        loadingView.clearAnimation();
        TextFormatter.getActivity(this).runOnUiThread(new RotateTask(this, 1));
    }
}
