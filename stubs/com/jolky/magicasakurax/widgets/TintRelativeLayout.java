/*
 * Stand-in for MagicaSakura's TintRelativeLayout (com.jolky.magicasakurax, a renamed MagicaSakura; library not
 * served by any registry): a relative layout that the app's layouts and code use through the plain
 * RelativeLayout API only, so it is a thin subclass of the framework widget.
 */
package com.jolky.magicasakurax.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class TintRelativeLayout extends RelativeLayout {

    public TintRelativeLayout(Context context) {
        super(context);
    }

    public TintRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TintRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
