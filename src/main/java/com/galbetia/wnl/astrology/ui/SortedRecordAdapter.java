/*
 * Adapter for the record list of FraBaziUser that also serves as a SectionIndexer, mapping between
 * list positions and the first character of each record's sort letters; every row is an
 * SmRecodeViewHolder.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import com.galbetia.wnl.model.resp.RespSmRecode;

public final class SortedRecordAdapter extends BaseListAdapter implements SectionIndexer {

    public final FraBaziUser userFragment;

    public final Context context2;

    public SortedRecordAdapter(FraBaziUser user, Context context) {
        super(context);
        this.userFragment = user;
        this.context2 = context;
    }

    @Override
    public final int getPositionForSection(int section) {
        // Linear scan for the first record whose upper-cased first sort letter equals the section
        // as a char code. For section 66 ('B'), a record with letters "b..." matches. Returns -1
        // when nothing matches or the list is empty.
        for (int i = 0; i < this.countItems(); ++i) {
            String sortLetters = ((RespSmRecode.SmRecode) this.items.get(i)).getSortLetters();
            if (!TextUtils.isEmpty(sortLetters) && sortLetters.toUpperCase().charAt(0) == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public final int getSectionForPosition(int position) {
        String sortLetters = ((RespSmRecode.SmRecode) this.items.get(position)).getSortLetters();
        // Returns the first character as is, without upper-casing, or -1 when the letters are null
        // or empty.
        return !TextUtils.isEmpty(sortLetters) ? sortLetters.charAt(0) : -1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SmRecodeViewHolder(this);
    }

    @Override
    public final Object[] getSections() {
        return null;
    }

}
