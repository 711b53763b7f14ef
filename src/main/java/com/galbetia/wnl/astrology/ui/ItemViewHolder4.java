/*
 * Holds the title, subtitle and round avatar views of one list row for reuse.
 */
package com.galbetia.wnl.astrology.ui;

import android.widget.TextView;

import net.csdn.roundview.CircleImageView;

public final class ItemViewHolder4 {

    /** 标题文本 */
    public TextView titleView;

    /** 副标题文本 */
    public TextView subtitleView;

    /** 圆形图片 */
    public CircleImageView avatarView;
}
