/*
 * Stand-in for XPopup's AttachPopupView (library not served by any registry): a popup whose
 * content sits next to a view (PopupInfo.atView) or a touch point (PopupInfo.touchPoint): below
 * it, or above it when there is no room below, kept inside the screen.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.util.PopupIds;

public class AttachPopupView extends BasePopupView {
    /** The container of the content. */
    public FrameLayout attachPopupContainer;
    /** Gap in pixels between the anchor and the content. */
    public int defaultOffsetY;
    /** Extra horizontal shift of the content in pixels. */
    public float translationX;
    /** Extra vertical shift of the content in pixels. */
    public float translationY;
    /** The lowest screen position the content may reach (usually the screen height). */
    public float maxY;
    /** Least distance in pixels kept between the content and the screen edges. */
    public int overflow;
    /** True when the content was put above the anchor. */
    public boolean isShowUp;

    public AttachPopupView(@NonNull Context context) {
        super(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        attachPopupContainer = addContainer(new FrameLayout(context), PopupIds.attachPopupContainer, params);
        maxY = context.getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    protected ViewGroup getContentContainer() {
        return attachPopupContainer != null ? attachPopupContainer : this;
    }

    /** Attach popups leave the screen behind them as it is unless PopupInfo asks for a shadow. */
    @Override
    protected boolean dimsBehind() {
        return popupInfo != null && popupInfo.hasShadowBg != null && popupInfo.hasShadowBg;
    }

    /** Puts the content next to its anchor again (after the anchor or the content moved). */
    public void doAttach() {
        placeContent();
    }

    @Override
    protected void placeContent() {
        View content = getPopupContentView();
        if (content == null) {
            return;
        }
        applyMaxHeight(content);
        float[] anchor = AttachPosition.anchor(this, popupInfo);
        if (anchor == null) {
            return;
        }
        float[] place = AttachPosition.place(this, content, anchor, popupInfo != null && popupInfo.isCenterHorizontal,
                defaultOffsetY, overflow, maxY);
        isShowUp = place[2] != 0;
        content.setTranslationX(place[0] + translationX);
        content.setTranslationY(place[1] + translationY);
    }
}
