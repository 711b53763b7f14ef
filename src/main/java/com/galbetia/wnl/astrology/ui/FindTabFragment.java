/*
 * Lazily loaded tab with an ad banner, a weather line and a grid of ad entries. initView must run
 * first: it binds the views, builds a grid of spanCount columns with an AdAdapter2 whose item
 * events come back to onPositionBound, and wraps the refresh layout with pull-to-refresh turned
 * off. The static setupBanner and resetGrid fill the banner and empty the grid from outside the
 * instance. Weather text arrives as a WeatherEvent through an EventBus subscriber on the main
 * thread, and usesEventBus returns true for the base class.
 */
package com.galbetia.wnl.astrology.ui;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lazy.LazyLoad;
import banner.IndicatorAdapter;
import app.base.LazyFragment;
import app.base.OnAdapterPositionListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.almanac.util.WeatherUtils;
import com.galbetia.wnl.widget.HintLayout;
import com.galbetia.wnl.widget.NoshadowTextView;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;
import event.WeatherEvent;
import app.ui2.TextFormatter;
import app.misc.TaskHolder;
import app.ui.callback.CallbackRouter;
import app.work.migration.ToastUtil;
import app.weather.model.RealtimeSkycon;
import app.weather.model.RealtimeWeather2;
import app.weather.model.TimedValue;
import app.weather.model.WeatherResult;

import java.util.ArrayList;

public class FindTabFragment extends LazyFragment implements LazyLoad, OnAdapterPositionListener {

    public BannerViewPager bannerView;
    public NoshadowTextView titleView;
    public TextView weatherView;
    public HintLayout hintLayout;
    public SmartRefreshLayout refreshLayout;
    public WrapRecyclerView recyclerView;

    public TaskHolder refreshHelper;
    /**
     * Holds the RespAd.AdMsg entries that onPositionBound reads back by position.
     */
    public AdAdapter2 adapter;

    @Override
    public final void onVisibleChanged(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // Each time the tab becomes visible, a TaskRunnable is posted to run 50 ms later.
            // Becoming hidden posts nothing.
            TextFormatter.postDelayed(this, new TaskRunnable(0, this), 50L);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fra_find_tab;
    }

    @Override
    public final HintLayout getHintLayout() {
        return hintLayout;
    }

    @Override
    public final void showEmptyHint(int msgId, View.OnClickListener clickListener) {
        TextFormatter.showEmpty(this, R.drawable.mz_hint_empty, msgId, clickListener);
    }

    @Override
    public final void showErrorHint(Drawable icon, String msg, View.OnClickListener clickListener) {
        TextFormatter.showHint(this, icon, msg, clickListener);
    }

    @Override
    public final void initView() {
        bannerView = (BannerViewPager) findViewById2(R.id.bvpBanner);
        titleView = (NoshadowTextView) findViewById2(R.id.tvTitle);
        weatherView = (TextView) findViewById2(R.id.tvWeather);
        hintLayout = (HintLayout) findViewById2(R.id.hl_status_hint);
        refreshLayout = (SmartRefreshLayout) findViewById2(R.id.refreshLayout);
        recyclerView = (WrapRecyclerView) findViewById2(R.id.rcvFind);
        // spanCount is already 1 here unless it was changed before initView, so the grid starts as
        // a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        adapter = new AdAdapter2(getContext());
        adapter.setOnItemListener(this);
        recyclerView.setAdapter(adapter);
        refreshHelper = TaskHolder.wrap(refreshLayout);
        // Only the load listener is wired, to a CallbackRouter, and setDataSource receives null.
        refreshHelper.setRefreshEnabled(false);
        refreshHelper.setLoadListener(new CallbackRouter(20, this));
        refreshHelper.setDataSource(null);
        // setSelected(true) is what lets a marquee-ellipsized TextView scroll its text.
        titleView.setText(AppUtils.getTitleText().concat(""));
        titleView.setSelected(true);
    }

    /**
     * Fills the banner from dataList, treating null as empty. An empty list hides the banner, but
     * it is still configured and created with that empty list. The banner is added as an observer
     * of the fragment lifecycle and also given that lifecycle. Pages switch every 8000 ms, and
     * page clicks go to AdPageChangeListener.
     */
    public static void setupBanner(FindTabFragment fragment, ArrayList<RespAd.AdMsg> dataList) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        if (dataList.size() > 0) {
            fragment.bannerView.setVisibility(View.VISIBLE);
        } else {
            fragment.bannerView.setVisibility(View.GONE);
        }
        BannerViewPager bannerView = fragment.bannerView;
        bannerView.setIndicatorStyle(4);
        bannerView.setIndicatorSliderColor(fragment.getColor2(R.color.red_normal_color), fragment.getColor2(R.color.red_checked_color));
        bannerView.setIndicatorSliderWidth(fragment.getResources().getDimensionPixelOffset(R.dimen.dimen5), fragment.getResources().getDimensionPixelOffset(R.dimen.dimen5));
        Lifecycle lifecycle = fragment.getLifecycle();
        lifecycle.addObserver(bannerView);
        bannerView.setLifecycleRegistry(lifecycle);
        bannerView.setAdapter(new IndicatorAdapter());
        bannerView.setOnPageClickListener(new AdPageChangeListener(fragment));
        bannerView.setInterval(8000);
        // Example: 3 ads get the dimen10 offset as both page margin and reveal width, so
        // neighbours peek in. A single ad gets 6 px for both.
        if (dataList.size() > 1) {
            fragment.bannerView.setPageMargin(fragment.getResources().getDimensionPixelOffset(R.dimen.dimen10));
            fragment.bannerView.setRevealWidth(fragment.getResources().getDimensionPixelOffset(R.dimen.dimen10));
        } else {
            fragment.bannerView.setPageMargin(6);
            fragment.bannerView.setRevealWidth(6);
        }
        fragment.bannerView.create(dataList);
    }

    /**
     * Recreates the layout manager with the current spanCount and gives the adapter a fresh empty
     * list. A changed spanCount takes effect and the grid ends up empty.
     */
    public static void resetGrid(FindTabFragment fragment) {
        ArrayList<RespAd.AdMsg> dataList = new ArrayList<>();
        dataList.clear();
        fragment.recyclerView.setLayoutManager(new GridLayoutManager(fragment.getContext(), fragment.spanCount));
        fragment.adapter.setItems(dataList);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(WeatherEvent event) {
        if (event.response != null) {
            WeatherResult weatherResult = event.response.getResult();
            if (weatherResult != null) {
                RealtimeWeather2 realtimeWeather2 = weatherResult.getHourly();
                if (realtimeWeather2 != null) {
                    // These casts require getTemperature and getSkycon to return ArrayList
                    // instances. Any other List type throws ClassCastException.
                    ArrayList<TimedValue> temperatures = (ArrayList<TimedValue>) realtimeWeather2.getTemperature();
                    ArrayList<RealtimeSkycon> skycons = (ArrayList<RealtimeSkycon>) realtimeWeather2.getSkycon();
                    if (temperatures != null && temperatures.size() > 0) {
                        weatherView.setVisibility(View.VISIBLE);
                        String location = event.location;
                        if (skycons != null && skycons.size() > 0) {
                            RealtimeSkycon realtimeSkycon = skycons.get(0);
                            String weather = WeatherUtils.getWeatherText(realtimeSkycon.getValue());
                            weatherView.setText(location + "，" + weather + " " + temperatures.get(0).getValue() + "°C");
                        } else {
                            String weatherText = UiHelper.newBuilderPair(location, "，").append(temperatures.get(0).getValue()).append("°C").toString();
                            weatherView.setText(weatherText);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final void onPositionBound(RecyclerView recyclerView, int position) {
        RespAd.AdMsg adMsg = (RespAd.AdMsg) adapter.items.get(position);
        if (TextUtils.isEmpty(adMsg.getRemark())) {
            AdNavigator.openAdAction(activity, adMsg);
        } else {
            // contains is case-sensitive, so a remark of VIP is treated like any other remark and
            // opens the ad for everyone.
            if (adMsg.getRemark().contains("vip")) {
                if (!TimeAndVipUtil.isVip()) {
                    ToastUtil.show("会员专享");
                    AdNavigator.openNormalPage(getActivity(), "我的会员");
                } else{
                    AdNavigator.openAdAction(activity, adMsg);
                }
            } else {
                AdNavigator.openAdAction(activity, adMsg);
            }
        }
    }

    /**
     * Column count for the grid, read by initView and resetGrid; it starts at 1.
     */
    public int spanCount = 1;
}
