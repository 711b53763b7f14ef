/*
 * Builds the invite screen. onCreate adds one custom tab per entry in TAB_TITLES and gives the
 * ViewPager a TabPagerAdapter. It links the two widgets with listeners in both directions, so
 * swiping moves the tab selection and tapping a tab changes the page. The title bar's right action
 * opens AddCodeDialog.
 */
package com.galbetia.wnl.astrology.ui;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.almanac2.TabPagerAdapter;
import app.base.BaseActivity;
import app.ui4.AddCodeDialog;
import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.galbetia.wnl.R;

public class AcDown extends BaseActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ShareFragment firstFragment;
    public ShareListFragment secondFragment;
    /**
     * The loop in onCreate adds a tab for each title, so the tab count and order follow this
     * array.
     */
    public static final String[] TAB_TITLES = new String[]{"分享下载","我的邀请"};

    @Override
    public  void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    public  final void onRightClick(TitleBar titleBar) {
        // A new AddCodeDialog tied to this activity is created on every right click.
        new AddCodeDialog(this).create().show();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ac_down;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("邀请好友");
        TintLinearLayout layout = findViewById(R.id.ll_toolbar);
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.pager);
        firstFragment = new ShareFragment();
        secondFragment = new ShareListFragment();
        TabPagerAdapter adapter = new TabPagerAdapter(this, getSupportFragmentManager(), 1);
            viewPager = findViewById(R.id.pager);
            tabLayout = findViewById(R.id.tabs);
            for (int i = 0; i < TAB_TITLES.length; i++)
            {
                TabLayout.Tab tab  = tabLayout.newTab();
                View tabView  = createTabView(TAB_TITLES[i]);
                tab.setCustomView(tabView);
                tabLayout.addTab(tab);
            }
            // With two tabs, a limit of 2 keeps every page attached instead of recreating it when
            // the user switches back and forth.
            viewPager.setOffscreenPageLimit(2);
            viewPager.setAdapter(adapter);
            // Both listeners are needed: the first moves the tab selection when the page is
            // swiped, the second moves the page when a tab is tapped.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
            setTitleBarText("输入邀请码");
    }
}
