package bazi;

import java.util.HashMap;
import app.ui2.TextFormatter;

/**
 * Holds the static buildReport, which returns nothing. It writes its results into the BaziChart
 * passed in: two string maps and three message lists.
 */
public abstract class CareerAnalyzer {
    /**
     * 生成流年合冲刑害的完整报告
     *
     * @param chart       分析结果
     * @param rizhuBazi   命主八字（含大运）
     * @param liuNianBazi 流年干支
     */
    public static void buildReport(BaziChart chart, BaziChart2 rizhuBazi, BaziChart2 liuNianBazi) {
        // The day stem and branch of rizhuBazi and the year stem and branch of liuNianBazi are
        // dereferenced without null checks. Only the year, month, hour and luck pillars of
        // rizhuBazi are allowed to be missing.
        HashMap<String, String> map = new HashMap<>();
        // From liuNianBazi only the year stem and year branch are read.
        HeavenlyStem liunianGan = liuNianBazi.yearStem;
        // ===== 1. 流年天干与日主天干 =====
        HeavenlyStem rikan = rizhuBazi.dayStem;
        // The day stem goes first and the annual stem second. The pillar sections below keep this
        // order, with the natal stem first.
        Interaction stemResult = CareerAnalyzer.getStemCombination(rikan, liunianGan);
        String riGan = rikan.getName();
        String liuGan = liunianGan.getName();

        String stemInteraction;
        switch (stemResult) {
            case HE_HUA:
                if ((riGan.equals("甲") && liuGan.equals("己")) ||
                        (riGan.equals("己") && liuGan.equals("甲"))) {
                    stemInteraction = "【甲己合化土】阳木遇阴土，化为中正厚德之土，主诚信、稳重、得人心。今年易得人缘，贵人相助，适合建立信任关系、签订合约、稳健发展";
                } else if ((riGan.equals("乙") && liuGan.equals("庚")) ||
                        (riGan.equals("庚") && liuGan.equals("乙"))) {
                    stemInteraction = "【乙庚合化金】阴木遇阳金，化为刚柔并济之金，主果断、义气、有魄力。今年适合果断决策、仗义行事，易得志同道合的伙伴";
                } else if ((riGan.equals("丙") && liuGan.equals("辛")) ||
                        (riGan.equals("辛") && liuGan.equals("丙"))) {
                    stemInteraction = "【丙辛合化水】阳火遇阴金，化为智慧聪明之水，主才华、灵活、善变通。今年思维活跃，适合创新、学习、灵活应变，展现才华";
                } else if ((riGan.equals("丁") && liuGan.equals("壬")) ||
                        (riGan.equals("壬") && liuGan.equals("丁"))) {
                    stemInteraction = "【丁壬合化木】阴火遇阳水，化为仁慈生发之木，主温柔、包容、有爱心。今年人际和谐，适合沟通协调、化解矛盾、建立感情";
                } else {
                    stemInteraction = "【戊癸合化火】阳土遇阴水，化为热情光明之火，主激情、创新、有活力。今年充满激情，适合开拓创新、展现才华、追求梦想";
                }
                break;

            case CHONG:
                // The text starts empty so that a CHONG pair outside the four listed ones keeps
                // only the generic sentence appended after the if chain.
                stemInteraction = "";
                if ((riGan.equals("甲") && liuGan.equals("庚")) ||
                        (riGan.equals("庚") && liuGan.equals("甲"))) {
                    stemInteraction = "【甲庚冲】";
                } else if ((riGan.equals("乙") && liuGan.equals("辛")) ||
                        (riGan.equals("辛") && liuGan.equals("乙"))) {
                    stemInteraction = "【乙辛冲】";
                } else if ((riGan.equals("丙") && liuGan.equals("壬")) ||
                        (riGan.equals("壬") && liuGan.equals("丙"))) {
                    stemInteraction = "【丙壬冲】";
                } else if ((riGan.equals("丁") && liuGan.equals("癸")) ||
                        (riGan.equals("癸") && liuGan.equals("丁"))) {
                    stemInteraction = "【丁癸冲】";
                }
                stemInteraction += "天干相冲，两股力量正面对抗，会带来变动、冲突，但也可能是转机的开始。适合主动求变、换工作、搬家、开创新局面，不宜保守守旧";
                break;
            case KE:
                // The label always puts the day stem first, whichever of the two stems is the one
                // doing the overcoming. The SHENG label below follows the same order.
                stemInteraction = TextFormatter.format("【", riGan, liuGan, "克】天干相克，一方压制另一方，会有压力和挑战，但克制有度反而能激发潜力。适合在竞争中成长、克服困难、提升能力，需要付出更多努力");
                break;
            case SHENG:
                stemInteraction = TextFormatter.format("【", riGan, liuGan, "生】天干相生，一方帮助扶持另一方，会得到贵人相助、资源支持。适合寻求合作、学习进修、接受帮助，顺势而为");
                break;
            case SAME:
                // Both stems are equal in this case, so the day stem's name is used for both
                // positions.
                stemInteraction = TextFormatter.format("【", riGan, riGan, "比】天干相同，力量叠加，好坏都会放大。身强者更强势有力，身弱者需借助外力支持");
                break;
            default:
                stemInteraction = TextFormatter.format("【", riGan, liuGan, "】天干关系平和，无特殊吉凶");
                break;
        }
        // The key embeds both stem names, so it differs from chart to chart. A reader cannot look
        // it up by a fixed string the way it can with keys ③ to ⑦. Key ② works the same way with
        // the branch names.
        map.put("①流年天干与日主（" + rikan.getName() + liunianGan.getName() + "）", stemInteraction);

        // ===== 2. 流年地支与日支 =====
        EarthlyBranch liunianZhi = liuNianBazi.yearBranch;
        EarthlyBranch riZhi = rizhuBazi.dayBranch;

        // The day branch goes first and the annual branch second, matching the order of the stem
        // call above.
        BranchRelation branchResult = CareerAnalyzer.getBranchRelation(riZhi, liunianZhi);
        String riZhiName = riZhi.getName();
        String liuZhiName = liunianZhi.getName();

        String branchInteraction;
        switch (branchResult) {
            case LIU_HE: // 六合
                String he = "【" + riZhiName + liuZhiName + "合】";
                String heContent = "";
                // Each pair is tested in both orders, so a relation is found whether it comes from
                // the day branch or from the annual branch.
                if ((riZhiName.equals("子") && liuZhiName.equals("丑")) ||
                        (riZhiName.equals("丑") && liuZhiName.equals("子"))) {
                    heContent = "子丑合化土，北方水土相融，主稳定、踏实、积累财富。今年适合稳健发展、储蓄理财、打好基础";
                } else if ((riZhiName.equals("寅") && liuZhiName.equals("亥")) ||
                        (riZhiName.equals("亥") && liuZhiName.equals("寅"))) {
                    heContent = "寅亥合化木，木水相生，主智慧、学识、事业发展。今年适合学习进修、扩展人脉、职场晋升";
                } else if ((riZhiName.equals("卯") && liuZhiName.equals("戌")) ||
                        (riZhiName.equals("戌") && liuZhiName.equals("卯"))) {
                    heContent = "卯戌合化火，文明之合，主名声、地位、社会认可。今年适合提升名望、参与公益、树立形象";
                } else if ((riZhiName.equals("辰") && liuZhiName.equals("酉")) ||
                        (riZhiName.equals("酉") && liuZhiName.equals("辰"))) {
                    heContent = "辰酉合化金，金水相涵，主才华、技艺、精明能干。今年适合展现才华、技能创收、商业合作";
                } else if ((riZhiName.equals("巳") && liuZhiName.equals("申")) ||
                        (riZhiName.equals("申") && liuZhiName.equals("巳"))) {
                    heContent = "巳申合化水，但也有相刑关系，吉中带凶，需谨慎。今年机遇与风险并存，需仔细权衡利弊";
                } else if ((riZhiName.equals("午") && liuZhiName.equals("未")) ||
                        (riZhiName.equals("未") && liuZhiName.equals("午"))) {
                    heContent = "午未合化土，南方火土相生，主热情、人缘、社交能力强。今年适合拓展人脉、团队协作、建立关系";
                } else {
                    // This is reached only when LIU_HE comes back for a pair that is not among the
                    // six listed above.
                    heContent = "六合吉祥，适合结婚、合作、签约、开业，人际关系和顺";
                }
                branchInteraction = he + heContent;
                break;

            // Only the day branch and the annual branch reach this switch, so this text is the
            // same for every pair that yields SAN_HE. SAN_HUI below behaves the same way.
            case SAN_HE: // 三合
                branchInteraction = "【三合局】三个地支会聚成局，能量最强。适合团队合作、重大决策、长远规划";
                break;

            case SAN_HUI: // 三会
                branchInteraction = "【三会局】三个地支汇聚方位之气，力量强大。适合在特定领域深耕、专注发展";
                break;

            case BAN_HE: // 半合
                String ban = "【" + riZhiName + liuZhiName + "半合】";
                String banContent = "";
                if ((riZhiName.equals("寅") && liuZhiName.equals("午")) ||
                        (riZhiName.equals("午") && liuZhiName.equals("寅"))) {
                    banContent = "寅午半合火局（缺戌），火气渐旺。适合积极进取、展现热情、寻找第三方合作完成三合";
                } else if ((riZhiName.equals("午") && liuZhiName.equals("戌")) ||
                        (riZhiName.equals("戌") && liuZhiName.equals("午"))) {
                    banContent = "午戌半合火局（缺寅），火气稳固。适合稳步发展、等待寅年寅月形成三合大局";
                } else if ((riZhiName.equals("申") && liuZhiName.equals("子")) ||
                        (riZhiName.equals("子") && liuZhiName.equals("申"))) {
                    banContent = "申子半合水局（缺辰），水气初聚。适合灵活应变、积累资源、等待辰年辰月";
                } else if ((riZhiName.equals("子") && liuZhiName.equals("辰")) ||
                        (riZhiName.equals("辰") && liuZhiName.equals("子"))) {
                    banContent = "子辰半合水局（缺申），水气深厚。适合智慧谋划、稳健发展、等待申年申月";
                } else if ((riZhiName.equals("巳") && liuZhiName.equals("酉")) ||
                        (riZhiName.equals("酉") && liuZhiName.equals("巳"))) {
                    banContent = "巳酉半合金局（缺丑），金气锐利。适合果断决策、把握商机、等待丑年丑月";
                } else if ((riZhiName.equals("酉") && liuZhiName.equals("丑")) ||
                        (riZhiName.equals("丑") && liuZhiName.equals("酉"))) {
                    banContent = "酉丑半合金局（缺巳），金气凝聚。适合稳扎稳打、积累实力、等待巳年巳月";
                } else if ((riZhiName.equals("亥") && liuZhiName.equals("卯")) ||
                        (riZhiName.equals("卯") && liuZhiName.equals("亥"))) {
                    banContent = "亥卯半合木局（缺未），木气生发。适合创新开拓、春风得意、等待未年未月";
                } else if ((riZhiName.equals("卯") && liuZhiName.equals("未")) ||
                        (riZhiName.equals("未") && liuZhiName.equals("卯"))) {
                    banContent = "卯未半合木局（缺亥），木气茂盛。适合成长发展、仁德行事、等待亥年亥月";
                } else {
                    banContent = "半合吉祥，力量次于三合，适合寻找第三方合作、等待时机";
                }
                branchInteraction = ban + banContent;
                break;

            case LIU_CHONG: // 六冲
                String LiuChong = "【" + riZhiName + liuZhiName + "冲】";
                String liuChongContent = "";
                if ((riZhiName.equals("子") && liuZhiName.equals("午")) ||
                        (riZhiName.equals("午") && liuZhiName.equals("子"))) {
                    liuChongContent = "子午冲，水火相战，主心肾不交、情绪波动、工作变动。今年注意心血管和泌尿系统健康，避免情绪化决策";
                } else if ((riZhiName.equals("丑") && liuZhiName.equals("未")) ||
                        (riZhiName.equals("未") && liuZhiName.equals("丑"))) {
                    liuChongContent = "丑未冲，土土相冲，主脾胃不适、房产变动、人际纠葛。今年注意脾胃消化系统，房产投资需谨慎，人际关系需圆融";
                } else if ((riZhiName.equals("寅") && liuZhiName.equals("申"))||
                        (riZhiName.equals("申") && liuZhiName.equals("寅"))) {
                    liuChongContent = "寅申冲，金木相战，驿马相冲，主肝胆、筋骨问题、事业变动、远行出差。今年易有工作调动、搬迁、出国等变动，注意肝胆和四肢安全";
                } else if ((riZhiName.equals("卯") && liuZhiName.equals("酉"))||
                        (riZhiName.equals("酉") && liuZhiName.equals("卯"))) {
                    liuChongContent = "卯酉冲，木金相战，主肝胆、呼吸系统问题、感情变动、东西搬家。今年感情易有波动，注意呼吸系统和肝胆健康";
                } else if ((riZhiName.equals("辰") && liuZhiName.equals("戌"))||
                        (riZhiName.equals("戌") && liuZhiName.equals("辰"))) {
                    liuChongContent = "辰戌冲，土土相冲，天罗地网冲开，主脾胃、皮肤问题、职业变动、环境改变。今年运势多变，易有职业调整，注意皮肤和消化系统";
                } else if ((riZhiName.equals("巳") && liuZhiName.equals("亥"))||
                        (riZhiName.equals("亥") && liuZhiName.equals("巳"))) {
                    liuChongContent = "巳亥冲，水火相战，驿马相冲，主心肾、血液问题、思想波动、远行变动。今年易有出行、搬家、思想转变，注意心血管和肾脏健康";
                } else {
                    liuChongContent = "六冲变动，主分离、冲突，但也是破旧立新的契机。注意健康、关系、财务的变化";
                }
                branchInteraction = LiuChong + liuChongContent;
                break;

            // SAN_XING and XIANG_XING share one text. The pairs 寅申 and 丑未 also appear under
            // LIU_CHONG, and 寅巳 also appears under LIU_HAI. Which text is shown therefore depends
            // only on the relation getBranchRelation returns.
            case SAN_XING: // 相刑
            case XIANG_XING:
                String xing = "【" + riZhiName + liuZhiName + "刑】";
                String xingContent = "";
                if ((riZhiName.equals("子") && liuZhiName.equals("卯")) ||
                        (riZhiName.equals("卯") && liuZhiName.equals("子"))) {
                    xingContent = "子卯无礼之刑，主礼节失当、言语冲突、感情纠葛、桃花是非。今年注意言行举止，避免口舌是非，感情易有波折";
                } else if ((riZhiName.equals("寅") && liuZhiName.equals("巳")) ||
                        (riZhiName.equals("巳") && liuZhiName.equals("寅"))) {
                    xingContent = "寅巳无恩之刑，主恩将仇报、背信弃义、合作破裂。今年需谨慎选择合作伙伴，防范背叛，合约需详细";
                } else if ((riZhiName.equals("寅") && liuZhiName.equals("申")) ||
                        (riZhiName.equals("申") && liuZhiName.equals("寅")) ||
                        (riZhiName.equals("巳") && liuZhiName.equals("申")) ||
                        (riZhiName.equals("申") && liuZhiName.equals("巳"))) {
                    xingContent = "寅巳申三刑，无恩之刑，主官司诉讼、意外伤害、破财损失。今年需特别小心，避免违法行为，注意人身安全和财产安全";
                } else if ((riZhiName.equals("丑") && liuZhiName.equals("戌")) ||
                        (riZhiName.equals("戌") && liuZhiName.equals("丑")) ||
                        (riZhiName.equals("丑") && liuZhiName.equals("未")) ||
                        (riZhiName.equals("未") && liuZhiName.equals("丑")) ||
                        (riZhiName.equals("戌") && liuZhiName.equals("未")) ||
                        (riZhiName.equals("未") && liuZhiName.equals("戌"))) {
                    xingContent = "丑戌未三刑，持势之刑，主固执己见、权力斗争、身体疾病。今年易因强势而起冲突，需学会变通，注意脾胃和关节健康";
                } else {
                    xingContent = "相刑不利，主刑罚、伤害、纠纷，需谨慎行事，避免法律问题和人际冲突";
                }
                branchInteraction = xing + xingContent;
                break;

            case ZI_XING: // 自刑
                String selfxingContent = "自己与自己过不去，容易内耗、纠结、自我矛盾。需调整心态，放松心情，学会自我和解";
                // Only the day branch's name is shown, written twice.
                branchInteraction = TextFormatter.format("【", riZhi.getName(), riZhi.getName(), "自刑】" + selfxingContent);
                break;

            case LIU_HAI: // 六害
                String Hai = "【" + riZhiName + liuZhiName + "害】";
                String haiContent = "";
                if ((riZhiName.equals("子") && liuZhiName.equals("未")) ||
                        (riZhiName.equals("未") && liuZhiName.equals("子"))) {
                    haiContent = "子未相害（穿），主暗中伤害、小人陷害、感情不顺。今年需防范小人，谨慎交友，感情易有波折";
                } else if ((riZhiName.equals("丑") && liuZhiName.equals("午")) ||
                        (riZhiName.equals("午") && liuZhiName.equals("丑"))) {
                    haiContent = "丑午相害（穿），主破坏好事、功亏一篑、健康不佳。今年做事易有阻碍，需坚持到底，注意心脏和脾胃";
                } else if ((riZhiName.equals("寅") && liuZhiName.equals("巳")) ||
                        (riZhiName.equals("巳") && liuZhiName.equals("寅"))) {
                    haiContent = "寅巳相害（穿），主相互伤害、内部矛盾、筋骨损伤。今年团队内部易有分歧，需注意协调，小心跌打损伤";
                } else if ((riZhiName.equals("卯") && liuZhiName.equals("辰")) ||
                        (riZhiName.equals("辰") && liuZhiName.equals("卯"))) {
                    haiContent = "卯辰相害（穿），主自我伤害、情绪低落、健康问题。今年易情绪化，需调整心态，注意肝胆和皮肤";
                } else if ((riZhiName.equals("申") && liuZhiName.equals("亥")) ||
                        (riZhiName.equals("亥") && liuZhiName.equals("申"))) {
                    haiContent = "申亥相害（穿），主暗中破坏、关系破裂、出行不利。今年人际关系需谨慎，远行需小心，防范暗算";
                } else if ((riZhiName.equals("酉") && liuZhiName.equals("戌")) ||
                        (riZhiName.equals("戌") && liuZhiName.equals("酉"))) {
                    haiContent = "酉戌相害（穿），主破财损失、健康不利、感情不顺。今年财务需保守，注意呼吸系统和脾胃，感情需维护";
                } else {
                    haiContent = "六害穿心，主暗中伤害、小人陷害。需防范小人，谨慎交友，不可轻信他人";
                }
                branchInteraction = Hai + haiContent;
                break;

            case XIANG_PO: // 相破
                branchInteraction = TextFormatter.format("【", riZhi.getName(), liunianZhi.getName(),
                        "破】相破主能量被破坏，事情容易功亏一篑、半途而废。需坚持到底，做好备案，不可轻易放弃");
                break;

            case GONG_HE: // 拱合
                String gonghe = "【" + riZhiName + liuZhiName + "拱合】";
                String gongheContent = "";
                if ((riZhiName.equals("寅") && liuZhiName.equals("戌")) ||
                        (riZhiName.equals("戌") && liuZhiName.equals("寅"))) {
                    gongheContent = "寅戌拱火局（缺午），力量隐藏待发。遇午年、午月、午日、午时会激发能量，适合热情进取";
                } else if ((riZhiName.equals("申") && liuZhiName.equals("辰")) ||
                        (riZhiName.equals("辰") && liuZhiName.equals("申"))) {
                    gongheContent = "申辰拱水局（缺子），智慧蓄势待发。遇子年、子月、子日、子时会激发能量，适合智慧谋划";
                } else if ((riZhiName.equals("巳") && liuZhiName.equals("丑")) ||
                        (riZhiName.equals("丑") && liuZhiName.equals("巳"))) {
                    gongheContent = "巳丑拱金局（缺酉），实力暗中积累。遇酉年、酉月、酉日、酉时会激发能量，适合果断行动";
                } else if ((riZhiName.equals("亥") && liuZhiName.equals("未")) ||
                        (riZhiName.equals("未") && liuZhiName.equals("亥"))) {
                    gongheContent = "亥未拱木局（缺卯），生机等待绽放。遇卯年、卯月、卯日、卯时会激发能量，适合创新发展";
                } else {
                    gongheContent = "拱合待发，三合局缺中间字。遇到对应的流年月份会激发强大能量";
                }
                branchInteraction = gonghe + gongheContent;
                break;

            case GONG_HUI: // 拱会
                String gonghui = "【" + riZhiName + liuZhiName + "拱会】";
                String gonghuiContent = "";
                if ((riZhiName.equals("寅") && liuZhiName.equals("辰")) ||
                        (riZhiName.equals("辰") && liuZhiName.equals("寅"))) {
                    gonghuiContent = "寅辰拱木局（缺卯），东方木气待汇。遇卯年、卯月、卯日、卯时会汇聚东方木气，适合在东方发展";
                } else if ((riZhiName.equals("巳") && liuZhiName.equals("未"))||
                        (riZhiName.equals("未") && liuZhiName.equals("巳"))) {
                    gonghuiContent = "巳未拱火局（缺午），南方火气待汇。遇午年、午月、午日、午时会汇聚南方火气，适合在南方发展";
                } else if ((riZhiName.equals("申") && liuZhiName.equals("戌"))||
                        (riZhiName.equals("戌") && liuZhiName.equals("申"))) {
                    gonghuiContent = "申戌拱金局（缺酉），西方金气待汇。遇酉年、酉月、酉日、酉时会汇聚西方金气，适合在西方发展";
                } else if ((riZhiName.equals("亥") && liuZhiName.equals("丑"))||
                        (riZhiName.equals("丑") && liuZhiName.equals("亥"))) {
                    gonghuiContent = "亥丑拱水局（缺子），北方水气待汇。遇子年、子月、子日、子时会汇聚北方水气，适合在北方发展";
                } else {
                    gonghuiContent = "拱会待汇，三会局缺中间字。适合在对应方位发展事业";
                }
                branchInteraction = gonghui + gonghuiContent;
                break;

            case AN_HE: // 暗合
                branchInteraction = TextFormatter.format("【", riZhi.getName(), liunianZhi.getName(),
                        "暗合】藏干相合，暗中有贵人相助，隐藏的机会。适合低调发展、暗中布局，不宜高调张扬");
                break;

            case SAME: // 伏吟
                branchInteraction = TextFormatter.format("【", riZhi.getName(), riZhi.getName(),
                        "伏吟】地支相同，力量叠加强化，好坏都会放大。需根据整体八字判断吉凶，谨慎行事");
                break;

            default:
                branchInteraction = TextFormatter.format("【", riZhi.getName(), liunianZhi.getName(), "】地支关系平和，无特殊影响");
                break;
        }
        map.put("②流年地支与日支（" +  riZhi.getName()+liunianZhi.getName()+"）", branchInteraction);

        // ===== 3. 年柱影响 =====
        HeavenlyStem yearGan = rizhuBazi.yearStem;
        // A missing stem or branch skips the whole section, so key ③ is absent from the map rather
        // than present with empty text. Sections ④ to ⑥ follow the same pattern.
        if (yearGan != null && rizhuBazi.yearBranch != null) {
            Interaction ganGuan = CareerAnalyzer.getStemCombination(yearGan, liunianGan);
            BranchRelation zhiGuan = CareerAnalyzer.getBranchRelation(rizhuBazi.yearBranch, liunianZhi);
            StringBuilder report = new StringBuilder();
            report.append("年柱").append("（").append(rizhuBazi.yearStem.getName()).append(rizhuBazi.yearBranch.getName()).append("）与流年关系：");
            // Either influence at 50 or more gives 【吉】 before the negative side is checked, so a
            // stem at 60 with a branch at -80 still reads 【吉】. 【凶】 needs both values below 50 and
            // at least one at -50 or lower, so exactly -50 counts as 凶 and exactly 50 counts as 吉.
            // The month and hour sections below use the same rule.
            if (ganGuan.getInfluence() < 50 && zhiGuan.getInfluence() < 50) {
                if (ganGuan.getInfluence() > -50 && zhiGuan.getInfluence() > -50) {
                    report.append("【平】与祖辈关系平和，保持适度联系即可");
                } else {
                    report.append("【凶】与祖辈关系疏远，需自力更生，少依赖家族");
                }
            } else { report.append("【吉】与祖辈缘分深厚，可得长辈帮助或继承家业"); }
            map.put("③年柱影响", report.toString());
        }

        // ===== 4. 月柱影响 =====
        HeavenlyStem monthGan = rizhuBazi.monthStem;
        if (monthGan != null && rizhuBazi.monthBranch != null) {
            Interaction ganGuan = CareerAnalyzer.getStemCombination(monthGan, liunianGan);
            BranchRelation zhiGuan = CareerAnalyzer.getBranchRelation(rizhuBazi.monthBranch, liunianZhi);
            StringBuilder report = new StringBuilder();
            report.append("月柱").append("（").append(rizhuBazi.monthStem.getName()).append(rizhuBazi.monthBranch.getName()).append("）与流年关系：");
            // This follows the same threshold rule as the year pillar, so a month stem at 50 or
            // more reads 【吉】 regardless of the branch.
            if (ganGuan.getInfluence() < 50&& zhiGuan.getInfluence() < 50) {
                if (ganGuan.getInfluence() > -50 && zhiGuan.getInfluence() > -50) {
                    report.append("【平】家庭关系稳定，保持正常交流");
                } else {
                    report.append("【凶】家庭关系紧张，需注意沟通，避免矛盾升级");
                }
            } else { report.append("【吉】父母兄弟关系和睦，家庭氛围融洽，可得家人支持"); }
            map.put("④月柱影响", report.toString());
        }

        // ===== 5. 时柱影响 =====
        HeavenlyStem hourGan = rizhuBazi.hourStem;
        if (hourGan != null && rizhuBazi.hourBranch != null) {
            Interaction ganGuan = CareerAnalyzer.getStemCombination(hourGan, liunianGan);
            BranchRelation zhiGuan = CareerAnalyzer.getBranchRelation(rizhuBazi.hourBranch, liunianZhi);
            StringBuilder report = new StringBuilder();
            report.append("时柱").append("（").append(rizhuBazi.hourStem.getName()).append(rizhuBazi.hourBranch.getName()).append("）与流年关系：");
            if (ganGuan.getInfluence() < 50&& zhiGuan.getInfluence() < 50) {
                if (ganGuan.getInfluence() > -50 && zhiGuan.getInfluence() > -50) {
                    report.append("【平】子女关系正常，下属相处平和");
                } else {
                    report.append("【凶】子女代沟较大，下属管理需费心，注重沟通方式");
                }
            } else { report.append("【吉】子女缘分深厚，下属关系融洽，晚年运势向好"); }
            map.put("⑤时柱影响", report.toString());
        }

        // ===== 6. 大运与流年影响 =====
        HeavenlyStem luckGan = rizhuBazi.luckStem;
        // The luck pillar is optional. Without it there is no key ⑥, and none of this section's
        // lines are added to the chart lists.
        if (luckGan != null && rizhuBazi.luckBranch != null) {
            Interaction ganGuan = CareerAnalyzer.getStemCombination(luckGan, liunianGan);
            BranchRelation zhiGuan = CareerAnalyzer.getBranchRelation(rizhuBazi.luckBranch, liunianZhi);
            StringBuilder report = new StringBuilder();
            report.append("大运").append("（").append(rizhuBazi.luckStem.getName()).append(rizhuBazi.luckBranch.getName()).append("）与流年")
                    .append("（").append(liunianGan.getName()).append(liunianZhi.getName()).append("）配合：");
            // Stem and branch influences are summed, so one strong relation can carry the pair.
            // For example, 60 + 40 = 100 gives 大吉, 30 + (-80) = -50 gives 凶, and 49 + 0 stays 平.
            // Every band edge at ±50 and ±100 is inclusive.
            int score = ganGuan.getInfluence() + zhiGuan.getInfluence();
            if (score >= 100) {
                report.append("【大吉】大运流年天地相合，是人生重大机遇期！适合结婚、创业、投资等重大决策");
                // The chart lists are only appended to, never cleared here, so building the report
                // twice for one chart repeats these lines.
                chart.pillars.add("大运流年配合极佳，千载难逢的好时机");
            } else if (score >= 50) {
                report.append("【吉】大运流年配合良好，运势顺畅，努力必有回报");
                chart.pillars.add("大运流年相辅相成，顺势而为");
            } else if (score <= -100) {
                report.append("【大凶】大运流年冲克严重，需谨慎保守，避免重大决策和投资");
                chart.hiddenStemList.add("大运流年相冲，需特别谨慎行事");
                chart.tenGodList.add("今年宜守不宜攻，保存实力，等待时机");
            } else if (score <= -50) {
                report.append("【凶】大运流年有冲克，会遇到一些阻碍，需耐心应对");
                chart.hiddenStemList.add("大运流年有矛盾，需灵活调整");
            } else { report.append("【平】大运流年关系平和，按部就班发展即可"); }
            map.put("⑥大运流年", report.toString());
        }

        // ===== 7. 综合评估 =====
        int totalScore = stemResult.getInfluence() + branchResult.getInfluence();
        StringBuilder summary = new StringBuilder();
        summary.append("综合评估（").append(liunianGan.getName()).append(liunianZhi.getName()).append("年与日柱整体关系）：");
        // When this total is 100 or more, two lines are added to the chart lists. Between 50 and
        // 99 only one line is added.
        if (totalScore >= 100) {
            summary.append("【大吉】流年天地合德，是难得的吉利年份");
            chart.pillars.add("流年天地合德，是难得的吉利年份");
            chart.tenGodList.add("把握今年机遇，积极进取，可成大事");
        } else if (totalScore >= 50) {
            summary.append("【吉】流年整体吉利，运势向好");
            chart.pillars.add("流年整体吉利，顺势而为");
        } else if (totalScore <= -100) {
            summary.append("【大凶】流年天地冲克，需特别注意防范风险");
            chart.hiddenStemList.add("流年天地冲克，需特别注意防范风险");
            chart.tenGodList.add("今年宜静不宜动，保守稳健为上策");
        } else if (totalScore <= -50) {
            summary.append("【凶】流年有冲克，需谨慎应对");
            chart.hiddenStemList.add("流年有冲克，谨慎为上");
        } else { summary.append("【平】流年平和，稳步发展"); }
        map.put("⑦综合评估", summary.toString());
        // This replaces chart.elementMap with the new map and drops whatever was stored there
        // before. HashMap keeps no insertion order, so the circled numbers in the keys are the
        // only ordering information a reader of elementMap gets.
        chart.elementMap = map;
        // 十神
        TenGod mainTenGod = getTenGodOfStem(rikan, liunianGan);
        boolean isMale = rizhuBazi.male;
        String wealth = "";
        switch (mainTenGod) {
            case SHI_SHEN:
            case SHANG_GUAN:
                // Gender changes the wording only here, for ZHENG_GUAN in the career text, and for
                // OVERCOMING in the health text.
                wealth =isMale ?
                        "通过才华技能可获得财富"
                        : "宜稳健理财，避免投机";
                break; case PIAN_CAI:
            case ZHENG_CAI:
                wealth = isMale ? "全年财运旺盛，正偏财皆可得"
                        : "财运机会多，但需量力而行";
                break;
            default:
                wealth = "财运平稳，宜保守理财";
        }
        HashMap<String, String> map2;
        // Unlike elementMap, this writes into the chart's existing map, so stemTenGodMap must
        // already be non-null. The keys 财运, 事业, 感情, 健康 and 人际 overwrite any earlier values under
        // the same names.
        map2 = chart.stemTenGodMap;
        map2.put("财运", wealth);
        TenGod mainTenGod2 = getTenGodOfStem(rikan, liunianGan);
        boolean isMale2 = rizhuBazi.male;
        String career = "";

        String liuNianElement = liunianGan.getElement();
        // A null annual element makes this false, and equals against a null favorableElement also
        // returns false. When it is true, the favourable-element text wins over every ten-god case
        // below.
        boolean sameElement = liuNianElement != null && liuNianElement.equals(rizhuBazi.favorableElement);

        if (sameElement) {
            career = "事业运佳，易得贵人提携，升职加薪机会多";
        } else {
            switch (mainTenGod2) {
                case PIAN_GUAN: // 七杀
                    career = "适合开拓创新，但需注意风险控制";
                    break;
                case ZHENG_GUAN:
                    career = isMale2 ? "事业压力大但可转化为动力" : "宜寻求支持，避免独力承担";
                    break;
                case ZHENG_YIN: // 正印
                    career = "利于学习进修，提升专业能力";
                    break;
                default:
                    career = "事业平稳，按计划推进即可";
            }
        }
        map2.put("事业", career);
        String loves = "";

        TenGod mainTenGod3 = getTenGodOfStem(rikan, liunianGan);

        switch (mainTenGod3) {
            case BI_JIAN  :
            case JIE_CAI:
                loves = "注意沟通，避免因竞争或朋友介入影响关系";
                break;
            case ZHENG_CAI  :
                loves = "感情稳定，伴侣关系和谐";
                break;
            case  ZHENG_GUAN :
                loves = "感情中需要更多理解与包容";
                break;
            default:
                loves = "感情平稳，宜保持现状";
        }
        map2.put("感情", loves);
        String mainWuXing = rikan.getElement(); // 日主五行
        // Only OVERCOMING and GENERATING get their own health text. Every other relation returned
        // here falls to the neutral line.
        RelationType element1 = getElementRelation(liunianGan.getElement(), mainWuXing);
        boolean isMale3 = rizhuBazi.male;
        String health = "";

        if (element1 == RelationType.OVERCOMING) {
            health = isMale3 ? "需注意劳逸结合，避免过度劳累" : "健康需特别关注，定期体检";
        } else if (element1 == RelationType.GENERATING) {
            health = "健康状况良好，精力充沛";
        } else {
            health = "健康平稳，保持良好作息即可";
        }
        map2.put("健康", health);
        String social = "";

        TenGod mainTenGod5 = getTenGodOfStem(rikan, liunianGan);

        switch (mainTenGod5) {
            case  BI_JIAN :
            case JIE_CAI:
                social = "人际关系活跃，但需注意分寸";
                break;
            case SHI_SHEN:
                social = "人际关系和谐，交流愉快";
                break;
            case ZHENG_YIN:
                social = "易得长辈贵人相助，人脉拓展顺利";
                break;
            default:
                social = "人际平稳，正常交往即可";
        }
        map2.put("人际", social);
    }

}
