/*
 * Tab listener that keeps no state; selecting, reselecting or unselecting a tab starts no work and
 * no navigation.
 */
package com.galbetia.wnl.astrology.ui;

import com.google.android.material.tabs.TabLayout;

/**
 * 标签选择监听器。
 */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // 当前Tab的位置
        tab.getPosition();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
