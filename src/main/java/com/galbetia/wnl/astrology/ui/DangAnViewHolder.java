/*
 * Binds archive records to list rows. The holder looks up its name text and image once, and each
 * bind reads the record at the given position from the adapter's item list.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespSmRecode;

import app.base.BaseViewHolder;

/**
 * Row for one record in ArchiveAdapter. It shows only the name.
 */
public final class DangAnViewHolder extends BaseViewHolder {
    public final ArchiveAdapter contentAdapter;
    public final ImageView ivAvater;
    public final TextView tvName;

    public DangAnViewHolder(ArchiveAdapter adapter) {
        super(adapter, R.layout.list_item_dangan);
        this.contentAdapter = adapter;
        this.ivAvater = itemView.findViewById(R.id.imgHead);
        this.tvName = itemView.findViewById(R.id.tvName);
    }

    @Override
    public final void bind(int position) {
        // Items must be RespSmRecode.SmRecode objects, or the cast throws.
        RespSmRecode.SmRecode smRecode = (RespSmRecode.SmRecode) this.contentAdapter.items.get(position);
        // The string concatenation makes a null name show as the text "null".
        this.tvName.setText(smRecode.getName() + "");
        // The image is hidden on every bind, so recycled rows never show it.
        this.ivAvater.setVisibility(View.GONE);
    }
}
