/*
 * Lazily loaded fragment that shows cards in a two-column staggered grid with pull-to-refresh.
 * initView wires the recycler view, its ListPagerAdapter and the refresh listener. Each time the
 * fragment becomes visible, it requests the magic list from WnlApi and routes the reply through an
 * ActionDispatcher.
 */
package com.galbetia.wnl.astrology.ui;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.WnlApi;
import app.almanac.ActionDispatcher;
import app.base.LazyFragment;
import app.base.OnAdapterPositionListener;

import com.galbetia.wnl.R;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;

import java.util.ArrayList;

public class CardListFragment extends LazyFragment implements
        OnAdapterPositionListener {

    public WrapRecyclerView recyclerView;

    public SwipeRefreshLayout refreshLayout;
    public final ArrayList items = new ArrayList();
    public ListPagerAdapter adapter;

    @Override
    public final int getLayoutId() {
        return R.layout.fra_sendcard;
    }

    @Override
    public final void initView() {
        recyclerView = ((WrapRecyclerView) findViewById(R.id.rvCards));
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives this fragment and its activity; setOnItemListener sends item
        // position callbacks back to this fragment.
        this.adapter = new ListPagerAdapter(this, getActivity());
        adapter.setOnItemListener(this);
        recyclerView.setAdapter(this.adapter);

        refreshLayout = ((SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout));
        // Swipe-to-refresh is handled by a TaskRunner of kind 1 bound to this fragment.
        refreshLayout.setOnRefreshListener(new TaskRunner(this, 1));

    }


    @Override
    public void onPositionBound(RecyclerView recyclerView, int position) {

    }

    @Override
    public final void onVisibleChanged(boolean visible) {
        if (visible) {
            // The request fires on every change to visible, not only the first, so returning to
            // the fragment fetches the list again.
            WnlApi.getInstance().getMagicList(63, 0, new ActionDispatcher(28, this));
        }
    }
}
