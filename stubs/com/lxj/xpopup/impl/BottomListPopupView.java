/*
 * Stand-in for XPopup's BottomListPopupView (library not served by any registry): a bottom popup
 * listing the strings in data under an optional title; a tap on an item reports its position and
 * text to selectListener (onSelect) and, unless PopupInfo.autoDismiss is false, dismisses.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;

import com.lxj.xpopup.interfaces.OnSelectListener;

public class BottomListPopupView extends BottomPopupView {
    /** Title above the list; empty for none. */
    public CharSequence title;
    /** The items to list. */
    public String[] data;
    /** Position of the item shown as checked; -1 for none. */
    public int checkedPosition = -1;
    /** Told about the picked item. */
    public OnSelectListener selectListener;

    public BottomListPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        float r = ListPopupContent.dp(getContext(), 12);
        getContentContainer().addView(ListPopupContent.build(getContext(), title, data, checkedPosition,
                        new float[]{r, r, r, r, 0, 0, 0, 0}, this::select),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void select(int position, String text) {
        checkedPosition = position;
        if (selectListener != null) {
            selectListener.onSelect(position, text);
        }
        if (popupInfo == null || popupInfo.autoDismiss == null || popupInfo.autoDismiss) {
            dismiss();
        }
    }
}
