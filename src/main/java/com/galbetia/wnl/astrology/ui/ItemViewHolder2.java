/*
 * Plain holder exposing icon, title and container fields; the constructor assigns none of them, so
 * they are null until set elsewhere.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder2 extends RecyclerView.ViewHolder {
    public ImageView imgIcon;
    public TextView tvTitle;
    public LinearLayout llContainer;
    public ItemViewHolder2(View itemView) {
        super(itemView);
    }
}
