/*
 * Shows the in-app update dialog for an AppVersion and keeps the activity, version, views and
 * dialog in static fields, which each call replaces. show inflates softupdate_progress and fills
 * the title with "V " plus the version name. It fills the instructions through
 * AppUtils.formatText, then shows an AlertDialog sized from the screen width, with a wrap-content
 * height and a transparent background. The cancel and OK buttons get UpdateClickListener 2 and 3.
 */
package com.galbetia.almanac.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.AppVersionBean;
import com.galbetia.wnl.astrology.ui.UpdateClickListener;

public abstract class UpdateDialog {

    public static View dialogView;
    public static Activity activity;
    public static TextView titleView;
    public static TextView instructionsView;
    public static Button cancelButton;
    public static Button okButton;
    public static ProgressBar progressBar;
    public static AppVersionBean.AppVersion version;
    public static AlertDialog dialog;
    public static LinearLayout buttonBar;
    /** The application context of the last show(); the installer is started from it. */
    public static Context context;

    
    public static void show(Activity activity, AppVersionBean.AppVersion version) {
        UpdateDialog.activity = activity;
        UpdateDialog.version  = version;
        Context ctx = activity.getApplicationContext();
        UpdateDialog.context = ctx;
        // The view is inflated with the application context, while the dialog itself is built on
        // the activity.
        dialogView  = View.inflate(ctx, R.layout.softupdate_progress, null);
        titleView   = dialogView.findViewById(R.id.tv_title_messsage);
        instructionsView = dialogView.findViewById(R.id.tv_updateInstructions);
        cancelButton = dialogView.findViewById(R.id.btn_cancle);
        okButton     = dialogView.findViewById(R.id.btn_ok);
        buttonBar    = dialogView.findViewById(R.id.ll_btns);
        progressBar  = dialogView.findViewById(R.id.update_progress);
        // TextUtils.isEmpty also covers a null name, which leaves the title blank.
        if (TextUtils.isEmpty(version.getVersionName())) {
            titleView.setText("");
        } else {
            titleView.setText("V " + version.getVersionName());
        }
        instructionsView.setText(AppUtils.formatText(version.getUpdateInstructions()));
        // The dialog is not cancelable, so back presses and outside taps do not dismiss it.
        dialog = new AlertDialog.Builder(activity).setView(dialogView).setCancelable(false).show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        int screenWidth = AppUtils.getScreenWidth(activity);
        // Four fifths of the screen width, e.g. 1080 px gives 864.
        lp.width = 4 * screenWidth / 5;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        UpdateDialog.dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        cancelButton.setOnClickListener(new UpdateClickListener(2));
        okButton.setOnClickListener(new UpdateClickListener(3));
    }
}
