/*
 * Pages over a fragment array supplied by setFragments, which also notifies the pager. The count
 * is 0 until then, and currentFragment follows whichever page the pager makes primary.
 */
package app.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.ViewGroup;

public final class TabPagerAdapter extends FragmentPagerAdapter {
    public Fragment[] fragments = null;
    public String[] titles = null;
    public Fragment currentFragment;

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final int getCount() {
        return fragments == null ? 0 : fragments.length;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        String[] strArr = this.titles;
        // Titles are used only when their length equals the page count; otherwise every page gets
        // an empty title.
        if (strArr != null && strArr.length == getCount()) {
            return this.titles[position];
        }
        Fragment fragment = fragments[position];
        return "";
    }

    public final void setFragments(Fragment... fragmentArr) {
        this.fragments = fragmentArr;
        notifyDataSetChanged();
    }

    @Override
    public final void setPrimaryItem(ViewGroup viewPager, int position, Object object) {
        super.setPrimaryItem(viewPager, position, object);
        if (this.currentFragment != object) {
            this.currentFragment = (Fragment) object;
        }
    }

    @Override
    public final Fragment getItem(int position) {
        // Indexes the array directly, so position must lie between 0 and getCount() - 1.
        return this.fragments[position];
    }
}
