/*
 * List adapter for the good-type grid: every view type gets a new GoodTypeViewHolder, which reads
 * this adapter's items when it binds.
 */
package app.naming;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class GoodTypeAdapter extends BaseListAdapter
{
    public GoodTypeAdapter(Context context)
    {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int viewType)
    {
        return new GoodTypeViewHolder(this);
    }
}
