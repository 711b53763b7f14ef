/*
 * Hosts three tabs of LifuFragment lists inside a ViewPager and keeps the tab strip and the pager
 * in step in both directions. onCreate creates the three fragments, builds a custom view for each
 * tab from tabTitles, and then links pager and tabs with a page-change listener one way and a
 * tab-selected listener the other way. The options menu finishes the screen on home and starts a
 * ShareTask with a fixed text on share.
 */
package com.galbetia.wnl.ui.zysm.dalroza;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galbetia.wnl.R;
import com.galbetia.wnl.astrology.ui.TabPagerAdapter;
import com.galbetia.almanac.util.ShareTask;

import app.dalroza.TabSelectionListener;
import app.dalroza.LifuFragment;

import app.base.BaseActivity;

public class AcZDalroza extends BaseActivity {
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public LifuFragment fortuneFragment;
  public LifuFragment buddhaFragment;
  public LifuFragment guardFragment;

   /**
    * Tab labels are listed in display order. The loop in onCreate reads exactly three entries, so
    * the array must keep at least three.
    */
   public static final String[] tabTitles = new String[]{"开运灵符", "护身符", "十二生肖护身佛"};
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("祈福开运");
        // Each fragment is created with its own argument: 2, 3 and 53 respectively.
        fortuneFragment = LifuFragment.newInstance(2);
        guardFragment = LifuFragment.newInstance(3);
        buddhaFragment = LifuFragment.newInstance(53);

        TabPagerAdapter adapter = new TabPagerAdapter(this, getSupportFragmentManager(),4);

        viewPager = findViewById(R.id.pager);
        tabLayout = findViewById(R.id.tabs);

        // Each tab gets an inflated custom view that carries only its title text. Inflating with a
        // null parent means no parent layout params are applied.
        for (int i = 0; i < 3; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            String itemTitle = tabTitles[i];
            View customTab = getLayoutInflater().inflate(R.layout.view_tablayout_noline, null, false);
            TextView tabitemTitle = customTab.findViewById(R.id.tv_tab_item);
            tabitemTitle.setText(itemTitle);
            tab.setCustomView(customTab);
            tabLayout.addTab(tab);
        }


        // With three pages, a limit of 3 on each side keeps every page alive while the user swipes
        // between them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        // The pager drives the tabs here, and the tabs drive the pager two lines below. A third
        // listener then receives each tab selection as well.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        tabLayout.addOnTabSelectedListener(new TabSelectionListener());
    }

    @Override
    public final int getLayoutId() {
        return R.layout.magictab;
    }

    @Override
    public void onClick(View v) {
        // The switch has no cases, so clicks routed here do nothing.
        switch (v.getId()) {

        }
    }
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                break;
            case R.id.share:
                new ShareTask(AcZDalroza.this, "选好日子就上吉日通，吉日通有智慧更懂你！点击下载：http://www.almanac.example/wnl.html").execute("");
                break;
        }
        // Even after a case is handled, the result comes from the superclass call.
        return super.onOptionsItemSelected(item);
    }

}
