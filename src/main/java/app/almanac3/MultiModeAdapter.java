/*
 * A list adapter whose row holder type is fixed by the mode given at construction. Modes 0 and 1
 * use the two ItemViewHolder4 constructors, and any other value uses CategoryViewHolder; viewType
 * is ignored, so one adapter never mixes row kinds.
 */
package app.almanac3;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import app.almanac.ItemViewHolder4;
import app.base.BaseListAdapter;
import app.ui4.CategoryViewHolder;
import host.ActivityHost;

public final class MultiModeAdapter extends BaseListAdapter {

	public final ActivityHost source;
	public final int mode;
	public int page = 0;

	public MultiModeAdapter(ActivityHost host, Context context, int mode) {
		super(context);
		this.mode = mode;
		this.source = host;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		switch (mode) {
			case 0: return new ItemViewHolder4(this);
			case 1: return new ItemViewHolder4(this, (byte) 0);
			default: return new CategoryViewHolder(this);
		}
	}
}
