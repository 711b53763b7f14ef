package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarTime;
import com.nlf.calendar.NineStar;
import com.nlf.calendar.Solar;
import java.util.function.Function;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The almanac's detail pages for today (AcNormalFragment with their flags), against the lunar library. */
@RunWith(RobolectricTestRunner.class)
public class AlmanacPagesTest {
    /** This moment in the device's time zone, as the app reads it. */
    private static Solar now() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        return new Solar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH),
                c.get(java.util.Calendar.HOUR_OF_DAY), c.get(java.util.Calendar.MINUTE), 0);
    }

    /** The word at the start of the row that holds the view of that id. */
    private static String word(AcNormalFragment a, int id) {
        return ((TextView) ((android.view.ViewGroup) a.findViewById(id).getParent()).getChildAt(0)).getText().toString();
    }

    private static String text(AcNormalFragment a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** "M-D至M-D": the first and last day, from {@code from} on, whose name (by {@code name}) is {@code want}. */
    private static String span(Solar from, Function<Lunar, String> name, String want) {
        Solar first = null, last = null;
        for (Solar d = from; d.isBefore(from.next(200)); d = d.next(1)) {
            if (want.equals(name.apply(d.getLunar()))) {
                if (first == null) first = d;
                last = d;
            }
        }
        return first.getMonth() + "-" + first.getDay() + "至" + last.getMonth() + "-" + last.getDay();
    }

    @Test public void twelveHoursShowTheCurrentHoursYiJi() throws Exception {
        AcNormalFragment page = TestRun.shownPage("时辰宜忌");
        LunarTime now = now().getLunar().getTime();
        assertEquals(now.getGanZhi() + "时", text(page, R.id.tvSc));
        assertEquals(String.join(" ", now.getYi()), text(page, R.id.tvYi).trim());
        assertEquals(String.join(" ", now.getJi()), text(page, R.id.tvJi).trim());
        // left for another page and come back to: the page is still there
        android.app.Instrumentation in = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        in.callActivityOnPause(page);
        in.callActivityOnStop(page);
        in.callActivityOnRestart(page);
        in.callActivityOnStart(page);
        in.callActivityOnResume(page);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(page.findViewById(R.id.tvSc).isShown());
        assertEquals(now.getGanZhi() + "时", text(page, R.id.tvSc));
        // turned (the activity made again), then brought back from its saved state: 黄历 of 2025-03-30 shows one copy, of that day, taking taps
        Intent day = new Intent(page, AcNormalFragment.class).putExtra("flag", "黄历").putExtra("param", "2025-03-30");
        org.robolectric.android.controller.ActivityController<AcNormalFragment> c = Robolectric.buildActivity(AcNormalFragment.class, day).setup().visible();
        for (int turn = 0; turn < 2; turn++) {
            if (turn == 0) {
                c.recreate();
            } else {
                android.os.Bundle saved = new android.os.Bundle();
                c.pause().saveInstanceState(saved).stop();
                c = Robolectric.buildActivity(AcNormalFragment.class, day).setup(saved).visible();
            }
            assertEquals(1, shown(c.get(), R.id.tv_riqi));
            assertEquals("2025年03月30日", text(c.get(), R.id.tv_riqi));
            DayCalendarFragmentTest.tap(c.get(), c.get().findViewById(R.id.imgRight));
            assertEquals("2025年03月31日", text(c.get(), R.id.tv_riqi));
        }
        // finishing removes the page
        c.get().finish();
        c.pause().stop();
        assertTrue(c.get().getSupportFragmentManager().getFragments().isEmpty());
        // 道历 and 黄历择日 turned: one copy each
        for (Object[] p : new Object[][] {{"道历", R.id.titleRl}, {"黄历择日", R.id.rcv_zeri}}) {
            Intent open = new Intent(page, AcNormalFragment.class).putExtra("flag", (String) p[0]);
            AcNormalFragment turned = Robolectric.buildActivity(AcNormalFragment.class, open).setup().visible().recreate().get();
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            assertEquals((String) p[0], 1, shown(turned, (Integer) p[1]));
        }
    }

    /** How many shown views of that id the page's window holds. */
    private static int shown(android.app.Activity a, int id) {
        java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>(java.util.List.of(a.getWindow().getDecorView()));
        int n = 0;
        while (!views.isEmpty()) {
            android.view.View v = views.pop();
            if (v.getId() == id && v.isShown()) n++;
            for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) views.push(((android.view.ViewGroup) v).getChildAt(i));
        }
        return n;
    }

    /** 时辰宜忌 on a phone: hour cells stand side by side, and each row of the three lists is a line holding its words. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void hourListsHoldOnlyTheirWords() throws Exception {
        AcNormalFragment page = TestRun.shownPage("时辰宜忌");
        android.view.ViewGroup hours = page.findViewById(R.id.rv_content);
        TestRun.waitUntil(() -> hours.getChildCount() > 1);
        android.view.View first = hours.getChildAt(0), second = hours.getChildAt(1);
        assertEquals(first.getTop(), second.getTop());
        assertTrue(second.getLeft() >= first.getRight() && first.findViewById(R.id.tvTime).getWidth() > 0);
        int line = page.getResources().getDisplayMetrics().heightPixels / 8;
        for (int id : new int[]{R.id.rv_content, R.id.rvJiItems, R.id.rvJiTimes}) {
            android.view.View row = ((android.view.ViewGroup) page.findViewById(id)).getChildAt(0);
            assertTrue(row.getHeight() > 0 && row.getHeight() < line);
            assertTrue(!(row instanceof android.widget.ScrollView));
        }
        android.view.View jiTime = ((android.view.ViewGroup) page.findViewById(R.id.rvJiTimes)).getChildAt(0);
        assertEquals(jiTime.findViewById(R.id.tvGanzhi).getTop(), jiTime.findViewById(R.id.tvTime).getTop());
        assertTrue(((TextView) ((android.view.ViewGroup) page.findViewById(R.id.rvJiItems)).getChildAt(0)
                .findViewById(R.id.tvItem)).length() > 0);
    }

    /** The hour page scrolls as a whole: each list shows all its rows, and the omen title and list sit in the switched llScyz. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void hourPageScrollsWithWholeLists() throws Exception {
        AcNormalFragment page = TestRun.shownPage("时辰宜忌");
        androidx.recyclerview.widget.RecyclerView terms = page.findViewById(R.id.rvJiItems);
        TestRun.waitUntil(() -> terms.getChildCount() > 0);
        assertEquals(terms.getAdapter().getItemCount(), terms.getChildCount());
        android.view.View scyz = page.findViewById(R.id.llScyz);
        assertTrue(page.findViewById(R.id.tvScyz).getParent() == scyz && page.findViewById(R.id.rvScyz).getParent() == scyz);
        Object content = scyz.getParent().getParent();
        assertTrue(content instanceof androidx.core.widget.NestedScrollView || content instanceof android.widget.ScrollView);
    }

    /** At phone size a finger on the day's star (the card llNine holds the three stars) or on 更多 opens the chart. */
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // measures text as drawn
    @Test public void nineStarsOfTodayAndTheChart() throws Exception {
        AcNormalFragment page = TestRun.shownPage("黄历九宫飞星");
        Lunar lunar = now().getLunar();
        NineStar day = lunar.getDayNineStar();
        assertEquals(day.getNumber() + day.getColor() + day.getWuXing() + "星", text(page, R.id.tvNineRi));
        NineStar year = lunar.getYearNineStar();
        assertEquals(year.getNumber() + year.getColor() + year.getWuXing() + "星", text(page, R.id.tvNineNian));
        DayCalendarFragmentTest.tap(page, page.findViewById(R.id.tvNineRi));
        assertEquals(AcWnlNine.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        DayCalendarFragmentTest.tap(page, page.findViewById(R.id.tvMoreJgfx));
        Intent chart = shadowOf(page).getNextStartedActivity();
        assertEquals(AcWnlNine.class.getName(), chart.getComponent().getClassName());
        assertEquals(day.getIndex(), chart.getIntExtra("nineStarDayN", -1));
        assertEquals(year.getIndex(), chart.getIntExtra("nineStarYearN", -1));
        AcWnlNine nine = Robolectric.buildActivity(AcWnlNine.class, chart).setup().visible().get();
        assertEquals(R.drawable.class.getField("nine_star_" + (day.getIndex() + 1)).getInt(null),
                shadowOf(nine.findViewById(R.id.imgNine).getBackground()).getCreatedFromResId());
        // the description, longer than the screen, is read to its last line: its view holds all its lines, and the page brings the last into the window
        TextView desc = nine.findViewById(R.id.tvNineDesc);
        assertTrue(desc.getLayout().getHeight() <= desc.getHeight() - desc.getTotalPaddingTop() - desc.getTotalPaddingBottom());
        desc.requestRectangleOnScreen(new android.graphics.Rect(0, desc.getHeight() - 1, desc.getWidth(), desc.getHeight()), true);
        android.graphics.Rect shown = new android.graphics.Rect();
        int[] at = new int[2];
        desc.getLocationInWindow(at);
        assertTrue(desc.getGlobalVisibleRect(shown) && shown.bottom == at[1] + desc.getHeight());
        nine.findViewById(R.id.chip_nian).performClick();
        assertEquals(R.drawable.class.getField("nine_star_" + (year.getIndex() + 1)).getInt(null),
                shadowOf(nine.findViewById(R.id.imgNine).getBackground()).getCreatedFromResId());
    }

    @Test public void healthByTheHour() throws Exception {
        AcNormalFragment page = TestRun.shownPage("黄历时辰养生");
        String zhi = now().getLunar().getTime().getZhi();
        assertTrue(text(page, R.id.tvTimeHealth), text(page, R.id.tvTimeHealth).startsWith(zhi + "时("));
    }

    @Test public void folkCustomsOfToday() throws Exception {
        AcNormalFragment page = TestRun.shownPage("黄历民俗相关");
        Lunar lunar = now().getLunar();
        assertEquals(lunar.getDayShengXiao() + "日冲" + lunar.getDayChongShengXiao() + "  煞" + lunar.getDaySha(),
                text(page, R.id.tvChong));
        assertEquals(lunar.getWuHou(), text(page, R.id.tvWuHou));
        // the card on the 黄历 of 2025-01-15, 腊月 of the lunar year 甲辰, reads that year's 治水 and 分饼, not 2025's
        Intent day = new Intent(page, AcNormalFragment.class).putExtra("flag", "黄历").putExtra("param", "2025-01-15");
        AcNormalFragment dayPage = Robolectric.buildActivity(AcNormalFragment.class, day).setup().visible().get();
        app.almanac.FolkAlmanacFragment[] card = new app.almanac.FolkAlmanacFragment[1];
        TestRun.waitUntil(() -> {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            card[0] = find(dayPage.getSupportFragmentManager(), app.almanac.FolkAlmanacFragment.class);
            return card[0] != null && card[0].zhiShuiText != null && card[0].zhiShuiText.length() > 0;
        });
        com.nlf.calendar.LunarYear year = com.nlf.calendar.LunarYear.fromYear(Solar.fromYmd(2025, 1, 15).getLunar().getYear());
        assertTrue(card[0].zhiShuiText.isShown());
        assertEquals(year.getZhiShui(), card[0].zhiShuiText.getText().toString());
        assertEquals(year.getFenBing(), card[0].fengBingText.getText().toString());
    }

    /** The first fragment of that class among the manager's fragments and theirs. */
    private static <T> T find(androidx.fragment.app.FragmentManager fm, Class<T> type) {
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    @Test public void sanfuPeriodsOfThisYear() throws Exception {
        AcNormalFragment page = TestRun.shownPage("三伏天");
        Solar june = new Solar(now().getYear(), 6, 1);
        assertEquals(span(june, l -> l.getFu() == null ? null : l.getFu().getName(), "初伏"), text(page, R.id.tvCTimes));
        assertEquals(span(june, l -> l.getFu() == null ? null : l.getFu().getName(), "中伏"), text(page, R.id.tvZTimes));
        assertEquals(span(june, l -> l.getFu() == null ? null : l.getFu().getName(), "末伏"), text(page, R.id.tvMTimes));
        for (Object[] fu : new Object[][] {{"初伏", R.id.tvCDays}, {"中伏", R.id.tvZDays}, {"末伏", R.id.tvMDays}}) {
            int days = 0;
            for (Solar d = june; d.isBefore(june.next(200)); d = d.next(1)) {
                if (d.getLunar().getFu() != null && fu[0].equals(d.getLunar().getFu().getName())) days++;
            }
            assertEquals(days + "天", text(page, (Integer) fu[1]));
        }
        // each span stands in its row beside the name of its 伏 and its length
        assertEquals("初伏", word(page, R.id.tvCTimes));
        assertEquals("中伏", word(page, R.id.tvZDays));
        assertEquals("末伏", word(page, R.id.tvMTimes));
        assertEquals(page.findViewById(R.id.tvMDays).getParent(), page.findViewById(R.id.tvMTimes).getParent());
    }

    @Test public void shujiuPeriodsOfThisWinter() throws Exception {
        AcNormalFragment page = TestRun.shownPage("数九天");
        Solar today = now();
        Solar nov = new Solar(today.getMonth() <= 6 ? today.getYear() - 1 : today.getYear(), 11, 1);
        assertEquals(span(nov, l -> l.getShuJiu() == null ? null : l.getShuJiu().getName(), "一九"), text(page, R.id.tvTimes1));
        assertEquals(span(nov, l -> l.getShuJiu() == null ? null : l.getShuJiu().getName(), "九九"), text(page, R.id.tvTimes9));
        // the nine spans stand top to bottom in their order, each beside its name
        int above = -1;
        for (int i = 1; i <= 9; i++) {
            int id = page.getResources().getIdentifier("tvTimes" + i, "id", page.getPackageName());
            assertEquals("一二三四五六七八九".charAt(i - 1) + "九", word(page, id));
            int[] at = new int[2];
            page.findViewById(id).getLocationInWindow(at);
            assertTrue("tvTimes" + i, at[1] > above);
            above = at[1];
        }
    }

    @Test public void zodiacClashOfToday() throws Exception {
        AcNormalFragment page = TestRun.shownPage("黄历生肖冲煞");
        Lunar lunar = now().getLunar();
        assertEquals("日煞：" + lunar.getDaySha(), text(page, R.id.tvSha));
        assertTrue(text(page, R.id.tvChong).endsWith(lunar.getDayChongShengXiao()));
    }

    @Test public void godsDirectionsOfToday() throws Exception {
        AcNormalFragment page = TestRun.shownPage("黄历财喜方位");
        Lunar lunar = now().getLunar();
        // the page's own table puts the 财神 of a 丙 or 丁 day 正西, where lunar 1.6.3 says 西南
        assertEquals("丙丁".contains(lunar.getDayGan()) ? "正西" : lunar.getDayPositionCaiDesc(), text(page, R.id.tvCai));
        assertEquals(lunar.getDayPositionXiDesc(), text(page, R.id.tvXi));
        assertEquals(lunar.getDayPositionYangGuiDesc(), text(page, R.id.tvYang));
        assertEquals(lunar.getDayPositionYinGuiDesc(), text(page, R.id.tvYin));
    }

    /** The page laid out at phone size in its window, as a user meets it. */
    private static boolean inside(android.view.View container, int id) {
        return container.getHeight() > 0 && container.findViewById(id) != null;
    }

    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @Test public void detailCardsTakeTapsOnTheirContent() throws Exception {
        // 时辰宜忌: the hour's card holds its lines
        AcNormalFragment hours = TestRun.shownPage("时辰宜忌");
        assertTrue(inside(hours.findViewById(R.id.llJixiong), R.id.tvYi));
        // 生肖冲煞: the day's clash line is inside the row that opens the zodiac pairing
        AcNormalFragment zodiac = TestRun.shownPage("黄历生肖冲煞");
        DayCalendarFragmentTest.tap(zodiac, zodiac.findViewById(R.id.tvChong));
        Intent pairing = shadowOf(zodiac).getNextStartedActivity();
        assertEquals(com.galbetia.wnl.ui.wnl.shengxiao.ActivityShengxiaoHe.class.getName(), pairing.getComponent().getClassName());
        assertEquals(now().getLunar().getDayShengXiao(), pairing.getStringExtra("shengxiao"));
        // 财喜方位: each god's mark is tappable beside its title and direction, and tells of that god
        ((storage.KeyValueStore) settings.AppSettings.instance.store).put(System.currentTimeMillis() - 4 * 24 * 3600_000L, "StartTime");
        try {
            AcNormalFragment gods = TestRun.shownPage("黄历财喜方位");
            DayCalendarFragmentTest.tap(gods, gods.findViewById(R.id.img_xi));
            assertTrue(text(gods, R.id.tv_remark).startsWith("喜神"));
            DayCalendarFragmentTest.tap(gods, gods.findViewById(R.id.img_yin));
            assertTrue(text(gods, R.id.tv_remark).contains("阴贵神"));
            // the directions sit inside the card that opens the compass on the day's stem
            DayCalendarFragmentTest.tap(gods, gods.findViewById(R.id.tvFu));
            Intent compass = shadowOf(gods).getNextStartedActivity();
            assertEquals(AcLuoPan.class.getName(), compass.getComponent().getClassName());
            assertEquals(now().getLunar().getEightChar().getDayGan(), compass.getStringExtra("rigan"));
        } finally {
            ((storage.KeyValueStore) settings.AppSettings.instance.store).put(null, "StartTime");
        }
    }
}
