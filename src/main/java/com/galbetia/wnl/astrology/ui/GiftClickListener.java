/*
 * Handles clicks for RewardWishFragment by the id fixed at construction. Id 0 opens the pay dialog
 * with a donation title and one of the host's prices chosen at random; with three prices, the
 * index is 0, 1 or 2. Any other id closes the activity.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import java.util.Random;

public final class GiftClickListener implements View.OnClickListener {

    public final int id;
    public final RewardWishFragment host;

    public GiftClickListener(RewardWishFragment fra, int witch)
    {
        id = witch;
        host = fra;
    }

    @Override
    public final void onClick(View v) {
        switch (id) {
            case 0:
                Random random = new Random();
                RewardWishFragment outer = host;
                RewardWishFragment.showPayDialog(outer, "随喜捐赠", outer.prices[random.nextInt(outer.prices.length)]);
                break;
            default:
                host.activity.finish();
                break;
        }
    }

}
