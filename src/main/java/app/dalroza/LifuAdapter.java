package app.dalroza;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.t1_2;

import app.base.BaseListAdapter;

public final class LifuAdapter extends BaseListAdapter {
  public final LifuFragment fragment;
  
  public LifuAdapter(LifuFragment fragment, final Context context) {
    super(context);
    this.fragment = fragment;
  }
  
  @Override
  public final t1_2 onCreateViewHolder(ViewGroup parent, int viewType) {
    return new LifuViewHolder(this);
  }
  
}
