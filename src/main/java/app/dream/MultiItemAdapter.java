/*
 * Serves three unrelated lists, chosen by type. Type 0 shows dream titles from a DreamItem array,
 * type 1 shows a fixed grid of twelve star signs, and any other type shows ZiweiNew entries with a
 * name line and an expandable detail. The meaning of data changes with the type (an array, the
 * owning fragment, or an ArrayList), so getCount, getItem and getView must each cast it the same
 * way.
 */
package app.dream;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.ZiweiNew;

import java.util.ArrayList;

import app.data.DreamItem;
import naming.ClickHandler;
import app.star.StarHomeFragment;
import app.ui4.ClickAction;
import app.ui4.TextPair;

public final class MultiItemAdapter extends BaseAdapter {
    public final int type;
    public Object data;
    public LayoutInflater inflater;

    /**
     * Sets neither data nor inflater, so both must be assigned before getView runs.
     */
    public MultiItemAdapter(int type) {
        this.type = type;
    }

    /**
     * Star-sign mode: data holds the fragment rather than a list.
     */
    public MultiItemAdapter(StarHomeFragment fragment, FragmentActivity activity) {
        this.type = 1;
        this.data = fragment;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public final int getCount() {
        switch(this.type) {
            case 0:
                DreamItem[] arr = (DreamItem[])this.data;
                return arr == null ? 0 : arr.length;
            case 1:
                // Fixed at twelve whatever data holds; getView reads the AppUtils star arrays at
                // positions 0 to 11.
                return 12;
            default:
                ArrayList list = (ArrayList)this.data;
                return list != null ? list.size() : 0;
        }
    }

    @Override
    public final Object getItem(int position) {
        switch(this.type) {
            case 0:
                DreamItem[] arr = (DreamItem[])this.data;
                return arr != null ? arr[position] : null;
            case 1:
                return position;
            default:
                return position;
        }
    }

    @Override
    public final long getItemId(int position) {
        switch(this.type) {
            case 0:
                return (long)position;
            case 1:
                // Every star item reports id 0.
                return 0L;
            default:
                return (long)position;
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        DreamItem item;
        switch(this.type) {
            case 0:
                ItemHolder holder;
                // A new row stores its ItemHolder in its tag, and a recycled row gets it back,
                // which saves the view lookup.
                if (convertView == null) {
                    convertView = this.inflater.inflate(R.layout.list_jiemeng_item, null);
                    holder = new ItemHolder();
                    holder.title = convertView.findViewById(com.alipay.sdk.R.id.title);
                    convertView.setTag(holder);
                } else {
                    holder = (ItemHolder)convertView.getTag();
                }

                item = ((DreamItem[])this.data)[position];
                holder.title.setText(item.getTitle());
                break;
            case 1:
                // Recycled views are reused, but their child views are looked up again on every
                // call.
                if (convertView == null) {
                    convertView = this.inflater.inflate(R.layout.starchoiseitem, null, false);
                }

                ImageView starImage = convertView.findViewById(R.id.star_xx_img);
                TextView starName = convertView.findViewById(R.id.star_xx_tv);
                TextView starTime = convertView.findViewById(R.id.star_time_tv);
                starImage.setBackgroundResource(AppUtils.starImages[position]);
                starName.setText(AppUtils.starNames[position]);
                starTime.setText(AppUtils.starTimes[position]);
                // A new listener is set on each bind, so the click carries the current position.
                convertView.setOnClickListener(new ClickHandler(position, 2, this));
                break;
            default:
                TextPair pair;
                if (convertView == null) {
                    convertView = this.inflater.inflate(R.layout.list_item_baihua, null);
                    pair = new TextPair();
                    pair.first = convertView.findViewById(R.id.tv_name);
                    pair.second = convertView.findViewById(R.id.tv_annotation);
                    convertView.setTag(pair);
                } else {
                    pair = (TextPair)convertView.getTag();
                }

                ZiweiNew entry = (ZiweiNew)((ArrayList) this.data).get(position);
                String gong = entry.getGong();
                // 宫 is appended unless the name is empty or already contains 命宫, so 财帛 becomes 财帛宫
                // while 命宫 stays as it is.
                if (!TextUtils.isEmpty(gong) && !gong.contains("命宫")) {
                    gong = (new StringBuilder(gong)).append("宫").toString();
                }

                // The first line is getXing's value, then 在, then the gong text built above.
                pair.first.setText((new StringBuilder()).append(entry.getXing()).append(" 在 ").append(gong).toString());
                pair.second.setText(AppUtils.formatContent(entry.getDetail()));
                if (entry.isShow()) {
                    // The detail shows only while entry.isShow() is true.
                    pair.second.setVisibility(View.VISIBLE);
                } else {
                    pair.second.setVisibility(View.GONE);
                }

                // Each bind sets a fresh ClickAction holding this row's entry on the first line.
                pair.first.setOnClickListener(new ClickAction(2, this, entry));
        }

        return convertView;
    }
}
