/*
 * Handles the business-info response for VipPayDialog. While the dialog's activity is alive, a
 * successful result with at least one item binds the first item, and a failed or empty result or
 * any exception uses the default data. onError applies the default data without the alive check.
 */
package app.ui4;

import com.galbetia.wnl.model.resp.RespBusiness;

import callback.ResultCallback;
import error.ErrorInfo;

public final class BusinessCallback implements ResultCallback {

    public final VipPayDialog target;

    public BusinessCallback(VipPayDialog dialog) {
      this.target = dialog;
   }

    @Override
    public void onSuccess(Object r) {
      if(this.target.isActivityAlive()) {
         try {
            RespBusiness e = (RespBusiness)r;
            if(e.isResult() && e.getDataList() != null && !e.getDataList().isEmpty()) {
               VipPayDialog.bindBusiness(this.target, (RespBusiness.Business)e.getDataList().get(0));
            } else {
            	this.target.setDefaultData();
            }
         } catch (Exception ex) {
        	 this.target.setDefaultData();
         }

      }
   }

    @Override
    public void onError(ErrorInfo errorInfo) {
      this.target.setDefaultData();
   }
}
