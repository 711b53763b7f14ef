/*
 * Receives the result of saving a profile field on the AcModefyDetail screen and reports it to the
 * user. The constructor captures every candidate value. onSuccess picks the first non-empty one,
 * in the order nickname, email, phone, qq, signature, realName, to choose the toast, and stores
 * nickname or realName in AppSettings. It then posts a LoginHolder event and closes the screen. A
 * response whose result flag is false only shows the server message and keeps the screen open.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;

import callback.ResultCallback;
import com.galbetia.wnl.model.resp.BaseRespBean;
import error.ErrorInfo;
import event.LoginHolder;
import settings.AppSettings;
import app.work.migration.ToastUtil;

public final class ModifyDetailCallback implements ResultCallback {
    public final AcModefyDetail activity;
    public final String nickname;
    public final String email;
    public final String phone;
    public final String qq;
    public final String signature;
    public final String realName;

    public ModifyDetailCallback(AcModefyDetail acModefyDetail, String nickname, String email, String phone, String qq, String signature, String realName) {
        this.activity = acModefyDetail;
        this.nickname = nickname;
        this.email = email;
        this.phone = phone;
        this.qq = qq;
        this.signature = signature;
        this.realName = realName;
    }

    @Override // callback.ResultCallback
    public final void onSuccess(Object response) {
        AcModefyDetail acModefyDetails = this.activity;
        acModefyDetails.hideLoading();
        if (acModefyDetails == null) {
            return;
        }
        // Nothing past this point runs while the activity is finishing, so no toast or finish()
        // call reaches a closing screen.
        if (!acModefyDetails.isFinishing()) {
            // The response is kept on the activity as saveResponse before it is checked.
            acModefyDetails.saveResponse = (BaseRespBean) response;
            if (acModefyDetails.saveResponse != null) {
                if (acModefyDetails.saveResponse.isResult()) {
                    String str = this.nickname;
                    if (!TextUtils.isEmpty(str)) {
                        AppSettings.instance.setNickname(str);
                        ToastUtil.show("昵称更新成功");
                    } else if (!TextUtils.isEmpty(this.email)) {
                        ToastUtil.show("邮箱更新成功");
                    } else if (!TextUtils.isEmpty(this.phone)) {
                        ToastUtil.show("手机号更新成功");
                    } else if (!TextUtils.isEmpty(this.qq)) {
                        ToastUtil.show("QQ号更新成功");
                    } else if (!TextUtils.isEmpty(this.signature)) {
                        ToastUtil.show("个性签名更新成功");
                    } else {
                        String name = this.realName;
                        if (!TextUtils.isEmpty(name)) {
                            ToastUtil.show("真实姓名更新成功");
                            AppSettings.instance.setRealName(name);
                        }
                    }
                    // Posted after every successful save, whichever field changed;
                    // YzhsListFragment re-reads its list when it receives this event.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new LoginHolder(null));
                    ToastUtil.show(acModefyDetails.saveResponse.getMsg());
                    acModefyDetails.finish();
                    return;
                }
                ToastUtil.show(acModefyDetails.saveResponse.getMsg());
                return;
            }
            // A null response falls through to the parse-error toast.
            ToastUtil.show("数据解析错误");
        }
    }

    @Override // callback.ResultCallback
    public final void onError(ErrorInfo errorInfo) {
        ToastUtil.show(errorInfo.toString());
        this.activity.hideLoading();
    }
}
