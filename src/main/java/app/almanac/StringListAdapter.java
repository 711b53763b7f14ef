/*
 * Adapter over string items whose adapterType, fixed at construction, picks the row holder: 0
 * gives ItemViewHolder3 type 0 and any other value gives type 6. Because selectedPosition starts
 * at 0, the first row shows as selected until it is changed.
 */
package app.almanac;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

import java.util.List;

public final class StringListAdapter extends BaseListAdapter {
	public final int adapterType;
	public int selectedPosition;

	public StringListAdapter(Context context, int type) {
		super(context);
		this.adapterType = type;
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		switch (adapterType) {
			default:
				return new ItemViewHolder3(this, (byte) 0);

			case 0:
				return new ItemViewHolder3(this);

		}
	}

	@Override
	public int getItemCount() {
		switch (adapterType) {
			case 0:
				List list = items;
				// Type 0 reports 0 rows for a null list.
				return list != null && list.size() > 0 ? items.size() : 0;

			default:
				return super.getItemCount();

		}
	}

}
