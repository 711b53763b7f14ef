/*
 * Bottom sheet for exchanging points for a goods item. The constructor sets the layout, the
 * animation and a full-screen width, then adapts the name and phone inputs to the kind of goods
 * named in the title. The confirm button goes to ConvertClickListener and cancel goes to
 * CloseClickListener, both bound to this dialog. The title checks run in order, so a title
 * containing both 话费 and 支付宝 is treated as a phone top-up.
 */
package app.ui4;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.base.BaseDialog;
import app.base.LoadingDialog;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespGoods;
import com.galbetia.almanac.util.AppUtils;
import android.view.Gravity;

public final class IntegralExchangeDialog extends BaseDialog {
   public final EditText nameInput;
   public final EditText phoneInput;
   public LoadingDialog callback;
   public int amount;
   public final RespGoods.Goods goods;
   public String phone;
   public final int maxLength;
   public final int goodsIndex;

   public IntegralExchangeDialog(FragmentActivity activity, int goodsIndex, RespGoods.Goods goods, String phone) {
      super(activity);
      this.setContentLayout(R.layout.dialog_integralexchange);
      this.setAnimationStyle(R.style.BottomAnimStyle);
      this.setGravity(Gravity.BOTTOM);
      this.goodsIndex = goodsIndex;
      this.goods = goods;
      this.phone = phone;
      // maxLength is fixed at 4 whatever arguments are passed.
      this.maxLength = 4;
      int screenWidth = AppUtils.getScreenWidth(activity);
      this.setWidth(screenWidth);
      TextView content = (TextView)this.findView(R.id.tv_content);
      TextView remark = (TextView)this.findView(R.id.tv_remark);
      EditText et_name = (EditText)this.findView(R.id.et_name);
      this.nameInput = et_name;
      EditText et_phone = (EditText)this.findView(R.id.et_phone);
      this.phoneInput = et_phone;
      View sure = (Button)this.findView(R.id.sure);
      View cancel = (Button)this.findView(R.id.cancel);
      // Phone top-up: the name is not needed, and the phone field is prefilled with the given
      // number.
      if (this.goods.getTitle().contains("话费")) {
         this.nameInput.setVisibility(View.GONE);
         this.phoneInput.setText(this.phone);
         this.phoneInput.setHint("请输入需要充值话费的手机号码");
      } else if (this.goods.getTitle().contains("支付宝")) {
         this.nameInput.setVisibility(View.VISIBLE);
         this.nameInput.setHint("请输入真实姓名");
         this.phoneInput.setHint("请输入支付宝账号");
      } else if (this.goods.getTitle().contains("流量")) {
         this.nameInput.setVisibility(View.GONE);
         this.phoneInput.setHint("请输入需要充值流量的手机号码");
      } else {
         // Goods with a URL need no input, so both fields are hidden. The hidden phone field still
         // carries the given number.
         if (!TextUtils.isEmpty(this.goods.getUrl())) {
            this.nameInput.setVisibility(View.GONE);
            this.phoneInput.setVisibility(View.GONE);
            this.phoneInput.setText(this.phone);
         } else {
            // Any other goods take address, recipient and phone together in the single phone
            // field.
            this.nameInput.setVisibility(View.GONE);
            this.phoneInput.setHint("请输入详细地址信息、收件人、手机号码");
         }
      }

      content.setText(this.goods.getTitle());
      // The remark goes through StringBuilder.append, so a null remark is shown as the text
      // "null".
      StringBuilder remarkText = new StringBuilder();
      remarkText.append("");
      remarkText.append(this.goods.getRemark());
      remark.setText(remarkText.toString());
      sure.setOnClickListener(new ConvertClickListener(this));
      cancel.setOnClickListener(new CloseClickListener(this));
   }
}
