/*
 * Holds the static lookup tables for a chart: each heavenly stem's polarity and element, the stems
 * hidden in each earthly branch, and scores, Chinese texts, career advice and gender-specific
 * kinship meanings for the ten gods and for named patterns. Static blocks run in textual order,
 * and several of them pass the previous table plus two more entries to UiHelper.putTwoEntries and
 * store its result, so each relies on the block before it having already run. Two helpers test the
 * five-element generating and overcoming cycles with a single map lookup.
 */
package bazi;

import util.Common;
import com.galbetia.wnl.astrology.ui.UiHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public abstract class BaziTables {

    // 天干阴阳五行表
    public static final HashMap<Character, String[]> stemElements = new HashMap<>();

    static {
        // Each value array holds polarity at index 0 and element at index 1; for example, 丙 maps
        // to {阳, 火}. The arrays are shared and mutable, so a caller writing into one changes it
        // for every later reader.
        final Character jia = '甲', yi = '乙', bing = '丙', ding = '丁', wu = '戊', ji = '己', geng = '庚', xin = '辛',
                ren = '壬', gui = '癸';
        stemElements.put(jia, new String[]{"阳", "木"});
        stemElements.put(yi, new String[]{"阴", "木"});
        stemElements.put(bing, new String[]{"阳", "火"});
        stemElements.put(ding, new String[]{"阴", "火"});
        stemElements.put(wu, new String[]{"阳", "土"});
        stemElements.put(ji, new String[]{"阴", "土"});
        stemElements.put(geng, new String[]{"阳", "金"});
        stemElements.put(xin, new String[]{"阴", "金"});
        stemElements.put(ren, new String[]{"阳", "水"});
        stemElements.put(gui, new String[]{"阴", "水"});
    }

    // 十二地支藏有天干
    public static final HashMap<Character, List<Character>> branchHiddenStems;

    static {
        // Each list comes from Arrays.asList, so it is fixed-size: add or remove throws, while set
        // writes through into this shared table. Stems keep the order shown in the comments; for
        // example, 寅 gives [甲, 丙, 戊].
        branchHiddenStems = new HashMap<>();

        // 子: 癸
        Character gui = '癸';
        branchHiddenStems.put('子', Arrays.asList(gui));

        // 丑: 己、辛、癸
        branchHiddenStems.put('丑', Arrays.asList('己', '辛', gui));

        // 寅: 甲、丙、戊
        final Character jia = '甲', bing = '丙', wu = '戊';
        branchHiddenStems.put('寅', Arrays.asList(jia, bing, wu));

        // 卯: 乙
        branchHiddenStems.put('卯', Arrays.asList('乙'));

        // 辰: 戊、乙、癸
        branchHiddenStems.put('辰', Arrays.asList('戊', '乙', gui));

        // 巳: 丙、庚、戊
        final Character geng = '庚';
        branchHiddenStems.put('巳', Arrays.asList(bing, geng, wu));

        // 午: 丁、己
        final Character ding = '丁', ji = '己';
        branchHiddenStems.put('午', Arrays.asList(ding, ji));

        // 未: 己、丁、乙
        final Character yi = '乙';
        branchHiddenStems.put('未', Arrays.asList('己', ding, yi));

        // 申: 庚、壬、戊
        final Character ren = '壬';
        branchHiddenStems.put('申', Arrays.asList(geng, ren, wu));

        // 酉: 辛
        final Character xin = '辛';
        branchHiddenStems.put('酉', Arrays.asList(xin));

        // 戌: 戊、辛、丁
        branchHiddenStems.put('戌', Arrays.asList(wu, xin, ding));

        // 亥: 壬、甲
        branchHiddenStems.put('亥', Arrays.asList(ren, jia));
    }

    // 获取地支对应的藏干
    public static List<Character> getHiddenStems(char branch) {
        // The char is boxed for the lookup. A key outside the twelve branches, such as '甲', yields
        // null, which is replaced by a new empty ArrayList, so callers never receive null. A known
        // branch returns the shared table list itself, not a copy.
        List<Character> stems = branchHiddenStems.get(branch);
        return stems != null ? stems : new ArrayList<>();
    }

    /** Same as {@link #getHiddenStems}. */
    public static List<Character> hiddenStemsOf(char branch) {
        return getHiddenStems(branch);
    }

    // 十神分值
    public static final HashMap<String, Integer> tenGodScores = new HashMap<>();

    static {
        // Only these ten names carry scores. A lookup of any other string returns null, and
        // unboxing that to int throws NullPointerException.
        tenGodScores.put("食神", 3);
        tenGodScores.put("伤官", 3);
        tenGodScores.put("比肩", 2);
        tenGodScores.put("劫财", 2);
        tenGodScores.put("正财", 2);
        tenGodScores.put("偏财", 2);
        tenGodScores.put("正官", 1);
        tenGodScores.put("七杀", 1);
        tenGodScores.put("正印", 1);
        tenGodScores.put("偏印", 1);
    }

    // 十神特征描述（中文）
    public static final HashMap<String, String> tenGodDescriptions;

    static {
        // Only eight names go in here. The texts for 正印 and 偏印 are handed to putTwoEntries
        // together with this map in the next block.
        tenGodDescriptions = new HashMap<>();

        // 食伤类
        tenGodDescriptions.put("食神", "温和创造与生活享受力");
        tenGodDescriptions.put("伤官", "才华表现与技术创造力");

        // 比劫类
        tenGodDescriptions.put("比肩", "独立自主与竞争合作力");
        tenGodDescriptions.put("劫财", "行动开拓与风险承担力");

        // 财星类
        tenGodDescriptions.put("正财", "稳定经营与财富积累力");
        tenGodDescriptions.put("偏财", "投资眼光与商业运作力");

        // 官杀类
        tenGodDescriptions.put("正官", "管理协调与规范遵守力");
        tenGodDescriptions.put("七杀", "危机应对与权威建立力");
    }

    // 十神个性分析（中文）
    public static final HashMap<String, String> tenGodPersonalities;

    static {
        // 印星类描述写入上一张表，并得到新表
        tenGodPersonalities = UiHelper.putTwoEntries(tenGodDescriptions, "正印", "学术研究与知识传授力", "偏印",
                "特殊技艺与深度思考力");

        // These puts run on whatever putTwoEntries returned. This works only because the
        // descriptions block above has already finished; placed earlier, that block would pass
        // along a map missing its entries.
        tenGodPersonalities.put("食神", "温和善良、懂得享受生活、有审美眼光与艺术才华，心性宽厚不喜争斗");
        tenGodPersonalities.put("伤官", "聪明有才华、追求自由、不拘一格、富于表现力，但易显傲气");
        tenGodPersonalities.put("比肩", "稳健自主、自尊心强、注重合作但也坚持己见，行动力强");
        tenGodPersonalities.put("劫财", "热情冲动、侠义善交、缺乏耐心，有强烈行动和占有欲");
        tenGodPersonalities.put("正财", "勤俭务实、守信守法、对金钱敏感、做事有计划，重视稳定");
        tenGodPersonalities.put("偏财", "慷慨人缘好、善于交际、商业头脑灵活，敢于冒险把握机会");
        tenGodPersonalities.put("正官", "守法自律、有责任感、重视名誉，具有管理能力和领导才能");
        tenGodPersonalities.put("七杀", "果敢有魄力、抗压性强、喜欢挑战，权威行动力强");
    }

    // 格局职业方向
    public static final HashMap<String, String> tenGodCareers;

    static {
        // The chaining is the same as above: the personality map and the two 印 personality texts
        // go to putTwoEntries, and pattern names such as 官印相生 are then added to the result.
        tenGodCareers = UiHelper.putTwoEntries(tenGodPersonalities, "正印", "仁慈宽容、好学耐心、重视精神世界，具有文化学识",
                "偏印", "敏锐有洞察力、喜欢独处、钻研冷门知识，有谋略创新思维");

        // 官印相生格局
        tenGodCareers.put("官印相生", "适合政治、法律、行政管理等工作，在大型组织内平稳晋升");

        // 杀印相生格局
        tenGodCareers.put("杀印相生", "适合军事、外科医生或企业高级管理人员，以权威和智慧解决问题");

        // 伤官生财格局
        tenGodCareers.put("伤官生财", "适合商务、金融、贸易、技术等工作，将才华转化为财富");

        // 食神生财格局
        tenGodCareers.put("食神生财", "适合饮食、艺术、设计、美容等行业，以才艺创造价值");

        // 伤官配印格局
        tenGodCareers.put("伤官配印", "适合学术研究、技术研发、深度文学创作等需要才华与智慧结合的领域");

        // 食神制杀格局
        tenGodCareers.put("食神制杀", "适合军师、策略顾问、危机处理专家等需要以智谋化解危机的职业");
    }

    /** 格局职业方向 of the special patterns (官印相生 … 比劫夺财): the map filled above as tenGodCareers. */
    public static final HashMap<String, String> patternCareers = tenGodCareers;

    // 十神职业发展建议
    public static final HashMap<String, String> tenGodPatternAdvice;

    static {
        // This relies on tenGodCareers already being assigned above, and so does patternCareers,
        // which holds that same reference. The texts for 财官双美 and 比劫夺财 enter only through this
        // call.
        tenGodPatternAdvice = UiHelper.putTwoEntries(tenGodCareers, "财官双美", "适合官场发展或成为商界成功人士，兼具管理才能和财富意识",
                "比劫夺财", "适合合伙创业、团队合作或需要大量人际交往的工作");

        tenGodPatternAdvice.put("食神", "发挥创造力和审美能力，选择能展示才华的平台，注重工作与生活平衡");
        tenGodPatternAdvice.put("伤官", "寻找能充分发挥个性和创造力的环境，将才艺与市场需求结合");
        tenGodPatternAdvice.put("比肩", "依靠专业技能和合作精神建立事业基础，注重团队协作");
        tenGodPatternAdvice.put("劫财", "选择具有挑战性和竞争性的领域，发挥果断决策能力");
        tenGodPatternAdvice.put("正财", "专注稳定增长的职业路径，注重积累和规划");
        tenGodPatternAdvice.put("偏财", "利用人脉和机遇发展事业，可适当承担风险");
        tenGodPatternAdvice.put("正官", "在体制内或大型企业寻求发展，注重规则和制度建设");
        tenGodPatternAdvice.put("七杀", "在高压力环境中寻求突破，发挥危机处理和决策能力");
    }

    // 六亲含义表 - 按性别区分十神含义
    public static final HashMap<String, HashMap<String, String>> genderTenGodTraits;

    static {
        // This is again fed by the table built just above, with the two 印 advice texts added
        // through putTwoEntries.
        genderTenGodTraits = UiHelper.putTwoEntries(tenGodPatternAdvice, "正印", "专注学术和知识领域，培养耐心和持续学习能力",
                "偏印", "深入研究专业领域，发挥独特视角和创新思维");

        {
            // Keys are ten-god names and values are kinship meanings. The male table gets no
            // explicit put for 比肩 or 劫财; those names appear only in the call that builds the
            // female table.
            HashMap<String, String> maleTraits = Common.pairsToMap("正财", "代表妻子、稳定收入、家庭责任", "偏财", "代表情人、额外收入、投资机会");
            maleTraits.put("正官", "代表事业、职位、社会地位");
            maleTraits.put("七杀", "代表压力、挑战、竞争环境");
            maleTraits.put("食神", "代表才华、子女、生活品质");
            maleTraits.put("伤官", "代表创造力、技术能力、叛逆精神");
            maleTraits.put("正印", "代表母亲、学历、贵人相助");
            maleTraits.put("偏印", "代表继母、特殊技能、灵感思维");
            // Whatever putTwoEntries stores for 比肩 and 劫财, the later puts below leave the female
            // texts under those keys, because put replaces an existing value.
            HashMap<String, String> femaleTraits = UiHelper.putTwoEntries(maleTraits, "比肩", "代表兄弟、朋友、竞争对手", "劫财", "代表合作伙伴、风险投资、意外支出");
            femaleTraits.put("正财", "代表父亲、稳定收入、理财能力");
            femaleTraits.put("偏财", "代表父亲的健康、额外收入");
            femaleTraits.put("正官", "代表丈夫、婚姻、稳定关系");
            femaleTraits.put("七杀", "代表情人、桃花、婚姻外关系");
            femaleTraits.put("食神", "代表女儿、才艺、享受生活");
            femaleTraits.put("伤官", "代表儿子、创造力、对丈夫的克制");
            femaleTraits.put("正印", "代表母亲、学历、内在修养");
            femaleTraits.put("偏印", "代表继母、特殊技能、直觉能力");
            femaleTraits.put("比肩", "代表姐妹、朋友、女性竞争对手");
            femaleTraits.put("劫财", "代表女性朋友、对婚姻的影响");
            // Callers choose a table with the gender string 男 or 女, and any other key returns
            // null.
            genderTenGodTraits.put("男", maleTraits);
            genderTenGodTraits.put("女", femaleTraits);
        }
    }

    // 十神列表
    public static final List<String> tenGodNames = Arrays.asList("正官", "七杀", "正印", "偏印", "正财", "偏财", "伤官",
            "食神", "劫财", "比肩");

    // 获取相生
    public static boolean isGenerating(String element1, String element2) {
        // 五行相生：木生火、火生土、土生金、金生水、水生木
        HashMap<String, String> genMap = Common.pairsToMap("木", "火", "火", "土");
        genMap.put("土", "金");
        genMap.put("金", "水");
        genMap.put("水", "木");
        // The map is rebuilt on each call and sends each element to the one it generates. For
        // example, isGenerating("木","火") finds 火 and returns true, while ("火","木") finds 土 and
        // returns false. An unknown or null element1 finds nothing and gives false.
        String generated = genMap.get(element1);
        return generated != null && generated.equals(element2);
    }

    // 获取相克
    public static boolean isOvercoming(String element1, String element2) {
        // 五行相克：木克土、土克水、水克火、火克金、金克木
        HashMap<String, String> ovrMap = Common.pairsToMap("木", "土", "土", "水");
        ovrMap.put("水", "火");
        ovrMap.put("火", "金");
        ovrMap.put("金", "木");
        // ovrMap sends each element to the one it overcomes. For example, isOvercoming("水","火")
        // returns true, while the reverse finds 金 and returns false. An unknown element1 gives
        // false.
        String overcome = ovrMap.get(element1);
        return overcome != null && overcome.equals(element2);
    }
}
