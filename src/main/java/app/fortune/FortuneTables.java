/*
 * Works out which named stars (神煞) fall on the stem and branch characters of a four-pillar chart
 * and returns their names as text, alongside static lookup tables and description texts. Each
 * is... check takes a reference character and a candidate character, usually a year or day stem or
 * branch, and returns 1 on a match and 0 otherwise. buildPillarSummary and buildSummary run these
 * checks in a fixed order and append every matching star name followed by a space. getBranchIndex
 * and getCycleIndex turn branches and sixty-cycle names into 1-based positions for the
 * step-distance, parity and void checks. The two description maps are filled once in static
 * blocks, and the select methods copy texts out of them for a given list of star names.
 */
package app.fortune;


import android.util.ArrayMap;

/**
 * Has only static members, so callers use it through the class name; the tables and maps are
 * shared by every caller and no per-call state is kept.
 */
public abstract class FortuneTables {
    /**
     * Slot 0 holds a full-width space so that the twelve branches sit at 1..12; getBranchIndex
     * returns these positions, and the wrap arithmetic in the step checks and the 勾煞 block depends
     * on them, while 0 is left to mean an unmatched string.
     */
    public final static String[] BRANCH_NAMES = {"　","子","丑","寅","卯","辰","巳","午","未","申","酉","戌","亥"}; //for numbers 1-12
    /**
     * Same layout as BRANCH_NAMES for the sixty stem-branch pairs: slot 0 is a placeholder and
     * 甲子..癸亥 occupy 1..60, so getCycleIndex results fall into consecutive blocks of ten, which
     * isInRangeGroup tests.
     */
    public final static String[] CYCLE_NAMES = {"　","甲子","乙丑","丙寅","丁卯","戊辰","己巳","庚午","辛未","壬申","癸酉","甲戌","乙亥","丙子","丁丑","戊寅","己卯","庚辰","辛巳","壬午","癸未","甲申","乙酉","丙戌","丁亥","戊子","己丑","庚寅","辛卯","壬辰","癸巳","甲午","乙未","丙申","丁酉","戊戌","己亥","庚子","辛丑","壬寅","癸卯","甲辰","乙巳","丙午","丁未","戊申","己酉","庚戌","辛亥","壬子","癸丑","甲寅","乙卯","丙辰","丁巳","戊午","己未","庚申","辛酉","壬戌","癸亥"};

    /**
     * Row 0 names the columns and ends with 生年; rows 1..12 end with their branch in BRANCH_NAMES
     * order, so STAR_TABLE[getBranchIndex(b)] is the row for branch b and its last cell is b
     * itself. Cells are plain text and are not read by any method in this class.
     */
    public final static String[][] STAR_TABLE = {
            {"碎","狼籍","飞天","八败","大狼籍","大败","相冲","劫煞","咸池","头蒂","在嫁","女扫男家","男扫女家","女破男家","男破女家","生年"}, // 0
            {"四","三","二","六","五","四","八","四","八","五","五","十二","正","六","二","子"}, // 1
            {"十二","七","正","九","八","七","九","正","五","六","六","九","六","四","三","丑"}, // 2
            {"八","六","五","十二","十一","十","十","十","二","七","七","七","四","三","十","寅"}, // 3
            {"四","六","五","十二","十二","十","十一","七","十一","八","八","八","二","正","五","卯"}, // 4
            {"十二","二","三","六","五","四","十二","四","八","九","九","十二","正","六","十二","辰"}, // 5
            {"八","二","三","六","五","四","正","正","五","十","十","九","六","四","正","巳"}, // 6
            {"四","六","五","十二","十一","十","八","十","二","十一","十一","七","四","三","八","午"}, // 7
            {"十二","十一","十","三","二","正","九","七","十一","十二","十二","八","二","正","九","未"}, // 8
            {"八","七","正","三","八","七","十","四","八","正","正","十二","正","六","四","申"}, // 9
            {"四","七","正","三","八","七","十一","正","五","六","六","九","六","四","十一","酉"}, // 10
            {"十二","十一","十","九","二","正","十二","十","二","四","四","七","四","三","六","戌"}, // 11
            {"八","十一","十","九","二","正","正","七","十一","二","二","八","二","正","七","亥"} // 12
    };

    /**
     * Laid out like STAR_TABLE, with headers in row 0 and the branch as the last cell of rows
     * 1..12. Some cells hold two numerals in one string, or 无, so a reader has to treat each cell
     * as text rather than parse it as a single number.
     */
    public final static String[][] AUX_TABLE = {
        {"旺门寡","多厄","女妨夫","望门","多厄","男妨妻","胞胎","亡 神","脚 踏","绝房","重婚","寡宿","孤辰","小狼籍","小狼籍","生年"}, // 0
            {"十","八九","金","七","五六","金","二","十","四","十一","四","九","正","九","四","子"}, // 1
            {"正","十一十二","无","正","二三","木","三","七","五","二","五","九","正","十","八","丑"}, // 2
            {"四","二三","无","十","八九","水","四","四","六","七","六","十二","四","十二","十","寅"}, // 3
            {"四","五六","无","正","十一十二","火","五","正","七","十一","七","十二","四","九","四","卯"}, // 4
            {"七","无","土命","四","二三","土","六","十","八","二","八","十二","四","九","四","辰"}, // 5
            {"无","无","无","无","无","无","七","七","九","七","九","三","七","十二","十","巳"}, // 6
            {"无","无","无","无","无","无","二","四","十","十一","十","三","七","六","二","午"}, // 7
            {"无","无","无","无","无","无","三","正","十一","二","十一","三","七","十","八","未"}, // 8
            {"无","无","无","无","无","无","四","十","十二","七","十二","六","十","十","八","申"}, // 9
            {"无","无","无","无","无","无","五","七","正","十一","正","六","十","六","二","酉"}, // 10
            {"无","无","无","无","无","无","六","四","二","二","二","六","十","六","二","戌"}, // 11
            {"无","无","无","无","无","无","七","七","三","七","三","九","正","二","十","亥"} // 12
    };

    /**
     * Keyed by star name and filled by the first static block; selectStarDescriptions reads it. As
     * a static final map it is one object for the whole process, so any later put would be seen by
     * every reader.
     */
    public final static ArrayMap<String, String> starDescriptions = new ArrayMap<>();
    /**
     * Filled by the second static block and read by selectEvilStarDescriptions, with the same
     * keying as starDescriptions.
     */
    public final static ArrayMap<String, String> evilStarDescriptions = new ArrayMap<>();
    /** Names used by the reading screens for STAR_TABLE, AUX_TABLE and starDescriptions. */
    public final static String[][] starTable = STAR_TABLE;
    /**
     * Plain reference assignments: starTable and auxTable are the same array objects as STAR_TABLE
     * and AUX_TABLE, so a change to a cell through one name shows through the other.
     */
    public final static String[][] auxTable = AUX_TABLE;
    /**
     * Field initializers run before the static blocks below, so this is assigned while the map is
     * still empty; since it points at the same map object, it still sees every entry put
     * afterwards.
     */
    public final static ArrayMap<String, String> lookupMap = starDescriptions;

    static {
        // Static initializers run in textual order during class initialization, so both maps are
        // complete before any static method of the class can run.
        starDescriptions.put("天乙", "一般人碰到赏识你的人的几率是二十八万分之一，那么你碰到的几率绝对大于这个数字。当你拥有它时，说明你第一会迅速成就一番大事业；第二兄弟朋友满天下；第三遇着什么难事一定会逢凶化吉，贵人相助。所以，你除了躺床上偷偷乐之余，可别忘了要怎么努力提升自身价值。");

        starDescriptions.put("太极", "拥有这个，足以说明你真是个奇怪的人，喜爱摆弄神秘的宗教事物。为人醇厚正直，敬畏鬼神，所以福寿双全，还会有很多有分量的贵人可能会出手相助。向着自己喜爱的事物继续追寻下去，千万别畏首畏尾，因为你做到的成就必定会比一般人高出不少。");

        starDescriptions.put("天德", "人好、脾气好、人缘好，逢凶化吉，心胸宽广、敬畏神佛、贵人相助、财运亨通、东成西就、大吉大利、长命百岁，这些都不足以形容你命是有多好，命带天德，佛缘道源较为深厚，一旦放下一切因果，必定会提上行囊，出世而追寻那少有人能触及的世界！");

        starDescriptions.put("天德合", "象征着命主拥有良好的心性善良、忠诚和智慧，能够在生活中遇到帮助和支持，从而顺利度过难关，享受平安和幸福！");

        starDescriptions.put("月德", "路摆在面前了，不管哪条，只要你努力一切都会非常顺利，水到渠成。你可能要问，我一没锄头，二没水源，又能如何实现愿望。然而你要相信，有些时候一切计划仅仅只停留在幻想阶段，如何能得到他人的照料和帮助，脚踏实地，去做想做的事情，只要时机一到，必定会有懂你的人，给予你最大的帮助。");

        starDescriptions.put("月德合", "在事业上也具有一定的优势。他们天生具有聪明才智，思维敏捷，学习能力强。他们善于分析和处理问题，很容易找到解决方案。他们对技能和知识的掌握也非常出色，往往在学业或者工作中取得较大的成就。");

        starDescriptions.put("文昌", "自小就总能被选举成课代表，在班级考试中总能以优异的成绩占据班级前十，学习知识，考试做题目，对于这样的人来说永远都不是问题，除了这些优秀的表现以外，往往拥有举止温文，书香门第的气质，并且在文学功底上有着异于常人的天赋。");

        starDescriptions.put("魁罡", "命带魁罡之人，大多为俊男美女，才多学广、聪敏智高、刚烈急躁、正直不屈、忌恶如仇、杀伐果断、赏罚分明、见义勇为、嘴硬心软、声宏气壮，大嗓门不服输。");

        starDescriptions.put("国印", "从小就是人民的名义里面沙瑞金的性格，无论是在班级中还是在群体中，往往拥有着不错的号召力，成熟稳重、守规矩，讲公道，不过处在在这样一个位置，那么想问题的方式可能需要把控有度，不可太过也不可不管，稳稳当当，想必一定能有一番作为。");

        starDescriptions.put("学堂", "才学兼备的实干家，对未知的事物和知识，有着强烈的好奇心，以你的能力必定能将所学会的东西华丽的展示在众人面前；拥有学堂词馆必定在言辞表述上有着过人的本事，一段有力的演讲，很容易造就一个政治家，社会活动家，而且你从不轻浮，更注重的是如何把事情做实做稳。");

        starDescriptions.put("词馆", "主人学业专精，文章出众，可为教授、学者。");

        starDescriptions.put("驿马", "在路上，这句话形容驿马再适合不过了。因为各种原因必须奔波于城市之间，所以对于你的命运来说，随着时间的推移，空间会经常变化，很难在一个地方长久工作或居住，也许两三年，也许三五年，就这样在奔波中成就自己，当然，也只有这样你才是真正明白“执一人之手，守一城终老，只愿不负年少。”的人。");

        starDescriptions.put("华盖", "为人好学，好钻研。好的地方是品高不俗有格调，不好的地方是任性好胜爱好话，因此经常想法不落地，所有的东西只是停留在计划初阶段。所以很多时候你要做的是：第一要主动一些，第二要务实一些，第三要合群一些。");

        starDescriptions.put("将星", "上能群星揽月，下能五洋捉鳖，文武双全的将帅之才，不怒自威、威名远达，所以将来不管你在政府单位还是商业领域都会是一个可以并且够格掌权的大将，权力和地位对于你来说自然不在话下。");

        starDescriptions.put("金舆", "生来压根就不是一般的凡人，骨子里透着那股机灵劲，从小跻身高帅富/白富美之列，内心阳光，积极向上，热心开朗，必定能抱得美人贤妻归，又或是品性与容颜成正比，只要是好事都少不了你，在异性眼中你往往是特殊的存在。");

        starDescriptions.put("金神", "命带金神，性格刚毅，有明敏 之贤才，不易被人屈服，有不变节之坚毅刚志，如猛虎咆哮，群兽慑伏之威权。但其缺点便是刚强过度，是故往往易受人憎厌嫉忌，以致多面受敌，使发生危祸或落败，因而须 要有制伏，则能使其中庸适度，优越性增加，消除缺点，必大发富贵，叱咤风云，不世之 福寿也。");

        starDescriptions.put("天医", "顾名思义，天医者，医也，命带天医之人，学习医术迅速，易成名医或良医，纵使不从事医师行业，其医学之常识亦较常人丰富。");

        starDescriptions.put("禄", "论交际圈，没有人能比你丰富，混迹在人际之间游刃有余、左右逢源，受到别人的重视，领导也很喜爱你，所以如果在官场混的话，提升的应该很快，即使不是在官场，去选择做助理一类的工作，也会有不小的收获。");

        starDescriptions.put("天赦", "天赦是颗逢凶化吉之星，能解人灾祸。尤其对犯法之人，有宽大处理之可能。由此观之，命带天赦者，常能逢凶化吉，一生无灾，纵遇刑讼官非，亦可望能得贵人化解，转危为安。");

        starDescriptions.put("红鸾", "天生的好人缘，花见花开，气质绝佳，身边从来也不缺乏追求者，而且异性们不仅仅是因为你的外貌，更是因为你的才华而对你倾心。但有的时候其实你也挺烦的，已经有了心怡的对象，但还是会不自觉的在追求者中挑选着什么。建议你多收收心，多以事业为重，谈太多对象对你可不是件好事。");

        starDescriptions.put("天喜", "容貌美丽，聪明秀气，性格温和，异性缘好。");

        starDescriptions.put("天官", "工作认真负责，做事张弛有度，且细心守规矩，就如同天生就是做这一行的料，不管是企业还是政府单位，你都是个尽忠职守，办事细腻的好帮手。只要再加上点野心，相信在这些职位上必定会平步青云，况且你还是个那么令人放心的助理。\n");

        starDescriptions.put("红艳", "好人缘，花见花开，气质绝佳，身边从来也不缺乏追求者，而且异性们不仅仅是因为你的外貌，更是因为你的才华而对你倾心。但有的时候其实你也挺烦的，已经有了心怡的对象，但还是会不自觉的在追求者中挑选着什么。建议你多收收心，多以事业为重，谈太多对象对你可不是件好事。");

        // Second put for the 金神 key: ArrayMap.put replaces the existing value, so only this text
        // remains in the map and the longer text put earlier is discarded.
        starDescriptions.put("金神", "金神不仅代表着富贵，而且在财运和事业发展上有着积极的影响，在遇到特定的时间和环境下，能够获得极大的发展和成功。");

        starDescriptions.put("福星", "福星象征着平安、福气和顺利，福星的影响能够遇事不凶，甚至可以在遇到困难时化险为夷，享受悠闲的福气，能够给人带来好运和幸福。");

        starDescriptions.put("桃花", "桃花星的影响有好有坏，因此需要区别对待。一般来说，桃花星的出现可能意味着个人在感情和社交方面会有较多的机会，但同时也可能带来一些挑战和考验。如果个人能够妥善处理这些关系，桃花星可以带来正面的影响，如增加个人魅力、促进人际关系等。然而，如果处理不当，桃花星也可能导致感情波折、婚姻不顺等负面影响。");

        starDescriptions.put("十灵", "意味着命主可能会得到贵人的帮助，从而在生活和事业上都能够逢凶化吉，顺利度过难关。因此，遇到十灵对于命主来说是一个吉祥的征兆，值得期待和把握机会。");
    }

    static {
        // The 天罗/地网, 勾煞/绞煞 and 孤辰/寡宿 pairs are given identical texts, so showing several selected
        // entries can repeat the same paragraph.
        evilStarDescriptions.put("血刃", "血刃被视为凶煞，它代表着冲动、刚烈、暴躁、极端等性格特点，同时也预示着容易与人发生争执、冲突，给人一种不好相处的感觉。血刃的出现通常与意外、开刀、住院等流血事件相关，对于尖锐物品如刀、剑等比平常人更加敏感。");
        evilStarDescriptions.put("五鬼", "五鬼会阻碍事业发展，导致财运不佳，容易遭遇小人陷害，影响感情运势，导致感情坎坷，婚姻不顺，容易出现第三者插足，会损害健康，容易出现各种疾病，尤其是精神方面的疾病。");
        evilStarDescriptions.put("流霞", "格外注意安全，避免参与高风险活动，防止遭遇意外伤害。");
        evilStarDescriptions.put("八专", "一般指多情多欲，感情方面有不顺心之事，多纠纷，影响婚姻和生活。");
        evilStarDescriptions.put("九丑", "要注意自己的行为和言语，避免陷入不良的境地。在遇到九丑时，更应该谨慎处理人际关系，特别是在感情和家庭生活中，以避免不必要的麻烦和挑战。");
        evilStarDescriptions.put("童子", "童子煞的影响主要体现在命主的个性、健康、事业和婚姻等方面。具有童子煞的人可能天生孤独，喜独处，感情不顺，且一生中可能会遇到多次的分离和再婚。流年遇到童子煞可能会给个人带来一系列的不利影响，特别是在个性、健康、事业和婚姻方面。");
        evilStarDescriptions.put("天罗", "这辈子第一别犯事儿、别作，打架斗殴什么的都不要参与，不要结交那些社会上的狐朋狗友，自己作贱自己永远没有任何好处。第二，多注意身体，经常锻炼，然后靠自己的努力，这样你会活得更安稳，去挣得每一份回报。");
        evilStarDescriptions.put("地网", "这辈子第一别犯事儿、别作，打架斗殴什么的都不要参与，不要结交那些社会上的狐朋狗友，自己作贱自己永远没有任何好处。第二，多注意身体，经常锻炼，然后靠自己的努力，这样你会活得更安稳，去挣得每一份回报。");
        evilStarDescriptions.put("羊刃", "身上自带刚烈之士的脾气秉性，易动怒、易急躁，所以你并不是走普通群众路线的人。如果场合或者时间合适，你应该会成为一个警察，能破奇案，敢于牺牲。所以如果你是个汉子，就是大丈夫顶天立地，并且在生活中，也会为爱忠贞不渝；但如果是个女子的话则反而应该注意感情的稳固。");
        evilStarDescriptions.put("劫煞", "在生活的波折中，容易受伤受阻碍，而且倔得要死，还可能出现的是运势大起大落，波动不稳的情况，意外很难去规避，但至少可以小心让这种意外发生的概率降低。如果你都不能对自己认真负责，也就别怪外界对你宽容和善良。");
        evilStarDescriptions.put("灾煞", "灾煞又主灾病伤残牢狱之事，命临此星的人，千万要多加小心，要多做于民众有益之事，时时注意遵纪守法，以免受牢狱之苦。");
        evilStarDescriptions.put("勾煞", "属于事儿特多的那种人，跟谁好像都处不来，反正都是别人的错，你是最对的，所以如果你这样一直走下去的话，没人能跟你合得来。在婚姻中如果多有不顺，多从自己身上找原因吧，其实每一次的争吵必定有你做的不好的地方。");
        evilStarDescriptions.put("绞煞", "属于事儿特多的那种人，跟谁好像都处不来，反正都是别人的错，你是最对的，所以如果你这样一直走下去的话，没人能跟你合得来。在婚姻中如果多有不顺，多从自己身上找原因吧，其实每一次的争吵必定有你做的不好的地方。");
        evilStarDescriptions.put("元辰", "带元辰者，其思维或多或少都会遭到不同程度的破坏，做事在某方面走极端，看不清事物的真面目，分不清是非曲直，难以接受亲友的指点和劝解，尽管失败，自己都不知错在哪里。");
        evilStarDescriptions.put("空亡", "也许你会有很多很多的好点子，好建议，可是每次把一切安排好后总会被各种繁重的事情不得不放弃，时常会因为一时的善心之举让自己承受钱财上的损失，不要把安慰自己心太软，而是自己没有认真对待，给自己的逃避找借口倒不如吃一堑长一智。");
        evilStarDescriptions.put("孤辰", "典型的寺庙命，喜欢逃离世外尘嚣世事，不喜欢人多的地方，不喜欢参与集体活动，甚至不怎么喜欢与异性玩暧昧，当然，这并不是你的错，只是你有着自己的原则。所以当你面对这一切的时候，不要在意别人的眼光，反而随性自在，单身也有着单身的可贵之处。");
        evilStarDescriptions.put("寡宿", "典型的寺庙命，喜欢逃离世外尘嚣世事，不喜欢人多的地方，不喜欢参与集体活动，甚至不怎么喜欢与异性玩暧昧，当然，这并不是你的错，只是你有着自己的原则。所以当你面对这一切的时候，不要在意别人的眼光，反而随性自在，单身也有着单身的可贵之处。");
        evilStarDescriptions.put("亡神", "天性就爱破坏一切祥和稳定，容易招惹官非瞎起哄，我相信谁都不愿意牵扯牢狱之灾，或者常被请去法院喝茶。所以在这方面一定要注意规避和闪躲，当然，终有好坏参半，如果时机气运合适亡神也可能是富贵的一个关键，所以一定要稳重再稳重。");
        evilStarDescriptions.put("十恶大败", "十恶大败所生之人由于生不带禄，多数不会持家，也不是挣钱的，而手大花钱如流水，仓库金银化为尘。犹如无源之水、无本之木，没有资本很难成事。");
        evilStarDescriptions.put("咸池", "相信最不缺的就是情商，高到无心插柳柳成林，你最需要提防得是那些可能因你而起的桃花事件，尤其是墙外桃花，所以除了恋人以外，对异性不要爱心泛滥，不要过于关心、更不要过于撩拨；同时，你也经常过于感情用事，而给那些想骗你的人可乘之机，所以现实的问题一定要从现实的角度来解决问题。别给虚荣心披上美妙的外衣，否则放纵起来就在而已收不回了。");
        evilStarDescriptions.put("孤鸾", "让对方心寒的有很大可能性是你总是吃着碗里的，想着锅里的，所以别没事总出去抖骚。婚姻不易，且行且珍惜，即使没有那么多激情，过多的浪荡，只会让自己变得不成熟，受他人指点和取笑。\n");
        evilStarDescriptions.put("阴差阳错", "不管是在自己家还是在对象家都容易闹别扭。要么是对方看不上你家境，要么是你看不上别人的行事作风，这些都不是你的错，有的时候，冥冥之中有根线将你和他们绑在了一起。如果关系不能变的融洽，相信在往后的日子里，就像一根刺抵在你的腰间，又别扭又难受。");
        evilStarDescriptions.put("四废", "命局中带“四废”神煞的人，一生之中做事大都不是有始无终，难成大业，就是身弱多病。");
        evilStarDescriptions.put("丧门", "俗说“逢丧门星临门”大主不吉，故流年逢此凶星，须要多加小心。");
        evilStarDescriptions.put("吊客", "大主不吉，故流年逢此凶星，须要多加小心。");
        evilStarDescriptions.put("披麻", "大主不吉，故流年逢此凶星，须要多加小心。");
    }

    /**
     * Builds a fresh map holding only those names in starNames that have a description: unknown
     * names are skipped, a name given twice ends up once, and an empty array gives an empty map.
     * ArrayMap keeps entries ordered by key hash, so iteration does not follow the order of
     * starNames. A null array throws NullPointerException in the loop.
     */
    public static ArrayMap selectStarDescriptions(String[] starNames) {
        ArrayMap<String, String> other = new ArrayMap<>();
        for(String star : starNames) {
            // Checking the key first keeps names without a description out of the result, instead
            // of mapping them to null.
            if(starDescriptions.keySet().contains(star)) other.put(star, starDescriptions.get(star));
        }
        return other;
    }

    /**
     * Same filtering as selectStarDescriptions, but against evilStarDescriptions; the returned map
     * is new each call, so changing it does not touch the shared map.
     */
    public static ArrayMap selectEvilStarDescriptions(String[] evilStarNames) {
        ArrayMap<String, String> other = new ArrayMap<>();
        for(String evilStar : evilStarNames) {
            if(evilStarDescriptions.keySet().contains(evilStar)) other.put(evilStar, evilStarDescriptions.get(evilStar));
        }
        return other;
    }


    /**
     * Returns 1 when pattern lies two branches before day on the twelve-branch circle; adding 12
     * handles the wrap. Example: day 子 (1) with pattern 戌 (11) gives 1 - 11 = -10, then 13 - 11 =
     * 2, so it matches. An unmatched string on either side gets index 0, which behaves like 亥 (12)
     * because the two differ by exactly the 12 that is added.
     */
    public static int isTwoStepsApart(String day, String pattern) {
        if(getBranchIndex(day) - getBranchIndex(pattern) == 2 || ((getBranchIndex(day) + 12) - getBranchIndex(pattern) == 2)) return 1;
        return 0;
    }

    /**
     * Same wrap as isTwoStepsApart with a distance of three: day 寅 (3) with pattern 亥 (12) gives 3
     * - 12 = -9, then 15 - 12 = 3, so it returns 1.
     */
    public static int isThreeStepsApart(String day, String pattern) {
        if(getBranchIndex(day) - getBranchIndex(pattern) == 3 || ((getBranchIndex(day) + 12) - getBranchIndex(pattern) == 3)) return 1;
        return 0;
    }

    /**
     * Mirror of isTwoStepsApart: pattern lies two branches after day. Example: day 戌 (11) with
     * pattern 子 (1) gives 1 - 11 = -10, then 13 - 11 = 2.
     */
    public static int isReverseTwoStepsApart(String day, String pattern) {
        if(getBranchIndex(pattern) - getBranchIndex(day) == 2 || ((getBranchIndex(pattern) + 12) - getBranchIndex(day) == 2)) return 1;
        return 0;
    }


    // 孤鸾煞: day pillar against hour pillar
    public static int isSpecialQuad(String yearCycle, String yearBranch, String monthCycle, String monthBranch) {
        // Returns 1 only when both stem-branch pairs are among the eight pillars 乙巳, 丁巳, 辛亥, 戊申,
        // 壬寅, 戊午, 壬子 and 丙午 and the two pairs differ, because each outer branch lists the other
        // seven. So 乙巳 with 丙午 gives 1, while 乙巳 with 乙巳, or any pair outside the eight, gives 0.
        // buildPillarSummary passes the day stem and branch first and the hour pair second.
        if(yearCycle.equals("乙") && yearBranch.equals("巳")) {
            if(monthCycle.equals("丁") && monthBranch.equals("巳"))
            return 1;
            else if(monthCycle.equals("辛") && monthBranch.equals("亥"))
            return 1;
            else if(monthCycle.equals("戊") && monthBranch.equals("申"))
            return 1;
            else if(monthCycle.equals("壬") && monthBranch.equals("寅"))
            return 1;
            else if(monthCycle.equals("戊") && monthBranch.equals("午"))
            return 1;
            else if(monthCycle.equals("壬") && monthBranch.equals("子"))
            return 1;
            else if(monthCycle.equals("丙") && monthBranch.equals("午"))
            return 1;
    } else if(yearCycle.equals("丁") && yearBranch.equals("巳")) {
            if(monthCycle.equals("乙") && monthBranch.equals("巳"))
            return 1;
            else if(monthCycle.equals("辛") && monthBranch.equals("亥"))
            return 1;
            else if(monthCycle.equals("戊") && monthBranch.equals("申"))
            return 1;
            else if(monthCycle.equals("壬") && monthBranch.equals("寅"))
            return 1;
            else if(monthCycle.equals("戊") && monthBranch.equals("午"))
            return 1;
            else if(monthCycle.equals("壬") && monthBranch.equals("子"))
            return 1;
            else if(monthCycle.equals("丙") && monthBranch.equals("午"))
            return 1;
    } else if(yearCycle.equals("辛") && yearBranch.equals("亥")) {
            if(monthCycle.equals("丁") && monthBranch.equals("巳"))
            return 1;
            else if(monthCycle.equals("乙") && monthBranch.equals("巳"))
            return 1;
            else if(monthCycle.equals("戊") && monthBranch.equals("申"))
            return 1;
            else if(monthCycle.equals("壬") && monthBranch.equals("寅"))
            return 1;
            else if(monthCycle.equals("戊") && monthBranch.equals("午"))
            return 1;
            else if(monthCycle.equals("壬") && monthBranch.equals("子"))
            return 1;
            else if(monthCycle.equals("丙") && monthBranch.equals("午"))
            return 1;
    } else if(yearCycle.equals("戊") && yearBranch.equals("申")) {
            if(monthCycle.equals("丁") && monthBranch.equals("巳"))
            return 1;
            else if(monthCycle.equals("辛") && monthBranch.equals("亥"))
            return 1;
            else if(monthCycle.equals("乙") && monthBranch.equals("巳"))
            return 1;
            else if(monthCycle.equals("壬") && monthBranch.equals("寅"))
            return 1;
            else if(monthCycle.equals("戊") && monthBranch.equals("午"))
            return 1;
            else if(monthCycle.equals("壬") && monthBranch.equals("子"))
            return 1;
            else if(monthCycle.equals("丙") && monthBranch.equals("午"))
            return 1;
    } else if(yearCycle.equals("壬") && yearBranch.equals("寅")) {
            if(monthCycle.equals("丁") && monthBranch.equals("巳"))
            return 1;
            else if(monthCycle.equals("辛") && monthBranch.equals("亥"))
            return 1;
            else if(monthCycle.equals("戊") && monthBranch.equals("申"))
            return 1;
            else if(monthCycle.equals("乙") && monthBranch.equals("巳"))
            return 1;
            else if(monthCycle.equals("戊") && monthBranch.equals("午"))
            return 1;
            else if(monthCycle.equals("壬") && monthBranch.equals("子"))
            return 1;
            else if(monthCycle.equals("丙") && monthBranch.equals("午"))
            return 1;
    } else if(yearCycle.equals("戊") && yearBranch.equals("午")) {
            if(monthCycle.equals("丁") && monthBranch.equals("巳"))
            return 1;
            else if(monthCycle.equals("辛") && monthBranch.equals("亥"))
            return 1;
            else if(monthCycle.equals("戊") && monthBranch.equals("申"))
            return 1;
            else if(monthCycle.equals("壬") && monthBranch.equals("寅"))
            return 1;
            else if(monthCycle.equals("乙") && monthBranch.equals("巳"))
            return 1;
            else if(monthCycle.equals("壬") && monthBranch.equals("子"))
            return 1;
            else if(monthCycle.equals("丙") && monthBranch.equals("午"))
            return 1;
    } else if(yearCycle.equals("壬") && yearBranch.equals("子")) {
            if(monthCycle.equals("丁") && monthBranch.equals("巳"))
            return 1;
            else if(monthCycle.equals("辛") && monthBranch.equals("亥"))
            return 1;
            else if(monthCycle.equals("戊") && monthBranch.equals("申"))
            return 1;
            else if(monthCycle.equals("壬") && monthBranch.equals("寅"))
            return 1;
            else if(monthCycle.equals("戊") && monthBranch.equals("午"))
            return 1;
            else if(monthCycle.equals("乙") && monthBranch.equals("巳"))
            return 1;
            else if(monthCycle.equals("丙") && monthBranch.equals("午"))
            return 1;
    } else if(yearCycle.equals("丙") && yearBranch.equals("午")) {
            if(monthCycle.equals("丁") && monthBranch.equals("巳"))
            return 1;
            else if(monthCycle.equals("辛") && monthBranch.equals("亥"))
            return 1;
            else if(monthCycle.equals("戊") && monthBranch.equals("申"))
            return 1;
            else if(monthCycle.equals("壬") && monthBranch.equals("寅"))
            return 1;
            else if(monthCycle.equals("戊") && monthBranch.equals("午"))
            return 1;
            else if(monthCycle.equals("壬") && monthBranch.equals("子"))
            return 1;
            else if(monthCycle.equals("乙") && monthBranch.equals("巳"))
            return 1;
    }
        return 0;
    }

    // 地网
    public static int isMutualPair(String day, String pattern) {
        // Symmetric: 戌 and 亥 match in either order, and every other pair, including any stem,
        // returns 0.
        if(day.equals("戌") && pattern.equals("亥")) return 1;
        if(day.equals("亥") && pattern.equals("戌")) return 1;
        return 0;
    }



    // 文昌
    public static int isSpecialPairB(String day, String pattern) {
        // Java's && binds tighter than ||, so each stem-branch pair on this line is tested as a
        // unit without extra parentheses. The next condition puts parentheses around the two stems
        // that share a branch (丙/戊 with 申, 丁/己 with 酉) for the same reason.
        if(day.equals("甲") && pattern.equals("巳") || day.equals("乙") && pattern.equals("午")) return 1;
        if((day.equals("丙") || day.equals("戊"))
                && pattern.equals("申") || (day.equals("丁") || day.equals("己")) && pattern.equals("酉")) return 1;
        if(day.equals("庚") && pattern.equals("亥") || day.equals("辛") && pattern.equals("子") || day.equals("壬") && pattern.equals("寅")) return 1;
        if(day.equals("癸") && pattern.equals("卯")) return 1;
        return 0;
    }

    // 月德
    public static int isSpecialPairG(String day, String pattern) {
        // Here day is a branch and pattern is a stem: the branches form groups of three (寅午戌, 申子辰,
        // 亥卯未, 巳酉丑) and each group maps to one stem. Both summary builders pass the month branch
        // stars[4] as day and a stem position as pattern.
        if((day.equals("寅") || day.equals("午") || day.equals("戌")) && pattern.equals("丙")) return 1;
        if((day.equals("申") || day.equals("子") || day.equals("辰")) && pattern.equals("壬")) return 1;
        if((day.equals("亥") || day.equals("卯") || day.equals("未")) && pattern.equals("甲")) return 1;
        if((day.equals("巳") || day.equals("酉") || day.equals("丑")) && pattern.equals("庚")) return 1;
        return 0;
    }

    // 驿马
    public static int isSpecialPairD(String day, String pattern) {
        // Same three-branch groups as isSpecialPairG, but the target is a branch; a reference
        // branch is in exactly one group, so at most one line can return 1.
        if((day.equals("申") || day.equals("子") || day.equals("辰")) && pattern.equals("寅")) return 1;
        if((day.equals("寅") || day.equals("午") || day.equals("戌")) && pattern.equals("申")) return 1;
        if((day.equals("巳") || day.equals("酉") || day.equals("丑")) && pattern.equals("亥")) return 1;
        if((day.equals("亥") || day.equals("卯") || day.equals("未")) && pattern.equals("巳")) return 1;
        return 0;
    }

    // 华盖
    public static int isSpecialPairJ(String day, String pattern) {
        // Each group's target is its own last member, so a reference branch can match itself: day
        // 辰 with pattern 辰 returns 1, and so does 申 with 辰.
        if((day.equals("申") || day.equals("子") || day.equals("辰")) && pattern.equals("辰")) return 1;
        if((day.equals("寅") || day.equals("午") || day.equals("戌")) && pattern.equals("戌")) return 1;
        if((day.equals("巳") || day.equals("酉") || day.equals("丑")) && pattern.equals("丑")) return 1;
        if((day.equals("亥") || day.equals("卯") || day.equals("未")) && pattern.equals("未")) return 1;
        return 0;
    }

    // 将星
    public static int isSpecialPairL(String day, String pattern) {
        // The target is the middle member of each group, for example 午 for 寅午戌, so 午 against 午
        // returns 1.
        if((day.equals("申") || day.equals("子") || day.equals("辰")) && pattern.equals("子")) return 1;
        if((day.equals("寅") || day.equals("午") || day.equals("戌")) && pattern.equals("午")) return 1;
        if((day.equals("巳") || day.equals("酉") || day.equals("丑")) && pattern.equals("酉")) return 1;
        if((day.equals("亥") || day.equals("卯") || day.equals("未")) && pattern.equals("卯")) return 1;
        return 0;
    }

    // 禄
    public static int isSpecialPairP(String day, String pattern) {
        // Stems 丙/戊 share 巳 and 丁/己 share 午, and each of the other six stems has its own branch;
        // unmatched or empty strings give 0.
        if(day.equals("甲") && pattern.equals("寅")) return 1;
        if(day.equals("乙") && pattern.equals("卯")) return 1;
        if(day.equals("丁") && pattern.equals("午")) return 1;
        if(day.equals("己") && pattern.equals("午")) return 1;
        if(day.equals("丙") && pattern.equals("巳")) return 1;
        if(day.equals("戊") && pattern.equals("巳")) return 1;
        if(day.equals("庚") && pattern.equals("申")) return 1;
        if(day.equals("辛") && pattern.equals("酉")) return 1;
        if(day.equals("壬") && pattern.equals("亥")) return 1;
        if(day.equals("癸") && pattern.equals("子")) return 1;
        return 0;
    }

    // 红鸾
    public static int isSpecialPairK(String day, String pattern) {
        // A one-to-one table over all twelve branches in which the two indices add up to 5 or 17,
        // for example 子 (1) with 卯 (4) and 辰 (5) with 亥 (12). Because the relation is symmetric,
        // swapping the arguments gives the same answer.
        if(day.equals("子") && pattern.equals("卯")) return 1;
        if(day.equals("丑") && pattern.equals("寅")) return 1;
        if(day.equals("寅") && pattern.equals("丑")) return 1;
        if(day.equals("卯") && pattern.equals("子")) return 1;
        if(day.equals("辰") && pattern.equals("亥")) return 1;
        if(day.equals("巳") && pattern.equals("戌")) return 1;
        if(day.equals("午") && pattern.equals("酉")) return 1;
        if(day.equals("未") && pattern.equals("申")) return 1;
        if(day.equals("申") && pattern.equals("未")) return 1;
        if(day.equals("酉") && pattern.equals("午")) return 1;
        if(day.equals("戌") && pattern.equals("巳")) return 1;
        if(day.equals("亥") && pattern.equals("辰")) return 1;
        return 0;
    }

    // 天喜
    public static int isTianXiPair(String day, String pattern) {
        // In each pair the indices add up to 11 or 23, for example 子 (1) with 酉 (10) and 戌 (11)
        // with 亥 (12); like isSpecialPairK, it is symmetric.
        if(day.equals("子") && pattern.equals("酉")) return 1;
        if(day.equals("丑") && pattern.equals("申")) return 1;
        if(day.equals("寅") && pattern.equals("未")) return 1;
        if(day.equals("卯") && pattern.equals("午")) return 1;
        if(day.equals("辰") && pattern.equals("巳")) return 1;
        if(day.equals("巳") && pattern.equals("辰")) return 1;
        if(day.equals("午") && pattern.equals("卯")) return 1;
        if(day.equals("未") && pattern.equals("寅")) return 1;
        if(day.equals("申") && pattern.equals("丑")) return 1;
        if(day.equals("酉") && pattern.equals("子")) return 1;
        if(day.equals("戌") && pattern.equals("亥")) return 1;
        if(day.equals("亥") && pattern.equals("戌")) return 1;
        return 0;
    }

    // 天罗
    public static int isSpecialPairT(String day, String pattern) {
        // Symmetric like isMutualPair, for the single pair 辰/巳.
        if(day.equals("辰") && pattern.equals("巳")) return 1;
        if(day.equals("巳") && pattern.equals("辰")) return 1;
        return 0;
    }

    // 太极; for 戊/己 the five element of the branch has to be earth
    public static int isSpecialPairU(String day, String pattern) {
        // For 戊/己 the chained ternary maps pattern to its element and matches only when that gives
        // 土, that is 丑, 辰, 未 or 戌; any other character yields 木, 火, 金, 水 or the empty string and
        // fails. Example: 戊 with 辰 gives 1, and 戊 with 寅 gives 0. Since && binds tighter than ||,
        // each stem group with its branches forms one alternative.
        if((day.equals("甲") || day.equals("乙")) && (pattern.equals("子") || pattern.equals("午"))
                || (day.equals("丙") || day.equals("丁")) && (pattern.equals("酉") || pattern.equals("卯"))
                || (day.equals("壬") || day.equals("癸")) && (pattern.equals("申") || pattern.equals("巳"))
                || (day.equals("戊") || day.equals("己"))
                && ((pattern.equals("寅") || pattern.equals("卯") ? "木"
                        : pattern.equals("巳") || pattern.equals("午") ? "火"
                        : pattern.equals("丑") || pattern.equals("辰") || pattern.equals("未") || pattern.equals("戌") ? "土"
                        : pattern.equals("申") || pattern.equals("酉") ? "金"
                        : pattern.equals("亥") || pattern.equals("子") ? "水" : "").equals("土"))
                    || (day.equals("庚") || day.equals("辛")) && (pattern.equals("寅") || pattern.equals("亥"))) return 1;
        return 0;
    }

    // 天乙
    public static int isSpecialPairV(String day, String pattern) {
        // 甲 and 戊 share 丑/未, 乙 and 己 share 申/子, and the stem pairs 丙丁, 壬癸 and 庚辛 each share two
        // branches. Example: day 丙 with pattern 酉 returns 1, and 丙 with 子 returns 0.
        if((day.equals("甲") || day.equals("戊")) && (pattern.equals("丑") || pattern.equals("未"))
                || day.equals("乙") && (pattern.equals("申") || pattern.equals("子"))
                || day.equals("己") && (pattern.equals("申") || pattern.equals("子"))
                || (day.equals("丙") || day.equals("丁")) && (pattern.equals("亥") || pattern.equals("酉"))
                || (day.equals("壬") || day.equals("癸")) && (pattern.equals("卯") || pattern.equals("巳"))
                || (day.equals("庚") || day.equals("辛")) && (pattern.equals("午") || pattern.equals("寅"))) return 1;
        return 0;
    }

    /**
     * Scores one two-character pillar against a chart held in stars, which uses the same slots as
     * buildPillarSummary (1/2 year stem/branch, 4 month branch, 5/6 day stem/branch).
     * pillar.substring(0,1) is its stem and substring(1,2) its branch, so pillar needs at least
     * two characters and stars at least seven slots, or an index exception is thrown. Most checks
     * test only the branch; 天德 also tests the stem, and 月德 tests only the stem. Names appear in
     * the order of the checks.
     */
    public static String buildSummary(String pillar, String[] stars, int sex) {
        String summary = "";

        // 天乙
        if(isSpecialPairV(stars[5], pillar.substring(1,2)) == 1 || isSpecialPairV(stars[1], pillar.substring(1,2)) == 1) summary = "天乙 ";
        // 太极
        if(isSpecialPairU(stars[5], pillar.substring(1,2)) == 1 || isSpecialPairU(stars[1], pillar.substring(1,2)) == 1) summary = summary.concat("太极 ");
        // 天德
        if(isSpecialPairS(stars[4], pillar.substring(0,1)) == 1 || isSpecialPairS(stars[4], pillar.substring(1,2)) == 1) summary = summary + "天德 ";
        // 月德
        if(isSpecialPairG(stars[4], pillar.substring(0,1)) == 1) summary = summary + "月德 ";
        // 文昌
        if(isSpecialPairB(stars[5], pillar.substring(1,2)) == 1 || isSpecialPairB(stars[1], pillar.substring(1,2)) == 1) summary = summary + "文昌 ";

        // 国印
        if(isSpecialPairI(stars[5], pillar.substring(1,2)) == 1 || isSpecialPairI(stars[1], pillar.substring(1,2)) == 1) summary = summary + "国印 ";
        // 驿马
        if(isSpecialPairD(stars[6], pillar.substring(1,2)) == 1 || isSpecialPairD(stars[2], pillar.substring(1,2)) == 1) summary = summary + "驿马 ";
        // 华盖
        if(isSpecialPairJ(stars[6], pillar.substring(1,2)) == 1 || isSpecialPairJ(stars[2], pillar.substring(1,2)) == 1) summary = summary + "华盖 ";
        // 将星
        if(isSpecialPairL(stars[6], pillar.substring(1,2)) == 1 || isSpecialPairL(stars[2], pillar.substring(1,2)) == 1) summary = summary + "将星 ";
        // 金舆
        if(isSpecialPairO(stars[5], pillar.substring(1,2)) == 1) summary = summary + "金舆 ";
        // 禄
        if(isSpecialPairP(stars[5], pillar.substring(1,2)) == 1) summary = summary + "禄 ";
        // 红鸾
        if(isSpecialPairK(stars[2], pillar.substring(1,2)) == 1) summary = summary + "红鸾 ";
        // 天喜
        if(isTianXiPair(stars[2], pillar.substring(1,2)) == 1) summary = summary + "天喜 ";

        // 天罗,地网
        if(isSpecialPairT(stars[6], pillar.substring(1,2)) == 1 || isSpecialPairT(stars[2], pillar.substring(1,2)) == 1) summary = summary + "天罗 ";
        // Only the pillar's branch is tested: with a year or day branch of 戌, a pillar branch 亥
        // adds 地网, and the reverse also holds.
        if(isMutualPair(stars[6], pillar.substring(1,2)) == 1 || isMutualPair(stars[2], pillar.substring(1,2)) == 1) summary = summary + "地网 ";

        // 羊刃
        if(isSpecialPairC(stars[5], pillar.substring(1,2)) == 1) summary = summary + "羊刃 ";

        // 空亡
        if(isInRangeGroup(stars[5]+stars[6], pillar.substring(1,2)) == 1 ||
           isInRangeGroup(stars[1]+stars[2], pillar.substring(1,2)) == 1) summary = summary + "空亡 ";
        // 咸池
        if(isSpecialPairR(stars[6], pillar.substring(1,2)) == 1 || isSpecialPairR(stars[2], pillar.substring(1,2)) == 1) summary = summary + "咸池 ";

        // 元辰
        if(isSpecialParityPair(sex, getBranchIndex(stars[2]) % 2,  stars[2], pillar.substring(1,2)) == 1) summary = summary + "元辰 ";
        // 丧门
        if(isReverseTwoStepsApart(stars[6], pillar.substring(1,2)) == 1 || isReverseTwoStepsApart(stars[2], pillar.substring(1,2)) == 1) summary = summary + "丧门 ";
        // 吊客
        if(isTwoStepsApart(stars[6], pillar.substring(1,2)) == 1 || isTwoStepsApart(stars[2], pillar.substring(1,2)) == 1) summary = summary + "吊客 ";
        // 披麻
        if(isThreeStepsApart(stars[6], pillar.substring(1,2)) == 1 || isThreeStepsApart(stars[2], pillar.substring(1,2)) == 1) summary = summary + "披麻 ";

        // A non-empty result ends with a trailing space, and the result is empty when no check
        // matches.
        return summary;
    }

    // stars[1..8]: stem and branch of the year, month, day and hour pillars
    public static String buildPillarSummary(String[] starsByPillar, int sex) {
        // Headings are added at i = 1, 3, 5 and 7, so names found on a pillar's stem (odd i) and
        // branch (even i) land together under that pillar's heading, with a newline before each
        // heading after the first.
        String summary = "";
        // Copies slots 1..8 into a new array with an empty slot 0, so starsByPillar needs at least
        // nine entries and its own slot 0 is never read.
        String[] stars = new String[] {"", starsByPillar[1], starsByPillar[2], starsByPillar[3], starsByPillar[4], starsByPillar[5], starsByPillar[6], starsByPillar[7], starsByPillar[8]};

        // Within one pass the checks run in a fixed order, which is also the order of names in the
        // output. Conditions that also test i restrict where a star may appear: i == 5 adds
        // day-pillar stars once under the day heading, i == 6 ties 魁罡 to the day branch, i >= 4
        // skips the year pillar and the month stem, and i % 2 == 0 keeps only branch positions.
        for(int i = 1; i <= 8; i++) {
            if(i == 1)  summary = summary + "年柱神煞：";
            if(i == 3)  summary = summary + "\n月柱神煞：";
            if(i == 5)  summary = summary + "\n日柱神煞：";
            if(i == 7)  summary = summary + "\n时柱神煞：";

            // 天乙
            if(isSpecialPairV(stars[5], stars[i]) == 1 || isSpecialPairV(stars[1], stars[i]) == 1) summary = summary + "天乙 ";
            // 太极
            if(isSpecialPairU(stars[5], stars[i]) == 1 || isSpecialPairU(stars[1], stars[i]) == 1) summary = summary + "太极 ";
            // 天德
            if(isSpecialPairS(stars[4], stars[i]) == 1) summary = summary + "天德 ";
            // 月德
            if(isSpecialPairG(stars[4], stars[i]) == 1) summary = summary + "月德 ";
            // 文昌
            if(isSpecialPairB(stars[5], stars[i]) == 1 || isSpecialPairB(stars[1], stars[i]) == 1) summary = summary + "文昌 ";

            // 魁罡 : 壬辰, 庚戌, 戊戌
            if((stars[5].equals("壬") && stars[i].equals("辰")
            || stars[5].equals("庚") && stars[i].equals("戌")
            || stars[5].equals("戊") && stars[i].equals("戌")) && i == 6) summary = summary + "魁罡 ";
            // 国印
            if(isSpecialPairI(stars[5], stars[i]) == 1 || isSpecialPairI(stars[1], stars[i]) == 1) summary = summary + "国印 ";

            // 驿马
            if (isSpecialPairD(stars[6], stars[i]) == 1 || isSpecialPairD(stars[2], stars[i]) == 1) summary = summary + "驿马 ";

            // 华盖
            if(isSpecialPairJ(stars[6], stars[i]) == 1 || isSpecialPairJ(stars[2], stars[i]) == 1) summary = summary + "华盖 ";
            // 将星
            if(isSpecialPairL(stars[6], stars[i]) == 1 || isSpecialPairL(stars[2], stars[i]) == 1) summary = summary + "将星 ";
            // 金舆
            if(isSpecialPairO(stars[5], stars[i]) == 1) summary = summary + "金舆 ";

            // 金神 : day pillar or hour pillar
            if(isJinShenPair(stars[5], stars[6]) == 1 && i == 5 || isJinShenPair(stars[7], stars[8]) == 1 && i == 7) summary = summary + "金神 ";
            // 天医: the branch before the month branch
            if(stars[4].equals("寅") && stars[i].equals("丑") || stars[4].equals("卯") && stars[i].equals("寅")
            || stars[4].equals("辰") && stars[i].equals("卯") || stars[4].equals("巳") && stars[i].equals("辰")
            || stars[4].equals("午") && stars[i].equals("巳") || stars[4].equals("未") && stars[i].equals("午")
            || stars[4].equals("申") && stars[i].equals("未") || stars[4].equals("酉") && stars[i].equals("申")
            || stars[4].equals("戌") && stars[i].equals("酉") || stars[4].equals("亥") && stars[i].equals("戌")
            || stars[4].equals("子") && stars[i].equals("亥") || stars[4].equals("丑") && stars[i].equals("子")) summary = summary + "天医 ";
            // 禄
            if(isSpecialPairP(stars[5], stars[i]) == 1) summary = summary + "禄 ";
            // 天赦
            if(((stars[4].equals("寅") || stars[4].equals("卯") || stars[4].equals("辰")) && stars[5].equals("戊") && stars[6].equals("寅")
            || (stars[4].equals("巳") || stars[4].equals("午") || stars[4].equals("未")) && stars[5].equals("甲") && stars[6].equals("午")
            || (stars[4].equals("申") || stars[4].equals("酉") || stars[4].equals("戌")) && stars[5].equals("戊") && stars[6].equals("申")
            || (stars[4].equals("亥") || stars[4].equals("子") || stars[4].equals("丑")) && stars[5].equals("甲") && stars[6].equals("子"))
            && i == 5) summary = summary + "天赦 ";
            // 红鸾
            if(isSpecialPairK(stars[2], stars[i]) == 1 && i >= 4) summary = summary + "红鸾 ";
            // 天喜
            if(isTianXiPair(stars[2], stars[i]) == 1 && i >= 4) summary = summary + "天喜 ";

            // 天罗, 地网
            if(isSpecialPairT(stars[6], stars[i]) == 1 || isSpecialPairT(stars[2], stars[i]) == 1) summary = summary + "天罗 ";
            // This runs for every i, but a stem position never matches here, because isMutualPair
            // accepts only 戌 and 亥.
            if(isMutualPair(stars[6], stars[i]) == 1 || isMutualPair(stars[2], stars[i]) == 1) summary = summary + "地网 ";
            // 羊刃
            if(isSpecialPairC(stars[5], stars[i]) == 1) summary = summary + "羊刃 ";
            // 劫煞
            if(isSpecialPairM(stars[6], stars[i]) == 1 || isSpecialPairM(stars[2], stars[i]) == 1) summary = summary + "劫煞 ";
            // 灾煞
            if(isSpecialPairH(stars[6], stars[i]) == 1 || isSpecialPairH(stars[2], stars[i]) == 1) summary = summary + "灾煞 ";
            // 勾煞, 绞煞: three branches after and before the year branch
            int dayBranchIndex = getBranchIndex(stars[2]);
            // Branch three places before stars[2], wrapped into 1..12. With stars[2] = 子 (1), 1 -
            // 3 = -2 and the next step gives 13 - 2 - 1 = 10 (酉); with 寅 (3) the result 0 becomes
            // 12 (亥); an unmatched stars[2] (0) gives -3, which becomes 9 (申).
            int yFormater = dayBranchIndex - 3;
            if(yFormater < 1)
                yFormater = BRANCH_NAMES.length + yFormater - 1;
            if(yFormater > BRANCH_NAMES.length)
                yFormater = yFormater % BRANCH_NAMES.length;
            // Branch three places after stars[2]: % 12 maps 亥 (12) to 15 % 12 = 3 (寅) and 酉 (10)
            // to 13 % 12 = 1 (子).
            int zFormater = dayBranchIndex + 3;
            zFormater = zFormater % 12;
            // Among the indices 0..12, only 申 (9) reaches here, with 12 % 12 = 0, and the
            // adjustment gives 13 + 0 - 1 = 12 (亥).
            if(zFormater < 1)
                zFormater = BRANCH_NAMES.length + zFormater - 1;
            if(zFormater > BRANCH_NAMES.length)
                zFormater = zFormater % BRANCH_NAMES.length;
            // getYinYang gives 阳 for odd branch positions and 阴 for even ones. Yang with sex 1, or
            // yin with sex 0, puts 勾煞 on the later branch and 绞煞 on the earlier one; every other
            // combination swaps them, including a sex other than 0 or 1 and an unmatched stars[2],
            // which yields the empty string. Example: stars[2] = 子 with sex 1 puts 勾煞 on 卯 and 绞煞
            // on 酉.
            if (( getYinYang(stars[2]).equals("阳") && sex == 1 ) || ( getYinYang(stars[2]).equals("阴") && sex == 0 )){
                // i % 2 == 0 limits both marks to the branch position of each pillar.
                if(i % 2 == 0 && (getBranchIndex(stars[i]) == zFormater)) summary = summary + "勾煞 ";
                if(i % 2 == 0 && (getBranchIndex(stars[i]) == yFormater)) summary = summary + "绞煞 ";
            } else {
                // Swapped placement for the other sex and yin-yang combinations: the earlier
                // branch (yFormater) gets 勾煞 and the later one gets 绞煞.
                if(i % 2 == 0 && (getBranchIndex(stars[i]) == yFormater)) summary = summary + "勾煞 ";
                if(i % 2 == 0 && (getBranchIndex(stars[i]) == zFormater)) summary = summary + "绞煞 ";
            }
            // 元辰
            if(isSpecialParityPair(sex, getBranchIndex(stars[2]) % 2,  stars[2], stars[i]) == 1 && i >= 4) summary = summary + "元辰 ";
            // 空亡
            if(isInRangeGroup(stars[5]+stars[6], stars[i]) == 1 || isInRangeGroup(stars[1]+stars[2], stars[i]) == 1) summary = summary + "空亡 ";
            // 孤辰 : 亥子丑 - 寅; 寅卯辰 - 巳; 巳午未 - 申; 申酉戌 - 亥
            if((stars[2].equals("亥") || stars[2].equals("子") || stars[2].equals("丑")) && stars[i].equals("寅")
            || (stars[2].equals("寅") || stars[2].equals("卯") || stars[2].equals("辰")) && stars[i].equals("巳")
            || (stars[2].equals("巳") || stars[2].equals("午") || stars[2].equals("未")) && stars[i].equals("申")
            || (stars[2].equals("申") || stars[2].equals("酉") || stars[2].equals("戌")) && stars[i].equals("亥")
            ) if(i >= 4) summary = summary + "孤辰 ";
            // 寡宿 : 亥子丑 - 戌; 寅卯辰 - 丑; 巳午未 - 辰; 申酉戌 - 未
            if((stars[2].equals("亥") || stars[2].equals("子") || stars[2].equals("丑")) && stars[i].equals("戌")
            || (stars[2].equals("寅") || stars[2].equals("卯") || stars[2].equals("辰")) && stars[i].equals("丑")
            || (stars[2].equals("巳") || stars[2].equals("午") || stars[2].equals("未")) && stars[i].equals("辰")
            || (stars[2].equals("申") || stars[2].equals("酉") || stars[2].equals("戌")) && stars[i].equals("未")
            ) if(i >= 4) summary = summary + "寡宿 ";
            // 亡神
            if(isSpecialPairA(stars[6], stars[i]) == 1 || isSpecialPairA(stars[2], stars[i]) == 1) summary = summary + "亡神 ";
            // 十恶大败日
            if( (stars[5].equals("甲") && stars[6].equals("辰")) || (stars[5].equals("乙") && stars[6].equals("巳")) || (stars[5].equals("壬") && stars[6].equals("申")) || (stars[5].equals("丙") && stars[6].equals("申")) || (stars[5].equals("丁") && stars[6].equals("亥")) || (stars[5].equals("庚") && stars[6].equals("辰")) || (stars[5].equals("戊") && stars[6].equals("戌")) || (stars[5].equals("癸") && stars[6].equals("亥")) || (stars[5].equals("辛") && stars[6].equals("巳")) || (stars[5].equals("己") && stars[6].equals("丑")) ) if(i == 5) summary = summary + "十恶大败日 ";
            // 咸池
            if(isSpecialPairR(stars[6], stars[i]) == 1 || isSpecialPairR(stars[2], stars[i]) == 1) summary = summary + "咸池 ";
            // 孤鸾煞
            if(isSpecialQuad(stars[5], stars[6], stars[7], stars[8]) == 1 && i == 5) summary = summary + "孤鸾煞 ";
            // 阴阳差错
            if( (stars[5].equals("丙") && stars[6].equals("子")) || (stars[5].equals("丁") && stars[6].equals("丑")) || (stars[5].equals("戊") && stars[6].equals("寅")) || (stars[5].equals("辛") && stars[6].equals("卯")) || (stars[5].equals("壬") && stars[6].equals("辰")) || (stars[5].equals("癸") && stars[6].equals("巳"))
            || (stars[5].equals("丙") && stars[6].equals("午")) || (stars[5].equals("丁") && stars[6].equals("未")) || (stars[5].equals("戊") && stars[6].equals("申")) || (stars[5].equals("辛") && stars[6].equals("酉")) || (stars[5].equals("壬") && stars[6].equals("戌")) || (stars[5].equals("癸") && stars[6].equals("亥"))
            ) if(i == 5) summary = summary + "阴阳差错 ";
            // 四废: day pillar depending on the season of the month branch
            if( ((stars[4].equals("寅") || stars[4].equals("卯") || stars[4].equals("辰"))
                    && (stars[5].equals("庚") && stars[6].equals("申") || stars[5].equals("辛") && stars[6].equals("酉"))
            || (stars[4].equals("巳") || stars[4].equals("午") || stars[4].equals("未"))
                    && (stars[5].equals("壬") && stars[6].equals("子") || stars[5].equals("癸") && stars[6].equals("亥"))
            || (stars[4].equals("申") || stars[4].equals("酉") || stars[4].equals("戌"))
                    && (stars[5].equals("甲") && stars[6].equals("寅") || stars[5].equals("乙") && stars[6].equals("卯"))
            || (stars[4].equals("亥") || stars[4].equals("子") || stars[4].equals("丑"))
                    && (stars[5].equals("丙") && stars[6].equals("午") || stars[5].equals("丁") && stars[6].equals("巳")))
            ) if(i == 5) summary = summary + "四废 ";
            // 丧门
            if(isReverseTwoStepsApart(stars[6], stars[i]) == 1 || isReverseTwoStepsApart(stars[2], stars[i]) == 1) if(i % 2 == 0) summary = summary + "丧门 ";
            // 吊客
            if(isTwoStepsApart(stars[6], stars[i]) == 1 || isTwoStepsApart(stars[2], stars[i]) == 1) if(i % 2 == 0) summary = summary + "吊客 ";
            // 披麻
            if(isThreeStepsApart(stars[6], stars[i]) == 1 || isThreeStepsApart(stars[2], stars[i]) == 1) if(i % 2 == 0) summary = summary + "披麻 ";
        }
        // The year heading is written at i = 1 whatever the checks find, so the returned string is
        // never empty.
        return summary;
    }

    // 亡神
    public static int isSpecialPairA(String day, String pattern) {
        // The nested ifs act as &&: the target is tested only once the reference branch is in that
        // line's group. A branch belongs to exactly one group, so a match can only come from one
        // line, and an empty or unmatched reference falls through to 0.
        if(day.equals("申") || day.equals("子") || day.equals("辰")) if(pattern.equals("亥")) return 1;
        if(day.equals("寅") || day.equals("午") || day.equals("戌")) if(pattern.equals("巳")) return 1;
        if(day.equals("巳") || day.equals("酉") || day.equals("丑")) if(pattern.equals("申")) return 1;
        if(day.equals("亥") || day.equals("卯") || day.equals("未")) if(pattern.equals("寅")) return 1;
        return 0;
    }
    // 咸池
    public static int isSpecialPairR(String day, String pattern) {
        // Same group split as isSpecialPairA. A group's target can belong to another group: 酉 as
        // reference looks for 午, while 酉 as pattern matches when the reference is 申, 子 or 辰.
        if(day.equals("申") || day.equals("子") || day.equals("辰")) if(pattern.equals("酉")) return 1;
        if(day.equals("寅") || day.equals("午") || day.equals("戌")) if(pattern.equals("卯")) return 1;
        if(day.equals("巳") || day.equals("酉") || day.equals("丑")) if(pattern.equals("午")) return 1;
        if(day.equals("亥") || day.equals("卯") || day.equals("未")) if(pattern.equals("子")) return 1;
        return 0;
    }

    // 劫煞： 寅午戌见亥，申子辰见巳，巳酉丑见寅，亥卯未见申。
    public static int isSpecialPairM(String day, String pattern) {
        // Both summary builders call this with the day branch stars[6] and the year branch
        // stars[2] as reference, so either one can produce 劫煞 on a position.
        if(day.equals("寅") || day.equals("午") || day.equals("戌")) if(pattern.equals("亥")) return 1;
        if(day.equals("申") || day.equals("子") || day.equals("辰")) if(pattern.equals("巳")) return 1;
        if(day.equals("巳") || day.equals("酉") || day.equals("丑")) if(pattern.equals("寅")) return 1;
        if(day.equals("亥") || day.equals("卯") || day.equals("未")) if(pattern.equals("申")) return 1;
        return 0;
    }

    // 灾煞： 申子辰见午，寅午戌见子，巳酉丑见卯，亥卯未见酉。
    public static int isSpecialPairH(String day, String pattern) {
        // Same four groups as isSpecialPairM, each with a different target branch; any character
        // outside the groups returns 0.
        if((day.equals("申") || day.equals("子") || day.equals("辰")) && pattern.equals("午")) return 1;
        if((day.equals("寅") || day.equals("午") || day.equals("戌")) && pattern.equals("子")) return 1;
        if((day.equals("巳") || day.equals("酉") || day.equals("丑")) && pattern.equals("卯")) return 1;
        if((day.equals("亥") || day.equals("卯") || day.equals("未")) && pattern.equals("酉")) return 1;
        return 0;
    }

    // 天德
    public static int isSpecialPairS(String day, String pattern) {
        // The reference is the month branch (stars[4] at every call), while pattern may be a stem
        // or a branch: 卯, 午, 酉 and 子 map to branches and the other eight map to stems. Because of
        // this mix, buildSummary tests both characters of its pillar.
        if(day.equals("寅") && pattern.equals("丁")) return 1;
        if(day.equals("卯") && pattern.equals("申")) return 1;
        if(day.equals("辰") && pattern.equals("壬")) return 1;
        if(day.equals("巳") && pattern.equals("辛")) return 1;
        if(day.equals("午") && pattern.equals("亥")) return 1;
        if(day.equals("未") && pattern.equals("甲")) return 1;
        if(day.equals("申") && pattern.equals("癸")) return 1;
        if(day.equals("酉") && pattern.equals("寅")) return 1;
        if(day.equals("戌") && pattern.equals("丙")) return 1;
        if(day.equals("亥") && pattern.equals("乙")) return 1;
        if(day.equals("子") && pattern.equals("巳")) return 1;
        if(day.equals("丑") && pattern.equals("庚")) return 1;
        return 0;
    }

    // 国印
    public static int isSpecialPairI (String day, String pattern) {
        // Each stem pairs with one branch; 丙/戊 share 丑 and 丁/己 share 寅.
        if(day.equals("甲") && pattern.equals("戌")) return 1;
        if(day.equals("乙") && pattern.equals("亥")) return 1;
        if(day.equals("丙") && pattern.equals("丑")) return 1;
        if(day.equals("丁") && pattern.equals("寅")) return 1;
        if(day.equals("戊") && pattern.equals("丑")) return 1;
        if(day.equals("己") && pattern.equals("寅")) return 1;
        if(day.equals("庚") && pattern.equals("辰")) return 1;
        if(day.equals("辛") && pattern.equals("巳")) return 1;
        if(day.equals("壬") && pattern.equals("未")) return 1;
        if(day.equals("癸") && pattern.equals("申")) return 1;
        return 0;
    }

    // 羊刃
    public static int isSpecialPairC(String day, String pattern) {
        // Same shape as isSpecialPairP with different targets: 丙/戊 share 午 and 丁/己 share 巳. Both
        // summary builders pass only the day stem stars[5] as reference.
        if(day.equals("甲") && pattern.equals("卯")) return 1;
        if(day.equals("乙") && pattern.equals("寅")) return 1;
        if(day.equals("丁") && pattern.equals("巳")) return 1;
        if(day.equals("己") && pattern.equals("巳")) return 1;
        if(day.equals("丙") && pattern.equals("午")) return 1;
        if(day.equals("戊") && pattern.equals("午")) return 1;
        if(day.equals("庚") && pattern.equals("酉")) return 1;
        if(day.equals("辛") && pattern.equals("申")) return 1;
        if(day.equals("壬") && pattern.equals("子")) return 1;
        if(day.equals("癸") && pattern.equals("亥")) return 1;
        return 0;
    }

    // 金舆
    public static int isSpecialPairO(String day, String pattern) {
        // 丙/戊 share 未 and 丁/己 share 申, and each remaining stem has one branch.
        if(day.equals("甲") && pattern.equals("辰")) return 1;
        if(day.equals("乙") && pattern.equals("巳")) return 1;
        if(day.equals("丁") && pattern.equals("申")) return 1;
        if(day.equals("己") && pattern.equals("申")) return 1;
        if(day.equals("丙") && pattern.equals("未")) return 1;
        if(day.equals("戊") && pattern.equals("未")) return 1;
        if(day.equals("戊") && pattern.equals("未")) return 1;
        if(day.equals("庚") && pattern.equals("戌")) return 1;
        if(day.equals("辛") && pattern.equals("亥")) return 1;
        if(day.equals("壬") && pattern.equals("丑")) return 1;
        if(day.equals("癸") && pattern.equals("寅")) return 1;
        return 0;
    }

    // 金神 : 乙丑, 己巳, 癸酉
    public static int isJinShenPair(String day, String pattern) {
        // Tests a stem and branch of the same pillar; buildPillarSummary calls it with the day
        // pair (slots 5, 6) and the hour pair (slots 7, 8) and adds 金神 under that pillar's
        // heading.
        if(day.equals("乙") && pattern.equals("丑")) return 1;
        if(day.equals("己") && pattern.equals("巳")) return 1;
        if(day.equals("癸") && pattern.equals("酉")) return 1;
        return 0;
    }

    // 元辰; sex and the parity of the year branch index decide which group applies
    public static int isSpecialParityPair(int sex, int parity, String day, String pattern) {
        // With sex 1 and parity 1, or sex 0 and parity 0, the target is seven branches after day
        // (子 1 → 未 8, 午 7 → 丑 2); with the other two combinations it is five after (子 1 → 巳 6, 亥
        // 12 → 辰 5). A sex or parity other than 0 or 1 never matches. Callers pass parity =
        // getBranchIndex(stars[2]) % 2, so 子, 寅, 辰, 午, 申 and 戌 give 1, and the rest, including an
        // unmatched branch at index 0, give 0.
        if(day.equals("子") && pattern.equals("未") && (sex == 1 && parity == 1 || sex == 0 && parity == 0)
        || day.equals("丑") && pattern.equals("申") && (sex == 1 && parity == 1 || sex == 0 && parity == 0)
        || day.equals("寅") && pattern.equals("酉") && (sex == 1 && parity == 1 || sex == 0 && parity == 0)
        || day.equals("卯") && pattern.equals("戌") && (sex == 1 && parity == 1 || sex == 0 && parity == 0)
        || day.equals("辰") && pattern.equals("亥") && (sex == 1 && parity == 1 || sex == 0 && parity == 0)
        || day.equals("巳") && pattern.equals("子") && (sex == 1 && parity == 1 || sex == 0 && parity == 0)
        || day.equals("午") && pattern.equals("丑") && (sex == 1 && parity == 1 || sex == 0 && parity == 0)
        || day.equals("未") && pattern.equals("寅") && (sex == 1 && parity == 1 || sex == 0 && parity == 0)
        || day.equals("申") && pattern.equals("卯") && (sex == 1 && parity == 1 || sex == 0 && parity == 0)
        || day.equals("酉") && pattern.equals("辰") && (sex == 1 && parity == 1 || sex == 0 && parity == 0)
        || day.equals("戌") && pattern.equals("巳") && (sex == 1 && parity == 1 || sex == 0 && parity == 0)
        || day.equals("亥") && pattern.equals("午") && (sex == 1 && parity == 1 || sex == 0 && parity == 0)
        || day.equals("子") && pattern.equals("巳") && (sex == 1 && parity == 0 || sex == 0 && parity == 1)
        || day.equals("丑") && pattern.equals("午") && (sex == 1 && parity == 0 || sex == 0 && parity == 1)
        || day.equals("寅") && pattern.equals("未") && (sex == 1 && parity == 0 || sex == 0 && parity == 1)
        || day.equals("卯") && pattern.equals("申") && (sex == 1 && parity == 0 || sex == 0 && parity == 1)
        || day.equals("辰") && pattern.equals("酉") && (sex == 1 && parity == 0 || sex == 0 && parity == 1)
        || day.equals("巳") && pattern.equals("戌") && (sex == 1 && parity == 0 || sex == 0 && parity == 1)
        || day.equals("午") && pattern.equals("亥") && (sex == 1 && parity == 0 || sex == 0 && parity == 1)
        || day.equals("未") && pattern.equals("子") && (sex == 1 && parity == 0 || sex == 0 && parity == 1)
        || day.equals("申") && pattern.equals("丑") && (sex == 1 && parity == 0 || sex == 0 && parity == 1)
        || day.equals("酉") && pattern.equals("寅") && (sex == 1 && parity == 0 || sex == 0 && parity == 1)
        || day.equals("戌") && pattern.equals("卯") && (sex == 1 && parity == 0 || sex == 0 && parity == 1)
        || day.equals("亥") && pattern.equals("辰") && (sex == 1 && parity == 0 || sex == 0 && parity == 1)) {
            return 1;
        }
        return 0;
    }

    // 阴阳 of an earthly branch
    public static String getYinYang(String branch) {

        // Odd BRANCH_NAMES positions are 阳 and even ones are 阴; anything else, including a stem or
        // the empty string, returns the empty string, which the 勾煞 block in buildPillarSummary
        // treats as neither.
        if (branch.equals("子")||branch.equals("寅")||branch.equals("辰")||branch.equals("午")||branch.equals("申")||branch.equals("戌")) {
            return "阳";
        } else if (branch.equals("丑")||branch.equals("卯")||branch.equals("巳")||branch.equals("未")||branch.equals("酉")||branch.equals("亥")) {
            return "阴";
        }
        return "";
    }

    // 1-based index in CYCLE_NAMES, 0 if not found
    public static int getCycleIndex(String cycle) {
        // The scan starts at 1, so the placeholder in slot 0 is never matched; a null cycle throws
        // NullPointerException on the first equals.
        for(int i = 1; i <= 60; i++) {
            if(cycle.equals(CYCLE_NAMES[i])) return i;
        }
        return 0;
    }

    // 1-based index in BRANCH_NAMES, 0 if not found
    public static int getBranchIndex(String branch) {
        // The scan starts at 1, so the placeholder space is never returned. An unmatched string
        // gives 0, which the step-distance and parity checks use as an ordinary index.
        for(int i = 1; i <= 12; i++) {
            if(branch.equals(BRANCH_NAMES[i])) return i;
        }
        return 0;
    }

    // 空亡: the two void branches of each ten-day group of the sixty cycle
    public static int isInRangeGroup(String cycle, String branch) {
        // cycle is a stem followed by a branch, which callers build as stars[5]+stars[6] or
        // stars[1]+stars[2], and its index picks a block of ten: 1..10 gives 戌/亥, 11..20 gives
        // 申/酉, and so on down to 51..60 with 子/丑. Example: 甲戌 is index 11, so 申 or 酉 returns 1. A
        // string not found in CYCLE_NAMES gets index 0 and falls into the first block.
        if(getCycleIndex(cycle) <= 10 && (branch.equals("戌") || branch.equals("亥"))
                || getCycleIndex(cycle) > 10 && getCycleIndex(cycle) <= 20 && (branch.equals("申") || branch.equals("酉"))
                || getCycleIndex(cycle) > 20 && getCycleIndex(cycle) <= 30 && (branch.equals("午") || branch.equals("未"))
                || getCycleIndex(cycle) > 30 && getCycleIndex(cycle) <= 40 && (branch.equals("辰") || branch.equals("巳"))
                || getCycleIndex(cycle) > 40 && getCycleIndex(cycle) <= 50 && (branch.equals("寅") || branch.equals("卯"))
                || getCycleIndex(cycle) > 50 && (branch.equals("子") || branch.equals("丑"))) return 1;
        return 0;
    }

}
