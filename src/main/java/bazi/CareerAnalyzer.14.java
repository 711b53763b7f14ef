package bazi;

import com.galbetia.wnl.astrology.ui.UiHelper;
import app.camera.CommonHelpers;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stateless helpers that turn ten-god pairs, branch pairs and element pairs into display text,
 * scores and relation kinds.
 */
public abstract class CareerAnalyzer {

    /**
     * Substring match, not equality: true when any non-null entry contains keyword. An empty list
     * gives false, and null entries are skipped.
     */
    public static boolean containsAny(String keyword, ArrayList<String> list) {
        if (list.isEmpty()) return false;
        for (String s : list) {
            if (s != null && s.contains(keyword)) return true;
        }
        return false;
    }

    /**
     * The fallback flag only changes the COMPARE wording. Every god without its own case gets the
     * neutral default text. A null god throws NullPointerException from the enum switch.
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
     * The first matching test wins, so same-category pairs are tested before mixed pairs.
     * hasMangIn does not mean one thing throughout. For print and companion pairs, true selects
     * the unfavourable text. For output and wealth pairs, true selects the favourable one.
     * Wealth-officer and output-officer pairs reach the neutral text here, although relationScore
     * gives them a score.
     */
    public static void appendRelation(StringBuilder sb, TenGod2 god1, TenGod2 god2, boolean hasMangIn) {
        if (isPrint(god1) && isPrint(god2)) {
            sb.append(hasMangIn ? "双印为忌，过度保护" : "双印为喜，贵人助力");
        } else if (isCompanion(god1) && isCompanion(god2)) {
            sb.append(hasMangIn ? "比劫重重，竞争激烈" : "比劫帮扶，得朋友助");
        } else if (isOutput(god1) && isOutput(god2)) {
            sb.append(hasMangIn ? "食伤泄秀，才华横溢" : "食伤耗身，精力透支");
        } else if (isWealth(god1) && isWealth(god2)) {
            sb.append(hasMangIn ? "双财为喜，财运亨通" : "财多身弱，易因财致累");
        } else if (isOfficer(god1) && isOfficer(god2)) {
            // Identity means the same officer kind twice. Two different officer kinds are always
            // the mixed case, whatever hasMangIn is.
            if (god1 == god2) {
                sb.append(hasMangIn ? "官星纯清，事业有成" : "官杀过重，压力山大");
            } else {
                sb.append("官杀混杂，压力倍增");
            }
        } else if ((isOutput(god1) && isWealth(god2)) || (isWealth(god1) && isOutput(god2))) {
            sb.append("食伤生财，才华变现");
        } else if ((isPrint(god1) && isOfficer(god2)) || (isOfficer(god1) && isPrint(god2))) {
            sb.append(hasMangIn ? "官印相生为忌" : "官印相生，贵人化压");
        } else if ((isCompanion(god1) && isWealth(god2)) || (isWealth(god1) && isCompanion(god2))) {
            sb.append("比劫夺财，防破财");
        } else if ((isPrint(god1) && isWealth(god2)) || (isWealth(god1) && isPrint(god2))) {
            sb.append("财坏印，物质与学业冲突");
        } else {
            sb.append("影响平和");
        }
    }

    /**
     * Scores lie in -15..15, and 0 means no listed pairing. The tests run in the same order as
     * appendRelation, so a pair is scored under the first category it matches. For example, print
     * plus officer gives 15 without hasMangIn and -5 with it.
     */
    public static int relationScore(TenGod2 god1, TenGod2 god2, boolean hasMangIn) {
        if (isPrint(god1) && isPrint(god2)) return hasMangIn ? -10 : 10;
        if (isCompanion(god1) && isCompanion(god2)) return hasMangIn ? -10 : 10;
        if (isOutput(god1) && isOutput(god2)) return hasMangIn ? 10 : -10;
        if (isWealth(god1) && isWealth(god2)) return hasMangIn ? 15 : -10;
        if (isOfficer(god1) && isOfficer(god2)) {
            // Mixed officer kinds score -15 whatever hasMangIn is.
            if (god1 != god2) return -15;
            return hasMangIn ? 10 : -10;
        }
        if ((isOutput(god1) && isWealth(god2)) || (isWealth(god1) && isOutput(god2))) return 15;
        if ((isPrint(god1) && isOfficer(god2)) || (isOfficer(god1) && isPrint(god2))) return hasMangIn ? -5 : 15;
        if ((isWealth(god1) && isOfficer(god2)) || (isOfficer(god1) && isWealth(god2))) return hasMangIn ? 10 : -10;
        if ((isCompanion(god1) && isWealth(god2)) || (isWealth(god1) && isCompanion(god2))) return -15;
        if ((isPrint(god1) && isWealth(god2)) || (isWealth(god1) && isPrint(god2))) return -10;
        if ((isOutput(god1) && isOfficer(god2)) || (isOfficer(god1) && isOutput(god2))) {
            // A hurting god on either side turns the output-officer pairing from +5 into -10. Both
            // HURT and SHANG_GUAN count here.
            if (god1 == TenGod2.HURT || god1 == TenGod2.SHANG_GUAN
                    || god2 == TenGod2.HURT || god2 == TenGod2.SHANG_GUAN)
                return -10;
            return 5;
        }
        return 0;
    }

    /**
     * Null on either side gives NEUTRAL, and branches are compared by name. The groups are checked
     * in a fixed order, and a pair listed in several groups takes the first one. 寅/亥 gives LIU_HE,
     * not XIANG_PO. 寅/申 gives LIU_CHONG, not XIANG_XING. 巳/申 gives LIU_HE. 寅/巳 gives XIANG_XING,
     * not LIU_HAI. Reordering the groups changes these results. This method never returns SAN_HE,
     * SAN_HUI or SAN_XING.
     */
    public static BranchRelation getBranchRelation(EarthlyBranch branch, EarthlyBranch branch2) {
        if (branch == null || branch2 == null) return BranchRelation.NEUTRAL;
        String s1 = branch.getName();
        String s2 = branch2.getName();

        // Of the identical pairs, only these four branches count as self-punishment. The other
        // eight give SAME.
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
        // Any pair not listed above, including unknown names, ends here.
        return BranchRelation.NEUTRAL;
    }

    /**
     * XIANG_XING and SAN_XING share one text. A null relation throws NullPointerException from the
     * switch.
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
     * Only the first hidden stem is used as the branch's main stem. The hidden-stem array must be
     * non-empty, and branch must not be null.
     */
    public static TenGod2 getMainStemRelation(HeavenlyStem dayStem, EarthlyBranch branch) {
        HeavenlyStem hiddenStem = parseStem(branch.getHiddenStems()[0]);
        return getTenGod(dayStem, hiddenStem);
    }

    /**
     * Index 0 is padding so that month numbers index the array directly. Months 11 and 12 read 冬
     * and 腊. Values outside 1..12 come back as plain digits, for example 13 gives "13".
     */
    public static String toChineseMonth(int month) {
        String[] names = {"", "正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
        return (month >= 1 && month <= 12) ? names[month] : String.valueOf(month);
    }

    /**
     * Linear search by name. An unknown or null name throws IllegalArgumentException instead of
     * returning null.
     */
    public static EarthlyBranch2 parseBranch(String name) {
        for (EarthlyBranch2 b : EarthlyBranch2.values()) {
            if (b.getName().equals(name)) return b;
        }
        throw new IllegalArgumentException("无效的地支: " + name);
    }

    /**
     * The result depends on argument order. Null on either side gives NEUTRAL, and equal elements
     * give SAME. The maps are rebuilt on every call.
     */
    public static ElementRelation getElementRelation2(String a, String b) {
        if (a == null || b == null) return ElementRelation.NEUTRAL;
        if (a.equals(b)) return ElementRelation.SAME;

        // generating cycle: each element maps to the one it produces
        HashMap<String, String> generateMap = CommonHelpers.pairsToMap("木", "火", "火", "土");
        generateMap.put("土", "金");
        // overcoming cycle: each element maps to the one it restrains
        HashMap<String, String> controlMap = UiHelper.putTwoEntries(generateMap, "金", "水", "水", "木");
        controlMap.put("木", "土"); controlMap.put("土", "水");
        controlMap.put("水", "火"); controlMap.put("火", "金");
        controlMap.put("金", "木");

        String generatesA = generateMap.get(a);
        String controlsA = controlMap.get(a);
        String controlledByB = controlMap.get(b);

        // Tested in order: a producing b, then a restraining b, then b restraining a.
        if (generatesA != null && generatesA.equals(b)) return ElementRelation.GENERATING;
        if (controlsA != null && controlsA.equals(b)) return ElementRelation.OVERCOMING;
        if (controlledByB != null && controlledByB.equals(a)) return ElementRelation.COUNTER_OVERCOMING;
        return ElementRelation.NEUTRAL;
    }
}
