/*
 * Holds a list row's title view; YueHuiAdapter keeps it in the row's tag.
 */
package app.lorletro;

import android.widget.TextView;

/**
 * 约会列表项的视图持有者
 */
public final class ViewHolder {
	   public TextView title;
}
