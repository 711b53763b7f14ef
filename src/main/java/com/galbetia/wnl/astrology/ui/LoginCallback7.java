/*
 * Handles the login answer for AcLogin. With a successful, non-empty response, it saves the first
 * login entry's user id, auth, real name and sCode in AppSettings. It then posts three EventBus
 * events, shows a success toast, and schedules a step to run after 1000 ms. A failed or empty
 * response shows the server message, a null response shows a parse-error toast, and request errors
 * show the error text.
 */
package com.galbetia.wnl.astrology.ui;

import org.greenrobot.eventbus.EventBus;
import callback.ResultCallback;
import settings.AppSettings;
import event.LoginHolder;
import event.ValueHolder;
import app.ui2.TextFormatter;
import error.ErrorInfo;
import notice.UserInfoEvent;
import settings.AppSettings;
import storage.KeyValueStore;
import app.work.migration.ToastUtil;

import com.galbetia.wnl.model.resp.RespLogin;

/**
 * 登录回调
 */
public final class LoginCallback7 implements ResultCallback {

    public final AcLogin activity;

    public LoginCallback7(AcLogin activity) {
        super();
        this.activity = activity;
    }




    @Override
    public final void onSuccess(Object result) {
        AcLogin activity = this.activity;
        // A finishing activity drops the response before loading is hidden or anything is saved.
        if(activity.isFinishing()) {
                return;
        }
        activity.hideLoading();
        RespLogin login = (RespLogin) result;
        activity.loginResp = login;
        if (login != null) {
            if (login.isResult()) {
                if (activity.loginResp.getDataList() != null && activity.loginResp.getDataList().size() > 0) {
                    RespLogin.LoginBean bean = activity.loginBean = activity.loginResp.getDataList().get(0);
                    AppSettings prefs = AppSettings.instance;
                    prefs.setUserId(bean.getId());
                    prefs.setAuth(activity.loginBean.getAuth());
                    prefs.setRealName(activity.loginBean.getRealName());
                    String sCode = activity.loginBean.getsCode();
                    ((KeyValueStore) prefs.store).put(sCode, "sCode");
                    // The events are posted only after AppSettings is written. Subscribers such as
                    // FraEventList's LoginHolder handler read getUserId() when they reload, so
                    // they see the new user.
                    EventBus hub = EventBus.getDefault();
                    activity.loginBean.getHeadPath();
                    hub.post(new UserInfoEvent());
                    EventBus.getDefault().post(new LoginHolder(activity.loginBean));
                    EventBus.getDefault().post(new ValueHolder(activity.loginBean.getStar()));
                    ToastUtil.show("登录成功");
                    TextFormatter.postDelayed(activity, new androidx.activity.DelayedStep(14, this), 1000L);
                } else {
                    ToastUtil.show(activity.loginResp.getMsg());
                }
            } else {
                ToastUtil.show(activity.loginResp.getMsg());
            }
        } else {
            ToastUtil.show("数据解析错误");
        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        activity.hideLoading();
        ToastUtil.show(errorInfo.toString());
    }
}
