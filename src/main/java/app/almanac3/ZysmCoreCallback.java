/*
 * Receives the user-info reply for ActivityZysmCore. On success or error it hides the loading
 * indicator and posts an AdLoadTask 300 ms later (mode 0 on success, 1 on error), but only while
 * the activity is non-null and not finishing. On success it also stores the response and its first
 * login bean on the activity, and sets the VIP flag to "0" when TimeAndVipUtil judges that bean
 * valid.
 */
package app.almanac3;

import com.galbetia.wnl.model.resp.RespLogin;
import com.galbetia.wnl.ui.zysm.ActivityZysmCore;
import com.galbetia.almanac.util.TimeAndVipUtil;

import settings.AppSettings;
import app.ui2.TextFormatter;
import callback.ResultCallback;
import error.ErrorInfo;

public final class ZysmCoreCallback implements ResultCallback {
    public final ActivityZysmCore activity;

    public ZysmCoreCallback(ActivityZysmCore activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        ActivityZysmCore activityZysmCore = activity;
        if (activityZysmCore != null && !activityZysmCore.isFinishing()) {
            activityZysmCore.hideLoading();

            activityZysmCore.loginResp = (RespLogin) obj;
            if (activityZysmCore.loginResp != null && activityZysmCore.loginResp.isResult()) {
                // get(0) expects a non-empty data list; an empty list throws outside the try
                // block.
                activityZysmCore.loginBean = (RespLogin.LoginBean) activityZysmCore.loginResp.getDataList().get(0);
                if (activityZysmCore.loginBean != null) {

                    try {
                        if (TimeAndVipUtil.isVipValid(activityZysmCore.loginBean)) {
                            AppSettings.instance.setVipFlag("0");
                        }
                    } catch (Exception e2) {
                        // 会员状态检查失败时忽略
                    }
                }
            }

            TextFormatter.postDelayed(activityZysmCore, new AdLoadTask(this, 0), 300L);
        }
    }

    @Override
    public final void onError(ErrorInfo me2) {
        if (activity != null && !activity.isFinishing()) {
            activity.hideLoading();
            TextFormatter.postDelayed(activity, new AdLoadTask(this, 1), 300L);
        }
    }
}
