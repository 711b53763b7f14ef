package app.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a1_2;
import androidx.viewpager.widget.ViewPager;

/**
 * Count is 0 until setFragments is called. Titles and pages are indexed in parallel with the
 * fragments array.
 */
public final class TabPagerAdapter extends a1_2 {
    public Fragment[] fragments = null;
    public String[] titles = null;
    public Fragment currentFragment;

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final int c() {
        return fragments == null ? 0 : fragments.length;
    }

    @Override
    public final CharSequence d(int i) {
        String[] strArr = this.titles;
        // Titles are used only when their count equals the fragment count. Otherwise every page
        // title is the empty string.
        if (strArr != null && strArr.length == c()) {
            return this.titles[i];
        }
        Fragment fragment = fragments[i];
        return "";
    }

    public final void setFragments(Fragment... fragmentArr) {
        this.fragments = fragmentArr;
        g();
    }

    @Override
    public final void j(ViewPager viewPager, int i, Object object) {
        super.j(viewPager, i, object);
        // Keeps the last object passed to j as currentFragment.
        if (this.currentFragment != object) {
            this.currentFragment = (Fragment) object;
        }
    }

    @Override
    public final Fragment m(int i) {
        return this.fragments[i];
    }
}
