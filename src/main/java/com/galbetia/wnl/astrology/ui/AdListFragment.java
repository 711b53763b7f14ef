/*
 * Builds a tab strip over a view pager whose pages come from a list of ad message items.
 * setupAdTabs assembles five fixed items and hands them to setupTabs. setupTabs creates one title
 * and one page fragment per item and links tab and pager selection both ways. initView must run
 * first, since setupTabs uses the tab layout and view pager that initView looks up. Each time the
 * fragment becomes visible, a task is posted to run 50 ms later.
 */
package com.galbetia.wnl.astrology.ui;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AdNavigator;

import app.base.LazyFragment;
import app.base.TabPagerAdapter;
import theme.ColorUtil;
import app.ui2.TextFormatter;

import java.util.ArrayList;

public class AdListFragment extends LazyFragment {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Parallel to titles: index i of each array belongs to the same item.
     */
    public Fragment[] fragments;
    /**
     * Starts empty, so code that reads titles before setupTabs sees zero tabs rather than null.
     */
    public String[] titles = new String[0];

    public static void setupAdTabs(AdListFragment fragment) {
        ArrayList temp = new ArrayList();
        temp.clear();

        /**
         * 顶部菜单项 第一个菜单，个人历
         */
        RespAd.AdMsg adMsg = new RespAd().new AdMsg();
        UiHelper.fillAdMsg(adMsg, 4, "个人历", "个人历");
        temp.add(adMsg);
        /**
         * 顶部菜单项 第二个菜单，星座运势
         */
        RespAd.AdMsg adMsg2 = new RespAd().new AdMsg();
        UiHelper.fillAdMsg(adMsg2, 4, "运势", "星座运势");
        temp.add(adMsg2);
        /**
         * 顶部菜单项 第三个菜单，周易算命
         */
        RespAd.AdMsg adMsg32 = new RespAd().new AdMsg();
        UiHelper.fillAdMsg(adMsg32, 1, "运程精批", "周易算命");
        temp.add(adMsg32);
        /**
         * 顶部菜单项 第四个菜单，周公解梦
         */
        RespAd.AdMsg adMsg4 = new RespAd().new AdMsg();
        UiHelper.fillAdMsg(adMsg4, 2, "周公解梦", "周公解梦");
        temp.add(adMsg4);
        /**
         * 顶部菜单项 第五个菜单，专业起名
         */
        RespAd.AdMsg adMsg5 = new RespAd().new AdMsg();
        // The fifth item is filled with direct setters instead of the helper, giving it id 3, a
        // title and a code.
        adMsg5.setId(3);
        adMsg5.setTitle("专业起名");
        adMsg5.setCode("好名精选");
        temp.add(adMsg5);

        fragment.setupTabs(temp);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fra_jzcs;
    }

    @Override
    public final void initView() {
        this.tabLayout = (TabLayout) this.findViewById2(R.id.tabLayout);
        this.viewPager = (ViewPager) this.findViewById2(R.id.viewPager);
    }

    @Override
    public final void onVisibleChanged(boolean visible) {
        if (visible) {
            TextFormatter.postDelayed(this, new TaskRunnable(4, this), 50L);
        }
    }

    public final void setupTabs(ArrayList data) {
        TabPagerAdapter adapter = new TabPagerAdapter(this.getChildFragmentManager());
        // Clearing the old tabs first keeps a repeated call from stacking a second set on top of
        // the first.
        this.tabLayout.removeAllTabs();
        this.tabLayout.setBackgroundColor(ColorUtil.resolveColor(this.activity, R.color.theme_color_primary));
        this.titles = new String[data.size()];
        this.fragments = new Fragment[data.size()];

        for (int i = 0; i < data.size(); ++i) {
            // Concatenating with "" turns a null title into the text "null" instead of failing.
            this.titles[i] = "" + ((RespAd.AdMsg) data.get(i)).getTitle();
            this.fragments[i] = AdNavigator.createAdFragment((RespAd.AdMsg) data.get(i));
        }

        for (int i = 0; i < this.titles.length; ++i) {
            TabLayout.Tab tab = this.tabLayout.newTab();
            tab.setCustomView(this.createTabView(this.titles[i]));
            this.tabLayout.addTab(tab);
        }

        // The two listeners keep the pager page and the selected tab in step, whichever one the
        // user moves.
        this.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));
        this.tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(this.viewPager));
        // A limit equal to the tab count keeps every page alive while swiping, so with five items
        // no page is destroyed and rebuilt.
        this.viewPager.setOffscreenPageLimit(this.titles.length);
        this.viewPager.setAdapter(adapter);
        adapter.setFragments(this.fragments);
    }
}
