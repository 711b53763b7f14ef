package com.galbetia.wnl.ui.zysm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** 运程精批 hub opened with the form's extras; its member section asks an unpaid user to pay. */
@RunWith(RobolectricTestRunner.class)
public class ActivityZysmCoreTest {

    @Test
    public void hubShowsTheChartAndRefersUnpaidToPayment() {
        TestRun.splash();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ActivityZysmCore.class)
                .putExtras(ActivityZysmCoreTabTest.formExtras("八字命盘", "否"));
        ActivityZysmCore hub = Robolectric.buildActivity(ActivityZysmCore.class, in).setup().get();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);

        Lunar lunar = Solar.fromYmdHms(1988, 2, 15, 23, 30, 0).getLunar();
        assertEquals("张三丰", hub.nameText.getText().toString());
        assertEquals("生肖" + lunar.getYearShengXiaoExact() + " >", hub.zodiacText.getText().toString());
        assertEquals("五行命格：" + lunar.getEightChar().getDayWuXing().charAt(0) + "命人", hub.wuxingFateText.getText().toString());

        hub.findViewById(R.id.llIsVip).performClick();
        // VipPayDialog: the membership plans, shown over the hub.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.wrvPay) != null);
    }
}
