/*
 * Static fragment that only inflates the integralabout layout; initView sets nothing up and clicks
 * lead to no action.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import app.base.BaseFragment;

import com.galbetia.wnl.R;

public class IntegralAboutFragment extends BaseFragment {

    @Override
    public final void initView() {}

    @Override
    public final int getLayoutId() {
        return R.layout.integralabout;
    }

    @Override
    public final void onClick(View view) {
        view.getId();
    }
}
