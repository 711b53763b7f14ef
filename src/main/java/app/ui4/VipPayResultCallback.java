/*
 * Handles the result of a VIP payment request for VipPayDialog2. The loading indicator is hidden
 * in both outcomes. On success, while the activity is alive, a LoginHolder event carrying null is
 * posted on the default EventBus and the dialog closes.
 */
package app.ui4;

import org.greenrobot.eventbus.EventBus;
import callback.ResultCallback;
import error.ErrorInfo;
import event.LoginHolder;

public final class VipPayResultCallback implements ResultCallback {
   public final VipPayDialog2 host;

   @Override
   public final void onError(ErrorInfo error) {
      this.host.hideLoading();
   }

   @Override
   public final void onSuccess(Object result) {
      this.host.hideLoading();
      if (this.host.isActivityAlive()) {
         EventBus.getDefault().post(new LoginHolder(null));
         this.host.close();
      }

   }

   public VipPayResultCallback(VipPayDialog2 host) {
      this.host = host;
   }
}
