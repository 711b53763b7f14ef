package app.calendar;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jolky.magicasakurax.widgets.TintRelativeLayout;
import com.jolky.magicasakurax.widgets.TintTextView;

/**
 * Plain holder for one calendar cell's views. Each field stays null until it is assigned.
 */
public final class CalendarCellViews {
	public TintTextView dateText;
	public TextView lunarText;
	public RelativeLayout dateLayout;
	public View workMarker2;
	/** The day number as CalendarAdapter2 draws it (its item_date view). */
	public TextView eventText;
	/** The rest/work marker of CalendarAdapter2. */
	public View workMarker;
	public TextView cyclicalText;
	public TextView baText;
	public TextView mingText;
	public TextView anText;
	public TextView tianText;
	public TintRelativeLayout rootLayout;
}
