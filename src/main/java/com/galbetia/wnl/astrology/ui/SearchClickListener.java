/*
 * Opens a web page for a term tapped in HomeYijiFragment, with the keyword as the page title. Mode
 * 0 opens a fixed page, and every other mode opens a web search for the keyword. Mode 3 first
 * strips the birth and death anniversary suffixes from the search text but keeps the full keyword
 * as the title.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import com.galbetia.almanac.util.AdNavigator;

public final class SearchClickListener implements View.OnClickListener {
    public final int mode;
    public final HomeYijiFragment host;
    public final String keyword;

    public SearchClickListener(HomeYijiFragment host, String keyword, int mode) {
        this.mode = mode;
        this.host = host;
        this.keyword = keyword;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Mode 0 does not use the keyword in the address; the keyword serves only as the
                // page title.
                AdNavigator.openWebUrl(this.host.activity, "http://h5.almanac.example:8091/solar/index.html",
                        this.keyword);
                return;
            case 1:
                AdNavigator.openWebUrl(this.host.activity,
                        ("https://m.baidu.com/s?word=" + this.keyword),
                        this.keyword);
                return;
            case 2:
                AdNavigator.openWebUrl(this.host.activity,
                        ("https://m.baidu.com/s?word=" + this.keyword),
                        this.keyword);
                return;
            case 3:
                androidx.fragment.app.FragmentActivity activity = this.host.activity;
                String searchPrefix = "https://m.baidu.com/s?word=";
                // Example: a keyword ending in 诞辰纪念日 searches only the text before that suffix,
                // while the title still shows the full keyword.
                String query = this.keyword.replace("诞辰纪念日", "");
                query = query.replace("逝世纪念日", "");
                AdNavigator.openWebUrl(activity,
                        (searchPrefix + query),
                        this.keyword);
                return;
            case 4:
                AdNavigator.openWebUrl(host.activity,
                        ("https://m.baidu.com/s?word=" + this.keyword),
                        this.keyword);
                return;
            default:
                AdNavigator.openWebUrl(host.activity,
                        ("https://m.baidu.com/s?word="+ keyword),
                        keyword);
        }
    }
}
