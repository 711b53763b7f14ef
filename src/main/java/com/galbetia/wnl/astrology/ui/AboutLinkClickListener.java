/*
 * Opens one of two fixed web pages through AdNavigator from the about screen. The page depends on
 * the mode given at construction, and the about activity is passed as the context.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import com.galbetia.almanac.util.AdNavigator;

/**
 * 关于页面链接点击事件
 */
public final class AboutLinkClickListener implements View.OnClickListener {
    public final AcAbout about;
    public final int mode;

    public AboutLinkClickListener(AcAbout about, int mode) {
        this.mode = mode;
        this.about = about;
    }


    /**
     * 点击事件
     *
     * @param v View
     */
    @Override
    public void onClick(View v) {
        // Mode 0 opens the first page. Every other value, including negative ones, opens the
        // second page, so only 0 is special.
        switch (this.mode) {
            case 0:
                AdNavigator.openWebUrl(about, "http://h5.calendar-app.example:8182/m/user/person-wnl.html", "");
                return;
            default:
                AdNavigator.openWebUrl(about, "http://h5.calendar-app.example:8182/m/user/third-wnl.html", "");
                return;
        }
    }
}
