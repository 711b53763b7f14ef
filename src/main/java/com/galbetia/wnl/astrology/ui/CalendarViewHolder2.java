package com.galbetia.wnl.astrology.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of a two-hour period (shichen) row: gan-zhi, luck, time, lucky directions, good and bad
 * activities, the presiding gods and nine star.
 */
public final class CalendarViewHolder2 {
    public LinearLayout contentLayout;
    public TextView ganZhiView;
    public TextView luckView;
    public TextView timeView;
    public TextView positionView;
    public TextView yiView;
    public TextView jiView;
    public TextView goodGodView;
    public TextView badGodView;
    public TextView nineStarView;
}
