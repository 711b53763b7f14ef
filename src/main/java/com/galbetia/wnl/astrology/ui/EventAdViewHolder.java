/*
 * Row holder for an ad in the event detail list. The constructor inflates list_item_eventad and
 * looks up its views once. bind then fills those views from the AdMsg at the given position of the
 * adapter's items and wires the row's click.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.widget.NoshadowTextView;

import app.base.BaseViewHolder;

import net.csdn.roundview.RoundImageView;

public final class EventAdViewHolder extends BaseViewHolder {
   public final EventDetailAdapter adapter;
   public final LinearLayout contentLayout;
   public final RoundImageView picture;
   public final NoshadowTextView remarkText;
   public final NoshadowTextView titleText;

   public EventAdViewHolder(EventDetailAdapter adapter) {
      super(adapter, R.layout.list_item_eventad);
      this.adapter = adapter;
      this.contentLayout = this.itemView.findViewById(R.id.ll_content);
      this.picture = this.itemView.findViewById(R.id.pic);
      this.titleText = this.itemView.findViewById(R.id.title);
      this.remarkText = this.itemView.findViewById(R.id.tvRemark);
   }

   @Override
   public final void bind(int position) {
      // The item at this position must be a RespAd.AdMsg, or the cast throws ClassCastException.
      RespAd.AdMsg msg = (RespAd.AdMsg)this.adapter.items.get(position);
      this.titleText.setText(msg.getTitle());
      // A TextView needs setSelected(true) to run a marquee when its ellipsize is set to marquee.
      this.titleText.setSelected(true);
      AppUtils.loadImage(msg.getPicUrl(), this.picture, R.drawable.bg_event_empty2);
      // The remark is shown only when it is non-empty; otherwise it is set to GONE.
      if (!TextUtils.isEmpty(msg.getRemark())) {
         this.remarkText.setVisibility(View.VISIBLE);
         this.remarkText.setText(msg.getRemark());
      } else {
         this.remarkText.setVisibility(View.GONE);
      }

      // A new listener is attached on every bind, replacing the one from an earlier bind, so a
      // recycled row acts on its current item.
      this.contentLayout.setOnClickListener(new MultiActionClickListener(2, this, msg));
   }
}
