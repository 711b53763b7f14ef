/*
 * Runs one of three home-screen jobs chosen by `mode`. Mode 0 requests the home advert lists, with
 * two slot names chosen by `TimeAndVipUtil.shouldShowWarning`. Mode 1 restores the floating button
 * to its saved position, or lets `AcHome` place it when none is saved or the saved one lies off
 * screen. Any other mode opens the home screen's current `wnlAd`.
 */
package com.galbetia.wnl.astrology.ui;

import app.api.WnlApi;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.TimeAndVipUtil;
import app.core.PrefsTaskHandler;
import app.dispatch2.DispatchingCallback;
import app.main.Dispatcher;
import settings.AppSettings;

public final class HomeTask implements Runnable {
    public final int mode;
    public final AcHome home;

    public HomeTask(AcHome home, int mode) {
        this.mode = mode;
        this.home = home;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // Each branch requests two slots: one handled by a `DispatchingCallback` with code
                // 11 and one by `HomeAdCallback`, both delivered to the same `AcHome`.
                if (TimeAndVipUtil.shouldShowWarning()) {
                    //  加载指定的广告ad
                    WnlApi.getInstance().getAdvertList("wnl_mainad_zysm", new DispatchingCallback(11, home));
                    WnlApi.getInstance().getAdvertList("wnl_mainad3_zysm", new HomeAdCallback(home));
                } else {
                    //  加载指定的广告ad
                    WnlApi.getInstance().getAdvertList("wnl_mainad", new DispatchingCallback(11, home));
                    WnlApi.getInstance().getAdvertList("wnl_mainad3", new HomeAdCallback(home));
                }
                break;
            }
            case 1: {
                AppSettings settings = AppSettings.instance;
                // -1 is the default when nothing was saved, so only coordinates that have actually
                // been stored get past the check below.
                float centerX = (Float) (settings.prefs).get(-1.0F, "float_btn_x");
                float centerY = (Float) (settings.prefs).get(-1.0F, "float_btn_y");
                if (centerX != -1f && centerY != -1f) {
                    int screenWidth = home.getResources().getDisplayMetrics().widthPixels;
                    int screenHeight = home.getResources().getDisplayMetrics().heightPixels;
                    // A saved point must lie strictly inside the current screen. For example, x =
                    // 1200 saved on a 1080-pixel-wide display, or x = 0, falls back to
                    // `placeFloatButton`, which covers rotation or a display-size change since the
                    // save.
                    if (centerX <= 0 || centerY <= 0 || centerX >= screenWidth || centerY >= screenHeight) {
                        home.placeFloatButton();
                        break;
                    }
                    // `floatPosFrozen` is true only while the two setters run and is reset right
                    // after.
                    home.floatPosFrozen = true;
                    home.floatButton.setX(centerX);
                    home.floatButton.setY(centerY);
                    home.floatPosFrozen = false;
                } else {
                    home.placeFloatButton();
                }
                break;
            }
            default: {
                AdNavigator.openAdAction(home, home.wnlAd);
                break;
            }
        }
    }
}
