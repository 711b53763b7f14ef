/*
 * Scores each day of a chosen date range for a chosen event against the user's birth data, and
 * shows the days in a two-column list under a header that gives the result count. onCreate finds
 * the views, attaches listeners and sets the default range from today to 60 days ahead. The static
 * handleClick branches on the clicked view's id. It either opens the start or end picker, the
 * birth dialog or the event list, or, for the submit button, builds one DayReport per day. Submit
 * replaces dayList and calls refreshList, which filters that list by the weekend switch and the
 * minimum score before handing it to the adapter. The range, birth and event values live in
 * activity fields, and submit reads them as they stand when it runs.
 */
package com.galbetia.wnl.ui.wnl.yiji;

import app.almanac.ActionDispatcher;
import app.base.BaseActivity;
import bazi.CalendarTables;
import bazi.DayReport;
import app.ui.callback.CallbackRouter;
import app.ui4.TimePickerDialog;
import app.ui4.TimeSelectDialog;
import app.dispatch2.DispatchingCallback;
import app.almanac2.ClickDispatcher;
import app.almanac2.JiriAdapter;
import app.almanac2.SearchActionListener;
import com.lxj.xpopup.util.PopupIds;
import app.work.migration.ToastUtil;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.camera.core.impl.PageTag;
import com.lxj.xpopup.core.PopupInfo;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.h0_2;

import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.widget.SmartDragLayout;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.suke.widget.SwitchButton;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespWnljs;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The public fields are the form state shared by onCreate, the static handleClick and refreshList.
 * handleClick reaches them through the activity argument rather than through this.
 */
public class ActivityJiriDetailVip extends BaseActivity {
    /**
     * One Calendar is shared by onCreate and the birth branch of handleClick. Each use clears it
     * and sets it to the current time before reading fields, so no earlier value carries over.
     */
    public final Calendar calendar = Calendar.getInstance();
    public TextView eventText;
    public LinearLayout startTimeLayout;
    public SwitchButton switchButton;
    public Button submitButton;
    public LinearLayout endTimeLayout;
    public TextView birthDayText;
    public WrapRecyclerView recyclerView;
    public View headerView;
    /**
     * Raw list holding the unfiltered DayReport objects from the last submit. refreshList casts it
     * to ArrayList<DayReport> and builds the shown list from it, so the filters can change without
     * scoring the days again.
     */
    public ArrayList dayList;

    public EditText minScoreInput;
    public TextView startTimeText;
    public TextView endTimeText;
    public TextView headerAlert;
    public TextView scoreHint;
    public JiriAdapter dayAdapter;
    public RespWnljs response;
    public TextView headerName;
    /**
     * The event as used for scoring. It is read from eventText on every submit, with 搬家 replaced
     * by 移徙, so it can differ from the label text shown in the header.
     */
    public String eventType;
    /**
     * These hold the offsetDate strings set in onCreate. The scoring loop builds its range from
     * the int fields below, not from these strings.
     */
    public String startDate;
    public String endDate;
    /**
     * Start of the scored range, with the month 1-based as Solar expects. The range is inclusive
     * at both ends, and a start after the end gives an empty result. The hour fields only seed the
     * time pickers; scoring uses year, month and day.
     */
    public int startYear;
    public int startMonth;
    public int startDay;
    public int startHour;

    /**
     * End of the range, first derived from the string 60 days ahead in onCreate and falling back
     * to the start values when that string cannot be split.
     */
    public int endYear;
    public int endMonth;
    public int endDay;
    public int endHour;
    /**
     * Holds "start" or "end". Each range picker sets it just before opening, so it names which of
     * the two field groups that open concerns.
     */
    public String pickerMode = "start"; // 默认开始日期选择器
    /**
     * Snapshot of the birth label taken when the label is tapped. Empty text means no birth has
     * been shown yet. Its 农历 and 闰 markers decide useLunar and the leap flag passed to the dialog.
     */
    public String birthText;
    /**
     * Birth as strings. Submit refuses to run while birthYear is empty, and parses year, month and
     * day with 0 as the fallback. Hour and minute only go into the call whose first result becomes
     * useGod.
     */
    public String birthYear;
    public String birthMonth;
    public String birthDay;
    public String birthHour;
    /**
     * Used when the label has no 分 part, so the birth dialog then opens at minute 30.
     */
    public String birthMinute = "30";

    /**
     * 0 for solar and 1 for lunar. It is set from the 农历 marker in the label, or reset to 0 when
     * the label is empty, and is passed to TimeSelectDialog.
     */
    public int useLunar = 0; // 默认公历
    /**
     * -1 means no score filter. refreshList rewrites it from the input box on every call, so an
     * empty box, typing -1 or any text parseInt rejects all turn the filter off.
     */
    public int minScore = -1;
    /**
     * When true, refreshList keeps only days whose Solar week value is 0 or 6.
     */
    public boolean weekendOnly;

    /**
     * Each character of this string is treated as one element in the wuxing step. The default 金 is
     * replaced by the first result of the birth calculation on every submit.
     */
    public String useGod = "金";
    /**
     * Items of the bottom event list, in display order. Some names appear twice as written, such
     * as 入宅 and 安床. 搬家 is matched against the day's yi and ji lists as 移徙.
     */
    public static final String[] EVENT_NAMES = {"嫁娶", "入宅", "搬家", "会亲友", "开市", "动土",
            "出行", "订盟", "盖屋", "祭祀", "安葬", "祈福", "求医", "治病", "纳采", "纳婿", "安床", "问名",
            "合账", "扫舍", "入学", "理发", "伐木", "解除", "栽种", "纳畜", "捕捉", "牧养", "进人口", "词讼", "开仓", "出货财",
            "纳财", "立券", "交易", "订盟", "挂匾", "拆卸", "谢土", "入宅", "盖屋", "修造", "安床", "作灶", "造仓", "作梁",
            "竖柱", "上梁", "补垣", "破土", "掘井", "求嗣", "开光", "裁衣", "安香", "破土", "入殓", "移柩", "出火", "修坟", "立牌"
    };

    @Override
    public final int getLayoutId() {
        return R.layout.yidetailfragmentvip;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("结合生辰专业择日");
        // --- 1. 初始化UI组件 ---
        TintLinearLayout llToolbar = findViewById(R.id.ll_toolbar);
        this.eventText = findViewById(R.id.tvEvent);
        this.startTimeLayout = findViewById(R.id.starttimell);
        this.startTimeText = findViewById(R.id.tv_startTime);
        this.endTimeLayout = findViewById(R.id.endtimell);
        this.endTimeText = findViewById(R.id.tv_endTime);
        this.switchButton = findViewById(R.id.btn_switch);
        this.birthDayText = findViewById(R.id.tvBirthDay);
        this.recyclerView = findViewById(R.id.rcv_view);
        this.submitButton = findViewById(R.id.btnSubmit);
        this.minScoreInput = findViewById(R.id.et_min_score);
        this.scoreHint = findViewById(R.id.tv_score_hint);
        // --- 2. 设置事件监听器 ---
        this.eventText.setOnClickListener(new ClickDispatcher(0, this));
        this.startTimeLayout.setOnClickListener(new ClickDispatcher(0, this));
        this.endTimeLayout.setOnClickListener(new ClickDispatcher(0, this));
        this.birthDayText.setOnClickListener(new ClickDispatcher(0, this));
        this.submitButton.setOnClickListener(new ClickDispatcher(0, this));

        // --- 3. 初始化列表和适配器 ---
        this.dayAdapter = new JiriAdapter(this, this, 1); // 初始化自定义适配器
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2); // 两列布局
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.dayAdapter);

        // --- 4. 添加列表头部视图 (Header) ---
        this.headerView = LayoutInflater.from(this).inflate(R.layout.view_yijidetail, this.recyclerView, false);
        this.headerName = this.headerView.findViewById(R.id.tv_name);
        this.headerAlert = (TextView) this.headerView.findViewById(R.id.tv_alert); // 用于显示搜索结果提示
        // The header stays hidden until refreshList has a non-empty dayList to report, and an
        // empty result hides it again.
        this.headerView.setVisibility(View.GONE); // 默认隐藏
        this.recyclerView.addHeaderView(this.headerView);

        // --- 5. 初始化开关控件 ---
        this.switchButton.setChecked(false); // 默认关闭，不筛选周末
        this.switchButton.setShadowEffect(true);
        this.switchButton.setEnabled(true);
        this.switchButton.setEnableEffect(true);
        this.switchButton.setOnCheckedChangeListener(new PageTag(3, this)); // 切换事件监听


        this.minScoreInput.setOnEditorActionListener(new SearchActionListener(this));

        // Both the strings and the labels use offsets 0 and 60 from AppUtils.now(), so the labels
        // and the default range agree.
        startDate = AppUtils.offsetDate(0, AppUtils.now());
        endDate = AppUtils.offsetDate(60, AppUtils.now());
        this.startTimeText.setText(AppUtils.offsetDateText(0, AppUtils.now()));
        this.endTimeText.setText(AppUtils.offsetDateText(60, AppUtils.now()));

        this.scoreHint.setText("最低分数筛选：");

        // --- 6. 初始化默认日期 ---
        this.calendar.clear();
        this.calendar.setTimeInMillis(System.currentTimeMillis()); // 设置为当前时间

        // 默认开始时间为当前日期
        this.startYear = this.calendar.get(Calendar.YEAR);
        this.startMonth = this.calendar.get(Calendar.MONTH) + 1;
        this.startDay = this.calendar.get(Calendar.DAY_OF_MONTH);
        this.startHour = this.calendar.get(Calendar.HOUR_OF_DAY); // 默认小时

        // 默认结束日期为当前日期的60天后
        String defaultEndDateString = AppUtils.offsetDate(60, AppUtils.now());
        // The offset string is split on "-". With at least three parts, year, month and day are
        // each parsed, and each one falls back to its start value. Any other shape makes the end
        // equal the start, which gives a one-day range.
        String[] endDateParts = (defaultEndDateString != null && !TextUtils.isEmpty(defaultEndDateString)) ? defaultEndDateString.split("-") : null;
        if (endDateParts != null && endDateParts.length > 2) {
            this.endYear = parseIntOrDefault(startYear, endDateParts[0]);
            this.endMonth = parseIntOrDefault(startMonth, endDateParts[1]);
            this.endDay = parseIntOrDefault(startDay, endDateParts[2]);
        } else {

            // 默认结束日期与开始日期相同
            this.endYear = startYear;
            this.endMonth = startMonth;
            this.endDay = startDay;
        }
        // Taken from the same instant as startHour, and only used to seed the end picker.
        this.endHour = this.calendar.get(Calendar.HOUR_OF_DAY); // 默认小时


        // Starts empty, so a refresh before any submit takes refreshList's empty branch.
        dayList = new ArrayList<>(); // 初始化数据列表
    }

    /**
     * Pads month and day to two digits and leaves the year as written. For example, month 3 and
     * day 7 give the tail "-03-07".
     */
    public static String formatDate(int year, int month, int day) {
        return String.format("%d-%02d-%02d", Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day));
    }

    /**
     * Returns the default for empty or null text and for any text Integer.parseInt rejects. For
     * example, "12" gives 12, while "12a" and " 12" give the default because parseInt does not
     * trim. Note that the default comes first in the argument list.
     */
    public static int parseIntOrDefault(int defaultValue, String value) {
        try {
            if (!TextUtils.isEmpty(value)) {
                return Integer.parseInt(value);
            }
        } catch (NumberFormatException ignored) {
            // Ignore and return default
        }
        return defaultValue;
    }

    /**
     * Static, so every read and write goes through the activity argument. A view id that matches
     * no case does nothing.
     */
    public static void handleClick(ActivityJiriDetailVip activity, View view) {
        int viewId = view.getId();



        switch (viewId) {
            case R.id.btnSubmit:
                // The event is read from the label at submit time. Empty text shows a toast and
                // stops before any scoring.
                activity.eventType = activity.eventText.getText().toString();
                if (TextUtils.isEmpty(activity.eventType)) {
                    ToastUtil.show("请选择择吉事项");
                    return;
                }

                // The mapped word is what the substring match against getDayYi and getDayJi uses.
                // The header still shows the label text.
                if(activity.eventType.equals("搬家")){
                    activity.eventType="移徙";
                }

                // Only the year is checked. Month and day that are missing or fail to parse become
                // 0 when the birth Solar is built below.
                if (TextUtils.isEmpty(activity.birthYear)) {
                    ToastUtil.show("请输入出生日期");
                    return;
                }

                // All five birth strings go in, including the minute. Element 0 replaces useGod
                // for this run, and element 1 is tested for containing 强.
                String[] strArr = h0_2.G(activity.birthYear, activity.birthMonth, activity.birthDay, activity.birthHour, activity.birthMinute);
                String xiyong = strArr[0]; // 喜用神
                String strength = strArr[1];    // 命局强弱

                activity.useGod = xiyong;
                boolean isStrong = false;
                if (!TextUtils.isEmpty(strength)) {
                    isStrong = strength.contains("强");
                }

                // 1. 准备日期和用户信息
                Solar startCal = new Solar(activity.startYear, activity.startMonth, activity.startDay);
                Solar endCal = new Solar(activity.endYear, activity.endMonth, activity.endDay);

                // The birth Lunar is built from the solar year, month and day only. Its year
                // animal drives the clash step for every day.
                Lunar userLunar = new Lunar(new Solar(
                        parseIntOrDefault(0, activity.birthYear),
                        parseIntOrDefault(0, activity.birthMonth),
                        parseIntOrDefault(0, activity.birthDay)
                ));
                EightChar userEightChar = userLunar.getEightChar();

                String userUseGod = activity.useGod;
                String userEventType = activity.eventType;
                // This animal is the key into animalClashes, looked up again on each day.
                String userBirthYearShengXiao = userLunar.getYearShengXiao();


                ArrayList<DayReport> selectedDays = new ArrayList<>();
                // Inclusive walk: it starts at startCal, steps one day with next(1), and stops
                // once past endCal. Equal ends give one report; a start after the end gives none.
                for (Solar currentLunarCal = startCal; !currentLunarCal.isAfter(endCal); currentLunarCal = currentLunarCal.next(1)) {
                    Lunar lunarForDay = currentLunarCal.getLunar();

                    // 准备日期和基础信息
                    DayReport dayReport = new DayReport();
                    // solarDay is kept for refreshList's weekend filter, and lunarDate is the
                    // day's lunar text.
                    dayReport.solarDay = lunarForDay.getSolar();
                    dayReport.lunarDate = lunarForDay.toString();

                    EightChar dayEightChar = lunarForDay.getEightChar();
                    // The day pillar is two characters, stem then branch. Both are used as char
                    // keys into the CalendarTables maps.
                    char dayStem = dayEightChar.getDay().charAt(0);
                    char dayBranch = dayEightChar.getDay().charAt(1);

                    boolean abandonDay = false;



                    // 2. 生肖相冲（个人生肖与日支生肖、当日生肖比较，最高35分）
                    String dayZodiac = (CalendarTables.branchAnimal.containsKey(dayBranch)
                            ? CalendarTables.branchAnimal.get(dayBranch) : "");
                    // Scores 0 and marks the day abandoned when the user's clash list holds the
                    // day-branch animal. Scores 15 when the list holds the animal from
                    // getShengxiao, and 35 otherwise. A missing map entry becomes an empty list,
                    // so the day scores 35.
                    Map<String, Object> shengxiaoheChongResult = new HashMap<>();
                    String dayShengXiao = lunarForDay.getShengxiao();
                    List clashList = (List) CalendarTables.animalClashes.get(userBirthYearShengXiao);
                    if (clashList == null) {
                        clashList = Collections.emptyList();
                    }
                    if (clashList.contains(dayZodiac)) {
                        shengxiaoheChongResult.put("score", 0);
                        shengxiaoheChongResult.put("desc", "个人生肖" + userBirthYearShengXiao + "与日支生肖" + dayZodiac
                                + "相冲，不符合择日原则。");
                        shengxiaoheChongResult.put("abandon", Boolean.TRUE);
                    } else if (clashList.contains(dayShengXiao)) {
                        shengxiaoheChongResult.put("score", 15);
                        shengxiaoheChongResult.put("desc", "个人生肖" + userBirthYearShengXiao + "与当日生肖" + dayShengXiao
                                + "相冲，需谨慎选择。");
                        shengxiaoheChongResult.put("abandon", Boolean.FALSE);
                    } else {
                        shengxiaoheChongResult.put("score", 35);
                        shengxiaoheChongResult.put("desc", "个人生肖" + userBirthYearShengXiao + "与日支生肖" + dayZodiac
                                + "及当日生肖" + dayShengXiao + "均不相冲，符合择日原则。");
                        shengxiaoheChongResult.put("abandon", Boolean.FALSE);
                    }

                    // The identity comparison works because the map holds the Boolean.TRUE
                    // constant itself.
                    if (shengxiaoheChongResult.get("abandon") == Boolean.TRUE) {
                        abandonDay = true;
                    }
                    // This 0, 15 or 35 is the largest single part of the total.
                    dayReport.shengKeScore = (Integer) shengxiaoheChongResult.get("score");
                    dayReport.shengKeDesc = (String) shengxiaoheChongResult.get("desc");

                    // 3. 日主天干与年干、月干、时干的生克合（相克0分，相合10分，无克无合5分）

                    Map<String, Object> dayStemResult = new HashMap<>();
                    // Year, month and time stems of the day's chart, each compared with the day
                    // stem.
                    ArrayList<Character> otherStems = new ArrayList<>();
                    otherStems.add(Character.valueOf(dayEightChar.getYear().charAt(0)));
                    otherStems.add(Character.valueOf(dayEightChar.getMonth().charAt(0)));
                    otherStems.add(Character.valueOf(dayEightChar.getTime().charAt(0)));
                    ArrayList<Character> controllingStems = new ArrayList<>();
                    ArrayList<Character> combiningStems = new ArrayList<>();
                    // Missing entries become empty sets. With both sets empty, the step scores 5.
                    Set controllers = (Set) CalendarTables.stemOvercomes.get(dayStem);
                    if (controllers == null) {
                        controllers = Collections.emptySet();
                    }
                    Set combines = (Set) CalendarTables.stemCombines.get(dayStem);
                    if (combines == null) {
                        combines = Collections.emptySet();
                    }
                    for (Character stem : otherStems) {
                        if (controllers.contains(stem)) {
                            controllingStems.add(stem);
                        }
                        if (combines.contains(stem)) {
                            combiningStems.add(stem);
                        }
                    }
                    // Overcoming takes precedence: any overcoming stem gives 0 even if another
                    // stem combines. Otherwise any combining stem gives 10, and otherwise 5. Every
                    // branch stores abandon FALSE, so only the zodiac step sets abandonDay.
                    if (!controllingStems.isEmpty()) {
                        dayStemResult.put("desc", "日主天干" + dayStem + "被" + android.text.TextUtils.join("、", controllingStems) + "相克。");
                        dayStemResult.put("score", 0);
                        dayStemResult.put("abandon", Boolean.FALSE);
                    } else if (!combiningStems.isEmpty()) {
                        dayStemResult.put("desc", "日主天干" + dayStem + "与" + android.text.TextUtils.join("、", combiningStems)
                                + "相合，对运势有调和作用。");
                        dayStemResult.put("score", 10);
                        dayStemResult.put("abandon", Boolean.FALSE);
                    } else {
                        dayStemResult.put("desc", "日主天干" + dayStem + "与年干、月干、时干无克无合，状态稳定。");
                        dayStemResult.put("score", 5);
                        dayStemResult.put("abandon", Boolean.FALSE);
                    }

                    boolean stemAbandon = (Boolean) dayStemResult.get("abandon");
                    int score = (Integer) dayStemResult.get("score");

                    if (stemAbandon) {
                        abandonDay = true;
                    }
                    dayReport.dayMasterScore = score;
                    dayReport.dayMasterDesc = (String) dayStemResult.get("desc");


                    // 判断是否放弃此日: the day stays listed with 0 and this comment, and the
                    // remaining factors are still scored for its report.
                    if (abandonDay) {
                        // These values are set before the remaining steps. The guards at the end
                        // write total and comment only for days that are not abandoned, so these
                        // stay in place.
                        dayReport.totalScore = 0;
                        dayReport.comment = "因生肖相冲或日主被克且身弱，建议放弃此日。";
                    }

                    // 5. 喜用神与日柱五行匹配（满分20分，喜用神为空时给默认8分）

                    Map<String, Object> xyResult = new HashMap<>();
                    // A null or blank useGod skips this block and gives a fixed 8 with no match
                    // lists.
                    if (userUseGod != null && !userUseGod.trim().isEmpty()) {
                        String dayStemText = String.valueOf(dayStem);
                        String dayBranchText = String.valueOf(dayBranch);
                        List<String> dayPillar = Arrays.asList(new String[]{dayStemText, dayBranchText});
                        String stemWuxing = CalendarTables.stemElement.get(dayStem);
                        String branchWuxing = CalendarTables.branchElement.get(dayBranch);
                        HashSet<String> useGodElements = new HashSet<>();
                        // Repeated characters collapse in the set, so 金金 counts the same as 金.
                        for (char element : userUseGod.toCharArray()) {
                            useGodElements.add(String.valueOf(element));
                        }
                        StringBuilder wuxingBuilder = new StringBuilder();
                        ArrayList<String> matches = new ArrayList<>();
                        ArrayList<String> avoids = new ArrayList<>();
                        wuxingBuilder.append("喜用神为：");
                        wuxingBuilder.append(userUseGod);
                        wuxingBuilder.append("；日干");
                        wuxingBuilder.append(dayStemText);
                        wuxingBuilder.append("五行属").append(stemWuxing).append("；日支").append(dayBranchText);
                        wuxingBuilder.append("五行属");
                        wuxingBuilder.append(branchWuxing);
                        wuxingBuilder.append("。");
                        int avoidCount = 0;
                        int matchCount = 0;
                        // For each element, the stem text and branch text are looked up in
                        // elementBranches as matches and in elementControllers as avoids. Each hit
                        // adds one, so one element adds 0 to 2 to each count.
                        for (String element : useGodElements) {
                            Set favorable = (Set) CalendarTables.elementBranches.get(element);
                            if (favorable == null) {
                                favorable = Collections.emptySet();
                            }
                            ArrayList<String> matched = new ArrayList<>();
                            for (String pillar : dayPillar) {
                                if (favorable.contains(pillar)) {
                                    matched.add(pillar);
                                    matchCount++;
                                }
                            }
                            Set unfavorable = (Set) CalendarTables.elementControllers.get(element);
                            if (unfavorable == null) {
                                unfavorable = Collections.emptySet();
                            }
                            ArrayList<String> avoided = new ArrayList<>();
                            for (String pillar : dayPillar) {
                                if (unfavorable.contains(pillar)) {
                                    avoided.add(pillar);
                                    avoidCount++;
                                }
                            }
                            if (!matched.isEmpty()) {
                                String line = "喜用神" + element + "宜选" + CalendarTables.joinItemsWith("、", matched) + "，";
                                wuxingBuilder.append(line);
                                matches.add(line);
                            }
                            if (!avoided.isEmpty()) {
                                String line = "喜用神" + element + "忌选" + CalendarTables.joinItemsWith("、", avoided) + "，";
                                wuxingBuilder.append(line);
                                avoids.add(line);
                            }
                        }
                        int wuxingScore;
                        // With any avoid, the score is max(5, 6m−3a): m=1, a=1 gives 3, raised to
                        // 5; m=2, a=1 gives 9. With no avoid, it is min(20, 8m): m=1 gives 8, m=2
                        // gives 16, m=3 gives 24, capped to 20.
                        if (avoidCount > 0) {
                            wuxingScore = Math.max(5, (int) (matchCount * 6.0 - avoidCount * 3.0));
                        } else {
                            wuxingScore = Math.min(20, (int) (matchCount * 8.0));
                        }
                        // 末尾的逗号换成句号
                        if (wuxingBuilder.length() > 0 && wuxingBuilder.charAt(wuxingBuilder.length() - 1) == '，') {
                            // Each match or avoid line ends in "，", and the last one becomes "。".
                            // With no hits, the builder already ends in "。".
                            wuxingBuilder.setCharAt(wuxingBuilder.length() - 1, '。');
                        }
                        String matchLevel;
                        // A score below 5 only happens with no avoid and no match, which gives 0
                        // and the lowest band.
                        if (wuxingScore >= 16) {
                            matchLevel = "五行匹配度极高";
                        } else if (wuxingScore >= 12) {
                            matchLevel = "五行匹配度高";
                        } else if (wuxingScore >= 8) {
                            matchLevel = "五行匹配度一般";
                        } else if (wuxingScore >= 5) {
                            matchLevel = "五行匹配度较低";
                        } else {
                            matchLevel = "五行匹配度差";
                        }
                        // Set iteration order decides the order of the element lines in this text,
                        // but not the score.
                        String wuxingDesc = wuxingBuilder.toString() + " " + matchLevel + "。五行匹配得分：" + wuxingScore + "/20分";
                        xyResult.put("score", wuxingScore);
                        xyResult.put("desc", wuxingDesc);
                        xyResult.put("matches", matches);
                        xyResult.put("avoids", avoids);
                    } else {
                        // The default 8 falls in the 一般 band of the computed path.
                        xyResult.put("score", 8);
                        xyResult.put("desc", "喜用神未知，给予较高默认分数。");
                    }

                    dayReport.wuxingScore = (Integer) xyResult.get("score");
                    dayReport.wuxingDesc = (String) xyResult.get("desc");

                    // 6. 宜忌事项（满分15分，宜项高分，忌项低分，未指定事项给默认分）

                    Map<String, Object> yiJiResult = new HashMap<>();
                    // Either list may be null. The checks below treat null the same as empty,
                    // except the no-event branch, which only tests for null.
                    List<String> dayYi = lunarForDay.getDayYi();
                    List<String> dayJi = lunarForDay.getDayJi();
                    String noItems = "无";
                    String yiJiDesc;
                    int yiJiScore;
                    // Submit already rejects empty text, so the else branch is reached only when
                    // the event is whitespace.
                    if (userEventType != null && !userEventType.trim().isEmpty()) {
                        boolean isYi = false;
                        if (dayYi != null && !dayYi.isEmpty()) {
                            for (String item : dayYi) {
                                // A day counts when any item contains the event as a substring.
                                // The first hit ends the scan.
                                if (item.contains(userEventType)) {
                                    isYi = true;
                                    break;
                                }
                            }
                        }
                        boolean isJi = false;
                        if (dayJi != null && !dayJi.isEmpty()) {
                            for (String item : dayJi) {
                                if (item.contains(userEventType)) {
                                    isJi = true;
                                    break;
                                }
                            }
                        }
                        // Four cases: yi only scores 15, both yi and ji 8, ji only 3, and neither
                        // 10.
                        if (isYi && !isJi) {
                            yiJiDesc = "此日宜" + userEventType + "且无忌，非常适合选择。当日宜事项："
                                    + CalendarTables.joinItemsWith(", ", dayYi);
                            yiJiScore = 15;
                        } else if (isYi && isJi) {
                            yiJiDesc = "此日既宜又忌" + userEventType + "，需权衡选择。当日宜事项："
                                    + CalendarTables.joinItemsWith(", ", dayYi) + "；忌事项：" + CalendarTables.joinItemsWith(", ", dayJi);
                            yiJiScore = 8;
                        } else if (isJi) {
                            yiJiDesc = "此日忌" + userEventType + "，需谨慎选择。当日忌事项："
                                    + CalendarTables.joinItemsWith(", ", dayJi);
                            yiJiScore = 3;
                        } else {
                            if (dayYi != null && !dayYi.isEmpty()) {
                                noItems = CalendarTables.joinItemsWith(", ", dayYi);
                            }
                            yiJiDesc = "此日无特别宜忌" + userEventType + "，可以选择。当日宜事项：" + noItems;
                            yiJiScore = 10;
                        }
                    } else {
                        if (dayYi != null) {
                            noItems = CalendarTables.joinItemsWith(", ", dayYi);
                        }
                        yiJiDesc = "未指定查询内容，给予较高默认分数。当日宜事项：" + noItems;
                        yiJiScore = 10;
                    }
                    yiJiResult.put("score", yiJiScore);
                    yiJiResult.put("desc", yiJiDesc);
                    yiJiResult.put("yiItems", dayYi);
                    yiJiResult.put("jiItems", dayJi);

                    dayReport.yiJiScore = (Integer) yiJiResult.get("score");
                    dayReport.yiJiDesc = (String) yiJiResult.get("desc");

                    // 7. 天神吉凶状态（满分15分，黄道15分，黑道6分，其他8分）
                    Map<String, Object> dayTianShenResult = new HashMap<>();
                    String dayTianShen = lunarForDay.getDayTianShen();
                    String tianShenDesc;
                    int tianShenScore;
                    // goodStars is checked first, so a name in both sets scores 15. A name in
                    // neither set scores 8.
                    if (CalendarTables.goodStars.contains(dayTianShen)) {
                        tianShenDesc = "此日值" + dayTianShen
                                + "，属于大黄道吉日，所值之日宜兴众务，不避太岁、将军、月刑，一切凶恶自然避之。";
                        tianShenScore = 15;
                    } else if (CalendarTables.badStars.contains(dayTianShen)) {
                        tianShenDesc = "此日值" + dayTianShen
                                + "，属于黑道日，所值之日不宜兴土功、营屋舍、远行、嫁娶等重要活动。";
                        tianShenScore = 6;
                    } else {
                        tianShenDesc = "此日值" + dayTianShen + "，神煞属性不明确，需结合其他因素综合判断。";
                        tianShenScore = 8;
                    }
                    dayTianShenResult.put("score", tianShenScore);
                    dayTianShenResult.put("desc", tianShenDesc);
                    dayTianShenResult.put("tianShen", dayTianShen);

                    dayReport.huangDaoScore = (Integer) dayTianShenResult.get("score");
                    dayReport.huangDaoDesc = (String) dayTianShenResult.get("desc");

                    // 8. 建除十二值星（满分15分，日支与月支、年支冲害时扣分）
                    Map<String, Object> zhiXingResult = new HashMap<>();
                    String zhiXing = lunarForDay.getZhiXing();
                    HashSet<String> goodZhiXing = new HashSet<>(Arrays.asList(new String[]{"开", "除", "定", "执", "危", "成"}));
                    HashSet<String> neutralZhiXing = new HashSet<>(Arrays.asList(new String[]{"建", "满", "平", "收"}));
                    // Base score: 开, 除, 定, 执, 危 and 成 give 15; 建, 满, 平 and 收 give 7; the remaining
                    // officers, 破 and 闭, give 0.
                    int zhiXingScore = 15;
                    String zhiXingDesc;
                    if (goodZhiXing.contains(zhiXing)) {
                        zhiXingDesc = CalendarTables.describeOfficer(zhiXing);
                    } else if (neutralZhiXing.contains(zhiXing)) {
                        zhiXingDesc = CalendarTables.describeOfficer(zhiXing);
                        zhiXingScore = 7;
                    } else {
                        zhiXingDesc = CalendarTables.describeOfficer(zhiXing);
                        zhiXingScore = 0;
                    }
                    StringBuilder conflictBuilder = new StringBuilder();
                    String dayZhi = lunarForDay.getDayZhi();
                    String monthZhi = lunarForDay.getMonthZhi();
                    String yearZhi = lunarForDay.getYearZhi();
                    // Both maps are keyed by Character. containsKey(dayZhi.charAt(0)) autoboxes
                    // the char, and the value is compared as text with the month or year branch.
                    HashMap branchHarms = CalendarTables.branchHarms;
                    HashMap branchClashes = CalendarTables.branchClashes;
                    // For the month, a clash is checked before a harm, so there is at most one
                    // month note. The year check below follows the same rule, giving up to two
                    // notes in all.
                    if (dayZhi != null && monthZhi != null && (branchClashes.containsKey(dayZhi.charAt(0))
                            && String.valueOf(branchClashes.get(Character.valueOf(dayZhi.charAt(0)))).equals(monthZhi))) {
                        conflictBuilder.append("日支与月支相冲，需谨慎。");
                    } else if (dayZhi != null && monthZhi != null && branchHarms.containsKey(dayZhi.charAt(0))
                            && String.valueOf(branchHarms.get(Character.valueOf(dayZhi.charAt(0)))).equals(monthZhi)) {
                        conflictBuilder.append("日支与月支相害，需注意。");
                    }
                    if (dayZhi != null && yearZhi != null && branchClashes.containsKey(dayZhi.charAt(0))
                            && String.valueOf(branchClashes.get(Character.valueOf(dayZhi.charAt(0)))).equals(yearZhi)) {
                        conflictBuilder.append("日支与年支相冲，需特别谨慎。");
                    } else if (dayZhi != null && yearZhi != null && branchHarms.containsKey(dayZhi.charAt(0))
                            && String.valueOf(branchHarms.get(Character.valueOf(dayZhi.charAt(0)))).equals(yearZhi)) {
                        conflictBuilder.append("日支与年支相害，宜避开。");
                    }
                    String conflictText = conflictBuilder.toString();
                    if (!conflictText.isEmpty()) {
                        zhiXingDesc = zhiXingDesc + " " + conflictText;
                        // The 2-point deduction is applied once however many notes there are, and
                        // floored at 0. For example, 7 with a month clash and a year harm becomes
                        // 5, and 0 stays 0. Every note contains 相冲 or 相害, so any non-empty text
                        // triggers it.
                        if (conflictText.contains("相冲") || conflictText.contains("相害")) {
                            zhiXingScore = Math.max(0, zhiXingScore - 2);
                        }
                    }
                    zhiXingResult.put("score", zhiXingScore);
                    zhiXingResult.put("desc", zhiXingDesc);
                    zhiXingResult.put("zhiXing", zhiXing);

                    dayReport.jianChuScore = (Integer) zhiXingResult.get("score");
                    dayReport.jianChuDesc = (String) zhiXingResult.get("desc");

                    // --- 综合得分计算 ---
                    int totalCoreScore = dayReport.shengKeScore  // 生肖相冲（最高35分）
                            + dayReport.dayMasterScore         // 日主状态（最高10分）
                            + dayReport.wuxingScore           // 五行匹配（最高20分）
                            + dayReport.yiJiScore             // 宜忌（最高15分）
                            + dayReport.huangDaoScore    // 天神（最高15分）
                            + dayReport.jianChuScore;   // 值星（最高15分）

                    // The maximum total is 35+10+20+15+15+15 = 110.
                    if (!abandonDay) {
                        dayReport.totalScore = totalCoreScore;
                    }
                    // 评价文案
                    String comment;
                    // The band uses the full core score even for abandoned days, but is stored
                    // only for days that are not abandoned. For example, 35+5+8+10+8+7 = 73 falls
                    // in the 65 band, 合格.
                    if (totalCoreScore >= 95) {
                        comment = "极佳选择，各项条件均非常有利！";
                    } else if (totalCoreScore >= 85) {
                        comment = "优秀选择，大部分条件有利。";
                    } else if (totalCoreScore >= 75) {
                        comment = "良好选择，条件较为有利。";
                    } else if (totalCoreScore >= 65) {
                        comment = "合格选择，基本条件满足。";
                    } else if (totalCoreScore >= 55) {
                        comment = "谨慎选择，部分条件不利。";
                    } else {
                        comment = "不推荐选择，多项条件不利。";
                    }
                    if (!abandonDay) {
                        dayReport.comment = comment;
                    }

                    // Every day in the range is added in date order, abandoned days included.
                    selectedDays.add(dayReport);
                }
                // 返回结果

                activity.dayList.clear();
                // The list is replaced as a whole, so earlier results disappear. refreshList then
                // applies the current switch and score box.
                activity.dayList.addAll(selectedDays);
                activity.refreshList(); // 刷新列表和头部信息
                break;

            case R.id.endtimell:
                // Set before the dialog opens so the end fields are the ones in play. The dialog
                // is seeded with them and minute 0.
                activity.pickerMode = "end";
                TimePickerDialog endPicker = new TimePickerDialog(activity, activity.endYear, activity.endMonth, activity.endDay, activity.endHour, 0);
                endPicker.listener = new ActionDispatcher(activity); // 处理时间选择结果
                endPicker.create().show();

                break;
            case R.id.starttimell:
                // Same as the end branch, but for the start fields.
                activity.pickerMode = "start";
                TimePickerDialog startPicker = new TimePickerDialog(activity, activity.startYear, activity.startMonth, activity.startDay, activity.startHour, 0);
                startPicker.listener = new ActionDispatcher(activity); // 处理时间选择结果
                startPicker.create().show();

                break;
            case R.id.tvBirthDay:
                // The dialog starts from the shown birth; the fields keep the solar birth the submit scores.
                String birthYear, birthMonth, birthDay, birthHour, birthMinute = activity.birthMinute;
                // The label is expected in the shape of a calendar prefix ending in 历, then year
                // before 年, month before 月 (or 闰月), day before 日, hour before 时, and an optional
                // minute before 分. Each marker's first occurrence bounds its part.
                activity.birthText = activity.birthDayText.getText().toString();
                if (!TextUtils.isEmpty(activity.birthText)) {
                    // In this branch only the locals are filled, so the activity's birth fields
                    // keep their values.
                    activity.useLunar = activity.birthText.contains("农历") ? 1 : 0;

                    // Extract year
                    birthYear = activity.birthText.substring(activity.birthText.indexOf("历") + 1,
                            activity.birthText.indexOf("年"));

                    // Extract month (handle 闰月/leap month)
                    if (activity.birthText.contains("闰")) {
                        // For a leap month, the month text ends before 闰月. The day then starts
                        // after the first 月, the one inside 闰月.
                        birthMonth = activity.birthText.substring(activity.birthText.indexOf("年") + 1,
                                activity.birthText.indexOf("闰月"));
                    } else {
                        birthMonth = activity.birthText.substring(activity.birthText.indexOf("年") + 1,
                                activity.birthText.indexOf("月"));
                    }

                    // Extract day
                    birthDay = activity.birthText.substring(
                            activity.birthText.indexOf("月") + 1,
                            activity.birthText.indexOf("日")
                    );

                    // Extract hour
                    birthHour = activity.birthText.substring(
                            activity.birthText.indexOf("日") + 1,
                            activity.birthText.indexOf("时")
                    );

                    // Without 分, the minute stays at activity.birthMinute.
                    if (activity.birthText.contains("分")) {
                        birthMinute = activity.birthText.substring(
                                activity.birthText.indexOf("时") + 1,
                                activity.birthText.indexOf("分")
                        );
                    }


                } else {
                    // 默认当前时间
                    activity.useLunar = 0;

                    // An empty label defaults the birth to now, written into both the locals and
                    // the activity fields. After this, birthYear is non-empty and submit's birth
                    // check passes.
                    activity.calendar.clear();
                    activity.calendar.setTimeInMillis(System.currentTimeMillis());
                    birthYear = activity.birthYear = String.valueOf(activity.calendar.get(Calendar.YEAR));
                    birthMonth = activity.birthMonth = String.valueOf(activity.calendar.get(Calendar.MONTH) + 1);
                    birthDay = activity.birthDay = String.valueOf(activity.calendar.get(Calendar.DAY_OF_MONTH));
                    birthHour = activity.birthHour = String.valueOf(activity.calendar.get(Calendar.HOUR_OF_DAY));
                }

                // Prepare parameters for TimeSelectDialog
                boolean isLeapMonth = activity.birthText.contains("闰");
                // The leap flag comes from birthText, which is "" in the empty-label branch, so
                // the flag is false there. Parts that fail to parse become 0, and the minute
                // becomes 30.
                int year = parseIntOrDefault(0, birthYear);
                int month = parseIntOrDefault(0, birthMonth);
                int day = parseIntOrDefault(0, birthDay);
                int hour = parseIntOrDefault(0, birthHour);
                int minute = parseIntOrDefault(30, birthMinute); // 默认30分钟

                // The dialog opens at the parsed values with the current calendar kind and leap
                // flag.
                TimeSelectDialog birthDialog = new TimeSelectDialog(activity, year, month, day, hour, minute, activity.useLunar, isLeapMonth);
                birthDialog.listener = new DispatchingCallback(activity);
                birthDialog.create().show();
                break;
            case R.id.tvEvent: // 点击事件选择框
                // 构建弹窗选项
                PopupInfo popupOptions = new PopupInfo();
                // The popup dismisses on back, on a touch outside and after a choice. With no
                // anchor view or touch point, it is not positioned at a view.
                Boolean enabled = Boolean.TRUE;
                popupOptions.isDismissOnBackPressed = enabled;
                popupOptions.isDismissOnTouchOutside = enabled;
                popupOptions.autoDismiss = enabled;
                popupOptions.atView = null;
                popupOptions.touchPoint = null;
                popupOptions.isCenterHorizontal = false;
                // The height limit is the screen height in pixels minus 60.
                popupOptions.maxHeight = activity.getResources().getDisplayMetrics().heightPixels - 60; // 最大高度

                CallbackRouter selectListener = new CallbackRouter(activity);
                BottomListPopupView popupView = new BottomListPopupView(activity); // 底部列表弹窗
                popupView.bottomPopupContainer = popupView.findViewById(PopupIds.bottomPopupContainer);
                // checkedPosition is -1 while the inner content is added, and set to 0 once the
                // data is assigned.
                popupView.checkedPosition = -1;
                popupView.addInnerContent();
                popupView.title = "";
                // The popup receives the shared static array itself.
                popupView.data = EVENT_NAMES;
                popupView.checkedPosition = 0;
                popupView.selectListener = selectListener;
                popupView.popupInfo = popupOptions;
                popupView.show(); // 显示弹窗
                break;
        }
    }

    /**
     * Rebuilds the shown list from dayList using the current filters, and can be called any time
     * after onCreate. An empty or null dayList gives the adapter a new empty list and hides the
     * header.
     */
    public final void refreshList() {
        // 列表为空时清空适配器
        if (dayList == null || dayList.isEmpty()) {
            dayAdapter.setItems(new ArrayList<>()); // 清空列表，避免旧数据残留
            headerView.setVisibility(View.GONE);
            return;
        }




        // 获取最低分数筛选条件
        String minScoreStr = minScoreInput.getText().toString().trim();
        // Re-read from the box on every call, so changing the box takes effect at the next
        // refresh.
        this.minScore = TextUtils.isEmpty(minScoreStr) ? -1 : parseIntOrDefault(-1, minScoreStr);

        ArrayList<DayReport> filteredDays = new ArrayList<>();
        // A day is shown only if it passes both the weekend and the score checks.
        for (DayReport day : (ArrayList<DayReport>) dayList) {
            boolean passesFilter = true;

            // 过滤周末（如果开关开启）
            if (weekendOnly) {
                // The week comes from solarDay, with 0 for Sunday and 6 for Saturday. Any
                // exception while reading it drops the day after printing the trace.
                try {
                    Solar lunarCal = day.solarDay; // 直接获取公历对象
                    boolean isSat = (lunarCal.getWeek() == 6);
                    boolean isSun = (lunarCal.getWeek() == 0);
                    if (!isSat && !isSun) { // 如果不是周末
                        passesFilter = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    passesFilter = false;
                }

            }

            // 过滤最低分数
            if (this.minScore != -1 && day.totalScore < this.minScore) {
                passesFilter = false;
            }

            if (passesFilter) {
                filteredDays.add(day);
            }
        }
        // The count is the number of days after filtering. The red number is set through an HTML
        // font tag, and the text uses the event label rather than eventType.
        headerAlert.setText(AppUtils.fromHtml("查询到" + eventText.getText().toString() + "的日子共有" + "<font color='#d04040'>" + filteredDays.size() + "</font>" + "天"));
        headerView.setVisibility(View.VISIBLE);
        // 更新适配器的数据
        dayAdapter.setItems(filteredDays);
    }

    @Override
    public void onClick(View viewId) {

    }
}
