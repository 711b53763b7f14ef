package app.ui4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.astrology.ui.AcNormalFragment;
import com.galbetia.wnl.ui.zysm.ActivityZysmCoreTab;
import com.galbetia.wnl.ui.zysm.ActivityZysmCoreTabTest;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.Solar;
import com.nlf.calendar.eightchar.DaYun;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import settings.AppSettings;

/** 今日建议, 今年建议 and 本月建议 from a saved record's menu in 我的测算 (the row, then the menu's button). */
@RunWith(RobolectricTestRunner.class)
public class TodayDialogsTest {

    private static AcNormalFragment page;

    @After
    public void logout() {
        AppSettings.instance.setLoginId(0);
    }

    /** Saves a record through the result screen's 保存 (isSave 是), as the 八字排盘 form hands it on. */
    private static void save(String name, String sex, int y, int m, int d, int h) throws InterruptedException {
        TestRun.splash();
        Bundle b = ActivityZysmCoreTabTest.formExtras("八字命盘", "是");
        b.putString("mName", name);
        b.putString("mSex", sex);
        b.putString("syear", "" + y);
        b.putString("smonth", "" + m);
        b.putString("sday", "" + d);
        b.putString("shour", "" + h);
        b.putString("sminute", "0");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ActivityZysmCoreTab.class).putExtras(b);
        Robolectric.buildActivity(ActivityZysmCoreTab.class, in).setup();
        // The result screen reports the record one second after it has drawn its tabs.
        ShadowLooper.idleMainLooper(2500, java.util.concurrent.TimeUnit.MILLISECONDS);
        Thread.sleep(300);
    }

    /** Opens 我的测算, taps the row of the record named name and, in its menu, the button labelled menu. */
    private static Dialog openFromRecord(String name, String menu) {
        TestRun.splash();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), AcNormalFragment.class).putExtra("flag", "我的测算");
        page = Robolectric.buildActivity(AcNormalFragment.class, in).setup().get();
        RecyclerView list = page.findViewById(R.id.rvBazi);
        TestRun.waitUntil(() -> row(list, name) != null);
        row(list, name).findViewById(R.id.llItem).performClick();
        Dialog menuDialog = ShadowDialog.getLatestDialog();
        assertEquals(name + "：请选择解析模块", ((TextView) menuDialog.findViewById(R.id.tvTitle)).getText().toString());
        TextView button = menuDialog.findViewById(menu.equals("今年建议") ? R.id.tvItem055 : menu.equals("本月建议") ? R.id.tvItem056 : R.id.tvItem054);
        assertEquals(menu, button.getText().toString());
        button.performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** The row of the record named name, scrolled into view (the list shows one row at a time here). */
    private static View row(RecyclerView list, String name) {
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            ShadowLooper.idleMainLooper();
            View item = list.getLayoutManager().findViewByPosition(p);
            if (item != null && name.equals(((TextView) item.findViewById(R.id.tv_name)).getText().toString())) return item;
        }
        return null;
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** A finger drags the report (its part on screen) until the line holding word's last character is drawn inside it, apart from the controls, in the window. */
    private static void dragToLine(Dialog d, String word) {
        TextView content = d.findViewById(R.id.tv_content);
        View window = d.getWindow().getDecorView();
        int at = content.getText().toString().indexOf(word) + word.length() - 1, slop = android.view.ViewConfiguration.get(d.getContext()).getScaledTouchSlop() + 1;
        assertTrue(word, at >= word.length() - 1);
        int[] xy = new int[2];
        android.graphics.Rect seen = new android.graphics.Rect();
        for (int stroke = 0; ; stroke++) {
            ShadowLooper.idleMainLooper();
            content.getLocationInWindow(xy);
            int line = content.getLayout().getLineForOffset(at), top = xy[1] + content.getTotalPaddingTop() + content.getLayout().getLineTop(line);
            int bottom = top + content.getLayout().getLineBottom(line) - content.getLayout().getLineTop(line);
            assertTrue(word, content.getGlobalVisibleRect(seen) && seen.height() > 0);
            int off = top < seen.top ? top - seen.top : Math.max(0, bottom - seen.bottom); // > 0: the line is below the report's part on screen
            if (off == 0) break;
            assertTrue(word + " drawn at " + top + " outside " + seen, stroke < 60);
            float x = seen.exactCenterX(), y = seen.exactCenterY(), s = Math.signum(off), dy = s * Math.min(Math.abs(off), seen.height() / 3);
            float[] path = {y, y - s * slop, y - s * slop - dy / 2, y - s * slop - dy, y - s * slop - dy};
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            for (int i = 1; i < path.length; i++)
                window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 200 * i, android.view.MotionEvent.ACTION_MOVE, x, path[i], 0));
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 200 * path.length, android.view.MotionEvent.ACTION_UP, x, path[path.length - 1], 0));
        }
        for (int id : new int[] {R.id.img_close, R.id.img_share, R.id.tvTime1}) { // the controls stay on screen, beside the report
            View c = d.findViewById(id);
            c.getLocationInWindow(xy);
            assertTrue(word, c.getHeight() > 0 && xy[1] + c.getHeight() <= window.getHeight() && (xy[1] + c.getHeight() <= seen.top || xy[1] >= seen.bottom));
        }
        assertTrue(word, seen.bottom <= window.getHeight() && window.getHeight() <= d.getContext().getResources().getDisplayMetrics().heightPixels);
    }

    /** Today's advice is dated by today's lunar day; the next day is for members only. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void todayAdviceAndItsMembersOnlyNextDay() throws Exception {
        app.almanac3.BaziFragmentTest.login("13800002701");
        save("张三丰", "男", 1988, 2, 15, 23);
        Dialog d = openFromRecord("张三丰", "今日建议");
        Lunar today = new Lunar();
        assertEquals("今日建议", text(d, R.id.tv_title));
        assertEquals(today.getMonthInChinese() + "月" + today.getDayInChinese(), text(d, R.id.tvTime1));
        assertTrue(text(d, R.id.tv_content).startsWith("=== 今日运势分析 ===\n综合评分: "));
        d.findViewById(R.id.tvTime2).performClick();
        assertEquals("会员专享", ShadowToast.getTextOfLatestToast());
        assertEquals("我的会员", shadowOf(page).getNextStartedActivity().getStringExtra("flag"));
        ShareDialog3Test.tapWord(d.findViewById(R.id.img_share), "分享"); // shares a picture of the advice through the share sheet
        TestRun.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof app.base.LoadingDialog
                && ((app.base.LoadingDialog) ShadowDialog.getLatestDialog()).owner instanceof ShareDialog);
        assertTrue(((ShareDialog) ((app.base.LoadingDialog) ShadowDialog.getLatestDialog()).owner).shareBitmap.getHeight() > 0);
        ShareDialog3Test.tapWord(d, R.id.img_close, "关闭");
    }

    /**
     * This year's advice names the flow year and the luck pillar (大运) that covers it with its own ages, for
     * men's records and a woman's (their luck runs in opposite directions), and its 五行调理 follows the
     * strength the same dialog gives the chart (您的命局身强/身弱), not the sex: 陈光明 is a man whose chart
     * the dialog calls weak; so do its careers, 格局 and wealth, and each career shows its report, scores and advice;
     * its 喜忌神 verdict follows the chart's 喜用五行. On the phone a finger scrolls the report to its end between 关闭 and
     * 分享 and the year labels, next year's label rebuilds it, and 分享 takes a picture of the whole report.
     * 本月建议 reads the woman's day master against this month's pillar, and next month is for members only.
     */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the share's one static canvas outlives a legacy test
    public void yearAdviceNamesTheCurrentLuckPillarForAManAndAWoman() throws Exception {
        app.almanac3.BaziFragmentTest.login("13800002702");
        save("张三丰", "男", 1988, 2, 15, 23);
        save("李秀英", "女", 1990, 6, 10, 8);
        save("陈光明", "男", 1972, 11, 23, 3);
        LunarYear year = new LunarYear(new Lunar().getYear());
        boolean strengthDiffersFromSex = false;
        for (Object[] rec : new Object[][]{{"张三丰", 1, Solar.fromYmdHms(1988, 2, 15, 23, 0, 0)},
                {"李秀英", 0, Solar.fromYmdHms(1990, 6, 10, 8, 0, 0)}, {"陈光明", 1, Solar.fromYmdHms(1972, 11, 23, 3, 0, 0)}}) {
            Dialog d = openFromRecord((String) rec[0], "今年建议");
            assertEquals(year.getYear() + year.getGanZhi() + "年", text(d, R.id.tvTime1));
            DaYun luck = null;
            for (DaYun y : ((Solar) rec[2]).getLunar().getEightChar().getYun((Integer) rec[1]).getDaYun())
                if (y.getStartYear() <= year.getYear() && year.getYear() <= y.getEndYear()) luck = y;
            String content = text(d, R.id.tv_content);
            String line = "当前大运: " + luck.getGanZhi() + "（" + luck.getStartAge() + "-" + luck.getEndAge() + "岁）";
            assertTrue(content, content.contains(line));
            boolean strong = content.contains("→ 您的命局身强");
            assertTrue(content, strong || content.contains("→ 您的命局身弱"));
            assertEquals(content, strong, content.contains("→ 身强者：宜克泄耗"));
            assertEquals(content, !strong, content.contains("→ 身弱者：宜生扶"));
            strengthDiffersFromSex |= strong != ((Integer) rec[1] == 1);
            // so do the careers' and the 格局's 身强/身弱 readings and the wealth summary's caution
            assertFalse(content, java.util.regex.Pattern.compile("(?m)^\\s*[→★] ?" + (strong ? "身弱" : "身强")).matcher(content).find());
            assertEquals(content, !strong, content.contains("需注意理财风险，避免过度投资。"));
            // its 十神主运 reads the year stem's ten god, not the line for none
            assertTrue(content, java.util.regex.Pattern.compile("为日主之【[^】]+】：..主事").matcher(content).find());
            // each career type's block: its two scores (never the untouched 50/50 nor a 0 chance), its report and its advice
            java.util.regex.Matcher career = java.util.regex.Pattern.compile("🚀【[^】]+】\n事业评分: (\\d+)\n晋升机会: (\\d+)\n事业描述:\n(.*?)(?=🚀|=== ✨详细财运)", java.util.regex.Pattern.DOTALL).matcher(content);
            int careers = 0;
            for (; career.find(); careers++) {
                assertTrue(career.group(), !career.group(2).equals("0") && !(career.group(1) + career.group(2)).equals("5050"));
                assertTrue(career.group(), career.group(3).contains("职业运势分析】") && career.group(3).contains("【事业建议】"));
            }
            assertEquals(bazi.CareerType.values().length, careers);
            // a finger scrolls the report on the phone to its 喜忌神 verdict and to its last career block, under 关闭 and over 分享 and the years
            dragToLine(d, "【喜忌神分析】\n★");
            bazi.CareerType[] types = bazi.CareerType.values();
            dragToLine(d, "🚀【" + types[types.length - 1].getName() + "】");
            ShareDialog3Test.seesWord(d.findViewById(R.id.img_close), "关闭");
            ShareDialog3Test.seesWord(d.findViewById(R.id.img_share), "分享");
            ShareDialog3Test.seesWord(d.findViewById(R.id.tvTime1), year.getYear() + year.getGanZhi() + "年");
            // a finger on next year's label rebuilds the report for it
            ShareDialog3Test.tapWord(d.findViewById(R.id.tvTime2), year.next(1).getYear() + year.next(1).getGanZhi() + "年");
            String next = text(d, R.id.tv_content);
            assertTrue(next, next.contains("流年：" + year.next(1).getGanZhi() + "（") && next.contains("【" + year.next(1).getGanZhi() + "年综合运势】"));
            dragToLine(d, "🚀【" + types[types.length - 1].getName() + "】");
            // 分享 captures the whole report, not only its part on screen
            View report = d.findViewById(R.id.rl_content);
            TextView words = d.findViewById(R.id.tv_content);
            assertTrue(report.getHeight() >= words.getLayout().getHeight() && report.getHeight() > words.getRootView().getHeight());
            ShareDialog3Test.tapWord(d.findViewById(R.id.img_share), "分享");
            TestRun.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof app.base.LoadingDialog
                    && ((app.base.LoadingDialog) ShadowDialog.getLatestDialog()).owner instanceof ShareDialog);
            android.graphics.Bitmap shot = ((ShareDialog) ((app.base.LoadingDialog) ShadowDialog.getLatestDialog()).owner).shareBitmap;
            int drawn = (int) (shot.getWidth() * (long) report.getHeight() / report.getWidth()), dark = 0; // the report's height in the picture
            assertTrue(shot.getHeight() + "x" + shot.getWidth(), shot.getHeight() >= drawn);
            for (int y = drawn * 9 / 10; y < drawn; y++) // its last tenth (the 天干地支 lines) is drawn in dark words on white
                for (int x = 0; x < shot.getWidth(); x++) if (TestRun.contrast(shot.getPixel(x, y), 0xFFFFFFFF) > 3) dark++;
            assertTrue("dark pixels " + dark, dark > shot.getWidth() && dark < shot.getWidth() * (drawn - drawn * 9 / 10) / 3);
            ShadowDialog.getLatestDialog().dismiss();
            d.dismiss();
        }
        assertTrue(strengthDiffersFromSex);
        // 本月建议: this month's pillar (from its 15th) against 李秀英's day master; next month's label is for members
        Dialog m = openFromRecord("李秀英", "本月建议");
        Solar mid = Solar.fromYmd(new Solar().getYear(), new Solar().getMonth(), 15);
        Lunar month = mid.getLunar();
        String dayGan = Solar.fromYmdHms(1990, 6, 10, 8, 0, 0).getLunar().getEightChar().getDayGan(), report = text(m, R.id.tv_content);
        assertEquals("本月建议", text(m, R.id.tv_title));
        assertTrue(report, report.contains("流月: " + month.getMonthInGanZhiExact() + "月（") && report.contains("日主: " + dayGan + "（")
                && report.contains("流月天干十神: " + com.nlf.calendar.util.LunarUtil.SHI_SHEN_GAN.get(dayGan + month.getMonthGanExact()) + "\n"));
        dragToLine(m, report.substring(report.lastIndexOf("【本月建议】")).trim());
        ShareDialog3Test.seesWord(m.findViewById(R.id.tvTime1), month.getMonthInGanZhiExact() + "月");
        ShareDialog3Test.tapWord(m.findViewById(R.id.tvTime2), mid.nextMonth(1).getLunar().getMonthInGanZhiExact() + "月");
        assertEquals("会员专享", ShadowToast.getTextOfLatestToast());
        assertEquals("我的会员", shadowOf(page).getNextStartedActivity().getStringExtra("flag"));
        assertEquals(report, text(m, R.id.tv_content));
        m.dismiss();
        // a chart whose 喜用五行 (as its 八字 result names it) is the year stem's element hears that stem called 喜用神
        String yearElement = bazi.HeavenlyStem.valueOfName(year.getGan()).getElement();
        int day = 0;
        while (!yearElement.equals(androidx.transition.h0_2.G("1990", "" + (day / 28 + 1), "" + (day % 28 + 1), "8", "0")[0])) day++;
        save("赵小花", "女", 1990, day / 28 + 1, day % 28 + 1, 8);
        String content = text(openFromRecord("赵小花", "今年建议"), R.id.tv_content);
        assertTrue(content, content.contains("★ 天干地支皆为喜用神") || content.contains("→ 天干为喜"));
    }

    /**
     * A member's record menu (我的测算) scrolls to its last button, 八字合婚, and opens a reading from a finger on its
     * words (the menu's served list), and the hub's 书籍参考 tab opens the
     * classics sheet with its book list beside the text, both inside the phone's window.
     */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void recordMenuAndClassicsSheetFitThePhone() throws Exception {
        TestRun.server();
        int uid = com.galbetia.wnl.ui.zysm.nameTx.MakeNameTest.member("13800005301");
        try {
            save("张三丰", "男", 1988, 2, 15, 23);
            openFromRecord("张三丰", "今日建议"); // the menu stays under the advice it opened
            Dialog menu = ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 2);
            View last = menu.findViewById(R.id.tvItem057);
            ((android.widget.ScrollView) last.getParent().getParent()).scrollTo(0, last.getBottom());
            ShareDialog3Test.seesWord(last, "八字合婚");
            // back on the menu, a finger on a reading's words (the server's, 八字排盘 first) opens its page
            ShadowDialog.getLatestDialog().dismiss();
            // until they answer, the readings' block leaves no gap: 古籍解读 stands right under 姓名测算
            ShadowLooper.idleMainLooper();
            assertEquals(menu.findViewById(R.id.tvItemName).getBottom(), menu.findViewById(R.id.tvItem10).getTop());
            ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS); // the menu asks for them 300 ms on
            RecyclerView shops = menu.findViewById(R.id.rvShops);
            TestRun.waitUntil(() -> shops.getChildCount() > 0);
            View block = (View) shops.getParent();
            ((android.widget.ScrollView) last.getParent().getParent()).scrollTo(0, block.getTop());
            ShareDialog3Test.seesWord(menu.findViewById(R.id.tvShopTitle), "八字排盘"); // the first reading's note heads them
            ShareDialog3Test.tapWord(shops.getChildAt(0).findViewById(R.id.title), "八字排盘");
            assertEquals("八字排盘", shadowOf(page).getNextStartedActivity().getStringExtra("flag"));
            Intent in = new Intent(RuntimeEnvironment.getApplication(), com.galbetia.wnl.ui.zysm.ActivityZysmCore.class)
                    .putExtras(ActivityZysmCoreTabTest.formExtras("八字命盘", "否"));
            // the phone turned while the member's reading topics are on their way: the turned hub shows the server's
            wnlserver.WnlServer server = TestRun.server();
            server.hold("WnlXsType");
            org.robolectric.android.controller.ActivityController<com.galbetia.wnl.ui.zysm.ActivityZysmCore> hubPage;
            try {
                hubPage = Robolectric.buildActivity(com.galbetia.wnl.ui.zysm.ActivityZysmCore.class, in).setup().visible();
                ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS); // it reads its form 200 ms on, then asks
                TestRun.waitUntil(() -> server.waiting() > 0);
                hubPage.recreate();
            } finally {
                server.release();
            }
            TestRun.landLateAnswers();
            com.galbetia.wnl.ui.zysm.ActivityZysmCore hub = hubPage.get();
            ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
            java.util.ArrayList<View> topics = new java.util.ArrayList<>();
            TestRun.waitUntil(() -> {
                hub.wxZeroLayout.findViewsWithText(topics, "十神解析", View.FIND_VIEWS_WITH_TEXT);
                return !topics.isEmpty();
            });
            View tab = hub.findViewById(R.id.rtSjck);
            hub.scrollContainer.scrollTo(0, ((View) tab.getParent()).getTop());
            ShareDialog3Test.tapWord(tab, "书籍参考");
            Dialog sheet = ShadowDialog.getLatestDialog();
            RecyclerView books = sheet.findViewById(R.id.wrvCate);
            ShareDialog3Test.seesWord(books.getChildAt(0), "八字提要");
            TextView birth = sheet.findViewById(R.id.tvTime);
            ShareDialog3Test.seesWord(birth, birth.getText().toString());
            assertTrue(birth.getText().toString().startsWith("公历："));
            int[] at = new int[2];
            birth.getLocationInWindow(at);
            assertTrue(at[1] + birth.getHeight() <= sheet.getWindow().getDecorView().getHeight());
        } finally {
            TestRun.server().setVip(uid, 0, 0, null);
        }
    }
}
