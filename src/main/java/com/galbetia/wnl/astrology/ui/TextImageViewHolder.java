/*
 * Plain RecyclerView holder with view fields for a title, an icon and a subtitle. The constructor
 * sets none of them, so they stay null until assigned.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextImageViewHolder extends RecyclerView.ViewHolder {
   public TextView titleText;
   public ImageView iconView;
   public TextView subtitleText;

   public TextImageViewHolder(View view) {
      super(view);
   }
}
