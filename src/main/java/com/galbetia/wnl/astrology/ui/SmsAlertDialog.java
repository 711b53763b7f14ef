/*
 * Shows a short text in a centred, themed dialog with yes and no buttons. The dialog is sized to
 * the screen width in portrait and closes on a touch outside it. Clicks on the text and on each
 * button go to listeners given an index, and the two button listeners are also given this dialog.
 */
package com.galbetia.wnl.astrology.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.galbetia.wnl.R;
import app.base.ToastDialog;

public final class SmsAlertDialog extends ToastDialog {
    public static final int DEFAULT_INDEX = 0;
    public final Button yesButton;
    public final Button noButton;
    public final AcSms sms;
    public final TextView contentView;

    public SmsAlertDialog(AcSms smsActivity, Activity context, String content) {
        super(context, R.style.BaseDialogTheme);
        this.sms = smsActivity;
        // Must run before setContentView, since a window feature cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sms_alert);
        this.yesButton = findViewById(R.id.yes);
        this.noButton = findViewById(R.id.no);
        this.contentView = findViewById(R.id.content);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        lp.gravity = Gravity.CENTER;
        lp.x = 0;
        lp.y = dm.heightPixels - lp.height;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.BaseDialogTheme);
        // In portrait the dialog spans the full screen width with wrap-content height.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            lp.width = dm.widthPixels;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        setCanceledOnTouchOutside(true);
        // Appending "" shows the text "null" for a null content instead of an empty view.
        this.contentView.setText(content + "");
        this.contentView.setOnClickListener(new UpdateClickListener(1));
        // The yes button gets index 0 and the no button index 1, and both listeners are passed
        // this dialog.
        this.yesButton.setOnClickListener(new LoginDialogClickListener(this, 0));
        this.noButton.setOnClickListener(new LoginDialogClickListener(this, 1));
    }
}
