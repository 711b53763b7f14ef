package com.galbetia.wnl.astrology.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.base.LoadingDialog;
import app.ui4.DataCallback;
import app.work.migration.ToastUtil;

/**
 * Confirm dialog actions of the shell. Kind 3 ("go to the app store?"): OK opens this app's page
 * in the phone's app store, or tells the user when no store is installed.
 */
public final class DialogActionListener implements DataCallback {
    public final int kind;
    public final Object target;

    public DialogActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPaySelected(LoadingDialog dialog) {
    }

    @Override
    public void onSuccess(LoadingDialog dialog) {
        Activity activity = (Activity) target;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            ToastUtil.show("您的手机没有安装应用商店");
        }
    }
}
