/*
 * Shows two tabs, titled from tabTitles, in a ViewPager kept in step with a TabLayout, with an ad
 * banner above them. initView builds the tabs and the pager. Whenever the fragment becomes visible
 * and TimeAndVipUtil.shouldShowWarning() holds, it requests the ad list, and AdLoadCallback fills
 * the banner.
 */
package app.almanac2;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.api.WnlApi;
import com.google.android.material.tabs.TabLayout;
import com.zhpan.bannerview.BannerViewPager;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.wnl.R;

import app.base.LazyFragment;

public class AlmanacFragment extends LazyFragment {
	/**
	 * Also read by TabPagerAdapter kind 0 for page titles; its two entries match the loop bound of
	 * 2 in initView and the position % 2 there.
	 */
	public static final String[] tabTitles = new String[]{"适宜", "有忌"};

	public ViewPager viewPager;
	public TabLayout tabLayout;
	public BannerViewPager banner;

	@Override
	public final void onVisibleChanged(boolean isVisible) {
		// Runs on every change to visible, so each return to this tab sends a fresh ad request.
		if (isVisible && TimeAndVipUtil.shouldShowWarning()) {
			BannerViewPager banner = this.banner;
			WnlApi.getInstance();
			AdLoadCallback callback = new AdLoadCallback(this, banner);
			WnlApi.getAdvertList("wnl_wnlzeriad", callback);
		}
	}

	@Override
	public final void onClick(View v) {
		v.getId();
	}

	@Override
	public final int getLayoutId() {
		return R.layout.choisetab;
	}

	@Override
	public final void initView() {
		this.viewPager = (ViewPager) this.findViewById2(R.id.pager);
		this.tabLayout = (TabLayout) this.findViewById2(R.id.tabs);
		this.banner = (BannerViewPager) this.findViewById2(R.id.bvpBanner);
		// Kind 0 gives YijiAdFragment at position 0 and YijiFragment at position 1.
		TabPagerAdapter adapter = new TabPagerAdapter(this, this.getChildFragmentManager(), 0);
		TabLayout layout;
		this.tabLayout = (TabLayout) this.findViewById2(R.id.tabs);
		int index = 0;

		// Adds one custom tab view per title for index 0 and index 1; at index 2 it wires up the
		// pager and returns.
		do {
			if (index >= 2) {
				// With two pages, a limit of 2 keeps the page that is not shown alive instead of
				// rebuilding it.
				this.viewPager.setOffscreenPageLimit(2);
				this.viewPager.setAdapter(adapter);
				// The two listeners sync in both directions: swiping selects the tab, and tapping
				// a tab moves the pager.
				this.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(AlmanacFragment.this.tabLayout));
				layout = this.tabLayout;
				ViewPager viewPager = this.viewPager;
				layout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
				return;
			}
			TabLayout tabs = this.tabLayout;
			TabLayout.Tab tab = tabs.newTab();
			String name = tabTitles[index];
			View tabView = this.inflater.inflate(R.layout.view_tablayout_noline, null, false);
			((TextView) tabView.findViewById(R.id.tv_tab_item)).setText(name);
			tab.setCustomView(tabView);
			tabs.addTab(tab);
			++index;
		} while (true);
	}
}
