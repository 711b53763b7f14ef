/*
 * Stand-in for the app's backend: the readings (getSmingResult, BrithdayPwd, WnlXsType, WnlXs) and the
 * classics files (m/zysm/shuji/guji*.json, qtbj_wx.json). Every answer is composed by rule from the
 * request's own fields (the birth time's pillars through com.nlf.calendar, the date's sign and number, the
 * ten gods asked for) out of the short texts below, written for this project.
 */
package wnlserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.nio.charset.StandardCharsets;
import java.time.DateTimeException;
import java.time.MonthDay;

/**
 * getSmingResult ({@code user}: year, month, day, hour, type 0 solar / 1 lunar, name) answers ReturnUserInfo with
 * {@code rglm} (by the day stem), {@code scbz} (by the pillars, season and year branch) and {@code xmcs} (the
 * name's five grids, from NamingHandler's character table); BrithdayPwd
 * ({@code date} "M-D") answers one RespBrithdayPwd row by the date's sign and number; WnlXsType (type 0 or 2)
 * lists reading topics; WnlXs ({@code xsName}: comma-separated keys, each a yi/ji term of the almanac such as 嫁娶,
 * a word of the almanac day page (纳音, 六曜, 成日, 轸水蚓宿星, a 彭祖 line, 胎神, 吉神 and 凶煞),
 * a ten god such as 正财, a position plus a ten god such as 年干正财, or strength-sex-ten god such as 身强-男-正财) answers one RespWnljs row
 * per key it can read. A request the rules cannot read gets the failure form.
 */
final class ReadingHandler implements WnlServer.Handler {

    private static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    private static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";
    private static final String ELEMENTS = "木火土金水";
    /** Per element: nature, career, love, wealth, health. */
    private static final String[][] ELEMENT_TEXT = {
            {"为人仁厚正直，有上进心", "适合教育、文化、设计与规划类工作", "重情专一，表达含蓄，宜多说出心意", "财来得稳，宜长线经营", "留意肝胆与筋骨，少熬夜"},
            {"热情开朗，行动力强", "适合传播、演讲、销售与需要创意的工作", "爱得直接热烈，要学会给对方空间", "进财快出财也快，宜留一份积蓄", "留意心血管与睡眠，避免急躁"},
            {"稳重守信，包容心强", "适合管理、地产、农林与服务类工作", "感情慢热而长久，重视家庭", "财运平稳，积少成多", "留意脾胃，饮食宜规律"},
            {"果断坚毅，讲原则", "适合法律、金融、机械与技术类工作", "外冷内热，认定了便很忠诚", "善于理财，宜稳中求进", "留意呼吸系统与皮肤，注意保暖"},
            {"聪明灵活，善于变通", "适合贸易、物流、研究与咨询类工作", "心思细腻，重视精神上的契合", "财路多变，宜分散安排", "留意肾与泌尿系统，少受寒"},
    };
    /** Yang or yin stem. */
    private static final String[] POLARITY = {"阳干性子直、做事快", "阴干心思细、善于协调"};
    private static final String[] SEASONS = {"冬", "冬", "春", "春", "春", "夏", "夏", "夏", "秋", "秋", "秋", "冬"};
    /** The day element against the season: 旺 相 休 囚 死. */
    private static final String[][] STRENGTH = {
            {"旺", "得令而旺，精力充足，宜把力量用在正事上"},
            {"相", "得季节相生，运势向上，宜顺势而为"},
            {"休", "气势稍缓，宜养精蓄锐、稳步推进"},
            {"囚", "气势受限，宜借助他人之力，不宜逞强"},
            {"死", "力量偏弱，宜多得长辈与朋友扶持，量力而行"},
    };
    /** Per ten god: a short reading. */
    private static final String[][] TEN_GODS = {
            {"比肩", "主自立与同辈，做事靠自己，也要防与人争利"},
            {"劫财", "主竞争与合伙，敢拼敢闯，钱财上宜分清彼此"},
            {"食神", "主才艺与福气，性情温和，享受生活"},
            {"伤官", "主才华与表达，点子多，说话宜留余地"},
            {"偏财", "主机会之财与交际，出手大方，宜防投机"},
            {"正财", "主勤劳所得与务实，踏实经营便有积累"},
            {"七杀", "主压力与魄力，遇事果断，宜有人从旁制衡"},
            {"正官", "主规矩与名誉，守本分得人信任"},
            {"偏印", "主独到的见解与偏门学问，宜专精一技"},
            {"正印", "主学业与长辈庇护，心地宽厚，宜多进修"},
    };
    private static final String[] POSITIONS = {"年干", "年支", "月干", "月支", "日支", "时干", "时支"};
    private static final String[] POSITION_TEXT = {"祖上与早年", "祖上与早年", "父母与青年", "兄弟与青年", "配偶与中年", "子女与晚年", "子女与晚年"};
    /** Signs by their start date (M*100+D), in calendar order from 摩羯 (12-22). */
    private static final Object[][] SIGNS = {
            {120, "水瓶", 3}, {219, "双鱼", 4}, {321, "白羊", 1}, {420, "金牛", 2}, {521, "双子", 3}, {622, "巨蟹", 4},
            {723, "狮子", 1}, {823, "处女", 2}, {923, "天秤", 3}, {1024, "天蝎", 4}, {1123, "射手", 1}, {1222, "摩羯", 2},
    };
    /** Per sign element (1 fire, 2 earth, 3 air, 4 water): strength, weakness, love. */
    private static final String[][] SIGN_ELEMENT = {
            {"热情主动，敢为人先", "性急，容易虎头蛇尾", "喜欢就会主动表白"},
            {"踏实可靠，做事有始有终", "固执，不爱改变", "感情慢热，认定后很长情"},
            {"思维敏捷，善于沟通", "想法多变，难以专注", "需要能聊到一起的伴侣"},
            {"感受细腻，富有同情心", "情绪起伏大，容易多虑", "重视安全感与陪伴"},
    };
    private static final String[] MONTH_FLOWERS = {"水仙", "梅花", "桃花", "樱花", "芍药", "荷花", "百合", "桂花", "菊花", "木芙蓉", "山茶", "腊梅"};
    private static final String[] MONTH_STONES = {"石榴石", "紫水晶", "海蓝宝", "钻石", "祖母绿", "珍珠", "红宝石", "橄榄石", "蓝宝石", "欧泊", "黄玉", "绿松石"};
    private static final String[] TAROT = {"", "魔术师", "女祭司", "皇后", "皇帝", "教皇", "恋人", "战车", "力量", "隐士"};
    private static final String[] NUMBER_TEXT = {"", "独立有主见", "温和善合作", "乐观有创意", "务实守规矩", "爱自由好奇", "有责任心", "爱思考探究", "有魄力重成就", "宽厚有理想"};
    /** The almanac's yi/ji terms (the app's keyword lists, res/values/arrays.xml yiji_*, and the rest of the lunar library's): what each means. */
    private static final String[][] TERMS = {
            {"开市", "店铺、公司开张或新年头一天开始营业。"}, {"立券", "订立契约、签合同，买卖房地产等立下字据。"}, {"交易", "买卖往来、谈成生意、签订交易协议。"},
            {"纳财", "收账、收租、进货入库，把钱财收进来。"}, {"开仓", "打开仓库取出存货或粮食，也指开始放贷。"}, {"出货财", "把货物卖出去、把钱财支出去。"},
            {"置产", "购买房屋、田地等不动产。"}, {"挂匾", "在门上或厅堂挂上招牌、匾额。"}, {"赴任", "走马上任，到新的职位或工作地报到。"}, {"嫁娶", "男娶女嫁，举行结婚仪式。"},
            {"纳采", "男方托人带礼物到女方家提亲。"}, {"订盟", "订婚，两家交换信物约定婚事。"}, {"问名", "提亲后互相询问姓名与生辰，看两人是否相配。"},
            {"纳婿", "招女婿上门，男方入住女方家。"}, {"会亲友", "走亲访友、宴请宾客、亲友聚会。"}, {"冠笄", "成年礼：男子加冠、女子插笄，表示长大成人。"},
            {"进人口", "收养子女或家中添人，旧时也指雇用帮工。"}, {"安床", "安放新床或挪动床位，多在婚前或搬家后。"}, {"合帐", "缝制并挂好蚊帐、床帐，多为新婚准备。"},
            {"动土", "建房前第一次挖地奠基。"}, {"破土", "为坟墓破土开挖，与建房的动土不同。"}, {"上梁", "安装房屋正中的大梁，是建房的关键一步。"}, {"竖柱", "竖起房屋的柱子。"},
            {"修造", "修缮或建造房屋、厨灶等。"}, {"起基", "打地基，开始砌房屋的基础。"}, {"盖屋", "盖房顶，给房屋铺上屋面。"}, {"开柱眼", "在柱子上凿出榫眼，以便安装梁枋。"},
            {"作梁", "制作房梁，加工梁木。"}, {"造仓", "建造仓库或粮仓。"}, {"安门", "安装大门或房门。"}, {"拆卸", "拆除旧房、旧墙或旧的设施。"},
            {"祭祀", "祭拜祖先或神明，献上供品。"}, {"祈福", "祈求神明降福，许下心愿。"}, {"求嗣", "祈求早生贵子、子孙兴旺。"}, {"斋醮", "设坛做法事，请道士或僧人诵经祈福消灾。"},
            {"开光", "为新的神像、佛像或饰物举行开光仪式。"}, {"塑绘", "塑造神像或绘制神像、壁画。"}, {"出火", "把神位或香火暂时请出，以便修房或搬迁。"},
            {"安葬", "举行葬礼，将逝者入土安放。"}, {"启钻", "为迁葬或修坟打开旧墓。"}, {"修坟", "修整、加固坟墓。"}, {"立碑", "给坟墓竖立墓碑。"},
            {"谢土", "建房或修坟完工后祭谢土地神。"}, {"出行", "出门远行、旅游或外出办事。"}, {"入宅", "搬进新居，俗称乔迁入伙。"}, {"移徙", "搬家迁居，从一处搬到另一处。"},
            {"安香", "在新居或新处安放神位、祖先牌位并上香。"}, {"沐浴", "洗澡净身，旧时多在祭祀之前。"}, {"理发", "剪发、剃头，也指给婴儿剃胎发。"},
            {"整手足甲", "修剪手指甲和脚趾甲。"}, {"扫舍", "打扫房屋、清理庭院。"}, {"裁衣", "裁剪布料、缝制新衣，旧时多为婚嫁或寿衣。"}, {"求医", "外出求医问诊、寻访名医。"},
            {"治病", "接受治疗、做手术或开始服药调理。"}, {"修饰垣墙", "修补、粉刷院墙和围墙。"},
            {"乘船", "坐船出行、渡江过河。"}, {"习艺", "拜师学手艺、学技能。"}, {"伐木", "砍伐树木、采集木料。"}, {"作灶", "砌造或修理炉灶。"},
            {"修门", "修理大门或房门。"}, {"入学", "拜师入学、开始读书。"}, {"入殓", "把逝者放入棺木。"}, {"分居", "分家另过，家人分开居住。"},
            {"割蜜", "从蜂巢中取蜂蜜。"}, {"取渔", "下水捕鱼、打渔。"}, {"合寿木", "为老人制作寿棺。"}, {"合脊", "盖房时合拢屋脊。"},
            {"坏垣", "拆毁破旧的墙垣。"}, {"塞穴", "堵塞墙洞、鼠穴和蚁穴。"}, {"安机械", "安装织机、农具或机器。"}, {"安碓磑", "安放石碓、石磨。"},
            {"定磉", "安放柱子下的石墩。"}, {"平治道涂", "修平道路、填补坑洼。"}, {"开厕", "建造或挖开厕所。"}, {"开池", "开挖水池、鱼塘。"},
            {"开渠", "开挖水渠、疏通沟渠。"}, {"开生坟", "为在世的人预先修造坟墓。"}, {"归宁", "出嫁的女儿回娘家探望父母。"}, {"归岫", "搬回故居或旧居。"},
            {"成服", "逝者家属穿上孝服。"}, {"捕捉", "捕捉害虫、禽兽，也指缉拿。"}, {"掘井", "开挖水井。"}, {"探病", "探望病人。"},
            {"放水", "放水灌田或引水入池。"}, {"教牛马", "驯养、调教牛马。"}, {"断蚁", "清除白蚁、堵断蚁路。"}, {"普渡", "设坛超度亡魂。"},
            {"架马", "架设木工用的马凳，开始木工活。"}, {"栽种", "播种、插秧、栽树种花。"}, {"牧养", "放养牲畜家禽。"}, {"畋猎", "外出打猎。"},
            {"破屋", "拆除破旧房屋。"}, {"移柩", "移动灵柩，起棺出殡。"}, {"筑堤", "修筑堤坝、防水护岸。"}, {"纳畜", "买进或收养牲畜。"},
            {"经络", "纺纱织布、安装织机。"}, {"结网", "编织渔网、捕鸟网。"}, {"行丧", "举行丧事、出殡送葬。"}, {"补垣", "修补墙垣。"},
            {"解除", "清扫宅舍、解除灾厄。"}, {"词讼", "打官司、提起诉讼。"}, {"诸事不宜", "今日不宜办理大事，宜静守。"}, {"造庙", "建造庙宇。"},
            {"造桥", "修建桥梁。"}, {"造畜稠", "修建牲畜的栏圈。"}, {"造船", "建造船只。"}, {"造车器", "制造车辆和器具。"},
            {"酬神", "还愿谢神，向神明献祭答谢。"}, {"针灸", "针刺、艾灸治病。"}, {"除服", "守孝期满，脱去孝服。"}, {"雇庸", "雇用帮工、佣人。"},
            {"雕刻", "雕刻木、石、神像或印章。"}, {"馀事勿取", "除上列之事外，其余事情不宜办理。"},
            {"杨公忌", "杨公十三忌日，诸事不宜，尤忌开工、嫁娶、出行。"},
    };
    /** 六曜: what each of the six days means. */
    private static final String[][] LIU_YAO = {
            {"先胜", "宜早不宜晚，上午吉，下午凶，急事宜速办。"}, {"友引", "朝夕吉，中午凶，忌办丧事。"}, {"先负", "宜静不宜动，上午凶，下午吉。"},
            {"佛灭", "诸事不宜，宜静守。"}, {"大安", "诸事皆吉，宜出行、嫁娶、开业。"}, {"赤口", "午时吉，其余时辰凶，忌口舌争执。"},
    };
    /** 建除十二值星: what each officer's day means. */
    private static final String[][] ZHI_XING = {
            {"建", "万物生育、强健之日，宜出行、上任，忌动土、开仓。"}, {"除", "除旧布新之日，宜扫除、求医、祭祀，忌嫁娶、远行。"},
            {"满", "丰收圆满之日，宜祈福、开市、交易，忌上任、诉讼。"}, {"平", "平常平安之日，宜修造、涂泥，诸事平平。"},
            {"定", "安定稳固之日，宜嫁娶、订婚、纳财，忌诉讼、出行。"}, {"执", "固执守成之日，宜捕捉、建造，忌移徙、开市。"},
            {"破", "冲破之日，诸事不宜，宜破屋坏垣、求医。"}, {"危", "危险之日，宜祭祀、安床，忌登高、行船。"},
            {"成", "成就之日，宜开市、嫁娶、入学，诸事皆成。"}, {"收", "收获之日，宜纳财、收成，忌安葬、出行。"},
            {"开", "开创之日，宜开市、嫁娶、入学，忌安葬。"}, {"闭", "闭塞之日，宜筑堤、安葬，忌开市、出行。"},
    };
    /**
     * The day page's other words, keyed as its dialogs ask for them: a 纳音 (剑锋金), a 六曜, an officer's day (成日),
     * a lunar mansion (轸水蚓宿星), a 彭祖 line, a 胎神 place (房床门外西南), a 吉神 or 凶煞; read off the lunar library.
     */
    private static final java.util.Map<String, String> ALMANAC = almanac();

    private static java.util.Map<String, String> almanac() {
        java.util.Map<String, String> m = new java.util.HashMap<>();
        java.util.Map<String, String> naYinDays = new java.util.LinkedHashMap<>();
        Solar d = new Solar(2024, 1, 1);
        for (int i = 0; i < 420; i++, d = d.next(1)) {
            Lunar l = d.getLunar();
            naYinDays.merge(l.getDayNaYin(), l.getDayInGanZhi(), (a, b) -> a.contains(b) ? a : a + "、" + b);
            String xiu = l.getXiu() + l.getZheng() + l.getAnimal();
            m.put(xiu + "宿星", xiu + "，" + l.getGong() + "方" + l.getShou() + "七宿之一，值日" + l.getXiuLuck() + "。" + l.getXiuSong());
            m.put(l.getPengZuGan(), "逢" + l.getDayGan() + "日" + l.getPengZuGan().substring(1) + "。彭祖百忌按日干、日支列出当日不宜做的事。");
            m.put(l.getPengZuZhi(), "逢" + l.getDayZhi() + "日" + l.getPengZuZhi().substring(1) + "。彭祖百忌按日干、日支列出当日不宜做的事。");
            m.put(l.getDayPositionTai().replace(" ", ""), "今日胎神占" + l.getDayPositionTai() + "。胎神所在之处不宜移动、敲打、修补，孕妇尤需留意。");
            for (String god : l.getDayJiShen()) {
                m.putIfAbsent(god, "当日值守的吉神，行事宜趋向吉神。");
            }
            for (String sha : l.getDayXiongSha()) {
                m.putIfAbsent(sha, "当日值守的凶煞，行事宜回避凶煞。");
            }
        }
        naYinDays.forEach((n, days) -> m.put(n, days + "日纳音为" + n + "，五行属" + n.charAt(n.length() - 1) + "。纳音以六十甲子配五音十二律，定每组干支所属的五行。"));
        for (String[] t : LIU_YAO) {
            m.put(t[0], "今日" + t[0] + "：" + t[1]);
        }
        for (String[] t : ZHI_XING) {
            m.put(t[0] + "日", t[0] + "日：" + t[1]);
        }
        return m;
    }
    /** The classics files: path name, book title. */
    private static final String[][] BOOKS = {
            {"guji1", "喜神用神"}, {"guji2", "滴天神髓"}, {"guji3_1", "三命通会·一"}, {"guji3_2", "三命通会·二"},
            {"guji3_3", "三命通会·三"}, {"guji3_4", "三命通会·四"}, {"guji4_1", "神峰通考·一"}, {"guji4_2", "神峰通考·二"},
            {"guji4_3", "神峰通考·三"}, {"guji5_1", "八字提要·日主"}, {"guji5_2", "八字提要·月令"}, {"guji5_3", "八字提要·调候"},
            {"guji6", "天元巫咸"}, {"guji7_1", "五行精纪·一"}, {"guji7_2", "五行精纪·二"}, {"guji7_3", "五行精纪·三"},
            {"guji7_4", "五行精纪·四"}, {"guji7_5", "五行精纪·五"}, {"guji8_1", "虚中命书"},
    };

    /** The character table's five grids, for xmcs. */
    private final NamingHandler naming;

    ReadingHandler(Store store) {
        naming = new NamingHandler(store);
    }

    @Override
    public JsonObject handle(Req req) {
        switch (req.service) {
            case "getSmingResult":
                return xmcs(sming(req), req.str("name"));
            case "BrithdayPwd":
                return birthdayPwd(req.str("date"));
            case "WnlXsType":
                return xsTypes(req.str("type"));
            case "WnlXs":
                return xs(req.str("xsName"));
            default:
                return null;
        }
    }

    /** The classics files, or null for another path. */
    ContentHandler.Page page(String path) {
        if (!path.startsWith("/m/zysm/shuji/") || !path.endsWith(".json")) {
            return null;
        }
        String name = path.substring(14, path.length() - 5);
        JsonObject o = name.equals("qtbj_wx") ? qtbj() : null;
        for (String[] b : BOOKS) {
            if (b[0].equals(name)) {
                o = book(b[1]);
            }
        }
        return o == null ? null : new ContentHandler.Page("application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- getSmingResult ----------------------------------------------------------------------

    private static JsonObject sming(Req req) {
        int year = req.num("year");
        int month = req.num("month");
        int day = req.num("day");
        int hour = req.num("hour");
        EightChar ec;
        try {
            Lunar lunar = req.num("type") == 1 ? Lunar.fromYmdHms(year, month, day, hour, 0, 0)
                    : Solar.fromYmdHms(year, month, day, hour, 0, 0).getLunar();
            if (year < 1 || Math.abs(lunar.getMonth()) < 1 || hour < 0 || hour > 23) {
                return Req.fail("出生时间有误");
            }
            ec = lunar.getEightChar();
        } catch (RuntimeException e) {
            return Req.fail("出生时间有误");
        }
        int stem = STEMS.indexOf(ec.getDayGan());
        int el = stem / 2;
        String[] t = ELEMENT_TEXT[el];
        String who = ec.getDayGan() + ELEMENTS.charAt(el) + "日主";
        JsonObject rglm = new JsonObject();
        rglm.addProperty("xgfx", who + "，" + t[0] + "；" + POLARITY[stem % 2] + "。");
        rglm.addProperty("aqfx", who + "在感情上" + t[2] + "。");
        rglm.addProperty("syfx", who + t[1] + "。");
        rglm.addProperty("cyfx", who + "的财运：" + t[3] + "。");
        rglm.addProperty("jkfx", who + "的健康：" + t[4] + "。");

        int monthBranch = BRANCHES.indexOf(ec.getMonthZhi());
        String[] strength = STRENGTH[strength(el, monthBranch)];
        JsonObject scbz = new JsonObject();
        scbz.addProperty("sjrs", "，" + ELEMENTS.charAt(el) + strength[1] + "。");
        scbz.addProperty("qtbj", who + "生于" + SEASONS[monthBranch] + "季，日主" + strength[0] + "，" + climate(el, monthBranch));
        scbz.addProperty("sxgx", zodiacRelations(ec.getYearZhi()));
        scbz.addProperty("rgxx", who + t[0] + "。");
        scbz.addProperty("rgcz", who + "成长中" + POLARITY[stem % 2] + "，" + t[1] + "。");
        scbz.addProperty("rgzfx", who + "综合来看：" + t[0] + "，" + t[3] + "，" + t[4] + "。");
        scbz.addProperty("WX_sk", ELEMENTS.charAt(el) + "克" + ELEMENTS.charAt((el + 2) % 5) + "：克者为财，取财要靠真本事。");
        scbz.addProperty("WX_wh", ELEMENTS.charAt(el) + "生" + ELEMENTS.charAt((el + 1) % 5) + "：所生为食伤，才华要有出口。");
        scbz.addProperty("WX_sz", ELEMENTS.charAt((el + 4) % 5) + "生" + ELEMENTS.charAt(el) + "：生我为印，长辈与学习是助力。");
        scbz.addProperty("WX_hw", ELEMENTS.charAt((el + 3) % 5) + "克" + ELEMENTS.charAt(el) + "：克我为官杀，压力也能成就规矩。");
        scbz.addProperty("ML_month", ec.getMonthGan() + ec.getMonthZhi() + "月生，" + SEASONS[monthBranch] + "季出生的人" + ("春".equals(SEASONS[monthBranch]) ? "朝气蓬勃" : "夏".equals(SEASONS[monthBranch]) ? "热情外向" : "秋".equals(SEASONS[monthBranch]) ? "沉稳干练" : "内敛耐心") + "。");
        scbz.addProperty("ML_day", ec.getDayGan() + ec.getDayZhi() + "日生，日坐" + ec.getDayZhi() + "，" + ec.getDayShiShenZhi().get(0) + "在配偶宫：" + godText(ec.getDayShiShenZhi().get(0)) + "。");
        scbz.addProperty("ML_hour", ec.getTimeGan() + ec.getTimeZhi() + "时生，时干" + ec.getTimeShiShenGan() + "：" + godText(ec.getTimeShiShenGan()) + "。");
        scbz.addProperty("smtf", ec.getYear() + "年 " + ec.getMonth() + "月 " + ec.getDay() + "日 " + ec.getTime() + "时，纳音" + ec.getDayNaYin() + "：" + t[3] + "。");

        JsonObject o = new JsonObject();
        o.addProperty("result", true);
        o.addProperty("msg", "成功");
        o.add("rglm", rglm);
        o.add("scbz", scbz);
        o.addProperty("xmqy", "");
        return o;
    }

    /**
     * Adds {@code xmcs}, the five grids of the name sent (NamingHandler's QmOtherInfo row): the surname is its first
     * character, its first two in a name of four (欧阳明月). A name with a character the table
     * lacks gets no xmcs and the failure message in {@code msg}; the birth readings stay.
     */
    private JsonObject xmcs(JsonObject o, String name) {
        if (!o.get("result").getAsBoolean() || name.isEmpty()) {
            return o;
        }
        int n = name.length() > 3 ? 2 : 1;
        JsonObject grids = naming.grids(name.substring(0, n), name.substring(n));
        if (grids.get("result").getAsBoolean()) {
            o.add("xmcs", grids.getAsJsonArray("dataList").get(0));
        } else {
            o.addProperty("msg", grids.get("msg").getAsString());
        }
        return o;
    }

    /** 0 旺 1 相 2 休 3 囚 4 死 for the day element in the season of the month branch (土 in the four 季月). */
    private static int strength(int el, int monthBranch) {
        int season = "辰未戌丑".indexOf(BRANCHES.charAt(monthBranch)) >= 0 ? 2
                : "寅卯".indexOf(BRANCHES.charAt(monthBranch)) >= 0 ? 0 : "巳午".indexOf(BRANCHES.charAt(monthBranch)) >= 0 ? 1
                : "申酉".indexOf(BRANCHES.charAt(monthBranch)) >= 0 ? 3 : 4;
        if (season == el) {
            return 0;
        }
        if ((season + 1) % 5 == el) {
            return 1;
        }
        if ((el + 1) % 5 == season) {
            return 2;
        }
        return (el + 2) % 5 == season ? 3 : 4;
    }

    private static String climate(int el, int monthBranch) {
        String s = SEASONS[monthBranch];
        String need = "夏".equals(s) ? "天气炎热，喜水来调和" : "冬".equals(s) ? "天寒地冻，喜火来温暖" : "春".equals(s) ? "气候渐暖，喜水火相济" : "气候转凉，喜木火生发";
        return need + "；" + STRENGTH[strength(el, monthBranch)][1] + "。";
    }

    private static String zodiacRelations(String yearBranch) {
        int b = BRANCHES.indexOf(yearBranch);
        String animals = "鼠牛虎兔龙蛇马羊猴鸡狗猪";
        int[] liuHe = {1, 0, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2};
        return "属" + animals.charAt(b) + "：与属" + animals.charAt(liuHe[b]) + "六合，与属" + animals.charAt((b + 4) % 12) + "、属"
                + animals.charAt((b + 8) % 12) + "三合，宜结伴共事；与属" + animals.charAt((b + 6) % 12) + "相冲，相处时多些体谅。";
    }

    private static String godText(String god) {
        for (String[] g : TEN_GODS) {
            if (g[0].equals(god)) {
                return g[1];
            }
        }
        return "日主本气，自我意识较强";
    }

    // ---- BrithdayPwd -------------------------------------------------------------------------

    private static JsonObject birthdayPwd(String date) {
        String[] md = date.split("-");
        MonthDay monthDay;
        try {
            monthDay = MonthDay.of(Integer.parseInt(md[0].trim()), Integer.parseInt(md[md.length - 1].trim()));
        } catch (NumberFormatException | DateTimeException e) {
            return Req.fail("日期有误");
        }
        if (md.length != 2) {
            return Req.fail("日期有误");
        }
        int m = monthDay.getMonthValue();
        int d = monthDay.getDayOfMonth();
        Object[] sign = SIGNS[11];
        for (Object[] s : SIGNS) {
            if (m * 100 + d >= (Integer) s[0]) {
                sign = s;
            }
        }
        String[] se = SIGN_ELEMENT[(Integer) sign[2] - 1];
        int n = digitRoot(m) + digitRoot(d);
        n = digitRoot(n);
        JsonObject row = new JsonObject();
        row.addProperty("month", m + "");
        row.addProperty("day", d + "");
        row.addProperty("title", sign[1] + "座 · 生命数字" + n + "：" + NUMBER_TEXT[n]);
        row.addProperty("titleinfo", m + "月" + d + "日出生的人属" + sign[1] + "座，生命数字是" + n + "，" + se[0] + "，" + NUMBER_TEXT[n] + "。");
        row.addProperty("youdian", se[0] + "；" + NUMBER_TEXT[n] + "。");
        row.addProperty("quedian", se[1] + "。");
        row.addProperty("aqy", se[2] + "。");
        row.addProperty("jqy", n % 2 == 0 ? "用钱有计划，适合稳健储蓄。" : "赚钱点子多，花钱也快，记得记账。");
        row.addProperty("syy", n <= 3 ? "适合从小处做起，逐步建立自己的领域。" : n <= 6 ? "适合团队协作，在组织中能被看见。" : "适合独当一面，做需要判断力的工作。");
        row.addProperty("jky", (Integer) sign[2] == 1 || (Integer) sign[2] == 3 ? "精力旺盛，注意劳逸结合。" : "体质偏静，宜多运动、多晒太阳。");
        row.addProperty("xysz", n + "、" + (n + 9) + "、" + d);
        row.addProperty("srh", MONTH_FLOWERS[m - 1]);
        row.addProperty("srh_hy", MONTH_FLOWERS[m - 1] + "代表" + m + "月的心意：愿你像它一样按时开放。");
        row.addProperty("dss", MONTH_STONES[m - 1]);
        row.addProperty("dss_cs", MONTH_STONES[m - 1] + "是" + m + "月的诞生石，带在身边寓意平安顺遂。");
        row.addProperty("tlp", TAROT[n]);
        row.addProperty("jsy", "本年宜发挥" + NUMBER_TEXT[n] + "的长处，按计划推进。");
        row.addProperty("jy", "少与人比较，多和过去的自己比较。");
        row.addProperty("mr", "与你同一天生日的人遍布各行各业。");
        row.addProperty("ladx_f", "女生宜找" + SIGN_ELEMENT[((Integer) sign[2] + 1) % 4][0] + "的伴侣。");
        row.addProperty("ladx_m", "男生宜找" + SIGN_ELEMENT[((Integer) sign[2] + 2) % 4][0] + "的伴侣。");
        return Req.ok(row);
    }

    private static int digitRoot(int x) {
        while (x > 9) {
            x = x / 10 + x % 10;
        }
        return x;
    }

    // ---- WnlXsType and WnlXs -----------------------------------------------------------------

    private static JsonObject xsTypes(String type) {
        String[] titles;
        if ("0".equals(type)) {
            titles = new String[]{"十神解析", "五行喜忌", "日主强弱", "流年运势"};
        } else if ("2".equals(type)) {
            titles = new String[]{"正财", "七杀", "正印", "食神"};
        } else {
            return Req.fail("没有这类解析");
        }
        JsonArray list = new JsonArray();
        for (int i = 0; i < titles.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("Id", type + "0" + (i + 1));
            o.addProperty("title", titles[i]);
            o.addProperty("type", type);
            o.addProperty("sort", i + 1 + "");
            o.addProperty("isshow", "1");
            o.addProperty("isfree", 1);
            o.addProperty("remark", titles[i] + "的含义与运用");
            o.addProperty("link", "http://h5.calendar.example:8182/m/zysm/xs/" + type + "_" + (i + 1) + ".html");
            o.addProperty("url", "http://h5.calendar.example:8182/img/xs_" + type + "_" + (i + 1) + ".png");
            list.add(o);
        }
        return Req.ok(list);
    }

    private static JsonObject xs(String names) {
        JsonArray list = new JsonArray();
        for (String key : names.split(",")) {
            String text = xsText(key.trim());
            if (text != null) {
                JsonObject o = new JsonObject();
                o.addProperty("name", key.trim());
                o.addProperty("annotation", text);
                list.add(o);
            }
        }
        return list.size() == 0 ? Req.fail("没有对应的解析") : Req.ok(list);
    }

    /** A yi/ji term (嫁娶), 年干正财 (position + ten god), or 身强-男-正财 (the day master's strength, sex, the year's ten god). */
    private static String xsText(String key) {
        for (String[] t : TERMS) {
            if (t[0].equals(key)) {
                return t[1];
            }
        }
        if (ALMANAC.containsKey(key)) {
            return ALMANAC.get(key);
        }
        for (String[] g : TEN_GODS) {
            if (g[0].equals(key)) {
                return key + "：" + g[1] + "。";
            }
        }
        for (int i = 0; i < POSITIONS.length; i++) {
            if (key.startsWith(POSITIONS[i]) && !godText(key.substring(2)).startsWith("日主")) {
                String god = key.substring(2);
                return POSITIONS[i] + "见" + god + "，关乎" + POSITION_TEXT[i] + "：" + godText(god) + "。";
            }
        }
        String[] p = key.split("-");
        if (p.length == 3 && ("身强".equals(p[0]) || "身弱".equals(p[0])) && ("男".equals(p[1]) || "女".equals(p[1]))
                && !godText(p[2]).startsWith("日主")) {
            return p[0] + "的" + ("男".equals(p[1]) ? "男命" : "女命") + "逢" + p[2] + "之年：" + godText(p[2]) + "；"
                    + ("身强".equals(p[0]) ? "身强能担事，宜主动进取。" : "身弱宜借力，量力而行。");
        }
        return null;
    }

    // ---- the classics ------------------------------------------------------------------------

    /** One passage for each day stem in each month branch, keyed "甲日寅月". */
    private static JsonObject book(String title) {
        JsonArray data = new JsonArray();
        for (int s = 0; s < 10; s++) {
            for (int b = 0; b < 12; b++) {
                JsonObject item = new JsonObject();
                int el = s / 2;
                item.addProperty("key", STEMS.charAt(s) + "日" + BRANCHES.charAt(b) + "月");
                item.addProperty("content", title + "：" + STEMS.charAt(s) + ELEMENTS.charAt(el) + "生于" + BRANCHES.charAt(b) + "月（" + SEASONS[b]
                        + "），" + STRENGTH[strength(el, b)][0] + "；" + climate(el, b));
                data.add(item);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("condition", title);
        o.add("data", data);
        return o;
    }

    /** 穷通宝鉴 by day stem and element ("甲木"), one entry per lunar month. */
    private static JsonObject qtbj() {
        JsonArray data = new JsonArray();
        for (int s = 0; s < 10; s++) {
            int el = s / 2;
            JsonArray months = new JsonArray();
            for (int m = 1; m <= 12; m++) {
                int branch = (m + 1) % 12; // lunar month 1 is 寅
                JsonObject mc = new JsonObject();
                mc.addProperty("month", m);
                mc.addProperty("oldData", STEMS.charAt(s) + "" + ELEMENTS.charAt(el) + "生于" + BRANCHES.charAt(branch) + "月，" + STRENGTH[strength(el, branch)][0] + "。");
                mc.addProperty("newData", climate(el, branch));
                months.add(mc);
            }
            JsonObject e = new JsonObject();
            e.addProperty("name", STEMS.charAt(s) + "" + ELEMENTS.charAt(el));
            e.add("wxData", months);
            data.add(e);
        }
        JsonObject o = new JsonObject();
        o.addProperty("dataName", "穷通宝鉴");
        o.addProperty("count", data.size() + "");
        o.add("data", data);
        return o;
    }
}
