/*
 * Stand-in for XPopup's BubbleAttachPopupView (library not served by any registry): an attach
 * popup whose content sits in a speech bubble (BubbleLayout) whose arrow points at the anchor.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.util.PopupIds;
import com.lxj.xpopup.widget.BubbleLayout;

public class BubbleAttachPopupView extends BasePopupView {
    /** The bubble that holds the content. */
    public BubbleLayout bubbleContainer;
    /** Gap in pixels between the anchor and the bubble's arrow. */
    public int defaultOffsetY;
    /** Extra horizontal shift of the bubble in pixels. */
    public float translationX;
    /** Extra vertical shift of the bubble in pixels. */
    public float translationY;
    /** The limit the bubble must stay within (the caller gives the screen size). */
    public float maxY;
    /** Least distance in pixels kept between the bubble and the screen edges. */
    public int overflow;
    /** True when the bubble was put above the anchor. */
    public boolean isShowUp;

    public BubbleAttachPopupView(@NonNull Context context) {
        super(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        bubbleContainer = addContainer(new BubbleLayout(context), PopupIds.bubbleContainer, params);
        maxY = context.getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    protected ViewGroup getContentContainer() {
        return bubbleContainer != null ? bubbleContainer : this;
    }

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
        if (bubbleContainer == null) {
            return;
        }
        applyMaxHeight(bubbleContainer);
        float[] anchor = AttachPosition.anchor(this, popupInfo);
        if (anchor == null) {
            return;
        }
        float limit = Math.max(maxY, getHeight());
        float[] place = AttachPosition.place(this, bubbleContainer, anchor, popupInfo != null && popupInfo.isCenterHorizontal,
                defaultOffsetY, overflow, limit);
        isShowUp = place[2] != 0;
        float x = place[0] + translationX;
        bubbleContainer.setTranslationX(x);
        bubbleContainer.setTranslationY(place[1] + translationY);
        bubbleContainer.setArrow(isShowUp ? BubbleLayout.ARROW_DOWN : BubbleLayout.ARROW_UP,
                (anchor[0] + anchor[2]) / 2f - x);
    }
}
