/*
 * Opens a bottom sheet of wishes when a wish item is tapped. The click builds a SearchListPage on
 * the owning activity, binds its views from the dialog_wish2 layout and sizes it to six sevenths
 * of the screen height. It wires a vertical JiriAdapter list with swipe refresh, a search button
 * and search-text listeners. Then it requests the wish data from an address built from the item's
 * link and shows the page.
 */
package com.galbetia.wnl.astrology.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.Wish2Bean;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.widget.ClearEditText;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;

import app.almanac2.JiriAdapter;
import app.api.WnlApi;
import app.ui4.RefreshListener;
import app.ui4.SearchClickListener;
import app.ui4.SearchListPage;
import app.ui4.SyncCallback;
import app.core.PrefsTaskHandler;

public final class WishDialogClickListener implements View.OnClickListener {

    public final WishViewHolder parent;
    public final Wish2Bean.DataBean dataBean;

    public WishDialogClickListener(WishViewHolder parent, Wish2Bean.DataBean dataBean) {
        this.parent = parent;
        this.dataBean = dataBean;
    }

    @Override
    public final void onClick(View view) {

        // The page is tied to the activity reached through the holder's parent and its owner.
        SearchListPage page = new SearchListPage(this.parent.parent.owner.activity);
        page.setLayout(R.layout.dialog_wish2);
        page.setAnimation(R.style.IOSAnimStyle);
        // The sheet opens from the bottom edge.
        page.setGravity(Gravity.BOTTOM);
        page.recyclerView = (WrapRecyclerView) page.findView(R.id.rvWish);
        page.refreshLayout = (SwipeRefreshLayout) page.findView(R.id.swipe_container);
        page.searchInput = (ClearEditText) page.findView(R.id.etSearch);
        page.actionButton = (TintButton) page.findView(R.id.btnSearch);
        TintLinearLayout titleLayout = (TintLinearLayout) page.findView(R.id.llTitle);
        page.titleView = (TextView) page.findView(R.id.tvTitle);
        Activity activity = page.activity;
        // Integer math: a 2340 px tall screen gives 2340 * 6 / 7 = 2005 px.
        page.setHeight(AppUtils.getDisplayMetrics(activity).heightPixels * 6 / 7);
        // The request address is also kept as the page's keyword.
        String url = page.keyword = "http://h5.calendar.example:8182/m/wish/" + dataBean.getLink();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        page.recyclerView.setLayoutManager(layoutManager);
        page.adapter = new JiriAdapter(page, activity, 14);
        page.recyclerView.setAdapter(page.adapter);
        SwipeRefreshLayout refreshLayout = page.refreshLayout;
        // Swipe-to-refresh is handled by a SyncCallback bound to the same page.
        refreshLayout.setOnRefreshListener(new SyncCallback(page));
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        WnlApi api = WnlApi.getInstance();
        // The reply is handled by a PrefsTaskHandler of kind 17 for this page.
        PrefsTaskHandler handler = new PrefsTaskHandler(17, page);
        api.getByUrl(url, handler);
        // Concatenating with an empty string shows "null" rather than throwing if the name is
        // missing.
        page.titleView.setText("" + dataBean.getName());
        page.actionButton.setOnClickListener(new SearchClickListener(page));
        page.searchInput.changeListener = new RefreshListener(page);
        // Shown last, after every view, adapter and listener is wired and the request is sent.
        page.build().show();

    }
}
