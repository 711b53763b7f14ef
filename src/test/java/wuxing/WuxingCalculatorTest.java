package wuxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nlf.calendar.EightChar;
import com.nlf.calendar.Solar;
import java.math.BigDecimal;
import java.util.List;
import org.junit.Test;

public class WuxingCalculatorTest {

    private static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    private static final String ELEMENTS = "木火土金水";

    /** 1988-02-15 23:30 (戊辰 甲寅 庚子 戊子): a 庚 day master born in the wood month is weak. */
    @Test
    public void fiveElementScoresOfAChart() {
        String favorable = WuxingCalculator.getDominantElement("戊", "辰", "甲", "寅", "庚", "子", "戊", "子");
        BigDecimal wood = (BigDecimal) WuxingCalculator.elementScores.get("木");
        BigDecimal fire = (BigDecimal) WuxingCalculator.elementScores.get("火");
        BigDecimal earth = (BigDecimal) WuxingCalculator.elementScores.get("土");
        BigDecimal metal = (BigDecimal) WuxingCalculator.elementScores.get("金");
        BigDecimal water = (BigDecimal) WuxingCalculator.elementScores.get("水");
        // 庚 is the only metal; 戊 戊 辰 give earth, 甲 寅 wood, 子 子 water; fire only from 寅's hidden 丙.
        assertTrue(metal.compareTo(earth) < 0 && fire.compareTo(metal) < 0);
        assertTrue(earth.add(metal).compareTo(wood.add(fire).add(water)) < 0);
        assertEquals(-1, WuxingCalculator.compareStrength("庚", wood, fire, earth, metal, water));
        // Weak: the lower of the day element and the one that produces it.
        assertEquals("金", favorable);
    }

    /** Each stem scores in its own element; a branch scores only in the elements of its hidden stems. */
    @Test
    public void scoresLandInTheRightElement() {
        Solar s = Solar.fromYmd(2024, 3, 1);
        for (int i = 0; i < 12; i++, s = s.next(1)) {
            EightChar ec = s.getLunar().getEightChar();
            String branch = ec.getDayZhi();
            List<String> hidden = ec.getDayHideGan();
            String hiddenElements = "";
            for (String h : hidden) hiddenElements += ELEMENTS.charAt(STEMS.indexOf(h) / 2);
            for (char row : "子丑寅卯辰巳午未申酉戌亥".toCharArray()) {
                float[] b = WuxingCalculator.getTowBeont(String.valueOf(row), branch);
                for (int k = 0; k < 10; k++)
                    if (b[k] != 0) assertTrue(row + branch + k, hiddenElements.indexOf(ELEMENTS.charAt(k / 2)) >= 0);
                int main = STEMS.indexOf(hidden.get(0)) / 2;
                assertTrue(row + branch, b[2 * main] + b[2 * main + 1] > 0);
                for (int g = 0; g < 10; g++) {
                    float[] a = WuxingCalculator.getOneBeont(String.valueOf(row), String.valueOf(STEMS.charAt(g)));
                    for (int k = 0; k < 10; k++) assertEquals(row + "" + g + k, k == g, a[k] != 0);
                }
            }
        }
    }
}
