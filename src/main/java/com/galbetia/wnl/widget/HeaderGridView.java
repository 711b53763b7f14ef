/*
 * GridView that wraps its adapter in HeaderViewAdapter when header views are listed in
 * headerViews. After each measure it keeps that adapter's column count in step with the grid.
 * Child clipping is switched off in the constructor and cannot be switched back on.
 */
package com.galbetia.wnl.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

import support.HeaderViewAdapter;

/**
 * 支持头部视图的GridView
 *
 */
@SuppressLint("NewApi")
public class HeaderGridView extends GridView {

    /**
     * Headers must be added before setAdapter; while the list is empty, the adapter is used as
     * given.
     */
    public final ArrayList headerViews = new ArrayList();

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Goes through super because this class's setClipChildren ignores every call.
        super.setClipChildren(false);
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        // The column count is settled only after measuring (for example with auto_fit). The
        // adapter is therefore updated here and notified when the count changed, so the grid
        // refreshes its rows.
        super.onMeasure(widthSpec, heightSpec);
        ListAdapter adapter2 = getAdapter();
        if (adapter2 != null && (adapter2 instanceof HeaderViewAdapter)) {
            HeaderViewAdapter headerViewAdapter = (HeaderViewAdapter) adapter2;
            int numColumns = getNumColumns();
            if (numColumns < 1) {
                throw new IllegalArgumentException("Number of columns must be 1 or more");
            }
            if (headerViewAdapter.numColumns != numColumns) {
                headerViewAdapter.numColumns = numColumns;
                headerViewAdapter.dataSetObservable.notifyChanged();
            }
        }
    }

    @Override
    public final void setAdapter(ListAdapter listAdapter) {
        if (this.headerViews.size() > 0) {
            HeaderViewAdapter headerViewAdapter = new HeaderViewAdapter(this.headerViews, listAdapter);
            int numColumns = getNumColumns();
            if (numColumns > 1) {
                if (numColumns < 1) {
                    throw new IllegalArgumentException("Number of columns must be 1 or more");
                }
                if (headerViewAdapter.numColumns != numColumns) {
                    headerViewAdapter.numColumns = numColumns;
                    headerViewAdapter.dataSetObservable.notifyChanged();
                }
            }
            // The wrapper is installed even with one column; its count is copied here only when
            // there are several.
            super.setAdapter(headerViewAdapter);
            return;
        }
        super.setAdapter(listAdapter);
    }

    @Override
    public final void setClipChildren(boolean clipChildren) {
    }//忽略外部设置，始终不裁剪子视图
}
