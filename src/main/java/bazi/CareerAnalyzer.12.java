package bazi;

public abstract class CareerAnalyzer {

	/**
	 * Builds the career report for one chart against one environment chart, of which only the year
	 * stem and year branch are read. It appends to the profile's risk, opportunity and suggestion
	 * lists without clearing them, and it replaces the report text. A null god throws at the
	 * switch.
	 */
	public static void fillCareerReport(CareerProfile profile, TenGod god, boolean sp, BaziChart chart, BaziChart env) {
		StringBuilder sb = new StringBuilder();
		sb.append("【技术型职业运势分析】\n\n");
		sb.append("★ 十神影响：\n");
		// Defaults for branches that set only one score. For example, strong-self 正官 and
		// strong-self 印星 keep rawScore 90, and 正财 keeps dimScore 75.
		int rawScore = 90, dimScore = 75;

		Interaction stemInter = getStemCombination(chart.dayStem, env.yearStem);
		BranchRelation branchRel = getBranchRelation(chart.dayBranch, env.yearBranch);

		// Each group lists two spellings of the same ten-god, so either naming reaches the same
		// case.
		switch (god) {
		case COMPARE:
		case ROB:
		case BI_JIAN:
		case JIE_CAI: // 比劫：竞争与合作
			sb.append("→ 比劫主事，技术竞争激烈，需提升核心竞争力。\n");
			sb.append("→ 命理：比劫主竞争、同行，技术圈内卷严重，技术更新迭代快。\n");
			if (sp) {
				sb.append("→ 身强比劫：技术竞争压力大，易遇到技术能力相当的对手。\n");
				sb.append("→ 警示：避免技术同质化，需形成差异化技术优势。\n");
				profile.risks.add("技术竞争激烈，晋升困难");
				profile.risks.add("技术栈同质化严重");
				dimScore = 65;
				rawScore = 70;
			} else {
				sb.append("→ 身弱比劫：技术团队协作好，易获得同事技术支持。\n");
				profile.opportunities.add("技术团队氛围好");
				profile.opportunities.add("技术同事互助");
				dimScore = 70;
				rawScore = 80;
			}
			profile.suggestions.add("深耕垂直技术领域，形成技术壁垒");
			profile.suggestions.add("拓展跨领域技术能力");
			break;
		case EAT:
		case HURT:
		case SHI_SHEN:
		case SHANG_GUAN: // 食伤：技术创新与表达
			boolean isHurt = (god == TenGod.SHANG_GUAN || god == TenGod.HURT);
			sb.append(isHurt ? "→ 伤官主事" : "→ 食神主事");
			sb.append("，技术创新能力强，今年创造力迸发。\n");
			sb.append("→ 命理：食伤主才华、创意、技术表达，利于技术创新和架构设计。\n");
			if (isHurt) {
				sb.append("→ 伤官：突破传统技术思维，勇于尝试新技术栈，但需注意团队协作。\n");
				sb.append("→ 警示：技术选型不可过于激进，需考虑团队技术债和维护成本。\n");
				if (sp) {
					sb.append("→ 身强伤官：技术创新成果显著，但易与传统技术派系产生分歧。\n");
					profile.risks.add("技术理念冲突，需平衡创新与稳定");
					rawScore = 83;
				} else {
					sb.append("→ 身弱伤官：创新想法多但落地难，需寻求技术支持。\n");
					profile.risks.add("技术实现难度大");
					rawScore = 75;
				}
				dimScore = 60;
			} else {
				sb.append("→ 食神：技术创新温和，善于将复杂技术简化，团队认可度高。\n");
				sb.append("→ 今年适合技术布道、开源贡献，提升个人技术影响力。\n");
				profile.opportunities.add("技术分享受欢迎");
				profile.opportunities.add("开源项目获star");
				rawScore = 87;
			}
			profile.opportunities.add("技术创新项目落地");
			profile.opportunities.add("申请技术专利");
			profile.suggestions.add("保持技术敏锐度，跟进前沿技术");
			profile.suggestions.add("注重技术落地，避免过度设计");
			// Applies to both 食神 and 伤官 after their own settings: 食神 ends at 85 (75+10), and 伤官
			// ends at 70 (60+10).
			dimScore += 10;
			break;
		case PARTIAL_FINANCE:
		case ZHENG_FINANCE:
		case ZHENG_CAI:
		case PIAN_CAI: // 财星：技术变现与资源
			sb.append("→ 财星主事，技术变现能力强，今年技术收益丰厚。\n");
			sb.append("→ 命理：财星主收入、资源，技术能力转化为经济回报。\n");
			if (god == TenGod.ZHENG_CAI || god == TenGod.ZHENG_FINANCE) {
				sb.append("→ 正财：固定技术岗位收入提升，适合技术型公司稳定发展。\n");
				profile.opportunities.add("技术岗位涨薪");
				profile.opportunities.add("技术奖金丰厚");
				rawScore = 85;
			} else {
				sb.append("→ 偏财：技术副业收入多，适合接外包、做技术咨询、开发付费产品。\n");
				profile.opportunities.add("技术副业收入可观");
				profile.opportunities.add("技术咨询项目多");
				dimScore = 70;
				rawScore = 83;
			}
			profile.suggestions.add("提升技术商业化能力");
			profile.suggestions.add("建立个人技术品牌");
			break;
		case PARTIAL_POWER:
		case ZHENG_POWER:
		case ZHENG_GUAN:
		case QI_SHA: // 官杀：技术挑战与压力
			boolean isZhengGuan = (god == TenGod.ZHENG_GUAN || god == TenGod.ZHENG_POWER);
			sb.append(isZhengGuan ? "→ 正官主事" : "→ 七杀主事");
			sb.append("，技术挑战多，压力与机遇并存。\n");
			if (isZhengGuan) {
				sb.append("→ 命理：正官主责任、规范、流程，技术工作更加规范化、工程化。\n");
				sb.append("→ 今年适合承担核心项目，建立技术规范，提升工程质量。\n");
				if (sp) {
					sb.append("→ 身强官旺：技术领导力凸显，适合晋升技术管理岗位。\n");
					profile.opportunities.add("晋升技术经理或架构师");
					profile.opportunities.add("主导技术标准制定");
					dimScore = 90;
				} else {
					sb.append("→ 身弱官旺：技术压力大，项目deadline紧，需注意劳逸结合。\n");
					profile.risks.add("技术任务重，加班多");
					rawScore = 75;
				}
			} else {
				sb.append("→ 命理：七杀主压力、攻坚、突破，技术难题多但能快速成长。\n");
				if (sp) {
					sb.append("→ 身强杀旺：技术攻坚能力强，适合解决技术难题、性能优化。\n");
					sb.append("→ 今年易成为技术救火队长，解决疑难杂症，获得高度认可。\n");
					profile.opportunities.add("攻克技术难题，成为技术专家");
					profile.opportunities.add("承担核心系统重构");
					rawScore = 85;
					dimScore = 85;
				} else {
					sb.append("→ 身弱杀旺：技术压力山大，易有技术债务和遗留问题困扰。\n");
					profile.risks.add("技术债务严重，疲于应对");
					profile.risks.add("技术方向不明确");
					rawScore = 70;
					dimScore = 70;
				}
			}
			profile.suggestions.add("合理规划技术时间，避免过度加班");
			profile.suggestions.add("建立技术风险管控机制");
			break;
		case PARTIAL_PRINT:
		case ZHENG_PRINT:
		case ZHENG_YIN:
		case PIAN_YIN: // 印星：技术学习与提升
			sb.append("→ 印星主事，技术能力提升迅速，今年学习吸收能力强。\n");
			sb.append("→ 命理：印星主学习、智慧、知识积累，利于技术钻研和深度学习。\n");
			if (sp) {
				sb.append("→ 身强印旺：理论基础扎实，适合攻克高难度技术课题，可主导核心项目。\n");
				sb.append("→ 建议：申请技术专利、参与标准制定，确立技术权威地位。\n");
				profile.opportunities.add("技术瓶颈突破，成为领域专家");
				profile.opportunities.add("主导核心技术项目");
				profile.opportunities.add("获得专业认证或技术资质");
				dimScore = 80;
			} else {
				sb.append("→ 身弱印旺：贵人相助，易获得前辈指点、培训机会，技术成长快。\n");
				sb.append("→ 适合跟随资深技术专家学习，参加系统培训课程。\n");
				profile.opportunities.add("获得技术培训机会");
				profile.opportunities.add("前辈悉心指导");
				dimScore = 75;
				rawScore = 85;
			}
			profile.suggestions.add("深度钻研核心技术，形成技术壁垒");
			profile.suggestions.add("撰写技术文档，沉淀技术经验");
			break;
		default:
			sb.append("→ 今年技术运平稳，适合稳步提升专业能力。\n");
			profile.suggestions.add("持续学习，保持技术敏感度");
			rawScore = 73;
			dimScore = 68;
			break;
		}

		sb.append("\n★ 干支关系影响：\n");
		// Only a stem combination also moves dimScore. The clash and both branch relations change
		// rawScore alone.
		if (stemInter == Interaction.HE_HUA) {
			sb.append("→ 天干相合：技术合作顺利，团队配合默契，适合技术攻坚。\n");
			profile.opportunities.add("技术团队协作高效");
			rawScore += 10;
			dimScore += 8;
		} else if (stemInter == Interaction.CHONG) {
			sb.append("→ 天干相冲：技术路线分歧多，需统一技术方向。\n");
			profile.risks.add("技术选型分歧大");
			rawScore -= 8;
		}

		// 六合 and 三合 earn the same bonus and are not counted twice.
		if (branchRel == BranchRelation.LIU_HE || branchRel == BranchRelation.SAN_HE) {
			sb.append("→ 地支和合：技术环境和谐，易获得技术资源支持。\n");
			profile.opportunities.add("技术资源充足");
			rawScore += 8;
		} else if (branchRel == BranchRelation.LIU_CHONG) {
			sb.append("→ 地支六冲：技术部门变动大，可能面临技术转型或团队重组。\n");
			profile.risks.add("技术部门变动大");
			rawScore -= 10;
		}

		sb.append("\n【技术发展建议】\n");
		// The tiers test the unclamped rawScore. 90+10+8 = 108 still counts as "极佳", and the
		// lowest reachable value is 70-8-10 = 52.
		if (rawScore >= 85) {
			sb.append("→ 今年技术运势极佳，建议承担核心项目，冲击技术专家或管理岗位。\n");
			profile.suggestions.add("把握晋升机会，冲击技术领导岗位");
		} else if (rawScore >= 70) {
			sb.append("→ 技术运势良好，宜稳步提升技术能力，积累技术影响力。\n");
			profile.suggestions.add("持续技术积累，扩大技术影响力");
		} else {
			sb.append("→ 技术运势一般，建议夯实基础，避免盲目追新。\n");
			profile.suggestions.add("夯实技术基础，避免技术焦虑");
		}
		profile.suggestions.add("参加技术会议，拓展技术视野");
		profile.suggestions.add("建立技术知识库，形成技术积累");
		profile.report = sb.toString();
		// Clamping to 0..100 happens only here, so a stored score never exceeds 100 even though
		// rawScore can reach 108.
		profile.setScore(Math.max(0, Math.min(100, rawScore)));
		profile.setSecondaryScore(Math.max(0, Math.min(100, dimScore)));
	}
}
