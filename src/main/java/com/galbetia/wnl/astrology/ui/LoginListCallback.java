/*
 * Receives the result of a login-list request for PersonFragment and writes it into the fragment's
 * state and views. On success the response is stored in fragment.user. When that response is valid
 * and non-empty, it replaces the adapter's list. After every response the pull-to-refresh list
 * goes back to both-direction mode and its refresh indicator stops.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import callback.ResultCallback;
import error.ErrorInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import app.work.migration.ToastUtil;

import com.galbetia.wnl.model.resp.RespLogin;

import java.util.ArrayList;

public final class LoginListCallback implements ResultCallback {
    public final PersonFragment fragment;

    public LoginListCallback(PersonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        PersonFragment fragment = this.fragment;
        // A response that arrives after the screen has gone away leaves the fragment untouched,
        // including its request state.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) return;
        fragment.endRequest();
        fragment.refreshList.setMode(PullToRefreshBase.Mode.BOTH);
        fragment.refreshList.onRefreshComplete();

        // The stored user is replaced even when the cast result is null, so fragment.user reflects
        // the latest response.
        fragment.user = (RespLogin) result;
        if (fragment.user == null) {
            ToastUtil.show("数据解析错误");
            return;
        }
        if (fragment.user.isResult()) {
            ArrayList<RespLogin.LoginBean> allList = fragment.user.getDataList();
            // An empty list or a null last element keeps the previous adapter contents; only the
            // visibility and refresh state are reset.
            if (allList.size() == 0 || allList.get(allList.size() - 1) == null) {
                fragment.refreshList.setVisibility(View.VISIBLE);
                fragment.refreshList.setMode(PullToRefreshBase.Mode.BOTH);
                fragment.refreshList.onRefreshComplete();
            } else {
                fragment.listAdapter.list.clear();
                fragment.listAdapter.list.addAll(allList);
                fragment.listAdapter.notifyDataSetChanged();

                fragment.refreshList.setVisibility(View.VISIBLE);
                fragment.refreshList.setMode(PullToRefreshBase.Mode.BOTH);
                fragment.refreshList.onRefreshComplete();
            }
        } else {
            ToastUtil.show(fragment.user.getMsg());
        }
    }

    @Override
    public final void onError(ErrorInfo error) {
        PersonFragment fragment = this.fragment;
        fragment.endRequest();
        // The error is shown through its toString text, and the refresh mode is reset so the list
        // can be pulled again.
        ToastUtil.show(error.toString());
        fragment.refreshList.setMode(PullToRefreshBase.Mode.BOTH);
        fragment.refreshList.onRefreshComplete();
    }
}
