/*
 * Handles a tap on a reward ad item. A user with a non-zero user id gets the donation page, with
 * the ad's remark as the amount. Anyone else is sent to the login screen.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppUtils;

import settings.AppSettings;

public final class AdItemClickListener3 implements View.OnClickListener {
    public final RewardViewHolder2 host;
    public final RespAd.AdMsg ad;

    public AdItemClickListener3(RewardViewHolder2 host, RespAd.AdMsg ad) {
        this.host = host;
        this.ad = ad;
    }

    @Override
    public final void onClick(View view) {
        if (AppSettings.instance.getUserId() != 0) {
            RespAd.AdMsg item = this.ad;
            String payment = item.getRemark();

            // The remark doubles as the amount. A non-numeric remark such as "abc" falls back to
            // "8.8", while "20" is passed on unchanged.
            if (!AppUtils.isNumeric(payment)) {
                payment = "8.8";
            }

            RewardWishFragment.openDonation(this.host.adapter.host, "随缘捐赠", payment);
            return;
        }

        this.host.adapter.host.openActivity(AcLogin.class);
    }
}
