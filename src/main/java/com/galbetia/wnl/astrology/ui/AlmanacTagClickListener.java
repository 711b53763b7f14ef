/*
 * Opens a message dialog listing the day's auspicious (宜) or inauspicious (忌) items, taken from
 * the owning fragment's text views with spaces turned into commas.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

public final class AlmanacTagClickListener implements View.OnClickListener {

    public final DayCalendarFragment owner;
    public final int mode;

    public AlmanacTagClickListener(DayCalendarFragment owner,int mode){
        this.mode=mode;
        this.owner=owner;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 shows 宜, and any other value shows 忌, so mode 1 and mode 5 act the same.
        switch (mode){
            case 0://宜
                owner.showMessageDialog("宜", owner.yiText.getText().toString().replace(" ", ","),"");
                break;
            default://忌
                owner.showMessageDialog("忌", owner.jiText.getText().toString().replace(" ", ","),"");
                break;
        }
    }
}
