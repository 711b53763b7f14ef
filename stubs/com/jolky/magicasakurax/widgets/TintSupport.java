/*
 * Helper of the MagicaSakura stand-ins (com.jolky.magicasakurax; library not served by any
 * registry): reads a resource attribute by name and loads colour resources.
 */
package com.jolky.magicasakurax.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.AttributeSet;

final class TintSupport {

    private TintSupport() {
    }

    /** The resource id that the attribute named name refers to in attrs, or 0. */
    static int resourceAttr(AttributeSet attrs, String name) {
        if (attrs == null) {
            return 0;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                return attrs.getAttributeResourceValue(i, 0);
            }
        }
        return 0;
    }

    /** The colour state list of resource colorRes, or null when there is no such resource. */
    static ColorStateList colorList(Context context, int colorRes) {
        try {
            return context.getResources().getColorStateList(colorRes, context.getTheme());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
