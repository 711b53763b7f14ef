package bazi;

/**
 * Holds the pair-wise ten-god reading. The text is appended to the caller's StringBuilder and
 * nothing is returned.
 */
public abstract class CareerAnalyzer {

    /**
     * Branches are tried in order and the first match appends its text and returns, so each call
     * adds exactly one block. If a TenGod belongs to more than one category, moving a branch
     * changes which text wins. Every block ends with a newline, so repeated calls on one builder
     * stack as separate lines.
     */
    public static void describePair(StringBuilder sb, String label1, TenGod g1, String label2, TenGod g2, BaziChart chart) {
        // Read once here. Each strong/weak pair of texts below depends on this flag alone.
        boolean strong = chart.isStrong;
        matchBranchElement(g1, chart);
        matchBranchElement(g2, chart);

        // 印星组合
        if (isResourceTenGod(g1) && isResourceTenGod(g2)) {
            sb.append("【" + label1 + " " + g1.getName() + "】与【" + label2 + " " + g2.getName() + "】印星重叠，");
            sb.append(strong ?
                    "身强印旺为忌神，过度保护导致依赖懒惰，思想保守固化，缺乏进取心。\n" +
                            "→ 建议：减少依赖长辈，培养独立能力，多接触新事物，主动走出舒适区。\n"
                    : "身弱印旺为喜神，贵人相助力度大，学业有成，化杀生身效果显著。\n" +
                    "→ 建议：把握学习机会，考取证书资质，亲近长辈贵人，利用印星优势。\n");
            return;
        }

        // 比劫组合
        if (isPeerTenGod(g1) && isPeerTenGod(g2)) {
            sb.append("【" + label1 + " " + g1.getName() + "】与【" + label2 + " " + g2.getName() + "】比劫重重，");
            sb.append(strong ?
                    "身强比劫为忌神，竞争激烈，易破财损财，固执己见难合作。\n" +
                            "→ 建议：避免合伙投资，慎防朋友拖累，学会妥协退让，减少财务纠纷。\n"
                    : "身弱比劫为喜神，得朋友助力，分担压力，团队协作增强自信。\n" +
                    "→ 建议：积极寻求合作，借助团队力量，参与共同项目，互助共赢。\n");
            return;
        }

        // 食伤组合
        if (isOutputTenGod(g1) && isOutputTenGod(g2)) {
            sb.append("【" + label1 + " " + g1.getName() + "】与【" + label2 + " " + g2.getName() + "】食伤叠加，");
            sb.append(strong ?
                    "身强食伤为喜神，才华横溢，创意爆发，生财有道，表达能力极强。\n" +
                            "→ 建议：展示才华特长，发展创意事业，做自媒体、技术、艺术工作。\n"
                    : "身弱食伤为忌神，精力严重透支，想法多行动少，口舌是非频发。\n" +
                    "→ 建议：减少精力消耗，少说多做，避免过度表达，注重休息调养。\n");
            return;
        }

        // 财星组合
        if (isWealthTenGod(g1) && isWealthTenGod(g2)) {
            sb.append("【" + label1 + " " + g1.getName() + "】与【" + label2 + " " + g2.getName() + "】双财汇聚，");
            sb.append(strong ?
                    "身强能担财，财运旺盛，赚钱机会多，财富积累快。\n" +
                            "→ 建议：把握投资机会，拓展收入渠道，积极进取求财，稳健理财。\n"
                    : "身弱不担财，财多成负担，易因财致累，破财损财风险高。\n" +
                    "→ 建议：量力而行，不贪过多财机，避免高风险投资，守财为上。\n");
            return;
        }

        // 官杀组合
        if (isOfficerTenGod(g1) && isOfficerTenGod(g2)) {
            sb.append("【" + label1 + " " + g1.getName() + "】与【" + label2 + " " + g2.getName() + "】官杀叠加，");
            // 同一种官杀为纯，不同为混杂
            if (g1 == g2) {
                sb.append(strong ?
                        "身强能扛压，官星纯清，事业成就大，社会地位高。\n" +
                                "→ 建议：承担更多责任，积极进取事业，争取晋升机会。\n"
                        : "身弱难承压，官星过重，压力山大，健康受损，工作不顺。\n" +
                        "→ 建议：量力承担责任，寻求印星化解，注意身心健康。\n");
                return;
            }
            // This goes straight after the shared header and its trailing comma, so it reads as
            // one sentence with the mixed-case text that follows.
            sb.append("官杀混杂，");
            sb.append(strong ?
                    "身强可扛，但仍需面对复杂职场环境和多重压力。\n" +
                            "→ 建议：保持清醒头脑，处理好多方关系，避免站错队。\n"
                    : "身弱难胜，压力倍增，小人多，易遭暗算，身心俱疲。\n" +
                    "→ 建议：避免高压环境，远离小人是非，寻求印星化杀。\n");
            return;
        }

        // 印财相战
        if ((isResourceTenGod(g1) && isWealthTenGod(g2)) || (isWealthTenGod(g1) && isResourceTenGod(g2))) {
            sb.append("【" + label1 + " " + g1.getName() + "】与【" + label2 + " " + g2.getName() + "】印财相战，");
            sb.append("财克印之象，理想与现实冲突，学业与钱财难兼顾。\n");
            sb.append(strong ?
                    "身强时：财为喜神可制忌印，但易因钱财影响名誉或学业发展。\n" +
                            "→ 建议：平衡物质追求与精神需求，不要过度保守错失财机。\n"
                    : "身弱时：印为喜神被财克，注意因钱财问题损害贵人缘或学习机会。\n" +
                    "→ 建议：不可贪财，优先保护印星能量，重视学习和贵人关系。\n");
            return;
        }

        // 食伤生财
        if ((isOutputTenGod(g1) && isWealthTenGod(g2)) || (isWealthTenGod(g1) && isOutputTenGod(g2))) {
            sb.append("【" + label1 + " " + g1.getName() + "】与【" + label2 + " " + g2.getName() + "】食伤生财，");
            sb.append("才华转化为财富，创意变现，口才技能生财，大吉之象。\n");
            sb.append(strong ?
                    "身强时：食伤泄秀生财，能力强赚钱多，利自媒体、技术、销售、创意工作。\n" +
                            "→ 建议：充分发挥才华，展示个人能力，积极开拓收入渠道。\n"
                    : "身弱时：虽有才华但体力不足，易劳而无功，需平衡付出与回报。\n" +
                    "→ 建议：量力而行，避免过度透支，选择适合体力的工作方式。\n");
            return;
        }

        // 比劫夺财
        if ((isPeerTenGod(g1) && isWealthTenGod(g2)) || (isWealthTenGod(g1) && isPeerTenGod(g2))) {
            sb.append("【" + label1 + " " + g1.getName() + "】与【" + label2 + " " + g2.getName() + "】比劫夺财，");
            // Unlike the other branches, this text is the same whether the chart is strong or
            // weak.
            sb.append("财务竞争激烈，易破财损财，凶险之象。\n");
            sb.append("→ 风险：合作破财、朋友借贷不还、投资被骗、财务纠纷。\n");
            sb.append("→ 建议：谨慎理财，避免合伙投资，慎防朋友拖累，不做担保借贷。\n");
            return;
        }

        // 食神制杀 / 伤官见官
        if ((isOutputTenGod(g1) && isOfficerTenGod(g2)) || (isOfficerTenGod(g1) && isOutputTenGod(g2))) {
            // 两者都不是伤官时为食神制杀
            if (g1 != TenGod.HURT && g1 != TenGod.SHANG_GUAN && g2 != TenGod.HURT && g2 != TenGod.SHANG_GUAN) {
                sb.append("【" + label1 + " " + g1.getName() + "】与【" + label2 + " " + g2.getName() + "】食神制杀，");
                sb.append("以才华化解压力，既能创新又守规矩，吉象。\n");
                sb.append("→ 建议：发挥专业能力解决工作难题，用实力赢得认可。\n");
                return;
            }
            // This is reached when either god is HURT or SHANG_GUAN, which includes a pair where
            // the other god is itself also HURT or SHANG_GUAN.
            sb.append("【" + label1 + " " + g1.getName() + "】与【" + label2 + " " + g2.getName() + "】伤官见官，");
            sb.append("才华与权威冲突，易惹是非，官司口舌之象。\n");
            sb.append(strong ?
                    "身强时：创新突破但易顶撞上级，需学会低调，避免锋芒毕露。\n" +
                            "→ 建议：三思而后言，注意言辞分寸，避免与领导对抗。\n"
                    : "身弱时：压力与才华冲突，既受压制又易冲动，需学会隐忍。\n" +
                    "→ 建议：收敛锋芒，以柔克刚，化解压力，避免正面冲突。\n");
            return;
        }

        // 官印相生
        if ((isResourceTenGod(g1) && isOfficerTenGod(g2)) || (isOfficerTenGod(g1) && isResourceTenGod(g2))) {
            sb.append("【" + label1 + " " + g1.getName() + "】与【" + label2 + " " + g2.getName() + "】官印相生，");
            sb.append("贵人化压力，事业与学习双赢，大吉之象。\n");
            sb.append(strong ?
                    "身强时：虽为忌神组合，但相互制衡，影响不算太坏。\n" +
                            "→ 建议：保持学习与工作平衡，注意不要过分依赖他人。\n"
                    : "身弱时：印化杀生身，长辈贵人助力化解压力，利考证、晋升。\n" +
                    "→ 建议：亲近长辈上级，虚心学习，通过提升能力获得认可。\n");
            return;
        }

        // 印星克食伤
        if ((isResourceTenGod(g1) && isOutputTenGod(g2)) || (isOutputTenGod(g1) && isResourceTenGod(g2))) {
            sb.append("【" + label1 + " " + g1.getName() + "】与【" + label2 + " " + g2.getName() + "】印星克食伤，");
            sb.append("思想保守压制创新，学习与表达冲突。\n");
            sb.append(strong ?
                    "身强时：印制食伤为忌，过度保守束缚才华，难以发挥。\n" +
                            "→ 建议：突破思维定式，减少长辈干预，勇于展示才华。\n"
                    : "身弱时：印为喜神护身，但也限制表达，需平衡稳定与创新。\n" +
                    "→ 建议：在稳定基础上适度创新，不要过于激进或保守。\n");
            return;
        }

        // 财生官杀
        if ((isWealthTenGod(g1) && isOfficerTenGod(g2)) || (isOfficerTenGod(g1) && isWealthTenGod(g2))) {
            sb.append("【" + label1 + " " + g1.getName() + "】与【" + label2 + " " + g2.getName() + "】财生官杀，");
            sb.append("以财求权，事业发展需投入，物质换地位。\n");
            sb.append(strong ?
                    "身强时：财官为喜，投资事业有回报，通过努力获得成就和收入。\n" +
                            "→ 建议：积极投入事业，以业绩换晋升，财务与工作双丰收。\n"
                    : "身弱时：财官皆忌，既破财又增压力，易陷入恶性循环。\n" +
                    "→ 建议：量力而行，避免为事业过度投入，注意财务与健康。\n");
            return;
        }

        // 官杀克比劫
        if ((isPeerTenGod(g1) && isOfficerTenGod(g2)) || (isOfficerTenGod(g1) && isPeerTenGod(g2))) {
            sb.append("【" + label1 + " " + g1.getName() + "】与【" + label2 + " " + g2.getName() + "】官杀克比劫，");
            sb.append(strong ?
                    "身强时：官杀克制比劫为喜，管束竞争欲，利团队合作。\n" +
                            "→ 建议：遵守规则，接受约束，团队协作会更顺利。\n"
                    : "身弱时：比劫为喜被克，失去帮手，压力更大，需寻求支持。\n" +
                    "→ 建议：维护朋友关系，寻求印星化解官杀，增强自身能量。\n");
            return;
        }

        // 比劫生食伤
        if ((isPeerTenGod(g1) && isOutputTenGod(g2)) || (isOutputTenGod(g1) && isPeerTenGod(g2))) {
            sb.append("【" + label1 + " " + g1.getName() + "】与【" + label2 + " " + g2.getName() + "】比劫生食伤，");
            sb.append("团队创意，合作表达，共同发挥才华。\n");
            sb.append(strong ?
                    "身强时：若食伤为喜则吉，团队创作、集体智慧可生财。\n" +
                            "→ 建议：与伙伴共同发展创意项目，集思广益创造价值。\n"
                    : "身弱时：比劫食伤皆泄身，精力消耗大，易劳累过度。\n" +
                    "→ 建议：控制合作规模，避免过度付出，注意休息恢复。\n");
            return;
        }

        // 印星生比劫
        if ((isResourceTenGod(g1) && isPeerTenGod(g2)) || (isPeerTenGod(g1) && isResourceTenGod(g2))) {
            sb.append("【" + label1 + " " + g1.getName() + "】与【" + label2 + " " + g2.getName() + "】印星生比劫，");
            sb.append("长辈助力朋友，学习带来合作，贵人引荐伙伴。\n");
            sb.append(strong ?
                    "身强时：印生比劫为忌，过度依赖导致竞争加剧。\n" +
                            "→ 建议：减少依赖性合作，培养独立能力，避免盲目跟风。\n"
                    : "身弱时：印生比劫为喜，贵人引荐得力助手，增强实力。\n" +
                    "→ 建议：通过长辈介绍寻找合作伙伴，借助团队增强能量。\n");
            return;
        }

        // 默认分析
        String extra = (isOrthodoxTenGod(g1) && isOrthodoxTenGod(g2)) ? "吉神相会，运势顺遂。" :
                (!isOrthodoxTenGod(g1) && !isOrthodoxTenGod(g2)) ? "凶神叠加，需多加防范。" :
                        "吉凶参半，宜趋吉避凶。";
        sb.append("【" + label1 + " " + g1.getName() + "】与【" + label2 + " " + g2.getName() + "】" + extra + "\n");
    }
}
