/*
 * Opens a tool page from the event home screen, chosen by the index given at construction, mostly
 * through AdNavigator.openNormalPage with a page name.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import com.galbetia.almanac.util.AdNavigator;

/**
 * 功能菜单点击监听器。
 */
public final class ToolMenuClickListener implements View.OnClickListener {
    public final int index;
    public final HomeEventFragment host;

    public ToolMenuClickListener(HomeEventFragment homeEventFragment, int which) {
        this.index = which;
        this.host = homeEventFragment;
    }

    @Override
    public void onClick(View v) {
        // Indexes 0 and 1 both open 习惯打卡, 4 and 5 both open 待办, and 2 opens 我的备忘, so two entries
        // can share one page.
        switch (index) {
            case 0: {
                // 习惯打卡
                AdNavigator.openNormalPage(host.activity, "习惯打卡");
                break;
            }
            case 1: {
                // 习惯打卡
                AdNavigator.openNormalPage(host.activity, "习惯打卡");
                break;
            }
            case 2: {
                // 我的备忘
                AdNavigator.openNormalPage(host.activity, "我的备忘");
                break;
            }
            case 3: {
                // Index 3 opens a web search URL with an empty extra argument instead of a named
                // page.
                AdNavigator.openWebUrl(host.getActivity(), "https://m.baidu.com/s?word=", "");
                break;
            }
            case 4: {
                // 待办
                AdNavigator.openNormalPage(host.activity, "待办");
                break;
            }
            case 5: {
                // 待办
                AdNavigator.openNormalPage(host.activity, "待办");
                break;
            }
            // Any index above 5 or below 0 opens 记事本, taking the activity from getActivity()
            // rather than from the activity field.
            default: {
                // 记事本
                AdNavigator.openNormalPage(host.getActivity(), "记事本");
            }
        }
    }

}
