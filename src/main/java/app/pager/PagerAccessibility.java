package app.pager;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Stand-in for ViewPager2's private page-aware accessibility provider, which holds the pager its
 * "scroll forward" accessibility action moves. No app caller builds the case that uses it.
 */
public class PagerAccessibility {

    /** The pager the accessibility actions scroll. */
    public final ViewPager2 viewPager;

    public PagerAccessibility(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }
}
