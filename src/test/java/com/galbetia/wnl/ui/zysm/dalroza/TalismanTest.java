package com.galbetia.wnl.ui.zysm.dalroza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.dalroza.LifuFragment;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.model.resp.RespLifuList;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** 祈福开运: the talisman list AcZDalroza/LifuFragment from GetMagicList, a talisman's page AcMagicDetail, buying it. */
@RunWith(RobolectricTestRunner.class)
public class TalismanTest {
    /** The talisman page of the first entry of the first tab, opened by tapping it in the list. */
    private static AcMagicDetail openFirst() throws Exception {
        TestRun.server();
        TestRun.splash();
        AcZDalroza tabs = Robolectric.buildActivity(AcZDalroza.class).setup().get();
        LifuFragment list = tabs.fortuneFragment;
        TestRun.waitUntil(() -> list.recyclerView.getAdapter().getItemCount() > 0);
        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 1080, 2000);
        View first = list.recyclerView.getChildAt(0);
        assertEquals("平安符", ((TextView) first.findViewById(R.id.mName)).getText().toString());
        first.findViewById(R.id.llItem).performClick();
        Intent next = shadowOf(tabs).getNextStartedActivity();
        // The glow turns for ever; frames run only when the clock moves, so that starting the page can finish.
        ShadowChoreographer.setPaused(true);
        return Robolectric.buildActivity(AcMagicDetail.class, next).setup().get();
    }

    @Test public void listedTalismanOpens() throws Exception {
        AcMagicDetail detail = openFirst();
        assertEquals("平安符", detail.lifu.getTitle());
        assertEquals("平安符获取中", detail.loadingText.getText().toString());
    }

    @Test public void talismanWithPriceAsksForPayment() throws Exception {
        AcMagicDetail detail = openFirst();
        detail.purifyButton.performClick();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // Not free: the pay sheet with the talisman's name and price, and no free purchase recorded.
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay.isShowing());
        assertEquals("平安符", ((TextView) pay.findViewById(R.id.tvGoodName)).getText().toString());
        assertEquals("¥ 30", ((TextView) pay.findViewById(R.id.tvPrice)).getText().toString());
        assertNull(ShadowToast.getTextOfLatestToast());
        // The Alipay row picks Alipay, whose stand-in answers unpaid: the sheet stays open.
        pay.findViewById(R.id.llAli).performClick();
        pay.findViewById(R.id.btnPay).performClick();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals("当前版本不支持支付宝支付", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isShowing());
    }
}
