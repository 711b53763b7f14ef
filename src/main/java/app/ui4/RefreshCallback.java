/*
 * Ends a VipPayDialog refresh. Loading is hidden on success or error, and on success with a live
 * activity it posts a LoginHolder(null) event on the default EventBus and dismisses the dialog.
 */
package app.ui4;

import callback.ResultCallback;
import error.ErrorInfo;
import event.LoginHolder;

public final class RefreshCallback implements ResultCallback {
   public final VipPayDialog target;


   @Override
   public void onError(ErrorInfo error) {
      this.target.hideLoading();
   }

   @Override
   public void onSuccess(Object messages) {
      this.target.hideLoading();
      if(this.target.isActivityAlive()) {
         org.greenrobot.eventbus.EventBus.getDefault().post(new LoginHolder(null));
         this.target.dismiss();
      }

   }

   public RefreshCallback(VipPayDialog target) {
      this.target = target;
   }

}
