/*
 * Handles the exchange button of a points-shop goods row. A phone number on the owning
 * IntegralExFragment is checked first; if it is missing, a dialog offers to go complete it. After
 * that, enough points and stock are both needed to open the exchange dialog. Otherwise a toast
 * names the condition that failed.
 */
package com.galbetia.wnl.astrology.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import app.ui4.IntegralExchangeDialog;
import app.work.migration.ToastUtil;
import com.galbetia.wnl.model.resp.RespGoods;

public final class GoodsExchangeClickListener implements View.OnClickListener {

    /** 商品项 */
    public final RespGoods.Goods goods;

    /** 所需积分 */
    public final Float requiredPoints;

    /** 关联的ViewHolder */
    public final GoodsViewHolder2 holder;

    /**
     * 构造函数
     * @param holder 关联的ViewHolder
     * @param requiredPoints 所需积分
     * @param goods 商品项
     */
    public GoodsExchangeClickListener(GoodsViewHolder2 holder, Float requiredPoints,
                                      RespGoods.Goods goods) {
        this.holder = holder;
        this.requiredPoints = requiredPoints;
        this.goods = goods;
    }

    @Override
    public final void onClick(View view) {
        GoodsViewHolder2 holder2 = holder;
        WishListAdapter adapter = holder2.adapter;
        IntegralExFragment fragment = adapter.fragment;
        String phone = fragment.phone;
        if (TextUtils.isEmpty(phone)) {
            // 未绑定手机号，提示去完善
            Activity act = fragment.activity;
            AlertDialog.Builder builder = new AlertDialog.Builder(act);
            builder.setTitle("温馨提示");
            builder.setMessage("您还未完善手机信息，请先去完善手机信息。");
            builder.setCancelable(true);
            // The confirm button hands this listener to DialogClickListener with code 3; cancel
            // only closes the dialog.
            DialogClickListener callback = new DialogClickListener(3, this);
            builder.setPositiveButton("确认", callback);
            builder.setNegativeButton("取消",
                    new DialogCancelListener(10));
            builder.create().show();
            return;
        }

        // Points equal to the requirement are enough: 100 points against 100 required passes.
        // requiredPoints is a Float unboxed here, so a null value would throw.
        if (AcPointShop.currentPoints >= requiredPoints) {
            int inventory = goods.getInventory();
            // Stock is checked only after points, so a user short of both sees the points message.
            if (inventory > 0) {
                // 积分充足且有库存，弹出兑换对话框
                IntegralExFragment fragment2 = adapter.fragment;
                IntegralExchangeDialog dialog = new IntegralExchangeDialog(
                        fragment2.activity, fragment2.userId,
                        goods, fragment2.phone);
                dialog.build().show();
            } else {
                // 库存不足
                ToastUtil.show("库存不足，正在备货");
            }
        } else {
            // 积分不足
            ToastUtil.show("积分不够，加油赚取积分吧");
        }
    }
}
