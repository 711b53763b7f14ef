/*
 * Creates only ItemViewHolder2's almanac-hour cells, which read fragment, selectedPos (-1 when no
 * cell is picked) and itemWidth from this adapter during bind.
 */
package app.almanac;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

import com.galbetia.almanac.util.AppUtils;

public final class AlmanacAdapter extends BaseListAdapter {

    public final AlmanacFragment fragment;
    public int selectedPos = -1;
    public final int itemWidth;


    public AlmanacAdapter(AlmanacFragment alm, Context context) {
        super(context);
        this.fragment = alm;
        int total = AppUtils.getScreenWidth(context);
        int andpad = AppUtils.dp2px(this.context, 36);
        total -= andpad;
        // Screen width minus 36dp, split into 13 slots with the remainder dropped: (1080 − 108) /
        // 13 = 74px at density 3.
        int w = total / 13;
        itemWidth = w;
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder2(this);
    }
}
