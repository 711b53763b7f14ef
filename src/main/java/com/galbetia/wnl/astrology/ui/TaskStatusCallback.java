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
        TaskFragment holder = host;
        // The response is ignored once the fragment is detached or its activity is finishing,
        // because the views and context would be unusable.
        if (holder.getActivity() != null && !holder.getActivity().isFinishing()) {
            // The response is stored before its result flag is checked, so taskBean also holds
            // failed responses.
            holder.taskBean = (RespGetTaskBean) result;
            if (holder.taskBean.isResult()) {
                // Only the first task entry is read. A successful result with an empty list throws
                // IndexOutOfBoundsException here.
                RespGetTaskBean.Task bean = holder.taskBean.getDataList().get(0);
                // For each of the five tasks, a nonzero state shows "已完成" in txtscolor, and zero
                // shows "未完成" in txtcolor. This means any nonzero value counts as done.
                if (bean.getHeadPath_state() != 0) {
                    holder.headStateText.setText("已完成");
                    holder.headStateText.setTextColor(ColorCompat.getColor(holder.getContext(), R.color.txtscolor));
                } else {
                    holder.headStateText.setText("未完成");
                    holder.headStateText.setTextColor(ColorCompat.getColor(holder.getContext(), R.color.txtcolor));
                }
                if (bean.getPhone_state() != 0) {
                    holder.mobileStateText.setText("已完成");
                    holder.mobileStateText.setTextColor(ColorCompat.getColor(holder.getContext(), R.color.txtscolor));
                } else {
                    holder.mobileStateText.setText("未完成");
                    holder.mobileStateText.setTextColor(ColorCompat.getColor(holder.getContext(), R.color.txtcolor));
                }
                if (bean.getWishing() != 0) {
                    holder.wishText.setText("已完成");
                    holder.wishText.setTextColor(ColorCompat.getColor(holder.getContext(), R.color.txtscolor));
                } else {
                    holder.wishText.setText("未完成");
                    holder.wishText.setTextColor(ColorCompat.getColor(holder.getContext(), R.color.txtcolor));
                }
                if (bean.getYyq_add() != 0) {
                    holder.noteText.setText("已完成");
                    holder.noteText.setTextColor(ColorCompat.getColor(holder.getContext(), R.color.txtscolor));
                } else {
                    holder.noteText.setText("未完成");
                    holder.noteText.setTextColor(ColorCompat.getColor(holder.getContext(), R.color.txtcolor));
                }
                if (bean.getShare() != 0) {
                    holder.shareText.setText("已完成");
                    holder.shareText.setTextColor(ColorCompat.getColor(holder.getContext(), R.color.txtscolor));
                } else {
                    holder.shareText.setText("未完成");
                    holder.shareText.setTextColor(ColorCompat.getColor(holder.getContext(), R.color.txtcolor));
                }
            }
        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // The error text is shown as a toast without checking whether the fragment is still
        // attached.
        String message = errorInfo.toString();
        ToastUtil.show(message);
    }
}
