/*
 * Dispatches taps on the almanac page by index. The actions are sharing a capture of the yiji
 * layout, scrolling the page, asking for notification permission, or asking for it and then
 * showing a menu dialog.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import com.galbetia.almanac.util.ShareImageUtil;
import com.galbetia.almanac.util.ShareTask;
import app.ui4.MenuDialog2;
import app.calendar.notify.CalendarNotifier;

/**
 * 日历动作点击监听器。
 */
public final class CalendarActionClickListener implements View.OnClickListener {
    public final int index;
    public final HomeYijiFragment host;

    public CalendarActionClickListener(HomeYijiFragment homeYijiFragment, int which) {
        this.index = which;
        this.host = homeYijiFragment;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0: {
                // captureView snapshots yijiLayout at the moment of the tap; ShareTask then runs
                // with that image and a fixed promotional text.
                new ShareTask(host.activity, ShareImageUtil.captureView(host.yijiLayout, false), "选好日子就上晴朗日历，晴朗日历有智慧更懂你！点击下载：http://www.calendar-app.example/wnl.html").execute("");
                break;
            }
            case 1: {
                // When the label reads backToCalendarText, scroll mode 1 is posted; any other
                // text, like index 2, posts mode 2.
                if (host.backCalendarText.getText().equals(host.backToCalendarText)) {
                    // Posting to scrollContainer runs the scroll later on the view's message
                    // queue, after pending layout work, not inside this click.
                    host.scrollContainer.post(new ScrollRunnable(host, 1));
                } else {
                    host.scrollContainer.post(new ScrollRunnable(host, 2));
                }
                break;
            }
            case 2: {
                host.scrollContainer.post(new ScrollRunnable(host, 2));
                break;
            }
            case 3: {
                CalendarNotifier.requestNotifyPermission(host.activity);
                break;
            }
            default: {
                // The default index does what index 3 does and also opens MenuDialog2 on the
                // fragment's activity.
                CalendarNotifier.requestNotifyPermission(host.activity);

                new MenuDialog2(host.getActivity()).show();
            }
        }
    }
}
