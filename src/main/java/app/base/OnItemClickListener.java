/*
 * Receives child-view clicks from BaseListAdapter, with the item position and the clicked view.
 */
package app.base;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(int position, View view);
}
