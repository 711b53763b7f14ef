/*
 * Binds ad messages into RecyclerView rows. Each row shows the message title on one of four
 * background colors, shows a picture when the URL looks like an image, and hands clicks on its
 * content area to a ClickHandler built with that message. UserMenuDialog creates the adapter with
 * an empty list and places it in a four-column grid.
 */
package app.ui4;

import android.app.Activity;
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

import app.almanac.ClickHandler;

public final class AdAdapter extends RecyclerView.Adapter {
   /**
    * Holds RespAd.AdMsg objects, which onBindViewHolder casts each item to; getItemCount treats a
    * null list as empty.
    */
   public ArrayList items;
   public final LayoutInflater inflater;
   public final UserMenuDialog owner;

   public AdAdapter(UserMenuDialog owner, Activity activity) {
      super();
      this.owner = owner;
      this.items = new ArrayList();
      this.inflater = LayoutInflater.from(activity);
   }

   @Override
   public final int getItemCount() {
      ArrayList list;
      int count;
      // Null and empty both give 0, so a list set to null shows no rows instead of throwing.
      if((list = this.items) != null && list.size() > 0) {
         count = this.items.size();
      } else {
         count = 0;
      }

      return count;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      ItemViewHolder holder = (ItemViewHolder)viewHolder;
      RespAd.AdMsg msg = (RespAd.AdMsg)this.items.get(position);
      holder.titleView.setText(msg.getTitle());
      String picUrl = msg.getPicUrl();
      // Both branches set visibility because holders are recycled: without the GONE branch, a row
      // with no picture would keep the icon of the row last bound to that holder.
      if(!TextUtils.isEmpty(picUrl) && AppUtils.isImageUrl(picUrl)) {
         holder.icon.setVisibility(View.VISIBLE);
         AppUtils.loadImage(picUrl, holder.icon);
      } else {
         holder.icon.setVisibility(View.GONE);
      }

      // Colors repeat every four rows, e.g. position 6 gives 6 % 4 = 2 and the third color; in the
      // four-column grid each column keeps one color.
      position %= 4;
      if(position == 0) {
         holder.titleView.setBackgroundColor(-1051149);
      } else if(position == 1) {
         holder.titleView.setBackgroundColor(-658968);
      } else if(position == 2) {
         holder.titleView.setBackgroundColor(-199438);
      } else if(position == 3) {
         holder.titleView.setBackgroundColor(-855300);
      }

      // A new listener on each bind ties the click to this row's message, not to whatever the
      // recycled holder showed before.
      holder.container.setOnClickListener(new ClickHandler(25, this, msg));
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false because the RecyclerView adds the row view to the parent itself.
      View view = this.inflater.inflate(R.layout.list_item_goods, parent, false);
      ItemViewHolder holder = new ItemViewHolder(view);
      holder.icon = view.findViewById(R.id.pic);
      holder.titleView = view.findViewById(com.alipay.sdk.R.id.title);
      holder.container = view.findViewById(R.id.ll_content);
      return holder;
   }
}
