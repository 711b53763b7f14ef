/*
 * Long-click listener that returns true in every mode, so each long press on a view it is attached
 * to is consumed and the view's default long-click handling does not follow.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

public final class ConsumeLongClickListener implements View.OnLongClickListener{
    public final int mode;

    public ConsumeLongClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (mode){
            case 0:
                return true;
            default:
                return true;
        }
    }
}
