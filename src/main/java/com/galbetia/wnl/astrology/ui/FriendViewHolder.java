/*
 * Binds one friend entry: the name, the avatar and sex icon, the time line and the membership
 * label. The membership branch runs after the time branch and may overwrite it, so valid members
 * show their join time in the same text view. Items are read from the adapter's items list by
 * position.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseViewHolder;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespLogin;
import com.galbetia.almanac.util.TimeAndVipUtil;

// 好友列表 item
public final class FriendViewHolder extends BaseViewHolder {
    public final ImageView imgHead;
    public final TextView tvName;
    public final ImageView imgSex;
    public final TextView tvRegisterTime;
    public final ImageView imgVip;
    public final TextView tvBuyMonth;
    public final CountTimeAdapter adapter;

    public FriendViewHolder(CountTimeAdapter adapter) {
        super(adapter, R.layout.list_item_friends);

        imgHead = itemView.findViewById(R.id.img_head);
        tvName = itemView.findViewById(R.id.tv_name);
        imgSex = itemView.findViewById(R.id.img_sex);
        tvRegisterTime = itemView.findViewById(R.id.tv_createTime);
        imgVip = itemView.findViewById(R.id.imgUserVip);
        tvBuyMonth = itemView.findViewById(R.id.tvBuyMonth);

        this.adapter = adapter;
    }

    @Override
    public final void bind(int position) {
        RespLogin.LoginBean bean = (RespLogin.LoginBean) this.adapter.items.get(position);
        tvName.setText(bean.getNickName());
        // Only the exact value 男 picks the first image pair; any other value gets the second.
        // equals is called on the value itself, so the sex must not be null.
        if (bean.getSex().equals("男")) {
            imgHead.setBackgroundResource(R.drawable.nn_sm_boy);
            imgSex.setBackgroundResource(R.drawable.mg_sexman);
        } else {
            imgHead.setBackgroundResource(R.drawable.nn_sm_gril);
            imgSex.setBackgroundResource(R.drawable.mg_sexwomen);
        }
        // An empty or missing registration time hides the line.
        if (!TextUtils.isEmpty(bean.getRegisterTime())) {
            tvRegisterTime.setVisibility(View.VISIBLE);
            tvRegisterTime.setText("注册时间：" + bean.getRegisterTime());
        } else {
            tvRegisterTime.setVisibility(View.GONE);
        }
        if (TimeAndVipUtil.isVipValid(bean)) {
            imgVip.setBackgroundResource(R.drawable.vp_vip_yes);
            // Set visible again because the line may have been hidden above when the registration
            // time was empty.
            tvRegisterTime.setVisibility(View.VISIBLE);
            tvRegisterTime.setText("入会时间：" + bean.getIsPayTime());
            // A month count of 0 is shown as a lifetime member; otherwise the count is shown, for
            // example 12 gives 12个月会员.
            if (bean.getBuyMonth() != 0) {
                tvBuyMonth.setText(bean.getBuyMonth() + "个月会员");
            } else {
                tvBuyMonth.setText("终身会员");
            }
        } else {
            // Non-members get the ordinary-user label, and the time line keeps whatever the
            // registration branch set.
            tvBuyMonth.setText("普通用户");
            imgVip.setBackgroundResource(R.drawable.vp_vip_no);
        }

    }
}
