/*
 * Paging callback for the attention list. It ends the request and, while the activity is alive,
 * stores the response on the fragment. An empty page rolls the page counter back; otherwise the
 * page is appended to the fans adapter, which is cleared first on a refresh. In both cases the
 * pull-to-refresh list is shown, allowed to pull both ways and told the refresh is done. A failed
 * or unparsed response shows a toast instead.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import com.galbetia.wnl.model.resp.RespLogin;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import error.ErrorInfo;
import app.work.migration.ToastUtil;

import callback.ResultCallback;

import java.util.ArrayList;

public final class LoginListCallback2 implements ResultCallback {
    public final AttentionListFragment host;

    public LoginListCallback2(AttentionListFragment host) {
        this.host = host;
    }

    @Override
    public final void onSuccess(Object result) {
        AttentionListFragment host2 = this.host;
        host2.endRequest();
        if (host2.getActivity() != null && !host2.getActivity().isFinishing()) {
            try {
                host2.loginInfo = (RespLogin) result;
                if (host2.loginInfo != null) {
                    if (host2.loginInfo.isResult()) {
                        ArrayList<RespLogin.LoginBean> arrayList = host2.loginInfo.getDataList();
                        // A page with no rows, or whose last row is null, counts as having no
                        // data, and pageNum drops by one; e.g. an empty page 3 leaves pageNum at
                        // 2.
                        if (arrayList.size() == 0 || arrayList.get(arrayList.size() - 1) == null) {
                            host2.pageNum--;
                            host2.refreshList.setVisibility(View.VISIBLE);
                            host2.refreshList.setMode(PullToRefreshBase.Mode.BOTH);
                            host2.refreshList.onRefreshComplete();
                        } else {
                            // A refresh replaces the list's rows; any other mode appends the page
                            // after the rows already there.
                            if (host2.mode == RefreshType.REFRESH) {
                                host2.adapter.items.clear();
                            }
                            arrayList.size();
                            FansListAdapter adapter = host2.adapter;
                            adapter.items.addAll(arrayList);
                            adapter.notifyDataSetChanged();
                            host2.refreshList.setVisibility(View.VISIBLE);
                            host2.refreshList.setMode(PullToRefreshBase.Mode.BOTH);
                            host2.refreshList.onRefreshComplete();
                        }
                        // The total row count is checked separately from the page, so a zero total
                        // toasts after the list views are already reset.
                        if (host2.loginInfo.getAllrowsNum() == 0) {
                            ToastUtil.show("暂无数据");
                        }
                    } else {
                        // A failed result shows the message returned with the response.
                        ToastUtil.show(host2.loginInfo.getMsg());
                    }
                } else {
                    ToastUtil.show("数据解析错误");
                }
            } catch (Exception ae) {
                ae.printStackTrace();
            }
        }
    }

    @Override
    public final void onError(ErrorInfo error) {
        // The request is ended and the error text is toasted, while the list stays as it was.
        this.host.endRequest();
        ToastUtil.show(error.toString());
    }
}
