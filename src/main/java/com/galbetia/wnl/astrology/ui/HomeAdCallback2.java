/*
 * Loads the first ad image from a home top-ad response into AcHome through Glide and hands the
 * drawable to an ImageTarget of kind 1.
 */
package com.galbetia.wnl.astrology.ui;

import callback.ResultCallback;
import com.galbetia.wnl.model.resp.RespAd;
import error.ErrorInfo;

import java.util.ArrayList;

/**
 * 主页面顶部广告写入回调适配器。
 */
public final class HomeAdCallback2 implements ResultCallback {
    public final AcHome home;

    public HomeAdCallback2(AcHome home) {
        this.home = home;
    }

    @Override
    public void onSuccess(Object data) {
        // Once the activity is finishing or destroyed, the response is ignored before any image
        // load starts.
        if (home.isFinishing() || home.isDestroyed()) {
            return;
        }
        RespAd info = (RespAd) data;
        // A null response, or one whose result flag is false, leaves the page as it is.
        if (info != null && info.isResult()) {
            // 成功获取广告数据
            ArrayList<RespAd.AdMsg> adData = info.getDataList();
            if (adData != null && !adData.isEmpty()) {
                // Only the first ad is used; later entries are ignored.
                RespAd.AdMsg adMsg = adData.get(0);
                String picUrl = adMsg.getPicUrl();

                // 加载广告图片
                com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> loader = com.bumptech.glide.Glide.with(home).asDrawable().load(picUrl);
                loader.into(new ImageTarget(1, home));
            }
        }
    }

    /**
     * Errors are dropped, so a failed request shows neither an ad nor a message.
     */
    @Override
    public void onError(ErrorInfo error) {
    }
}
