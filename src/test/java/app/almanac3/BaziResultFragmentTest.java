package app.almanac3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.ui.zysm.ActivityZysmCoreTab;
import com.galbetia.wnl.ui.zysm.ActivityZysmCoreTabTest;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.eightchar.DaYun;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 八字命盘 tab for 1988-02-15 23:30, male, checked against com.nlf.calendar's EightChar. */
@RunWith(RobolectricTestRunner.class)
public class BaziResultFragmentTest {

    private static String ganZhi(ViewGroup item) {
        return text(item, R.id.tvGan) + text(item, R.id.tvZhi);
    }

    private static String text(ViewGroup v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void pillarsAndLuckPillarsOfTheBirthTime() {
        BaziResultFragment f = ActivityZysmCoreTabTest.open("八字命盘", "否").baziResultFragment;
        EightChar ec = Solar.fromYmdHms(1988, 2, 15, 23, 30, 0).getLunar().getEightChar();
        assertEquals(ec.getYear(), ganZhi(f.yearPillarLayout));
        assertEquals(ec.getMonth(), ganZhi(f.monthPillarLayout));
        assertEquals(ec.getDay(), ganZhi(f.dayPillarLayout));
        assertEquals(ec.getTime(), ganZhi(f.hourPillarLayout));

        DaYun[] yun = ec.getYun(1, 2).getDaYun();
        assertEquals(yun.length, f.daYunContainer.getChildCount());
        for (int i = 1; i < yun.length; i++) {
            ViewGroup item = (ViewGroup) f.daYunContainer.getChildAt(i);
            assertEquals(yun[i].getGanZhi(), text(item, R.id.tvTiangan) + text(item, R.id.tvDizhi));
            assertEquals(yun[i].getStartYear() + "", text(item, R.id.tvNian));
        }
    }

    private static String itemGanZhi(ViewGroup list, int i) {
        ViewGroup item = (ViewGroup) list.getChildAt(i);
        return text(item, R.id.tvTiangan) + text(item, R.id.tvDizhi);
    }

    /** Picking a luck pillar, then a year, a month and a day fills the next flow row (流年/流月/流日/流时). */
    @Test
    public void flowsFollowThePickedPeriod() {
        BaziResultFragment f = ActivityZysmCoreTabTest.open("八字命盘", "否").baziResultFragment;
        DaYun yun = Solar.fromYmdHms(1988, 2, 15, 23, 30, 0).getLunar().getEightChar().getYun(1, 2).getDaYun()[3];
        f.daYunContainer.getChildAt(3).findViewById(R.id.llItem).performClick();
        com.nlf.calendar.eightchar.LiuNian year = yun.getLiuNian()[4];
        assertEquals(year.getGanZhi(), itemGanZhi(f.liuNianContainer, 4));
        f.liuNianContainer.getChildAt(4).findViewById(R.id.llItem).performClick();
        com.nlf.calendar.eightchar.LiuYue month = year.getLiuYue()[5];
        assertEquals(12, f.liuYueContainer.getChildCount());
        assertEquals(month.getGanZhi(), itemGanZhi(f.liuYueContainer, 5));
        f.liuYueContainer.getChildAt(5).findViewById(R.id.llItem).performClick();
        // 流日 starts on the month's 节 (the 6th month of a flow year, 未, begins at 小暑).
        Solar start = com.nlf.calendar.Lunar.fromYmd(year.getYear(), 1, 1).getJieQiTable().get("小暑");
        assertEquals(start.getLunar().getDayInGanZhi(), itemGanZhi(f.liuRiContainer, 0));
        f.liuRiContainer.getChildAt(2).findViewById(R.id.llItem).performClick();
        Solar day = start.next(2);
        assertEquals(13, f.liuShiContainer.getChildCount());
        assertEquals(Solar.fromYmdHms(day.getYear(), day.getMonth(), day.getDay(), 9, 0, 0).getLunar().getTimeInGanZhi(), itemGanZhi(f.liuShiContainer, 5));

        // 2020's 午 month begins at 芒种 (06-05), in 闰四月: the day shown first (today's lunar day, else the first)
        // and a tapped day of that leap month name it 闰四月 once
        f.daYunContainer.getChildAt(3).findViewById(R.id.llItem).performClick();
        assertEquals(2020, yun.getLiuNian()[6].getYear());
        f.liuNianContainer.getChildAt(6).findViewById(R.id.llItem).performClick();
        f.liuYueContainer.getChildAt(4).findViewById(R.id.llItem).performClick();
        Solar mangzhong = com.nlf.calendar.Lunar.fromYmd(2020, 1, 1).getJieQiTable().get("芒种");
        com.nlf.calendar.Lunar today = new com.nlf.calendar.Lunar(), shown = mangzhong.getLunar();
        for (com.nlf.calendar.Lunar d = mangzhong.getLunar(); d.getMonthInGanZhi().equals(shown.getMonthInGanZhi()); d = d.next(1)) {
            if (Math.abs(d.getMonth()) == Math.abs(today.getMonth()) && d.getDay() == today.getDay()) {
                shown = d;
                break;
            }
        }
        assertEquals(shown.getMonthInChinese() + "月", text((ViewGroup) f.liuYuePillarLayout, R.id.tvNongli));
        int tapped = shown.getDay() == mangzhong.next(2).getLunar().getDay() ? 3 : 2; // a day not already shown
        f.liuRiContainer.getChildAt(tapped).findViewById(R.id.llItem).performClick();
        assertEquals("闰四月", text((ViewGroup) f.liuYuePillarLayout, R.id.tvNongli));
    }

    /** Tapping a pillar's stem explains its ten god against the day master (戊 to 庚: 偏印). */
    @Test
    public void stemTapExplainsItsTenGod() {
        BaziResultFragment f = ActivityZysmCoreTabTest.open("八字命盘", "否").baziResultFragment;
        String god = Solar.fromYmdHms(1988, 2, 15, 23, 30, 0).getLunar().getEightChar().getYearShiShenGan();
        f.yearPillarLayout.findViewById(R.id.tvGan).performClick();
        String shown = ((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString();
        assertTrue(shown, shown.startsWith(god + "：八字的年、月、时的干支五行生日主者为印，阳对阳、阴对阴偏印"));
    }

    /**
     * At phone size the 八字命盘 tab scrolls, its pillars stand side by side, and each 大运 cell is a tappable box
     * that holds its year and pillar: scrolled to and tapped, the picked cell is drawn outlined, and 回到今天 brings back this
     * year's luck pillar; the first cell (before 起运) outlined stands as tall as the others; 神煞↓ under the chart unfolds it
     * on screen; 流通 stands as a chart; its 分享 opens the page that helps make the app better.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // measures text as drawn
    public void luckPillarsCanBeReachedAndTappedOnAPhone() {
        ActivityZysmCoreTab tab = openChart();
        BaziResultFragment f = tab.baziResultFragment;
        int[] year = new int[2], month = new int[2];
        f.yearPillarLayout.getLocationInWindow(year);
        f.monthPillarLayout.getLocationInWindow(month);
        assertEquals(year[1], month[1]);
        assertEquals(year[0] + f.yearPillarLayout.getWidth(), month[0]);
        android.view.View stars = f.yearPillarLayout.findViewById(R.id.tvShengsha); // the column ends with its 神煞, no blank rows beneath
        int[] n = new int[2], c = new int[2];
        stars.getLocationInWindow(n);
        assertEquals(year[1] + f.yearPillarLayout.getHeight(), n[1] + stars.getHeight());
        columnsStandLevel(f);
        // 路遥 (1988-03-14 09:30, a man): his 月柱 乙卯 has no 神煞, and its column stands level with the others too,
        // also once 神煞↓, scrolled to and tapped, shows every column's stars whole
        ActivityZysmCoreTab luYaoTab = openChart("3", "14", "9", "30", "路遥");
        BaziResultFragment luYao = luYaoTab.baziResultFragment;
        assertEquals("乙卯", ganZhi(luYao.monthPillarLayout));
        assertEquals("", text(luYao.monthPillarLayout, R.id.tvShengsha));
        columnsStandLevel(luYao);
        // 神煞↓ stands under the chart: brought on screen, the chart's 神煞 row shows with it, and grows there once it is tapped
        luYao.shenShaLeftText.requestRectangleOnScreen(new android.graphics.Rect(0, 0, luYao.shenShaLeftText.getWidth(), luYao.shenShaLeftText.getHeight()), true);
        int folded = starsOnScreen(luYao);
        assertTrue("神煞 rows show " + folded + " px", folded > 0);
        com.galbetia.wnl.astrology.ui.DayCalendarFragmentTest.tap(luYaoTab, luYao.shenShaLeftText);
        assertEquals("神煞↑", luYao.shenShaLeftText.getText().toString());
        assertTrue(starsOnScreen(luYao) > folded);
        TextView hourStars = luYao.hourPillarLayout.findViewById(R.id.tvShengsha);
        assertEquals(hourStars.getLayout().getHeight(), hourStars.getHeight());
        columnsStandLevel(luYao);

        android.view.View cell = f.daYunContainer.getChildAt(3).findViewById(R.id.llItem);
        android.view.View nian = cell.findViewById(R.id.tvNian), gan = cell.findViewById(R.id.tvTiangan);
        assertTrue(cell.getWidth() > 0 && cell.getHeight() > nian.getHeight() + gan.getHeight());
        assertTrue(f.getView() instanceof android.widget.ScrollView);
        ((android.widget.ScrollView) f.getView()).scrollTo(0, ((android.view.View) f.daYunContainer.getParent()).getTop());
        cell.getLocationInWindow(c);
        assertTrue("cell at " + c[1], c[1] > 0 && c[1] + cell.getHeight() < 1480);
        // the first cell (the years before 起运, no 干支), tapped, is outlined as tall as its neighbours
        android.view.View first = f.daYunContainer.getChildAt(0).findViewById(R.id.llItem);
        com.galbetia.wnl.astrology.ui.DayCalendarFragmentTest.tap(tab, first);
        assertTrue(first.getBackground() instanceof android.graphics.drawable.GradientDrawable);
        assertEquals(f.daYunContainer.getChildAt(1).findViewById(R.id.llItem).getHeight(), first.getHeight());
        cell.performClick();
        assertTrue(cell.getBackground() instanceof android.graphics.drawable.GradientDrawable);
        // 回到今天 (imgZysmToday), scrolled to and tapped, brings the 大运 column back from the picked cell to this year's luck pillar
        TextView yunFrom = f.daYunPillarLayout.findViewById(R.id.tvGongli);
        DaYun[] yun = Solar.fromYmdHms(1988, 2, 15, 23, 30, 0).getLunar().getEightChar().getYun(1, 2).getDaYun();
        assertEquals(yun[3].getStartYear() + "起", yunFrom.getText().toString());
        ((android.widget.ScrollView) f.getView()).scrollTo(0, f.zysmTodayImage.getTop());
        com.galbetia.wnl.astrology.ui.DayCalendarFragmentTest.tap(tab, f.zysmTodayImage);
        int now = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        DaYun today = java.util.Arrays.stream(yun).filter(y -> y.getStartYear() <= now && now <= y.getEndYear()).findFirst().get();
        assertEquals(today.getStartYear() + "起", ((TextView) f.daYunPillarLayout.findViewById(R.id.tvGongli)).getText().toString());

        // 流通 reads as a chart within half the screen: the four stems in one row (年月日时 left to right), each branch under its
        // stem, the word of two neighbouring stems (branches) between them in their row, that of a stem and its branch between
        // them in their column; the 格局 box ends with its reading
        ViewGroup flow = f.baziLiuTongLayout;
        int[][] pillars = {{R.id.tvNianGan, R.id.tvMonthGan, R.id.tvDayGan, R.id.tvTimeGan}, {R.id.tvNianZhi, R.id.tvMonthZhi, R.id.tvDayZhi, R.id.tvTimeZhi}};
        int[] across = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6}, down = {R.id.tv7, R.id.tv8, R.id.tv9, R.id.tv10};
        assertTrue("流通 " + flow.getHeight() + " px", flow.getHeight() < 1480 / 2);
        for (int k = 0; k < 4; k++) {
            android.graphics.Rect stem = drawn(flow, pillars[0][k]), branch = drawn(flow, pillars[1][k]), word = drawn(flow, down[k]);
            assertEquals(drawn(flow, pillars[0][0]).top, stem.top);
            assertEquals(stem.centerX(), branch.centerX());
            assertTrue(word.top >= stem.bottom && word.bottom <= branch.top && word.left >= stem.left && word.right <= stem.right);
            for (int r = 0; r < 2 && k < 3; r++) {
                android.graphics.Rect a = drawn(flow, pillars[r][k]), b = drawn(flow, pillars[r][k + 1]), w = drawn(flow, across[3 * r + k]);
                assertTrue(w.left >= a.right && w.right <= b.left && w.top >= a.top && w.bottom <= a.bottom);
            }
        }
        assertEquals(drawn(f.baziGeJuLayout, R.id.tvGejuDetail).bottom, drawn(f.getView(), R.id.llBaziGeju).bottom);

        // 分享 (btnShareAll) opens the page that helps make the app better (ImproveAppFragment), its rows shown
        android.widget.TextView share = f.shareAllButton;
        assertEquals("分享", share.getText().toString());
        ((android.widget.ScrollView) f.getView()).scrollTo(0, share.getTop());
        com.galbetia.wnl.astrology.ui.DayCalendarFragmentTest.tap(tab, share);
        com.galbetia.wnl.astrology.ui.AcNormalFragment improve = org.robolectric.Robolectric.buildActivity(com.galbetia.wnl.astrology.ui.AcNormalFragment.class,
                org.robolectric.Shadows.shadowOf(tab).getNextStartedActivity()).setup().visible().get();
        assertTrue(improve.currentFragment instanceof com.galbetia.wnl.astrology.ui.ImproveAppFragment);
        android.view.View firstRow = ((com.galbetia.wnl.astrology.ui.ImproveAppFragment) improve.currentFragment).listLayout.getChildAt(0);
        assertTrue(firstRow.isShown() && firstRow.getHeight() > 0);
    }

    /** Where the view of that id under root is drawn in its window. */
    private static android.graphics.Rect drawn(android.view.View root, int id) {
        android.view.View v = root.findViewById(id);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new android.graphics.Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    /** How many px of the nine columns' 神煞 boxes lie inside the page's visible window. */
    private static int starsOnScreen(BaziResultFragment f) {
        int[] page = new int[2], at = new int[2];
        f.getView().getLocationInWindow(page);
        int shown = 0;
        for (ViewGroup column : new ViewGroup[] {f.yearPillarLayout, f.monthPillarLayout, f.dayPillarLayout, f.hourPillarLayout,
                f.daYunPillarLayout, f.liuNianPillarLayout, f.liuYuePillarLayout, f.liuRiPillarLayout, f.liuShiPillarLayout}) {
            android.view.View stars = column.findViewById(R.id.tvShengsha);
            stars.getLocationInWindow(at);
            shown += Math.max(0, Math.min(at[1] + stars.getHeight(), page[1] + f.getView().getHeight()) - Math.max(at[1], page[1]));
        }
        return shown;
    }

    /**
     * The nine columns' one-line words (纳音 大林木, 大运 2024起, 流日 12月16) stand on one line, and each row (天干, 地支, and
     * below one, two or three hidden stems, 纳音 and 神煞) shares one top across the columns; the 神煞 box, folded or not, cuts
     * none of its stars through (each line stands whole down to its baseline, or lies wholly below the box).
     */
    private static void columnsStandLevel(BaziResultFragment f) {
        int[] n = new int[2], c = new int[2];
        for (ViewGroup column : new ViewGroup[] {f.yearPillarLayout, f.monthPillarLayout, f.dayPillarLayout, f.hourPillarLayout,
                f.daYunPillarLayout, f.liuNianPillarLayout, f.liuYuePillarLayout, f.liuRiPillarLayout, f.liuShiPillarLayout}) {
            for (int id : new int[] {R.id.tvTitle, R.id.tvGongli, R.id.tvNongli, R.id.tvshishenggan, R.id.tvGan, R.id.tvZhi, R.id.tvDishi, R.id.tvKongwang, R.id.tvNayin}) {
                TextView word = column.findViewById(id);
                assertEquals(word.getText().toString(), 1, word.getLineCount());
            }
            for (int id : new int[] {R.id.tvGan, R.id.tvZhi, R.id.tvZanggan, R.id.tvDishi, R.id.tvNayin, R.id.tvShengsha}) {
                f.yearPillarLayout.findViewById(id).getLocationInWindow(c);
                column.findViewById(id).getLocationInWindow(n);
                assertEquals(text(column, R.id.tvTitle) + " " + text(column, id), c[1], n[1]);
            }
            TextView stars = column.findViewById(R.id.tvShengsha);
            for (int line = 0; line < stars.getLineCount(); line++) {
                int top = stars.getTotalPaddingTop(), h = stars.getHeight();
                assertTrue(text(column, R.id.tvTitle) + " " + stars.getText().toString().replace("\n", " ") + " line " + line + " in " + h,
                        top + stars.getLayout().getLineBaseline(line) <= h || top + stars.getLayout().getLineTop(line) >= h);
            }
        }
    }

    /** At phone size a tap on the year pillar's hidden-stem gods opens their book dialog: a row per god, its name in 《 》, tapped to show its reading. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void hiddenGodsTapListsEachGodWithItsReading() throws Exception {
        com.galbetia.wnl.TestRun.server();
        ActivityZysmCoreTab tab = openChart();
        com.galbetia.wnl.astrology.ui.DayCalendarFragmentTest.tap(tab, tab.baziResultFragment.yearPillarLayout.findViewById(R.id.tvZhisheng));
        android.widget.ListView list = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.lv_bh);
        java.util.List<String> gods = Solar.fromYmdHms(1988, 2, 15, 23, 30, 0).getLunar().getEightChar().getYearShiShenZhi();
        com.galbetia.wnl.TestRun.waitUntil(() -> list.getChildCount() == gods.size());
        TextView name = list.getChildAt(0).findViewById(R.id.tv_name);
        assertEquals("《 " + gods.get(0) + " 》", name.getText().toString());
        assertTrue(name.getWidth() > 0 && name.getHeight() > 0);
        name.performClick();
        com.galbetia.wnl.TestRun.waitUntil(() -> list.getChildAt(0).findViewById(R.id.tv_annotation).getHeight() > 0);
        String reading = ((TextView) list.getChildAt(0).findViewById(R.id.tv_annotation)).getText().toString();
        assertTrue(reading, reading.startsWith(gods.get(0) + "："));
    }

    /**
     * At phone size the 旺衰 filters read 正财, 偏财, 正桃花 and 偏桃花 side by side, the first picked; each, scrolled to and
     * tapped (the first again last), is the one drawn apart (its own fill, words in a colour unlike it) and the years below are the next twenty
     * in which the god stands (a 正桃花 year also by the 桃花 branch of the year or day pillar; a man's spouse is 正财, 偏财),
     * each year's chip as tall as its words, with no blank lines under them.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void wangShuaiFiltersReadTheirGodsAndPickTheirYears() {
        ActivityZysmCoreTab tab = openChart();
        BaziResultFragment f = tab.baziResultFragment;
        TextView[] filters = {f.baziWangShuaiLayout.findViewById(R.id.btn01), f.baziWangShuaiLayout.findViewById(R.id.btn02),
                f.baziWangShuaiLayout.findViewById(R.id.btn03), f.baziWangShuaiLayout.findViewById(R.id.btn04)};
        ViewGroup years = f.baziWangShuaiLayout.findViewById(R.id.flYears);
        String[] gods = {"正财", "偏财", "正桃花", "偏桃花"};
        EightChar ec = Solar.fromYmdHms(1988, 2, 15, 23, 30, 0).getLunar().getEightChar();
        ((android.widget.ScrollView) f.getView()).scrollTo(0, ((android.view.View) f.baziWangShuaiLayout).getTop());
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(filters[0].getTop(), filters[3].getTop());
        for (int step = 0; step < 5; step++) { // the first picked at start, then each tapped, the first again last
            int i = step % 4;
            if (step > 0) {
                com.galbetia.wnl.astrology.ui.DayCalendarFragmentTest.tap(tab, filters[i]);
            }
            for (int j = 0; j < 4; j++) {
                assertEquals(gods[j], filters[j].getText().toString());
                int fill = fill(filters[j]);
                assertEquals(gods[j] + " picked " + gods[i], i == j, fill != fill(filters[(j + 1) % 4]) && fill != fill(filters[(j + 2) % 4]));
                int text = filters[j].getCurrentTextColor(), alpha = android.graphics.Color.alpha(text);
                int lum = (luminance(text) * alpha + luminance(fill) * (255 - alpha)) / 255 - luminance(fill); // the words as drawn on the fill
                assertTrue(gods[j] + " drawn in " + Integer.toHexString(text), Math.abs(lum) > 100);
            }
            java.util.List<String> shown = new java.util.ArrayList<>(), expected = new java.util.ArrayList<>();
            for (int k = 0; k < years.getChildCount(); k++) {
                ViewGroup chip = (ViewGroup) years.getChildAt(k);
                shown.add(text(chip, R.id.tvHe));
                assertEquals("a year's chip is as tall as its words", chip.findViewById(R.id.tvHe).getHeight(), chip.getHeight());
                if (k > 0 && years.getChildAt(k - 1).getTop() == chip.getTop()) { // words apart from the previous year's in its row
                    TextView before = years.getChildAt(k - 1).findViewById(R.id.tvHe), now = chip.findViewById(R.id.tvHe);
                    android.graphics.Rect a = drawn(before, R.id.tvHe), b = drawn(now, R.id.tvHe);
                    float gap = b.left + now.getTotalPaddingLeft() - (a.left + before.getTotalPaddingLeft() + before.getLayout().getLineWidth(0));
                    assertTrue(shown + " " + gap + " px apart", gap >= 4 * years.getResources().getDisplayMetrics().density);
                }
            }
            int start = new com.nlf.calendar.Lunar().getYear();
            for (int y = start; y < start + 20; y++) {
                com.nlf.calendar.Lunar l = Solar.fromYmd(y, 7, 1).getLunar();
                String gan = l.getYearGan(), zhi = l.getYearZhi(), god = i < 2 ? gods[i] : i == 2 ? "正财" : "偏财";
                boolean stands = god.equals(com.nlf.calendar.util.LunarUtil.SHI_SHEN_GAN.get(ec.getDayGan() + gan))
                        || god.equals(com.nlf.calendar.util.LunarUtil.SHI_SHEN_GAN.get(ec.getDayGan() + com.nlf.calendar.util.LunarUtil.ZHI_HIDE_GAN.get(zhi).get(0)))
                        || i == 2 && (zhi.equals(peach(ec.getYearZhi())) || zhi.equals(peach(ec.getDayZhi())));
                if (stands) {
                    expected.add(y + gan + zhi);
                }
            }
            assertEquals(gods[i], expected.isEmpty() ? java.util.List.of("近二十年无" + gods[i] + "流年") : expected, shown);
        }
    }

    /** The 桃花 branch of a pillar's branch: 申子辰 酉, 寅午戌 卯, 巳酉丑 午, 亥卯未 子. */
    private static String peach(String zhi) {
        return "申子辰".contains(zhi) ? "酉" : "寅午戌".contains(zhi) ? "卯" : "巳酉丑".contains(zhi) ? "午" : "子";
    }

    /** The fill of a view's background in its current state. */
    private static int fill(android.view.View v) {
        return ((android.graphics.drawable.GradientDrawable) v.getBackground().getCurrent()).getColor().getDefaultColor();
    }

    private static int luminance(int c) {
        return (android.graphics.Color.red(c) * 299 + android.graphics.Color.green(c) * 587 + android.graphics.Color.blue(c) * 114) / 1000;
    }

    /** 运程精批 opened at 八字命盘 from the entry form (张三丰, a man born 1988-02-15 23:30, not saved), shown in its window, its chart drawn. */
    private static ActivityZysmCoreTab openChart() {
        com.galbetia.wnl.TestRun.splash();
        return openChart("2", "15", "23", "30", "张三丰");
    }

    /** openChart for a man of that name born in 1988 on that month, day, hour and minute (the app started before). */
    private static ActivityZysmCoreTab openChart(String month, String day, String hour, String minute, String name) {
        android.os.Bundle form = ActivityZysmCoreTabTest.formExtras("八字命盘", "否");
        form.putString("smonth", month);
        form.putString("sday", day);
        form.putString("shour", hour);
        form.putString("sminute", minute);
        form.putString("mName", name);
        android.content.Intent in = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), ActivityZysmCoreTab.class)
                .putExtras(form);
        ActivityZysmCoreTab tab = org.robolectric.Robolectric.buildActivity(ActivityZysmCoreTab.class, in).setup().visible().get();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        return tab;
    }
}
