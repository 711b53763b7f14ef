/*
 * Feeds the background grid of the theme dialog: every row, whatever its view type, becomes a
 * ThemeViewHolder that reads this adapter's items, the owning dialog and the shared selection
 * list.
 */
package theme;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

import java.util.ArrayList;

public final class ThemeAdapter extends BaseListAdapter {
    public final ThemePickerDialog dialog;
    /**
     * Same list object as the dialog's selectedLifus, so picks made in the dialog show up here on
     * rebind.
     */
    public final ArrayList lifuList;

    public ThemeAdapter(ThemePickerDialog themePickerDialog, Activity activity, ArrayList arrayList) {
        super(activity);
        this.dialog = themePickerDialog;
        this.lifuList = arrayList;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThemeViewHolder(this);
    }
}
