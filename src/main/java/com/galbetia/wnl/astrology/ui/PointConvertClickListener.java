/*
 * On a tap, opens the item's remark as a web page, reaching the activity through the view holder,
 * its adapter and the adapter's owner. Only a remark starting with "http" is opened, which also
 * covers "https"; any other remark makes the tap do nothing.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;
import android.view.View;

import com.galbetia.wnl.model.resp.RespPointConvert;
import com.galbetia.almanac.util.AdNavigator;

public final class PointConvertClickListener implements View.OnClickListener {
    public final RespPointConvert.PointConvert convert;
    public final PointConvertViewHolder owner;

    public PointConvertClickListener(PointConvertViewHolder viewHolder, RespPointConvert.PointConvert item) {
        this.owner = viewHolder;
        this.convert = item;
    }

    @Override
    public final void onClick(View v) {
        RespPointConvert.PointConvert item = this.convert;
        if (!TextUtils.isEmpty(item.getRemark()) && item.getRemark().startsWith("http")) {
            AdNavigator.openWebUrl(this.owner.adapter.owner.activity, item.getRemark(), "");
        }
    }
}
