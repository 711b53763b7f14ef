package app.fortune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nlf.calendar.EightChar;
import com.nlf.calendar.Solar;
import org.junit.Test;

public class FortuneTablesTest {

    private static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";

    private interface Rule { int test(String stem, String branch); }

    private static String branchesOf(Rule rule, String stem) {
        StringBuilder sb = new StringBuilder();
        for (char b : BRANCHES.toCharArray()) if (rule.test(stem, String.valueOf(b)) == 1) sb.append(b);
        return sb.toString();
    }

    /** 年柱/月柱/日柱/时柱 shensha of 1988-02-15 23:30 (戊辰 甲寅 庚子 戊子). */
    @Test
    public void pillarSummaryOfAChart() {
        String[] stars = {"", "戊", "辰", "甲", "寅", "庚", "子", "戊", "子"};
        String[] lines = FortuneTables.buildPillarSummary(stars, 1).split("\n");
        assertEquals(4, lines.length);
        // 华盖 of 申子辰 is 辰 (year); 驿马 of 申子辰 is 寅 (month); 将星 of 申子辰 is 子 (day, hour).
        assertTrue(lines[0], lines[0].startsWith("年柱神煞：") && lines[0].contains("华盖"));
        assertTrue(lines[1], lines[1].startsWith("月柱神煞：") && lines[1].contains("驿马"));
        assertTrue(lines[2], lines[2].contains("将星"));
        // 空亡 of 庚子's decade (甲午旬) is 辰巳: the year branch 辰 is void.
        assertTrue(lines[0], lines[0].contains("空亡"));
        // 1988-07-20 12:00 (戊辰 己未 丙子 甲午): 未 is three after the year branch 辰, 勾煞 for a man, 绞煞 for a woman.
        String[] july = {"", "戊", "辰", "己", "未", "丙", "子", "甲", "午"};
        assertTrue(FortuneTables.buildPillarSummary(july, 1).split("\n")[1].contains("勾煞"));
        assertTrue(FortuneTables.buildPillarSummary(july, 0).split("\n")[1].contains("绞煞"));
    }

    /** 空亡 of each day pillar equals the library's 旬空. */
    @Test
    public void voidBranchesMatchLibrary() {
        Solar day = Solar.fromYmd(2024, 1, 1);
        for (int i = 0; i < 60; i++, day = day.next(1)) {
            EightChar ec = day.getLunar().getEightChar();
            assertEquals(ec.getDay(), ec.getDayXunKong(), branchesOf((c, b) -> FortuneTables.isInRangeGroup(c, b), ec.getDay()));
        }
    }

    /** 文昌, 天乙 and 太极 per day stem (the classical rhymes). */
    @Test
    public void stemStarsPerStem() {
        String stems = "甲乙丙丁戊己庚辛壬癸";
        String[] wenChang = {"巳", "午", "申", "酉", "申", "酉", "亥", "子", "寅", "卯"};
        String[] tianYi = {"丑未", "子申", "酉亥", "酉亥", "丑未", "子申", "寅午", "寅午", "卯巳", "卯巳"};
        String[] taiJi = {"子午", "子午", "卯酉", "卯酉", "丑辰未戌", "丑辰未戌", "寅亥", "寅亥", "巳申", "巳申"};
        for (int i = 0; i < 10; i++) {
            String s = String.valueOf(stems.charAt(i));
            assertEquals("文昌 " + s, wenChang[i], branchesOf(FortuneTables::isSpecialPairB, s));
            assertEquals("天乙 " + s, tianYi[i], branchesOf(FortuneTables::isSpecialPairV, s));
            assertEquals("太极 " + s, taiJi[i], branchesOf(FortuneTables::isSpecialPairU, s));
        }
    }
}
