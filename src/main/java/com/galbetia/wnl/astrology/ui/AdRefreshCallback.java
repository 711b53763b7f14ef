/*
 * Receives the reward-ad refresh result for RewardWishFragment. The request is marked finished on
 * both success and error, and a non-empty list makes the reward area visible and replaces the
 * adapter's items.
 */
package com.galbetia.wnl.astrology.ui;

import android.app.Activity;
import android.view.View;

import callback.ResultCallback;
import com.galbetia.wnl.model.resp.RespAd;
import error.ErrorInfo;

import java.util.ArrayList;

/**
 * 广告刷新回调
 *
 * <p>请求成功后刷新打赏广告列表，请求失败时标记请求结束
 */
public final class AdRefreshCallback implements ResultCallback {

    /** 关联的Fragment */
    public final RewardWishFragment fragment;

    /**
     * 构造函数
     */
    public AdRefreshCallback(RewardWishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        // 标记请求结束
        fragment.endRequest();

        // endRequest has already run above, so the request ends even when the screen is closing
        // and this check returns early.
        Activity act = fragment.activity;
        if (act == null || act.isFinishing()) return;

        RespAd resp = (RespAd) result;
        ArrayList<RespAd.AdMsg> list = resp.getDataList();
        // A null or empty list leaves the reward area as it was; this callback never hides it.
        if (list != null && list.size() > 0) {
            // 有数据则显示打赏区域并刷新列表
            fragment.rewardLayout.setVisibility(View.VISIBLE);
            fragment.adapter.setItems(list);
        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // 仅标记请求结束
        fragment.endRequest();
    }
}
