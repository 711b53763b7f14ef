/*
 * Checks BaziAnalyzer against com.nlf.calendar's EightChar, so each expectation comes from the
 * library rather than from hand-written tables. One test builds a chart from a birth time and
 * compares the analyzer's ten-god tally with one counted from the library's stem and branch ten
 * gods. The other walks day stems against hour branches and compares the life stage and branch ten
 * god with the library's.
 */
package app.bazi;

import static org.junit.Assert.assertEquals;

import com.nlf.calendar.EightChar;
import com.nlf.calendar.Solar;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;

/** Ten gods and life stages against com.nlf.calendar's EightChar. */
public class BaziAnalyzerTest {

    private static void count(Map<String, Integer> counts, String god) {
        // The expected tally folds the library's 日主 label into 比肩, so deityCounts must count the
        // day stem itself as 比肩.
        counts.merge("日主".equals(god) ? "比肩" : god, 1, Integer::sum);
    }

    /** 1988-02-15 23:30: pillars 戊辰 甲寅 庚子 戊子, day master 庚. */
    @Test
    @SuppressWarnings("unchecked")
    public void tenGodCountsOfAChartFromBirthTime() {
        EightChar ec = Solar.fromYmdHms(1988, 2, 15, 23, 30, 0).getLunar().getEightChar();
        assertEquals("戊辰 甲寅 庚子 戊子", ec.getYear() + " " + ec.getMonth() + " " + ec.getDay() + " " + ec.getTime());

        HashMap result = BaziAnalyzer.analyze(ec.getYear(), ec.getMonth(), ec.getDay(), ec.getTime(), "男");

        Map<String, Integer> expected = new HashMap<>();
        // One ten god per pillar stem; the branch lists below may hold several entries each,
        // twelve in all here.
        for (String god : new String[] {ec.getYearShiShenGan(), ec.getMonthShiShenGan(), ec.getDayShiShenGan(), ec.getTimeShiShenGan()})
            count(expected, god);
        List<String> branchGods = new ArrayList<>(ec.getYearShiShenZhi());
        branchGods.addAll(ec.getMonthShiShenZhi());
        branchGods.addAll(ec.getDayShiShenZhi());
        branchGods.addAll(ec.getTimeShiShenZhi());
        for (String god : branchGods) count(expected, god);

        // dayGan is compared with a char literal, so a String "庚" in the result would not be
        // equal.
        assertEquals('庚', result.get("dayGan"));
        assertEquals(expected, result.get("deityCounts"));
        // 偏印 4 of 12 entries, weight-scaled; all ten names are present.
        assertEquals(10, ((Map<String, Double>) result.get("deityPercentages")).size());
        assertEquals("土", ((Map<String, String>) result.get("deityWuXingValues")).get("偏印"));
    }

    /** All 120 stem/branch pairs: 十二长生 stage and the ten god of the branch's main qi. */
    @Test
    public void lifeStageAndBranchTenGodTables() {
        Solar start = Solar.fromYmd(2024, 3, 1);
        for (int d = 0; d < 10; d++) {
            // h runs 0, 1, 3, 5, …, 23, so each :30 time falls in a different two-hour branch. Ten
            // consecutive days give ten consecutive day stems, which covers the 120 stem/branch
            // pairs.
            for (int h = 0; h < 24; h += (h == 0 ? 1 : 2)) {
                Solar s = start.next(d);
                EightChar ec = Solar.fromYmdHms(s.getYear(), s.getMonth(), s.getDay(), h, 30, 0).getLunar().getEightChar();
                String stem = ec.getDayGan(), branch = ec.getTimeZhi();
                // The stem+branch message names the failing pair.
                assertEquals(stem + branch, ec.getTimeDiShi(), BaziAnalyzer.getLifeStage(stem, branch));
                assertEquals(stem + branch, ec.getTimeShiShenZhi().get(0), BaziAnalyzer.getTenGod(stem, branch));
            }
        }
    }
}
