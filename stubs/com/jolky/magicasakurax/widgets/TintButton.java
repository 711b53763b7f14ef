/*
 * Stand-in for MagicaSakura's TintButton (com.jolky.magicasakurax, a renamed MagicaSakura; library
 * not served by any registry): a Button whose background (and compound drawables, such as a check
 * mark) can be tinted with a colour resource (layout attribute "backgroundTint", or setTintColor).
 */
package com.jolky.magicasakurax.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.Button;

public class TintButton extends Button {

    public TintButton(Context context) {
        super(context);
    }

    public TintButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public TintButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** As the library's: a new background resource shows in its own colours until setTintColor tints it again. */
    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        setBackgroundTintList(null);
    }

    /**
     * Tints the background and the compound drawables with the colour (or colour state list)
     * resource colorRes, e.g. a selected or a normal check box colour.
     */
    public void setTintColor(int colorRes) {
        ColorStateList tint = TintSupport.colorList(getContext(), colorRes);
        if (tint == null) {
            return;
        }
        setBackgroundTintList(tint);
        setCompoundDrawableTintList(tint);
    }
}
