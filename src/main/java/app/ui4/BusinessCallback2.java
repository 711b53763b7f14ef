/*
 * Receives the business-plan response for VipPayDialog2. It binds the first business in the list
 * when the result flag is set and the list is non-empty. A false flag, a null or empty list, a
 * thrown exception or an error all load the default plans instead.
 */
package app.ui4;

import callback.ResultCallback;
import com.galbetia.wnl.model.resp.RespBusiness;
import error.ErrorInfo;

public final class BusinessCallback2 implements ResultCallback {
   public final VipPayDialog2 host;

   @Override
   public final void onError(ErrorInfo error) {
      this.host.loadDefaultPlans();
   }

   @Override
   public final void onSuccess(Object object) {
      // Once the activity is gone nothing happens, not even the fallback to the default plans.
      if (host.isActivityAlive()) {
         try {
            RespBusiness business = (RespBusiness)object;
            if (business.isResult() && business.getDataList() != null && !business.getDataList().isEmpty()) {
               VipPayDialog2.bindBusiness(this.host, (RespBusiness.Business)business.getDataList().get(0));
               return;
            }
         } catch (Exception e) {
            // a bad response falls back to the default plans below
         }

         this.host.loadDefaultPlans();
      }
   }

   public BusinessCallback2(VipPayDialog2 host) {
      this.host = host;
   }
}
