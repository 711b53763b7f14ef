package bazi;

import app.work.migration.EventMessage;
import com.galbetia.wnl.astrology.ui.UiHelper;
import java.util.ArrayList;

/**
 * 事业运势分析器
 */
public abstract class CareerAnalyzer {

    /** 综合报告：基于本命盘与流年盘进行分析 */
    public static EventMessage buildReport2(BaziChart2 chart1, BaziChart2 chart2) {
        TenGod yearGod = getTenGodOfStem(chart1.dayStem, chart2.yearStem);
        boolean isMale = chart1.male;
        String favorableElement = chart1.favorableElement;
        String element = chart2.yearStem.getElement();
        ChartPattern pattern;
        // The order of checks sets priority: finance, then power, then print, then eat/hurt, then
        // compare/rob. A female chart with COMPARE or ROB is not given ENTREPRENEURIAL_SUCCESS; it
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
        // 85 for male and 72 otherwise. ENTREPRENEURIAL_SUCCESS gives 90 unless lowered to 58.
        // STABLE_FORTUNE keeps 78 for male.
        int lowScore = 72;
        int midScore = 85;
        int highScore = 90;
        int baseScore = 78;

        switch (pattern) {
            case WEALTH_GATHERING: {
                details.append("【聚财格局分析】\n\n");
                details.append("→ 格局概述：今年财星当令，财运亨通，是聚财求富的上佳年份。\n");
                details.append("→ 命理依据：流年天干为财星，主财富、资源、物质收获，利于积极求财。\n\n");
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
                // PARTIAL_POWER. ZHENG_POWER gives 90 for male and 72 otherwise. PARTIAL_POWER
                // gives 85 for male and 68 otherwise.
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
                // This must stay after the if/else, or the male value of 85 would be lost.
                baseScore = lowScore;
                break;
            }
            case TECHNICAL_EXPERTISE: {
                details.append("【技术专精格局分析】\n\n");
                details.append("→ 格局概述：今年食伤当令，创造力强，技术能力提升快。\n");
                details.append("→ 命理依据：流年天干为食伤，主才华、技术、创新，利于专业发展。\n\n");
                if (isMale) {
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
                    // The two short items go to weaknesses here, not strengths as in the other
                    // branches.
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
                // This must stay after the if/else so that the 58 override takes effect. Otherwise
                // the score stays 90.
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
                // Male keeps the default baseScore of 78.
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
            // This is reached only by a ChartPattern value that none of the branches above
            // assigns.
            default: {
                baseScore = 65;
                break;
            }
        }

        // 基于干支关系再作细化
        details.append("\n【干支关系对格局的影响】\n");
        // Stem and branch adjustments stack. They add up to +14 when both are favourable and -22
        // when both clash.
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

        // The clamp matters only at the top end. For example, WEALTH_GATHERING for male gives 92 +
        // 8 + 6 = 106, which is stored as 100. The lowest reachable value is 52 - 10 - 12 = 30, so
        // the lower bound of 0 is not hit with the current scores.
        report.score = Math.max(0, Math.min(100, baseScore));
        report.analysis = details.toString();
        return report;
    }
}
