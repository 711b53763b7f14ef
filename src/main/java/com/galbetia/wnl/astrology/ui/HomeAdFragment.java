/*
 * Shows a list of ads in a lazily set-up fragment. initView puts a HomeAdapter on the recycler
 * view and registers the fragment as its item listener. Each time the fragment becomes visible it
 * asks WnlApi for the "wnl_jiri" ad list through AdLoadCallback6, and a position passed to
 * onPositionBound opens that ad.
 */
package com.galbetia.wnl.astrology.ui;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.RecyclerView;

import app.api.WnlApi;
import app.base.LazyFragment;
import app.base.OnAdapterPositionListener;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.wnl.util.recyclerViewScrollBar.RecyclerViewScrollBar;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;

@SuppressLint({"NewApi"})
public class HomeAdFragment extends LazyFragment implements OnAdapterPositionListener {
    public HomeAdapter adapter;
    public WrapRecyclerView recyclerView;
    public RecyclerViewScrollBar scrollBar;

    @Override
    public final void initView() {
        this.recyclerView = (WrapRecyclerView) this.findViewById2(R.id.rcv_view);
        this.scrollBar = (RecyclerViewScrollBar) this.findViewById2(R.id.scrollBar);
        HomeAdapter wnlAdapter = new HomeAdapter(this.activity);
        this.adapter = wnlAdapter;
        wnlAdapter.setOnItemListener(this);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public final void onVisibleChanged(boolean visible) {
        // Becoming hidden sends nothing, and every return to visible sends a fresh request.
        if (visible) {
            WnlApi.getInstance().getAdvertList("wnl_jiri", new AdLoadCallback6(this));
        }
    }

    @Override
    public final void onPositionBound(RecyclerView recyclerView, int i) {
        // The position must index the adapter's items, and each entry is cast to RespAd.AdMsg.
        RespAd.AdMsg adMsg = (RespAd.AdMsg) this.adapter.items.get(i);
        AdNavigator.openAdAction(this.activity, adMsg);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fra_home_gridad;
    }
}
