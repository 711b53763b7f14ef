/*
 * Row holder for a sign-in list. bind reads the SignList at the row's position from the adapter's
 * items and fills in the nickname, star, day count, signature, head image, rank and VIP ring. The
 * first three rows show medal drawables instead of a number. The ring's drawable depends on
 * payment fields checked against today.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespSignList;
import com.galbetia.almanac.util.AppUtils;
import app.base.BaseViewHolder;

public final class SignListViewHolder extends BaseViewHolder {
    public final ThemeAdapter adapter;
    public final ImageView headImage;
    public final TextView nickName;
    public final TextView position;
    public final TextView signCount;
    public final TextView signature;
    public final TextView star;
    public final ImageView vipBackground;

    public SignListViewHolder(ThemeAdapter themeAdapter) {
        super(themeAdapter, R.layout.list_item_sign);
        this.adapter = themeAdapter;
        this.headImage = this.itemView.findViewById(R.id.img_head);
        this.vipBackground = this.itemView.findViewById(R.id.imgHeadVipBg);
        this.nickName = this.itemView.findViewById(R.id.tv_nickName);
        this.star = this.itemView.findViewById(R.id.tv_star);
        this.signCount = this.itemView.findViewById(R.id.tv_signCount);
        this.signature = this.itemView.findViewById(R.id.tv_signature);
        this.position = this.itemView.findViewById(R.id.tv_pos);
        RelativeLayout relativeLayout = this.itemView.findViewById(R.id.rl_view);
    }

    @Override
    public final void bind(int i) {
        RespSignList.SignList signList = (RespSignList.SignList) this.adapter.items.get(i);
        TextView textView = this.nickName;
        // The "" + concatenation turns a null nickname into the text "null" rather than throwing.
        textView.setText("" + signList.getNickName());
        // An empty or null star shows 未知 instead.
        if (TextUtils.isEmpty(signList.getStar())) {
            this.star.setText("未知");
        } else {
            this.star.setText("" + signList.getStar());
        }
        this.signCount.setText(signList.getSignCount() + "天");
        TextView signatureView = this.signature;
        if (TextUtils.isEmpty(signList.getSignature())) {
            signatureView.setText("该用户比较懒，没有留下签名");
        } else {
            signatureView.setText("" + signList.getSignature());
        }
        AppUtils.loadHeadImage(signList.getHeadPath(), this.headImage);
        TextView rankView = this.position;
        // Positions 0 to 2 get the ic_1 to ic_3 drawables with no text.
        if (i == 0) {
            rankView.setBackgroundResource(R.drawable.ic_1);
            rankView.setText("");
        } else if (i == 1) {
            rankView.setBackgroundResource(R.drawable.ic_2);
            rankView.setText("");
        } else if (i == 2) {
            rankView.setBackgroundResource(R.drawable.ic_3);
            rankView.setText("");
        } else {
            StringBuilder sb = new StringBuilder("");
            // Later rows show the 1-based rank, so position 3 shows AppUtils.formatNumber("4") on
            // a transparent background.
            int i2 = i + 1;
            sb.append(i2);
            rankView.setText(AppUtils.formatNumber(sb.toString()));
            rankView.setBackgroundResource(R.drawable.touming);
        }
        int isPay = signList.getIsPay();
        int buyMonth = signList.getBuyMonth();
        String isPayTime = signList.getIsPayTime();
        // A paying user stays VIP until the bought months have passed.
        boolean z = isPay == 1;
        if (z) {
            // A paid user with no pay time is dated 365 days before today.
            if (TextUtils.isEmpty(isPayTime)) {
                isPayTime = AppUtils.addDays(-365, AppUtils.getToday());
            }
            if (buyMonth != 0) {
                // With buyMonth set, each month counts as 31 days. A missing pay time with
                // buyMonth 12 gives an end date of today plus 7 days, which is after today, so the
                // VIP ring shows. A buyMonth of 0 leaves the result to isPay alone.
                z = AppUtils.isDateAfter(AppUtils.addDays(buyMonth * 31, isPayTime), AppUtils.getToday());
            }
        }
        // The ring is always made visible; only its drawable marks whether the user is VIP.
        this.vipBackground.setVisibility(0);
        if (z) {
            this.vipBackground.setBackgroundResource(R.drawable.icon_head_vip_bg);
        } else {
            this.vipBackground.setBackgroundResource(R.drawable.icon_head_vip_bg_no);
        }
    }
}
