/*
 * Opens the send-message screen and passes the fragment's currently selected record to it under
 * the "mBaziUser" extra.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Intent;
import android.view.View;

// 打开发送消息页面，并带上当前选中的记录
public final class SendMsgClickListener implements View.OnClickListener {
    public final ArchiveFragment fragment;

    public SendMsgClickListener(ArchiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        // The record is read at click time, not when the listener is created, so it reflects the
        // latest selection.
        intent.putExtra("mBaziUser", fragment.selectedRecord);
        intent.setClass(fragment.activity, AcSendMsg.class);
        fragment.activity.startActivity(intent);
    }
}
