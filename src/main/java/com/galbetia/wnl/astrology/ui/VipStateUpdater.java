/*
 * Sets the membership views of a LoginCallback's VipFragment from TimeAndVipUtil.isFreeActivation.
 * When it is true, the join button and text read as renewing, the icon is vp_vip_yes and the
 * status says the user has joined. When it is false, they read as joining, with vp_vip_no and an
 * offer of premium membership. The join button is made visible in both cases, and mode 0 and every
 * other mode run the same steps. Being a Runnable that writes views, it has to run on the UI
 * thread.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import com.galbetia.wnl.R;
import com.galbetia.almanac.util.TimeAndVipUtil;

// Runnable that updates the VIP membership views
public final class VipStateUpdater implements Runnable {
    public final int mode;
    public final LoginCallback callback;

    public VipStateUpdater(LoginCallback target, int mode) {
        this.mode = mode;
        this.callback = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                LoginCallback cb = callback;
                // The page and its views must already exist; a null page or view throws
                // NullPointerException.
                VipFragment pager = cb.page;
                if (TimeAndVipUtil.isFreeActivation()) {
                    pager.joinVipButton.setText("续费会员");
                    cb.page.joinVipText.setText("续费会员");
                    cb.page.joinVipButton.setVisibility(View.VISIBLE);
                    cb.page.vipIcon.setBackgroundResource(R.drawable.vp_vip_yes);
                    cb.page.vipStatusText.setText("您已加入会员大家庭");
                } else {
                    cb.page.joinVipButton.setText("加入会员");
                    cb.page.joinVipText.setText("加入会员");
                    cb.page.joinVipButton.setVisibility(View.VISIBLE);
                    cb.page.vipIcon.setBackgroundResource(R.drawable.vp_vip_no);
                    cb.page.vipStatusText.setText("开通高级会员，享受更多功能");
                }
                return;
            // Every mode other than 0 lands here and does exactly what case 0 does.
            default:
                if (TimeAndVipUtil.isFreeActivation()) {
                    VipFragment pg = callback.page;
                    pg.joinVipButton.setText("续费会员");
                    callback.page.joinVipText.setText("续费会员");
                    callback.page.joinVipButton.setVisibility(View.VISIBLE);
                    callback.page.vipIcon.setBackgroundResource(R.drawable.vp_vip_yes);
                    callback.page.vipStatusText.setText("您已加入会员大家庭");
                } else {
                    callback.page.joinVipButton.setText("加入会员");
                    callback.page.joinVipText.setText("加入会员");
                    callback.page.joinVipButton.setVisibility(View.VISIBLE);
                    callback.page.vipIcon.setBackgroundResource(R.drawable.vp_vip_no);
                    callback.page.vipStatusText.setText("开通高级会员，享受更多功能");
                }
        }
    }
}
