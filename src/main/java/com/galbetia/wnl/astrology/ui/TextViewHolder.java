/*
 * Holds one TextView reference in a public field and does nothing else.
 */
package com.galbetia.wnl.astrology.ui;

import android.widget.TextView;

public final class TextViewHolder {
    public TextView textView;

}
