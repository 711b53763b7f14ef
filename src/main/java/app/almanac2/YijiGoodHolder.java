/*
 * Caches the label of a YijiGridAdapter cell of type 0, kept as the cell view's tag.
 */
package app.almanac2;

import android.widget.TextView;

public final class YijiGoodHolder {
	public TextView label;
}
