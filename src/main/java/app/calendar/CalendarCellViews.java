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
	public TextView cyclicalText;
	public TextView baText;
	public TextView mingText;
	public TextView anText;
	public TextView tianText;
	public TintRelativeLayout rootLayout;
}
