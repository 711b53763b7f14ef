/*
 * Computes the day of the month on which a solar term falls in a year from 1901 to 2100. It sums a
 * term coefficient chosen by century, a 0.2422-day yearly drift and a leap-day count. It then
 * moves the result one day for years listed in the two correction maps, which the static block
 * fills before any call can read them.
 */
package bazi;

import android.util.ArrayMap;

public abstract class SolarTerms {

    // Terms whose computed day is one too late in the listed years
    public static final ArrayMap excludedYears = new ArrayMap<>();
    // Terms whose computed day is one too early in the listed years
    public static final ArrayMap bonusYears = new ArrayMap<>();
    // Row 0: years 1901-2000, row 1: years 2001-2100, one column per term ordinal
    public static final double[][] termCoefficients;

    static {
        excludedYears.put(SolarTerm.YUSHUI.name(), new Integer[]{2026});
        bonusYears.put(SolarTerm.CHUNFEN.name(), new Integer[]{2084});
        bonusYears.put(SolarTerm.XIAOMAN.name(), new Integer[]{2008});
        bonusYears.put(SolarTerm.MANGZHONG.name(), new Integer[]{1902});
        bonusYears.put(SolarTerm.XIAZHI.name(), new Integer[]{1928});
        bonusYears.put(SolarTerm.XIAOSHU.name(), new Integer[]{1925, 2016});
        bonusYears.put(SolarTerm.DASHU.name(), new Integer[]{1922});
        bonusYears.put(SolarTerm.LIQIU.name(), new Integer[]{2002});
        bonusYears.put(SolarTerm.BAILU.name(), new Integer[]{1927});
        bonusYears.put(SolarTerm.QIUFEN.name(), new Integer[]{1942});
        bonusYears.put(SolarTerm.SHUANGJIANG.name(), new Integer[]{2089});
        bonusYears.put(SolarTerm.LIDONG.name(), new Integer[]{2089});
        bonusYears.put(SolarTerm.XIAOXUE.name(), new Integer[]{1978});
        bonusYears.put(SolarTerm.DAXUE.name(), new Integer[]{1954});

        excludedYears.put(SolarTerm.DONGZHI.name(), new Integer[]{1918,2021});
        bonusYears.put(SolarTerm.XIAOHAN.name(), new Integer[]{1982});
        excludedYears.put(SolarTerm.XIAOHAN.name(), new Integer[]{2019});
        bonusYears.put(SolarTerm.DAHAN.name(), new Integer[]{2082});

        double[][] coefficients = new double[][]{
                {4.6295, 19.4599, 6.3826, 21.4155, 5.59, 20.888, 6.318, 21.86, 6.5, 22.2, 7.928, 23.65, 8.35, 23.95, 8.44, 23.822, 9.098, 24.218, 8.218, 23.08, 7.9, 22.6, 6.11, 20.84},

                {3.87, 18.73, 5.63, 20.646, 4.81, 20.1, 5.52, 21.04,5.678,21.37,7.108,22.83,7.5,23.13,7.646,23.042,8.318,23.438,7.438,22.36,7.18,21.94,5.4055,20.12}
        };
        termCoefficients = coefficients;
    }



    public static int solarTermDay(int year, String termName) {
        // Trimming and upper-casing let the name match an enum constant; an unknown name makes
        // valueOf throw IllegalArgumentException. The same normalized string keys both correction
        // maps.
        SolarTerm term = SolarTerm.valueOf(termName.trim().toUpperCase());
        int centuryRow;
        if (year >= 1901 && year <= 2000) {
            centuryRow = 0;
        } else if (year >= 2001 && year <= 2100) {
            centuryRow = 1;
        } else {
            throw new RuntimeException("不支持此年份：" + year + "，目前只支持1901年到2100年的时间范围");
        }
        // The column is the term's ordinal, so each row's 24 values must stay in SolarTerm's
        // declaration order.
        double coefficient = termCoefficients[centuryRow][term.ordinal()];

        int x = 0;

        int c = year % 100;

        // The leap test runs while c still equals year % 100, so a century year counts only when
        // divisible by 400 (2000 yes, 2100 no). Lowering c before dividing removes one leap day
        // for these four terms, but in 2000 c becomes -1 and -1 / 4 truncates to 0.
        if (((year % 4 == 0 && c != 0) || year % 400 == 0) &&
                (term == SolarTerm.XIAOHAN || term == SolarTerm.DAHAN || term == SolarTerm.LICHUN || term == SolarTerm.YUSHUI)) {
            c--;
        }

        // Worked case for 2024 with a coefficient of 3.87: 24 × 0.2422 + 3.87 = 9.6828. For one of
        // the four early terms c is 23 and 23 / 4 = 5, giving day 4; otherwise 24 / 4 = 6, giving
        // day 3.
        double day = (year % 100) * 0.2422 + coefficient - c / 4;
        int result = (int) day;

        // Each map moves the day by at most one, since its loop stops at the first match; XIAOHAN
        // is in both maps, for different years.
        Integer[] exc = (Integer[]) excludedYears.get(termName.trim().toUpperCase());
        if (exc != null) {
            for (Integer ex : exc) {
                if (ex == year) {
                    x -= 1;
                    break;
                }
            }
        }

        Integer[] bonus_y = (Integer[]) bonusYears.get(termName.trim().toUpperCase());
        if (bonus_y != null) {
            for (Integer bonus : bonus_y) {
                if (bonus == year) {
                    x += 1;
                    break;
                }
            }
        }
        result += x;
        return result;
    }
}
