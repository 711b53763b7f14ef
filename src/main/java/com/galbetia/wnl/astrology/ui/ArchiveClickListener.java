/*
 * Dispatches clicks on the archive screen by kind: a hidden five-tap gesture, a life-expectancy
 * picker, a sample record, adding an event, and two pages opened by name. The tap counter and
 * last-tap time live in static fields of AppUtils, so they persist across listener instances.
 * Adding an event needs a logged-in user and falls back to the login activity otherwise.
 */
package com.galbetia.wnl.astrology.ui;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.dispatch3.MultiCallback;
import app.media.util.MediaUtilHelper;
import settings.AppSettings;
import theme.ColorUtil;
import picker.PickerDialog;
import app.wheel.picker.NumberWheelPanel;
import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;

public final class ArchiveClickListener implements View.OnClickListener {
    public final int kind;
    public final ArchiveFragment fragment;

    public ArchiveClickListener(ArchiveFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                // five taps, each within 2 seconds of the previous one, open the page
                FragmentActivity activity = fragment.activity;
                long last = AppUtils.lastClickTime;
                long now = SystemClock.uptimeMillis();
                // A gap over 2000 ms restarts the count at 1 and sets the timestamp to now. The
                // next tap counts only if it comes within 2 s. Example: three taps, a 3 s pause,
                // then one more tap gives count 1. Two further taps within 2 s give 2 and 3.
                if (now - last > 2000L && last != 0) {
                    AppUtils.clickCount = 1;
                    AppUtils.lastClickTime = now;
                } else {
                    AppUtils.lastClickTime = now;

                    // A lastClickTime of 0 means no series is pending, so the first tap of a
                    // series, including the one right after a completed fifth tap, always lands in
                    // this branch.
                    if (++AppUtils.clickCount == 5) {
                        // Resetting both fields to zero makes the next tap start a fresh series
                        // instead of counting a sixth tap.
                        AppUtils.clickCount = 0;
                        AppUtils.lastClickTime = 0L;
                        AdNavigator.openNormalPage(activity, "精品测算");
                    }
                }
                break;
            }
            case 1:
                //预计寿命
                PickerDialog picker = new PickerDialog(fragment.activity, 1);

                // The picked number of years is delivered through the dispatcher built with this
                // listener.
                picker.onPickedListener = new MultiCallback(20, this);

                MediaUtilHelper formatter = new MediaUtilHelper(5);
                NumberWheelPanel wheel = picker.wheelLayout;
                wheel.wheelView.setFormatter(formatter);

                // The wheel offers whole years from 1 to 150 in steps of 1 and starts at the
                // fragment's stored ageYears.
                wheel.setRange(1, 150, 1);
                Integer ageYears = fragment.ageYears;

                picker.wheelLayout.wheelView.setDefaultValue(ageYears);

                picker.headerView.setBackgroundColor(ColorUtil.getColor(fragment.activity, R.color.theme_color_primary));
                picker.cancelView.setTextColor(Color.WHITE);
                picker.okView.setTextColor(Color.WHITE);
                picker.titleView.setText("预计寿命(岁)");
                picker.titleView.setTextColor(Color.WHITE);
                picker.prepare();
                picker.show();
                break;

            case 2:
                fragment.showSampleRecord();
                break;
            case 3:
                // The user id is re-read from settings and stored on the fragment on every click;
                // 0 means no logged-in user, which routes to the login activity instead of the
                // event form.
                int userId = AppSettings.instance.getUserId();
                fragment.userId = userId;
                if (fragment.userId != 0) {
                    fragment.openActivity(AcEventAdd.class);
                } else {
                    fragment.openActivity(AcLogin.class);
                }
                break;
            case 4:
                AdNavigator.openNormalPage(fragment.activity, "生日贺卡");
                break;
            default:
                AdNavigator.openNormalPage(fragment.activity, "我的备忘");
                break;
        }
    }
}
