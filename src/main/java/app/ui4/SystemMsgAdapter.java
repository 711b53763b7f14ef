/*
 * List adapter for system messages that keeps the ActionDialog it belongs to and builds each row
 * as a SystemMsgViewHolder.
 */
package app.ui4;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class SystemMsgAdapter extends BaseListAdapter {
    public final ActionDialog dialog;

    public SystemMsgAdapter(ActionDialog dialog, FragmentActivity activity) {
        super(activity);
        this.dialog = dialog;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // parent and viewType are not used; the holder picks its layout in its own constructor.
        return new SystemMsgViewHolder(this);
    }
}
