package pager;

import androidx.viewpager.widget.ViewPager;

/** A page-change listener of a {@link ViewPager} (selected page, scroll state, scroll offset). */
public interface PageChangeCallback extends ViewPager.OnPageChangeListener {
}
