/*
 * Shows the user-agreement and privacy-policy consent prompt. The BaseActivity constructor builds
 * a centered, non-cancelable dialog at nine tenths of the screen width. It renders the HTML text
 * so its links go through the shared LinkTouchMethod, binds the yes and no views to
 * DialogButtonListener with indexes 0 and 1, and shows itself. The other constructor only stores
 * the type, and onClick then dismisses when the clicked view is the stored target.
 */
package app.ui4;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.LinkTouchMethod;
import com.galbetia.wnl.R;

import app.base.BaseActivity;
import app.base.BaseDialog;
import app.ui2.TextFormatter;
import android.view.Gravity;

public final class PrivacyDialog extends BaseDialog implements View.OnClickListener {
   /** Type 0: hears the yes/no answer (a CancelableCallback); types 1 and 2: the close view. */
   public Object target;
   public final int type;

   public PrivacyDialog(Activity activity, int type) {
      super(activity);
      this.type = type;
   }

   public PrivacyDialog(BaseActivity activity) {
      super(activity);
      this.type = 0;
      this.setWindowStyle(R.style.TransparentWindowBackground);
      this.setContentLayout(R.layout.dialog_privacyagreement2);
      this.setAnimationStyle(R.style.IOSAnimStyle);
      this.setGravity(Gravity.CENTER);
      // This variable holds the yes view, which gets listener index 0.
      TextView title = (TextView)this.findView(R.id.yes);
      TextView tv2 = (TextView)this.findView(R.id.no);
      TextView tv3 = (TextView)this.findView(R.id.content);
      tv3.setText(AppUtils.fromHtml("在您注册/登录本应用之前，请您仔细阅读<a href=http://h5.calendar.example:8182/m/user/agreement-wnl.html>《用户协议》</a>与<a href=http://h5.calendar.example:8182/m/user/privacy-wnl.html>《隐私政策》</a>。我们将严格按照您同意的各项条款使用您的各项信息，以便为您提供更好的服务。"));
      Activity mactivity = TextFormatter.activityOf(this);
      // One movement method instance is shared. Each dialog points it at its own activity
      // before using it.
      if(LinkTouchMethod.instance == null) {
         LinkTouchMethod stripUnderlineMovementMethod = new LinkTouchMethod();
         LinkTouchMethod.instance=stripUnderlineMovementMethod;
      }
      LinkTouchMethod.instance.activity=mactivity;
      tv3.setMovementMethod(LinkTouchMethod.instance);
      DisplayMetrics dm = new DisplayMetrics();
      Display display = ((WindowManager)this.context.getSystemService("window")).getDefaultDisplay();
      display.getMetrics(dm);
      this.setWidth(dm.widthPixels * 9 / 10);
      title.setOnClickListener(new DialogButtonListener(this, 0));
      tv2.setOnClickListener(new DialogButtonListener(this, 1));
      // With cancel off, back presses and outside taps do not close the dialog, so only an
      // explicit dismiss does; show() displays it before the constructor returns, so callers need
      // not show it.
      setCancelable(false);
      show();

   }

   private void handleClick(View o) {}

   // Dismisses when the close view matching this dialog type is clicked
   @Override
   public void onClick(View o) {
      switch (type) {
         case 0:
            // Type 0 ignores clicks here; its yes and no views use DialogButtonListener instead.
            break;
         case 1:
            // The test is by identity: only the very view stored in target dismisses the dialog.
            if (o == (TextView) target) {
               dismiss();
            }
            break;
         default:
            if (o == (ImageView) target) {
               dismiss();
            }
            return;
      }
   }
}
