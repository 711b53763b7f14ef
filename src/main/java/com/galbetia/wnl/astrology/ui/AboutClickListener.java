/*
 * Handles taps on the about screen's rows, choosing one of five behaviours by the action code
 * fixed at construction: a disclaimer dialog, clearing the cache directories, opening the privacy
 * page, opening the agreement page, or an update check. Each row gets its own instance of this one
 * class, holding only the host screen and its code.
 */
package com.galbetia.wnl.astrology.ui;

import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.api.WnlApi;
import app.ui4.AdInfoCallback;
import app.ui4.ContactDialog;
import app.work.migration.ToastUtil;
import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.UpdateUtil;

public final class AboutClickListener implements View.OnClickListener {
    // 0=disclaimerDialog, 1=clearCache, 2=userPrivacyPolicy, 3=userProtocol, default=update
    public final int action;
    /**
     * Host screen that supplies the context for the dialog, the cache directories, the web pages
     * and the cache-size bar refreshed after clearing.
     */
    public final AcAbout about;

    public AboutClickListener(AcAbout about, int action) {
        this.action = action;
        this.about = about;
    }

    @Override
    public final void onClick(View v) {
        final AcAbout about = this.about;
        switch (action) {
            case 0: {
                // The dialog's views are wired by hand here: the title, close and content views
                // are looked up and stored on the dialog, and the dialog itself receives clicks on
                // close and content.
                ContactDialog dialog = new ContactDialog(about, 1);
                dialog.setLayout(R.layout.dialog_alert);
                dialog.setAnimStyle(R.style.IOSAnimStyle);
                dialog.setGravity(Gravity.CENTER);
                TextView titleView = dialog.titleView = (TextView) dialog.findView(R.id.tv_title);
                (dialog.closeView = (TextView) dialog.findView(R.id.tv_close)).setOnClickListener(dialog);
                TextView contentView = (TextView) dialog.findView(R.id.content);
                dialog.contentView = contentView;
                contentView.setOnClickListener(dialog);
                // 弹窗宽度为屏幕宽度的 9/10
                DisplayMetrics metrics = new DisplayMetrics();
                ((WindowManager) dialog.context.getSystemService("window")).getDefaultDisplay().getMetrics(metrics);
                // Integer math on the screen width in pixels: a 1080-pixel-wide display gives 1080
                // * 9 / 10 = 972.
                dialog.setWidth(metrics.widthPixels * 9 / 10);
                titleView.setText("免责声明");
                contentView.setText(AppUtils.fromHtml("本应用部分信息来源于互联网，如果无意中侵犯了您的版权，请与我们联系，我们将在3个工作日内删除相关内容。<br>联系邮箱service@mail.example"));
                // The ad request is sent before show() and is handed the dialog, so its reply can
                // arrive while the dialog is already on screen.
                WnlApi.getInstance().getAdInfo("alert3", new AdInfoCallback(dialog));
                dialog.show();
                break;
            }
            case 1:
                AppUtils.deleteFile(about.getCacheDir());
                // External cache is deleted only when external storage reports the mounted state;
                // otherwise only the internal cache is cleared.
                if (Environment.getExternalStorageState().equals("mounted")) {
                    AppUtils.deleteFile(about.getExternalCacheDir());
                }
                // Size is measured again after deletion, so the bar shows what remains instead of
                // the earlier figure.
                about.clearBar.setRightText(AppUtils.getCacheSize(about));
                ToastUtil.showTip("清理成功");
                break;
            case 2:
                AdNavigator.openWebUrl(about, "http://h5.calendar.example:8182/m/user/privacy.html", "");
                break;
            case 3:
                AdNavigator.openWebUrl(about, "http://h5.calendar.example:8182/m/user/agreement.html", "");
                break;
            default:
                // Any code other than 0 to 3 lands here and runs the update check.
                UpdateUtil.checkUpdate(about);
                break;
        }

    }
}
