/*
 * Handles taps on a share fragment's controls, picking the action from the fixed type. Type 0
 * shows a ShareDialog built on the host's activity with fixed promotional text. Any other type
 * needs the host's code layout: it hides the first share view, shows the other two, and posts two
 * ShareBitmapTask runs on the host.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import app.ui4.ShareDialog;
import lifecycle.DelayUtil;

public final class ActionClickListener2 implements View.OnClickListener {

    /**
     * Chosen at construction; 0 selects the dialog and every other value selects the share-view
     * swap.
     */
    public final int type;

    public final ShareFragment host;

    public ActionClickListener2(final ShareFragment host, final int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public void onClick(final View v) {

        switch (this.type) {

            case 0 : {

                final ShareDialog dialog = new ShareDialog(
                        this.host.activity, "选好日子就上吉祥日历，吉祥日历有智慧更懂你！"
                                + "点击下载：" + "http://www.download.example/app.html"
                );

                dialog.show();

                break;
            }
            default : {

                final ShareFragment host = this.host;

                // Without the code layout, a non-zero type does nothing at all.
                if (host.myCodeLayout != null) {

                    host.shareView1.setVisibility(View.GONE);
                    host.shareView2.setVisibility(View.VISIBLE);
                    host.shareView3.setVisibility(View.VISIBLE);

                    // Task 0 runs 50 ms after the visibility change and task 1 at 500 ms, so task
                    // 0 always runs first.
                    DelayUtil.postDelayed(host, new ShareBitmapTask(this, 0), 50L);

                    DelayUtil.postDelayed(host, new ShareBitmapTask(this, 1), 500L);
                }

                break;
            }
        }
    }
}
