/*
 * Runs one of two jobs for its owner, picked by kind. For 0 and 1 it refreshes the weather with
 * the owner's stored longitude and latitude. For any other value it asks WnlApi for a fixed series
 * of named advert slots, each answered by its own callback bound to the owner, and calls
 * initBanner right after the banner request. It then stores a SpeechManager on the owner and sets
 * its ttsTarget to a PageTag with code 8.
 */
package com.galbetia.wnl.astrology.ui;

import androidx.camera.core.impl.PageTag;
import app.api.WnlApi;
import com.galbetia.almanac.util.SpeechManager;
import com.galbetia.almanac.util.TimeAndVipUtil;

/** 首页任务: kind 为 0 或 1 时刷新天气, 其余情况拉取首页各广告位并初始化语音 */
public final class HomeAdLoader implements Runnable {
    public final int kind;
    public final HomeYijiFragment owner;
    public HomeAdLoader(HomeYijiFragment o, int kind) { owner = o; this.kind = kind; }

    @Override public final void run() {
        switch(kind){
            case 0: owner.updateWeather(owner.longitude, owner.latitude); break;
            case 1: owner.updateWeather(owner.longitude, owner.latitude); break;
            default: {
                try {
                    // 每次请求前先取接口单例, 保证其已创建
                    WnlApi.getInstance();
                    WnlApi.getAdvertList("wnl_homebanner", new AdLoadCallback(owner));
                    owner.initBanner();
                    WnlApi.getInstance();
                    WnlApi.getAdvertList("wnl_homead", new HomeAdCallback3(owner));
                    WnlApi.getInstance();
                    WnlApi.getAdvertList("wnl_hometopad", new AdResponseCallback2(owner));
                    WnlApi.getInstance();
                    WnlApi.getAdvertList("wnl_hometopad2", new HomeTopAd2Callback(owner));
                    WnlApi.getInstance();
                    WnlApi.getAdvertList("wnl_mainad2", new AdLoadCallback11(owner));
                    WnlApi.getInstance();
                    WnlApi.getAdvertList("wnl_homenews", new HomeNewsCallback(owner));
                    // Only one of the two star slots is requested, chosen by shouldShowWarning,
                    // and both answers go to the same callback type.
                    if (TimeAndVipUtil.shouldShowWarning()) {
                        WnlApi.getInstance();
                        WnlApi.getAdvertList("wnl_star_zysm", new AdResponseCallback3(owner));
                    } else {
                        WnlApi.getInstance();
                        WnlApi.getAdvertList("wnl_star", new AdResponseCallback3(owner));
                    }
                    (owner.voicePlayer = SpeechManager.getInstance(owner.getContext())).ttsTarget = new PageTag(8, owner);
                } catch (Exception e) {
                    // A failure at any step skips the requests and the speech setup that come
                    // after it; the exception is only printed, so run itself does not throw.
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
