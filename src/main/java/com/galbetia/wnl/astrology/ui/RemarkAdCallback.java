/*
 * Shows the first ad's remark as HTML in the reward fragment's remark view. This happens only when
 * an ad request succeeds and the fragment is still attached to a live activity. Errors, failed
 * results and empty lists leave the view unchanged.
 */
package com.galbetia.wnl.astrology.ui;

import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppUtils;

import java.util.ArrayList;

import callback.ResultCallback;
import error.ErrorInfo;

public final class RemarkAdCallback implements ResultCallback   {
    public final RewardFragment rewardFragment;

    public RemarkAdCallback(RewardFragment rewardFragment) {
        this.rewardFragment = rewardFragment;
    }

    @Override
    public final void onSuccess(Object response) {
        RewardFragment fragment = this.rewardFragment;
        // getActivity() is null once the fragment is detached, so in that case no view is updated.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            RespAd respModel = (RespAd) response;
            if (respModel != null) {
                try {
                    if (respModel.isResult()) {
                        ArrayList<RespAd.AdMsg> list = respModel.getDataList();
                        if (list != null && list.size() > 0) {
                            // Only the first ad is read, and its remark goes to toHtml without
                            // concatenating an empty string.
                            String remark = list.get(0).getRemark();
                            fragment.remarkView.setText(AppUtils.toHtml(remark));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
    }
}
