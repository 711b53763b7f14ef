/*
 * Selection listener for a saved record row that forwards the chosen type and data, with the row's
 * record, to FraBaziUser.handleAction on the user fragment reached through the holder's adapter.
 */
package com.galbetia.wnl.astrology.ui;

import com.galbetia.wnl.model.resp.RespSmRecode;
import app.ui4.OnPairSelectedListener;

public final class SmRecodeCallback implements OnPairSelectedListener {
    public final SmRecodeViewHolder parent;
    public final RespSmRecode.SmRecode smRecode;

    public SmRecodeCallback(SmRecodeViewHolder parent, RespSmRecode.SmRecode smRecode) {
        this.parent = parent;
        this.smRecode = smRecode;
    }

    @Override
    public final void onSelected(String type, String data) {
        FraBaziUser.handleAction(this.parent.adapter.userFragment, this.smRecode, type, data);
    }
}
