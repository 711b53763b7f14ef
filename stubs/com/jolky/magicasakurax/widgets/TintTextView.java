/*
 * Stand-in for MagicaSakura's TintTextView (com.jolky.magicasakurax, a renamed MagicaSakura; library not
 * served by any registry): a text view that the app's layouts and code use through the plain
 * TextView API only, so it is a thin subclass of the framework widget.
 */
package com.jolky.magicasakurax.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TintTextView extends TextView {

    public TintTextView(Context context) {
        super(context);
    }

    public TintTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TintTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
