/*
 * Stand-in for the app's backend: the 64 hexagrams that the almanac's 民俗 page looks up by the day's ganzhi.
 */
package wnlserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * {@code m/gua64/wnlg64.json}: {@code {"data":[{id, name, ganzhi, img, url}]}} in the received order of the 64
 * hexagrams. The sixty days of the ganzhi cycle, 甲子 to 癸亥, go in turn to the hexagrams other than the four
 * seasonal ones (坎, 离, 震, 兑), whose ganzhi stays empty; img is a picture and url the hexagram's page on the
 * same host.
 */
final class Gua64 {
    static final String[] NAMES = ("乾 坤 屯 蒙 需 讼 师 比 小畜 履 泰 否 同人 大有 谦 豫 随 蛊 临 观 噬嗑 贲 剥 复 无妄 大畜 颐 大过 坎 离 "
            + "咸 恒 遁 大壮 晋 明夷 家人 睽 蹇 解 损 益 夬 姤 萃 升 困 井 革 鼎 震 艮 渐 归妹 丰 旅 巽 兑 涣 节 中孚 小过 既济 未济").split(" ");
    private static final String SEASONAL = "坎 离 震 兑";
    private static final String GAN = "甲乙丙丁戊己庚辛壬癸";
    private static final String ZHI = "子丑寅卯辰巳午未申酉戌亥";

    private Gua64() {
    }

    static JsonObject table(String host) {
        JsonArray data = new JsonArray();
        int day = 0;
        for (int i = 0; i < NAMES.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(i + 1));
            o.addProperty("name", NAMES[i] + "卦");
            boolean seasonal = (" " + SEASONAL + " ").contains(" " + NAMES[i] + " ");
            o.addProperty("ganzhi", seasonal ? "" : "" + GAN.charAt(day % 10) + ZHI.charAt(day % 12));
            day += seasonal ? 0 : 1;
            o.addProperty("img", host + "/img/gua64_" + (i + 1) + ".png");
            o.addProperty("url", host + "/m/gua64/" + (i + 1) + ".html");
            data.add(o);
        }
        JsonObject root = new JsonObject();
        root.add("data", data);
        return root;
    }
}
