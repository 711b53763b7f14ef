/*
 * Caches the label of a YijiGridAdapter cell of any type but 0, kept as the cell view's tag.
 */
package app.almanac2;

import android.widget.TextView;

public final class YijiBadHolder {
	public TextView label;
}
