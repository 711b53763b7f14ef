package bazi;

import static org.junit.Assert.assertEquals;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import java.util.Map;
import org.junit.Test;

/** Solar-term days from the century-constant formula against the lunar library's astronomy. */
public class SolarTermsTest {

    private static SolarTerm termOf(String key) {
        for (SolarTerm t : SolarTerm.values())
            if (t.getChineseName().equals(key) || t.name().equals(key.replace("_", ""))) return t;
        throw new AssertionError(key);
    }

    /** Covers the leap-year rule for 小寒/大寒/立春/雨水 (e.g. 2024 小寒 is 6 January) and the correction lists. */
    @Test
    public void everyTermDayOf2001To2060MatchesLibrary() {
        for (int year = 2001; year <= 2060; year++) {
            int checked = 0;
            for (Map.Entry<String, Solar> e : Lunar.fromYmd(year, 6, 1).getJieQiTable().entrySet()) {
                Solar s = e.getValue();
                if (s.getYear() != year) continue;
                SolarTerm term = termOf(e.getKey());
                assertEquals(year + " " + term.getChineseName(), s.getDay(), SolarTerms.solarTermDay(year, term.name()));
                checked++;
            }
            assertEquals(24, checked);
        }
    }
}
