/*
 * Holds the container, icon and title views that ZodiacAdapter2 finds once in onCreateViewHolder
 * and reuses on every bind.
 */
package app.almanac;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ZodiacViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public ImageView icon;
    public TextView title;

    public ZodiacViewHolder(View v) {
        super(v);
    }
}
