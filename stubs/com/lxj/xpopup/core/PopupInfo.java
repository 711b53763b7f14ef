/*
 * Stand-in for XPopup's PopupInfo (library not served by any registry): the options of one popup,
 * set by the caller before show(). A null Boolean means "default" (true).
 */
package com.lxj.xpopup.core;

import android.graphics.PointF;
import android.view.View;

public class PopupInfo {
    /** Largest height of the popup content in pixels; 0 means no limit. */
    public int maxHeight;
    /** Attach popups: centre the content horizontally on the anchor. */
    public boolean isCenterHorizontal;
    /** Whether the back key dismisses the popup (default true). */
    public Boolean isDismissOnBackPressed;
    /** Whether a touch outside the content dismisses the popup (default true). */
    public Boolean isDismissOnTouchOutside;
    /** Whether list popups dismiss themselves once an item is picked (default true). */
    public Boolean autoDismiss;
    /** The view an attach popup is placed next to. */
    public View atView;
    /** The touch point (raw screen coordinates) an attach popup is placed at when atView is null. */
    public PointF touchPoint;
    /** Whether the screen behind the popup is dimmed (default true). */
    public Boolean hasShadowBg;

    public PopupInfo() {
    }

    static boolean isTrue(Boolean value) {
        return value == null || value;
    }
}
