/*
 * Stand-in for MagicaSakura's TintView (com.jolky.magicasakurax, a renamed MagicaSakura; library not
 * served by any registry): a plain view that the app's layouts and code use through the plain
 * View API only, so it is a thin subclass of the framework widget.
 */
package com.jolky.magicasakurax.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TintView extends View {

    public TintView(Context context) {
        super(context);
    }

    public TintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
