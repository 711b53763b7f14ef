/*
 * Callback receiving the position of a selected item.
 */
package app.ui4;

public interface OnSelectListener {
   void onSelected(int position);
}
