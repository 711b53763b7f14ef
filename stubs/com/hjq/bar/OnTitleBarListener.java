/*
 * Stand-in for TitleBar's OnTitleBarListener (com.hjq.bar; library not served by any registry):
 * told which part of a TitleBar was tapped.
 */
package com.hjq.bar;

public interface OnTitleBarListener {
    /** The left view (usually "back") was tapped. */
    default void onLeftClick(TitleBar titleBar) {
    }

    /** The title was tapped. */
    default void onTitleClick(TitleBar titleBar) {
    }

    /** The right view (an action) was tapped. */
    default void onRightClick(TitleBar titleBar) {
    }
}
