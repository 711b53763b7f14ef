/*
 * Shows RespAd.AdMsg items as rows of a RecyclerView for HomeYijiFragment. The ads field is filled
 * by other code, and getItemCount reads its size. onCreateViewHolder inflates one row layout and
 * caches its picture, title and container views in an ItemViewHolder2. onBindViewHolder fills that
 * row from the item at the given position and attaches a MultiActionClickListener in mode 8, which
 * carries this adapter and the item.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppUtils;

import java.util.ArrayList;

/**
 * 广告列表适配器
 */
public final class AdListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list. onBindViewHolder casts each element to RespAd.AdMsg, so any other element type
     * throws when its row is bound.
     */
    public ArrayList ads = new ArrayList();

    public final LayoutInflater inflater;
    public final HomeYijiFragment host;

    public AdListAdapter(HomeYijiFragment host, Context context) {
        this.host = host;
        this.inflater = LayoutInflater.from(context);
    }



    /**
     * 绑定列表项
     *
     * @param holder RecyclerView.ViewHolder
     * @param i      int
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ItemViewHolder2 itemViewHolder = (ItemViewHolder2) holder;

        RespAd.AdMsg item = (RespAd.AdMsg) this.ads.get(i);
        itemViewHolder.tvTitle.setText(item.getTitle());
        String img = item.getPicUrl();
        if (!TextUtils.isEmpty(img)) {
            AppUtils.loadImage(img, itemViewHolder.imgIcon);
        } else {
            // Rows are recycled, so any Glide load still pending from an earlier item is cleared
            // before the placeholder background is set. Without this, an old picture could arrive
            // on this row later.
            com.bumptech.glide.Glide.with(itemViewHolder.imgIcon.getContext()).clear(itemViewHolder.imgIcon);
            itemViewHolder.imgIcon.setBackgroundResource(R.drawable.loading_img2);
        }
        itemViewHolder.llContainer.setOnClickListener(new MultiActionClickListener(8, this, item));
    }

    /**
     * 创建实例
     *
     * @param parent   ViewGroup
     * @param viewType int
     * @return RecyclerView.ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = this.inflater.inflate(R.layout.list_item_wnl_ad, parent, false);
        ItemViewHolder2 itemViewHolder = new ItemViewHolder2(contentView);
        itemViewHolder.imgIcon = contentView.findViewById(R.id.pic);
        itemViewHolder.tvTitle = contentView.findViewById(R.id.title);
        itemViewHolder.tvTitle.setSelected(true);
        itemViewHolder.llContainer = contentView.findViewById(R.id.ll_content);
        return itemViewHolder;
    }

    /**
     * 获取数量
     *
     * @return int
     */
    @Override
    public int getItemCount() {
        // A null ads list reports zero rows instead of throwing.
        return this.ads != null && this.ads.size() > 0 ? this.ads.size() : 0;
    }


}
