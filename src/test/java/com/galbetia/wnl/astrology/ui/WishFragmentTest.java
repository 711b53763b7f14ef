package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import com.galbetia.wnl.TestRun;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 许愿墙 / 节日祝福语: the wish list (m/wish/wish.json on an app host) is fetched from the stand-in and shown. */
@RunWith(RobolectricTestRunner.class)
public class WishFragmentTest {
    @Test public void wishListShown() throws Exception {
        TestRun.server();
        TestRun.splash();
        AcNormalFragment page = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "节日祝福语")).setup().get();
        WishFragment wishes = (WishFragment) page.getSupportFragmentManager().getFragments().get(0);
        TestRun.waitUntil(() -> wishes.wishAdapter.getItemCount() > 0);
        wishes.rvWish.measure(0, 0);
        wishes.rvWish.layout(0, 0, 1080, 1920);
        WishViewHolder first = (WishViewHolder) wishes.rvWish.findViewHolderForAdapterPosition(0);
        assertEquals("学业进步", first.nameView.getText().toString()); // the stand-in's first wish
        assertEquals(5, wishes.wishAdapter.getItemCount());
    }
}
