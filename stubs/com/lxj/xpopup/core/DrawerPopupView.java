/*
 * Stand-in for XPopup's DrawerPopupView (library not served by any registry): a popup whose
 * content is a full-height panel that slides in from the left edge over a dimmed screen.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.util.PopupIds;

public class DrawerPopupView extends BasePopupView {
    /** The panel that holds the content. */
    public FrameLayout drawerContentContainer;

    public DrawerPopupView(@NonNull Context context) {
        super(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START);
        drawerContentContainer = addContainer(new FrameLayout(context), PopupIds.drawerContentContainer, params);
    }

    @Override
    protected ViewGroup getContentContainer() {
        return drawerContentContainer;
    }

    @Override
    public void doShowAnimation() {
        super.doShowAnimation();
        drawerContentContainer.setTranslationX(-drawerContentContainer.getWidth());
        drawerContentContainer.animate().translationX(0f).setDuration(getAnimationDuration()).start();
    }

    @Override
    public void doDismissAnimation() {
        super.doDismissAnimation();
        drawerContentContainer.animate().translationX(-drawerContentContainer.getWidth()).setDuration(getAnimationDuration()).start();
    }
}
