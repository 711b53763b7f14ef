package bazi;

import android.content.Context;
import android.text.TextUtils;

import com.galbetia.wnl.R;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Date conversions and short readings shared by the bazi pages:
 * lunar ↔ solar dates ({@link #lunarToSolar} and its other names, {@link #solarToLunar},
 * {@link #getLeapMonth}), stem/branch look-ups ({@link #toGanCode}, {@link #toZhiCode}), the solar
 * term icons ({@link #getJieqiIcon}), the copy texts of a chart ({@link #build},
 * {@link #buildShareText}) and the day readings of a chart ({@link #calculate},
 * {@link #analyze}).
 */
public final class ShareTextBuilder {

    private static final String ELEMENTS = "木火土金水";
    private static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";

    private ShareTextBuilder() {
    }

    // ---- dates --------------------------------------------------------------------------------

    /**
     * The solar date of lunar year/month/day ({@code leapMonth}: the leap month of that number)
     * as a Calendar at midnight.
     *
     * @throws IllegalArgumentException when the lunar date does not exist
     */
    public static Calendar lunarToSolar(int year, int month, int day, boolean leapMonth) {
        if (leapMonth && LunarYear.fromYear(year).getLeapMonth() != month) {
            throw new IllegalArgumentException("no leap month " + month + " in " + year);
        }
        Solar solar = Lunar.fromYmd(year, leapMonth ? -month : month, day).getSolar();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(solar.getYear(), solar.getMonth() - 1, solar.getDay());
        return c;
    }

    public static Calendar toCalendar(int year, int month, int day, boolean leapMonth) {
        return lunarToSolar(year, month, day, leapMonth);
    }

    public static Calendar lunarToCalendar(int year, int month, int day, boolean leapMonth) {
        return lunarToSolar(year, month, day, leapMonth);
    }

    public static Calendar toSolarCalendar(int year, int month, int day, boolean leapMonth) {
        return lunarToSolar(year, month, day, leapMonth);
    }

    public static Calendar buildCalendar(int year, int month, int day, boolean leapMonth) {
        return lunarToSolar(year, month, day, leapMonth);
    }

    /**
     * The lunar date of a solar "yyyy-MM-dd" (or "yyyy-M-d") date, or of the pickers' "yyyyMM" + day
     * ("2024031", "20240315"): {year, month, day, leap} with leap 1 for a leap month.
     */
    public static int[] solarToLunar(String date) {
        String[] parts = date.contains("-") ? date.trim().split("-") : new String[]{date.substring(0, 4), date.substring(4, 6), date.substring(6)};
        Lunar lunar = Solar.fromYmd(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
                Integer.parseInt(parts[2])).getLunar();
        int month = lunar.getMonth();
        return new int[]{lunar.getYear(), Math.abs(month), lunar.getDay(), month < 0 ? 1 : 0};
    }

    /** The leap month of lunar year {@code year}, 0 when the year has none. */
    public static int getLeapMonth(int year) {
        return LunarYear.fromYear(year).getLeapMonth();
    }

    // ---- stems, branches, solar terms ---------------------------------------------------------

    /** The stem of its Chinese name ("甲"), or {@code null} for an unknown name. */
    public static HeavenlyStem toGanCode(String name) {
        return TextUtils.isEmpty(name) ? null : HeavenlyStem.valueOfName(name);
    }

    /** The branch of its Chinese name ("子"), or {@code null} for an unknown name. */
    public static EarthlyBranch toZhiCode(String name) {
        return TextUtils.isEmpty(name) ? null : EarthlyBranch.valueOfName(name);
    }

    public static HeavenlyStem ganOf(String name) {
        return toGanCode(name);
    }

    public static EarthlyBranch zhiOf(String name) {
        return toZhiCode(name);
    }

    private static final String[] JIEQI = {"立春", "雨水", "惊蛰", "春分", "清明", "谷雨", "立夏", "小满",
            "芒种", "夏至", "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪",
            "大雪", "冬至", "小寒", "大寒"};
    private static final int[] JIEQI_ICONS = {R.drawable.jieqi_lichun, R.drawable.jieqi_yushui,
            R.drawable.jieqi_jingzhe, R.drawable.jieqi_chunfen, R.drawable.jieqi_qingming, R.drawable.jieqi_guyu,
            R.drawable.jieqi_lixia, R.drawable.jieqi_xiaoman, R.drawable.jieqi_mangzhong, R.drawable.jieqi_xiazhi,
            R.drawable.jieqi_xiaoshu, R.drawable.jieqi_dashu, R.drawable.jieqi_liqiu, R.drawable.jieqi_chushu,
            R.drawable.jieqi_bailu, R.drawable.jieqi_qiufen, R.drawable.jieqi_hanlu, R.drawable.jieqi_shuangjiang,
            R.drawable.jieqi_lidong, R.drawable.jieqi_xiaoxue, R.drawable.jieqi_daxue, R.drawable.jieqi_dongzhi,
            R.drawable.jieqi_xiaohan, R.drawable.jieqi_dahan};

    /**
     * The icon of a solar term by its name. The lunar library also names the terms at the year's
     * ends in pinyin ("DONG_ZHI", "XIAO_HAN"...); those are matched too. An unknown name gives
     * the today icon.
     */
    public static int getJieqiIcon(String name) {
        if (name != null) {
            String key = name.replace("_", "").toUpperCase();
            for (int i = 0; i < JIEQI.length; i++) {
                if (JIEQI[i].equals(name) || PINYIN[i].equals(key)) {
                    return JIEQI_ICONS[i];
                }
            }
        }
        return R.drawable.img_jieqi_today;
    }

    private static final String[] PINYIN = {"LICHUN", "YUSHUI", "JINGZHE", "CHUNFEN", "QINGMING", "GUYU",
            "LIXIA", "XIAOMAN", "MANGZHONG", "XIAZHI", "XIAOSHU", "DASHU", "LIQIU", "CHUSHU", "BAILU",
            "QIUFEN", "HANLU", "SHUANGJIANG", "LIDONG", "XIAOXUE", "DAXUE", "DONGZHI", "XIAOHAN", "DAHAN"};

    // ---- copy texts ---------------------------------------------------------------------------

    /** The text copied for a chart: name, sex, solar birth time, pillars and a remark. */
    public static String build(String name, String solarTime, String sex, String pillars, String remark) {
        StringBuilder sb = new StringBuilder();
        sb.append("姓名：").append(TextUtils.isEmpty(name) ? "匿名" : name).append('\n');
        sb.append("性别：").append(sex).append('\n');
        sb.append("公历：").append(solarTime).append('\n');
        sb.append("八字：").append(pillars).append('\n');
        if (!TextUtils.isEmpty(remark)) {
            sb.append(remark).append('\n');
        }
        return sb.toString();
    }

    /** The text copied to ask about a chart: name, sex, the four pillars and the question. */
    public static String buildShareText(Context context, String name, String gender, EightChar chart, String question) {
        StringBuilder sb = new StringBuilder();
        sb.append("姓名：").append(TextUtils.isEmpty(name) ? "匿名" : name).append('\n');
        sb.append("性别：").append(gender).append('\n');
        if (chart != null) {
            sb.append("八字：").append(chart.getYear()).append(' ').append(chart.getMonth()).append(' ')
                    .append(chart.getDay()).append(' ').append(chart.getTime()).append('\n');
            sb.append("纳音：").append(chart.getYearNaYin()).append(' ').append(chart.getMonthNaYin()).append(' ')
                    .append(chart.getDayNaYin()).append(' ').append(chart.getTimeNaYin()).append('\n');
        }
        if (!TextUtils.isEmpty(question)) {
            sb.append("所问：").append(question).append('\n');
        }
        if (context != null) {
            sb.append("—— 来自").append(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        }
        return sb.toString();
    }

    // ---- day readings -------------------------------------------------------------------------

    /** Index of an element in 木火土金水. */
    private static int element(Object stemOrBranch) {
        if (stemOrBranch instanceof HeavenlyStem) {
            return ELEMENTS.indexOf(((HeavenlyStem) stemOrBranch).getElement());
        }
        if (stemOrBranch instanceof EarthlyBranch) {
            return ELEMENTS.indexOf(((EarthlyBranch) stemOrBranch).getElement());
        }
        return -1;
    }

    /**
     * How element {@code other} stands to the day master element {@code self}: 0 same (比劫),
     * 1 self produces it (食伤), 2 self controls it (财), 3 it controls self (官杀), 4 it produces
     * self (印), -1 unknown.
     */
    private static int relation(int self, int other) {
        if (self < 0 || other < 0) {
            return -1;
        }
        // in 木火土金水 each element produces the next and controls the one after it
        return ((other - self) % 5 + 5) % 5;
    }

    private static final String[] RELATION_NAMES = {"比劫", "食伤", "财星", "官杀", "印星"};

    /** Branch pair: 1 six-harmony (六合), -1 clash (六冲), 0 neither. */
    private static int branchPair(Object a, Object b) {
        if (!(a instanceof EarthlyBranch) || !(b instanceof EarthlyBranch)) {
            return 0;
        }
        int x = BRANCHES.indexOf(((EarthlyBranch) a).getName());
        int y = BRANCHES.indexOf(((EarthlyBranch) b).getName());
        if (x < 0 || y < 0) {
            return 0;
        }
        if (Math.abs(x - y) == 6) {
            return -1;
        }
        // 子丑 寅亥 卯戌 辰酉 巳申 午未: indices summing to 1 or 13
        int sum = x + y;
        return sum == 1 || sum == 13 ? 1 : 0;
    }

    private static int clamp(int v) {
        return Math.max(0, Math.min(100, v));
    }

    /**
     * Scores a day ({@code day}: its pillars) for a birth chart ({@code natal}): overall, career,
     * wealth, love and health, each 0..100, with the total as their mean.
     */
    public static ChartScore calculate(ChartInput natal, ChartInput day) {
        ChartScore score = new ChartScore();
        int self = element(natal.dayGan);
        int stemRel = relation(self, element(day.dayGan));
        int branchRel = relation(self, element(day.dayZhi));
        int pair = branchPair(natal.dayZhi, day.dayZhi);
        int yearPair = branchPair(natal.yearZhi, day.dayZhi);
        int[] stemBase = {65, 70, 80, 55, 75};
        int overall = stemRel < 0 ? 60 : stemBase[stemRel];
        overall += pair * 12 + yearPair * 6;
        score.put("综合", clamp(overall), stemRel < 0 ? "日干未知" : "流日天干为" + RELATION_NAMES[stemRel]
                + (pair > 0 ? "，日支相合" : pair < 0 ? "，日支相冲" : ""));
        int career = (stemRel == 3 ? 78 : stemRel == 4 ? 72 : 62) + pair * 8;
        score.put("事业", clamp(career), stemRel == 3 ? "官星到位，利于表现" : "平稳推进为宜");
        int wealth = (stemRel == 2 || branchRel == 2 ? 82 : stemRel == 0 ? 55 : 64) + yearPair * 6;
        score.put("财运", clamp(wealth), stemRel == 2 || branchRel == 2 ? "财星透出，利于收获" : "守成为主");
        int love = 66 + pair * 15;
        score.put("感情", clamp(love), pair > 0 ? "日支相合，关系融洽" : pair < 0 ? "日支相冲，宜多沟通" : "平和");
        int health = (stemRel == 3 ? 58 : stemRel == 4 ? 78 : 68) + (pair < 0 ? -10 : 0);
        score.put("健康", clamp(health), stemRel == 3 ? "压力较大，注意休息" : "状态良好");
        score.computeTotal();
        return score;
    }

    /**
     * Reads a day ({@code day}) for a birth chart ({@code natal}): the score, a summary, the ten-god
     * groups the day brings, the elements of the chart, and strengths, weaknesses and suggestions.
     */
    public static AnalysisResult analyze(BaziInput natal, BaziInput day) {
        AnalysisResult result = new AnalysisResult();
        int self = element(natal.dayStem);
        HashMap<String, Integer> elementCounts = new HashMap<>();
        for (Object o : new Object[]{natal.yearStem, natal.yearBranch, natal.monthStem, natal.monthBranch,
                natal.dayStem, natal.dayBranch, natal.hourStem, natal.hourBranch}) {
            int e = element(o);
            if (e >= 0) {
                String key = String.valueOf(ELEMENTS.charAt(e));
                elementCounts.put(key, elementCounts.getOrDefault(key, 0) + 1);
            }
        }
        HashMap<String, Integer> tenGods = new HashMap<>();
        for (Object o : new Object[]{day.yearStem, day.monthStem, day.dayStem, day.yearBranch, day.monthBranch, day.dayBranch}) {
            int r = relation(self, element(o));
            if (r >= 0) {
                tenGods.put(RELATION_NAMES[r], tenGods.getOrDefault(RELATION_NAMES[r], 0) + 1);
            }
        }
        int dayRel = relation(self, element(day.dayStem));
        int pair = branchPair(natal.dayBranch, day.dayBranch);
        // a strong day master gains from what drains or controls it, a weak one from support
        boolean supportive = dayRel == 0 || dayRel == 4;
        int score = 65 + (natal.strong ? (supportive ? -8 : 10) : (supportive ? 12 : -6)) + pair * 10;
        if (!TextUtils.isEmpty(natal.favorableElement) && day.dayStem != null
                && natal.favorableElement.contains(day.dayStem.getElement())) {
            score += 10;
        }
        result.score = clamp(score);
        result.tenGodCounts = tenGods;
        result.elementCounts = elementCounts;
        result.strengths = new ArrayList<String>();
        result.weaknesses = new ArrayList<String>();
        result.suggestions = new ArrayList<String>();
        if (dayRel >= 0) {
            result.strengths.add("今日日干为" + RELATION_NAMES[dayRel]
                    + (supportive == !natal.strong ? "，与命局相宜" : "，需量力而行"));
        }
        if (pair > 0) {
            result.strengths.add("日支相合，人际顺畅");
        } else if (pair < 0) {
            result.weaknesses.add("日支相冲，易有变动");
            result.suggestions.add("重要决定宜缓，出行注意安全");
        }
        for (int e = 0; e < 5; e++) {
            String key = String.valueOf(ELEMENTS.charAt(e));
            if (!elementCounts.containsKey(key)) {
                result.weaknesses.add("命局缺" + key);
                result.suggestions.add("可多接触五行属" + key + "的事物");
            }
        }
        if (result.suggestions.isEmpty()) {
            result.suggestions.add("按部就班，保持节奏");
        }
        result.summary = result.score >= 80 ? "运势上佳，宜积极进取"
                : result.score >= 60 ? "运势平稳，宜稳中求进" : "运势偏弱，宜守不宜攻";
        return result;
    }
}
