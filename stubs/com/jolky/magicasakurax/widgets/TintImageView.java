/*
 * Stand-in for MagicaSakura's TintImageView (com.jolky.magicasakurax, a renamed MagicaSakura;
 * library not served by any registry): an ImageView whose image can be tinted with a colour
 * resource (layout attribute "imageTint", or setTintColor from code).
 */
package com.jolky.magicasakurax.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TintImageView extends ImageView {

    public TintImageView(Context context) {
        super(context);
    }

    public TintImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TintImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int tintRes = TintSupport.resourceAttr(attrs, "imageTint");
        if (tintRes != 0) {
            setTintColor(tintRes);
        }
    }

    /** Tints the image with the colour (or colour state list) resource colorRes. */
    public void setTintColor(int colorRes) {
        ColorStateList tint = TintSupport.colorList(getContext(), colorRes);
        if (tint != null) {
            setImageTintList(tint);
        }
    }
}
