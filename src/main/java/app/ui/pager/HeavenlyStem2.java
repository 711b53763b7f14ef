package app.ui.pager;

import androidx.viewpager2.widget.ViewPager2;

/** Animates the pages of a banner (ViewPager2) as they scroll. */
public interface HeavenlyStem2 extends ViewPager2.PageTransformer {
}
