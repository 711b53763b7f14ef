/*
 * Builds the invite-code dialog: it loads the layout, sizes itself to nine tenths of the screen
 * width, and wires the close view, confirm button and service text to DialogClickListener with
 * indexes 0, 1 and 2. When a stored user id exists it requests that user's info, and
 * InviteCodeCallback later writes inviteCode, loginResult and loginBean and fills the input.
 */
package app.ui4;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespLogin;

import app.api.WnlApi;
import app.base.BaseDialog;
import app.base.LoadingDialog;
import settings.AppSettings;
import android.view.Gravity;

public final class AddCodeDialog extends BaseDialog implements View.OnClickListener {

   public final EditText codeInput;
   public final Button confirmButton;
   /**
    * Written by InviteCodeCallback when the response holds a non-empty code; null until then.
    */
   public String inviteCode;
   public LoadingDialog presenter;
   public final ImageView closeButton;
   public RespLogin loginResult;
   public RespLogin.LoginBean loginBean;
   public final TextView serviceText;
   public int pendingId;


   public AddCodeDialog(androidx.fragment.app.FragmentActivity activity) {
      super(activity);
      this.setContentLayout(R.layout.dialog_addcode);
      this.setAnimationStyle(R.style.IOSAnimStyle);
      this.setGravity(Gravity.CENTER);
      this.closeButton = (ImageView)this.findView(R.id.imgClose);
      this.codeInput = (EditText)this.findView(R.id.etCode);
      this.confirmButton = (Button)this.findView(R.id.btnOk);
      this.serviceText = (TextView)this.findView(R.id.tvKefu);
      DisplayMetrics dm = new DisplayMetrics();
      Display display = ((WindowManager)this.context.getSystemService("window")).getDefaultDisplay();
      display.getMetrics(dm);
      // Integer math gives 90% of the width, e.g. 1080 px becomes 972.
      this.setWidth(dm.widthPixels * 9 / 10);
      this.closeButton.setOnClickListener(new DialogClickListener(this, 0));
      this.confirmButton.setOnClickListener(new DialogClickListener(this, 1));
      this.codeInput.setFocusable(true);
      this.codeInput.setFocusableInTouchMode(true);
      int userId = AppSettings.instance.getUserId();
      // With a user id of 0 no request is made, so the input stays empty and editable.
      if(userId != 0) {
         WnlApi.getInstance().getUserInfo(userId, userId, new InviteCodeCallback(this));
      }

      // fromHtml turns the underline and font tags into styled text, so the contact part shows
      // underlined and colored; its click is handled by the index-2 listener on the whole view.
      CharSequence note = AppUtils.fromHtml("注：请输入朋友发你的邀请码，或者联系客服获取专属邀请码！<u><font color= #02A2FF>联系客服</font></u>");
      this.serviceText.setText(note);
      this.serviceText.setOnClickListener(new DialogClickListener(this, 2));
   }

   @Override
   public void onClick(View v) {

   }
}
