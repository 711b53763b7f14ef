package com.galbetia.wnl.astrology.ui;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.ShareTask;
import com.galbetia.almanac.util.UpdateUtil;

/**
 * Click handler for MyFragment. The mode picks share, update check, hidden tap counter, profile or
 * login, or the filing info page.
 */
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
                MyFragment fragment = host;
                long currentMilliSeconds = SystemClock.uptimeMillis();
                // Hidden entry: taps at 0, 1, 2, 3 and 4 s open the page on the fifth. A gap over
                // 2000 ms resets the count to 1 and clears lastTime, so the next tap counts as 2
                // without any gap check.
                if (currentMilliSeconds - fragment.lastTime > 2000 && fragment.lastTime != 0) {
                    fragment.counter = 1;
                    fragment.lastTime = 0;
                } else {
                    fragment.lastTime = currentMilliSeconds;
                    fragment.counter++;
                    if (fragment.counter == 5) {
                        fragment.counter = 0;
                        fragment.lastTime = 0;
                        AdNavigator.openNormalPage(fragment.activity, "精品测算");
                    }
                }
                break;
            }
            case 3:
                MyFragment fragment2 = host;
                // A userId of 0 means no login. The login screen uses request code 1000, so its
                // result returns to this fragment.
                if (fragment2.userId != 0) {
                    fragment2.intent.setClass(fragment2.getActivity(), AcMyDetail.class);
                    fragment2.startActivity(fragment2.intent);
                } else {
                    fragment2.startActivityForResult(new Intent().setClass(fragment2.getActivity(), AcLogin.class), 1000);
                }
                break;
            case 4:
                AdNavigator.openWebUrl(host.getContext(), "https://beian.miit.gov.cn/", "APP备案信息查询");
                break;
            default:
                // The default branch makes the same profile-or-login choice as mode 3.
                MyFragment fragment3 = host;
                if (fragment3.userId != 0) {
                    fragment3.intent.setClass(fragment3.getActivity(), AcMyDetail.class);
                    fragment3.startActivity(fragment3.intent);
                } else {
                    fragment3.startActivityForResult(new Intent().setClass(fragment3.getActivity(), AcLogin.class), 1000);
                }
                break;
        }
    }
}
