/*
 * Handles the result of one head-image upload in a sequence driven by AcMyDetail. On success it
 * loads the new head path into headImage, saves it in AppSettings and posts EventBus notices, plus
 * a points toast and event when points were added. A failed result or error shows its message.
 * Either way the upload is counted, and uploadPictures is called again with the same pending list
 * while fewer than pictureCount uploads are done.
 */
package com.galbetia.wnl.astrology.ui;

import callback.ResultCallback;
import error.ErrorInfo;
import event.LoginHolder;
import event.PointsHolder;

import app.AppConfigModule;
import org.greenrobot.eventbus.EventBus;
import settings.AppSettings;
import app.work.migration.ToastUtil;

import com.galbetia.wnl.model.resp.RespModifyHead;
import com.galbetia.almanac.util.AppUtils;

import java.util.ArrayList;

public final class HeadModifyCallback implements ResultCallback {
    public final AcMyDetail activity;
    public final ArrayList pendingList;

    public HeadModifyCallback(AcMyDetail activity, ArrayList pendingList) {
        this.activity = activity;
        this.pendingList = pendingList;
    }

    @Override
    public final void onSuccess(Object response) {
        // For a finishing or destroyed activity nothing happens, so uploadLength does not advance
        // and no further upload starts.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.hideLoading();
            RespModifyHead respModifyHead = (RespModifyHead) response;
            activity.modifyHeadResp = respModifyHead;
            if (respModifyHead.isResult()) {
                // Only the first data item's head path is used.
                String path = activity.modifyHeadResp.getDataList().get(0).getHeadPath();
                if (path != null) {
                    AppUtils.loadImage(path, activity.headImage);

                    EventBus.getDefault().post(new AppConfigModule());
                    EventBus.getDefault().post(new LoginHolder(null));
                    AppSettings.instance.setHeadPath(path);
                }
                if (activity.modifyHeadResp.isPonit_add()) {
                    String msg = activity.modifyHeadResp.getMsg();
                    ToastUtil.show(msg);
                    EventBus.getDefault().post(new PointsHolder(null));
                }
            } else {
                String msg2 = activity.modifyHeadResp.getMsg();
                ToastUtil.show(msg2);
            }
            activity.uploadLength++;
            // Example: with pictureCount 3, results one and two each start the next upload, and
            // the third result stops the chain.
            if (activity.uploadLength < activity.pictureCount) {
                activity.uploadPictures(pendingList);
            }
        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        activity.hideLoading();
        ToastUtil.show(errorInfo.toString());
        activity.uploadLength++;
        if (activity.uploadLength < activity.pictureCount) {
            activity.uploadPictures(pendingList);
        }
    }
}
