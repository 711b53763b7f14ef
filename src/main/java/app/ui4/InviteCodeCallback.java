/*
 * Receives the user-info reply for AddCodeDialog and writes straight into its fields and views:
 * the response, the first login bean and, when present, its invite code. Errors are ignored, so
 * the dialog keeps its empty, editable input.
 */
package app.ui4;

import android.text.TextUtils;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespLogin;

import callback.ResultCallback;
import error.ErrorInfo;
import app.ui2.TextFormatter;
import compat.ColorCompat;

public final class InviteCodeCallback implements ResultCallback {
   public final AddCodeDialog dialog;


   @Override
   public void onError(ErrorInfo error) {}

   @Override
   public void onSuccess(Object messages) {
      // Nothing is touched once the dialog's activity is null or finishing.
      if(TextFormatter.activityOf(this.dialog) != null && !TextFormatter.activityOf(this.dialog).isFinishing()) {
         this.dialog.loginResult = (RespLogin)messages;
         if(this.dialog.loginResult != null && this.dialog.loginResult.isResult() && this.dialog.loginResult.getDataList() != null && this.dialog.loginResult.getDataList().size() > 0) {
            this.dialog.loginBean = (RespLogin.LoginBean)this.dialog.loginResult.getDataList().get(0);
            if(this.dialog.loginBean != null && !TextUtils.isEmpty(this.dialog.loginBean.getsCode())) {
            	this.dialog.inviteCode = this.dialog.loginBean.getsCode();
            	this.dialog.codeInput.setText(this.dialog.inviteCode);
            	// Clearing both focus flags locks the filled code so it cannot be edited; the
            	// confirm button then takes the main tab color.
            	this.dialog.codeInput.setFocusable(false);
            	this.dialog.codeInput.setFocusableInTouchMode(false);
            	this.dialog.confirmButton.setBackgroundColor(ColorCompat.getColor(this.dialog.context, R.color.tabcolor_main));
            }
         }
      }

   }

   public InviteCodeCallback(AddCodeDialog dialog) {
      this.dialog = dialog;
   }

}
