/*
 * Stand-in for XPopup's PositionPopupView (library not served by any registry): a popup whose
 * content sits at a fixed offset from the top-left corner of the screen (offsetX, offsetY) or,
 * with PopupInfo.isCenterHorizontal, centred horizontally at offsetY.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.util.PopupIds;

public class PositionPopupView extends BasePopupView {
    /** Length of the fade in milliseconds. */
    public static final int ANIMATION_DURATION = 250;

    /** The container of the content. */
    public FrameLayout positionPopupContainer;
    /** Position of the content in pixels. */
    public int offsetX;
    public int offsetY;

    public PositionPopupView(@NonNull Context context) {
        super(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        positionPopupContainer = addContainer(new FrameLayout(context), PopupIds.positionPopupContainer, params);
    }

    @Override
    protected ViewGroup getContentContainer() {
        return positionPopupContainer;
    }

    @Override
    protected boolean dimsBehind() {
        return popupInfo != null && popupInfo.hasShadowBg != null && popupInfo.hasShadowBg;
    }

    @Override
    protected void placeContent() {
        View content = positionPopupContainer;
        boolean center = popupInfo != null && popupInfo.isCenterHorizontal;
        content.setTranslationX(center ? (getWidth() - content.getMeasuredWidth()) / 2f : offsetX);
        content.setTranslationY(offsetY);
    }
}
