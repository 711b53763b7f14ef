/*
 * Plain holder for a row's icon, title and container views, with no logic.
 */
package com.galbetia.wnl.astrology.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ItemViewHolder5 {
    public ImageView icon;
    public TextView title;
    public RelativeLayout container;
}
