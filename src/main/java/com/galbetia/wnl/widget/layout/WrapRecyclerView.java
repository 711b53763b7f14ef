/*
 * A RecyclerView that always installs a WrapRecyclerAdapter and puts the caller's adapter inside
 * it so header views can be added. setAdapter records the inner adapter here and in the wrapper.
 * It moves the wrapper's data observer from the old inner adapter to the new one and hands the
 * wrapper to RecyclerView. getAdapter returns the inner adapter, and addHeaderView adds a view to
 * the wrapper's header list and refreshes it.
 */
package com.galbetia.wnl.widget.layout;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.easyadapter.WrapperSpanSizeLookup;

import java.util.ArrayList;

import wrap.CalendarViewHolder;
import wrap.WrapRecyclerAdapter;

/**
 * RecyclerView的GridLayoutManager 支持添加头部和脚部
 */
public final class WrapRecyclerView extends RecyclerView {

    public final WrapRecyclerAdapter wrapper = new WrapRecyclerAdapter();
    /**
     * The caller's adapter, returned by getAdapter in place of the wrapper.
     */
    public Adapter innerAdapter;

    public WrapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapRecyclerView(Activity context) {
        super(context, null);
    }

    @Override
    public final Adapter getAdapter() {
        return this.innerAdapter;
    }

    public final void addHeaderView(View view) {
        WrapRecyclerAdapter wrapAdapter = this.wrapper;
        ArrayList headerViews = wrapAdapter.headerViews;
        // A view already in the header or footer list is ignored, so adding it twice does nothing.
        if (!headerViews.contains(view) && !wrapAdapter.footerViews.contains(view)) {
            RecyclerView recyclerView = wrapAdapter.recyclerView;
            Adapter adapter = wrapAdapter.innerAdapter;
            // The span lookup is set only once the wrapper knows its RecyclerView and inner
            // adapter and that RecyclerView uses a GridLayoutManager.
            if (recyclerView != null && adapter != null) {
                LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof GridLayoutManager) {
                    // 头部占满一整行
                    ((GridLayoutManager) layoutManager).setSpanSizeLookup(
                            new WrapperSpanSizeLookup(wrapAdapter, adapter, (GridLayoutManager) layoutManager));
                }
            }
            headerViews.add(view);
            wrapAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void setAdapter(Adapter adapter) {
        this.innerAdapter = adapter;
        // 设置
        WrapRecyclerAdapter wrapAdapter = this.wrapper;
        Adapter oldAdapter = wrapAdapter.innerAdapter;
        // Setting the same adapter again skips the observer swap but still reinstalls the wrapper
        // below.
        if (oldAdapter != adapter) {
            if (oldAdapter != null) {
                CalendarViewHolder observer = wrapAdapter.dataObserver;
                if (observer != null) {
                    // Unregistering stops the old adapter's changes from reaching the wrapper.
                    oldAdapter.unregisterAdapterDataObserver(observer);
                }
            }
            wrapAdapter.innerAdapter = adapter;
            if (adapter != null) {
                if (wrapAdapter.dataObserver == null) {
                    // One observer is created lazily and reused across adapter changes.
                    wrapAdapter.dataObserver = new CalendarViewHolder(wrapAdapter);
                }
                adapter.registerAdapterDataObserver(wrapAdapter.dataObserver);
                // A refresh is requested only once the wrapper is tied to a RecyclerView.
                if (wrapAdapter.recyclerView != null) {
                    wrapAdapter.notifyDataSetChanged();
                }
            }
        }
        // The RecyclerView always gets the wrapper, even when adapter is null.
        super.setAdapter(wrapAdapter);
    }
}
