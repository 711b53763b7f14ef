/*
 * Binds StarDetailBean.GuanJianZi entries to rows that show a title and a body text, colours each
 * title's background by its row position, and opens ActivityStarDetails for the tapped entry. Rows
 * are reused through a GuanJianZiViewHolder stored in the view tag. A new GuanJianZiClickListener
 * is attached on every bind.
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

public final class GuanJianZiAdapter extends BaseAdapter {

    public final ActivityStarDetail activity;
    public ArrayList items;
    public LayoutInflater inflater = null;

    /**
     * The activity field is taken from the first argument, while the inflater is built from the
     * second.
     */
    public GuanJianZiAdapter(ActivityStarDetail context, ActivityStarDetail activity) {
        this.activity = context;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // A null list, as before any data arrives, counts as zero rows.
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
        GuanJianZiViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_star_gjz_item, null);
            holder = new GuanJianZiViewHolder();
            holder.titleView = convertView.findViewById(R.id.title);
            holder.subtitleView = convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (GuanJianZiViewHolder) convertView.getTag();
        }
        // The raw list is cast per row, so items must hold only GuanJianZi entries.
        final StarDetailBean.GuanJianZi item = (StarDetailBean.GuanJianZi) items.get(position);
        holder.titleView.setText(item.getTitle());
        // The title text is set to opaque white on every bind, so it stays readable over whichever
        // background the switch below chooses.
        holder.titleView.setTextColor(0xffffffff);
        holder.subtitleView.setText(item.getText());
        // Positions 0 to 5 each get their own background, and position 6 and beyond reuse the
        // position-0 colour, so row 7 looks like row 0. Every branch sets a colour because a
        // recycled row would otherwise keep the background of the row it showed earlier.
        switch (position) {
            case 0:
                holder.titleView.setBackgroundColor(0xffebd88c);
                break;
            case 1:
                holder.titleView.setBackgroundColor(0xfff5bbba);
                break;
            case 2:
                holder.titleView.setBackgroundColor(0xffa7deb7);
                break;
            case 3:
                holder.titleView.setBackgroundColor(0xffa8d8dc);
                break;
            case 4:
                holder.titleView.setBackgroundColor(0xffabc7ec);
                break;
            case 5:
                holder.titleView.setBackgroundColor(0xffd1b6ed);
                break;
            default:
                holder.titleView.setBackgroundColor(0xffebd88c);
                break;
        }
        // A new listener on each bind ties the click to this row's entry and not to one that a
        // recycled view showed before.
        convertView.setOnClickListener(new GuanJianZiClickListener(this,item));
        return convertView;
    }
}
