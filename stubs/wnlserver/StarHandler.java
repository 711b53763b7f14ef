/*
 * Stand-in for the app's backend: the star-sign fortunes (星座运) and the pairing lists (星座, 生肖, 血型配对).
 * Not part of the app.
 */
package wnlserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;

/**
 * {@code svc/reportsCatacory/xz_out.action} ({@code busType} 1-12 = 白羊座…双鱼座, {@code type} 0 day, 1 week,
 * 2 month, 3 year, {@code day} yyyy-MM-dd) answers one reading in the shape of RespStarDay ({@code day}),
 * RespStarWeek ({@code week}), RespStarMonth ({@code month}) or RespStarYear ({@code index}, {@code luck});
 * its fallback {@code m/starLuck/{day,week,month,year}/<n>.txt} answers {@code {"data":[reading of today]}}.
 * The texts come from the Store's {@code starLuck} table (a row per sign and period: {@code busType},
 * {@code type}, {@code all}, {@code love}, {@code career}, {@code fortune}, {@code health}), seeded at start
 * when empty; the points (1-5, as strings), lucky colour, number, direction and time and the signs named
 * are worked out from the sign and the day, week, month or year asked for, so they change with it. A sign
 * or period without a row is refused (the app then tries the fallback file, which answers 404).
 *
 * <p>{@code m/pair/starList.json}, {@code animalList.json} and {@code bloodList.json} list every ordered pair
 * (the pages pick theirs by the two names): signs by their elements (same element, 火 with 风 and 土 with 水
 * help each other, the rest differ), animals by their earthly branches (六合, 三合, 六冲, 六害, 相刑, else
 * plain), blood types from a small table of the sixteen pairs.
 */
final class StarHandler implements WnlServer.Handler {
    /** The twelve signs in busType order: name, element, keyword, strength, weakness. */
    static final String[][] SIGNS = {
            {"白羊座", "火", "热情", "行动力强，想到就做", "急躁时容易出错"},
            {"金牛座", "土", "稳重", "踏实可靠，守得住成果", "固执时听不进意见"},
            {"双子座", "风", "灵动", "思路活跃，善于沟通", "分心时事情难收尾"},
            {"巨蟹座", "水", "顾家", "体贴周到，重视身边的人", "多虑时情绪起伏"},
            {"狮子座", "火", "自信", "有担当，乐于带头", "好胜时忽略别人的感受"},
            {"处女座", "土", "细致", "做事认真，注重细节", "挑剔时给自己太大压力"},
            {"天秤座", "风", "和谐", "待人平和，善于协调", "犹豫时错过时机"},
            {"天蝎座", "水", "专注", "目标明确，坚持到底", "多疑时拉开了距离"},
            {"射手座", "火", "自由", "乐观开朗，眼界开阔", "随性时计划落空"},
            {"摩羯座", "土", "坚毅", "有耐心，肯下功夫", "太严肃时显得疏远"},
            {"水瓶座", "风", "独立", "想法新颖，不随大流", "太有主见时难以合作"},
            {"双鱼座", "水", "浪漫", "心思细腻，富有同情心", "逃避时问题越拖越久"},
    };
    /** Per type: the period's word and the fallback file's folder. */
    private static final String[] PERIOD = {"今天", "本周", "本月", "今年"};
    private static final String[] FOLDER = {"day", "week", "month", "year"};
    /** Words for points 1-5. */
    private static final String[] LEVEL = {"", "偏弱", "一般", "平稳", "顺利", "旺盛"};
    private static final String[] SHORTS = {"", "以静制动", "稳字当头", "按部就班", "顺势而为", "好运当头"};
    private static final String[] COLORS = {"红色", "橙色", "黄色", "绿色", "青色", "蓝色", "紫色", "白色"};
    private static final String[] DIRECTIONS = {"正东", "东南", "正南", "西南", "正西", "西北", "正北", "东北"};
    private static final String[] TIMES = {"am:7-9", "am:9-11", "am:11-13", "pm:1-3", "pm:3-5", "pm:5-7"};
    private static final String[] WEEKDAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final String[] ITEMS = {"笔记本", "围巾", "水杯", "书签", "绿植", "手表", "钥匙扣", "帆布包"};
    private static final String[] LEISURE = {"散步", "读书", "听音乐", "做手工", "爬山", "看展览", "打球", "下厨"};
    private static final String[] FOODS = {"粥", "面条", "水果", "蒸菜", "汤", "坚果"};
    private static final String[] EVENTS = {"学习", "整理", "出行", "结交", "储蓄", "锻炼", "表达", "坚持", "合作", "休整"};

    private final Store store;

    StarHandler(Store store) {
        this.store = store;
        if (store.table("starLuck").isEmpty()) {
            for (int s = 0; s < SIGNS.length; s++) {
                for (int t = 0; t < PERIOD.length; t++) {
                    store.insert("starLuck", seed(s, t));
                }
            }
        }
    }

    /** The texts of sign s for period t. */
    private static JsonObject seed(int s, int t) {
        String[] g = SIGNS[s];
        String p = PERIOD[t];
        JsonObject row = new JsonObject();
        row.addProperty("busType", String.valueOf(s + 1));
        row.addProperty("type", String.valueOf(t));
        row.addProperty("name", g[0]);
        row.addProperty("all", g[0] + p + g[3] + "，把精力放在最要紧的事上；" + g[4] + "，遇事先缓一缓再决定。");
        row.addProperty("love", p + "感情上多表达关心，" + g[2] + "的一面让对方安心；有话直说，不要让误会过夜。");
        row.addProperty("career", p + "工作中发挥" + g[2] + "的长处，先完成手头的事，再接新的任务。");
        row.addProperty("fortune", p + "收支以稳为主，量入为出；小额花费无妨，大额开支多比较几家。");
        row.addProperty("health", p + "作息规律最要紧，多喝水，适当走动，别久坐。");
        return row;
    }

    @Override
    public JsonObject handle(Req req) {
        if (!req.service.equals("xz_out")) {
            return null;
        }
        JsonObject reading = reading(req.num("busType"), req.num("type"), date(req.str("day")));
        return reading != null ? reading : Req.fail("暂无该星座的运势");
    }

    /** The static answers: star luck files and pair lists; null for other paths. */
    ContentHandler.Page page(String path) {
        JsonObject answer = null;
        if (path.startsWith("/m/starLuck/") && path.endsWith(".txt")) {
            String[] part = path.substring(12, path.length() - 4).split("/");
            for (int t = 0; part.length == 2 && t < FOLDER.length; t++) {
                JsonObject reading = FOLDER[t].equals(part[0]) ? reading(Req.toInt(part[1]), t, LocalDate.now()) : null;
                if (reading != null) {
                    answer = new JsonObject();
                    JsonArray data = new JsonArray();
                    data.add(reading);
                    answer.add("data", data);
                }
            }
        } else if (path.equals("/m/pair/starList.json")) {
            answer = list(starPairs());
        } else if (path.equals("/m/pair/animalList.json")) {
            answer = list(animalPairs());
        } else if (path.equals("/m/pair/bloodList.json")) {
            answer = list(bloodPairs());
        }
        return answer == null ? null
                : new ContentHandler.Page("application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject list(JsonArray data) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    private static LocalDate date(String day) {
        try {
            return LocalDate.parse(day.length() > 10 ? day.substring(0, 10) : day);
        } catch (DateTimeParseException e) {
            return LocalDate.now();
        }
    }

    // ---- star luck -----------------------------------------------------------------------------

    /** The period of type t that holds date: days, Monday weeks, months or years since 1970. */
    static long unit(int t, LocalDate date) {
        switch (t) {
            case 0:
                return date.toEpochDay();
            case 1:
                return Math.floorDiv(date.toEpochDay() + 3, 7);
            case 2:
                return (date.getYear() - 1970) * 12L + date.getMonthValue() - 1;
            default:
                return date.getYear() - 1970;
        }
    }

    /** Points 1-5 of aspect a (0 all, 1 love, 2 career, 3 fortune, 4 health, 5 travel, 6 happy) of sign s. */
    static int points(int s, int t, long unit, int a) {
        // The aspects step by 1 to 4 (by sign and period), so on each date they differ.
        return 1 + (int) Math.floorMod(s * 7L + unit * 3 + t * 2L + a * (1 + Math.floorMod(unit + s, 4L)), 5L);
    }

    /** The reading of sign n (1-12) for type t on date; null when the store has no row for it. */
    JsonObject reading(int n, int t, LocalDate date) {
        JsonObject row = n < 1 || n > 12 ? null : store.first("starLuck",
                r -> Store.intOf(r, "busType") == n && Store.intOf(r, "type") == t);
        if (row == null) {
            return null;
        }
        int s = n - 1;
        long u = unit(t, date);
        int[] pt = new int[7];
        for (int a = 0; a < pt.length; a++) {
            pt[a] = points(s, t, u, a);
        }
        int k = (int) Math.floorMod(u + s, 8L);
        String friend = SIGNS[(s + 4) % 12][0];
        String match = SIGNS[(s + 6) % 12][0];
        String enemy = SIGNS[(s + 3) % 12][0];
        String all = "整体运势" + LEVEL[pt[0]] + "。" + Store.str(row, "all");
        String love = "爱情运势" + LEVEL[pt[1]] + "。" + Store.str(row, "love");
        String career = "事业运势" + LEVEL[pt[2]] + "。" + Store.str(row, "career");
        String fortune = "财运" + LEVEL[pt[3]] + "。" + Store.str(row, "fortune");
        String health = "健康" + LEVEL[pt[4]] + "。" + Store.str(row, "health");
        JsonObject o = new JsonObject();
        switch (t) {
            case 0: {
                JsonObject day = new JsonObject();
                day.addProperty("luckly_color", COLORS[k]);
                day.addProperty("numbers", String.valueOf(1 + Math.floorMod(u * 3 + s, 9L)));
                day.addProperty("direction", DIRECTIONS[(k + s) % 8]);
                day.addProperty("luckly_time", TIMES[(int) Math.floorMod(u + s * 2, 6L)]);
                day.addProperty("friends", friend);
                day.addProperty("shorts", SHORTS[pt[0]]);
                day.add("contents", texts("all", all, "love", love, "career", career, "fortune", fortune));
                day.add("points", points(pt, "all", "love", "career", "fortune", "health"));
                o.add("day", day);
                break;
            }
            case 1: {
                JsonObject week = new JsonObject();
                week.addProperty("shorts", SHORTS[pt[0]]);
                week.addProperty("colors", COLORS[k]);
                week.addProperty("goodday", WEEKDAYS[(int) Math.floorMod(u + s, 7L)]);
                week.addProperty("friends", friend);
                week.addProperty("numbers", String.valueOf(1 + Math.floorMod(u * 3 + s, 9L)));
                week.addProperty("enemies", enemy);
                week.addProperty("direction", DIRECTIONS[(k + s) % 8]);
                week.add("points", points(pt, "all", "love", "career", "fortune", "health", "travel", "happy"));
                JsonObject contents = texts("all", all, "career", career, "fortune", fortune, "health", health,
                        "happy", "心情" + LEVEL[pt[6]] + "。本周留一点时间给自己喜欢的事，" + LEISURE[k] + "就很好。");
                contents.add("love", texts("desc", love, "love_book", "主动约对方" + LEISURE[(k + 3) % 8] + "，一起做件小事。",
                        "horo_match", match));
                contents.add("travel", texts("desc", "出行" + LEVEL[pt[5]] + "。短途出行较为顺利，提前看好路线。",
                        "needs", "带上雨具和充电宝", "luck_item", ITEMS[k], "dress", COLORS[(k + 2) % 8] + "的外套",
                        "foods", FOODS[k % FOODS.length]));
                week.add("contents", contents);
                o.add("week", week);
                break;
            }
            case 2: {
                JsonObject month = new JsonObject();
                String[] g = SIGNS[s];
                month.addProperty("advantage", g[3] + "。");
                month.addProperty("faults", g[4] + "。");
                month.addProperty("direction", DIRECTIONS[(k + s) % 8]);
                month.addProperty("luck_item", ITEMS[k]);
                month.addProperty("leisure", LEISURE[k]);
                month.addProperty("frstar", friend);
                month.addProperty("txstar", match);
                month.addProperty("csstar", enemy);
                month.add("points", points(pt, "all", "love", "career", "fortune"));
                JsonObject contents = texts("all", all, "fortune", fortune);
                contents.add("love", texts("no_lover", "多参加聚会，" + LEISURE[(k + 5) % 8] + "时可能遇到聊得来的人。",
                        "has_lover", love));
                contents.add("career", texts("employee", career, "student", "学习上定好每周的小目标，按时复习。"));
                month.add("contents", contents);
                o.add("month", month);
                break;
            }
            default: {
                JsonObject index = new JsonObject();
                index.addProperty("all", String.valueOf(pt[0] * 100));
                index.addProperty("love", String.valueOf(pt[1] * 20));
                index.addProperty("work", String.valueOf(pt[2] * 20));
                index.addProperty("money", String.valueOf(pt[3] * 20));
                index.addProperty("school", String.valueOf(pt[5] * 20));
                index.addProperty("health", String.valueOf(pt[4] * 20));
                index.addProperty("point", String.valueOf(pt[0] * 20));
                o.add("index", index);
                JsonObject luck = new JsonObject();
                luck.add("all", texts("month", months(s, u, 0)));
                luck.add("love", texts("month", months(s, u, 1)));
                luck.add("work", texts("month", months(s, u, 2)));
                luck.add("money", texts("month", months(s, u, 3)));
                luck.add("content", texts("all", all, "all2", "上半年打基础，下半年见成效。", "love", love,
                        "work", career, "work2", "换工作前先做足准备。", "money", fortune, "money2", "储蓄比投资更稳妥。",
                        "school", "学业" + LEVEL[pt[5]] + "。多做总结，成绩稳步提高。", "health", health,
                        "share", "与朋友分享计划，能得到好的建议。", "liunian", date.getYear() + "年宜" + EVENTS[k] + "。",
                        "travel", "出行" + LEVEL[pt[5]] + "。远行前安排好时间。"));
                JsonObject event = new JsonObject();
                for (int i = 0; i < 5; i++) {
                    event.addProperty("A" + (i + 1), EVENTS[(k + i * 2) % EVENTS.length]);
                }
                luck.add("event", event);
                o.add("luck", luck);
                break;
            }
        }
        return o;
    }

    /** Two months of the year where aspect a of sign s is best, as "3月、8月". */
    private static String months(int s, long unit, int a) {
        int m = 1 + (int) Math.floorMod(s + unit + a * 3, 6L);
        return m + "月、" + (m + 6) + "月";
    }

    private static JsonObject texts(String... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            o.addProperty(pairs[i], pairs[i + 1]);
        }
        return o;
    }

    private static JsonObject points(int[] pt, String... names) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < names.length; i++) {
            o.addProperty(names[i], String.valueOf(pt[i]));
        }
        return o;
    }

    // ---- pairs ---------------------------------------------------------------------------------

    /** Each ordered pair of signs, scored by their elements. */
    static JsonArray starPairs() {
        JsonArray list = new JsonArray();
        for (String[] a : SIGNS) {
            for (String[] b : SIGNS) {
                String ea = a[1];
                String eb = b[1];
                int score;
                String result;
                String advice;
                String care;
                if (ea.equals(eb)) {
                    score = 90;
                    result = "同属" + ea + "象星座，想法相近，相处自然，很容易理解彼此。";
                    advice = "相似也会让问题叠加，遇到分歧时由一方先退一步。";
                    care = "别把默契当成理所当然，日常的小惊喜不能少。";
                } else if ((ea + eb).matches("火风|风火|土水|水土")) {
                    score = 80;
                    result = ea + "象与" + eb + "象相互成全，一方带动一方，感情容易升温。";
                    advice = "欣赏对方的" + b[2] + "，也让对方看到你的" + a[2] + "。";
                    care = "节奏快慢不同时，多说一句自己的打算。";
                } else {
                    score = 60;
                    result = ea + "象与" + eb + "象的节奏不同，需要多一些耐心与包容。";
                    advice = "把不同当成互补，约定好各自的空间。";
                    care = a[4] + "，争执时先冷静再沟通。";
                }
                int d = Math.abs(indexOf(a[0]) - indexOf(b[0]));
                JsonObject o = new JsonObject();
                o.addProperty("Target1", a[0]);
                o.addProperty("Target2", b[0]);
                o.addProperty("NaturalFate", String.valueOf(score + (d == 6 ? 5 : 0)));
                o.addProperty("Pleaded", String.valueOf(score - 5 + (d % 4) * 2));
                o.addProperty("Forever", String.valueOf(score - (d % 3) * 3));
                o.addProperty("MatchIdex", String.valueOf(score));
                o.addProperty("Result", a[0] + "与" + b[0] + "：" + result);
                o.addProperty("LoveAdvice", advice);
                o.addProperty("Precautions", care);
                list.add(o);
            }
        }
        return list;
    }

    private static int indexOf(String sign) {
        for (int i = 0; i < SIGNS.length; i++) {
            if (SIGNS[i][0].equals(sign)) {
                return i;
            }
        }
        return -1;
    }

    /** The animals in branch order (子鼠 … 亥猪). */
    static final String[] BRANCHES = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    static final String[] ANIMALS = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};

    /** The relation of branches i and j, with its score and texts: name, score, result, advice, care. */
    static String[] relation(int i, int j) {
        int sum = (i + j) % 12;
        // 子卯 刑; 寅巳申 and 丑戌未 刑 each other; 辰午酉亥 刑 themselves.
        boolean punish = (i == 0 && j == 3) || (i == 3 && j == 0)
                || (i != j && in(",2,5,8,", i) && in(",2,5,8,", j))
                || (i != j && in(",1,7,10,", i) && in(",1,7,10,", j))
                || (i == j && in(",4,6,9,11,", i));
        if (i != j && sum == 1) {
            return new String[] {"六合", "95", "两个属相六合，天生投缘，彼此扶持，是很好的一对。", "珍惜这份默契，一起定下共同的目标。", "日子顺了也要多沟通，别忽略对方的感受。"};
        }
        if (i != j && i % 4 == j % 4) {
            return new String[] {"三合", "90", "两个属相三合，志趣相投，合作起来事半功倍。", "多一起做喜欢的事，感情会越来越好。", "意见不同时照顾对方的面子。"};
        }
        if (Math.abs(i - j) == 6) {
            return new String[] {"六冲", "45", "两个属相相冲，性格差别大，容易各执己见。", "多站在对方的角度想一想，说话放软一些。", "避免在气头上做决定，给彼此留出冷静的时间。"};
        }
        if (i != j && sum == 7) {
            return new String[] {"六害", "50", "两个属相相害，容易因小事产生隔阂。", "有话当面讲清楚，不要积在心里。", "留意身边人的闲话，彼此多些信任。"};
        }
        if (punish) {
            return new String[] {"相刑", "55", "两个属相相刑，相处中难免磕碰，需要磨合。", "约定好各自负责的事，减少摩擦。", "情绪上来时先停一停，别说伤人的话。"};
        }
        if (i == j) {
            return new String[] {"同属相", "75", "属相相同，脾气相近，彼此了解。", "相似的缺点要一起改，互相提醒。", "两人都要强时，记得有一方让一让。"};
        }
        return new String[] {"平和", "70", "两个属相没有冲合，相处平和，靠用心经营。", "多制造共同的回忆，感情自然加深。", "平淡时也要表达关心。"};
    }

    private static boolean in(String set, int i) {
        return set.contains("," + i + ",");
    }

    /** Each ordered pair of animals, by the relation of their branches. */
    static JsonArray animalPairs() {
        JsonArray list = new JsonArray();
        for (int i = 0; i < 12; i++) {
            for (int j = 0; j < 12; j++) {
                String[] r = relation(i, j);
                int score = Integer.parseInt(r[1]);
                JsonObject o = new JsonObject();
                o.addProperty("Target1", "属" + ANIMALS[i]);
                o.addProperty("Target2", "属" + ANIMALS[j]);
                o.addProperty("NaturalFate", String.valueOf(score));
                o.addProperty("Pleaded", String.valueOf(Math.min(99, score + 3)));
                o.addProperty("Forever", String.valueOf(Math.max(40, score - 5)));
                o.addProperty("MatchIdex", String.valueOf(score));
                o.addProperty("Result1", BRANCHES[i] + ANIMALS[i] + "与" + BRANCHES[j] + ANIMALS[j] + "为" + r[0] + "。" + r[2]);
                o.addProperty("Result2", r[3]);
                o.addProperty("Precautions", r[4]);
                list.add(o);
            }
        }
        return list;
    }

    /** Blood types in list order (B before AB, so that a type's name finds its own row first). */
    static final String[] BLOODS = {"A型血", "B型血", "O型血", "AB型血"};
    private static final String[][] BLOOD_TRAITS = {
            {"细心稳重", "想得太多"}, {"开朗随性", "三分钟热度"}, {"热心果断", "爱做主"}, {"理性冷静", "若即若离"},
    };
    /** Match of blood types i and j (symmetric). */
    static final int[][] BLOOD_MATCH = {
            {85, 60, 80, 70},
            {60, 85, 75, 80},
            {80, 75, 85, 65},
            {70, 80, 65, 85},
    };

    static JsonArray bloodPairs() {
        JsonArray list = new JsonArray();
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                int score = BLOOD_MATCH[i][j];
                String level = score >= 85 ? "十分合拍" : score >= 75 ? "比较合拍" : score >= 65 ? "需要磨合" : "差别较大";
                JsonObject o = new JsonObject();
                o.addProperty("Target1", BLOODS[i]);
                o.addProperty("Target2", BLOODS[j]);
                o.addProperty("NaturalFate", String.valueOf(score));
                o.addProperty("Pleaded", String.valueOf(score + (i == j ? 5 : 0)));
                o.addProperty("Forever", String.valueOf(score - Math.abs(i - j) * 2));
                o.addProperty("MatchIdex", String.valueOf(score));
                o.addProperty("Result1", "男方" + BLOODS[i] + "，" + BLOOD_TRAITS[i][0] + "；女方" + BLOODS[j] + "，" + BLOOD_TRAITS[j][0] + "。两人" + level + "。");
                o.addProperty("Result2", i == j ? "两人都" + BLOOD_TRAITS[i][0] + "，相处时多体谅对方，少计较小事。"
                        : "相处时多发挥" + BLOOD_TRAITS[i][0] + "与" + BLOOD_TRAITS[j][0] + "的长处，少计较小事。");
                o.addProperty("Attraction", i == j ? "性格相近，一见如故，彼此很快熟悉。"
                        : BLOODS[i] + "欣赏" + BLOODS[j] + "的" + BLOOD_TRAITS[j][0] + "，" + BLOODS[j] + "看重" + BLOODS[i] + "的" + BLOOD_TRAITS[i][0] + "。");
                o.addProperty("Question", i == j ? "两人都容易" + BLOOD_TRAITS[i][1] + "，需要互相提醒。"
                        : "一方" + BLOOD_TRAITS[i][1] + "，一方" + BLOOD_TRAITS[j][1] + "，容易在这里起摩擦。");
                o.addProperty("Love", score >= 75 ? "感情基础好，坦诚相待就能长久。" : "多些耐心和理解，感情会慢慢稳定。");
                list.add(o);
            }
        }
        return list;
    }
}
