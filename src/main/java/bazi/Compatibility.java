/*
 * Static lookup tables for stems, hidden stems, ten-god readings, year and gender love meanings
 * and branch clashes, plus helpers that derive a ten-god label from two stems. The static blocks
 * and field initialisers run top to bottom, and several tables are built by handing the table
 * filled just before to UiHelper.putTwoEntries, so reordering declarations changes what each table
 * starts from. relationOf reads polarity and element from stemElements, then asks controls and
 * generates, which rebuild a small successor table on every call. All maps are raw, keyed by
 * autoboxed Character or String, so readers cast on every get.
 */
package bazi;

import com.galbetia.wnl.astrology.ui.UiHelper;
import util.Common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 十神关系判断及婚恋分析所需的数据与规则。
 * 包含天干阴阳五行、地支藏干、十神特征以及地支相冲等数据。
 */
public abstract class Compatibility
{
    // --- 1. 核心排盘信息 ---

    public static final HashMap stemElements = new HashMap();
    /**
     * Keyed by branch Character; each value is a fixed-size list of one to three stem Characters,
     * read through hiddenStemsOf.
     */
    public static final HashMap hiddenStems;
    /**
     * Autoboxed Integer weights 3, 2 or 1, given in pairs; each of the ten names in tenGodNames
     * appears once.
     */
    public static final HashMap tenGodWeights;

    static
    {        
        // Each value is a two-element array: index 0 holds polarity and index 1 holds element,
        // read by position in relationOf.
        stemElements.put('甲', new String[]{"阳", "木"});
        stemElements.put('乙', new String[]{"阴", "木"});
        stemElements.put('丙', new String[]{"阳", "火"});
        stemElements.put('丁', new String[]{"阴", "火"});
        stemElements.put('戊', new String[]{"阳", "土"});
        stemElements.put('己', new String[]{"阴", "土"});
        stemElements.put('庚', new String[]{"阳", "金"});
        stemElements.put('辛', new String[]{"阴", "金"});
        stemElements.put('壬', new String[]{"阳", "水"});
        stemElements.put('癸', new String[]{"阴", "水"});

        hiddenStems = new HashMap();
        hiddenStems.put('子', Arrays.asList('癸'));
        hiddenStems.put('丑', Arrays.asList('己', '辛', '癸'));
        hiddenStems.put('寅', Arrays.asList('甲', '丙', '戊'));
        hiddenStems.put('卯', Arrays.asList('乙'));
        hiddenStems.put('辰', Arrays.asList('戊', '乙', '癸'));
        hiddenStems.put('巳', Arrays.asList('丙', '庚', '戊'));
        hiddenStems.put('午', Arrays.asList('丁', '己'));
        hiddenStems.put('未', Arrays.asList('己', '丁', '乙'));
        hiddenStems.put('申', Arrays.asList('庚', '壬', '戊'));
        hiddenStems.put('酉', Arrays.asList('辛'));
        hiddenStems.put('戌', Arrays.asList('戊', '辛', '丁'));
        hiddenStems.put('亥', Arrays.asList('壬', '甲'));

        // 十神权重
        tenGodWeights = new HashMap();
        tenGodWeights.put("食神", 3);
        tenGodWeights.put("伤官", 3);
        tenGodWeights.put("比肩", 2);
        tenGodWeights.put("劫财", 2);
        tenGodWeights.put("正财", 2);
        tenGodWeights.put("偏财", 2);
        tenGodWeights.put("正官", 1);
        tenGodWeights.put("七杀", 1);
        tenGodWeights.put("正印", 1);
        tenGodWeights.put("偏印", 1);
    };

    // --- 2. 十神特征说明 ---

    // 十神性格特征
    public static final HashMap tenGodPersonalities = new HashMap();

    /**
     * Fills eight of the ten names; the putTwoEntries call below sees this map only because this
     * block runs before that initialiser.
     */
    static
    {
        tenGodPersonalities.put("食神", "温和体贴、懂得浪漫、重视生活情趣，情感表达细腻");
        tenGodPersonalities.put("伤官", "热情浪漫、追求刺激、情感丰富但易多变，有艺术气质");
        tenGodPersonalities.put("比肩", "专一执着、重视平等、在感情中保持独立，不喜依赖");
        tenGodPersonalities.put("劫财", "热情主动、占有欲强、情感投入快但持久性需加强");
        tenGodPersonalities.put("正财", "务实稳重、责任心强、追求稳定关系，感情专一");
        tenGodPersonalities.put("偏财", "浪漫多情、善于表达、异性缘佳但需注意专一度");
        tenGodPersonalities.put("正官", "传统专一、重视承诺、在感情中理性克制，有责任感");
        tenGodPersonalities.put("七杀", "激情强烈、追求刺激、感情中主导性强，需注意控制欲");
    };

    // 十神婚恋类型；putTwoEntries 向前一张表补入最后两项
    public static final HashMap tenGodTypes = UiHelper.putTwoEntries(tenGodPersonalities, "正印", "温和包容、情感细腻、重视精神交流，有母性关怀",
            "偏印", "情感深沉、直觉敏锐、追求灵魂伴侣，但易多疑");

    /**
     * Puts land in whatever map putTwoEntries returned and replace any value already stored under
     * the same key.
     */
    static
    {
        tenGodTypes.put("食神", "温柔体贴型，注重生活细节，用行动表达爱意");
        tenGodTypes.put("伤官", "浪漫激情型，追求心跳感觉，情感表达热烈");
        tenGodTypes.put("比肩", "平等独立型，重视个人空间，感情中保持自我");
        tenGodTypes.put("劫财", "主动追求型，热情直接，在感情中积极主动");
        tenGodTypes.put("正财", "务实稳定型，重视家庭责任，感情持久专一");
        tenGodTypes.put("偏财", "浪漫多情型，善于营造气氛，异性吸引力强");
        tenGodTypes.put("正官", "传统责任型，重视婚姻承诺，感情理性克制");
        tenGodTypes.put("七杀", "激情主导型，感情强烈执着，占有欲较强");
    };

    // 婚恋组合格局特征
    public static final HashMap spouseTenGodTraits = UiHelper.putTwoEntries(tenGodTypes, "正印", "包容关怀型，情感细腻温柔，重视心灵契合",
            "偏印", "深度情感型，追求灵魂连接，感情深沉内敛");

    /**
     * Adds six combination-pattern keys, so this table mixes single ten-god keys with two-god
     * pattern keys.
     */
    static
    {
        spouseTenGodTraits.put("官印相生", "感情稳定和谐，容易获得长辈认可，婚姻幸福");
        spouseTenGodTraits.put("杀印相生", "感情经历丰富后终得良缘，需经历考验");
        spouseTenGodTraits.put("伤官生财", "浪漫多情，善于表达爱意，异性缘佳");
        spouseTenGodTraits.put("食神生财", "温和体贴，懂得经营感情，婚姻美满");
        spouseTenGodTraits.put("伤官配印", "外表浪漫内心传统，需要理解包容的伴侣");
        spouseTenGodTraits.put("食神制杀", "能以温柔化解冲突，感情中善于处理矛盾");
    };

    // 流年十神对应的感情运势
    public static final HashMap yearTenGodTraits = UiHelper.putTwoEntries(spouseTenGodTraits, "财官双美", "感情事业双丰收，容易遇到优质伴侣",
            "比劫夺财", "感情中易有竞争，需要专一和坚定");

    static
    {
        yearTenGodTraits.put("正官", "正缘显现年，容易遇到稳定靠谱的结婚对象");
        yearTenGodTraits.put("七杀", "激情缘分年，容易有短暂但深刻的感情经历");
        yearTenGodTraits.put("正财", "稳定发展年，适合推进婚姻或长期关系");
        yearTenGodTraits.put("偏财", "桃花旺盛年，异性缘佳但需注意专一");
        yearTenGodTraits.put("食神", "温馨甜蜜年，感情和谐，享受恋爱美好");
        yearTenGodTraits.put("伤官", "浪漫多变年，情感丰富但易有波动");
        yearTenGodTraits.put("比肩", "平等相处年，重视朋友式恋爱关系");
        yearTenGodTraits.put("劫财", "主动追求年，适合主动出击寻找缘分");
    };

    // 男命、女命中十神所代表的婚恋含义
    public static final HashMap genderTenGodTraits = UiHelper.putTwoEntries(yearTenGodTraits, "正印", "安稳幸福年，感情稳定，易得长辈祝福",
            "偏印", "深度连接年，追求灵魂伴侣般的感情");

    static
    {
        // Each value stored under 男 or 女 is itself a HashMap from ten-god name to meaning, so
        // readers cast twice.
        HashMap male = Common.pairsToMap("正财", "妻子、正缘、稳定感情",
                "偏财", "情人、桃花、短暂缘分");

        male.put("正官", "责任感、婚姻压力");

        // female is derived after male has its 正官 entry; the puts below then set female's
        // readings, replacing any same-key values.
        HashMap female = UiHelper.putTwoEntries(male, "食神", "体贴关怀、浪漫表达",
                "伤官", "激情浪漫、情感波动");

        female.put("正官", "丈夫、正缘、稳定婚姻");
        female.put("七杀", "情人、偏缘、激情关系");
        female.put("正财", "对丈夫的支持、家庭责任");
        female.put("食神", "女儿、温柔特质");
        female.put("伤官", "儿子、对丈夫的要求");

        genderTenGodTraits.put("男", male);
        genderTenGodTraits.put("女", female);
    };

    /** 十神性格特征 in love (the table filled as tenGodPersonalities). */
    public static final HashMap tenGodTraits = tenGodPersonalities;
    /** 流年十神对应的感情运势 (the table filled as yearTenGodTraits). */
    public static final HashMap tenGodYearAdvice = yearTenGodTraits;

    /**
     * Fixed-size list: set works, but add and remove throw UnsupportedOperationException.
     */
    public static final List tenGodNames = Arrays.asList("正官", "七杀", "正印", "偏印", "正财", "偏财", "伤官", "食神", "劫财", "比肩");

    // --- 3. 特殊角色与关系 ---
    public static final List peachBlossomBranches = Arrays.asList('子', '午', '卯', '酉');
    /**
     * Each of the six clashing pairs is stored in both directions so either branch finds the
     * other; a new pair needs both entries.
     */
    public static final HashMap clashingBranches = new HashMap();

    static
    {
        clashingBranches.put('子', '午');
        clashingBranches.put('午', '子');
        clashingBranches.put('卯', '酉');
        clashingBranches.put('酉', '卯');
        clashingBranches.put('寅', '申');
        clashingBranches.put('申', '寅');
        clashingBranches.put('巳', '亥');
        clashingBranches.put('亥', '巳');
        clashingBranches.put('辰', '戌');
        clashingBranches.put('戌', '辰');
        clashingBranches.put('丑', '未');
        clashingBranches.put('未', '丑');

        // 天干对应的十神组合
        HashMap stemPairs = new HashMap();
        stemPairs.put("甲", "比肩/劫财");
        stemPairs.put("乙", "比肩/劫财");
        stemPairs.put("丙", "食神/伤官");
        stemPairs.put("丁", "食神/伤官");
        stemPairs.put("戊", "偏财/正财");
        stemPairs.put("己", "偏财/正财");
        stemPairs.put("庚", "七杀/正官");
        stemPairs.put("辛", "七杀/正官");
        stemPairs.put("壬", "偏印/正印");
        stemPairs.put("癸", "偏印/正印");
    };

    /**
     * 根据两个天干的阴阳五行判断十神关系
     */
    public static String relationOf(char dayGan, char heGan)
    {
        // Equal stems return early; the same-element, same-polarity test below would give the same
        // answer.
        if (dayGan == heGan)
        {
            return "比肩";
        }

        // Both stems must be keys of stemElements; an unknown stem yields null and the array read
        // below throws NullPointerException.
        final String[] daySe = (String[]) stemElements.get(dayGan);
        final String[] heSe = (String[]) stemElements.get(heGan);

        final String dayPolarity = daySe[0];
        final String dayElement = daySe[1];
        final String hePolarity = heSe[0];
        final String heElement = heSe[1];
        // Example: 甲 (阳木) against 乙 (阴木) shares the element with opposite polarity, giving 劫财.
        if (dayElement.equals(heElement))
        {
            if (dayPolarity.equals(hePolarity))
                return "比肩";
            else
                return "劫财";
        }
        // Example: day 甲 (阳木), other 壬 (阳水): controls maps 水 to 木 and the polarities match, so 食神.
        if (controls(heElement, dayElement))
        {
            if (dayPolarity.equals(hePolarity))
                return "食神";
            else
                return "伤官";
        }
        // Example: day 丙 (阳火), other 壬 (阳水): controls maps 水 to 木, not 火, so the test above fails;
        // generates maps 水 to 火, giving 偏财, or 正财 for 癸 (阴水).
        if (generates(heElement, dayElement))
        {
            if (dayPolarity.equals(hePolarity))
                return "偏财";
            else
                return "正财";
        }
        // The direction reverses here: the day stem's element is the lookup key and the other
        // stem's element the target.
        if (generates(dayElement, heElement))
        {
            if (dayPolarity.equals(hePolarity))
                return "七杀";
            else
                return "正官";
        }
        if (controls(dayElement, heElement))
        {
            if (dayPolarity.equals(hePolarity))
                return "偏印";
            else
                return "正印";
        }
        // Reached when no test matches; a missing table entry makes a test false rather than
        // throwing.
        return "未知";
    }

    /**
     * Returns the table's own list, not a copy, so set on it changes the table; an unknown branch
     * gets a fresh empty ArrayList, never null.
     */
    public static List hiddenStemsOf(char zhi)
    {
        final List list = (List) hiddenStems.get(zhi);
        return list == null ? new ArrayList() : list;
    }


    /**
     * True when xa's successor in a table rebuilt per call equals xb; a null or unmapped xa gives
     * false, and relationOf can build up to four such maps.
     */
    public static boolean generates(final String xa, final String xb)
    {
        final HashMap hm = Common.pairsToMap("木", "土", "土", "水");
        hm.put("水", "火");
        hm.put("火", "金");
        hm.put("金", "木");
        final String destination = (String) hm.get(xa);
        return destination != null && destination.equals(xb);
    }

    /**
     * Same lookup as generates over its own table; the puts follow Common.pairsToMap, so they
     * override any same key it set.
     */
    public static boolean controls(final String xa, final String xb)
    {
        final HashMap hm = Common.pairsToMap("木", "火", "火", "土");
        hm.put("土", "金");
        hm.put("金", "水");
        hm.put("水", "木");
        final String destination = (String) hm.get(xa);
        return destination != null && destination.equals(xb);
    }

}
