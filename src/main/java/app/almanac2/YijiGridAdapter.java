/*
 * Feeds a grid with one cell per string in items, every cell inflated from yiji_item. type is
 * fixed at construction and picks the holder class, text colour and click listener: 0 uses
 * YijiGoodHolder, grey text and ClickHandler code 1, and any other value uses YijiBadHolder,
 * orange text and ClickDispatcher code 4. Both branches of the constructor, and both branches of
 * setItems, do the same work.
 */
package app.almanac2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galbetia.wnl.R;

import common.ClickDispatcher;

public final class YijiGridAdapter extends BaseAdapter {
	public final int type;
	/**
	 * Null until setItems is called; until then getCount reports 0, so no cell is built.
	 */
	public String[] items;
	public final LayoutInflater inflater;
	public final FragmentActivity context;

	public YijiGridAdapter(FragmentActivity context, int type) {
		this.type = type;
		switch (type) {
			case 1: {
				this.context = context;
				this.inflater = LayoutInflater.from(context);
				break;
			}
			default: {
				this.context = context;
				this.inflater = LayoutInflater.from(context);
			}
		}
	}

	public final void setItems(String[] items) {
		switch (this.type) {
			case 0:
				this.items = items;
				this.notifyDataSetChanged();
				break;
			case 1:
			default:
				this.items = items;
				this.notifyDataSetChanged();
		}
	}

	@Override
	public final int getCount() {
		return this.items != null ? this.items.length : 0;
	}

	@Override
	public final Object getItem(int position) {
		// Returns null here and 0 from getItemId; cells read items directly by position instead.
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		switch (this.type) {
			case 0:
				YijiGoodHolder holder1;
				// Reused cells keep their holder in the tag. The cast holds because type is final,
				// so one adapter only ever tags its cells with one holder class.
				if (convertView == null) {
					convertView = this.inflater.inflate(R.layout.yiji_item, null);
					holder1 = new YijiGoodHolder();
					holder1.label = convertView.findViewById(R.id.name);
					convertView.setTag(holder1);
				} else {
					holder1 = (YijiGoodHolder) convertView.getTag();
				}
				String label = this.items[position];
				holder1.label.setText(label);
				// Opaque ARGB colour; the leading 0xff is full alpha.
				holder1.label.setTextColor(0xff737f86);
				holder1.label.setBackgroundResource(R.drawable.shape_yi_n);
				// A new listener is set on every bind, so a reused cell reports its current label
				// rather than the one it first showed.
				convertView.setOnClickListener(new ClickHandler(1, this, label));
				break;
			case 1:
			default:
				YijiBadHolder holder;
				if (convertView == null) {
					convertView = this.inflater.inflate(R.layout.yiji_item, null);
					holder = new YijiBadHolder();
					holder.label = convertView.findViewById(R.id.name);
					convertView.setTag(holder);
				} else {
					holder = (YijiBadHolder) convertView.getTag();
				}
				String label1 = this.items[position];
				holder.label.setText(label1);
				holder.label.setTextColor(0xffeb8042);
				holder.label.setBackgroundResource(R.drawable.shape_yi_n);
				convertView.setOnClickListener(new ClickDispatcher(4, this, label1));
		}
		return convertView;
	}
}
