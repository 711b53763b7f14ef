/*
 * Shows sign-in rankings in two tabs, this month and overall, over a ViewPager filled by
 * MultiPageAdapter. Selecting a tab sets the screen title to that tab's name.
 */
package com.galbetia.wnl.astrology.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galbetia.wnl.R;

import app.base.BaseActivity;
import app.ui2.TextFormatter;

public class AcSignRank extends BaseActivity{
	public static final String[] tabTitles = { "本月排行", "总排行" };
	final Fragment fragments[]=new Fragment[2];
	SignListFragment monthRankList;
	SignListFragment totalRankList;
	ViewPager pager;
	
	@Override
	public int getLayoutId() {
		return R.layout.ac_signlist;
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pager=findViewById(R.id.pager);
		MultiPageAdapter adapter = new MultiPageAdapter(this, getSupportFragmentManager(), 3);
		pager.setSaveEnabled(false); // its pages are built anew on a turn, so is its place (BaseActivity.onCreate)
		pager.setAdapter(adapter);
		TabLayout tabLayout = findViewById(R.id.tabs);
		for (int i = 0; i < 2; i++) {
			TabLayout.Tab tab = tabLayout.newTab();
			tab.setCustomView(createTabView(tabTitles[i]));
			tabLayout.addTab(tab);
		}
		// setupWithViewPager rebuilds the tabs from the pager adapter, which drops the custom
		// views set in the loop above. The next loop puts them back on each resulting tab.
		tabLayout.setupWithViewPager(pager);
		for (int i = 0; i < tabLayout.getTabCount(); i++) {
			TabLayout.Tab tab = tabLayout.getTabAt(i);
			if (tab == null) {
				continue;
			}
			tab.setCustomView(createTabView(tabTitles[i]));
		}
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// Position 0 sets the monthly title and 1 the overall title. Any other position
				// leaves the title unchanged.
				int pos=tab.getPosition();
				if(pos==0)
					setTitle("本月排行");
				else if(pos==1){
					setTitle("总排行");
				}
			}
			
			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			
			}
			
			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			
			}
		});
        // Runs DelayedStep code 22 on this activity after 300 ms.
        TextFormatter.runDelayed(this, new androidx.activity.DelayedStep(22,this), 300L);
		// The first tab is selected at start, so the monthly title is set to match it.
		setTitle("本月排行");
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}
}
