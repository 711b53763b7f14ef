/*
 * Shows one lunar year: a list of its lunar months, with the day count, first solar day and solar
 * terms of each, plus the year's zodiac relations and direction entries. initView finds the views,
 * sets up JiriAdapter on the month list, and attaches StepClickListener to both arrows. Each time
 * the fragment becomes visible, loadYear renders the stored year. loadYear fills the adapter and
 * every text view from the com.nlf.calendar classes and the bazi lookup tables, and stores the
 * current date and the shown year's lunar objects in fields.
 */
package com.galbetia.wnl.astrology.ui;

import android.os.BaseBundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.almanac2.JiriAdapter;
import app.base.LazyFragment;
import app.ui2.TextFormatter;
import bazi.AnimalRelations;
import bazi.CareerAnalyzer;
import bazi.DirectionTables;
import bazi.HeavenlyStemTables;
import bazi.JiaziGenerals;
import bazi.SolarTerm2;
import bazi.ZodiacGuardian;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;
import decoration.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 年度详情页
 */
public class YearDetailFragment extends LazyFragment {

    /**
     * Year being shown. initView sets it from the "year" argument and onVisibleChanged reads it. A
     * fragment created without arguments keeps 0 here, which loadYear rejects with
     * IllegalArgumentException.
     */
    public int year;
    public WrapRecyclerView jieRiList;

    public LinearLayout topLayout;

    public JiriAdapter monthAdapter;

    public TextView zhiView;
    public TextView xingView;
    public TextView chongView;
    public TextView haiView;
    public TextView poView;
    public TextView wenCangView;
    public TextView taoHuaView;
    public TextView sanHeView;
    public TextView liuHeView;

    public TextView taiSuiView;
    public TextView taiSuiShengView;
    public TextView shouHuShengView;
    public TextView xiView;
    public TextView fuView;
    public TextView caiView;
    public TextView yangGuiView;
    public TextView yinGuiView;
    public TextView yearView;
    /**
     * 左右切换年份按钮
     */
    public ImageView leftArrow;
    public ImageView rightArrow;
    public TintTextView currentYearView;

    /**
     * 当前真实系统日期时间
     */
    public int currentYear;
    public String currentMonth;

    /**
     * Lunar day 1 of month 6 of the shown year; its ganzhi and zodiac feed the header and lookups.
     */
    public Lunar lunarDate;
    public LunarYear lunarYear;
    @Override
    public final int getLayoutId() {
        return R.layout.fragment_guli;
    }

    @Override
    public final void initView() {
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            // When the bundle lacks the "year" key, the default is the lunar year of today.
            year = arguments.getInt("year", new Lunar().getYear());
        }
        jieRiList = findViewById(R.id.rcv_jieri);
        zhiView = findViewById(R.id.tvZhi);
        chongView = findViewById(R.id.tvChong);
        haiView = findViewById(R.id.tvHai);
        poView = findViewById(R.id.tvPo);
        xingView = findViewById(R.id.tvXing);
        taoHuaView = findViewById(R.id.tvTaohua);
        sanHeView = findViewById(R.id.tvSanhe);
        liuHeView = findViewById(R.id.tvLiuhe);
        wenCangView = findViewById(R.id.tvWencang);

        taiSuiView = findViewById(R.id.tvTaisui);
        taiSuiShengView = findViewById(R.id.tvTaisuisheng);
        shouHuShengView = findViewById(R.id.tvShouhusheng);
        xiView = findViewById(R.id.tvXi);
        fuView = findViewById(R.id.tvFu);
        caiView = findViewById(R.id.tvCai);
        yangGuiView = findViewById(R.id.tvYang);
        yinGuiView = findViewById(R.id.tvYing);
        yearView = findViewById(R.id.tvYear);
        leftArrow = findViewById(R.id.imgLeft);
        rightArrow = findViewById(R.id.imgRight);

        topLayout = findViewById(R.id.llTop);
        currentYearView = findViewById(R.id.tvCurrentYear);
        // A one-column GridLayoutManager set to vertical lists the months top to bottom.
        LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        GridSpacingDecoration spacingItemDecoration = new GridSpacingDecoration(AppUtils.dpToPx(getContext(), 1), 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        jieRiList.setLayoutManager(layoutManager);
        jieRiList.addItemDecoration(spacingItemDecoration);
        // The adapter starts empty; each loadYear call replaces its items through setItems.
        monthAdapter = new JiriAdapter(YearDetailFragment.this, getActivity(), 5);
        jieRiList.setAdapter(monthAdapter);

        // Both arrows share StepClickListener and are told apart by modes 0 and 1. loadYear
        // attaches mode 2 to the current-year button.
        leftArrow.setOnClickListener(new StepClickListener(this, 0));
        rightArrow.setOnClickListener(new StepClickListener(this, 1));
    }

    @Override
    public final void onVisibleChanged(boolean visible) {
        // Rendering runs on every show, not once in initView, so the page redraws year each time
        // it becomes visible. The top layout's visibility follows TimeAndVipUtil.shouldShowWarning
        // at that moment.
        if (visible) {
            loadYear(year);

            if (TimeAndVipUtil.shouldShowWarning()) {
                topLayout.setVisibility(View.VISIBLE);
            } else {
                topLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 加载年度详情
     */
    public final void loadYear(final int targetYear) {
        // The range check runs before any library call, so a year outside 1900 to 2100 throws
        // before the adapter or any view changes.
        if (targetYear < 1900 || targetYear > 2100) {
            throw new IllegalArgumentException("年份支持范围：1900-2100年（框架限制）");
        }

        // Capacity 13 fits a lunar year that has a leap month.
        ArrayList<bazi.LunarMonth> monthList = new ArrayList<>(13);

        // 初始化农历年对象，获取当前农历年的所有月份（兼容闰月）
        LunarYear lunarYearTemp = new LunarYear(targetYear);
        List<LunarMonth> lunarMonthItems = lunarYearTemp.getMonthsInYear();
        LinkedHashMap<String, SolarTerm2> solarTermMap = new LinkedHashMap<>();
        // The solar-term table comes from lunar day 1 of month 1 of targetYear. Every month below
        // is matched against this one table only.
        Lunar firstMonthLunar = new Lunar(targetYear, 1, 1);

        // 2. 提取节气表
        Map<String, Solar> jieQiTable = firstMonthLunar.getJieQiTable();
        if (jieQiTable != null && !jieQiTable.isEmpty()) {
            // 遍历节气表，转换为SolarTerm2对象
            for (Map.Entry<String, Solar> entry : jieQiTable.entrySet()) {
                String term = entry.getKey();          // 节气名称
                Solar calendar = entry.getValue(); // 公历日期对象（可取得对应农历）
                // 3. 转换为公历日期时间（格式：YYYY-MM-DD HH:mm）
                String solarDate = String.format("%d-%02d-%02d %02d:%02d",
                        calendar.getYear(),
                        calendar.getMonth(),
                        calendar.getDay(),
                        calendar.getHour(),
                        calendar.getMinute()
                );
                // 4. 判断闰月（从getLunar()获取）
                Lunar lunar = calendar.getLunar();
                int lunarMonthNum = lunar.getMonth(); // 负数=闰月
                String lunarMonthStr;
                // The sign of the month is dropped for naming, and 闰 is added in front instead.
                if (lunarMonthNum < 0) {
                    // 负数表示闰月
                    lunarMonthStr = "闰" + CareerAnalyzer.toChineseMonth(Math.abs(lunarMonthNum));
                } else {
                    lunarMonthStr = CareerAnalyzer.toChineseMonth(Math.abs(lunarMonthNum));
                }

                // 5. 组装农历日期字符串
                String lunarDateStr = TextFormatter.concatThree(lunarMonthStr, "月", lunar.getDayInChinese());

                // 6. 构建SolarTerm2对象
                SolarTerm2 solarTerm = new SolarTerm2();
                solarTerm.term = term;
                solarTerm.solarDate = solarDate;
                solarTerm.lunarDate = lunarDateStr;

                // 加入映射（保持节气有序）
                solarTermMap.put(term, solarTerm);
            }
        }
        // Builds one bazi.LunarMonth per library month, in the library's order.
        for (int i = 0; i < lunarMonthItems.size(); i++) {
            LunarMonth lunarMonthItem = lunarMonthItems.get(i);
            bazi.LunarMonth lunarMonthInfo = new bazi.LunarMonth();
            // 设置农历月份基本信息（天数、大小月）
            lunarMonthInfo.dayCount = lunarMonthItem.getDayCount();

            // The signed month from the library is passed straight through, so a leap month's own
            // first day is used.
            Solar firstDaySolar = new Lunar(lunarMonthItem.getYear(),lunarMonthItem.getMonth(),1).getSolar();
            String solarDateOfFirstDay = String.format(
                    "%d-%02d-%02d",
                    firstDaySolar.getYear(),
                    firstDaySolar.getMonth(),
                    firstDaySolar.getDay()
            );
            lunarMonthInfo.solarDateOfFirstDay = solarDateOfFirstDay;
            // 获取月份名称（含"闰"标识）
            StringBuilder monthNameBuilder = new StringBuilder();
            if (lunarMonthItem.isLeap()) {
                monthNameBuilder.append("闰");
            }
            monthNameBuilder.append(CareerAnalyzer.toChineseMonth(Math.abs(lunarMonthItem.getMonth())))
                    .append("月");

            String monthName = monthNameBuilder.toString();
            // Exactly 30 days reads 大; any other count, such as 29, reads 小.
            lunarMonthInfo.lunarMonthDesc = monthName + (lunarMonthItem.getDayCount() == 30 ? "大" : "小");

            // 4. 提取该月包含的24节气（核心优化点）
            // 获取当前月第一天的公历日期
            Solar monthFirstSolar = new Lunar(lunarMonthItem.getYear(),lunarMonthItem.getMonth(),1).getSolar();
            // 获取下一月第一天的公历日期（用于判断边界）
            Solar nextMonthFirstSolar;
            // The last month has no successor in this year, so its bound is day 1 of the first
            // month of the next lunar year.
            if (i < lunarMonthItems.size() - 1) {
                LunarMonth nextItem = lunarMonthItems.get(i + 1);
                nextMonthFirstSolar = new Lunar(nextItem.getYear(),nextItem.getMonth(),1).getSolar();
            } else {
                // 最后一个月，取下一年第一个月第一天
                LunarYear nextYearObj = new LunarYear(lunarMonthItem.getYear() + 1);
                LunarMonth firstMonthNextYear = nextYearObj.getMonthsInYear().get(0);
                nextMonthFirstSolar = new Lunar(firstMonthNextYear.getYear(),firstMonthNextYear.getMonth(),1).getSolar();
            }


            // 遍历所有节气，筛选当前月的节气
            ArrayList<SolarTerm2> monthSolarTerms = new ArrayList<>();
            for (SolarTerm2 solarTerm : solarTermMap.values()) {
                // 解析节气的公历日期（格式：XXXX-XX-XX）
                try {
                    // Only the date part is parsed and the time is dropped, so each term is
                    // matched by day. A parse failure skips just that term.
                    String[] dateParts = solarTerm.solarDate.split(" ")[0].split("-");
                    int termYear = Integer.parseInt(dateParts[0]);
                    int termMonth = Integer.parseInt(dateParts[1]);
                    int termDay = Integer.parseInt(dateParts[2]);
                    Solar termSolar = new Solar(termYear,termMonth,termDay);
                    // 判断节气日期是否在当前农历月的范围内
                    if (CareerAnalyzer.isDateInRange(termSolar, monthFirstSolar, nextMonthFirstSolar)) {
                        monthSolarTerms.add(solarTerm);
                    }
                } catch (Exception e) {
                    // 解析异常时跳过该节气
                    continue;
                }

            }
            // 按节气日期排序
            Collections.sort(monthSolarTerms, new Comparator<SolarTerm2>() {
                @Override
                public int compare(SolarTerm2 term1, SolarTerm2 term2) {
                    try {
                        // 提取节气日期字符串中的全部数字（年月日时分）
                        long dayNum1 = Long.parseLong(term1.solarDate.replaceAll("\\D", ""));
                        long dayNum2 = Long.parseLong(term2.solarDate.replaceAll("\\D", ""));
                        // 升序排序（比较器默认升序）
                        // 使用Long.compare避免减法的溢出风险
                        return Long.compare(dayNum1, dayNum2);
                    } catch (NumberFormatException e) {
                        // 解析失败时，退化为按日期字符串排序
                        return term1.solarDate.compareTo(term2.solarDate);
                    }
                }
            });
            // 设置当前月的节气列表
            lunarMonthInfo.solarTerms = monthSolarTerms;
            // 将当前月加入结果列表
            monthList.add(lunarMonthInfo);
        }

        // Months reach the adapter before the header values are computed. If a lookup below
        // throws, the month list is already updated while the text views keep their earlier
        // values.
        monthAdapter.setItems(monthList);

        // Today's lunar date, recomputed on every call.
        Lunar lunarCurrentDate = new Lunar();
        currentYear = lunarCurrentDate.getYear();
        currentMonth = lunarCurrentDate.getMonthInChinese();


        lunarDate = new Lunar(targetYear, 6, 1); // 使用6月1日作为参考日期
        lunarYear = LunarYear.fromYear(targetYear);
        // The jump-to-current-year button appears only when another year is displayed.
        if (currentYear != targetYear) {
            currentYearView.setVisibility(View.VISIBLE);
            currentYearView.setOnClickListener(new StepClickListener(this, 2));
        } else {
            currentYearView.setVisibility(View.GONE);
        }

        int leapMonth = lunarYear.getLeapMonth();
        // getLeapMonth returns 0 when the year has no leap month, which leaves an empty suffix. A
        // positive value such as 6 becomes 闰六月 through chineseMonths.
        String leap = leapMonth > 0 ? ("闰" + chineseMonths(leapMonth) + "月") : "";
        String shengXiao = lunarDate.getYearShengXiaoByLiChun();
        // The two descriptions are edited for display: 为六合 becomes 、 and 为三合 is removed.
        String liuHeRen = com.bumptech.glide.ZodiacLookup.getZodiacSixHarmonyDescription(shengXiao).replace("为六合", "、");
        String sanHeRen = com.bumptech.glide.ZodiacLookup.getTrineDescription(shengXiao).replace("为三合", "");
        // Gives the stem index from the year: for 2025, (2025 - 1984) % 10 = 1, so stems[1] is
        // used. Java's % can return a negative value, and adding 10 brings it back into 0 to 9.
        int index = (targetYear - 1984) % 10;
        if (index < 0) {
            index += 10;
            index %= 10;
        }
        String stem = HeavenlyStemTables.stems[index];

        Map<String, String> stemMap = HeavenlyStemTables.stemMap;
        if (!stemMap.containsKey(stem)) {
            throw new IllegalArgumentException("无效的天干: " + stem + "，必须是甲、乙、丙、丁、戊、己、庚、辛、壬、癸之一");
        }
        // Two lookups: the stem gives a key in stemMap, and that key gives the text shown under
        // 文昌贵人.
        String key = stemMap.get(stem);
        Map<String, String> stemToStemElementMap = HeavenlyStemTables.stemElementMap;
        String taiSuiShenWenCangGuiRenElement = stemToStemElementMap.get(key);

        String ganzhi = lunarDate.getYearInGanZhi();
        String taiSuiStem = null;
        Map<String, String> pillarGenerals = JiaziGenerals.generalsByPillar;
        // Only a two-character ganzhi is looked up. Otherwise taiSuiStem stays null, and the
        // string concatenation below prints it as null.
        if (ganzhi != null && ganzhi.length() == 2) {
            taiSuiStem = pillarGenerals.get(ganzhi);
        }

        // For 2025, (2025 - 1984) % 12 = 5, so zodiacAnimals[5] selects the entry looked up in
        // zodiacGuardians.
        int year2 = (targetYear - 1984) % 12;
        if (year2 < 0) {
            year2 = (year2 + 12) % 12;
        }
        String shengXiao2 = ZodiacGuardian.zodiacAnimals[year2];
        Map<String, String> zodiacGuardian = ZodiacGuardian.zodiacGuardians;
        if (!zodiacGuardian.containsKey(shengXiao2)) {
            throw new IllegalArgumentException("无效的生肖: " + shengXiao2);
        }
        String shouHusheng = zodiacGuardian.get(shengXiao2);

        String xiPosition = lunarYear.getPositionXiDesc();
        String fuPosition = lunarYear.getPositionFuDesc();
        String caiPosition = lunarYear.getPositionCaiDesc();
        String yangGuiPosition = lunarYear.getPositionYangGuiDesc();
        String yingGuiPosition = lunarYear.getPositionYinGuiDesc();
        String[] directionArr = DirectionTables.directions;
        // Nine-step cycle counted from 2025. For 2025, year3 is 0, so index5 = 8 and index6 = 7.
        // For 2026, year3 is 1, giving 0 and 8.
        int year3 = (targetYear - 2025) % 9;
        if (year3 < 0) {
            year3 = (year3+9)%9;
        }
        int index5 = (year3 + 8) % 9;
        int index6 = (year3 + 7) % 9;
        String xinqing = directionArr[index5];
        String yangGui = directionArr[index6];
        Map<String, String> zodiacDirections = DirectionTables.zodiacDirections;
        if (!zodiacDirections.containsKey(shengXiao)) {
            throw new IllegalArgumentException("无效的生肖: " + shengXiao);
        }
        String taoHua = zodiacDirections.get(shengXiao);

        // Header text: year, ganzhi, zodiac, day count, then the leap suffix. Without a leap month
        // the text ends with a trailing space.
        String liuNian = targetYear + lunarDate.getYearInGanZhi() + shengXiao + "年，共" + lunarYear.getDayCount() + "天 " + leap;
        yearView.setText("岁次" + liuNian);
        // A separate 12-step cycle from 1900 indexes AnimalRelations.zodiacAnimals: 2025 gives 125
        // % 12 = 5.
        int modulo = (targetYear - 1900) % 12;
        if (modulo < 0) {
            modulo = modulo + 12;
        }
        String yearZodiac = AnimalRelations.zodiacAnimals[modulo];
        // Each view below prints a label, a newline and the map value stored under that same
        // label.
        HashMap<String, String> targetShengXiaoMap = new HashMap<>(5);
        targetShengXiaoMap.put("值太岁", yearZodiac);
        targetShengXiaoMap.put("冲太岁", AnimalRelations.animalOpposites.get(yearZodiac));
        targetShengXiaoMap.put("刑太岁", AnimalRelations.animalHarmonies.get(yearZodiac));
        targetShengXiaoMap.put("害太岁", AnimalRelations.animalConflicts.get(yearZodiac));
        targetShengXiaoMap.put("破太岁", AnimalRelations.animalPunishments.get(yearZodiac));

        StringBuilder shengxiaoBuilder = new StringBuilder("害太岁\n");
        shengxiaoBuilder.append(targetShengXiaoMap.get("害太岁"));
        haiView.setText(shengxiaoBuilder.toString());

        StringBuilder shengxiaoBuilder2 = new StringBuilder("值太岁\n");
        shengxiaoBuilder2.append(targetShengXiaoMap.get("值太岁"));
        zhiView.setText(shengxiaoBuilder2.toString());

        StringBuilder shengxiaoBuilder3 = new StringBuilder("刑太岁\n");
        shengxiaoBuilder3.append(targetShengXiaoMap.get("刑太岁"));
        xingView.setText(shengxiaoBuilder3.toString());

        StringBuilder shengxiaoBuilder5 = new StringBuilder("冲太岁\n");
        shengxiaoBuilder5.append(targetShengXiaoMap.get("冲太岁"));
        chongView.setText(shengxiaoBuilder5.toString());

        StringBuilder shengxiaoBuilder6 = new StringBuilder("破太岁\n");
        shengxiaoBuilder6.append(targetShengXiaoMap.get("破太岁"));
        poView.setText(shengxiaoBuilder6.toString());

        // Each line renders an orange label, a line break, then the value text, all through
        // fromHtml.
        sanHeView.setText(AppUtils.fromHtml("<font color=\"#FE9727\">三合贵人</font><br>" + sanHeRen));
        liuHeView.setText(AppUtils.fromHtml("<font color=\"#FE9727\">六合贵人</font><br>" + liuHeRen));
        wenCangView.setText(AppUtils.fromHtml("<font color=\"#FE9727\">文昌贵人</font><br>" + taiSuiShenWenCangGuiRenElement));
        taiSuiShengView.setText(AppUtils.fromHtml("<font color=\"#FE9727\">岁神</font><br>" + taiSuiStem));
        shouHuShengView.setText(AppUtils.fromHtml("<font color=\"#FE9727\">守护神</font><br>" + shouHusheng));
        xiView.setText(AppUtils.fromHtml("<font color=\"#FE9727\">喜神</font><br>" + xiPosition));
        fuView.setText(AppUtils.fromHtml("<font color=\"#FE9727\">福神</font><br>" + fuPosition));
        caiView.setText(AppUtils.fromHtml("<font color=\"#FE9727\">财神</font><br>" + caiPosition));
        yangGuiView.setText(AppUtils.fromHtml("<font color=\"#FE9727\">阳贵</font><br>" + yangGuiPosition));
        yinGuiView.setText(AppUtils.fromHtml("<font color=\"#FE9727\">阴贵</font><br>" + yingGuiPosition));
        taoHuaView.setText(AppUtils.fromHtml("<font color=\"#FE9727\">桃花位</font><br>" + taoHua));

        // This local LunarYear hides the lunarYear field set earlier; both describe targetYear.
        LunarYear lunarYear = LunarYear.fromYear(targetYear);
        taiSuiView.setText("太岁方位" + '\n' + lunarYear.getPositionTaiSui() + lunarYear.getPositionTaiSuiDesc());
    }

    /**
     * Private, and called only from loadYear to name the leap month.
     */
    private static String chineseMonths(int month) {
        // 定义数组存储1-12月的中文（数组下标与月份一一对应）
        String[] months = new String[]{
                "", "正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"
        };

        // 合法性校验：1-12 范围内返回对应值，否则返回原数字字符串
        if (month >= 1 && month <= 12) {
            return months[month];
        } else {
            return String.valueOf(month);
        }
    }
}
