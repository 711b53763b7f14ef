package bazi;

import java.util.ArrayList;

/**
 * Abstract and holding only a static entry point, so it is used without an instance.
 */
public abstract class CareerAnalyzer {

    /** 分析大运与流年的互动
     *
     * @param bazi 含大运、日干与身强弱信息的命盘
     * @param fullBaZi 含流年干支的命盘
     */
    public static Column analyze(final BaziChart2 bazi, BaziChart2 fullBaZi) {
        final HeavenlyStem
                heavenlyStemBigLuck = bazi.luckStem, // 大运
                heavenlyStemYear = fullBaZi.yearStem; // 流年
        final EarthlyBranch
                earthlyBranchBigLuck = bazi.luckBranch, // 大运
                earthlyBranchYear = fullBaZi.yearBranch; // 流年
        Pillar bigLuck = new Pillar();
        bigLuck.startAge = bazi.startAge;
        bigLuck.startMonth = bazi.startMonth;
        bigLuck.stem = heavenlyStemBigLuck;
        bigLuck.branch = earthlyBranchBigLuck;

        heavenlyStemBigLuck.getElement();
        Column column = new Column();
        column.pillar = bigLuck;
        column.score = 50;
        // These lists are filled at the end. tenGodList takes the blessings, hiddenStems the
        // taboos, and branchList the strategy lines.
        column.tenGodList = new ArrayList<String>();
        column.hiddenStems = new ArrayList<String>();
        column.branchList = new ArrayList<String>();

        // Only the year stem and branch come from fullBaZi. The day stem, gender and luck pillar
        // all come from bazi.
        final HeavenlyStem dayStem = bazi.dayStem;
        final boolean male = bazi.male;

        // Both the stem and the branch names must match. One match alone is not 岁运并临. Names are
        // compared rather than references, so equal-named instances still count.
        final boolean shuiYunYiDing = heavenlyStemBigLuck.getName().equals(heavenlyStemYear.getName()) && earthlyBranchBigLuck.getName().equals(earthlyBranchYear.getName());
        // 天克地冲（天干相冲 + 地支六冲） → 下下等
        final boolean heavenEarthClash = getStemCombination(heavenlyStemBigLuck, heavenlyStemYear) == Interaction.CHONG & getBranchRelation(earthlyBranchBigLuck, earthlyBranchYear) == BranchRelation.LIU_CHONG;

        Interaction gan = getStemCombination(heavenlyStemBigLuck, heavenlyStemYear);
        BranchRelation dizhi = getBranchRelation(earthlyBranchBigLuck, earthlyBranchYear);
        TenGod bigStemTG = getTenGodOfStem(dayStem, heavenlyStemBigLuck);
        TenGod bigBranchTG = getMainStemRelation(dayStem, earthlyBranchBigLuck);
        TenGod yearStemTG = getTenGodOfStem(dayStem, heavenlyStemYear);
        TenGod yearBranchTG = getMainStemRelation(dayStem, earthlyBranchYear);

        int score;
        // A 天克地冲 case fixes the score at 10 and skips every additive term, including the ten-god
        // relation scores.
        if (heavenEarthClash) {
            score = 10; // 天克地冲 → 下下等
        } else {
            // Before the ten-god terms the sum ranges from 50-25-30 = -5 up to 60+20+25 = 105. For
            // example, 岁运并临 with HE_HUA and LIU_HE gives 60+20+25 = 105, which is why it is
            // clamped below.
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

            // relationScore is added once for the stem pair and once for the branch pair. Both use
            // ten gods taken relative to the day stem.
            score = baseScore + stemScore + branchScore;
            // 加上十神影响力
            score += relationScore(bigStemTG, yearStemTG, male);
            score += relationScore(bigBranchTG, yearBranchTG, male);
            // Keeps the score in 0..100 after the ten-god additions, before the band checks
            // further down read it.
            score = Math.max(0, Math.min(score, 100));
        }
        // column.score always ends in 0..100. In the clash case it is 10.
        column.score = Math.max(0, Math.min(score, 100));

        StringBuilder analysis = new StringBuilder("【大运流年互动全解】\n\n");
        analysis.append("大运：" + bigLuck.stem.getName() + bigLuck.branch.getName() + "（" + bigStemTG.getName() + " " + bigBranchTG.getName() + "）\n");
        analysis.append("流年：" + heavenlyStemYear.getName() + earthlyBranchYear.getName() + "（" + yearStemTG.getName() + " " + yearBranchTG.getName() + "）\n\n");

        // 【特殊提示】
        if (heavenEarthClash) {
            // Clash and 岁运并临 are tested in that order. When both hold, only the clash notice is
            // written here and in the summary.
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
        appendRelation(analysis, bigStemTG, yearStemTG, male);
        analysis.append("\n\n");

        // 【地支互动】
        analysis.append("【地支互动】\n");
        analysis.append("大运支" + bigLuck.branch.getName() + "（" + bigBranchTG.getName() + "）与流年支" + earthlyBranchYear.getName() + "（" + yearBranchTG.getName() + "）：" + describeBranchRelation(dizhi) + "\n");
        analysis.append("→ 十神互动：");
        appendRelation(analysis, bigBranchTG, yearBranchTG, male);
        analysis.append("\n\n");

        // 【综合影响】
        analysis.append("【综合影响】\n");
        if (heavenEarthClash) {
            analysis.append("整体运势：★☆☆☆☆ 极凶之年，务必谨慎\n");
        } else if (shuiYunYiDing) {
            analysis.append("整体运势：力量加倍，吉凶放大，需结合整体格局判断\n");
        } else {
            // Only HE_HUA/SHENG and LIU_HE/SAN_HE/SAN_HUI count as harmony. BAN_HE, GONG_HE and
            // AN_HE fall into the "neither" path even though they raise the score.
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
                // Reached when exactly one of stem or branch is harmonious.
                analysis.append("整体运势：★★★☆☆ 吉多于凶，稳中向好\n");
            }
        }
        // tenGodStr carries the full analysis text, not a ten-god label.
        column.tenGodStr = analysis.toString();

        // 【祝福列表】
        ArrayList<String> bless = new ArrayList<>();
        // The else-if chain adds at most one stem blessing, and the one below at most one branch
        // blessing. Conflicting outcomes such as CHONG add none here.
        if (gan == Interaction.HE_HUA) bless.add("【天干合化】大运与流年天干相合化，如恋人般融洽，主贵人相助、合作顺利、感情和谐");
        else if (gan == Interaction.SHENG) bless.add("【天干相生】能量流通顺畅，如春雨润木，主事业发展顺利、得长辈提携、身体健康");
        else if (gan == Interaction.SAME) bless.add("【天干比和】力量增强，如兄弟同心，主信心提升、朋友助力、能力发挥");
        if (dizhi == BranchRelation.LIU_HE) bless.add("【地支六合】天作之合，主贵人暗助、人际和谐、合作共赢、婚姻美满");
        else if (dizhi == BranchRelation.SAN_HE) bless.add("【地支三合】三方呼应成局，主事业有成、团队协作顺利、大事可成");
        else if (dizhi == BranchRelation.SAN_HUI) bless.add("【地支三会】方位力量聚集，主环境有利、地域优势、集体力量强");
        else if (dizhi == BranchRelation.BAN_HE) bless.add("【地支半合】部分相合，主局部顺利、小范围合作、阶段性成果");
        else if (dizhi == BranchRelation.GONG_HE || dizhi == BranchRelation.GONG_HUI) bless.add("【地支拱合/拱会】遥相呼应，主暗中有助、间接得利、潜在机遇");
        else if (dizhi == BranchRelation.AN_HE) bless.add("【地支暗合】隐藏的和谐，主暗中贵人、意外之喜、隐性机会");
        // Ten-god blessings come after the fixed entries, so stem and branch interaction lines
        // stay first in the list.
        addBlessings(bless, bigStemTG, yearStemTG, "天干", male);
        addBlessings(bless, bigBranchTG, yearBranchTG, "地支", male);
        column.tenGodList.addAll(bless);

        // 【禁忌列表】
        ArrayList<String> taboos = new ArrayList<>();
        if (heavenEarthClash) {
            taboos.add("⚠️【天克地冲】极凶之象！主：①重大变动（工作、住所、感情）②破财损财③疾病伤灾④官非口舌⑤分离别离");
            taboos.add("→ 应对：避免重大决策、谨慎投资、注意安全健康、多行善事积德、可考虑搬家或外出化解");
        }
        // Not chained to the clash check, so the taboo list can carry both notices.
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
        addWarnings(taboos, bigStemTG, yearStemTG, "天干", male);
        addWarnings(taboos, bigBranchTG, yearBranchTG, "地支", male);
        column.hiddenStems.addAll(taboos);

        // 【策略建议】
        ArrayList<String> suggestions = new ArrayList<>();

        // 根据综合情况给出策略
        if (heavenEarthClash) {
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

            // The score bands read the clamped local score. The clash value of 10 never reaches
            // them because this block is the non-clash path.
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
                suggestions.add("【发挥优势】充分利用今年的有利因素：");
                if (containsAny("食伤生财", bless))
                    suggestions.add("  → 才华变现：发展自媒体、创意设计、技术开发、销售业务等领域");
                if (containsAny("官印相生", bless))
                    suggestions.add("  → 考证晋升：把握学习机会，考取专业资格，争取职务晋升");
                if (containsAny("合", bless) || containsAny("会", bless))
                    suggestions.add("  → 合作共赢：寻找可靠伙伴，开展合作项目，实现共同发展");
                if (containsAny("财运", bless) || containsAny("财星", bless))
                    suggestions.add("  → 拓展财源：开发副业，多元化收入，理性投资理财");
            }

            // 凶险化解对策
            if (!taboos.isEmpty()) {
                // This is also keyed on taboo wording. "相冲" comes from the stem CHONG entry and
                // "六冲" from the branch entry. The stem KE entry contains "压力", so a 相克 stem alone
                // triggers the health advice.
                suggestions.add("【化解凶险】针对今年可能出现的问题，采取以下措施：");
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
                // "比劫夺财" and "伤官见官" are not in any fixed taboo here, so they can only come from
                // addWarnings.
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
                if (containsAny("身弱", taboos) || containsAny("压力", taboos)) {
                    suggestions.add("  → 养身体：①注意休息，避免过度劳累");
                    suggestions.add("             ②定期体检，预防疾病");
                    suggestions.add("             ③学会拒绝，不要过度承担");
                }
            }

            // 五行调理
            suggestions.add("【五行调理】通过衣食住行调和五行能量（建议咨询专业命理师具体五行喜忌）");
            if (male) {
                suggestions.add("  → 身强者：宜克泄耗，可多接触财官食伤相关事物");
            } else {
                suggestions.add("  → 身弱者：宜生扶，可多接触印比相关事物，注意休养生息");
            }
        }

        column.branchList.addAll(suggestions);
        return column;
    }
}
