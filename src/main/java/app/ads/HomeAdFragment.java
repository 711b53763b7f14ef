/*
 * Shows a single advert, passed in the "ad_data" argument, as either an image or a title, and
 * opens the advert's action through AdNavigator when that view is tapped. onCreate reads the
 * advert, initView binds the two views, and the content is filled in each time the fragment
 * becomes visible.
 */
package app.ads;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtil;

import net.csdn.roundview.RoundImageView;

import app.base.LazyFragment;

public class HomeAdFragment extends LazyFragment implements View.OnClickListener {
    public RoundImageView imageView;
    public RespAd.AdMsg adMsg;
    public TextView titleView;

    @Override
    public final int getLayoutId() {
        return R.layout.item_flipper_homewnl;
    }

    @Override
    public final void initView() {
        this.imageView = (RoundImageView) this.findViewById2(R.id.img);
        this.titleView = (TextView) this.findViewById2(R.id.tv_title);
    }

    @Override
    public final void onVisibleChanged(boolean visible) {
        // An image URL wins over the title; with neither, the views keep their layout state and no
        // click listener is set.
        if (!visible || adMsg == null) return;
        String picUrl = adMsg.getPicUrl();
        String title = adMsg.getTitle();
        if (!TextUtils.isEmpty(picUrl) && AppUtil.isImageUrl(picUrl)) {
            imageView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
            AppUtil.loadImage(picUrl, imageView, 0);
            imageView.setOnClickListener(this);
        } else if (!TextUtils.isEmpty(title)) {
            imageView.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
            titleView.setOnClickListener(this);
        }
    }


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            // The advert is read in onCreate, so it is ready before the first visibility change.
            adMsg = (RespAd.AdMsg) getArguments().getSerializable("ad_data");
        }
    }

    @Override
    public final void onClick(View view) {
        // Taps with no advert or no activity are ignored.
        if (adMsg != null && this.activity != null) {
            AdNavigator.openAdAction(this.activity, adMsg);
        }
    }
}
