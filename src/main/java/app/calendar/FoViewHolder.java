package app.calendar;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one day cell of the Buddhist month grid ({@link FoCalendarAdapter}, layout
 * calendar_item_fo): the common date views plus the 十斋, 六斋, 朔望 and 斋观音 day markers.
 */
public final class FoViewHolder {
    public TextView dateText;
    public TextView lunarText;
    public RelativeLayout dateLayout;
    public RelativeLayout dateLayout2;
    public TextView workMarker;
    public View workMarker2;
    public TextView cyclicalText;
    public TextView eventText;
    public TextView tenText;
    public TextView sixText;
    public TextView shuoWangText;
    public TextView zhaiGuanYinText;
}
