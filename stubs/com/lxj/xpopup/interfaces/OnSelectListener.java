/*
 * Stand-in for XPopup's OnSelectListener (library not served by any registry): told which item of
 * a list popup (BottomListPopupView, CenterListPopupView) was picked.
 */
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
