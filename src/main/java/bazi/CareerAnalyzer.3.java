package bazi;

import java.util.ArrayList;

/**
 * 职业分析器
 * 根据十神组合与身强身弱给出职业提示
 */
public abstract class CareerAnalyzer {

    /**
     * Appends at most one warning per call. Branches form an else-if chain, so the first category
     * that matches decides the result, even when its strength check then adds nothing. Mixed pairs
     * are tested both ways, so argument order does not matter for them.
     */
    public static void addWarnings(ArrayList<String> warnings, TenGod first, TenGod second, String pos, boolean isStrongA) {
        if ((isPeerTenGod(first) && isWealthTenGod(second)) || (isWealthTenGod(first) && isPeerTenGod(second))) {
            warnings.add("【" + pos + "比劫夺财】财务风险高！防：合作破财、朋友借贷不还、投资被骗、财务纠纷");
        } else if ((isResourceTenGod(first) && isWealthTenGod(second)) || (isWealthTenGod(first) && isResourceTenGod(second))) {
            warnings.add("【" + pos + "财坏印】物质与学业冲突，可能因钱财影响名誉、学业、贵人缘");
        } else if ((isOutputTenGod(first) && isOfficerTenGod(second)) || (isOfficerTenGod(first) && isOutputTenGod(second))) {
            // Other output/officer pairs add no warning, and the later same-category rules are not
            // tried.
            if (first == TenGod.HURT || first == TenGod.SHANG_GUAN || second == TenGod.HURT || second == TenGod.SHANG_GUAN) {
                warnings.add("【" + pos + "伤官见官】易惹是非！防：顶撞上级、官司诉讼、口舌纠纷、工作压力");
            }
        } else if (isOfficerTenGod(first) && isOfficerTenGod(second) && first != second) {
            warnings.add("【" + pos + "官杀混杂】压力倍增，防：职场斗争、多头管理、小人是非、健康受损");
        } else if (isResourceTenGod(first) && isResourceTenGod(second)) {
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
     * Appends at most one blessing per call. The first matching branch ends the chain even if its
     * strength check fails.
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
                // Mixed officer gods give no blessing.
                if (first == second) {
                    blessings.add("【" + pos + "官星纯清】事业运佳，利承担责任、晋升机会、社会地位提升");
                }
            }
        }
    }
}
