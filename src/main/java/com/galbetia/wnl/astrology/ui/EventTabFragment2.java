/*
 * Builds a four-tab event screen. initView shows or hides the status bar view, creates one
 * EventListFragment per tab and gives a pager adapter of four pages to the ViewPager. It then adds
 * a custom tab for each title and links the tab bar and the pager in both directions. hideStatus
 * is read only inside initView, so it must be set before the view is built.
 */
package com.galbetia.wnl.astrology.ui;

import android.annotation.TargetApi;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.almanac2.TabPagerAdapter;
import app.base.BaseFragment;
import com.google.android.material.tabs.TabLayout;
import com.jolky.magicasakurax.widgets.TintView;
import com.galbetia.wnl.R;

@TargetApi(11)
public class EventTabFragment2 extends BaseFragment {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Each title's index matches the type number passed to EventListFragment.newInstance below,
     * from 0 to 3.
     */
    public static final String[] tabTitles = {"全部", "生日", "纪念日", "倒数日"};
    public EventListFragment allFragment, birthdayFragment, memorialFragment, countdownFragment;
    public TintView tintStatus;
    public TabPagerAdapter pagerAdapter;

    /**
     * Read only in initView, so a change after the view is built has no effect until the view is
     * built again.
     */
    public boolean hideStatus = false;

    @Override
    public final int getLayoutId() {
        return R.layout.fra_event_tab;
    }

    @Override
    public final void initView() {
        LinearLayout linearLayout = (LinearLayout) findViewById2(R.id.main_content);
        tintStatus = (TintView) findViewById2(R.id.tvStatus);
        tabLayout = (TabLayout) findViewById2(R.id.tabs);
        viewPager = (ViewPager) findViewById2(R.id.pager);
        if (hideStatus) {
            tintStatus.setVisibility(View.GONE);
        } else {
            tintStatus.setVisibility(View.VISIBLE);
        }
        allFragment = EventListFragment.newInstance(0);
        birthdayFragment = EventListFragment.newInstance(1);
        memorialFragment = EventListFragment.newInstance(2);
        countdownFragment = EventListFragment.newInstance(3);
        // The page count of 4 here must match the four tabs added in the loop and the four titles.
        pagerAdapter = new TabPagerAdapter(this, getChildFragmentManager(), 4);
        for (int i = 0; i < 4; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(createTabView(tabTitles[i]));
            tabLayout.addTab(tab);
        }
        // With four pages, a limit of 4 keeps every page alive once it is created, so switching
        // tabs does not rebuild the lists.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);
        // The page-change listener moves the tab indicator when the user swipes, and the
        // tab-selected listener below moves the pager when a tab is tapped.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        tabLayout.addOnTabSelectedListener(new TabPositionListener());
    }
}
