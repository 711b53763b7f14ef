/*
 * Helper of the XPopup stand-ins (library not served by any registry): where an attach or bubble
 * popup's content goes relative to its anchor.
 */
package com.lxj.xpopup.core;

import android.view.View;

final class AttachPosition {

    private AttachPosition() {
    }

    /**
     * The anchor rectangle {left, top, right, bottom} in popup coordinates: the atView's bounds,
     * or the touch point, or null when PopupInfo names neither.
     */
    static float[] anchor(View popup, PopupInfo info) {
        if (info == null) {
            return null;
        }
        int[] root = new int[2];
        popup.getLocationOnScreen(root);
        if (info.atView != null) {
            int[] at = new int[2];
            info.atView.getLocationOnScreen(at);
            float left = at[0] - root[0];
            float top = at[1] - root[1];
            return new float[]{left, top, left + info.atView.getWidth(), top + info.atView.getHeight()};
        }
        if (info.touchPoint != null) {
            float x = info.touchPoint.x - root[0];
            float y = info.touchPoint.y - root[1];
            return new float[]{x, y, x, y};
        }
        return null;
    }

    /**
     * The content's {x, y, shownUp} for the anchor: below it, or above when it would pass maxY,
     * left-aligned (or centred) and kept overflow pixels inside the popup's width.
     */
    static float[] place(View popup, View content, float[] anchor, boolean centerHorizontal, int offsetY,
                         int overflow, float maxY) {
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        float x = centerHorizontal ? (anchor[0] + anchor[2]) / 2f - width / 2f : anchor[0];
        float right = popup.getWidth() - overflow;
        if (x + width > right) {
            x = right - width;
        }
        if (x < overflow) {
            x = overflow;
        }
        float y = anchor[3] + offsetY;
        float bottomLimit = Math.min(maxY, popup.getHeight()) - overflow;
        boolean up = false;
        if (y + height > bottomLimit && anchor[1] - offsetY - height >= 0) {
            y = anchor[1] - offsetY - height;
            up = true;
        }
        return new float[]{x, y, up ? 1 : 0};
    }
}
