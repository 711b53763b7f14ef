/*
 * Switches the points-shop screen's content when a tab is chosen. Each of the four positions sets
 * its own title, and the first three also start loading for their fragment, either by posting a
 * delayed task or by requesting user info. Unselect and reselect do nothing, so tapping the
 * current tab again triggers no reload.
 */
package com.galbetia.wnl.astrology.ui;

import com.google.android.material.tabs.TabLayout;

import app.api.WnlApi;
import app.base.BaseFragment;
import app.ui2.TextFormatter;
import settings.AppSettings;

public final class PointShopTabListener implements TabLayout.OnTabSelectedListener  {
    public final AcPointShop activity;

    public PointShopTabListener(AcPointShop acPointShop) {
        this.activity = acPointShop;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        AcPointShop activity2 = this.activity;
        if (position == 0) {
            activity2.setTitle("赚取积分");
            BaseFragment baseFragment = activity2.earnPresenter;
            // The earn tab's task runs after that fragment's own delayMillis.
            TextFormatter.postDelayed(baseFragment, new TaskRunnable(7, baseFragment), baseFragment.delayMillis);
        } else if (position == 1) {
            activity2.setTitle("积分商城");
            // Positions 1 and 2 reread the user id from AppSettings and store it on the activity
            // before using it.
            int uid = AppSettings.instance.getUserId();
            activity2.uid = uid;
            IntegralExFragment acPointShop = activity2.taskFragment;
            // The same id is passed as both arguments, and the reply goes to a LoginCallback5
            // bound to the task fragment.
            WnlApi.getInstance().getUserInfo(uid, uid, new LoginCallback5(acPointShop));
        } else if (position == 2) {
            activity2.setTitle("我的兑换");
            int uid = AppSettings.instance.getUserId();
            activity2.uid = uid;
            IntegralFragment acPointShop = activity2.shopFragment;
            // The exchange tab's work is posted with a fixed 300 ms delay.
            TextFormatter.postDelayed(acPointShop, new androidx.emoji2.text.ValueTask(uid, 3, acPointShop), 300L);
        } else if (position == 3) {
            // Position 3 only changes the title.
            activity2.setTitle("积分等级");
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
