/*
 * Long-press callback from BaseListAdapter; the returned boolean becomes the long-click result, so
 * returning true consumes the press.
 */
package app.base;

import android.view.View;

public interface OnItemLongClickListener {
    boolean onItemLongClick(int position, View view);
}
