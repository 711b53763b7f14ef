package bazi;

/**
 * Fills a CareerProfile with a creative-career report and scores. Lists on the profile are only
 * appended to, never cleared, so repeated calls accumulate entries.
 */
public abstract class CareerAnalyzer {

    /**
     * Overwrites p.report and both scores. The day pillar comes from c, while the year stem and
     * branch come from yearChart.
     */
    public static void buildReport(CareerProfile p, TG mainTG, boolean dayStrong, BaziChart c, BaziChart yearChart) {
        StringBuilder report = new StringBuilder();
        report.append("【创意型职业运势分析】\n\n");
        report.append("★ 十神影响：\n");

        Interaction dayYear = getHeHua(c.dayStem, yearChart.yearStem);
        BranchInteraction dayYearBranch = getBranchInteraction(c.dayBranch, yearChart.yearBranch);

        // Every switch branch except default overwrites both values. Under default, fame becomes
        // 70 but happiness keeps this 63.
        int fame = 82, happiness = 63;
        boolean isGoodCareer = false;
        boolean isGoodWealth = false;

        // Each case group treats all of its constants identically. Within a group, only the
        // dayStrong flag and the derived flags choose the text and scores.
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
                // QI_SHA and PARTIAL_POWER leave this false, so they take the 七杀 wording and
                // scores.
                isGoodCareer = mainTG == TG.ZHENG_GUAN || mainTG == TG.ZHENG_POWER;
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
                // ZHENG_CAI and ZHENG_FINANCE take the 正财 path; the other two constants take 偏财.
                isGoodWealth = mainTG == TG.ZHENG_CAI || mainTG == TG.ZHENG_FINANCE;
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
            // Braces give isHurt its own scope so it cannot clash with locals in other cases.
            case SHANG_GUAN: {
                // SHANG_GUAN and HURT are 伤官; EAT and SHI_SHEN fall to the 食神 path.
                boolean isHurt = mainTG == TG.SHANG_GUAN || mainTG == TG.HURT;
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

        // The relation modifiers are applied on top of the base scores from the switch. Their
        // effects add up, so a HE_HUA stem plus a LIU_HE branch gives fame +18.
        report.append("\n★ 干支关系影响：\n");
        // Only HE_HUA and CHONG change anything. Any other stem interaction adds no text and no
        // score.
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

        // LIU_HE and SAN_HE score the same. Branch relations never affect happiness.
        if (dayYearBranch == BranchInteraction.LIU_HE || dayYearBranch == BranchInteraction.SAN_HE) {
            report.append("→ 地支和合：创意环境和谐，易获得创意资源支持。\n");
            p.advantage.add("创意资源充足");
            fame += 8;
        } else if (dayYearBranch == BranchInteraction.LIU_CHONG) {
            report.append("→ 地支六冲：创意团队变动大，可能面临团队重组。\n");
            p.riskControl.add("创意团队变动");
            fame -= 10;
        }

        report.append("\n【创意发展建议】\n");
        // The tiers read the unclamped fame. For example, 85 with a stem clash drops to 77 and
        // lands in the middle tier.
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

        // These two suggestions are always added, whatever the scores.
        p.suggestion.add("保持好奇心，拓展创意边界");
        p.suggestion.add("建立个人创意品牌，提升行业知名度");

        p.report = report.toString();
        // Clamps to 0..100. Fame can reach 88 + 10 + 8 = 106, which is stored as 100. The lowest
        // possible fame is 68 - 8 - 10 = 50, and the highest happiness is 83 + 8 = 91.
        p.setFame(Math.max(0, Math.min(100, fame)));
        p.setHappiness(Math.max(0, Math.min(100, happiness)));
    }
}
