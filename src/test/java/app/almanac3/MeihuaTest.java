package app.almanac3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.ui.zysm.ActivityZysmCoreTab;
import com.galbetia.wnl.ui.zysm.ActivityZysmCoreTabTest;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** 梅花易数 MeihuaResultFragment, the 梅花排盘 tab of 运程精批 (ActivityZysmCoreTab): the hexagram cast from the time. */
@RunWith(RobolectricTestRunner.class)
public class MeihuaTest {
    private static Chip chip(ChipGroup group, String text) {
        return com.galbetia.wnl.ui.zysm.nameTx.MakeNameTest.labelled(group, text);
    }

    /** The drawn lines of a hexagram box, top first: 1 for a solid line, 2 for a broken one. */
    private static String drawn(LinearLayout box) {
        StringBuilder lines = new StringBuilder();
        for (int i = 1; i < box.getChildCount(); i++) {
            View v = box.getChildAt(i);
            if (!(v instanceof TextView)) {
                lines.append(v instanceof ViewGroup ? '2' : '1');
            }
        }
        return lines.toString();
    }

    @Test public void hexagramCastFromTime() throws Exception {
        ActivityZysmCoreTab tab = ActivityZysmCoreTabTest.open("梅花排盘", "否");
        assertEquals("梅花排盘", ActivityZysmCoreTab.TAB_TITLES[tab.viewPager.getCurrentItem()]);
        MeihuaResultFragment meihua = tab.meihuaResultFragment;
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // Casting by the time (the birth time of the record: 1988-02-15 23:30).
        chip(meihua.cgPai, "时间起卦").performClick();
        assertEquals("排盘", meihua.paipanButton.getText().toString());
        meihua.paipanButton.performClick();
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);

        // Time casting: upper trigram (year branch + lunar month + lunar day) mod 8, lower adds the hour branch;
        // trigrams in the earlier-heaven order 乾1 兑2 离3 震4 巽5 坎6 艮7 坤8, lines top first, 1 yang 2 yin.
        Lunar lunar = new Solar(1988, 2, 15, 23, 30, 0).getLunar();
        List<String> branches = Arrays.asList("子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥");
        String[] trigrams = {"222", "111", "211", "121", "221", "112", "212", "122", "222"};
        int sum = branches.indexOf(lunar.getYearZhi()) + 1 + Math.abs(lunar.getMonth()) + lunar.getDay();
        String lines = trigrams[sum % 8] + trigrams[(sum + branches.indexOf(lunar.getTimeZhi()) + 1) % 8];
        assertEquals("《" + name(meihua, lines) + "》 查看卦辞", meihua.tvGuaMore.getText().toString());
        assertEquals("本卦", ((TextView) meihua.benLayout.getChildAt(0)).getText().toString());
        assertEquals(lines, drawn(meihua.benLayout));
        // 排盘 shows the chart container, which holds the five hexagrams, their 体用 and the reading.
        assertTrue(LiuyaoTest.shown(meihua.benLayout) && LiuyaoTest.inside(meihua.benLayout, meihua.meihuaPanLayout)
                && LiuyaoTest.inside(meihua.tvGuaMore, meihua.meihuaPanLayout));

        // The five hexagrams are chips of their own group, apart from the casting modes: 错卦 turns every line.
        assertEquals(meihua.cgTypeGua, meihua.cpCuo.getParent());
        chip(meihua.cgTypeGua, "错卦").performClick();
        assertEquals(R.id.cpPai04, meihua.cgPai.getCheckedChipId());
        String cuo = lines.replace('1', '0').replace('2', '1').replace('0', '2');
        assertEquals("《" + name(meihua, cuo) + "》 查看卦辞", meihua.tvGuaMore.getText().toString());
        assertTrue(meihua.cpCuo.isChecked());
    }

    /**
     * For two casts (the record's time, then the year 2000), each box's 体 is the trigram its grade takes as self;
     * at phone size each box's three words stand by that box.
     */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void tiYongLabelsFollowTheGrade() throws Exception {
        ActivityZysmCoreTab tab = LiuyaoTest.openShown("梅花排盘");
        MeihuaResultFragment meihua = tab.meihuaResultFragment;
        LiuyaoTest.tapOnPage(tab, chip(meihua.cgPai, "时间起卦"));
        LiuyaoTest.tapOnPage(tab, meihua.paipanButton);
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        String first = gradesFollowTi(meihua);
        wordsByTheirBoxes(tab, meihua);
        LiuyaoTest.timeRows(meihua.activity, meihua.selectButton, meihua.selectText2, meihua.selectButton2);
        meihua.selectText2.performClick(); // the picker starts at today's day and hour: a fixed 2000-06-10 10:00 instead
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        for (int[] wheel : new int[][] {{R.id.year, 400}, {R.id.month, 5}, {R.id.day, 9}, {R.id.hour, 10}, {R.id.mins, 0}}) {
            ((com.galbetia.wnl.widget.wheelview.WheelView) picker.findViewById(wheel[0])).setCurrentItem(wheel[1]);
        }
        picker.findViewById(R.id.sure).performClick();
        meihua.selectButton2.performClick();
        meihua.paipanButton.performClick();
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        org.junit.Assert.assertNotEquals(first, gradesFollowTi(meihua));
    }

    /**
     * Scrolled to, each word of a box shows on the screen with a size, its middle nearer to its own box than to any
     * other and within three lines of it (beside or under it).
     */
    private static void wordsByTheirBoxes(android.app.Activity page, MeihuaResultFragment m) {
        View[] boxes = {m.benLayout, m.huLayout, m.bianLayout, m.zongLayout, m.cuoLayout};
        TextView[][] words = {{m.benTv1, m.benTv2, m.benTv3}, {m.huTv1, m.huTv2, m.huTv3},
                {m.bianTv1, m.bianTv2, m.bianTv3}, {m.zongTv1, m.zongTv2, m.zongTv3}, {m.cuoTv1, m.cuoTv2, m.cuoTv3}};
        View window = page.getWindow().getDecorView();
        for (int b = 0; b < boxes.length; b++) {
            for (TextView word : words[b]) {
                word.requestRectangleOnScreen(new android.graphics.Rect(0, 0, word.getWidth(), word.getHeight()), true);
                ShadowLooper.idleMainLooper();
                android.graphics.Rect at = onScreen(word);
                assertTrue(word.getText() + " at " + at, word.isShown() && word.getWidth() > 0 && word.getHeight() > 0
                        && at.left >= 0 && at.top >= 0 && at.right <= window.getWidth() && at.bottom <= window.getHeight());
                double own = gap(at, onScreen(boxes[b]));
                assertTrue(word.getText() + " " + own + " from its box", own <= 3 * word.getHeight());
                for (int o = 0; o < boxes.length; o++) {
                    assertTrue(word.getText() + " nearer box " + o + " than its own " + b, o == b || own < gap(at, onScreen(boxes[o])));
                }
            }
        }
    }

    private static android.graphics.Rect onScreen(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new android.graphics.Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    /** The distance from the centre of a word's rectangle to a box's rectangle, 0 inside it. */
    private static double gap(android.graphics.Rect word, android.graphics.Rect box) {
        return Math.hypot(Math.max(0, Math.max(word.centerX() - box.right, box.left - word.centerX())),
                Math.max(0, Math.max(word.centerY() - box.bottom, box.top - word.centerY())));
    }

    /** Each box's grade by its 体 and 用 (same element 中上, 体生用 中下, 体克用 中中, 用克体 下下, 用生体 上上); returns the labels. */
    private static String gradesFollowTi(MeihuaResultFragment m) {
        StringBuilder all = new StringBuilder();
        for (TextView[] box : new TextView[][] {{m.benTv1, m.benTv2, m.benTv3}, {m.huTv1, m.huTv2, m.huTv3},
                {m.bianTv1, m.bianTv2, m.bianTv3}, {m.zongTv1, m.zongTv2, m.zongTv3}, {m.cuoTv1, m.cuoTv2, m.cuoTv3}}) {
            String a = box[0].getText().toString(), b = box[1].getText().toString();
            String ti = a.startsWith("体") ? a : b, yong = a.startsWith("体") ? b : a;
            assertTrue(a + b, ti.startsWith("体") && yong.startsWith("用"));
            int steps = ("木火土金水".indexOf(yong.charAt(1)) - "木火土金水".indexOf(ti.charAt(1)) + 5) % 5; // in the producing order
            assertEquals(a + b, new String[] {"中上", "中下", "中中", "下下", "上上"}[steps], box[2].getText().toString());
            all.append(a).append(b);
        }
        return all.toString();
    }

    private static String name(MeihuaResultFragment meihua, String lines) throws Exception {
        for (JsonElement e : JsonParser.parseString(new String(meihua.activity.getAssets().open("wnldb/wnlg64.json").readAllBytes(),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("shuzi").getAsString().equals(lines)) {
                return e.getAsJsonObject().get("name").getAsString();
            }
        }
        return null;
    }

    /** A member casts by 骰子起卦: 确定 before a cast gives 乾/乾/壹's chart, and the dice the dialog shows (上卦, 下卦, 动爻) give the 本卦 and 变卦 drawn. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void membersDiceCastGivesTheChartOfTheDice() throws Exception {
        com.galbetia.wnl.TestRun.server();
        int uid = com.galbetia.wnl.ui.zysm.nameTx.MakeNameTest.member("13800005201");
        try {
            ActivityZysmCoreTab tab = LiuyaoTest.openShown("梅花排盘");
            MeihuaResultFragment meihua = tab.meihuaResultFragment;
            LiuyaoTest.tapOnPage(tab, chip(meihua.cgPai, "骰子起卦"));
            LiuyaoTest.tapOnPage(tab, meihua.paipanButton);
            // 确定 before any cast takes the dialog's first values 乾/乾/壹: 乾为天, its bottom line turned (天风姤).
            app.ui4.ShareDialog3Test.tapWord(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.yes), "确定");
            ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
            assertEquals("111111", drawn(meihua.benLayout));
            assertEquals("111112", drawn(meihua.bianLayout));
            LiuyaoTest.tapOnPage(tab, meihua.paipanButton);
            String[] dice = LiuyaoTest.rollDice();
            ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
            String lines = LiuyaoTest.diceLines(dice[0], dice[1]);
            assertEquals(lines, drawn(meihua.benLayout));
            assertEquals(LiuyaoTest.turned(lines, dice[2]), drawn(meihua.bianLayout));
            assertEquals("《" + name(meihua, lines) + "》 查看卦辞", meihua.tvGuaMore.getText().toString());
            assertTrue(LiuyaoTest.shown(meihua.benLayout) && LiuyaoTest.shown(meihua.bianLayout));
        } finally {
            com.galbetia.wnl.TestRun.server().setVip(uid, 0, 0, null);
            settings.AppSettings.instance.setLoginId(0);
        }
    }

    /** 时间起卦 hides the hand-picked lines and their 动 boxes and shows the time rows; 手动排卦 the other way round. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi") public void castingModesShowOnlyTheirRows() throws Exception {
        MeihuaResultFragment meihua = ActivityZysmCoreTabTest.open("梅花排盘", "否").meihuaResultFragment;
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        chip(meihua.cgPai, "时间起卦").performClick();
        assertTrue(!LiuyaoTest.shown(meihua.yao01Text) && !LiuyaoTest.shown(meihua.yao01Check) && LiuyaoTest.shown(meihua.selectText2));
        LiuyaoTest.timeRows(meihua.activity, meihua.selectButton, meihua.selectText2, meihua.selectButton2);
        chip(meihua.cgPai, "手动排卦").performClick();
        assertTrue(LiuyaoTest.shown(meihua.yao01Text) && LiuyaoTest.shown(meihua.yao01Check) && !LiuyaoTest.shown(meihua.selectText2));
    }
}
