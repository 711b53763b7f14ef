package bazi;

import com.galbetia.wnl.astrology.ui.UiHelper;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds a career-fortune report from the ten-god relation between one chart's day stem and a
 * reference chart's year stem, plus their stem and branch interactions.
 */
public abstract class CareerAnalyzer {

	/**
	 * Returns a profile for the given career type. A null careerType throws NullPointerException
	 * before any work. For a career type with no case below, the profile keeps scores of 50 and 50
	 * and empty lists, and no report is assigned here.
	 */
	public static CareerProfile buildReport(BaziChart2 chart, BaziChart2 referenceChart, CareerType careerType) {
		careerType.getName();
		CareerProfile profile = new CareerProfile();
		int primaryScore = 50;
		int secondaryScore = 50;
		// These starting values of 50 remain only when no case below calls setScore or
		// setAltScore.
		profile.score = primaryScore;
		profile.altScore = secondaryScore;
		// Each list is attached to the profile before it is filled, so every later add lands
		// directly in the profile.
		List<String> strengths = new ArrayList<>();
		profile.strengths = strengths;
		List<String> warnings = new ArrayList<>();
		profile.warnings = warnings;
		List<String> suggestions = new ArrayList<>();
		profile.suggestions = suggestions;
		// Computed once. It drives the inner switch of every inline case and is passed unchanged
		// to the delegated reports.
		TenGod relationGod = getTenGodOfStem(chart.dayStem, referenceChart.yearStem);
		// Each branch picks its 身强 or 身弱 text and scores from chart.isMale.
		boolean isMale = chart.isMale;
		// Baselines that the cases reuse under different roles. The main and alt scores are
		// caseScore/techScore for SALES, managerialScore/salesScore for SERVICE,
		// goodScore/academicScore for ACADEMIC, and techScore/goodScore for ENTREPRENEURIAL. Any
		// branch that does not overwrite a variable keeps these numbers, so changing one baseline
		// shifts several cases at once.
		int techScore = 80;
		int managerialScore = 83;
		int creativeScore = 77;
		int salesScore = 78;
		int serviceScore = 87;
		int academicScore = 65;
		int entrepreneurScore = 73;
		int goodScore = 82;

		switch (careerType) {
		case SALES: {
			StringBuilder builder = new StringBuilder("【销售型职业运势分析】\n\n★ 十神影响：\n");
			Interaction stemRelation = getStemCombination(chart.dayStem, referenceChart.yearStem);
			BranchRelation branchRelation = getBranchRelation(chart.dayBranch, referenceChart.yearBranch);
			// No initializer here. Every inner branch, including default, must assign caseScore,
			// or the compiler rejects the reads further down.
			int caseScore;
			switch (relationGod) {
			case COMPARE:
			case ROB:
			case BI_JIAN:
			case JIE_CAI: {
				// 比劫主事：销售竞争激烈，差异化策略关键
				builder.append("→ 比劫主事，销售竞争激烈，需提升差异化竞争力。\n"
                        + "→ 命理：比劫主竞争、同行，销售内卷严重，客户争夺激烈。\n");
				if (isMale) {
					builder.append("→ 身强比劫：销售竞争压力大，易遇到同事抢单、撞单情况。\n"
                                   + "→ 警示：注意销售规则，避免恶性竞争，需形成差异化销售优势。\n");
					warnings.add("同事竞争激烈");
					warnings.add("客户争夺严重");
					techScore = 75;
					caseScore = 78;
				} else {
					builder.append("→ 身弱比劫：销售团队合作好，易获得同事销售经验分享。\n");
					strengths.add("销售团队氛围好");
					strengths.add("同事互相帮助");
					caseScore = 88;
				}
				suggestions.add("差异化销售，突出个人优势");
				suggestions.add("拓展独特客户渠道，避免同质竞争");
				break;
			}
			case EAT:
			case HURT:
			case SHI_SHEN:
			case SHANG_GUAN: {
				// 食神伤官主事：销售沟通能力强，谈判成功率高，关系维护利于客户开发
				boolean shangGuan = relationGod == TenGod.SHANG_GUAN
						|| relationGod == TenGod.HURT;
				builder.append(shangGuan ? "→ 伤官主事" : "→ 食神主事");
				builder.append("，销售沟通能力强，今年谈判成功率高。\n"
                        + "→ 命理：食伤主表达、说服力，利于销售沟通和客户关系维护。\n");
				if (shangGuan) {
					builder.append("→ 伤官：销售话术犀利，擅长处理客户异议，适合攻坚型销售。\n"
                                   + "→ 今年适合竞标型销售、谈判型销售、高难度客户攻克。\n");
					if (isMale) {
						builder.append("→ 身强伤官：销售气场强，擅长搞定高层决策者，大单成交多。\n");
						strengths.add("攻克高难度客户");
						strengths.add("竞标成功率高");
						techScore = 87;
						caseScore = 95;
					} else {
						builder.append(
								"→ 身弱伤官：销售话术虽好但气场不足，" 
						   + "需提升专业度。\n"); 
						warnings.add("面对大客户缺乏底气");
						caseScore = 88;
					}
				} else {
					builder.append("→ 食神：销售风格温和，客户关系好，客户满意度和转介绍率高。\n"
							+ "→ 今年适合顾问式销售、关系型销售、老客户深度维护。\n");
					if (isMale) {
						builder.append("→ 身强食神：销售亲和力强，客户信任度高，转介绍客户多。\n");
						strengths.add("客户转介绍多");
						strengths.add("客户满意度极高");
						techScore = 85;
						caseScore = 92;
					} else {
						builder.append("→ 身弱食神：销售风格温和，适合团队协作销售。\n");
						strengths.add("团队销售配合好");
						caseScore = 88;
					}
				}
				suggestions.add("提升销售话术，学习SPIN销售法");
				suggestions.add("参加销售演讲培训，提升表达力");
				break;
			}
			case PARTIAL_FINANCE:
			case ZHENG_FINANCE:
			case ZHENG_CAI:
			case PIAN_CAI: {
				// 财星主事：销售运势极佳，业绩突出，收入丰厚
				builder.append("→ 财星主事，销售运势极佳，今年业绩突出，收入丰厚。\n"
                        + "→ 命理：财星主财富、客户资源，是销售人员最旺的神煞。\n");
				// ZHENG_CAI and ZHENG_FINANCE take the 正财 path. PARTIAL_FINANCE and PIAN_CAI take
				// the 偏财 path.
				if (relationGod == TenGod.ZHENG_CAI
						|| relationGod == TenGod.ZHENG_FINANCE) {
					builder.append("→ 正财：固定客户成交率高，老客户续约多，业绩稳定增长。\n"
                                   + "→ 今年适合深耕存量客户，提升客户复购率和客单价。\n");
					if (isMale) {
						builder.append("→ 身强财旺：销售能力强，大单频出，易成为销售冠军。\n"
                                       + "→ 今年可冲击百万级业绩，晋升销售经理或区域总监。\n");
						strengths.add("大单频繁成交");
						strengths.add("晋升销售管理岗位");
						strengths.add("成为销售冠军");
						caseScore = 100;
						techScore = 100;
					} else {
						builder.append(
								"→ 身弱财旺：客户资源多但处理不过来，需团队协作或招助理。\n");
						strengths.add("客户资源多");
						warnings.add("客户跟进不过来");
						caseScore = 92;
						techScore = 90;
					}
				} else {
					builder.append("→ 偏财：新客户开发能力强，适合拓展新市场、新渠道。\n"
                                   + "→ 今年适合陌生拜访、展会获客、社交媒体营销等新客开发。\n");
					if (isMale) {
						builder.append("→ 身强偏财：新客开发如鱼得水，成交率高，业绩爆发。\n");
						strengths.add("新客户拓展迅速");
						strengths.add("开拓新市场成功");
						caseScore = 98;
						techScore = 95;
					} else {
						builder.append(
								"→ 身弱偏财：新客户线索多但转化难，需提升销售技巧。\n");
						strengths.add("客户线索充足");
						warnings.add("成交转化率待提升");
						caseScore = 90;
						techScore = 87;
					}
				}
				suggestions.add("学习顾问式销售，提升专业度");
				suggestions.add("建立客户画像，精准营销");
				break;
			}
			case PARTIAL_POWER:
			case ZHENG_POWER:
			case ZHENG_GUAN:
			case QI_SHA: {
				// 官杀主事：销售目标压力大，挑战与机遇并存
				boolean zhengGuan = relationGod == TenGod.ZHENG_GUAN
						|| relationGod == TenGod.ZHENG_POWER;
				builder.append(zhengGuan ? "→ 正官主事" : "→ 七杀主事");
				builder.append("，销售目标压力大，挑战与机遇并存。\n");
				if (zhengGuan) {
					builder.append("→ 命理：正官主业绩考核、KPI压力，销售任务重但能获得认可。\n"
                                   + "→ 今年销售指标高，需合理规划销售节奏，稳步达成目标。\n");
					if (isMale) {
						builder.append(
								"→ 身强官旺：销售执行力强，能够完成高额业绩目标。\n");
						strengths.add("完成高额销售目标");
						strengths.add("获得销售奖励");
						techScore = 93;
						caseScore = 92;
					} else {
						builder.append("→ 身弱官旺：销售压力山大，业绩目标难以完成。\n");
						warnings.add("销售目标压力大");
						warnings.add("业绩完成困难");
						techScore = 77;
						caseScore = 80;
					}
				} else {
					builder.append(
							"→ 命理：七杀主突破、攻坚，销售挑战多但能快速成长。\n");
					if (isMale) {
						builder.append(
								"→ 身强杀旺：销售攻坚能力强，擅长开拓困难市场、搞定难缠客户。\n");
						strengths.add("开拓困难市场");
						strengths.add("攻克钉子户客户");
						techScore = 87;
						caseScore = 90;
					} else {
						builder.append("→ 身弱杀旺：销售压力过大，易有挫败感，需调整心态。\n");
						warnings.add("销售挫败感强");
						warnings.add("客户拒绝率高");
						techScore = 75;
						caseScore = 78;
					}
				}
				suggestions.add("合理分解销售目标，避免过度焦虑");
				suggestions.add("建立销售漏斗管理，提升转化率");
				break;
			}
			case PARTIAL_PRINT:
			case ZHENG_PRINT:
			case ZHENG_YIN:
			case PIAN_YIN: {
				// 印星主事：销售专业能力提升，今年学习能力强
				builder.append("→ 印星主事，销售专业能力提升，今年学习能力强。\n"
                        + "→ 命理：印星主学习、专业，利于提升产品知识和行业专业度。\n");
				if (isMale) {
					builder.append("→ 身强印旺：销售专业度高，成为专家型销售，客户信任度高。\n"
                                   + "→ 今年适合To B销售、技术型销售、解决方案销售。\n");
					strengths.add("成为专家型销售");
					strengths.add("销售培训师机会");
					techScore = 83;
					caseScore = 90;
				} else {
					builder.append("→ 身弱印旺：销售培训机会多，易获得销售导师指导，成长快。\n");
					strengths.add("获得销售培训机会");
					strengths.add("销售前辈指导");
					caseScore = 88;
				}
				suggestions.add("深入学习产品知识，提升专业度");
				suggestions.add("考取相关销售证书，增强信任度");
				break;
			}
			default:
				builder.append(
						"→ 今年销售运平稳，适合维护老客户，稳步提升业绩。\n");
				suggestions.add("加强客户关系管理");
				techScore = 75;
				caseScore = 80;
				break;
			}
			builder.append("\n★ 干支关系影响：\n");
			// HE_HUA raises the main score by 10 and the alt score by 8. CHONG lowers only the
			// main score, by 8.
			if (stemRelation == Interaction.HE_HUA) {
				builder.append(
						"→ 天干相合：销售合作顺利，团队协作好，适合联合销售。\n");
				strengths.add("销售团队配合默契");
				caseScore += 10;
				techScore += 8;
			} else if (stemRelation == Interaction.CHONG) {
				builder.append("→ 天干相冲：销售策略分歧多，需统一销售方向。\n");
				warnings.add("销售策略分歧");
				caseScore -= 8;
			}
			// LIU_HE and SAN_HE add 8 to the main score and LIU_CHONG subtracts 10. Other
			// relations change nothing.
			if (branchRelation == BranchRelation.LIU_HE
					|| branchRelation == BranchRelation.SAN_HE) {
				builder.append(
						"→ 地支和合：客户关系和谐，易获得客户资源支持。\n");
				strengths.add("客户资源充足");
				caseScore += 8;
			} else if (branchRelation == BranchRelation.LIU_CHONG) {
				builder.append("→ 地支六冲：销售团队变动大，可能面临区域调整。\n");
				warnings.add("销售区域调整");
				caseScore -= 10;
			}
			builder.append("\n【销售发展建议】\n");
			// The tiers test the unclamped score. For example, male 正财 gives 100, HE_HUA adds 10
			// and LIU_HE adds 8, making 118. That still lands in the top tier and is stored as
			// 100.
			if (caseScore >= 85) {
				builder.append("→ 今年销售运势极佳，建议冲击销售冠军，争取晋升销售管理岗位。\n");
				suggestions.add("冲击销售冠军，争取高额奖金");
			} else if (caseScore >= 70) {
				builder.append("→ 销售运势良好，宜稳步提升业绩，扩大客户资源。\n");
				suggestions.add("稳步提升业绩，积累客户资源");
			} else {
				builder.append("→ 销售运势一般，建议夯实销售基础，提升成交率。\n");
				suggestions.add("夯实销售基本功，提升成交转化率");
			}
			suggestions.add("学习销售心理学，掌握客户心理");
			suggestions.add("建立客户转介绍机制，降低获客成本");
			
			profile.report = builder.toString();
			// Both scores are clamped to 0..100. The lowest caseScore reachable here is 78 - 8 -
			// 10 = 60.
			profile.setScore(Math.max(0, Math.min(100, caseScore)));
			profile.setAltScore(Math.max(0, Math.min(100, techScore)));
			break;

		}
		case SERVICE: {
			StringBuilder sb = new StringBuilder();
			sb.append("【服务型职业运势分析】\n\n");
			sb.append("★ 十神影响：\n");
			Interaction stemRelation = getStemCombination(chart.dayStem, referenceChart.yearStem);
			BranchRelation branchRelation = getBranchRelation(chart.dayBranch, referenceChart.yearBranch);
			// Used only by the 比劫 branch, where it becomes the alt score: 72 for male and 75 for
			// female.
			int caseScore = 72;

			switch (relationGod) {
			case COMPARE:
			case ROB:
			case BI_JIAN:
			case JIE_CAI:
				// 比劫主事：服务竞争激烈，需提升服务差异化
				sb.append("→ 比劫主事，服务竞争激烈，需提升服务差异化。\n"
				+ "→ 命理：比劫主竞争、同行，服务行业内卷严重，同质化竞争激烈。\n");
				if (isMale) {
					UiHelper.appendAndAddPair(sb,
							 "→ 身强比劫：服务竞争压力大，易遇到服务能力相当的同事。\n" 
							+ "→ 警示：避免服务同质化，需形成差异化服务优势。\n",
					  warnings, "同事服务竞争激烈", "客户分流严重");
					managerialScore = 75;
				} else {
					UiHelper.appendAndAddPair(sb, 
							"→ 身弱比劫：服务团队合作好，易获得同事服务经验分享。\n", 
							strengths,"服务团队氛围好", "同事互相帮助");
					caseScore = 75;
				}
				suggestions.add("打造个人服务特色，形成服务品牌");
				suggestions.add("拓展特色服务领域，避免同质竞争");
				salesScore = caseScore;
				break;
			case EAT:
			case HURT:
			case SHI_SHEN:
			case SHANG_GUAN: {
				// 食神伤官主事：服务创新能力强，今年服务方式多样化
				boolean shangGuan = relationGod == TenGod.SHANG_GUAN
						|| relationGod == TenGod.HURT;
				sb.append(shangGuan ? "→ 伤官主事" : "→ 食神主事");
				sb.append("，服务创新能力强，今年服务方式多样化。\n"
                        + "→ 命理：食伤主才华、创意、个性化，利于创新服务模式。\n");
				if (shangGuan) {
					sb.append("→ 伤官：服务风格创新，敢于打破传统服务模式，但需注意客户接受度。\n"
                                   + "→ 今年适合尝试智能服务、自助服务、数字化服务等创新模式。\n");
					if (isMale) {
						UiHelper.appendAndAddPair(sb,
								"→ 身强伤官：服务创新成果显著，但需注意服务规范性。\n",
							 strengths,"服务模式创新", "创新服务受欢迎");
						warnings.add("创新服务可能引发争议");
						techScore = 78;
						managerialScore = 85;
					} else {
						sb.append("→ 身弱伤官：服务创新想法多但执行难，需团队支持。\n");
						warnings.add("服务创新落地难");
						techScore = 72;
						managerialScore = 80;
					}
				} else {
					sb.append("→ 食神：服务风格温和亲切，个性化服务强，客户忠诚度高。\n"
                                   + "→ 今年适合定制化服务、贴心服务、管家式服务。\n");
					if (isMale) {
						UiHelper.appendAndAddPair(sb,
								"→ 身强食神：服务亲和力强，客户好评如潮，转介绍率高。\n",
								strengths, "客户满意度极高", "客户忠诚度提升");
						strengths.add("客户转介绍多");
						managerialScore = 87;
					} else {
						sb.append("→ 身弱食神：服务态度好，适合团队协作服务。\n");
						strengths.add("团队服务配合好");
						techScore = 75;
					}
				}
				suggestions.add("提升服务话术，注重服务体验");
				suggestions.add("建立个性化服务标准");
				// The alt score copies techScore, which stays at 80 unless the branch sets it. For
				// example, 身强食神 keeps 80.
				salesScore = techScore;
				break;
			}
			case PARTIAL_FINANCE:
			case ZHENG_FINANCE:
			case ZHENG_CAI:
			case PIAN_CAI: {
				// 财星主事：服务变现能力强，今年服务收入提升
				sb.append("→ 财星主事，服务变现能力强，今年服务收入提升。\n"
                        + "→ 命理：财星主收入、小费，服务质量转化为经济回报。\n");
				if (relationGod == TenGod.ZHENG_CAI
						|| relationGod == TenGod.ZHENG_FINANCE) {
					UiHelper.appendAndAddPair(sb,
							"→ 正财：固定服务岗位收入提升，适合高端服务、专业服务。\n", 
							strengths,"服务岗位涨薪","小费收入丰厚");
				} else {
					UiHelper.appendAndAddPair(sb, 
							"→ 偏财：服务副业收入多，适合兼职服务、上门服务等。\n", 
							strengths, "服务副业收入可观", "私人服务订单多");
					techScore = 78;
					serviceScore = 85;
				}
				suggestions.add("提升服务附加值，增加收入来源");
				suggestions.add("建立高端客户群，提升客单价");
				salesScore = techScore;
				// The main score comes from serviceScore: 87 for 正财, which leaves the baseline,
				// and 85 for 偏财. The alt score is 80 and 78 respectively.
				managerialScore = serviceScore;
				break;
			}
			case PARTIAL_POWER:
			case ZHENG_POWER:
			case ZHENG_GUAN:
			case QI_SHA: {
				// 官杀主事：服务压力大，客户要求高，挑战与成长并存
				boolean zhengGuan = relationGod == TenGod.ZHENG_GUAN
						|| relationGod == TenGod.ZHENG_POWER;
				sb.append(zhengGuan ? "→ 正官主事" : "→ 七杀主事");
				sb.append("，服务压力大，客户要求高，挑战与成长并存。\n");
				if (zhengGuan) {
					sb.append("→ 命理：正官主责任、规范、考核，服务标准严格，考核指标高。\n"
                                   + "→ 今年需严格执行服务标准，保持高水准服务质量。\n");
					if (isMale) {
						UiHelper.appendAndAddPair(sb, 
								"→ 身强官旺：服务责任心强，能够应对高标准服务要求。\n",
								strengths, "通过严格服务考核", "晋升服务主管");
						techScore = 85;
						managerialScore = 85;
					} else {
						UiHelper.appendAndAddPair(sb, 
								"→ 身弱官旺：服务压力山大，考核指标难以完成。\n",
								warnings, "服务考核压力大", "客户要求过高");
						techScore = 72;
						managerialScore = 75;
					}
				} else {
					sb.append("→ 命理：七杀主突破、应急，服务挑战多，需快速反应。\n");
					if (isMale) {
						UiHelper.appendAndAddPair(sb, 
								"→ 身强杀旺：服务应变能力强，擅长处理客户投诉和突发情况。\n", 
								strengths,"处理客户投诉能力强", "应急服务反应快");
					} else {
						UiHelper.appendAndAddPair(sb, 
								"→ 身弱杀旺：服务压力过大，易有服务疲劳和职业倦怠。\n", 
								warnings, "服务疲劳严重", "客户投诉多");
						techScore = 70;
						managerialScore = 73;
					}
				}
				suggestions.add("提升服务应变能力，建立应急机制");
				suggestions.add("合理安排服务时间，避免过度劳累");
				salesScore = techScore;
				break;
			}
			case PARTIAL_PRINT:
			case ZHENG_PRINT:
			case ZHENG_YIN:
			case PIAN_YIN: {
				// 印星主事：服务专业能力强，今年服务质量显著提升
				sb.append("→ 印星主事，服务专业能力强，今年服务质量显著提升。\n"
                        + "→ 命理：印星主学习、专业、细心，利于提升服务技能和服务规范。\n");
				if (isMale) {
					UiHelper.appendAndAddPair(sb, 
							"→ 身强印旺：服务专业度高，成为服务标杆，客户满意度极高。\n"
						  + "→ 今年适合承担高端客户服务、VIP服务、专业咨询服务。\n",
							strengths,"成为服务标杆","获得服务大奖");
					strengths.add("高端客户认可");
					managerialScore = 90;
					// The 身弱 branch leaves salesScore at its baseline of 78.
					salesScore = 82;
				} else {
					UiHelper.appendAndAddPair(sb,
							"→ 身弱印旺：服务培训机会多，易获得服务导师指导，进步快。\n",
							strengths, "获得服务培训机会", "前辈悉心指导");
					managerialScore = 85;
				}
				suggestions.add("深入学习服务标准，提升专业度");
				suggestions.add("考取服务相关证书，增强权威性");
				break;
			}
			default:
				sb.append("→ 今年服务运平稳，适合优化服务流程，提升服务效率。\n");
				suggestions.add("标准化服务流程，提升效率");
				managerialScore = 75;
				salesScore = 70;
				break;
			}
			sb.append("\n★ 干支关系影响：\n");
			if (stemRelation == Interaction.HE_HUA) {
				// The value returned by appendAddSum replaces managerialScore, so the adjustment
				// exists only through that assignment. HE_HUA also adds 8 to the alt score, which
				// no other relation touches.
				managerialScore = UiHelper.appendAddSum(sb, 
						"→ 天干相合：服务合作顺利，团队配合默契，服务质量高。\n",
						strengths, "服务团队协作高效", managerialScore, 10);
				salesScore += 8;
			} else if (stemRelation == Interaction.CHONG) {
				managerialScore = UiHelper.appendAddSum(sb, 
						"→ 天干相冲：服务理念分歧多，需统一服务标准。\n",
						warnings, "服务标准分歧", managerialScore, -8);
			}
			if (branchRelation == BranchRelation.LIU_HE
					|| branchRelation == BranchRelation.SAN_HE) {
				managerialScore = UiHelper.appendAddSum(sb, 
						"→ 地支和合：客户关系和谐，服务环境良好。\n",
						strengths, "客户关系和谐", managerialScore, 8);
			} else if (branchRelation == BranchRelation.LIU_CHONG) {
				managerialScore = UiHelper.appendAddSum(sb, 
						"→ 地支六冲：服务部门变动大，可能面临岗位调整。\n",
						warnings, "服务岗位调整", managerialScore, -10);
			}
			sb.append("\n【服务发展建议】\n");
			// The lowest main score reachable here is 身弱杀旺 73 - 8 - 10 = 55, so the bottom tier
			// can occur.
			if (managerialScore >= 85) {
				sb.append("→ 今年服务运势极佳，建议争取服务标兵，冲击服务管理岗位。\n");
				suggestions.add("争取服务标兵称号");
			} else if (managerialScore >= 70) {
				sb.append("→ 服务运势良好，宜提升服务专业度，扩大客户群体。\n");
				suggestions.add("提升服务专业度，积累客户资源");
			} else {
				sb.append("→ 服务运势一般，建议夯实服务基础，提升服务满意度。\n");
				suggestions.add("夯实服务基本功，提升客户满意度");
			}
			suggestions.add("定期服务培训，不断提升服务技能");
			suggestions.add("建立客户反馈机制，持续改进服务");
			profile.report = sb.toString();
			profile.setScore(Math.max(0, Math.min(100, managerialScore)));
			profile.setAltScore(Math.max(0, Math.min(100, salesScore)));
			break;
		}
		case ACADEMIC: {
			StringBuilder sb = new StringBuilder();
			sb.append("【学术型职业运势分析】\n\n");
			sb.append("★ 十神影响：\n");
			Interaction stemRelation = getStemCombination(chart.dayStem, referenceChart.yearStem);
			BranchRelation branchRelation = getBranchRelation(chart.dayBranch, referenceChart.yearBranch);

			switch (relationGod) {
			case COMPARE:
			case ROB:
			case BI_JIAN:
			case JIE_CAI:
				// 比劫主事：学术竞争激烈，需提升学术竞争力
				sb.append("→ 比劫主事，学术竞争激烈，需提升学术竞争力。\n"
                        + "→ 命理：比劫主竞争、同行，学术圈内卷严重，项目竞争激烈。\n");
				if (isMale) {
					UiHelper.appendAndAddPair(sb, 
							"→ 身强比劫：学术竞争压力大，易遇到学术能力相当的竞争者。\n"
						  + "→ 警示：避免学术抄袭争议，需形成独特研究方向。\n", 
							warnings, "学术竞争激烈", "项目申请竞争大");
					salesScore = 70;
					academicScore = 67;
				} else {
					UiHelper.appendAndAddPair(sb, 
							"→ 身弱比劫：学术团队合作好，易获得同事学术支持。\n",
							strengths, "学术团队氛围好", "学术合作顺利");
					academicScore = 70;
				}
				suggestions.add("深耕垂直研究领域，形成学术特色");
				suggestions.add("拓展交叉学科研究，避免红海竞争");
				// The main score copies salesScore, which is 70 for male and 78 (the baseline) for
				// female. academicScore becomes 67 or 70.
				goodScore = salesScore;
				break;
			case EAT:
			case HURT:
			case SHI_SHEN:
			case SHANG_GUAN: {
				// 食神伤官主事：学术创新能力强，今年研究思维活跃
				boolean shangGuan = relationGod == TenGod.SHANG_GUAN
						|| relationGod == TenGod.HURT;
				sb.append(shangGuan ? "→ 伤官主事" : "→ 食神主事");
				sb.append("，学术创新能力强，今年研究思维活跃。\n"
						+ "→ 命理：食伤主才华、创新、学术表达，利于学术创新和学术写作。\n");
				if (shangGuan) {
					sb.append("→ 伤官：学术观点大胆前卫，敢于挑战学术权威，易有创新突破。\n"
                                   + "→ 今年适合提出新理论、新观点，挑战传统学术范式。\n");
					if (isMale) {
						UiHelper.appendAndAddPair(sb, 
								"→ 身强伤官：学术创新成果显著，但需注意学术批评的应对。\n"
							+ "→ 警示：学术争鸣是好事，但要避免学术纷争影响研究。\n", 
								strengths, "提出创新学术观点", "学术影响力扩大");
						warnings.add("学术观点引发争议");
						creativeScore = 75;
					} else {
						sb.append("→ 身弱伤官：学术想法多但论证不足，需加强研究深度。\n");
						warnings.add("学术论证不够严谨");
						creativeScore = 70;
						goodScore = 75;
					}
				} else {
					sb.append("→ 食神：学术写作流畅，论文易被接受，学术影响力稳步提升。\n"
                                   + "→ 今年适合撰写学术专著、教材编写、学术科普。\n");
					if (isMale) {
						UiHelper.appendAndAddPair(sb, 
								"→ 身强食神：学术产出高，论文发表多，学术声誉好。\n",
								strengths, "论文高产", "出版学术专著");
						goodScore = 85;
					} else {
						sb.append("→ 身弱食神：学术写作顺利，适合团队合作研究。\n");
						strengths.add("学术合作顺利");
						creativeScore = 73;
						goodScore = 80;
					}
				}
				suggestions.add("提升学术写作能力，扩大学术影响");
				suggestions.add("关注学术前沿，保持研究敏锐度");
				// The alt score copies creativeScore, which stays at 77 unless set. 身强食神 therefore
				// gets 77 alt and 85 main.
				academicScore = creativeScore;
				break;
			}
			case PARTIAL_FINANCE:
			case ZHENG_FINANCE:
			case ZHENG_CAI:
			case PIAN_CAI: {
				// 财星主事：学术成果转化能力强，今年科研经费充足
				sb.append("→ 财星主事，学术成果转化能力强，今年科研经费充足。\n"
                        + "→ 命理：财星主经费、收入，利于科研项目申请和成果转化。\n");
				if (relationGod == TenGod.ZHENG_CAI
						|| relationGod == TenGod.ZHENG_FINANCE) {
					UiHelper.appendAndAddPair(sb, 
							"→ 正财：科研经费稳定，适合申请国家基金、重点项目。\n", 
							strengths, "科研经费充足", "项目申请成功率高");
					techScore = 82;
					entrepreneurScore = 75;
				} else {
					UiHelper.appendAndAddPair(sb, 
							"→ 偏财：横向课题多，适合产学研合作、成果转化。\n", 
							strengths, "产学研合作机会多", "成果转化收入可观");
				}
				suggestions.add("积极申报科研项目，扩大研究资源");
				suggestions.add("推进成果转化，提升学术价值");
				// 正财 yields a main score of 82 and an alt score of 75. 偏财 leaves the baselines, so
				// the main score is 80 and the alt score is 73.
				goodScore = techScore;
				academicScore = entrepreneurScore;
				break;
			}
			case PARTIAL_POWER:
			case ZHENG_POWER:
			case ZHENG_GUAN:
			case QI_SHA: {
				// 官杀主事：学术压力与责任并存
				boolean zhengGuan = relationGod == TenGod.ZHENG_GUAN
						|| relationGod == TenGod.ZHENG_POWER;
				sb.append(zhengGuan ? "→ 正官主事" : "→ 七杀主事");
				sb.append("，学术压力与责任并存。\n");
				if (zhengGuan) {
					sb.append("→ 命理：正官主行政、评审、考核，学术行政事务多。\n"
                                   + "→ 今年可能承担学术行政工作，如系主任、院长、评审专家等。\n");
					if (isMale) {
						UiHelper.appendAndAddPair(sb, 
								"→ 身强官旺：学术领导力强，适合承担学术管理职务。\n", 
								strengths, "晋升学术行政职务", "参与学术评审");
						creativeScore = 85;
						goodScore = 85;
					} else {
						sb.append("→ 身弱官旺：学术行政事务多，影响科研时间，需平衡。\n");
						warnings.add("行政事务占用科研时间");
						creativeScore = 75;
						goodScore = 75;
					}
				} else {
					sb.append("→ 命理：七杀主攻坚、突破，学术瓶颈多但能快速成长。\n");
					if (isMale) {
						UiHelper.appendAndAddPair(sb, 
								"→ 身强杀旺：学术攻坚能力强，适合攻克学术难题。\n", 
								strengths, "攻克学术难题", "学术突破性进展");
					} else {
						UiHelper.appendAndAddPair(sb, 
								"→ 身弱杀旺：学术压力大，研究瓶颈多，易有学术焦虑。\n", 
								warnings, "学术瓶颈难突破","科研压力大");
						creativeScore = 67;
						goodScore = 70;
					}
				}
				suggestions.add("合理安排科研时间，避免过度疲劳");
				suggestions.add("多与同行交流，寻找新思路");
				// 身强杀旺 sets nothing, so it keeps a main score of 82 and an alt score of 77.
				academicScore = creativeScore;
				break;
			}
			case PARTIAL_PRINT:
			case ZHENG_PRINT:
			case ZHENG_YIN:
			case PIAN_YIN: {
				// 印星主事：学术能力强劲，今年研究成果丰硕
				sb.append("→ 印星主事，学术能力强劲，今年研究成果丰硕。\n"
                        + "→ 命理：印星主学习、研究、文化传承，是学术工作者的最旺神煞。\n");
				if (relationGod == TenGod.ZHENG_YIN
						|| relationGod == TenGod.ZHENG_PRINT) {
					sb.append(
							"→ 正印：学术研究规范严谨，论文质量高，易获得学术认可。\n"
                                   + "→ 今年适合申请国家级课题、发表高水平论文、参与学术评审。\n");
					if (isMale) {
						UiHelper.appendAndAddPair(sb,
								"→ 身强印旺：学术造诣深厚，可冲击学术权威地位，成为学科带头人。\n"
							  + "→ 今年可申报重大科研项目、评审高级职称、参与学术委员会。\n",
							strengths, "发表顶级期刊论文", "申请重大科研项目");
						strengths.add("晋升教授或研究员");
						strengths.add("成为学科带头人");
						goodScore = 90;
						academicScore = 90;
					} else {
						UiHelper.appendAndAddPair(sb, 
								"→ 身弱印旺：学术导师运好，易获得学术大师指导，科研进步快。\n",
							strengths, "获得学术导师指导", "加入顶级科研团队");
						goodScore = 85;
						academicScore = 83;
					}
				} else {
					sb.append("→ 偏印：学术研究创新性强，研究角度独特，易有突破性成果。\n"
                                   + "→ 今年适合交叉学科研究、前沿领域探索、非主流研究方向。\n");
					if (isMale) {
						UiHelper.appendAndAddPair(sb, 
								"→ 身强偏印：学术视角独特，易有颠覆性研究成果，但需注意学术规范。\n",
							 strengths,"学术创新成果", "开辟新研究领域");
						warnings.add("学术观点可能引发争议");
						goodScore = 85;
						academicScore = 80;
					} else {
						sb.append("→ 身弱偏印：学术想法独特但研究能力不足，需寻求合作。\n");
						warnings.add("研究能力待提升");
						goodScore = 80;
						academicScore = 75;
					}
				}
				suggestions.add("深入文献研究，奠定学术基础");
				suggestions.add("积极申报科研项目，扩大研究资源");
				break;
			}
			default:
				sb.append("→ 今年学术运平稳，适合积累研究成果，稳步推进科研。\n");
				suggestions.add("制定研究计划，稳步推进");
				// academicScore keeps its baseline of 65 here.
				goodScore = 70;
				break;
			}
			sb.append("\n★ 干支关系影响：\n");
			// HE_HUA adds 10 to the main score and 8 to the alt score. Every other adjustment
			// touches only the main score.
			if (stemRelation == Interaction.HE_HUA) {
				goodScore = UiHelper.appendAddSum(sb, 
						"→ 天干相合：学术合作顺利，团队配合默契，合作研究效果好。\n",
						strengths, "学术团队协作高效", goodScore, 10);
				academicScore += 8;
			} else if (stemRelation == Interaction.CHONG) {
				goodScore = UiHelper.appendAddSum(sb, 
						"→ 天干相冲：学术观点分歧多，需加强学术沟通。\n",
						warnings, "学术观点分歧", goodScore, -8);
			}
			if (branchRelation == BranchRelation.LIU_HE
					|| branchRelation == BranchRelation.SAN_HE) {
				goodScore = UiHelper.appendAddSum(sb, 
						"→ 地支和合：学术环境和谐，易获得学术资源支持。\n",
						strengths, "学术资源充足", goodScore, 8);
			} else if (branchRelation == BranchRelation.LIU_CHONG) {
				goodScore = UiHelper.appendAddSum(sb, 
						"→ 地支六冲：学术机构变动大，可能面临岗位调整。\n",
						warnings, "学术机构调整", goodScore, -10);
			}
			sb.append("\n【学术发展建议】\n");
			if (goodScore >= 85) {
				UiHelper.appendAndAddPair(sb,
						"→ 今年学术运势极佳，建议冲击重大科研项目，争取高级职称。\n",
					suggestions, "申报重大科研项目", "评审高级职称");
			} else if (goodScore >= 70) {
				sb.append("→ 学术运势良好，宜提升学术产出，扩大学术影响力。\n");
				suggestions.add("提升论文质量，扩大学术影响");
			} else {
				sb.append("→ 学术运势一般，建议夯实研究基础，积累学术成果。\n");
				suggestions.add("夯实研究基础，稳步积累成果");
			}
			suggestions.add("参加学术会议，拓展学术网络");
			suggestions.add("建立学术合作，形成研究团队");
			
			profile.report = sb.toString();
			profile.setScore(Math.max(0, Math.min(100, goodScore)));
			
			profile.setAltScore(Math.max(0, Math.min(100, academicScore)));
			break;
		}
		case ENTREPRENEURIAL: {
			StringBuilder sb = new StringBuilder();
			sb.append("【创业型职业运势分析】\n\n");
			sb.append("★ 十神影响：\n");
			Interaction stemRelation = getStemCombination(chart.dayStem, referenceChart.yearStem);
			BranchRelation branchRelation = getBranchRelation(chart.dayBranch, referenceChart.yearBranch);

			switch (relationGod) {
			case COMPARE:
			case ROB:
			case BI_JIAN:
			case JIE_CAI:
				// 比劫主事：创业适合合伙，合作机会多
				sb.append("→ 比劫主事，创业适合合伙，今年合作机会多。\n"
                        + "→ 命理：比劫主合伙、团队、同行，利于团队建设和合伙经营。\n");
				if (isMale) {
					sb.append(
							"→ 身强比劫：创业竞争激烈，易遇到强劲对手，市场份额争夺激烈。\n"
                                   + "→ 警示：注意合伙人纠纷，防止内部分裂，需明确股权和分工。\n"
                                   + "→ 今年市场同质化竞争严重，需打造差异化优势，形成护城河。\n");
					strengths.add("组建创业团队");
					warnings.add("合伙人意见分歧");
					warnings.add("市场竞争白热化");
					warnings.add("价格战严重");
					// For 身强比劫 the main score is 60 and the alt score is 70. For 身弱比劫 the main
					// score is 75 and the alt score keeps 82.
					techScore = 60;
					goodScore = 70;
				} else {
					UiHelper.appendAndAddPair(sb, 
							"→ 身弱比劫：创业合伙运好，易找到志同道合的合伙人，优势互补。\n"
						  + "→ 今年适合寻找技术合伙人、资源合伙人，共同创业。\n",
						strengths, "找到优秀合伙人", "团队凝聚力强");
					techScore = 75;
				}
				suggestions.add("明确合伙协议，做好股权设计");
				suggestions.add("打造差异化竞争优势");
				break;
			case EAT:
			case HURT:
			case SHI_SHEN:
			case SHANG_GUAN: {
				// 食神伤官主事：创业创新能力强，今年产品创新力强
				boolean shangGuan = relationGod == TenGod.SHANG_GUAN
						|| relationGod == TenGod.HURT;
				sb.append(shangGuan ? "→ 伤官主事" : "→ 食神主事");
				sb.append("，创业创新能力强，今年产品创新力强。\n"
                        + "→ 命理：食伤主创意、产品、营销，利于产品创新和品牌传播。\n");
				if (shangGuan) {
					sb.append("→ 伤官：创业模式创新，颠覆传统行业，但需注意落地执行。\n"
                                   + "→ 今年适合尝试创新商业模式、科技创业、平台型创业。\n");
					if (isMale) {
						UiHelper.appendAndAddPair(sb, 
								"→ 身强伤官：产品创新能力强，易打造爆款产品，但需注意用户需求。\n"
								+ "→ 警示：避免过度追求技术先进性而忽视商业价值。\n", 
							strengths, "打造创新产品","获得创业大赛奖");
						warnings.add("产品与市场匹配度待验证");
						goodScore = 88;
					} else {
						sb.append("→ 身弱伤官：创意想法多但执行难，需寻找执行力强的团队。\n");
						warnings.add("产品落地困难");
						managerialScore = 73;
						goodScore = 80;
					}
				} else {
					sb.append("→ 食神：产品用户体验好，口碑传播快，客户满意度高。\n"
						+ "→ 今年适合消费升级创业、内容创业、服务型创业。\n");
					if (isMale) {
						UiHelper.appendAndAddPair(sb, 
							"→ 身强食神：产品市场接受度高，用户增长快，自然流量多。\n",
							strengths, "用户口碑传播", "获客成本低");
						managerialScore = 85;
						goodScore = 90;
					} else {
						sb.append("→ 身弱食神：产品方向对，但供应链能力不足。\n");
						warnings.add("供应链能力待提升");
						managerialScore = 77;
					}
				}
				suggestions.add("快速验证商业模式，及时调整");
				suggestions.add("重视用户反馈，持续优化产品");
				// The main score copies managerialScore, which stays at 83 for 身强伤官.
				techScore = managerialScore;
				break;
			}
			case PARTIAL_FINANCE:
			case ZHENG_FINANCE:
			case ZHENG_CAI:
			case PIAN_CAI: {
				// 财星主事：创业财运极佳，今年资金运转顺利
				sb.append("→ 财星主事，创业财运极佳，今年资金运转顺利，盈利能力强。\n"
                        + "→ 命理：财星主资金、客户、市场，是创业者最需要的神煞。\n");
				if (relationGod == TenGod.ZHENG_CAI
						|| relationGod == TenGod.ZHENG_FINANCE) {
					sb.append("→ 正财：现金流稳定，客户续约率高，业务稳健增长。\n"
						+ "→ 今年适合扩大规模、开设分公司、稳健投资。\n");
					if (isMale) {
						UiHelper.appendAndAddPair(sb, 
								"→ 身强财旺：创业能力强，资金掌控好，盈利能力极强。\n"
								+ "→ 今年可考虑融资扩张、上市筹备、战略并购。\n",
								strengths, "营收大幅增长", "融资估值提升");
						strengths.add("扩大市场份额");
						strengths.add("实现规模化盈利");
						goodScore = 100;
						techScore = 90;
					} else {
						sb.append("→ 身弱财旺：赚钱机会多但管理不过来，需引入职业经理人。\n");
						strengths.add("订单充足");
						warnings.add("管理能力不足");
						goodScore = 88;
						techScore = 80;
					}
				} else {
					sb.append("→ 偏财：新业务机会多，适合多元化发展、跨界合作。\n"
                                   + "→ 今年适合尝试新项目、新市场、新模式，快速迭代。\n");
					if (isMale) {
						UiHelper.appendAndAddPair(sb, 
								"→ 身强偏财：创业嗅觉敏锐，善于捕捉商机，容易成功。\n",
							strengths, "发现蓝海市场", "新业务快速增长");
						goodScore = 95;
						techScore = 87;
					} else {
						UiHelper.appendAndAddPair(sb, 
								"→ 身弱偏财：机会多但摊子铺太大，需聚焦核心业务。\n",
								warnings, "业务线过多", "资源分散");
						goodScore = 85;
						techScore = 77;
					}
				}
				suggestions.add("优化财务管理，控制成本");
				suggestions.add("建立现金流预警机制");
				break;
			}
			case PARTIAL_POWER:
			case ZHENG_POWER:
			case ZHENG_GUAN:
			case QI_SHA: {
				// 官杀主事：创业挑战与压力并存
				boolean zhengGuan = relationGod == TenGod.ZHENG_GUAN
						|| relationGod == TenGod.ZHENG_POWER;
				sb.append(zhengGuan ? "→ 正官主事" : "→ 七杀主事");
				sb.append("，创业挑战与压力并存。\n");
				if (zhengGuan) {
					sb.append("→ 命理：正官主规范、合规、政府关系，创业需注重合规经营。\n"
                                   + "→ 今年政策监管趋严，需注重合法合规，建立规范管理体系。\n");
					if (isMale) {
						UiHelper.appendAndAddPair(sb, 
								"→ 身强官旺：创业执行力强，适合需要政府资源的项目创业。\n"
							  + "→ 今年可申请政府创业补贴、产业基金、政策扶持。\n",
								strengths, "获得政府扶持", "申请创业补贴");
						// Only goodScore changes, so the main score stays at its baseline of 80.
						goodScore = 88;
					} else {
						UiHelper.appendAndAddPair(sb, 
								"→ 身弱官旺：创业合规压力大，各种审批手续繁琐。\n",
								warnings, "政策合规压力", "行政审批繁琐");
						techScore = 67;
						goodScore = 75;
					}
				} else {
					sb.append("→ 命理：七杀主突破、危机、转型，创业挑战多但能快速成长。\n");
					if (isMale) {
						UiHelper.appendAndAddPair(sb, 
							"→ 身强杀旺：创业攻坚能力强，适合困境反转、逆势创业。\n"
							+ "→ 今年可考虑并购重组、危机投资、反周期创业。\n",
							strengths, "危机中找到机会", "成功转型升级");
						goodScore = 85;
						techScore = 77;
					} else {
						UiHelper.appendAndAddPair(sb,
								"→ 身弱杀旺：创业压力山大，易遇突发危机，现金流紧张。\n",
								warnings, "资金链紧张", "突发危机多");
						techScore = 63;
						goodScore = 72;
					}
				}
				suggestions.add("建立风险预警机制");
				suggestions.add("合法合规经营，避免政策风险");
				break;
			}
			case PARTIAL_PRINT:
			case ZHENG_PRINT:
			case ZHENG_YIN:
			case PIAN_YIN: {
				// 印星主事：创业学习能力强，今年适合知识型创业
				sb.append("→ 印星主事，创业学习能力强，今年适合知识型创业。\n"
                        + "→ 命理：印星主学习、资源、背景，利于获得创业资源和导师指导。\n");
				if (isMale) {
					UiHelper.appendAndAddPair(sb, 
							"→ 身强印旺：创业有背景支持，易获得天使投资、资源对接。\n"
							+ "→ 今年适合教育创业、知识付费、培训创业、专业服务创业。\n",
							strengths, "获得创业导师指导", "加入创业孵化器");
					strengths.add("获得天使投资");
					goodScore = 85;
				} else {
					UiHelper.appendAndAddPair(sb, 
							"→ 身弱印旺：创业导师运好，易获得成功企业家指点，少走弯路。\n",
							strengths,"获得创业导师","学习成功经验");
					techScore = 77;
				}
				suggestions.add("保持学习心态，持续提升创业能力");
				suggestions.add("多参加创业活动，拓展人脉资源");
				break;
			}
			default:
				sb.append("→ 今年创业运平稳，适合稳健发展，优化商业模式。\n");
				suggestions.add("完善商业模式，提升运营效率");
				techScore = 65;
				goodScore = 75;
				break;
			}
			sb.append("\n★ 干支关系影响：\n");
			// The main score moves by +12 or -10 for stems and by +10 or -12 for branches. HE_HUA
			// also adds 10 to the alt score.
			if (stemRelation == Interaction.HE_HUA) {
				techScore = UiHelper.appendAddSum(sb, 
						"→ 天干相合：创业合作顺利，商业谈判易成功，合作伙伴靠谱。\n",
						strengths,"商业合作顺利", techScore, 12);
				goodScore += 10;
			} else if (stemRelation == Interaction.CHONG) {
				techScore = UiHelper.appendAddSum(sb, 
						"→ 天干相冲：商业决策分歧多，需统一战略方向。\n",
						warnings, "战略方向分歧", techScore, -10);
			}
			if (branchRelation == BranchRelation.LIU_HE
					|| branchRelation == BranchRelation.SAN_HE) {
				techScore = UiHelper.appendAddSum(sb, 
						"→ 地支和合：市场环境有利，易获得商业资源支持。\n",
						strengths, "市场环境友好", techScore, 10);
			} else if (branchRelation == BranchRelation.LIU_CHONG) {
				techScore = UiHelper.appendAddSum(sb, 
						"→ 地支六冲：市场变化大，可能面临战略转型或业务调整。\n",
						warnings, "市场环境变化快", techScore, -12);
			}
			sb.append("\n【创业发展建议】\n");
			// There are four tiers here instead of three. The lowest is reachable: 身强比劫 gives 60,
			// CHONG subtracts 10 and LIU_CHONG subtracts 12, leaving 38.
			if (techScore >= 85) {
				UiHelper.appendAndAddPair(sb,
						"→ 今年创业运势极佳，建议大胆扩张，把握融资窗口期。\n",
						suggestions, "积极融资，快速扩张市场份额", "抢占行业制高点");
			} else if (techScore >= 70) {
				sb.append("→ 创业运势良好，宜稳步发展，优化商业模式，提升盈利能力。\n");
				suggestions.add("优化商业模式，提升单位经济效益");
			} else if (techScore >= 50) {
				sb.append("→ 创业运势一般，建议谨慎扩张，注重现金流管理，活下来最重要。\n");
				suggestions.add("控制成本，延长现金流runway");
			} else {
				UiHelper.appendAndAddPair(sb,
						"→ 创业运势较弱，建议保守经营，甚至考虑战略收缩或转型。\n",
						suggestions,"考虑战略收缩，聚焦核心业务", "必要时考虑被并购或转型");
			}
			suggestions.add("建立创业人脉网络，寻求合作伙伴");
			suggestions.add("关注行业趋势，适应市场变化");
			profile.report = sb.toString();
			profile.setScore(Math.max(0, Math.min(100, techScore)));
			profile.setAltScore(Math.max(0, Math.min(100, goodScore)));
			break;
		}
		// These reports receive the profile with its empty lists and 50/50 scores already set,
		// plus the same relationGod and isMale.
		case CREATIVE:
			fillCreativeReport(profile, relationGod, isMale, chart, referenceChart);
			break;
		case MANAGERIAL:
			fillManagerialReport(profile, relationGod, isMale, chart, referenceChart);
			break;
		case TECHNICAL:
			fillCareerReport(profile, relationGod, isMale, chart, referenceChart);
			break;

		// The profile is returned with only its initial scores and empty lists.
		default:
			break;
		}
		return profile;
	}
}
