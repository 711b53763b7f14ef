/*
 * Handles the user-info response for AcUserCenter. It stores the RespLogin on the activity, sets
 * up the tabs, and sets the title from the first entry's nickname, masking the nickname when it
 * equals the phone number. A null response, an unsuccessful result or an error shows a toast and
 * still sets up the tabs.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;

import com.galbetia.wnl.model.resp.RespLogin;

import callback.ResultCallback;
import error.ErrorInfo;
import app.work.migration.ToastUtil;

public final class UserCenterLoginCallback implements ResultCallback {
    public final AcUserCenter userCenter;

    public UserCenterLoginCallback(AcUserCenter userCenter) {
        this.userCenter = userCenter;
    }

    @Override
    public final void onSuccess(Object respLogin) {
        AcUserCenter activity = this.userCenter;
        // A null or finishing activity ignores the response.
        if (activity != null && !activity.isFinishing()) {
            activity.loginResp = (RespLogin) respLogin;
            if (activity.loginResp != null) {
                if(activity.loginResp.isResult()){
                    // Only the first entry of the data list is used, and a null entry skips both
                    // the tab setup and the title.
                    RespLogin.LoginBean loginBean = activity.loginResp.getDataList().get(0);
                    if(loginBean!=null){
                        AcUserCenter.setupTabs(activity);
                        String userName = loginBean.getNickName();
                        // An empty nickname leaves the title unchanged.
                        if(!TextUtils.isEmpty(userName)){
                            String phone = loginBean.getPhone();
                            if(!TextUtils.isEmpty(phone)&&userName.equals(phone)){
                                // Masks the middle four digits of each run of eleven digits, so
                                // 12345678901 becomes 123****8901. A nickname without such a run
                                // passes through unchanged.
                                activity.setTitle(""+loginBean.getNickName().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                            }else{
                             activity.setTitle(userName);
                            }
                        }
                    }
                }else{
                    AcUserCenter.setupTabs(activity);
                    ToastUtil.show(activity.loginResp.getMsg());
                }
            } else {
                AcUserCenter.setupTabs(activity);
                ToastUtil.show("数据解析错误");
            }

        }
    }

    @Override
    public final void onError(ErrorInfo e) {
        AcUserCenter activity = this.userCenter;
        // The error object's toString() is used as the toast text.
        String msg=e.toString();
        ToastUtil.show(msg);
        AcUserCenter.setupTabs(activity);
    }

}
