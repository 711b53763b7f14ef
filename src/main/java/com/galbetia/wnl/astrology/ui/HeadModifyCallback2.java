/*
 * Handles the server's reply to one head-image upload in a run of uploads started by AcMyDetail2.
 * On a successful reply it shows the new head image, saves its path and posts events so other
 * parts refresh, and shows the server message when points were added. After handling a reply, and
 * after an error, it advances the activity's shared uploadIndex and calls uploadImages with the
 * same pendingItems until uploadCount is reached. A failed upload therefore does not stop the
 * rest.
 */
package com.galbetia.wnl.astrology.ui;

import app.AppConfigModule;
import org.greenrobot.eventbus.EventBus;
import callback.ResultCallback;
import com.galbetia.wnl.model.resp.RespModifyHead;
import com.galbetia.almanac.util.AppUtils;
import event.LoginHolder;
import event.PointsHolder;
import error.ErrorInfo;
import settings.AppSettings;
import app.work.migration.ToastUtil;

import java.util.ArrayList;

public final class HeadModifyCallback2 implements ResultCallback {
    public final AcMyDetail2 activity;
    public final ArrayList pendingItems;

    public HeadModifyCallback2(AcMyDetail2 myDetailActivity, ArrayList pendingItems) {
        this.activity = myDetailActivity;
        this.pendingItems = pendingItems;
    }

    @Override
    public final void onSuccess(Object obj) {
        // If the activity is finishing or gone (a turn), the index is not advanced here and the
        // remaining uploads are not started.
        if (this.activity != null && !this.activity.isFinishing() && !this.activity.isDestroyed()) {
            this.activity.hideLoading();
            // The reply is also kept on the activity, so later code there can read the last upload
            // result.
            this.activity.modifyHeadResp = (RespModifyHead) obj;
            if (this.activity.modifyHeadResp.isResult()) {
                // Only the first entry of the data list is read for the new head path.
                String headPath = this.activity.modifyHeadResp.getDataList().get(0).getHeadPath();
                if (headPath != null) {
                    AppUtils.loadHeadImage(headPath, this.activity.headImage);
                    EventBus.getDefault().post(new AppConfigModule());
                    // LoginHolder subscribers, such as VipFragment, reload user info on this
                    // event. The path is also saved in AppSettings so later reads get the new
                    // head.
                    EventBus.getDefault().post(new LoginHolder(null));
                    AppSettings.instance.setHeadPath(headPath);
                }
                if (this.activity.modifyHeadResp.isPonit_add()) {
                    String msg = this.activity.modifyHeadResp.getMsg();
                    ToastUtil.show(msg);
                    EventBus.getDefault().post(new PointsHolder(null));
                }
            } else {
                String msg2 = this.activity.modifyHeadResp.getMsg();
                ToastUtil.show(msg2);
            }
            // The index moves on whether the server accepted the image or not. For example, with
            // uploadCount 3, index 0 becomes 1, which is less than 3, so the next image is sent;
            // after the third reply the index is 3 and the run stops.
            this.activity.uploadIndex++;
            if (this.activity.uploadIndex < this.activity.uploadCount) {
                this.activity.uploadImages(this.pendingItems);
            }
        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        this.activity.hideLoading();
        ToastUtil.show(errorInfo.toString());
        // An error counts as a finished upload, so the run goes on with the next image.
        this.activity.uploadIndex++;
        if (this.activity.uploadIndex < this.activity.uploadCount) {
            this.activity.uploadImages(this.pendingItems);
        }
    }
}
