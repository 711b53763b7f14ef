/*
 * List adapter for NamingAdFragment's advert list: every view type gets a new NamingAdViewHolder
 * built from this adapter.
 */
package app.naming;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

/**
 * Each holder reads this adapter's items when it binds.
 */
public final class NamingAdAdapter extends BaseListAdapter
{
    public NamingAdAdapter(Context context)
    {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int viewType)
    {
        return new NamingAdViewHolder(this);
    }
}
