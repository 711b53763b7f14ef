/*
 * Handles a payment result for PayDialog by mode. Both modes lower payMethod by one, never below
 * zero, and close the popup if it is showing. On success they show a fixed toast and call the
 * dialog's callback; mode 0 treats code 0 as success and the other mode treats code 9000 as
 * success. Any other code shows the returned message as a toast.
 */
package app.ui4;

import app.callback.ValueCallback2;
import app.work.migration.ToastUtil;

public final class PayResultListener implements ValueCallback2 {
   public final int mode;
   public final PayDialog dialog;

   public PayResultListener(PayDialog dialog, int mode) {
      this.mode = mode;
      this.dialog = dialog;
   }

   @Override
   public final void onResult(int code, String message) {
      switch(this.mode) {
      case 0:
         PayDialog wx = this.dialog;
         if(wx.payMethod > 0) {
            --wx.payMethod;
         }

         if(wx.popup != null && wx.popup.isShowing()) {
            wx.popup.dismiss();
         }

         if(code == 0) {
            ToastUtil.show("\u652f\u4ed8\u6210\u529f");
            // callback is optional; a success with no callback only shows the toast.
            if(wx.callback != null) {
               wx.callback.onSuccess(wx.dialog);
            }

            return;
         }

         ToastUtil.show(message);
         return;
      default:
         PayDialog ali = this.dialog;
         if(ali.payMethod > 0) {
            --ali.payMethod;
         }

         if(ali.popup != null && ali.popup.isShowing()) {
            ali.popup.dismiss();
         }

         if(code == 9000) {
            ToastUtil.show("\u652f\u4ed8\u6210\u529f");
            if(ali.callback != null) {
               ali.callback.onSuccess(ali.dialog);
            }

            return;
         }

         ToastUtil.show(message);
      }
   }
}
