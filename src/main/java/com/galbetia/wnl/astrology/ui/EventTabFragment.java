/*
 * Hosts a two-tab page. initView finds the tab bar, pager and status view in fra_event_tab, builds
 * the two page fragments and a TabPagerAdapter, adds one custom tab per titles entry, and links
 * tabs and pager in both directions. statusHidden is final and set true by the only constructor,
 * so the status view is hidden.
 */
package com.galbetia.wnl.astrology.ui;

import android.annotation.TargetApi;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.base.BaseFragment;
import com.google.android.material.tabs.TabLayout;
import com.jolky.magicasakurax.widgets.TintView;
import com.galbetia.wnl.R;
import app.naming.NameFormFragment;
import app.naming.NameFragment;
import app.almanac2.TabPagerAdapter;

@TargetApi(11)
public class EventTabFragment extends BaseFragment {
    /**
     * One entry per tab. The loop in initView reads indexes 0 and 1, so this array needs at least
     * two entries.
     */
    public static final String[] titles = new String[]{
            "\u4e13\u4e1a\u8d77\u540d",
            "\u59d3\u540d\u8be6\u89e3"
    };
    public TintView statusView;
    public TabLayout tabLayout;
    public ViewPager pager;
    public NameFormFragment fragment1;
    public NameFragment fragment2;
    public TabPagerAdapter pagerAdapter;
    public final boolean statusHidden;

    public EventTabFragment() {
        this.statusHidden = true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fra_event_tab;
    }

    @Override
    public final void initView() {
        LinearLayout linearLayout = (LinearLayout) this.findViewById2(R.id.main_content);
        this.statusView = (TintView) this.findViewById2(R.id.tvStatus);
        this.tabLayout = (TabLayout) this.findViewById2(R.id.tabs);
        this.pager = (ViewPager) this.findViewById2(R.id.pager);
        if (this.statusHidden) {
            this.statusView.setVisibility(View.GONE);
        } else {
            this.statusView.setVisibility(View.VISIBLE);
        }
        this.fragment1 = new NameFormFragment();
        this.fragment2 = new NameFragment();
        this.pagerAdapter = new TabPagerAdapter(this, this.getChildFragmentManager(), 6);
        for (int i = 0; i < 2; ++i) {
            TabLayout.Tab tab = this.tabLayout.newTab();
            tab.setCustomView(this.createTabView(titles[i]));
            this.tabLayout.addTab(tab);
        }

        // With only two pages, a limit of 2 keeps both pages alive while the other one is shown.
        this.pager.setOffscreenPageLimit(2);
        this.pager.setAdapter(this.pagerAdapter);
        // These two listeners sync in both directions: a swipe moves the tab indicator and a tab
        // tap moves the pager. TabListener is then added as a further observer of tab selection.
        this.pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));
        this.tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(this.pager));
        this.tabLayout.addOnTabSelectedListener(new TabListener());
    }
}
