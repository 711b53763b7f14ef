/*
 * Stand-in for XPopup's PopupStatus (library not served by any registry): the stages a popup goes
 * through between show() and dismiss().
 */
package com.lxj.xpopup.enums;

public enum PopupStatus {
    /** show() was called and the popup is on its way in. */
    Showing,
    /** The popup is fully shown. */
    Show,
    /** dismiss() was called and the popup is on its way out. */
    Dismissing,
    /** The popup is gone (or was never shown). */
    Dismiss
}
