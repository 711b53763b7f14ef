/*
 * Handles the user-info answer for ShareFragment. When the host is alive and the response holds at
 * least one login entry, it shows the user's code as text. It then swaps two HomeNormalFragment
 * pages into the host: one built from the code and one from the sCode. A null response shows a
 * parse-error toast. An unsuccessful or empty response, or any request error, changes nothing.
 */
package com.galbetia.wnl.astrology.ui;

import app.ads.HomeNormalFragment;
import callback.ResultCallback;
import error.ErrorInfo;
import app.work.migration.ToastUtil;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespLogin;

public final class MyCodeCallback implements ResultCallback {

    public final ShareFragment host;

    public MyCodeCallback(ShareFragment fra) {
        super();
        host = fra;
    }

    @Override
    public final void onSuccess(Object result) {
        if(host.activity == null || host.activity.isFinishing()) {
            return;
        }
        host.respLogin = (RespLogin) result;
        if(host.respLogin != null) {
            if(host.respLogin.isResult()
                    && host.respLogin.getDataList() != null
                    && host.respLogin.getDataList().size() > 0) {
                host.loginBean = host.respLogin.getDataList().get(0);
                if(host.loginBean != null) {
                    // Concatenating with "" turns the code into text whatever its type.
                    host.myCodeView.setText(host.loginBean.getMyCode() + "");
                    androidx.fragment.app.FragmentManager manager = host.childOrParentFragmentManager();
                    androidx.fragment.app.FragmentTransaction trans = manager.beginTransaction();
                    trans.replace(R.id.adFragmentMyCode, HomeNormalFragment.newInstanceWithUrl(host.loginBean.getMyCode()));
                    trans.replace(R.id.adFragmentSCode, HomeNormalFragment.newInstanceWithUrl(host.loginBean.getsCode()));
                    // Both replacements go into one back-stack entry. commitAllowingStateLoss
                    // still commits after the host's state is saved, where commit would throw.
                    trans.addToBackStack(null);
                    trans.commitAllowingStateLoss();
                }
            }
        }else{
            ToastUtil.show("数据解析错误");
        }

    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
    }
}
