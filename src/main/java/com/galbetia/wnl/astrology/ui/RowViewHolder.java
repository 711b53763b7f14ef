package com.galbetia.wnl.astrology.ui;

import android.widget.ImageView;
import android.widget.TextView;

/** Views of a star row of the ziwei lists: the star's icon, its name and the palace it is in. */
public final class RowViewHolder {
    public ImageView iconView;
    public TextView titleView;
    public TextView pointView;
}
