/*
 * Dialog button handler that opens a fixed web page with an ACTION_VIEW intent started from the
 * Welcome activity, then ends the whole process with System.exit(0).
 */
package com.galbetia.almanac.util;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.misc.CallbackWrapper;

import com.galbetia.wnl.astrology.ui.Welcome;

public final class OpenSiteAndExitListener implements DialogInterface.OnClickListener {
    public final CallbackWrapper welcomeHolder;

    public OpenSiteAndExitListener(CallbackWrapper callbackWrapper) {
        this.welcomeHolder = callbackWrapper;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The intent is started before System.exit(0), so the view request reaches the system
        // before the process stops; welcomeHolder.activity must be a Welcome.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.calendar.example/wnl.html"));
        ((Welcome) this.welcomeHolder.activity).startActivity(intent);
        System.exit(0);
    }
}
