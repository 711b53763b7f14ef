/*
 * Receives the sign-in record list for `SignListFragment`. Both outcomes first stop the
 * pull-to-refresh spinner and call `endRequest`, so the fragment can start another request.
 * Successful replies are stored in `signList` and then passed to the adapter, or reported through
 * a toast, once the host activity is confirmed alive.
 */
package com.galbetia.wnl.astrology.ui;

import callback.ResultCallback;
import com.galbetia.wnl.model.resp.RespSignList;
import error.ErrorInfo;
import app.work.migration.ToastUtil;

import java.util.ArrayList;

public final class SignListCallback implements ResultCallback {
    public final SignListFragment owner;

    public SignListCallback(SignListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object result) {
        owner.swipeRefresh.setRefreshing(false);
        owner.endRequest();
        if (owner.getActivity() == null || owner.getActivity().isFinishing()) {
            return;
        }
        // The reply is stored on the fragment before it is checked, so `signList` may hold an
        // unsuccessful or null reply.
        RespSignList taskListMsg = (RespSignList) result;
        owner.signList = taskListMsg;
        ArrayList<RespSignList.SignList> list;
        if (taskListMsg != null) {
            if (taskListMsg.isResult()) {
                if ((list = owner.signList.getDataList()) != null) {
                    // Rows go to the adapter only when the list is non-empty and its last element
                    // is non-null; either case shows "暂无更多数据~" (no more data). A null list does
                    // neither.
                    if (!(list.size() == 0 || list.get(list.size() - 1) == null)) {
                        owner.signAdapter.setItems(list);
                    } else {
                        // 无数据
                        ToastUtil.show("暂无更多数据~");
                    }
                }
            } else {
                // A reply marked unsuccessful shows the server's own message as the toast.
                String msg = owner.signList.getMsg();
                ToastUtil.show(msg);
            }
        } else {
            // 解析失败
            ToastUtil.show("数据解析错误");
        }
    }

    @Override
    public final void onError(ErrorInfo e) {
        // No toast is shown on failure; the list keeps whatever rows it already had.
        owner.swipeRefresh.setRefreshing(false);
        owner.endRequest();
    }
}
