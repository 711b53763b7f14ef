/*
 * A list adapter shared by many screens, where the constructor's viewType, not the per-item type,
 * chooses the row-count rule and the view holder class for every row. source is the owning screen,
 * and several branches cast it to one class (AcHabitEdit, HabitListFragment, ActivityJiriDetail
 * through DayViewHolder, or one of the ShareDialog classes), so a viewType has to be paired with
 * the matching kind of source. Row counts come from BaseListAdapter unless a branch adds a row,
 * caps the rows or counts a dialog's shareItems list.
 */
package app.almanac2;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.almanac.ItemViewHolder2;
import app.almanac.ItemViewHolder3;
import app.ads.AdModuleHomeFragment;
import app.base.BaseListAdapter;
import app.ui4.ShareDialog;
import app.ui4.ShareDialog2;
import app.ui4.ShareDialog3;

import com.galbetia.wnl.astrology.ui.AcHabitEdit;
import com.galbetia.wnl.astrology.ui.EventViewHolder;
import com.galbetia.wnl.astrology.ui.HabitListFragment;
import com.galbetia.wnl.astrology.ui.MultiTypeViewHolder;

import java.util.ArrayList;
import java.util.List;

import host.ActivityHost;
import android.view.View;

public final class JiriAdapter extends BaseListAdapter {
    /**
     * Fixed for the adapter's lifetime; since onCreateViewHolder ignores itemType, this alone
     * picks every row's holder.
     */
    public final int viewType;
    public final ActivityHost source;

    public JiriAdapter(ActivityHost source, Context context,int viewType) {
        super(context);
        this.viewType=viewType;
        this.source=source;
    }

    /**
     * getItemCount calls this directly only for types 4 and 14; the other branches return the base
     * count unchanged.
     */
    @Override
    public int countItems() {
        switch (this.viewType) {
            case 0: {
                return super.countItems();
            }
            case 1: {
                return super.countItems();
            }
            case 2: {
                ((AcHabitEdit) this.source).moreButton.setVisibility(View.GONE);
                return super.countItems();
            }
            case 3: {
                // Type 3 reports one extra row, so 5 items give 6 rows; its rows are built by
                // MultiTypeViewHolder.
                return super.countItems() + 1;
            }
            case 4: {
                return super.countItems();
            }
            case 5: {
                return super.countItems();
            }
            case 6: {
                HabitListFragment fragment = (HabitListFragment) this.source;
                // Inside an AdModuleHomeFragment with more than 5 items, only 3 rows are shown and
                // the more button is made visible. For example, 8 items give 3
                // rows. Otherwise the button is hidden and all items are shown.
                if (fragment.getParentFragment() instanceof AdModuleHomeFragment && super.countItems() > 5) {
                    fragment.moreButton.setVisibility(View.VISIBLE);
                    return 3;
                } else {
                    fragment.moreButton.setVisibility(View.GONE);
                    return super.countItems();
                }
            }
            default: {
                return super.countItems();
            }
        }
    }

    /**
     * Types 10 to 12 count the source dialog's shareItems rather than this adapter's items, type 5
     * counts items directly, and all of these give 0 when their list is null; types 6 and 8 are
     * unlisted and use the default.
     */
    @Override
    public int getItemCount() {
        int num = 0;
        switch (this.viewType) {
            case 0: {
                num = super.getItemCount();
                break;
            }
            case 1: {
                num = super.getItemCount();
                break;
            }
            case 2: {
                num = super.getItemCount();
                break;
            }
            case 3: {
                num = super.getItemCount();
                break;
            }
            case 4: {
                // Goes through countItems, which for type 4 returns the base count, so the result
                // matches the base count.
                num = this.countItems();
                break;
            }
            case 5: {
                List<?> list = this.items;
                if (list != null) {
                    num = list.size();
                }
                break;
            }
            case 7: {
                num=super.getItemCount();
                break;
            }
            case 9: {
                num=super.getItemCount();
                break;
            }
            case 10: {
                ArrayList<?> shareItems = ((ShareDialog) this.source).shareItems;
                if (shareItems != null) {
                    num = shareItems.size();
                }
                break;
            }
            case 11: {
                ArrayList<?> shareItems = ((ShareDialog2) this.source).shareItems;
                if (shareItems != null) {
                    num = shareItems.size();
                }
                break;
            }
            case 12: {
                ArrayList<?> list = ((ShareDialog3) this.source).shareItems;
                if (list != null) {
                    num = list.size();
                }
                break;
            }
            case 13: { num = super.getItemCount();
                break;
            }
            // Type 14 reaches countItems' default branch, which also returns the base count.
            case 14: { num = this.countItems();
                break;
            }
            default: { num = super.getItemCount();
                break;
            }
        }
        return  num;
    }

    /**
     * itemType is ignored. Several types share a holder class and differ only by constructor
     * overload, picked by a dummy byte, char or int argument; types 4 to 6 use the astrology
     * ItemViewHolder3 while 10 to 12 use the imported app.almanac one.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
        switch (this.viewType) {
            case 0: {
                // Type 0 is the only type using DayViewHolder's day layout, which needs source to
                // be an ActivityJiriDetail.
                return new DayViewHolder(this);
            }
            case 1: {
                // Type 1 rows must hold DayReport items, which VipDayViewHolder casts on bind.
                return new VipDayViewHolder(this);
            }
            case 2: {
                return new ItemViewHolder2(this);
            }
            case 3: {
                return new MultiTypeViewHolder(this);
            }
            case 4: {
                return new com.galbetia.wnl.astrology.ui.ItemViewHolder3(this);
            }
            case 5: {
                return new com.galbetia.wnl.astrology.ui.ItemViewHolder3(this, (byte) 0);
            }
            case 6: {
                return new com.galbetia.wnl.astrology.ui.ItemViewHolder3(this,(char) 0);
            }
            case 7: {
                return new EventViewHolder(this);
            }
            case 8: {
                return new MultiTypeViewHolder(this, (byte) 0);
            }
            case 9: {
                return new ItemViewHolder2(this, (byte) 0);
            }
            case 10: {
                return new ItemViewHolder3(this);
            }
            case 11: {
                return new ItemViewHolder3(this, (byte) 0);
            }
            case 12: {
                return new ItemViewHolder3(this,(char) 0);
            }
            case 13: {
                return new ItemViewHolder2(this,(char) 0);
            }
            default: {
                return new ItemViewHolder2(this, 0);
            }
        }
    }
}
