/*
 * Builds a centered ziwei palace dialog sized to nine tenths of the screen width and half its
 * height. It stores the solar and lunar date strings and starts ZiweiLoadTask and ZiweiGongTask,
 * each given this dialog, before the constructor returns. The list and bean fields start null and
 * are not filled here.
 */
package app.ui4;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.ZiweiGongBean;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.base.BaseDialog;
import android.view.Gravity;

public final class ZiweiGongDialog extends BaseDialog implements View.OnClickListener {

   public final boolean autoDismiss;
   public ArrayList gongList;
   public final String lunarDate;
   public ZiweiGongBean ziweiBean;
   public ArrayList starList;
   public final String solarDate;
   public ZiweiGongBean.ZiweiGong selectedGong;
   public final TextView tv1;
   public final TextView tv2;


   public ZiweiGongDialog(BaseActivity activity, String solarDate, String lunarDate) {
      super(activity);
      this.autoDismiss = true;
      this.setContentLayout(R.layout.dialog_ziwei);
      this.setAnimationStyle(R.style.IOSAnimStyle);
      this.setGravity(Gravity.CENTER);
      this.solarDate = solarDate;
      this.lunarDate = lunarDate;
      DisplayMetrics dm = new DisplayMetrics();
      Display display = ((WindowManager)this.context.getSystemService("window")).getDefaultDisplay();
      display.getMetrics(dm);
      this.setWidth(dm.widthPixels * 9 / 10);
      // Integer division halves the height, e.g. 1920 px gives 960.
      this.setHeight(dm.heightPixels / 2);
      this.tv1 = (TextView)this.findView(R.id.tv_ziwei1);
      this.tv2 = (TextView)this.findView(R.id.tv_ziwei2);
      (new ZiweiLoadTask(this)).execute(new String[]{""});
      (new ZiweiGongTask(this)).execute(new String[]{""});
   }

   @Override
   public void onClick(View v) {

      // The only constructor sets autoDismiss true, so any click handled here dismisses the
      // dialog.
      if(autoDismiss) {
         this.dismiss();
      }

   }
}
