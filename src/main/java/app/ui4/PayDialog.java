/*
 * Bottom payment dialog at full screen width that shows a goods name and a price and offers two
 * payment rows. selectedMethod records the row in use, and refreshPaySelection redraws both icons
 * from it. The pay button goes to a ClickHandler together with the price string.
 */
package app.ui4;

import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.almanac.ClickHandler;
import app.base.BaseDialog;
import app.base.LoadingDialog;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintImageView;
import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AppUtils;

public final class PayDialog extends BaseDialog {
   public final TextView goodNameView;
   public final TextView priceView;
   public final TintImageView aliIcon;
   public final TintImageView weixinIcon;
   public int selectedMethod = 2;
   public int payMethod;
   public ResultListener callback;
   public LoadingDialog popup;

   public PayDialog(FragmentActivity activity, String goodName, String price) {
      super(activity);
      this.setLayout(R.layout.dialog_actionapp2_pay);
      this.setAnimStyle(R.style.BottomAnimStyle);
      this.setGravity(Gravity.BOTTOM);
      this.setWidth(AppUtils.getScreenWidth(activity));
      this.goodNameView = (TextView)this.findView(R.id.tvGoodName);
      this.priceView = (TextView)this.findView(R.id.tvPrice);
      this.aliIcon = (TintImageView)this.findView(R.id.imgAli);
      this.weixinIcon = (TintImageView)this.findView(R.id.imgWeixin);
      LinearLayout aliRow = (LinearLayout)this.findView(R.id.llAli);
      LinearLayout weixinRow = (LinearLayout)this.findView(R.id.llWeixin);
      TintButton payButton = (TintButton)this.findView(R.id.btnPay);
      TextView kefuView = (TextView)this.findView(R.id.tvKefu);
      ((ImageView)this.findView(R.id.imgClose)).setOnClickListener(new MoreMenuClickListener(this, 0));
      // Like the close image above, the service text and both payment rows share
      // MoreMenuClickListener, each with its own code: 1 here, 3 for the Ali row and 2 for the
      // Weixin row.
      kefuView.setOnClickListener(new MoreMenuClickListener(this, 1));
      aliRow.setOnClickListener(new MoreMenuClickListener(this, 3));
      weixinRow.setOnClickListener(new MoreMenuClickListener(this, 2));
      this.goodNameView.setText(goodName);
      // The price is shown after a yuan sign and a space, so "12.00" becomes "¥ 12.00";
      // ClickHandler gets the raw string.
      this.priceView.setText("¥ " + price);
      // Runs after both icon fields are assigned, since it sets their backgrounds.
      this.refreshPaySelection();
      this.findView(R.id.btnPay).setOnClickListener(new ClickHandler(22, this, price));
   }

   /**
    * With selectedMethod 1 the Ali icon gets setbtn and the Weixin icon setbtn01 with the jin
    * tint. Any other value swaps them, so the starting value 2 tints the Ali icon.
    */
   public final void refreshPaySelection() {
      if (this.selectedMethod == 1) {
         this.aliIcon.setBackgroundResource(R.drawable.setbtn);
         this.weixinIcon.setBackgroundResource(R.drawable.setbtn01);
         this.weixinIcon.setTintColor(R.color.jin);
      } else {
         this.aliIcon.setBackgroundResource(R.drawable.setbtn01);
         this.aliIcon.setTintColor(R.color.jin);
         this.weixinIcon.setBackgroundResource(R.drawable.setbtn);
      }

   }
}
