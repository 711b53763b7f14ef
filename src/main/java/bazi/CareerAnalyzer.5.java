package bazi;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import z9.PillarDetail;

public abstract class CareerAnalyzer {
    /**
     * Builds the yearly career profile by comparing the natal chart with the year chart. It
     * returns a score clamped to 0–100, a text report, strength, challenge and advice lists, and
     * detail maps. The scoring steps below add into yearlyScore one after another, so reordering
     * them changes only the rounding points, not the weights.
     */
    public static CareerProfile buildReport(BaziChart2 baseChart, BaziChart2 yearChart) {
        // Every list and map is created up front because later steps add to them directly and none
        // of them checks for null.
        CareerProfile profile = new CareerProfile();
        profile.strengthPoints = new ArrayList<>();
        profile.challengePoints = new ArrayList<>();
        profile.advice = new ArrayList<>();
        profile.scoreDetails = new HashMap<>();
        profile.pillarDetails = new HashMap<>();
        profile.branchRelationDetails = new HashMap<>();
        profile.luckyTags = new ArrayList<>();

        // 1. 天干关系
        ElementRelation yearStemRel = getElementRelation(baseChart.dayStem.getElement(), yearChart.yearStem.getElement());
        // 2. 地支关系
        ElementRelation yearBranchRel = getElementRelation(baseChart.dayBranch.getElement(), yearChart.yearBranch.getElement());

        boolean isStrong = baseChart.strong;
        // 3. 天干分：流年天干为喜用神加分，再按五行关系与身强弱调整
        String myElementName = baseChart.favorableElement; // 喜用神五行
        // A null favorableElement gives no bonus here, because String.equals(null) is false. A
        // favorable year stem is also counted again in step 5 (+15 × 1.5), so it weighs far more
        // than any single relation.
        int myElement = yearChart.yearStem.getElement().equals(myElementName) ? 25 : 0;
        switch (yearStemRel) {
            case TONGWUXING:
                myElement += isStrong ? 15 : -10;
                break;
            case SHENG_ME:
                myElement += isStrong ? 10 : -15;
                break;
            case ME_SHENG:
                myElement += isStrong ? -15 : 5;
                break;
            case ME_KE:
                myElement += isStrong ? -5 : 15;
                break;
            case KE_ME:
                myElement += isStrong ? -10 : 20;
                break;
            default:
                break;
        }
        // The stem part is doubled around a base of 50. It ranges from 20 (myElement −15) to 140
        // (myElement 45). For example, a favorable stem with TONGWUXING in a strong chart gives 25
        // + 15 = 40, so the score is 130.
        int yearlyScore = myElement * 2 + 50;

        // 4. 地支分：流年地支为喜用神加分，再按五行关系与身强弱调整
        int dayliScore = yearChart.yearBranch.getElement().equals(myElementName) ? 20 : 0;
        switch (yearBranchRel) {
            case TONGWUXING:
                dayliScore += isStrong ? 12 : -8;
                break;
            case SHENG_ME:
                dayliScore += isStrong ? 8 : -12;
                break;
            case ME_SHENG:
                dayliScore += isStrong ? -12 : 4;
                break;
            case ME_KE:
                dayliScore += isStrong ? -4 : 12;
                break;
            case KE_ME:
                dayliScore += isStrong ? -8 : 16;
                break;
            default:
                break;
        }
        // Every dayliScore value is a multiple of 4, so ×1.5 stays exact. For example, 20 + 12 =
        // 32 adds 48.
        yearlyScore += (int) (dayliScore*1.5);

        // 5. 喜用神分：流年干支及地支藏干是否为喜用神
        int ganShenScore = 0;
        int zhiShenScore = 0;
        String baziChartElement = baseChart.favorableElement;
        HeavenlyStem gan = yearChart.yearStem; // 流年天干
        Branch zhi = yearChart.yearBranch;     // 流年地支
        if (gan != null && baziChartElement != null && gan.getElement().equals(baziChartElement)) {
            ganShenScore += 15;
        }

        if (zhi != null && baziChartElement != null) {
            if (zhi.getElement().equals(baziChartElement)) {
                zhiShenScore += 12;
            }
            // The hidden stems add 8 at most once, because the loop stops at the first match. This
            // comes on top of the 12 for the branch's own element, so zhiShenScore tops out at 20.
            for (String cang : zhi.getHiddenStems()) {
                if (parseStem(cang).getElement().equals(myElementName)) {
                    zhiShenScore += 8;
                    break;
                }
            }
        }
        // The cast truncates the sum. For example, ganShen 15 with zhiShen 12 gives 27 × 1.5 =
        // 40.5, and with yearlyScore 100 the result is 140 rather than 140.5.
        yearlyScore = (int) ((ganShenScore + zhiShenScore) * 1.5 + yearlyScore);

        // 6. 十神分：流年天干十神权重2，流年地支十神权重1.5
        TenGod mainShiShen = getTenGodOfStem(baseChart.dayStem, yearChart.yearStem);
        TenGod yearBranchShiShen = getMainStemRelation(baseChart.dayStem, yearChart.yearBranch);

        int qiLiuScore = 0;
        qiLiuScore += getShiShenScore(mainShiShen, isStrong)*2;
        // Compound += narrows back to int, so the ×1.5 term truncates toward zero at each
        // addition.
        qiLiuScore += getShiShenScore(yearBranchShiShen, isStrong) * 1.5;
        yearlyScore+=qiLiuScore;

        // 7. 日支与流年支的关系
        BranchRelation branchRelation = getBranchRelation(baseChart.dayBranch,yearChart.yearBranch);
        // Integer division truncates toward zero. An influence of 25 adds 2, and −15 subtracts 1.
        yearlyScore+=(branchRelation.getInfluence()/10);

        // 8. 流年运势分
        yearlyScore+=evaluateYearLuck(baseChart,yearChart).score/10-5;

        // 9. 神煞加分（吉神加分，凶神减分）
        int starScore = 0;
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
        // Repeated stars each count before the clamp to −10..15. Four lucky stars (20) give 15,
        // and two unlucky stars (−12) give −10.
        starScore = Math.max(-10, Math.min(15, starScore));
        yearlyScore+=starScore;

        // --- 最终分数处理 ---
        // 步骤1: 对超过预设上限（90）的部分进行衰减
        if (yearlyScore > 90) {
            // The halving truncates, so 95 becomes 92 and 91 stays 90.
            yearlyScore = 90 + (yearlyScore - 90) / 2; // 每超过10分，只有5分有效
        }
        // 步骤2: 对低于预设下限（20）的部分进行衰减
        else if (yearlyScore < 20) {
            // The halving truncates toward zero, so 15 becomes 18 and 5 becomes 13. A raw score of
            // −20 lands on 0, and anything lower is caught by the 0 clamp below.
            yearlyScore = 20 + (yearlyScore - 20) / 2; // 每低于10分，只有5分有效
        }

        int score = yearlyScore;

        // 如果流年天干和流年地支五行相同，则增加5分（但不能超过100分）
        if (yearChart.yearStem.getElement().equals(yearChart.yearBranch.getElement())) {
            // This bonus is applied after the soft limits, so it is not halved.
            score = Math.min(100, score + 5);
        }

        // The final clamp catches scores that are still outside 0–100 after softening. For
        // example, a raw 230 softens to 160 and ends at 100.
        profile.score = Math.max(0,Math.min(100,score));

        HeavenlyStem yearGan = baseChart.dayStem;
        HeavenlyStem liuGan = yearChart.yearStem;
        Branch liuZhi = yearChart.yearBranch;
        boolean isStrong2 = baseChart.strong;
        TenGod ganShiShen = getTenGodOfStem(yearGan, liuGan);
        // Index 0 of the hidden stems is taken as the branch's main stem, so the year branch must
        // have at least one hidden stem.
        TenGod zhiShiShen=getTenGodOfStem(yearGan,HeavenlyStem.valueOfName(liuZhi.getHiddenStems()[0]));
        StemCombination stemCombination = getStemCombination(yearGan, liuGan);
        BranchRelation branchRelation2 = getBranchRelation(baseChart.dayBranch, liuZhi);
        StringBuilder sb = new StringBuilder();
        sb.append("【").append(liuGan.getName()).append(liuZhi.getName()).append("年综合运势】\n\n");
        sb.append("【喜忌神分析】\n");
        String liuGanWx = liuGan.getElement();
        String liuZhiWx = liuZhi.getElement();
        // A null element counts as not favorable, so the year falls into the "all unfavorable" or
        // "mixed" case.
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
            sb.append("★ 干支有喜有忌，吉凶参半，需趋吉避凶。\n");
            sb.append("→ ").append(ganXi ? "天干为喜，上半年较顺" : "地支为喜，下半年较好").append("，宜把握有利时机。\n\n");
            profile.strengthPoints.add("干支中有喜神，有机遇可把握");
            profile.challengePoints.add("也有忌神影响，需辨别时机");
        }

        sb.append("【十神主运】\n");
        sb.append("年干").append(liuGan.getName()).append("为日主之【").append(ganShiShen.getName()).append("】：");

        switch (ganShiShen) {
            case ZHENG_GUAN:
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
        // The stem-combination checks below only add to the profile lists and write nothing to sb.
        // The branch description appended after them therefore still follows this label directly.
        sb.append("→ 日支与年支：");
        if (stemCombination == StemCombination.HE_HUA) {
            profile.strengthPoints.add("天干相合，贵人运佳，易得助力");
        } else if (stemCombination == StemCombination.CHONG) {
            profile.challengePoints.add("天干相冲，易有变动，需主动应对");
        } else if (stemCombination == StemCombination.SHENG) {
            profile.strengthPoints.add("天干相生，顺势而为，事半功倍");
        } else if (stemCombination == StemCombination.KE) {
            profile.challengePoints.add("天干相克，有压力挑战，需努力克服");
        }
        sb.append(describeBranchRelation(branchRelation2));
        sb.append("\n\n【命局应对】\n");
        // As above, the relation checks in between touch only the lists, so "身强" or "身弱" continues
        // this sentence.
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
        String myWxLabel = yearGan.getElement();
        sb.append("日主为【").append(myWxLabel).append("】，");
        // A switch on a null String throws NullPointerException. An element outside the five
        // leaves the "日主为…，" line without a continuation.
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

        // The report text is fixed here, and nothing after this line writes to sb.
        profile.report = sb.toString();

        fillProfileDetails(profile, baseChart, yearChart);

        // 流年干支对应的十神
        HashMap<String, TenGod> pillars = new HashMap<>();
        pillars.put("年干", getTenGodOfStem(baseChart.dayStem, yearChart.yearStem));
        pillars.put("年支", getMainStemRelation(baseChart.dayStem, yearChart.yearBranch));

        for (Map.Entry<String, TenGod> entry : pillars.entrySet()) {
            String pillar = entry.getKey();
            // HashMap.put replaces any entry that fillProfileDetails may have stored under "年干" or
            // "年支". Each key gets its own PillarDetail(8).
            profile.pillarDetails.put(pillar, new PillarDetail(8));
        }

        analyzeRelationship(baseChart, yearChart, RelationshipStatus.SINGLE);
        analyzeCareer(baseChart, yearChart, CareerCategory.TECHNICAL);
        analyzeYearTrend(baseChart, yearChart);
        evaluateYearLuck(baseChart, yearChart);

        // 各柱地支与流年支的关系描述
        Map<String, String> details = new HashMap<>();
        BranchRelation dayYearRel = getBranchRelation(baseChart.dayBranch, yearChart.yearBranch);
        details.put("日支与流年支", describeBranchRelation(dayYearRel));
        BranchRelation monthYearRel = getBranchRelation(baseChart.monthBranch, yearChart.yearBranch);
        details.put("月支与流年支", describeBranchRelation(monthYearRel));
        BranchRelation hourYearRel = getBranchRelation(baseChart.hourBranch, yearChart.yearBranch);
        details.put("时支与流年支", describeBranchRelation(hourYearRel));
        // luckBranch is optional. Without it the map has only the three natal-pillar entries.
        if (baseChart.luckBranch != null) {
            BranchRelation luckYearRel = getBranchRelation(baseChart.luckBranch, yearChart.yearBranch);
            details.put("大运支与流年支", describeBranchRelation(luckYearRel));
        }
        // putAll overwrites existing entries with the same keys.
        profile.branchRelationDetails.putAll(details);

        // 神煞列表
        ArrayList<StarType> allStars = findStars(baseChart, yearChart);
        // luckyTags receives the full star list, unlucky stars and repeats included. Unlike step
        // 9, it is neither weighted nor clamped.
        profile.luckyTags.addAll(allStars);

        analyzeLuckCycles(baseChart, yearChart);

        return profile;
    }

}
