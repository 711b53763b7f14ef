/*
 * Row view for the points-exchange history list. The constructor inflates `list_item_myintegral`
 * and finds the views. `bind` reads the `PointConvert` at the given position from the owning
 * `HolderPagerAdapter` and fills the remark, the exchange time and a slanted state badge. It also
 * attaches a click listener that carries this holder and the item.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseFragment;
import app.base.BaseViewHolder;
import com.haozhang.lib.SlantedTextView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespPointConvert;
import com.galbetia.almanac.util.AppUtils;
import compat.ColorCompat;

public final class PointConvertViewHolder extends BaseViewHolder {
    public final HolderPagerAdapter adapter;
    public final TextView remarkView;
    public final TextView operateTimeView;
    public final SlantedTextView stateView;
    public final LinearLayout itemLayout;

    public PointConvertViewHolder(HolderPagerAdapter owner) {
        super(owner, R.layout.list_item_myintegral);
        this.adapter = owner;

        remarkView = itemView.findViewById(R.id.remark);
        operateTimeView = itemView.findViewById(R.id.operateTime);
        stateView = itemView.findViewById(R.id.state);
        itemLayout = itemView.findViewById(R.id.llItem);
    }


    /**
     * Every field is set in both branches, so a recycled row never keeps text or colour from the
     * item it showed before.
     */
    @Override
    public final void bind(int position) {
        final RespPointConvert.PointConvert item = (RespPointConvert.PointConvert) adapter.items.get(position);
        // An empty remark clears whatever text the reused row showed before. A remark starting
        // with "http" shows a fixed prompt instead of the raw link.
        if (!TextUtils.isEmpty(item.getRemark())) {
            if (item.getRemark().startsWith("http")) {
                remarkView.setText("点击进入详情");
            } else {
                remarkView.setText(AppUtils.fromHtml(item.getRemark()));
            }
        } else {
            remarkView.setText("");
        }
        // A null time clears the line; otherwise it reads "兑换时间：" followed by the time exactly as
        // the item holds it.
        if (item.getOperateTime() != null) {
            String text = "兑换时间：" + item.getOperateTime();
            operateTimeView.setText(text);
        } else {
            operateTimeView.setText("");
        }
        // The colour lookup needs the owning fragment's activity, so the adapter's owner must be
        // attached when rows are bound.
        BaseFragment host = adapter.owner;
        // State 2 shows "兑换成功" (exchange succeeded) on the `lv1` colour, and every other state
        // shows "处理中" (processing) on the theme primary colour. Each change is followed by
        // `postInvalidate` so the slanted view redraws.
        if (item.getState() == 2) {
            stateView.setText("兑换成功");
            stateView.postInvalidate();
            int color = ColorCompat.getColor(host.activity, R.color.lv1);
            stateView.setSlantedBackgroundColor(color);
            stateView.postInvalidate();
        } else {
            stateView.setText("处理中");
            stateView.postInvalidate();
            int color = ColorCompat.getColor(host.activity, R.color.theme_color_primary);
            stateView.setSlantedBackgroundColor(color);
            stateView.postInvalidate();
        }
        itemLayout.setOnClickListener(new PointConvertClickListener(this, item));
    }
}
