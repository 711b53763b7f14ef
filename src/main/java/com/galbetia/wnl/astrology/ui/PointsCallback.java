/*
 * Handles a points query for the recharge page. On success it takes the first entry of the
 * response and shows its points in the given TextView, when one was passed. It then stores the
 * points with AppSettings and posts a PointsHolder for that entry on the default EventBus. An
 * error is shown as a toast of its text.
 */
package com.galbetia.wnl.astrology.ui;

import android.app.Activity;
import android.widget.TextView;

import callback.ResultCallback;
import error.ErrorInfo;
import app.work.migration.ToastUtil;
import settings.AppSettings;
import com.galbetia.wnl.model.resp.RespGetPoints;
import event.PointsHolder;

// Shows, stores and broadcasts the user's points
public final class PointsCallback implements ResultCallback {
    public final AcRecharge activity;
    public final TextView pointsView;

    public PointsCallback(AcRecharge activity, TextView textView) {
        this.activity = activity;
        this.pointsView = textView;
    }

    @Override
    public final void onSuccess(Object obj) {
        Activity actv = activity;
        // A finishing or missing activity gets no update at all, the stored points included.
        if (actv != null && !actv.isFinishing()) {
            RespGetPoints resp = (RespGetPoints) obj;
            // Any exception here, such as one from a null response, is printed and leaves the
            // stored points as they were.
            try {
                if (resp.getDataList() != null && resp.getDataList().size() > 0) {
                    RespGetPoints.GetPoints item = resp.getDataList().get(0);
                    int points = item.getPoints();
                    if (pointsView != null) {
                        pointsView.setText("" + points);
                    }
                    // Storing comes before posting, so subscribers that read the settings already
                    // see the new value.
                    AppSettings.prefs.setPoint(points);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new PointsHolder(item));
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    public final void onError(ErrorInfo error) {
        ToastUtil.show(error.toString());
    }
}
