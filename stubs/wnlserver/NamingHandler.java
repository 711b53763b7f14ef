/*
 * Stand-in for the app's backend: the naming services (起名, 姓名详解, 三才五格, 好名精选). Not part of the app.
 */
package wnlserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers from the Store's {@code hanzi} table (a character, its Kangxi strokes {@code kxbh}, element {@code wx},
 * {@code pinyin}, {@code use}: 姓 for a surname, 男 / 女 / 通 for a given-name character, and a short {@code meaning})
 * and its {@code nameTypes} table (the 好名精选 kinds), both seeded at start when empty:
 * <ul>
 * <li>{@code QmList} with a {@code name}: that name's characters (RespQmlist, one row); without one: names for
 * {@code surname} composed from the given-name characters of the table that suit {@code sex} (1 男, 2 女), one
 * character ({@code keyNum} 1) or two, with a character of element {@code wx} (1 金 2 木 3 水 4 火 5 土, 0 any) and
 * holding {@code key} when given, kept when their 人格, 地格 and 总格 are lucky numbers; paged by pageNum/pageSize.</li>
 * <li>{@code QmOtherInfo}: the five grids of {@code surname} + {@code name} (RespScwg: NameML) from the Kangxi
 * strokes: 天格 = surname strokes (+1 for a one-character surname), 人格 = last surname character + first given
 * character, 地格 = given characters (+1 for a one-character given name), 外格 = 天格 + 地格 - 人格 (for a
 * one-character surname with a two-character name: 总格 - 人格 + 1), 总格 = all strokes; each grid's element from
 * its last digit (1-2 木, 3-4 火, 5-6 土, 7-8 金, 9-0 水), and the 三才 from the elements of 天, 人 and 地格.</li>
 * <li>{@code GoodTList}: the kinds; {@code GoodNList}: the names of kind {@code type} (two-character names for boys
 * or girls, one-character names, twin pairs sharing their first character, names with a character of element
 * {@code wx}), paged.</li>
 * </ul>
 * A surname, name or key with a character the table lacks, or an unknown kind, gets the failure form
 * ({@code result} false and a message).
 */
final class NamingHandler implements WnlServer.Handler {
    /** Seed of the hanzi table: character, Kangxi strokes, element, pinyin, use, meaning. */
    private static final String[][] HANZI = {
            {"李", "7", "木", "lǐ", "姓", "李树，姓氏"}, {"王", "4", "土", "wáng", "姓", "君王，姓氏"},
            {"张", "11", "火", "zhāng", "姓", "张开，姓氏"}, {"刘", "15", "金", "liú", "姓", "姓氏"},
            {"陈", "16", "火", "chén", "姓", "陈列，姓氏"}, {"杨", "13", "木", "yáng", "姓", "杨树，姓氏"},
            {"黄", "12", "土", "huáng", "姓", "黄色，姓氏"}, {"赵", "14", "火", "zhào", "姓", "姓氏"},
            {"吴", "7", "木", "wú", "姓", "姓氏"}, {"周", "8", "金", "zhōu", "姓", "周全，姓氏"},
            {"徐", "10", "金", "xú", "姓", "缓慢，姓氏"}, {"孙", "10", "金", "sūn", "姓", "姓氏"},
            {"马", "10", "火", "mǎ", "姓", "骏马，姓氏"}, {"朱", "6", "木", "zhū", "姓", "朱红，姓氏"},
            {"胡", "11", "土", "hú", "姓", "姓氏"}, {"林", "8", "木", "lín", "姓", "树林，姓氏"},
            {"何", "7", "水", "hé", "姓", "姓氏"}, {"高", "10", "木", "gāo", "姓", "高大，姓氏"},
            {"郭", "15", "木", "guō", "姓", "外城，姓氏"}, {"罗", "20", "火", "luó", "姓", "罗网，姓氏"},
            {"欧", "15", "土", "ōu", "姓", "姓氏"}, {"阳", "17", "土", "yáng", "姓", "阳光，姓氏"},
            {"子", "3", "水", "zǐ", "通", "孩子，也指有学问的人"}, {"明", "8", "火", "míng", "通", "光明，明白事理"},
            {"文", "4", "水", "wén", "通", "文采，举止文雅"}, {"安", "6", "土", "ān", "通", "平安，安定"},
            {"嘉", "14", "木", "jiā", "通", "美好，值得称赞"}, {"思", "9", "金", "sī", "通", "思考，怀念"},
            {"晨", "11", "金", "chén", "通", "清晨，有朝气"}, {"瑞", "14", "金", "ruì", "通", "吉祥的征兆"},
            {"宁", "14", "火", "níng", "通", "安宁，平静"}, {"然", "12", "金", "rán", "通", "如此，自然"},
            {"浩", "11", "水", "hào", "男", "水势盛大，胸怀宽广"}, {"宇", "6", "土", "yǔ", "男", "屋宇，天地四方"},
            {"轩", "10", "土", "xuān", "男", "高大的车，气度轩昂"}, {"俊", "9", "火", "jùn", "男", "才智出众，容貌秀美"},
            {"杰", "12", "木", "jié", "男", "才能出众的人"}, {"博", "12", "水", "bó", "男", "广博，学识丰富"},
            {"泽", "17", "水", "zé", "男", "恩泽，水聚集的地方"}, {"志", "7", "火", "zhì", "男", "志向，心意"},
            {"伟", "11", "土", "wěi", "男", "高大，卓越"}, {"睿", "14", "金", "ruì", "男", "通达，有远见"},
            {"峰", "10", "土", "fēng", "男", "山峰，高峻"}, {"宏", "7", "水", "hóng", "男", "宏大，广阔"},
            {"雨", "8", "水", "yǔ", "女", "雨水，滋润万物"}, {"欣", "8", "木", "xīn", "女", "欣喜，快乐"},
            {"怡", "9", "土", "yí", "女", "和悦，愉快"}, {"婷", "12", "火", "tíng", "女", "美好的样子"},
            {"雪", "11", "水", "xuě", "女", "白雪，纯洁"}, {"琳", "13", "木", "lín", "女", "美玉"},
            {"诗", "13", "金", "shī", "女", "诗歌，文雅"}, {"涵", "12", "水", "hán", "女", "包容，有涵养"},
            {"萱", "15", "木", "xuān", "女", "萱草，使人忘忧"}, {"佳", "8", "木", "jiā", "女", "美好"},
            {"静", "16", "金", "jìng", "女", "安静，沉稳"}, {"悦", "11", "金", "yuè", "女", "喜悦"},
            {"晴", "12", "火", "qíng", "女", "晴朗"}, {"馨", "20", "金", "xīn", "女", "芳香远飘"},
    };
    /** Seed of the nameTypes table: type, name, remark. */
    private static final String[][] TYPES = {
            {"1", "男孩好名", "两字男名"}, {"2", "女孩好名", "两字女名"}, {"3", "男孩单名", "一字男名"},
            {"4", "女孩单名", "一字女名"}, {"5", "龙凤双胞胎", "一男一女，首字相同"}, {"6", "双胞胎男孩", "两男，首字相同"},
            {"7", "双胞胎女孩", "两女，首字相同"}, {"8", "男孩五行好名", "按喜用五行选字的男名"},
            {"9", "女孩五行好名", "按喜用五行选字的女名"},
    };
    /** Numbers (1-81) counted lucky in the grids. */
    private static final int[] LUCKY = {1, 3, 5, 6, 7, 8, 11, 13, 15, 16, 17, 18, 21, 23, 24, 25, 29, 31, 32, 33, 35, 37,
            39, 41, 45, 47, 48, 52, 57, 61, 63, 65, 67, 68, 81};
    /** Elements in the order each one generates the next; wx codes 1-5 name 金 木 水 火 土. */
    private static final String CYCLE = "木火土金水";
    private static final String WX_CODES = "金木水火土";

    private final Store store;

    NamingHandler(Store store) {
        this.store = store;
        if (store.table("hanzi").isEmpty()) {
            for (String[] h : HANZI) {
                JsonObject row = new JsonObject();
                row.addProperty("hanzi", h[0]);
                row.addProperty("kxbh", Integer.parseInt(h[1]));
                row.addProperty("wx", h[2]);
                row.addProperty("pinyin", h[3]);
                row.addProperty("use", h[4]);
                row.addProperty("meaning", h[5]);
                store.insert("hanzi", row);
            }
        }
        if (store.table("nameTypes").isEmpty()) {
            for (String[] t : TYPES) {
                JsonObject row = new JsonObject();
                row.addProperty("type", t[0]);
                row.addProperty("typeCn", t[1]);
                row.addProperty("remark", t[2]);
                store.insert("nameTypes", row);
            }
        }
    }

    @Override
    public JsonObject handle(Req req) {
        switch (req.service) {
            case "QmList":
                return req.str("name").isEmpty() ? names(req) : nameChars(req.str("surname"), req.str("name"));
            case "QmOtherInfo":
                return grids(req.str("surname"), req.str("name"));
            case "GoodTList":
                return types();
            case "GoodNList":
                return goodNames(req);
            default:
                return null;
        }
    }

    // ---- the character table ---------------------------------------------------------------

    /** The row of a character: its first row, or null. */
    private JsonObject hanzi(String c) {
        return store.first("hanzi", r -> c.equals(Store.str(r, "hanzi")));
    }

    /** The rows of each character of text, or null (and the missing character in missing[0]). */
    private List<JsonObject> rows(String text, String[] missing) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < text.length(); i++) {
            JsonObject r = hanzi(text.substring(i, i + 1));
            if (r == null) {
                missing[0] = text.substring(i, i + 1);
                return null;
            }
            out.add(r);
        }
        return out;
    }

    /** Given-name characters that suit sex (男 / 女 with 通; any other sex: all). */
    private List<JsonObject> givenChars(String sex) {
        return store.rows("hanzi", r -> {
            String use = Store.str(r, "use");
            return !use.equals("姓") && (use.equals("通") || sex.isEmpty() || use.equals(sex));
        });
    }

    private static int strokes(List<JsonObject> rows) {
        int n = 0;
        for (JsonObject r : rows) {
            n += Store.intOf(r, "kxbh");
        }
        return n;
    }

    // ---- the five grids --------------------------------------------------------------------

    /** 天格, 人格, 地格, 外格, 总格 of a surname and a given name. */
    private static int[] grids(List<JsonObject> surname, List<JsonObject> given) {
        int tian = strokes(surname) + (surname.size() == 1 ? 1 : 0);
        int ren = Store.intOf(surname.get(surname.size() - 1), "kxbh") + Store.intOf(given.get(0), "kxbh");
        int di = strokes(given) + (given.size() == 1 ? 1 : 0);
        return new int[]{tian, ren, di, tian + di - ren, strokes(surname) + strokes(given)};
    }

    /** The element of a grid number by its last digit: 1-2 木, 3-4 火, 5-6 土, 7-8 金, 9-0 水. */
    static String element(int n) {
        return String.valueOf("水木木火火土土金金水".charAt(n % 10));
    }

    private static boolean lucky(int n) {
        for (int l : LUCKY) {
            if (l == n) {
                return true;
            }
        }
        return false;
    }

    /** How two elements stand: 相生 (either generates the other), 相同, or 相克. */
    private static String relation(String a, String b) {
        if (a.equals(b)) {
            return "相同";
        }
        int i = CYCLE.indexOf(a);
        int j = CYCLE.indexOf(b);
        return (i + 1) % 5 == j || (j + 1) % 5 == i ? "相生" : "相克";
    }

    private static String goodOrBad(String relation) {
        return relation.equals("相克") ? "凶" : "吉";
    }

    /** QmOtherInfo's answer (also the xmcs reading of getSmingResult): one NameML row, or the failure form. */
    JsonObject grids(String surname, String name) {
        String[] missing = new String[1];
        List<JsonObject> s = surname.isEmpty() ? null : rows(surname, missing);
        List<JsonObject> g = s == null || name.isEmpty() ? null : rows(name, missing);
        if (g == null) {
            return Req.fail(missing[0] == null ? "请输入姓名" : "字库中没有“" + missing[0] + "”的康熙笔画");
        }
        int[] n = grids(s, g);
        String[] keys = {"T", "R", "D", "W", "Z"};
        String[] names = {"天格", "人格", "地格", "外格", "总格"};
        String[] about = {"来自祖上，影响较小", "主一生运势的中心", "主前半生与家庭", "主人际与外缘", "主后半生的总体运势"};
        JsonObject ml = new JsonObject();
        ml.addProperty("name", surname + name);
        JsonArray kxbh = new JsonArray();
        JsonArray zywx = new JsonArray();
        List<JsonObject> all = new ArrayList<>(s);
        all.addAll(g);
        for (JsonObject r : all) {
            kxbh.add(Store.intOf(r, "kxbh"));
            zywx.add(Store.str(r, "wx"));
        }
        ml.add("kxbh", kxbh);
        ml.add("zywx", zywx);
        for (int i = 0; i < 5; i++) {
            String k = keys[i] + "_g";
            String good = lucky(n[i]) ? "吉" : "凶";
            ml.addProperty(k, String.valueOf(n[i]));
            ml.addProperty(k + "_w", element(n[i]));
            ml.addProperty(k + "_jx", good);
            ml.addProperty(k + "_jx_jx", "数理" + n[i] + (good.equals("吉") ? "为吉数" : "为凶数"));
            ml.addProperty(k + "_xx", names[i] + n[i] + "，五行属" + element(n[i]) + "，" + about[i] + "。");
            if (i > 0) {
                ml.addProperty(k + "_as", names[i] + "数理" + n[i] + "，属" + element(n[i]) + "，" + (good.equals("吉") ? "多得顺利。" : "宜多谨慎。"));
            }
        }
        String t = element(n[0]);
        String r = element(n[1]);
        String d = element(n[2]);
        String w = element(n[3]);
        String tr = relation(t, r);
        String rd = relation(r, d);
        String rw = relation(r, w);
        ml.addProperty("SC_yy", t + r + d);
        ml.addProperty("SC_jx", tr.equals("相克") && rd.equals("相克") ? "凶" : tr.equals("相克") || rd.equals("相克") ? "中" : "吉");
        ml.addProperty("SC_zl", "天格" + t + "与人格" + r + tr + "，人格" + r + "与地格" + d + rd + "。");
        ml.addProperty("SC_jcy", "基础运：人格" + r + "与地格" + d + rd);
        ml.addProperty("SC_jcy_jx", goodOrBad(rd));
        ml.addProperty("SC_xgy", "成功运：人格" + r + "与天格" + t + tr);
        ml.addProperty("SC_xgy_jx", goodOrBad(tr));
        ml.addProperty("SC_rjgx", "人际关系：人格" + r + "与外格" + w + rw);
        ml.addProperty("SC_rjgx_jx", goodOrBad(rw));
        ml.addProperty("SC_xg", "性格：人格属" + r + "。");
        return Req.ok(ml);
    }

    // ---- names (RespQmlist rows) -----------------------------------------------------------

    /** The name1_* or name2_* fields of a character row; jijie is the JSON list the app reads from index 2. */
    private static void nameFields(JsonObject out, String prefix, JsonObject c) {
        out.addProperty(prefix, Store.str(c, "hanzi"));
        out.addProperty(prefix + "_py", Store.str(c, "pinyin"));
        out.addProperty(prefix + "_wx", Store.str(c, "wx"));
        out.addProperty(prefix + "_bihua", Store.str(c, "kxbh"));
        JsonArray jijie = new JsonArray();
        jijie.add(Store.str(c, "hanzi"));
        jijie.add(Store.str(c, "pinyin"));
        jijie.add("字义：" + Store.str(c, "meaning"));
        jijie.add("五行：" + Store.str(c, "wx"));
        jijie.add("康熙笔画：" + Store.str(c, "kxbh"));
        out.addProperty(prefix + "_jijie", jijie.toString());
    }

    private static JsonObject qmRow(String surname, String gender, List<JsonObject> given) {
        JsonObject row = new JsonObject();
        row.addProperty("gender", gender);
        row.addProperty("surname", surname);
        nameFields(row, "name1", given.get(0));
        if (given.size() > 1) {
            nameFields(row, "name2", given.get(1));
        }
        return row;
    }

    private JsonObject nameChars(String surname, String name) {
        String[] missing = new String[1];
        List<JsonObject> g = rows(name, missing);
        if (g == null) {
            return Req.fail("字库中没有“" + missing[0] + "”");
        }
        return Req.ok(qmRow(surname, "", g));
    }

    /** The element a wx code names (1 金 2 木 3 水 4 火 5 土), or "" for any. */
    private static String wx(String code) {
        int i = Req.toInt(code);
        return i >= 1 && i <= 5 ? WX_CODES.substring(i - 1, i) : "";
    }

    private static String sex(String code) {
        return code.equals("1") ? "男" : code.equals("2") ? "女" : "";
    }

    private JsonObject names(Req req) {
        String surname = req.str("surname");
        String[] missing = new String[1];
        List<JsonObject> s = surname.isEmpty() ? null : rows(surname, missing);
        if (s == null) {
            return Req.fail(missing[0] == null ? "请输入姓氏" : "字库中没有姓氏“" + missing[0] + "”的康熙笔画");
        }
        String key = req.str("key");
        if (!key.isEmpty() && rows(key, missing) == null) {
            return Req.fail("字库中没有“" + missing[0] + "”");
        }
        String sex = sex(req.str("sex"));
        String element = wx(req.str("wx"));
        boolean single = req.str("keyNum").equals("1");
        List<JsonObject> chars = givenChars(sex);
        JsonArray list = new JsonArray();
        for (JsonObject a : chars) {
            for (JsonObject b : single ? List.of(a) : chars) {
                List<JsonObject> given = single ? List.of(a) : List.of(a, b);
                if (!single && a == b) {
                    continue;
                }
                if (!element.isEmpty() && !Store.str(a, "wx").equals(element) && !Store.str(b, "wx").equals(element)) {
                    continue;
                }
                if (!key.isEmpty() && !key.startsWith(Store.str(a, "hanzi")) && !key.startsWith(Store.str(b, "hanzi"))) {
                    continue;
                }
                int[] n = grids(s, given);
                if (lucky(n[1]) && lucky(n[2]) && lucky(n[4])) {
                    list.add(qmRow(surname, sex, given));
                }
            }
        }
        return Req.page(req, list);
    }

    // ---- 好名精选 -----------------------------------------------------------------------------

    private JsonObject types() {
        JsonArray list = new JsonArray();
        for (JsonObject t : store.rows("nameTypes", r -> true)) {
            JsonObject row = new JsonObject();
            row.addProperty("Id", Store.str(t, "id"));
            row.addProperty("type", Store.str(t, "type"));
            row.addProperty("typeCn", Store.str(t, "typeCn"));
            row.addProperty("state", "1");
            row.addProperty("sort", String.valueOf(list.size() + 1));
            row.addProperty("remark", Store.str(t, "remark"));
            list.add(row);
        }
        return Req.ok(list);
    }

    private static String joined(List<JsonObject> chars, String field, String separator) {
        StringBuilder sb = new StringBuilder();
        for (JsonObject c : chars) {
            sb.append(sb.length() == 0 ? "" : separator).append(Store.str(c, field));
        }
        return sb.toString();
    }

    private static JsonObject goodName(int id, String type, List<JsonObject> first, List<JsonObject> second) {
        JsonObject row = new JsonObject();
        row.addProperty("Id", String.valueOf(id));
        row.addProperty("type", type);
        row.addProperty("name1", joined(first, "hanzi", ""));
        row.addProperty("letter1", joined(first, "pinyin", " "));
        row.addProperty("limerick1", joined(first, "meaning", "；"));
        if (second != null) {
            row.addProperty("name2", joined(second, "hanzi", ""));
            row.addProperty("letter2", joined(second, "pinyin", " "));
            row.addProperty("limerick2", joined(second, "meaning", "；"));
        }
        row.addProperty("explin", "五行：" + joined(first, "wx", ""));
        row.addProperty("state", "1");
        return row;
    }

    private JsonObject goodNames(Req req) {
        String type = req.str("type");
        if (store.first("nameTypes", r -> type.equals(Store.str(r, "type"))) == null) {
            return Req.fail("没有这类好名");
        }
        int kind = Req.toInt(type);
        String sex = kind == 5 ? "" : "13468".indexOf(type) >= 0 && type.length() == 1 ? "男" : "女";
        String element = kind >= 8 ? wx(req.str("wx")) : "";
        List<JsonObject> chars = givenChars(sex);
        JsonArray list = new JsonArray();
        for (JsonObject a : chars) {
            if (kind == 3 || kind == 4) {
                list.add(goodName(list.size() + 1, type, List.of(a), null));
                continue;
            }
            for (JsonObject b : chars) {
                if (a == b || !element.isEmpty() && !Store.str(a, "wx").equals(element) && !Store.str(b, "wx").equals(element)) {
                    continue;
                }
                if (kind < 5 || kind > 7) {
                    list.add(goodName(list.size() + 1, type, List.of(a, b), null));
                    continue;
                }
                // Twins share their first character (a 通 one); 龙凤: a boy's second character, then a girl's.
                for (JsonObject c : chars) {
                    boolean pair = kind == 5 ? Store.str(b, "use").equals("男") && Store.str(c, "use").equals("女")
                            : Store.intOf(b, "id") < Store.intOf(c, "id") && !Store.str(b, "use").equals("通")
                            && !Store.str(c, "use").equals("通");
                    if (Store.str(a, "use").equals("通") && pair) {
                        list.add(goodName(list.size() + 1, type, List.of(a, b), List.of(a, c)));
                    }
                }
            }
        }
        return Req.page(req, list);
    }
}
