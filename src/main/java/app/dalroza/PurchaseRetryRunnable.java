/*
 * Sends the same buyMagic request as PurchaseConfirmCallback, but has no dialog to close.
 * MagicDetailClickListener posts it with a one-second delay on the free path, and the item's id
 * and title are read only when it runs.
 */
package app.dalroza;

import com.galbetia.wnl.astrology.ui.MultiCallback2;
import com.galbetia.wnl.ui.zysm.dalroza.AcMagicDetail;

import app.api.WnlApi;

import settings.AppSettings;

public final class PurchaseRetryRunnable implements Runnable {
    public final AcMagicDetail detail;
    
    public PurchaseRetryRunnable(AcMagicDetail detail) {
        this.detail = detail;
    }
    
    @Override
    public final void run() {
        int userId = AppSettings.instance.getUserId();
        final AcMagicDetail target = detail;
        int id = target.lifu.getId();
        String title = target.lifu.getTitle();
        WnlApi.getInstance().buyMagic(userId, id, title, 
            new MultiCallback2(12, target));
    }
}
