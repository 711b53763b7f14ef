/*
 * Turns an area pick into a birth-chart request: the owner's stored date and time fields, name,
 * sex and danfu are joined with the picked area's longitude and latitude in a BaziArgsEvent, which
 * is posted on the default EventBus before the loading dialog is dismissed.
 */
package com.galbetia.almanac.util;

import com.galbetia.wnl.model.resp.RespArea;

import app.base.LoadingDialog;
import app.ui2.TextFormatter;
import app.ui4.AreaSelectListener;
import event.BaziArgsEvent;

public final class AreaPickCallback implements AreaSelectListener {
    /**
     * Its fields are read when the area is picked, not here, so the event carries their values as
     * they stand at that moment.
     */
    public final ItemMenuListener owner;

    public AreaPickCallback(ItemMenuListener listener) {
        this.owner = listener;
    }

    @Override
    public final void onAreaSelected(LoadingDialog loadingDialog, RespArea.ZyArea zyArea) {
        String lon = zyArea.getLon();
        String lat = zyArea.getLat();
        int sex = this.owner.sex;
        String sexText;
        // Only a sex value of 1 gives 男; 0 and every other value give 女.
        if (sex == 1) {
            sexText = "男";
        } else {
            sexText = "女";
        }
        BaziArgsEvent event = new BaziArgsEvent(TextFormatter.appendToString(new StringBuilder(), this.owner.year, ""), TextFormatter.appendToString(new StringBuilder(), this.owner.month, ""), TextFormatter.appendToString(new StringBuilder(), this.owner.day, ""), TextFormatter.appendToString(new StringBuilder(), this.owner.hour, ""), TextFormatter.appendToString(new StringBuilder(), this.owner.minute, ""), this.owner.name, sexText, this.owner.danfu,
                        lon,
                        lat);
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
        loadingDialog.dismiss();
    }
}
