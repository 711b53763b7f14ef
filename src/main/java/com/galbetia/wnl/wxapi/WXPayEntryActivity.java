/*
 * Receives WeChat payment results, forwards them to the handler stored in the TaskHolder singleton
 * and always finishes.
 */
package com.galbetia.wnl.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.galbetia.wnl.astrology.ui.MultiActionHandler;

import app.misc.TaskHolder;

import app.callback.ValueCallback2;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI api;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public final void onReq(BaseReq baseReq) { }

    @Override
    public final void onResp(BaseResp resp) {
        // The pending handler lives in TaskHolder.sInstance.owner; if it is null the response is
        // dropped and the activity just finishes.
        TaskHolder taskHolder = TaskHolder.sInstance;
        int errCode = resp.errCode;
        MultiActionHandler multiActionHandler = (MultiActionHandler)taskHolder.owner;
        if (multiActionHandler != null) {
            ValueCallback2 callback = (ValueCallback2) multiActionHandler.target;
            // ERR_OK reports 0 with a success message and a user cancel reports 4 to the handler's
            // ValueCallback2 target; ERR_COMM goes to showPayError(3); any other code triggers no
            // call.
            switch (errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    callback.onResult(0, "微信支付成功");
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    multiActionHandler.showPayError(3);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    callback.onResult(4, "支付取消");
                    break;
            }
            // Clearing owner after one response keeps a later result from reaching the same
            // handler again.
            taskHolder.owner = null;
        }
		finish();
    }
}
