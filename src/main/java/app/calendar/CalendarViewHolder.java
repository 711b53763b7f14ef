package app.calendar;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one day cell of the month grid ({@link CalendarAdapter}, layout calendar_item): solar
 * and lunar date, rest/work marker, stem-branch day, event note, ad image and the optional
 * zhixing, xiu and tianshen labels.
 */
public final class CalendarViewHolder {
    public TextView dateText;
    public TextView lunarText;
    public RelativeLayout dateLayout;
    public RelativeLayout dateLayout2;
    public TextView workMarker;
    public View workMarkerBackground;
    public TextView cyclicalText;
    public TextView eventText;
    public ImageView adImage;
    public TextView zhixingText;
    public TextView xiuText;
    public TextView tianShenText;
}
