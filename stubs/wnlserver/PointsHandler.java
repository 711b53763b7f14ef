/*
 * Stand-in for the app's backend: points, daily sign-in, tasks, goods, rankings; payment answers unpaid.
 */
package wnlserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;
import java.util.function.ToIntFunction;

/**
 * Points bookkeeping. Signing in adds {@link #signPoints} of the streak once a day, sharing {@link #SHARE_POINTS}
 * once a day; each change is a row of the points log (UserPoints). Goods are exchanged for points
 * (PonitConvert) and listed (PonitConvertList). Recharge_new lists the point packages; payment (Recharge_User_before_wnl) is a stand-in that answers unpaid.
 */
final class PointsHandler implements WnlServer.Handler {
    static final int SHARE_POINTS = 10;

    /** The goods of GetGoodsList: title, remark, points price, stock. */
    private static final String[][] GOODS = {
            {"黄历书签", "精美黄历书签一套", "200", "50"},
            {"开运手串", "五行开运手串", "800", "20"},
            {"八字精批一次", "兑换后在测算记录中查看", "500", "999"},
            {"会员体验券", "兑换后联系客服开通", "3000", "10"},
    };
    /**
     * The first rows of the Store's {@code magic} table, the items of GetMagicList per type (talismans 2, 3, 53,
     * 64 太岁符, 65 文昌符, 66 桃花符; birthday cards 63; greeting cards 68; compass dials 67; theme backgrounds 62): type, title, remark, price (empty: free; a card with a price is for VIP).
     */
    private static final String[][] MAGIC = {
            {"2", "平安符", "保佑出入平安", "30"},
            {"2", "招财符", "助旺财运", "50"},
            {"3", "姻缘符", "祈求良缘", "50"},
            {"3", "学业符", "金榜题名", "40"},
            {"53", "观音像", "慈悲护佑", "60"},
            {"63", "生日快乐", "温馨祝福", ""},
            {"63", "寿比南山", "贺寿", "10"},
            {"68", "新春贺卡", "恭贺新禧", "30"},
            {"68", "中秋贺卡", "花好月圆", ""},
            {"53", "文殊像", "智慧增长", ""},
            {"53", "药师佛像", "身体康健", "60"},
            {"53", "弥勒像", "笑口常开", "60"},
            {"67", "三合盘", "以三合为用的罗盘", ""},
            {"67", "三元盘", "以三元九运为用的罗盘", ""},
            {"67", "综合盘", "三合三元合一的罗盘", "30"},
            {"67", "八宅盘", "看宅命八方的罗盘", "30"},
            {"64", "值年太岁符", "化解犯太岁", "50"},
            {"64", "安太岁符", "一年安顺", "40"},
            {"65", "文昌符", "助学业考试", "40"},
            {"65", "魁星符", "思路清晰", "50"},
            {"66", "桃花符", "增进人缘", "40"},
            {"66", "和合符", "夫妻和睦", "50"},
            {"62", "米白底", "素净的背景", ""},
            {"62", "浅蓝底", "清爽的背景", ""},
            {"62", "淡绿底", "柔和的背景", "10"},
    };

    private final Store store;

    PointsHandler(Store store) {
        this.store = store;
        if (store.table("magic").isEmpty()) {
            for (String[] m : MAGIC) {
                JsonObject row = new JsonObject();
                row.addProperty("id", store.table("magic").size() + 1);
                row.addProperty("type", m[0]);
                row.addProperty("title", m[1]);
                row.addProperty("remark", m[2]);
                row.addProperty("price", m[3]);
                row.addProperty("picUrl", "http://h5.calendar.example:8182/img/magic" + row.get("id").getAsInt() + ".png");
                store.insert("magic", row);
            }
        }
    }

    @Override
    public JsonObject handle(Req req) {
        switch (req.service) {
            case "Sign":
                return sign(req);
            case "SignList":
                return signList(req);
            case "SignNDay": {
                JsonObject o = Req.ok();
                o.addProperty("rowsNum", store.rows("signs", s -> Store.str(s, "operateTime").startsWith(Store.today())).size());
                return o;
            }
            case "SignRandContinue":
                return ranking(req, u -> signs(u, null));
            case "SignRandMonth":
                return ranking(req, u -> signs(u, Store.today().substring(0, 7)));
            case "PonitRankList":
                return ranking(req, u -> Store.intOf(u, "points"));
            case "ExchangeRandList":
                return ranking(req, u -> store.rows("points", p -> Store.intOf(p, "uid") == Store.intOf(u, "id")
                        && "exchange".equals(Store.str(p, "type"))).size());
            case "FansRandList":
                return ranking(req, u -> store.rows("users", o -> Store.str(o, "attention").contains("," + Store.intOf(u, "id") + ",")).size());
            case "GetTask":
                return Req.ok(task(req.num("uid")));
            case "Share":
                return share(req);
            case "UserPoints": {
                int uid = req.num("uid");
                List<JsonObject> rows = store.rows("points", p -> Store.intOf(p, "uid") == uid);
                JsonArray list = new JsonArray();
                for (int i = rows.size() - 1; i >= 0; i--) {
                    list.add(rows.get(i));
                }
                return Req.page(req, list);
            }
            case "AddPoints":
                return addPoints(req);
            case "GetPint": {
                JsonObject user = store.user(req.num("uid"));
                if (user == null) {
                    return Req.fail("请先登录");
                }
                JsonObject o = new JsonObject();
                for (String k : new String[] {"points", "lockPoint", "goldCoin"}) {
                    o.addProperty(k, Store.intOf(user, k));
                }
                return Req.ok(o);
            }
            case "GetGoodsList":
                return goods();
            case "PonitConvert":
                return convert(req);
            case "PonitConvertList":
                return converts(req.num("uid"));
            case "GetMagicList":
                return magic(req);
            case "BuyMagic":
            case "MagicDetail":
                return buyMagic(req);
            case "Recharge_new":
                return rechargePackages();
            case "Recharge_User_before_wnl":
                WnlServer.log(req.service + ": payment stand-in, unpaid");
                return Req.fail("支付暂不可用");
            case "Recharge_List":
                return Req.ok(new JsonArray());
            default:
                return null;
        }
    }

    /** The point packages on sale: price in fen, points, bonus points. */
    private static JsonObject rechargePackages() {
        JsonArray list = new JsonArray();
        int[][] packages = {{600, 600, 0}, {3000, 3000, 300}, {9800, 9800, 1500}};
        for (int[] p : packages) {
            JsonObject r = new JsonObject();
            r.addProperty("id", list.size() + 1);
            r.addProperty("title", p[1] + "积分");
            r.addProperty("price", p[0]);
            r.addProperty("points", p[1]);
            r.addProperty("givepoints", p[2]);
            r.addProperty("remark", p[2] > 0 ? "赠送" + p[2] + "积分" : "");
            list.add(r);
        }
        return Req.ok(list);
    }

    private int signs(JsonObject user, String month) {
        int id = Store.intOf(user, "id");
        return store.rows("signs", s -> Store.intOf(s, "uid") == id
                && (month == null || Store.str(s, "operateTime").startsWith(month))).size();
    }

    private JsonObject sign(Req req) {
        JsonObject user = store.user(req.num("uid"));
        if (user == null) {
            return Req.fail("请先登录");
        }
        int uid = Store.intOf(user, "id");
        if (!store.rows("signs", s -> Store.intOf(s, "uid") == uid && Store.str(s, "operateTime").startsWith(Store.today())).isEmpty()) {
            return Req.fail("已签到，明天再来");
        }
        LocalDate d = LocalDate.now();
        JsonObject row = new JsonObject();
        row.addProperty("uid", uid);
        row.addProperty("year", d.getYear());
        row.addProperty("month", d.getMonthValue());
        row.addProperty("day", d.getDayOfMonth());
        row.addProperty("operateTime", Store.now());
        store.insert("signs", row);
        int points = signPoints(uid);
        store.addPoints(user, points, "sign", "每日签到");
        req.mutating = true;
        JsonObject o = Req.ok();
        o.addProperty("Ponit_add", true);
        o.addProperty("msg", "签到成功，积分+" + points);
        return o;
    }

    /** The sign page's rule (签到说明) for the days in a row up to today: 1–2 give 1, 3–4 give 2, 5–6 give 3, 7 or more give 5. */
    private int signPoints(int uid) {
        java.util.Set<String> days = new java.util.HashSet<>();
        store.rows("signs", s -> Store.intOf(s, "uid") == uid).forEach(s -> days.add(Store.str(s, "operateTime").substring(0, 10)));
        int streak = 0;
        for (LocalDate d = LocalDate.now(); days.contains(d.toString()); d = d.minusDays(1)) {
            streak++;
        }
        return streak >= 7 ? 5 : (streak + 1) / 2;
    }

    /** RespSign: the user's total sign count and the sign-ins of year/month. */
    private JsonObject signList(Req req) {
        int uid = req.num("uid");
        if (store.user(uid) == null) {
            return Req.fail("请先登录");
        }
        int year = req.num("year");
        int month = req.num("month");
        JsonArray days = new JsonArray();
        List<JsonObject> all = store.rows("signs", s -> Store.intOf(s, "uid") == uid);
        all.stream().filter(s -> Store.intOf(s, "year") == year && Store.intOf(s, "month") == month).forEach(days::add);
        JsonObject o = new JsonObject();
        o.addProperty("signCount", all.size());
        o.add("_list", days);
        return Req.ok(o);
    }

    /** Users with a positive score, highest first, as user beans with signCount/num set to the score. */
    private JsonObject ranking(Req req, ToIntFunction<JsonObject> score) {
        JsonArray list = new JsonArray();
        store.rows("users", u -> score.applyAsInt(u) > 0).stream()
                .sorted(Comparator.comparingInt(score).reversed())
                .forEach(u -> {
                    JsonObject p = AccountHandler.publicUser(store, u);
                    int s = score.applyAsInt(u);
                    p.addProperty("num", s);
                    if (req.service.startsWith("Sign")) {
                        p.addProperty("signCount", String.valueOf(s));
                    }
                    list.add(p);
                });
        return Req.page(req, list);
    }

    /** Today's task row of uid (RespGetTaskBean.Task), created on first use. */
    private JsonObject task(int uid) {
        LocalDate d = LocalDate.now();
        JsonObject t = store.first("tasks", r -> Store.intOf(r, "uid") == uid && Store.intOf(r, "year") == d.getYear()
                && Store.intOf(r, "month") == d.getMonthValue() && Store.intOf(r, "day") == d.getDayOfMonth());
        if (t == null) {
            t = new JsonObject();
            t.addProperty("uid", uid);
            t.addProperty("year", d.getYear());
            t.addProperty("month", d.getMonthValue());
            t.addProperty("day", d.getDayOfMonth());
            for (String k : new String[] {"share", "comment", "praise", "wishing", "yyq_add", "yyq_comment"}) {
                t.addProperty(k, 0);
            }
            if (uid > 0) {
                store.insert("tasks", t);
            }
        }
        JsonObject user = store.user(uid);
        // The one-off tasks: a profile picture and a bound phone.
        t.addProperty("headPath_state", user != null && !Store.str(user, "headPath").isEmpty() ? 1 : 0);
        t.addProperty("phone_state", user != null && !Store.str(user, "phone").isEmpty() ? 1 : 0);
        return t;
    }

    private JsonObject share(Req req) {
        JsonObject user = store.user(req.num("uid"));
        if (user == null) {
            return Req.fail("请先登录");
        }
        JsonObject t = task(Store.intOf(user, "id"));
        if (Store.intOf(t, "share") != 0) {
            return Req.fail("今日分享积分已领取");
        }
        t.addProperty("share", 1);
        store.addPoints(user, SHARE_POINTS, "share", "每日分享");
        req.mutating = true;
        JsonObject o = Req.ok();
        o.addProperty("Ponit_add", true);
        return o;
    }

    /** Points the app grants or spends by itself; each code counts once, the balance stays >= 0. */
    private JsonObject addPoints(Req req) {
        JsonObject user = store.user(req.num("uid"));
        if (user == null) {
            return Req.fail("请先登录");
        }
        String code = req.str("code");
        if (!code.isEmpty() && store.first("points", p -> code.equals(Store.str(p, "code"))) != null) {
            return Req.fail("已领取");
        }
        int num = Math.min(req.num("pointsNum"), 3000);
        if (Store.intOf(user, "points") + num < 0) {
            return Req.fail("积分不足");
        }
        store.addPoints(user, num, "task", req.str("remark")).addProperty("code", code);
        req.mutating = true;
        return Req.ok();
    }

    private JsonObject goods() {
        JsonArray list = new JsonArray();
        for (int i = 0; i < GOODS.length; i++) {
            JsonObject g = new JsonObject();
            g.addProperty("id", i + 1);
            g.addProperty("title", GOODS[i][0]);
            g.addProperty("remark", GOODS[i][1]);
            g.addProperty("original_price", String.valueOf(Integer.parseInt(GOODS[i][2]) * 2));
            g.addProperty("change_price", GOODS[i][2]);
            g.addProperty("inventory", Integer.parseInt(GOODS[i][3]));
            g.addProperty("payType", 0);
            g.addProperty("exchanging", store.rows("points", p -> "exchange".equals(Store.str(p, "type"))
                    && Store.str(p, "gid").equals(String.valueOf(g.get("id").getAsInt()))).size());
            g.addProperty("logo", "http://h5.calendar.example:8182/img/goods" + (i + 1) + ".png");
            g.addProperty("url", "");
            list.add(g);
        }
        return Req.ok(list);
    }

    private JsonObject convert(Req req) {
        JsonObject user = store.user(req.num("uid"));
        int gid = req.num("gid");
        if (user == null || gid < 1 || gid > GOODS.length) {
            return Req.fail("兑换失败");
        }
        int price = Integer.parseInt(GOODS[gid - 1][2]);
        if (Store.intOf(user, "points") < price) {
            return Req.fail("积分不足");
        }
        JsonObject row = store.addPoints(user, -price, "exchange", "兑换" + GOODS[gid - 1][0] + " " + req.str("remark"));
        row.addProperty("gid", String.valueOf(gid));
        row.addProperty("convertRemark", req.str("remark"));
        req.mutating = true;
        JsonObject o = Req.ok();
        o.addProperty("msg", "兑换成功");
        return o;
    }

    /** uid's exchanges, newest first, with the remark the app sent; the stand-in delivers nothing, so each stays pending (state 1). */
    private JsonObject converts(int uid) {
        List<JsonObject> rows = store.rows("points", p -> Store.intOf(p, "uid") == uid && "exchange".equals(Store.str(p, "type")));
        JsonArray list = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject p = rows.get(i), r = new JsonObject();
            r.addProperty("id", Store.intOf(p, "id"));
            r.addProperty("uid", uid);
            r.addProperty("gid", Store.intOf(p, "gid"));
            r.addProperty("pointsNum", Store.intOf(p, "num"));
            r.addProperty("remark", Store.str(p, "convertRemark"));
            r.addProperty("operateTime", Store.str(p, "operateTime"));
            r.addProperty("state", 1);
            list.add(r);
        }
        return Req.ok(list);
    }

    /** The magic rows of the request's type, each with isBuy for uid. */
    private JsonObject magic(Req req) {
        int uid = req.num("uid");
        String type = req.str("type");
        JsonArray list = new JsonArray();
        for (JsonObject row : store.rows("magic", r -> type.equals(Store.str(r, "type")))) {
            JsonObject m = row.deepCopy();
            String code = "magic" + Store.intOf(row, "id");
            m.addProperty("isBuy", store.first("points", p -> Store.intOf(p, "uid") == uid
                    && code.equals(Store.str(p, "code"))) != null ? 1 : 0);
            list.add(m);
        }
        return Req.ok(list);
    }

    /** Records that uid owns talisman mid (its points were spent through AddPoints). */
    private JsonObject buyMagic(Req req) {
        JsonObject user = store.user(req.num("uid"));
        int mid = req.num("mid");
        JsonObject magic = store.first("magic", r -> Store.intOf(r, "id") == mid);
        if (user == null || magic == null) {
            return Req.fail("请求失败");
        }
        store.addPoints(user, 0, "magic", "请" + Store.str(magic, "title")).addProperty("code", "magic" + mid);
        req.mutating = true;
        return Req.ok();
    }
}
