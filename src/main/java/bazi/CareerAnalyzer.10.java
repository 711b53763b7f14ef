package bazi;

public abstract class CareerAnalyzer {

public static void buildReport2(CareerProfile profile, TenGodPattern pattern, boolean selfStrong, 
                               BaziChart2 natalChart, BaziChart2 yearChart) {

    StringBuilder report = new StringBuilder("【管理型职业运势分析】\n\n★ 十神影响：\n");
    
    // 本命日干对流年年干、本命日支对流年年支
    Interaction stemCombo = getStemCombination(natalChart.dayStem, yearChart.yearStem);
    BranchRelation branchRel = getBranchRelation(natalChart.dayBranch, yearChart.yearBranch);
    
    // These are the baselines for patterns that don't override them; the default case replaces
    // only primaryScore, leaving tertiaryScore at 87.
    int primaryScore = 88;
    int secondaryScore = 85;
    int tertiaryScore = 87;
    
    switch (pattern) {
        case BI_JIAN:
        case JIE_CAI:
        case COMPARE:
        case ROB:
            report.append("→ 比劫主事，管理竞争激烈，需展现独特领导魅力。\n"
                        + "→ 命理：比劫主竞争、同级，管理岗位竞争激烈，易有平级竞争。\n");
            if (selfStrong) {
                report.append("→ 身强比劫：管理岗位竞争者多，需凸显差异化管理优势。\n"
                            + "→ 警示：避免与同级管理者正面冲突，注重团队建设和业绩证明。\n");
                // The warnings, strengths and advice lists are only appended to, so entries
                // already in the profile are kept alongside these.
                profile.warnings.add("管理岗位竞争激烈");
                profile.warnings.add("同级竞争压力大");
                primaryScore = 78;
                tertiaryScore = 83;
            } else {
                report.append("→ 身弱比劫：同级管理者支持，团队协作好，可共同推进项目。\n");
                profile.strengths.add("跨部门协作顺利");
            }
            profile.advice.add("提升领导能力，凝聚团队");
            profile.advice.add("建立个人管理品牌");
            break;
            
        case SHI_SHEN:
        case SHANG_GUAN:
        case EAT:
        case HURT:
            report.append("→ 食伤主事，管理创新能力强，团队活力足。\n"
                        + "→ 命理：食伤主创意、表达、个性化，管理风格灵活多变。\n"
                        + "→ 今年可尝试创新管理模式，激发团队潜力，但需注意制度约束。\n");
            profile.strengths.add("管理创新受认可");
            profile.strengths.add("团队氛围活跃");
            profile.warnings.add("需平衡创新与规范");
            profile.advice.add("创新管理方法，激发团队活力");
            tertiaryScore = 90;
            break;
            
        case QI_SHA:
        case PARTIAL_POWER:
            report.append("→ 七杀主事，管理风格创新，敢于突破传统管理模式。\n"
                        + "→ 命理：七杀主魄力、果断、革新，适合管理变革和团队重组。\n");
            if (selfStrong) {
                report.append("→ 身强杀旺：雷厉风行，适合承担困难项目、扭转不利局面。\n"
                            + "→ 今年可主导组织变革、流程优化，但需注意管理方式不宜过于强硬。\n");
                profile.strengths.add("主导管理变革");
                profile.strengths.add("扭转团队业绩");
                profile.warnings.add("管理阻力大，需平衡各方");
                primaryScore = 90;
                secondaryScore = 97;
            } else {
                report.append("→ 身弱杀旺：管理挑战多，下属配合度低，易有管理危机。\n");
                profile.warnings.add("团队不稳定，人员流失");
                profile.warnings.add("上级要求高，难以达标");
                primaryScore = 78;
            }
            profile.advice.add("刚柔并济，避免过度强硬");
            profile.advice.add("重视团队文化建设");
            // secondaryScore reaches the profile only through this copy, so the 七杀 branch ends
            // with tertiaryScore at 97 when selfStrong and 85 otherwise.
            tertiaryScore = secondaryScore;
            break;
            
        case ZHENG_FINANCE:
        case PIAN_CAI:
        case ZHENG_CAI:
        case PARTIAL_FINANCE:
            report.append("→ 财星主事，管理出业绩，团队创收能力强。\n"
                        + "→ 命理：财星主业绩、资源、回报，团队经营效益好。\n"
                        + "→ 今年团队业绩突出，管理能力通过业绩得到证明，易获奖金激励。\n");
            profile.strengths.add("团队业绩超额完成");
            profile.strengths.add("管理奖金丰厚");
            profile.strengths.add("获得更多资源支持");
            profile.advice.add("聚焦业绩导向，激励团队创收");
            profile.advice.add("优化资源配置，提升团队效率");
            tertiaryScore = 93;
            primaryScore = 95;
            break;
            
        case ZHENG_GUAN:
        case ZHENG_POWER:
            report.append("→ 正官主事，管理能力得到高度认可，今年晋升机会大。\n"
                        + "→ 命理：正官主权威、正统、管理能力，利于职位晋升和权限扩大。\n");
            if (selfStrong) {
                report.append("→ 身强官旺：领导力强，决策果断，易获高层赏识，适合晋升高管。\n"
                            + "→ 今年可主导重大决策，参与公司战略规划，管理影响力扩大。\n");
                profile.strengths.add("晋升高管或部门负责人");
                profile.strengths.add("参与公司核心决策");
                profile.strengths.add("管理权限大幅扩大");
                primaryScore = 98;
                tertiaryScore = 105;
            } else {
                report.append("→ 身弱官旺：管理压力大，需承担更多责任，但能力提升快。\n"
                            + "→ 建议：寻求上级支持，建立管理团队，避免独自承担过重责任。\n");
                profile.strengths.add("管理经验快速积累");
                profile.warnings.add("管理压力大，责任重");
                primaryScore = 85;
                tertiaryScore = 95;
            }
            profile.advice.add("提升战略思维，参与高层决策");
            profile.advice.add("建立制度化管理体系");
            break;
            
        case PIAN_YIN:
        case PARTIAL_PRINT:
        case ZHENG_YIN:
        case ZHENG_PRINT:
            report.append("→ 印星主事，管理经验丰富，决策能力提升。\n"
                        + "→ 命理：印星主智慧、经验、贵人，管理思路清晰，易获高层支持。\n"
                        + "→ 今年适合参与战略决策、制定管理规范，提升管理理论水平。\n");
            profile.strengths.add("参与战略决策");
            profile.strengths.add("制定管理标准");
            profile.strengths.add("获得高层信任");
            profile.advice.add("学习现代管理理念，提升管理水平");
            primaryScore = 92;
            tertiaryScore = 95;
            break;
            
        default:
            report.append("→ 今年管理运平稳，适合稳健发展，巩固管理基础。\n");
            profile.advice.add("加强团队培训，提升整体效能");
            primaryScore = 82;
            break;
    }
    
    // ========== 天干关系影响 ==========
    report.append("\n★ 干支关系影响：\n");
    // Only HE_HUA and CHONG change the scores; any other stem interaction leaves them as set by
    // the pattern switch.
    if (stemCombo == Interaction.HE_HUA) {
        report.append("→ 天干相合：团队凝聚力强，管理顺畅，上下级关系和谐。\n");
        profile.strengths.add("团队向心力强");
        primaryScore += 12;
        tertiaryScore += 10;
    } else if (stemCombo == Interaction.CHONG) {
        report.append("→ 天干相冲：管理理念冲突，需统一思想，化解分歧。\n");
        profile.warnings.add("管理分歧大");
        primaryScore -= 8;
    }
    
    // ========== 地支关系影响 ==========
    if (branchRel == BranchRelation.LIU_HE || branchRel == BranchRelation.SAN_HE) {
        report.append("→ 地支和合：部门协作顺利，跨部门沟通高效。\n");
        profile.strengths.add("跨部门协作高效");
        primaryScore += 10;
    } else if (branchRel == BranchRelation.LIU_CHONG) {
        report.append("→ 地支六冲：组织变动大，可能面临团队重组或管理调整。\n");
        profile.warnings.add("组织架构调整");
        primaryScore -= 12;
    }
    
    // ========== 发展建议 ==========
    report.append("\n【管理发展建议】\n");
    // The tier is chosen from the unclamped primaryScore, after the stem and branch adjustments.
    // Clamping cannot change the tier, because anything above 100 already falls in the top band.
    if (primaryScore >= 90) {
        report.append("→ 今年管理运势极佳，建议冲击高管岗位，扩大管理范围。\n");
        profile.advice.add("冲击更高管理职位");
    } else if (primaryScore >= 75) {
        report.append("→ 管理运势良好，宜提升管理能力，争取晋升机会。\n");
        profile.advice.add("争取晋升机会");
    } else {
        report.append("→ 管理运势一般，建议夯实管理基础，优化团队建设。\n");
        profile.advice.add("夯实管理基础");
    }
    
    // 管理特有建议
    profile.advice.add("建立良好的上下沟通机制");
    profile.advice.add("注重管理成果可视化");
    // This replaces any earlier report text on the profile.
    profile.report = report.toString();
    // Clamp to 0..100 only after every adjustment. Example: 98 + 12 + 10 = 120 becomes 100. The
    // lowest reachable value is 78 - 8 - 12 = 58, so the lower bound never applies with these
    // constants.
    profile.setPrimaryScore(Math.max(0, Math.min(100, primaryScore)));
    // The profile's secondary score is taken from tertiaryScore, not secondaryScore. Clamping
    // matters here: 身强官旺 gives 105, and 天干相合 raises it to 115, stored as 100.
    profile.setSecondaryScore(Math.max(0, Math.min(100, tertiaryScore)));
}
}
