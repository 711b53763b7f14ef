/*
 * Shows the completion state of five tasks from the first task entry of a successful response. The
 * five tasks are the profile picture, phone, wishing, note and share. Each state is shown as
 * completed or not completed in its own text color, and an error is shown as a toast.
 */
package com.galbetia.wnl.astrology.ui;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespGetTaskBean;
import callback.ResultCallback;
import compat.ColorCompat;
import error.ErrorInfo;
import app.work.migration.ToastUtil;

// 任务完成状态回调
public final class TaskStatusCallback implements ResultCallback {
    public final TaskFragment host;

    public TaskStatusCallback(TaskFragment host) {
        this.host = host;
    }

    @Override
    public final void onSuccess(Object result) {
        if (host.getActivity() != null && !host.getActivity().isFinishing()) {
            // The response is stored on the host before isResult is checked, so even a failed
            // response replaces the host's previous taskBean.
            host.taskBean = (RespGetTaskBean) result;
            // A response with no result leaves all five labels as they were.
            if (host.taskBean.isResult()) {
                // Only the first entry of the data list is read, and an empty list would throw
                // here.
                RespGetTaskBean.Task bean = host.taskBean.getDataList().get(0);
                // Any nonzero state counts as completed and uses txtscolor. Zero counts as not
                // completed and uses txtcolor. The same rule holds for the four checks below.
                if (bean.getHeadPath_state() != 0) {
                    host.headStateText.setText("已完成");
                    host.headStateText.setTextColor(ColorCompat.getColor(host.getContext(), R.color.txtscolor));
                } else {
                    host.headStateText.setText("未完成");
                    host.headStateText.setTextColor(ColorCompat.getColor(host.getContext(), R.color.txtcolor));
                }
                if (bean.getPhone_state() != 0) {
                    host.mobileStateText.setText("已完成");
                    host.mobileStateText.setTextColor(ColorCompat.getColor(host.getContext(), R.color.txtscolor));
                } else {
                    host.mobileStateText.setText("未完成");
                    host.mobileStateText.setTextColor(ColorCompat.getColor(host.getContext(), R.color.txtcolor));
                }
                if (bean.getWishing() != 0) {
                    host.wishText.setText("已完成");
                    host.wishText.setTextColor(ColorCompat.getColor(host.getContext(), R.color.txtscolor));
                } else {
                    host.wishText.setText("未完成");
                    host.wishText.setTextColor(ColorCompat.getColor(host.getContext(), R.color.txtcolor));
                }
                if (bean.getYyq_add() != 0) {
                    host.noteText.setText("已完成");
                    host.noteText.setTextColor(ColorCompat.getColor(host.getContext(), R.color.txtscolor));
                } else {
                    host.noteText.setText("未完成");
                    host.noteText.setTextColor(ColorCompat.getColor(host.getContext(), R.color.txtcolor));
                }
                if (bean.getShare() != 0) {
                    host.shareText.setText("已完成");
                    host.shareText.setTextColor(ColorCompat.getColor(host.getContext(), R.color.txtscolor));
                } else {
                    host.shareText.setText("未完成");
                    host.shareText.setTextColor(ColorCompat.getColor(host.getContext(), R.color.txtcolor));
                }
            }
        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // The toast shows the error object's toString output, unlike onSuccess, which checks that
        // the activity is still running.
        String message = errorInfo.toString();
        ToastUtil.show(message);
    }
}
