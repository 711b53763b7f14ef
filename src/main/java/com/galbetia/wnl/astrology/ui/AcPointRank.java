/*
 * Shows a ranking screen with four tabs, kept in sync between a ViewPager and a TabLayout. Three
 * PersonFragment instances each get a list endpoint in token and that list's action name in
 * userId, and a SignListFragment fills the fourth tab. The tabs are built from tabTitles, and
 * listeners in both directions keep the selected tab and the visible page matched.
 * TabSelectListener also receives each tab selection.
 */
package com.galbetia.wnl.astrology.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galbetia.wnl.R;
import com.galbetia.almanac.util.ShareTask;

import app.almanac2.TabPagerAdapter;
import app.base.BaseActivity;
import app.ui2.TextFormatter;

public class AcPointRank extends BaseActivity {

    public ViewPager pager;
    public TabLayout tabs;
    public SignListFragment signRankFragment;
    /**
     * Titles in tab order. The loop in onCreate builds one tab for each of the four.
     */
    public static final String[] tabTitles = new String[]{"等级排行", "财富排行", "粉丝排行", "签到排行"};

    @Override
    public final int getLayoutId() {
        return R.layout.rankactivity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("排行榜");
        // Each rank page receives its endpoint in token, and userId holds the action name that
        // ends that endpoint's path.
        pointRankFragment = new PersonFragment();
        pointRankFragment.token = "http://api.calendar.example/svc/reportsCatacory/PonitRankList.action?";
        pointRankFragment.userId = "PonitRankList";
        exchangeRankFragment = new PersonFragment();
        exchangeRankFragment.token = "http://api.calendar.example/svc/reportsCatacory/ExchangeRandList.action?";
        exchangeRankFragment.userId = "ExchangeRandList";
        fansRankFragment = new PersonFragment();
        fansRankFragment.token = "http://api.calendar.example/svc/reportsCatacory/FansRandList.action?";
        fansRankFragment.userId = "FansRandList";
        signRankFragment = new SignListFragment();
        // Runs a TaskRunnable built with 6 and the first rank page, after a 300 ms delay, through
        // TextFormatter.runDelayed.
        TextFormatter.runDelayed(pointRankFragment, new TaskRunnable(6, pointRankFragment), 300L);

        // The adapter is created before the pager is looked up and is attached only after the tabs
        // exist.
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager(), 2);
        pager = findViewById(R.id.pager);
        tabs = findViewById(R.id.tabs);
        for (int i = 0; i < 4; i++) {
            TabLayout.Tab tab = tabs.newTab();
            tab.setCustomView(createTabView(tabTitles[i]));
            tabs.addTab(tab);
        }
        // A limit of 4 is at least the page count minus one, so swiping never destroys any of the
        // four pages.
        pager.setOffscreenPageLimit(4);
        pager.setAdapter(tabPagerAdapter);
        // The pager moves the tab strip, and the next listener makes tab taps move the pager.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
        tabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager));
        tabs.addOnTabSelectedListener(new TabSelectListener(this));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Share sends the download text, and home finishes the activity.
        if (id == R.id.share) {
            ShareTask shareTask = new ShareTask(AcPointRank.this, "选好日子就上晴空日历，晴空日历有智慧更懂你！点击下载：http://www.calendar.example/wnl.html");
            shareTask.execute("");
        } else if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public PersonFragment pointRankFragment;//等级排名
    public PersonFragment exchangeRankFragment;//财富排名
    public PersonFragment fansRankFragment;//粉丝排名
}
