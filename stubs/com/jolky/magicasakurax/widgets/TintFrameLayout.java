/*
 * Stand-in for MagicaSakura's TintFrameLayout (com.jolky.magicasakurax, a renamed MagicaSakura; library not
 * served by any registry): a frame layout that the app's layouts and code use through the plain
 * FrameLayout API only, so it is a thin subclass of the framework widget.
 */
package com.jolky.magicasakurax.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TintFrameLayout extends FrameLayout {

    public TintFrameLayout(Context context) {
        super(context);
    }

    public TintFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TintFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
