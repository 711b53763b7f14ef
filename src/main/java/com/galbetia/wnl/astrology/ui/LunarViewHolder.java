/*
 * Holds three TextView references in public fields and has no behaviour.
 */
package com.galbetia.wnl.astrology.ui;

import android.widget.TextView;

public final class LunarViewHolder {
    public TextView firstView;
    public TextView secondView;
    public TextView thirdView;
}
