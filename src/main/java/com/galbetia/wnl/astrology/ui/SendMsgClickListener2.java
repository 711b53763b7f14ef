/*
 * Opens AcSendMsg from an ArchiveFragment, passing the fragment's selectedRecord as the extra
 * mBaziUser. The record is read at click time, so the latest selection is sent.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Intent;
import android.view.View;

public final class SendMsgClickListener2 implements android.view.View.OnClickListener {


    public final ArchiveFragment owner;

    public SendMsgClickListener2(ArchiveFragment fraCardDetail) {
        owner =  fraCardDetail;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("mBaziUser", owner.selectedRecord);
        intent.setClass(owner.activity, AcSendMsg.class);
        owner.activity.startActivity(intent);
    }
}
