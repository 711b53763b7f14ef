/*
 * Holder for an icon, a layout and a title; the constructor leaves all three fields null until
 * whoever creates the holder assigns them.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageTextViewHolder extends RecyclerView.ViewHolder {
    public ImageView  icon;
    public LinearLayout     itemLayout;
    public TextView    titleText;


    public ImageTextViewHolder(View itemView) {
        super(itemView);
    }
}
