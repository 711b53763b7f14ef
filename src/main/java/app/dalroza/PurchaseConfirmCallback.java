/*
 * Runs once the pay dialog reports success. It closes the loading dialog, then sends buyMagic for
 * the screen's current item with the stored user id. A MultiCallback2 tagged 12 on the screen
 * handles the reply.
 */
package app.dalroza;

import com.galbetia.wnl.astrology.ui.MultiCallback2;
import com.galbetia.wnl.ui.zysm.dalroza.AcMagicDetail;

import app.api.WnlApi;
import app.base.LoadingDialog;
import app.ui4.ResultListener;

import settings.AppSettings;

public final class PurchaseConfirmCallback implements ResultListener {
    public final AcMagicDetail detail;
    
    public PurchaseConfirmCallback(AcMagicDetail detail) {
        this.detail = detail;
    }
    
    @Override
    public final void onSuccess(LoadingDialog dialog) {
        dialog.dismiss();
        int userId = AppSettings.instance.getUserId();
        final AcMagicDetail target = detail;
        int id = target.lifu.getId();
        String title = target.lifu.getTitle();
        WnlApi.getInstance().buyMagic(userId, id, title, 
            new MultiCallback2(12, target));
    }
}
