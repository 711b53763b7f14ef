/*
 * List adapter for the hexagram grid that keeps the PermissionDialog, so each GuaViewHolder can
 * compare entries with that dialog's lunar day while binding.
 */
package app.ui4;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

import com.galbetia.wnl.model.Gua64Bean;

import theme.PermissionDialog;

public final class GuaAdapter extends BaseListAdapter {

    public final PermissionDialog dataSource;

    public GuaAdapter(PermissionDialog permissionDialog, Activity activity) {
        super(activity);
        this.dataSource = permissionDialog;
    }

    /**
     * Every view type gets the same GuaViewHolder, which inflates its own row layout.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new GuaViewHolder(this);
    }
}
