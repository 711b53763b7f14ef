/*
 * Handles a RewardFragment click. For mode 0 it records a GoodComment entry in the shared
 * key-value store and opens the app rating page. For any other mode it opens the feedback page
 * through AdNavigator.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import settings.AppSettings;
import storage.KeyValueStore;

public final class FeedbackClickListener implements View.OnClickListener {
    // 0 = 好评 (good comment), any other value = 建议反馈 (feedback)
    public final int mode;
    public final RewardFragment owner;

    public FeedbackClickListener(RewardFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (mode == 0) {
            ((KeyValueStore) AppSettings.instance.storage).save("0", "GoodComment");
            AppUtils.openAppRating(owner.activity);
        } else {
            AdNavigator.openNormalPage(owner.activity, "建议反馈");
        }
    }
}
