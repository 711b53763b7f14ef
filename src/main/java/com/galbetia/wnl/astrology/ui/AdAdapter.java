/*
 * Binds a list of ads to rows that each show a title and an icon, and gives every row a click
 * listener that carries this adapter and the row's ad. A row with a picture URL loads that picture
 * through Glide with rounded corners, and uses the GIF path when the URL ends in ".gif". A row
 * without a URL gets a fixed background drawable chosen by the ad's code. The public ads list is
 * filled or replaced from outside, and getItemCount reads it on every call.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppUtils;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;

public final class AdAdapter extends RecyclerView.Adapter {
    /**
     * Raw list whose elements onBindViewHolder casts to RespAd.AdMsg, so an element of any other
     * type fails only when its row is bound.
     */
    public ArrayList ads = new ArrayList<>();
    public final AdFragment host;
    public final LayoutInflater inflater;

    public AdAdapter(AdFragment host, FragmentActivity activity) {
        this.host = host;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public final int getItemCount() {
        // A null list and an empty list both count as zero rows, so the adapter can be attached
        // before any data has arrived.
        return (this.ads == null || this.ads.size() <= 0) ? 0 : this.ads.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = this.inflater.inflate(R.layout.list_item_home_huangli, parent, false);
        ImageTextViewHolder viewHolder = new ImageTextViewHolder(convertView);
        viewHolder.icon = convertView.findViewById(R.id.pic);
        viewHolder.titleText = convertView.findViewById(R.id.title);
        viewHolder.titleText.setSelected(true);
        viewHolder.itemLayout = convertView.findViewById(R.id.ll_content);
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageTextViewHolder viewHolder = (ImageTextViewHolder) holder;
        RespAd.AdMsg ad = (RespAd.AdMsg) this.ads.get(position);
        viewHolder.titleText.setText(ad.getTitle());
        String picUrl = ad.getPicUrl();
        // Without a URL, the icon is picked from the ad's code. For example, "法定假日" gives i = 1
        // and the set_fadingjiari background. An unknown or null code leaves i at -1 and falls to
        // the default, which is the same drawable as case 0.
        if (TextUtils.isEmpty(picUrl)) {
            String code = ad.getCode();
            int i = -1;
            // A null code is switched on as an empty string, because a switch on a null
            // String throws NullPointerException.
            switch (code == null ? "" : code) {
                case "24节气":
                    i = 0;
                    break;
                case "法定假日":
                    i = 1;
                    break;
                case "热门节日":
                    i = 2;
                    break;
            }
            // A recycled holder may still have a pending Glide request or a drawable from an
            // earlier row with a picture. Clearing both keeps a late load from painting over the
            // background set below.
            Glide.with(viewHolder.icon.getContext()).clear(viewHolder.icon);
            viewHolder.icon.setImageDrawable(null);
            switch (i) {
                case 0:
                    viewHolder.icon.setBackgroundResource(R.drawable.set_jieqi);
                    break;
                case 1:
                    viewHolder.icon.setBackgroundResource(R.drawable.set_fadingjiari);
                    break;
                case 2:
                    viewHolder.icon.setBackgroundResource(R.drawable.set_rili);
                    break;
                default:
                    viewHolder.icon.setBackgroundResource(R.drawable.set_jieqi);
                    break;
            }
        } else {
            // 8 dp converted to pixels, used as the corner radius of the rounded-corner transform
            // rather than as a height.
            int height = AppUtils.dp2px(viewHolder.icon.getContext(), 8);
            ImageView imageView = viewHolder.icon;
            RoundedCorners multiTransformation = new RoundedCorners(height);
            // Only a URL ending exactly in lowercase ".gif" takes the animated path, so "x.GIF" or
            // "x.gif?v=2" load as static images with the same placeholder and corners.
            if (TextUtils.isEmpty(picUrl) || !picUrl.endsWith(".gif")) {
                Glide.with(imageView.getContext()).load(picUrl).placeholder(R.drawable.loading_img2).transform(multiTransformation).into(imageView);
            } else {
                Glide.with(imageView.getContext()).asGif().load(picUrl).placeholder(R.drawable.loading_img2).transform(multiTransformation).into(imageView);
            }
        }
        // The listener is rebuilt on every bind, so a recycled row always carries the ad now at
        // its position.
        viewHolder.itemLayout.setOnClickListener(new ClickListener3(9, this, ad));
    }
}
