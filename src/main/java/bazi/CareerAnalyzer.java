package bazi;

import app.camera.CommonHelpers;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.TimeZone;

/**
 * 八字命理计算工具：五行生克、天干关系、十神判定与评分、节气时间。
 */
public abstract class CareerAnalyzer {
    /**
     * Minute offsets of the 24 solar terms within a year, counted from the base instant set in
     * getSolarTermDates. They are in ascending order.
     */
    public static final int[] solarTermOffsets = new int[] {
        0, 21208, 42467, 63836, 85337, 107014, 128867, 150921,
        173149, 195551, 218072, 240693, 263343, 285989, 308563, 331033,
        353350, 375494, 397447, 419210, 440795, 462224, 483532, 504758
    };
    /**
     * Created lazily in UTC by initUtcCalendar. It is shared across threads, so it is only used
     * while holding its lock.
     */
    public static GregorianCalendar calendarCache = null;

    /**
     * Direction matters: GENERATING means elem1 generates elem2, and BEING_GENERATED means elem2
     * generates elem1. Null or unknown element names give NEUTRAL.
     */
    public static RelationType getElementRelation(String elem1, String elem2) {
        if (elem1 == null || elem2 == null)
            return RelationType.NEUTRAL;
        if (elem1.equals(elem2))
            return RelationType.SAME;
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

    public static HeavenlyStem2 parseHeavenlyStem(String name) {
        for (HeavenlyStem2 stem : HeavenlyStem2.values()) {
            if (stem.getName().equals(name))
                return stem;
        }
        // Reached for any name with no match, including null.
        throw new IllegalArgumentException(CommonHelpers.appendString("无效的天干: ", name));
    }

    public static HeavenlyStem parseStem(String name) {
        for (HeavenlyStem stem : HeavenlyStem.values()) {
            if (stem.getName().equals(name))
                return stem;
        }
        throw new IllegalArgumentException(CommonHelpers.appendString("无效的天干: ", name));
    }

    public static Interaction getStemCombination(HeavenlyStem s1, HeavenlyStem s2) {
        if (s1 == null || s2 == null)
            return Interaction.NEUTRAL;
        String name1 = s1.getName();
        String name2 = s2.getName();
        if (name1.equals(name2))
            return Interaction.SAME;
        // The paired checks run before the element relation, so a listed pair returns HE_HUA or
        // CHONG whatever its elements are. Each check accepts both orders.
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
        if ((name1.equals("甲") && name2.equals("庚")) || (name1.equals("庚") && name2.equals("甲")))
            return Interaction.CHONG;
        if ((name1.equals("乙") && name2.equals("辛")) || (name1.equals("辛") && name2.equals("乙")))
            return Interaction.CHONG;
        if ((name1.equals("丙") && name2.equals("壬")) || (name1.equals("壬") && name2.equals("丙")))
            return Interaction.CHONG;
        if ((name1.equals("丁") && name2.equals("癸")) || (name1.equals("癸") && name2.equals("丁")))
            return Interaction.CHONG;
        RelationType rel = getElementRelation(s1.getElement(), s2.getElement());
        if (rel == RelationType.OVERCOMING || rel == RelationType.BEING_OVERCOME)
            return Interaction.KE;
        if (rel == RelationType.GENERATING || rel == RelationType.BEING_GENERATED)
            return Interaction.SHENG;
        return Interaction.NEUTRAL;
    }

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
     * The relation is read from the day stem's side. The same element splits by polarity into
     * COMPARE or ROB. Both stems must be non-null.
     */
    public static TenGod2 getTenGod(HeavenlyStem2 dayStem, HeavenlyStem2 otherStem) {
        String dayElem = dayStem.getElement();
        String otherElem = otherStem.getElement();
        boolean samePolarity = (dayStem.isYang() == otherStem.isYang());
        if (dayElem.equals(otherElem))
            return samePolarity ? TenGod2.COMPARE : TenGod2.ROB;
        ElementRelation rel = getElementRelation2(dayElem, otherElem);
        switch (rel) {
            case GENERATING: return samePolarity ? TenGod2.EAT : TenGod2.HURT;
            case OVERCOMING: return samePolarity ? TenGod2.PARTIAL_FINANCE : TenGod2.ZHENG_FINANCE;
            case COUNTER_OVERCOMING: return samePolarity ? TenGod2.PARTIAL_POWER : TenGod2.ZHENG_POWER;
            // Everything that is not generating, overcoming or counter-overcoming falls to the
            // print gods.
            default: return samePolarity ? TenGod2.PARTIAL_PRINT : TenGod2.ZHENG_PRINT;
        }
    }

    public static TenGod getTenGodOfStem(HeavenlyStem dayStem, HeavenlyStem otherStem) {
        String dayElem = dayStem.getElement();
        String otherElem = otherStem.getElement();
        boolean samePolarity = (dayStem.isYang() == otherStem.isYang());
        if (dayElem.equals(otherElem))
            return samePolarity ? TenGod.COMPARE : TenGod.ROB;
        RelationType rel = getElementRelation(dayElem, otherElem);
        switch (rel) {
            case GENERATING: return samePolarity ? TenGod.EAT : TenGod.HURT;
            case OVERCOMING: return samePolarity ? TenGod.PARTIAL_FINANCE : TenGod.ZHENG_FINANCE;
            case COUNTER_OVERCOMING: return samePolarity ? TenGod.PARTIAL_POWER : TenGod.ZHENG_POWER;
            default: return samePolarity ? TenGod.PARTIAL_PRINT : TenGod.ZHENG_PRINT;
        }
    }

    /**
     * isJueXiang reverses the sign for every group. Ten gods outside these groups score 0.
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
     * Same sign pattern as getTenGodScore, with each magnitude one larger. For example, finance
     * gives 3/-3 here and 2/-2 there.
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

    public static int[] getSolarTermIndexRange(Date birthDate, int birthYear) {
        ArrayList dates = collectAround(birthYear);
        int[] range = new int[2];
        for (int i = 0; i < dates.size(); i++) {
            // The birth instant matches the first date at or after it, so an exact match counts as
            // that date.
            if (birthDate.getTime() <= ((Date)dates.get(i)).getTime()) {
                // An even hit i gives [i-2, i] and an odd hit gives [i-1, i+1], so both bounds are
                // always even. For example, i = 5 gives [4, 6] and i = 4 gives [2, 4]. A hit at
                // index 0 gives a start of -2, and no hit leaves {0, 0}.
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

    public static boolean isOrthodoxTenGod(TenGod tenGod) {
        return tenGod == TenGod.ZHENG_GUAN || tenGod == TenGod.ZHENG_YIN ||
               tenGod == TenGod.ZHENG_CAI || tenGod == TenGod.SHI_SHEN;
    }

    public static boolean isPeerTenGod(TenGod tenGod) {
        return tenGod == TenGod.COMPARE || tenGod == TenGod.ROB ||
               tenGod == TenGod.JIE_CAI || tenGod == TenGod.YANG_GU;
    }

    public static boolean isDateInRange(com.nlf.calendar.n_2 d, com.nlf.calendar.n_2 start, com.nlf.calendar.n_2 end) {
        if (d.getYear() < start.getYear()) return false;
        if (d.getYear() > end.getYear()) return false;
        // Start is inclusive and end is exclusive. Only year, month and day are compared.
        if (d.getYear() == start.getYear()) {
            if (d.getMonth() < start.getMonth()) return false;
            if (d.getMonth() == start.getMonth() && d.getDay() < start.getDay()) return false;
        }
        if (d.getYear() == end.getYear()) {
            if (d.getMonth() > end.getMonth()) return false;
            if (d.getMonth() == end.getMonth() && d.getDay() >= end.getDay()) return false;
        }
        return true;
    }

    public static boolean isOutputTenGod(TenGod tenGod) {
        return tenGod == TenGod.EAT || tenGod == TenGod.HURT ||
               tenGod == TenGod.SHI_SHEN || tenGod == TenGod.SHANG_GUAN;
    }

    public static boolean isOfficerTenGod(TenGod tenGod) {
        return tenGod == TenGod.ZHENG_POWER || tenGod == TenGod.PARTIAL_POWER ||
               tenGod == TenGod.ZHENG_GUAN || tenGod == TenGod.QI_SHA;
    }

    public static boolean isResourceTenGod(TenGod tenGod) {
        return tenGod == TenGod.ZHENG_PRINT || tenGod == TenGod.PARTIAL_PRINT ||
               tenGod == TenGod.ZHENG_YIN || tenGod == TenGod.PIAN_YIN;
    }

    // 由日主五行求出该十神对应的五行，再与命盘比较（比较结果未被使用）
    public static void matchBranchElement(TenGod tenGod, BaziChart2 baziChart) {
        String dayElement = baziChart.dayStem.getElement();
        String branchElement = null;
        // Each branch maps the day element to the element of that ten-god group. Day elements
        // outside the five listed leave branchElement null.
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

    public static boolean isFavorableElement(String element, com.bumptech.glide.manager.w_2 landDef) {
        if (element == null)
            return false;
        // d must hold a HeavenlyStem2, or the cast throws. A null element is rejected above before
        // this point.
        ElementRelation rel = getElementRelation2(((HeavenlyStem2)landDef.d).getElement(), element);
        // When c is true only NEUTRAL or SAME count as favourable; otherwise only GENERATING or
        // OVERCOMING count.
        if (landDef.c)
            return rel == ElementRelation.NEUTRAL || rel == ElementRelation.SAME;
        return rel == ElementRelation.GENERATING || rel == ElementRelation.OVERCOMING;
    }

    public static boolean isWealthTenGod(TenGod tenGod) {
        return tenGod == TenGod.ZHENG_FINANCE || tenGod == TenGod.PARTIAL_FINANCE ||
               tenGod == TenGod.ZHENG_CAI || tenGod == TenGod.PIAN_CAI;
    }

    public static Date[] getSolarTermDates(int year) {
        Date[] result = new Date[24];
        for (int i = 0; i < 24; i++) {
            // The year offset is about 365.2422 days in milliseconds; each term offset is in
            // minutes. For 1900 with i = 1, this gives 21208 * 60000 = 1,272,480,000 ms, about
            // 14.7 days after the base instant.
            long t0 = (year - 1900) * 31556925974L + solarTermOffsets[i] * 60000L;
            long baseTime;
            synchronized (CareerAnalyzer.class) {
                initUtcCalendar();
                synchronized (calendarCache) {
                    // clear() zeroes the milliseconds that set() leaves alone, so the base instant
                    // is exact on every call. Reuse of the shared calendar is guarded by the class
                    // lock and then its own lock.
                    calendarCache.clear();
                    calendarCache.set(1900, 0, 6, 2, 5, 0);
                    baseTime = calendarCache.getTimeInMillis();
                }
            }
            // The result is in UTC milliseconds, so it does not depend on the default time zone.
            // Years before 1900 give a negative t0 and dates before the base.
            result[i] = new Date(t0 + baseTime);
        }
        return result;
    }

    /**
     * Static synchronized, so concurrent first calls create only one calendar.
     */
    public static synchronized void initUtcCalendar() {
        if (calendarCache == null) {
            calendarCache = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        }
    }

}
