package com.galbetia.wnl.astrology.ui;

import android.app.Activity;
import android.view.View;

import com.galbetia.wnl.model.resp.RespAd;

import java.util.ArrayList;

import callback.ResultCallback;
import error.ErrorInfo;

/**
 * Fills the calendar-tools strip of the home page (ad slot "wnl_homewnlad2"): the fixed entries
 * the page passes in (法定假日, 24节气, 热门节日) followed by the entries the server adds. When the
 * request fails or brings nothing, the fixed entries are shown alone.
 */
public final class HomeWnlAdCallback implements ResultCallback {
    public final HomeYijiFragment host;
    public final ArrayList<RespAd.AdMsg> fixedItems;

    public HomeWnlAdCallback(HomeYijiFragment host, ArrayList<RespAd.AdMsg> fixedItems) {
        this.host = host;
        this.fixedItems = fixedItems;
    }

    @Override
    public void onSuccess(Object obj) {
        ArrayList<RespAd.AdMsg> items = new ArrayList<>(fixedItems);
        RespAd resp = (RespAd) obj;
        String remark = null;
        if (resp != null && resp.isResult() && resp.getDataList() != null) {
            items.addAll(resp.getDataList());
            if (!resp.getDataList().isEmpty()) {
                remark = resp.getDataList().get(0).getRemark();
            }
        }
        show(items, remark);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        show(new ArrayList<>(fixedItems), null);
    }

    private void show(ArrayList<RespAd.AdMsg> items, String remark) {
        Activity activity = host.activity;
        if (activity == null || activity.isFinishing() || host.wnlAdLayout == null) {
            return;
        }
        if (items.isEmpty()) {
            host.wnlAdLayout.setVisibility(View.GONE);
            return;
        }
        host.wnlAdLayout.setVisibility(View.VISIBLE);
        if (remark != null && !remark.isEmpty() && host.wnlAdText != null) {
            host.wnlAdText.setText(remark);
        }
        host.wnlAdAdapter.ads = items;
        host.wnlAdAdapter.notifyDataSetChanged();
    }
}
