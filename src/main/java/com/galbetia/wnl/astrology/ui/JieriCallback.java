/*
 * Result callback that fills the holiday fragment's list. On success, while the activity is alive
 * and the response has ret 0 and at least one entry, it makes the content layout visible and gives
 * the entries to the adapter. Errors, empty lists and nonzero ret values change nothing, so the
 * content layout keeps whatever visibility it had.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import callback.ResultCallback;
import com.galbetia.wnl.model.resp.RespJieri;
import error.ErrorInfo;

import java.util.ArrayList;

public final class JieriCallback implements ResultCallback {
    public final HolidayFragment host;

    public JieriCallback(HolidayFragment host) {
        this.host = host;
    }

    @Override
    public final void onSuccess(Object result) {
        HolidayFragment host = this.host;
        if (host.activity != null && !host.activity.isFinishing()) {
            RespJieri respJieri = (RespJieri) result;
            if (respJieri != null && respJieri.getRet() == 0) {
                ArrayList<RespJieri.Jieri> jieris = respJieri.getData();
                if (jieris != null && jieris.size() > 0) {
                    host.contentLayout.setVisibility(View.VISIBLE);
                    host.adapter.setItems(jieris);
                }
            }
        }
    }

    @Override
    public final void onError(ErrorInfo error) {
    }
}
