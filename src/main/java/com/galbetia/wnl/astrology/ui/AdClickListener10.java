package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;
import android.view.View;

import app.work.migration.ToastUtil;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.wnl.model.resp.RespAd;

/**
 * Click on the discover tab's scrolling title ad (AdCallback3). As for the tab's grid, a remark
 * holding "vip" marks a members-only ad: other users get the members-only toast and the membership
 * page; every other click opens the ad.
 */
public final class AdClickListener10 implements View.OnClickListener {
    public final AdCallback3 owner;
    public final String remark;
    public final RespAd.AdMsg adMsg;

    public AdClickListener10(AdCallback3 owner, String remark, RespAd.AdMsg adMsg) {
        this.owner = owner;
        this.remark = remark;
        this.adMsg = adMsg;
    }

    @Override
    public final void onClick(View view) {
        FindTabFragment fragment = owner.host;
        if (!TextUtils.isEmpty(remark) && remark.contains("vip") && !TimeAndVipUtil.isVip()) {
            ToastUtil.show("会员专享");
            AdNavigator.openNormalPage(fragment.getActivity(), "我的会员");
            return;
        }
        AdNavigator.openAdAction(fragment.activity, adMsg);
    }
}
