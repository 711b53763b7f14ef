/*
 * Fills a grid with ad entries for the day-calendar screen. Items is a public list assigned from
 * outside, and a null list shows as empty. Rows are inflated once and then recycled through a view
 * holder kept in the view's tag. Each bind sets the title, loads the picture, and attaches a new
 * click listener carrying that row's ad.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppUtils;

import java.util.ArrayList;

public final class ToolGridAdapter extends BaseAdapter {
    public ArrayList items;
    public final DayCalendarFragment holder;
    public final LayoutInflater inflater;

    public ToolGridAdapter(DayCalendarFragment dayCalendarFragment, FragmentActivity fragmentActivity) {
        this.holder = dayCalendarFragment;
        this.inflater = LayoutInflater.from(fragmentActivity);
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        ArrayList arrayList = this.items;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        // Always returns null, so callers must read entries from items directly.
        return null;
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View view, ViewGroup viewGroup) {
        ItemViewHolder5 itemViewHolder5;
        if (view == null) {
            view = this.inflater.inflate(R.layout.list_item_ad2, (ViewGroup) null);
            itemViewHolder5 = new ItemViewHolder5();
            itemViewHolder5.title = view.findViewById(R.id.title);
            itemViewHolder5.icon = view.findViewById(R.id.pic);
            itemViewHolder5.container = view.findViewById(R.id.rl_ad);
            view.setTag(itemViewHolder5);
        } else {
            itemViewHolder5 = (ItemViewHolder5) view.getTag();
        }
        // Each element must be a RespAd.AdMsg, or the cast throws.
        RespAd.AdMsg adMsg = (RespAd.AdMsg) this.items.get(position);
        itemViewHolder5.title.setText(adMsg.getTitle());
        AppUtils.loadImage(adMsg.getPicUrl(), itemViewHolder5.icon);
        // The listener is replaced on every bind so that a recycled row never opens the ad it
        // showed before.
        itemViewHolder5.container.setOnClickListener(new MultiActionClickListener(18, this, adMsg));
        return view;
    }
}
