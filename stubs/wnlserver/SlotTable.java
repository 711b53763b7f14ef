/*
 * Stand-in for the app's backend: the rows of each ad/module slot that GetAdvertListNew answers.
 */
package wnlserver;

import com.google.gson.JsonObject;

/**
 * The Store's {@code slots} table: one row per item, {@code toApp} (the slot the app asks for), {@code title},
 * {@code code} (what AdNavigator opens), {@code needAmout} (1 login, 200 membership), {@code remark}, {@code url},
 * {@code picUrl}. Seeded at start when empty; a data file ({@code wnl.server.data}) can change, add or remove rows
 * (for example a {@code wnl_update} row whose title is a newer version code, or {@code wnl_register}'s remark).
 * A slot without rows answers an empty list, which every reader takes as "nothing to show".
 */
final class SlotTable {
    private static final String H5 = "http://h5.calendar.example:8182";

    /** Menu items of the tool grids: title = code, needAmout. */
    private static final Object[][] TOOLS = {
            {"每日签到", 1}, {"八字排盘", 0}, {"星座运", 0}, {"传统罗盘", 0}, {"专业择日", 0}, {"五行穿衣", 0},
            {"星座配对", 0}, {"周公解梦", 0}, {"24节气", 0}, {"生肖大全", 0}, {"习惯打卡", 0}, {"我的备忘", 1},
    };
    private static final Object[][] FORTUNE = {
            {"八字排盘", 0}, {"姓名测试", 0}, {"起名解名", 0}, {"今日运势", 0}, {"一生报告", 200},
    };
    private static final Object[][] MINE = {
            {"我的私信", 1}, {"测算记录", 1}, {"我的备忘", 1}, {"排行榜", 1}, {"每日签到", 1}, {"系统设置", 0},
    };
    /** Slots whose reader lists menu items (all tools). */
    private static final String[] TOOL_SLOTS = {"wnl_findhome", "homefind_emui", "homefind2_emui", "homefind3_emui"};
    /** Slots whose reader lists readings. */
    private static final String[] FORTUNE_SLOTS = {"zysm_findhome", "zysmresult", "zysmresult2", "qianresult_zysm",
            "zysmgoods", "wnl_vip", "jieming_emui", "jieming2_emui", "qiming_emui", "qiming2_emui", "wnl_mainad3_zysm",
            "signad_zysm", "signad3_zysm", "wnlad_zysm", "wnlad2_zysm"};
    /** Slots of the 我的 page. */
    private static final String[] MINE_SLOTS = {"wnl_mytop"};
    /** Picture and banner slots: three tools each. */
    private static final String[] BANNER_SLOTS = {"wnl_homebanner", "wnl_homead", "wnl_hometopad", "wnl_hometopad2",
            "wnl_mainad2", "wnl_mainad3", "wnl_weatherad", "wnl_weatherad2", "wnl_signad", "wnl_signad3", "wnl_task",
            "wnl_everydayad", "wnl_jiri", "wnl_wnlad", "wnl_wnlad2", "wnl_wnlzeriad", "wnl_maintab", "wnl_hldj",
            "dangan_zsbk_emui", "dangan_mrzs_emui"};

    /**
     * Rows of their own kind: slot, title, code, needAmout, remark, url. Slots whose pages show their own content
     * when the slot is empty have no rows: pop-ups (wnl_homepop, wnl_mainad, alert2-5, wnl_vipalert, wnl_exit2,
     * zysmttad, zysmresult3, the sign-in report wnl_signad2), floating buttons (zysmttad2), wnl_update, the almanac
     * panel's ad pager (wnl_homewnlad3), the home's extra almanac tabs (wnl_homewnlad2, wnl_homenews: the app keeps
     * its own three) and the star pages' slots (wnl_jzcs2, wnl_jzcsad..5).
     */
    private static final Object[][] ROWS = {
            // the 黄历 tab's pages (AdTabFragment builds each with AdNavigator.createAdFragment)
            {"wnl_hltab", "黄历", "黄历", 0, "", ""},
            {"wnl_hltab", "择日", "黄历择日", 0, "", ""},
            {"wnl_hltab", "民俗", "黄历民俗相关", 0, "", ""},
            {"wnl_hltab", "节气", "24节气", 0, "", ""},
            // the almanac page's modules (黄历编辑模块 orders them)
            {"wnl_wnlmodule", "时辰宜忌", "黄历时辰宜忌", 0, "", ""},
            {"wnl_wnlmodule", "九宫飞星", "黄历九宫飞星", 0, "", ""},
            {"wnl_wnlmodule", "生肖冲煞", "黄历生肖冲煞", 0, "", ""},
            {"wnl_wnlmodule", "财喜方位", "黄历财喜方位", 0, "", ""},
            {"wnl_wnlmodule", "时辰养生", "黄历时辰养生", 0, "", ""},
            {"wnl_wnlmodule", "民俗相关", "黄历民俗相关", 0, "", ""},
            // 择日's date-picking categories: each opens the 适宜/有忌 keyword pages (flag 择日)
            {"wnlzeri", "嫁娶", "择日", 0, "嫁娶", ""},
            {"wnlzeri", "搬家", "择日", 0, "移徙", ""},
            {"wnlzeri", "开市", "择日", 0, "开市", ""},
            {"wnlzeri", "出行", "择日", 0, "出行", ""},
            {"wnlzeri", "动土", "择日", 0, "动土", ""},
            {"wnlzeri", "入宅", "择日", 0, "入宅", ""},
            {"wnlzeri", "订盟", "择日", 0, "订盟", ""},
            {"wnlzeri", "祭祀", "择日", 0, "祭祀", ""},
            // 建议反馈: the note above the form and the page below it
            {"wnl_feedback", "建议反馈", "无", 0, "欢迎写下您对万年历的意见和建议，我们会认真阅读每一条反馈。",
                    H5 + "/m/user/feedback.html"},
            // how AcLogin offers registration: "sms" shows SMS registration and the SMS password reset
            {"wnl_register", "注册方式", "无", 0, "sms", ""},
            // 公告板's notices
            {"wnl_alert", "使用提示", "无", 0, "黄历宜忌按所选日期推算，内容仅供参考。", ""},
            {"wnl_alert", "数据说明", "无", 0, "登录后，备忘、测算记录等数据会保存在服务器上。", ""},
            // 八字排盘's banner and its 大师 card
            {"zysm", "一生报告", "一生报告", 200, "一生运势详批", ""},
            {"zysm", "运程精批", "运程精批", 0, "流年运程", ""},
            {"dashi", "八字合盘", "八字合盘", 0, "两人八字合看，了解相处之道", ""},
            // the star tools' tiles of the home and the star pages
            {"wnl_star", "星座运势", "星座运", 0, "", ""},
            {"wnl_star", "星座配对", "星座配对", 0, "", ""},
            {"wnl_star", "星座大全", "星座大全", 0, "", ""},
            {"wnl_star", "星座详解", "星座详解", 0, "", ""},
            {"wnl_star_zysm", "星座运势", "星座运", 0, "", ""},
            {"wnl_star_zysm", "星座配对", "星座配对", 0, "", ""},
            {"wnl_star_zysm", "星座大全", "星座大全", 0, "", ""},
            {"wnl_star_zysm", "星座详解", "星座详解", 0, "", ""},
            {"wnl_star2", "星座配对", "星座配对", 0, "", ""},
            {"wnl_star2", "星座大全", "星座大全", 0, "", ""},
            {"wnl_star2", "星座详解", "星座详解", 0, "", ""},
            // 打赏 (RewardFragment): remark the amount in yuan, url the points given with it
            {"wnl_reward", "一杯清茶", "无", 0, "6", "60"},
            {"wnl_reward", "一份点心", "无", 0, "18", "180"},
            {"wnl_reward", "一顿便饭", "无", 0, "38", "380"},
            {"reward_zysm", "一杯清茶", "无", 0, "6", "60"},
            {"reward_zysm", "一份点心", "无", 0, "18", "180"},
            {"reward_zysm", "一顿便饭", "无", 0, "38", "380"},
            // 随喜捐赠: remark the amount in yuan
            {"wnl_rewardwish", "随喜", "无", 0, "6.6", ""},
            {"wnl_rewardwish", "随喜", "无", 0, "8.8", ""},
            {"wnl_rewardwish", "随喜", "无", 0, "18.8", ""},
            {"wnl_rewardwish", "随喜", "无", 0, "66", ""},
            // the membership page's reviews: reviewer and words
            {"wnl_vipgood", "张先生", "无", 0, "排盘清楚，解读也细，开了年度会员。", ""},
            {"wnl_vipgood", "李女士", "无", 0, "每天看看黄历和运势，很方便。", ""},
            {"wnl_vipgood", "王同学", "无", 0, "择日功能帮了大忙。", ""},
            // share texts
            {"wn_sharemsg", "分享", "分享", 0, "我在用万年历看黄历、查运势，推荐给你", ""},
            {"wn_rewardmsg", "分享", "分享", 0, "感谢您的支持，打赏积分将用于开发更好的万年历", ""},
            // Welcome's settings: [0] minutes of use before warnings, [1] caiyun switch (empty: the app's) with the
            // weather api in its url, [2] WeChat Pay switch
            {"wnl_zysmTime", "配置", "无", 0, "3000", ""},
            {"wnl_zysmTime", "配置", "无", 0, "", "http://weather.example" + WeatherHandler.PATH},
            {"wnl_zysmTime", "配置", "无", 0, "", ""},
    };

    private SlotTable() {
    }

    /** Fills the Store's slots table when it is empty. */
    static void seed(Store store) {
        if (!store.table("slots").isEmpty()) {
            return;
        }
        for (Object[] r : ROWS) {
            add(store, r);
        }
        group(store, TOOL_SLOTS, TOOLS, TOOLS.length);
        group(store, FORTUNE_SLOTS, FORTUNE, FORTUNE.length);
        group(store, MINE_SLOTS, MINE, MINE.length);
        group(store, BANNER_SLOTS, TOOLS, 3);
    }

    private static void group(Store store, String[] slots, Object[][] items, int count) {
        for (String slot : slots) {
            for (int i = 0; i < count; i++) {
                add(store, new Object[] {slot, items[i][0], items[i][0], items[i][1], items[i][0], ""});
            }
        }
    }

    private static void add(Store store, Object[] r) {
        JsonObject o = new JsonObject();
        o.addProperty("toApp", (String) r[0]);
        o.addProperty("title", (String) r[1]);
        o.addProperty("code", (String) r[2]);
        o.addProperty("needAmout", (Integer) r[3]);
        o.addProperty("remark", (String) r[4]);
        o.addProperty("url", (String) r[5]);
        // wnl_maintab's picture lies behind the selected tab's white name (AcHome.updateTabSelection): a plain one
        o.addProperty("picUrl", H5 + "/img/" + ("wnl_maintab".equals(r[0]) ? "tab" : Math.abs(((String) r[1]).hashCode())) + ".png");
        store.insert("slots", o);
    }

    /** The items of menu groups whose title contains key, for the search page. */
    static Object[][][] menus() {
        return new Object[][][] {TOOLS, FORTUNE, MINE};
    }
}
