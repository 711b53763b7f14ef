/*
 * Supplies the view holders for the ad grid that AdResultFragment shows; it keeps that fragment
 * and builds an AdItemViewHolder for every row, whatever the parent or view type.
 */
package app.ads;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class AdItemAdapter extends BaseListAdapter {
    public final AdResultFragment fragment;

    public AdItemAdapter(AdResultFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdItemViewHolder(this);
    }
}
