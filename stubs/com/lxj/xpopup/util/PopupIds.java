/*
 * Stand-in for the view ids of XPopup's own layouts (library not served by any registry): the
 * popup stand-ins build their containers in code and give them these ids, so that callers can
 * find a container with findViewById.
 */
package com.lxj.xpopup.util;

import android.view.View;

public final class PopupIds {
    /** The SmartDragLayout that holds a BottomPopupView's content. */
    public static final int bottomPopupContainer = View.generateViewId();
    /** The FrameLayout that holds a CenterPopupView's content. */
    public static final int centerPopupContainer = View.generateViewId();
    /** The FrameLayout that holds an AttachPopupView's content. */
    public static final int attachPopupContainer = View.generateViewId();
    /** The BubbleLayout that holds a BubbleAttachPopupView's content. */
    public static final int bubbleContainer = View.generateViewId();
    /** The FrameLayout that holds a PositionPopupView's content. */
    public static final int positionPopupContainer = View.generateViewId();
    /** The FrameLayout that holds a DrawerPopupView's content. */
    public static final int drawerContentContainer = View.generateViewId();
    /** The FrameLayout that holds a PartShadowPopupView's content. */
    public static final int partShadowContainer = View.generateViewId();
    /** The FrameLayout that holds a FullScreenPopupView's content. */
    public static final int fullPopupContainer = View.generateViewId();

    private PopupIds() {
    }
}
