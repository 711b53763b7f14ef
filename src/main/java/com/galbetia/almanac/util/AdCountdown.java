/*
 * Tracks the two-minute wait after an ad is closed, based on the adcloseTime preference.
 * startCountdown starts one shared Timer whose CountdownTask ticks once a second.
 */
package com.galbetia.almanac.util;

import android.widget.Button;

import com.galbetia.wnl.astrology.ui.ResultHandler;

import java.util.Timer;

import app.core.PrefsTaskHandler;
import settings.AppSettings;

public abstract class AdCountdown {

    public static final ResultHandler handler = new ResultHandler(1);

    public static Button button;

    public static Timer timer;

    public static int remainingSeconds;

    
    // 距上次关闭广告已超过 120 秒（或时间异常）时返回 true
    public static boolean isAdClosed() {
        long now         = System.currentTimeMillis();
        AppSettings prefs = AppSettings.instance;
        Long adsCloseMs  = (Long) prefs.target.getPreference((long) 0, "adcloseTime");
        // Closed at 1,000,000 ms with now at 1,130,000 gives 130,000 > 120,000, so true; a close
        // time in the future also counts.
        return adsCloseMs == 0 || now > adsCloseMs + 120000 || now < adsCloseMs;
    }

    
    public static void startCountdown(Button button) {
        long now         = System.currentTimeMillis();
        AppSettings prefs = AppSettings.instance;
        Long adsCloseMs  = (Long) prefs.target.getPreference((long) 0, "adcloseTime");
        AdCountdown.button   = button;
        // 45 s after closing, this gives 120 - 45 = 75.
        AdCountdown.remainingSeconds  = (int) (120L - ((now - adsCloseMs) / 1000));
        // Only the first call creates the timer; later calls just replace the button and the
        // remaining seconds.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new CountdownTask(), 0, 1000);
        }
    }
}
