/*
 * Binds one ad entry from the owning AdAdapter5's item list into a list row. The title text is
 * always set, while the remark line and the VIP badge depend on the remark string. The picture
 * area shows either the loaded image, or the title drawn over the theme's primary color. The
 * constructor looks up the child views once, so bind can run again for every position the row is
 * reused for.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseViewHolder;
import theme.ColorUtil;
import com.jolky.magicasakurax.widgets.TintImageView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.widget.NoshadowTextView;

import net.csdn.roundview.RoundFrameLayout;

public final class AdItemViewHolder3 extends BaseViewHolder {
    public final TintImageView adImage;
    public final TextView imageTitle;
    public final NoshadowTextView titleView;
    public final NoshadowTextView remarkView;
    public final ImageView vipIcon;
    public final AdAdapter5 owner;

    public AdItemViewHolder3(AdAdapter5 s) {
        super(s, R.layout.list_item_find);
        this.owner = s;
        View itemView = this.itemView;
        RoundFrameLayout roundFrameLayout = itemView.findViewById(R.id.pic);
        adImage = itemView.findViewById(R.id.imgAd);
        imageTitle = itemView.findViewById(R.id.tvImage);
        titleView = itemView.findViewById(R.id.tvTitle);
        remarkView = itemView.findViewById(R.id.tvRemark);
        vipIcon = itemView.findViewById(R.id.imgVip);
    }

    @Override
    public final void bind(final int i) {
        AdAdapter5 owner = this.owner;
        // Entries must be RespAd.AdMsg instances. A null entry returns before any view is touched,
        // so a reused row keeps whatever it showed before.
        RespAd.AdMsg msg = (RespAd.AdMsg) owner.items.get(i);
        if (msg == null) {
            return;
        }

        String remark = msg.getRemark();
        String picUrl = msg.getPicUrl();
        String title = msg.getTitle();

        titleView.setText(title);

        // The match is case-sensitive: a remark of "vip only" shows the badge, but "VIP" does not.
        if (!TextUtils.isEmpty(remark) && remark.contains("vip")) {
            vipIcon.setVisibility(View.VISIBLE);
        } else {
            vipIcon.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(remark)) {
            remarkView.setVisibility(View.GONE);
        } else {
            remarkView.setVisibility(View.VISIBLE);
            remarkView.setText(remark);
        }

        // For a loadable image, the caption is cleared and the background made transparent so
        // neither covers the picture. Otherwise the drawable is cleared so a recycled row does not
        // keep the previous ad's picture.
        if (!TextUtils.isEmpty(picUrl) && AppUtils.isImageUrl(picUrl)) {
            imageTitle.setText("");
            adImage.setBackgroundResource(android.R.color.transparent);
            AppUtils.loadImage(picUrl, adImage);
        } else {
            imageTitle.setText(title);
            adImage.setImageDrawable(null);
            adImage.setBackgroundColor(ColorUtil.getColor(owner.context, R.color.theme_color_primary));
        }
    }
}
