/*
 * Fades in the activity's top view as the app bar collapses: its alpha equals the scrolled
 * fraction of the bar's total scroll range.
 */
package com.galbetia.wnl.astrology.ui;

import com.google.android.material.appbar.AppBarLayout;

// 随 AppBarLayout 的滚动调整顶部视图的透明度
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final AcEventDetail activity;

    public AppBarOffsetListener(AcEventDetail activity) {
        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        int scrollRange = appBarLayout.getTotalScrollRange();
        // Example: offset -150 with a range of 300 gives 1 - 0.5 = 0.5, so the view alpha is also
        // 0.5. Offset 0 gives a view alpha of 0, and full collapse gives 1.
        float alpha = 1.0f - (float) Math.abs(offset) * 1.0f / scrollRange;
        activity.topView2.setAlpha(1.0f - alpha);
    }
}
