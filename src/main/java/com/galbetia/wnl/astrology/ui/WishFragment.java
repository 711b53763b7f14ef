/*
 * Shows wish items in a three-column grid. initView sets up the RecyclerView with a
 * GridLayoutManager and a WishPagerAdapter. Each time the fragment becomes visible, it calls
 * scheduleMessage with an empty string, then requests a Wish2Bean JSON file from a fixed address
 * through WnlApi, with a MultiActionHandler using code 0 receiving the result.
 */
package com.galbetia.wnl.astrology.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.Wish2Bean;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;

import app.api.WnlApi;
import app.base.LazyFragment;

public class WishFragment extends LazyFragment {
    public WrapRecyclerView rvWish;
    public Wish2Bean wishData;
    public WishPagerAdapter wishAdapter;


    @Override
    public final void onVisibleChanged(boolean b) {
        if (!b) {
            return;
        }

        // Runs before the request, so it happens on every visibility change even if the fetch
        // fails.
        scheduleMessage("");
        WnlApi.getInstance().getWishbean("http://h5.calendar.example:8182/m/wish/wish.json", new MultiActionHandler(0, this), Wish2Bean.class);
    }


    @Override
    public final int getLayoutId() {
        return R.layout.fra_wish2;
    }

    @Override
    public final void initView() {
        rvWish = findViewById(R.id.rvWish);
        // GridLayoutManager extends LinearLayoutManager, so setOrientation applies; VERTICAL makes
        // the 3 spans columns that scroll downward.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 3);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvWish.setLayoutManager(linearLayoutManager);

        wishAdapter = new WishPagerAdapter(this, getActivity());
        rvWish.setAdapter(wishAdapter);
    }
}
