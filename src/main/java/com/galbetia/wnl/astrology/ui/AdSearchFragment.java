/*
 * Lazy-loaded fragment that searches ads by keyword and lists the results in a vertical list. The
 * search button and each return to visibility go through search, which starts a request whose
 * reply is handled by an AdLoadCallback7 built on this fragment. Tapping a result row opens that
 * ad through AdNavigator.
 */
package com.galbetia.wnl.astrology.ui;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.WnlApi;
import app.base.LazyFragment;
import app.base.OnAdapterPositionListener;
import app.dispatch3.ActionDispatcher;
import app.dispatch3.MultiCallback;
import app.misc.TaskHolder;
import app.work.migration.ToastUtil;
import com.jolky.magicasakurax.widgets.TintButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;

import java.util.ArrayList;

@SuppressLint({"NewApi"})
public class AdSearchFragment extends LazyFragment implements OnAdapterPositionListener {

    public TintButton searchButton;

    public EditText searchInput;

    public WrapRecyclerView adsList;

    public RecordAdapter adapter;

    public SmartRefreshLayout refreshLayout;

    public TaskHolder loader;

    // Last text taken from the input by the search button; each visibility change searches it
    // again.
    public String keyword;

    public ArrayList adData;

    public LinearLayoutManager layoutManager;

    @Override
    public final void onVisibleChanged(boolean visible) {
        if (visible) {
            search(keyword);
        }
    }

    public final void search(String text) {

        scheduleMessage("");
        WnlApi.getInstance();
        // Only the second argument carries the search text; the first is always empty, and the
        // reply goes to an AdLoadCallback7 holding this fragment.
        WnlApi.getAdvertListNew("", text, new AdLoadCallback7(this));
    }

    @Override
    public final void onPositionBound(RecyclerView recyclerView, int itemPosition) {
        // Registered as the adapter's item listener in initView, so this runs for a tapped row;
        // the cast requires the adapter's items to be RespAd.AdMsg.
        RespAd.AdMsg data = (RespAd.AdMsg) adapter.items.get(itemPosition);
        //点击广告
        AdNavigator.openAdAction(activity, data);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.searchBtn) {
            // keyword is assigned before the empty check, so an empty entry still replaces it and
            // the next visibility change searches with that empty text.
            keyword = searchInput.getText().toString();

            if (TextUtils.isEmpty(keyword)) {
                ToastUtil.show("请输入要查询的内容");
                return;
            }
            search(keyword);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fra_adsearch;
    }

    @Override
    public final void initView() {


        LinearLayout linearLayoutTmp = (LinearLayout) findViewById2(R.id.top);
        searchInput = (EditText) findViewById2(R.id.editText);
        searchButton = (TintButton) findViewById2(R.id.searchBtn);
        refreshLayout = (SmartRefreshLayout) findViewById2(R.id.refreshLayout);
        adsList = (WrapRecyclerView) findViewById2(R.id.rvAds);

        // A vertical linear layout puts the ad results in one scrolling column.
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adsList.setLayoutManager(layoutManager);

        adapter = new RecordAdapter(activity);
        adapter.setOnItemListener(this);
        adsList.setAdapter(adapter);

        searchButton.setOnClickListener(this);
        // Wraps refreshLayout so the loader settings below apply to it.
        loader = TaskHolder.wrap(refreshLayout);
        // Only the over-scroll drag is off: a pull down (route 18) and a pull up past the last row
        // (route 19) both search the last word again.
        loader.setRefreshEnabled(false);
        loader.setLoadListener(new MultiCallback(18, this));
        loader.setDataSource(new ActionDispatcher(19, this));

    }

}
