/*
 * Binds one payment option row. It takes the RespBusiness.PayType at the position from the
 * adapter's items and sets the name heading and the HTML remark. It picks the full or discount
 * price according to the adapter's payMode, styles the icon and label by the option's type, and
 * attaches a PayOptionClickListener carrying that price.
 */
package app.ui4;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseViewHolder;
import com.jolky.magicasakurax.widgets.TintImageView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespBusiness;
import com.galbetia.almanac.util.AppUtils;
import compat.ColorCompat;

import java.util.List;

public final class PayTypeViewHolder extends BaseViewHolder {
    public final TextView discountText;
    public final TextView nameText;
    public final TextView payText;
    public final TextView remarkText;
    public final TintImageView payIcon;
    public final LinearLayout itemLayout;
    public final PayAdapter adapter;

    public PayTypeViewHolder(PayAdapter adapter, View textView) {
        super(adapter, textView);
        this.adapter = adapter;
        itemLayout = itemView.findViewById(R.id.rlItem);
        nameText = itemView.findViewById(R.id.tvName);
        discountText = itemView.findViewById(R.id.tvDiscount);
        remarkText = itemView.findViewById(R.id.tvRemark);
        payIcon = itemView.findViewById(R.id.imgPay);
        payText = itemView.findViewById(R.id.tvPay);
    }

    @Override
    public void bind(int index) {
        PayAdapter adapter = this.adapter;
        List dataList = adapter.items;
        RespBusiness.PayType payType = (RespBusiness.PayType) dataList.get(index);
        String type = payType.getType();
        if (!TextUtils.isEmpty(payType.getName())) {
            TextView tvName = nameText;
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(AppUtils.formatText(payType.getName()));
        } else {
            nameText.setVisibility(View.GONE);
        }
        remarkText.setText(AppUtils.formatHtml(18, payType.getPaydesc()));
        // payMode "0" uses getPrice(), and every other value, including the default "1", uses
        // getDiscount_pirce(). Because payMode is read during bind, a change to it shows only on
        // rows bound afterwards.
        int price = "0".equals(adapter.payMode) ? payType.getPrice() : payType.getDiscount_pirce();
        // Types other than "1", "2" and "3" skip all three branches, so discountText, payIcon and
        // payText keep what this holder showed at its earlier binding.
        if ("1".equals(type)) {
            TextView tvDiscount = discountText;
            // Price is in hundredths, and casting to float before dividing keeps the fraction:
            // 1990 shows as ￥19.90元, where int division would give 19.
            tvDiscount.setText(String.format("￥%.2f元", (float) price / 100));
            payIcon.setBackgroundResource(R.drawable.op_pay_ali);
            payIcon.setTintColor(R.color.shui);
            payText.setText("支付宝支付");
            payText.setTextColor(ColorCompat.getColor(adapter.context, R.color.shui));
        } else if ("2".equals(type)) {
            TextView tvDiscount = discountText;
            tvDiscount.setText(String.format("￥%.2f元", (float) price / 100));
            payIcon.setBackgroundResource(R.drawable.op_pay_weixin);
            payIcon.setTintColor(R.color.mu);
            payText.setText("微信支付");
            payText.setTextColor(ColorCompat.getColor(adapter.context, R.color.mu));
        } else if ("3".equals(type)) {
            TextView tvDiscount = discountText;
            // Points are shown as the raw number with no division, e.g. 500 becomes 500积分.
            tvDiscount.setText(price + "积分");
            payIcon.setBackgroundResource(R.drawable.left_jifen);
            payIcon.setTintColor(R.color.huo);
            payText.setText("积分兑换");
            payText.setTextColor(ColorCompat.getColor(adapter.context, R.color.huo));
        }
        // Consecutive options with the same name share one heading and are indented
        if (index > 0 && payType.getName() != null && payType.getName().equals(((RespBusiness.PayType) dataList.get(index - 1)).getName())) {
            // Only the previous row is compared, so the heading stays on the first row of a run,
            // and a null name never matches. The text is cleared, but the visibility set above
            // stays.
            nameText.setText("");
            itemLayout.setPadding(0, 0, AppUtils.dpToPx(adapter.context, 20), 0);
        } else {
            // The reset matters because holders are reused, and a row that was indented before
            // must lose the 20dp right padding.
            itemLayout.setPadding(0, 0, 0, 0);
        }
        // The listener receives the same price value the row shows, chosen by payMode.
        itemLayout.setOnClickListener(new PayOptionClickListener(this, payType, type, price));
    }
}
