/*
 * Click handler for a FansListAdapter row. It opens AcUserCenter for the clicked user by passing
 * that user's id as the uid extra, and starts it from the fragment reached through the adapter's
 * owner.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Intent;
import android.view.View;

import com.galbetia.wnl.model.resp.RespLogin;

public final class UserCenterClickListener2 implements View.OnClickListener {
    public final RespLogin.LoginBean loginBean;
    public final FansListAdapter owner;

    public UserCenterClickListener2(FansListAdapter owner, RespLogin.LoginBean loginBean) {
        this.owner = owner;
        this.loginBean = loginBean;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("uid", this.loginBean.getId());
        intent.setClass(this.owner.owner.getActivity(), AcUserCenter.class);
        this.owner.owner.startActivity(intent);
    }
}
