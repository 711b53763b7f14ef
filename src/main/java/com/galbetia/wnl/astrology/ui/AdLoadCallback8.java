package com.galbetia.wnl.astrology.ui;

import com.galbetia.wnl.model.resp.RespAd;
import callback.ResultCallback;
import error.ErrorInfo;

import java.util.ArrayList;

/**
 * Fills HomeYijiFragment's title list from the ad response. The server list is used only when the result
 * flag is set and the list is non-empty. A false flag, an empty list or an exception while
 * applying falls back to defaultList. A null result or a finishing activity leaves the adapter
 * unchanged.
 */
public final class AdLoadCallback8 implements ResultCallback {
    public AdLoadCallback8(HomeYijiFragment fragment, final ArrayList defaultList) {
        this.fragment = fragment;
        defaultTemp = defaultList;

    }

    @Override
    public final void onSuccess(Object o) {

        if (fragment != null && !fragment.activity.isFinishing()) {
            RespAd result = (RespAd) o;
            if (result != null) {
                try {
                    if (!result.isResult()) {
                        // Each branch sets items, notifies the adapter, then rebinds the scroll
                        // bar. Keep the three steps together and in this order.
                        fragment.titleAdapter.ads = defaultTemp;
                        fragment.titleAdapter.notifyDataSetChanged();
                        fragment.recyclerScrollBar.scheduleAttach(fragment.listRecycler);
                    } else {
                        ArrayList list = result.getDataList();
                        if (list != null && list.size() > 0) {
                            fragment.titleAdapter.ads = list;
                            fragment.titleAdapter.notifyDataSetChanged();
                            fragment.recyclerScrollBar.scheduleAttach(fragment.listRecycler);
                        } else {
                            fragment.titleAdapter.ads = defaultTemp;
                            fragment.titleAdapter.notifyDataSetChanged();
                            fragment.recyclerScrollBar.scheduleAttach(fragment.listRecycler);
                        }
                    }
                } catch (Exception e) {

                    fragment.titleAdapter.ads = defaultTemp;
                    fragment.titleAdapter.notifyDataSetChanged();
                    fragment.recyclerScrollBar.scheduleAttach(fragment.listRecycler);
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onError(ErrorInfo o) {
        //加载失败后，显示本地广告
        fragment.titleAdapter.ads = defaultTemp;
        fragment.titleAdapter.notifyDataSetChanged();

        fragment.recyclerScrollBar.scheduleAttach(fragment.listRecycler);

    }


    public final HomeYijiFragment fragment;
    public final ArrayList defaultTemp;

}
