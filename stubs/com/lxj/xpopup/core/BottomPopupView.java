/*
 * Stand-in for XPopup's BottomPopupView (library not served by any registry): a popup whose
 * content fills the screen's width at its bottom edge, over a dimmed background.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.util.PopupIds;
import com.lxj.xpopup.widget.SmartDragLayout;

public class BottomPopupView extends BasePopupView {
    /** The container of the content, at the bottom of the screen. */
    public SmartDragLayout bottomPopupContainer;

    public BottomPopupView(@NonNull Context context) {
        super(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        bottomPopupContainer = addContainer(new SmartDragLayout(context), PopupIds.bottomPopupContainer, params);
        bottomPopupContainer.setOnDragDismiss(this::dismiss);
    }

    @Override
    protected ViewGroup getContentContainer() {
        return bottomPopupContainer != null ? bottomPopupContainer : this;
    }

    @Override
    protected void placeContent() {
        if (bottomPopupContainer != null) {
            applyMaxHeight(bottomPopupContainer);
        }
    }

    /** Slides the content up from the bottom edge. */
    @Override
    public void doShowAnimation() {
        super.doShowAnimation();
        if (bottomPopupContainer != null) {
            bottomPopupContainer.setTranslationY(bottomPopupContainer.getHeight());
            bottomPopupContainer.animate().translationY(0f).setDuration(getAnimationDuration()).start();
        }
    }

    /** Slides the content back down. */
    @Override
    public void doDismissAnimation() {
        super.doDismissAnimation();
        if (bottomPopupContainer != null) {
            bottomPopupContainer.animate().translationY(bottomPopupContainer.getHeight()).setDuration(getAnimationDuration()).start();
        }
    }
}
