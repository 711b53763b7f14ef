/*
 * RecyclerView holder whose title and content start null, because the constructor looks nothing
 * up; the creator must assign them.
 */
package app.almanac3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class MenuViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public LinearLayout content;

    public MenuViewHolder(View v) {
        super(v);
    }
}
