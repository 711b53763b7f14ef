package app.calendar;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one day cell of the Taoist month grid ({@link DaoCalendarAdapter}, layout
 * calendar_item_dao): the common date views plus the 八节, 明/暗 and 天 day markers.
 */
public final class DaoViewHolder {
    public TextView dateText;
    public TextView lunarText;
    public RelativeLayout dateLayout;
    public RelativeLayout dateLayout2;
    public TextView workMarker;
    public View workMarker2;
    public TextView cyclicalText;
    public TextView eventText;
    public TextView baText;
    public TextView mingText;
    public TextView anText;
    public TextView tianText;
}
