/*
 * Stand-in for XPopup's CenterListPopupView (library not served by any registry): a centred popup
 * listing the strings in data under an optional title; a tap on an item reports its position and
 * text to selectListener (onSelect) and, unless PopupInfo.autoDismiss is false, dismisses.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import com.lxj.xpopup.interfaces.OnSelectListener;

public class CenterListPopupView extends CenterPopupView {
    /** Title above the list; empty for none. */
    public CharSequence title;
    /** The items to list. */
    public String[] data;
    /** Position of the item shown as checked; -1 for none. */
    public int checkedPosition = -1;
    /** Told about the picked item. */
    public OnSelectListener selectListener;

    public CenterListPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        float r = ListPopupContent.dp(getContext(), 12);
        int width = Math.round(getResources().getDisplayMetrics().widthPixels * 0.8f);
        getContentContainer().addView(ListPopupContent.build(getContext(), title, data, checkedPosition,
                        new float[]{r, r, r, r, r, r, r, r}, this::select),
                new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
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
