/*
 * Fragment for the integral screen. initView binds the refresh, loading, error and list views, and
 * onActivityCreated wires the swipe refresh and a vertical list backed by a HolderPagerAdapter.
 * Each time the fragment becomes visible it reads the stored points, and a pull to refresh posts a
 * delayed task only when those points are nonzero.
 */
package com.galbetia.wnl.astrology.ui;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.BaseFragment;
import app.base.OnAdapterPositionListener;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespPointConvert;
import config.AppConfig;
import app.ui2.TextFormatter;
import refresh.ItemSelectListener;

public class IntegralFragment extends BaseFragment implements ItemSelectListener, OnAdapterPositionListener {
    public LinearLayout netErrorLayout;
    public TextView loadingText;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public	HolderPagerAdapter	adapter;

    @Override
    public final int getLayoutId() {
        return R.layout.integralmy;
    }

    @Override
    public final void initView() {
        netErrorLayout = (LinearLayout) findViewById2(R.id.netError);
        RelativeLayout container = (RelativeLayout) findViewById2(R.id.swipe_container);
        loadingText = (TextView) findViewById2(R.id.tv_loading);
        swipeRefresh = (SwipeRefreshLayout) findViewById2(R.id.swResresh);
        recyclerView = (RecyclerView) findViewById2(R.id.rcv_themes);
    }
/**
 * Points last read from the shared settings; stays 0 until the fragment has been visible at least
 * once.
 */
public	int points;
    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser)
        {
         points = AppConfig.settings.getPoints();
        }
    }

    @Override
    public final void refreshData() {
        if(points !=0) {
            // Queues a ValueTask carrying the current points, to run 300 ms later on this
            // fragment.
            TextFormatter.postDelayed(this, new androidx.emoji2.text.ValueTask( points,3,this), 300L);
        } else {
            swipeRefresh.setRefreshing(false); // no reload without points: the pull's spinner stops
        }
    }
    public RespPointConvert pointConvert;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        // initView must already have run, because swipeRefresh and recyclerView are dereferenced
        // here and would otherwise be null.
        super.onActivityCreated(savedInstanceState);
        swipeRefresh.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation( RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter takes this fragment both as its owner and as its item-select listener.
        adapter = new	HolderPagerAdapter(this,getActivity());
        adapter.setOnItemListener(this);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Nothing is done when a position is bound.
     */
    @Override
    public final void onPositionBound(RecyclerView parent, int position) {
    }
}
