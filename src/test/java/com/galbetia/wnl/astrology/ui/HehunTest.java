/*
 * Robolectric tests of the marriage-matching flow, driven as a user would drive it. openForm
 * reaches the form through AdNavigator, submittedForm fills names and birth times through the
 * wheel picker and submits, and openResult builds the four-tab result screen from the intent that
 * the submit started. tapTab, texts and cell read back what the result pages show. The expected
 * values come from the lunar calendar library or from lifeTrigram, never from the pages
 * themselves. Helpers lean on shared Robolectric state: the latest dialog and the next started
 * intent, so each step must follow the one that produced it.
 */
package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TableRow;
import android.widget.TextView;
import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.widget.wheelview.WheelView;
import com.google.gson.JsonObject;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Solar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** 八字合婚: the form AcZY_Hehun (names, birth times from the time picker) and its four result pages AcHehunTab. */
@RunWith(RobolectricTestRunner.class)
public class HehunTest {
    /**
     * The form is opened the way the app routes it: a bare FragmentActivity hosts
     * AdNavigator.openAdAction with an item coded 八字合盘, and the intent that call started is then
     * built into AcZY_Hehun.
     */
    private static AcZY_Hehun openForm() {
        TestRun.splash();
        android.app.Activity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        // AdMsg is an inner class, so it needs an enclosing RespAd instance to be created.
        RespAd.AdMsg item = new RespAd().new AdMsg();
        item.setCode("八字合盘");
        AdNavigator.openAdAction(host, item);
        return Robolectric.buildActivity(AcZY_Hehun.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** Opens the time picker from the given field and picks a solar date and hour on its wheels. */
    private static void pick(TextView field, int y, int m, int d, int h) {
        // Same as the five-argument pick, with the minute wheel left at 0.
        pick(field, y, m, d, h, 0);
    }

    private static void pick(TextView field, int y, int m, int d, int h, int min) {
        field.performClick();
        // This dialog must be the picker the field click just opened. Wheel items are zero-based
        // offsets: year counts from 1600, while month and day count from 1. For example,
        // 1993-07-08 15:00 selects items 393, 6, 7, 15 and 0.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.year)).setCurrentItem(y - 1600);
        ((WheelView) dialog.findViewById(R.id.month)).setCurrentItem(m - 1);
        ((WheelView) dialog.findViewById(R.id.day)).setCurrentItem(d - 1);
        ((WheelView) dialog.findViewById(R.id.hour)).setCurrentItem(h);
        ((WheelView) dialog.findViewById(R.id.mins)).setCurrentItem(min);
        // Confirming writes the chosen time back into the field. formRefusesMissingNameOrTime
        // relies on this text, since submit refuses an empty birth time.
        dialog.findViewById(R.id.sure).performClick();
    }

    /** The form filled with the names and the births ({year, month, day, hour, minute}) through the pickers, and submitted. */
    private static AcZY_Hehun submittedForm(String boy, int[] b, String girl, int[] g) {
        // The arrays are {year, month, day, hour, minute}. Each name is set before its own picker
        // opens, and both sides are filled before submit.
        AcZY_Hehun form = openForm();
        form.boyNameInput.setText(boy);
        pick(form.boyTimeText, b[0], b[1], b[2], b[3], b[4]);
        form.girlNameInput.setText(girl);
        pick(form.girlTimeText, g[0], g[1], g[2], g[3], g[4]);
        form.submitButton.performClick();
        return form;
    }

    /** Form filled through the pickers and submitted; its result screen laid out in its window. */
    static AcHehunTab openResult(String boy, int[] b, String girl, int[] g) {
        AcZY_Hehun form = submittedForm(boy, b, girl, g);
        // visible() attaches the activity to a window, so views are laid out and isShown is true,
        // which tapTab and texts need. Idling the looper then runs work the tab screen posted
        // while starting.
        AcHehunTab tab = Robolectric.buildActivity(AcHehunTab.class, shadowOf(form).getNextStartedActivity()).setup().visible().get();
        ShadowLooper.idleMainLooper();
        return tab;
    }

    /** Taps the tab with that title; returns the page the pager then shows (its left edge on the screen's). */
    static androidx.fragment.app.Fragment tapTab(AcHehunTab tab, String title) {
        // Tabs are matched by the text in their custom view's tv_tab_item. The loop does not stop
        // at the first match, so every tab with that title is clicked.
        for (int i = 0; i < tab.tabLayout.getTabCount(); i++) {
            TextView t = tab.tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_item);
            if (t.getText().toString().equals(title)) {
                tab.tabLayout.getTabAt(i).view.performClick();
            }
        }
        // A hundred frames of 16 ms each, about 1.6 s of simulated time, give the pager's smooth
        // scroll time to settle on the new page.
        for (int k = 0; k < 100; k++) { // the frames of the pager's scroll to that page
            tab.pager.computeScroll();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        }
        // The current page is the shown fragment whose view starts at x = 0. Its neighbours lie
        // beside it at other x positions.
        for (androidx.fragment.app.Fragment f : tab.getSupportFragmentManager().getFragments()) {
            int[] at = new int[2];
            f.getView().getLocationOnScreen(at);
            if (f.getView().isShown() && at[0] == 0) {
                return f;
            }
        }
        throw new AssertionError("no page shown for " + title);
    }

    /** Every text the page shows, one per line. */
    private static String texts(android.view.View v) {
        // Hidden views add nothing. A TextView, including a button or edit field, counts as a
        // single line. Groups are walked in child order, so a heading appears just before the
        // value laid out after it, and the contains checks below depend on that.
        if (!v.isShown()) return "";
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder sb = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** Each tab shows the page its title names, filled for the couple; so too once the phone is turned on 夫妻命宫分析: one copy of each page, anew. */
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    @Test public void eachTabShowsThePageItsTitleNames() throws Exception {
        // The controller is kept so the same activity can be recreated after the tab tap, as a
        // screen rotation would do.
        org.robolectric.android.controller.ActivityController<AcHehunTab> page = Robolectric.buildActivity(AcHehunTab.class,
                shadowOf(submittedForm("韩立", new int[]{1993, 7, 8, 15, 0}, "南宫婉", new int[]{1995, 1, 28, 9, 0})).getNextStartedActivity()).setup().visible();
        TestRun.server();
        tapTab(page.get(), "夫妻命宫分析");
        AcHehunTab tab = page.recreate().get();
        ShadowLooper.idleMainLooper();
        // After recreation the fragment manager must hold exactly the four fields' fragments. A
        // restored copy sitting beside a newly made one would enlarge the set and fail the check.
        assertEquals(java.util.Set.of(tab.basicFragment, tab.spouseFragment, tab.happinessFragment, tab.affinityFragment), new java.util.HashSet<>(tab.getSupportFragmentManager().getFragments()));
        assertTrue(tab.tabLayout.getSelectedTabPosition() == 0 && tab.pager.getCurrentItem() == 0); // opened anew, on its first tab
        String mingGua = texts(tapTab(tab, "夫妻命宫分析").getView());
        assertTrue(mingGua, mingGua.contains("韩立：命卦 ->") && mingGua.contains("南宫婉：命卦 ->"));
        app.dortafen.HeHunNaYinFragment happy = (app.dortafen.HeHunNaYinFragment) tapTab(tab, "夫妻幸福指数");
        // The two readings arrive later, so the test waits for both before reading the page.
        TestRun.waitUntil(() -> happy.resultView.getText().length() > 0 && happy.result2View.getText().length() > 0);
        String naYin = texts(happy.getView()); // each one's analysis under its own heading
        // Since texts puts one text per line, each heading line must be followed directly by that
        // person's reading.
        assertTrue(naYin, naYin.contains("韩立的感情分析：\n" + happy.resultView.getText() + "\n")
                && naYin.contains("南宫婉的感情分析：\n" + happy.result2View.getText() + "\n"));
        String star = texts(tapTab(tab, "夫妻缘分指数").getView());
        assertTrue(star, star.contains("韩立：生肖 ") && star.contains("南宫婉：星座 "));
        // each score and reading of both pairs stands under its caption
        TestRun.waitUntil(() -> tab.affinityFragment.naturalFate.getText().length() > 0 && tab.affinityFragment.naturalFate2.getText().length() > 0);
        // Each caption must be followed by its score or reading, the same heading-then-value order
        // as above.
        String read = texts(tab.affinityFragment.getView());
        assertTrue(read, read.contains("天生缘分指数\n" + tab.affinityFragment.naturalFate.getText() + "\n")
                && read.contains("匹配指数\n" + tab.affinityFragment.matchIndex2.getText() + "\n")
                && read.contains("恋爱建议\n" + tab.affinityFragment.result22.getText() + "\n"));
        String base = texts(tapTab(tab, "基础命格分析").getView());
        // Both names must stand on adjacent lines, boy first. No 命卦 or 生肖 text may appear, because
        // those belong to the other pages.
        assertTrue(base, base.contains("韩立\n南宫婉") && !base.contains("命卦") && !base.contains("生肖"));
    }

    /** 基础命格分析's 分享 shares a picture that holds its five tables. */
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    @Test public void basePageSharesAPictureOfItsTables() {
        AcHehunTab tab = openResult("韩立", new int[] {1993, 7, 8, 15, 0}, "南宫婉", new int[] {1995, 1, 28, 9, 0});
        app.dortafen.HeHunBaseFragment page = (app.dortafen.HeHunBaseFragment) tapTab(tab, "基础命格分析");
        // The first table must sit directly inside contentLayout.
        assertTrue(page.table1.getParent() == page.contentLayout);
        page.shareButton.performClick();
        // Sharing first shows a LoadingDialog whose owner is a ShareDialog. The test waits for
        // that, then checks the bitmap it holds is not empty.
        TestRun.waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.base.LoadingDialog
                && ((app.base.LoadingDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).owner instanceof app.ui4.ShareDialog);
        assertTrue(((app.ui4.ShareDialog) ((app.base.LoadingDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).owner).shareBitmap.getHeight() > 0);
    }

    /** 基础命格分析: tables 1-5 hold both births' animals, pillars, 纳音, stars and 五行, as the lunar library gives them. */
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test public void basePageFillsAllFiveTables() {
        // Two couples are built from consecutive entries: 0 with 1, and 2 with 3. The loop steps
        // by two.
        int[][] births = {{1993, 7, 8, 15, 0}, {1995, 1, 28, 15, 0}, {1990, 5, 12, 8, 30}, {1992, 11, 3, 20, 15}};
        String[] names = {"韩立", "南宫婉", "张三", "李四"};
        for (int c = 0; c < 4; c += 2) {
            AcHehunTab tab = openResult(names[c], births[c], names[c + 1], births[c + 1]);
            app.dortafen.HeHunBaseFragment page = (app.dortafen.HeHunBaseFragment) tapTab(tab, "基础命格分析");
            // Expected values are computed from the same births with seconds set to 0, through the
            // lunar library.
            com.nlf.calendar.Lunar l1 = new Solar(births[c][0], births[c][1], births[c][2], births[c][3], births[c][4], 0).getLunar();
            com.nlf.calendar.Lunar l2 = new Solar(births[c + 1][0], births[c + 1][1], births[c + 1][2], births[c + 1][3], births[c + 1][4], 0).getLunar();
            EightChar x = l1.getEightChar();
            EightChar y = l2.getEightChar();
            // Row counts include the header row 0. In every table, row 0 holds the boy's name in
            // column 1 and the girl's name in column 2.
            assertEquals(5, page.table1.getChildCount());
            assertEquals(9, page.table2.getChildCount());
            assertEquals(3, page.table3.getChildCount());
            assertEquals(2, page.table4.getChildCount());
            assertEquals(3, page.table5.getChildCount());
            for (android.widget.TableLayout t : new android.widget.TableLayout[]{page.table1, page.table2, page.table3, page.table4, page.table5}) {
                assertEquals(names[c], cell(t, 0, 1));
                assertEquals(names[c + 1], cell(t, 0, 2));
                // The cell bounds are only meaningful with NATIVE graphics, which measures text as
                // it is drawn.
                for (int r = 0; r < t.getChildCount(); r++) { // each cell's lines stand whole in its row
                    TableRow row = (TableRow) t.getChildAt(r);
                    for (int i = 0; i < row.getChildCount(); i++) {
                        android.view.View cellView = row.getChildAt(i);
                        assertTrue(cell(t, r, i), row.getHeight() > 0 && cellView.getTop() >= 0 && cellView.getBottom() <= row.getHeight());
                    }
                }
            }
            // Two cells are joined and compared against the two library values joined, so a swap
            // between the partners also fails.
            assertEquals(l1.getYearShengXiaoExact() + l2.getYearShengXiaoExact(), cell(page.table1, 1, 1) + cell(page.table1, 1, 2));
            // The year pillar is split over two rows: stem in row 1 and branch in row 2. For the
            // second couple, 1990 gives 庚午 and 1992 gives 壬申, which join to 庚午壬申.
            String years = cell(page.table2, 1, 1) + cell(page.table2, 2, 1) + cell(page.table2, 1, 2) + cell(page.table2, 2, 2);
            assertEquals(x.getYear() + y.getYear(), years);
            // Row 8 holds the hour branch. The first couple were both born at 15:00, which is a 申
            // hour, so column 3 must read 正常.
            assertEquals(x.getTimeZhi() + y.getTimeZhi(), cell(page.table2, 8, 1) + cell(page.table2, 8, 2));
            assertEquals(x.getYearNaYin() + y.getYearNaYin(), cell(page.table3, 1, 1) + cell(page.table3, 1, 2));
            assertEquals(x.getDayNaYin() + y.getDayNaYin(), cell(page.table3, 2, 1) + cell(page.table3, 2, 2));
            assertTrue(cell(page.table5, 1, 1).length() > 0 && cell(page.table5, 2, 2).length() > 0);
            if (c == 0) { // both born in a 申 hour: one branch beside itself forms no 三合
                assertEquals("申申正常", cell(page.table2, 8, 1) + cell(page.table2, 8, 2) + cell(page.table2, 8, 3));
            }
            if (c == 2) {
                // Fixed values for 1990 and 1992 are checked here, independent of the library
                // calls above.
                assertEquals("马猴", cell(page.table1, 1, 1) + cell(page.table1, 1, 2));
                assertEquals("庚午壬申", years);
                assertEquals("路旁土剑锋金", cell(page.table3, 1, 1) + cell(page.table3, 1, 2));
            }
        }
    }

    /**
     * row indexes the table's children and col indexes that row's children. A cell that is not a
     * TextView fails the cast.
     */
    private static String cell(android.widget.TableLayout table, int row, int col) {
        return ((TextView) ((TableRow) table.getChildAt(row)).getChildAt(col)).getText().toString();
    }

    @Test public void matchOfTwoBirthsShownOnFourPages() throws Exception {
        AcZY_Hehun form = submittedForm("张三", new int[] {1990, 5, 3, 8, 0}, "李四", new int[] {1992, 11, 20, 14, 0});
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(AcHehunTab.class.getName(), next.getComponent().getClassName());
        // Birth data travels as string extras, and year2 is the girl's year.
        assertEquals("1992", next.getStringExtra("year2"));
        // the boy born on lunar 2017 闰六月初九; his picker reopened and confirmed unchanged keeps the leap month
        form.boyTimeText.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // btn2 switches the picker into the mode that produces a 农历 text. Month item 5 and day
        // item 8 select month 6, day 9, and cb marks that month as leap. The hour wheel is not
        // touched, so the hour stays at the 8 from the earlier pick.
        picker.findViewById(R.id.btn2).performClick();
        ((WheelView) picker.findViewById(R.id.year)).setCurrentItem(2017 - 1600);
        ((WheelView) picker.findViewById(R.id.month)).setCurrentItem(5);
        ((WheelView) picker.findViewById(R.id.day)).setCurrentItem(8);
        picker.findViewById(R.id.cb).performClick();
        picker.findViewById(R.id.sure).performClick();
        // Reopening the picker and confirming without any change must not drop the leap flag.
        form.boyTimeText.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        assertEquals("农历2017年6闰月9日8时0分", form.boyTimeText.getText().toString());
        form.submitButton.performClick();
        // In the lunar library a negative month means the leap month, so -6 stands for 闰六月.
        Solar leapBirth = com.nlf.calendar.Lunar.fromYmd(2017, -6, 9).getSolar();
        Intent again = shadowOf(form).getNextStartedActivity();
        // month1 and day1 must carry the solar month and day that the leap-month birth converts
        // to.
        assertEquals(leapBirth.getMonth() + "-" + leapBirth.getDay(), again.getStringExtra("month1") + "-" + again.getStringExtra("day1"));

        // The first intent, next, is used, so the tabs show the 1990 birth and not the leap-month
        // one.
        AcHehunTab tab = Robolectric.buildActivity(AcHehunTab.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(4, tab.tabLayout.getTabCount());
        assertEquals(4, tab.pager.getAdapter().getCount());
        EightChar boy = new Solar(1990, 5, 3, 8, 0, 0).getLunar().getEightChar();
        EightChar girl = new Solar(1992, 11, 20, 14, 0, 0).getLunar().getEightChar();
        assertEquals(boy.getYearGan(), cell(tab.basicFragment.table2, 1, 1));
        assertEquals(girl.getYearGan(), cell(tab.basicFragment.table2, 1, 2));

        // 星座/生肖 page: each animal as "属X" (by the Li Chun year), and the stand-in's row of that pair
        TestRun.server();
        // Tab 3 is the zodiac page. Its values fill in later, so the test waits on target.
        tab.tabLayout.getTabAt(3).select();
        TestRun.waitUntil(() -> tab.affinityFragment.target.getText().length() > 0);
        // The animal is taken by the Li Chun year, the same rule the page uses for these dates.
        String boyAnimal = "属" + new Solar(1990, 5, 3).getLunar().getYearShengXiaoByLiChun();
        String girlAnimal = "属" + new Solar(1992, 11, 20).getLunar().getYearShengXiaoByLiChun();
        assertEquals("张三：生肖 " + boyAnimal, tab.affinityFragment.manZodiac.getText().toString());
        assertEquals("李四：生肖 " + girlAnimal, tab.affinityFragment.womanZodiac.getText().toString());
        // The expected reading comes from the animalList.json row for this pair of animals.
        JsonObject row = com.galbetia.wnl.ui.zyxz.lorletro.PairingTest.row("animalList.json", boyAnimal, girlAnimal);
        assertEquals(boyAnimal + girlAnimal, tab.affinityFragment.target.getText().toString());
        assertEquals(row.get("NaturalFate").getAsString(), tab.affinityFragment.naturalFate.getText().toString());
    }

    /** Ba zhai life trigram of a lunar year: 1 坎 2 坤 3 震 4 巽 5 (坤 for a man, 艮 for a woman) 6 乾 7 兑 8 艮 9 离. */
    private static String lifeTrigram(int lunarYear, boolean man) {
        // Worked example: for a man in 1989, yy is 89, and (100 - 89) % 9 = 2, which is 坤. For a
        // woman in 1990, (90 - 4) % 9 = 5, which is 艮. Using the solar year 1990 for the man
        // instead gives 10 % 9 = 1, which is 坎.
        int yy = lunarYear % 100;
        // Years from 2000 onward use a shifted formula.
        int n = lunarYear < 2000 ? (man ? 100 - yy : yy - 4) % 9 : (man ? 99 - yy : yy + 6) % 9;
        // A remainder of 0 stands for 9, which is 离.
        n = n == 0 ? 9 : n;
        // When n is 5 the gender decides the trigram, so the blank in the string is never
        // returned.
        return n == 5 ? (man ? "坤" : "艮") : "坎坤震巽 乾兑艮离".substring(n - 1, n);
    }

    /** 命卦 page: births before the lunar new year count toward the previous lunar year, as on the other pages. */
    @Test public void lifeTrigramsFollowTheLunarYear() {
        // Both births fall before their lunar new year, and the asserts below confirm this by
        // pinning the lunar years to 1989 and 1990.
        AcHehunTab tab = openResult("张三", new int[] {1990, 1, 20, 8, 0}, "李四", new int[] {1991, 2, 10, 14, 0});
        // Tab 1 is the 命卦 page.
        tab.tabLayout.getTabAt(1).select();
        ShadowLooper.idleMainLooper();

        int boyYear = new Solar(1990, 1, 20, 8, 0, 0).getLunar().getYear();
        int girlYear = new Solar(1991, 2, 10, 14, 0, 0).getLunar().getYear();
        assertEquals(1989, boyYear);
        assertEquals(1990, girlYear);
        String boy = lifeTrigram(boyYear, true);
        String girl = lifeTrigram(girlYear, false);
        assertEquals("张三：命卦 ->" + boy + "，西四命", tab.spouseFragment.manView.getText().toString());
        assertEquals("李四：命卦 ->" + girl + "，西四命", tab.spouseFragment.womanView.getText().toString());
        // Both in the west group: the same-group verdict (the solar years would give 坎, of the east group).
        assertTrue(tab.spouseFragment.resultView.getText().toString().startsWith("你们两人的同属一组命卦"));
    }

    @Test public void formRefusesMissingNameOrTime() {
        AcZY_Hehun form = openForm();
        // each field says whose it is
        assertTrue(form.boyNameInput.getHint().toString().contains("男方") && form.boyTimeText.getText().toString().contains("男方"));
        assertTrue(form.girlNameInput.getHint().toString().contains("女方") && form.girlTimeText.getText().toString().contains("女方"));
        // the two archive links say whose fields the picked record fills
        assertTrue(form.boyArchiveText.getText().toString().contains("男方") && form.girlArchiveText.getText().toString().contains("女方"));
        // The checks run in a fixed order: boy's name, boy's time, then girl's time. Each failure
        // shows its own toast.
        form.submitButton.performClick();
        assertEquals("请输入男方姓名", ShadowToast.getTextOfLatestToast());
        form.boyNameInput.setText("张三");
        form.submitButton.performClick();
        assertEquals("请输入男方出生时间", ShadowToast.getTextOfLatestToast());
        pick(form.boyTimeText, 1990, 5, 3, 8);
        form.girlNameInput.setText("李四");
        form.submitButton.performClick();
        assertEquals("请输入女方出生时间", ShadowToast.getTextOfLatestToast());
        // None of the refused submits started the result screen.
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
