/*
 * Result callback for the invited-friends request on ShareListFragment. endRequest runs before the
 * activity check, so it is called even when the screen is closing. A non-empty list shows the
 * header and list and attaches a vertical LinearLayoutManager and a new CountTimeAdapter. It then
 * writes the invite count and hands the list to the adapter. A null, failed or empty response, or
 * any error, shows the same no-data toast.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import callback.ResultCallback;
import com.galbetia.wnl.model.resp.RespLogin;
import error.ErrorInfo;
import app.work.migration.ToastUtil;

import java.util.ArrayList;

public final class InviteCallback implements ResultCallback {

    public final ShareListFragment fragment;

    public InviteCallback(ShareListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object respOrResult) {
        fragment.endRequest();
        if (fragment.activity == null || fragment.activity.isFinishing()) {
            return;
        }
        fragment.endRequest();
        RespLogin respLogin = (RespLogin) respOrResult;
        if (respLogin != null) {
            if (respLogin.isResult()) {
                ArrayList list = respLogin.getDataList();
                if (list != null && list.size() > 0) {
                    fragment.shareTopLayout.setVisibility(View.VISIBLE);
                    fragment.shareRecycler.setVisibility(View.VISIBLE);
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(fragment.activity);
                    ((LinearLayoutManager) layoutManager).setOrientation(LinearLayout.VERTICAL);
                    fragment.shareRecycler.setLayoutManager(layoutManager);
                    BaseListAdapter adapter = new CountTimeAdapter(fragment.activity);
                    fragment.shareRecycler.setAdapter(adapter);
                    // Example: a list of 3 gives 您已成功邀请 3 位好友. A new adapter is built on each
                    // success, replacing any earlier one.
                    fragment.shareListTab.setText("您已成功邀请 " + list.size() + " 位好友");
                    adapter.setItems(list);
                } else {
                    ToastUtil.show("暂无数据");
                }
            } else {
                ToastUtil.show("暂无数据");
            }
        } else {
            ToastUtil.show("暂无数据");
        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        fragment.endRequest();
        ToastUtil.show("暂无数据");
    }
}
