/*
 * Stand-in for MagicaSakura's TintRadioButton (com.jolky.magicasakurax, a renamed MagicaSakura; library not
 * served by any registry): a radio button that the app's layouts and code use through the plain
 * RadioButton API only, so it is a thin subclass of the framework widget.
 */
package com.jolky.magicasakurax.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class TintRadioButton extends RadioButton {

    public TintRadioButton(Context context) {
        super(context);
    }

    public TintRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TintRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
