/*
 * Recycler adapter for the good-name list. Every row, whatever its view type, is a
 * GoodNameViewHolder that reads the items and the activity from this adapter.
 */
package naming;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

import com.galbetia.wnl.ui.zysm.nameTx.AcGoodName;

public final class GoodNameAdapter extends BaseListAdapter {
    public final AcGoodName activity;

    public GoodNameAdapter(AcGoodName acGoodName, AcGoodName context) {
        super(context);
        this.activity = acGoodName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return new GoodNameViewHolder(this);
    }
}
