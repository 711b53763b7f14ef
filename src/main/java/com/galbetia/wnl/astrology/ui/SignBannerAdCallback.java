/*
 * Sets up and fills the sign activity's banner pager once an ad response arrives with entries. It
 * makes the pager visible, sets the indicator style, colors and width, and ties the pager to the
 * activity lifecycle. It then passes the list to create the pages. Page taps go to a separate
 * listener that holds this callback. A failed request only hides the loading indicator.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import banner.IndicatorAdapter;
import callback.ResultCallback;
import compat.ColorCompat;
import error.ErrorInfo;

import com.zhpan.bannerview.BannerViewPager;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;

import java.util.ArrayList;

public final class SignBannerAdCallback implements ResultCallback {

    public final AcSign signActivity;

    public SignBannerAdCallback(AcSign signActivity){
        this.signActivity=signActivity;
    }

    @Override
    public final void onSuccess(Object result) {
        final AcSign activity = this.signActivity;
        // Returns early when the activity is gone or finishing, so the views of a closing screen
        // are never touched.
        if(activity==null||activity.isFinishing()) return;
        RespAd ad = (RespAd) result;
        if (ad != null) {
            try {
                if(ad.isResult()){
                    ArrayList<RespAd.AdMsg> dataList = ad.getDataList();
                    if(dataList!=null&&dataList.size()>0){
                        activity.bannerPager.setVisibility(View.VISIBLE);
                        BannerViewPager bannerPager=activity.bannerPager;
                        bannerPager.setIndicatorStyle(4);
                        bannerPager.setIndicatorSliderColor(ColorCompat.getColor(activity, R.color.red_normal_color),
                                ColorCompat.getColor(activity, R.color.red_checked_color));
                        bannerPager.setIndicatorSliderWidth(activity.getResources().getDimensionPixelOffset(R.dimen.dimen5),
                                activity.getResources().getDimensionPixelOffset(R.dimen.dimen5));
                        // The pager is added as a lifecycle observer and is also given the
                        // lifecycle, so its state follows the activity's.
                        androidx.lifecycle.Lifecycle lifecycle = activity.getLifecycle();
                        lifecycle.addObserver(bannerPager);
                        bannerPager.setLifecycleRegistry(lifecycle);
                        bannerPager.setAdapter(new IndicatorAdapter());
                        bannerPager.setOnPageClickListener(new BannerPageListener2(this));
                        // The interval is in milliseconds, so pages advance every 5000 ms, which
                        // is 5 seconds.
                        bannerPager.setInterval(5000);
                        // Page margin and reveal width are set only when there are two or more
                        // entries, so neighbouring pages peek in. A single entry fills the whole
                        // pager.
                        if(dataList.size()>1){
                            bannerPager.setPageMargin(activity.getResources().getDimensionPixelOffset(R.dimen.dimen10));
                            bannerPager.setRevealWidth(activity.getResources().getDimensionPixelOffset(R.dimen.dimen10));
                        }
                        // create is called last, so the pages are built with all the settings
                        // above.
                        bannerPager.create(dataList);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onError(ErrorInfo info) {
        // On a failed request only the loading indicator is hidden, and the pager is left as it
        // was.
        signActivity.hideLoading();
    }
}
