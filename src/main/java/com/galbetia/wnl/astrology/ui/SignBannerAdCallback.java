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
        if(activity==null||activity.isFinishing()) return;
        RespAd ad = (RespAd) result;
        if (ad != null) {
            try {
                if(ad.isResult()){
                    ArrayList<RespAd.AdMsg> dataList = ad.getDataList();
                    if(dataList!=null&&dataList.size()>0){
                        activity.bannerPager.setVisibility(View.VISIBLE);
                        BannerViewPager bannerPager=activity.bannerPager;
                        bannerPager.f(4);
                        bannerPager.g(ColorCompat.getColor(activity, R.color.red_normal_color),
                                ColorCompat.getColor(activity, R.color.red_checked_color));
                        bannerPager.h(activity.getResources().getDimensionPixelOffset(R.dimen.dimen5),
                                activity.getResources().getDimensionPixelOffset(R.dimen.dimen5));
                        androidx.lifecycle.s_2 lifecycle = activity.c;
                        lifecycle.a(bannerPager);
                        bannerPager.m = lifecycle;
                        bannerPager.i = new IndicatorAdapter();
                        bannerPager.j(new BannerPageListener2(this));
                        bannerPager.i(5000);
                        if(dataList.size()>1){
                            bannerPager.k(activity.getResources().getDimensionPixelOffset(R.dimen.dimen10));
                            bannerPager.l(activity.getResources().getDimensionPixelOffset(R.dimen.dimen10));
                        }
                        bannerPager.a(dataList);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onError(ErrorInfo info) {
        signActivity.hideLoading();
    }
}
