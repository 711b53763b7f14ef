/*
 * Receives row clicks from BaseListAdapter, with its RecyclerView and the offset-adjusted item
 * position.
 */
package app.base;

import androidx.recyclerview.widget.RecyclerView;

public interface OnAdapterPositionListener {
    void onPositionBound(RecyclerView recyclerView, int position);
}
