/*
 * List adapter for RewardFragment: every row, whatever its view type, is a RewardViewHolder built
 * with this adapter, which keeps the host fragment reachable from each holder.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class TaskListAdapter extends BaseListAdapter {

    public final RewardFragment host;

    public TaskListAdapter(RewardFragment host, FragmentActivity activity) {
        super(activity);
        this.host = host;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RewardViewHolder(this);
    }
}
