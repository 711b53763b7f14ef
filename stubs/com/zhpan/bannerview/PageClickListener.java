/*
 * Stand-in for BannerViewPager's page click listener (com.zhpan.bannerview; library not served by
 * any registry): told which page of a banner was tapped.
 */
package com.zhpan.bannerview;

public interface PageClickListener {
    /** The page at position (0-based, in the list given to create) was tapped. */
    void onPageClick(int position);
}
