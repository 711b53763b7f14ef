/*
 * Holds four TextView references and a CircleImageView in public fields, with no behaviour of its
 * own.
 */
package com.galbetia.wnl.astrology.ui;

import android.widget.TextView;

import net.csdn.roundview.CircleImageView;

public final class ProfileViewHolder {
    public TextView titleView;
    public TextView subtitleView;
    public TextView summaryView;
    public TextView detailView;
    public CircleImageView avatarView;
}
