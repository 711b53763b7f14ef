/*
 * Handles the reply to a request for accepted-message records. When the activity is still alive
 * and the reply is a successful RespAcceptmessageList with at least one entry, it takes the first
 * entry's operate time. It then posts a NoticeRowUpdate carrying that time, the setting bar, the
 * activity and the title to the UI thread.
 */
package com.galbetia.almanac.util;

import android.app.Activity;

import com.galbetia.wnl.model.resp.RespAcceptmessageList;
import com.galbetia.wnl.widget.layout.SettingBar;

import callback.ResultCallback;

import error.ErrorInfo;

import java.util.ArrayList;

public final class AcceptMessageCallback implements ResultCallback {

    public final String title;
    public final Activity activity;
    public final SettingBar settingBar;

    @Override
    public void onSuccess(Object o) {
        final Activity activity = this.activity;
        // A finishing or destroyed activity is skipped, so no view of a closing screen is updated.
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || o == null) {
            return;
        }
        if (!(o instanceof RespAcceptmessageList)) {
            return;
        }
        RespAcceptmessageList rsp = (RespAcceptmessageList) o;
        if (!rsp.isResult()) {
            return;
        }
        ArrayList<RespAcceptmessageList.MyAcceptMessage> list = rsp.getDataList();
        if (list == null || list.size() <= 0) {
            return;
        }
        final String time = list.get(0).getOperateTime();
        activity.runOnUiThread(new androidx.camera.camera2.internal.compat.NoticeRowUpdate(time, this.settingBar, activity, this.title, 3));
    }

    /**
     * Errors leave the row as it is.
     */
    @Override
    public void onError(ErrorInfo errorInfo) {
    }

    public AcceptMessageCallback(final Activity activity, final SettingBar settingBar, final String titleText) {
        super();
        this.activity   = activity;
        this.settingBar = settingBar;
        this.title      = titleText;
    }
}
