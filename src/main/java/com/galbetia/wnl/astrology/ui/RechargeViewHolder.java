/*
 * Fills one recharge offer row. The constructor looks up the row's views once. Each bind reads the
 * offer at that position from the adapter's items and writes its points, bonus, price and remark.
 * It marks the row selected when the position equals the adapter's selectedIndex, and sends a tap
 * to the adapter's listener with that position.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespRecharge;

import app.base.BaseViewHolder;

/**
 * One recharge offer of a {@link YzhsAdapter}: the points with the bonus, the price (given in fen)
 * and the remark. The row at the adapter's {@code selectedIndex} is drawn selected, and a tap goes
 * to the adapter's position listener.
 */
public final class RechargeViewHolder extends BaseViewHolder {
    public final YzhsAdapter adapter;
    public final LinearLayout itemLayout;
    public final TextView pointsText;
    public final TextView giveText;
    public final TextView priceText;
    public final TextView remarkText;

    public RechargeViewHolder(YzhsAdapter adapter) {
        super(adapter, R.layout.list_item_recharge);
        this.adapter = adapter;
        itemLayout = itemView.findViewById(R.id.ll_recharge_item);
        pointsText = itemView.findViewById(R.id.tv_recharge_points);
        giveText = itemView.findViewById(R.id.tv_recharge_give);
        priceText = itemView.findViewById(R.id.tv_recharge_price);
        remarkText = itemView.findViewById(R.id.tv_recharge_remark);
    }

    @Override
    public void bind(int position) {
        RespRecharge.Recharge item = (RespRecharge.Recharge) adapter.items.get(position);
        pointsText.setText(item.getPoints() + "积分");
        // A bonus of give plus activity points, e.g. 100 + 50, shows 赠送150积分; at 0 the line is
        // hidden.
        int bonus = item.getGivepoints() + item.getActivitypoints();
        giveText.setVisibility(bonus > 0 ? View.VISIBLE : View.GONE);
        giveText.setText("赠送" + bonus + "积分");
        // Fen to yuan: 500 shows as ￥5.00.
        priceText.setText(String.format("￥%.2f", item.getPrice() / 100f));
        // The activity remark wins when non-empty; a null plain remark shows blank.
        String remark = !TextUtils.isEmpty(item.getActivityremark()) ? item.getActivityremark() : item.getRemark();
        remarkText.setText(remark == null ? "" : remark);
        itemLayout.setSelected(position == adapter.selectedIndex);
        // Set anew on each bind so a recycled row reports its current position.
        itemView.setOnClickListener(v -> {
            if (adapter.listener != null) {
                adapter.listener.onPositionBound(adapter.recyclerView, position);
            }
        });
    }
}
