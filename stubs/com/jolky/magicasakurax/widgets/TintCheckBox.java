/*
 * Stand-in for MagicaSakura's TintCheckBox (com.jolky.magicasakurax, a renamed MagicaSakura; library not
 * served by any registry): a check box that the app's layouts and code use through the plain
 * CheckBox API only, so it is a thin subclass of the framework widget.
 */
package com.jolky.magicasakurax.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class TintCheckBox extends CheckBox {

    public TintCheckBox(Context context) {
        super(context);
    }

    public TintCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TintCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
