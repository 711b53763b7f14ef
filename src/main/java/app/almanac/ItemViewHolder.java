/*
 * A RecyclerView row holder with public icon, title and container fields; the constructor only
 * passes the row view up and leaves those fields null.
 */
package app.almanac;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public ImageView iconView;
    public TextView titleView;
    public LinearLayout container;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
