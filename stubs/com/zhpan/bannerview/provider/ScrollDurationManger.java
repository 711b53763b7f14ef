/*
 * Stand-in for BannerViewPager's ScrollDurationManger (com.zhpan.bannerview.provider; library not
 * served by any registry): holds how long, in milliseconds, a page change scroll takes.
 */
package com.zhpan.bannerview.provider;

public class ScrollDurationManger {
    /** Duration of one page change scroll in milliseconds. */
    public int scrollDuration;

    public ScrollDurationManger(int scrollDuration) {
        this.scrollDuration = scrollDuration;
    }
}
