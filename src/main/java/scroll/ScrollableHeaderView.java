/*
 * Wraps an item view as a BaseItemView and marks it as a RefreshEnableListener, adding no code of
 * its own.
 */
package scroll;

import android.view.View;

import widget.BaseItemView;
import refresh.RefreshEnableListener;

public final class ScrollableHeaderView extends BaseItemView implements RefreshEnableListener {
	public ScrollableHeaderView(View itemView) {
		super(itemView);
	}
}
