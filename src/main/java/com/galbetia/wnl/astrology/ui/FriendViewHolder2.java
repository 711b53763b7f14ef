/*
 * Binds one friend entry of a SimpleListAdapter: nickname, sex icons, a time line and a count. The
 * entry at the given position is read from the adapter's items list as a LoginBean.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jolky.magicasakurax.widgets.TintTextView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespLogin;
import com.galbetia.almanac.util.TimeAndVipUtil;

import app.base.BaseViewHolder;

public final class FriendViewHolder2 extends BaseViewHolder {
    public final ImageView headImage;
    public final TextView nameText;
    public final ImageView sexImage;
    public final TextView createTimeText;
    public final TintTextView numText;
    public final SimpleListAdapter adapter;

    public FriendViewHolder2(SimpleListAdapter adapter) {
        super(adapter, R.layout.list_item_friendsnum);
        this.adapter = adapter;
        headImage = itemView.findViewById(R.id.img_head);
        nameText = itemView.findViewById(R.id.tv_name);
        sexImage = itemView.findViewById(R.id.img_sex);
        createTimeText = itemView.findViewById(R.id.tv_createTime);
        numText = itemView.findViewById(R.id.tvNum);
    }

    @Override
    public final void bind(int position) {
        final SimpleListAdapter adapter = this.adapter;
        RespLogin.LoginBean bean = (RespLogin.LoginBean) adapter.items.get(position);
        nameText.setText(bean.getNickName());
        // Only the exact value "男" picks the boy icons; any other sex string gets the girl icons.
        if (bean.getSex().equals("男")) {
            headImage.setBackgroundResource(R.drawable.nn_sm_boy);
            sexImage.setBackgroundResource(R.drawable.mg_sexman);
        } else {
            headImage.setBackgroundResource(R.drawable.nn_sm_gril);
            sexImage.setBackgroundResource(R.drawable.mg_sexwomen);
        }

        // The time line is hidden when the register time is null or empty.
        if (!TextUtils.isEmpty(bean.getRegisterTime())) {
            createTimeText.setVisibility(View.VISIBLE);
            createTimeText.setText("注册时间：" + bean.getRegisterTime());
        } else {
            createTimeText.setVisibility(View.GONE);
        }

        // A valid VIP overrides the register time: the line is forced visible and shows the pay
        // time, even when it had just been hidden for an empty register time.
        if (TimeAndVipUtil.isVipValid(bean)) {
            createTimeText.setVisibility(View.VISIBLE);
            createTimeText.setText("入会时间：" + bean.getIsPayTime());
        }

        // Example: a num of 3 shows "3人".
        numText.setText(bean.getNum() + "人");
    }
}
