/*
 * Buy-button handler for a goods item in the points shop. It checks in order that the owning
 * IntegralExFragment has a phone number, that AcPointShop.currentPoints covers the item's points,
 * that inventory is above zero, and that the user is a member. Passing every check opens an
 * IntegralExchangeDialog; each failure shows its own toast. With no phone, an alert offers to fill
 * it in, and its confirm button is DialogClickListener mode 4, which reaches the fragment through
 * this listener's owner.
 */
package com.galbetia.wnl.astrology.ui;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.galbetia.wnl.model.resp.RespGoods;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.TimeAndVipUtil;
import app.ui4.IntegralExchangeDialog;
import app.work.migration.ToastUtil;

public final class GoodsBuyClickListener implements View.OnClickListener {
    public final GoodsViewHolder owner;
    public final Float points;
    public final RespGoods.Goods goods;

    public GoodsBuyClickListener(GoodsViewHolder holder, Float points, RespGoods.Goods goods) {
        this.points = points;
        this.goods = goods;
        this.owner = holder;
    }

    @Override
    public final void onClick(View view) {
        GoodsViewHolder holder = owner;
        if (!TextUtils.isEmpty(holder.adapter.owner.phone)) {
            // points is unboxed for the comparison, and equal values pass: 100 points against a
            // cost of 100.0 continues.
            if (AcPointShop.currentPoints >= points) {
                RespGoods.Goods goods2 = goods;
                if (goods2.getInventory() > 0) {
                    if (TimeAndVipUtil.isVip()) {
                        IntegralExFragment srcFragment = holder.adapter.owner;
                        new IntegralExchangeDialog(srcFragment.activity, srcFragment.userId, goods2, srcFragment.phone).create().show();
                    } else {
                        ToastUtil.show("会员专享");
                        // When the host activity is an AcNormalFragment, only the toast shows and
                        // the membership page is not opened.
                        if (!(holder.adapter.owner.getActivity() instanceof AcNormalFragment)) {
                            AdNavigator.openNormalPage(holder.adapter.owner.getActivity(), "我的会员");
                        }
                    }
                } else {
                    ToastUtil.show("库存不足，正在备货");
                }
            } else {
                ToastUtil.show("积分不够，加油赚取积分吧");
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(holder.adapter.owner.activity);
            builder.setTitle("温馨提示");
            builder.setMessage("您还未完善手机信息，请先去完善手机信息。");
            builder.setCancelable(true);
            builder.setPositiveButton("确认", new DialogClickListener(4, this));
            builder.setNegativeButton("取消", new DialogCancelListener(11));
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }
}
