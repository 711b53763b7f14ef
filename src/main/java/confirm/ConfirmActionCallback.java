package confirm;

import android.app.Activity;

import com.galbetia.almanac.util.AdNavigator;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.base.LoadingDialog;
import app.ui4.DataCallback;

/**
 * Confirm dialog of the customer-service page (kind 7): OK opens the WeCom customer-service chat
 * in WeChat, or its web page when WeChat is missing or too old. Cancel does nothing more.
 */
public final class ConfirmActionCallback implements DataCallback {
    /** Lowest WeChat SDK level that can open a customer-service chat. */
    public static final int MIN_SUPPORT_API = 671090490;
    public static final String KF_URL = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";

    public final int kind;
    public final Object target;

    public ConfirmActionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPaySelected(LoadingDialog dialog) {
    }

    @Override
    public void onSuccess(LoadingDialog dialog) {
        Activity activity = (Activity) target;
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        if (api.getWXAppSupportAPI() >= MIN_SUPPORT_API) {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = "YOUR_WECOM_CORP_ID";
            req.url = KF_URL;
            api.sendReq(req);
            return;
        }
        AdNavigator.openWebUrl(activity, KF_URL, "打开微信在线客服");
    }
}
