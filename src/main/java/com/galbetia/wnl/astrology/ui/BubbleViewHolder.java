/*
 * Builds each row in code as a single TextView, which becomes the holder's itemView. bind reads
 * the adapter's item at the position as a RespAd.AdMsg and sets a tap action that needs the
 * adapter's popup to close the bubble.
 */
package com.galbetia.wnl.astrology.ui;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseViewHolder;

import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.wnl.model.resp.RespAd;

/**
 * One entry of the bubble menu under 更多 on the saved-bazi page: the entry's title; a tap closes
 * the bubble and opens the entry through the ad router.
 */
public final class BubbleViewHolder extends BaseViewHolder {
    public final BubbleAdapter adapter;
    public final TextView titleView;

    public BubbleViewHolder(BubbleAdapter adapter) {
        // newRow runs as an argument before super, while no instance exists yet, so it is static
        // and reads the context from the adapter passed in.
        super(adapter, newRow(adapter));
        this.adapter = adapter;
        this.titleView = (TextView) itemView;
    }

    private static TextView newRow(BubbleAdapter adapter) {
        TextView tv = new TextView(adapter.context);
        float density = adapter.context.getResources().getDisplayMetrics().density;
        // Sizes are given in dp and turned into pixels; at density 3 the row gets 48 px of side
        // padding and 30 px top and bottom.
        int padH = Math.round(16 * density);
        int padV = Math.round(10 * density);
        tv.setPadding(padH, padV, padH, padV);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setTextColor(Color.parseColor("#333333"));
        // RecyclerView.LayoutParams with full width makes the whole row width tappable, not just
        // the text.
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    @Override
    public void bind(int position) {
        final RespAd.AdMsg msg = (RespAd.AdMsg) adapter.items.get(position);
        titleView.setText(msg.getTitle());
        // The lambda captures this bind's msg, so a recycled holder gets a new listener for its
        // new entry on each bind.
        titleView.setOnClickListener(v -> {
            adapter.popup.dismiss();
            // AdNavigator needs an Activity; with any other context the tap only closes the
            // bubble.
            if (adapter.context instanceof Activity) {
                AdNavigator.openAdAction((Activity) adapter.context, msg);
            }
        });
    }
}
