package com.galbetia.wnl.astrology.ui;

import android.widget.ImageView;
import android.widget.TextView;

// Holds the views of a list item: two texts and an image
public final class ItemViewHolder {
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
}
