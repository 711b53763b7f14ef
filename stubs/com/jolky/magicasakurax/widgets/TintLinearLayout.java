/*
 * Stand-in for MagicaSakura's TintLinearLayout (com.jolky.magicasakurax, a renamed MagicaSakura; library not
 * served by any registry): a linear layout that the app's layouts and code use through the plain
 * LinearLayout API only, so it is a thin subclass of the framework widget.
 */
package com.jolky.magicasakurax.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TintLinearLayout extends LinearLayout {

    public TintLinearLayout(Context context) {
        super(context);
    }

    public TintLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TintLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
