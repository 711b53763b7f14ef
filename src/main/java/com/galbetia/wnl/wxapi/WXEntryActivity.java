/*
 * Receives WeChat Open SDK callbacks for login and share. Each creation or new intent goes to
 * IWXAPI.handleIntent, which calls back onResp; onResp branches first on the error code and then
 * on the request type. Share results and failed logins are posted on the default EventBus as
 * FlagTextHolder or TripleTextHolder messages before the activity finishes, while a successful
 * login sends the returned code to the OAuth access-token endpoint through HttpClient.
 */
package com.galbetia.wnl.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.api.WnlApi;

import net.jalvovia.HttpClient;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.galbetia.wnl.model.WeixinToken;
import com.galbetia.wnl.astrology.ui.MultiCallback2;

import app.net.RequestBuilder;

import app.misc.ActionDispatcher;
import app.misc.CallbackWrapper;

import org.greenrobot.eventbus.EventBus;

import event.FlagTextHolder;
import event.TripleTextHolder;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public static final int defaultCode = 0;
    public IWXAPI api;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // api must exist before handleIntent runs; onNewIntent relies on it having been created
        // here.
        api = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID",false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent before it goes to the SDK.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests coming from WeChat are ignored; only responses are handled.
     */
    @Override
    public final void onReq(BaseReq baseReq) {
    }

    @Override
    public final void onResp(BaseResp resp) {
        switch (resp.errCode) {
        case BaseResp.ErrCode.ERR_OK:

            switch (resp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                try {
                    String appId = "YOUR_WECHAT_APP_ID";
                    String secret = "YOUR_WECHAT_APP_SECRET";

                    // The authorization code from the SendAuth response is sent with grant_type
                    // authorization_code; WeixinToken.class and a MultiCallback2 holding this
                    // activity go to the ActionDispatcher that receives the reply.
                    String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + appId + "&secret=" + secret + "&code=" + ((SendAuth.Resp)resp).code + "&grant_type=authorization_code";

                    WnlApi.getInstance();
                    MultiCallback2 callbackTask = new MultiCallback2(14,this);
                    // This is the only branch that does not call finish; the activity closes here
                    // only if building or enqueuing the request throws.
                    HttpClient.getInstance().enqueue(RequestBuilder.create(null, url), new CallbackWrapper(new ActionDispatcher(callbackTask, WeixinToken.class, 11, false)));
                } catch (Exception e) {
                    finish();
                    return;
                }
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                // A successful share posts true with a message; each failed share below posts
                // false with a message naming the outcome.
                EventBus.getDefault().post(new FlagTextHolder(true,"发送成功"));
                finish();
                break;
            default:
                finish();
                break;
        }


        break;
        // Cancel, denial, unsupported and the default all share one shape: a login result posts a
        // TripleTextHolder whose last field holds the message, a share result posts a
        // FlagTextHolder, and other request types only finish.
        case BaseResp.ErrCode.ERR_USER_CANCEL:
            switch (resp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                EventBus.getDefault().post(new TripleTextHolder("","","","","登录取消，请重试"));
                finish();
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                EventBus.getDefault().post(new FlagTextHolder(false,"发送取消"));
                finish();
                break;
            default:
                finish();
                break;
        }
        break;
        case BaseResp.ErrCode.ERR_AUTH_DENIED:
            switch (resp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                EventBus.getDefault().post(new TripleTextHolder("","","","","登录被拒绝，请重试"));
                finish();
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                EventBus.getDefault().post(new FlagTextHolder(false,"发送被拒绝"));
                finish();
                break;
            default:
                finish();
                break;
        }
        break;
        case BaseResp.ErrCode.ERR_UNSUPPORT:
            switch (resp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                EventBus.getDefault().post(new TripleTextHolder("","","","","登录不支持，请选择其他登录方式"));
                finish();
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                EventBus.getDefault().post(new FlagTextHolder(false,"不支持错误"));
                finish();
                break;
            default:
                finish();
                break;
        }
        break;
        // Any code not matched above, such as ERR_COMM or ERR_SENT_FAILED, lands here.
        default:
            switch (resp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                EventBus.getDefault().post(new TripleTextHolder("","","","","登录返回，请重试"));
                finish();
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                EventBus.getDefault().post(new FlagTextHolder(false,"发送返回"));
                finish();
                break;
            default:
                finish();
                break;
        }
        break;
    }
    }

}
