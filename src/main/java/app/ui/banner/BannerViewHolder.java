/*
 * Holds a banner row view and a per-holder cache of child views keyed by view id.
 */
package app.ui.banner;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class BannerViewHolder extends RecyclerView.ViewHolder {
    public final SparseArray views = new SparseArray<>();


    public BannerViewHolder(View view) {
        super(view);
    }

}
