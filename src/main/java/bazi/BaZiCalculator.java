/*
 * Turns a birth date, time and gender into public result fields that callers read after compute
 * returns. compute gets four two-character pillars from EarthlyBranchTable.computePillars. It then
 * uses the day pillar's stem to pick a row in the tables held by branchTables, and labels the
 * other stems against that row: the four pillar stems, the hidden stems of each pillar's branch,
 * and a cycle of pillars that calendar builds from the month pillar. An offset derived from the
 * distance to a solar-term date fills two numeric arrays, and summary collects readable text. Most
 * fields are replaced on each call, but summary only appends.
 */
package bazi;

import app.camera.CommonHelpers;
import com.galbetia.wnl.astrology.ui.LoadMoreListener;
import com.galbetia.wnl.astrology.ui.MultiActionHandler;
import app.misc.ActionDispatcher;
import app.misc.CallbackWrapper;
import app.model.Gender;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class BaZiCalculator {
    public final MultiActionHandler calendar = new MultiActionHandler(15);
    public final ActionDispatcher branchTables = new ActionDispatcher(15);
    public final LoadMoreListener solarTerms = new LoadMoreListener(14);
    /**
     * Label for the year stem, read from the day stem's row of the primary table; it stays empty
     * until compute runs, as do the three labels below.
     */
    public String yearStemTenGod = "";
    public String monthStemTenGod = "";
    public String dayStemTenGod = "";
    public String hourStemTenGod = "";
    /**
     * Never cleared, so a second compute call appends its text after the first result.
     */
    public final StringBuffer summary = new StringBuffer();
    public String extraInfo = "";
    /**
     * Replaced by the array from ConvertActivity.getHiddenStems during compute; null slots are
     * skipped when labelling.
     */
    public String[] yearHidden = new String[4];
    public String[] monthHidden = new String[4];
    public String[] dayHidden = new String[4];
    public String[] hourHidden = new String[4];
    /**
     * Filled slot by slot alongside the hidden-stem arrays, so getHiddenStems must return at most
     * four entries; a slot whose hidden stem is null keeps its earlier value.
     */
    public final String[] yearHiddenGods = new String[4];
    public final String[] monthHiddenGods = new String[4];
    public final String[] dayHiddenGods = new String[4];
    public final String[] hourHiddenGods = new String[4];
    /**
     * Cycle pillars that calendar produces from the month pillar; its length sizes luckStems,
     * luckBranches, stemGods and branchGods.
     */
    public String[] startingPillars;
    public String[] luckStems;
    public String[] luckBranches;
    public String[] stemGods;
    public String[] branchGods;
    public Gender gender;

    public final void compute(int year, int month, int day, int hour, int minute, Gender gender) {
        this.gender = gender;
        new EarthlyBranchTable(year, month, day, hour);
        String solarInfoStr = EarthlyBranchTable.computePillars(year, month, day, hour, minute);
        // The comma-separated result must hold at least four parts, in year, month, day, hour
        // order; in each part the first character is a stem and the second a branch.
        String[] solarInfoArr = solarInfoStr.split(",");
        String yearPillar = solarInfoArr[0];
        String monthPillar = solarInfoArr[1];
        String dayPillar = solarInfoArr[2];
        String hourPillar = solarInfoArr[3];

        solarTerms.convertDateParts(year, month, day, hour, minute);
        // Yang stems come first, then yin stems; the day stem's position here selects the row of
        // the secondary table, while its position in heavenlyStems selects the row of the primary
        // table.
        String[] geng = new String[]{"甲", "丙", "戊", "庚", "壬", "乙", "丁", "己", "辛", "癸"};
        String dayStemChar = dayPillar.substring(0, 1);
        int dayStemIndexInGeng = MultiActionHandler.indexOf(dayStemChar, geng);
        String[] common = EarthlyBranchTable.heavenlyStems;
        String dayStemChar2 = dayPillar.substring(0, 1);
        int dayStemIndexInCommon = MultiActionHandler.indexOf(dayStemChar2, common);
        // Adding one skips row 0, which holds the column headings in both tables; for example a
        // day stem of 丙 is at index 1 in geng, giving rowIndex_age 2.
        int rowIndex_age = dayStemIndexInGeng + 1;
        int rowIndex_ten = dayStemIndexInCommon + 1;

        String yearStem = yearPillar.substring(0, 1);
        Gender gender1 = gender;

        // Cycle direction depends on the polarity of the year stem and on gender
        String[] pillars;
        if (monthPillar == null || monthPillar.length() != 2) {
            pillars = null;
        } else if (!yearStem.startsWith("甲") && !yearStem.startsWith("丙") && !yearStem.startsWith("戊")
                && !yearStem.startsWith("庚") && !yearStem.startsWith("庚") && !yearStem.startsWith("壬")) {
            // Year stems outside 甲丙戊庚壬 reach this branch: a man's cycle comes from
            // getPrecedingCycle and a woman's from getFollowingCycle.
            if (gender1 == Gender.man) {
                pillars = calendar.getPrecedingCycle(monthPillar);
            } else {
                pillars = calendar.getFollowingCycle(monthPillar);
            }
        } else {
            // Year stems 甲丙戊庚壬 reverse the choice: a man gets getFollowingCycle and a woman gets
            // getPrecedingCycle.
            if (gender1 == Gender.man) {
                pillars = calendar.getFollowingCycle(monthPillar);
            } else {
                pillars = calendar.getPrecedingCycle(monthPillar);
            }
        }
        startingPillars = pillars;
        luckStems = new String[startingPillars.length];
        luckBranches = new String[startingPillars.length];
        Date date = parseDate(year, month, day, hour);
        // Days from the birth hour to one of two solar-term dates chosen by
        // getSolarTermIndexRange, then divided by 3 with truncation. Index 1 is used for a 阳 year
        // stem with a man, or a non-阳 stem with a woman, and index 0 otherwise; for example 14
        // days gives 4.
        long dateStamp = (ConvertActivity.getPolarity(yearStem).equals("阳")
                ? gender1 == Gender.man
                        ? CareerAnalyzer.daysBetween(date, (Date) CareerAnalyzer.collectAround(year).get(CareerAnalyzer.getSolarTermIndexRange(date, year)[1]))
                        : CareerAnalyzer.daysBetween(date, (Date) CareerAnalyzer.collectAround(year).get(CareerAnalyzer.getSolarTermIndexRange(date, year)[0]))
                : gender1 == Gender.man
                        ? CareerAnalyzer.daysBetween(date, (Date) CareerAnalyzer.collectAround(year).get(CareerAnalyzer.getSolarTermIndexRange(date, year)[0]))
                        : CareerAnalyzer.daysBetween(date, (Date) CareerAnalyzer.collectAround(year).get(CareerAnalyzer.getSolarTermIndexRange(date, year)[1]))) / 3L;
        // Despite the names, luckStems holds calendar years and luckBranches holds offsets, both
        // rising by 10 per cycle pillar; with year 1990 and dateStamp 4 they start 1994, 2004 and
        // 4, 14.
        for (int i = 0; i < startingPillars.length; i++) {
            luckStems[i] = CommonHelpers.appendLong(new StringBuilder(), year + dateStamp + i * 10, "");
            luckBranches[i] = CommonHelpers.appendLong(new StringBuilder(), dateStamp + i * 10, "");
        }

        String[][] branchesArray = (String[][]) branchTables.primary;
        String yearStem2 = yearPillar.substring(0, 1);
        // Row 0 of the primary table lists stems as column headings; the column a stem has there,
        // read in the day stem's row, gives its label.
        int idx = MultiActionHandler.indexOf(yearStem2, branchesArray[0]);
        String[][] tenGodTable = (String[][]) branchTables.primary;
        this.yearStemTenGod = tenGodTable[rowIndex_ten][idx];

        String monthStemTmp = monthPillar.substring(0, 1);
        int m_idx = MultiActionHandler.indexOf(monthStemTmp, tenGodTable[0]);
        this.monthStemTenGod = tenGodTable[rowIndex_ten][m_idx];

        String dayStemTmp = dayPillar.substring(0, 1);
        int d_idx = MultiActionHandler.indexOf(dayStemTmp, tenGodTable[0]);
        // The day stem is labelled against its own row as well.
        this.dayStemTenGod = tenGodTable[rowIndex_ten][d_idx];

        String hourStemTmp = hourPillar.substring(0, 1);
        String[] table = tenGodTable[0];
        int h_idx = MultiActionHandler.indexOf(hourStemTmp, table);
        this.hourStemTenGod = tenGodTable[rowIndex_ten][h_idx];

        // Each section lists every non-null hidden stem followed by its label and two spaces;
        // sections are separated by newlines, and the final hour section gets no trailing newline.
        summary.append("年藏干：");
        String yearPillarTmp = yearPillar.substring(1, 2);
        String[] yearHiddenTmp = ConvertActivity.getHiddenStems(yearPillarTmp);
        // The returned array replaces the field, so its length sets how many slots the loop walks.
        this.yearHidden = yearHiddenTmp;
        int i_year = 0;
        String s;
        while (i_year < yearHidden.length) {
            s = yearHidden[i_year];
            if (s != null) {
                summary.append(s);
                String[][] yearGodTable = (String[][]) branchTables.primary;
                String[] ref = yearGodTable[0];
                int j = MultiActionHandler.indexOf(yearHidden[i_year], ref);
                yearHiddenGods[i_year] = yearGodTable[rowIndex_ten][j];
                summary.append(yearGodTable[rowIndex_ten][j]);
                summary.append("  ");
            }
            i_year++;
        }
        summary.append("\n");

        String monthPillarTmp = monthPillar.substring(1, 2);
        String[] monthHiddenTmp = ConvertActivity.getHiddenStems(monthPillarTmp);
        monthHidden = monthHiddenTmp;
        String monthPrefix = "月藏干：";
        summary.append(monthPrefix);
        i_year = 0;
        while (i_year < monthHidden.length) {
            s = monthHidden[i_year];
            if (s != null) {
                summary.append(s);
                String[][] monthGodTable = (String[][]) branchTables.primary;
                String[] ref = monthGodTable[0];
                int j = MultiActionHandler.indexOf(monthHidden[i_year], ref);
                monthHiddenGods[i_year] = monthGodTable[rowIndex_ten][j];
                summary.append(monthGodTable[rowIndex_ten][j]);
                summary.append("  ");
            }
            i_year++;
        }
        summary.append("\n");
        summary.append("日藏干：");

        String dayPillarTmp = dayPillar.substring(1, 2);
        String[] dayHiddenTmp = ConvertActivity.getHiddenStems(dayPillarTmp);
        dayHidden = dayHiddenTmp;
        i_year = 0;
        while (i_year < dayHidden.length) {
            s = dayHidden[i_year];
            if (s != null) {
                summary.append(s);
                String[][] dayGodTable = (String[][]) branchTables.primary;
                String[] ref = dayGodTable[0];
                int j = MultiActionHandler.indexOf(dayHidden[i_year], ref);
                dayHiddenGods[i_year] = dayGodTable[rowIndex_ten][j];
                summary.append(dayGodTable[rowIndex_ten][j]);
                summary.append("  ");
            }
            i_year++;
        }
        summary.append("\n");
        summary.append("时藏干：");

        String hourPillarTmp = hourPillar.substring(1, 2);
        String[] hourHiddenTmp = ConvertActivity.getHiddenStems(hourPillarTmp);
        hourHidden = hourHiddenTmp;
        i_year = 0;
        while (i_year < hourHidden.length) {
            s = hourHidden[i_year];
            if (s != null) {
                summary.append(s);
                String[][] hourGodTable = (String[][]) branchTables.primary;
                String[] ref = hourGodTable[0];
                int j = MultiActionHandler.indexOf(hourHidden[i_year], ref);
                hourHiddenGods[i_year] = hourGodTable[rowIndex_ten][j];
                summary.append(hourGodTable[rowIndex_ten][j]);
                summary.append("  ");
            }
            i_year++;
        }

        int newArrLen = startingPillars.length;
        stemGods = new String[newArrLen];
        branchGods = new String[newArrLen];
        i_year = 0;
        // For each non-null cycle pillar, stemGods finds the pillar's branch in the day stem's row
        // of the secondary table and takes the row-0 heading of that column; branchGods labels the
        // pillar's stem through the primary table.
        while (i_year < startingPillars.length) {
            s = startingPillars[i_year];
            if (s != null) {
                String[][] stemGodTable = (String[][]) branchTables.secondary;
                stemGods[i_year] = stemGodTable[0][MultiActionHandler.indexOf(
                        s.substring(1, 2),
                        stemGodTable[rowIndex_age]
                )];
                String[][] branchGodTable = (String[][]) branchTables.primary;
                String[] ref = branchGodTable[0];
                int idx2 = MultiActionHandler.indexOf(
                        startingPillars[i_year].substring(0, 1),
                        ref
                );
                branchGods[i_year] = branchGodTable[rowIndex_ten][idx2];
            }
            i_year++;
        }

        String yearStemTmp = yearPillar.substring(0, 1);
        Gender gender2 = gender;
        Date jieQiDate = parseDate(year, month, day, hour);
        String polarity = ConvertActivity.getPolarity(yearStemTmp);
        if (polarity.equals("阳")) {
            if (gender2 == Gender.man) {
                CareerAnalyzer.daysBetween(jieQiDate, (Date) ConvertActivity.collectAround(year).get(ConvertActivity.getSolarTermIndexRange(jieQiDate, year)[1]));
            } else {
                CareerAnalyzer.daysBetween(jieQiDate, (Date) ConvertActivity.collectAround(year).get(ConvertActivity.getSolarTermIndexRange(jieQiDate, year)[0]));
            }
        } else if (gender2 == Gender.man) {
            CareerAnalyzer.daysBetween(jieQiDate, (Date) ConvertActivity.collectAround(year).get(ConvertActivity.getSolarTermIndexRange(jieQiDate, year)[0]));
        } else {
            CareerAnalyzer.daysBetween(jieQiDate, (Date) ConvertActivity.collectAround(year).get(ConvertActivity.getSolarTermIndexRange(jieQiDate, year)[1]));
        }

        CallbackWrapper callbackWrapper = new CallbackWrapper();
        // Any exception from buildExtraInfo is swallowed, which leaves extraInfo at its previous
        // value, the empty string on a first call.
        try {
            this.extraInfo = callbackWrapper.buildExtraInfo(year, month, day, hour, minute);
        } catch (Exception e) {
        }
    }

    // Parses the date down to the hour; returns null if parsing fails.
    private static Date parseDate(int y, int mo, int d, int hr) {
        String dateStr = y + "-" + mo + "-" + d + " " + hr;
        // Numeric fields parse without zero padding, so (1990, 3, 5, 7) becomes "1990-3-5 7" and
        // parses to 07:00 on 5 March 1990 in the default time zone; minutes are never included.
        DateFormat f = new SimpleDateFormat("yyyy-MM-dd HH");
        Date date = null;
        try {
            date = f.parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }
}
