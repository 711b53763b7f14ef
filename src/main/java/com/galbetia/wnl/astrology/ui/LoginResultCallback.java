/*
 * Handles the share-list response for a ShareListFragment, and both success and error first end
 * the fragment's request. A successful result with at least one LoginBean shows the share header
 * and RecyclerView. The recycler then gets a new vertical LinearLayoutManager and a
 * SimpleListAdapter, which receives the list. A null response, a false result flag, an empty list
 * or an error all show the same no-data toast.
 */
package com.galbetia.wnl.astrology.ui;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BaseListAdapter;
import app.work.migration.ToastUtil;
import callback.ResultCallback;
import error.ErrorInfo;
import com.galbetia.wnl.model.resp.RespLogin;

import java.util.ArrayList;

// Handles login result and populates share list
public final class LoginResultCallback implements ResultCallback {
    public final ShareListFragment owner;

    public LoginResultCallback(ShareListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object data) {
        owner.endRequest();
        Activity actv = owner.activity;
        // With the activity gone or finishing, nothing is shown, not even the toast.
        if (actv != null && !actv.isFinishing()) {
            owner.endRequest();
            RespLogin resp = (RespLogin) data;
            if (resp != null) {
                if (resp.isResult()) {
                    ArrayList<RespLogin.LoginBean> list = resp.getDataList();
                    if (list != null && list.size() > 0) {
                        owner.shareTopLayout.setVisibility(View.VISIBLE);
                        owner.shareRecycler.setVisibility(View.VISIBLE);
                        LinearLayoutManager mgr = new LinearLayoutManager(owner.activity);
                        mgr.setOrientation(LinearLayoutManager.VERTICAL);
                        owner.shareRecycler.setLayoutManager(mgr);
                        // A new adapter is made on every success, replacing any earlier one, and
                        // it gets its items only after it is attached to the recycler.
                        BaseListAdapter adapter = new SimpleListAdapter(owner.activity);
                        owner.shareRecycler.setAdapter(adapter);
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
    }

    @Override
    public final void onError(ErrorInfo error) {
        owner.endRequest();
        ToastUtil.show("暂无数据");
    }
}
