/*
 * Stand-in for XPopup's FullScreenPopupView (library not served by any registry): a popup whose
 * content fills the whole screen.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.util.PopupIds;

public class FullScreenPopupView extends BasePopupView {
    /** The container of the content, as large as the screen. */
    public FrameLayout fullPopupContainer;

    public FullScreenPopupView(@NonNull Context context) {
        super(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        fullPopupContainer = addContainer(new FrameLayout(context), PopupIds.fullPopupContainer, params);
    }

    @Override
    protected ViewGroup getContentContainer() {
        return fullPopupContainer;
    }

    @Override
    protected boolean dimsBehind() {
        return false;
    }
}
