/*
 * Runnable that performs one of two UI actions on the host reached through ActionClickListener2,
 * chosen by the action code given at construction.
 */
package com.galbetia.wnl.astrology.ui;

import android.graphics.Bitmap;
import android.view.View;

import app.ui4.ShareDialog;
import com.galbetia.almanac.util.ShareImageUtil;

public final class ShareBitmapTask implements Runnable {

    public final ActionClickListener2 owner;

    public final int action;

    public ShareBitmapTask(ActionClickListener2 owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (action) {
            // Action 0 snapshots myCodeLayout into a bitmap, composes it into the share image and
            // opens a share dialog that gets that same image for both bitmap arguments.
            case 0:
                Bitmap bitmap = ShareImageUtil.captureView(this.owner.host.myCodeLayout, false);
                bitmap = ShareImageUtil.composeShareImage(this.owner.host.activity, bitmap);
                (new ShareDialog(this.owner.host.getActivity(), "选好日子就上星辰万年历，星辰万年历有智慧更懂你！点击下载：http://www.almanac.example/wnl.html", "", bitmap, bitmap)).show();
                break;
            // Any other code shows the first share view and hides the other two.
            default:
                this.owner.host.shareView1.setVisibility(View.VISIBLE);
                this.owner.host.shareView2.setVisibility(View.GONE);
                this.owner.host.shareView3.setVisibility(View.GONE);
        }
    }
}
