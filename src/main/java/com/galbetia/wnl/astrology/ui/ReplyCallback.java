/*
 * Handles a TaskFragment reply while its activity is still alive. When the response reports points
 * added, it reloads tasks for a non-zero user and posts LoginHolder and PointsHolder events on the
 * default EventBus. In every such case it then toasts the response message. Errors are ignored.
 */
package com.galbetia.wnl.astrology.ui;

import org.greenrobot.eventbus.EventBus;
import callback.ResultCallback;
import com.galbetia.wnl.model.resp.BaseRespBean;
import event.LoginHolder;
import event.PointsHolder;
import error.ErrorInfo;
import app.work.migration.ToastUtil;

public final class ReplyCallback implements ResultCallback {
    public final TaskFragment fragment;

    public ReplyCallback(TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) return;

        BaseRespBean base = (BaseRespBean) result;
        if (base.isPonit_add()) {
            int userId = fragment.userId;
            // A userId of 0 skips loadTask, but both events are still posted.
            if (userId != 0) {
                fragment.loadTask(userId);
            }
            EventBus.getDefault().post(new LoginHolder(null));
            EventBus.getDefault().post(new PointsHolder(null));
        }
        // Concatenating with "" turns a null message into the text "null" instead of passing null
        // to the toast.
        ToastUtil.show("" + base.getMsg());
    }

    @Override
    public final void onError(ErrorInfo error) {
        // intentionally empty
    }
}
