/*
 * A BaseListAdapter for SendCardFragment that gives every row a LifuViewHolder regardless of view
 * type; holders reach the fragment's activity through the owner field.
 */
package app.almanac3;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.base.BaseListAdapter;

public final class LifuAdapter extends BaseListAdapter {

	public final SendCardFragment owner;

	public LifuAdapter(SendCardFragment owner, FragmentActivity activity) {
		super(activity);
		this.owner = owner;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new LifuViewHolder(this);
	}
}
