/*
 * Builds and refreshes the views of one bazi chart from a birth time, using the lunar library for
 * every calendar value and BaziAnalyzer for ten gods, hidden stems and life stages. setChart must
 * run first, because it stores the activity, inflater and chart that every later builder reads;
 * buildHeadView and createView each start with it, and buildView relies on a chart set by one of
 * them. The luck rows form a chain: fillLuckList selects a 大运 and calls fillLiuNianList, which
 * calls populateMonths, then populateDays, then populateHours, each rebuilding the next row and
 * the detail pillar above it. Each row shares a one-element selection array with its click
 * listeners, and the public fields hold the views those listeners update. applyPairRelation and
 * fillLiuNianTags stand apart from this chain.
 */
package com.galbetia.almanac.util;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.h0_2;

import com.google.android.flexbox.FlexboxLayout;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.LiuRiBean;
import com.galbetia.wnl.model.LiuShiBean;
import com.galbetia.wnl.model.LiuYueBean;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarTime;
import com.nlf.calendar.Solar;
import com.nlf.calendar.eightchar.DaYun;
import com.nlf.calendar.eightchar.LiuNian;
import com.nlf.calendar.eightchar.LiuYue;
import com.nlf.calendar.eightchar.XiaoYun;
import com.nlf.calendar.eightchar.Yun;

import app.almanac2.ClickHandler;
import app.bazi.BaziAnalyzer;
import bazi.AlmanacStars;
import bazi.CareerAnalyzer;
import compat.ColorCompat;
import tables.BranchRelation;

import java.util.ArrayList;
import java.util.Map;

/**
 * The bazi chart panel shared by the paipan, five-element, naming and online reading screens (the
 * listeners' {@code AlmanacFragment} is this class). One instance ({@link #getInstance()}) builds
 * the head view (person, dates, info tabs) and the chart view (four pillars, 神煞, and the 大运 /
 * 流年 / 流月 / 流日 / 流时 rows, each selecting the next), and keeps the views and the chart that
 * the click listeners of this package read. All values are computed with the lunar library.
 */
public final class BaziPanel {

    /**
     * Created on the first getInstance call and then kept, so every screen using the panel writes
     * into the same fields; building a new view replaces the views and chart that earlier
     * listeners also read.
     */
    private static BaziPanel instance;

    /**
     * Set by setChart and by the EightChar overload of createView; elementColor resolves colours
     * through it.
     */
    public Activity activity;
    /**
     * Every builder inflates with this, and fillLuckList also replaces it with the inflater it is
     * given.
     */
    public LayoutInflater inflater;
    /**
     * Chart of the last setChart call; its day stem is the reference for every ten god, life stage
     * and 神煞 the panel shows.
     */
    public EightChar eightChar;
    public Lunar lunar;
    public Solar solar;
    /** 1 man, 0 woman (other values are read as man). */
    public int gender = 1;
    /**
     * Zodiac taken from the library's exact-year getter and shown after 属 in the head.
     */
    public String shengXiao;
    /** Solar year, month, day and hour of the chart time, as text. */
    public String[] solarParts;
    /**
     * Height in pixels of a collapsed 神煞 cell (43 dp); the 神煞↓/↑ toggle switches between this and
     * wrap-content.
     */
    public int dayMasterIndex = 70;
    /** Counters of applyPairRelation: flowing (生, 合, 比) and blocked (克, 冲) pairs. */
    public int harmonyCount;
    public int clashCount;
    /** Whether the chart time was corrected to true solar time by the longitude. */
    private boolean trueSolarTime;

    // ---- head view ----
    public TextView tabFirst;
    public TextView tabSecond;
    public TextView tabThird;
    public LinearLayout infoLayout;
    public LinearLayout llCell1;
    public LinearLayout llCell3;
    public FrameLayout frameHead;

    // ---- chart view ----
    public LinearLayout baziMainLayout;
    /**
     * The text of this view, 神煞↓ or 神煞↑, is the collapse state: createBaziItemView gives 神煞 cells
     * the collapsed height unless the text contains ↑. It is null until createView has run.
     */
    public TextView arrowView;
    /**
     * Holds the 年柱 cell (R.id.llNianzhu), and llRight holds the 月柱 cell (R.id.llYuezhu).
     */
    public LinearLayout llLeft;
    public LinearLayout llRight;
    public LinearLayout dayPillar;
    public LinearLayout hourPillar;
    /** Pillar of the selected 大运 (or 小运). */
    public LinearLayout daYunLayout;
    /** Pillar of the selected 流年. */
    public LinearLayout daYunLayout2;
    /**
     * Detail pillars of the selected 流月, 流日 and 流时; each is made visible and refilled only when
     * its row has a selection.
     */
    public LinearLayout liuYueDetail;
    public LinearLayout liuRiDetail;
    public LinearLayout liuShiDetail;
    /**
     * Rows of cells: the 大运 and 流年 rows, then the 流月, 流日 and 流时 rows that sit inside the scroll
     * views below.
     */
    public LinearLayout daYunRow;
    public LinearLayout liuNianContainer;
    public LinearLayout liuYueList;
    public LinearLayout liuRiList;
    public LinearLayout liuShiList;
    public HorizontalScrollView liuYueScroll;
    public HorizontalScrollView liuRiScroll;
    public HorizontalScrollView liuShiScroll;

    /** The 大运 list of the chart, refilled by the "today" button. */
    public DaYun[] daYunItems;
    /** 小运 of the selected 大运 when that 大运 has no ganzhi yet (before the luck starts). */
    public XiaoYun[] daYunArray2;

    /** Today's year (after 立春), absolute lunar month and lunar day: the default selections. */
    public int currentYear;
    public int currentMonth;
    public int currentDay;

    /**
     * Lazy: the first call creates the panel, and later calls return that same one.
     */
    public static BaziPanel getInstance() {
        if (instance == null) {
            instance = new BaziPanel();
        }
        return instance;
    }

    // ---------------------------------------------------------------------------------------------
    // chart state
    // ---------------------------------------------------------------------------------------------

    /**
     * Sets the chart from the birth time as entered; with a longitude the true solar time is used
     * for the pillars. Returns the corrected {year, month, day, hour, minute}.
     */
    private int[] setChart(Activity activity, LayoutInflater inflater, int year, int month, int day, int hour, int minute, int sex, String longitude) {
        this.activity = activity;
        this.inflater = inflater;
        this.gender = sex;
        // The collapsed 神煞 height is recomputed in pixels for this activity on every chart, before
        // any pillar is built.
        this.dayMasterIndex = AppUtils.dpToPx(activity, 43);
        // Starts as the entered time, so that without a longitude, or when resolving throws, the
        // pillars use it unchanged.
        int[] t = {year, month, day, hour, minute};
        // Reset on each chart so that an earlier chart's longitude cannot leave the head showing a
        // 真太阳时 line.
        trueSolarTime = false;
        if (!TextUtils.isEmpty(longitude)) {
            try {
                // Replaces the time with the resolved {year, month, day, hour, minute}; the flag
                // is set only after the call returns, so a throw leaves it false.
                t = CareerAnalyzer.resolveDateFields(year, month, day, hour, minute, longitude);
                trueSolarTime = true;
            } catch (RuntimeException e) {
                // A longitude that does not parse leaves the time as entered.
            }
        }
        // Seconds are always 0; the lunar date, eight characters and zodiac below all derive from
        // this corrected solar time.
        solar = new Solar(t[0], t[1], t[2], t[3], t[4], 0);
        lunar = solar.getLunar();
        eightChar = lunar.getEightChar();
        shengXiao = lunar.getYearShengXiaoExact();
        // Labels for the pillar cells, read by createView at index 0 to 3 for year, month, day and
        // hour; they come from the corrected time.
        solarParts = new String[]{solar.getYear() + "", solar.getMonth() + "", solar.getDay() + "", solar.getHour() + ""};
        // Refreshes the today selections on every chart, so a panel kept across days still
        // preselects the current date.
        setToday();
        // buildHeadView uses this corrected time for the 真太阳时 line and the third tab.
        return t;
    }

    /** Today's 流年 year (moved on after 立春), lunar month and day. */
    private void setToday() {
        // A Lunar built without arguments stands for the current moment.
        Lunar today = new Lunar();
        currentYear = today.getYear();
        // The library gives a leap month as a negative number; taking the absolute value lets
        // populateDays compare months regardless of leap.
        currentMonth = Math.abs(today.getMonth());
        currentDay = today.getDay();
        // The 立春 in the table of the next lunar year's first day opens the next ganzhi year; once
        // today is past it while still in the old lunar year, the 流年 year moves on before the
        // lunar new year comes.
        Solar liChun = Lunar.fromYmd(today.getYear() + 1, 1, 1).getJieQiTable().get("立春");
        // If the term is missing, the year stays the lunar year.
        if (liChun != null && today.getSolar().isAfter(liChun)) {
            currentYear += 1;
        }
    }

    /**
     * Any gender value other than 0 counts as male, matching the getYun call in createView.
     */
    private boolean isMale() {
        return gender != 0;
    }

    // ---------------------------------------------------------------------------------------------
    // head view
    // ---------------------------------------------------------------------------------------------

    /**
     * The head of a chart: name, sex, age, solar and lunar birth time (and the true solar time for a
     * longitude), the pillars, copy and five-element buttons, and three tabs: 基本信息 (称骨, 节气,
     * 生肖, 星座, 命宫…), 十神 (buildView) and 旺衰喜用 (VIP).
     */
    public View buildHeadView(Activity activity, LayoutInflater inflater, int danfu, String name, int year, int month, int day, int hour, int minute, int sex, String longitude) {
        // Sets the shared chart first; t is the corrected time, used for the 真太阳时 line and the
        // third tab, while the head text shows the time as entered.
        int[] t = setChart(activity, inflater, year, month, day, hour, minute, sex, longitude);
        // Inflated with a null parent, so the layout's root parameters are dropped and the caller
        // attaches the returned view.
        View view = inflater.inflate(R.layout.view_pan2_head, null);
        TextView tvHeadInfo = view.findViewById(R.id.tvHeadInfo);
        TextView btnCopy = view.findViewById(R.id.btnCopy);
        TextView tvWuxing = view.findViewById(R.id.tvWuxing);
        // These tab and cell fields are kept for DetailClickListener, which the tabs and the frame
        // below are wired to.
        tabFirst = view.findViewById(R.id.tvTab1);
        tabSecond = view.findViewById(R.id.tvTab2);
        tabThird = view.findViewById(R.id.tvTab3);
        infoLayout = view.findViewById(R.id.llInfo);
        llCell1 = view.findViewById(R.id.llCell1);
        llCell3 = view.findViewById(R.id.llCell3);
        frameHead = view.findViewById(R.id.flHead);
        TextView tvCell1 = view.findViewById(R.id.tvCell1);

        // Only 0 shows as 女, consistent with isMale.
        String sexText = sex == 0 ? "女" : "男";
        // Ages are counted from the entered date, not the corrected one, against today's date
        // string from AppUtils.
        String today = AppUtils.getToday();
        // Zero-padded to a fixed width, e.g. month 3 and day 7 become -03-07, so the age helpers
        // get a uniform date string.
        String birth = String.format("%04d-%02d-%02d", year, month, day);
        StringBuilder sb = new StringBuilder();
        // The name part is left out for an empty or null name; the rest of the head is always
        // present.
        if (!TextUtils.isEmpty(name)) {
            sb.append("<strong>姓名：</strong>").append(name).append("  ");
        }
        sb.append("<strong>性别：</strong>").append(sexText).append("，属").append(shengXiao).append("<br>");
        sb.append("<strong>年龄：</strong>").append(AppUtils.getNominalAge(birth, today)).append("虚岁，")
                .append(AppUtils.getFullAge(birth, today)).append("周岁<br>");
        sb.append("<strong>阳历：</strong>").append(year).append("年").append(month).append("月").append(day).append("日")
                .append(hour).append("时");
        // Minutes are shown only when non-zero, so a birth at minute 0 reads as a whole hour.
        if (minute != 0) {
            sb.append(minute).append("分");
        }
        sb.append("<br>");
        // Appears only when a longitude resolved, and then shows all five corrected fields, with
        // minutes even when they are 0.
        if (trueSolarTime) {
            sb.append("<strong>真太阳时：</strong>").append(t[0]).append("年").append(t[1]).append("月").append(t[2]).append("日")
                    .append(t[3]).append("时").append(t[4]).append("分<br>");
        }
        sb.append("<strong>农历：</strong>").append(lunar.getYearInGanZhi()).append("年").append(lunar.getMonthInChinese()).append("月")
                .append(lunar.getDayInChinese()).append(" ").append(lunar.getTimeZhi()).append("时<br>");
        sb.append("<strong>八字：</strong>").append(pillarsText());
        // The builder holds HTML (strong and br tags), which AppUtils.fromHtml turns into styled
        // text.
        tvHeadInfo.setText(AppUtils.fromHtml(sb.toString()));

        // The copy button gets the entered sex and the name; the last argument is an empty string.
        btnCopy.setOnClickListener(new BaziCopyClickListener(sex, this, name, ""));
        // Passes the entered time and the raw longitude, not the corrected time.
        tvWuxing.setOnClickListener(new BirthdayClickListener(this, year, month, day, hour, minute, name, sex, longitude, danfu));

        // Third tab: strength of the day master and the useful element, behind the VIP frame.
        try {
            // Takes the corrected fields as text and returns an array that is read at indexes 0,
            // 1, 2 and 6.
            String[] wx = h0_2.G(t[0] + "", t[1] + "", t[2] + "", t[3] + "", t[4] + "");
            StringBuilder cell = new StringBuilder();
            // Entry 0 is checked with isEmpty, so an empty string is skipped too; the other
            // entries are skipped only when null.
            if (!TextUtils.isEmpty(wx[0])) {
                cell.append("喜用五行：").append(wx[0]).append("\n");
            }
            if (wx[1] != null) {
                cell.append(wx[1]).append("\n");
            }
            if (wx[2] != null) {
                cell.append(wx[2]).append("\n");
            }
            if (wx[6] != null) {
                cell.append(wx[6]);
            }
            // trim drops the trailing newline when entry 6 is absent.
            tvCell1.setText(cell.toString().trim());
        } catch (RuntimeException e) {
            // Fallback when the call throws, including an array shorter than seven: shows the day
            // stem, the first character of the day pillar's element text, and the month branch.
            tvCell1.setText("日主" + eightChar.getDayGan() + eightChar.getDayWuXing().substring(0, 1) + "，生于" + eightChar.getMonthZhi() + "月");
        }

        // The tabs and the frame share one listener class, told apart by the number passed in.
        tabFirst.setOnClickListener(new DetailClickListener(this, 7));
        tabSecond.setOnClickListener(new DetailClickListener(this, 8));
        tabThird.setOnClickListener(new DetailClickListener(this, 9));
        frameHead.setOnClickListener(new DetailClickListener(this, 4));
        // Starts on the first tab.
        new DetailClickListener(this, 7).onClick(tabFirst);
        return view;
    }

    /** Same as {@link #buildHeadView}. */
    public View createBaseInfoView(Activity activity, LayoutInflater inflater, int danfu, String name, int year, int month, int day, int hour, int minute, int sex, String longitude) {
        return buildHeadView(activity, inflater, danfu, name, year, month, day, hour, minute, sex, longitude);
    }

    private String pillarsText() {
        // Four pillars, each as stem then branch, separated by spaces, from the current chart.
        return eightChar.getYearGan() + eightChar.getYearZhi() + " " + eightChar.getMonthGan() + eightChar.getMonthZhi() + " "
                + eightChar.getDayGan() + eightChar.getDayZhi() + " " + eightChar.getTimeGan() + eightChar.getTimeZhi();
    }

    /**
     * Content of the second tab: the ten gods of the chart (stems and hidden stems against the day
     * stem) with their counts, shares and meaning.
     */
    public View buildView() {
        // Depends on the inflater and chart of the last setChart, so it must follow buildHeadView
        // or createView.
        View view = inflater.inflate(R.layout.view_pan2_shishen, null);
        TextView tvShishen = view.findViewById(R.id.tvShishen);
        // Each pillar is passed as a two-character string, and the sex as 男 or 女.
        Map<?, ?> result = BaziAnalyzer.analyze(eightChar.getYearGan() + eightChar.getYearZhi(), eightChar.getMonthGan() + eightChar.getMonthZhi(),
                eightChar.getDayGan() + eightChar.getDayZhi(), eightChar.getTimeGan() + eightChar.getTimeZhi(), isMale() ? "男" : "女");
        // Either map may be absent; if the count map is null, every god is skipped and only the
        // day-master line is printed.
        Map<?, ?> counts = (Map<?, ?>) result.get("deityCounts");
        Map<?, ?> shares = (Map<?, ?>) result.get("deityPercentages");
        StringBuilder sb = new StringBuilder();
        // elementOf gives the day stem's element, e.g. 甲 gives 木 from GAN_ELEMENTS.
        sb.append("日主：").append(eightChar.getDayGan()).append(elementOf(eightChar.getDayGan())).append("\n\n");
        // Walks the names in BaziAnalyzer's order, so the output order does not depend on the
        // map's order.
        for (String god : BaziAnalyzer.tenGodNames) {
            Object count = counts == null ? null : counts.get(god);
            // Counts are compared as text, so a god is skipped for a null count or one printing
            // exactly as 0; another zero form such as 0.0 would still print.
            if (count == null || "0".equals(count.toString())) {
                continue;
            }
            sb.append(god).append(" ×").append(count);
            Object share = shares == null ? null : shares.get(god);
            if (share != null) {
                // Shares are printed as the map holds them, inside full-width brackets.
                sb.append("（").append(share).append("）");
            }
            sb.append("：").append(BaziAnalyzer.getTenGodDescription(god)).append("\n");
        }
        tvShishen.setText(sb.toString().trim());
        return view;
    }

    // ---------------------------------------------------------------------------------------------
    // chart view
    // ---------------------------------------------------------------------------------------------

    /**
     * The chart: four pillars with ten gods, hidden stems, life stage, 空亡, 纳音 and 神煞, the 起运
     * time, and the luck rows 大运 → 流年 → 流月 → 流日 → 流时, each preselected on today.
     */
    public View createView(Activity activity, LayoutInflater inflater, String name, int year, int month, int day, int hour, int minute, int sex, String longitude) {
        // Resets the shared chart; the corrected time it returns is not used further here.
        int[] t = setChart(activity, inflater, year, month, day, hour, minute, sex, longitude);
        View view = inflater.inflate(R.layout.view_pan2_bazi, null);
        baziMainLayout = view.findViewById(R.id.llMingpan);
        arrowView = view.findViewById(R.id.tvShengShaLeft);
        llLeft = view.findViewById(R.id.llNianzhu);
        llRight = view.findViewById(R.id.llYuezhu);
        dayPillar = view.findViewById(R.id.llRizhu);
        hourPillar = view.findViewById(R.id.llShizhu);
        daYunLayout = view.findViewById(R.id.llDayun);
        daYunLayout2 = view.findViewById(R.id.llLiunian);
        liuYueDetail = view.findViewById(R.id.llLiuyue);
        liuRiDetail = view.findViewById(R.id.llLiuri);
        liuShiDetail = view.findViewById(R.id.llLiushi);
        daYunRow = view.findViewById(R.id.hlDayun);
        liuNianContainer = view.findViewById(R.id.hlLiuNian);
        liuYueList = view.findViewById(R.id.hlLiuYue);
        liuRiList = view.findViewById(R.id.hlLiuRi);
        liuShiList = view.findViewById(R.id.hlLiuShi);
        liuYueScroll = view.findViewById(R.id.svLiuYue);
        liuRiScroll = view.findViewById(R.id.svLiuRi);
        liuShiScroll = view.findViewById(R.id.svLiuShi);
        TextView tvDayun = view.findViewById(R.id.tvDayun);
        ImageView imgToday = view.findViewById(R.id.imgZysmToday);
        TextView btnShare = view.findViewById(R.id.btnShare);
        TextView btnCopy = view.findViewById(R.id.btnCopy);
        TextView tvTheme = view.findViewById(R.id.tvTheme);
        TextView tvXiyong = view.findViewById(R.id.tvXiyongWuxing);

        // Set before any pillar is built, because createBaziItemView reads this text, so every 神煞
        // cell starts collapsed.
        arrowView.setText("神煞↓");
        arrowView.setOnClickListener(new DetailClickListener(this, 3));
        btnShare.setOnClickListener(new DetailClickListener(this, 6));
        // Copy here goes through ChargeCallback rather than the head's copy listener; the last
        // argument is an empty string.
        btnCopy.setOnClickListener(new ChargeCallback(0, this, name, ""));
        tvTheme.setOnClickListener(new DetailClickListener(this, 5));
        // Without a longitude the five-element listener gets only the entered time; with one, the
        // longitude goes along too. Both constructors take day before month.
        if (TextUtils.isEmpty(longitude)) {
            tvXiyong.setOnClickListener(new WuxingLaunchListener(this, year, day, month, hour, minute, name));
        } else {
            tvXiyong.setOnClickListener(new LonWuxingLaunchListener(this, year, day, month, hour, minute, longitude, name));
        }
        // Shows each pillar's element text as the library returns it, from year to hour.
        tvXiyong.setText("五行：" + eightChar.getYearWuXing() + " " + eightChar.getMonthWuXing() + " " + eightChar.getDayWuXing() + " " + eightChar.getTimeWuXing());

        // Each pillar container is cleared first, so a rebuilt chart never stacks a second cell.
        llLeft.removeAllViews();
        llLeft.addView(createBaziItemView("年柱", solarParts[0], lunar.getYearInGanZhi(), eightChar.getYearGan() + eightChar.getYearZhi()));
        llRight.removeAllViews();
        llRight.addView(createBaziItemView("月柱", solarParts[1] + "月", lunar.getMonthInChinese() + "月", eightChar.getMonthGan() + eightChar.getMonthZhi()));
        dayPillar.removeAllViews();
        dayPillar.addView(createBaziItemView("日柱", solarParts[2] + "日", lunar.getDayInChinese(), eightChar.getDayGan() + eightChar.getDayZhi()));
        hourPillar.removeAllViews();
        // The hour's lunar label is the hour branch followed by 时.
        hourPillar.addView(createBaziItemView("时柱", solarParts[3] + "时", lunar.getTimeZhi() + "时", eightChar.getTimeGan() + eightChar.getTimeZhi()));

        // Sect 2 of the library; gender 0 is a woman, every other value a man.
        Yun yun = eightChar.getYun(gender == 0 ? 0 : 1, 2);
        // The start offset is given in years, months, days and hours after birth, followed by the
        // solar moment the luck starts.
        tvDayun.setText("起运：出生后" + yun.getStartYear() + "年" + yun.getStartMonth() + "月" + yun.getStartDay() + "天" + yun.getStartHour()
                + "时起运\n时间：" + yun.getStartSolar().toYmdHms());
        // Kept so the today button can rebuild the rows; fillLuckList stores it again.
        daYunItems = yun.getDaYun();
        fillLuckList(inflater, daYunItems);
        imgToday.setOnClickListener(new ClickHandler(19, this, inflater));
        return view;
    }

    /** Same as {@link #createView(Activity, LayoutInflater, String, int, int, int, int, int, int, String)}. */
    public View createBaziView(Activity activity, LayoutInflater inflater, String name, int year, int month, int day, int hour, int minute, int sex, String longitude) {
        return createView(activity, inflater, name, year, month, day, hour, minute, sex, longitude);
    }

    /**
     * The 格局 of a chart: the ten god of the month branch's main hidden stem against the day stem
     * (比肩 gives 建禄格, 劫财 月刃格), with its meaning and whether it shows in a stem.
     */
    public View createView(Activity activity, LayoutInflater inflater, EightChar chart) {
        // Sets only the activity and inflater; the chart arrives as a parameter, so eightChar and
        // the luck rows are left untouched.
        this.activity = activity;
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.view_pan2_geju, null);
        TextView tvGeju = view.findViewById(R.id.tvGeju);
        TextView tvGejuDetail = view.findViewById(R.id.tvGejuDetail);
        String dayGan = chart.getDayGan();
        // Index 0 of the hidden stems is taken as the branch's main qi.
        String mainGan = BaziAnalyzer.getHiddenStems(chart.getMonthZhi())[0];
        // The ten god of that stem, seen from the day stem, names the pattern.
        String god = BaziAnalyzer.lookupPair(dayGan, mainGan);
        String pattern;
        if ("比肩".equals(god)) {
            pattern = "建禄格";
        } else if ("劫财".equals(god)) {
            pattern = "月刃格";
        } else {
            // Any other god names the pattern directly, e.g. 正官 gives 正官格.
            pattern = god + "格";
        }
        tvGeju.setText(pattern);
        StringBuilder sb = new StringBuilder();
        sb.append("月令").append(chart.getMonthZhi()).append("，本气").append(mainGan).append("，为日主").append(dayGan).append("之").append(god).append("。");
        String[] stems = {chart.getYearGan(), chart.getMonthGan(), chart.getTimeGan()};
        boolean shows = false;
        // Only the year, month and hour stems are checked, since the day stem is the reference
        // itself.
        for (String s : stems) {
            // A stem equal to the main qi means the main qi shows (透干); the first hit ends the
            // search.
            if (s.equals(mainGan)) {
                shows = true;
                break;
            }
        }
        sb.append(shows ? "月令本气透干，格局清纯。" : "月令本气不透干，取格须参看透出之藏干。").append("\n");
        sb.append(god).append("：").append(BaziAnalyzer.getTenGodDescription(god));
        tvGejuDetail.setText(sb.toString());
        return view;
    }

    // ---------------------------------------------------------------------------------------------
    // one pillar
    // ---------------------------------------------------------------------------------------------

    /**
     * One pillar (年柱 … 流时): title, solar and lunar labels, stem and branch in their element colour,
     * ten gods, hidden stems, life stage, 空亡, 纳音 and 神煞. ganZhi is a stem followed by a branch.
     */
    public View createBaziItemView(String title, String gongLi, String nongLi, String ganZhi) {
        View view = inflater.inflate(R.layout.view_pan2_bazi_item, null);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvGongli = view.findViewById(R.id.tvGongli);
        TextView tvNongli = view.findViewById(R.id.tvNongli);
        TextView tvGanShishen = view.findViewById(R.id.tvshishenggan);
        TextView tvGan = view.findViewById(R.id.tvGan);
        ImageView imgGanwuxing = view.findViewById(R.id.imgGanwuxing);
        TextView tvZhi = view.findViewById(R.id.tvZhi);
        ImageView imgZhiwuxing = view.findViewById(R.id.imgZhiwuxing);
        TextView tvZanggan = view.findViewById(R.id.tvZanggan);
        TextView tvZhisheng = view.findViewById(R.id.tvZhisheng);
        TextView tvDishi = view.findViewById(R.id.tvDishi);
        TextView tvKongwang = view.findViewById(R.id.tvKongwang);
        TextView tvNayin = view.findViewById(R.id.tvNayin);
        TextView tvShengsha = view.findViewById(R.id.tvShengsha);

        // Natal pillars are recognised by title alone; any other title (大运, 小运, 流年 …) gets the
        // other title colour and position 0 for the 神煞.
        boolean natal = title.equals("年柱") || title.equals("月柱") || title.equals("日柱") || title.equals("时柱");
        tvTitle.setTextColor(natal ? 0xFF000000 : 0xFF6F4105);
        tvTitle.setText(title);
        tvGongli.setText(gongLi);
        tvNongli.setText(nongLi);
        // Only the first two characters are read; ganZhi needs at least two, or substring throws.
        String gan = ganZhi.substring(0, 1);
        String zhi = ganZhi.substring(1, 2);
        String dayGan = eightChar.getDayGan();

        // The stem's ten god is taken against the natal day stem, so luck pillars are always read
        // from the chart's day master.
        String ganGod = BaziAnalyzer.lookupPair(dayGan, gan);
        // The day stem is the reference itself, so its cell shows 元男 or 元女 and opens a different
        // detail.
        if (title.equals("日柱")) {
            tvGanShishen.setText(isMale() ? "元男" : "元女");
            tvGanShishen.setOnClickListener(new DetailClickListener(this, 11));
        } else {
            tvGanShishen.setText(ganGod);
            tvGanShishen.setOnClickListener(new ItemClickListener(this, ganGod, 3));
        }

        String[] cangGan = BaziAnalyzer.getHiddenStems(zhi);
        StringBuilder hiddenText = new StringBuilder();
        StringBuilder hiddenGods = new StringBuilder();
        // Empty hidden-stem entries are skipped; stems and gods are joined with the same <br>
        // breaks, so each god lines up with its stem.
        for (String hiddenGan : cangGan) {
            if (!TextUtils.isEmpty(hiddenGan)) {
                if (hiddenText.length() > 0) {
                    hiddenText.append("<br>");
                    hiddenGods.append("<br>");
                }
                // Each hidden stem is coloured by its element, e.g. 甲 is 木 and gets #2c916f from
                // elementHex.
                hiddenText.append("<font color='").append(elementHex(elementOf(hiddenGan))).append("'>").append(hiddenGan).append("</font>");
                hiddenGods.append(BaziAnalyzer.lookupPair(dayGan, hiddenGan));
            }
        }
        tvZanggan.setText(AppUtils.fromHtml(hiddenText.toString()));
        tvZhisheng.setText(AppUtils.fromHtml(hiddenGods.toString()));
        // The gods cell and the branch both open DetailClickListener2 with the full hidden-stem
        // array, told apart by the last argument.
        tvZhisheng.setOnClickListener(new DetailClickListener2(this, cangGan, 0));

        // Only the day pillar is bold italic; every other pillar is bold.
        int style = title.equals("日柱") ? Typeface.BOLD_ITALIC : Typeface.BOLD;
        tvGan.setTypeface(null, style);
        tvZhi.setTypeface(null, style);
        tvGan.setText(gan);
        tvZhi.setText(zhi);
        String ganElement = elementOf(gan);
        String zhiElement = elementOf(zhi);
        tvGan.setTextColor(elementColor(ganElement));
        tvZhi.setTextColor(elementColor(zhiElement));
        // An unknown character gets the 金 icon, which is elementIcon's default.
        imgGanwuxing.setBackgroundResource(elementIcon(ganElement));
        imgZhiwuxing.setBackgroundResource(elementIcon(zhiElement));
        tvGan.setOnClickListener(new ItemClickListener(this, ganGod, 3));
        tvZhi.setOnClickListener(new DetailClickListener2(this, cangGan, 1));

        // The life stage of the natal day stem in this pillar's branch.
        String stage = BaziAnalyzer.getLifeStage(dayGan, zhi);
        tvDishi.setText(stage);
        tvDishi.setOnClickListener(new ItemClickListener(this, "十二长生：" + stage, 2));
        // 空亡 is computed from this pillar's own ganzhi, not the day pillar's.
        tvKongwang.setText(xunKong(ganZhi));
        // Looked up by the two-character ganzhi; a key missing from the table leaves the text
        // null.
        String naYin = BranchRelation.naYinByGanZhi.get(ganZhi);
        tvNayin.setText(naYin);
        tvNayin.setOnClickListener(new ItemClickListener(this, "纳音：" + naYin, 2));

        // Tells AlmanacStars which natal pillar is shown: 1 to 4 for year to hour, and 0 for any
        // luck pillar.
        int position = 0;
        if (title.equals("年柱")) {
            position = 1;
        } else if (title.equals("月柱")) {
            position = 2;
        } else if (title.equals("日柱")) {
            position = 3;
        } else if (title.equals("时柱")) {
            position = 4;
        }
        // The chart's eight characters in year, month, day, hour order, followed by an empty ninth
        // entry.
        String[] pillars = {eightChar.getYearGan(), eightChar.getYearZhi(), eightChar.getMonthGan(), eightChar.getMonthZhi(),
                eightChar.getDayGan(), eightChar.getDayZhi(), eightChar.getTimeGan(), eightChar.getTimeZhi(), ""};
        ArrayList<String> stars = AlmanacStars.listDayStars(ganZhi, pillars, isMale(), position, eightChar.getYearNaYin());
        // With no stars, the 神煞 cell keeps its layout size and gets no click listener.
        if (!stars.isEmpty()) {
            tvShengsha.setText(TextUtils.join("\n", stars));
            // Reads the toggle's current text so cells rebuilt after a toggle keep its state;
            // while arrowView is null the cell stays collapsed.
            boolean expanded = arrowView != null && arrowView.getText().toString().contains("↑");
            // The collapsed height is dayMasterIndex pixels (43 dp from setChart), and the
            // expanded height is wrap-content.
            tvShengsha.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, expanded ? ViewGroup.LayoutParams.WRAP_CONTENT : dayMasterIndex));
            tvShengsha.setOnClickListener(new ItemClickListener(this, TextUtils.join(",", stars), 2));
        }
        return view;
    }

    // ---------------------------------------------------------------------------------------------
    // luck rows
    // ---------------------------------------------------------------------------------------------

    /** Fills one cell of a luck row: stem, branch, ten gods and life stage. Returns the two ten gods. */
    private String[] fillCell(View cell, String ganZhi) {
        TextView tvShiSheng = cell.findViewById(R.id.tvShiSheng);
        TextView tvShiShengZhi = cell.findViewById(R.id.tvShiShengZhi);
        TextView tvTiangan = cell.findViewById(R.id.tvTiangan);
        TextView tvDizhi = cell.findViewById(R.id.tvDizhi);
        TextView tvDishi = cell.findViewById(R.id.tvDishi);
        // Defaults to two empty gods, so a cell without a ganzhi still hands its listener non-null
        // strings.
        String[] gods = {"", ""};
        // Needs at least a stem and a branch; anything shorter blanks the stem, branch and stage.
        if (!TextUtils.isEmpty(ganZhi) && ganZhi.length() > 1) {
            String gan = ganZhi.substring(0, 1);
            String zhi = ganZhi.substring(1, 2);
            // The stem's god comes from lookupPair and the branch's from getTenGod, both against
            // the natal day stem.
            gods[0] = BaziAnalyzer.lookupPair(eightChar.getDayGan(), gan);
            gods[1] = BaziAnalyzer.getTenGod(eightChar.getDayGan(), zhi);
            tvTiangan.setText(gan);
            tvDizhi.setText(zhi);
            tvTiangan.setTextColor(elementColor(elementOf(gan)));
            tvDizhi.setTextColor(elementColor(elementOf(zhi)));
            tvDishi.setText(BaziAnalyzer.getLifeStage(eightChar.getDayGan(), zhi));
        } else {
            tvTiangan.setText("");
            tvDizhi.setText("");
            tvDishi.setText("");
        }
        tvShiSheng.setText(gods[0]);
        tvShiShengZhi.setText(gods[1]);
        return gods;
    }

    /**
     * Selection is shown only through the background of the cell's llItem: the red-line shape when
     * selected, transparent otherwise.
     */
    private void mark(View cell, boolean selected) {
        RelativeLayout llItem = cell.findViewById(R.id.llItem);
        if (selected) {
            llItem.setBackgroundResource(R.drawable.shape_mengchen_redline);
        } else {
            llItem.setBackgroundResource(android.R.color.transparent);
        }
    }

    /** The 大运 row; the one holding this year is selected and fills the 流年 row. */
    public void fillLuckList(LayoutInflater inflater, DaYun[] daYuns) {
        // A null list leaves this row and every row below it unchanged.
        if (daYuns == null) {
            return;
        }
        // Stores the inflater and the list, so the today button and the listeners rebuild from the
        // same data.
        this.inflater = inflater;
        daYunItems = daYuns;
        daYunRow.removeAllViews();
        // Defaults to the first 大运 when currentYear lies outside every range, e.g. before the
        // first one starts.
        int selected = 0;
        for (int k = 0; k < daYuns.length; k++) {
            // Both ends are inclusive, and the first 大运 whose range holds the year wins.
            if (currentYear >= daYuns[k].getStartYear() && currentYear <= daYuns[k].getEndYear()) {
                selected = k;
                break;
            }
        }
        // A one-element array shared by every cell's listener, so a click can move the selection
        // the other cells compare with.
        int[] selection = {selected};
        for (int i = 0; i < daYuns.length; i++) {
            DaYun item = daYuns[i];
            // Null entries get no cell, but the index keeps counting, so i still matches daYuns.
            if (item == null) {
                continue;
            }
            View cell = inflater.inflate(R.layout.list_item_dayun, null);
            TextView tvNian = cell.findViewById(R.id.tvNian);
            TextView tvSui = cell.findViewById(R.id.tvSui);
            tvNian.setText(item.getStartYear() + "");
            tvSui.setText(item.getStartAge() + "岁");
            String[] gods = fillCell(cell, item.getGanZhi());
            // Only the selected cell fills the pillar above and the rows below, so building the
            // row cascades once down the chain.
            mark(cell, i == selected);
            if (i == selected) {
                // Cleared first so that the 小运 of a previously selected 大运 are not used by
                // fillLiuNianList.
                daYunArray2 = null;
                if (!TextUtils.isEmpty(item.getGanZhi())) {
                    daYunLayout.removeAllViews();
                    daYunLayout.addView(createBaziItemView("大运", item.getStartYear() + "起", "到" + item.getEndYear(), item.getGanZhi()));
                } else {
                    XiaoYun[] xiaoYun = item.getXiaoYun();
                    daYunArray2 = xiaoYun;
                    if (xiaoYun != null && xiaoYun.length > 0 && !TextUtils.isEmpty(xiaoYun[0].getGanZhi())) {
                        daYunLayout.removeAllViews();
                        daYunLayout.addView(createBaziItemView("小运", xiaoYun[0].getYear() + "", xiaoYun[0].getYear() + "", xiaoYun[0].getGanZhi()));
                    }
                }
                // Cascades down: the selected 大运's years and its 小运 fill the 流年 row.
                fillLiuNianList(inflater, item.getLiuNian(), item.getXiaoYun());
            }
            // The listener gets the cell's index, the shared selection, the cell's two gods, the
            // whole list and this item.
            cell.findViewById(R.id.llItem).setOnClickListener(new DaYunClickListener(this, i, selection, gods[0], gods[1], daYuns, item, inflater, 0));
            daYunRow.addView(cell);
        }
    }

    /** The 流年 row of one 大运 (with the 小运 beside each year); this year fills the 流月 row. */
    public void fillLiuNianList(LayoutInflater inflater, LiuNian[] liuNians, XiaoYun[] xiaoYuns) {
        // A null list leaves the 流年 row and the rows below unchanged.
        if (liuNians == null) {
            return;
        }
        liuNianContainer.removeAllViews();
        // Defaults to the first year when currentYear is not in this 大运, e.g. after choosing a
        // past 大运.
        int selected = 0;
        for (int k = 0; k < liuNians.length; k++) {
            if (liuNians[k] != null && liuNians[k].getYear() == currentYear) {
                selected = k;
                break;
            }
        }
        int[] selection = {selected};
        for (int i = 0; i < liuNians.length; i++) {
            LiuNian item = liuNians[i];
            if (item == null) {
                continue;
            }
            View cell = inflater.inflate(R.layout.list_item_liunian, null);
            TextView tvNian = cell.findViewById(R.id.tvNian);
            TextView tvSui = cell.findViewById(R.id.tvSui);
            TextView tvXiaoYun = cell.findViewById(R.id.tvXiaoYun);
            tvNian.setText(item.getYear() + "");
            tvSui.setText(item.getAge() + "岁");
            // 小运 are matched to years by index; a year past the end of the 小运 array, or one whose
            // ganzhi is too short, hides the label.
            if (xiaoYuns != null && xiaoYuns.length > i && !TextUtils.isEmpty(xiaoYuns[i].getGanZhi()) && xiaoYuns[i].getGanZhi().length() > 1) {
                String xy = xiaoYuns[i].getGanZhi();
                tvXiaoYun.setVisibility(View.VISIBLE);
                // Each character is coloured on its own, e.g. a 小运 甲子 shows (甲子) with 甲 in #2c916f
                // for 木 and 子 in #3c7eef for 水.
                tvXiaoYun.setText(AppUtils.fromHtml("(<font color=" + elementHex(elementOf(xy.substring(0, 1))) + ">" + xy.substring(0, 1)
                        + "</font><font color=" + elementHex(elementOf(xy.substring(1, 2))) + ">" + xy.substring(1, 2) + "</font>)"));
            } else {
                tvXiaoYun.setVisibility(View.GONE);
            }
            String[] gods = fillCell(cell, item.getGanZhi());
            mark(cell, i == selected);
            if (i == selected) {
                // An empty ganzhi leaves the previous 流年 pillar in place.
                if (!TextUtils.isEmpty(item.getGanZhi())) {
                    daYunLayout2.removeAllViews();
                    daYunLayout2.addView(createBaziItemView("流年", item.getYear() + "", item.getYear() + "", item.getGanZhi()));
                }
                // Applies only to a 大运 before the luck starts: the 小运 at the same index replaces
                // the 大运 pillar when its year equals this year, so that pillar follows the
                // selected year.
                if (daYunArray2 != null && daYunArray2.length > i && daYunArray2[i].getYear() == item.getYear()) {
                    String xy = daYunArray2[i].getGanZhi();
                    if (!TextUtils.isEmpty(xy) && xy.length() > 1) {
                        daYunLayout.removeAllViews();
                        daYunLayout.addView(createBaziItemView("小运", daYunArray2[i].getYear() + "", daYunArray2[i].getYear() + "", xy));
                    }
                }
                // Cascades down to the months of the selected year.
                populateMonths(inflater, item.getYear(), item.getLiuYue());
            }
            cell.findViewById(R.id.llItem).setOnClickListener(new YearItemClickListener(this, i, selection, gods[0], gods[1], liuNians, inflater, 0));
            liuNianContainer.addView(cell);
        }
    }

    /**
     * The 流月 row of a 流年: month k runs from the solar term LiuYueBean.JIE_QI[k] of that year to
     * the next one; the month holding today is selected and fills the 流日 row.
     */
    public void populateMonths(LayoutInflater inflater, int liuNianYear, LiuYue[] liuYues) {
        if (liuYues == null) {
            return;
        }
        liuYueList.removeAllViews();
        // Term tables of the lunar years beginning at liuNianYear and at liuNianYear + 1; the
        // second supplies the end of the last month.
        Map<String, Solar> terms = Lunar.fromYmd(liuNianYear, 1, 1).getJieQiTable();
        Map<String, Solar> nextTerms = Lunar.fromYmd(liuNianYear + 1, 1, 1).getJieQiTable();
        Solar now = new Solar();
        int selected = 0;
        // Bounded by both the library's months and JIE_QI, so extra entries on either side are
        // ignored.
        for (int k = 0; k < liuYues.length && k < LiuYueBean.JIE_QI.length; k++) {
            // Wraps to 0 for the last month, e.g. with 12 months, k = 11 gives next = 0, and that
            // term is taken from nextTerms.
            int next = (k + 1) % liuYues.length;
            Solar start = terms.get(LiuYueBean.JIE_QI[k]);
            Solar end = (next == 0 ? nextTerms : terms).get(LiuYueBean.JIE_QI[next]);
            // Half-open: today belongs to a month from its starting term up to, but not including,
            // the next term. If nothing matches, the first month stays selected.
            if (start != null && end != null && now.subtract(start) >= 0 && now.subtract(end) < 0) {
                selected = k;
                break;
            }
        }
        ArrayList<LiuYueBean> beans = new ArrayList<>();
        // Null months are skipped, so bean indexes and listener indexes count only real months.
        for (int i = 0; i < liuYues.length && i < LiuYueBean.JIE_QI.length; i++) {
            LiuYue item = liuYues[i];
            if (item == null) {
                continue;
            }
            LiuYueBean bean = new LiuYueBean();
            // Each bean keeps the solar moment of its starting term, which populateDays walks
            // from.
            bean.setJieQiSolar(terms.get(LiuYueBean.JIE_QI[i]));
            String bazi = item.getGanZhi();
            // Gods are set only for a non-empty ganzhi; otherwise the bean keeps its defaults.
            if (!TextUtils.isEmpty(bazi)) {
                bean.setShiSheng(BaziAnalyzer.lookupPair(eightChar.getDayGan(), bazi.substring(0, 1)));
                bean.setShiShengZhi(BaziAnalyzer.getTenGod(eightChar.getDayGan(), bazi.substring(1, 2)));
            }
            bean.setYue(item.getMonthInChinese());
            bean.setBazi(bazi);
            beans.add(bean);
        }
        int[] selection = {selected};
        for (int i = 0; i < beans.size(); i++) {
            LiuYueBean bean = beans.get(i);
            View cell = inflater.inflate(R.layout.list_item_liuyue, null);
            TextView tvYue = cell.findViewById(R.id.tvYue);
            TextView tvJieqi = cell.findViewById(R.id.tvJieqi);
            String[] gods = fillCell(cell, bean.getBazi());
            tvYue.setText(bean.getYue() + "月");
            // The month name is set but the label is hidden, so the cell shows the term instead.
            tvYue.setVisibility(View.GONE);
            Solar term = bean.getJieQiSolar();
            if (term != null) {
                // The term name comes from that moment's lunar date, with its solar month and day
                // in brackets.
                tvJieqi.setText(term.getLunar().getJieQi() + "\n(" + term.getMonth() + "月" + term.getDay() + ")");
            }
            mark(cell, i == selected);
            if (i == selected) {
                if (!TextUtils.isEmpty(bean.getBazi())) {
                    liuYueDetail.setVisibility(View.VISIBLE);
                    liuYueDetail.removeAllViews();
                    // The lunar label here is the library's Chinese month name; populateDays
                    // replaces this detail with the selected day's numeric month.
                    liuYueDetail.addView(createBaziItemView("流月", "", bean.getYue() + "月", bean.getBazi()));
                }
                // Cascades down to the days of the selected month.
                populateDays(inflater, bean);
            }
            cell.findViewById(R.id.llItem).setOnClickListener(new YearItemClickListener(this, i, selection, gods[0], gods[1], beans, inflater, 1));
            liuYueList.addView(cell);
        }
        // A global-layout listener gets the shared selection and row code 0, so it can act once
        // the row has been measured.
        liuYueList.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollAfterLayoutListener(this, selection, 0));
    }

    /** The 流日 row: every day of the ganzhi month, from its solar term to the next; today is selected. */
    public void populateDays(LayoutInflater inflater, LiuYueBean liuYueBean) {
        // Without a starting term there is no day to begin from, so the row is left as it was.
        if (liuYueBean == null || liuYueBean.getJieQiSolar() == null) {
            return;
        }
        liuRiList.removeAllViews();
        // Starts at the lunar day of the term's solar moment.
        Lunar day = liuYueBean.getJieQiSolar().getLunar();
        String monthGanZhi = day.getMonthInGanZhiExact();
        ArrayList<LiuRiBean> beans = new ArrayList<>();
        // Steps one day at a time while the exact month ganzhi stays the same, so the list runs
        // from the term day to the day before the next term; it is never empty, because the first
        // day always matches.
        while (day.getMonthInGanZhiExact().equals(monthGanZhi)) {
            LiuRiBean bean = new LiuRiBean();
            String bazi = day.getDayInGanZhi();
            bean.setShiSheng(BaziAnalyzer.lookupPair(eightChar.getDayGan(), bazi.substring(0, 1)));
            bean.setShiShengZhi(BaziAnalyzer.getTenGod(eightChar.getDayGan(), bazi.substring(1, 2)));
            bean.setmSolar(day.getSolar());
            bean.setRiN(day.getDayInChinese());
            bean.setBazi(bazi);
            beans.add(bean);
            day = day.next(1);
        }
        int selected = 0;
        for (int k = 0; k < beans.size(); k++) {
            Lunar l = beans.get(k).getmSolar().getLunar();
            // Matches on absolute lunar month and day, so a leap month and a regular month with
            // the same number both match; the first day found wins, and otherwise day 0 is
            // selected.
            if (Math.abs(l.getMonth()) == currentMonth && l.getDay() == currentDay) {
                selected = k;
                break;
            }
        }
        int[] selection = {selected};
        for (int i = 0; i < beans.size(); i++) {
            LiuRiBean bean = beans.get(i);
            View cell = inflater.inflate(R.layout.list_item_liuri, null);
            TextView tvRiG = cell.findViewById(R.id.tvRiG);
            TextView tvRiN = cell.findViewById(R.id.tvRiN);
            String[] gods = fillCell(cell, bean.getBazi());
            Solar s = bean.getmSolar();
            tvRiG.setText(s.getMonth() + "月" + s.getDay());
            tvRiN.setText(bean.getRiN());
            mark(cell, i == selected);
            if (i == selected) {
                Lunar l = s.getLunar();
                // The library gives a leap month as a negative number, and that sign drives both
                // labels below.
                boolean leap = l.getMonth() < 0;
                if (!TextUtils.isEmpty(liuYueBean.getBazi())) {
                    liuYueDetail.setVisibility(View.VISIBLE);
                    liuYueDetail.removeAllViews();
                    // Rebuilt with the selected day's lunar month, prefixed with 闰 for a leap
                    // month, e.g. month −4 shows 闰4月.
                    liuYueDetail.addView(createBaziItemView("流月", "", (leap ? "闰" : "") + Math.abs(l.getMonth()) + "月", liuYueBean.getBazi()));
                }
                liuRiDetail.setVisibility(View.VISIBLE);
                liuRiDetail.removeAllViews();
                // In a leap month the lunar day is shown as a number; otherwise it is shown in
                // Chinese.
                liuRiDetail.addView(createBaziItemView("流日", s.getMonth() + "月" + s.getDay(), leap ? l.getDay() + "" : bean.getRiN(), bean.getBazi()));
                // Cascades down to the hours of the selected day.
                populateHours(inflater, bean);
            }
            cell.findViewById(R.id.llItem).setOnClickListener(new DayItemClickListener(this, i, selection, gods[0], gods[1], beans, liuYueBean, inflater, 0));
            liuRiList.addView(cell);
        }
        liuRiList.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollAfterLayoutListener(this, selection, 1));
    }

    /** The 流时 row of one day: 早子时, the eleven double hours and 晚子时; the current hour is selected today. */
    public void populateHours(LayoutInflater inflater, LiuRiBean liuRiBean) {
        if (liuRiBean == null) {
            return;
        }
        liuShiList.removeAllViews();
        Solar date = liuRiBean.getmSolar();
        ArrayList<LiuShiBean> beans = new ArrayList<>();
        // Thirteen slots: i = 0 is hour 0 (the early 子 hour), then hour 2i − 1, i.e. 1, 3, …, 23;
        // e.g. i = 6 is 11:00, in the 午 hour, and i = 12 is 23:00, the late 子 hour.
        for (int i = 0; i < 13; i++) {
            int hour = i == 0 ? 0 : 2 * i - 1;
            // The time ganzhi comes from the library for that hour of the chosen day, so it
            // follows that day's stem.
            Lunar l = Solar.fromYmdHms(date.getYear(), date.getMonth(), date.getDay(), hour, 0, 0).getLunar();
            LiuShiBean bean = new LiuShiBean();
            String bazi = l.getTimeInGanZhi();
            bean.setShiSheng(BaziAnalyzer.lookupPair(eightChar.getDayGan(), bazi.substring(0, 1)));
            bean.setShiShengZhi(BaziAnalyzer.getTenGod(eightChar.getDayGan(), bazi.substring(1, 2)));
            bean.setLunar(l);
            bean.setTime(i);
            bean.setBazi(bazi);
            beans.add(bean);
        }
        int selected = 0;
        Solar today = new Solar();
        // The current hour is preselected only when the shown day is today's solar date; any other
        // day selects slot 0.
        if (today.getYear() == date.getYear() && today.getMonth() == date.getMonth() && today.getDay() == date.getDay()) {
            selected = AppUtils.hourToTimeIndex(AppUtils.getCurrentHour());
            // An index from hourToTimeIndex outside 0..12 falls back to slot 0.
            if (selected < 0 || selected >= beans.size()) {
                selected = 0;
            }
        }
        int[] selection = {selected};
        for (int i = 0; i < beans.size(); i++) {
            LiuShiBean bean = beans.get(i);
            View cell = inflater.inflate(R.layout.list_item_liushi, null);
            TextView tvTime1 = cell.findViewById(R.id.tvTime1);
            TextView tvTime2 = cell.findViewById(R.id.tvTime2);
            String[] gods = fillCell(cell, bean.getBazi());
            LunarTime time = bean.getLunar().getTime();
            // The start and end of the double hour, from the library's LunarTime.
            tvTime1.setText(time.getMinHm());
            tvTime2.setText(time.getMaxHm());
            mark(cell, i == selected);
            if (i == selected) {
                liuShiDetail.setVisibility(View.VISIBLE);
                liuShiDetail.removeAllViews();
                // The 流时 detail is rebuilt without an emptiness check, because every slot's ganzhi
                // comes from the library.
                liuShiDetail.addView(createBaziItemView("流时", time.getMinHm() + "到", time.getMaxHm(), bean.getBazi()));
            }
            cell.findViewById(R.id.llItem).setOnClickListener(new LiuShiClickListener(this, i, selection, gods[0], gods[1], beans, bean, 0));
            liuShiList.addView(cell);
        }
        liuShiList.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollAfterLayoutListener(this, selection, 2));
    }

    // ---------------------------------------------------------------------------------------------
    // relations and tags
    // ---------------------------------------------------------------------------------------------

    /**
     * Shows the relation of two neighbouring characters (stems or branches) in the flow chart:
     * 合 (five-stem or six-branch harmony), 冲, or the element relation 生 / 克 / 比, with an arrow on
     * the side the force goes to. 合, 生 and 比 count as flowing (harmonyCount), 冲 and 克 as blocked
     * (clashCount).
     */
    public void applyPairRelation(TextView relation, TextView leftArrow, TextView rightArrow, String first, String second) {
        // Elements are null for anything but a stem or a branch, and the 比 branch absorbs that
        // case.
        String e1 = elementOf(first);
        String e2 = elementOf(second);
        String text;
        boolean flowing;
        // Arrows are cleared first, so a reused row keeps no stale arrow; 合, 冲 and 比 leave both
        // empty.
        leftArrow.setText("");
        rightArrow.setText("");
        // 合 is checked before 冲, and both before elements, so e.g. 子丑 shows 合 even though their
        // elements differ.
        if (isHe(first + second)) {
            text = "合";
            flowing = true;
        } else if (isChong(first + second)) {
            text = "冲";
            flowing = false;
        } else if (e1 == null || e2 == null || e1.equals(e2)) {
            text = "比";
            flowing = true;
        } else if (BaziAnalyzer.generates(e1, e2)) {
            text = "生";
            flowing = true;
            rightArrow.setText("→");
        } else if (BaziAnalyzer.generates(e2, e1)) {
            text = "生";
            flowing = true;
            leftArrow.setText("←");
        } else if (BaziAnalyzer.overcomes(e1, e2)) {
            text = "克";
            flowing = false;
            rightArrow.setText("→");
        } else {
            text = "克";
            flowing = false;
            leftArrow.setText("←");
        }
        relation.setText(text);
        // Flowing relations share the 木 colour of elementHex, and blocked ones share the 火 colour.
        int color = flowing ? 0xFF2C916F : 0xFFFF6C58;
        relation.setTextColor(color);
        leftArrow.setTextColor(color);
        rightArrow.setTextColor(color);
        // Nothing in this class resets the counters, so they count every call made on the panel.
        if (flowing) {
            harmonyCount++;
        } else {
            clashCount++;
        }
    }

    /**
     * Stems and branches in cycle order; GAN_ELEMENTS and ZHI_ELEMENTS give the element at each
     * position, so index i of a table matches index i of its element string.
     */
    private static final String GAN = "甲乙丙丁戊己庚辛壬癸";
    private static final String ZHI = "子丑寅卯辰巳午未申酉戌亥";
    private static final String GAN_ELEMENTS = "木木火火土土金金水水";
    private static final String ZHI_ELEMENTS = "水土木木土火火土金金土水";

    /** The element of a stem or branch, or null for anything else. */
    private static String elementOf(String ch) {
        if (TextUtils.isEmpty(ch)) {
            return null;
        }
        // Only the first character is read, and stems are tried before branches.
        int g = GAN.indexOf(ch.charAt(0));
        if (g >= 0) {
            return GAN_ELEMENTS.substring(g, g + 1);
        }
        int z = ZHI.indexOf(ch.charAt(0));
        return z >= 0 ? ZHI_ELEMENTS.substring(z, z + 1) : null;
    }

    /** 空亡 of a ganzhi: the two branches its ten-day 旬 leaves out, e.g. 甲子 gives 戌亥. */
    private static String xunKong(String ganZhi) {
        // ganZhi needs two characters; if either one is not a stem or branch, the result is an
        // empty string.
        int g = GAN.indexOf(ganZhi.charAt(0));
        int z = ZHI.indexOf(ganZhi.charAt(1));
        if (g < 0 || z < 0) {
            return "";
        }
        // The branch index of the 甲 that opens this 旬 is z − g taken mod 12 and kept non-negative,
        // e.g. 甲戌 gives 10 − 0 = 10, and 丁卯 gives 3 − 3 = 0.
        int xunZhi = ((z - g) % 12 + 12) % 12;
        // The two branches after the 旬's ten days are xunZhi + 10 and xunZhi + 11 mod 12, e.g.
        // xunZhi 10 gives 8 and 9, 申酉, for 甲戌.
        return ZHI.substring((xunZhi + 10) % 12, (xunZhi + 10) % 12 + 1) + ZHI.substring((xunZhi + 11) % 12, (xunZhi + 11) % 12 + 1);
    }

    /**
     * Stem pairs come first, then branch pairs, so a mixed stem-branch pair never matches.
     */
    private static final String[] HE = {"甲己", "乙庚", "丙辛", "丁壬", "戊癸", "子丑", "寅亥", "卯戌", "辰酉", "巳申", "午未"};
    private static final String[] CHONG = {"甲庚", "乙辛", "丙壬", "丁癸", "子午", "丑未", "寅申", "卯酉", "辰戌", "巳亥"};

    private static boolean inPairs(String[] pairs, String pair) {
        // The reversed pair is tried too, so the order of the two characters does not matter, e.g.
        // 己甲 matches 甲己.
        String reversed = new StringBuilder(pair).reverse().toString();
        for (String p : pairs) {
            if (p.equals(pair) || p.equals(reversed)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isHe(String pair) {
        return inPairs(HE, pair);
    }

    private static boolean isChong(String pair) {
        return inPairs(CHONG, pair);
    }

    /** The 咸池 (桃花) branch of a branch's triad: 申子辰 酉, 寅午戌 卯, 巳酉丑 午, 亥卯未 子. */
    private static String peachBranch(String zhi) {
        // Tests each triad in turn by contains, and any branch not in the first three triads gives
        // 子.
        if ("申子辰".contains(zhi)) {
            return "酉";
        } else if ("寅午戌".contains(zhi)) {
            return "卯";
        } else if ("巳酉丑".contains(zhi)) {
            return "午";
        }
        return "子";
    }

    /**
     * Fills the tag box with the coming twenty 流年 (from this year) that carry the chosen star
     * against the day stem: 正财 / 偏财 when the year's stem or the main qi of its branch is that
     * ten god; 正桃花 when the year holds the spouse star (a man's 正财, a woman's 正官) or its branch
     * is the 咸池 of the year or day branch; 偏桃花 when it holds a man's 偏财 or a woman's 七杀.
     * sex is "男" or "女".
     */
    public static void fillLiuNianTags(FlexboxLayout tagLayout, FragmentActivity activity, EightChar chart, String sex, String category) {
        tagLayout.removeAllViews();
        // Anything but 女 counts as male, null included.
        boolean male = !"女".equals(sex);
        String dayGan = chart.getDayGan();
        Lunar today = new Lunar();
        // The twenty years start at today's lunar year, not the 立春-adjusted currentYear.
        int start = today.getYear();
        for (int year = start; year < start + 20; year++) {
            // Cycle index with year 4 as 甲子: (year − 4) mod 60, kept non-negative; offset 0 gives
            // 甲子, offset 1 gives 乙丑, and offset 10 gives stem 0 and branch 10, 甲戌.
            int offset = ((year - 4) % 60 + 60) % 60;
            String gan = GAN.substring(offset % 10, offset % 10 + 1);
            String zhi = ZHI.substring(offset % 12, offset % 12 + 1);
            String ganGod = BaziAnalyzer.lookupPair(dayGan, gan);
            // The branch is read by its main hidden stem at index 0, as in the 格局 view.
            String zhiGod = BaziAnalyzer.lookupPair(dayGan, BaziAnalyzer.getHiddenStems(zhi)[0]);
            boolean match;
            switch (category) {
                case "正财":
                case "偏财":
                    // Either the stem or the branch's main qi may carry the star.
                    match = category.equals(ganGod) || category.equals(zhiGod);
                    break;
                case "正桃花": {
                    String spouse = male ? "正财" : "正官";
                    match = spouse.equals(ganGod) || spouse.equals(zhiGod)
                            || zhi.equals(peachBranch(chart.getYearZhi())) || zhi.equals(peachBranch(chart.getDayZhi()));
                    break;
                }
                // Any category other than the three above is read as 偏桃花.
                default: {
                    String other = male ? "偏财" : "七杀";
                    match = other.equals(ganGod) || other.equals(zhiGod);
                    break;
                }
            }
            if (!match) {
                continue;
            }
            View tag = LayoutInflater.from(activity).inflate(R.layout.view_item_he, null);
            TextView tvHe = tag.findViewById(R.id.tvHe);
            // The tag text is the year followed by its stem and branch.
            tvHe.setText(year + gan + zhi);
            tagLayout.addView(tag);
        }
        // With no match, the box gets a single message tag naming the category.
        if (tagLayout.getChildCount() == 0) {
            View tag = LayoutInflater.from(activity).inflate(R.layout.view_item_he, null);
            TextView tvHe = tag.findViewById(R.id.tvHe);
            tvHe.setText("近二十年无" + category + "流年");
            tagLayout.addView(tag);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // colours
    // ---------------------------------------------------------------------------------------------

    private int elementColor(String element) {
        // Resolves the resource through the panel's activity, so activity must be set first.
        return ColorCompat.getColor(activity, elementColorRes(element));
    }

    /**
     * Anything other than 木, 水, 火 or 土, null included, gets the 金 colour.
     */
    private static int elementColorRes(String element) {
        if ("木".equals(element)) {
            return R.color.mu;
        } else if ("水".equals(element)) {
            return R.color.shui;
        } else if ("火".equals(element)) {
            return R.color.huo;
        } else if ("土".equals(element)) {
            return R.color.tu;
        }
        return R.color.jin;
    }

    /**
     * HTML colour strings for font tags, with the same fallback to the 金 value.
     */
    private static String elementHex(String element) {
        if ("木".equals(element)) {
            return "#2c916f";
        } else if ("水".equals(element)) {
            return "#3c7eef";
        } else if ("火".equals(element)) {
            return "#FF6C58";
        } else if ("土".equals(element)) {
            return "#6E5946";
        }
        return "#FE9727";
    }

    private static int elementIcon(String element) {
        if ("木".equals(element)) {
            return R.drawable.wuxing_wood;
        } else if ("水".equals(element)) {
            return R.drawable.wuxing_water;
        } else if ("火".equals(element)) {
            return R.drawable.wuxing_fire;
        } else if ("土".equals(element)) {
            return R.drawable.wuxing_earth;
        }
        return R.drawable.wuxing_gold;
    }
}
