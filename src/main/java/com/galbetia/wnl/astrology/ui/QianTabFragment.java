/*
 * Hosts three titled tabs over a ViewPager. initView creates the three child fragments and builds
 * a TabPagerAdapter on the child fragment manager when one is returned, falling back to the
 * fragment manager otherwise. It then adds one custom tab view per title and links the tabs and
 * the pager in both directions.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.almanac2.TabPagerAdapter;
import app.base.LazyFragment;

import com.google.android.material.tabs.TabLayout;
import com.jolky.magicasakurax.widgets.TintView;
import com.galbetia.wnl.R;

public class QianTabFragment extends LazyFragment {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    public FraQian firstFragment;
    public FraQianGua thirdFragment;
    public FraQianGuanyin secondFragment;
    /**
     * Titles are in tab order, and the loop below reads indices 0 to 2, so the array needs at
     * least three entries.
     */
    public static final String tabTitles[] = {"黄大仙灵签", "观音灵签", "每日一卦"};// 标题

    public QianTabFragment() {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fra_qian_tab;
    }

    @Override
    public final void initView() {
        LinearLayout lin1 = (LinearLayout) findViewById2(R.id.main_content);
       TintView view = (TintView) findViewById2(R.id.tvStatus);

        tabLayout = (TabLayout) findViewById2(R.id.tabs);
        viewPager = (ViewPager) findViewById2(R.id.pager);
        firstFragment = new FraQian();
        secondFragment = new FraQianGuanyin();
        thirdFragment = new FraQianGua();

        if (getChildFragmentManager() != null){
            pagerAdapter = new TabPagerAdapter(this, getChildFragmentManager(), 5);
        }else {
            pagerAdapter = new TabPagerAdapter(this, getFragmentManager(), 5);
        }

        for (int i = 0; i < 3; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View tabView = this.createTabView(tabTitles[i]);
            tab.setCustomView(tabView);
            tabLayout.addTab(tab);
        }
        // With a limit of 3, pages within three of the current one are kept rather than rebuilt
        // when the user swipes away.
        viewPager.setOffscreenPageLimit(3);

        // set adapter
        viewPager.setAdapter(pagerAdapter);
        // set scrolling listener
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // set pager listener over this tablayout
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        // A second tab listener is added after the pager link, so both listeners run on each tab
        // selection.
        tabLayout.addOnTabSelectedListener(new TabSelectedListener());

    }


}
