/*
 * Fills the archive fragment's ad area once an ad-list request answers. Whether the request
 * succeeds or fails, the fragment's request is ended first. Only a successful response that
 * carries ads rebuilds the layout, with one tappable SettingBar row per ad, each wired to an
 * AdMsgClickListener for its own ad.
 */
package com.galbetia.wnl.astrology.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import callback.ResultCallback;
import error.ErrorInfo;
import compat.ColorCompat;
import androidx.core.content.ContextCompat;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.widget.layout.SettingBar;

import java.util.ArrayList;

public final class AdListCallback2 implements ResultCallback {
    public final ArchiveFragment fragment;

    public AdListCallback2(ArchiveFragment tabHomeFragment) {
        this.fragment = tabHomeFragment;
    }

    @Override
    public final void onSuccess(Object result) {
        ArchiveFragment tabHomeFragment = this.fragment;
        tabHomeFragment.endRequest();
        Activity activity=tabHomeFragment.activity;
        // The activity may have gone away while the request was pending, and in that case no view
        // is touched.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        RespAd respAd = (RespAd) result;
        if (respAd != null) {
            try {
                if (respAd.isResult()) {
                    ArrayList<RespAd.AdMsg> dataList = respAd.getDataList();
                    // Old rows are removed only when new ads arrive, so an empty, failed or
                    // layout-less response leaves the previous rows showing.
                    if (dataList != null && dataList.size() > 0 && tabHomeFragment.adLayout != null) {
                        tabHomeFragment.adLayout.removeAllViews();
                        for (final RespAd.AdMsg adMsg : dataList) {
                            final SettingBar settingBar = new SettingBar(tabHomeFragment.getContext(), null);
                            settingBar.setBackgroundColor(ColorCompat.getColor(tabHomeFragment.getContext(), R.color.left13));
                            // The arrow is drawn at the right end of the right text, after the
                            // remark set below.
                            Drawable arrow=   ContextCompat.getDrawable(settingBar.getContext(), R.drawable.arrow_right);
                            settingBar.rightText.setCompoundDrawablesWithIntrinsicBounds(null,null,arrow,null);
                            // A missing title or remark becomes an empty string rather than the
                            // text "null".
                            String title = adMsg.getTitle() == null ? "" : "" + adMsg.getTitle();
                            settingBar.leftText.setText(title);
                            settingBar.leftText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
                            int tvName = ColorCompat.getColor(tabHomeFragment.getContext(), R.color.theme_color_primary);
                            settingBar.leftText.setTextColor(tvName);
                            String remark = adMsg.getRemark() == null ? "" : "" + adMsg.getRemark();
                            settingBar.setRightText(remark);
                            settingBar.setOnClickListener(new AdMsgClickListener(this, adMsg));
                            tabHomeFragment.adLayout.addView(settingBar);
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure while building rows is printed and dropped, and rows added before it
                // stay in the layout.
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onError(ErrorInfo error) {
        this.fragment.endRequest();
    }
}
