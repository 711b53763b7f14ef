/*
 * Result callback for the find tab's ad grid. Every success first ends pull-to-refresh and
 * dismisses the loading indicator. Then, if the activity is still alive, it picks one or two grid
 * columns from the ad count and hands the ads to the fragment's adapter. A failed or empty
 * response, or an exception while applying it, resets the grid through FindTabFragment.resetGrid.
 */
package com.galbetia.wnl.astrology.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import callback.ResultCallback;
import com.galbetia.wnl.model.resp.RespAd;
import error.ErrorInfo;
import app.ui2.TextFormatter;

import java.util.ArrayList;

public final class GridAdCallback implements ResultCallback {
    public final FindTabFragment host;

    public GridAdCallback(FindTabFragment host) {
        this.host = host;
    }

    @Override
    public final void onSuccess(Object result) {
        FindTabFragment host = this.host;
        host.refreshHelper.finishRefresh();
        TextFormatter.dismissLoading(host);
        if (host.activity != null && !host.activity.isFinishing()) {
            RespAd respAd = (RespAd) result;
            // A null response does nothing beyond the refresh and loading cleanup already done.
            if (respAd != null) {
                try {
                    if (respAd.isResult()) {
                        ArrayList<RespAd.AdMsg> dataList = respAd.getDataList();
                        if (dataList != null && dataList.size() > 0) {
                            // More than eight ads give two columns: 9 ads set spanCount to 2,
                            // while 8 set it to 1.
                            if (dataList.size() > 8) {
                                host.spanCount = 2;
                            } else {
                                host.spanCount = 1;
                            }
                            // A new GridLayoutManager is built on each success, so the column
                            // count follows the spanCount just chosen.
                            host.recyclerView.setLayoutManager(new GridLayoutManager(host.getContext(), host.spanCount));
                            host.adapter.setItems(dataList);
                        } else {
                            FindTabFragment.resetGrid(host);
                        }
                    } else {
                        FindTabFragment.resetGrid(host);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FindTabFragment.resetGrid(host);
                }
            }
        }
    }

    /**
     * On error the request is ended, the grid is reset and refresh and loading are stopped.
     */
    @Override
    public final void onError(ErrorInfo error) {
        FindTabFragment host = this.host;
        // Unlike onSuccess, the error path also calls endRequest before resetting the grid.
        host.endRequest();
        FindTabFragment.resetGrid(host);
        host.refreshHelper.finishRefresh();
        TextFormatter.dismissLoading(host);
    }
}
