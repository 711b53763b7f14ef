/*
 * Stand-in for BannerViewPager's view holder (com.zhpan.bannerview; library not served by any
 * registry): holds the view of one banner page and finds views in it.
 */
package com.zhpan.bannerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BannerViewHolder<T> extends RecyclerView.ViewHolder {

    public BannerViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /** The view with that id in the page, or the page itself when it has that id. */
    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int id) {
        return (V) itemView.findViewById(id);
    }
}
