/*
 * Wraps an item view as a BaseItemView and marks it as a ScrollFooter, adding no code of its own.
 */
package scroll;

import android.view.View;

import widget.BaseItemView;
import refresh.ScrollFooter;

public final class ScrollableFooterView extends BaseItemView implements ScrollFooter {
	public ScrollableFooterView(View itemView) {
		super(itemView);
	}
}
