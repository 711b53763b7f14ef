/*
 * Stand-in for XPopup's PartShadowPopupView (library not served by any registry): a popup whose
 * content spans the screen's width directly below the anchor (PopupInfo.atView), with the screen
 * below the anchor dimmed and the part above left as it is.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.util.PopupIds;

public class PartShadowPopupView extends BasePopupView {
    /** The container of the content, just below the anchor. */
    public FrameLayout attachPopupContainer;
    private float shadowTop = -1f;

    public PartShadowPopupView(@NonNull Context context) {
        super(context);
        setWillNotDraw(false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        attachPopupContainer = addContainer(new FrameLayout(context), PopupIds.partShadowContainer, params);
    }

    @Override
    protected ViewGroup getContentContainer() {
        return attachPopupContainer;
    }

    @Override
    protected boolean dimsBehind() {
        return false;
    }

    @Override
    protected void placeContent() {
        applyMaxHeight(attachPopupContainer);
        float top = 0;
        if (popupInfo != null && popupInfo.atView != null) {
            int[] root = new int[2];
            int[] at = new int[2];
            getLocationOnScreen(root);
            popupInfo.atView.getLocationOnScreen(at);
            top = at[1] - root[1] + popupInfo.atView.getHeight();
        }
        shadowTop = top;
        attachPopupContainer.setTranslationY(top);
        invalidate();
    }

    /** Dims the screen below the anchor only. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shadowTop >= 0 && isShow()) {
            canvas.save();
            canvas.clipRect(0, shadowTop, getWidth(), getHeight());
            canvas.drawColor(SHADOW_COLOR);
            canvas.restore();
        } else {
            canvas.drawColor(Color.TRANSPARENT);
        }
    }
}
