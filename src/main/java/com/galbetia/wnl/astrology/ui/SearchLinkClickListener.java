/*
 * Opens a web page for a home-page keyword. Type 0 opens a search results page with the keyword
 * appended to the query, and any other type opens a fixed H5 page. Both pass the keyword as the
 * third argument to AdNavigator.openWebUrl.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import com.galbetia.almanac.util.AdNavigator;

/**
 * 搜索关联链接点击监听器
 * <p>
 * type=0: 点击跳转百度搜索
 * 其他: 点击打开固定H5页面
 */
public final class SearchLinkClickListener implements View.OnClickListener {

    /** 类型：0=百度搜索，其他=固定H5页面 */
    public final int type;

    /** 关联的Fragment */
    public final WnlHomeFragment fragment;

    /** 搜索关键词 */
    public final String keyword;

    /**
     * 构造函数
     * @param fragment 关联的Fragment
     * @param keyword 搜索关键词
     * @param type 点击类型
     */
    public SearchLinkClickListener(WnlHomeFragment fragment, String keyword, int type) {
        this.type = type;
        this.fragment = fragment;
        this.keyword = keyword;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            // The default branch is written first, but any type other than 0 reaches it regardless
            // of case order.
            default:
                AdNavigator.openWebUrl(fragment.activity,
                        "http://h5.calendar.example:8091/solar/index.html", keyword);
                break;
            case 0:
                // 跳转百度搜索
                String baiduUrl = "https://m.baidu.com/s?word=" +
                        keyword;
                AdNavigator.openWebUrl(fragment.activity, baiduUrl, keyword);
                break;
        }
    }
}
