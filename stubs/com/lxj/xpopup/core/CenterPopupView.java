/*
 * Stand-in for XPopup's CenterPopupView (library not served by any registry): a popup whose
 * content sits in the middle of the screen, over a dimmed background.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.util.PopupIds;

public class CenterPopupView extends BasePopupView {
    /** The container of the content, centred on the screen. */
    public FrameLayout centerPopupContainer;

    public CenterPopupView(@NonNull Context context) {
        super(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        centerPopupContainer = addContainer(new FrameLayout(context), PopupIds.centerPopupContainer, params);
    }

    @Override
    protected ViewGroup getContentContainer() {
        return centerPopupContainer;
    }

    @Override
    protected void placeContent() {
        applyMaxHeight(centerPopupContainer);
    }
}
