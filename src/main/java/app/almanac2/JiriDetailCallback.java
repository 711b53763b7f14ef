/*
 * Handles the lucky-day detail response for ActivityJiriDetail: on success it stores the RespWnljs
 * on the activity and, when the data list is non-empty, shows the activity name with the first
 * entry's annotation; both outcomes hide the loading indicator.
 */
package app.almanac2;

import callback.ResultCallback;

import error.ErrorInfo;

import com.galbetia.wnl.model.resp.RespWnljs;
import com.galbetia.wnl.ui.wnl.yiji.ActivityJiriDetail;

public final class JiriDetailCallback implements ResultCallback {
    public final ActivityJiriDetail activity;
    public JiriDetailCallback(ActivityJiriDetail activity) {
        this.activity = activity;
    }
    @Override
    public final void onSuccess(Object respData) {
        // Nothing is updated once the activity is finishing.
        if(activity != null && !activity.isFinishing()) {
            activity.hideLoading();
            activity.response = (RespWnljs) respData;
            if(activity.response.getDataList() != null && activity.response.getDataList().size() > 0) {
                activity.nameTextView.setText(activity.name+"："+activity.response.getDataList().get(0).getAnnotation());
            }
        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        activity.hideLoading();
    }
}
