/*
 * One pager adapter shared by several tabbed screens: kind picks the screen, and owner is that
 * screen's instance, from which getItem reads fragments the screen has already built. getCount,
 * getPageTitle and getItem each switch on kind, so a new screen needs a matching case in all
 * three. Kind 0 is the one case that ignores owner and builds new fragments.
 */
package app.almanac2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galbetia.wnl.astrology.ui.AcDown;
import com.galbetia.wnl.astrology.ui.AcPointRank;
import com.galbetia.wnl.astrology.ui.AcUserCenter;
import com.galbetia.wnl.astrology.ui.QianTabFragment;
import com.galbetia.wnl.astrology.ui.EventTabFragment;
import com.galbetia.wnl.astrology.ui.EventTabFragment2;

public final class TabPagerAdapter extends FragmentPagerAdapter {
	/**
	 * 0 is AlmanacFragment, 1 AcDown, 2 AcPointRank, 3 AcUserCenter, 4 EventTabFragment2, 5
	 * QianTabFragment, and any other value EventTabFragment. For every kind but 0, owner must be
	 * an instance of that class or the cast in getItem fails.
	 */
	public final int kind;
	public final Object owner;

	public TabPagerAdapter(Object owner, FragmentManager fm, int kind) {
		super(fm);
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final int getCount() {
		// Counts are fixed numbers and must equal the modulus used for the same kind in
		// getPageTitle; kind 0 falls to the default of 2.
		switch (this.kind) {
			case 1:
				String[] downTitles = AcDown.TAB_TITLES;
				return 2;
			case 2:
				String[] rankTitles = AcPointRank.tabTitles;
				return 4;
			case 3:
				String[] kind5 = AcUserCenter.tabTitles;
				return 1;
			case 4:
				return 4;
			case 5:
				return 3;
			default:
				return 2;
		}
	}

	@Override
	public final CharSequence getPageTitle(int position) {
		switch (this.kind) {
			case 0:
				// The modulus keeps the index inside the title array; with kind 2, position 5
				// gives 5 % 4 = 1. toUpperCase leaves characters without case, such as the Chinese
				// tabTitles, unchanged.
				return AlmanacFragment.tabTitles[position % 2].toUpperCase();
			case 1:
				return AcDown.TAB_TITLES[position % 2].toUpperCase();
			case 2:
				return AcPointRank.tabTitles[position % 4].toUpperCase();

			case 3:
				return AcUserCenter.tabTitles[position % 1].toUpperCase();
			case 4:
				return EventTabFragment2.tabTitles[position % 4].toUpperCase();
			case 5:
				return QianTabFragment.tabTitles[position % 3].toUpperCase();
			default:
				return EventTabFragment.titles[position % 2].toUpperCase();
		}
	}

	@Override
	public final Fragment getItem(int position) {
		switch (this.kind) {
			case 0:
				// Kind 0 builds a new fragment on each call instead of reading owner;
				// FragmentPagerAdapter asks for one only when it holds no fragment for that
				// position. Position 1 gives YijiFragment, and any other position gives
				// YijiAdFragment.
				return position != 1 ? new YijiAdFragment() : new YijiFragment();
			case 1: {
				AcDown down = (AcDown) this.owner;
				return position != 1 ? down.firstFragment : down.secondFragment;
			}
			case 2: {
				AcPointRank rank = (AcPointRank) this.owner;
				// Position 0, and any position outside 1 to 3, gives pointRankFragment.
				switch (position) {
					case 1:
						return rank.exchangeRankFragment;
					case 2:
						return rank.fansRankFragment;
					case 3:
						return rank.signRankFragment;
					default:
						return rank.pointRankFragment;
				}
			}
			case 3:
				// A single page, matching the count of 1.
				return ((AcUserCenter) this.owner).profileFragment;
			case 4: {
				EventTabFragment2 events = (EventTabFragment2) this.owner;
				// Position 0 and any unlisted position give allFragment.
				switch (position) {
					case 1:
						return events.birthdayFragment;
					case 2:
						return events.memorialFragment;
					case 3:
						return events.countdownFragment;
					default:
						return events.allFragment;
				}
			}
			case 5: {
				QianTabFragment qian = (QianTabFragment) this.owner;
				// Position 0 and any unlisted position give firstFragment.
				switch (position) {
					case 1:
						return qian.secondFragment;
					case 2:
						return qian.thirdFragment;
					default:
						return qian.firstFragment;
				}
			}
			// Position 1 (姓名详解) maps to fragment2, the 解名 form, and every other position
			// (专业起名) to fragment1, the 起名 form.
			default:
				EventTabFragment fragment1 = (EventTabFragment) this.owner;
				switch (position) {
					case 1:
						return fragment1.fragment2;
					default:
						return fragment1.fragment1;
				}
		}
	}
}
