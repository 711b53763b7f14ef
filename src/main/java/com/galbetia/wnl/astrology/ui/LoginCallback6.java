/*
 * Handles the login response for AcLogin. It stores the response and its first user bean on the
 * activity and saves the id, auth, real name and sCode into AppSettings. Then it posts events and,
 * after 1000 ms, runs a delayed step. If the server's head path is not a usable png or jpg and a
 * local avatar file exists, it uploads that file with a ModifyHeadCallback instead of posting
 * AppConfigModule. In every successful branch the user's star value is posted as a ValueHolder.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;

import app.api.WnlApi;
import org.greenrobot.eventbus.EventBus;
import callback.ResultCallback;
import com.galbetia.wnl.model.resp.RespLogin;
import config.AppConfig;
import error.ErrorInfo;
import event.LoginHolder;
import event.ValueHolder;
import app.ui2.TextFormatter;
import app.misc.TaggedDispatcher;
import app.AppConfigModule;
import settings.AppSettings;
import app.work.migration.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.ConcurrentHashMap;

public final class LoginCallback6 implements ResultCallback {
    public final AcLogin activity;

    public LoginCallback6(AcLogin acLogin) {
        this.activity = acLogin;
    }

    @Override
    public final void onSuccess(Object data) {
        AcLogin acLogin = this.activity;
        // When the activity is finishing, nothing runs, not even hideLoading.
        if (!acLogin.isFinishing()) {
            acLogin.hideLoading();
            RespLogin response = (RespLogin) data;
            acLogin.loginResp = response;
            if (null != this.activity.loginResp) {
                if (this.activity.loginResp.isResult()) {
                    // A successful result must carry at least one bean, or get(0) throws.
                    acLogin.loginBean = acLogin.loginResp.getDataList().get(0);
                    ToastUtil.show("登录成功");
                    AppSettings appSettings = AppConfig.settings;
                    appSettings.setLoginId(this.activity.loginBean.getId());
                    appSettings.setAuth(this.activity.loginBean.getAuth());
                    appSettings.setRealName(this.activity.loginBean.getRealName());
                    appSettings.preferences.putPreference(this.activity.loginBean.getsCode(), "sCode");
                    String headPath = this.activity.loginBean.getHeadPath();
                    // Only the last three characters are compared, case-sensitively. For example,
                    // a path ending ".png" passes, while ".PNG" or any path containing
                    // "defultHead" counts as unusable.
                    if (!TextUtils.isEmpty(headPath) && headPath.length() > 4) {
                        String substring = headPath.substring(headPath.length() - 3, headPath.length());
                        if ((substring.equals("png") || substring.equals("jpg")) && !headPath.contains("defultHead")) {
                            EventBus.getDefault().post(new AppConfigModule());
                            EventBus.getDefault().post(new LoginHolder(this.activity.loginBean));
                        } else if (acLogin.avatarFile != null) {
                            // no usable avatar on the server yet: upload the local head image
                            EventBus.getDefault().post(new LoginHolder(this.activity.loginBean));
                            File headFile = acLogin.avatarFile;
                            int loginId = appSettings.getLoginId();
                            // The login id is sent as a decimal string under "id", and the avatar
                            // file goes under "file1".
                            TaggedDispatcher params = new TaggedDispatcher(12);
                            try {
                                if (false) {
                                    throw (FileNotFoundException) null;
                                }
                                String id = "" + loginId;
                                if (id != null) {
                                    ((ConcurrentHashMap) params.params).put("id", id);
                                }
                                ((ConcurrentHashMap) params.fileParams).put("file1", headFile);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                            // The upload result is handled by ModifyHeadCallback, which is bound
                            // to the same activity.
                            WnlApi.getInstance().uploadFiles(params, new ModifyHeadCallback(acLogin));
                        } else {
                            EventBus.getDefault().post(new AppConfigModule());
                            EventBus.getDefault().post(new LoginHolder(this.activity.loginBean));
                        }
                    } else {
                        EventBus.getDefault().post(new AppConfigModule());
                        EventBus.getDefault().post(new LoginHolder(this.activity.loginBean));
                    }
                    EventBus.getDefault().post(new ValueHolder(this.activity.loginBean.getStar()));
                    // After 1000 ms, a DelayedStep built with code 13 and this callback is run.
                    TextFormatter.postDelayed(acLogin, new androidx.activity.DelayedStep(13, this), 1000);
                } else {
                    // A failed login shows the server's message and saves nothing.
                    ToastUtil.show(this.activity.loginResp.getMsg());
                }
            } else {
                ToastUtil.show("数据解析错误");
            }
        }
    }

    @Override
    public final void onError(ErrorInfo error) {
        // Errors hide the loading indicator and show the error text, with no finishing check.
        activity.hideLoading();
        ToastUtil.show(error.toString());
    }
}
