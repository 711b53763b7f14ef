/*
 * Registers the app with the WeChat open SDK each time this receiver gets a broadcast, building a
 * fresh API object for every call.
 */
package com.galbetia.wnl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        WXAPIFactory.createWXAPI(context, null, false).registerApp("YOUR_WECHAT_APP_ID");
    }
}
