/*
 * Result callback for an ad request made from AcSign. On success it lays out the activity's
 * recycler view as a staggered grid and fills the adManager adapter with the returned ads, and on
 * error it only hides the loading indicator. It does nothing when the activity is null or
 * finishing, or when the response is null, failed or empty.
 */
package com.galbetia.wnl.astrology.ui;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import callback.ResultCallback;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import decoration.GridSpacingDecoration;
import error.ErrorInfo;

import java.util.ArrayList;

public final class AdListCallback4 implements ResultCallback {

    public final AcSign activity;

    public AdListCallback4(AcSign activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        AcSign activity = this.activity;
        if ((activity == null) || (activity.isFinishing())) {
            return;
        }
        RespAd respAd = (RespAd) result;
        try {
            if ((respAd != null) && (respAd.isResult())) {
                ArrayList<RespAd.AdMsg> dataList = respAd.getDataList();
                if ((dataList == null) || (dataList.size() <= 0)) {
                    return;
                }
                // Two columns when the ad count exceeds the activity's signType, otherwise one;
                // e.g. with signType 2, three ads give 2 columns and two ads give 1.
                int i = dataList.size() > activity.signType ? 2 : 1;
                // The second argument 1 is StaggeredGridLayoutManager.VERTICAL.
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(i, 1);
                activity.recyclerView.setLayoutManager(layoutManager);
                activity.recyclerView.setAdapter(activity.adManager);
                int pixelSize = activity.getResources().getDimensionPixelSize(R.dimen.contentpadding);
                // The spacing decoration gets the same column count as the layout manager, so gaps
                // line up with the grid.
                activity.recyclerView.addItemDecoration(new GridSpacingDecoration(i, pixelSize, 1));
                activity.adManager.setItems(dataList);
                return;
            }
            return;
        } catch (Exception ae) {
            ae.printStackTrace();
        }
    }

    @Override
    public final void onError(ErrorInfo error) {
        this.activity.hideLoading();
    }
}
