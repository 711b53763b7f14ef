/*
 * Stand-in for the app's backend: lists (ad/module slots, news, areas) and the static H5 content hosts.
 */
package wnlserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

/**
 * GetAdvertListNew works as the app's remote menu and config: each slot ({@code toApp}) answers its
 * rows of the slots table (SlotTable), of the kind its reader uses; items with {@code needAmout} 1
 * need a login, 200 the membership. Pop-up and update slots are empty. News
 * (DayNews) count their openings; GetArea searches a small city table; Business is the VIP price
 * list (dreams: DreamHandler). Static content: H5 pages
 * (a minimal page naming the page), star-sign and zodiac texts, the wish list and pictures; the weather
 * feed (WeatherHandler) and the Caiyun weather (CaiyunHandler).
 */
final class ContentHandler implements WnlServer.Handler {
    /** A static answer: content type and bytes. */
    static final class Page {
        final String type;
        final byte[] body;

        Page(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    private static final String H5 = "http://h5.calendar.example:8182";

    /** Cities for GetArea: province, city, county, lon, lat. */
    static final String[][] AREAS = {
            {"北京市", "北京市", "东城区", "116.416", "39.928"}, {"上海市", "上海市", "黄浦区", "121.484", "31.232"},
            {"广东省", "广州市", "越秀区", "113.267", "23.129"}, {"广东省", "深圳市", "福田区", "114.055", "22.522"},
            {"江苏省", "南京市", "鼓楼区", "118.770", "32.066"}, {"浙江省", "杭州市", "西湖区", "120.130", "30.259"},
            {"四川省", "成都市", "锦江区", "104.083", "30.657"}, {"湖北省", "武汉市", "江岸区", "114.309", "30.600"},
            {"陕西省", "西安市", "雁塔区", "108.948", "34.222"}, {"天津市", "天津市", "和平区", "117.203", "39.118"},
            {"重庆市", "重庆市", "渝中区", "106.568", "29.553"}, {"山东省", "济南市", "历下区", "117.076", "36.666"},
    };
    private static final String[][] STARS = {
            {"aries", "白羊座", "热情"}, {"taurus", "金牛座", "稳重"}, {"gemini", "双子座", "灵动"}, {"cancer", "巨蟹座", "顾家"},
            {"leo", "狮子座", "自信"}, {"virgo", "处女座", "细致"}, {"libra", "天秤座", "和谐"}, {"scorpio", "天蝎座", "专注"},
            {"sagittarius", "射手座", "自由"}, {"capricorn", "摩羯座", "坚毅"}, {"aquarius", "水瓶座", "独立"}, {"pisces", "双鱼座", "浪漫"},
    };
    /** Per sign (order of STARS): symbol, ruling planet, lucky colour, gem, metal, suited work. */
    private static final String[][] STAR_FACTS = {
            {"公羊", "火星", "红色", "钻石", "铁", "创业、销售、体育"}, {"公牛", "金星", "绿色", "祖母绿", "铜", "金融、艺术、餐饮"},
            {"双生子", "水星", "黄色", "玛瑙", "水银", "传媒、写作、教育"}, {"螃蟹", "月亮", "银白色", "珍珠", "银", "护理、餐饮、家居"},
            {"狮子", "太阳", "金色", "红宝石", "金", "管理、演艺、策划"}, {"少女", "水星", "米色", "蓝宝石", "水银", "财会、医疗、编辑"},
            {"天平", "金星", "粉色", "蛋白石", "铜", "法律、设计、公关"}, {"蝎子", "冥王星", "深红色", "黄玉", "铁", "研究、侦查、心理"},
            {"射手", "木星", "紫色", "绿松石", "锡", "旅游、外语、出版"}, {"山羊", "土星", "深棕色", "石榴石", "铅", "管理、工程、行政"},
            {"持瓶人", "天王星", "天蓝色", "紫水晶", "铀", "科技、研发、公益"}, {"双鱼", "海王星", "海绿色", "海蓝宝石", "锡", "艺术、音乐、慈善"},
    };
    private static final String[] STAR_PHRASES = {"我是", "我有", "我思", "我感", "我愿", "我析", "我衡", "我欲", "我见", "我用", "我知", "我信"};
    private static final String[] STAR_BODY = {"头部", "喉咙、颈部", "手臂、肩膀、肺", "胸部、胃", "心脏、背部", "腹部、肠道",
            "腰部、肾脏", "生殖系统", "大腿、臀部", "膝盖、骨骼", "小腿、脚踝", "双脚"};
    /** Lucky number and day of each ruling planet of STAR_FACTS. */
    private static final Map<String, String[]> PLANET_LUCK = Map.of("火星", new String[]{"9", "星期二"}, "金星", new String[]{"6", "星期五"},
            "水星", new String[]{"5", "星期三"}, "月亮", new String[]{"2", "星期一"}, "太阳", new String[]{"1", "星期日"},
            "冥王星", new String[]{"9", "星期二"}, "木星", new String[]{"3", "星期四"}, "土星", new String[]{"8", "星期六"},
            "天王星", new String[]{"4", "星期六"}, "海王星", new String[]{"7", "星期四"});
    private static final String[] HOUSE_NUMBERS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};
    private static final String[][] ZODIAC = {
            {"shu", "鼠"}, {"niu", "牛"}, {"hu", "虎"}, {"tu", "兔"}, {"long", "龙"}, {"she", "蛇"},
            {"ma", "马"}, {"yang", "羊"}, {"hou", "猴"}, {"ji", "鸡"}, {"gou", "狗"}, {"zhu", "猪"},
    };
    private static final String[] ZODIAC_TOPICS = {"属相婚配", "性格特点", "爱情婚姻", "财富事业", "健康养生", "月份命运", "时辰性格"};
    private static final String[] HT_TOPICS = {"生肖总论", "关于本命年", "十二生肖与爱情", "十二生肖今年多大", "十二生肖与财运",
            "十二生肖出生月份", "十二生肖出生时辰"};
    /** Page names for the H5 paths the app opens in WebViews. */
    private static final Map<String, String> PAGE_NAMES = Map.ofEntries(
            Map.entry("privacy", "隐私政策"), Map.entry("agreement", "用户协议"), Map.entry("vip-wnl", "会员说明"),
            Map.entry("level-wnl", "等级说明"), Map.entry("third-wnl", "第三方信息共享清单"),
            Map.entry("person-wnl", "个人信息收集清单"), Map.entry("appwidget", "桌面小部件使用说明"),
            Map.entry("jieqi", "二十四节气"), Map.entry("wuhou", "七十二物候"), Map.entry("wish", "许愿墙"),
            Map.entry("solar", "节气日历"), Map.entry("holiday", "放假安排"), Map.entry("psytest", "心理测试"),
            Map.entry("zangli", "藏历"), Map.entry("jieri", "节日大全"), Map.entry("dsr", "大事记"),
            Map.entry("gua64", "六十四卦"), Map.entry("feedback", "建议反馈"), Map.entry("qiming", "生肖起名"), Map.entry("news", "资讯"));

    private final Store store;
    private final WeatherHandler weather;
    private final CaiyunHandler caiyun;
    private final Map<String, Integer> newsOpened = new ConcurrentHashMap<>();

    ContentHandler(Store store) {
        this.store = store;
        this.weather = new WeatherHandler(store);
        this.caiyun = new CaiyunHandler(store);
        SlotTable.seed(store);
    }

    @Override
    public JsonObject handle(Req req) {
        switch (req.service) {
            case "GetAdvertListNew":
                return ads(req.str("toApp"), req.str("key"));
            case "DayNews":
                return news(req.num("type"));
            case "GetArea":
                return areas(req.str("key"));
            case "Business":
                return business();
            default:
                return null;
        }
    }

    // ---- ad / module slots ---------------------------------------------------------------------

    private JsonObject ads(String slot, String key) {
        JsonArray list = new JsonArray();
        if (slot.isEmpty() && !key.isEmpty()) {
            // The search page: every menu item whose title contains key, once for each menu it stands in; a page
            // has one id (its place among the menus' titles) and so one url in every menu.
            List<Object> pages = new ArrayList<>();
            for (Object[][] group : SlotTable.menus()) {
                for (Object[] item : group) {
                    if (!pages.contains(item[0])) {
                        pages.add(item[0]);
                    }
                    if (((String) item[0]).contains(key)) {
                        list.add(ad(pages.indexOf(item[0]) + 1, "search", item));
                    }
                }
            }
            return Req.ok(list);
        }
        // The slot's rows of the slots table (SlotTable), in order.
        for (JsonObject row : store.rows("slots", r -> slot.equals(Store.str(r, "toApp")))) {
            JsonObject o = row.deepCopy();
            o.addProperty("isnew", 0);
            o.addProperty("ishot", list.size() == 0 ? 1 : 0);
            list.add(o);
        }
        return Req.ok(list);
    }

    private static JsonObject ad(int id, String slot, Object[] item) {
        JsonObject o = new JsonObject();
        String title = (String) item[0];
        o.addProperty("id", id);
        o.addProperty("toApp", slot);
        o.addProperty("title", title);
        o.addProperty("code", title);
        o.addProperty("needAmout", (Integer) item[1]);
        o.addProperty("url", slot.equals("search") ? H5 + "/m/search/" + id + ".html" : ""); // search results are pages
        o.addProperty("remark", title);
        o.addProperty("picUrl", H5 + "/img/" + Math.abs(title.hashCode()) + ".png");
        o.addProperty("isnew", 0);
        o.addProperty("ishot", id == 1 ? 1 : 0);
        return o;
    }

    // ---- news and areas --------------------------------------------------------------------

    private static final String[] NEWS = {"今日黄历宜忌", "节气养生小贴士", "本周星座运势速览", "传统节日的由来", "择吉日的讲究",
            "生肖运程解读", "老黄历里的时辰", "民俗小知识"};

    /** Eight items for today and type; openCount counts how often each page was opened. */
    private JsonObject news(int type) {
        JsonArray list = new JsonArray();
        String today = Store.today();
        for (int i = 0; i < NEWS.length; i++) {
            int id = type * 100 + i + 1;
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("title", today + " " + NEWS[i]);
            o.addProperty("introduction", NEWS[i] + "，带你了解传统历法里的生活智慧。");
            o.addProperty("icon", H5 + "/img/news" + (i + 1) + ".png");
            o.addProperty("isbig", i == 0 ? 1 : 0);
            o.addProperty("openCount", newsOpened.getOrDefault(String.valueOf(id), 0));
            o.addProperty("operateTime", Store.now());
            o.addProperty("source", "万年历");
            o.addProperty("url", H5 + "/m/news/" + id + ".html");
            list.add(o);
        }
        return Req.ok(list);
    }

    private static JsonObject areas(String key) {
        JsonArray list = new JsonArray();
        for (String[] a : AREAS) {
            if (key.isEmpty() || String.join("", a).contains(key)) {
                JsonObject o = new JsonObject();
                o.addProperty("province", a[0]);
                o.addProperty("city", a[1]);
                o.addProperty("county", a[2]);
                o.addProperty("lon", a[3]);
                o.addProperty("lat", a[4]);
                list.add(o);
            }
        }
        return Req.ok(list);
    }

    // ---- the membership price list ----------------------------------------------------------

    /** The membership offer shown on the VIP page (buying goes through the unpaid payment stand-in). */
    private static JsonObject business() {
        JsonArray types = new JsonArray();
        int[][] plans = {{1, 3000, 2500}, {3, 7800, 6800}, {12, 26800, 19800}}; // prices in fen
        for (int[] p : plans) {
            JsonObject t = new JsonObject();
            t.addProperty("buyMonth", p[0]);
            t.addProperty("name", p[0] == 12 ? "年度会员" : p[0] + "个月会员");
            t.addProperty("type", "1"); // the pay channel: Alipay (points payment, "3", is not offered)
            t.addProperty("price", p[1]);
            t.addProperty("discount_pirce", p[2]);
            t.addProperty("state", 1);
            t.addProperty("paydesc", "开通后可查看全部测算内容");
            types.add(t);
        }
        JsonObject b = new JsonObject();
        b.addProperty("title", "万年历会员");
        b.addProperty("content", "解锁八字、紫微等全部详批内容");
        b.addProperty("discount", "限时优惠");
        b.addProperty("discount_desc", "年度会员更划算");
        b.addProperty("url", H5 + "/m/user/vip-wnl.html");
        b.addProperty("image", H5 + "/img/vip.png");
        b.add("_list", types);
        return Req.ok(b);
    }

    // ---- static content --------------------------------------------------------------------

    /** The answer for path with its query: the weather feed, the Caiyun weather, else the static answer of path. */
    Page page(String path, Map<String, String> query) throws IOException {
        return path.equals(WeatherHandler.PATH) ? json(weather.answer(query))
                : CaiyunHandler.handles(path) ? json(caiyun.answer(path, query)) : page(path);
    }

    /** The static answer for path, or null for an unknown path. */
    Page page(String path) throws IOException {
        if (path.startsWith("/upload/")) {
            byte[] data = store.uploads.get(path.substring(8));
            return data == null ? null : new Page("application/octet-stream", data);
        }
        if (path.startsWith("/img/") || path.endsWith(".jpg") || path.endsWith(".png")) {
            return new Page("image/png", picture(path));
        }
        if (path.startsWith("/m/star/xingzuo/") && path.endsWith(".txt")) {
            String sign = path.substring(16, path.length() - 4);
            for (String[] s : STARS) {
                if (s[0].equals(sign)) {
                    return json(starDetail(s));
                }
            }
            return null;
        }
        if (path.startsWith("/m/shengxiao/") && path.endsWith(".txt")) {
            String text = zodiacText(path.substring(13, path.length() - 4));
            return text == null ? null : new Page("text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
        if (path.equals("/m/gua64/wnlg64.json")) {
            return json(Gua64.table(H5));
        }
        if (path.equals("/m/wish/wish.json")) {
            // icon and link are relative to m/wish/, where the app joins them
            JsonArray data = new JsonArray();
            for (String[] w : WISHES) {
                JsonObject o = new JsonObject();
                o.addProperty("name", w[1]);
                o.addProperty("icon", "img/wish_" + Math.abs(w[0].hashCode()) + ".png");
                o.addProperty("link", Math.abs(w[0].hashCode()) + ".txt");
                data.add(o);
            }
            JsonObject root = new JsonObject();
            root.add("data", data);
            return json(root);
        }
        if (path.startsWith("/m/wish/") && path.endsWith(".txt")) {
            // a wish's greetings, one a line
            for (String[] w : WISHES) {
                if (path.equals("/m/wish/" + Math.abs(w[0].hashCode()) + ".txt")) {
                    return new Page("text/plain; charset=utf-8", String.join("\n", java.util.Arrays.copyOfRange(w, 2, w.length)).getBytes(StandardCharsets.UTF_8));
                }
            }
            return null;
        }
        if (path.startsWith("/m/news/") && path.endsWith(".html")) {
            newsOpened.merge(path.substring(8, path.length() - 5), 1, Integer::sum);
        }
        if (path.endsWith(".html") || path.endsWith("/")) {
            return html(pageName(path), path);
        }
        return null;
    }

    /** The wish wall: kind, name, then its greetings. */
    private static final String[][] WISHES = {
            {"学业", "学业进步", "愿你学业进步，金榜题名！", "书山有路勤为径，祝你学有所成。", "愿你每天都有新收获，考试顺顺利利。"},
            {"事业", "事业顺利", "祝你事业顺利，步步高升！", "愿你工作顺心，前程似锦。", "祝你的事业蒸蒸日上，再创佳绩。"},
            {"姻缘", "姻缘美满", "愿你遇见对的人，姻缘美满。", "祝你们相亲相爱，白头偕老！", "愿有情人终成眷属，幸福长久。"},
            {"健康", "身体健康", "祝你身体健康，平安喜乐！", "愿你无病无忧，每天精神饱满。", "健康是最大的财富，祝你福寿安康。"},
            {"财运", "财源广进", "祝你财源广进，生意兴隆！", "恭喜发财，愿你财运亨通。", "愿你招财进宝，年年有余！"}};

    private static Page json(JsonObject o) {
        return new Page("application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String pageName(String path) {
        String best = null;
        for (Map.Entry<String, String> e : PAGE_NAMES.entrySet()) {
            if (path.contains(e.getKey()) && (best == null || e.getKey().length() > best.length())) {
                best = e.getKey();
            }
        }
        String name = best == null ? "万年历" : PAGE_NAMES.get(best);
        if (path.startsWith("/m/gua64/")) {
            name = name + " 第" + path.substring(path.lastIndexOf('/') + 1).replaceAll("\\D", "") + "卦";
        }
        return name;
    }

    private static Page html(String title, String path) {
        String body = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h1>" + title + "</h1><p>本页面由本地服务提供（" + path + "）。</p></body></html>";
        return new Page("text/html; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    /** StarDetailBean JSON for one sign: s = {file name, Chinese name, keyword}. */
    private static JsonObject starDetail(String[] s) {
        JsonObject jieXi = new JsonObject();
        jieXi.add("aiQing", links(s, "爱情", s[1] + "的恋爱观", "如何追求" + s[1]));
        jieXi.add("geXing", links(s, "性格", s[1] + "的性格特点", s[1] + "的优点与缺点"));
        jieXi.add("kaiYun", links(s, "开运", s[1] + "的幸运色", s[1] + "的开运方位"));
        JsonObject data = new JsonObject();
        data.add("jieXi", jieXi);
        data.add("yueHui", links(s, "约会", s[1] + "适合的约会地点", "和" + s[1] + "约会的注意事项"));
        JsonArray keys = links(s, "关键字", s[1] + "：" + s[2], s[1] + "的守护星");
        keys.get(0).getAsJsonObject().addProperty("text", s[1] + "的人" + s[2] + "，做事有自己的节奏。");
        keys.get(1).getAsJsonObject().addProperty("text", "守护星影响着" + s[1] + "的气质与选择。");
        data.add("guanJianZi", keys);
        data.add("biaoQian", starTags(s));
        JsonObject root = new JsonObject();
        root.add("data", data);
        return root;
    }

    /**
     * The 15 {title, text, url} attributes of sign s in the order the page shows them: work, symbol, element,
     * house, polarity, key phrase, ruling planet, colour, quality, body part, gem, number, metal, lucky day,
     * matching signs. Element, quality, polarity, house and matches follow from the sign's place in STARS.
     */
    private static JsonArray starTags(String[] s) {
        int i = Arrays.asList(STARS).indexOf(s);
        String[] f = STAR_FACTS[i];
        String[] luck = PLANET_LUCK.get(f[1]);
        String match = STARS[(i + 4) % 12][1] + "、" + STARS[(i + 8) % 12][1];
        String[][] rows = {{"适合工作", f[5]}, {"象征", f[0]}, {"四象性", new String[]{"火象", "土象", "风象", "水象"}[i % 4]},
                {"主管宫位", "第" + HOUSE_NUMBERS[i] + "宫"}, {"阴阳性", i % 2 == 0 ? "阳性" : "阴性"}, {"最大特征", STAR_PHRASES[i]},
                {"守护星", f[1]}, {"幸运颜色", f[2]}, {"三方宫", new String[]{"基本宫", "固定宫", "变动宫"}[i % 3]},
                {"主管身体", STAR_BODY[i]}, {"珠宝", f[3]}, {"幸运号码", luck[0]}, {"金属", f[4]}, {"吉祥日", luck[1]},
                {"相配星座", match}};
        JsonArray list = new JsonArray();
        for (int k = 0; k < rows.length; k++) {
            JsonObject o = new JsonObject();
            o.addProperty("title", rows[k][0]);
            o.addProperty("text", rows[k][1]);
            o.addProperty("url", H5 + "/m/star/" + s[0] + "/" + Math.abs(("标签" + k).hashCode()) + ".html");
            list.add(o);
        }
        return list;
    }

    /** Two {title, url} entries of one topic of sign s. */
    private static JsonArray links(String[] s, String topic, String first, String second) {
        JsonArray list = new JsonArray();
        String[] titles = {first, second};
        for (int i = 0; i < titles.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("title", titles[i]);
            o.addProperty("url", H5 + "/m/star/" + s[0] + "/" + Math.abs((topic + i).hashCode()) + ".html");
            list.add(o);
        }
        return list;
    }

    /** Text of {@code <zodiac>_<1..7>} or {@code ht<1..7>}, a short HTML article. */
    private static String zodiacText(String name) {
        if (name.matches("ht[1-7]")) {
            String topic = HT_TOPICS[name.charAt(2) - '1'];
            return "<h3>" + topic + "</h3><p>十二生肖依次为鼠、牛、虎、兔、龙、蛇、马、羊、猴、鸡、狗、猪，"
                    + "按出生年份的地支确定。本篇简述" + topic + "，内容仅供参考。</p>";
        }
        int us = name.lastIndexOf('_');
        if (us < 0 || !name.substring(us + 1).matches("[1-7]")) {
            return null;
        }
        for (String[] z : ZODIAC) {
            if (z[0].equals(name.substring(0, us))) {
                String topic = ZODIAC_TOPICS[name.charAt(us + 1) - '1'];
                int year = LocalDate.now().getYear();
                return "<h3>属" + z[1] + "的" + topic + "</h3><p>属" + z[1] + "的人在" + year + "年宜稳中求进。"
                        + "本篇介绍属" + z[1] + "的" + topic + "，内容仅供参考。</p>";
            }
        }
        return null;
    }

    /** A 96x96 PNG in a colour derived from path, so each picture is different and stable; /img/tab.png is plain red. */
    private static byte[] picture(String path) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        boolean tab = path.equals("/img/tab.png");
        g.setColor(tab ? new Color(0xD33A31) : new Color(0x808080 | (path.hashCode() & 0x7F7F7F)));
        g.fillRect(0, 0, 96, 96);
        g.setColor(Color.WHITE);
        if (!tab) {
            g.fillOval(24, 24, 48, 48);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
