/*
 * Binds one payment option row in PayAdapter2's list. It reads the RespBusiness.PayType at the
 * row's position, shows its name and HTML description, and picks the full or discounted price from
 * the adapter's selectedType. It then styles the row for the channel given by the type code. A row
 * that repeats the previous row's name is merged with it visually, and each row gets a
 * PayClickListener carrying the item and its type code.
 */
package app.ui4;

import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jolky.magicasakurax.widgets.TintImageView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespBusiness;
import com.galbetia.almanac.util.AppUtils;

import app.base.BaseViewHolder;
import compat.ColorCompat;

public final class PayTypeViewHolder2 extends BaseViewHolder {
    @Override public final void bindData(int position) {
        PayAdapter2 adapter = this.adapter;
        RespBusiness.PayType item = (RespBusiness.PayType) adapter.items.get(position);
        String typeText = item.getType();
        TextView nameView = this.nameView;
        // The name label is hidden when the name is null or empty, so the row shows only price and
        // channel.
        int visibility;
        if(TextUtils.isEmpty(item.getName())) {
            visibility = View.GONE;
        } else {
            visibility = View.VISIBLE;
        }
        nameView.setVisibility(visibility);
        nameView.setText(AppUtils.toDisplayText(item.getName()));
        Spanned remark = AppUtils.fromHtml(18, item.getPaydesc());
        remarkView.setText(remark);
        int price;
        // A selectedType of "0" shows the list price; any other value, including null, shows the
        // discounted price.
        if("0".equals(adapter.selectedType)) {
            price = item.getPrice();
        } else {
            price = item.getDiscount_pirce();
        }
        // The type code selects the channel: "1" and "2" show a currency amount and "3" shows
        // points. Any other code leaves the price, icon and channel views as an earlier binding of
        // this holder left them.
        if("1".equals(typeText)) {
            // Prices are held as integer cents, so 1990 becomes 19.90 and prints as ￥19.90元.
            discountView.setText(String.format("￥%.2f元", Float.valueOf(price / 100.0f)));
            payIcon.setBackgroundResource(R.drawable.op_pay_ali);
            payIcon.setTintColor(R.color.shui);
            payView.setText("支付宝支付");
            payView.setTextColor(ColorCompat.getColor(adapter.context, R.color.shui));
        } else if("2".equals(typeText)) {
            discountView.setText(String.format("￥%.2f元", Float.valueOf(price / 100.0f)));
            payIcon.setBackgroundResource(R.drawable.op_pay_weixin);
            payIcon.setTintColor(R.color.mu);
            payView.setText("微信支付");
            payView.setTextColor(ColorCompat.getColor(adapter.context, R.color.mu));
        } else if("3".equals(typeText)) {
            // Type "3" is paid in points, so the raw integer is shown with a points suffix instead
            // of a currency amount.
            discountView.setText(price + "积分");
            payIcon.setBackgroundResource(R.drawable.op_pay_jifen);
            payIcon.setTintColor(R.color.jin);
            payView.setText("积分兑换");
            payView.setTextColor(ColorCompat.getColor(adapter.context, R.color.huo));
        }
        LinearLayout itemLayout = this.itemLayout;
        // position > 0 guards the lookup of the previous item. A repeated name blanks the label
        // and adds 20dp of right padding. A null name is never treated as repeated.
        if(position > 0 && item.getName() != null && item.getName().equals(((RespBusiness.PayType) adapter.items.get(position - 1)).getName())) {
            nameView.setText("");
            itemLayout.setPadding(0, 0, AppUtils.dp2px(adapter.context, 20), 0);
        } else {
            itemLayout.setPadding(0, 0, 0, 0);
        }
        // A new listener is attached on every bind, so a recycled holder never keeps the previous
        // item.
        itemLayout.setOnClickListener(new PayClickListener(this, item, typeText));
    }

    public final LinearLayout itemLayout;
    public final TextView nameView, discountView, remarkView, payView;
    public final TintImageView payIcon;
    public final PayAdapter2 adapter;
    
    public PayTypeViewHolder2(PayAdapter2 adapter, View itemView) {
        super(adapter, itemView);
        this.adapter = adapter;
        itemLayout = itemView.findViewById(R.id.rlItem);
        nameView = itemView.findViewById(R.id.tvName);
        discountView = itemView.findViewById(R.id.tvDiscount);
        remarkView = itemView.findViewById(R.id.tvRemark);
        payIcon = itemView.findViewById(R.id.imgPay);
        payView = itemView.findViewById(R.id.tvPay);
    }
}
