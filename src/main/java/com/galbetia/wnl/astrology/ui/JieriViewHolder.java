/*
 * Holds the views of one row of list_item_jieri and fills them, on bind, from the RespJieri.Jieri
 * item at that position in the adapter's items: the icon, the name, the time description and the
 * have-day value as text.
 */
package com.galbetia.wnl.astrology.ui;

import android.widget.TextView;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespJieri;
import com.galbetia.almanac.util.AppUtils;

import app.base.BaseViewHolder;
import net.csdn.roundview.RoundImageView;

public final class JieriViewHolder extends BaseViewHolder {

    public final HomeAdAdapter adapter;

    public final TextView nameText;
    public final TextView timeDescText;
    public final TextView haveDayText;
    public final RoundImageView iconImage;

    public JieriViewHolder(final HomeAdAdapter adapter) {
        super(adapter, R.layout.list_item_jieri);
        this.adapter = adapter;
        this.nameText = itemView.findViewById(R.id.tv_name);
        this.timeDescText = itemView.findViewById(R.id.tv_timedesc);
        this.haveDayText = itemView.findViewById(R.id.tv_haveday);

        this.iconImage = itemView.findViewById(R.id.img_icon);
    }

    @Override
    public final void bindView(final int position) {

        final HomeAdAdapter adapter = this.adapter;

        // Every entry of the adapter's items that reaches this holder must be a RespJieri.Jieri,
        // or the cast throws.
        RespJieri.Jieri item = (RespJieri.Jieri) adapter.items.get(position);

        AppUtils.loadIcon(item.getIcon(), iconImage);

        // Appending "" hands setText a String whatever type a getter returns, so a number shows as
        // digits rather than being used as a resource id, and null shows as "null".
        nameText.setText(item.getName() + "");
        timeDescText.setText(item.getTimedesc() + "");
        haveDayText.setText(item.getHaveday() + "");
    }
}
