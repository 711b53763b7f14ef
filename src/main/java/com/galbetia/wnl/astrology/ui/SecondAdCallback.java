/*
 * Picks one ad at random from a successful, non-empty response and shows it on
 * DayCalendarFragment's floatButton. It loads the picture with a transparent placeholder, starts
 * an endless pulse on both axes, and sets an AdClickListener9 holding the chosen ad. A fragment
 * whose activity is gone, a failed response and any error all leave the button untouched.
 */
package com.galbetia.wnl.astrology.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import callback.ResultCallback;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppUtils;
import error.ErrorInfo;

import java.util.ArrayList;
import java.util.Random;

public final class SecondAdCallback implements ResultCallback {
    public final DayCalendarFragment owner;

    public SecondAdCallback(DayCalendarFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        if (owner.getActivity() == null || owner.getActivity().isFinishing()) {
            return;
        }

        RespAd response = (RespAd) result;
        if (response != null) {
            try {
                if (response.isResult()) {
                    ArrayList<RespAd.AdMsg> dataList = response.getDataList();
                    if (null != dataList && dataList.size() > 0) {
                        // nextInt(size) gives an index from 0 to size - 1; for example, with 3 ads
                        // each of 0, 1 and 2 is equally likely.
                        RespAd.AdMsg msg = dataList.get(new Random().nextInt(dataList.size()));
                        AppUtils.loadImageWithPlaceholder(msg.getPicUrl(), owner.floatButton, R.drawable.touming);
                        // Each 1800 ms cycle grows from 0.8 to 1.2 in 900 ms and shrinks back in
                        // 900 ms at a linear rate. Because the cycle starts and ends at 0.8, each
                        // repeat joins without a jump.
                        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(owner.floatButton, "scaleX", new float[]{0.8f, 1.2f, 0.8f});
                        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
                        objectAnimator.setInterpolator(new LinearInterpolator());
                        objectAnimator.setDuration(1800);
                        objectAnimator.start();


                        // Same keyframes and timing on the Y scale, so both axes stay in step and
                        // the button pulses evenly.
                        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(owner.floatButton, "scaleY", new float[]{0.8f, 1.2f, 0.8f});
                        objectAnimator2.setRepeatCount(ValueAnimator.INFINITE);
                        objectAnimator2.setInterpolator(new LinearInterpolator());
                        objectAnimator2.setDuration(1800);
                        objectAnimator2.start();

                        owner.floatButton.setOnClickListener(new AdClickListener9(this, msg));
                    }
                }
            } catch (Exception e) {
                // Exceptions from loading or animating are caught and printed so they do not leave
                // the callback.
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onError(ErrorInfo error) {

    }
}
