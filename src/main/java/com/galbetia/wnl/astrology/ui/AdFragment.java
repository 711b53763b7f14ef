/*
 * Shows one advert card: `initView` binds the views, reads an `RespAd.AdMsg` from the `"adMsg"`
 * argument and picks between a picture, the ad title or a centred placeholder text. The remark
 * line appears only when the ad has a remark. A tap on the content row hands the same stored
 * `adMsg` to `AdNavigator.openAdAction`, so the argument must be set before the view is built for
 * a tap to carry an ad.
 */
package com.galbetia.wnl.astrology.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.LazyFragment;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;

import net.csdn.roundview.RoundImageView;

public class AdFragment extends LazyFragment {
    public RespAd.AdMsg adMsg;
    public LinearLayout contentLayout;
    public RoundImageView imageView;
    public TextView titleView;
    public TextView remarkView;

    /**
     * Visibility changes need no work here; all binding happens once in `initView`.
     */
    @Override
    public final void onVisibleChanged(boolean isVisible) {

    }

    @Override
    public final void onClick(View view) {
        // Only the content row is registered with this listener, so any other id falls through
        // without action.
        int id = view.getId();
        if (id == R.id.llContent) {
            AdNavigator.openAdAction(activity, adMsg);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.emui_fragmenthomenormal;
    }

    @Override
    public final void initView() {

        contentLayout = (LinearLayout) findViewById2(R.id.llContent);
        imageView = (RoundImageView) findViewById2(R.id.imgBg);
        titleView = (TextView) findViewById2(R.id.tvTitle);
        remarkView = (TextView) findViewById2(R.id.tvRemark);

        contentLayout.setOnClickListener(this);

        // When there are no arguments or no `adMsg` in them, none of the branches below run and
        // every view keeps its layout defaults.
        Bundle arguments = getArguments();
        if (arguments != null) {
            adMsg = (RespAd.AdMsg) arguments.getSerializable("adMsg");
        }
        if (adMsg != null) {
            // The picture wins only when its URL is both non-empty and accepted by
            // `AppUtils.isValidUrl`; otherwise the card falls back to text, first the title and
            // then the fixed placeholder centred horizontally.
            if (!TextUtils.isEmpty(adMsg.getPicUrl()) && AppUtils.isValidUrl(adMsg.getPicUrl())) {
                imageView.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.GONE);
                AppUtils.displayImage(adMsg.getPicUrl(), imageView, 0);
            } else {
                if (!TextUtils.isEmpty(adMsg.getTitle())) {
                    imageView.setVisibility(View.GONE);
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText("" + adMsg.getTitle());
                } else {
                    imageView.setVisibility(View.GONE);
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText("敬请期待");
                    titleView.setGravity(Gravity.CENTER_HORIZONTAL);
                }
            }
            // Hidden rather than left blank, so an ad without a remark takes no space in the card.
            if (!TextUtils.isEmpty(adMsg.getRemark())) {
                remarkView.setText(adMsg.getRemark());
                remarkView.setVisibility(View.VISIBLE);
            } else {
                remarkView.setVisibility(View.GONE);
            }
        }
    }
}
