/*
 * Button handler for a dialog that opens a fixed web address in whatever activity handles
 * `ACTION_VIEW` for it. The `mode` chosen at construction selects a switch branch, but every
 * branch, the default included, builds the same `Intent` and starts it from the stored activity.
 * The dialog and the button index are not read.
 */
package com.galbetia.wnl.astrology.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class AlipayDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Activity activity;

    /**
     * `mode` is kept only to pick the switch branch; no branch reads it beyond that.
     */
    public AlipayDialogClickListener(Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any value of `mode`, including values outside 0 to 2, ends in the same view intent, so
        // the button always leaves the app for the browser or another viewer.
        switch (mode) {
            case 0: {
                Activity t = this.activity;
                Uri uri = Uri.parse("https://d.alipay.com");
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                t.startActivity(intent);
                break;
            }
            case 1: {
                Activity t = this.activity;
                Uri uri = Uri.parse("https://d.alipay.com");
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                t.startActivity(intent);
                break;
            }

            case 2: {
                Activity t = this.activity;
                Uri uri = Uri.parse("https://d.alipay.com");
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                t.startActivity(intent);
                break;
            }
            default: {
                Activity t = this.activity;
                Uri uri = Uri.parse("https://d.alipay.com");
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                t.startActivity(intent);
            }
        }
    }
}
