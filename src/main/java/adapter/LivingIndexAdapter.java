/*
 * Keeps its own list of the indices passed to setList, so changes to the caller's list do not
 * reach the grid until setList is called again. Each bind reads one IndexBean into a cell inflated
 * from caiyun_item_living_index_simple. The icon is found in WeatherUtils.INDEX_ICONS by the index
 * title, so a title must equal a key of that map to get one.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbetia.almanac.util.WeatherUtils;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.TianQiBeanSeven;

import java.util.ArrayList;
import java.util.List;

/**
 * The life indices of the weather card (comfort, cold, ultraviolet, car washing, sports, going
 * out, ...): one cell per index with its icon, name and level, and its advice below. An index
 * without a known icon shows none.
 */
public class LivingIndexAdapter extends RecyclerView.Adapter<LivingIndexAdapter.Holder> {
    private final LayoutInflater inflater;
    /**
     * The adapter owns this list and never replaces it; setList only clears and refills it.
     */
    private final ArrayList<TianQiBeanSeven.DataBean.IndexBean> list = new ArrayList<>();

    public LivingIndexAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /** Replaces the indices shown (null empties the grid). */
    public void setList(List<TianQiBeanSeven.DataBean.IndexBean> indices) {
        list.clear();
        if (indices != null) {
            list.addAll(indices);
        }
        // The whole grid is redrawn, since any number of indices may have changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.caiyun_item_living_index_simple, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TianQiBeanSeven.DataBean.IndexBean item = list.get(position);
        // A null title or level becomes empty, so the join below never shows "null".
        String title = item.getTitle() == null ? "" : item.getTitle();
        String level = item.getLevel() == null ? "" : item.getLevel();
        // With a level the text reads, for example, 舒适度：舒适 for title 舒适度 and level 舒适. With an
        // empty level it is the title alone.
        holder.nameView.setText(TextUtils.isEmpty(level) ? title : title + "：" + level);
        holder.detailView.setText(item.getDesc());
        // A missing key, or a map value that is not an Integer resource id, hides the icon. A cell
        // reused from an index without an icon is made visible again when its new title has one.
        Object icon = WeatherUtils.INDEX_ICONS.get(title);
        // When the layout gives no iv_icon view, the icon step is skipped.
        if (holder.iconView != null) {
            if (icon instanceof Integer) {
                holder.iconView.setVisibility(View.VISIBLE);
                holder.iconView.setImageResource((Integer) icon);
            } else {
                holder.iconView.setVisibility(View.GONE);
            }
        }
    }

    /** One index cell. */
    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView nameView;
        public final TextView detailView;

        public Holder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_nameAndValue);
            detailView = itemView.findViewById(R.id.tv_details);
        }
    }
}
