package com.galbetia.wnl.ui.zysm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * 运程精批 hub opened with the form's extras, at phone size: it scrolls inside sv_container, each of its tabs reads
 * its word and shows the block that the page fills for it, 书籍参考 is scrolled to and opens the classics sheet, and
 * its member section, at the page's end, asks an unpaid user to pay.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityZysmCoreTest {

    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void hubShowsTheChartAndRefersUnpaidToPayment() throws Exception {
        TestRun.server();
        TestRun.splash();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ActivityZysmCore.class)
                .putExtras(ActivityZysmCoreTabTest.formExtras("八字命盘", "否"));
        ActivityZysmCore hub = Robolectric.buildActivity(ActivityZysmCore.class, in).setup().visible().get();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);

        Lunar lunar = Solar.fromYmdHms(1988, 2, 15, 23, 30, 0).getLunar();
        assertEquals("张三丰", hub.nameText.getText().toString());
        assertEquals("生肖" + lunar.getYearShengXiaoExact() + " >", hub.zodiacText.getText().toString());
        assertEquals("五行命格：" + lunar.getEightChar().getDayWuXing().charAt(0) + "命人", hub.wuxingFateText.getText().toString());

        // The ten personality keywords sit side by side in their horizontal list, each narrower than the list.
        ViewGroup keywords = hub.keywordRecycler;
        TestRun.waitUntil(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return keywords.getChildCount() > 0;
        });
        assertTrue(keywords.getChildCount() + " keywords drawn in " + keywords.getWidth() + " px", keywords.getChildCount() >= 3);
        for (int i = 0; i < 3; i++) {
            View word = keywords.getChildAt(i);
            assertTrue(i + ": " + word.getLeft() + "-" + word.getRight(), word.getWidth() > 0 && word.getWidth() < keywords.getWidth()
                    && (i == 0 || word.getLeft() >= keywords.getChildAt(i - 1).getRight()));
        }

        // Each tab shows its own block, which holds what the page fills for it: the chart, the reading grids, the
        // readings the zysmresult2 slot lists.
        androidx.recyclerview.widget.RecyclerView readings = hub.findViewById(R.id.adFragment).findViewById(R.id.rcv_wnlad);
        TestRun.waitUntil(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return readings.getAdapter() != null && readings.getAdapter().getItemCount() > 0;
        });
        // The page offers an unpaid user the membership plans once it has loaded the profile; closed, 会员 offers them again.
        TestRun.waitUntil(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.wrvPay) != null);
        });
        ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.wrvPay) != null).forEach(android.app.Dialog::dismiss);
        View[] tabs = {hub.jbmpTab, hub.fljpTab, hub.mszkTab};
        String[] words = {"基本命盘", "分类精批", "名师智库"};
        View[] blocks = {hub.jbmpLayout, hub.fljpLayout, hub.mszkLayout};
        ViewGroup[] filled = {hub.baziLayout, hub.contentLayout, readings};
        for (int i = 0; i < 3; i++) {
            hub.scrollContainer.scrollTo(0, ((View) tabs[i].getParent()).getTop());
            app.ui4.ShareDialog3Test.tapWord(tabs[i], words[i]);
            for (int j = 0; j < 3; j++) assertEquals(words[i] + " " + j, i == j, blocks[j].isShown());
            View in2 = filled[i];
            while (in2 != blocks[i] && in2.getParent() instanceof View) in2 = (View) in2.getParent();
            assertTrue(words[i], in2 == blocks[i] && filled[i].isShown() && filled[i].getHeight() > 0 && filled[i].getChildCount() > 0);
        }
        // Back on 基本命盘, the content scrolls inside sv_container, down to 书籍参考, whose tap opens the classics sheet.
        app.ui4.ShareDialog3Test.tapWord(hub.jbmpTab, "基本命盘");
        assertTrue(hub.scrollContainer.getChildAt(0).getHeight() + " " + hub.scrollContainer.getHeight(),
                hub.scrollContainer.getChildAt(0).getHeight() > hub.scrollContainer.getHeight());
        hub.scrollContainer.scrollTo(0, ((View) hub.sjckTab.getParent()).getTop());
        app.ui4.ShareDialog3Test.tapWord(hub.sjckTab, "书籍参考");
        assertTrue(ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.wrvCate) != null);
        ShadowDialog.getLatestDialog().dismiss();

        // Scrolled once to the page's end (where 回到顶部 then shows over the scroll's foot), a finger on 会员 takes it there
        // and the page stays where it is.
        hub.scrollContainer.scrollTo(0, hub.scrollContainer.getChildAt(0).getHeight());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        int end = hub.scrollContainer.getScrollY();
        assertTrue(end + "", end > 0 && hub.toTopButton.isShown());
        app.ui4.ShareDialog3Test.tapWord(((ViewGroup) hub.findViewById(R.id.llIsVip)).getChildAt(0), "会员"); // the row takes the tap
        assertEquals(end, hub.scrollContainer.getScrollY());
        // VipPayDialog: the membership plans, shown over the hub again.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.wrvPay) != null);
    }

    /** The login and the membership it brought outlive a test in the JVM: forgotten after each. */
    @org.junit.After
    public void logout() {
        settings.AppSettings.instance.setLoginId(0);
        ((storage.KeyValueStore) settings.AppSettings.instance.store).put(null, "activation");
    }

    /** A member's 书籍参考 sheet for a birth in a leap month (1995-10-19 10:00, 闰八月廿五): 穷通宝鉴 gives the passage of its month, 八月 (酉). */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void membersClassicsSheetReadsALeapMonthAsItsMonth() throws Exception {
        TestRun.server();
        TestRun.splash();
        int uid = app.almanac3.BaziFragmentTest.login("13800002733");
        TestRun.server().setVip(uid, 1, 12, null);
        android.os.Bundle b = ActivityZysmCoreTabTest.formExtras("八字命盘", "否");
        b.putString("syear", "1995");
        b.putString("smonth", "10");
        b.putString("sday", "19");
        b.putString("shour", "10");
        b.putString("sminute", "0");
        ActivityZysmCore hub = Robolectric.buildActivity(ActivityZysmCore.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityZysmCore.class).putExtras(b)).setup().visible().get();
        TestRun.waitUntil(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return "0".equals(settings.AppSettings.instance.getActivation());
        });
        hub.scrollContainer.scrollTo(0, ((View) hub.sjckTab.getParent()).getTop());
        app.ui4.ShareDialog3Test.tapWord(hub.sjckTab, "书籍参考");
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup passages = sheet.findViewById(R.id.llContentRight);
        androidx.recyclerview.widget.RecyclerView books = sheet.findViewById(R.id.wrvCate);
        books.scrollToPosition(7);
        ShadowLooper.idleMainLooper();
        View book = books.getLayoutManager().findViewByPosition(7);
        app.ui4.ShareDialog3Test.tapWord(book, "穷通宝鉴");
        TestRun.waitUntil(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return passages.getChildCount() == 1;
        });
        View passage = passages.getChildAt(0);
        assertEquals("穷通宝鉴：", ((android.widget.TextView) passage.findViewById(R.id.condition)).getText().toString());
        com.nlf.calendar.EightChar born = Solar.fromYmdHms(1995, 10, 19, 10, 0, 0).getLunar().getEightChar();
        String text = ((android.widget.TextView) passage.findViewById(R.id.tvContent)).getText().toString();
        assertTrue(text, text.startsWith(born.getDayGan() + born.getDayWuXing().charAt(0) + "生于酉月"));
    }
}
