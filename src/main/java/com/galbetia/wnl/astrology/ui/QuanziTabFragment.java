/*
 * Builds a tab strip and pager whose pages come from a list of RespAd.AdMsg entries: one title and
 * one AdNavigator-created fragment per entry. initView binds the TabLayout to a TabPagerAdapter,
 * and updateTabs later swaps titles and fragments, skipping the rebuild when the codes equal the
 * current ones. addDefaultItems feeds a fixed set of three entries. A RefreshEvent recolours the
 * strip on the main thread. Becoming visible posts a delayed step through TextFormatter, so the
 * tab views from initView must exist before updateTabs runs.
 */
package com.galbetia.wnl.astrology.ui;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AdNavigator;

import java.util.ArrayList;

import app.base.LazyFragment;
import app.base.TabPagerAdapter;
import event.RefreshEvent;
import app.ui2.TextFormatter;
import theme.ColorUtil;

@SuppressLint("NewApi")
public class QuanziTabFragment extends LazyFragment {

    /**
     * Entries currently shown, compared by code in updateTabs. It starts empty, so an empty list
     * is skipped and the first non-empty list always rebuilds.
     */
    public ArrayList msgList = new ArrayList<>();

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;

    @Override
    public final void onVisibleChanged(boolean b) {
        if (!b) {
            return;
        }
        // Runs only when the fragment becomes visible, after a 50 ms delay.
        TextFormatter.postDelayed(this, new androidx.appcompat.widget.PostedStep(16, this), 50L);
    }

    public static void addDefaultItems(QuanziTabFragment quanziTabFragment) {
        ArrayList msgList = new ArrayList<>();
        msgList.add(createAdMsg(2, "每日提醒", "今日提醒"));
        msgList.add(createAdMsg(3, "生日备忘", "我的备忘"));
        msgList.add(createAdMsg(4, "生日祝福", "档案"));

        quanziTabFragment.updateTabs(msgList);
    }

    /**
     * AdMsg is an inner class of RespAd, so a RespAd is created only to own it; field filling is
     * left to UiHelper.fillAdMsg.
     */
    public static RespAd.AdMsg createAdMsg(int i, String string1, String string2) {
        RespAd respAd = new RespAd();
        RespAd.AdMsg adMsg = respAd.new AdMsg();
        UiHelper.fillAdMsg(adMsg, i, string1, string2);
        return adMsg;
    }

    /**
     * 更新tabs
     */
    public final void updateTabs(ArrayList list) {

        // 与当前tabs的code完全一致时不刷新
        if (msgList.size() == list.size()) {
            boolean same = true;
            // Codes are compared index by index, so the same codes in another order count as a
            // change and rebuild the tabs.
            for (int i = 0; i < msgList.size(); i++) {
                if (!TextUtils.equals(((RespAd.AdMsg) msgList.get(i)).getCode(), ((RespAd.AdMsg) list.get(i)).getCode())) {
                    same = false;
                    break;
                }
            }
            if (same) {
                return;
            }
        }


        msgList = list;

        tabLayout.setBackgroundColor(ColorUtil.getColor(activity, R.color.theme_color_primary));

        ArrayList tabTitles = new ArrayList();
        ArrayList tabFras = new ArrayList();
        int pos = 0;
        for (int i = 0; i < list.size(); i++) {
            RespAd.AdMsg adMsg = (RespAd.AdMsg) list.get(i);
            tabTitles.add(adMsg.getTitle());
            tabFras.add(AdNavigator.createAdFragment(adMsg));

            // The tab whose code is 今日提醒 is selected first. With none, tab 0 is selected; with
            // several, the last one wins.
            if ("今日提醒".equals(adMsg.getCode())) {
                pos = i;
            }
        }

        pagerAdapter.titles = (String[]) tabTitles.toArray(new String[0]);

        pagerAdapter.setFragments((Fragment[]) tabFras.toArray(new Fragment[0]));
        pagerAdapter.notifyDataSetChanged();
        // Rebinding after notifyDataSetChanged recreates the tabs from the new titles, which is
        // why the custom views are attached only afterwards.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(createTabView((String) tabTitles.get(i)));
            }
        }

        // Keeps every page besides the current one alive, e.g. 3 tabs give a limit of 2. One tab
        // still gets a limit of 1.
        viewPager.setOffscreenPageLimit(Math.max(1, list.size() - 1));
        viewPager.setCurrentItem(pos, false);
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent refreshEvent) {
        if (!isAdded()) {
            return;
        }
        tabLayout.setBackgroundColor(ColorUtil.getColor(getContext(), R.color.theme_color_primary));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.quanzitab;
    }

    @Override
    public final void initView() {
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.pager);

        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }
}
