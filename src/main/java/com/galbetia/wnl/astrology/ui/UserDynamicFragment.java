/*
 * Fragment that inflates the userdynamic layout. Its initView is empty, and onClick and onResume
 * only read the view id and the current user id.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import app.base.BaseFragment;

import com.galbetia.wnl.R;

import settings.AppSettings;

public class UserDynamicFragment extends BaseFragment {
    @Override
    public final void initView() {
    }

    @Override
    public final void onClick(View v) {
        v.getId();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.userdynamic;
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppSettings.instance.getUserId();
    }
}
