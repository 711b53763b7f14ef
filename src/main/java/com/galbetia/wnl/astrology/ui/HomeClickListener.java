/*
 * Click handler for MyFragment where mode picks the action. The actions are: share text through
 * ShareTask, an update check, a five-tap hidden entry, the profile or login screen, the
 * filing-information web page, and a default that repeats the profile-or-login step.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.ShareTask;
import com.galbetia.almanac.util.UpdateUtil;

public final class HomeClickListener implements View.OnClickListener {

    public final int mode;
    public final MyFragment host;

    public HomeClickListener(MyFragment host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                new ShareTask(host.activity, "选好日子就上星辰万年历，星辰万年历有智慧更懂你！点击下载：http://www.calendar.example/wnl.html").execute("");
                break;
            case 1:
                UpdateUtil.checkUpdate(host.activity);
                break;
            case 2: {
                long currentMilliSeconds = SystemClock.uptimeMillis();
                // Counts quick taps using uptimeMillis. A gap over 2000 ms resets counter to 1 and
                // lastTime to 0 without recording that tap's time. The fifth tap with no such gap
                // opens the page and resets both. Example: taps at 0, 500, 900, 1300 and 1700 ms
                // open it. A tap at 4000 ms after the fourth resets instead, and the next tap
                // makes the count 2.
                if (currentMilliSeconds - host.lastTime > 2000 && host.lastTime != 0) {
                    host.counter = 1;
                    host.lastTime = 0;
                } else {
                    host.lastTime = currentMilliSeconds;
                    host.counter++;
                    if (host.counter == 5) {
                        host.counter = 0;
                        host.lastTime = 0;
                        AdNavigator.openNormalPage(host.activity, "精品测算");
                    }
                }
                break;
            }
            case 3:
                // A userId of 0 starts AcLogin for a result with request code 1000, which comes
                // back to MyFragment's onActivityResult. Any other id opens AcMyDetail with the
                // fragment's own intent.
                if (host.userId != 0) {
                    host.intent.setClass(host.getActivity(), AcMyDetail.class);
                    host.startActivity(host.intent);
                } else {
                    host.startActivityForResult(new Intent().setClass(host.getActivity(), AcLogin.class), 1000);
                }
                break;
            case 4:
                AdNavigator.openWebUrl(host.getContext(), "https://beian.miit.gov.cn/", "APP备案信息查询");
                break;
            default:
                if (host.userId != 0) {
                    host.intent.setClass(host.getActivity(), AcMyDetail.class);
                    host.startActivity(host.intent);
                } else {
                    host.startActivityForResult(new Intent().setClass(host.getActivity(), AcLogin.class), 1000);
                }
                break;
        }
    }
}
