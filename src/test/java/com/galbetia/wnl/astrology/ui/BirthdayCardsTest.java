package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.model.resp.RespLifuList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 生日贺卡 CardListFragment: the stand-in's birthday cards (GetMagicList type 63); a VIP card refused while unpaid. */
@RunWith(RobolectricTestRunner.class)
public class BirthdayCardsTest {
    @Test public void birthdayCardsListedAndVipCardRefusedUnpaid() throws Exception {
        TestRun.server();
        TestRun.splash();
        AcNormalFragment ac = Robolectric.buildActivity(AcNormalFragment.class,
                new Intent().putExtra("flag", "生日贺卡")).setup().visible().get();
        CardListFragment cards = (CardListFragment) ac.currentFragment;
        TestRun.waitUntil(() -> cards.adapter.getItemCount() > 0);
        // The stand-in holds two birthday cards: a free one, then one priced (for VIP).
        assertEquals(2, cards.items.size());
        assertEquals("生日快乐", ((RespLifuList.Lifu) cards.items.get(0)).getTitle());
        assertEquals("寿比南山", ((RespLifuList.Lifu) cards.items.get(1)).getTitle());
        // a pull asks for the cards again: still the two, not four
        DayCalendarFragmentTest.pull(ac, cards.refreshLayout);
        TestRun.landLateAnswers();
        assertEquals(2, cards.adapter.getItemCount());
        cards.recyclerView.measure(0, 0);
        cards.recyclerView.layout(0, 0, 1080, 4000);
        CardViewHolder free = (CardViewHolder) cards.recyclerView.findViewHolderForAdapterPosition(0);
        CardViewHolder vip = (CardViewHolder) cards.recyclerView.findViewHolderForAdapterPosition(1);
        assertEquals(View.GONE, free.imgVip.getVisibility());
        assertEquals(View.VISIBLE, vip.imgVip.getVisibility());
        // the card's picture and the VIP mark have a size before any picture arrives
        org.junit.Assert.assertTrue(free.imgCardBg.getWidth() > 0 && free.imgCardBg.getHeight() > 0);
        org.junit.Assert.assertTrue(vip.imgVip.getWidth() > 0 && vip.imgVip.getHeight() > 0);
        // Sending the VIP card without membership: refused, and the membership page opens.
        vip.tvSend.performClick();
        assertEquals("会员专享", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(ac).getNextStartedActivity();
        assertEquals(AcNormalFragment.class.getName(), next.getComponent().getClassName());
        assertEquals("我的会员", next.getStringExtra("flag"));
    }
}
