/*
 * Plain RecyclerView holder with public slots for a container, an icon and a title, none of which
 * the constructor sets.
 */
package app.ui4;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public ImageView icon;
    public TextView titleView;

    public ItemViewHolder(View view) {
        super(view);
    }
}
