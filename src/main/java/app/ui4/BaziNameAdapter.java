/*
 * Adapter for the bazi record list: it keeps its BaziDialog host for the holders, takes the item
 * count from the base class, and gives every row a new BaziNameViewHolder.
 */
package app.ui4;

import android.app.Activity;
import android.view.ViewGroup;

import app.base.BaseListAdapter;

public final class BaziNameAdapter extends BaseListAdapter {
   public final BaziDialog host;

   public BaziNameAdapter(BaziDialog host, Activity ctx) {
      super(ctx);
      this.host = host;
   }

   @Override
   public int getItemCount() {
      return this.countItems();
   }

   @Override
   public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new BaziNameViewHolder(this);
   }
}
