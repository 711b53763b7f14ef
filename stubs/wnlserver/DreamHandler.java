/*
 * Stand-in for the app's backend: the dream readings (周公解梦).
 */
package wnlserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * getDream answers the reading of the dream whose title is {@code key} (the app sends a title of its
 * own table {@code ci}, asset {@code wnldb/jiemeng.tsv}); a title without a row gets the failure form.
 * getHotDreams lists every dream, most searched first. The reading is composed from the row (title,
 * category, gist) and the category's notes; each search counts towards the hot list.
 */
final class DreamHandler implements WnlServer.Handler {
    /** One row per title of the app's dream table: title, category (menu3), gist. */
    private static final String[][] DREAMS = {
            {"父亲", "人物", "多与责任和依靠有关，提示多关心长辈"},
            {"母亲", "人物", "多主心中求安稳，家中有温情"},
            {"孩子", "人物", "多示新的开始，也提醒保持童心"},
            {"兄弟", "人物", "多主得到手足相助"},
            {"老师", "人物", "多示将得指点，宜虚心求教"},
            {"医生", "人物", "多与身心调养有关，留意健康"},
            {"警察", "人物", "多示心有顾虑，凡事守规矩"},
            {"朋友", "人物", "多主人缘好，近期有人相助"},
            {"掉牙", "人物", "多与压力和担忧有关，宜放松心情"},
            {"头发", "人物", "多示精力状态，头发浓密主精神好"},
            {"流血", "人物", "多主耗财或疲劳，宜节制开支"},
            {"怀孕", "人物", "多示心中孕育新的计划"},
            {"狗", "动物", "多主有忠实的朋友相伴"},
            {"猫", "动物", "多示身边有小心思，宜留心细节"},
            {"老虎", "动物", "多示遇到强手，需勇气应对"},
            {"马", "动物", "多主行动迅速，事业有进展"},
            {"鱼", "动物", "多主有余有庆，财运渐来"},
            {"乌龟", "动物", "多示稳中求进，长久有成"},
            {"螃蟹", "动物", "多示行事曲折，换个方向更顺"},
            {"鸟", "动物", "多主有好消息传来"},
            {"鸡", "动物", "多示勤勉早起，付出有回报"},
            {"喜鹊", "动物", "多主喜事临门"},
            {"蛇", "动物", "多主有贵人相助，也提醒防小人"},
            {"蜘蛛", "动物", "多示正在编织计划，耐心可成"},
            {"花", "植物", "多主感情美好，人缘佳"},
            {"荷花", "植物", "多示心境清净，处事得体"},
            {"草", "植物", "多示生机不断，小事顺利"},
            {"大树", "植物", "多主有靠山，根基稳固"},
            {"竹子", "植物", "多示节节高升，学业工作有进步"},
            {"松树", "植物", "多主身体康健，意志坚定"},
            {"苹果", "植物", "多主平安，收获可期"},
            {"桃子", "植物", "多示桃花运到，感情有喜"},
            {"白菜", "植物", "多示日子平实，家中安稳"},
            {"钱", "物品", "多与得失有关，提示理财要有计划"},
            {"金子", "物品", "多主财运旺，但勿贪心"},
            {"钥匙", "物品", "多示找到解决问题的办法"},
            {"衣服", "物品", "多示形象和身份的变化"},
            {"鞋子", "物品", "多与出行和前进方向有关"},
            {"帽子", "物品", "多主得到名誉或新职责"},
            {"镜子", "物品", "多示自我反省，看清自己"},
            {"手机", "物品", "多示期待联系，心中有牵挂"},
            {"刀", "物品", "多示需当机立断，也提醒注意安全"},
            {"坐车", "活动", "多示事情有人带动，进展顺利"},
            {"坐飞机", "活动", "多主目标远大，有望实现"},
            {"迷路", "活动", "多示近来方向不明，宜理清思路"},
            {"考试", "活动", "多与紧张情绪有关，近期宜做好准备"},
            {"上班", "活动", "多示工作压力，宜劳逸结合"},
            {"开会", "活动", "多示有事需商量，听取众人意见"},
            {"飞", "活动", "多主心情舒畅，有望实现目标"},
            {"跑步", "活动", "多示急于求成，宜调整节奏"},
            {"游泳", "活动", "多主处境顺畅，能应付自如"},
            {"吃饭", "生活", "多主生活富足，家人和睦"},
            {"喝酒", "生活", "多示应酬增多，注意节制"},
            {"做饭", "生活", "多示用心经营家庭，有好回报"},
            {"结婚", "生活", "多示生活有新变化，合作有喜"},
            {"婚礼", "生活", "多主喜事将近，亲友相聚"},
            {"生日", "生活", "多示得到关注，心愿可成"},
            {"洗澡", "生活", "多主烦恼洗去，身心轻松"},
            {"搬家", "生活", "多示环境将有改变"},
            {"睡觉", "生活", "多示身心疲惫，需要休息"},
            {"下雨", "自然", "多主烦恼将去，事情渐顺"},
            {"下雪", "自然", "多示心境纯净，来年有收获"},
            {"太阳", "自然", "多主前途光明，运势旺"},
            {"月亮", "自然", "多示心思细腻，家庭团圆"},
            {"彩虹", "自然", "多主雨过天晴，好事将至"},
            {"水", "自然", "多主财运渐来，清水更佳"},
            {"山", "自然", "多示有目标要攀登，坚持可达"},
            {"河", "自然", "多示人生流转，顺势而行"},
            {"大海", "自然", "多主心胸开阔，机会广大"},
            {"火", "自然", "多主运势旺盛，也提醒防火安全"},
            {"地震", "自然", "多示生活将有较大变动，宜早做准备"},
            {"洪水", "自然", "多示情绪积压，宜适当宣泄"},
            {"菩萨", "鬼神", "多主心善得福，有人护佑"},
            {"神仙", "鬼神", "多示心有所求，愿望可期"},
            {"寺庙", "鬼神", "多示需要静心，寻求安宁"},
            {"鬼", "鬼神", "多与不安和疑虑有关，宜放宽心"},
            {"棺材", "鬼神", "多有升官发财之说，事业有转机"},
            {"坟墓", "鬼神", "多示怀念过往，也是告别旧事"},
            {"房子", "建筑", "多示对安稳生活的期望"},
            {"楼梯", "建筑", "多示步步上升，逐级而进"},
            {"门", "建筑", "多示新的机会将打开"},
            {"学校", "建筑", "多示仍有要学的事，宜充实自己"},
            {"医院", "建筑", "多提醒关注健康，及早调养"},
            {"桥", "建筑", "多主有人牵线，难事可通"},
            {"红色", "其它", "多主喜庆，热情高涨"},
            {"白色", "其它", "多示心境单纯，重新开始"},
            {"黑色", "其它", "多示心有压力，宜多休息"},
            {"哭", "其它", "多示压抑的情绪得到释放，反主顺利"},
            {"笑", "其它", "多示心情愉快，也提醒勿得意忘形"},
            {"害怕", "其它", "多与现实中的担心有关，宜正面应对"},
            {"孕妇梦见蛇", "孕妇解梦", "民间多视为胎梦，寓意孩子灵巧"},
            {"孕妇梦见鱼", "孕妇解梦", "多主母子平安，生活富足"},
            {"孕妇梦见龙", "孕妇解梦", "多寓意孩子有志气"},
            {"孕妇梦见花", "孕妇解梦", "多寓意孩子秀气可爱"},
            {"孕妇梦见水", "孕妇解梦", "多示身体需要补水，注意休息"},
            {"孕妇梦见生孩子", "孕妇解梦", "多与临产前的期待和紧张有关"},
            {"孕妇梦见掉牙", "孕妇解梦", "多与孕期缺钙或焦虑有关，宜补充营养"},
    };
    /** Per category: the 周易 note, what the dream shows from a psychological view, and the matters to watch. */
    private static final Map<String, String[]> NOTES = Map.ofEntries(
            Map.entry("人物", new String[]{"人事之梦，看与人的往来，宜以诚相待。", "对身边人的关注", "人际往来"}),
            Map.entry("动物", new String[]{"动物之梦，看动静：动则有变，静则守成。", "本能与直觉", "身边的变化"}),
            Map.entry("植物", new String[]{"草木之梦，主生发，宜顺时而为。", "成长的愿望", "学业与事业的进展"}),
            Map.entry("物品", new String[]{"器物之梦，主得失，宜珍惜所有。", "对拥有与失去的在意", "财物与开支"}),
            Map.entry("活动", new String[]{"行止之梦，主进退，宜量力而行。", "近来的行动和节奏", "计划与行程"}),
            Map.entry("生活", new String[]{"起居之梦，主家宅，宜和睦持家。", "日常的状态", "家庭与作息"}),
            Map.entry("自然", new String[]{"天地之梦，主时运，宜顺势而动。", "情绪的起伏", "时机与环境"}),
            Map.entry("鬼神", new String[]{"神鬼之梦，主心念，宜心存善意。", "内心的不安或寄托", "心态与言行"}),
            Map.entry("建筑", new String[]{"屋宇之梦，主根基，宜稳固根本。", "对安全感的需求", "住所与工作环境"}),
            Map.entry("其它", new String[]{"心境之梦，主情绪，宜调和心态。", "当下的心情", "情绪与健康"}),
            Map.entry("孕妇解梦", new String[]{"胎孕之梦，主母子，宜安心养胎。", "孕期的期待与担心", "饮食与休息"}));

    private final Map<String, Integer> counts = new ConcurrentHashMap<>();

    @Override
    public JsonObject handle(Req req) {
        switch (req.service) {
            case "getDream":
                return dream(req.str("key"));
            case "getHotDreams":
                return hot();
            default:
                return null;
        }
    }

    /** The reading of one title; a title without a row answers the failure form. */
    private JsonObject dream(String key) {
        for (String[] d : DREAMS) {
            if (d[0].equals(key)) {
                return Req.ok(item(d, counts.merge(d[0], 1, Integer::sum)));
            }
        }
        return Req.fail("没有找到相关的梦境解析");
    }

    /** Every dream, most searched first (table order among equals). */
    private JsonObject hot() {
        JsonArray list = new JsonArray();
        Arrays.stream(DREAMS)
                .sorted(Comparator.comparingInt((String[] d) -> counts.getOrDefault(d[0], 0)).reversed())
                .forEach(d -> list.add(item(d, counts.getOrDefault(d[0], 0))));
        return Req.ok(list);
    }

    private static JsonObject item(String[] d, int count) {
        String[] note = NOTES.get(d[1]);
        // The pregnancy titles name the dream themselves ("孕妇梦见蛇").
        String dream = d[0].contains("梦见") ? d[0] : "梦见" + d[0];
        JsonObject o = new JsonObject();
        o.addProperty("title", d[0]);
        o.addProperty("content_1", dream + "，" + d[2] + "。梦境因人而异，仅供参考。");
        o.addProperty("content_zy", note[0] + dream + "，" + d[2] + "。");
        o.addProperty("content_xl", "从心理学看，" + dream + "常反映" + note[1] + "。");
        o.addProperty("content_al", dream + "时，若梦中心情愉快，多偏吉；若心中不安，宜多留意" + note[2] + "。");
        o.addProperty("count", count);
        return o;
    }
}
