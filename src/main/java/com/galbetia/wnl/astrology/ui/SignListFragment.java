/*
 * Shows a sign list in a RecyclerView inside a SwipeRefreshLayout and reloads it on demand.
 * initView must run first to create the views and the ThemeAdapter. loadSignList remembers the
 * query and enqueues a request whose RespSignList response goes to SignListCallback, and a
 * swipe-to-refresh repeats the last query. Bound positions are reported through onPositionBound,
 * which may open AcUserCenter for that item's id.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.WnlApi;
import app.base.BaseFragment;
import app.base.OnAdapterPositionListener;
import app.misc.CallbackWrapper;
import app.misc.CallbackWrapper;
import net.jalvovia.HttpClient;
import app.net.RequestBuilder;
import swipe.RefreshListener;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespSignList;
import com.galbetia.almanac.util.TimeAndVipUtil;

import org.json.JSONObject;

public class SignListFragment extends BaseFragment implements RefreshListener, OnAdapterPositionListener {
    public RecyclerView recyclerView;
    public ThemeAdapter signAdapter;
    public SwipeRefreshLayout swipeRefresh;

    public RespSignList signList;
    /**
     * Holds the last query given to loadSignList; onRefresh reuses it, so a refresh before any
     * load passes null.
     */
    public String query;

    public final void loadSignList(String q) {
        query = q;
        scheduleMessage("");
        WnlApi.getInstance();
        SignListCallback callback = new SignListCallback(this);
        JSONObject params = new JSONObject();
        // The request body is an empty JSON object, so the query is the only input that varies
        // between requests.
        HttpClient.getInstance().enqueue(RequestBuilder.build(params, query),
                new CallbackWrapper(new CallbackWrapper(callback, RespSignList.class, 11, false)));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fra_signlist;
    }

    @Override
    public final void initView() {
        swipeRefresh = (SwipeRefreshLayout) findViewById2(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(this);
        // The refresh spinner cycles through these four colors.
        swipeRefresh.setColorSchemeResources(R.color.theme_color_primary, R.color.theme2, R.color.theme4, R.color.theme3);

        recyclerView = (RecyclerView) findViewById2(R.id.rcv_themes);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        signAdapter = new ThemeAdapter(this, getActivity());
        // Registers this fragment as the item listener, which is how onPositionBound gets called.
        signAdapter.setOnItemListener(this);
        recyclerView.setAdapter(signAdapter);
    }

    @Override
    public final void onPositionBound(RecyclerView recyclerView, int position) {
        // Navigation happens only when TimeAndVipUtil.shouldShowWarning returns true; otherwise
        // the callback does nothing.
        if (TimeAndVipUtil.shouldShowWarning()) {
            Intent intent = new Intent();
            // The "uid" extra carries the id of the item at this position, which must be a
            // RespSignList.SignList for the cast to succeed.
            intent.putExtra("uid", ((RespSignList.SignList) signAdapter.items.get(position)).getId());
            intent.setClass(getActivity(), AcUserCenter.class);
            startActivity(intent);
        }
    }

    @Override
    public final void onRefresh() {
        loadSignList(query);
    }
}
