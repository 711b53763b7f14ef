/*
 * Shows ad-driven tabs: a TabLayout linked to a ViewPager whose pages come from
 * AdNavigator.createAdFragment. initView wires the two widgets and creates the adapter. setupTabs
 * then rebuilds every tab and page from a list of AdMsg entries, adding built-in tabs when
 * TimeAndVipUtil.shouldShowWarning() is true. Becoming visible while not loaded, or a LoginHolder
 * event, schedules refreshTask on UiHandlerHolder.handler; onDestroyView cancels queued work and
 * detaches listeners and the adapter.
 */
package com.galbetia.wnl.astrology.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.PostedStep;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.base.LazyFragment;
import app.base.TabPagerAdapter;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.host.UiHandlerHolder;
import app.ui2.TextFormatter;

import com.google.android.material.tabs.TabLayout;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.TimeAndVipUtil;

import event.LoginHolder;
import event.RefreshEvent;
import theme.ColorUtil;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class AdTabFragment extends LazyFragment {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TintLinearLayout titleLayout;

    public TabPagerAdapter pagerAdapter;
    /**
     * Checked by onVisibleChanged to skip scheduling a refresh, and cleared in onDestroyView so a
     * recreated view refreshes again.
     */
    public boolean loaded = false;
    /**
     * Shared by the visibility and login paths; each calls removeCallbacks(refreshTask, this)
     * before posting it again.
     */
    public final PostedStep refreshTask = new PostedStep(17, this);

    /**
     * The inner AdMsg class needs an enclosing RespAd, so a throwaway one is created;
     * UiHelper.fillAdMsg sets type, title and code.
     */
    public static RespAd.AdMsg createAdMsg(int adType, String title, String code) {
        RespAd.AdMsg adMsg = new RespAd().new AdMsg();
        UiHelper.fillAdMsg(adMsg, adType, title, code);
        return adMsg;
    }

    @Override
    public final void onVisibleChanged(boolean visible) {
        if (!visible) {
            return;
        }
        // Once loaded, becoming visible again schedules nothing; only a LoginHolder event still
        // reposts refreshTask.
        if (loaded) {
            return;
        }
        UiHandlerHolder.handler.removeCallbacks(refreshTask, this);
        postRunnable(refreshTask);
    }

    /**
     * Every view setupTabs touches must exist, and the pager must still be attached to a parent;
     * otherwise setupTabs does nothing.
     */
    public final boolean isReady() {
        return this.isAdded()
                && this.activity != null
                && !this.activity.isFinishing()
                && this.viewCreated
                && this.getView() != null
                && this.viewPager != null
                && this.viewPager.getParent() != null;
    }

    /**
     * Copies the list so that appended built-in tabs never change the caller's list. Example:
     * receiving only 个人历 with shouldShowWarning true gives three items: 个人历, then 运势 (type 1000)
     * and 排盘 (type 2000).
     */
    public final void setupTabs(ArrayList<RespAd.AdMsg> adMsgs) {
        ArrayList<RespAd.AdMsg> items = new ArrayList<>(adMsgs);

        boolean hasHoroscope = false;
        boolean hasArrangement = false;
        boolean hasAlmanac = false;

        // Presence is decided by code alone, not by title.
        for (RespAd.AdMsg item : items) {
            String code = item.getCode();
            if ("个人历".equals(code)) {
                hasAlmanac = true;
            } else if ("星座运势".equals(code)) {
                hasHoroscope = true;
            } else if ("精品测算".equals(code)) {
                hasArrangement = true;
            }
        }

        // Append the built-in tabs that the received list does not contain
        if (TimeAndVipUtil.shouldShowWarning()) {
            if (!hasAlmanac) {
                items.add(createAdMsg(2, "个人历", "个人历"));
            }
            if (!hasHoroscope) {
                items.add(createAdMsg(1000, "运势", "星座运势"));
            }
            if (!hasArrangement) {
                items.add(createAdMsg(2000, "排盘", "精品测算"));
            }
        }

        int size = items.size();
        // An empty list, or a view that is not ready, leaves the current tabs and pages as they
        // were.
        if (size != 0) {
            if (isReady()) {
                Fragment[] fragmentList = new Fragment[size];

                tabLayout.removeAllTabs();
                tabLayout.setBackgroundColor(ColorUtil.getColor(activity, R.color.theme_color_primary));

                for (int i = 0; i < size; i++) {
                    RespAd.AdMsg adMsg = items.get(i);
                    fragmentList[i] = AdNavigator.createAdFragment(adMsg);

                    TabLayout.Tab tab = tabLayout.newTab();
                    String title = adMsg.getTitle();
                    View customView = createTabView(title);
                    tab.setCustomView(customView);
                    tabLayout.addTab(tab);
                }
                // Example: 5 tabs give an offscreen limit of 3, and 2 tabs give 2.
                int limit = Math.min(size, 3);
                viewPager.setOffscreenPageLimit(limit);

                pagerAdapter.setFragments(fragmentList);
                pagerAdapter.notifyDataSetChanged();
                View titleLayout = this.titleLayout;
                if (titleLayout != null) {
                    titleLayout.setVisibility(size == 1 ? View.GONE : View.VISIBLE);
                }
            }
        }
    }

    @Override
    public final void onDestroyView() {
        // Drops every callback and message posted with this fragment as token, so none of them
        // runs against the destroyed view.
        UiHandlerHolder.handler.removeCallbacksAndMessages(this);

        if (this.viewPager != null) {
            // ViewPager keeps its page listeners private: clearOnPageChangeListeners drops them.
            this.viewPager.clearOnPageChangeListeners();
            ArrayList pageListeners = null;
            if (pageListeners != null) {
                pageListeners.clear();
            }
            this.viewPager.setAdapter(null);
        }

        if (this.tabLayout != null) {
            this.tabLayout.clearOnTabSelectedListeners();
        }

        // Lets the next visible view schedule a refresh again.
        loaded = false;
        super.onDestroyView();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent refreshEvent) {
        if (tabLayout == null) {
            return;
        }
        if (isAdded()) {
            tabLayout.setBackgroundColor(ColorUtil.getColor(getContext(), R.color.theme_color_primary));
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fra_shiguangtab;
    }

    @Override
    public final View createTabView(String title) {
        View view = inflater.inflate(R.layout.view_tablayout_line, null, false);
        TextView viewById = view.findViewById(R.id.tv_tab_item);
        viewById.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0F);
        viewById.setText(title);
        return view;
    }

    @Override
    public final void initView() {
        tabLayout = (TabLayout) findViewById2(R.id.tabs);
        viewPager = (ViewPager) findViewById2(R.id.pager);
        titleLayout = (TintLinearLayout) findViewById2(R.id.title_rl);
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        this.pagerAdapter = pagerAdapter;
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }


    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginHolder loginHolder) {
        if (isAdded() && activity != null && !activity.isFinishing()) {
            Handler handler = UiHandlerHolder.handler;
            handler.removeCallbacks(refreshTask, this);
            TextFormatter.postDelayed(this, refreshTask, 100L);
        }
    }
}
