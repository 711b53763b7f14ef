/*
 * Gives every row of one adapter the same holder: the mode passed to the constructor picks an
 * ItemViewHolder4 or ItemViewHolder3 overload, and mode 3 takes its row count from countItems().
 */
package app.almanac;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class ItemAdapter extends BaseListAdapter {

    // Selects which holder type every row of this adapter uses
    public final int itemKind;

    public ItemAdapter(Context context, int mode) {
        super(context);
        itemKind = mode;
    }

    /**
     * The viewType argument is ignored. Modes 0, 1, 2, 3 and 7 give ItemViewHolder4 viewTypes 0,
     * 1, 5, 6 and 9, and any mode outside 0 to 7 gives viewType 10.
     */
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (itemKind) {
            case 0:
                return new ItemViewHolder4(this);
            case 1:
                return new ItemViewHolder4(this, (byte) 0);
            case 2:
                return new ItemViewHolder4(this, '\0');
            case 3:
                return new ItemViewHolder4(this, 0);
            case 4:
                return new ItemViewHolder3(this);
            case 5:
                return new ItemViewHolder3(this, (byte) 0);
            case 6:
                return new ItemViewHolder3(this, '\0');
            case 7:
                return new ItemViewHolder4(this, (short) 0);
            default:
                return new ItemViewHolder4(this, (byte) 0, false);
        }

    }

    @Override
    public int getItemCount() {
        // Only mode 3 counts rows through countItems(); every other mode uses the base adapter's
        // count.
        switch (itemKind) {
            case 3:
                return this.countItems();
            default:
                return super.getItemCount();
        }

    }
}
