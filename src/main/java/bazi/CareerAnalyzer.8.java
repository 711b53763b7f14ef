package bazi;

import com.galbetia.wnl.astrology.ui.AdMsgFactory;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * The class has only static methods and is abstract, so it is never instantiated. Both methods
 * derive the ten god from the same pair of stems, me.dayStem and year.yearStem.
 */
public abstract class CareerAnalyzer {
    /**
     * 分析一年的财富状况（包括正财、偏财、投资、生意、储蓄理财、被动收入）
     */
    public static AnalysisResult buildReport(BaziChart me, BaziChart year) {
        // Only me.dayStem, me.dayBranch, me.male, year.yearStem and year.yearBranch are read, and
        // a null chart throws NullPointerException on first access. Each of the six sections has
        // the same shape: a base score chosen by ten god and gender, a stem adjustment, a branch
        // adjustment, a clamp to 0..100, then one score and one sentence stored under that
        // section's WealthCategory.
        AnalysisResult result = new AnalysisResult();
        // The 50 is only a starting value; it is replaced by the average of the section scores
        // before returning.
        result.score = 50;
        // Despite the name, this map holds each section's clamped 0..100 score, keyed by
        // WealthCategory. Its size is the divisor of the final average.
        result.tenGodCounts = new HashMap<>();
        // Despite the name, this map holds each section's analysis sentence, keyed by
        // WealthCategory.
        result.elementCounts = new HashMap<>();
        // The three lists are appended to by every section in order 1 to 6. They are never cleared
        // or deduplicated, so a single call can add many lines.
        result.strengths = new ArrayList<>();
        result.weaknesses = new ArrayList<>();
        result.suggestions = new ArrayList<>();

        // 1. 正财分析（传统正财/工资收入）：判断年运对正财的影响
        TenGod wealth = getTenGodOfStem(me.dayStem, year.yearStem);
        boolean isMale = me.male;
        Interaction stemInteraction = getStemCombination(me.dayStem, year.yearStem);
        BranchRelation branchRelation = getBranchRelation(me.dayBranch, year.yearBranch);
        int posScore = 0;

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
                AdMsgFactory.addThree(result.strengths, "工资收入大幅增加", "年终奖金丰厚", "福利待遇提升");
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

            // The default is reached for ten gods that have no group in this switch, including
            // PIAN_CAI and PARTIAL_FINANCE in this section.
            default:
                posScore = 58;
                result.suggestions.add("保持工作稳定，维持固定收入");
                break;
        }

        // The stem and branch adjustments are independent and add together. Only HE_HUA and CHONG
        // move the score; any other Interaction leaves it unchanged.
        if (stemInteraction == Interaction.HE_HUA) {
            posScore += 5;
            result.strengths.add("与领导关系好，涨薪机会大");
        } else if (stemInteraction == Interaction.CHONG) {
            posScore -= 5;
            result.weaknesses.add("与上级关系紧张，影响涨薪");
        }

        // LIU_HE and SAN_HE earn the same bonus, and here it adds no strength text. Relations
        // other than these and LIU_CHONG change nothing.
        if (branchRelation == BranchRelation.LIU_HE || branchRelation == BranchRelation.SAN_HE) {
            posScore += 3;
        } else if (branchRelation == BranchRelation.LIU_CHONG) {
            posScore -= 5;
            result.weaknesses.add("可能面临岗位调整");
        }

        // The upper clamp can apply: a male ZHENG_CAI chart with HE_HUA and LIU_HE gives 95 + 5 +
        // 3 = 103, which is stored as 100.
        int finalPosScore = Math.max(0, Math.min(100, posScore));
        result.tenGodCounts.put(WealthCategory.POSITIVE_WEALTH, finalPosScore);

        StringBuilder posAnalysis = new StringBuilder();
        posAnalysis.append("本年度正财运势");
        // This section's bands are 85/70/60. Each section uses its own cut-offs, so the same
        // number can read differently from one section to the next.
        if (finalPosScore >= 85) {
            posAnalysis.append("非常旺盛，固定收入增长显著。");
        } else if (finalPosScore >= 70) {
            posAnalysis.append("较为稳定，工作收入有保障。");
        } else if (finalPosScore >= 60) {
            posAnalysis.append("尚可，基本收入稳定。");
        } else {
            posAnalysis.append("一般，需努力维持收入水平。");
        }

        // Only these three groups get a second sentence; every other ten god keeps just the band
        // sentence.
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
                AdMsgFactory.addThree(result.strengths, "意外收入机会多", "项目奖金、业绩提成丰厚", "可能中奖或获得意外之财");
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
            // The branch adjustment here ranges from -10 to +5, so it can pull harder than the
            // stem's -8 to +8.
            devScore -= 10;
            result.weaknesses.add("偏财多变，易得易失");
        }

        // The lowest reachable value here is for a male BI_JIAN chart with both penalties, 35 - 8
        // - 10 = 17. The current bases and penalties therefore never reach the lower bound.
        int finalDevScore = Math.max(0, Math.min(100, devScore));
        result.tenGodCounts.put(WealthCategory.PARTIAL_WEALTH, finalDevScore);

        StringBuilder devAnalysis = new StringBuilder();
        devAnalysis.append("本年度偏财运势");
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

        switch (wealth) {
            case BI_JIAN:
            case JIE_CAI:
            case COMPARE:
            case ROB:
                // Women keep this 55, and men overwrite it with 40 just below.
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
        // male PIAN_CAI chart with both bonuses reaches 90 + 10 + 8 = 108, which is stored as 100.
        int finalInvScore = Math.max(0, Math.min(100, invScore));
        result.tenGodCounts.put(WealthCategory.INVESTMENT, finalInvScore);

        // This tests the raw invScore, not finalInvScore. Both cut-offs lie inside 0..100, so the
        // clamped value would pick the same branch: 108 and 100 both exceed 75, and any negative
        // value and 0 both fall below 50. The suggestion is added after the switch texts and the
        // adjustment texts.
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
        // The bands here are 80/65/50, matching the passive-income section.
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

        switch (wealth) {
            case PIAN_CAI:
            case PARTIAL_FINANCE:
                bizScore = isMale ? 92 : 82;
                AdMsgFactory.addThree(result.strengths, "生意扩张机会多", "客户资源丰富，订单充足", "新业务开拓顺利");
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
                // Women keep 72, and men are raised to 80.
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

            // This switch lists the groups in a different order from the other sections. Case
            // order does not change which branch runs.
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

        int finalBizScore = Math.max(0, Math.min(100, bizScore));
        result.tenGodCounts.put(WealthCategory.BUSINESS, finalBizScore);

        // 生意经营分析文本
        StringBuilder bizAnalysis = new StringBuilder();
        bizAnalysis.append("本年度生意经营");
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
                // same for both genders.
                saveScore = 90;
                AdMsgFactory.addThree(result.strengths, "储蓄增值机会多", "理财规划顺利，收益稳定", "适合稳健型理财产品");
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
            // The bonus adds no strength text here, as in section 1 but unlike sections 2, 3, 4
            // and 6.
            saveScore += 5;
        } else if (branchRelation == BranchRelation.LIU_CHONG) {
            saveScore -= 10;
            result.weaknesses.add("家庭开支增加");
        }

        int finalSaveScore = Math.max(0, Math.min(100, saveScore));
        result.tenGodCounts.put(WealthCategory.SAVINGS, finalSaveScore);

        // 储蓄理财分析文本
        StringBuilder saveAnalysis = new StringBuilder();
        saveAnalysis.append("本年度储蓄理财");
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
            // Integer division truncates the average. A male ZHENG_CAI chart with no stem or
            // branch effect gives 95 + 60 + 85 + 80 + 88 + 75 = 483, and 483 / 6 = 80, which still
            // reaches the top summary band. The cast is unchecked, so a value that is not an
            // Integer throws ClassCastException when it is unboxed here.
            for (Integer v : (Collection<Integer>) result.tenGodCounts.values()) totalScore += v;
            result.score = Math.max(0, Math.min(100, totalScore / result.tenGodCounts.size()));
        }

        StringBuilder summary = new StringBuilder();
        int finalScore = result.score;

        // The summary bands of 80/60/40 are lower than any section's bands.
        if (finalScore >= 80) {
            summary.append("今年财运极佳，各方面收入都有显著增长。");
        } else if (finalScore >= 60) {
            summary.append("今年财运良好，有不错的收入机会。");
        } else if (finalScore >= 40) {
            summary.append("今年财运平稳，收入保持稳定。");
        } else {
            summary.append("今年财运欠佳，需谨慎理财，避免不必要的开支。");
        }

        // Only the English-named constants add a sentence here. ZHENG_CAI, PIAN_CAI, SHI_SHEN,
        // SHANG_GUAN, ZHENG_YIN, PIAN_YIN and every other value append nothing, even though the
        // six sections treat them like their English counterparts. Each appended sentence starts
        // with a space to set it off from the band sentence.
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

        // This is added for every female chart, whatever the score.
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
        // A new list is returned on every call and is never null. It is empty when the ten god has
        // no case below.
        ArrayList<StarType> result = new ArrayList<>();
        TenGod wealth = getTenGodOfStem(me.dayStem, year.yearStem);
        boolean isMale = me.male;
        // Only the English-named constants are matched. Pinyin values such as ZHENG_CAI or
        // SHI_SHEN, which buildReport groups with them, fall through and leave the list empty. A
        // null ten god makes this switch throw NullPointerException.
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
            // Gender decides the second star only in this group and in the COMPARE/ROB group.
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
            // Gender works the opposite way from the power group: men get UNLUCKY_STAR and women
            // get LUCKY_STAR.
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
}
