/*
 * Discovery page showing two ad grids that a keyword can filter. initView binds the views, gives
 * each list a two-column grid with this fragment as item listener, and wraps the refresh layout in
 * a presenter. It also wires the search button and the input's clear action. findAds and searchAds
 * hold the full data; search only changes what the adapters show, so an empty keyword restores
 * both lists. Tapping an item opens it, with a membership check for items whose remark contains
 * "vip".
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.LazyFragment;
import app.base.OnAdapterPositionListener;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.almanac2.ClickDispatcher;
import app.misc.DialogClickCallback;
import app.misc.TaskHolder;
import app.ui2.TextFormatter;
import app.ui4.ConfirmDialog;
import app.work.migration.ToastUtil;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintRelativeLayout;
import com.jolky.magicasakurax.widgets.TintView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.widget.ClearEditText;
import com.galbetia.wnl.widget.HintLayout;
import com.galbetia.wnl.widget.NoshadowTextView;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;
import event.EventMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   :发现页
 */
public class FindHomeFragment extends LazyFragment implements OnAdapterPositionListener {

    public NoshadowTextView titleView; // 页面标题文本

    public SmartRefreshLayout refreshLayout; // 下拉刷新容器

    public WrapRecyclerView findRecycler; // 第一个列表

    public AdAdapter5 findAdapter; // 第一个列表适配器

    public WrapRecyclerView searchResultRecycler; // 第二个列表

    public AdAdapter5 searchResultAdapter; // 第二个列表适配器

    public TextView noResultView; // 无结果提示

    public ClearEditText searchInput; // 搜索输入框

    public TintButton searchButton; // 搜索按钮

    /**
     * Full data for the first grid; search filters from this list and never modifies it.
     */
    public ArrayList<RespAd.AdMsg> findAds = new ArrayList<>(); // 第一个列表的广告数据

    public ArrayList<RespAd.AdMsg> searchAds = new ArrayList<>(); // 第二个列表的广告数据

    public TaskHolder presenter3; // 刷新控制器

    public long lastSearchTime = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.fra_find_home;
    }

    @Override
    public final void initView() {

        TintView vTop1 = findViewById(R.id.vTop1);
        TintRelativeLayout vTop2 = findViewById(R.id.vTop2);
        titleView = findViewById(R.id.tvTitle);
        HintLayout hintLayout = findViewById(R.id.hl_status_hint);
        refreshLayout = findViewById(R.id.refreshLayout);
        findRecycler = findViewById(R.id.rcvFind1);
        searchResultRecycler = findViewById(R.id.rcvFind2);
        noResultView = findViewById(R.id.tvNo);
        searchInput = findViewById(R.id.etSearch);
        searchButton = findViewById(R.id.btnSearch);

        Context context = requireContext();
        // 初始化第一个列表
        findAdapter = new AdAdapter5(context);
        findAdapter.setOnItemListener(this);
        findRecycler.setLayoutManager(new GridLayoutManager(context, 2));
        findRecycler.setAdapter(findAdapter);

        // 初始化第二个列表
        searchResultAdapter = new AdAdapter5(context);
        searchResultAdapter.setOnItemListener(this);
        searchResultRecycler.setLayoutManager(new GridLayoutManager(context, 2));
        searchResultRecycler.setAdapter(searchResultAdapter);

        presenter3 = TaskHolder.wrap(refreshLayout);
        presenter3.setRefreshEnabled(false);
        // Pull refresh is disabled, but a load listener is still attached through
        // HomeRefreshListener.
        presenter3.setLoadListener(new HomeRefreshListener(this));

        searchButton.setOnClickListener(new ClickDispatcher(6, this));
        searchInput.clearListener = new HomeRefreshListener(this);
    }

    @Override
    public final void onVisibleChanged(boolean visible) {
        if (visible) {
            // Each time the page becomes visible, HomeFindRunnable runs after a 50 ms delay.
            TextFormatter.runDelayed(this, new HomeFindRunnable(this, 0), 50L);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage msg) {

    }

    /**
     * 打开广告详情（带会员权限检查）
     */
    public final void openAdMsg(RespAd.AdMsg item) {
        String remark = item.getRemark();
        // The test is case-sensitive: a remark "vip_only" triggers the membership check, while
        // "VIP" does not.
        if (!TextUtils.isEmpty(remark) && remark.contains("vip")) {
            // Without free activation the user is sent to the membership page instead of the item.
            if (!TimeAndVipUtil.isFreeActivation()) {
                ToastUtil.show("会员专享");
                AdNavigator.openNormalPage(requireActivity(), "我的会员");
                return;
            }
        }
        AdNavigator.openAdAction(requireActivity(), item);
    }

    /**
     * 搜索
     */
    public final void search(String keyword, boolean force) {
        // An empty keyword shows both full lists again; force suppresses the "enter a query"
        // toast.
        if (TextUtils.isEmpty(keyword)) {
            findAdapter.setItems(findAds);
            searchResultAdapter.setItems(searchAds);
            noResultView.setVisibility(View.GONE);
            if (!force) {
                ToastUtil.show("请输入查询内容");
            }
            return;
        }

        ArrayList<RespAd.AdMsg> filteredFind = filterAds(keyword, findAds);
        ArrayList<RespAd.AdMsg> filteredResult = filterAds(keyword, searchAds);

        findAdapter.setItems(filteredFind);
        searchResultAdapter.setItems(filteredResult);

        // The web-search dialog appears only when both filtered lists are empty, and only while
        // the fragment is attached and its activity is not finishing.
        if (filteredFind.isEmpty() && filteredResult.isEmpty()) {
            noResultView.setVisibility(View.VISIBLE);
            if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
                String msg = TextFormatter.concat("未找到「", keyword, "」相关内容，是否前往百度搜索？");
                ConfirmDialog dialog = new ConfirmDialog(getActivity(), msg, "");
                dialog.listener = new DialogClickCallback(8, this, keyword);
                dialog.build().show();
            }
        } else {
            noResultView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPositionBound(RecyclerView recyclerView, int position) {
        // The tapped list is told apart by reference, so any recycler other than findRecycler maps
        // to the second adapter.
        AdAdapter5 adapter = (recyclerView == findRecycler) ? findAdapter
                : searchResultAdapter;
        // The position indexes the adapter's current items, which after a search are the filtered
        // list, not the full one.
        RespAd.AdMsg item = (RespAd.AdMsg) adapter.items.get(position);
        if (item != null) {
            openAdMsg(item);
        }
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    /**
     * 按关键词过滤广告列表（标题或描述包含关键词）
     */
    public static ArrayList<RespAd.AdMsg> filterAds(String keyword,
                                                    List<RespAd.AdMsg> list) {
        // A null or empty input list yields an empty result, never null.
        ArrayList<RespAd.AdMsg> result = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (RespAd.AdMsg item : list) {
                String title = item.getTitle();
                String desc = item.getRemark();
                // Matching is a case-sensitive substring test on title or remark: keyword "Tarot"
                // keeps "Daily Tarot" but not "tarot reading". Items whose title and remark are
                // both empty never match.
                if ((!TextUtils.isEmpty(title) && title.contains(keyword))
                        || (!TextUtils.isEmpty(desc) && desc.contains(keyword))) {
                    result.add(item);
                }
            }
        }
        return result;
    }
}
