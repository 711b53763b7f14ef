/*
 * Routes a tap on an ad entry by membership state: active members go to the ad's target, others
 * get a member-only toast and the membership page.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.TimeAndVipUtil;
import app.work.migration.ToastUtil;

/**
 * 广告消息点击监听器。
 */
public final class AdMsgClickListener implements View.OnClickListener {
    public final AdListCallback2 parent;
    public final RespAd.AdMsg msg;

    /**
     * 广告消息选项监听器。
     */
    public AdMsgClickListener(AdListCallback2 parent, RespAd.AdMsg msg) {
        this.parent = parent;
        this.msg = msg;
    }

    @Override
    public void onClick(View v) {
        // Membership is checked at tap time, so a change applies to the next tap without
        // rebuilding the listener.
        boolean freeActivation = TimeAndVipUtil.isFreeActivation();
        AdListCallback2 adListCallback2 = parent;
        if (freeActivation) {
            // 已激活
            if (msg.getCode().equals("运程精批")) {
                AdNavigator.openNormalPage(adListCallback2.fragment.activity, "运程精批");
            } else {
                AdNavigator.openAdAction(adListCallback2.fragment.activity, msg);
            }
        } else {
            //未激活
            ToastUtil.show("此功能为会员专享");
            AdNavigator.openNormalPage(adListCallback2.fragment.activity, "我的会员");
        }
    }
}
