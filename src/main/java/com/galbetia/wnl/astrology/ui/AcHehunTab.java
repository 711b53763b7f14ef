/*
 * Shows a marriage-match result as four swipeable pages under a tab strip. onCreate creates the
 * four fragments and builds one custom tab view per title. It then attaches a pager adapter given
 * this activity and links the pager and tabs both ways, so a swipe selects the matching tab and a
 * tab tap moves the pager.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galbetia.wnl.R;
import app.base.BaseActivity;
import app.dortafen.HeHunBaseFragment;
import app.dortafen.HeHunMingGuaFragment;
import app.dortafen.HeHunNaYinFragment;
import app.dortafen.HeHunStarFragment;

public class AcHehunTab extends BaseActivity {
    /**
     * Tab titles in tab order. onCreate's loop reads exactly four entries, so this array needs at
     * least four.
     */
    public static final String[] PAGE_TITLES = {"基础命格分析", "夫妻命宫分析", "夫妻幸福指数", "夫妻缘分指数"};
    public HeHunBaseFragment basicFragment;
    public HeHunStarFragment affinityFragment;
    public HeHunNaYinFragment happinessFragment;
    public HeHunMingGuaFragment spouseFragment;
    public ViewPager pager;
    public TabLayout tabLayout;

    public AcHehunTab() {
        new Intent();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ac_zyhehunresult;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.basicFragment = new HeHunBaseFragment();
        this.spouseFragment = new HeHunMingGuaFragment();
        this.happinessFragment = new HeHunNaYinFragment();
        this.affinityFragment = new HeHunStarFragment();
        // Built after the four fragment fields are set and given this activity. It is attached to
        // the pager only after all tabs exist.
        MultiPageAdapter tabPagerAdapter = new MultiPageAdapter(this, getSupportFragmentManager(), 0);
        this.pager = findViewById(R.id.pager);
        this.tabLayout = findViewById(R.id.tabs);
        for (int i = 0; i < 4; i++) {
            TabLayout.Tab newTab = this.tabLayout.newTab();
            String tabTitle = PAGE_TITLES[i];
            // Each tab gets its own inflated view with no parent, and that view's text view holds
            // the tab's title.
            View tabView = getLayoutInflater().inflate(R.layout.view_tablayout_noline, null, false);
            TextView tv = tabView.findViewById(R.id.tv_tab_item);
            tv.setText(tabTitle);
            newTab.setCustomView(tabView);
            this.tabLayout.addTab(newTab);
        }
        // With four pages, a limit of 4 keeps every page alive, so switching tabs does not rebuild
        // them.
        this.pager.setOffscreenPageLimit(4);
        this.pager.setSaveEnabled(false); // its pages are built anew on a turn, so is its place (BaseActivity.onCreate)
        this.pager.setAdapter(tabPagerAdapter);
        this.pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));
        this.tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(this.pager));
        setTitle("合婚配对分析");
        // Added after the pager link, so each tab selection reaches both listeners.
        this.tabLayout.addOnTabSelectedListener(new HehunTabSelectListener(this));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.normal, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Any other item id goes straight to the superclass. For this id the screen finishes, and
        // the superclass still receives the item.
        if (item.getItemId() != 16908332) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }
}
