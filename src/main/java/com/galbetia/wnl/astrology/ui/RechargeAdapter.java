package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespRecharge;

import app.base.BaseListAdapter;
import app.base.BaseViewHolder;

/**
 * The recharge offers of {@link AcRecharge} in a two-column grid. The cell at
 * {@link #selectedIndex} is drawn selected; a tap is handed to the listener set with
 * {@code setOnItemListener} (the activity), which stores the choice and redraws.
 */
public final class RechargeAdapter extends BaseListAdapter {
    /** Position of the chosen offer; the first one starts chosen. */
    public int selectedIndex;

    public RechargeAdapter(AcRecharge activity) {
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(this);
    }

    /** One offer: its points (with the bonus), the price in yuan and the remark. */
    static final class ItemHolder extends BaseViewHolder {
        final RechargeAdapter adapter;
        final LinearLayout itemLayout;
        final TextView pointsText;
        final TextView giveText;
        final TextView priceText;
        final TextView remarkText;

        ItemHolder(RechargeAdapter adapter) {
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
            int bonus = item.getGivepoints() + item.getActivitypoints();
            if (bonus > 0) {
                giveText.setVisibility(android.view.View.VISIBLE);
                giveText.setText("赠送" + bonus + "积分");
            } else {
                giveText.setVisibility(android.view.View.GONE);
            }
            // Prices come in fen: 1990 shows as "￥19.90".
            priceText.setText(String.format("￥%.2f", item.getPrice() / 100f));
            String remark = !TextUtils.isEmpty(item.getActivityremark()) ? item.getActivityremark() : item.getRemark();
            remarkText.setText(remark == null ? "" : remark);
            itemLayout.setSelected(position == adapter.selectedIndex);
            // The list may carry header rows, so the position given to bind (the offer's index) is
            // the one reported.
            itemView.setOnClickListener(v -> {
                if (adapter.listener != null) {
                    adapter.listener.onPositionBound(adapter.recyclerView, position);
                }
            });
        }
    }
}
