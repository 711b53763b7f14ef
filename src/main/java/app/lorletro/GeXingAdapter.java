/*
 * Binds StarDetailBean.GeXing entries to rows that show only the title, and makes a tapped row
 * open ActivityStarDetails for that entry. The owning screen assigns items and calls
 * notifyDataSetChanged. getView reuses rows through a GeXingViewHolder kept in the row's tag and
 * attaches a new GeXingClickListener on every bind.
 */
package app.lorletro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.StarDetailBean;
import com.galbetia.wnl.ui.zyxz.lorletro.ActivityStarDetail;

import java.util.ArrayList;

public final class GeXingAdapter extends BaseAdapter {

    public final ActivityStarDetail activity;
    public ArrayList items;
    public LayoutInflater inflater = null;

    /**
     * The activity field is taken from the first argument, while the inflater is built from the
     * second.
     */
    public GeXingAdapter(ActivityStarDetail context, ActivityStarDetail activity) {
        this.activity = context;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GeXingViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_jiemeng_item, null);
            holder = new GeXingViewHolder();
            holder.titleView = convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (GeXingViewHolder) convertView.getTag();
        }
        // The raw list is cast per row, so items must hold only GeXing entries.
        final StarDetailBean.GeXing item = (StarDetailBean.GeXing) items.get(position);
        holder.titleView.setText(item.getTitle());
        // A new listener is set on each bind because a recycled row would otherwise keep the entry
        // of the row it showed before.
        convertView.setOnClickListener(new GeXingClickListener(this,item));
        return convertView;
    }
}
