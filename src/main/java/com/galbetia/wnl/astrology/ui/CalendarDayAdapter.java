/*
 * List adapter tied to a CalendarFragment owner, which builds every row as a
 * ZiweiDecadalViewHolder bound to this adapter.
 */
package com.galbetia.wnl.astrology.ui;

import com.galbetia.wnl.ui.CalendarFragment;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class CalendarDayAdapter extends BaseListAdapter {
   /**
    * The value -1 stands for no selected row; nothing in this class changes it.
    */
   public int selectedIndex = -1;
   public final CalendarFragment owner;

   public CalendarDayAdapter(CalendarFragment owner, Context ctx) {
      super(ctx);
      this.owner = owner;
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new ZiweiDecadalViewHolder(this);
   }
}
