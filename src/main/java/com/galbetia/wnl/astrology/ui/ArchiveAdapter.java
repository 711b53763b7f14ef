/*
 * List adapter whose item count comes from BaseListAdapter's countItems. Every row, whatever its
 * view type, is a new DangAnViewHolder bound to this adapter.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class ArchiveAdapter extends BaseListAdapter {
   @Override
   public final int getItemCount() {
      return this.countItems();
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new DangAnViewHolder(this);
   }

   public ArchiveAdapter(Context ctx) {
      super(ctx);
   }
}
