package app.almanac3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import org.robolectric.shadows.ShadowDialog;
import com.galbetia.wnl.ui.zysm.ActivityZysmCoreTab;
import com.galbetia.wnl.ui.zysm.ActivityZysmCoreTabTest;
import java.util.Arrays;
import java.util.List;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** 六爻 LiuyaoFragment, the 六爻排盘 tab of 运程精批 (ActivityZysmCoreTab): lines cast with coins or picked by hand, the hexagram and its changed hexagram shown. */
@RunWith(RobolectricTestRunner.class)
public class LiuyaoTest {
    /** The 六爻排盘 tab of 运程精批, opened with the extras the 八字排盘 form builds (1988-02-15 23:30). */
    private static LiuyaoFragment open() {
        ActivityZysmCoreTab tab = ActivityZysmCoreTabTest.open("六爻排盘", "否");
        assertEquals("六爻排盘", ActivityZysmCoreTab.TAB_TITLES[tab.viewPager.getCurrentItem()]);
        LiuyaoFragment liuyao = tab.liuyaoFragment;
        // Once shown, the page turns to coin casting and reads the birth time.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(R.id.cpPai02, liuyao.paiGroup.getCheckedChipId());
        assertEquals("1988", liuyao.year);
        return liuyao;
    }

    /** The row of the asset wnldb/wnlg64.json with these lines, top line first, 1 yang and 2 yin. */
    private static JsonObject guaRow(android.content.Context c, String lines) throws Exception {
        for (JsonElement e : JsonParser.parseString(new String(c.getAssets().open("wnldb/wnlg64.json").readAllBytes(),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("shuzi").getAsString().equals(lines)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no hexagram " + lines);
    }

    /** The hexagram (name2) of the asset with these lines. */
    private static String hexagram(android.content.Context c, String lines) throws Exception {
        return guaRow(c, lines).get("name2").getAsString();
    }

    private static <T extends View> T find(View v, Class<T> type, String text) {
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** At phone size a finger taps 开始 and the three coins turn where they are seen; six tosses cast the lines, and 排盘 shows their hexagram. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // draws the coins
    public void coinsCastSixLinesAndHexagramShown() throws Exception {
        ActivityZysmCoreTab tab = openShown("六爻排盘");
        LiuyaoFragment liuyao = tab.liuyaoFragment;
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(R.id.cpPai02, liuyao.paiGroup.getCheckedChipId());
        // The coins turn until 停止; frames run only as the clock moves (Robolectric ends an endless animator after two turns)
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        tapOnPage(tab, liuyao.pai02StartButton);
        View[] coins = {liuyao.tong01Image, liuyao.tong02Image, liuyao.tong03Image};
        android.graphics.Bitmap[] before = new android.graphics.Bitmap[3];
        for (int c = 0; c < 3; c++) {
            assertTrue(coins[c].isShown() && coins[c].getWidth() > 0 && coins[c].getHeight() > 0);
            before[c] = drawnAt(coins[c]);
        }
        for (int frame = 0; frame < 6; frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        for (int c = 0; c < 3; c++) {
            View coin = coins[c];
            // the coin stands apart from the white ground, and a moment later it is drawn turned
            android.graphics.Bitmap after = drawnAt(coin);
            int shown = 0, moved = 0;
            for (int x = 0; x < coin.getWidth(); x++) {
                for (int y = 0; y < coin.getHeight(); y++) {
                    shown += before[c].getPixel(x, y) != android.graphics.Color.WHITE ? 1 : 0;
                    moved += before[c].getPixel(x, y) != after.getPixel(x, y) ? 1 : 0;
                }
            }
            int area = coin.getWidth() * coin.getHeight();
            assertTrue("coin " + shown + "/" + area, shown * 4 >= area);
            assertTrue("turned " + moved + "/" + area, moved * 20 >= area);
        }
        tapOnPage(tab, liuyao.pai02StartButton);
        org.robolectric.shadows.ShadowChoreographer.setPaused(false);
        for (int i = 1; i < 6; i++) {
            liuyao.pai02StartButton.performClick();
            liuyao.pai02StartButton.performClick();
        }
        liuyao.paipanButton.performClick();
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);

        // The hexagram the six lines make, top line first, 1 yang and 2 yin, looked up in the asset.
        StringBuilder lines = new StringBuilder();
        for (TextView yao : new TextView[]{liuyao.yao6Text, liuyao.yao5Text, liuyao.yao4Text,
                liuyao.yao3Text, liuyao.yao2Text, liuyao.yao1Text}) {
            String text = yao.getText().toString();
            assertTrue(text, text.contains("阳") || text.contains("阴"));
            lines.append(text.contains("阳") ? '1' : '2');
        }
        String name = hexagram(liuyao.activity, lines.toString());
        String title = liuyao.benTitle.getText().toString();
        assertTrue(title, title.contains(name + "("));
        // 排盘 shows the chart container, which holds the lines, their moving marks, the 变卦 and the reading.
        assertTrue(shown(liuyao.benTitle) && inside(liuyao.benTitle, liuyao.liuyaoPanLayout) && inside(liuyao.benMoving6Text, liuyao.liuyaoPanLayout));
        assertTrue(inside(liuyao.bianTitle, liuyao.bianLayout) && inside(liuyao.bianLayout, liuyao.liuyaoPanLayout)
                && inside(liuyao.resultLayout, liuyao.liuyaoPanLayout) && inside(liuyao.shareButton, liuyao.liuyaoPanLayout));
    }

    /** v drawn on a white ground as its window shows it, turned by its rotation about its centre. */
    private static android.graphics.Bitmap drawnAt(View v) {
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(v.getWidth(), v.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(drawn);
        canvas.drawColor(android.graphics.Color.WHITE);
        canvas.rotate(v.getRotation(), v.getWidth() / 2f, v.getHeight() / 2f);
        v.draw(canvas);
        return drawn;
    }

    static boolean inside(View v, View container) {
        for (android.view.ViewParent p = v.getParent(); p != null; p = p.getParent()) {
            if (p == container) return true;
        }
        return false;
    }

    /** Each row of a chart: relative, branch, the branch's own element, then 世 or 应 on two rows. */
    private static void assertLineTexts(TextView[] rows, String prefix) {
        List<String> branches = Arrays.asList("子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥");
        String elements = "水土木木土火火土金金土水";
        List<String> relatives = Arrays.asList("父母", "兄弟", "子孙", "妻财", "官鬼");
        for (TextView row : rows) {
            String text = row.getText().toString().replace("\u3000", "");
            assertTrue(text, text.startsWith(prefix));
            text = text.substring(prefix.length());
            assertTrue(text, relatives.contains(text.substring(0, 2)));
            int branch = branches.indexOf(text.substring(2, 3));
            assertTrue(text, branch >= 0);
            assertEquals(text, elements.substring(branch, branch + 1), text.substring(3, 4));
            assertTrue(text, text.length() == 4 || text.substring(4).equals("世") || text.substring(4).equals("应"));
        }
    }

    @Test public void linesEnteredByHandGiveHexagramAndChangedHexagram() throws Exception {
        LiuyaoFragment liuyao = open();
        find(liuyao.paiGroup, com.google.android.material.chip.Chip.class, "手动排卦").performClick();
        assertEquals(R.id.cpPai03, liuyao.paiGroup.getCheckedChipId());
        // Lines 1 to 6 (bottom up): 老阴 (moving), 少阳, 少阴, 老阳 (moving), 老阳 (moving), 少阳, each picked on
        // the wheel: 天水讼 (111212, top line first) turning into 山泽损 (122211).
        TextView[] rows = {liuyao.yao1Text, liuyao.yao2Text, liuyao.yao3Text, liuyao.yao4Text, liuyao.yao5Text, liuyao.yao6Text};
        int[] picks = {3, 0, 1, 2, 2, 0};
        for (int i = 0; i < 6; i++) {
            rows[i].performClick();
            View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            find(sheet, WheelView.class, null).setDefaultPosition(picks[i]);
            find(sheet, TextView.class, "确定").performClick();
        }
        assertEquals("排盘", liuyao.paipanButton.getText().toString());
        liuyao.paipanButton.performClick();
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        // Top line first: the hexagram as cast, and with the three moving lines turned.
        assertEquals("天水讼", hexagram(liuyao.activity, "111212"));
        assertEquals("山泽损", hexagram(liuyao.activity, "122211"));
        assertTrue(liuyao.benTitle.getText().toString().contains("天水讼("));
        assertTrue(liuyao.bianTitle.getText().toString().contains("山泽损("));
        // The chart's rows: the six spirits before the cast hexagram's lines, the changed hexagram's lines alone.
        TextView[] ben = {liuyao.benText6, liuyao.benText5, liuyao.benText4, liuyao.benText3, liuyao.benText2, liuyao.benText1};
        for (TextView row : ben) {
            String spirit = row.getText().toString().substring(0, 2);
            assertTrue(spirit, Arrays.asList("青龙", "朱雀", "勾陈", "腾蛇", "白虎", "玄武").contains(spirit));
            assertLineTexts(new TextView[]{row}, spirit);
        }
        assertLineTexts(new TextView[]{liuyao.bianText6, liuyao.bianText5, liuyao.bianText4, liuyao.bianText3,
                liuyao.bianText2, liuyao.bianText1}, "");
        // The two hexagrams are offered as chips of their own group, apart from the casting modes.
        assertEquals(liuyao.guaTypeGroup, liuyao.bianChip.getParent());
        find(liuyao.guaTypeGroup, com.google.android.material.chip.Chip.class, "变卦").performClick();
        assertEquals(R.id.cpPai03, liuyao.paiGroup.getCheckedChipId());
        assertEquals("《" + nameOf(liuyao.activity, "122211") + "》 查看卦辞", liuyao.guaMoreText.getText().toString());
    }

    /**
     * The chart's table (HexagramUtils) for every hexagram of the asset: six lines by the rule, one 世 and one 应,
     * each line's branch the one that 纳甲 gives its trigram (lower trigram: lines 1-3, upper: lines 4-6) and its
     * relative the one its element has to the palace's.
     */
    @Test public void everyHexagramsLinesFollowTheRule() throws Exception {
        com.galbetia.wnl.TestRun.splash();
        android.content.Context c = org.robolectric.RuntimeEnvironment.getApplication();
        int hexagrams = 0;
        for (JsonElement e : JsonParser.parseString(new String(c.getAssets().open("wnldb/wnlg64.json").readAllBytes(),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("data")) {
            String name = e.getAsJsonObject().get("name2").getAsString();
            String[] lines = app.data.HexagramUtils.getLineRelations(name);
            TextView[] rows = new TextView[6];
            String marks = "";
            for (int i = 1; i <= 6; i++) {
                assertTrue(name, lines[i] != null);
                rows[i - 1] = new TextView(c);
                rows[i - 1].setText(lines[i]);
                marks += lines[i].substring(4);
            }
            assertLineTexts(rows, "");
            String shuzi = e.getAsJsonObject().get("shuzi").getAsString();
            // Branches of lines 1-6 bottom up: three for the trigram below, three for the one above.
            String below = najia(shuzi.substring(3)).substring(0, 3);
            String above = najia(shuzi.substring(0, 3)).substring(3);
            String branches = below + above;
            // The relative: the line's element against the palace's (乾兑 金, 坎 水, 艮坤 土, 震巽 木, 离 火), along
            // the cycle 木 火 土 金 水: the same 兄弟, one on 子孙, one back 父母, two on 妻财, two back 官鬼.
            String cycle = "木火土金水";
            int palace = cycle.indexOf("金金水土土木木火".charAt("乾兑坎艮坤震巽离".indexOf(e.getAsJsonObject().get("gong").getAsString().charAt(0))));
            for (int i = 1; i <= 6; i++) {
                assertEquals(name + " " + i, branches.substring(6 - i, 7 - i), lines[i].substring(2, 3));
                int step = (cycle.indexOf(lines[i].charAt(3)) - palace + 5) % 5;
                assertEquals(name + " " + i, new String[]{"兄弟", "子孙", "妻财", "官鬼", "父母"}[step], lines[i].substring(0, 2));
            }
            assertTrue(name + " " + marks, marks.equals("世应") || marks.equals("应世"));
            hexagrams++;
        }
        assertEquals(64, hexagrams);
    }

    /** 纳甲 branches of a trigram (lines top first, 1 yang 2 yin): three below, then three above, bottom up. */
    private static String najia(String trigram) {
        switch (trigram) {
            case "111": case "221": return "子寅辰午申戌"; // 乾, 震
            case "212": return "寅辰午申戌子"; // 坎
            case "122": return "辰午申戌子寅"; // 艮
            case "112": return "丑亥酉未巳卯"; // 巽
            case "121": return "卯丑亥酉未巳"; // 离
            case "222": return "未巳卯丑亥酉"; // 坤
            default: return "巳卯丑亥酉未"; // 兑 211
        }
    }

    /** The hexagram (name) of the asset with these lines. */
    private static String nameOf(android.content.Context c, String lines) throws Exception {
        return guaRow(c, lines).get("name").getAsString();
    }

    /** True when the view and every parent above it are VISIBLE. */
    static boolean shown(View v) {
        for (; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /**
     * 时间起卦's rows laid out on a 720x1480 screen: both buttons labelled, the other time's field tall enough to
     * tap, and tapping it opens the time picker, whose pick it then shows (a 农历 pick as its solar day).
     */
    static void timeRows(android.app.Activity page, TextView select, TextView select2, TextView select2Button) {
        View decor = page.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1480, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1480);
        assertTrue(select.getText().length() > 0 && select2Button.getText().length() > 0);
        assertTrue(select2.getHeight() >= 48 * page.getResources().getDisplayMetrics().density);
        select2.performClick();
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        ((com.galbetia.wnl.widget.wheelview.WheelView) picker.findViewById(R.id.year)).setCurrentItem(2000 - 1600);
        picker.findViewById(R.id.sure).performClick();
        assertTrue(select2.getText().toString(), select2.getText().toString().startsWith("2000年"));
        // a 农历 pick (正月初一, then 闰六月初六) shows its solar day
        for (com.nlf.calendar.Lunar picked : new com.nlf.calendar.Lunar[] {com.nlf.calendar.Lunar.fromYmd(2026, 1, 1), com.nlf.calendar.Lunar.fromYmd(2025, -6, 6)}) {
            select2.performClick();
            com.galbetia.wnl.astrology.ui.CalendarPagesTest.pickLunar(picked.getYear(), Math.abs(picked.getMonth()), picked.getMonth() < 0, picked.getDay());
            com.nlf.calendar.Solar solar = picked.getSolar();
            String[] shown = select2.getText().toString().split("[年月日]");
            assertEquals(solar.getYear() + "-" + solar.getMonth() + "-" + solar.getDay(),
                    Integer.parseInt(shown[0]) + "-" + Integer.parseInt(shown[1]) + "-" + Integer.parseInt(shown[2]));
        }
    }

    /** The 运程精批 tab laid out in its window at phone size, opened with the extras the 八字排盘 form builds (1988-02-15 23:30). */
    static ActivityZysmCoreTab openShown(String title) {
        TestRun.splash();
        android.content.Intent in = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), ActivityZysmCoreTab.class)
                .putExtras(ActivityZysmCoreTabTest.formExtras(title, "否"));
        ActivityZysmCoreTab tab = org.robolectric.Robolectric.buildActivity(ActivityZysmCoreTab.class, in).setup().visible().get();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(title, ActivityZysmCoreTab.TAB_TITLES[tab.viewPager.getCurrentItem()]);
        // A non-member's page asks who is signed in and, 300 ms after the answer, raises the membership plans over
        // itself (a tap on the page as they rise is lost): they are awaited and closed by back, as a user does.
        TestRun.waitUntil(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            android.app.Dialog d = ShadowDialog.getLatestDialog();
            return com.galbetia.almanac.util.TimeAndVipUtil.isFreeActivation() || d != null && d.isShowing() && d.findViewById(R.id.wrvPay) != null;
        });
        android.app.Dialog plans = ShadowDialog.getLatestDialog();
        if (plans != null && plans.isShowing() && plans.findViewById(R.id.wrvPay) != null) {
            plans.onBackPressed();
            assertTrue(!plans.isShowing());
        }
        return tab;
    }

    /** A finger scrolls the page until v shows, then taps it. */
    static void tapOnPage(android.app.Activity page, View v) {
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        ShadowLooper.idleMainLooper();
        com.galbetia.wnl.astrology.ui.DayCalendarFragmentTest.tap(page, v);
    }

    /**
     * The 骰子起卦 dialog just opened: its 点击摇卦 area is tapped to set the dice rolling and again to stop them;
     * returns the 上卦, 下卦 and 动爻 the dialog then shows (each read where it is drawn, after its label), after tapping 确定.
     */
    static String[] rollDice() throws Exception {
        android.app.Dialog dice = ShadowDialog.getLatestDialog();
        TextView[] shown = {dice.findViewById(R.id.tvShang), dice.findViewById(R.id.tvXia), dice.findViewById(R.id.tvDong)};
        app.ui4.ShareDialog3Test.tapWord(dice.findViewById(R.id.llYao), "点击摇卦");
        TestRun.waitUntil(() -> !(shown[0].getText() + "" + shown[1].getText() + shown[2].getText()).equals("乾乾壹")); // a roll shows
        app.ui4.ShareDialog3Test.tapWord(dice.findViewById(R.id.llYao), "点击摇卦");
        Thread.sleep(300); // a roll already under way when stopped lands
        ShadowLooper.idleMainLooper();
        String[] cast = new String[3];
        for (int i = 0; i < 3; i++) {
            cast[i] = shown[i].getText().toString();
            app.ui4.ShareDialog3Test.seesWord(shown[i], cast[i]);
            ViewGroup row = (ViewGroup) shown[i].getParent();
            app.ui4.ShareDialog3Test.seesWord(row.getChildAt(row.indexOfChild(shown[i]) - 1), new String[] {"上卦：", "下卦：", "动爻："}[i]);
        }
        assertTrue(Arrays.toString(cast), "乾兑离震巽坎艮坤".contains(cast[0]) && "乾兑离震巽坎艮坤".contains(cast[1]) && "壹贰叁肆伍陆".contains(cast[2]));
        app.ui4.ShareDialog3Test.tapWord(dice.findViewById(R.id.yes), "确定");
        return cast;
    }

    /** Lines of the trigrams the dice name (upper, lower), top first, 1 yang and 2 yin. */
    static String diceLines(String upper, String lower) {
        String[] trigrams = {"111", "211", "121", "221", "112", "212", "122", "222"}; // 乾 兑 离 震 巽 坎 艮 坤
        return trigrams["乾兑离震巽坎艮坤".indexOf(upper)] + trigrams["乾兑离震巽坎艮坤".indexOf(lower)];
    }

    /** The lines with the moving line the dice name (壹 the bottom line ... 陆 the top) turned. */
    static String turned(String lines, String moving) {
        char[] c = lines.toCharArray();
        int at = 5 - "壹贰叁肆伍陆".indexOf(moving);
        c[at] = c[at] == '1' ? '2' : '1';
        return new String(c);
    }

    /** A member casts by 骰子起卦: the dice the dialog shows give the chart's 本卦 and 变卦. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void membersDiceCastGivesTheChartOfTheDice() throws Exception {
        TestRun.server();
        int uid = com.galbetia.wnl.ui.zysm.nameTx.MakeNameTest.member("13800005202");
        try {
            ActivityZysmCoreTab tab = openShown("六爻排盘");
            LiuyaoFragment liuyao = tab.liuyaoFragment;
            tapOnPage(tab, find(liuyao.paiGroup, com.google.android.material.chip.Chip.class, "骰子起卦"));
            tapOnPage(tab, liuyao.paipanButton);
            String[] dice = rollDice();
            ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
            String lines = diceLines(dice[0], dice[1]);
            assertEquals(dice[0] + "," + dice[1] + "," + dice[2], liuyao.select3Text.getText().toString());
            String ben = liuyao.benTitle.getText().toString(), bian = liuyao.bianTitle.getText().toString();
            assertTrue(ben, ben.contains(hexagram(liuyao.activity, lines) + "("));
            assertTrue(bian, bian.contains(hexagram(liuyao.activity, turned(lines, dice[2])) + "("));
            assertTrue(shown(liuyao.benTitle) && shown(liuyao.bianTitle));
        } finally {
            TestRun.server().setVip(uid, 0, 0, null);
            settings.AppSettings.instance.setLoginId(0);
        }
    }

    /** 时间起卦 hides the coin and hand-picked lines and shows the time rows; 手动排卦 shows the lines and hides the time rows. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi") public void castingModesShowOnlyTheirRows() throws Exception {
        LiuyaoFragment liuyao = open();
        find(liuyao.paiGroup, com.google.android.material.chip.Chip.class, "时间起卦").performClick();
        assertTrue(!shown(liuyao.yao1Text) && !shown(liuyao.pai02StartButton) && shown(liuyao.select2Text));
        timeRows(liuyao.activity, liuyao.selectButton, liuyao.select2Text, liuyao.select2Button);
        find(liuyao.paiGroup, com.google.android.material.chip.Chip.class, "手动排卦").performClick();
        assertTrue(shown(liuyao.yao1Text) && !shown(liuyao.select2Text) && !shown(liuyao.selectButton));
    }
}
