/*
 * Opens the user center for a ranked user. The click builds an explicit intent for AcUserCenter
 * that carries the login id as the "uid" extra, and the adapter's owning fragment starts it.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Intent;
import android.view.View;

import com.galbetia.wnl.model.resp.RespLogin;

/**
 * 用户中心点击监听器。
 */
public final class UserCenterClickListener implements View.OnClickListener {
    public final RankListAdapter parent;
    public final RespLogin.LoginBean loginBean;

    public UserCenterClickListener(RankListAdapter parent, RespLogin.LoginBean loginBean) {
        this.parent = parent;
        this.loginBean = loginBean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("uid", loginBean.getId());

        // getActivity() supplies the context for the target class, while the fragment itself
        // starts the intent.
        intent.setClass(parent.owner.getActivity(), AcUserCenter.class);
        parent.owner.startActivity(intent);
    }
}
