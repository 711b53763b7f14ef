package com.galbetia.wnl.astrology.ui;

import com.galbetia.wnl.model.resp.RespSmRecode;

import java.util.ArrayList;

import app.work.migration.ToastUtil;
import callback.ResultCallback;
import error.ErrorInfo;

/**
 * Reply of the saved birth records for the archive page: the records fill the list and the first
 * one is shown; without records (or when the request fails) the sample record is shown. The pull
 * to refresh ends either way.
 */
public final class RecordResultCallback implements ResultCallback {

    public final ArchiveFragment fragment;

    public RecordResultCallback(ArchiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object response) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.refreshLayout.setRefreshing(false);
        RespSmRecode resp = (RespSmRecode) response;
        ArrayList<RespSmRecode.SmRecode> records = resp == null || !resp.isResult() ? null : resp.getDataList();
        if (records == null || records.isEmpty()) {
            fragment.adapter.clearItems();
            fragment.showSampleRecord();
            return;
        }
        fragment.adapter.setItems(records);
        fragment.selectedRecord = records.get(0);
        fragment.showRecord(fragment.selectedRecord);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.refreshLayout.setRefreshing(false);
        fragment.showSampleRecord();
        ToastUtil.show(errorInfo.toString());
    }
}
