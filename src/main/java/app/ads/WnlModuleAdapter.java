package app.ads;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.touch.ItemTouchAdapter;

import com.galbetia.wnl.model.resp.RespAd;

import java.util.Collections;

public final class WnlModuleAdapter extends BaseListAdapter implements ItemTouchAdapter {
    public WnlModuleAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WnlModuleViewHolder(this);
    }

    @Override
    public final boolean onItemMove(int i, int i2) {
        // Only the upper bound is checked. An index at or past size refuses the move.
        if (i >= items.size() || i2 >= items.size()) {
            return false;
        } else {
            ((RespAd.AdMsg) items.get(i)).setSelectPos(i2);
            ((RespAd.AdMsg) items.get(i2)).setSelectPos(i);
            Collections.swap(items, i, i2);
            notifyItemMoved(i, i2);
            return true;
        }
    }

    @Override
    public final void onItemDismiss(int i) {
        items.remove(i);
        notifyItemRemoved(i);
    }
}
