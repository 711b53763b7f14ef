/*
 * Supplies a LifuViewHolder for every view type and keeps the owning fragment, so holders can read
 * its item width and start the detail screen from it.
 */
package app.dalroza;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class LifuAdapter extends BaseListAdapter {
  public final LifuFragment fragment;
  
  public LifuAdapter(LifuFragment fragment, final Context context) {
    super(context);
    this.fragment = fragment;
  }
  
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new LifuViewHolder(this);
  }
  
}
