/*
 * Builds the whole chart in the constructor from a BaZiInput. The date becomes a lunar-java Solar
 * and Lunar, and the four pillars are taken under the input's rules. The previous term and the
 * day's 符头 give 阴阳遁, 元 and 局, and the 地盘 is laid out. The 天盘 stars with their stems, the doors and
 * the gods are then turned round RING by offsets from the 旬首's palace, and every per-palace list
 * and text is filled from those arrays. Working arrays are indexed by palace number 1–9, and the
 * static helpers are table lookups shared by these steps.
 */
package app.ganzhi;

import com.nlf.calendar.JieQi;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * A 时家转盘奇门 chart (拆补法) for one moment. The lists hold one entry per palace, index = palace
 * number - 1 (1 坎 … 9 离, 5 the centre): {@link #ganNames} the 九星 of the 天盘 (天芮 that carries
 * 天禽 reads 芮禽), {@link #zhiNames} the 八门, {@link #ganZhiTexts} the 八神, {@link #ganTenGods} the
 * 天盘干 (the centre entry is the stem 天禽 carries) and {@link #zhiTenGods} the 地盘干. {@link #starInfos1} to {@link #starInfos4} hold, per
 * palace, [name, value]: the star's 旺衰, the door's 旺衰, the door against its palace, the star
 * against its palace. The 克应 maps are keyed by palace number.
 */
public class BaZiCalculator {
    /**
     * Stem order: a stem's index equals its place in the 60-cycle mod 10; for example, 庚 is 6.
     */
    static final String GAN = "甲乙丙丁戊己庚辛壬癸";
    /**
     * Branch order: a branch's index equals its place in the 60-cycle mod 12; for example, 午 is 6.
     */
    static final String ZHI = "子丑寅卯辰巳午未申酉戌亥";
    /**
     * Indexed by palace number, with slot 0 left blank so that palace numbers need no offset.
     */
    static final String[] PALACE_NAMES = {"", "坎一宫", "坤二宫", "震三宫", "巽四宫", "中五宫", "乾六宫", "兑七宫", "艮八宫", "离九宫"};
    /** Element of each palace (index = palace number). */
    static final String PALACE_ELEMENT = " 水土木木土金金土火";
    /** Original star of each palace. */
    static final String[] STARS = {"", "天蓬", "天芮", "天冲", "天辅", "天禽", "天心", "天柱", "天任", "天英"};
    /**
     * Matches PALACE_ELEMENT because each star takes the element of its home palace; it is looked
     * up through the star's index in STARS.
     */
    static final String STAR_ELEMENT = " 水土木木土金金土火";
    /** Original door of each palace (the centre has none). */
    static final String[] DOORS = {"", "休门", "死门", "伤门", "杜门", "", "开门", "惊门", "生门", "景门"};
    /**
     * Blank at index 5 because the centre has no door; it is looked up through the door's index in
     * DOORS.
     */
    static final String DOOR_ELEMENT = " 水土木木 金金土火";
    /**
     * Laid out from the palace of 值符 in this order, moving forward round RING in 阳遁 and backward
     * in 阴遁.
     */
    static final String[] GODS = {"值符", "腾蛇", "太阴", "六合", "白虎", "玄武", "九地", "九天"};
    /** The eight outer palaces in clockwise order. */
    static final int[] RING = {1, 8, 3, 4, 9, 2, 7, 6};
    /** 地盘 order of the three wonders and six instruments. */
    static final String QI_YI = "戊己庚辛壬癸丁丙乙";
    /** Palace of each branch (子 … 亥). */
    static final int[] BRANCH_PALACE = {1, 8, 8, 3, 4, 4, 9, 2, 2, 7, 6, 6};
    /**
     * Starts at 冬至, so indexes 0–11 are the 阳遁 half and 12–23 the 阴遁 half; the 中气 sit at even
     * indexes.
     */
    static final String[] TERMS = {"冬至", "小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨", "立夏", "小满", "芒种",
            "夏至", "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪"};
    /** 上中下元 局数 of each term, in TERMS order. */
    static final int[][] JU = {{1, 7, 4}, {2, 8, 5}, {3, 9, 6}, {8, 5, 2}, {9, 6, 3}, {1, 7, 4}, {3, 9, 6}, {4, 1, 7},
            {5, 2, 8}, {4, 1, 7}, {5, 2, 8}, {6, 3, 9}, {9, 3, 6}, {8, 2, 5}, {7, 1, 4}, {2, 5, 8}, {1, 4, 7}, {9, 3, 6},
            {7, 1, 4}, {6, 9, 3}, {5, 8, 2}, {6, 9, 3}, {5, 8, 2}, {4, 7, 1}};
    /**
     * Indexed by digit; for example, 局 7 reads 七.
     */
    static final String NUM = "零一二三四五六七八九";

    /**
     * Read only in the constructor, where a null date means the current moment.
     */
    public final BaZiInput input;
    /** The moment as a solar date-time. */
    public Solar lunarDate;
    /** The same moment as a lunar date. */
    public Lunar calendarInfo;

    /**
     * Text results, each set once by the constructor.
     */
    public String week;
    public String bazi;
    public String baziWuXing;
    public String baziNaYin;
    public String baziXunKong;
    public String fuTou;
    public String jieQi;
    public String sanYuan;
    public String yinYangDun;
    public String juShu;
    public String xunShou;
    public String xunShouYiZhang;
    public String xunShouLuoGong;
    public String zhiFu;
    public String zhiShi;
    public String tianYi;
    public String diYi;
    public String taiYi;
    public String liuYiJiXing;
    public String qiYiRuMu;
    public String yueJiang;
    public String yueJiangShen;

    /**
     * Per-palace lists, filled in palace order 1 to 9 so that index equals palace minus 1.
     */
    public List<String> ganTenGods = new ArrayList<>();
    public ArrayList<String> ganNames = new ArrayList<>();
    public ArrayList<String> zhiNames = new ArrayList<>();
    public List<String> zhiTenGods = new ArrayList<>();
    public List<String> ganZhiTexts = new ArrayList<>();
    /**
     * Palaces of the hour's two empty branches, stored without repeats.
     */
    public List<Integer> emptyIndexes = new ArrayList<>();
    /** Palace of the 驿马 star (0 when none). */
    public int horseIndex;
    /**
     * Each entry is a two-element list of [name, rating], with both left blank where the palace
     * has no star or door.
     */
    public ArrayList<List> starInfos1 = new ArrayList<>();
    public ArrayList<List> starInfos2 = new ArrayList<>();
    public ArrayList<List> starInfos3 = new ArrayList<>();
    public ArrayList<List> starInfos4 = new ArrayList<>();

    /**
     * Keyed by palaces 1–9 except 5; each value is a one-line list.
     */
    public HashMap<Integer, List<String>> jiuXingShiYing = new HashMap<>();
    public HashMap<Integer, List<String>> shiGanKeYing = new HashMap<>();
    public HashMap<Integer, List<String>> xingMenKeYing = new HashMap<>();
    public HashMap<Integer, List<String>> baMenKeYing = new HashMap<>();
    /**
     * Each of these two lists gets one entry, about the 值使 door.
     */
    public ArrayList<String> baMenDongYing = new ArrayList<>();
    public ArrayList<String> baMenJingYing = new ArrayList<>();

    public BaZiCalculator(BaZiInput input) {
        this.input = input;
        // The date's fields are read in the zone Solar.TIME_ZONE, so y, m, d, h, mi and s are wall
        // time there.
        Calendar c = Calendar.getInstance(Solar.TIME_ZONE);
        c.setTime(input.date == null ? new java.util.Date() : input.date);
        int y = c.get(Calendar.YEAR), m = c.get(Calendar.MONTH) + 1, d = c.get(Calendar.DAY_OF_MONTH);
        int h = c.get(Calendar.HOUR_OF_DAY), mi = c.get(Calendar.MINUTE), s = c.get(Calendar.SECOND);
        // In lunar mode the date's year, month and day are taken as lunar values, and a leap month
        // is passed as a negative month; for example, a leap 4th month becomes -4.
        if (input.dateType == BaZiOption.DATE_TYPE_LUNAR.getMark()) {
            calendarInfo = Lunar.fromYmdHms(y, input.leapMonth == 1 ? -m : m, d, h, mi, s);
            lunarDate = calendarInfo.getSolar();
        } else {
            lunarDate = Solar.fromYmdHms(y, m, d, h, mi, s);
            calendarInfo = lunarDate.getLunar();
        }
        Lunar lunar = calendarInfo;
        // yearGanZhiRule 0, 1 and any other value pick three different lunar-java year methods;
        // the month rule (0 or other) and the day rule (1 or other) choose likewise, and the hour
        // pillar has no rule.
        String yearGz = input.yearGanZhiRule == 0 ? lunar.getYearInGanZhi()
                : input.yearGanZhiRule == 1 ? lunar.getYearInGanZhiByLiChun() : lunar.getYearInGanZhiExact();
        String monthGz = input.monthGanZhiRule == 0 ? lunar.getMonthInGanZhi() : lunar.getMonthInGanZhiExact();
        String dayGz = input.dayGanZhiRule == 1 ? lunar.getDayInGanZhiExact2() : lunar.getDayInGanZhiExact();
        String hourGz = lunar.getTimeInGanZhi();
        String[] pillars = {yearGz, monthGz, dayGz, hourGz};
        week = "星期" + lunarDate.getWeekInChinese();
        bazi = String.join(" ", pillars);
        StringBuilder wx = new StringBuilder();
        StringBuilder ny = new StringBuilder();
        StringBuilder xk = new StringBuilder();
        for (String p : pillars) {
            // Each pillar adds its two element characters and a space; for example, 庚午 gives 金火.
            wx.append(element(p.charAt(0), true)).append(element(p.charAt(1), false)).append(' ');
            ny.append(com.nlf.calendar.util.LunarUtil.NAYIN.containsKey(p) ? com.nlf.calendar.util.LunarUtil.NAYIN.get(p) : "").append(' ');
            xk.append(xunKong(p)).append(' ');
        }
        baziWuXing = wx.toString().trim();
        // When the table has the year pillar, all four 纳音 come from it; otherwise the LunarUtil
        // text built above is used, left blank for any pillar it lacks.
        baziNaYin = tables.BranchRelation.naYinByGanZhi.containsKey(pillars[0]) ? naYinText(pillars) : ny.toString().trim();
        baziXunKong = xk.toString().trim();

        // 节气 and 三元 (拆补法: the 元 follows the day's 符头)
        JieQi term = lunar.getPrevJieQi(false);
        jieQi = termName(term.getName());
        // termIndex is -1 for a name not in TERMS; yang then stays true and row 0 of JU is used.
        int termIndex = Arrays.asList(TERMS).indexOf(jieQi);
        int dayIdx = jiaZiIndex(dayGz);
        // The 符头 is the 甲 or 己 day that opens the day's group of five; for example, 庚午 (6) gives
        // 5, which is 己巳.
        int fuTouIdx = dayIdx - dayIdx % 5;
        fuTou = jiaZi(fuTouIdx);
        char fuTouZhi = fuTou.charAt(1);
        // A 符头 on 子午卯酉 gives 上元, on 寅申巳亥 gives 中元, and on 辰戌丑未 gives 下元; the 己巳 above gives 中元.
        int yuan = "子午卯酉".indexOf(fuTouZhi) >= 0 ? 0 : "寅申巳亥".indexOf(fuTouZhi) >= 0 ? 1 : 2;
        sanYuan = new String[]{"上元", "中元", "下元"}[yuan];
        boolean yang = termIndex < 12;
        // For example, 冬至 上元 gives 1, and 夏至 中元 gives JU[12][1] = 3.
        int ju = JU[termIndex < 0 ? 0 : termIndex][yuan];
        yinYangDun = yang ? "阳遁" : "阴遁";
        juShu = NUM.charAt(ju) + "局";

        // 地盘
        String[] di = new String[10];
        // 戊 starts at the 局 palace and the other stems follow in palace-number order. The walk
        // goes forward with wrap 9→1 in 阳遁 and backward with wrap 1→9 in 阴遁; for example, 阴遁 2局
        // puts 戊 in 2, 己 in 1 and 庚 in 9.
        int p = ju;
        for (int i = 0; i < 9; i++) {
            di[p] = String.valueOf(QI_YI.charAt(i));
            p = yang ? (p % 9) + 1 : (p == 1 ? 9 : p - 1);
        }

        // 旬首, 值符, 值使
        int hourIdx = jiaZiIndex(hourGz);
        // Each 旬 is ten pillars; for example, hour 丙寅 (2) falls in 旬 0, which is 甲子 hiding under
        // 戊.
        int xun = hourIdx / 10;
        String yi = String.valueOf("戊己庚辛壬癸".charAt(xun));
        xunShou = jiaZi(xun * 10) + yi;
        xunShouYiZhang = yi;
        // The instrument's palace gives the star that becomes 值符 and the door that becomes 值使.
        // From the centre these are 天禽 and 死门, and they move as if from palace 2.
        int p0 = palaceOf(di, yi);
        xunShouLuoGong = PALACE_NAMES[p0];
        String zhiFuStar = STARS[p0];
        zhiFu = zhiFuStar + "星";
        zhiShi = p0 == 5 ? DOORS[2] : DOORS[p0];
        int starFrom = p0 == 5 ? 2 : p0;

        // 天盘: 值符 goes to the palace of the hour stem on the 地盘
        char hourGan = hourGz.charAt(0);
        // An hour stem of 甲 hides under its 旬's instrument, so that instrument is looked up
        // instead.
        String hourStem = hourGan == '甲' ? yi : String.valueOf(hourGan);
        int target = palaceOf(di, hourStem);
        // The centre is carried to 坤二, so a target of 5 becomes 2.
        if (target == 5) {
            target = 2;
        }
        // The offset in RING steps from the 值符's home to its target; for example, home 1 (slot 0)
        // to target 9 (slot 4) gives 4, and floorMod keeps negative offsets within 0–7.
        int starShift = ringIndex(target) - ringIndex(starFrom);
        String[] tianStar = new String[10];
        String[] tianGan = new String[10];
        // Each outer palace's star moves with its 地盘 stem by the same offset, and palace 2's star
        // travels as 芮禽 because 天禽 rides with it.
        for (int r = 0; r < 8; r++) {
            int from = RING[r];
            int to = RING[Math.floorMod(r + starShift, 8)];
            tianStar[to] = from == 2 ? "芮禽" : STARS[from];
            tianGan[to] = di[from];
        }
        // The centre gets no star and keeps its own 地盘 stem.
        tianStar[5] = "";
        tianGan[5] = di[5];

        // 八门: 值使 walks one palace per hour from the 旬首
        int steps = hourIdx % 10;
        int doorPalace = p0;
        for (int i = 0; i < steps; i++) {
            doorPalace = yang ? (doorPalace % 9) + 1 : (doorPalace == 1 ? 9 : doorPalace - 1);
        }
        // Landing on the centre sends 值使 to 坤二, as with 值符.
        if (doorPalace == 5) {
            doorPalace = 2;
        }
        int doorFrom = p0 == 5 ? 2 : p0;
        // The home door ring is turned by this offset so that the 值使 door lands on doorPalace.
        int doorShift = ringIndex(doorPalace) - ringIndex(doorFrom);
        String[] door = new String[10];
        for (int r = 0; r < 8; r++) {
            door[RING[Math.floorMod(r + doorShift, 8)]] = DOORS[RING[r]];
        }
        door[5] = "";

        // 八神 from the palace of 值符 on the 天盘, clockwise in 阳遁
        String[] god = new String[10];
        // The 值符 god sits where the 值符 star landed, and the rest follow along RING; for example,
        // target 9 (slot 4) in 阴遁 puts 腾蛇 on slot 3, which is palace 4.
        int t = ringIndex(target);
        for (int i = 0; i < 8; i++) {
            god[RING[Math.floorMod(yang ? t + i : t - i, 8)]] = GODS[i];
        }
        god[5] = "";

        // 空亡 and 驿马 of the hour
        String kong = xunKong(hourGz);
        // Both empty branches are mapped to palaces, and a pair in one palace is stored once; for
        // example, 甲午旬's 辰巳 both give 4.
        for (char k : kong.toCharArray()) {
            int bp = BRANCH_PALACE[ZHI.indexOf(k)];
            if (!emptyIndexes.contains(bp)) {
                emptyIndexes.add(bp);
            }
        }
        char hourZhi = hourGz.charAt(1);
        // The hour branch's triad picks the palace of its 驿马 branch: 申子辰 gives 艮八 (寅), 寅午戌 gives
        // 坤二 (申), 亥卯未 gives 巽四 (巳), and 巳酉丑 falls through to 乾六 (亥).
        horseIndex = "申子辰".indexOf(hourZhi) >= 0 ? 8 : "寅午戌".indexOf(hourZhi) >= 0 ? 2
                : "亥卯未".indexOf(hourZhi) >= 0 ? 4 : 6;

        // per-palace lists
        char monthZhi = monthGz.charAt(1);
        // The month branch's element is the season against which stars and doors are rated.
        char season = seasonElement(monthZhi);
        for (int pal = 1; pal <= 9; pal++) {
            ganNames.add(tianStar[pal]);
            zhiNames.add(door[pal]);
            ganZhiTexts.add(god[pal]);
            ganTenGods.add(tianGan[pal]);
            zhiTenGods.add(di[pal]);
            String star = tianStar[pal];
            // A space stands for no star, and 芮禽 is looked up as 天芮 to find its element.
            char starEl = star.isEmpty() ? ' ' : STAR_ELEMENT.charAt(Arrays.asList(STARS).indexOf(star.equals("芮禽") ? "天芮" : star));
            String doorName = door[pal];
            char doorEl = doorName.isEmpty() ? ' ' : DOOR_ELEMENT.charAt(Arrays.asList(DOORS).indexOf(doorName));
            starInfos1.add(Arrays.asList(star, star.isEmpty() ? "" : starState(starEl, season)));
            starInfos2.add(Arrays.asList(doorName, doorName.isEmpty() ? "" : doorState(doorEl, season)));
            starInfos3.add(Arrays.asList(doorName, doorName.isEmpty() ? "" : doorPalace(doorEl, PALACE_ELEMENT.charAt(pal))));
            starInfos4.add(Arrays.asList(star, star.isEmpty() ? "" : starPalace(starEl, PALACE_ELEMENT.charAt(pal))));
            // The centre still gets its list entries above but no 克应 entries.
            if (pal == 5) {
                continue;
            }
            jiuXingShiYing.put(pal, single(star + "临" + PALACE_NAMES[pal] + "：" + starNature(star) + "，月令" + starState(starEl, season) + "。"));
            String top = tianGan[pal];
            shiGanKeYing.put(pal, single("天盘" + top + "加地盘" + di[pal] + "：" + stemPair(top.substring(0, 1), di[pal])));
            xingMenKeYing.put(pal, single(star + "合" + doorName + "：" + starDoor(star, doorName)));
            baMenKeYing.put(pal, single(doorName + "临" + PALACE_NAMES[pal] + "：" + doorPalace(doorEl, PALACE_ELEMENT.charAt(pal)) + "。" + doorNature(doorName)));
        }
        // Both texts cover only the 值使 door; the 动应 text also rates that door against the palace
        // it fell in.
        baMenJingYing.add(zhiShi + "（值使）静应：" + doorNature(zhiShi));
        baMenDongYing.add(zhiShi + "（值使）动应：值使落" + PALACE_NAMES[doorPalace] + "，" + doorPalace(DOOR_ELEMENT.charAt(Arrays.asList(DOORS).indexOf(zhiShi)), PALACE_ELEMENT.charAt(doorPalace)) + "，宜" + (isGoodDoor(zhiShi) ? "主动进取" : "守静待时") + "。");

        tianYi = zhiFu + "落" + PALACE_NAMES[target];
        diYi = zhiShi + "落" + PALACE_NAMES[doorPalace];
        // ringStarPalace falls back to 坤二 when no palace holds 芮禽.
        taiYi = "天禽寄" + PALACE_NAMES[ringStarPalace(tianStar, "芮禽")];
        // A copy in which the palace holding 芮禽 also carries the centre stem, so 击刑 and 入墓 see
        // that stem too; tianGan itself is left unchanged.
        String[] carried = tianGan.clone();
        carried[ringStarPalace(tianStar, "芮禽")] += tianGan[5];
        liuYiJiXing = jiXing(carried);
        qiYiRuMu = ruMu(carried);
        JieQi qi = lunar.getPrevQi(false);
        int qiIndex = Arrays.asList(TERMS).indexOf(termName(qi.getName()));
        // 冬至 → 丑, 大寒 → 子, 雨水 → 亥 … one branch back per 中气
        int jiangZhi = Math.floorMod(1 - qiIndex / 2, 12);
        yueJiang = String.valueOf(ZHI.charAt(jiangZhi));
        yueJiangShen = new String[]{"神后", "大吉", "功曹", "太冲", "天罡", "太乙", "胜光", "小吉", "传送", "从魁", "河魁", "登明"}[jiangZhi];
    }

    /** The moment as a solar date-time text. */
    public String getSolarText() {
        return lunarDate.toYmdHms();
    }

    /** The moment as a lunar date text with the 时辰. */
    public String getLunarText() {
        return calendarInfo.getYearInChinese() + "年" + calendarInfo.getMonthInChinese() + "月" + calendarInfo.getDayInChinese()
                + " " + calendarInfo.getTimeZhi() + "时";
    }

    /**
     * A mutable one-element list, the shape every 克应 map value takes.
     */
    private static List<String> single(String s) {
        ArrayList<String> l = new ArrayList<>(1);
        l.add(s);
        return l;
    }

    /**
     * Turns lunar-java's pinyin term keys into the Chinese names used in TERMS, and returns any
     * other name unchanged.
     */
    static String termName(String name) {
        switch (name) {
            case "DONG_ZHI": return "冬至";
            case "XIAO_HAN": return "小寒";
            case "DA_HAN": return "大寒";
            case "LI_CHUN": return "立春";
            case "YU_SHUI": return "雨水";
            case "JING_ZHE": return "惊蛰";
            case "DA_XUE": return "大雪";
            default: return name;
        }
    }

    /**
     * Finds the index in 0–59 whose value mod 10 is the stem and mod 12 is the branch; for
     * example, 甲戌 gives 10, and an unmatched pair such as 甲丑 gives 0.
     */
    static int jiaZiIndex(String gz) {
        int g = GAN.indexOf(gz.charAt(0));
        int z = ZHI.indexOf(gz.charAt(1));
        for (int i = 0; i < 60; i++) {
            if (i % 10 == g && i % 12 == z) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The inverse of jiaZiIndex; for example, 5 gives 己巳.
     */
    static String jiaZi(int i) {
        return "" + GAN.charAt(i % 10) + ZHI.charAt(i % 12);
    }

    /** The two empty branches (旬空) of a pillar's 旬. */
    static String xunKong(String gz) {
        // The 旬's first branch z and its ten pillars cover branches z to z+9, leaving z+10 and
        // z+11 empty; for example, 甲戌旬 (z = 10) gives 申酉, and 甲子旬 gives 戌亥.
        int start = jiaZiIndex(gz) / 10 * 10;
        int z = start % 12;
        return "" + ZHI.charAt((z + 10) % 12) + ZHI.charAt((z + 11) % 12);
    }

    static char element(char c, boolean stem) {
        if (stem) {
            // Stems come in pairs per element; for example, 庚 (6) / 2 = 3, which is 金.
            return "木火土金水".charAt(GAN.indexOf(c) / 2);
        }
        return "水土木木土火火土金金土水".charAt(ZHI.indexOf(c));
    }

    /**
     * Joins each pillar's value from the table with spaces.
     */
    private static String naYinText(String[] pillars) {
        StringBuilder sb = new StringBuilder();
        for (String p : pillars) {
            sb.append(tables.BranchRelation.naYinByGanZhi.get(p)).append(' ');
        }
        return sb.toString().trim();
    }

    /**
     * Finds the palace of a stem on the 地盘, returning the centre (5) when the stem is not found.
     */
    static int palaceOf(String[] di, String stem) {
        for (int i = 1; i <= 9; i++) {
            if (stem.equals(di[i])) {
                return i;
            }
        }
        return 5;
    }

    /**
     * Finds the slot of an outer palace in RING; palace 5 has no slot and gives 5, though the
     * constructor passes only outer palaces.
     */
    static int ringIndex(int palace) {
        for (int i = 0; i < RING.length; i++) {
            if (RING[i] == palace) {
                return i;
            }
        }
        return 5;
    }

    /**
     * Finds the first palace 1–9 showing the star on the 天盘, or returns 2 when none does.
     */
    private static int ringStarPalace(String[] tianStar, String star) {
        for (int i = 1; i <= 9; i++) {
            if (star.equals(tianStar[i])) {
                return i;
            }
        }
        return 2;
    }

    /**
     * Uses the same branch table as element, applied to the month branch.
     */
    static char seasonElement(char monthZhi) {
        return "水土木木土火火土金金土水".charAt(ZHI.indexOf(monthZhi));
    }

    /** a generates b. */
    static boolean gen(char a, char b) {
        String order = "木火土金水";
        // Each element in 木火土金水 generates the next, with wrap; for example, 水 (4) gives 0, which
        // is 木.
        return (order.indexOf(a) + 1) % 5 == order.indexOf(b);
    }

    /** a overcomes b. */
    static boolean ke(char a, char b) {
        String order = "木火土金水";
        // Each element overcomes the one two ahead; for example, 金 (3) gives 5 % 5 = 0, which is
        // 木.
        return (order.indexOf(a) + 2) % 5 == order.indexOf(b);
    }

    /** 九星旺衰: 同月令旺, 我生月令相, 月令生我休, 月令克我囚, 我克月令废. */
    static String starState(char star, char season) {
        // The tests run in order and the first match wins; for example, a 木 star in a 水 season is
        // 休 because 水 generates 木.
        if (star == season) return "旺";
        if (gen(star, season)) return "相";
        if (gen(season, star)) return "休";
        if (ke(season, star)) return "囚";
        return "废";
    }

    /** 八门旺衰: 同月令旺, 月令生门相, 门生月令休, 门克月令囚, 月令克门死. */
    static String doorState(char door, char season) {
        // Same order of tests as starState but with the generation roles swapped; for example, a 木
        // door in a 水 season is 相.
        if (door == season) return "旺";
        if (gen(season, door)) return "相";
        if (gen(door, season)) return "休";
        if (ke(door, season)) return "囚";
        return "死";
    }

    /** 门宫生克: 门克宫迫, 宫克门制, 门生宫和, 宫生门义, 同为比和. */
    static String doorPalace(char door, char palace) {
        // A space on either side means there is nothing to rate, so the text is blank.
        if (palace == ' ' || door == ' ') return "";
        if (door == palace) return "比和";
        if (ke(door, palace)) return "门迫";
        if (ke(palace, door)) return "门制";
        if (gen(door, palace)) return "门和";
        return "门义";
    }

    /** 星宫生克, in the same terms as the doors. */
    static String starPalace(char star, char palace) {
        if (palace == ' ' || star == ' ') return "";
        if (star == palace) return "比和";
        if (ke(star, palace)) return "星迫";
        if (ke(palace, star)) return "星制";
        if (gen(star, palace)) return "星和";
        return "星义";
    }

    static String starNature(String star) {
        // An unknown or blank star gives blank text.
        switch (star) {
            case "天蓬": return "天蓬水星，大凶，主智谋与险阻，宜守不宜进";
            case "天芮": case "芮禽": return "天芮土星，凶，主疾病与师学，宜求学治病";
            case "天冲": return "天冲木星，小吉，主勇武行动，宜出征竞争";
            case "天辅": return "天辅木星，大吉，主文教礼仪，宜求学拜访";
            case "天禽": return "天禽土星，大吉，主中正稳定，百事可为";
            case "天心": return "天心金星，大吉，主医药谋略，宜治病决策";
            case "天柱": return "天柱金星，小凶，主口舌破耗，宜守静修整";
            case "天任": return "天任土星，小吉，主稳重财富，宜置业交易";
            case "天英": return "天英火星，中平，主文书名声，宜谒见宣传";
            default: return "";
        }
    }

    static boolean isGoodDoor(String door) {
        // Only 开门, 休门 and 生门 count, and the empty check keeps a blank door from matching.
        return "开门休门生门".contains(door) && !door.isEmpty();
    }

    static String doorNature(String door) {
        switch (door) {
            case "开门": return "开门属金，大吉，主开张、求职、远行";
            case "休门": return "休门属水，大吉，主休养、求见贵人、和合";
            case "生门": return "生门属土，大吉，主生财、置业、经营";
            case "伤门": return "伤门属木，凶，主伤损、竞争，宜讨债捕捉";
            case "杜门": return "杜门属木，小凶，主闭塞，宜隐藏躲避";
            case "景门": return "景门属火，中平，主文书、宣传、考试";
            case "死门": return "死门属土，大凶，主丧葬哀伤，宜吊丧狩猎";
            case "惊门": return "惊门属金，凶，主惊恐官讼，宜诉讼辩论";
            default: return "";
        }
    }

    static String starDoor(String star, String door) {
        // 芮禽 is excluded even though it appears in the list, so it rates as an unlucky star here.
        boolean goodStar = "天辅天禽天心天任天冲芮禽".contains(star) && !"芮禽".equals(star);
        boolean goodDoor = isGoodDoor(door);
        if (goodStar && goodDoor) return "吉星合吉门，大吉，谋事易成";
        if (goodDoor) return "凶星合吉门，吉中有阻，宜谨慎行事";
        if (goodStar) return "吉星合凶门，凶中有救，宜守待时";
        return "凶星合凶门，诸事不宜，宜静守";
    }

    /** The traditional name of 天盘 stem {@code top} over 地盘 stem {@code bottom} (十干克应). */
    static String stemPair(String top, String bottom) {
        // Keyed by the two stems joined together; an unlisted pair, such as one with 甲, gives
        // blank text.
        String k = top + bottom;
        switch (k) {
            case "戊戊": return "伏吟";
            case "戊乙": return "青龙合灵";
            case "戊丙": return "青龙返首";
            case "戊丁": return "青龙耀明";
            case "戊己": return "贵人入狱";
            case "戊庚": return "值符飞宫";
            case "戊辛": return "青龙折足";
            case "戊壬": return "青龙入天牢";
            case "戊癸": return "青龙华盖";
            case "乙乙": return "日奇伏吟";
            case "乙丙": return "奇仪顺遂";
            case "乙丁": return "奇仪相佐";
            case "乙戊": return "阴害阳门";
            case "乙己": return "日奇入雾";
            case "乙庚": return "日奇被刑";
            case "乙辛": return "青龙逃走";
            case "乙壬": return "日奇入地";
            case "乙癸": return "华盖逢星";
            case "丙丙": return "月奇悖师";
            case "丙乙": return "日月并行";
            case "丙丁": return "月奇朱雀";
            case "丙戊": return "飞鸟跌穴";
            case "丙己": return "大悖入刑";
            case "丙庚": return "荧入太白";
            case "丙辛": return "谋事就成";
            case "丙壬": return "火入天罗";
            case "丙癸": return "华盖悖师";
            case "丁丁": return "星奇伏吟";
            case "丁乙": return "烧田种";
            case "丁丙": return "星随月转";
            case "丁戊": return "青龙转光";
            case "丁己": return "火入勾陈";
            case "丁庚": return "年月日时格";
            case "丁辛": return "朱雀入狱";
            case "丁壬": return "五神互合";
            case "丁癸": return "朱雀投江";
            case "己己": return "地户逢鬼";
            case "己乙": return "墓神不明";
            case "己丙": return "火悖地户";
            case "己丁": return "朱雀入墓";
            case "己戊": return "犬遇青龙";
            case "己庚": return "刑格返名";
            case "己辛": return "游魂入墓";
            case "己壬": return "地网高张";
            case "己癸": return "地刑玄武";
            case "庚庚": return "太白同宫";
            case "庚乙": return "太白逢星";
            case "庚丙": return "太白入荧";
            case "庚丁": return "亭亭之格";
            case "庚戊": return "天乙伏宫";
            case "庚己": return "官府刑格";
            case "庚辛": return "白虎干格";
            case "庚壬": return "移荡格";
            case "庚癸": return "大格";
            case "辛辛": return "伏吟天庭";
            case "辛乙": return "白虎猖狂";
            case "辛丙": return "干合悖师";
            case "辛丁": return "狱神得奇";
            case "辛戊": return "困龙被伤";
            case "辛己": return "入狱自刑";
            case "辛庚": return "白虎出力";
            case "辛壬": return "凶蛇入狱";
            case "辛癸": return "天牢华盖";
            case "壬壬": return "蛇入地罗";
            case "壬乙": return "小蛇得势";
            case "壬丙": return "水蛇入火";
            case "壬丁": return "干合蛇刑";
            case "壬戊": return "小蛇化龙";
            case "壬己": return "反吟蛇刑";
            case "壬庚": return "太白擒蛇";
            case "壬辛": return "腾蛇相缠";
            case "壬癸": return "幼女奸淫";
            case "癸癸": return "天网四张";
            case "癸乙": return "华盖逢星";
            case "癸丙": return "华盖悖师";
            case "癸丁": return "腾蛇夭矫";
            case "癸戊": return "天乙会合";
            case "癸己": return "华盖地户";
            case "癸庚": return "太白入网";
            case "癸辛": return "网盖天牢";
            case "癸壬": return "复见腾蛇";
            default: return "";
        }
    }

    /** 六仪击刑: an instrument on the 天盘 in the palace of the branch its 旬 punishes. */
    static String jiXing(String[] tianGan) {
        // Each instrument is paired with the palace in which it is punished, and contains lets a
        // palace carrying two stems match either one.
        String[][] rules = {{"戊", "3"}, {"己", "2"}, {"庚", "8"}, {"辛", "9"}, {"壬", "4"}, {"癸", "4"}};
        StringBuilder sb = new StringBuilder();
        for (String[] r : rules) {
            int pal = Integer.parseInt(r[1]);
            if (tianGan[pal] != null && tianGan[pal].contains(r[0])) {
                sb.append(r[0]).append("击刑于").append(PALACE_NAMES[pal]).append(' ');
            }
        }
        // Returns 无 when no rule matches.
        return sb.length() == 0 ? "无" : sb.toString().trim();
    }

    /** 三奇入墓: 乙 in 乾六 or 坤二, 丙 in 乾六, 丁 in 艮八 on the 天盘. */
    static String ruMu(String[] tianGan) {
        StringBuilder sb = new StringBuilder();
        // Receives the copy carrying the centre stem, so that stem counts wherever 芮禽 landed.
        if (has(tianGan[6], "乙") || has(tianGan[2], "乙")) sb.append("乙奇入墓 ");
        if (has(tianGan[6], "丙")) sb.append("丙奇入墓 ");
        if (has(tianGan[8], "丁")) sb.append("丁奇入墓 ");
        return sb.length() == 0 ? "无" : sb.toString().trim();
    }

    private static boolean has(String s, String c) {
        // A null-safe substring test.
        return s != null && s.contains(c);
    }
}
