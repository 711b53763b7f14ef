/*
 * List row showing one wish's icon and name from WishPagerAdapter's items, with a click handler
 * bound to that item.
 */
package com.galbetia.wnl.astrology.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseViewHolder;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.Wish2Bean;

public final class WishViewHolder extends BaseViewHolder {

    public final WishPagerAdapter parent;
    public final LinearLayout rootLayout;
    public final ImageView iconView;
    public final TextView nameView;

    public WishViewHolder(WishPagerAdapter parent) {
        super(parent, R.layout.list_item_wish2);
        this.parent = parent;
        rootLayout = itemView.findViewById(R.id.rlView);
        iconView = itemView.findViewById(R.id.icon);
        nameView = itemView.findViewById(R.id.name);
    }

    @Override
    public final void bind(int position) {
        WishPagerAdapter parent = this.parent;
        Wish2Bean.DataBean item = (Wish2Bean.DataBean) parent.items.get(position);
        // The icon path is appended to the adapter's baseUrl, so item icons are resolved relative
        // to it.
        AppUtils.loadImage(parent.baseUrl + item.getIcon(), this.iconView, R.drawable.loading_img2);
        // Concatenating with an empty string shows a null name as the text null instead of
        // throwing.
        this.nameView.setText("" + item.getName());
        // A new listener is set on every bind, replacing the previous one when the row is recycled
        // for another item.
        this.rootLayout.setOnClickListener(new WishDialogClickListener(this, item));
    }
}
