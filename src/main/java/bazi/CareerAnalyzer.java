/*
 * Turns a birth chart and a year chart (both BaziChart) into scores, lists and Chinese report text
 * for a yearly fortune reading. Small classifiers for element pairs, stem pairs, branch pairs and
 * ten gods sit at the top and bottom of the class. Solar-term dates come from a fixed table of
 * minute offsets and a UTC calendar held in a static field guarded by the class lock. Each report
 * builder takes the ten god of the year stem against the chart's day stem and picks a base score
 * from that ten god and the chart's strength. It then shifts the score for the stem and branch
 * interactions, usually clamps it to 0..100, and writes text into its result object.
 */
package bazi;

import util.Common;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.TimeZone;
import android.text.TextUtils;
import com.galbetia.almanac.util.AppUtils;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import app.ui2.TextFormatter;
import java.util.Map;
import z9.PillarDetail;
import com.galbetia.wnl.astrology.ui.UiHelper;
import java.util.List;
import java.util.Collection;
import app.work.migration.EventMessage;

/**
 * 八字命理计算工具：五行生克、天干关系、十神判定与评分、节气时间。
 */
public abstract class CareerAnalyzer {
    /**
     * Minute offsets of 24 dates within one year, in ascending order; getSolarTermDates multiplies
     * each by 60000 to get milliseconds. The largest, 504758 minutes, is 30,285,480,000 ms, which
     * is below the per-year step of 31,556,925,974 ms. The dates of consecutive years therefore
     * never overlap, and the 72 dates from collectAround stay in ascending order.
     */
    public static final int[] solarTermOffsets = new int[] {
        0, 21208, 42467, 63836, 85337, 107014, 128867, 150921,
        173149, 195551, 218072, 240693, 263343, 285989, 308563, 331033,
        353350, 375494, 397447, 419210, 440795, 462224, 483532, 504758
    };
    /**
     * Shared UTC calendar, created lazily by initUtcCalendar. A GregorianCalendar is mutable, so
     * getSolarTermDates clears and sets it only while holding both the class lock and the
     * calendar's own lock. Any other code that touches it needs the same two locks, or it can read
     * a half-set value.
     */
    public static GregorianCalendar calendarCache = null;

    /**
     * Classifies an element pair from elem1's side. GENERATING means elem1 produces elem2 and
     * BEING_GENERATED means elem2 produces elem1; OVERCOMING and BEING_OVERCOME work the same way
     * for restraint. Five elements form 10 distinct pairs: 5 are adjacent in the producing cycle
     * and 5 in the restraining one. Two different known element names therefore always get one of
     * those four values, and NEUTRAL comes back only for a null or a name outside the five. For
     * example (木, 火) is GENERATING and (火, 木) is BEING_GENERATED.
     */
    public static RelationType getElementRelation(String elem1, String elem2) {
        if (elem1 == null || elem2 == null)
            return RelationType.NEUTRAL;
        // Equal strings return SAME before any lookup, so even a name outside the five elements,
        // compared with itself, is SAME rather than NEUTRAL.
        if (elem1.equals(elem2))
            return RelationType.SAME;
        // Both maps are rebuilt on every call and make up the whole rule set this method knows.
        // Each key in generatesMap produces its value, and each key in overcomesMap restrains its
        // value.
        HashMap generatesMap = new HashMap();
        generatesMap.put("木", "火");
        generatesMap.put("火", "土");
        generatesMap.put("土", "金");
        generatesMap.put("金", "水");
        generatesMap.put("水", "木");
        HashMap overcomesMap = new HashMap();
        overcomesMap.put("木", "土");
        overcomesMap.put("火", "金");
        overcomesMap.put("土", "水");
        overcomesMap.put("金", "木");
        overcomesMap.put("水", "火");
        String generated1 = (String)generatesMap.get(elem1);
        String generated2 = (String)generatesMap.get(elem2);
        String overcome1 = (String)overcomesMap.get(elem1);
        String overcome2 = (String)overcomesMap.get(elem2);
        // For distinct known elements the four checks cannot overlap, because no pair sits in both
        // cycles, so their order does not change the result. A null lookup, from an unknown elem1
        // or elem2, skips that check instead of throwing.
        if (generated1 != null && generated1.equals(elem2))
            return RelationType.GENERATING;
        if (generated2 != null && generated2.equals(elem1))
            return RelationType.BEING_GENERATED;
        if (overcome1 != null && overcome1.equals(elem2))
            return RelationType.OVERCOMING;
        if (overcome2 != null && overcome2.equals(elem1))
            return RelationType.BEING_OVERCOME;
        return RelationType.NEUTRAL;
    }

    /**
     * Finds the HeavenlyStem2 whose getName equals name by scanning values() in order. A null or
     * unmatched name never equals a stem name, so the loop ends and IllegalArgumentException is
     * thrown with the bad name in the message. Callers must pass one of the enum's names.
     */
    public static HeavenlyStem2 parseHeavenlyStem(String name) {
        for (HeavenlyStem2 stem : HeavenlyStem2.values()) {
            if (stem.getName().equals(name))
                return stem;
        }
        throw new IllegalArgumentException("无效的天干: " + name);
    }

    /**
     * Same lookup over HeavenlyStem. getMainStemRelation and analyzeOverall pass it the strings
     * from EarthlyBranch.getHiddenStems, so a hidden-stem string that is not a HeavenlyStem name
     * makes those callers throw IllegalArgumentException.
     */
    public static HeavenlyStem parseStem(String name) {
        for (HeavenlyStem stem : HeavenlyStem.values()) {
            if (stem.getName().equals(name))
                return stem;
        }
        throw new IllegalArgumentException("无效的天干: " + name);
    }

    /**
     * Classifies two stems symmetrically, so swapping s1 and s2 gives the same answer. The order
     * of the tests sets the priority: null on either side gives NEUTRAL, equal names give SAME,
     * the five 合 pairs give HE_HUA and the four 冲 pairs give CHONG. Only after those comes the
     * element relation, with both directions of restraint folded into KE and both directions of
     * producing folded into SHENG. For example 甲 and 庚 return CHONG from the pair list and never
     * reach the element test.
     */
    public static Interaction getStemCombination(HeavenlyStem s1, HeavenlyStem s2) {
        if (s1 == null || s2 == null)
            return Interaction.NEUTRAL;
        String name1 = s1.getName();
        String name2 = s2.getName();
        if (name1.equals(name2))
            return Interaction.SAME;
        // The 合 pairs are tested before the 冲 pairs and before the element test, each in both
        // orders. buildReport relies on HE_HUA meaning exactly one of these five pairs when it
        // picks its text.
        if ((name1.equals("甲") && name2.equals("己")) || (name1.equals("己") && name2.equals("甲")))
            return Interaction.HE_HUA;
        if ((name1.equals("乙") && name2.equals("庚")) || (name1.equals("庚") && name2.equals("乙")))
            return Interaction.HE_HUA;
        if ((name1.equals("丙") && name2.equals("辛")) || (name1.equals("辛") && name2.equals("丙")))
            return Interaction.HE_HUA;
        if ((name1.equals("丁") && name2.equals("壬")) || (name1.equals("壬") && name2.equals("丁")))
            return Interaction.HE_HUA;
        if ((name1.equals("戊") && name2.equals("癸")) || (name1.equals("癸") && name2.equals("戊")))
            return Interaction.HE_HUA;
        // Four 冲 pairs, each tested in both orders like the 合 pairs. buildReport's CHONG branch
        // has a label for each of these four.
        if ((name1.equals("甲") && name2.equals("庚")) || (name1.equals("庚") && name2.equals("甲")))
            return Interaction.CHONG;
        if ((name1.equals("乙") && name2.equals("辛")) || (name1.equals("辛") && name2.equals("乙")))
            return Interaction.CHONG;
        if ((name1.equals("丙") && name2.equals("壬")) || (name1.equals("壬") && name2.equals("丙")))
            return Interaction.CHONG;
        if ((name1.equals("丁") && name2.equals("癸")) || (name1.equals("癸") && name2.equals("丁")))
            return Interaction.CHONG;
        // Fallback for every other pair of different stem names. Stems of the same element get
        // SAME from getElementRelation and end as NEUTRAL. Stems of two different known elements
        // always end as KE or SHENG.
        RelationType rel = getElementRelation(s1.getElement(), s2.getElement());
        if (rel == RelationType.OVERCOMING || rel == RelationType.BEING_OVERCOME)
            return Interaction.KE;
        if (rel == RelationType.GENERATING || rel == RelationType.BEING_GENERATED)
            return Interaction.SHENG;
        return Interaction.NEUTRAL;
    }

    /**
     * Maps an Interaction to one fixed sentence for the report. Every value without its own case,
     * NEUTRAL included, gets the calm default. A null argument throws NullPointerException from
     * the enum switch.
     */
    public static String getStemCombinationDescription(Interaction relation) {
        switch (relation) {
            case HE_HUA: return "天干相合，和谐顺遂，易得贵人相助，适合合作、签约、建立关系";
            case CHONG: return "天干相冲，变动较大，会带来冲突或转机，适合主动求变、开创新局";
            case SHENG: return "天干相生，得到助力，会有贵人扶持、资源支持，顺势而为";
            case KE: return "天干相克，有压力挑战，但克制有度能激发潜力，需要付出努力";
            case SAME: return "天干相同，力量叠加，好坏都会放大，需根据命局判断";
            default: return "天干关系平和，无特殊吉凶";
        }
    }

    /**
     * Ten god of otherStem seen from dayStem, for the HeavenlyStem2 type. The same element splits
     * by polarity into COMPARE or ROB. Otherwise getElementRelation2 decides: GENERATING gives EAT
     * or HURT, OVERCOMING a finance god, COUNTER_OVERCOMING a power god, and every other result a
     * print god. In each pair the first constant is for equal polarity. For example, two yang
     * stems where dayElem overcomes otherElem give PARTIAL_FINANCE, while a yang and a yin stem
     * give ZHENG_FINANCE.
     */
    public static TenGod2 getTenGod(HeavenlyStem2 dayStem, HeavenlyStem2 otherStem) {
        String dayElem = dayStem.getElement();
        String otherElem = otherStem.getElement();
        boolean samePolarity = (dayStem.isYang() == otherStem.isYang());
        if (dayElem.equals(otherElem))
            return samePolarity ? TenGod2.COMPARE : TenGod2.ROB;
        // getElementRelation2 returns only SAME, GENERATING, OVERCOMING, COUNTER_OVERCOMING or
        // NEUTRAL. SAME cannot reach this switch because equal elements have already returned
        // above. NEUTRAL lands in the default, as a print god.
        ElementRelation rel = getElementRelation2(dayElem, otherElem);
        switch (rel) {
            case GENERATING: return samePolarity ? TenGod2.EAT : TenGod2.HURT;
            case OVERCOMING: return samePolarity ? TenGod2.PARTIAL_FINANCE : TenGod2.ZHENG_FINANCE;
            case COUNTER_OVERCOMING: return samePolarity ? TenGod2.PARTIAL_POWER : TenGod2.ZHENG_POWER;
            default: return samePolarity ? TenGod2.PARTIAL_PRINT : TenGod2.ZHENG_PRINT;
        }
    }

    /**
     * Ten god of otherStem from dayStem's side for the HeavenlyStem type; almost every report in
     * this class gets its ten gods from this method. It can return only ten constants: COMPARE,
     * ROB, EAT, HURT, PARTIAL_FINANCE, ZHENG_FINANCE, PARTIAL_POWER, ZHENG_POWER, PARTIAL_PRINT
     * and ZHENG_PRINT. In each ternary below the first constant is for equal polarity. A null stem
     * throws NullPointerException at getElement.
     */
    public static TenGod getTenGodOfStem(HeavenlyStem dayStem, HeavenlyStem otherStem) {
        String dayElem = dayStem.getElement();
        String otherElem = otherStem.getElement();
        boolean samePolarity = (dayStem.isYang() == otherStem.isYang());
        if (dayElem.equals(otherElem))
            return samePolarity ? TenGod.COMPARE : TenGod.ROB;
        // With distinct known elements getElementRelation yields one of four values.
        // BEING_GENERATED has no case and falls to the default, so a stem whose element produces
        // the day master's element is a print god. For example, if otherElem produces dayElem and
        // both stems are yang, the result is PARTIAL_PRINT.
        RelationType rel = getElementRelation(dayElem, otherElem);
        switch (rel) {
            case GENERATING: return samePolarity ? TenGod.EAT : TenGod.HURT;
            case OVERCOMING: return samePolarity ? TenGod.PARTIAL_FINANCE : TenGod.ZHENG_FINANCE;
            case BEING_OVERCOME: case COUNTER_OVERCOMING: return samePolarity ? TenGod.PARTIAL_POWER : TenGod.ZHENG_POWER;
            default: return samePolarity ? TenGod.PARTIAL_PRINT : TenGod.ZHENG_PRINT;
        }
    }

    /**
     * Score of a ten god for the TenGod2 type; the flag flips the sign within each group. With the
     * flag true: finance +2, power -3, print -1, eat/hurt +3 and compare/rob -2. With it false:
     * finance -2, power +1, print +3, eat/hurt -1 and compare/rob +4. Any constant outside these
     * groups scores 0.
     */
    public static int getTenGodScore(TenGod2 tenGod, boolean isJueXiang) {
        switch (tenGod) {
            case PARTIAL_FINANCE: case ZHENG_FINANCE: return isJueXiang ? 2 : -2;
            case PARTIAL_POWER: case ZHENG_POWER: return isJueXiang ? -3 : 1;
            case PARTIAL_PRINT: case ZHENG_PRINT: return isJueXiang ? -1 : 3;
            case EAT: case HURT: return isJueXiang ? 3 : -1;
            case COMPARE: case ROB: return isJueXiang ? -2 : 4;
            default: return 0;
        }
    }

    /**
     * Same table as getTenGodScore, for the TenGod type, with every value one step further from
     * zero (2 becomes 3, -1 becomes -2, 4 becomes 5). Callers pass the chart's strong flag. A
     * strong chart gets finance +3, power -4, print -2, eat/hurt +4 and compare/rob -3; a weak
     * chart gets -3, +2, +4, -2 and +5. Every ten god that getTenGodOfStem can return has a case
     * here, so those callers never hit the 0 default.
     */
    public static int getShiShenScore(TenGod shiShen, boolean isJueXiang) {
        switch (shiShen) {
            case PARTIAL_FINANCE: case ZHENG_FINANCE: return isJueXiang ? 3 : -3;
            case PARTIAL_POWER: case ZHENG_POWER: return isJueXiang ? -4 : 2;
            case PARTIAL_PRINT: case ZHENG_PRINT: return isJueXiang ? -2 : 4;
            case EAT: case HURT: return isJueXiang ? 4 : -2;
            case COMPARE: case ROB: return isJueXiang ? -3 : 5;
            default: return 0;
        }
    }

    /**
     * Brackets birthDate between two even indexes, two steps apart, of the 72 dates from
     * collectAround. The loop stops at the first date not earlier than birthDate: an even index i
     * gives {i-2, i} and an odd one gives {i-1, i+1}. For example, a first hit at 27 gives {26,
     * 28} and a hit at 26 gives {24, 26}. A hit at index 0 gives {-2, 0}, and a birthDate after
     * all 72 dates leaves the array at {0, 0}. Index 0 is the first date of year-1 and index 71
     * the last date of year+1.
     */
    public static int[] getSolarTermIndexRange(Date birthDate, int birthYear) {
        ArrayList dates = collectAround(birthYear);
        int[] range = new int[2];
        for (int i = 0; i < dates.size(); i++) {
            // The comparison is <=, so a birth exactly on one of the dates stops at that date's
            // own index.
            if (birthDate.getTime() <= ((Date)dates.get(i)).getTime()) {
                if (i % 2 == 0) {
                    range[0] = i - 2;
                    range[1] = i;
                } else {
                    range[0] = i - 1;
                    range[1] = i + 1;
                }
                break;
            }
        }
        return range;
    }

    /**
     * True for eight constants. Of the ten constants getTenGodOfStem can return, only ZHENG_POWER,
     * ZHENG_PRINT, ZHENG_FINANCE and EAT pass. describePair uses this for its closing sentence.
     */
    public static boolean isOrthodoxTenGod(TenGod tenGod) {
        return tenGod == TenGod.ZHENG_POWER || tenGod == TenGod.ZHENG_PRINT ||
               tenGod == TenGod.ZHENG_FINANCE || tenGod == TenGod.EAT ||
               tenGod == TenGod.ZHENG_GUAN || tenGod == TenGod.ZHENG_YIN ||
               tenGod == TenGod.ZHENG_CAI || tenGod == TenGod.SHI_SHEN;
    }

    /**
     * True for COMPARE, ROB, JIE_CAI and YANG_GU. addWarnings, addBlessings, describePair,
     * appendRelation and relationScore use it as the compare/rob group test.
     */
    public static boolean isPeerTenGod(TenGod tenGod) {
        return tenGod == TenGod.COMPARE || tenGod == TenGod.ROB ||
               tenGod == TenGod.JIE_CAI || tenGod == TenGod.YANG_GU;
    }

    /**
     * True when d falls in the half-open range from start up to, but not including, end, comparing
     * year first, then month, then day. Month and day are compared with a bound only when d has
     * that bound's year. For example, with start at month 2 day 4 and end at month 3 day 5 of one
     * year, month 2 day 4 and month 3 day 4 are inside and month 3 day 5 is outside. If start's
     * year is later than end's, every d fails one of the two year tests.
     */
    public static boolean isDateInRange(com.nlf.calendar.Solar d, com.nlf.calendar.Solar start, com.nlf.calendar.Solar end) {
        if (d.getYear() < start.getYear()) return false;
        if (d.getYear() > end.getYear()) return false;
        if (d.getYear() == start.getYear()) {
            if (d.getMonth() < start.getMonth()) return false;
            if (d.getMonth() == start.getMonth() && d.getDay() < start.getDay()) return false;
        }
        if (d.getYear() == end.getYear()) {
            if (d.getMonth() > end.getMonth()) return false;
            // The >= makes end exclusive, so a range that ends on a given day does not include
            // that day.
            if (d.getMonth() == end.getMonth() && d.getDay() >= end.getDay()) return false;
        }
        return true;
    }

    /**
     * True for EAT, HURT, SHI_SHEN and SHANG_GUAN, the output group in the pair rules below.
     * addWarnings and describePair use HURT and SHANG_GUAN within this group to tell 伤官见官 from
     * 食神制杀.
     */
    public static boolean isOutputTenGod(TenGod tenGod) {
        return tenGod == TenGod.EAT || tenGod == TenGod.HURT ||
               tenGod == TenGod.SHI_SHEN || tenGod == TenGod.SHANG_GUAN;
    }

    /**
     * True for ZHENG_POWER, PARTIAL_POWER, ZHENG_GUAN and QI_SHA. The pair rules treat two
     * different constants from this set as 官杀混杂 and two equal ones as a pure officer pair.
     */
    public static boolean isOfficerTenGod(TenGod tenGod) {
        return tenGod == TenGod.ZHENG_POWER || tenGod == TenGod.PARTIAL_POWER ||
               tenGod == TenGod.ZHENG_GUAN || tenGod == TenGod.QI_SHA;
    }

    /**
     * True for the print group: ZHENG_PRINT, PARTIAL_PRINT, ZHENG_YIN and PIAN_YIN.
     */
    public static boolean isResourceTenGod(TenGod tenGod) {
        return tenGod == TenGod.ZHENG_PRINT || tenGod == TenGod.PARTIAL_PRINT ||
               tenGod == TenGod.ZHENG_YIN || tenGod == TenGod.PIAN_YIN;
    }

    // 由日主五行求出该十神对应的五行，再与命盘比较（比较结果未被使用）
    public static void matchBranchElement(TenGod tenGod, BaziChart baziChart) {
        // The day stem's element is read first, so a chart with a null dayStem throws
        // NullPointerException before any table is used. describePair calls this for both of its
        // gods, so such a chart fails there too.
        String dayElement = baziChart.dayStem.getElement();
        String branchElement = null;
        // Each table maps the day master's element to the element that stands in that group's
        // relation to it, and the tables match the maps in getElementRelation. Finance is the
        // element the day master restrains, output the one it produces, power the one that
        // restrains it, print the one that produces it, and peers share its element. For example,
        // a 金 day master gives 木 for finance and 火 for power. A day element outside the five
        // leaves branchElement null.
        switch (tenGod) {
            case ZHENG_FINANCE: case PARTIAL_FINANCE:
            case ZHENG_CAI: case PIAN_CAI:
                switch (dayElement) {
                    case "金": branchElement = "木"; break;
                    case "木": branchElement = "土"; break;
                    case "水": branchElement = "火"; break;
                    case "火": branchElement = "金"; break;
                    case "土": branchElement = "水"; break;
                }
                break;
            case EAT: case HURT:
            case SHI_SHEN: case SHANG_GUAN:
                switch (dayElement) {
                    case "金": branchElement = "水"; break;
                    case "木": branchElement = "火"; break;
                    case "水": branchElement = "木"; break;
                    case "火": branchElement = "土"; break;
                    case "土": branchElement = "金"; break;
                }
                break;
            case PARTIAL_POWER: case ZHENG_POWER:
            case ZHENG_GUAN: case QI_SHA:
                switch (dayElement) {
                    case "金": branchElement = "火"; break;
                    case "木": branchElement = "金"; break;
                    case "水": branchElement = "土"; break;
                    case "火": branchElement = "水"; break;
                    case "土": branchElement = "木"; break;
                }
                break;
            case PARTIAL_PRINT: case ZHENG_PRINT:
            case ZHENG_YIN: case PIAN_YIN:
                switch (dayElement) {
                    case "金": branchElement = "土"; break;
                    case "木": branchElement = "水"; break;
                    case "水": branchElement = "金"; break;
                    case "火": branchElement = "木"; break;
                    case "土": branchElement = "火"; break;
                }
                break;
            case COMPARE: case ROB:
            case JIE_CAI: case YANG_GU:
                branchElement = dayElement;
                break;
        }
        if (branchElement != null) {
            branchElement.equals(baziChart.birthDate);
        }
    }

    /**
     * Compares the element of the HeavenlyStem2 held in landDef.value with element, from the
     * stem's side. GENERATING here means the stem's element produces element, and OVERCOMING means
     * it restrains element. A null landDef throws NullPointerException when its field is read.
     */
    public static boolean isFavorableElement(String element, com.bumptech.glide.manager.FlaggedValue landDef) {
        if (element == null)
            return false;
        // value must hold a HeavenlyStem2, or the cast throws. A null element is rejected above before
        // this point.
        ElementRelation rel = getElementRelation2(((HeavenlyStem2)landDef.value).getElement(), element);
        // When flag is true only NEUTRAL or SAME count as favourable; otherwise only GENERATING or
        // OVERCOMING count.
        if (landDef.flag)
            return rel == ElementRelation.NEUTRAL || rel == ElementRelation.SAME;
        return rel == ElementRelation.GENERATING || rel == ElementRelation.OVERCOMING;
    }

    public static boolean isWealthTenGod(TenGod tenGod) {
        return tenGod == TenGod.ZHENG_FINANCE || tenGod == TenGod.PARTIAL_FINANCE ||
               tenGod == TenGod.ZHENG_CAI || tenGod == TenGod.PIAN_CAI;
    }

    /**
     * Returns the 24 dates of one year in table order. Each date is (year - 1900) whole steps of
     * 31,556,925,974 ms, plus the term's offset in minutes, plus baseTime, the UTC moment set on
     * the shared calendar. Years before 1900 give a negative number of steps, so their dates fall
     * before the base.
     */
    public static Date[] getSolarTermDates(int year) {
        Date[] result = new Date[24];
        for (int i = 0; i < 24; i++) {
            // The literal is a long, so (year - 1900) is widened before the multiply and no int
            // overflow occurs for years far from 1900. The offset is widened the same way by
            // 60000L.
            long t0 = (year - 1900) * 31556925974L + solarTermOffsets[i] * 60000L;
            long baseTime;
            // The class lock is taken first and the calendar's lock second, in the same order
            // every time. initUtcCalendar also synchronizes on the class, and Java monitors are
            // reentrant, so the call below does not block on the lock already held.
            synchronized (CareerAnalyzer.class) {
                initUtcCalendar();
                synchronized (calendarCache) {
                    calendarCache.clear();
                    // clear() has just reset every field, milliseconds included, so this set()
                    // gives the same baseTime on every pass of the loop. Month 0 is January in
                    // Calendar's numbering. The calendar is in UTC, so the base does not move with
                    // the device's time zone.
                    calendarCache.set(1900, 0, 6, 2, 5, 0);
                    baseTime = calendarCache.getTimeInMillis();
                }
            }
            // Each pass builds a new Date from plain long values, so the returned array shares no
            // state with calendarCache.
            result[i] = new Date(t0 + baseTime);
        }
        return result;
    }

    /**
     * Creates calendarCache once, in UTC. Because the method is static synchronized it locks the
     * class, so two threads cannot both see null and create two calendars. Callers that use the
     * calendar afterwards still need its own lock.
     */
    public static synchronized void initUtcCalendar() {
        if (calendarCache == null) {
            calendarCache = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        }
    }


    /**
     * Holds the same 24 values as solarTermOffsets, in the same order.
     */
    public static final int[] 节气常量 = {0, 21208, 42467, 63836, 85337, 107014, 128867, 150921, 173149, 195551, 218072, 240693, 263343, 285989, 308563, 331033, 353350, 375494, 397447, 419210, 440795, 462224, 483532, 504758};
    public static GregorianCalendar 当前日历;


    /** Name used by the chart screens for {@link #getTimesByGreenwich}: the true solar time for a longitude. */
    public static int[] resolveDateFields(int year, int month, int day, int hour, int minute, String longitude) {
        return getTimesByGreenwich(year, month, day, hour, minute, longitude);
    }

    /** Same as {@link #getTimesByGreenwich}. */
    public static int[] adjustByLongitude(int year, int month, int day, int hour, int minute, String longitude) {
        return getTimesByGreenwich(year, month, day, hour, minute, longitude);
    }

    /**
     * Returns {year, month 1-12, day, hour, minute} after two shifts of the given local time. The
     * first is four minutes per degree of longitude away from 120; the second is a per-date
     * minutes:seconds correction from the table below. monthOfYear is 1-based. Seconds are dropped
     * rather than rounded. A longitude that is empty or fails AppUtils.isNumeric skips the first
     * shift.
     */
    public static int[] getTimesByGreenwich(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minute, String longitude) {
        // The formatter and Calendar.getInstance both use the device's default zone, so the fields
        // go in and come out in that zone and only the two added offsets change them.
        // SimpleDateFormat is lenient by default, so an out-of-range field such as day 32 rolls
        // into the next month instead of failing to parse.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        try {
            Date date = formatter.parse(String.format("%04d-%02d-%02d %02d:%02d:%02d", year, monthOfYear, dayOfMonth, hourOfDay, minute, 0));
            calendar.setTime(date);
        } catch (final Exception ex) {
            ex.printStackTrace();
        }

        // Longitude correction: 4 minutes per degree relative to 120°E
        if (!TextUtils.isEmpty(longitude) && AppUtils.isNumeric(longitude)) {
            double origin = Double.parseDouble(longitude);
            // The longitude is rounded to two places, the minute difference is rounded to two
            // places again, and the int cast truncates the product with 60 to whole seconds. For
            // example, 117.5 gives (117.5 - 120) × 4 = -10.00 minutes, which is -600 seconds, so
            // the time moves ten minutes earlier. A longitude of 126 gives +24 minutes, which is
            // 1440 seconds.
            double barValue = new BigDecimal(origin).setScale(2, RoundingMode.HALF_UP).doubleValue();
            double minuteValue = (barValue - 120) * 4;
            int diffMills = (int) (new BigDecimal(minuteValue).setScale(2, RoundingMode.HALF_UP).doubleValue() * 60);
            calendar.add(Calendar.SECOND, diffMills);
        }
        // Per-day correction table ("minutes:seconds"), looked up by month and day
        String month_day = String.format("%d月%02d日", monthOfYear, dayOfMonth);
        String[] day_minutes = {"1月01日 -3:9", "1月02日 -3:38", "1月03日 -4:6", "1月04日 -4:33", "1月05日 -5:1", "1月06日 -5:27", "1月07日 -5:54", "1月08日 -6:20", "1月09日 -6:45", "1月10日 -7:10", "1月11日 -7:35", "1月12日 -7:59", "1月13日 -8:22", "1月14日 -8:45", "1月15日 -9:7", "1月16日 -9:28", "1月17日 -9:49", "1月18日 -10:9", "1月19日 -10:28", "1月20日 -10:47", "1月21日 -11:5", "1月22日 -11:22", "1月23日 -11:38", "1月24日 -11:54", "1月25日 -12:8", "1月26日 -12:22", "1月27日 -12:35", "1月28日 -12:59", "1月29日 -13:10", "1月30日 -13:19", "1月31日 -13:37", "2月01日 -13:44", "2月02日 -13:50", "2月03日 -13:56", "2月04日 -14:1", "2月05日 -14:5", "2月06日 -14:9", "2月07日 -14:11", "2月08日 -14:13", "2月09日 -14:14", "2月10日 -14:15", "2月11日 -14:14", "2月12日 -14:13", "2月13日 -14:11", "2月14日 -14:8", "2月15日 -14:5", "2月16日 -14:1", "2月17日 -13:56", "2月18日 -13:51", "2月19日 -13:44", "2月20日 -13:38", "2月21日 -13:30", "2月22日 -13:22", "2月23日 -13:13", "2月24日 -13:4", "2月25日 -12:54", "2月26日 -12:43", "2月27日 -12:32", "2月28日 -12:21", "2月29日 -12:8", "3月01日 -11:56", "3月02日 -11:43", "3月03日 -11:29", "3月04日 -11:15", "3月05日 -11:1", "3月06日 -10:47", "3月07日 -10:32", "3月08日 -10:16", "3月09日 -10:1", "3月10日 -9:45", "3月11日 -9:28", "3月12日 -9:12", "3月13日 -8:55", "3月14日 -8:38", "3月15日 -8:21", "3月16日 -8:4", "3月17日 -7:46", "3月18日 -7:29", "3月19日 -7:11", "3月20日 -6:53", "3月21日 -6:35", "3月22日 -6:17", "3月23日 -5:58", "3月24日 -5:40", "3月25日 -5:22", "3月26日 -5:4", "3月27日 -4:45", "3月28日 -4:27", "3月29日 -4:9", "3月30日 -3:51", "3月31日 -3:33", "4月01日 -3:16", "4月02日 -2:58", "4月03日 -2:41", "4月04日 -2:24", "4月05日 -2:7", "4月06日 -1:50", "4月07日 -1:33", "4月08日 -1:17", "4月09日 -1:1", "4月10日 -0:46", "4月11日 -0:30", "4月12日 -0:16", "4月13日 -0:1", "4月14日 +0:13", "4月15日 +0:27", "4月16日 +0:41", "4月17日 +0:54", "4月18日 +1:6", "4月19日 +1:19", "4月20日 +1:31", "4月21日 +1:42", "4月22日 +1:53", "4月23日 +2:4", "4月24日 +2:14", "4月25日 +2:23", "4月26日 +2:33", "4月27日 +2:41", "4月28日 +2:49", "4月29日 +2:57", "4月30日 +3:4", "5月01日 +3:10", "5月02日 +3:16", "5月03日 +3:21", "5月04日 +3:26", "5月05日 +3:30", "5月06日 +3:37", "5月07日 +3:36", "5月08日 +3:39", "5月09日 +3:40", "5月10日 +3:42", "5月11日 +3:42", "5月12日 +3:42", "5月13日 +3:42", "5月14日 +3:41", "5月15日 +3:39", "5月16日 +3:37", "5月17日 +3:34", "5月18日 +3:31", "5月19日 +3:27", "5月20日 +3:23", "5月21日 +3:18", "5月22日 +3:13", "5月23日 +3:7", "5月24日 +3:1", "5月25日 +2:54", "5月26日 +2:47", "5月27日 +2:39", "5月28日 +2:31", "5月29日 +2:22", "5月30日 +2:13", "5月31日 +2:4", "6月01日 +1:54", "6月02日 +1:44", "6月03日 +1:34", "6月04日 +1:23", "6月05日 +1:12", "6月06日 +1:0", "6月07日 +0:48", "6月08日 +0:36", "6月09日 +0:24", "6月10日 +0:12", "6月11日 +0:1", "6月12日 -0:14", "6月13日 -0:39", "6月14日 -0:52", "6月15日 -1:5", "6月16日 -1:18", "6月17日 -1:31", "6月18日 -1:45", "6月19日 -1:57", "6月20日 -2:10", "6月21日 -2:23", "6月22日 -2:36", "6月23日 -2:48", "6月24日 -3:1", "6月25日 -3:13", "6月26日 -3:25", "6月27日 -3:37", "6月28日 -3:49", "6月29日 -4:0", "6月30日 -4:11", "7月01日 -4:22", "7月02日 -4:33", "7月03日 -4:43", "7月04日 -4:53", "7月05日 -5:2", "7月06日 -5:11", "7月07日 -5:20", "7月08日 -5:28", "7月09日 -5:36", "7月10日 -5:43", "7月11日 -5:50", "7月12日 -5:56", "7月13日 -6:2", "7月14日 -6:8", "7月15日 -6:12", "7月16日 -6:16", "7月17日 -6:20", "7月18日 -6:23", "7月19日 -6:25", "7月20日 -6:27", "7月21日 -6:29", "7月22日 -6:29", "7月23日 -6:29", "7月24日 -6:29", "7月25日 -6:28", "7月26日 -6:26", "7月27日 -6:24", "7月28日 -6:21", "7月29日 -6:17", "7月30日 -6:13", "7月31日 -6:8", "8月01日 -6:3", "8月02日 -5:57", "8月03日 -5:51", "8月04日 -5:44", "8月05日 -5:36", "8月06日 -5:28", "8月07日 -5:19", "8月08日 -5:10", "8月09日 -5:0", "8月10日 -4:50", "8月11日 -4:39", "8月12日 -4:27", "8月13日 -4:15", "8月14日 -4:2", "8月15日 -3:49", "8月16日 -3:36", "8月17日 -3:21", "8月18日 -3:7", "8月19日 -2:51", "8月20日 -2:36", "8月21日 -2:20", "8月22日 -2:3", "8月23日 -1:47", "8月24日 -1:29", "8月25日 -1:12", "8月26日 -0:54", "8月27日 -0:35", "8月28日 -0:17", "8月29日 +0:2", "8月30日 +0:21", "8月31日 +0:41", "9月01日 +1:0", "9月02日 +1:20", "9月03日 +1:40", "9月04日 +2:1", "9月05日 +2:21", "9月06日 +2:42", "9月07日 +3:3", "9月08日 +3:3", "9月09日 +3:24", "9月10日 +3:45", "9月11日 +4:6", "9月12日 +4:27", "9月13日 +4:48", "9月14日 +5:10", "9月15日 +5:31", "9月16日 +5:53", "9月17日 +6:14", "9月18日 +6:35", "9月19日 +6:57", "9月20日 +7:18", "9月21日 +7:39", "9月22日 +8:0", "9月23日 +8:21", "9月24日 +8:42", "9月25日 +9:2", "9月26日 +9:22", "9月27日 +9:42", "9月28日 +10:2", "9月29日 +10:21", "9月30日 +10:40", "10月01日 +10:59", "10月02日 +11:18", "10月03日 +11:36", "10月04日 +11:36", "10月05日 +11:53", "10月06日 +12:11", "10月07日 +12:28", "10月08日 +12:44", "10月09日 +12:60", "10月10日 +13:16", "10月11日 +13:16", "10月12日 +13:31", "10月13日 +13:45", "10月14日 +13:59", "10月15日 +14:13", "10月16日 +14:26", "10月17日 +14:38", "10月18日 +14:50", "10月19日 +15:1", "10月20日 +15:12", "10月21日 +15:21", "10月22日 +15:31", "10月23日 +15:40", "10月24日 +15:48", "10月25日 +15:55", "10月26日 +16:1", "10月27日 +16:7", "10月28日 +16:12", "10月29日 +16:16", "10月30日 +16:20", "10月31日 +16:22", "11月01日 +16:24", "11月02日 +16:25", "11月03日 +16:25", "11月04日 +16:24", "11月05日 +16:23", "11月06日 +16:21", "11月07日 +16:17", "11月08日 +16:13", "11月09日 +16:9", "11月10日 +16:3", "11月11日 +15:56", "11月12日 +15:49", "11月13日 +15:41", "11月14日 +15:32", "11月15日 +15:22", "11月16日 +15:11", "11月17日 +14:60", "11月18日 +14:47", "11月19日 +14:34", "11月20日 +14:20", "11月21日 +14:6", "11月22日 +13:50", "11月23日 +13:34", "11月24日 +13:17", "11月25日 +12:59", "11月26日 +12:40", "11月27日 +12:21", "11月28日 +12:1", "11月29日 +11:40", "11月30日 +11:18", "12月01日 +10:56", "12月02日 +10:33", "12月03日 +10:9", "12月04日 +9:45", "12月05日 +9:21", "12月06日 +8:55", "12月07日 +8:29", "12月08日 +8:3", "12月09日 +7:36", "12月10日 +7:9", "12月11日 +6:42", "12月12日 +6:14", "12月13日 +5:46", "12月14日 +5:17", "12月15日 +4:48", "12月16日 +4:19", "12月17日 +3:50", "12月18日 +3:21", "12月19日 +2:51", "12月20日 +2:22", "12月21日 +1:52", "12月22日 +1:22", "12月23日 +0:52", "12月24日 +0:23", "12月25日 -0:7", "12月26日 -0:37", "12月27日 -1:6", "12月28日 -1:36", "12月29日 -2:5", "12月30日 -2:34", "12月31日 -3:3"};
        // Stays null when no entry matches, for example day 31 of a 30-day month or a month
        // outside 1-12. In that case no table correction is applied.
        String str_minute = null;
        for (String minu : day_minutes) {
            if (minu.contains(month_day)) {
                str_minute = minu;
                break;
            }
        }
        if (!TextUtils.isEmpty(str_minute)) {
            // Each entry splits on its one space into the key and a signed value such as "-3:9". A
            // two-part value is minutes and seconds, a three-part one hours, minutes and seconds,
            // and the total is in seconds. The sign is stripped before parsing and reapplied
            // afterwards, because "-0:46" parsed part by part would lose its minus (parseInt("-0")
            // is 0). For example "-3:9" becomes 3 × 60 + 9 = 189 and then -189, and "+0:13"
            // becomes 13.
            String[] datas = str_minute.split(" ");
            int minutes = 0;
            if (datas != null && datas.length > 0) {
                if (datas[1].contains("-")) {
                    datas[1] = datas[1].replace("-", "");
                    String[] datas2 = datas[1].split(":");
                    if (datas2.length == 3) {
                        minutes = Integer.parseInt(datas2[0]) * 3600 + Integer.parseInt(datas2[1]) * 60 + Integer.parseInt(datas2[2]);
                    } else {
                        minutes = Integer.parseInt(datas2[0]) * 60 + Integer.parseInt(datas2[1]);
                    }
                    minutes *= -1;
                } else {
                    datas[1] = datas[1].replace("+", "");
                    String[] datas2 = datas[1].split(":");
                    if (datas2.length == 3) {
                        minutes = Integer.parseInt(datas2[0]) * 3600 + Integer.parseInt(datas2[1]) * 60 + Integer.parseInt(datas2[2]);
                    } else {
                        minutes = Integer.parseInt(datas2[0]) * 60 + Integer.parseInt(datas2[1]);
                    }
                }
            }
            // The signed seconds are added in one call, so Calendar carries any change of minute,
            // hour, day or year. For example, 00:02 on month 1 day 1 minus 189 seconds becomes
            // 23:58:51 on the last day of the previous year, and that year is what the method
            // returns.
            calendar.add(Calendar.SECOND, minutes);
        }
        // The fields are read back in the default zone. MONTH is 0-based, hence the +1, so the
        // caller gets 1-12 as it passed in.
        int year2 = calendar.get(Calendar.YEAR);
        int month2 = calendar.get(Calendar.MONTH) + 1;
        int day2 = calendar.get(Calendar.DATE);
        int hour2 = calendar.get(Calendar.HOUR_OF_DAY);
        int minut2 = calendar.get(Calendar.MINUTE);

        return new int[]{year2, month2, day2, hour2, minut2};

    }

    /**
     * Concatenates the 24 dates of active_year - 1, active_year and active_year + 1, in that
     * order, into one raw list of 72 Dates; index 24 is the first date of active_year. All three
     * years are recomputed on every call.
     */
    public static ArrayList collectAround(int active_year) {
        ArrayList selection = new ArrayList();
        selection.addAll(Arrays.asList(getSolarTermDates(active_year - 1)));
        selection.addAll(Arrays.asList(getSolarTermDates(active_year)));
        selection.addAll(Arrays.asList(getSolarTermDates(active_year + 1)));
        return selection;
    }

    /**
     * 计算两个日期之间相差的天数
     */
    public static long daysBetween(Date firstDate, Date secondDate) {
        // Both times are cut to whole seconds, the absolute difference is taken, and integer
        // division by 86,400 floors it to whole days, so the argument order does not matter. For
        // example, 36 hours apart gives 1, and 23 hours 59 minutes gives 0. A day here is a fixed
        // 86,400-second span of epoch time, not a calendar day in any zone.
        long l = firstDate.getTime() / 1000;
        long u = secondDate.getTime() / 1000;
        long day = (l > u ? (l - u) / (24 * 60 * 60) : (u - l) / (24 * 60 * 60));
        return day;
    }


    /*
     * 职业分析器
     * 根据十神组合与身强身弱给出职业提示
     */

    public static void addWarnings(ArrayList<String> warnings, TenGod first, TenGod second, String pos, boolean isStrongA) {
        if ((isPeerTenGod(first) && isWealthTenGod(second)) || (isWealthTenGod(first) && isPeerTenGod(second))) {
            warnings.add("【" + pos + "比劫夺财】财务风险高！防：合作破财、朋友借贷不还、投资被骗、财务纠纷");
        } else if ((isResourceTenGod(first) && isWealthTenGod(second)) || (isWealthTenGod(first) && isResourceTenGod(second))) {
            warnings.add("【" + pos + "财坏印】物质与学业冲突，可能因钱财影响名誉、学业、贵人缘");
        } else if ((isOutputTenGod(first) && isOfficerTenGod(second)) || (isOfficerTenGod(first) && isOutputTenGod(second))) {
            if (first == TenGod.HURT || first == TenGod.SHANG_GUAN || second == TenGod.HURT || second == TenGod.SHANG_GUAN) {
                warnings.add("【" + pos + "伤官见官】易惹是非！防：顶撞上级、官司诉讼、口舌纠纷、工作压力");
            }
        } else if (isOfficerTenGod(first) && isOfficerTenGod(second) && first != second) {
            warnings.add("【" + pos + "官杀混杂】压力倍增，防：职场斗争、多头管理、小人是非、健康受损");
        } else if (isResourceTenGod(first) && isResourceTenGod(second)) {
            // Double print and double peers warn only when isStrongA is true. Double output,
            // double wealth and two equal officers warn only when it is false.
            if (isStrongA) {
                warnings.add("【" + pos + "印星过旺】身强印旺为忌，易依赖懒惰、思想保守、缺乏行动力");
            }
        } else if (isPeerTenGod(first) && isPeerTenGod(second)) {
            if (isStrongA) {
                warnings.add("【" + pos + "比劫重重】身强比劫为忌，竞争激烈、破财风险高、易与人争执");
            }
        } else if (isOutputTenGod(first) && isOutputTenGod(second)) {
            if (!isStrongA) {
                warnings.add("【" + pos + "食伤耗身】身弱食伤为忌，精力透支、口舌是非多、劳而无功");
            }
        } else if (isWealthTenGod(first) && isWealthTenGod(second)) {
            if (!isStrongA) {
                warnings.add("【" + pos + "财多身弱】不担财！易因财致累、破财损财、财务压力大");
            }
        } else if (isOfficerTenGod(first) && isOfficerTenGod(second)) {
            if (!isStrongA) {
                warnings.add("【" + pos + "官杀过重】身弱难扛，压力山大、健康受损、工作不顺、小人多");
            }
        }
    }
    /**
     * Adds at most one blessing, using the opposite strength choices from addWarnings. Output with
     * wealth always blesses. Print with officer, double print and double peers bless only a weak
     * chart. Wealth with officer, double output, double wealth and two equal officers bless only a
     * strong one. The chain stops at the first matching group, so two different officers reach the
     * last branch and add nothing.
     */
    public static void addBlessings(ArrayList<String> blessings, TenGod first, TenGod second, String pos, boolean isStrongA) {
        if ((isOutputTenGod(first) && isWealthTenGod(second)) || (isWealthTenGod(first) && isOutputTenGod(second))) {
            blessings.add("【" + pos + "食伤生财】才华转化为财富，利创意工作、自媒体、技术开发、销售业务");
        } else if ((isResourceTenGod(first) && isOfficerTenGod(second)) || (isOfficerTenGod(first) && isResourceTenGod(second))) {
            if (!isStrongA) {
                blessings.add("【" + pos + "官印相生】贵人化解压力，利考证晋升、得领导赏识、学历提升");
            }
        } else if ((isWealthTenGod(first) && isOfficerTenGod(second)) || (isOfficerTenGod(first) && isWealthTenGod(second))) {
            if (isStrongA) {
                blessings.add("【" + pos + "财生官】以财求权，投资事业有回报，利晋升加薪、事业发展");
            }
        } else if ((isResourceTenGod(first) && isResourceTenGod(second))) {
            if (!isStrongA) {
                blessings.add("【" + pos + "双印为喜】贵人助力强大，利学习进修、房产置业、得长辈关照");
            }
        } else if ((isPeerTenGod(first) && isPeerTenGod(second))) {
            if (!isStrongA) {
                blessings.add("【" + pos + "比劫帮身】朋友助力，利合作共赢、团队项目、分担压力");
            }
        } else if ((isOutputTenGod(first) && isOutputTenGod(second))) {
            if (isStrongA) {
                blessings.add("【" + pos + "食伤泄秀】才华得以施展，利创意表达、技能展示、创业创新");
            }
        } else if ((isWealthTenGod(first) && isWealthTenGod(second))) {
            if (isStrongA) {
                blessings.add("【" + pos + "双财为喜】财运旺盛，利投资理财、开拓财源、副业发展");
            }
        } else if ((isOfficerTenGod(first) && isOfficerTenGod(second))) {
            if (isStrongA) {
                if (first == second) {
                    blessings.add("【" + pos + "官星纯清】事业运佳，利承担责任、晋升机会、社会地位提升");
                }
            }
        }
    }

    /**
     * 生成流年合冲刑害的完整报告
     *
     * @param chart       分析结果
     * @param rizhuBazi   命主八字（含大运）
     * @param liuNianBazi 流年干支
     */
    public static void buildReport(BaziChart chart, BaziChart rizhuBazi, BaziChart liuNianBazi) {
        // Collects the section texts and is stored as chart.elementMap at the end, replacing any
        // earlier map. HashMap keeps no insertion order, so the circled numerals in the keys are
        // the only order marks. Besides this map, the method fills chart.stemTenGodMap and appends
        // to chart.pillars, hiddenStemList and tenGodList, so all four must exist before the call.
        // The day pillar and the year stem and branch are required, and a null in any of them
        // throws.
        HashMap<String, String> map = new HashMap<>();
        HeavenlyStem liunianGan = liuNianBazi.yearStem;
        // ===== 1. 流年天干与日主天干 =====
        HeavenlyStem rikan = rizhuBazi.dayStem;
        // getStemCombination is symmetric, which is why every label test below checks both orders
        // of a pair.
        Interaction stemResult = CareerAnalyzer.getStemCombination(rikan, liunianGan);
        String riGan = rikan.getName();
        String liuGan = liunianGan.getName();

        String stemInteraction;
        switch (stemResult) {
            case HE_HUA:
                if ((riGan.equals("甲") && liuGan.equals("己")) ||
                        (riGan.equals("己") && liuGan.equals("甲"))) {
                    stemInteraction = "【甲己合化土】阳木遇阴土，化为中正厚德之土，主诚信、稳重、得人心。今年易得人缘，贵人相助，适合建立信任关系、签订合约、稳健发展";
                } else if ((riGan.equals("乙") && liuGan.equals("庚")) ||
                        (riGan.equals("庚") && liuGan.equals("乙"))) {
                    stemInteraction = "【乙庚合化金】阴木遇阳金，化为刚柔并济之金，主果断、义气、有魄力。今年适合果断决策、仗义行事，易得志同道合的伙伴";
                } else if ((riGan.equals("丙") && liuGan.equals("辛")) ||
                        (riGan.equals("辛") && liuGan.equals("丙"))) {
                    stemInteraction = "【丙辛合化水】阳火遇阴金，化为智慧聪明之水，主才华、灵活、善变通。今年思维活跃，适合创新、学习、灵活应变，展现才华";
                } else if ((riGan.equals("丁") && liuGan.equals("壬")) ||
                        (riGan.equals("壬") && liuGan.equals("丁"))) {
                    stemInteraction = "【丁壬合化木】阴火遇阳水，化为仁慈生发之木，主温柔、包容、有爱心。今年人际和谐，适合沟通协调、化解矛盾、建立感情";
                } else {
                    // Only five pairs produce HE_HUA and four are tested above, so this else
                    // handles the 戊癸 pair.
                    stemInteraction = "【戊癸合化火】阳土遇阴水，化为热情光明之火，主激情、创新、有活力。今年充满激情，适合开拓创新、展现才华、追求梦想";
                }
                break;

            case CHONG:
                stemInteraction = "";
                // CHONG comes only from these four pairs, so one of the labels is always set
                // before the shared sentence is appended.
                if ((riGan.equals("甲") && liuGan.equals("庚")) ||
                        (riGan.equals("庚") && liuGan.equals("甲"))) {
                    stemInteraction = "【甲庚冲】";
                } else if ((riGan.equals("乙") && liuGan.equals("辛")) ||
                        (riGan.equals("辛") && liuGan.equals("乙"))) {
                    stemInteraction = "【乙辛冲】";
                } else if ((riGan.equals("丙") && liuGan.equals("壬")) ||
                        (riGan.equals("壬") && liuGan.equals("丙"))) {
                    stemInteraction = "【丙壬冲】";
                } else if ((riGan.equals("丁") && liuGan.equals("癸")) ||
                        (riGan.equals("癸") && liuGan.equals("丁"))) {
                    stemInteraction = "【丁癸冲】";
                }
                stemInteraction += "天干相冲，两股力量正面对抗，会带来变动、冲突，但也可能是转机的开始。适合主动求变、换工作、搬家、开创新局面，不宜保守守旧";
                break;
            case KE:
                stemInteraction = TextFormatter.format("【", riGan, liuGan, "克】天干相克，一方压制另一方，会有压力和挑战，但克制有度反而能激发潜力。适合在竞争中成长、克服困难、提升能力，需要付出更多努力");
                break;
            case SHENG:
                stemInteraction = TextFormatter.format("【", riGan, liuGan, "生】天干相生，一方帮助扶持另一方，会得到贵人相助、资源支持。适合寻求合作、学习进修、接受帮助，顺势而为");
                break;
            case SAME:
                stemInteraction = TextFormatter.format("【", riGan, riGan, "比】天干相同，力量叠加，好坏都会放大。身强者更强势有力，身弱者需借助外力支持");
                break;
            default:
                stemInteraction = TextFormatter.format("【", riGan, liuGan, "】天干关系平和，无特殊吉凶");
                break;
        }
        map.put("①流年天干与日主（" + rikan.getName() + liunianGan.getName() + "）", stemInteraction);

        // ===== 2. 流年地支与日支 =====
        EarthlyBranch liunianZhi = liuNianBazi.yearBranch;
        EarthlyBranch riZhi = rizhuBazi.dayBranch;

        // Day branch against year branch. getBranchRelation settles pairs that appear in more than
        // one of its tables by test order, so 寅巳 arrives as XIANG_XING and 巳申 as LIU_HE, and the
        // text below follows that result.
        BranchRelation branchResult = CareerAnalyzer.getBranchRelation(riZhi, liunianZhi);
        String riZhiName = riZhi.getName();
        String liuZhiName = liunianZhi.getName();

        String branchInteraction;
        switch (branchResult) {
            case LIU_HE: // 六合
                String he = "【" + riZhiName + liuZhiName + "合】";
                String heContent = "";
                if ((riZhiName.equals("子") && liuZhiName.equals("丑")) ||
                        (riZhiName.equals("丑") && liuZhiName.equals("子"))) {
                    heContent = "子丑合化土，北方水土相融，主稳定、踏实、积累财富。今年适合稳健发展、储蓄理财、打好基础";
                } else if ((riZhiName.equals("寅") && liuZhiName.equals("亥")) ||
                        (riZhiName.equals("亥") && liuZhiName.equals("寅"))) {
                    heContent = "寅亥合化木，木水相生，主智慧、学识、事业发展。今年适合学习进修、扩展人脉、职场晋升";
                } else if ((riZhiName.equals("卯") && liuZhiName.equals("戌")) ||
                        (riZhiName.equals("戌") && liuZhiName.equals("卯"))) {
                    heContent = "卯戌合化火，文明之合，主名声、地位、社会认可。今年适合提升名望、参与公益、树立形象";
                } else if ((riZhiName.equals("辰") && liuZhiName.equals("酉")) ||
                        (riZhiName.equals("酉") && liuZhiName.equals("辰"))) {
                    heContent = "辰酉合化金，金水相涵，主才华、技艺、精明能干。今年适合展现才华、技能创收、商业合作";
                } else if ((riZhiName.equals("巳") && liuZhiName.equals("申")) ||
                        (riZhiName.equals("申") && liuZhiName.equals("巳"))) {
                    heContent = "巳申合化水，但也有相刑关系，吉中带凶，需谨慎。今年机遇与风险并存，需仔细权衡利弊";
                } else if ((riZhiName.equals("午") && liuZhiName.equals("未")) ||
                        (riZhiName.equals("未") && liuZhiName.equals("午"))) {
                    heContent = "午未合化土，南方火土相生，主热情、人缘、社交能力强。今年适合拓展人脉、团队协作、建立关系";
                } else {
                    heContent = "六合吉祥，适合结婚、合作、签约、开业，人际关系和顺";
                }
                branchInteraction = he + heContent;
                break;

            case SAN_HE: // 三合
                branchInteraction = "【三合局】三个地支会聚成局，能量最强。适合团队合作、重大决策、长远规划";
                break;

            case SAN_HUI: // 三会
                branchInteraction = "【三会局】三个地支汇聚方位之气，力量强大。适合在特定领域深耕、专注发展";
                break;

            case BAN_HE: // 半合
                String ban = "【" + riZhiName + liuZhiName + "半合】";
                String banContent = "";
                if ((riZhiName.equals("寅") && liuZhiName.equals("午")) ||
                        (riZhiName.equals("午") && liuZhiName.equals("寅"))) {
                    banContent = "寅午半合火局（缺戌），火气渐旺。适合积极进取、展现热情、寻找第三方合作完成三合";
                } else if ((riZhiName.equals("午") && liuZhiName.equals("戌")) ||
                        (riZhiName.equals("戌") && liuZhiName.equals("午"))) {
                    banContent = "午戌半合火局（缺寅），火气稳固。适合稳步发展、等待寅年寅月形成三合大局";
                } else if ((riZhiName.equals("申") && liuZhiName.equals("子")) ||
                        (riZhiName.equals("子") && liuZhiName.equals("申"))) {
                    banContent = "申子半合水局（缺辰），水气初聚。适合灵活应变、积累资源、等待辰年辰月";
                } else if ((riZhiName.equals("子") && liuZhiName.equals("辰")) ||
                        (riZhiName.equals("辰") && liuZhiName.equals("子"))) {
                    banContent = "子辰半合水局（缺申），水气深厚。适合智慧谋划、稳健发展、等待申年申月";
                } else if ((riZhiName.equals("巳") && liuZhiName.equals("酉")) ||
                        (riZhiName.equals("酉") && liuZhiName.equals("巳"))) {
                    banContent = "巳酉半合金局（缺丑），金气锐利。适合果断决策、把握商机、等待丑年丑月";
                } else if ((riZhiName.equals("酉") && liuZhiName.equals("丑")) ||
                        (riZhiName.equals("丑") && liuZhiName.equals("酉"))) {
                    banContent = "酉丑半合金局（缺巳），金气凝聚。适合稳扎稳打、积累实力、等待巳年巳月";
                } else if ((riZhiName.equals("亥") && liuZhiName.equals("卯")) ||
                        (riZhiName.equals("卯") && liuZhiName.equals("亥"))) {
                    banContent = "亥卯半合木局（缺未），木气生发。适合创新开拓、春风得意、等待未年未月";
                } else if ((riZhiName.equals("卯") && liuZhiName.equals("未")) ||
                        (riZhiName.equals("未") && liuZhiName.equals("卯"))) {
                    banContent = "卯未半合木局（缺亥），木气茂盛。适合成长发展、仁德行事、等待亥年亥月";
                } else {
                    banContent = "半合吉祥，力量次于三合，适合寻找第三方合作、等待时机";
                }
                branchInteraction = ban + banContent;
                break;

            case LIU_CHONG: // 六冲
                String LiuChong = "【" + riZhiName + liuZhiName + "冲】";
                String liuChongContent = "";
                if ((riZhiName.equals("子") && liuZhiName.equals("午")) ||
                        (riZhiName.equals("午") && liuZhiName.equals("子"))) {
                    liuChongContent = "子午冲，水火相战，主心肾不交、情绪波动、工作变动。今年注意心血管和泌尿系统健康，避免情绪化决策";
                } else if ((riZhiName.equals("丑") && liuZhiName.equals("未")) ||
                        (riZhiName.equals("未") && liuZhiName.equals("丑"))) {
                    liuChongContent = "丑未冲，土土相冲，主脾胃不适、房产变动、人际纠葛。今年注意脾胃消化系统，房产投资需谨慎，人际关系需圆融";
                } else if ((riZhiName.equals("寅") && liuZhiName.equals("申"))||
                        (riZhiName.equals("申") && liuZhiName.equals("寅"))) {
                    liuChongContent = "寅申冲，金木相战，驿马相冲，主肝胆、筋骨问题、事业变动、远行出差。今年易有工作调动、搬迁、出国等变动，注意肝胆和四肢安全";
                } else if ((riZhiName.equals("卯") && liuZhiName.equals("酉"))||
                        (riZhiName.equals("酉") && liuZhiName.equals("卯"))) {
                    liuChongContent = "卯酉冲，木金相战，主肝胆、呼吸系统问题、感情变动、东西搬家。今年感情易有波动，注意呼吸系统和肝胆健康";
                } else if ((riZhiName.equals("辰") && liuZhiName.equals("戌"))||
                        (riZhiName.equals("戌") && liuZhiName.equals("辰"))) {
                    liuChongContent = "辰戌冲，土土相冲，天罗地网冲开，主脾胃、皮肤问题、职业变动、环境改变。今年运势多变，易有职业调整，注意皮肤和消化系统";
                } else if ((riZhiName.equals("巳") && liuZhiName.equals("亥"))||
                        (riZhiName.equals("亥") && liuZhiName.equals("巳"))) {
                    liuChongContent = "巳亥冲，水火相战，驿马相冲，主心肾、血液问题、思想波动、远行变动。今年易有出行、搬家、思想转变，注意心血管和肾脏健康";
                } else {
                    liuChongContent = "六冲变动，主分离、冲突，但也是破旧立新的契机。注意健康、关系、财务的变化";
                }
                branchInteraction = LiuChong + liuChongContent;
                break;

            case SAN_XING: // 相刑
            case XIANG_XING:
                String xing = "【" + riZhiName + liuZhiName + "刑】";
                String xingContent = "";
                if ((riZhiName.equals("子") && liuZhiName.equals("卯")) ||
                        (riZhiName.equals("卯") && liuZhiName.equals("子"))) {
                    xingContent = "子卯无礼之刑，主礼节失当、言语冲突、感情纠葛、桃花是非。今年注意言行举止，避免口舌是非，感情易有波折";
                } else if ((riZhiName.equals("寅") && liuZhiName.equals("巳")) ||
                        (riZhiName.equals("巳") && liuZhiName.equals("寅"))) {
                    xingContent = "寅巳无恩之刑，主恩将仇报、背信弃义、合作破裂。今年需谨慎选择合作伙伴，防范背叛，合约需详细";
                } else if ((riZhiName.equals("寅") && liuZhiName.equals("申")) ||
                        (riZhiName.equals("申") && liuZhiName.equals("寅")) ||
                        (riZhiName.equals("巳") && liuZhiName.equals("申")) ||
                        (riZhiName.equals("申") && liuZhiName.equals("巳"))) {
                    xingContent = "寅巳申三刑，无恩之刑，主官司诉讼、意外伤害、破财损失。今年需特别小心，避免违法行为，注意人身安全和财产安全";
                } else if ((riZhiName.equals("丑") && liuZhiName.equals("戌")) ||
                        (riZhiName.equals("戌") && liuZhiName.equals("丑")) ||
                        (riZhiName.equals("丑") && liuZhiName.equals("未")) ||
                        (riZhiName.equals("未") && liuZhiName.equals("丑")) ||
                        (riZhiName.equals("戌") && liuZhiName.equals("未")) ||
                        (riZhiName.equals("未") && liuZhiName.equals("戌"))) {
                    xingContent = "丑戌未三刑，持势之刑，主固执己见、权力斗争、身体疾病。今年易因强势而起冲突，需学会变通，注意脾胃和关节健康";
                } else {
                    xingContent = "相刑不利，主刑罚、伤害、纠纷，需谨慎行事，避免法律问题和人际冲突";
                }
                branchInteraction = xing + xingContent;
                break;

            case ZI_XING: // 自刑
                String selfxingContent = "自己与自己过不去，容易内耗、纠结、自我矛盾。需调整心态，放松心情，学会自我和解";
                // getBranchRelation returns ZI_XING only when both branches have the same name and
                // that name is 辰, 午, 酉 or 亥, so the day branch's name is printed twice.
                branchInteraction = TextFormatter.format("【", riZhi.getName(), riZhi.getName(), "自刑】" + selfxingContent);
                break;

            case LIU_HAI: // 六害
                String Hai = "【" + riZhiName + liuZhiName + "害】";
                String haiContent = "";
                if ((riZhiName.equals("子") && liuZhiName.equals("未")) ||
                        (riZhiName.equals("未") && liuZhiName.equals("子"))) {
                    haiContent = "子未相害（穿），主暗中伤害、小人陷害、感情不顺。今年需防范小人，谨慎交友，感情易有波折";
                } else if ((riZhiName.equals("丑") && liuZhiName.equals("午")) ||
                        (riZhiName.equals("午") && liuZhiName.equals("丑"))) {
                    haiContent = "丑午相害（穿），主破坏好事、功亏一篑、健康不佳。今年做事易有阻碍，需坚持到底，注意心脏和脾胃";
                } else if ((riZhiName.equals("寅") && liuZhiName.equals("巳")) ||
                        (riZhiName.equals("巳") && liuZhiName.equals("寅"))) {
                    haiContent = "寅巳相害（穿），主相互伤害、内部矛盾、筋骨损伤。今年团队内部易有分歧，需注意协调，小心跌打损伤";
                } else if ((riZhiName.equals("卯") && liuZhiName.equals("辰")) ||
                        (riZhiName.equals("辰") && liuZhiName.equals("卯"))) {
                    haiContent = "卯辰相害（穿），主自我伤害、情绪低落、健康问题。今年易情绪化，需调整心态，注意肝胆和皮肤";
                } else if ((riZhiName.equals("申") && liuZhiName.equals("亥")) ||
                        (riZhiName.equals("亥") && liuZhiName.equals("申"))) {
                    haiContent = "申亥相害（穿），主暗中破坏、关系破裂、出行不利。今年人际关系需谨慎，远行需小心，防范暗算";
                } else if ((riZhiName.equals("酉") && liuZhiName.equals("戌")) ||
                        (riZhiName.equals("戌") && liuZhiName.equals("酉"))) {
                    haiContent = "酉戌相害（穿），主破财损失、健康不利、感情不顺。今年财务需保守，注意呼吸系统和脾胃，感情需维护";
                } else {
                    haiContent = "六害穿心，主暗中伤害、小人陷害。需防范小人，谨慎交友，不可轻信他人";
                }
                branchInteraction = Hai + haiContent;
                break;

            case XIANG_PO: // 相破
                branchInteraction = TextFormatter.format("【", riZhi.getName(), liunianZhi.getName(),
                        "破】相破主能量被破坏，事情容易功亏一篑、半途而废。需坚持到底，做好备案，不可轻易放弃");
                break;

            case GONG_HE: // 拱合
                String gonghe = "【" + riZhiName + liuZhiName + "拱合】";
                String gongheContent = "";
                if ((riZhiName.equals("寅") && liuZhiName.equals("戌")) ||
                        (riZhiName.equals("戌") && liuZhiName.equals("寅"))) {
                    gongheContent = "寅戌拱火局（缺午），力量隐藏待发。遇午年、午月、午日、午时会激发能量，适合热情进取";
                } else if ((riZhiName.equals("申") && liuZhiName.equals("辰")) ||
                        (riZhiName.equals("辰") && liuZhiName.equals("申"))) {
                    gongheContent = "申辰拱水局（缺子），智慧蓄势待发。遇子年、子月、子日、子时会激发能量，适合智慧谋划";
                } else if ((riZhiName.equals("巳") && liuZhiName.equals("丑")) ||
                        (riZhiName.equals("丑") && liuZhiName.equals("巳"))) {
                    gongheContent = "巳丑拱金局（缺酉），实力暗中积累。遇酉年、酉月、酉日、酉时会激发能量，适合果断行动";
                } else if ((riZhiName.equals("亥") && liuZhiName.equals("未")) ||
                        (riZhiName.equals("未") && liuZhiName.equals("亥"))) {
                    gongheContent = "亥未拱木局（缺卯），生机等待绽放。遇卯年、卯月、卯日、卯时会激发能量，适合创新发展";
                } else {
                    gongheContent = "拱合待发，三合局缺中间字。遇到对应的流年月份会激发强大能量";
                }
                branchInteraction = gonghe + gongheContent;
                break;

            case GONG_HUI: // 拱会
                String gonghui = "【" + riZhiName + liuZhiName + "拱会】";
                String gonghuiContent = "";
                if ((riZhiName.equals("寅") && liuZhiName.equals("辰")) ||
                        (riZhiName.equals("辰") && liuZhiName.equals("寅"))) {
                    gonghuiContent = "寅辰拱木局（缺卯），东方木气待汇。遇卯年、卯月、卯日、卯时会汇聚东方木气，适合在东方发展";
                } else if ((riZhiName.equals("巳") && liuZhiName.equals("未"))||
                        (riZhiName.equals("未") && liuZhiName.equals("巳"))) {
                    gonghuiContent = "巳未拱火局（缺午），南方火气待汇。遇午年、午月、午日、午时会汇聚南方火气，适合在南方发展";
                } else if ((riZhiName.equals("申") && liuZhiName.equals("戌"))||
                        (riZhiName.equals("戌") && liuZhiName.equals("申"))) {
                    gonghuiContent = "申戌拱金局（缺酉），西方金气待汇。遇酉年、酉月、酉日、酉时会汇聚西方金气，适合在西方发展";
                } else if ((riZhiName.equals("亥") && liuZhiName.equals("丑"))||
                        (riZhiName.equals("丑") && liuZhiName.equals("亥"))) {
                    gonghuiContent = "亥丑拱水局（缺子），北方水气待汇。遇子年、子月、子日、子时会汇聚北方水气，适合在北方发展";
                } else {
                    gonghuiContent = "拱会待汇，三会局缺中间字。适合在对应方位发展事业";
                }
                branchInteraction = gonghui + gonghuiContent;
                break;

            case AN_HE: // 暗合
                branchInteraction = TextFormatter.format("【", riZhi.getName(), liunianZhi.getName(),
                        "暗合】藏干相合，暗中有贵人相助，隐藏的机会。适合低调发展、暗中布局，不宜高调张扬");
                break;

            case SAME: // 伏吟
                branchInteraction = TextFormatter.format("【", riZhi.getName(), riZhi.getName(),
                        "伏吟】地支相同，力量叠加强化，好坏都会放大。需根据整体八字判断吉凶，谨慎行事");
                break;

            default:
                branchInteraction = TextFormatter.format("【", riZhi.getName(), liunianZhi.getName(), "】地支关系平和，无特殊影响");
                break;
        }
        map.put("②流年地支与日支（" +  riZhi.getName()+liunianZhi.getName()+"）", branchInteraction);

        // ===== 3. 年柱影响 =====
        HeavenlyStem yearGan = rizhuBazi.yearStem;
        // Each pillar section compares that pillar with the year and grades the two influence
        // values. If either is 50 or more the grade is 吉; otherwise, if either is -50 or less, it
        // is 凶; otherwise it is 平. One strong positive therefore outweighs a strong negative: 60
        // with -80 grades 吉. The whole section is skipped when the pillar's stem or branch is
        // null.
        if (yearGan != null && rizhuBazi.yearBranch != null) {
            Interaction ganGuan = CareerAnalyzer.getStemCombination(yearGan, liunianGan);
            BranchRelation zhiGuan = CareerAnalyzer.getBranchRelation(rizhuBazi.yearBranch, liunianZhi);
            StringBuilder report = new StringBuilder();
            report.append("年柱").append("（").append(rizhuBazi.yearStem.getName()).append(rizhuBazi.yearBranch.getName()).append("）与流年关系：");
            if (ganGuan.getInfluence() < 50 && zhiGuan.getInfluence() < 50) {
                if (ganGuan.getInfluence() > -50 && zhiGuan.getInfluence() > -50) {
                    report.append("【平】与祖辈关系平和，保持适度联系即可");
                } else {
                    report.append("【凶】与祖辈关系疏远，需自力更生，少依赖家族");
                }
            } else { report.append("【吉】与祖辈缘分深厚，可得长辈帮助或继承家业"); }
            map.put("③年柱影响", report.toString());
        }

        // ===== 4. 月柱影响 =====
        HeavenlyStem monthGan = rizhuBazi.monthStem;
        // Same three-way grading as the 年柱 section, applied to the month pillar. The section is
        // skipped when monthStem or monthBranch is null.
        if (monthGan != null && rizhuBazi.monthBranch != null) {
            Interaction ganGuan = CareerAnalyzer.getStemCombination(monthGan, liunianGan);
            BranchRelation zhiGuan = CareerAnalyzer.getBranchRelation(rizhuBazi.monthBranch, liunianZhi);
            StringBuilder report = new StringBuilder();
            report.append("月柱").append("（").append(rizhuBazi.monthStem.getName()).append(rizhuBazi.monthBranch.getName()).append("）与流年关系：");
            if (ganGuan.getInfluence() < 50&& zhiGuan.getInfluence() < 50) {
                if (ganGuan.getInfluence() > -50 && zhiGuan.getInfluence() > -50) {
                    report.append("【平】家庭关系稳定，保持正常交流");
                } else {
                    report.append("【凶】家庭关系紧张，需注意沟通，避免矛盾升级");
                }
            } else { report.append("【吉】父母兄弟关系和睦，家庭氛围融洽，可得家人支持"); }
            map.put("④月柱影响", report.toString());
        }

        // ===== 5. 时柱影响 =====
        HeavenlyStem hourGan = rizhuBazi.hourStem;
        // Same three-way grading again, for the hour pillar; a chart without an hour stem or
        // branch gets no ⑤ entry.
        if (hourGan != null && rizhuBazi.hourBranch != null) {
            Interaction ganGuan = CareerAnalyzer.getStemCombination(hourGan, liunianGan);
            BranchRelation zhiGuan = CareerAnalyzer.getBranchRelation(rizhuBazi.hourBranch, liunianZhi);
            StringBuilder report = new StringBuilder();
            report.append("时柱").append("（").append(rizhuBazi.hourStem.getName()).append(rizhuBazi.hourBranch.getName()).append("）与流年关系：");
            if (ganGuan.getInfluence() < 50&& zhiGuan.getInfluence() < 50) {
                if (ganGuan.getInfluence() > -50 && zhiGuan.getInfluence() > -50) {
                    report.append("【平】子女关系正常，下属相处平和");
                } else {
                    report.append("【凶】子女代沟较大，下属管理需费心，注重沟通方式");
                }
            } else { report.append("【吉】子女缘分深厚，下属关系融洽，晚年运势向好"); }
            map.put("⑤时柱影响", report.toString());
        }

        // ===== 6. 大运与流年影响 =====
        HeavenlyStem luckGan = rizhuBazi.luckStem;
        // Grades the luck pillar by the sum of the stem and branch influences: 100 or more is 大吉,
        // 50 or more 吉, -100 or less 大凶, -50 or less 凶, and anything else 平. The good grades also
        // append to chart.pillars and the bad ones to chart.hiddenStemList, and 大凶 adds a line to
        // chart.tenGodList as well. The section is skipped when the chart has no luck stem or
        // branch.
        if (luckGan != null && rizhuBazi.luckBranch != null) {
            Interaction ganGuan = CareerAnalyzer.getStemCombination(luckGan, liunianGan);
            BranchRelation zhiGuan = CareerAnalyzer.getBranchRelation(rizhuBazi.luckBranch, liunianZhi);
            StringBuilder report = new StringBuilder();
            report.append("大运").append("（").append(rizhuBazi.luckStem.getName()).append(rizhuBazi.luckBranch.getName()).append("）与流年")
                    .append("（").append(liunianGan.getName()).append(liunianZhi.getName()).append("）配合：");
            int score = ganGuan.getInfluence() + zhiGuan.getInfluence();
            if (score >= 100) {
                report.append("【大吉】大运流年天地相合，是人生重大机遇期！适合结婚、创业、投资等重大决策");
                chart.pillars.add("大运流年配合极佳，千载难逢的好时机");
            } else if (score >= 50) {
                report.append("【吉】大运流年配合良好，运势顺畅，努力必有回报");
                chart.pillars.add("大运流年相辅相成，顺势而为");
            } else if (score <= -100) {
                report.append("【大凶】大运流年冲克严重，需谨慎保守，避免重大决策和投资");
                chart.hiddenStemList.add("大运流年相冲，需特别谨慎行事");
                chart.tenGodList.add("今年宜守不宜攻，保存实力，等待时机");
            } else if (score <= -50) {
                report.append("【凶】大运流年有冲克，会遇到一些阻碍，需耐心应对");
                chart.hiddenStemList.add("大运流年有矛盾，需灵活调整");
            } else { report.append("【平】大运流年关系平和，按部就班发展即可"); }
            map.put("⑥大运流年", report.toString());
        }

        // ===== 7. 综合评估 =====
        int totalScore = stemResult.getInfluence() + branchResult.getInfluence();
        StringBuilder summary = new StringBuilder();
        summary.append("综合评估（").append(liunianGan.getName()).append(liunianZhi.getName()).append("年与日柱整体关系）：");
        if (totalScore >= 100) {
            summary.append("【大吉】流年天地合德，是难得的吉利年份");
            chart.pillars.add("流年天地合德，是难得的吉利年份");
            chart.tenGodList.add("把握今年机遇，积极进取，可成大事");
        } else if (totalScore >= 50) {
            summary.append("【吉】流年整体吉利，运势向好");
            chart.pillars.add("流年整体吉利，顺势而为");
        } else if (totalScore <= -100) {
            summary.append("【大凶】流年天地冲克，需特别注意防范风险");
            chart.hiddenStemList.add("流年天地冲克，需特别注意防范风险");
            chart.tenGodList.add("今年宜静不宜动，保守稳健为上策");
        } else if (totalScore <= -50) {
            summary.append("【凶】流年有冲克，需谨慎应对");
            chart.hiddenStemList.add("流年有冲克，谨慎为上");
        } else { summary.append("【平】流年平和，稳步发展"); }
        map.put("⑦综合评估", summary.toString());
        chart.elementMap = map;
        // 十神
        TenGod mainTenGod = getTenGodOfStem(rikan, liunianGan);
        boolean isMale = rizhuBazi.male;
        String wealth = "";
        // An output year reads as earnings through skill when rizhuBazi.male is true and as a
        // caution otherwise, and a finance year splits on the same field. Every other ten god gets
        // the steady line.
        switch (mainTenGod) {
            case SHI_SHEN:
            case SHANG_GUAN:
            case EAT:
            case HURT:
                wealth =isMale ?
                        "通过才华技能可获得财富"
                        : "宜稳健理财，避免投机";
                break; case PIAN_CAI:
            case ZHENG_CAI:
            case PARTIAL_FINANCE:
            case ZHENG_FINANCE:
                wealth = isMale ? "全年财运旺盛，正偏财皆可得"
                        : "财运机会多，但需量力而行";
                break;
            default:
                wealth = "财运平稳，宜保守理财";
        }
        HashMap<String, String> fortunes;
        // fortunes is the chart's own map, not a copy, so each put below lands in
        // chart.stemTenGodMap and replaces any earlier value under the same key. The map must not
        // be null.
        fortunes = chart.stemTenGodMap;
        fortunes.put("财运", wealth);
        TenGod mainTenGod2 = getTenGodOfStem(rikan, liunianGan);
        boolean isMale2 = rizhuBazi.male;
        String career = "";

        String liuNianElement = liunianGan.getElement();
        // A year stem of the favourable element overrides the ten-god choice for the career line.
        // A null favorableElement never matches, because equals(null) is false.
        boolean sameElement = liuNianElement != null && liuNianElement.equals(rizhuBazi.favorableElement);

        if (sameElement) {
            career = "事业运佳，易得贵人提携，升职加薪机会多";
        } else {
            // Reached only when the year stem is not of the favourable element. PARTIAL_POWER gets
            // the 七杀 text, the 正官 pair splits on rizhuBazi.male, and the print pair gets the study
            // line.
            switch (mainTenGod2) {
                case PARTIAL_POWER: // 七杀
                    career = "适合开拓创新，但需注意风险控制";
                    break;
                case ZHENG_GUAN:
                case ZHENG_POWER:
                    career = isMale2 ? "事业压力大但可转化为动力" : "宜寻求支持，避免独力承担";
                    break;
                case ZHENG_YIN: // 正印
                case ZHENG_PRINT:
                    career = "利于学习进修，提升专业能力";
                    break;
                default:
                    career = "事业平稳，按计划推进即可";
            }
        }
        fortunes.put("事业", career);
        String loves = "";

        TenGod mainTenGod3 = getTenGodOfStem(rikan, liunianGan);

        // Peers warn of rivals, and ZHENG_FINANCE and ZHENG_POWER have their own lines. Their 偏
        // partners fall to the default.
        switch (mainTenGod3) {
            case BI_JIAN  :
            case JIE_CAI:
            case COMPARE:
            case ROB:
                loves = "注意沟通，避免因竞争或朋友介入影响关系";
                break;
            case ZHENG_CAI  :
            case ZHENG_FINANCE:
                loves = "感情稳定，伴侣关系和谐";
                break;
            case  ZHENG_GUAN :
            case ZHENG_POWER:
                loves = "感情中需要更多理解与包容";
                break;
            default:
                loves = "感情平稳，宜保持现状";
        }
        fortunes.put("感情", loves);
        String mainWuXing = rikan.getElement(); // 日主五行
        // Relation from the year stem's element to the day master's element. OVERCOMING means the
        // year restrains the day master and GENERATING means it produces it. BEING_GENERATED,
        // BEING_OVERCOME and SAME all fall to the neutral line.
        RelationType element1 = getElementRelation(liunianGan.getElement(), mainWuXing);
        boolean isMale3 = rizhuBazi.male;
        String health = "";

        if (element1 == RelationType.OVERCOMING) {
            health = isMale3 ? "需注意劳逸结合，避免过度劳累" : "健康需特别关注，定期体检";
        } else if (element1 == RelationType.GENERATING) {
            health = "健康状况良好，精力充沛";
        } else {
            health = "健康平稳，保持良好作息即可";
        }
        fortunes.put("健康", health);
        String social = "";

        TenGod mainTenGod5 = getTenGodOfStem(rikan, liunianGan);

        // EAT and ZHENG_PRINT have their own lines, while HURT and PARTIAL_PRINT take the default.
        switch (mainTenGod5) {
            case  BI_JIAN :
            case JIE_CAI:
            case COMPARE:
            case ROB:
                social = "人际关系活跃，但需注意分寸";
                break;
            case SHI_SHEN:
            case EAT:
                social = "人际关系和谐，交流愉快";
                break;
            case ZHENG_YIN:
            case ZHENG_PRINT:
                social = "易得长辈贵人相助，人脉拓展顺利";
                break;
            default:
                social = "人际平稳，正常交往即可";
        }
        fortunes.put("人际", social);
    }


    /**
     * Builds the overall yearly profile. Steps 1 to 9 build yearlyScore from the stem and branch
     * relations, the favourable element, the ten gods, the branch relation, evaluateYearLuck and
     * findStars. The total is compressed above 90 and below 20, raised by 5 when the year's stem
     * and branch share an element, and clamped into profile.score. The report text, the lists,
     * scoreDetails, pillarDetails, branchRelationDetails and luckyTags are filled afterwards.
     * baseChart's day stem and branch and yearChart's year stem and branch must be set;
     * favorableElement may be null.
     */
    public static CareerProfile analyzeOverall(BaziChart baseChart, BaziChart yearChart) {
        CareerProfile profile = new CareerProfile();
        // Every collection the later steps add to is created here, so none of these seven is null
        // on the returned profile.
        profile.strengthPoints = new ArrayList<>();
        profile.challengePoints = new ArrayList<>();
        profile.advice = new ArrayList<>();
        profile.scoreDetails = new HashMap<>();
        profile.pillarDetails = new HashMap<>();
        profile.branchRelationDetails = new HashMap<>();
        profile.luckyTags = new ArrayList<>();

        // 1. 天干关系
        RelationType yearStemRel = getElementRelation(baseChart.dayStem.getElement(), yearChart.yearStem.getElement());
        // 2. 地支关系
        RelationType yearBranchRel = getElementRelation(baseChart.dayBranch.getElement(), yearChart.yearBranch.getElement());

        // isStrong drives every relation adjustment in steps 3 and 4 and the ten-god scores in
        // step 6.
        boolean isStrong = baseChart.strong;
        // 3. 天干分：流年天干为喜用神加分，再按五行关系与身强弱调整
        String myElementName = baseChart.favorableElement; // 喜用神五行
        // Step 3 starts at 25 when the year stem has the favourable element. The relation is from
        // the day master's element to the year stem's, so GENERATING means the day master produces
        // the year element. For example, a strong chart whose favourable year stem shares its
        // element gets 25 + 15 = 40, and yearlyScore becomes 40 × 2 + 50 = 130 before any later
        // step.
        int myElement = yearChart.yearStem.getElement().equals(myElementName) ? 25 : 0;
        switch (yearStemRel) {
            case SAME:
                myElement += isStrong ? 15 : -10;
                break;
            case BEING_GENERATED:
                myElement += isStrong ? 10 : -15;
                break;
            case GENERATING:
                myElement += isStrong ? -15 : 5;
                break;
            case OVERCOMING:
                myElement += isStrong ? -5 : 15;
                break;
            case BEING_OVERCOME:
                myElement += isStrong ? -10 : 20;
                break;
            default:
                break;
        }
        // myElement ranges from -15 to 45, so this starting value ranges from 20 to 140.
        int yearlyScore = myElement * 2 + 50;

        // 4. 地支分：流年地支为喜用神加分，再按五行关系与身强弱调整
        int dayliScore = yearChart.yearBranch.getElement().equals(myElementName) ? 20 : 0;
        switch (yearBranchRel) {
            case SAME:
                dayliScore += isStrong ? 12 : -8;
                break;
            case BEING_GENERATED:
                dayliScore += isStrong ? 8 : -12;
                break;
            case GENERATING:
                dayliScore += isStrong ? -12 : 4;
                break;
            case OVERCOMING:
                dayliScore += isStrong ? -4 : 12;
                break;
            case BEING_OVERCOME:
                dayliScore += isStrong ? -8 : 16;
                break;
            default:
                break;
        }
        yearlyScore += (int) (dayliScore*1.5);

        // 5. 喜用神分：流年干支及地支藏干是否为喜用神
        int ganShenScore = 0;
        int zhiShenScore = 0;
        String baziChartElement = baseChart.favorableElement;
        HeavenlyStem gan = yearChart.yearStem; // 流年天干
        EarthlyBranch zhi = yearChart.yearBranch;     // 流年地支
        // Step 5 adds 15 for a favourable year stem and 12 for a favourable year branch, on top of
        // steps 3 and 4. It adds 8 more when any hidden stem of the year branch has the favourable
        // element, and the loop stops at the first such stem so the 8 is added at most once.
        // parseStem throws IllegalArgumentException for a hidden-stem name it does not know.
        if (gan != null && baziChartElement != null && gan.getElement().equals(baziChartElement)) {
            ganShenScore += 15;
        }

        if (zhi != null && baziChartElement != null) {
            if (zhi.getElement().equals(baziChartElement)) {
                zhiShenScore += 12;
            }
            for (String cang : zhi.getHiddenStems()) {
                if (parseStem(cang).getElement().equals(myElementName)) {
                    zhiShenScore += 8;
                    break;
                }
            }
        }
        // At most (15 + 12 + 8) × 1.5 = 52.5 is added. The cast covers the whole sum, so the .5 is
        // dropped.
        yearlyScore = (int) ((ganShenScore + zhiShenScore) * 1.5 + yearlyScore);

        // 6. 十神分：流年天干十神权重2，流年地支十神权重1.5
        TenGod mainShiShen = getTenGodOfStem(baseChart.dayStem, yearChart.yearStem);
        TenGod yearBranchShiShen = getMainStemRelation(baseChart.dayStem, yearChart.yearBranch);

        int qiLiuScore = 0;
        // Step 6 weights the stem's ten-god score by 2 and the branch's by 1.5. The compound
        // assignment casts the double sum back to int, truncating toward zero. For example, a
        // strong chart with an EAT stem (+4 × 2 = 8) and a COMPARE branch (-3 × 1.5 = -4.5) gives
        // (int) 3.5 = 3.
        qiLiuScore += getShiShenScore(mainShiShen, isStrong)*2;
        qiLiuScore += getShiShenScore(yearBranchShiShen, isStrong) * 1.5;
        yearlyScore+=qiLiuScore;

        // 7. 日支与流年支的关系
        BranchRelation branchRelation = getBranchRelation(baseChart.dayBranch,yearChart.yearBranch);
        // Integer division truncates toward zero, so an influence of -25 adds -2 and 25 adds 2.
        // The next statement adds evaluateYearLuck's 0..100 score divided by 10, minus 5, which is
        // -5 to +5; for example, 73 gives 7 - 5 = 2.
        yearlyScore+=(branchRelation.getInfluence()/10);

        // 8. 流年运势分
        yearlyScore+=evaluateYearLuck(baseChart,yearChart).score/10-5;

        // 9. 神煞加分（吉神加分，凶神减分）
        int starScore = 0;
        // findStars returns one or two stars. With the values below, the reachable totals run from
        // -6 (UNLUCKY_STAR alone) to +10 (WEALTH_STAR or CAREER_STAR with LUCKY_STAR). The -10..15
        // clamp that follows therefore does not bind with the current findStars.
        ArrayList<StarType> stars =findStars(baseChart,yearChart);

        for (StarType star : stars) {
            switch (star) {
                case CAREER_STAR:
                case WEALTH_STAR:
                case LUCKY_STAR:
                    starScore += 5; // 吉神加分
                    break;
                case LOVE_STAR:
                case HEALTH_STAR:
                case WISDOM_STAR:
                    starScore += 3;
                    break;
                case UNLUCKY_STAR: // 凶神减分
                    starScore -= 6;
                    break;
                default:
                    break;
            }
        }
        starScore = Math.max(-10, Math.min(15, starScore));
        yearlyScore+=starScore;

        // --- 最终分数处理 ---
        // 步骤1: 对超过预设上限（90）的部分进行衰减
        if (yearlyScore > 90) {
            // For example, 110 becomes 100, and 130 becomes 110, which the final clamp cuts to
            // 100.
            yearlyScore = 90 + (yearlyScore - 90) / 2; // 每超过10分，只有5分有效
        }
        // 步骤2: 对低于预设下限（20）的部分进行衰减
        else if (yearlyScore < 20) {
            // Integer division truncates toward zero, so 5 becomes 20 + (-15) / 2 = 13, and 19
            // becomes 20 + (-1) / 2 = 20.
            yearlyScore = 20 + (yearlyScore - 20) / 2; // 每低于10分，只有5分有效
        }

        int score = yearlyScore;

        // 如果流年天干和流年地支五行相同，则增加5分（但不能超过100分）
        if (yearChart.yearStem.getElement().equals(yearChart.yearBranch.getElement())) {
            // A year whose stem and branch share an element gets 5 more, capped at 100. This runs
            // after the compression, so the 5 is never halved.
            score = Math.min(100, score + 5);
        }

        // The compression only halves the excess, so any value above 110 before it is still above
        // 100 here and is cut to 100.
        profile.score = Math.max(0,Math.min(100,score));

        // For the report, yearGan holds baseChart.dayStem, and liuGan and liuZhi hold the year's
        // stem and branch. ganShiShen is therefore the same ten god that step 6 used.
        HeavenlyStem yearGan = baseChart.dayStem;
        HeavenlyStem liuGan = yearChart.yearStem;
        EarthlyBranch liuZhi = yearChart.yearBranch;
        boolean isStrong2 = baseChart.strong;
        TenGod ganShiShen = getTenGodOfStem(yearGan, liuGan);
        TenGod zhiShiShen=getTenGodOfStem(yearGan,HeavenlyStem.valueOfName(liuZhi.getHiddenStems()[0]));
        Interaction stemCombination = getStemCombination(yearGan, liuGan);
        BranchRelation branchRelation2 = getBranchRelation(baseChart.dayBranch, liuZhi);
        StringBuilder sb = new StringBuilder();
        sb.append("【").append(liuGan.getName()).append(liuZhi.getName()).append("年综合运势】\n\n");
        sb.append("【喜忌神分析】\n");
        String liuGanWx = liuGan.getElement();
        String liuZhiWx = liuZhi.getElement();
        // A null element never counts as favourable. With favorableElement null both flags are
        // false, and the report takes the 忌神 branch.
        boolean ganXi = (liuGanWx != null && liuGanWx.equals(baseChart.favorableElement));
        boolean zhiXi = (liuZhiWx != null && liuZhiWx.equals(baseChart.favorableElement));

        // 四种情况分类处理
        if (ganXi && zhiXi) {
            sb.append("★ 天干地支皆为喜用神，全年运势大吉！\n");
            sb.append("→ 古诀云：'喜神临岁，万事呈祥，谋事易成，贵人常助'。\n");
            sb.append("→ 今年机遇多，贵人运旺，事业财运皆有突破，宜积极把握。\n\n");
            profile.strengthPoints.add("天干地支皆为喜神，全年运势极佳");
            ArrayList<String> strengthPoints = profile.strengthPoints;
            strengthPoints.add("贵人运旺，易得助力");
            strengthPoints.add("事业财运双丰收机会大");
        } else if (!ganXi && !zhiXi) {
            sb.append("★ 天干地支皆为忌神，全年需谨慎防范。\n");
            sb.append("→ 古诀云：'忌神当头，事多阻滞，宜守不宜攻，静候时机'。\n");
            sb.append("→ 今年压力挑战多，需低调谨慎，避免冒进，化解之道在于修身养性。\n\n");
            profile.challengePoints.add("天干地支皆为忌神，需谨慎应对");
            profile.challengePoints.add("易遇阻碍，不宜冒进");
            ArrayList<String> advice = profile.advice;
            advice.add("低调行事，积蓄实力，等待转机");
        } else if (!ganXi && !zhiXi) {
            sb.append("★ 干支平和，运势平稳，宜稳健发展。\n\n");
            profile.strengthPoints.add("运势平稳，适合按部就班");
        } else {
            // Reached when exactly one of ganXi and zhiXi is true. The text names the half of the
            // year tied to whichever one is favourable.
            sb.append("★ 干支有喜有忌，吉凶参半，需趋吉避凶。\n");
            sb.append("→ ").append(ganXi ? "天干为喜，上半年较顺" : "地支为喜，下半年较好").append("，宜把握有利时机。\n\n");
            profile.strengthPoints.add("干支中有喜神，有机遇可把握");
            profile.challengePoints.add("也有忌神影响，需辨别时机");
        }

        sb.append("【十神主运】\n");
        sb.append("年干").append(liuGan.getName()).append("为日主之【").append(ganShiShen.getName()).append("】：");

        // Each group writes a headline, then a strong or weak sentence, and adds one or two lines
        // to strengthPoints or challengePoints; 劫财 for a strong chart also adds advice. A ten god
        // outside the listed groups gets only the 平和之年 sentence.
        switch (ganShiShen) {
            case ZHENG_GUAN:
            case ZHENG_POWER:
                sb.append("正官主事，全年以事业官运为主线。");
                if (isStrong2) {
                    sb.append("身强能任官，今年适合追求晋升、争取名位，正途发展。");
                    profile.strengthPoints.add("正官得力，事业晋升机会大");
                } else {
                    sb.append("身弱官为压力，需量力而行，避免承担过重责任。");
                    profile.challengePoints.add("正官压身，工作压力较大");
                }
                break;
            case QI_SHA:
            case PARTIAL_POWER:
                sb.append("七杀主事，全年充满挑战与竞争。");
                if (isStrong2) {
                    sb.append("身强制杀，可化压力为动力，开创新局，适合竞争性工作。");
                    profile.strengthPoints.add("七杀得制，能够化险为夷，建功立业");
                } else {
                    sb.append("身弱杀重，压力山大，需寻求支持，避免硬碰硬。");
                    profile.challengePoints.add("七杀攻身，压力挑战多，需谨慎应对");
                }
                break;
            case ZHENG_CAI:
            case ZHENG_FINANCE:
                sb.append("正财主事，全年以稳定财运为主。");
                if (isStrong2) {
                    sb.append("身强财旺，正财收入稳定增长，适合投资置业、稳健求财。");
                    profile.strengthPoints.add("正财得力，固定收入增加，财运稳健");
                } else {
                    sb.append("身弱财多，需量力而行，避免贪多，稳健理财为宜。");
                    profile.challengePoints.add("正财难担，需量力而行");
                }
                break;
            case PIAN_CAI:
            case PARTIAL_FINANCE:
                sb.append("偏财主事，全年意外财机会多。");
                if (isStrong2) {
                    sb.append("身强担财，偏财运旺，投资、合作、灵活求财皆宜。");
                    profile.strengthPoints.add("偏财当头，意外收入机会多，投资运佳");
                } else {
                    sb.append("身弱财多，容易破财，需谨慎投资，避免高风险项目。");
                    profile.challengePoints.add("偏财难守，易有破财风险");
                }
                break;
            case ZHENG_YIN:
            case ZHENG_PRINT:
                sb.append("正印主事，全年贵人运旺，学习提升。");
                if (isStrong2) {
                    sb.append("身强印旺需泄，可发挥所学，传道授业，或从事文化教育类工作。");
                    profile.strengthPoints.add("正印护身，贵人相助，学业事业皆顺");
                } else {
                    sb.append("身弱喜印，今年最佳，贵人扶持，适合进修学习，提升专业。");
                    profile.strengthPoints.add("正印生身，最利身弱者，贵人运极佳");
                }
                break;
            case PIAN_YIN:
            case PARTIAL_PRINT:
                sb.append("偏印主事，全年思维活跃，适合研究。");
                if (isStrong2) {
                    sb.append("身强偏印多思，可从事技术研究、设计策划类工作，但需防钻牛角尖。");
                    profile.strengthPoints.add("偏印灵动，适合技术研究、创意工作");
                    profile.challengePoints.add("需防思虑过度，钻牛角尖");
                } else {
                    sb.append("身弱偏印尚可，但不如正印有力，需主动寻求帮助和指导。");
                    profile.strengthPoints.add("偏印有助，但需主动寻求贵人");
                }
                break;
            case SHI_SHEN:
            case EAT:
                sb.append("食神主事，全年财源广进，才华展现。");
                if (isStrong2) {
                    sb.append("身强食神生财，通过才华技能获取财富，适合创作、技术、服务类工作。");
                    profile.strengthPoints.add("食神生财，才华变现，收入稳定增长");
                } else {
                    sb.append("身弱食神泄气，需注意不要过度付出，适当保留精力。");
                    profile.challengePoints.add("食神泄身，需注意精力消耗");
                }
                break;
            case SHANG_GUAN:
            case HURT:
                sb.append("伤官主事，全年创意迸发，但需谨言慎行。");
                if (isStrong2) {
                    sb.append("身强伤官，才华横溢，适合创新创业、技术突破，但需注意言行。");
                    profile.strengthPoints.add("伤官吐秀，创造力强，适合创新工作");
                    profile.challengePoints.add("伤官易招口舌是非，需谨言慎行");
                } else {
                    sb.append("身弱伤官泄气过重，容易疲惫，需注意健康和情绪管理。");
                    profile.challengePoints.add("伤官泄身，精力消耗大，需注意健康");
                }
                break;
            case BI_JIAN:
            case COMPARE:
                sb.append("比肩主事，全年竞争激烈，朋友助力。");
                if (isStrong2) {
                    sb.append("身强比肩多为争夺，需防朋友变敌，财务纠纷，合作需谨慎。");
                    profile.challengePoints.add("比肩争财，易有竞争和财务纠纷");
                } else {
                    sb.append("身弱比肩帮身，朋友助力大，适合团队合作，共同发展。");
                    profile.strengthPoints.add("比肩助身，朋友帮扶，团队合作顺利");
                }
                break;
            case JIE_CAI:
            case ROB:
                sb.append("劫财主事，全年变动较大，需防破财。");
                if (isStrong2) {
                    sb.append("身强劫财凶险，需防合作破裂、财务损失，慎选合作伙伴。");
                    profile.challengePoints.add("劫财夺财，需防破财和合作风险");
                    profile.advice.add("避免担保借贷，谨慎投资合作");
                } else {
                    sb.append("身弱劫财有助，但仍需防小人陷害，谨慎处理财务和人际。");
                    profile.strengthPoints.add("劫财助身，但需防小人");
                    profile.challengePoints.add("财务和人际需谨慎处理");
                }
                break;
            default:
                sb.append("平和之年，稳步发展。");
        }
        sb.append("\n\n【干支互动】\n");
        sb.append("→ 日干与年干：").append(getStemCombinationDescription(stemCombination)).append("\n");
        // The branch line's label is written now, before the stem result becomes list entries, and
        // the branch description is appended after them. Only the lists change in between, so the
        // text reads as one line.
        sb.append("→ 日支与年支：");
        if (stemCombination == Interaction.HE_HUA) {
            profile.strengthPoints.add("天干相合，贵人运佳，易得助力");
        } else if (stemCombination == Interaction.CHONG) {
            profile.challengePoints.add("天干相冲，易有变动，需主动应对");
        } else if (stemCombination == Interaction.SHENG) {
            profile.strengthPoints.add("天干相生，顺势而为，事半功倍");
        } else if (stemCombination == Interaction.KE) {
            profile.challengePoints.add("天干相克，有压力挑战，需努力克服");
        }
        sb.append(describeBranchRelation(branchRelation2));
        sb.append("\n\n【命局应对】\n");
        // Same pattern: "您的命局" is followed, after the list updates, by 身强 or 身弱 and the matching
        // advice, so the sentence reads "您的命局身强，…".
        sb.append("→ 您的命局");
        if (branchRelation2 == BranchRelation.LIU_HE || branchRelation2 == BranchRelation.SAN_HE) {
            profile.strengthPoints.add("地支相合，人际和谐，合作顺利");
        } else if (branchRelation2 == BranchRelation.LIU_CHONG) {
            profile.challengePoints.add("地支相冲，根基动荡，需防变故");
            profile.advice.add("化解地支相冲：调整居住环境，佩戴化解饰品");
        } else if (branchRelation2 == BranchRelation.SAN_XING || branchRelation2 == BranchRelation.XIANG_XING) {
            profile.challengePoints.add("地支相刑，易有纠纷，需谨慎处事");
        }
        sb.append(isStrong2 ? "身强" : "身弱").append("，");
        if (isStrong2) {
            sb.append("今年宜积极进取，把握机遇，发挥才能。\n");
            sb.append("→ 身强者能力足，可主动出击，承担责任，开拓新局。\n");
            sb.append("→ 忌过于自我，需团队配合，方能成就大事。\n\n");
            profile.advice.add("身强者宜主动出击，争取更大发展");
            profile.advice.add("可尝试新领域或承担重要项目");
            profile.advice.add("注意团队合作，避免独断专行");
        } else {
            sb.append("今年宜稳健为主，积蓄力量，避免过度消耗。\n");
            sb.append("→ 身弱者精力有限，宜寻求支持，借力而为，切忌盲目扩张。\n");
            sb.append("→ 重视健康养生，保持身心平衡，才能持续发展。\n\n");
            profile.advice.add("身弱者宜保守发展，避免盲目扩张");
            profile.advice.add("多寻求贵人帮助，团队合作");
            profile.advice.add("注重健康，保持身心平衡");
        }

        // 10. 五行调理（按日主五行给出建议）
        sb.append("【五行调理】\n");
        // Picks the five-element advice from the day master's element string. An element outside
        // the five leaves the line ending at "日主为【x】，" with no advice added.
        String myWxLabel = yearGan.getElement();
        sb.append("日主为【").append(myWxLabel).append("】，");
        switch (myWxLabel) {
            case "木":
                sb.append("木曰曲直，主仁慈、上进。\n");
                sb.append("→ 今年宜：多接触绿色自然，向东方发展，从事文教、医疗、园艺等行业。\n");
                sb.append("→ 颜色：宜绿色、青色；方位：宜东方、东南方。\n");
                if (isStrong2) {
                    sb.append("→ 身强木旺，需金修剪、火疏泄，可从事金融、传媒、演艺等行业。\n");
                    profile.advice.add("木旺需泄：可从事创作、演讲、教育类工作");
                } else {
                    sb.append("→ 身弱木弱，需水滋养、木帮扶，多亲近山林，结交木属性朋友。\n");
                    profile.advice.add("木弱需生：多接触大自然，寻求贵人相助");
                }
                break;
            case "水":
                sb.append("水曰润下，主智、灵活。\n");
                sb.append("→ 今年宜：灵活应变，向北方发展，从事贸易、物流、咨询等行业。\n");
                sb.append("→ 颜色：宜黑色、蓝色；方位：宜北方。\n");
                if (isStrong2) {
                    sb.append("→ 身强水旺，需土制水、木泄秀，可从事地产、教育、设计等行业。\n");
                    profile.advice.add("水旺需制：保持专注，避免游移不定");
                } else {
                    sb.append("→ 身弱水弱，需金生水、水助身，保持灵动智慧，顺势而为。\n");
                    profile.advice.add("水弱需生：多学习思考，提升智慧");
                }
                break;
            case "火":
                sb.append("火曰炎上，主礼、热情。\n");
                sb.append("→ 今年宜：多晒太阳，向南方发展，从事电子、能源、餐饮等行业。\n");
                sb.append("→ 颜色：宜红色、紫色；方位：宜南方。\n");
                if (isStrong2) {
                    sb.append("→ 身强火旺，需土泄秀、水制衡，可从事地产、水利、物流等行业。\n");
                    profile.advice.add("火旺需制：保持冷静理性，避免冲动急躁");
                } else {
                    sb.append("→ 身弱火弱，需木生火、火助身，保持热情活力，积极进取。\n");
                    profile.advice.add("火弱需生：保持激情，多参加社交活动");
                }
                break;
            case "土":
                sb.append("土曰稼穑，主信、稳重。\n");
                sb.append("→ 今年宜：脚踏实地，向本地或中心发展，从事建筑、农业、中介等行业。\n");
                sb.append("→ 颜色：宜黄色、棕色；方位：宜中央、西南、东北方。\n");
                if (isStrong2) {
                    sb.append("→ 身强土旺，需木疏土、金泄秀，可从事林业、金融、珠宝等行业。\n");
                    profile.advice.add("土旺需疏：避免固执，保持灵活变通");
                } else {
                    sb.append("→ 身弱土弱，需火生土、土助身，稳扎稳打，积累根基。\n");
                    profile.advice.add("土弱需生：打好基础，寻求稳定支持");
                }
                break;
            case "金":
                sb.append("金曰从革，主义、果断。\n");
                sb.append("→ 今年宜：果敢决断，向西方发展，从事金融、科技、执法等行业。\n");
                sb.append("→ 颜色：宜白色、金色、银色；方位：宜西方、西北方。\n");
                if (isStrong2) {
                    sb.append("→ 身强金旺，需水泄秀、火炼金，可从事流通、贸易、文化等行业。\n");
                    profile.advice.add("金旺需泄：柔中带刚，以柔克刚");
                } else {
                    sb.append("→ 身弱金弱，需土生金、金助身，坚守原则，积累实力。\n");
                    profile.advice.add("金弱需生：培养信心，坚持原则");
                }
                break;
            default:
                break;
        }

        // The report string is fixed here; nothing later in this method appends to it.
        profile.report = sb.toString();

        // Fills scoreDetails from a fresh evaluateYearLuck call; scoreDetails was created at the
        // start of this method, so the puts have a map to land in.
        fillProfileDetails(profile, baseChart, yearChart);

        // 流年干支对应的十神
        HashMap<String, TenGod> pillars = new HashMap<>();
        pillars.put("年干", getTenGodOfStem(baseChart.dayStem, yearChart.yearStem));
        pillars.put("年支", getMainStemRelation(baseChart.dayStem, yearChart.yearBranch));

        for (Map.Entry<String, TenGod> entry : pillars.entrySet()) {
            String pillar = entry.getKey();
            profile.pillarDetails.put(pillar, new PillarDetail(8));
        }

        analyzeRelationship(baseChart, yearChart, RelationshipStatus.SINGLE);
        analyzeCareer(baseChart, yearChart, CareerType.TECHNICAL);
        analyzeYearTrend(baseChart, yearChart);
        evaluateYearLuck(baseChart, yearChart);

        // 各柱地支与流年支的关系描述
        Map<String, String> details = new HashMap<>();
        // getBranchRelation returns NEUTRAL for a null branch, so a chart without a month or hour
        // branch still gets those keys, with the neutral description. Only the luck key is
        // skipped, and only when the luck branch is null.
        BranchRelation dayYearRel = getBranchRelation(baseChart.dayBranch, yearChart.yearBranch);
        details.put("日支与流年支", describeBranchRelation(dayYearRel));
        BranchRelation monthYearRel = getBranchRelation(baseChart.monthBranch, yearChart.yearBranch);
        details.put("月支与流年支", describeBranchRelation(monthYearRel));
        BranchRelation hourYearRel = getBranchRelation(baseChart.hourBranch, yearChart.yearBranch);
        details.put("时支与流年支", describeBranchRelation(hourYearRel));
        if (baseChart.luckBranch != null) {
            BranchRelation luckYearRel = getBranchRelation(baseChart.luckBranch, yearChart.yearBranch);
            details.put("大运支与流年支", describeBranchRelation(luckYearRel));
        }
        profile.branchRelationDetails.putAll(details);

        // 神煞列表
        ArrayList<StarType> allStars = findStars(baseChart, yearChart);
        profile.luckyTags.addAll(allStars);

        analyzeLuckCycles(baseChart, yearChart);

        return profile;
    }



    /**
     * Creative-career report for analyzeCareer. fame and happiness start at 82 and 63. The ten-god
     * case replaces them, except that the default case sets only fame, to 70. A stem HE_HUA then
     * adds 10 and 8 while CHONG takes 8 from fame, and a branch LIU_HE or SAN_HE adds 8 to fame
     * while LIU_CHONG takes 10. The advice tier reads the unclamped fame. For example, a strong
     * HURT year with HE_HUA and LIU_HE gives 88 + 10 + 8 = 106, the top tier, stored as 100.
     */
    public static void fillCreativeReport(CareerProfile p, TenGod mainTG, boolean dayStrong, BaziChart c, BaziChart yearChart) {
        StringBuilder report = new StringBuilder();
        report.append("【创意型职业运势分析】\n\n");
        report.append("★ 十神影响：\n");

        Interaction dayYear = getStemCombination(c.dayStem, yearChart.yearStem);
        BranchRelation dayYearBranch = getBranchRelation(c.dayBranch, yearChart.yearBranch);

        int fame = 82, happiness = 63;
        boolean isGoodCareer = false;
        boolean isGoodWealth = false;

        // Each group writes a headline, then a branch chosen by strength or type that sets fame
        // and happiness and adds to p.advantage or p.riskControl. Two group-wide suggestions
        // follow. These lists must be non-null.
        switch (mainTG) {
            case COMPARE:
            case ROB:
            case BI_JIAN:
            case JIE_CAI:
                report.append("→ 比劫主事，创意竞争激烈，需提升作品辨识度。\n");
                report.append("→ 命理：比劫主竞争、同行，创意圈内卷严重，风格同质化。\n");
                if (dayStrong) {
                    report.append("→ 身强比劫：创意竞争压力大，易遇到风格相似的创意人。\n");
                    report.append("→ 警示：避免创意抄袭争议，需形成独特个人风格。\n");
                    p.riskControl.add("创意同质化严重");
                    p.riskControl.add("创意竞争激烈");
                    fame = 70;
                    happiness = 63;
                } else {
                    report.append("→ 身弱比劫：创意团队合作好，易获得同事灵感支持。\n");
                    p.advantage.add("创意团队氛围好");
                    p.advantage.add("集体创作效果佳");
                    fame = 78;
                    happiness = 70;
                }
                p.suggestion.add("形成独特创意风格，建立个人标识");
                p.suggestion.add("关注小众艺术领域，避免红海竞争");
                break;

            case ZHENG_GUAN:
            case ZHENG_POWER:
            case QI_SHA:
            case PARTIAL_POWER:
                // True only for the 正官 pair, so QI_SHA and PARTIAL_POWER take the 七杀 text and
                // scores.
                isGoodCareer = mainTG == TenGod.ZHENG_GUAN || mainTG == TenGod.ZHENG_POWER;
                report.append(isGoodCareer ? "→ 正官主事" : "→ 七杀主事").append("，创意压力与挑战并存。\n");
                if (isGoodCareer) {
                    report.append("→ 命理：正官主规范、标准，创意工作更加规范化、流程化。\n");
                    report.append("→ 今年适合建立创意规范、统一设计语言、制定创意标准。\n");
                    if (dayStrong) {
                        report.append("→ 身强官旺：创意领导力凸显，适合晋升创意总监。\n");
                        p.advantage.add("晋升创意管理岗位");
                        p.advantage.add("主导创意团队建设");
                        fame = 85;
                        happiness = 83;
                    } else {
                        report.append("→ 身弱官旺：创意任务重，甲方要求高，压力较大。\n");
                        p.riskControl.add("创意deadline紧");
                        p.riskControl.add("甲方要求严格");
                        fame = 72;
                        happiness = 70;
                    }
                } else {
                    report.append("→ 命理：七杀主突破、革新，创意挑战多但成长快。\n");
                    if (dayStrong) {
                        report.append("→ 身强杀旺：适合接受高难度创意挑战，突破自我极限。\n");
                        p.advantage.add("攻克创意难题");
                        p.advantage.add("创意风格突破");
                        fame = 80;
                        happiness = 77;
                    } else {
                        report.append("→ 身弱杀旺：创意压力山大，易有创意瓶颈。\n");
                        p.riskControl.add("创意灵感枯竭");
                        p.riskControl.add("创意压力过大");
                        fame = 68;
                        happiness = 65;
                    }
                }
                p.suggestion.add("合理安排创意时间，避免过度透支");
                p.suggestion.add("建立创意评审机制");
                break;

            case ZHENG_FINANCE:
            case PARTIAL_FINANCE:
            case ZHENG_CAI:
            case PIAN_CAI:
                // ZHENG_CAI and ZHENG_FINANCE take the 正财 branch, and PARTIAL_FINANCE and PIAN_CAI
                // the 偏财 one. Strength does not affect this case.
                isGoodWealth = mainTG == TenGod.ZHENG_CAI || mainTG == TenGod.ZHENG_FINANCE;
                report.append("→ 财星主事，创意商业化能力强，今年作品变现顺利。\n");
                report.append("→ 命理：财星主收入、市场，创意作品市场认可度高，经济回报好。\n");
                if (isGoodWealth) {
                    report.append("→ 正财：固定创意项目收入稳定，适合签约设计公司、广告公司。\n");
                    report.append("→ 今年薪资待遇提升，适合争取固定创意总监等职位。\n");
                    happiness = 77;
                    fame = 85;
                    p.advantage.add("创意岗位涨薪");
                    p.advantage.add("晋升创意总监");
                } else {
                    report.append("→ 偏财：创意外包项目多，适合自由职业、接私单、开创意工作室。\n");
                    report.append("→ 今年跨界合作机会多，可尝试多元化创意变现。\n");
                    happiness = 73;
                    fame = 82;
                    p.advantage.add("创意外包收入高");
                    p.advantage.add("跨界合作项目多");
                }
                p.suggestion.add("提升创意商业化能力");
                p.suggestion.add("建立客户资源库");
                break;

            case ZHENG_YIN:
            case PIAN_YIN:
            case ZHENG_PRINT:
            case PARTIAL_PRINT:
                report.append("→ 印星主事，创意理论功底深厚，今年学习能力强。\n");
                report.append("→ 命理：印星主学习、文化、传承，利于研究艺术史、学习大师作品。\n");
                // The print case splits only on strength, not on 正 versus 偏.
                if (dayStrong) {
                    report.append("→ 身强印旺：创意有深度，作品文化底蕴足，适合高端艺术创作。\n");
                    report.append("→ 今年可尝试文化创意、传统艺术现代化演绎、文化IP开发。\n");
                    p.advantage.add("获得艺术资助或奖学金");
                    p.advantage.add("参与文化项目");
                    happiness = 73;
                    fame = 82;
                } else {
                    report.append("→ 身弱印旺：创意导师运好，易获大师指点，学习提升快。\n");
                    p.advantage.add("获得名师指导");
                    p.advantage.add("进入知名创意团队");
                    happiness = 70;
                    fame = 80;
                }
                p.suggestion.add("研究经典作品，提升创意深度");
                p.suggestion.add("参加创意工作坊，系统学习");
                break;

            case EAT:
            case HURT:
            case SHI_SHEN:
            case SHANG_GUAN: {
                // SHANG_GUAN and HURT take the 伤官 branch and the other two the 食神 one; both then
                // split on strength.
                boolean isHurt = mainTG == TenGod.SHANG_GUAN || mainTG == TenGod.HURT;
                report.append(isHurt ? "→ 伤官主事" : "→ 食神主事");
                report.append("，创意能力爆发，今年作品质量与数量兼具。\n");
                report.append("→ 命理：食伤主才华、表达、艺术创作，是创意工作者的核心神煞。\n");
                if (!isHurt) {
                    report.append("→ 食神：创意风格温和舒适，作品易被大众接受，商业价值高。\n");
                    report.append("→ 今年适合商业设计、品牌创意、用户体验设计等领域。\n");
                    if (dayStrong) {
                        report.append("→ 身强食神：创意产出高，作品既有艺术性又有商业性。\n");
                        fame = 85;
                        happiness = 75;
                        p.advantage.add("创意项目频繁中标");
                        p.advantage.add("客户满意度极高");
                    } else {
                        report.append("→ 身弱食神：创意温和，适合团队协作创作。\n");
                        fame = 80;
                        happiness = 70;
                        p.advantage.add("团队创意合作顺利");
                    }
                } else {
                    report.append("→ 伤官：创意风格大胆前卫，敢于突破传统审美，作品极具个人特色。\n");
                    report.append("→ 今年适合尝试实验性创作、跨界艺术、先锋设计等领域。\n");
                    if (dayStrong) {
                        report.append("→ 身强伤官：创意才华横溢，作品引领潮流，但需注意与甲方沟通。\n");
                        report.append("→ 警示：避免过度追求艺术性而忽视商业需求，平衡艺术与市场。\n");
                        fame = 88;
                        happiness = 77;
                        p.advantage.add("创意作品获大奖");
                        p.advantage.add("建立个人艺术风格");
                        p.advantage.add("成为行业意见领袖");
                        p.riskControl.add("与甲方审美分歧");
                    } else {
                        report.append("→ 身弱伤官：创意想法多但执行难，需团队支持完成作品。\n");
                        fame = 78;
                        happiness = 70;
                        p.advantage.add("创意想法受重视");
                        p.riskControl.add("创意落地困难");
                    }
                }
                p.suggestion.add("建立创意灵感库，记录创意火花");
                p.suggestion.add("多关注艺术展览，拓展创意视野");
                break;
            }

            default:
                report.append("→ 今年创意运平稳，适合积累作品，扩大创意影响力。\n");
                p.suggestion.add("多采风，积累创意素材");
                fame = 70;
                break;
        }

        report.append("\n★ 干支关系影响：\n");
        // HE_HUA adds 10 to fame and 8 to happiness, and CHONG takes 8 from fame only. The branch
        // relation never changes happiness.
        if (dayYear == Interaction.HE_HUA) {
            report.append("→ 天干相合：创意合作顺利，团队配合默契，集体创作效果好。\n");
            p.advantage.add("创意团队协作高效");
            fame += 10;
            happiness += 8;
        } else if (dayYear == Interaction.CHONG) {
            report.append("→ 天干相冲：创意理念分歧多，需统一创意方向。\n");
            p.riskControl.add("创意分歧大");
            fame -= 8;
        }

        if (dayYearBranch == BranchRelation.LIU_HE || dayYearBranch == BranchRelation.SAN_HE) {
            report.append("→ 地支和合：创意环境和谐，易获得创意资源支持。\n");
            p.advantage.add("创意资源充足");
            fame += 8;
        } else if (dayYearBranch == BranchRelation.LIU_CHONG) {
            report.append("→ 地支六冲：创意团队变动大，可能面临团队重组。\n");
            p.riskControl.add("创意团队变动");
            fame -= 10;
        }

        report.append("\n【创意发展建议】\n");
        // The tiers read fame before clamping. The lowest reachable value is a weak 七杀 year at 68
        // with CHONG and LIU_CHONG: 68 - 8 - 10 = 50, which lands in the bottom tier.
        if (fame >= 85) {
            report.append("→ 今年创意运势极佳，建议承接重大创意项目，冲击行业大奖。\n");
            p.suggestion.add("参加国际创意大赛，提升知名度");
        } else if (fame >= 70) {
            report.append("→ 创意运势良好，宜持续产出优质作品，扩大创意影响力。\n");
            p.suggestion.add("定期发布创意作品，保持活跃度");
        } else {
            report.append("→ 创意运势一般，建议积累创意素材，夯实艺术功底。\n");
            p.suggestion.add("沉淀创意底蕴，避免急功近利");
        }

        p.suggestion.add("保持好奇心，拓展创意边界");
        p.suggestion.add("建立个人创意品牌，提升行业知名度");

        p.report = report.toString();
        p.setFame(Math.max(0, Math.min(100, fame)));
        p.setHappiness(Math.max(0, Math.min(100, happiness)));
    }


	/**
	 * Builds a career profile of one CareerType for the year. SALES, SERVICE, ACADEMIC and
	 * ENTREPRENEURIAL are written inline. CREATIVE, MANAGERIAL and TECHNICAL go to
	 * fillCreativeReport, fillManagerialReport and fillCareerReport with the same ten god and
	 * strength flag. Each inline case starts from the baseline locals below and lets the ten-god
	 * branch overwrite some of them. It then adjusts one or two of them for the stem and branch
	 * relations and stores two through setScore and setAltScore. careerType must be non-null,
	 * because getName is called on it first.
	 */
	public static CareerProfile analyzeCareer(BaziChart chart, BaziChart referenceChart, CareerType careerType) {
		careerType.getName();
		CareerProfile profile = new CareerProfile();
		int primaryScore = 50;
		int secondaryScore = 50;
		// score and promotionChance start at 50. A type that reaches the default case returns the
		// profile with these values and no report.
		profile.score = primaryScore;
		profile.promotionChance = secondaryScore;
		// Each list is the profile's own (事业机会, 挑战, 建议), so every later add lands directly in
		// what the year's advice shows.
		ArrayList<String> strengths = profile.opportunities;
		ArrayList<String> warnings = profile.challenges;
		ArrayList<String> suggestions = profile.advice;
		TenGod relationGod = getTenGodOfStem(chart.dayStem, referenceChart.yearStem);
		// Each branch picks its 身强 or 身弱 text and scores from the chart's strength.
		boolean isMale = chart.strong;
		// Baselines that a branch may leave untouched, in which case they decide the result. SALES
		// stores caseScore and techScore, SERVICE stores managerialScore and salesScore, ACADEMIC
		// stores goodScore and academicScore, and ENTREPRENEURIAL stores techScore and goodScore.
		// For example, a weak 比劫 sales reading never sets techScore, so its alt score is this 80,
		// plus 8 with HE_HUA.
		int techScore = 80;
		int managerialScore = 83;
		int creativeScore = 77;
		int salesScore = 78;
		int serviceScore = 87;
		int academicScore = 65;
		int entrepreneurScore = 73;
		int goodScore = 82;

		switch (careerType) {
		case SALES: {
			StringBuilder builder = new StringBuilder("【销售型职业运势分析】\n\n★ 十神影响：\n");
			// Every inline case compares the chart's day stem with the year stem and the day
			// branch with the year branch. These two results drive the shared adjustment block
			// after the ten-god switch.
			Interaction stemRelation = getStemCombination(chart.dayStem, referenceChart.yearStem);
			BranchRelation branchRelation = getBranchRelation(chart.dayBranch, referenceChart.yearBranch);
			// Declared without a value, so every branch of the switch below must assign it; the
			// compiler checks this before the adjustments read it.
			int caseScore;
			switch (relationGod) {
			case COMPARE:
			case ROB:
			case BI_JIAN:
			case JIE_CAI: {
				// 比劫主事：销售竞争激烈，差异化策略关键
				builder.append("→ 比劫主事，销售竞争激烈，需提升差异化竞争力。\n"
                        + "→ 命理：比劫主竞争、同行，销售内卷严重，客户争夺激烈。\n");
				if (isMale) {
					builder.append("→ 身强比劫：销售竞争压力大，易遇到同事抢单、撞单情况。\n"
                                   + "→ 警示：注意销售规则，避免恶性竞争，需形成差异化销售优势。\n");
					warnings.add("同事竞争激烈");
					warnings.add("客户争夺严重");
					techScore = 75;
					caseScore = 78;
				} else {
					builder.append("→ 身弱比劫：销售团队合作好，易获得同事销售经验分享。\n");
					strengths.add("销售团队氛围好");
					strengths.add("同事互相帮助");
					caseScore = 88;
				}
				suggestions.add("差异化销售，突出个人优势");
				suggestions.add("拓展独特客户渠道，避免同质竞争");
				break;
			}
			case EAT:
			case HURT:
			case SHI_SHEN:
			case SHANG_GUAN: {
				// 食神伤官主事：销售沟通能力强，谈判成功率高，关系维护利于客户开发
				boolean shangGuan = relationGod == TenGod.SHANG_GUAN
						|| relationGod == TenGod.HURT;
				builder.append(shangGuan ? "→ 伤官主事" : "→ 食神主事");
				builder.append("，销售沟通能力强，今年谈判成功率高。\n"
                        + "→ 命理：食伤主表达、说服力，利于销售沟通和客户关系维护。\n");
				if (shangGuan) {
					builder.append("→ 伤官：销售话术犀利，擅长处理客户异议，适合攻坚型销售。\n"
                                   + "→ 今年适合竞标型销售、谈判型销售、高难度客户攻克。\n");
					if (isMale) {
						builder.append("→ 身强伤官：销售气场强，擅长搞定高层决策者，大单成交多。\n");
						strengths.add("攻克高难度客户");
						strengths.add("竞标成功率高");
						techScore = 87;
						caseScore = 95;
					} else {
						builder.append(
								"→ 身弱伤官：销售话术虽好但气场不足，" 
						   + "需提升专业度。\n"); 
						warnings.add("面对大客户缺乏底气");
						caseScore = 88;
					}
				} else {
					builder.append("→ 食神：销售风格温和，客户关系好，客户满意度和转介绍率高。\n"
							+ "→ 今年适合顾问式销售、关系型销售、老客户深度维护。\n");
					if (isMale) {
						builder.append("→ 身强食神：销售亲和力强，客户信任度高，转介绍客户多。\n");
						strengths.add("客户转介绍多");
						strengths.add("客户满意度极高");
						techScore = 85;
						caseScore = 92;
					} else {
						builder.append("→ 身弱食神：销售风格温和，适合团队协作销售。\n");
						strengths.add("团队销售配合好");
						caseScore = 88;
					}
				}
				suggestions.add("提升销售话术，学习SPIN销售法");
				suggestions.add("参加销售演讲培训，提升表达力");
				break;
			}
			case PARTIAL_FINANCE:
			case ZHENG_FINANCE:
			case ZHENG_CAI:
			case PIAN_CAI: {
				// 财星主事：销售运势极佳，业绩突出，收入丰厚
				builder.append("→ 财星主事，销售运势极佳，今年业绩突出，收入丰厚。\n"
                        + "→ 命理：财星主财富、客户资源，是销售人员最旺的神煞。\n");
				// Only ZHENG_CAI and ZHENG_FINANCE take the 正财 branch; PARTIAL_FINANCE and
				// PIAN_CAI take 偏财.
				if (relationGod == TenGod.ZHENG_CAI
						|| relationGod == TenGod.ZHENG_FINANCE) {
					builder.append("→ 正财：固定客户成交率高，老客户续约多，业绩稳定增长。\n"
                                   + "→ 今年适合深耕存量客户，提升客户复购率和客单价。\n");
					if (isMale) {
						builder.append("→ 身强财旺：销售能力强，大单频出，易成为销售冠军。\n"
                                       + "→ 今年可冲击百万级业绩，晋升销售经理或区域总监。\n");
						strengths.add("大单频繁成交");
						strengths.add("晋升销售管理岗位");
						strengths.add("成为销售冠军");
						caseScore = 100;
						techScore = 100;
					} else {
						builder.append(
								"→ 身弱财旺：客户资源多但处理不过来，需团队协作或招助理。\n");
						strengths.add("客户资源多");
						warnings.add("客户跟进不过来");
						caseScore = 92;
						techScore = 90;
					}
				} else {
					builder.append("→ 偏财：新客户开发能力强，适合拓展新市场、新渠道。\n"
                                   + "→ 今年适合陌生拜访、展会获客、社交媒体营销等新客开发。\n");
					if (isMale) {
						builder.append("→ 身强偏财：新客开发如鱼得水，成交率高，业绩爆发。\n");
						strengths.add("新客户拓展迅速");
						strengths.add("开拓新市场成功");
						caseScore = 98;
						techScore = 95;
					} else {
						builder.append(
								"→ 身弱偏财：新客户线索多但转化难，需提升销售技巧。\n");
						strengths.add("客户线索充足");
						warnings.add("成交转化率待提升");
						caseScore = 90;
						techScore = 87;
					}
				}
				suggestions.add("学习顾问式销售，提升专业度");
				suggestions.add("建立客户画像，精准营销");
				break;
			}
			case PARTIAL_POWER:
			case ZHENG_POWER:
			case ZHENG_GUAN:
			case QI_SHA: {
				// 官杀主事：销售目标压力大，挑战与机遇并存
				boolean zhengGuan = relationGod == TenGod.ZHENG_GUAN
						|| relationGod == TenGod.ZHENG_POWER;
				builder.append(zhengGuan ? "→ 正官主事" : "→ 七杀主事");
				builder.append("，销售目标压力大，挑战与机遇并存。\n");
				if (zhengGuan) {
					builder.append("→ 命理：正官主业绩考核、KPI压力，销售任务重但能获得认可。\n"
                                   + "→ 今年销售指标高，需合理规划销售节奏，稳步达成目标。\n");
					if (isMale) {
						builder.append(
								"→ 身强官旺：销售执行力强，能够完成高额业绩目标。\n");
						strengths.add("完成高额销售目标");
						strengths.add("获得销售奖励");
						techScore = 93;
						caseScore = 92;
					} else {
						builder.append("→ 身弱官旺：销售压力山大，业绩目标难以完成。\n");
						warnings.add("销售目标压力大");
						warnings.add("业绩完成困难");
						techScore = 77;
						caseScore = 80;
					}
				} else {
					builder.append(
							"→ 命理：七杀主突破、攻坚，销售挑战多但能快速成长。\n");
					if (isMale) {
						builder.append(
								"→ 身强杀旺：销售攻坚能力强，擅长开拓困难市场、搞定难缠客户。\n");
						strengths.add("开拓困难市场");
						strengths.add("攻克钉子户客户");
						techScore = 87;
						caseScore = 90;
					} else {
						builder.append("→ 身弱杀旺：销售压力过大，易有挫败感，需调整心态。\n");
						warnings.add("销售挫败感强");
						warnings.add("客户拒绝率高");
						techScore = 75;
						caseScore = 78;
					}
				}
				suggestions.add("合理分解销售目标，避免过度焦虑");
				suggestions.add("建立销售漏斗管理，提升转化率");
				break;
			}
			case PARTIAL_PRINT:
			case ZHENG_PRINT:
			case ZHENG_YIN:
			case PIAN_YIN: {
				// 印星主事：销售专业能力提升，今年学习能力强
				builder.append("→ 印星主事，销售专业能力提升，今年学习能力强。\n"
                        + "→ 命理：印星主学习、专业，利于提升产品知识和行业专业度。\n");
				if (isMale) {
					builder.append("→ 身强印旺：销售专业度高，成为专家型销售，客户信任度高。\n"
                                   + "→ 今年适合To B销售、技术型销售、解决方案销售。\n");
					strengths.add("成为专家型销售");
					strengths.add("销售培训师机会");
					techScore = 83;
					caseScore = 90;
				} else {
					builder.append("→ 身弱印旺：销售培训机会多，易获得销售导师指导，成长快。\n");
					strengths.add("获得销售培训机会");
					strengths.add("销售前辈指导");
					caseScore = 88;
				}
				suggestions.add("深入学习产品知识，提升专业度");
				suggestions.add("考取相关销售证书，增强信任度");
				break;
			}
			default:
				builder.append(
						"→ 今年销售运平稳，适合维护老客户，稳步提升业绩。\n");
				suggestions.add("加强客户关系管理");
				techScore = 75;
				caseScore = 80;
				break;
			}
			builder.append("\n★ 干支关系影响：\n");
			// HE_HUA raises both stored scores, caseScore by 10 and techScore by 8, while CHONG
			// lowers only caseScore. The branch relation moves only caseScore.
			if (stemRelation == Interaction.HE_HUA) {
				builder.append(
						"→ 天干相合：销售合作顺利，团队协作好，适合联合销售。\n");
				strengths.add("销售团队配合默契");
				caseScore += 10;
				techScore += 8;
			} else if (stemRelation == Interaction.CHONG) {
				builder.append("→ 天干相冲：销售策略分歧多，需统一销售方向。\n");
				warnings.add("销售策略分歧");
				caseScore -= 8;
			}
			if (branchRelation == BranchRelation.LIU_HE
					|| branchRelation == BranchRelation.SAN_HE) {
				builder.append(
						"→ 地支和合：客户关系和谐，易获得客户资源支持。\n");
				strengths.add("客户资源充足");
				caseScore += 8;
			} else if (branchRelation == BranchRelation.LIU_CHONG) {
				builder.append("→ 地支六冲：销售团队变动大，可能面临区域调整。\n");
				warnings.add("销售区域调整");
				caseScore -= 10;
			}
			builder.append("\n【销售发展建议】\n");
			// The tiers test the unclamped score. For example, strong 正财 gives 100, HE_HUA adds 10
			// and LIU_HE adds 8, making 118. That still lands in the top tier and is stored as
			// 100.
			if (caseScore >= 85) {
				builder.append("→ 今年销售运势极佳，建议冲击销售冠军，争取晋升销售管理岗位。\n");
				suggestions.add("冲击销售冠军，争取高额奖金");
			} else if (caseScore >= 70) {
				builder.append("→ 销售运势良好，宜稳步提升业绩，扩大客户资源。\n");
				suggestions.add("稳步提升业绩，积累客户资源");
			} else {
				builder.append("→ 销售运势一般，建议夯实销售基础，提升成交率。\n");
				suggestions.add("夯实销售基本功，提升成交转化率");
			}
			suggestions.add("学习销售心理学，掌握客户心理");
			suggestions.add("建立客户转介绍机制，降低获客成本");
			
			profile.report = builder.toString();
			profile.setScore(Math.max(0, Math.min(100, caseScore)));
			profile.setAltScore(Math.max(0, Math.min(100, techScore)));
			break;

		}
		case SERVICE: {
			StringBuilder sb = new StringBuilder();
			sb.append("【服务型职业运势分析】\n\n");
			sb.append("★ 十神影响：\n");
			Interaction stemRelation = getStemCombination(chart.dayStem, referenceChart.yearStem);
			BranchRelation branchRelation = getBranchRelation(chart.dayBranch, referenceChart.yearBranch);
			// Used only by the 比劫 branch, where it becomes the alt score: 72 for strong and 75 for
			// weak.
			int caseScore = 72;

			switch (relationGod) {
			case COMPARE:
			case ROB:
			case BI_JIAN:
			case JIE_CAI:
				// 比劫主事：服务竞争激烈，需提升服务差异化
				sb.append("→ 比劫主事，服务竞争激烈，需提升服务差异化。\n"
				+ "→ 命理：比劫主竞争、同行，服务行业内卷严重，同质化竞争激烈。\n");
				if (isMale) {
					UiHelper.appendAndAddPair(sb,
							 "→ 身强比劫：服务竞争压力大，易遇到服务能力相当的同事。\n" 
							+ "→ 警示：避免服务同质化，需形成差异化服务优势。\n",
					  warnings, "同事服务竞争激烈", "客户分流严重");
					managerialScore = 75;
				} else {
					UiHelper.appendAndAddPair(sb, 
							"→ 身弱比劫：服务团队合作好，易获得同事服务经验分享。\n", 
							strengths,"服务团队氛围好", "同事互相帮助");
					caseScore = 75;
				}
				suggestions.add("打造个人服务特色，形成服务品牌");
				suggestions.add("拓展特色服务领域，避免同质竞争");
				salesScore = caseScore;
				break;
			case EAT:
			case HURT:
			case SHI_SHEN:
			case SHANG_GUAN: {
				// 食神伤官主事：服务创新能力强，今年服务方式多样化
				boolean shangGuan = relationGod == TenGod.SHANG_GUAN
						|| relationGod == TenGod.HURT;
				sb.append(shangGuan ? "→ 伤官主事" : "→ 食神主事");
				sb.append("，服务创新能力强，今年服务方式多样化。\n"
                        + "→ 命理：食伤主才华、创意、个性化，利于创新服务模式。\n");
				if (shangGuan) {
					sb.append("→ 伤官：服务风格创新，敢于打破传统服务模式，但需注意客户接受度。\n"
                                   + "→ 今年适合尝试智能服务、自助服务、数字化服务等创新模式。\n");
					if (isMale) {
						UiHelper.appendAndAddPair(sb,
								"→ 身强伤官：服务创新成果显著，但需注意服务规范性。\n",
							 strengths,"服务模式创新", "创新服务受欢迎");
						warnings.add("创新服务可能引发争议");
						techScore = 78;
						managerialScore = 85;
					} else {
						sb.append("→ 身弱伤官：服务创新想法多但执行难，需团队支持。\n");
						warnings.add("服务创新落地难");
						techScore = 72;
						managerialScore = 80;
					}
				} else {
					sb.append("→ 食神：服务风格温和亲切，个性化服务强，客户忠诚度高。\n"
                                   + "→ 今年适合定制化服务、贴心服务、管家式服务。\n");
					if (isMale) {
						UiHelper.appendAndAddPair(sb,
								"→ 身强食神：服务亲和力强，客户好评如潮，转介绍率高。\n",
								strengths, "客户满意度极高", "客户忠诚度提升");
						strengths.add("客户转介绍多");
						managerialScore = 87;
					} else {
						sb.append("→ 身弱食神：服务态度好，适合团队协作服务。\n");
						strengths.add("团队服务配合好");
						techScore = 75;
					}
				}
				suggestions.add("提升服务话术，注重服务体验");
				suggestions.add("建立个性化服务标准");
				// The alt score copies techScore: 78 or 72 for 伤官, and for 食神 the baseline 80 when
				// strong or 75 when weak. managerialScore, the main score, is 85 or 80 for 伤官, 87
				// for strong 食神, and the baseline 83 for weak 食神.
				salesScore = techScore;
				break;
			}
			case PARTIAL_FINANCE:
			case ZHENG_FINANCE:
			case ZHENG_CAI:
			case PIAN_CAI: {
				// 财星主事：服务变现能力强，今年服务收入提升
				sb.append("→ 财星主事，服务变现能力强，今年服务收入提升。\n"
                        + "→ 命理：财星主收入、小费，服务质量转化为经济回报。\n");
				if (relationGod == TenGod.ZHENG_CAI
						|| relationGod == TenGod.ZHENG_FINANCE) {
					UiHelper.appendAndAddPair(sb,
							"→ 正财：固定服务岗位收入提升，适合高端服务、专业服务。\n", 
							strengths,"服务岗位涨薪","小费收入丰厚");
				} else {
					UiHelper.appendAndAddPair(sb, 
							"→ 偏财：服务副业收入多，适合兼职服务、上门服务等。\n", 
							strengths, "服务副业收入可观", "私人服务订单多");
					techScore = 78;
					serviceScore = 85;
				}
				suggestions.add("提升服务附加值，增加收入来源");
				suggestions.add("建立高端客户群，提升客单价");
				// 正财 leaves techScore and serviceScore at their baselines, so the main and alt
				// scores are 87 and 80; 偏财 gives 85 and 78.
				salesScore = techScore;
				managerialScore = serviceScore;
				break;
			}
			case PARTIAL_POWER:
			case ZHENG_POWER:
			case ZHENG_GUAN:
			case QI_SHA: {
				// 官杀主事：服务压力大，客户要求高，挑战与成长并存
				boolean zhengGuan = relationGod == TenGod.ZHENG_GUAN
						|| relationGod == TenGod.ZHENG_POWER;
				sb.append(zhengGuan ? "→ 正官主事" : "→ 七杀主事");
				sb.append("，服务压力大，客户要求高，挑战与成长并存。\n");
				if (zhengGuan) {
					sb.append("→ 命理：正官主责任、规范、考核，服务标准严格，考核指标高。\n"
                                   + "→ 今年需严格执行服务标准，保持高水准服务质量。\n");
					if (isMale) {
						UiHelper.appendAndAddPair(sb, 
								"→ 身强官旺：服务责任心强，能够应对高标准服务要求。\n",
								strengths, "通过严格服务考核", "晋升服务主管");
						techScore = 85;
						managerialScore = 85;
					} else {
						UiHelper.appendAndAddPair(sb, 
								"→ 身弱官旺：服务压力山大，考核指标难以完成。\n",
								warnings, "服务考核压力大", "客户要求过高");
						techScore = 72;
						managerialScore = 75;
					}
				} else {
					sb.append("→ 命理：七杀主突破、应急，服务挑战多，需快速反应。\n");
					if (isMale) {
						UiHelper.appendAndAddPair(sb, 
								"→ 身强杀旺：服务应变能力强，擅长处理客户投诉和突发情况。\n", 
								strengths,"处理客户投诉能力强", "应急服务反应快");
					} else {
						UiHelper.appendAndAddPair(sb, 
								"→ 身弱杀旺：服务压力过大，易有服务疲劳和职业倦怠。\n", 
								warnings, "服务疲劳严重", "客户投诉多");
						techScore = 70;
						managerialScore = 73;
					}
				}
				suggestions.add("提升服务应变能力，建立应急机制");
				suggestions.add("合理安排服务时间，避免过度劳累");
				// The alt score copies techScore. A strong 七杀 reading sets neither score, so it
				// keeps managerialScore 83 and techScore 80.
				salesScore = techScore;
				break;
			}
			case PARTIAL_PRINT:
			case ZHENG_PRINT:
			case ZHENG_YIN:
			case PIAN_YIN: {
				// 印星主事：服务专业能力强，今年服务质量显著提升
				sb.append("→ 印星主事，服务专业能力强，今年服务质量显著提升。\n"
                        + "→ 命理：印星主学习、专业、细心，利于提升服务技能和服务规范。\n");
				if (isMale) {
					UiHelper.appendAndAddPair(sb, 
							"→ 身强印旺：服务专业度高，成为服务标杆，客户满意度极高。\n"
						  + "→ 今年适合承担高端客户服务、VIP服务、专业咨询服务。\n",
							strengths,"成为服务标杆","获得服务大奖");
					strengths.add("高端客户认可");
					managerialScore = 90;
					// This case leaves techScore alone and sets salesScore directly to 82 when
					// strong, while a weak reading keeps the baseline 78. managerialScore is 90 or
					// 85.
					salesScore = 82;
				} else {
					UiHelper.appendAndAddPair(sb,
							"→ 身弱印旺：服务培训机会多，易获得服务导师指导，进步快。\n",
							strengths, "获得服务培训机会", "前辈悉心指导");
					managerialScore = 85;
				}
				suggestions.add("深入学习服务标准，提升专业度");
				suggestions.add("考取服务相关证书，增强权威性");
				break;
			}
			default:
				sb.append("→ 今年服务运平稳，适合优化服务流程，提升服务效率。\n");
				suggestions.add("标准化服务流程，提升效率");
				managerialScore = 75;
				salesScore = 70;
				break;
			}
			sb.append("\n★ 干支关系影响：\n");
			// Only managerialScore, the main score, moves with both relations; the value returned
			// by UiHelper.appendAddSum replaces it each time. HE_HUA also adds 8 to salesScore.
			if (stemRelation == Interaction.HE_HUA) {
				managerialScore = UiHelper.appendAddSum(sb, 
						"→ 天干相合：服务合作顺利，团队配合默契，服务质量高。\n",
						strengths, "服务团队协作高效", managerialScore, 10);
				salesScore += 8;
			} else if (stemRelation == Interaction.CHONG) {
				managerialScore = UiHelper.appendAddSum(sb, 
						"→ 天干相冲：服务理念分歧多，需统一服务标准。\n",
						warnings, "服务标准分歧", managerialScore, -8);
			}
			if (branchRelation == BranchRelation.LIU_HE
					|| branchRelation == BranchRelation.SAN_HE) {
				managerialScore = UiHelper.appendAddSum(sb, 
						"→ 地支和合：客户关系和谐，服务环境良好。\n",
						strengths, "客户关系和谐", managerialScore, 8);
			} else if (branchRelation == BranchRelation.LIU_CHONG) {
				managerialScore = UiHelper.appendAddSum(sb, 
						"→ 地支六冲：服务部门变动大，可能面临岗位调整。\n",
						warnings, "服务岗位调整", managerialScore, -10);
			}
			sb.append("\n【服务发展建议】\n");
			// The tiers use the unclamped main score. For example, a strong print year with HE_HUA
			// and LIU_HE gives 90 + 10 + 8 = 108, the top tier, stored as 100.
			if (managerialScore >= 85) {
				sb.append("→ 今年服务运势极佳，建议争取服务标兵，冲击服务管理岗位。\n");
				suggestions.add("争取服务标兵称号");
			} else if (managerialScore >= 70) {
				sb.append("→ 服务运势良好，宜提升服务专业度，扩大客户群体。\n");
				suggestions.add("提升服务专业度，积累客户资源");
			} else {
				sb.append("→ 服务运势一般，建议夯实服务基础，提升服务满意度。\n");
				suggestions.add("夯实服务基本功，提升客户满意度");
			}
			suggestions.add("定期服务培训，不断提升服务技能");
			suggestions.add("建立客户反馈机制，持续改进服务");
			profile.report = sb.toString();
			profile.setScore(Math.max(0, Math.min(100, managerialScore)));
			profile.setAltScore(Math.max(0, Math.min(100, salesScore)));
			break;
		}
		case ACADEMIC: {
			StringBuilder sb = new StringBuilder();
			sb.append("【学术型职业运势分析】\n\n");
			sb.append("★ 十神影响：\n");
			Interaction stemRelation = getStemCombination(chart.dayStem, referenceChart.yearStem);
			BranchRelation branchRelation = getBranchRelation(chart.dayBranch, referenceChart.yearBranch);

			switch (relationGod) {
			case COMPARE:
			case ROB:
			case BI_JIAN:
			case JIE_CAI:
				// 比劫主事：学术竞争激烈，需提升学术竞争力
				sb.append("→ 比劫主事，学术竞争激烈，需提升学术竞争力。\n"
                        + "→ 命理：比劫主竞争、同行，学术圈内卷严重，项目竞争激烈。\n");
				if (isMale) {
					UiHelper.appendAndAddPair(sb, 
							"→ 身强比劫：学术竞争压力大，易遇到学术能力相当的竞争者。\n"
						  + "→ 警示：避免学术抄袭争议，需形成独特研究方向。\n", 
							warnings, "学术竞争激烈", "项目申请竞争大");
					salesScore = 70;
					academicScore = 67;
				} else {
					UiHelper.appendAndAddPair(sb, 
							"→ 身弱比劫：学术团队合作好，易获得同事学术支持。\n",
							strengths, "学术团队氛围好", "学术合作顺利");
					academicScore = 70;
				}
				suggestions.add("深耕垂直研究领域，形成学术特色");
				suggestions.add("拓展交叉学科研究，避免红海竞争");
				// The main score copies salesScore, which is 70 for strong and 78 (the baseline) for
				// weak. academicScore becomes 67 or 70.
				goodScore = salesScore;
				break;
			case EAT:
			case HURT:
			case SHI_SHEN:
			case SHANG_GUAN: {
				// 食神伤官主事：学术创新能力强，今年研究思维活跃
				boolean shangGuan = relationGod == TenGod.SHANG_GUAN
						|| relationGod == TenGod.HURT;
				sb.append(shangGuan ? "→ 伤官主事" : "→ 食神主事");
				sb.append("，学术创新能力强，今年研究思维活跃。\n"
						+ "→ 命理：食伤主才华、创新、学术表达，利于学术创新和学术写作。\n");
				if (shangGuan) {
					sb.append("→ 伤官：学术观点大胆前卫，敢于挑战学术权威，易有创新突破。\n"
                                   + "→ 今年适合提出新理论、新观点，挑战传统学术范式。\n");
					if (isMale) {
						UiHelper.appendAndAddPair(sb, 
								"→ 身强伤官：学术创新成果显著，但需注意学术批评的应对。\n"
							+ "→ 警示：学术争鸣是好事，但要避免学术纷争影响研究。\n", 
								strengths, "提出创新学术观点", "学术影响力扩大");
						warnings.add("学术观点引发争议");
						creativeScore = 75;
					} else {
						sb.append("→ 身弱伤官：学术想法多但论证不足，需加强研究深度。\n");
						warnings.add("学术论证不够严谨");
						creativeScore = 70;
						goodScore = 75;
					}
				} else {
					sb.append("→ 食神：学术写作流畅，论文易被接受，学术影响力稳步提升。\n"
                                   + "→ 今年适合撰写学术专著、教材编写、学术科普。\n");
					if (isMale) {
						UiHelper.appendAndAddPair(sb, 
								"→ 身强食神：学术产出高，论文发表多，学术声誉好。\n",
								strengths, "论文高产", "出版学术专著");
						goodScore = 85;
					} else {
						sb.append("→ 身弱食神：学术写作顺利，适合团队合作研究。\n");
						strengths.add("学术合作顺利");
						creativeScore = 73;
						goodScore = 80;
					}
				}
				suggestions.add("提升学术写作能力，扩大学术影响");
				suggestions.add("关注学术前沿，保持研究敏锐度");
				// The alt score copies creativeScore: 75 or 70 for 伤官, and for 食神 the baseline 77
				// when strong or 73 when weak. goodScore, the main score, is the baseline 82 for
				// strong 伤官, 75 for weak, and 85 or 80 for 食神.
				academicScore = creativeScore;
				break;
			}
			case PARTIAL_FINANCE:
			case ZHENG_FINANCE:
			case ZHENG_CAI:
			case PIAN_CAI: {
				// 财星主事：学术成果转化能力强，今年科研经费充足
				sb.append("→ 财星主事，学术成果转化能力强，今年科研经费充足。\n"
                        + "→ 命理：财星主经费、收入，利于科研项目申请和成果转化。\n");
				if (relationGod == TenGod.ZHENG_CAI
						|| relationGod == TenGod.ZHENG_FINANCE) {
					UiHelper.appendAndAddPair(sb, 
							"→ 正财：科研经费稳定，适合申请国家基金、重点项目。\n", 
							strengths, "科研经费充足", "项目申请成功率高");
					techScore = 82;
					entrepreneurScore = 75;
				} else {
					UiHelper.appendAndAddPair(sb, 
							"→ 偏财：横向课题多，适合产学研合作、成果转化。\n", 
							strengths, "产学研合作机会多", "成果转化收入可观");
				}
				suggestions.add("积极申报科研项目，扩大研究资源");
				suggestions.add("推进成果转化，提升学术价值");
				// 正财 gives a main score of 82 and an alt of 75. 偏财 leaves techScore at 80 and
				// entrepreneurScore at 73, and those become the scores.
				goodScore = techScore;
				academicScore = entrepreneurScore;
				break;
			}
			case PARTIAL_POWER:
			case ZHENG_POWER:
			case ZHENG_GUAN:
			case QI_SHA: {
				// 官杀主事：学术压力与责任并存
				boolean zhengGuan = relationGod == TenGod.ZHENG_GUAN
						|| relationGod == TenGod.ZHENG_POWER;
				sb.append(zhengGuan ? "→ 正官主事" : "→ 七杀主事");
				sb.append("，学术压力与责任并存。\n");
				if (zhengGuan) {
					sb.append("→ 命理：正官主行政、评审、考核，学术行政事务多。\n"
                                   + "→ 今年可能承担学术行政工作，如系主任、院长、评审专家等。\n");
					if (isMale) {
						UiHelper.appendAndAddPair(sb, 
								"→ 身强官旺：学术领导力强，适合承担学术管理职务。\n", 
								strengths, "晋升学术行政职务", "参与学术评审");
						creativeScore = 85;
						goodScore = 85;
					} else {
						sb.append("→ 身弱官旺：学术行政事务多，影响科研时间，需平衡。\n");
						warnings.add("行政事务占用科研时间");
						creativeScore = 75;
						goodScore = 75;
					}
				} else {
					sb.append("→ 命理：七杀主攻坚、突破，学术瓶颈多但能快速成长。\n");
					if (isMale) {
						UiHelper.appendAndAddPair(sb, 
								"→ 身强杀旺：学术攻坚能力强，适合攻克学术难题。\n", 
								strengths, "攻克学术难题", "学术突破性进展");
					} else {
						UiHelper.appendAndAddPair(sb, 
								"→ 身弱杀旺：学术压力大，研究瓶颈多，易有学术焦虑。\n", 
								warnings, "学术瓶颈难突破","科研压力大");
						creativeScore = 67;
						goodScore = 70;
					}
				}
				suggestions.add("合理安排科研时间，避免过度疲劳");
				suggestions.add("多与同行交流，寻找新思路");
				// The alt score copies creativeScore: 85 or 75 for 正官, and for 七杀 the baseline 77
				// when strong or 67 when weak. goodScore stays at its baseline 82 for strong 七杀.
				academicScore = creativeScore;
				break;
			}
			case PARTIAL_PRINT:
			case ZHENG_PRINT:
			case ZHENG_YIN:
			case PIAN_YIN: {
				// 印星主事：学术能力强劲，今年研究成果丰硕
				sb.append("→ 印星主事，学术能力强劲，今年研究成果丰硕。\n"
                        + "→ 命理：印星主学习、研究、文化传承，是学术工作者的最旺神煞。\n");
				// This case splits 正 from 偏 on ZHENG_YIN or ZHENG_PRINT; PIAN_YIN and
				// PARTIAL_PRINT take the 偏印 branch.
				if (relationGod == TenGod.ZHENG_YIN
						|| relationGod == TenGod.ZHENG_PRINT) {
					sb.append(
							"→ 正印：学术研究规范严谨，论文质量高，易获得学术认可。\n"
                                   + "→ 今年适合申请国家级课题、发表高水平论文、参与学术评审。\n");
					if (isMale) {
						UiHelper.appendAndAddPair(sb,
								"→ 身强印旺：学术造诣深厚，可冲击学术权威地位，成为学科带头人。\n"
							  + "→ 今年可申报重大科研项目、评审高级职称、参与学术委员会。\n",
							strengths, "发表顶级期刊论文", "申请重大科研项目");
						strengths.add("晋升教授或研究员");
						strengths.add("成为学科带头人");
						goodScore = 90;
						academicScore = 90;
					} else {
						UiHelper.appendAndAddPair(sb, 
								"→ 身弱印旺：学术导师运好，易获得学术大师指导，科研进步快。\n",
							strengths, "获得学术导师指导", "加入顶级科研团队");
						goodScore = 85;
						academicScore = 83;
					}
				} else {
					sb.append("→ 偏印：学术研究创新性强，研究角度独特，易有突破性成果。\n"
                                   + "→ 今年适合交叉学科研究、前沿领域探索、非主流研究方向。\n");
					if (isMale) {
						UiHelper.appendAndAddPair(sb, 
								"→ 身强偏印：学术视角独特，易有颠覆性研究成果，但需注意学术规范。\n",
							 strengths,"学术创新成果", "开辟新研究领域");
						warnings.add("学术观点可能引发争议");
						goodScore = 85;
						academicScore = 80;
					} else {
						sb.append("→ 身弱偏印：学术想法独特但研究能力不足，需寻求合作。\n");
						warnings.add("研究能力待提升");
						goodScore = 80;
						academicScore = 75;
					}
				}
				suggestions.add("深入文献研究，奠定学术基础");
				suggestions.add("积极申报科研项目，扩大研究资源");
				break;
			}
			default:
				sb.append("→ 今年学术运平稳，适合积累研究成果，稳步推进科研。\n");
				suggestions.add("制定研究计划，稳步推进");
				goodScore = 70;
				break;
			}
			sb.append("\n★ 干支关系影响：\n");
			// Both relations move goodScore through UiHelper.appendAddSum, and HE_HUA also adds 8
			// to academicScore.
			if (stemRelation == Interaction.HE_HUA) {
				goodScore = UiHelper.appendAddSum(sb, 
						"→ 天干相合：学术合作顺利，团队配合默契，合作研究效果好。\n",
						strengths, "学术团队协作高效", goodScore, 10);
				academicScore += 8;
			} else if (stemRelation == Interaction.CHONG) {
				goodScore = UiHelper.appendAddSum(sb, 
						"→ 天干相冲：学术观点分歧多，需加强学术沟通。\n",
						warnings, "学术观点分歧", goodScore, -8);
			}
			if (branchRelation == BranchRelation.LIU_HE
					|| branchRelation == BranchRelation.SAN_HE) {
				goodScore = UiHelper.appendAddSum(sb, 
						"→ 地支和合：学术环境和谐，易获得学术资源支持。\n",
						strengths, "学术资源充足", goodScore, 8);
			} else if (branchRelation == BranchRelation.LIU_CHONG) {
				goodScore = UiHelper.appendAddSum(sb, 
						"→ 地支六冲：学术机构变动大，可能面临岗位调整。\n",
						warnings, "学术机构调整", goodScore, -10);
			}
			sb.append("\n【学术发展建议】\n");
			// The tiers read the unclamped goodScore, so a strong 正印 year at 90 reaches the top
			// tier even with a CHONG (90 - 8 = 82 does not, but 90 alone does).
			if (goodScore >= 85) {
				UiHelper.appendAndAddPair(sb,
						"→ 今年学术运势极佳，建议冲击重大科研项目，争取高级职称。\n",
					suggestions, "申报重大科研项目", "评审高级职称");
			} else if (goodScore >= 70) {
				sb.append("→ 学术运势良好，宜提升学术产出，扩大学术影响力。\n");
				suggestions.add("提升论文质量，扩大学术影响");
			} else {
				sb.append("→ 学术运势一般，建议夯实研究基础，积累学术成果。\n");
				suggestions.add("夯实研究基础，稳步积累成果");
			}
			suggestions.add("参加学术会议，拓展学术网络");
			suggestions.add("建立学术合作，形成研究团队");
			
			profile.report = sb.toString();
			profile.setScore(Math.max(0, Math.min(100, goodScore)));
			
			profile.setAltScore(Math.max(0, Math.min(100, academicScore)));
			break;
		}
		case ENTREPRENEURIAL: {
			StringBuilder sb = new StringBuilder();
			sb.append("【创业型职业运势分析】\n\n");
			sb.append("★ 十神影响：\n");
			Interaction stemRelation = getStemCombination(chart.dayStem, referenceChart.yearStem);
			BranchRelation branchRelation = getBranchRelation(chart.dayBranch, referenceChart.yearBranch);

			switch (relationGod) {
			case COMPARE:
			case ROB:
			case BI_JIAN:
			case JIE_CAI:
				// 比劫主事：创业适合合伙，合作机会多
				sb.append("→ 比劫主事，创业适合合伙，今年合作机会多。\n"
                        + "→ 命理：比劫主合伙、团队、同行，利于团队建设和合伙经营。\n");
				if (isMale) {
					sb.append(
							"→ 身强比劫：创业竞争激烈，易遇到强劲对手，市场份额争夺激烈。\n"
                                   + "→ 警示：注意合伙人纠纷，防止内部分裂，需明确股权和分工。\n"
                                   + "→ 今年市场同质化竞争严重，需打造差异化优势，形成护城河。\n");
					strengths.add("组建创业团队");
					warnings.add("合伙人意见分歧");
					warnings.add("市场竞争白热化");
					warnings.add("价格战严重");
					// A strong reading sets the two stored scores to 60 and 70. The weak branch
					// below sets only techScore, to 75, and leaves goodScore at 82.
					techScore = 60;
					goodScore = 70;
				} else {
					UiHelper.appendAndAddPair(sb, 
							"→ 身弱比劫：创业合伙运好，易找到志同道合的合伙人，优势互补。\n"
						  + "→ 今年适合寻找技术合伙人、资源合伙人，共同创业。\n",
						strengths, "找到优秀合伙人", "团队凝聚力强");
					techScore = 75;
				}
				suggestions.add("明确合伙协议，做好股权设计");
				suggestions.add("打造差异化竞争优势");
				break;
			case EAT:
			case HURT:
			case SHI_SHEN:
			case SHANG_GUAN: {
				// 食神伤官主事：创业创新能力强，今年产品创新力强
				boolean shangGuan = relationGod == TenGod.SHANG_GUAN
						|| relationGod == TenGod.HURT;
				sb.append(shangGuan ? "→ 伤官主事" : "→ 食神主事");
				sb.append("，创业创新能力强，今年产品创新力强。\n"
                        + "→ 命理：食伤主创意、产品、营销，利于产品创新和品牌传播。\n");
				if (shangGuan) {
					sb.append("→ 伤官：创业模式创新，颠覆传统行业，但需注意落地执行。\n"
                                   + "→ 今年适合尝试创新商业模式、科技创业、平台型创业。\n");
					if (isMale) {
						UiHelper.appendAndAddPair(sb, 
								"→ 身强伤官：产品创新能力强，易打造爆款产品，但需注意用户需求。\n"
								+ "→ 警示：避免过度追求技术先进性而忽视商业价值。\n", 
							strengths, "打造创新产品","获得创业大赛奖");
						warnings.add("产品与市场匹配度待验证");
						goodScore = 88;
					} else {
						sb.append("→ 身弱伤官：创意想法多但执行难，需寻找执行力强的团队。\n");
						warnings.add("产品落地困难");
						managerialScore = 73;
						goodScore = 80;
					}
				} else {
					sb.append("→ 食神：产品用户体验好，口碑传播快，客户满意度高。\n"
						+ "→ 今年适合消费升级创业、内容创业、服务型创业。\n");
					if (isMale) {
						UiHelper.appendAndAddPair(sb, 
							"→ 身强食神：产品市场接受度高，用户增长快，自然流量多。\n",
							strengths, "用户口碑传播", "获客成本低");
						managerialScore = 85;
						goodScore = 90;
					} else {
						sb.append("→ 身弱食神：产品方向对，但供应链能力不足。\n");
						warnings.add("供应链能力待提升");
						managerialScore = 77;
					}
				}
				suggestions.add("快速验证商业模式，及时调整");
				suggestions.add("重视用户反馈，持续优化产品");
				// The main score copies managerialScore: the baseline 83 for strong 伤官, 73 for
				// weak, 85 for strong 食神 and 77 for weak. goodScore, the alt score, is 88, 80, 90
				// and the baseline 82 in the same order.
				techScore = managerialScore;
				break;
			}
			case PARTIAL_FINANCE:
			case ZHENG_FINANCE:
			case ZHENG_CAI:
			case PIAN_CAI: {
				// 财星主事：创业财运极佳，今年资金运转顺利
				sb.append("→ 财星主事，创业财运极佳，今年资金运转顺利，盈利能力强。\n"
                        + "→ 命理：财星主资金、客户、市场，是创业者最需要的神煞。\n");
				if (relationGod == TenGod.ZHENG_CAI
						|| relationGod == TenGod.ZHENG_FINANCE) {
					sb.append("→ 正财：现金流稳定，客户续约率高，业务稳健增长。\n"
						+ "→ 今年适合扩大规模、开设分公司、稳健投资。\n");
					if (isMale) {
						UiHelper.appendAndAddPair(sb, 
								"→ 身强财旺：创业能力强，资金掌控好，盈利能力极强。\n"
								+ "→ 今年可考虑融资扩张、上市筹备、战略并购。\n",
								strengths, "营收大幅增长", "融资估值提升");
						strengths.add("扩大市场份额");
						strengths.add("实现规模化盈利");
						goodScore = 100;
						techScore = 90;
					} else {
						sb.append("→ 身弱财旺：赚钱机会多但管理不过来，需引入职业经理人。\n");
						strengths.add("订单充足");
						warnings.add("管理能力不足");
						goodScore = 88;
						techScore = 80;
					}
				} else {
					sb.append("→ 偏财：新业务机会多，适合多元化发展、跨界合作。\n"
                                   + "→ 今年适合尝试新项目、新市场、新模式，快速迭代。\n");
					if (isMale) {
						UiHelper.appendAndAddPair(sb, 
								"→ 身强偏财：创业嗅觉敏锐，善于捕捉商机，容易成功。\n",
							strengths, "发现蓝海市场", "新业务快速增长");
						goodScore = 95;
						techScore = 87;
					} else {
						UiHelper.appendAndAddPair(sb, 
								"→ 身弱偏财：机会多但摊子铺太大，需聚焦核心业务。\n",
								warnings, "业务线过多", "资源分散");
						goodScore = 85;
						techScore = 77;
					}
				}
				suggestions.add("优化财务管理，控制成本");
				suggestions.add("建立现金流预警机制");
				break;
			}
			case PARTIAL_POWER:
			case ZHENG_POWER:
			case ZHENG_GUAN:
			case QI_SHA: {
				// 官杀主事：创业挑战与压力并存
				boolean zhengGuan = relationGod == TenGod.ZHENG_GUAN
						|| relationGod == TenGod.ZHENG_POWER;
				sb.append(zhengGuan ? "→ 正官主事" : "→ 七杀主事");
				sb.append("，创业挑战与压力并存。\n");
				if (zhengGuan) {
					sb.append("→ 命理：正官主规范、合规、政府关系，创业需注重合规经营。\n"
                                   + "→ 今年政策监管趋严，需注重合法合规，建立规范管理体系。\n");
					if (isMale) {
						UiHelper.appendAndAddPair(sb, 
								"→ 身强官旺：创业执行力强，适合需要政府资源的项目创业。\n"
							  + "→ 今年可申请政府创业补贴、产业基金、政策扶持。\n",
								strengths, "获得政府扶持", "申请创业补贴");
						goodScore = 88;
					} else {
						UiHelper.appendAndAddPair(sb, 
								"→ 身弱官旺：创业合规压力大，各种审批手续繁琐。\n",
								warnings, "政策合规压力", "行政审批繁琐");
						techScore = 67;
						goodScore = 75;
					}
				} else {
					sb.append("→ 命理：七杀主突破、危机、转型，创业挑战多但能快速成长。\n");
					if (isMale) {
						UiHelper.appendAndAddPair(sb, 
							"→ 身强杀旺：创业攻坚能力强，适合困境反转、逆势创业。\n"
							+ "→ 今年可考虑并购重组、危机投资、反周期创业。\n",
							strengths, "危机中找到机会", "成功转型升级");
						goodScore = 85;
						techScore = 77;
					} else {
						UiHelper.appendAndAddPair(sb,
								"→ 身弱杀旺：创业压力山大，易遇突发危机，现金流紧张。\n",
								warnings, "资金链紧张", "突发危机多");
						techScore = 63;
						goodScore = 72;
					}
				}
				suggestions.add("建立风险预警机制");
				suggestions.add("合法合规经营，避免政策风险");
				break;
			}
			case PARTIAL_PRINT:
			case ZHENG_PRINT:
			case ZHENG_YIN:
			case PIAN_YIN: {
				// 印星主事：创业学习能力强，今年适合知识型创业
				sb.append("→ 印星主事，创业学习能力强，今年适合知识型创业。\n"
                        + "→ 命理：印星主学习、资源、背景，利于获得创业资源和导师指导。\n");
				if (isMale) {
					UiHelper.appendAndAddPair(sb, 
							"→ 身强印旺：创业有背景支持，易获得天使投资、资源对接。\n"
							+ "→ 今年适合教育创业、知识付费、培训创业、专业服务创业。\n",
							strengths, "获得创业导师指导", "加入创业孵化器");
					strengths.add("获得天使投资");
					goodScore = 85;
				} else {
					UiHelper.appendAndAddPair(sb, 
							"→ 身弱印旺：创业导师运好，易获得成功企业家指点，少走弯路。\n",
							strengths,"获得创业导师","学习成功经验");
					techScore = 77;
				}
				suggestions.add("保持学习心态，持续提升创业能力");
				suggestions.add("多参加创业活动，拓展人脉资源");
				break;
			}
			default:
				sb.append("→ 今年创业运平稳，适合稳健发展，优化商业模式。\n");
				suggestions.add("完善商业模式，提升运营效率");
				techScore = 65;
				goodScore = 75;
				break;
			}
			sb.append("\n★ 干支关系影响：\n");
			// HE_HUA adds 12 to techScore and 10 to goodScore; every other adjustment moves
			// techScore only.
			if (stemRelation == Interaction.HE_HUA) {
				techScore = UiHelper.appendAddSum(sb, 
						"→ 天干相合：创业合作顺利，商业谈判易成功，合作伙伴靠谱。\n",
						strengths,"商业合作顺利", techScore, 12);
				goodScore += 10;
			} else if (stemRelation == Interaction.CHONG) {
				techScore = UiHelper.appendAddSum(sb, 
						"→ 天干相冲：商业决策分歧多，需统一战略方向。\n",
						warnings, "战略方向分歧", techScore, -10);
			}
			if (branchRelation == BranchRelation.LIU_HE
					|| branchRelation == BranchRelation.SAN_HE) {
				techScore = UiHelper.appendAddSum(sb, 
						"→ 地支和合：市场环境有利，易获得商业资源支持。\n",
						strengths, "市场环境友好", techScore, 10);
			} else if (branchRelation == BranchRelation.LIU_CHONG) {
				techScore = UiHelper.appendAddSum(sb, 
						"→ 地支六冲：市场变化大，可能面临战略转型或业务调整。\n",
						warnings, "市场环境变化快", techScore, -12);
			}
			sb.append("\n【创业发展建议】\n");
			// Four tiers on the unclamped techScore. The lowest reachable value is strong 比劫 at 60
			// with CHONG and LIU_CHONG, 60 - 10 - 12 = 38, which takes the last tier. A weak 七杀
			// year with the same relations gives 63 - 22 = 41.
			if (techScore >= 85) {
				UiHelper.appendAndAddPair(sb,
						"→ 今年创业运势极佳，建议大胆扩张，把握融资窗口期。\n",
						suggestions, "积极融资，快速扩张市场份额", "抢占行业制高点");
			} else if (techScore >= 70) {
				sb.append("→ 创业运势良好，宜稳步发展，优化商业模式，提升盈利能力。\n");
				suggestions.add("优化商业模式，提升单位经济效益");
			} else if (techScore >= 50) {
				sb.append("→ 创业运势一般，建议谨慎扩张，注重现金流管理，活下来最重要。\n");
				suggestions.add("控制成本，延长现金流runway");
			} else {
				UiHelper.appendAndAddPair(sb,
						"→ 创业运势较弱，建议保守经营，甚至考虑战略收缩或转型。\n",
						suggestions,"考虑战略收缩，聚焦核心业务", "必要时考虑被并购或转型");
			}
			suggestions.add("建立创业人脉网络，寻求合作伙伴");
			suggestions.add("关注行业趋势，适应市场变化");
			profile.report = sb.toString();
			profile.setScore(Math.max(0, Math.min(100, techScore)));
			profile.setAltScore(Math.max(0, Math.min(100, goodScore)));
			break;
		}
		case CREATIVE:
			// The creative, managerial and technical reports receive isMale, which holds
			// chart.strong, as their strength flag, along with the same ten god.
			fillCreativeReport(profile, relationGod, isMale, chart, referenceChart);
			break;
		case MANAGERIAL:
			fillManagerialReport(profile, relationGod, isMale, chart, referenceChart);
			break;
		case TECHNICAL:
			fillCareerReport(profile, relationGod, isMale, chart, referenceChart);
			break;

		default:
			break;
		}
		return profile;
	}

    /**
     * 分析一年的财富状况（包括正财、偏财、投资、生意、储蓄理财、被动收入）
     */
    public static AnalysisResult analyzeWealth(BaziChart me, BaziChart year) {
        // Only me.dayStem, me.dayBranch, me.strong, year.yearStem and year.yearBranch are read, and
        // a null chart throws NullPointerException on first access. Each of the six sections has
        // the same shape: a base score chosen by ten god and strength, a stem adjustment, a branch
        // adjustment, a clamp to 0..100, then one score and one sentence stored under that
        // section's WealthCategory.
        AnalysisResult result = new AnalysisResult();
        result.score = 50;
        result.tenGodCounts = new HashMap<>();
        result.elementCounts = new HashMap<>();
        result.strengths = new ArrayList<>();
        result.weaknesses = new ArrayList<>();
        result.suggestions = new ArrayList<>();

        // 1. 正财分析（传统正财/工资收入）：判断年运对正财的影响
        TenGod wealth = getTenGodOfStem(me.dayStem, year.yearStem);
        boolean isMale = me.strong;
        Interaction stemInteraction = getStemCombination(me.dayStem, year.yearStem);
        BranchRelation branchRelation = getBranchRelation(me.dayBranch, year.yearBranch);
        int posScore = 0;

        // Section 1 bases run from 55 for a strong compare/rob year to 95 for a strong ZHENG_CAI
        // year. The same ten god, stemInteraction and branchRelation are used in all six sections;
        // the later recomputations pass the same arguments.
        switch (wealth) {
            case BI_JIAN:
            case JIE_CAI:
            case COMPARE:
            case ROB:
                if (isMale) {
                    posScore = 55;
                    result.weaknesses.add("同事竞争激烈，涨薪困难");
                } else {
                    posScore = 60;
                    result.strengths.add("团队协作好，收入稳定");
                }
                result.suggestions.add("提升个人竞争力，争取薪资优势");
                break;

            case SHI_SHEN:
            case SHANG_GUAN:
            case EAT:
            case HURT:
                posScore = 65;
                result.strengths.add("通过专业能力获得固定收入");
                result.weaknesses.add("固定收入增长有限");
                result.suggestions.add("考虑发展副业增加收入");
                break;

            case ZHENG_CAI:
            case ZHENG_FINANCE:
                posScore = isMale ? 95 : 85;
                UiHelper.addThree(result.strengths, "工资收入大幅增加", "年终奖金丰厚", "福利待遇提升");
                if (isMale) {
                    result.strengths.add("晋升带来薪资跳档");
                    result.suggestions.add("主动提出加薪要求");
                } else {
                    result.suggestions.add("把握年度调薪机会");
                }
                break;

            case ZHENG_GUAN:
            case QI_SHA:
            case PARTIAL_POWER:
            case ZHENG_POWER: {
                // 正官比七杀略好
                boolean zhengGuan = wealth == TenGod.ZHENG_GUAN || wealth == TenGod.ZHENG_POWER;
                if (isMale) {
                    posScore = zhengGuan ? 80 : 75;
                    result.strengths.add("职位晋升带来收入增长");
                    result.strengths.add("管理津贴或岗位补贴增加");
                } else {
                    posScore = zhengGuan ? 70 : 65;
                    result.weaknesses.add("工作压力大，加班多但加班费有限");
                }
                result.suggestions.add("平衡工作与生活，注意健康投资");
                break;
            }

            case ZHENG_YIN:
            case PIAN_YIN:
            case ZHENG_PRINT:
            case PARTIAL_PRINT:
                if (isMale) {
                    posScore = 75;
                } else {
                    posScore = 70;
                }
                result.strengths.add("工作稳定，收入有保障");
                result.strengths.add("职业发展好，收入稳步增长");
                if (wealth == TenGod.PIAN_YIN || wealth == TenGod.PARTIAL_PRINT) {
                    // 偏印：可能涉及技能补贴、专业津贴
                    result.strengths.add("可能获得专业补贴或技能津贴");
                }
                result.suggestions.add("提升专业技能，增加收入筹码");
                break;

            default:
                posScore = 58;
                result.suggestions.add("保持工作稳定，维持固定收入");
                break;
        }

        // This section has the smallest adjustments of the six: ±5 for the stem, and +3 or -5 for
        // the branch.
        if (stemInteraction == Interaction.HE_HUA) {
            posScore += 5;
            result.strengths.add("与领导关系好，涨薪机会大");
        } else if (stemInteraction == Interaction.CHONG) {
            posScore -= 5;
            result.weaknesses.add("与上级关系紧张，影响涨薪");
        }

        if (branchRelation == BranchRelation.LIU_HE || branchRelation == BranchRelation.SAN_HE) {
            posScore += 3;
        } else if (branchRelation == BranchRelation.LIU_CHONG) {
            posScore -= 5;
            result.weaknesses.add("可能面临岗位调整");
        }

        // The upper clamp can apply: a strong ZHENG_CAI chart with HE_HUA and LIU_HE gives 95 + 5 +
        // 3 = 103, which is stored as 100.
        int finalPosScore = Math.max(0, Math.min(100, posScore));
        result.tenGodCounts.put(WealthCategory.POSITIVE_WEALTH, finalPosScore);

        StringBuilder posAnalysis = new StringBuilder();
        posAnalysis.append("本年度正财运势");
        // The text bands use the clamped score, with cut points of 85, 70 and 60.
        if (finalPosScore >= 85) {
            posAnalysis.append("非常旺盛，固定收入增长显著。");
        } else if (finalPosScore >= 70) {
            posAnalysis.append("较为稳定，工作收入有保障。");
        } else if (finalPosScore >= 60) {
            posAnalysis.append("尚可，基本收入稳定。");
        } else {
            posAnalysis.append("一般，需努力维持收入水平。");
        }

        // An extra sentence is added only for the finance, print and compare/rob groups; the other
        // groups end after the band sentence.
        if (wealth == TenGod.ZHENG_CAI || wealth == TenGod.ZHENG_FINANCE) {
            posAnalysis.append("今年正财当令，最适合通过稳定工作获取收入。");
        } else if (wealth == TenGod.ZHENG_YIN || wealth == TenGod.PIAN_YIN
                || wealth == TenGod.ZHENG_PRINT || wealth == TenGod.PARTIAL_PRINT) {
            posAnalysis.append("印星生身，专业能力提升带动收入增长。");
        } else if (wealth == TenGod.BI_JIAN || wealth == TenGod.JIE_CAI
                || wealth == TenGod.COMPARE || wealth == TenGod.ROB) {
            posAnalysis.append("比劫当道，需注意职场竞争，积极争取加薪机会。");
        }
        result.elementCounts.put(WealthCategory.POSITIVE_WEALTH, posAnalysis.toString());

        // 2. 偏财分析（意外之财、投资收益、外快）
        stemInteraction = getStemCombination(me.dayStem, year.yearStem);
        branchRelation = getBranchRelation(me.dayBranch, year.yearBranch);
        int devScore = 0;

        // Section 2 bases favour finance and output years. Strong PIAN_CAI is the highest at 90
        // and strong compare/rob the lowest at 35.
        switch (wealth) {
            case BI_JIAN:
            case JIE_CAI:
            case COMPARE:
            case ROB:
                if (isMale) {
                    devScore = 35;
                    result.weaknesses.add("偏财易破，有破财风险");
                    result.weaknesses.add("可能因朋友借贷、合伙投资而损失");
                    result.suggestions.add("避免担保借贷，谨防朋友骗财");
                    result.suggestions.add("不宜合伙投资，独立决策为佳");
                } else {
                    devScore = 50;
                    result.weaknesses.add("偏财机会需与人分享");
                    result.suggestions.add("合作项目要明确利益分配");
                }
                break;

            case SHI_SHEN:
            case SHANG_GUAN:
            case EAT:
            case HURT:
                if (isMale) {
                    devScore = 85;
                } else {
                    devScore = 75;
                }
                result.strengths.add("通过才华技能获得额外收入");
                result.strengths.add("副业、兼职收入可观");

                if (wealth == TenGod.SHANG_GUAN || wealth == TenGod.HURT) {
                    result.strengths.add("创意变现、知识付费机会多");
                    result.suggestions.add("开发个人IP，扩大收入渠道");
                } else {
                    result.strengths.add("技能培训、咨询服务收入稳定");
                    result.suggestions.add("发展稳定副业，增加被动收入");
                }
                break;

            case PIAN_CAI:
            case PARTIAL_FINANCE:
                devScore = isMale ? 90 : 80;
                UiHelper.addThree(result.strengths, "意外收入机会多", "项目奖金、业绩提成丰厚", "可能中奖或获得意外之财");
                if (isMale) {
                    result.strengths.add("投机收益可观，可适度尝试");
                    result.suggestions.add("把握偏财机会，适度投机");
                } else {
                    result.weaknesses.add("偏财虽多但难以把握");
                    result.suggestions.add("量力而行，不可过度投机");
                }
                break;

            case ZHENG_CAI:
            case ZHENG_FINANCE:
                devScore = 60;
                result.strengths.add("可能获得年终奖、股票分红");
                result.suggestions.add("以正财为主，偏财为辅");
                break;

            case ZHENG_GUAN:
            case QI_SHA:
            case PARTIAL_POWER:
            case ZHENG_POWER:
                devScore = 50;
                result.weaknesses.add("偏财机会少，需谨慎投机");
                result.suggestions.add("避免高风险投资和赌博");
                break;

            case ZHENG_YIN:
            case PIAN_YIN:
            case ZHENG_PRINT:
            case PARTIAL_PRINT:
                devScore = 55;
                result.strengths.add("可能获得礼品、赠送");
                result.suggestions.add("不宜过度追求偏财");
                break;

            default:
                devScore = 52;
                result.suggestions.add("保持警惕，不宜过度追求偏财");
                break;
        }

        if (stemInteraction == Interaction.HE_HUA) {
            devScore += 8;
            result.strengths.add("贵人相助，偏财机会增多");
        } else if (stemInteraction == Interaction.CHONG) {
            devScore -= 8;
            result.weaknesses.add("偏财不稳，需谨慎投资");
        }

        if (branchRelation == BranchRelation.LIU_HE || branchRelation == BranchRelation.SAN_HE) {
            devScore += 5;
            result.strengths.add("偏财运势顺遂");
        } else if (branchRelation == BranchRelation.LIU_CHONG) {
            devScore -= 10;
            result.weaknesses.add("偏财多变，易得易失");
        }

        // The lowest reachable value here is for a strong BI_JIAN chart with both penalties, 35 - 8
        // - 10 = 17. The current bases and penalties therefore never reach the lower bound.
        int finalDevScore = Math.max(0, Math.min(100, devScore));
        result.tenGodCounts.put(WealthCategory.PARTIAL_WEALTH, finalDevScore);

        StringBuilder devAnalysis = new StringBuilder();
        devAnalysis.append("本年度偏财运势");
        // The text bands here are 85, 70 and 55.
        if (finalDevScore >= 85) {
            devAnalysis.append("极佳，意外收入机会多。");
        } else if (finalDevScore >= 70) {
            devAnalysis.append("不错，有一定的额外收入机会。");
        } else if (finalDevScore >= 55) {
            devAnalysis.append("平稳，需主动把握机会。");
        } else {
            devAnalysis.append("较弱，不宜过度投机。");
        }

        if (wealth == TenGod.PIAN_CAI || wealth == TenGod.PARTIAL_FINANCE) {
            devAnalysis.append("今年偏财当令，可适度尝试投资或副业。");
        } else if (wealth == TenGod.SHI_SHEN || wealth == TenGod.SHANG_GUAN
                || wealth == TenGod.EAT || wealth == TenGod.HURT) {
            devAnalysis.append("食伤生财，通过个人才华获得额外收入的机会较好。");
        } else if (wealth == TenGod.BI_JIAN || wealth == TenGod.JIE_CAI
                || wealth == TenGod.COMPARE || wealth == TenGod.ROB) {
            devAnalysis.append("比劫夺财，偏财易被分走，需谨慎理财。");
        }
        result.elementCounts.put(WealthCategory.PARTIAL_WEALTH, devAnalysis.toString());

        // 3. 投资理财分析（股票、基金、房产、理财产品等）
        stemInteraction = getStemCombination(me.dayStem, year.yearStem);
        branchRelation = getBranchRelation(me.dayBranch, year.yearBranch);
        int invScore = 0;

        // Investment bases run from 40 for strong compare/rob to 90 for strong PIAN_CAI. The power
        // group puts 正 five points above 偏 at each strength.
        switch (wealth) {
            case BI_JIAN:
            case JIE_CAI:
            case COMPARE:
            case ROB:
                // Weak charts keep this 55, and strong ones overwrite it with 40 just below.
                invScore = 55;
                if (isMale) {
                    invScore = 40;
                    result.weaknesses.add("投资易亏损，合伙投资需警惕");
                    result.weaknesses.add("可能因朋友拉拢而损失");
                    result.suggestions.add("不宜合伙投资");
                    result.suggestions.add("避免跟风投资，独立决策");
                } else {
                    result.strengths.add("团队投资可分散风险");
                    result.suggestions.add("合作投资需明确权责");
                }
                break;

            case EAT:
            case HURT:
            case SHI_SHEN:
            case SHANG_GUAN:
                invScore = 70;
                result.strengths.add("投资创意项目、科技股有潜力");
                result.strengths.add("适合投资教育、文化产业");
                if (wealth == TenGod.SHANG_GUAN || wealth == TenGod.HURT) {
                    result.weaknesses.add("投资判断易过于激进");
                    result.suggestions.add("避免跟风炒作，理性投资");
                } else {
                    result.suggestions.add("选择熟悉领域投资");
                }
                break;

            case PIAN_CAI:
            case PARTIAL_FINANCE:
                if (isMale) {
                    invScore = 90;
                } else {
                    invScore = 78;
                }
                result.strengths.add("投资回报率高，可积极投资");
                result.strengths.add("适合尝试股票、基金等新投资领域");
                if (isMale) {
                    result.strengths.add("高风险投资可适度参与");
                    result.suggestions.add("分散投资，抓住市场机会");
                } else {
                    result.strengths.add("稳健型投资收益好");
                    result.suggestions.add("以稳健投资为主，控制仓位");
                }
                break;

            case ZHENG_CAI:
            case ZHENG_FINANCE:
                if (isMale) {
                    invScore = 85;
                } else {
                    invScore = 75;
                }
                result.strengths.add("稳健投资机会多");
                result.strengths.add("定投、理财产品收益稳定");
                result.suggestions.add("选择低风险投资产品");
                result.suggestions.add("长期持有，稳定收益");
                break;

            case ZHENG_GUAN:
            case QI_SHA:
            case PARTIAL_POWER:
            case ZHENG_POWER: {
                boolean zhengGuan = wealth == TenGod.ZHENG_GUAN || wealth == TenGod.ZHENG_POWER;
                if (isMale) {
                    invScore = zhengGuan ? 65 : 60;
                    result.strengths.add("可适度投资");
                } else {
                    invScore = zhengGuan ? 55 : 50;
                    result.weaknesses.add("投资压力大，易因冲动而亏损");
                }
                result.suggestions.add("投资需谨慎，避免冲动决策");
                result.suggestions.add("不宜借款投资");
                break;
            }

            case ZHENG_YIN:
            case PIAN_YIN:
            case ZHENG_PRINT:
            case PARTIAL_PRINT:
                invScore = 60;
                result.strengths.add("可投资学习、教育相关产品");
                result.suggestions.add("以保值为主，不宜激进投资");
                result.suggestions.add("可考虑黄金、保险等保值产品");
                break;

            default:
                invScore = 58;
                result.suggestions.add("稳健投资，控制风险");
                break;
        }

        if (stemInteraction == Interaction.HE_HUA) {
            invScore += 10;
            result.strengths.add("投资贵人相助，信息灵通");
        } else if (stemInteraction == Interaction.CHONG) {
            invScore -= 12;
            result.weaknesses.add("投资市场波动大，需谨慎");
        }

        if (branchRelation == BranchRelation.LIU_HE || branchRelation == BranchRelation.SAN_HE) {
            invScore += 8;
            result.strengths.add("投资环境有利");
        } else if (branchRelation == BranchRelation.LIU_CHONG) {
            invScore -= 15;
            result.weaknesses.add("投资市场动荡，风险加大");
        }

        // This section has the largest swing: the stem adds -12..+10 and the branch -15..+8. A
        // strong PIAN_CAI chart with both bonuses reaches 90 + 10 + 8 = 108, which is stored as 100.
        int finalInvScore = Math.max(0, Math.min(100, invScore));
        result.tenGodCounts.put(WealthCategory.INVESTMENT, finalInvScore);

        // These suggestions read invScore before clamping, with their own cut points (above 75,
        // below 50) that differ from the text bands below. For example, a weak compare/rob year
        // with CHONG and LIU_CHONG gives 55 - 12 - 15 = 28 and gets the conservative line. A
        // strong PIAN_CAI year at 108 gets the positive one.
        if (invScore > 75) {
            result.suggestions.add("今年投资运佳，可适当增加投资比例");
        } else if (invScore < 50) {
            result.suggestions.add("今年投资运弱，宜保守投资，避免高风险项目");
        } else {
            result.suggestions.add("今年投资需理性，控制仓位");
        }

        // 投资理财分析文本
        StringBuilder invAnalysis = new StringBuilder();
        invAnalysis.append("本年度投资运势");
        // The text bands here are 80, 65 and 50.
        if (finalInvScore >= 80) {
            invAnalysis.append("优秀，可把握投资良机。");
        } else if (finalInvScore >= 65) {
            invAnalysis.append("良好，适合稳健投资。");
        } else if (finalInvScore >= 50) {
            invAnalysis.append("中等，需谨慎选择投资项目。");
        } else {
            invAnalysis.append("欠佳，建议保守理财。");
        }

        if (wealth == TenGod.PIAN_CAI || wealth == TenGod.PARTIAL_FINANCE) {
            invAnalysis.append("偏财星旺，投资眼光敏锐，收益可观。");
        } else if (wealth == TenGod.ZHENG_CAI || wealth == TenGod.ZHENG_FINANCE) {
            invAnalysis.append("正财当令，适合稳健型投资，长期持有为宜。");
        } else if (wealth == TenGod.BI_JIAN || wealth == TenGod.JIE_CAI
                || wealth == TenGod.COMPARE || wealth == TenGod.ROB) {
            invAnalysis.append("比劫重，投资需防合伙纠纷，独立决策为上。");
        }
        result.elementCounts.put(WealthCategory.INVESTMENT, invAnalysis.toString());

        // 4. 生意经营分析（经商、创业、商业投资）
        stemInteraction = getStemCombination(me.dayStem, year.yearStem);
        branchRelation = getBranchRelation(me.dayBranch, year.yearBranch);
        int bizScore = 0;

        // Business bases: PIAN_CAI is the highest at 92 when strong, and compare/rob the lowest at
        // 48 when strong.
        switch (wealth) {
            case PIAN_CAI:
            case PARTIAL_FINANCE:
                bizScore = isMale ? 92 : 82;
                UiHelper.addThree(result.strengths, "生意扩张机会多", "客户资源丰富，订单充足", "新业务开拓顺利");
                if (isMale) {
                    result.strengths.add("多元化经营成功");
                    result.suggestions.add("把握市场机会，积极扩张");
                } else {
                    result.weaknesses.add("机会多但管理能力不足");
                    result.suggestions.add("聚焦核心业务，稳步发展");
                }
                break;

            case SHI_SHEN:
            case SHANG_GUAN:
            case EAT:
            case HURT:
                bizScore = isMale ? 85 : 75;
                result.strengths.add("商业模式创新有成效");
                result.strengths.add("产品服务受欢迎");
                if (wealth == TenGod.SHANG_GUAN || wealth == TenGod.HURT) {
                    result.strengths.add("颠覆性产品引领市场");
                    result.weaknesses.add("创新产品市场接受度待验证");
                    result.suggestions.add("快速迭代，及时调整");
                } else {
                    result.strengths.add("优质产品口碑传播");
                    result.suggestions.add("注重用户体验，提升复购率");
                }
                break;

            case ZHENG_CAI:
            case ZHENG_FINANCE:
                // Weak charts keep 72, and strong ones are raised to 80.
                bizScore = 72;
                if (isMale) {
                    bizScore = 80;
                }
                result.strengths.add("生意稳定，客户忠诚度高");
                result.strengths.add("老客户复购率提升");
                result.suggestions.add("深耕存量市场");
                result.suggestions.add("提升客户终身价值");
                break;

            case ZHENG_GUAN:
            case QI_SHA:
            case PARTIAL_POWER:
            case ZHENG_POWER: {
                boolean zhengGuan = wealth == TenGod.ZHENG_GUAN || wealth == TenGod.ZHENG_POWER;
                if (isMale) {
                    bizScore = zhengGuan ? 75 : 70;
                    result.strengths.add("市场份额提升");
                    result.weaknesses.add("竞争压力大，需提升竞争力");
                } else {
                    bizScore = zhengGuan ? 65 : 60;
                    result.weaknesses.add("生意压力大，利润率下降");
                }
                result.suggestions.add("差异化竞争，打造核心优势");
                result.suggestions.add("优化成本结构");
                break;
            }

            case ZHENG_YIN:
            case PIAN_YIN:
            case ZHENG_PRINT:
            case PARTIAL_PRINT:
                bizScore = 68;
                result.strengths.add("专业化经营，品牌溢价高");
                result.strengths.add("知识型服务受认可");
                result.suggestions.add("提升品牌专业度");
                result.suggestions.add("发展知识付费业务");
                break;

            case BI_JIAN:
            case JIE_CAI:
            case COMPARE:
            case ROB:
                if (isMale) {
                    bizScore = 48;
                    result.weaknesses.add("同行竞争激烈，价格战严重");
                    result.weaknesses.add("利润空间被压缩");
                    result.suggestions.add("差异化经营，提升核心竞争力");
                    result.suggestions.add("避免价格战，注重价值创造");
                } else {
                    bizScore = 60;
                    result.strengths.add("合作经营，优势互补");
                    result.suggestions.add("明确合伙分工和利益分配");
                }
                break;

            default:
                bizScore = 58;
                result.suggestions.add("稳健经营，控制风险");
                break;
        }

        if (stemInteraction == Interaction.HE_HUA) {
            bizScore += 10;
            result.strengths.add("商业合作顺利，谈判易成功");
        } else if (stemInteraction == Interaction.CHONG) {
            bizScore -= 10;
            result.weaknesses.add("商业纠纷多，合作需谨慎");
        }

        if (branchRelation == BranchRelation.LIU_HE || branchRelation == BranchRelation.SAN_HE) {
            bizScore += 8;
            result.strengths.add("市场环境有利");
        } else if (branchRelation == BranchRelation.LIU_CHONG) {
            bizScore -= 12;
            result.weaknesses.add("市场环境变化快，需快速应对");
        }

        // The business range runs from 48 - 10 - 12 = 26, for a strong compare/rob year with both
        // penalties, to 92 + 10 + 8 = 110, for a strong PIAN_CAI year with both bonuses, which is
        // stored as 100.
        int finalBizScore = Math.max(0, Math.min(100, bizScore));
        result.tenGodCounts.put(WealthCategory.BUSINESS, finalBizScore);

        // 生意经营分析文本
        StringBuilder bizAnalysis = new StringBuilder();
        bizAnalysis.append("本年度生意经营");
        // The text bands here are 85, 70 and 55.
        if (finalBizScore >= 85) {
            bizAnalysis.append("运势极佳，业务扩展顺利。");
        } else if (finalBizScore >= 70) {
            bizAnalysis.append("状况良好，营收稳定增长。");
        } else if (finalBizScore >= 55) {
            bizAnalysis.append("基本平稳，需积极开拓市场。");
        } else {
            bizAnalysis.append("较为困难，需控制成本风险。");
        }

        if (wealth == TenGod.PIAN_CAI || wealth == TenGod.PARTIAL_FINANCE) {
            bizAnalysis.append("偏财星旺，商机多，可大胆尝试新项目。");
        } else if (wealth == TenGod.SHI_SHEN || wealth == TenGod.SHANG_GUAN
                || wealth == TenGod.EAT || wealth == TenGod.HURT) {
            bizAnalysis.append("食伤生财，创意营销效果好，适合推广新产品。");
        } else if (wealth == TenGod.BI_JIAN || wealth == TenGod.JIE_CAI
                || wealth == TenGod.COMPARE || wealth == TenGod.ROB) {
            bizAnalysis.append("比劫重，竞争激烈，需明确合伙关系。");
        }
        result.elementCounts.put(WealthCategory.BUSINESS, bizAnalysis.toString());

        // 5. 储蓄理财分析（储蓄能力、财富积累、财务规划）
        stemInteraction = getStemCombination(me.dayStem, year.yearStem);
        branchRelation = getBranchRelation(me.dayBranch, year.yearBranch);
        int saveScore = 0;

        switch (wealth) {
            case BI_JIAN:
            case JIE_CAI:
            case COMPARE:
            case ROB:
                if (isMale) {
                    saveScore = 55;
                    result.weaknesses.add("人情往来多，储蓄易被消耗");
                    result.weaknesses.add("朋友借钱难拒绝");
                    result.suggestions.add("学会拒绝，保护储蓄");
                } else {
                    saveScore = 68;
                    result.strengths.add("朋友间互助，共同储蓄");
                    result.suggestions.add("加入储蓄互助小组");
                }
                result.suggestions.add("避免借贷担保");
                break;

            case SHI_SHEN:
            case SHANG_GUAN:
            case EAT:
            case HURT:
                saveScore = 62;
                result.weaknesses.add("消费欲望强，储蓄难度大");
                if (wealth == TenGod.SHANG_GUAN || wealth == TenGod.HURT) {
                    result.weaknesses.add("喜欢尝鲜，冲动消费多");
                }
                result.suggestions.add("建立消费预算，控制冲动消费");
                result.suggestions.add("延迟满足，培养储蓄习惯");
                break;

            case PIAN_CAI:
            case PARTIAL_FINANCE:
                saveScore = 70;
                result.strengths.add("收入多但开支也多");
                result.weaknesses.add("消费欲望强，储蓄困难");
                result.suggestions.add("设定储蓄目标，强制执行");
                result.suggestions.add("区分必要和非必要开支");
                break;

            case ZHENG_CAI:
            case ZHENG_FINANCE:
                saveScore = isMale ? 88 : 80;
                result.strengths.add("收入增加，储蓄能力提升");
                result.strengths.add("可建立多元化储蓄账户");
                result.suggestions.add("设置自动转账，强制储蓄");
                result.suggestions.add("合理规划收入，提升储蓄率");
                break;

            case ZHENG_GUAN:
            case QI_SHA:
            case PARTIAL_POWER:
            case ZHENG_POWER:
                saveScore = 65;
                result.weaknesses.add("工作开支多，储蓄困难");
                result.suggestions.add("控制工作相关开支");
                result.suggestions.add("合理报销，减轻个人负担");
                break;

            case ZHENG_YIN:
            case PIAN_YIN:
            case ZHENG_PRINT:
            case PARTIAL_PRINT:
                // This is the highest base in the savings section, above ZHENG_CAI, and it is the
                // same for both strengths.
                saveScore = 90;
                UiHelper.addThree(result.strengths, "储蓄增值机会多", "理财规划顺利，收益稳定", "适合稳健型理财产品");
                result.suggestions.add("制定储蓄计划，定期存款");
                result.suggestions.add("购买保险，保障财富安全");
                break;

            default:
                saveScore = 72;
                result.suggestions.add("保持储蓄习惯");
                break;
        }

        if (stemInteraction == Interaction.HE_HUA) {
            saveScore += 8;
            result.strengths.add("理财贵人相助");
        } else if (stemInteraction == Interaction.CHONG) {
            saveScore -= 8;
            result.weaknesses.add("意外开支多");
        }

        if (branchRelation == BranchRelation.LIU_HE || branchRelation == BranchRelation.SAN_HE) {
            saveScore += 5;
        } else if (branchRelation == BranchRelation.LIU_CHONG) {
            saveScore -= 10;
            result.weaknesses.add("家庭开支增加");
        }

        // Savings runs from 55 - 8 - 10 = 37 up to 90 + 8 + 5 = 103, for a print year with both
        // bonuses, which is stored as 100.
        int finalSaveScore = Math.max(0, Math.min(100, saveScore));
        result.tenGodCounts.put(WealthCategory.SAVINGS, finalSaveScore);

        // 储蓄理财分析文本
        StringBuilder saveAnalysis = new StringBuilder();
        saveAnalysis.append("本年度储蓄理财");
        // The text bands here are 85, 70 and 60.
        if (finalSaveScore >= 85) {
            saveAnalysis.append("能力优秀，资金增长稳健。");
        } else if (finalSaveScore >= 70) {
            saveAnalysis.append("状况良好，财富稳步积累。");
        } else if (finalSaveScore >= 60) {
            saveAnalysis.append("基本平稳，可维持储蓄计划。");
        } else {
            saveAnalysis.append("略显困难，需控制开支。");
        }

        if (wealth == TenGod.ZHENG_CAI || wealth == TenGod.ZHENG_FINANCE) {
            saveAnalysis.append("正财星旺，收入稳定，最适合定期储蓄。");
        } else if (wealth == TenGod.ZHENG_YIN || wealth == TenGod.PIAN_YIN
                || wealth == TenGod.ZHENG_PRINT || wealth == TenGod.PARTIAL_PRINT) {
            saveAnalysis.append("印星生身，理财智慧增长，可学习投资知识。");
        } else if (wealth == TenGod.BI_JIAN || wealth == TenGod.JIE_CAI
                || wealth == TenGod.COMPARE || wealth == TenGod.ROB) {
            saveAnalysis.append("比劫重，需防朋友借贷，独立理财为宜。");
        }
        result.elementCounts.put(WealthCategory.SAVINGS, saveAnalysis.toString());

        // 6. 被动收入分析（理财收益、租金、股息、版税等）
        stemInteraction = getStemCombination(me.dayStem, year.yearStem);
        branchRelation = getBranchRelation(me.dayBranch, year.yearBranch);
        int pasScore = 0;

        // Passive-income bases: PIAN_CAI is the highest at 88 when strong, and compare/rob the
        // lowest at 45 when strong.
        switch (wealth) {
            case BI_JIAN:
            case JIE_CAI:
            case COMPARE:
            case ROB:
                if (isMale) {
                    pasScore = 45;
                    result.weaknesses.add("合伙被动收入项目易生纠纷");
                    result.suggestions.add("避免合伙投资被动收入项目");
                } else {
                    pasScore = 58;
                    result.strengths.add("团队合作开发被动收入");
                    result.suggestions.add("明确权益分配");
                }
                break;

            case SHI_SHEN:
            case SHANG_GUAN:
            case EAT:
            case HURT:
                pasScore = isMale ? 82 : 72;
                result.strengths.add("知识付费、版权收入潜力大");
                result.strengths.add("在线课程、电子书销售可行");
                if (wealth == TenGod.SHANG_GUAN || wealth == TenGod.HURT) {
                    result.strengths.add("创意内容变现机会多");
                    result.suggestions.add("开发在线课程或付费社群");
                } else {
                    result.strengths.add("持续产出优质内容");
                    result.suggestions.add("建立内容分销渠道");
                }
                result.suggestions.add("打造个人品牌，实现知识变现");
                break;

            case PIAN_CAI:
            case PARTIAL_FINANCE:
                if (isMale) {
                    pasScore = 88;
                } else {
                    pasScore = 78;
                }
                result.strengths.add("被动收入机会多");
                result.strengths.add("租金、分红、版税收入可观");
                result.strengths.add("适合投资房产、知识产权");
                if (isMale) {
                    result.suggestions.add("扩大被动收入渠道");
                    result.suggestions.add("投资出租物业，获取租金");
                } else {
                    result.suggestions.add("从小规模被动收入开始");
                }
                break;

            case ZHENG_CAI:
            case ZHENG_FINANCE:
                pasScore = 75;
                result.strengths.add("固定被动收入稳定");
                result.strengths.add("理财分红、基金收益可期");
                result.suggestions.add("建立稳定的被动收入来源");
                result.suggestions.add("投资分红型基金或理财");
                break;

            case ZHENG_GUAN:
            case QI_SHA:
            case PARTIAL_POWER:
            case ZHENG_POWER:
                pasScore = 48;
                result.weaknesses.add("主业繁忙，难以建立被动收入");
                result.suggestions.add("从小规模开始，逐步建立");
                result.suggestions.add("利用业余时间开发被动收入");
                break;

            case ZHENG_YIN:
            case PIAN_YIN:
            case ZHENG_PRINT:
            case PARTIAL_PRINT:
                pasScore = 60;
                result.strengths.add("可通过教育、培训获取被动收入");
                result.suggestions.add("录制教学视频，长期获益");
                result.suggestions.add("编写教材或专业书籍");
                break;

            default:
                pasScore = 52;
                result.suggestions.add("逐步建立被动收入体系");
                break;
        }

        if (stemInteraction == Interaction.HE_HUA) {
            pasScore += 10;
            result.strengths.add("贵人相助，被动收入机会增多");
        } else if (stemInteraction == Interaction.CHONG) {
            pasScore -= 10;
            result.weaknesses.add("被动收入不稳定");
        }

        if (branchRelation == BranchRelation.LIU_HE || branchRelation == BranchRelation.SAN_HE) {
            pasScore += 8;
            result.strengths.add("被动收入渠道拓展顺利");
        } else if (branchRelation == BranchRelation.LIU_CHONG) {
            pasScore -= 12;
            result.weaknesses.add("被动收入来源不稳定");
        }

        // Passive income runs from 45 - 10 - 12 = 23, for a strong compare/rob year, up to 88 + 10
        // + 8 = 106, which is stored as 100.
        int finalPasScore = Math.max(0, Math.min(100, pasScore));
        result.tenGodCounts.put(WealthCategory.PASSIVE_INCOME, finalPasScore);

        // 被动收入分析文本
        StringBuilder pasAnalysis = new StringBuilder();
        pasAnalysis.append("本年度被动收入");
        if (finalPasScore >= 80) {
            pasAnalysis.append("机会优秀，可开发多种被动收入渠道。");
        } else if (finalPasScore >= 65) {
            pasAnalysis.append("前景良好，值得投入时间建立。");
        } else if (finalPasScore >= 50) {
            pasAnalysis.append("机会一般，需耐心布局。");
        } else {
            pasAnalysis.append("较为困难，建议先稳定主业。");
        }

        if (wealth == TenGod.PIAN_CAI || wealth == TenGod.PARTIAL_FINANCE) {
            pasAnalysis.append("偏财星旺，适合开发版权、租金等被动收入。");
        } else if (wealth == TenGod.SHI_SHEN || wealth == TenGod.SHANG_GUAN
                || wealth == TenGod.EAT || wealth == TenGod.HURT) {
            pasAnalysis.append("食伤生财，通过内容创作、知识付费建立被动收入效果好。");
        } else if (wealth == TenGod.ZHENG_YIN || wealth == TenGod.PIAN_YIN
                || wealth == TenGod.ZHENG_PRINT || wealth == TenGod.PARTIAL_PRINT) {
            pasAnalysis.append("印星当令，通过教学、培训建立被动收入系统可行。");
        }
        result.elementCounts.put(WealthCategory.PASSIVE_INCOME, pasAnalysis.toString());

        // 计算总综合评分（所有类别的平均值）
        if (result.tenGodCounts.isEmpty()) {
            result.score = Math.max(0, Math.min(100, 50));
        } else {
            int totalScore = 0;
            // Integer division truncates the average. A strong ZHENG_CAI chart with no stem or
            // branch effect gives 95 + 60 + 85 + 80 + 88 + 75 = 483, and 483 / 6 = 80, which still
            // reaches the top summary band. The cast is unchecked, so a value that is not an
            // Integer throws ClassCastException when it is unboxed here.
            for (Integer v : (Collection<Integer>) result.tenGodCounts.values()) totalScore += v;
            result.score = Math.max(0, Math.min(100, totalScore / result.tenGodCounts.size()));
        }

        StringBuilder summary = new StringBuilder();
        int finalScore = result.score;

        // The overall sentence uses bands of 80, 60 and 40 on the average.
        if (finalScore >= 80) {
            summary.append("今年财运极佳，各方面收入都有显著增长。");
        } else if (finalScore >= 60) {
            summary.append("今年财运良好，有不错的收入机会。");
        } else if (finalScore >= 40) {
            summary.append("今年财运平稳，收入保持稳定。");
        } else {
            summary.append("今年财运欠佳，需谨慎理财，避免不必要的开支。");
        }

        // Only ZHENG_FINANCE, PARTIAL_FINANCE, EAT, HURT, ZHENG_PRINT and PARTIAL_PRINT add a
        // second sentence; power and compare/rob years add none.
        switch (wealth) {
            case ZHENG_FINANCE:
                summary.append(" 正财旺盛，固定收入有保障。");
                break;
            case PARTIAL_FINANCE:
                summary.append(" 偏财机会多，意外之财可得。");
                break;
            case EAT:
            case HURT:
                summary.append(" 通过才华和创意获得财富。");
                break;
            case ZHENG_PRINT:
            case PARTIAL_PRINT:
                summary.append(" 收入稳定，财务状况安全。");
                break;
        }

        // This is added for every weak chart, whatever the score.
        if (!isMale) {
            summary.append(" 需注意理财风险，避免过度投资。");
        }

        result.summary = summary.toString();
        return result;

    }

    /**
     * 根据十神提取匹配的神煞
     */
    public static ArrayList<StarType> findStars(BaziChart me, BaziChart year) {
        ArrayList<StarType> result = new ArrayList<>();
        // Every constant that getTenGodOfStem can return has a case below, so the list always
        // holds one star for a compare/rob year and two for every other group.
        TenGod wealth = getTenGodOfStem(me.dayStem, year.yearStem);
        boolean isMale = me.strong;
        switch (wealth) {
            case EAT:
            case HURT:
                result.add(StarType.WISDOM_STAR);
                result.add(StarType.LOVE_STAR);
                break;
            case ZHENG_FINANCE:
            case PARTIAL_FINANCE:
                result.add(StarType.WEALTH_STAR);
                result.add(StarType.LUCKY_STAR);
                break;
            // Strength decides the second star only in this group and in the COMPARE/ROB group.
            // ZHENG_POWER and PARTIAL_POWER are treated alike here, with no split between them
            // like the zhengGuan split in buildReport.
            case ZHENG_POWER:
            case PARTIAL_POWER:
                result.add(StarType.CAREER_STAR);
                if (isMale) {
                    result.add(StarType.LUCKY_STAR);
                } else {
                    result.add(StarType.UNLUCKY_STAR);
                }
                break;
            case ZHENG_PRINT:
            case PARTIAL_PRINT:
                result.add(StarType.WISDOM_STAR);
                result.add(StarType.LUCKY_STAR);
                break;
            // Strength works the opposite way from the power group: strong charts get UNLUCKY_STAR and weak
            // ones get LUCKY_STAR.
            case COMPARE:
            case ROB:
                if (isMale) {
                    result.add(StarType.UNLUCKY_STAR);
                } else {
                    result.add(StarType.LUCKY_STAR);
                }
                break;
        }
        return result;

    }


    /** 分析大运与流年的互动
     *
     * @param bazi 含大运、日干与身强弱信息的命盘
     * @param fullBaZi 含流年干支的命盘
     */
    public static Column analyze(final BaziChart bazi, BaziChart fullBaZi) {
        // The luck stem and branch come from bazi and the year stem and branch from fullBaZi. All
        // four must be non-null, because getName and getElement are called on them without checks.
        final HeavenlyStem
                heavenlyStemBigLuck = bazi.luckStem, // 大运
                heavenlyStemYear = fullBaZi.yearStem; // 流年
        final EarthlyBranch
                earthlyBranchBigLuck = bazi.luckBranch, // 大运
                earthlyBranchYear = fullBaZi.yearBranch; // 流年
        Pillar bigLuck = new Pillar();
        bigLuck.startAge = bazi.startAge;
        bigLuck.startMonth = bazi.startMonth;
        // A luck pillar covers ten years of age, from startAge through startAge + 9.
        bigLuck.endAge = bazi.startAge + 9;
        bigLuck.stem = heavenlyStemBigLuck;
        bigLuck.branch = earthlyBranchBigLuck;

        heavenlyStemBigLuck.getElement();
        Column column = new Column();
        column.pillar = bigLuck;
        column.score = 50;
        column.tenGodList = new ArrayList<String>();
        column.hiddenStems = new ArrayList<String>();
        column.branchList = new ArrayList<String>();

        // Only the year stem and branch come from fullBaZi. The day stem, strength and luck pillar
        // all come from bazi.
        final HeavenlyStem dayStem = bazi.dayStem;
        final boolean strong = bazi.strong;

        // 岁运并临: the luck pillar and the year pillar have the same stem and branch names. The stem
        // relation is then SAME, and the branch relation is SAME, or ZI_XING for 辰, 午, 酉 and 亥.
        // This flag and heavenEarthClash can therefore never both be true.
        final boolean shuiYunYiDing = heavenlyStemBigLuck.getName().equals(heavenlyStemYear.getName()) && earthlyBranchBigLuck.getName().equals(earthlyBranchYear.getName());
        // 天克地冲（天干相冲 + 地支六冲） → 下下等
        final boolean heavenEarthClash = getStemCombination(heavenlyStemBigLuck, heavenlyStemYear) == Interaction.CHONG & getBranchRelation(earthlyBranchBigLuck, earthlyBranchYear) == BranchRelation.LIU_CHONG;

        // heavenEarthClash above uses the non-short-circuit &, so both relations were computed
        // there; the result is the same as with &&. gan and dizhi recompute the same two relations
        // for the scoring and text below.
        Interaction gan = getStemCombination(heavenlyStemBigLuck, heavenlyStemYear);
        BranchRelation dizhi = getBranchRelation(earthlyBranchBigLuck, earthlyBranchYear);
        TenGod bigStemTG = getTenGodOfStem(dayStem, heavenlyStemBigLuck);
        TenGod bigBranchTG = getMainStemRelation(dayStem, earthlyBranchBigLuck);
        TenGod yearStemTG = getTenGodOfStem(dayStem, heavenlyStemYear);
        TenGod yearBranchTG = getMainStemRelation(dayStem, earthlyBranchYear);

        int score;
        // A clash fixes the score at 10 and skips the relation and ten-god terms entirely.
        if (heavenEarthClash) {
            score = 10; // 天克地冲 → 下下等
        } else {
            // Otherwise the score is a base of 50, or 60 for 岁运并临, plus a stem term, a branch term
            // and two relationScore terms, clamped to 0..100. For example, 岁运并临 with 子 gives 60 +
            // 10 (stem SAME) + 10 (branch SAME) = 80 before the ten-god terms. With 午 it gives 60
            // + 10 - 10 = 60, because a repeated 午 is ZI_XING.
            int baseScore = shuiYunYiDing ? 60 : 50;
            int stemScore = switch (gan) {
                case HE_HUA -> 20;
                case SHENG -> 15;
                case SAME -> 10;
                case KE -> -15;
                case CHONG -> -25;
                default -> 0;
            };
            int branchScore = switch (dizhi) {
                case LIU_HE, SAN_HE -> 25;
                case SAN_HUI -> 20;
                case BAN_HE -> 15;
                case GONG_HE, GONG_HUI -> 10;
                case AN_HE -> 5;
                case SAME -> 10;
                case ZI_XING -> -10;
                case LIU_HAI -> -15;
                case XIANG_PO -> -8;
                case XIANG_XING, SAN_XING -> -20;
                case LIU_CHONG -> -30;
                default -> 0;
            };

            score = baseScore + stemScore + branchScore;
            // 加上十神影响力
            score += relationScore(bigStemTG, yearStemTG, strong);
            // For 岁运并临 each pair is the same ten god twice, so relationScore applies its
            // same-group rule. For example, a strong chart with EAT on both stems gets +10 from
            // the first term.
            score += relationScore(bigBranchTG, yearBranchTG, strong);
            score = Math.max(0, Math.min(score, 100));
        }
        column.score = Math.max(0, Math.min(score, 100));

        StringBuilder analysis = new StringBuilder("【大运流年互动全解】\n\n");
        analysis.append("大运：" + bigLuck.stem.getName() + bigLuck.branch.getName() + "（" + bigStemTG.getName() + " " + bigBranchTG.getName() + "）\n");
        analysis.append("流年：" + heavenlyStemYear.getName() + earthlyBranchYear.getName() + "（" + yearStemTG.getName() + " " + yearBranchTG.getName() + "）\n\n");

        // 【特殊提示】
        if (heavenEarthClash) {
            analysis.append("⚠️ 【天克地冲】大运与流年构成天克地冲！\n");
            analysis.append("→ 命理解读：此为大凶之象，主巨变、破财、疾病、官非、分离。\n");
            analysis.append("→ 古诀云：'天克地冲，非病即灾，不伤己身，必伤家人'。\n");
            analysis.append("→ 今年需特别谨慎，避免重大决策，注意健康与安全。\n\n");
        } else if (shuiYunYiDing) {
            analysis.append("✨ 【岁运并临】大运与流年干支完全相同！\n");
            analysis.append("→ 命理解读：运势力量加倍，吉凶皆放大，人生重要转折点。\n");
            analysis.append("→ 古诀云：'岁运并临，喜忧并见，吉则大吉，凶则大凶'。\n");
            analysis.append("→ 需根据命局格局判断吉凶，谨慎把握机遇或规避风险。\n\n");
        }

        // 【天干互动】
        analysis.append("【天干互动】\n");
        analysis.append("大运干" + bigLuck.stem.getName() + "（" + bigStemTG.getName() + "）与流年干" + heavenlyStemYear.getName() + "（" + yearStemTG.getName() + "）：" + getStemCombinationDescription(gan) + "\n");
        analysis.append("→ 十神互动：");
        appendRelation(analysis, bigStemTG, yearStemTG, strong);
        analysis.append("\n\n");

        // 【地支互动】
        analysis.append("【地支互动】\n");
        analysis.append("大运支" + bigLuck.branch.getName() + "（" + bigBranchTG.getName() + "）与流年支" + earthlyBranchYear.getName() + "（" + yearBranchTG.getName() + "）：" + describeBranchRelation(dizhi) + "\n");
        analysis.append("→ 十神互动：");
        appendRelation(analysis, bigBranchTG, yearBranchTG, strong);
        analysis.append("\n\n");

        // 【综合影响】
        analysis.append("【综合影响】\n");
        if (heavenEarthClash) {
            analysis.append("整体运势：★☆☆☆☆ 极凶之年，务必谨慎\n");
        } else if (shuiYunYiDing) {
            analysis.append("整体运势：力量加倍，吉凶放大，需结合整体格局判断\n");
        } else {
            // Star rating for the ordinary case. Both sides harmonious gives five stars. Neither
            // side harmonious gives two or three stars, depending on whether both sides clash. One
            // harmonious side gives three stars.
            boolean ganHe = (gan == Interaction.HE_HUA || gan == Interaction.SHENG);
            boolean zhiHe = (dizhi == BranchRelation.LIU_HE || dizhi == BranchRelation.SAN_HE || dizhi == BranchRelation.SAN_HUI);
            if (ganHe && zhiHe) {
                analysis.append("整体运势：★★★★★ 天地呼应，大吉之年\n");
            } else if (!ganHe && !zhiHe) {
                boolean ganChong = (gan == Interaction.CHONG || gan == Interaction.KE);
                boolean zhiChong = (dizhi == BranchRelation.LIU_CHONG || dizhi == BranchRelation.SAN_XING || dizhi == BranchRelation.LIU_HAI);
                if (ganChong && zhiChong) {
                    analysis.append("整体运势：★★☆☆☆ 凶多于吉，需谨慎应对\n");
                } else {
                    analysis.append("整体运势：★★★☆☆ 平稳过渡，顺势而为\n");
                }
            } else {
                analysis.append("整体运势：★★★☆☆ 吉多于凶，稳中向好\n");
            }
        }
        column.tenGodStr = analysis.toString();

        // 【祝福列表】
        ArrayList<String> bless = new ArrayList<>();
        // Blessings go into column.tenGodList: one stem line for HE_HUA, SHENG or SAME, one branch
        // line, then at most one addBlessings line each for the stem pair and the branch pair of
        // ten gods.
        if (gan == Interaction.HE_HUA) bless.add("【天干合化】大运与流年天干相合化，如恋人般融洽，主贵人相助、合作顺利、感情和谐");
        else if (gan == Interaction.SHENG) bless.add("【天干相生】能量流通顺畅，如春雨润木，主事业发展顺利、得长辈提携、身体健康");
        else if (gan == Interaction.SAME) bless.add("【天干比和】力量增强，如兄弟同心，主信心提升、朋友助力、能力发挥");
        if (dizhi == BranchRelation.LIU_HE) bless.add("【地支六合】天作之合，主贵人暗助、人际和谐、合作共赢、婚姻美满");
        else if (dizhi == BranchRelation.SAN_HE) bless.add("【地支三合】三方呼应成局，主事业有成、团队协作顺利、大事可成");
        else if (dizhi == BranchRelation.SAN_HUI) bless.add("【地支三会】方位力量聚集，主环境有利、地域优势、集体力量强");
        else if (dizhi == BranchRelation.BAN_HE) bless.add("【地支半合】部分相合，主局部顺利、小范围合作、阶段性成果");
        else if (dizhi == BranchRelation.GONG_HE || dizhi == BranchRelation.GONG_HUI) bless.add("【地支拱合/拱会】遥相呼应，主暗中有助、间接得利、潜在机遇");
        else if (dizhi == BranchRelation.AN_HE) bless.add("【地支暗合】隐藏的和谐，主暗中贵人、意外之喜、隐性机会");
        addBlessings(bless, bigStemTG, yearStemTG, "天干", strong);
        addBlessings(bless, bigBranchTG, yearBranchTG, "地支", strong);
        column.tenGodList.addAll(bless);

        // 【禁忌列表】
        ArrayList<String> taboos = new ArrayList<>();
        // Taboos go into column.hiddenStems. The suggestions below are chosen by searching the
        // blessing and taboo lists for keywords, so changing any of these texts can change which
        // advice appears.
        if (heavenEarthClash) {
            taboos.add("⚠️【天克地冲】极凶之象！主：①重大变动（工作、住所、感情）②破财损财③疾病伤灾④官非口舌⑤分离别离");
            taboos.add("→ 应对：避免重大决策、谨慎投资、注意安全健康、多行善事积德、可考虑搬家或外出化解");
        }
        if (shuiYunYiDing) {
            taboos.add("⚡【岁运并临】力量加倍！若命局组合不佳，凶险程度倍增，需特别注意健康、财务、人际关系");
        }
        if (gan == Interaction.CHONG) {
            taboos.add("【天干相冲】如两军对垒，主思想冲突、决策摇摆、人际矛盾、工作变动、情绪波动");
        } else if (gan == Interaction.KE) {
            taboos.add("【天干相克】存在压制，主压力增大、阻力重重、需付出更多努力、易生挫折感");
        }
        if (dizhi == BranchRelation.LIU_CHONG) {
            taboos.add("【地支六冲】动荡之象，主：①工作住所变动②人际关系紧张③健康问题④情感波折⑤出行意外");
            taboos.add("→ 六冲具体影响：子午冲（心肾不交、水火相战）、卯酉冲（门户破败、车祸刀伤）、寅申冲（筋骨之伤、交通意外）、巳亥冲（驿马动、远行变动）、辰戌冲（土气相战、脾胃皮肤）、丑未冲（暗斗内耗、情绪抑郁）");
        } else if (dizhi == BranchRelation.SAN_XING || dizhi == BranchRelation.XIANG_XING) {
            taboos.add("【地支相刑】刑罚之象，主：①法律纠纷②人际是非③伤病灾祸④内心焦虑⑤事业受阻");
            taboos.add("→ 刑的应对：遵纪守法、避免冲动、注意合同条款、慎防小人陷害、保持低调");
        } else if (dizhi == BranchRelation.LIU_HAI) {
            taboos.add("【地支六害】暗中阻碍，主：①小人作祟②暗中破财③亲友反目④合作破裂⑤意外损失");
        } else if (dizhi == BranchRelation.XIANG_PO) {
            taboos.add("【地支相破】破坏之象，主：①功亏一篑②半途而废③感情破裂④合作不成⑤易生变故");
        } else if (dizhi == BranchRelation.ZI_XING) {
            taboos.add("【地支自刑】自我内耗，主：①心理矛盾②自寻烦恼③自我否定④抑郁焦虑⑤行动迟缓");
        }
        // addWarnings adds at most one line per pair, so at most two ten-god warnings follow the
        // relation lines.
        addWarnings(taboos, bigStemTG, yearStemTG, "天干", strong);
        addWarnings(taboos, bigBranchTG, yearBranchTG, "地支", strong);
        column.hiddenStems.addAll(taboos);

        // 【策略建议】
        ArrayList<String> suggestions = new ArrayList<>();

        // 根据综合情况给出策略
        if (heavenEarthClash) {
            // A clash gives only these six fixed lines. Every other case gets an optional 岁运并临
            // block, one tier block by score (80, 60, 40), the keyword-driven blocks and the
            // strength line.
            suggestions.add("【天克地冲应对】今年为大凶之年，务必遵循以下原则：");
            suggestions.add("  ① 【守】宜守不宜攻，避免重大决策（跳槽、投资、结婚、购房等）");
            suggestions.add("  ② 【稳】保守稳健，不冒险投机，守好现有资源");
            suggestions.add("  ③ 【健】注意健康安全，定期体检，避免危险活动");
            suggestions.add("  ④ 【和】避免冲突争执，退一步海阔天空");
            suggestions.add("  ⑤ 【动】可考虑主动变动（搬家、出差、旅游）来化解冲的力量");
            suggestions.add("  ⑥ 【善】多行善事，放生布施，积累福报");
        } else {
            if (shuiYunYiDing) {
                suggestions.add("【岁运并临应对】今年运势力量加倍，需把握以下要点：");
                suggestions.add("  ① 若命局吉祥，今年可大展宏图，积极进取，把握重大机遇");
                suggestions.add("  ② 若命局不佳，今年需加倍小心，避免冲动决策，防范风险");
                suggestions.add("  ③ 无论吉凶，都是人生重要转折年，需认真对待每个决定");
                suggestions.add("  ④ 建议咨询专业命理师，详细分析命局吉凶，制定全年规划");
            }

            if (score >= 80) {
                // 大吉
                suggestions.add("【总体策略】★★★★★ 大运与流年高度契合，今年是发展的黄金时期！");
                suggestions.add("  → 进取策略：主动出击，扩大规模，投资创业，寻求突破");
                suggestions.add("  → 事业发展：可考虑跳槽晋升、扩大业务、承担重任、开拓市场");
                suggestions.add("  → 财务投资：适合扩大投资、开发副业、把握商机、拓展财源");
                suggestions.add("  → 人际拓展：广结人脉、寻求合作、参加社交、建立团队");
                suggestions.add("  → 学习成长：考取资格证书、提升学历、学习新技能、参加培训");
            } else if (score >= 60) {
                // 小吉
                suggestions.add("【总体策略】★★★☆☆ 大运与流年契合度良好，整体运势稳中向好");
                suggestions.add("  → 稳健发展：按部就班推进计划，稳扎稳打求发展");
                suggestions.add("  → 把握机遇：关注出现的机会，审慎评估后适度尝试");
                suggestions.add("  → 维护关系：保持良好人际关系，维护现有资源");
                suggestions.add("  → 持续学习：保持学习状态，逐步提升自我能力");
            } else if (score >= 40) {
                // 中等
                suggestions.add("【总体策略】★★☆☆☆ 大运与流年契合度一般，需付出更多努力");
                suggestions.add("  → 谨慎行事：避免冲动决策，三思而后行");
                suggestions.add("  → 稳为上策：守住现有成果，不宜冒险扩张");
                suggestions.add("  → 加强学习：提升专业能力，增强抗风险能力");
                suggestions.add("  → 调整心态：保持平常心，接受平淡期是正常的");
            } else {
                // 小凶
                suggestions.add("【总体策略】★☆☆☆☆ 大运与流年契合度较低，需高度警惕");
                suggestions.add("  → 防守为主：宜守不宜攻，保守稳健最重要");
                suggestions.add("  → 避免投资：不做高风险投资，守好现金流");
                suggestions.add("  → 低调行事：避免锋芒毕露，减少冲突是非");
                suggestions.add("  → 养精蓄锐：积蓄力量，等待时机，厚积薄发");
                suggestions.add("  → 多行善事：放生布施，积德行善，增加福报");
            }

            // 祝福优势利用
            if (!bless.isEmpty()) {
                // Runs only when the blessing list is non-empty. Each keyword test below is
                // independent, so several advice lines can be added together.
                suggestions.add("【发挥优势】充分利用今年的有利因素：");
                if (containsAny("食伤生财", bless))
                    suggestions.add("  → 才华变现：发展自媒体、创意设计、技术开发、销售业务等领域");
                if (containsAny("官印相生", bless))
                    suggestions.add("  → 考证晋升：把握学习机会，考取专业资格，争取职务晋升");
                // containsAny matches substrings, so 合 also hits blessing texts that merely
                // contain the character, such as addBlessings' 比劫帮身 line with 合作共赢. 会 hits the 三会
                // and 拱会 lines.
                if (containsAny("合", bless) || containsAny("会", bless))
                    suggestions.add("  → 合作共赢：寻找可靠伙伴，开展合作项目，实现共同发展");
                // Of the texts that can reach the blessing list, only addBlessings' 双财为喜 line
                // (财运旺盛) contains 财运 or 财星.
                if (containsAny("财运", bless) || containsAny("财星", bless))
                    suggestions.add("  → 拓展财源：开发副业，多元化收入，理性投资理财");
            }

            // 凶险化解对策
            if (!taboos.isEmpty()) {
                suggestions.add("【化解凶险】针对今年可能出现的问题，采取以下措施：");
                // 相冲 matches the 天干相冲 taboo and 六冲 the 地支六冲 lines; 相刑 below matches the 地支相刑
                // taboo.
                if (containsAny("六冲", taboos) || containsAny("相冲", taboos)) {
                    suggestions.add("  → 化解冲：①主动求变（换工作、搬家、出行）以'动中化冲'");
                    suggestions.add("             ②使用合的五行（如子午冲，可用丑土合子水、未土合午火）");
                    suggestions.add("             ③注意交通安全，避免冲动行为，控制情绪");
                }
                if (containsAny("相刑", taboos)) {
                    suggestions.add("  → 化解刑：①遵纪守法，避免法律纠纷");
                    suggestions.add("             ②注意合同条款，慎防陷阱");
                    suggestions.add("             ③远离小人是非，保持低调");
                }
                if (containsAny("比劫夺财", taboos)) {
                    suggestions.add("  → 防破财：①不做担保借贷，慎选合作伙伴");
                    suggestions.add("             ②分散财务风险，避免把钱借给朋友");
                    suggestions.add("             ③签订正式合同，明确权责利益");
                }
                if (containsAny("伤官见官", taboos)) {
                    suggestions.add("  → 避是非：①谨言慎行，避免顶撞上级");
                    suggestions.add("             ②控制脾气，学会隐忍妥协");
                    suggestions.add("             ③远离官司诉讼，和平解决纠纷");
                }
                // These words also hit addWarnings' texts and a relation taboo. 身弱 appears in
                // 身弱食伤为忌, 财多身弱 and 官杀过重; 压力 appears in 官杀混杂, 官杀过重 and the 天干相克 taboo.
                if (containsAny("身弱", taboos) || containsAny("压力", taboos)) {
                    suggestions.add("  → 养身体：①注意休息，避免过度劳累");
                    suggestions.add("             ②定期体检，预防疾病");
                    suggestions.add("             ③学会拒绝，不要过度承担");
                }
            }

            // 五行调理
            suggestions.add("【五行调理】通过衣食住行调和五行能量（建议咨询专业命理师具体五行喜忌）");
            if (strong) {
                suggestions.add("  → 身强者：宜克泄耗，可多接触财官食伤相关事物");
            } else {
                suggestions.add("  → 身弱者：宜生扶，可多接触印比相关事物，注意休养生息");
            }
        }

        column.branchList.addAll(suggestions);
        return column;
    }

/**
 * Managerial report for analyzeCareer. Three scores start at 88, 85 and 87. The first is stored
 * with setPrimaryScore and the third with setSecondaryScore. The second matters only in the 七杀
 * case, where it is copied into the third (97 strong, 85 weak). The tier reads the unclamped first
 * score. For example, strong 正官 gives 98 and 105, HE_HUA raises them to 110 and 115, and both are
 * stored as 100. profile.strengths, warnings and advice must be non-null.
 */
public static void fillManagerialReport(CareerProfile profile, TenGod pattern, boolean selfStrong, 
                               BaziChart natalChart, BaziChart yearChart) {

    StringBuilder report = new StringBuilder("【管理型职业运势分析】\n\n★ 十神影响：\n");
    
    // 本命日干对流年年干、本命日支对流年年支
    Interaction stemCombo = getStemCombination(natalChart.dayStem, yearChart.yearStem);
    BranchRelation branchRel = getBranchRelation(natalChart.dayBranch, yearChart.yearBranch);
    
    int primaryScore = 88;
    int secondaryScore = 85;
    int tertiaryScore = 87;
    
    switch (pattern) {
        case BI_JIAN:
        case JIE_CAI:
        case COMPARE:
        case ROB:
            report.append("→ 比劫主事，管理竞争激烈，需展现独特领导魅力。\n"
                        + "→ 命理：比劫主竞争、同级，管理岗位竞争激烈，易有平级竞争。\n");
            if (selfStrong) {
                report.append("→ 身强比劫：管理岗位竞争者多，需凸显差异化管理优势。\n"
                            + "→ 警示：避免与同级管理者正面冲突，注重团队建设和业绩证明。\n");
                profile.warnings.add("管理岗位竞争激烈");
                profile.warnings.add("同级竞争压力大");
                primaryScore = 78;
                tertiaryScore = 83;
            } else {
                report.append("→ 身弱比劫：同级管理者支持，团队协作好，可共同推进项目。\n");
                profile.strengths.add("跨部门协作顺利");
            }
            profile.advice.add("提升领导能力，凝聚团队");
            profile.advice.add("建立个人管理品牌");
            break;
            
        case SHI_SHEN:
        case SHANG_GUAN:
        case EAT:
        case HURT:
            report.append("→ 食伤主事，管理创新能力强，团队活力足。\n"
                        + "→ 命理：食伤主创意、表达、个性化，管理风格灵活多变。\n"
                        + "→ 今年可尝试创新管理模式，激发团队潜力，但需注意制度约束。\n");
            profile.strengths.add("管理创新受认可");
            profile.strengths.add("团队氛围活跃");
            profile.warnings.add("需平衡创新与规范");
            profile.advice.add("创新管理方法，激发团队活力");
            // 食伤 sets only the third score. The first stays at 88, which with no relation falls in
            // the middle tier, 75 to 89.
            tertiaryScore = 90;
            break;
            
        case QI_SHA:
        case PARTIAL_POWER:
            report.append("→ 七杀主事，管理风格创新，敢于突破传统管理模式。\n"
                        + "→ 命理：七杀主魄力、果断、革新，适合管理变革和团队重组。\n");
            if (selfStrong) {
                report.append("→ 身强杀旺：雷厉风行，适合承担困难项目、扭转不利局面。\n"
                            + "→ 今年可主导组织变革、流程优化，但需注意管理方式不宜过于强硬。\n");
                profile.strengths.add("主导管理变革");
                profile.strengths.add("扭转团队业绩");
                profile.warnings.add("管理阻力大，需平衡各方");
                primaryScore = 90;
                secondaryScore = 97;
            } else {
                report.append("→ 身弱杀旺：管理挑战多，下属配合度低，易有管理危机。\n");
                profile.warnings.add("团队不稳定，人员流失");
                profile.warnings.add("上级要求高，难以达标");
                primaryScore = 78;
            }
            profile.advice.add("刚柔并济，避免过度强硬");
            profile.advice.add("重视团队文化建设");
            tertiaryScore = secondaryScore;
            break;
            
        case ZHENG_FINANCE:
        case PIAN_CAI:
        case ZHENG_CAI:
        case PARTIAL_FINANCE:
            report.append("→ 财星主事，管理出业绩，团队创收能力强。\n"
                        + "→ 命理：财星主业绩、资源、回报，团队经营效益好。\n"
                        + "→ 今年团队业绩突出，管理能力通过业绩得到证明，易获奖金激励。\n");
            profile.strengths.add("团队业绩超额完成");
            profile.strengths.add("管理奖金丰厚");
            profile.strengths.add("获得更多资源支持");
            profile.advice.add("聚焦业绩导向，激励团队创收");
            profile.advice.add("优化资源配置，提升团队效率");
            tertiaryScore = 93;
            primaryScore = 95;
            break;
            
        case ZHENG_GUAN:
        case ZHENG_POWER:
            report.append("→ 正官主事，管理能力得到高度认可，今年晋升机会大。\n"
                        + "→ 命理：正官主权威、正统、管理能力，利于职位晋升和权限扩大。\n");
            if (selfStrong) {
                report.append("→ 身强官旺：领导力强，决策果断，易获高层赏识，适合晋升高管。\n"
                            + "→ 今年可主导重大决策，参与公司战略规划，管理影响力扩大。\n");
                profile.strengths.add("晋升高管或部门负责人");
                profile.strengths.add("参与公司核心决策");
                profile.strengths.add("管理权限大幅扩大");
                primaryScore = 98;
                tertiaryScore = 105;
            } else {
                report.append("→ 身弱官旺：管理压力大，需承担更多责任，但能力提升快。\n"
                            + "→ 建议：寻求上级支持，建立管理团队，避免独自承担过重责任。\n");
                profile.strengths.add("管理经验快速积累");
                profile.warnings.add("管理压力大，责任重");
                primaryScore = 85;
                tertiaryScore = 95;
            }
            profile.advice.add("提升战略思维，参与高层决策");
            profile.advice.add("建立制度化管理体系");
            break;
            
        case PIAN_YIN:
        case PARTIAL_PRINT:
        case ZHENG_YIN:
        case ZHENG_PRINT:
            report.append("→ 印星主事，管理经验丰富，决策能力提升。\n"
                        + "→ 命理：印星主智慧、经验、贵人，管理思路清晰，易获高层支持。\n"
                        + "→ 今年适合参与战略决策、制定管理规范，提升管理理论水平。\n");
            profile.strengths.add("参与战略决策");
            profile.strengths.add("制定管理标准");
            profile.strengths.add("获得高层信任");
            profile.advice.add("学习现代管理理念，提升管理水平");
            primaryScore = 92;
            tertiaryScore = 95;
            break;
            
        default:
            report.append("→ 今年管理运平稳，适合稳健发展，巩固管理基础。\n");
            profile.advice.add("加强团队培训，提升整体效能");
            primaryScore = 82;
            break;
    }
    
    // ========== 天干关系影响 ==========
    report.append("\n★ 干支关系影响：\n");
    if (stemCombo == Interaction.HE_HUA) {
        report.append("→ 天干相合：团队凝聚力强，管理顺畅，上下级关系和谐。\n");
        profile.strengths.add("团队向心力强");
        primaryScore += 12;
        tertiaryScore += 10;
    } else if (stemCombo == Interaction.CHONG) {
        report.append("→ 天干相冲：管理理念冲突，需统一思想，化解分歧。\n");
        profile.warnings.add("管理分歧大");
        primaryScore -= 8;
    }
    
    // ========== 地支关系影响 ==========
    if (branchRel == BranchRelation.LIU_HE || branchRel == BranchRelation.SAN_HE) {
        report.append("→ 地支和合：部门协作顺利，跨部门沟通高效。\n");
        profile.strengths.add("跨部门协作高效");
        primaryScore += 10;
    } else if (branchRel == BranchRelation.LIU_CHONG) {
        report.append("→ 地支六冲：组织变动大，可能面临团队重组或管理调整。\n");
        profile.warnings.add("组织架构调整");
        primaryScore -= 12;
    }
    
    // ========== 发展建议 ==========
    report.append("\n【管理发展建议】\n");
    // The tiers use the unclamped first score, with cut points of 90 and 75.
    if (primaryScore >= 90) {
        report.append("→ 今年管理运势极佳，建议冲击高管岗位，扩大管理范围。\n");
        profile.advice.add("冲击更高管理职位");
    } else if (primaryScore >= 75) {
        report.append("→ 管理运势良好，宜提升管理能力，争取晋升机会。\n");
        profile.advice.add("争取晋升机会");
    } else {
        report.append("→ 管理运势一般，建议夯实管理基础，优化团队建设。\n");
        profile.advice.add("夯实管理基础");
    }
    
    // 管理特有建议
    profile.advice.add("建立良好的上下沟通机制");
    profile.advice.add("注重管理成果可视化");
    profile.report = report.toString();
    profile.setPrimaryScore(Math.max(0, Math.min(100, primaryScore)));
    profile.setSecondaryScore(Math.max(0, Math.min(100, tertiaryScore)));
}

    /*
     * 事业运势分析器
     */

    /** 综合报告：基于本命盘与流年盘进行分析 */
    public static EventMessage analyzePattern(BaziChart chart1, BaziChart chart2) {
        // Picks one ChartPattern from the year stem's ten god, then builds the report text and a
        // score for that pattern. isMale holds chart1.strong, the chart's strength. The report
        // keeps the strengths and suggestions lists. Its score starts at 50 and is replaced by the
        // clamped baseScore at the end.
        TenGod yearGod = getTenGodOfStem(chart1.dayStem, chart2.yearStem);
        boolean isMale = chart1.strong;
        String favorableElement = chart1.favorableElement;
        String element = chart2.yearStem.getElement();
        ChartPattern pattern;
        // The order of checks sets priority: finance, then power, then print, then eat/hurt, then
        // compare/rob. A weak chart with COMPARE or ROB is not given ENTREPRENEURIAL_SUCCESS; it
        // falls through to the element test.
        if (yearGod != TenGod.ZHENG_FINANCE && yearGod != TenGod.PARTIAL_FINANCE) {
            if (yearGod != TenGod.ZHENG_POWER && yearGod != TenGod.PARTIAL_POWER) {
                if (yearGod != TenGod.ZHENG_PRINT && yearGod != TenGod.PARTIAL_PRINT) {
                    if (yearGod != TenGod.EAT && yearGod != TenGod.HURT) {
                        if (isMale && (yearGod == TenGod.COMPARE || yearGod == TenGod.ROB)) {
                            pattern = ChartPattern.ENTREPRENEURIAL_SUCCESS;
                        } else if (favorableElement != null && favorableElement.equals(element)) {
                            pattern = ChartPattern.STABLE_FORTUNE;
                        } else {
                            pattern = ChartPattern.CHALLENGING_PERIOD;
                        }
                    } else {
                        pattern = ChartPattern.TECHNICAL_EXPERTISE;
                    }
                } else {
                    pattern = ChartPattern.SCHOLARLY_HONOR;
                }
            } else {
                pattern = ChartPattern.OFFICIAL_PROMOTION;
            }
        } else {
            pattern = ChartPattern.WEALTH_GATHERING;
        }

        EventMessage report = new EventMessage(0);
        report.pattern = pattern;
        report.score = 50;
        ArrayList<String> strengths = new ArrayList<>();
        report.strengths = strengths;
        ArrayList<String> weaknesses = new ArrayList<>();
        ArrayList<String> suggestions = new ArrayList<>();
        report.suggestions = suggestions;

        // 综合干支关系（以本命日主与流年天干、本命日支与流年地支为主）
        Interaction stemInteraction = getStemCombination(chart1.dayStem, chart2.yearStem);
        BranchRelation branchRelation = getBranchRelation(chart1.dayBranch, chart2.yearBranch);
        TenGod interactionGod = getTenGodOfStem(chart1.dayStem, chart2.yearStem);

        StringBuilder details = new StringBuilder();
        // These are shared defaults that several cases read back at the end. SCHOLARLY_HONOR gives
        // 85 for strong and 72 otherwise. ENTREPRENEURIAL_SUCCESS gives 90 unless lowered to 58.
        // STABLE_FORTUNE keeps 78 for strong.
        int lowScore = 72;
        int midScore = 85;
        int highScore = 90;
        int baseScore = 78;

        switch (pattern) {
            case WEALTH_GATHERING: {
                details.append("【聚财格局分析】\n\n");
                details.append("→ 格局概述：今年财星当令，财运亨通，是聚财求富的上佳年份。\n");
                details.append("→ 命理依据：流年天干为财星，主财富、资源、物质收获，利于积极求财。\n\n");
                // A strong chart sets baseScore to 92; a weak one leaves it at the default of 78
                // set above.
                if (isMale) {
                    UiHelper.appendWithItems(details,
                            "★ 身强财旺组合：\n"
                                    + "→ 命主身旺有力，完全能够驾驭财星能量，财运极佳。\n"
                                    + "→ 今年赚钱能力强，财富积累快，是发财致富的大好时机。\n"
                                    + "→ 适合：扩大投资规模、创业、做生意、投资房产、股票投资。\n\n",
                            strengths, "财运极旺，求财顺利", "投资眼光准，收益丰厚");
                    strengths.add("商业机会多，赚钱渠道广");
                    suggestions.add("积极扩大投资，把握财富机遇");
                    suggestions.add("可考虑创业或扩大生意规模");
                    suggestions.add("投资房产、股票等获利丰厚");
                    baseScore = 92;
                } else {
                    UiHelper.appendWithItems(details,
                            "★ 身弱财多组合：\n"
                                    + "→ 财运虽好但能力不足，赚钱机会多但难以把握全部。\n"
                                    + "→ 警示：财多身弱易劳累，过度追求财富反而损害健康。\n"
                                    + "→ 建议：量力而行，不要贪多，选择最有把握的机会。\n\n",
                            strengths, "财运机会多但能力有限", "赚钱辛苦，需付出较大努力");
                    weaknesses.add("财多身弱，容易过度劳累");
                    suggestions.add("聚焦核心财源，不要贪多");
                    suggestions.add("寻求合作伙伴，共同求财");
                }
                details.append("【格局建议】\n");
                details.append("→ 今年是聚财年，要把握机会积极求财，但也要注意理财规划。\n");
                details.append("→ 建立财务目标，合理分配收入，既要消费享受也要储蓄投资。\n");
                break;
            }
            case OFFICIAL_PROMOTION: {
                details.append("【官运亨通格局分析】\n\n");
                details.append("→ 格局概述：今年官星当令，事业运势强劲，利于职位晋升和事业发展。\n");
                details.append("→ 命理依据：流年天干为官星，主权力、地位、责任，利于事业晋升。\n\n");
                // Since interactionGod equals yearGod, in this case it is ZHENG_POWER or
                // PARTIAL_POWER. ZHENG_POWER gives 90 for strong and 72 otherwise. PARTIAL_POWER
                // gives 85 for strong and 68 otherwise.
                boolean hasOfficial = interactionGod == TenGod.ZHENG_GUAN || interactionGod == TenGod.ZHENG_POWER;
                if (isMale) {
                    baseScore = hasOfficial ? 90 : midScore;
                    UiHelper.appendWithItems(details,
                            "★ 身强官旺组合：\n"
                                    + "→ 命主能力强，能够承担更大责任和压力，晋升机会极大。\n"
                                    + "→ 今年领导力凸显，易获高层赏识，是冲击高管的最佳时机。\n"
                                    + "→ 适合：争取晋升、承担重要项目、拓展管理范围。\n\n",
                            strengths, "事业运势极佳", "晋升机会大，领导赏识");
                    strengths.add("管理能力得到认可");
                    suggestions.add("主动争取晋升机会");
                    suggestions.add("承担重要项目，展现能力");
                    suggestions.add("拓展人脉，建立影响力");
                } else {
                    baseScore = !hasOfficial ? 68 : lowScore;
                    UiHelper.appendWithItems(details,
                            "★ 身弱官旺组合：\n"
                                    + "→ 事业机会虽好但压力大，容易因能力不足而力不从心。\n"
                                    + "→ 警示：不要贸然接受超出能力的职位，易因失误而受挫。\n"
                                    + "→ 建议：提升能力，寻求支持，稳步前进。\n\n",
                            strengths, "事业机会多但压力大", "需提升能力以匹配职位");
                    weaknesses.add("能力不足，易力不从心");
                    suggestions.add("提升专业能力和管理水平");
                    suggestions.add("寻求上级支持和团队协作");
                }
                details.append("【格局建议】\n");
                details.append("→ 今年是事业年，要积极争取机会，但也要量力而行。\n");
                details.append("→ 注重能力提升和人脉建设，为长远发展打基础。\n");
                break;
            }
            case SCHOLARLY_HONOR: {
                details.append("【文昌学业格局分析】\n\n");
                details.append("→ 格局概述：今年印星当令，学业考运佳，利于学习深造和考试晋级。\n");
                details.append("→ 命理依据：流年天干为印星，主学习、文化、智慧，利于考试和学术。\n\n");
                if (isMale) {
                    UiHelper.appendWithItems(details,
                            "★ 身强印旺组合：\n"
                                    + "→ 学习能力强，理解力佳，考试运势极好，易取得优异成绩。\n"
                                    + "→ 今年适合考研、考博、考证、考公、职称评审等。\n"
                                    + "→ 学术研究顺利，论文易发表，科研项目易获批。\n\n",
                            strengths, "学习能力强，理解力佳", "考试运佳，易取得好成绩");
                    strengths.add("学术研究顺利");
                    suggestions.add("参加重要考试，冲击高分");
                    suggestions.add("深造学习，提升学历");
                    suggestions.add("发表论文，申报课题");
                    lowScore = 85;
                } else {
                    UiHelper.appendWithItems(details,
                            "★ 身弱印旺组合：\n"
                                    + "→ 学习运虽好但基础薄弱，需加倍努力才能取得好成绩。\n"
                                    + "→ 易获得师长指点，适合跟随名师学习。\n"
                                    + "→ 建议：夯实基础，系统学习，不要急于求成。\n\n",
                            strengths, "学习机会多，贵人相助", "需夯实基础");
                    weaknesses.add("基础薄弱，需加倍努力");
                    suggestions.add("跟随名师系统学习");
                    suggestions.add("参加培训，夯实基础");
                }
                details.append("【格局建议】\n");
                details.append("→ 今年是学习年，要把握机会提升自我，为未来发展蓄力。\n");
                // This must stay after the if/else, or the strong value of 85 would be lost.
                baseScore = lowScore;
                break;
            }
            case TECHNICAL_EXPERTISE: {
                details.append("【技术专精格局分析】\n\n");
                details.append("→ 格局概述：今年食伤当令，创造力强，技术能力提升快。\n");
                details.append("→ 命理依据：流年天干为食伤，主才华、技术、创新，利于专业发展。\n\n");
                if (isMale) {
                    // TECHNICAL_EXPERTISE sets its own scores, 88 for strong and 75 for weak, and
                    // does not use the shared defaults.
                    UiHelper.appendWithItems(details,
                            "★ 身强食伤组合：\n"
                                    + "→ 技术才华充分发挥，创新能力强，易有技术突破。\n"
                                    + "→ 今年适合深耕专业领域，申请专利，建立技术壁垒。\n"
                                    + "→ 技术变现能力强，可通过专业技能获得丰厚回报。\n\n",
                            strengths, "创造力强，技术突破多", "专业能力得到认可");
                    strengths.add("技术变现能力强");
                    suggestions.add("深耕专业技能，成为专家");
                    suggestions.add("申请专利或技术认证");
                    suggestions.add("技术创业或技术咨询");
                    baseScore = 88;
                } else {
                    details.append("★ 身弱食伤组合：\n");
                    details.append("→ 创意想法多但执行能力不足，需团队支持。\n");
                    details.append("→ 适合创意型工作，但要注意落地执行。\n\n");
                    strengths.add("创意想法多");
                    weaknesses.add("执行能力待提升");
                    suggestions.add("加入技术团队，协作开发");
                    suggestions.add("提升技术落地能力");
                    baseScore = 75;
                }
                details.append("【格局建议】\n");
                details.append("→ 今年是技术年，要专注专业领域，打造核心竞争力。\n");
                break;
            }
            case ENTREPRENEURIAL_SUCCESS: {
                details.append("【创业成功格局分析】\n\n");
                details.append("→ 格局概述：今年比劫当令且身强，适合创业或合伙事业。\n");
                details.append("→ 命理依据：身强比劫助身，主竞争力、行动力，利于开拓事业。\n\n");
                if (isMale) {
                    UiHelper.appendWithItems(details,
                            "★ 身强比劫助身组合：\n"
                                    + "→ 行动力强，敢于冒险，创业时机成熟。\n"
                                    + "→ 易找到志同道合的合伙人，团队凝聚力强。\n"
                                    + "→ 适合：启动创业项目、扩大业务、开拓新市场。\n\n",
                            strengths, "冒险精神强，行动力佳", "机会把握准");
                    strengths.add("团队凝聚力强");
                    suggestions.add("启动创业项目");
                    suggestions.add("寻找合作伙伴，优势互补");
                    suggestions.add("积极拓展市场");
                } else {
                    UiHelper.appendWithItems(details,
                            "★ 身弱比劫过旺组合：\n"
                                    + "→ 竞争压力大，易因合伙不当而受损。\n"
                                    + "→ 建议：谨慎选择合伙人，明确权责分工。\n\n",
                            weaknesses, "竞争压力大", "合伙需谨慎");
                    suggestions.add("谨慎选择合作项目");
                    suggestions.add("明确股权和分工");
                    highScore = 58;
                }
                details.append("【格局建议】\n");
                details.append("→ 今年是创业年，有想法就要行动，但也要做好风险控制。\n");
                baseScore = highScore;
                break;
            }
            case STABLE_FORTUNE: {
                details.append("【稳定平顺格局分析】\n\n");
                details.append("→ 格局概述：今年流年喜用神当令，运势平稳，万事皆宜。\n");
                details.append("→ 命理依据：流年五行为喜用神，顺应命局需求，整体运势和谐。\n\n");
                details.append("★ 喜用神到位组合：\n");
                details.append("→ 生活工作稳定，风险较小，适合稳健发展。\n");
                details.append("→ 虽无大的突破，但各方面都能平稳推进。\n");
                details.append("→ 适合：巩固现有成果、积累资源、稳步提升。\n\n");
                details.append("【格局建议】\n");
                details.append("→ 今年是稳定年，要珍惜平稳时光，做好积累和沉淀。\n");
                if (!isMale) baseScore = 82;
                UiHelper.addItems(strengths, "生活工作稳定", "风险较小", "运势平稳和谐");
                UiHelper.addItems(suggestions, "巩固现有成果", "积累资源和人脉", "稳步提升各方面能力");
                break;
            }
            case CHALLENGING_PERIOD: {
                details.append("【挑战磨砺格局分析】\n\n");
                details.append("→ 格局概述：今年流年不利，挑战较多，需谨慎应对。\n");
                details.append("→ 命理依据：流年十神或五行不利命局，压力和困难较多。\n\n");
                details.append("★ 流年不利组合：\n");
                details.append("→ 今年压力较大，困难和挑战较多，需要耐心克服。\n");
                details.append("→ 建议：降低预期，保守行事，避免冒险决策。\n");
                details.append("→ 困难是成长的契机，磨砺后必有收获。\n\n");
                details.append("【格局建议】\n");
                details.append("→ 今年是磨砺年，要调整心态，积蓄力量，为来年做准备。\n");
                if (isMale) {
                    baseScore = 62;
                } else {
                    baseScore = 52;
                }
                strengths.add("压力较大，需要耐心");
                strengths.add("挑战多，磨砺多");
                weaknesses.add("运势不顺，需谨慎应对");
                UiHelper.addItems(suggestions, "提升自身能力，夯实基础", "寻找贵人相助", "保守行事，避免冒险");
                break;
            }
            default: {
                baseScore = 65;
                break;
            }
        }

        // 基于干支关系再作细化
        details.append("\n【干支关系对格局的影响】\n");
        // The stem adjustment (+8 or -10) and the branch adjustment (+6 or -12) apply to every
        // pattern.
        if (stemInteraction == Interaction.HE_HUA) {
            baseScore += 8;
            details.append("→ 天干相合：贵人相助，合作顺利，格局吉利程度增强。\n");
        } else if (stemInteraction == Interaction.CHONG) {
            baseScore -= 10;
            details.append("→ 天干相冲：冲突分歧多，格局吉利程度减弱，需化解矛盾。\n");
        }

        if (branchRelation == BranchRelation.LIU_HE || branchRelation == BranchRelation.SAN_HE) {
            baseScore += 6;
            details.append("→ 地支和合：环境和谐，格局稳定性增强。\n");
        } else if (branchRelation == BranchRelation.LIU_CHONG) {
            baseScore -= 12;
            details.append("→ 地支六冲：变动大，格局不稳定，需防范突发变化。\n");
        }

        // The clamp matters only at the top end. For example, WEALTH_GATHERING for strong gives 92 +
        // 8 + 6 = 106, which is stored as 100. The lowest reachable value is 52 - 10 - 12 = 30, so
        // the lower bound of 0 is not hit with the current scores.
        report.score = Math.max(0, Math.min(100, baseScore));
        report.analysis = details.toString();
        return report;
    }

	/**
	 * Technical report for analyzeCareer. rawScore (90) and dimScore (75) are stored with setScore
	 * and setSecondaryScore, and each branch replaces only the ones it names. For example, a
	 * strong 正官 year keeps rawScore 90 and sets dimScore to 90. The eat/hurt case adds 10 to
	 * dimScore after its branch, giving 70 for 伤官 and 85 for 食神. HE_HUA adds 10 and 8; CHONG and
	 * the branch relation move rawScore only. profile.risks, opportunities and suggestions must be
	 * non-null.
	 */
	public static void fillCareerReport(CareerProfile profile, TenGod god, boolean sp, BaziChart chart, BaziChart env) {
		StringBuilder sb = new StringBuilder();
		sb.append("【技术型职业运势分析】\n\n");
		sb.append("★ 十神影响：\n");
		int rawScore = 90, dimScore = 75;

		Interaction stemInter = getStemCombination(chart.dayStem, env.yearStem);
		BranchRelation branchRel = getBranchRelation(chart.dayBranch, env.yearBranch);

		switch (god) {
		case COMPARE:
		case ROB:
		case BI_JIAN:
		case JIE_CAI: // 比劫：竞争与合作
			sb.append("→ 比劫主事，技术竞争激烈，需提升核心竞争力。\n");
			sb.append("→ 命理：比劫主竞争、同行，技术圈内卷严重，技术更新迭代快。\n");
			if (sp) {
				sb.append("→ 身强比劫：技术竞争压力大，易遇到技术能力相当的对手。\n");
				sb.append("→ 警示：避免技术同质化，需形成差异化技术优势。\n");
				profile.risks.add("技术竞争激烈，晋升困难");
				profile.risks.add("技术栈同质化严重");
				dimScore = 65;
				rawScore = 70;
			} else {
				sb.append("→ 身弱比劫：技术团队协作好，易获得同事技术支持。\n");
				profile.opportunities.add("技术团队氛围好");
				profile.opportunities.add("技术同事互助");
				dimScore = 70;
				rawScore = 80;
			}
			profile.suggestions.add("深耕垂直技术领域，形成技术壁垒");
			profile.suggestions.add("拓展跨领域技术能力");
			break;
		case EAT:
		case HURT:
		case SHI_SHEN:
		case SHANG_GUAN: // 食伤：技术创新与表达
			boolean isHurt = (god == TenGod.SHANG_GUAN || god == TenGod.HURT);
			sb.append(isHurt ? "→ 伤官主事" : "→ 食神主事");
			sb.append("，技术创新能力强，今年创造力迸发。\n");
			sb.append("→ 命理：食伤主才华、创意、技术表达，利于技术创新和架构设计。\n");
			if (isHurt) {
				sb.append("→ 伤官：突破传统技术思维，勇于尝试新技术栈，但需注意团队协作。\n");
				sb.append("→ 警示：技术选型不可过于激进，需考虑团队技术债和维护成本。\n");
				if (sp) {
					sb.append("→ 身强伤官：技术创新成果显著，但易与传统技术派系产生分歧。\n");
					profile.risks.add("技术理念冲突，需平衡创新与稳定");
					rawScore = 83;
				} else {
					sb.append("→ 身弱伤官：创新想法多但落地难，需寻求技术支持。\n");
					profile.risks.add("技术实现难度大");
					rawScore = 75;
				}
				dimScore = 60;
			} else {
				sb.append("→ 食神：技术创新温和，善于将复杂技术简化，团队认可度高。\n");
				sb.append("→ 今年适合技术布道、开源贡献，提升个人技术影响力。\n");
				profile.opportunities.add("技术分享受欢迎");
				profile.opportunities.add("开源项目获star");
				rawScore = 87;
			}
			profile.opportunities.add("技术创新项目落地");
			profile.opportunities.add("申请技术专利");
			profile.suggestions.add("保持技术敏锐度，跟进前沿技术");
			profile.suggestions.add("注重技术落地，避免过度设计");
			dimScore += 10;
			break;
		case PARTIAL_FINANCE:
		case ZHENG_FINANCE:
		case ZHENG_CAI:
		case PIAN_CAI: // 财星：技术变现与资源
			sb.append("→ 财星主事，技术变现能力强，今年技术收益丰厚。\n");
			sb.append("→ 命理：财星主收入、资源，技术能力转化为经济回报。\n");
			// ZHENG_CAI and ZHENG_FINANCE take 正财 and keep dimScore at 75; the other two set it to
			// 70.
			if (god == TenGod.ZHENG_CAI || god == TenGod.ZHENG_FINANCE) {
				sb.append("→ 正财：固定技术岗位收入提升，适合技术型公司稳定发展。\n");
				profile.opportunities.add("技术岗位涨薪");
				profile.opportunities.add("技术奖金丰厚");
				rawScore = 85;
			} else {
				sb.append("→ 偏财：技术副业收入多，适合接外包、做技术咨询、开发付费产品。\n");
				profile.opportunities.add("技术副业收入可观");
				profile.opportunities.add("技术咨询项目多");
				dimScore = 70;
				rawScore = 83;
			}
			profile.suggestions.add("提升技术商业化能力");
			profile.suggestions.add("建立个人技术品牌");
			break;
		case PARTIAL_POWER:
		case ZHENG_POWER:
		case ZHENG_GUAN:
		case QI_SHA: // 官杀：技术挑战与压力
			boolean isZhengGuan = (god == TenGod.ZHENG_GUAN || god == TenGod.ZHENG_POWER);
			sb.append(isZhengGuan ? "→ 正官主事" : "→ 七杀主事");
			sb.append("，技术挑战多，压力与机遇并存。\n");
			if (isZhengGuan) {
				sb.append("→ 命理：正官主责任、规范、流程，技术工作更加规范化、工程化。\n");
				sb.append("→ 今年适合承担核心项目，建立技术规范，提升工程质量。\n");
				if (sp) {
					sb.append("→ 身强官旺：技术领导力凸显，适合晋升技术管理岗位。\n");
					profile.opportunities.add("晋升技术经理或架构师");
					profile.opportunities.add("主导技术标准制定");
					dimScore = 90;
				} else {
					sb.append("→ 身弱官旺：技术压力大，项目deadline紧，需注意劳逸结合。\n");
					profile.risks.add("技术任务重，加班多");
					rawScore = 75;
				}
			} else {
				sb.append("→ 命理：七杀主压力、攻坚、突破，技术难题多但能快速成长。\n");
				if (sp) {
					sb.append("→ 身强杀旺：技术攻坚能力强，适合解决技术难题、性能优化。\n");
					sb.append("→ 今年易成为技术救火队长，解决疑难杂症，获得高度认可。\n");
					profile.opportunities.add("攻克技术难题，成为技术专家");
					profile.opportunities.add("承担核心系统重构");
					rawScore = 85;
					dimScore = 85;
				} else {
					sb.append("→ 身弱杀旺：技术压力山大，易有技术债务和遗留问题困扰。\n");
					profile.risks.add("技术债务严重，疲于应对");
					profile.risks.add("技术方向不明确");
					rawScore = 70;
					dimScore = 70;
				}
			}
			profile.suggestions.add("合理规划技术时间，避免过度加班");
			profile.suggestions.add("建立技术风险管控机制");
			break;
		case PARTIAL_PRINT:
		case ZHENG_PRINT:
		case ZHENG_YIN:
		case PIAN_YIN: // 印星：技术学习与提升
			sb.append("→ 印星主事，技术能力提升迅速，今年学习吸收能力强。\n");
			sb.append("→ 命理：印星主学习、智慧、知识积累，利于技术钻研和深度学习。\n");
			if (sp) {
				sb.append("→ 身强印旺：理论基础扎实，适合攻克高难度技术课题，可主导核心项目。\n");
				sb.append("→ 建议：申请技术专利、参与标准制定，确立技术权威地位。\n");
				profile.opportunities.add("技术瓶颈突破，成为领域专家");
				profile.opportunities.add("主导核心技术项目");
				profile.opportunities.add("获得专业认证或技术资质");
				dimScore = 80;
			} else {
				sb.append("→ 身弱印旺：贵人相助，易获得前辈指点、培训机会，技术成长快。\n");
				sb.append("→ 适合跟随资深技术专家学习，参加系统培训课程。\n");
				profile.opportunities.add("获得技术培训机会");
				profile.opportunities.add("前辈悉心指导");
				dimScore = 75;
				rawScore = 85;
			}
			profile.suggestions.add("深度钻研核心技术，形成技术壁垒");
			profile.suggestions.add("撰写技术文档，沉淀技术经验");
			break;
		default:
			sb.append("→ 今年技术运平稳，适合稳步提升专业能力。\n");
			profile.suggestions.add("持续学习，保持技术敏感度");
			rawScore = 73;
			dimScore = 68;
			break;
		}

		sb.append("\n★ 干支关系影响：\n");
		if (stemInter == Interaction.HE_HUA) {
			sb.append("→ 天干相合：技术合作顺利，团队配合默契，适合技术攻坚。\n");
			profile.opportunities.add("技术团队协作高效");
			rawScore += 10;
			dimScore += 8;
		} else if (stemInter == Interaction.CHONG) {
			sb.append("→ 天干相冲：技术路线分歧多，需统一技术方向。\n");
			profile.risks.add("技术选型分歧大");
			rawScore -= 8;
		}

		if (branchRel == BranchRelation.LIU_HE || branchRel == BranchRelation.SAN_HE) {
			sb.append("→ 地支和合：技术环境和谐，易获得技术资源支持。\n");
			profile.opportunities.add("技术资源充足");
			rawScore += 8;
		} else if (branchRel == BranchRelation.LIU_CHONG) {
			sb.append("→ 地支六冲：技术部门变动大，可能面临技术转型或团队重组。\n");
			profile.risks.add("技术部门变动大");
			rawScore -= 10;
		}

		sb.append("\n【技术发展建议】\n");
		// The tiers read rawScore before clamping, with cut points of 85 and 70. The lowest
		// reachable value is strong 比劫 or weak 七杀 at 70 with CHONG and LIU_CHONG, 70 - 18 = 52,
		// which is the bottom tier.
		if (rawScore >= 85) {
			sb.append("→ 今年技术运势极佳，建议承担核心项目，冲击技术专家或管理岗位。\n");
			profile.suggestions.add("把握晋升机会，冲击技术领导岗位");
		} else if (rawScore >= 70) {
			sb.append("→ 技术运势良好，宜稳步提升技术能力，积累技术影响力。\n");
			profile.suggestions.add("持续技术积累，扩大技术影响力");
		} else {
			sb.append("→ 技术运势一般，建议夯实基础，避免盲目追新。\n");
			profile.suggestions.add("夯实技术基础，避免技术焦虑");
		}
		profile.suggestions.add("参加技术会议，拓展技术视野");
		profile.suggestions.add("建立技术知识库，形成技术积累");
		profile.report = sb.toString();
		profile.setScore(Math.max(0, Math.min(100, rawScore)));
		profile.setSecondaryScore(Math.max(0, Math.min(100, dimScore)));
	}


    /**
     * Writes one paragraph about a pair of ten gods. The checks run in order and return at the
     * first match: five same-group pairs first, then ten mixed-group pairs, with each mixed test
     * accepting either order. Those fifteen tests cover every pairing of the five disjoint groups,
     * so the last sentence is written only when g1 or g2 belongs to none of them.
     * matchBranchElement runs for both gods first and throws if chart.dayStem is null.
     */
    public static void describePair(StringBuilder sb, String label1, TenGod g1, String label2, TenGod g2, BaziChart chart) {
        boolean strong = chart.strong;
        matchBranchElement(g1, chart);
        matchBranchElement(g2, chart);

        // 印星组合
        if (isResourceTenGod(g1) && isResourceTenGod(g2)) {
            sb.append("【" + label1 + " " + g1.getName() + "】与【" + label2 + " " + g2.getName() + "】印星重叠，");
            sb.append(strong ?
                    "身强印旺为忌神，过度保护导致依赖懒惰，思想保守固化，缺乏进取心。\n" +
                            "→ 建议：减少依赖长辈，培养独立能力，多接触新事物，主动走出舒适区。\n"
                    : "身弱印旺为喜神，贵人相助力度大，学业有成，化杀生身效果显著。\n" +
                    "→ 建议：把握学习机会，考取证书资质，亲近长辈贵人，利用印星优势。\n");
            return;
        }

        // 比劫组合
        if (isPeerTenGod(g1) && isPeerTenGod(g2)) {
            sb.append("【" + label1 + " " + g1.getName() + "】与【" + label2 + " " + g2.getName() + "】比劫重重，");
            sb.append(strong ?
                    "身强比劫为忌神，竞争激烈，易破财损财，固执己见难合作。\n" +
                            "→ 建议：避免合伙投资，慎防朋友拖累，学会妥协退让，减少财务纠纷。\n"
                    : "身弱比劫为喜神，得朋友助力，分担压力，团队协作增强自信。\n" +
                    "→ 建议：积极寻求合作，借助团队力量，参与共同项目，互助共赢。\n");
            return;
        }

        // 食伤组合
        if (isOutputTenGod(g1) && isOutputTenGod(g2)) {
            sb.append("【" + label1 + " " + g1.getName() + "】与【" + label2 + " " + g2.getName() + "】食伤叠加，");
            sb.append(strong ?
                    "身强食伤为喜神，才华横溢，创意爆发，生财有道，表达能力极强。\n" +
                            "→ 建议：展示才华特长，发展创意事业，做自媒体、技术、艺术工作。\n"
                    : "身弱食伤为忌神，精力严重透支，想法多行动少，口舌是非频发。\n" +
                    "→ 建议：减少精力消耗，少说多做，避免过度表达，注重休息调养。\n");
            return;
        }

        // 财星组合
        if (isWealthTenGod(g1) && isWealthTenGod(g2)) {
            sb.append("【" + label1 + " " + g1.getName() + "】与【" + label2 + " " + g2.getName() + "】双财汇聚，");
            sb.append(strong ?
                    "身强能担财，财运旺盛，赚钱机会多，财富积累快。\n" +
                            "→ 建议：把握投资机会，拓展收入渠道，积极进取求财，稳健理财。\n"
                    : "身弱不担财，财多成负担，易因财致累，破财损财风险高。\n" +
                    "→ 建议：量力而行，不贪过多财机，避免高风险投资，守财为上。\n");
            return;
        }

        // 官杀组合
        if (isOfficerTenGod(g1) && isOfficerTenGod(g2)) {
            sb.append("【" + label1 + " " + g1.getName() + "】与【" + label2 + " " + g2.getName() + "】官杀叠加，");
            // 同一种官杀为纯，不同为混杂
            if (g1 == g2) {
                sb.append(strong ?
                        "身强能扛压，官星纯清，事业成就大，社会地位高。\n" +
                                "→ 建议：承担更多责任，积极进取事业，争取晋升机会。\n"
                        : "身弱难承压，官星过重，压力山大，健康受损，工作不顺。\n" +
                        "→ 建议：量力承担责任，寻求印星化解，注意身心健康。\n");
                return;
            }
            sb.append("官杀混杂，");
            sb.append(strong ?
                    "身强可扛，但仍需面对复杂职场环境和多重压力。\n" +
                            "→ 建议：保持清醒头脑，处理好多方关系，避免站错队。\n"
                    : "身弱难胜，压力倍增，小人多，易遭暗算，身心俱疲。\n" +
                    "→ 建议：避免高压环境，远离小人是非，寻求印星化杀。\n");
            return;
        }

        // 印财相战
        if ((isResourceTenGod(g1) && isWealthTenGod(g2)) || (isWealthTenGod(g1) && isResourceTenGod(g2))) {
            // For example, PARTIAL_PRINT with ZHENG_FINANCE lands here in either order.
            sb.append("【" + label1 + " " + g1.getName() + "】与【" + label2 + " " + g2.getName() + "】印财相战，");
            sb.append("财克印之象，理想与现实冲突，学业与钱财难兼顾。\n");
            sb.append(strong ?
                    "身强时：财为喜神可制忌印，但易因钱财影响名誉或学业发展。\n" +
                            "→ 建议：平衡物质追求与精神需求，不要过度保守错失财机。\n"
                    : "身弱时：印为喜神被财克，注意因钱财问题损害贵人缘或学习机会。\n" +
                    "→ 建议：不可贪财，优先保护印星能量，重视学习和贵人关系。\n");
            return;
        }

        // 食伤生财
        if ((isOutputTenGod(g1) && isWealthTenGod(g2)) || (isWealthTenGod(g1) && isOutputTenGod(g2))) {
            sb.append("【" + label1 + " " + g1.getName() + "】与【" + label2 + " " + g2.getName() + "】食伤生财，");
            sb.append("才华转化为财富，创意变现，口才技能生财，大吉之象。\n");
            sb.append(strong ?
                    "身强时：食伤泄秀生财，能力强赚钱多，利自媒体、技术、销售、创意工作。\n" +
                            "→ 建议：充分发挥才华，展示个人能力，积极开拓收入渠道。\n"
                    : "身弱时：虽有才华但体力不足，易劳而无功，需平衡付出与回报。\n" +
                    "→ 建议：量力而行，避免过度透支，选择适合体力的工作方式。\n");
            return;
        }

        // 比劫夺财
        if ((isPeerTenGod(g1) && isWealthTenGod(g2)) || (isWealthTenGod(g1) && isPeerTenGod(g2))) {
            sb.append("【" + label1 + " " + g1.getName() + "】与【" + label2 + " " + g2.getName() + "】比劫夺财，");
            sb.append("财务竞争激烈，易破财损财，凶险之象。\n");
            sb.append("→ 风险：合作破财、朋友借贷不还、投资被骗、财务纠纷。\n");
            sb.append("→ 建议：谨慎理财，避免合伙投资，慎防朋友拖累，不做担保借贷。\n");
            return;
        }

        // 食神制杀 / 伤官见官
        if ((isOutputTenGod(g1) && isOfficerTenGod(g2)) || (isOfficerTenGod(g1) && isOutputTenGod(g2))) {
            // 两者都不是伤官时为食神制杀
            if (g1 != TenGod.HURT && g1 != TenGod.SHANG_GUAN && g2 != TenGod.HURT && g2 != TenGod.SHANG_GUAN) {
                sb.append("【" + label1 + " " + g1.getName() + "】与【" + label2 + " " + g2.getName() + "】食神制杀，");
                sb.append("以才华化解压力，既能创新又守规矩，吉象。\n");
                sb.append("→ 建议：发挥专业能力解决工作难题，用实力赢得认可。\n");
                return;
            }
            sb.append("【" + label1 + " " + g1.getName() + "】与【" + label2 + " " + g2.getName() + "】伤官见官，");
            sb.append("才华与权威冲突，易惹是非，官司口舌之象。\n");
            sb.append(strong ?
                    "身强时：创新突破但易顶撞上级，需学会低调，避免锋芒毕露。\n" +
                            "→ 建议：三思而后言，注意言辞分寸，避免与领导对抗。\n"
                    : "身弱时：压力与才华冲突，既受压制又易冲动，需学会隐忍。\n" +
                    "→ 建议：收敛锋芒，以柔克刚，化解压力，避免正面冲突。\n");
            return;
        }

        // 官印相生
        if ((isResourceTenGod(g1) && isOfficerTenGod(g2)) || (isOfficerTenGod(g1) && isResourceTenGod(g2))) {
            sb.append("【" + label1 + " " + g1.getName() + "】与【" + label2 + " " + g2.getName() + "】官印相生，");
            sb.append("贵人化压力，事业与学习双赢，大吉之象。\n");
            sb.append(strong ?
                    "身强时：虽为忌神组合，但相互制衡，影响不算太坏。\n" +
                            "→ 建议：保持学习与工作平衡，注意不要过分依赖他人。\n"
                    : "身弱时：印化杀生身，长辈贵人助力化解压力，利考证、晋升。\n" +
                    "→ 建议：亲近长辈上级，虚心学习，通过提升能力获得认可。\n");
            return;
        }

        // 印星克食伤
        if ((isResourceTenGod(g1) && isOutputTenGod(g2)) || (isOutputTenGod(g1) && isResourceTenGod(g2))) {
            sb.append("【" + label1 + " " + g1.getName() + "】与【" + label2 + " " + g2.getName() + "】印星克食伤，");
            sb.append("思想保守压制创新，学习与表达冲突。\n");
            sb.append(strong ?
                    "身强时：印制食伤为忌，过度保守束缚才华，难以发挥。\n" +
                            "→ 建议：突破思维定式，减少长辈干预，勇于展示才华。\n"
                    : "身弱时：印为喜神护身，但也限制表达，需平衡稳定与创新。\n" +
                    "→ 建议：在稳定基础上适度创新，不要过于激进或保守。\n");
            return;
        }

        // 财生官杀
        if ((isWealthTenGod(g1) && isOfficerTenGod(g2)) || (isOfficerTenGod(g1) && isWealthTenGod(g2))) {
            sb.append("【" + label1 + " " + g1.getName() + "】与【" + label2 + " " + g2.getName() + "】财生官杀，");
            sb.append("以财求权，事业发展需投入，物质换地位。\n");
            sb.append(strong ?
                    "身强时：财官为喜，投资事业有回报，通过努力获得成就和收入。\n" +
                            "→ 建议：积极投入事业，以业绩换晋升，财务与工作双丰收。\n"
                    : "身弱时：财官皆忌，既破财又增压力，易陷入恶性循环。\n" +
                    "→ 建议：量力而行，避免为事业过度投入，注意财务与健康。\n");
            return;
        }

        // 官杀克比劫
        if ((isPeerTenGod(g1) && isOfficerTenGod(g2)) || (isOfficerTenGod(g1) && isPeerTenGod(g2))) {
            sb.append("【" + label1 + " " + g1.getName() + "】与【" + label2 + " " + g2.getName() + "】官杀克比劫，");
            sb.append(strong ?
                    "身强时：官杀克制比劫为喜，管束竞争欲，利团队合作。\n" +
                            "→ 建议：遵守规则，接受约束，团队协作会更顺利。\n"
                    : "身弱时：比劫为喜被克，失去帮手，压力更大，需寻求支持。\n" +
                    "→ 建议：维护朋友关系，寻求印星化解官杀，增强自身能量。\n");
            return;
        }

        // 比劫生食伤
        if ((isPeerTenGod(g1) && isOutputTenGod(g2)) || (isOutputTenGod(g1) && isPeerTenGod(g2))) {
            sb.append("【" + label1 + " " + g1.getName() + "】与【" + label2 + " " + g2.getName() + "】比劫生食伤，");
            sb.append("团队创意，合作表达，共同发挥才华。\n");
            sb.append(strong ?
                    "身强时：若食伤为喜则吉，团队创作、集体智慧可生财。\n" +
                            "→ 建议：与伙伴共同发展创意项目，集思广益创造价值。\n"
                    : "身弱时：比劫食伤皆泄身，精力消耗大，易劳累过度。\n" +
                    "→ 建议：控制合作规模，避免过度付出，注意休息恢复。\n");
            return;
        }

        // 印星生比劫
        if ((isResourceTenGod(g1) && isPeerTenGod(g2)) || (isPeerTenGod(g1) && isResourceTenGod(g2))) {
            sb.append("【" + label1 + " " + g1.getName() + "】与【" + label2 + " " + g2.getName() + "】印星生比劫，");
            sb.append("长辈助力朋友，学习带来合作，贵人引荐伙伴。\n");
            sb.append(strong ?
                    "身强时：印生比劫为忌，过度依赖导致竞争加剧。\n" +
                            "→ 建议：减少依赖性合作，培养独立能力，避免盲目跟风。\n"
                    : "身弱时：印生比劫为喜，贵人引荐得力助手，增强实力。\n" +
                    "→ 建议：通过长辈介绍寻找合作伙伴，借助团队增强能量。\n");
            return;
        }

        // 默认分析
        String extra = (isOrthodoxTenGod(g1) && isOrthodoxTenGod(g2)) ? "吉神相会，运势顺遂。" :
                (!isOrthodoxTenGod(g1) && !isOrthodoxTenGod(g2)) ? "凶神叠加，需多加防范。" :
                        "吉凶参半，宜趋吉避凶。";
        // isOrthodoxTenGod decides the closing sentence: one text when both gods are orthodox, one
        // when neither is, and one for a mix.
        sb.append("【" + label1 + " " + g1.getName() + "】与【" + label2 + " " + g2.getName() + "】" + extra + "\n");
    }


    /**
     * Substring search that returns true when any non-null entry contains keyword, and false for
     * an empty list. analyze uses it to pick advice from its blessing and taboo texts. A null list
     * throws on isEmpty.
     */
    public static boolean containsAny(String keyword, ArrayList<String> list) {
        if (list.isEmpty()) return false;
        for (String s : list) {
            if (s != null && s.contains(keyword)) return true;
        }
        return false;
    }

    /**
     * Short title and advice for one ten god. fallback changes only the COMPARE texts, and every
     * constant outside the ten listed gets 影响平和.
     */
    public static DayRecord buildGodInfo(TenGod god, boolean fallback) {
        String title, content;
        switch (god) {
            case ZHENG_POWER:
                title = "事业运提升"; content = "遵守规则，承担责任"; break;
            case PARTIAL_POWER:
                title = "压力与机遇并存"; content = "勇于挑战但需谨慎"; break;
            case ZHENG_PRINT:
                title = "得长辈关爱"; content = "虚心接受指导"; break;
            case PARTIAL_PRINT:
                title = "得意外帮助"; content = "保持学习心态"; break;
            case COMPARE:
                title = fallback ? "竞争压力大" : "得朋友帮助";
                content = fallback ? "避免与人争执" : "宜寻求合作"; break;
            case ROB:
                title = "易有破财或竞争"; content = "谨慎理财，避免担保"; break;
            case EAT:
                title = "才华得以发挥"; content = "宜展示才能，创意工作"; break;
            case HURT:
                title = "思绪活跃但易冲动"; content = "三思而后行"; break;
            case ZHENG_FINANCE:
                title = "正财稳定"; content = "踏实工作求财"; break;
            case PARTIAL_FINANCE:
                title = "偏财运佳"; content = "可把握投资机会"; break;
            default:
                title = "影响平和"; content = "保持现状即可"; break;
        }
        DayRecord record = new DayRecord();
        record.pillar = god;
        record.title = title;
        record.detail = content;
        return record;
    }

    /**
     * Writes a short phrase for a pair of ten gods, using the chart's strength flag as analyze
     * passes it. Same-group pairs and a few mixed pairs depend on the flag. Pairs not listed here,
     * such as output with officer or peer with officer, get 影响平和; relationScore scores output with
     * officer as 5 or -10.
     */
    public static void appendRelation(StringBuilder sb, TenGod god1, TenGod god2, boolean hasMangIn) {
        if (isResourceTenGod(god1) && isResourceTenGod(god2)) {
            sb.append(hasMangIn ? "双印为忌，过度保护" : "双印为喜，贵人助力");
        } else if (isPeerTenGod(god1) && isPeerTenGod(god2)) {
            sb.append(hasMangIn ? "比劫重重，竞争激烈" : "比劫帮扶，得朋友助");
        } else if (isOutputTenGod(god1) && isOutputTenGod(god2)) {
            sb.append(hasMangIn ? "食伤泄秀，才华横溢" : "食伤耗身，精力透支");
        } else if (isWealthTenGod(god1) && isWealthTenGod(god2)) {
            sb.append(hasMangIn ? "双财为喜，财运亨通" : "财多身弱，易因财致累");
        } else if (isOfficerTenGod(god1) && isOfficerTenGod(god2)) {
            if (god1 == god2) {
                sb.append(hasMangIn ? "官星纯清，事业有成" : "官杀过重，压力山大");
            } else {
                sb.append("官杀混杂，压力倍增");
            }
        } else if ((isOutputTenGod(god1) && isWealthTenGod(god2)) || (isWealthTenGod(god1) && isOutputTenGod(god2))) {
            sb.append("食伤生财，才华变现");
        } else if ((isResourceTenGod(god1) && isOfficerTenGod(god2)) || (isOfficerTenGod(god1) && isResourceTenGod(god2))) {
            sb.append(hasMangIn ? "官印相生为忌" : "官印相生，贵人化压");
        } else if ((isPeerTenGod(god1) && isWealthTenGod(god2)) || (isWealthTenGod(god1) && isPeerTenGod(god2))) {
            sb.append("比劫夺财，防破财");
        } else if ((isResourceTenGod(god1) && isWealthTenGod(god2)) || (isWealthTenGod(god1) && isResourceTenGod(god2))) {
            sb.append("财坏印，物质与学业冲突");
        } else {
            sb.append("影响平和");
        }
    }

    /**
     * Score for a pair of ten gods, added twice in analyze. With the flag true (a strong chart):
     * double print -10, double peers -10, double output +10, double wealth +15 and two equal
     * officers +10; two different officers score -15 whatever the flag. Output with wealth +15.
     * Print with officer -5 strong, 15 weak. Wealth with officer 10 or -10. Peers with wealth -15,
     * print with wealth -10. Output with officer -10 if HURT or SHANG_GUAN is in the pair, else 5.
     * Anything else 0.
     */
    public static int relationScore(TenGod god1, TenGod god2, boolean hasMangIn) {
        if (isResourceTenGod(god1) && isResourceTenGod(god2)) return hasMangIn ? -10 : 10;
        if (isPeerTenGod(god1) && isPeerTenGod(god2)) return hasMangIn ? -10 : 10;
        if (isOutputTenGod(god1) && isOutputTenGod(god2)) return hasMangIn ? 10 : -10;
        if (isWealthTenGod(god1) && isWealthTenGod(god2)) return hasMangIn ? 15 : -10;
        if (isOfficerTenGod(god1) && isOfficerTenGod(god2)) {
            if (god1 != god2) return -15;
            return hasMangIn ? 10 : -10;
        }
        if ((isOutputTenGod(god1) && isWealthTenGod(god2)) || (isWealthTenGod(god1) && isOutputTenGod(god2))) return 15;
        if ((isResourceTenGod(god1) && isOfficerTenGod(god2)) || (isOfficerTenGod(god1) && isResourceTenGod(god2))) return hasMangIn ? -5 : 15;
        if ((isWealthTenGod(god1) && isOfficerTenGod(god2)) || (isOfficerTenGod(god1) && isWealthTenGod(god2))) return hasMangIn ? 10 : -10;
        if ((isPeerTenGod(god1) && isWealthTenGod(god2)) || (isWealthTenGod(god1) && isPeerTenGod(god2))) return -15;
        if ((isResourceTenGod(god1) && isWealthTenGod(god2)) || (isWealthTenGod(god1) && isResourceTenGod(god2))) return -10;
        if ((isOutputTenGod(god1) && isOfficerTenGod(god2)) || (isOfficerTenGod(god1) && isOutputTenGod(god2))) {
            if (god1 == TenGod.HURT || god1 == TenGod.SHANG_GUAN
                    || god2 == TenGod.HURT || god2 == TenGod.SHANG_GUAN)
                return -10;
            return 5;
        }
        return 0;
    }

    /**
     * Classifies two branches symmetrically. The tests run in a fixed order and the first hit
     * wins, which settles pairs listed in more than one table: 巳申 and 寅亥 come back LIU_HE, 寅申 and
     * 丑未 LIU_CHONG, and 寅巳 and 戌未 XIANG_XING. The possible results are NEUTRAL, ZI_XING, SAME,
     * LIU_HE, LIU_CHONG, BAN_HE, XIANG_XING, LIU_HAI, XIANG_PO, GONG_HE, GONG_HUI and AN_HE. A
     * null branch gives NEUTRAL.
     */
    public static BranchRelation getBranchRelation(EarthlyBranch branch, EarthlyBranch branch2) {
        if (branch == null || branch2 == null) return BranchRelation.NEUTRAL;
        String s1 = branch.getName();
        String s2 = branch2.getName();

        // Equal names: 辰, 午, 酉 and 亥 count as self-punishment (ZI_XING), and any other repeated
        // branch is SAME.
        if (s1.equals(s2)) {
            return (s1.equals("辰") || s1.equals("午") || s1.equals("酉") || s1.equals("亥"))
                    ? BranchRelation.ZI_XING : BranchRelation.SAME;
        }
        // 六合
        if ((s1.equals("子") && s2.equals("丑")) || (s1.equals("丑") && s2.equals("子"))
                || (s1.equals("寅") && s2.equals("亥")) || (s1.equals("亥") && s2.equals("寅"))
                || (s1.equals("卯") && s2.equals("戌")) || (s1.equals("戌") && s2.equals("卯"))
                || (s1.equals("辰") && s2.equals("酉")) || (s1.equals("酉") && s2.equals("辰"))
                || (s1.equals("巳") && s2.equals("申")) || (s1.equals("申") && s2.equals("巳"))
                || (s1.equals("午") && s2.equals("未")) || (s1.equals("未") && s2.equals("午")))
            return BranchRelation.LIU_HE;
        // 六冲
        if ((s1.equals("子") && s2.equals("午")) || (s1.equals("午") && s2.equals("子"))
                || (s1.equals("丑") && s2.equals("未")) || (s1.equals("未") && s2.equals("丑"))
                || (s1.equals("寅") && s2.equals("申")) || (s1.equals("申") && s2.equals("寅"))
                || (s1.equals("卯") && s2.equals("酉")) || (s1.equals("酉") && s2.equals("卯"))
                || (s1.equals("辰") && s2.equals("戌")) || (s1.equals("戌") && s2.equals("辰"))
                || (s1.equals("巳") && s2.equals("亥")) || (s1.equals("亥") && s2.equals("巳")))
            return BranchRelation.LIU_CHONG;
        // 半合
        if ((s1.equals("寅") && s2.equals("午")) || (s1.equals("午") && s2.equals("寅"))
                || (s1.equals("午") && s2.equals("戌")) || (s1.equals("戌") && s2.equals("午"))
                || (s1.equals("申") && s2.equals("子")) || (s1.equals("子") && s2.equals("申"))
                || (s1.equals("子") && s2.equals("辰")) || (s1.equals("辰") && s2.equals("子"))
                || (s1.equals("巳") && s2.equals("酉")) || (s1.equals("酉") && s2.equals("巳"))
                || (s1.equals("酉") && s2.equals("丑")) || (s1.equals("丑") && s2.equals("酉"))
                || (s1.equals("亥") && s2.equals("卯")) || (s1.equals("卯") && s2.equals("亥"))
                || (s1.equals("卯") && s2.equals("未")) || (s1.equals("未") && s2.equals("卯")))
            return BranchRelation.BAN_HE;
        // 相刑
        if ((s1.equals("子") && s2.equals("卯")) || (s1.equals("卯") && s2.equals("子"))
                || (s1.equals("寅") && s2.equals("巳")) || (s1.equals("巳") && s2.equals("寅"))
                || (s1.equals("寅") && s2.equals("申")) || (s1.equals("申") && s2.equals("寅"))
                || (s1.equals("巳") && s2.equals("申")) || (s1.equals("申") && s2.equals("巳"))
                || (s1.equals("丑") && s2.equals("戌")) || (s1.equals("戌") && s2.equals("丑"))
                || (s1.equals("丑") && s2.equals("未")) || (s1.equals("未") && s2.equals("丑"))
                || (s1.equals("戌") && s2.equals("未")) || (s1.equals("未") && s2.equals("戌")))
            return BranchRelation.XIANG_XING;
        // 六害
        if ((s1.equals("子") && s2.equals("未")) || (s1.equals("未") && s2.equals("子"))
                || (s1.equals("丑") && s2.equals("午")) || (s1.equals("午") && s2.equals("丑"))
                || (s1.equals("寅") && s2.equals("巳")) || (s1.equals("巳") && s2.equals("寅"))
                || (s1.equals("卯") && s2.equals("辰")) || (s1.equals("辰") && s2.equals("卯"))
                || (s1.equals("申") && s2.equals("亥")) || (s1.equals("亥") && s2.equals("申"))
                || (s1.equals("酉") && s2.equals("戌")) || (s1.equals("戌") && s2.equals("酉")))
            return BranchRelation.LIU_HAI;
        // 相破
        if ((s1.equals("子") && s2.equals("酉")) || (s1.equals("酉") && s2.equals("子"))
                || (s1.equals("午") && s2.equals("卯")) || (s1.equals("卯") && s2.equals("午"))
                || (s1.equals("巳") && s2.equals("申")) || (s1.equals("申") && s2.equals("巳"))
                || (s1.equals("寅") && s2.equals("亥")) || (s1.equals("亥") && s2.equals("寅"))
                || (s1.equals("辰") && s2.equals("丑")) || (s1.equals("丑") && s2.equals("辰"))
                || (s1.equals("戌") && s2.equals("未")) || (s1.equals("未") && s2.equals("戌")))
            return BranchRelation.XIANG_PO;
        // 拱合
        if ((s1.equals("寅") && s2.equals("戌")) || (s1.equals("戌") && s2.equals("寅"))
                || (s1.equals("申") && s2.equals("辰")) || (s1.equals("辰") && s2.equals("申"))
                || (s1.equals("巳") && s2.equals("丑")) || (s1.equals("丑") && s2.equals("巳"))
                || (s1.equals("亥") && s2.equals("未")) || (s1.equals("未") && s2.equals("亥")))
            return BranchRelation.GONG_HE;
        // 拱会
        if ((s1.equals("寅") && s2.equals("辰")) || (s1.equals("辰") && s2.equals("寅"))
                || (s1.equals("巳") && s2.equals("未")) || (s1.equals("未") && s2.equals("巳"))
                || (s1.equals("申") && s2.equals("戌")) || (s1.equals("戌") && s2.equals("申"))
                || (s1.equals("亥") && s2.equals("丑")) || (s1.equals("丑") && s2.equals("亥")))
            return BranchRelation.GONG_HUI;
        // 暗合
        if ((s1.equals("丑") && s2.equals("寅")) || (s1.equals("寅") && s2.equals("丑"))
                || (s1.equals("卯") && s2.equals("申")) || (s1.equals("申") && s2.equals("卯"))
                || (s1.equals("午") && s2.equals("亥")) || (s1.equals("亥") && s2.equals("午"))
                || (s1.equals("子") && s2.equals("戌")) || (s1.equals("戌") && s2.equals("子")))
            return BranchRelation.AN_HE;
        return BranchRelation.NEUTRAL;
    }

    /**
     * Fixed sentence for each relation. Relations without a case, NEUTRAL included, get the calm
     * default, and a null relation throws from the enum switch.
     */
    public static String describeBranchRelation(BranchRelation relation) {
        switch (relation) {
            case LIU_HE:
                return "地支六合，和谐吉祥，适合合作、签约、开业，人际和顺";
            case SAN_HE:
                return "地支三合，能量强大，适合团队合作、重大决策、长远规划";
            case SAN_HUI:
                return "地支三会，力量汇聚，适合在特定领域深耕、专注发展";
            case BAN_HE:
                return "地支半合，关系友好，适合积极进取、寻求合作完成大局";
            case LIU_CHONG:
                return "地支六冲，冲突动荡，需防变动、守住根基、谨慎应对";
            case XIANG_XING:
            case SAN_XING:
                return "地支相刑，磨难考验，需谨慎处理人际、避免纠纷、化解矛盾";
            case ZI_XING:
                return "地支自刑，容易内耗、纠结、自我矛盾，需调整心态、学会和解";
            case LIU_HAI:
                return "地支六害，暗中阻碍，需防小人、保持警惕、低调行事";
            case XIANG_PO:
                return "地支相破，能量破坏，事情容易功亏一篑，需坚持到底、做好备案";
            case GONG_HE:
                return "地支拱合，间接吉利，需借助中间力量促成好事";
            case GONG_HUI:
                return "地支拱会，暗藏能量，需挖掘潜在机会、借势而为";
            case AN_HE:
                return "地支暗合，暗中有贵人相助，适合低调发展、暗中布局";
            case SAME:
                return "地支伏吟，力量叠加，好坏都会放大，需根据命局谨慎判断";
            default:
                return "地支关系平和，无特殊影响";
        }
    }

    /**
     * Ten god of a branch, taken from the first string in branch.getHiddenStems(). An empty array
     * throws ArrayIndexOutOfBoundsException, and an unknown name makes parseStem throw
     * IllegalArgumentException.
     */
    public static TenGod getMainStemRelation(HeavenlyStem dayStem, EarthlyBranch branch) {
        HeavenlyStem hiddenStem = parseStem(branch.getHiddenStems()[0]);
        return getTenGodOfStem(dayStem, hiddenStem);
    }

    /**
     * Months 1 to 12 map to 正 through 腊. The empty string at index 0 lets the month number index
     * the array directly. Any other number comes back as its decimal text, so 13 gives "13".
     */
    public static String toChineseMonth(int month) {
        String[] names = {"", "正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
        return (month >= 1 && month <= 12) ? names[month] : String.valueOf(month);
    }

    /**
     * Same lookup as parseStem, over EarthlyBranch2, throwing IllegalArgumentException for an
     * unknown name.
     */
    public static EarthlyBranch2 parseBranch(String name) {
        for (EarthlyBranch2 b : EarthlyBranch2.values()) {
            if (b.getName().equals(name)) return b;
        }
        throw new IllegalArgumentException("无效的地支: " + name);
    }

    /**
     * Element relation from a's side, for the ElementRelation type; getTenGod and
     * isFavorableElement use it. The tests run in order: SAME, then a produces b (GENERATING),
     * then a restrains b (OVERCOMING), then b restrains a (COUNTER_OVERCOMING), and NEUTRAL
     * otherwise. Nothing tests whether b produces a, so such a pair can only come back as one of
     * the last three results.
     */
    public static ElementRelation getElementRelation2(String a, String b) {
        if (a == null || b == null) return ElementRelation.NEUTRAL;
        if (a.equals(b)) return ElementRelation.SAME;

        // generating cycle: each element maps to the one it produces
        HashMap<String, String> generateMap = Common.pairsToMap("木", "火", "火", "土");
        generateMap.put("土", "金");
        // overcoming cycle: each element maps to the one it restrains
        HashMap<String, String> controlMap = UiHelper.putTwoEntries(generateMap, "金", "水", "水", "木");
        controlMap.put("木", "土"); controlMap.put("土", "水");
        controlMap.put("水", "火"); controlMap.put("火", "金");
        controlMap.put("金", "木");

        String generatesA = generateMap.get(a);
        String controlsA = controlMap.get(a);
        String controlledByB = controlMap.get(b);

        if (generatesA != null && generatesA.equals(b)) return ElementRelation.GENERATING;
        if (controlsA != null && controlsA.equals(b)) return ElementRelation.OVERCOMING;
        if (controlledByB != null && controlledByB.equals(a)) return ElementRelation.COUNTER_OVERCOMING;
        return ElementRelation.NEUTRAL;
    }

    // ---- yearly readings used by analyzeOverall and the fortune dialog ----

    /** Name of a ten god as the love tables spell it (偏官 is read as 七杀). */
    private static String loveTableName(TenGod tenGod) {
        // analyzeRelationship uses this name to look up Compatibility.yearTenGodTraits; a null ten
        // god gives the empty key.
        return tenGod == null ? "" : "偏官".equals(tenGod.getName()) ? "七杀" : tenGod.getName();
    }

    /**
     * The luck of a 流年 for a chart, 0 to 100 around 50: the year stem's and branch's ten gods
     * against the day stem (weighted by the day master's strength), the year branch against the
     * day branch, and the favourable element. tenGodList holds the blessings, hiddenStems the
     * warnings (as in {@link #analyze}).
     */
    public static Column evaluateYearLuck(BaziChart baseChart, BaziChart yearChart) {
        Column column = new Column();
        column.tenGodList = new ArrayList<String>();
        column.hiddenStems = new ArrayList<String>();
        column.branchList = new ArrayList<String>();
        TenGod stemGod = getTenGodOfStem(baseChart.dayStem, yearChart.yearStem);
        TenGod branchGod = getMainStemRelation(baseChart.dayStem, yearChart.yearBranch);
        // The ten-god terms weight the stem by 5 and the branch by 3, using getShiShenScore's
        // strength-dependent table. For example, a strong chart with a finance stem (+3) and a
        // print branch (-2) gets 50 + 15 - 6 = 59 before the branch-relation term, and 69 if the
        // year stem also has the favourable element. The ten-god terms alone span 50 - 20 - 12 =
        // 18 up to 50 + 25 + 15 = 90.
        int score = 50 + getShiShenScore(stemGod, baseChart.strong) * 5 + getShiShenScore(branchGod, baseChart.strong) * 3;
        BranchRelation relation = getBranchRelation(baseChart.dayBranch, yearChart.yearBranch);
        // Integer division truncates toward zero, so the relation moves the score by a fifth of
        // its influence, rounded toward zero.
        score += relation.getInfluence() / 5;
        if (baseChart.favorableElement != null && yearChart.yearStem.getElement().equals(baseChart.favorableElement)) {
            score += 10;
        }
        column.score = Math.max(0, Math.min(100, score));
        // index mirrors the clamped score.
        column.index = column.score;
        column.tenGodStr = stemGod.getName() + "/" + branchGod.getName();
        // Blessings and warnings here compare the stem's ten god with the branch's, so at most one
        // line of each is added.
        addBlessings(column.tenGodList, stemGod, branchGod, "流年", baseChart.strong);
        addWarnings(column.hiddenStems, stemGod, branchGod, "流年", baseChart.strong);
        column.branchList.add("日支与流年支：" + describeBranchRelation(relation));
        return column;
    }

    /** The trend of the year in words, from {@link #evaluateYearLuck}'s score. */
    public static String analyzeYearTrend(BaziChart baseChart, BaziChart yearChart) {
        Column luck = evaluateYearLuck(baseChart, yearChart);
        // Four bands on the clamped score: 70 and up, 50 to 69, 30 to 49, and below 30. For
        // example, 69 reads 运势平稳.
        String trend = luck.score >= 70 ? "运势上扬，宜积极进取" : luck.score >= 50 ? "运势平稳，宜稳中求进" : luck.score >= 30 ? "运势起伏，宜守成待时" : "运势低迷，宜韬光养晦";
        return "流年" + yearChart.yearStem.getName() + yearChart.yearBranch.getName() + "（" + luck.tenGodStr + "）评分" + luck.score + "：" + trend;
    }

    /**
     * The 大运 and 流年 together: {@link #analyze} when the chart has its luck pillar, otherwise
     * the year alone ({@link #evaluateYearLuck}).
     */
    public static Column analyzeLuckCycles(BaziChart baseChart, BaziChart yearChart) {
        // Both luck fields must be set to take the analyze path; if either is missing, the year is
        // scored alone.
        if (baseChart.luckStem != null && baseChart.luckBranch != null) {
            return analyze(baseChart, yearChart);
        }
        return evaluateYearLuck(baseChart, yearChart);
    }

    /** Stores the year's ten gods, branch relation and luck score in profile.scoreDetails. */
    public static void fillProfileDetails(CareerProfile profile, BaziChart baseChart, BaziChart yearChart) {
        // scoreDetails holds mixed value types: two ten-god names and a relation name as strings,
        // the luck score as an int and the strength as a boolean. The keys are fixed, so a second
        // call overwrites the earlier values.
        Column luck = evaluateYearLuck(baseChart, yearChart);
        profile.scoreDetails.put("流年天干十神", getTenGodOfStem(baseChart.dayStem, yearChart.yearStem).getName());
        profile.scoreDetails.put("流年地支十神", getMainStemRelation(baseChart.dayStem, yearChart.yearBranch).getName());
        profile.scoreDetails.put("日支与流年支", getBranchRelation(baseChart.dayBranch, yearChart.yearBranch).getName());
        profile.scoreDetails.put("流年运势分", luck.score);
        profile.scoreDetails.put("身强", baseChart.strong);
    }

    /**
     * Love in a 流年 for one relationship status: {score 0-100, description, chances, challenges,
     * advice}. The year's ten god against the day stem gives the reading
     * ({@link Compatibility#yearTenGodTraits}); the spouse star (a man's 财, a woman's 官杀), a
     * 桃花 branch (子午卯酉) and the year branch against the day branch (the spouse palace) move the
     * score.
     */
    public static tuple.Tuple5<Integer, String, ArrayList<String>, ArrayList<String>, ArrayList<String>> analyzeRelationship(
            BaziChart baseChart, BaziChart yearChart, RelationshipStatus status) {
        // The score starts at 60. It gets +15 for the spouse star and +8 for a 桃花 year branch. It
        // gets +10 for LIU_HE with the day branch, or a fifth of a negative influence otherwise,
        // and -8 for a peer ten god, then it is clamped. For example, a man whose year stem is his
        // ZHENG_FINANCE, in a 桃花 year whose branch is in LIU_HE with his day branch, gets 60 + 15
        // + 8 + 10 = 93.
        TenGod stemGod = getTenGodOfStem(baseChart.dayStem, yearChart.yearStem);
        String godName = loveTableName(stemGod);
        Object trait = Compatibility.yearTenGodTraits.get(godName);
        // A missing or non-String entry in yearTenGodTraits falls back to the default sentence;
        // the ten-god name and status name are appended either way.
        String description = (trait instanceof String ? (String) trait : "感情平稳发展的一年") + "（流年" + godName + "，" + status.getName() + "）";
        ArrayList<String> chances = new ArrayList<>();
        ArrayList<String> challenges = new ArrayList<>();
        ArrayList<String> advice = new ArrayList<>();
        int score = 60;
        // Unlike most methods here, this one reads the chart's male field rather than strong:
        // wealth gods are a man's spouse star and officer gods a woman's.
        boolean spouseStar = baseChart.male ? isWealthTenGod(stemGod) : isOfficerTenGod(stemGod);
        if (spouseStar) {
            score += 15;
            chances.add(baseChart.male ? "财星为妻星，今年正缘之星透出" : "官杀为夫星，今年正缘之星透出");
        }
        // The first character of the year branch's name is tested against
        // Compatibility.peachBlossomBranches.
        boolean peach = Compatibility.peachBlossomBranches.contains(yearChart.yearBranch.getName().charAt(0));
        if (peach) {
            score += 8;
            chances.add("流年逢桃花（" + yearChart.yearBranch.getName() + "），异性缘增强");
        }
        BranchRelation palace = getBranchRelation(baseChart.dayBranch, yearChart.yearBranch);
        if (palace == BranchRelation.LIU_HE) {
            score += 10;
            chances.add("流年与夫妻宫六合，感情和顺");
        } else if (palace.getInfluence() < 0) {
            // Only a negative influence is applied, so a positive relation other than LIU_HE adds
            // nothing. The division truncates toward zero.
            score += palace.getInfluence() / 5;
            challenges.add("流年与夫妻宫" + palace.getName() + "，感情易起波折");
        }
        if (isPeerTenGod(stemGod)) {
            score -= 8;
            challenges.add("比劫当年，感情中易有竞争者");
        }
        score = Math.max(0, Math.min(100, score));
        // SINGLE and DATING have their own advice, and every other status gets the family advice.
        switch (status) {
            case SINGLE:
                advice.add(spouseStar || peach ? "多参加社交活动，主动把握缘分" : "先充实自己，缘分自然到来");
                break;
            case DATING:
                advice.add(palace.getInfluence() < 0 ? "多沟通少争执，给彼此空间" : "感情稳定，可考虑推进关系");
                break;
            default:
                advice.add(peach ? "桃花之年，注意与异性保持分寸，守护家庭" : "多陪伴家人，经营婚姻");
                break;
        }
        return new tuple.Tuple5<>(score, description, chances, challenges, advice);
    }
}
