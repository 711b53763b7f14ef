/*
 * Handles the result of an ad-list request for AdListFragment. A successful response with a
 * non-empty list becomes the fragment's tabs. A failed result, an empty list, an exception or an
 * error callback all fall back to the default tabs. Both paths first check the fragment's
 * activity, so nothing is touched once it is gone or finishing.
 */
package com.galbetia.wnl.astrology.ui;

import android.app.Activity;

import callback.ResultCallback;
import com.galbetia.wnl.model.resp.RespAd;
import error.ErrorInfo;

import java.util.ArrayList;

/**
 * 广告列表加载回调
 *
 * <p>请求成功后设置Tab列表，失败时使用默认Tab列表
 */
public final class AdListLoadCallback implements ResultCallback {

    /** 关联的Fragment */
    public final AdListFragment fragment;

    /**
     * 构造函数
     */
    public AdListLoadCallback(AdListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object data) {
        Activity act = fragment.activity;
        // Skipped when the activity is null or finishing, because building tabs would touch views
        // of a closing screen.
        if (act == null || act.isFinishing()) return;

        RespAd resp = (RespAd) data;
        // A null response leaves the tabs untouched instead of using the defaults.
        if (resp == null) return;
        try {
            if (resp.isResult()) {
                // 请求成功且有数据
                ArrayList<RespAd.AdMsg> list = resp.getDataList();
                if (list != null && list.size() > 0) {
                    fragment.setupTabs(list);
                    // Returning here keeps the default tabs below from overwriting the real ones.
                    return;
                }
            }
            // 无数据或请求失败，使用默认Tab
            AdListFragment.setupAdTabs(fragment);
        } catch (Exception e) {
            // 异常时也使用默认Tab
            e.printStackTrace();
            AdListFragment.setupAdTabs(fragment);
        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        Activity act = fragment.activity;
        if (act == null || act.isFinishing()) return;
        // 请求失败，使用默认Tab
        AdListFragment.setupAdTabs(fragment);
    }
}
