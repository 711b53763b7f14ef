/*
 * Holds the picture, title and content views of one ad row; the fields start null and
 * AdAdapter.onCreateViewHolder fills them right after construction.
 */
package app.almanac;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class AdViewHolder extends RecyclerView.ViewHolder {

    public ImageView picView;
    public TextView titleView;
    public LinearLayout contentLayout;

    public AdViewHolder(View itemView) {
        super(itemView);
    }
}
