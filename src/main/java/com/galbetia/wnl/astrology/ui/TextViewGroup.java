/*
 * Holds four TextView references with no behavior; every field stays null until assigned.
 */
package com.galbetia.wnl.astrology.ui;

import android.widget.TextView;

public final class TextViewGroup {
    public TextView text1;
    public TextView text2;
    public TextView text3;
    public TextView text4;

    public TextViewGroup() {
    }
}
