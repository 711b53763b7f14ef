/*
 * Shows a bottom-anchored dialog with yearly fortune text for the person in a RespSmRecode. The
 * constructor parses the recode's birthday string into the birth fields, builds an EightChar from
 * them and labels three consecutive lunar years starting with the current one. buildAnalysis runs
 * once for the current year and again whenever a year label is tapped. Each run fills a BaziChart
 * for the person and a second chart holding only that year's stem and branch, hands both to the
 * CareerAnalyzer methods, and joins their results into one long text that replaces contentText.
 * The share button passes contentLayout, which holds that text, to a ShareTask.
 */
package app.ui4;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseDialog;
import bazi.AnalysisResult;
import bazi.BaziChart;
import bazi.CareerAnalyzer;
import bazi.CareerProfile;
import bazi.CareerType;
import bazi.ChartPattern;
import bazi.Column;
import bazi.EarthlyBranch;
import bazi.HeavenlyStem;
import bazi.Pillar;
import bazi.RelationshipStatus;
import bazi.TenGod;
import bazi.WealthCategory;
import app.work.migration.EventMessage;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.Solar;
import com.nlf.calendar.eightchar.DaYun;
import com.nlf.calendar.eightchar.XiaoYun;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespSmRecode;
import app.ui2.TextFormatter;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.ShareTask;

import app.bazi.BaziAnalyzer;
import tuple.Tuple5;

import java.util.ArrayList;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Buttons and year labels are looked up once in the constructor, and the same instance serves as
 * the click listener for close and share.
 */
public final class TodayFortuneDialog extends BaseDialog implements View.OnClickListener {
    public final ImageView closeButton;
    public final TextView contentText;
    public final ImageView shareButton;
    
    public final LinearLayout contentLayout;
    public final TextView firstYearText;
    public final TextView secondYearText;
    public final TextView thirdYearText;
    /**
     * The birth fields hold the raw string parts of the birthday; the constructor parses them into
     * the EightChar, and every buildAnalysis call passes them again to G.
     */
    public String birthYear;
    public String birthMonth;
    public String birthDay;
    public String birthHour;
    public String birthMinute;
    public String gender;
    /**
     * element and strongElement are overwritten at the start of each buildAnalysis call from G's
     * result, so they reflect only the latest run.
     */
    public String element;
    public boolean strongElement;
    /**
     * Set once in the constructor and read by every buildAnalysis call; it stays null if the
     * constructor returns early.
     */
    public EightChar eightChar;

    public TodayFortuneDialog(Activity activity, RespSmRecode.SmRecode recode) {
        super(activity);
        // Preset values are used whenever the recode has no birthday or its birthday splits into
        // fewer than four parts.
        birthYear = "2017";
        birthMonth = "10";
        birthDay = "18";
        birthHour = "12";
        birthMinute = "18";
        gender = "男";
        element = "金";
        strongElement = false;
        setLayout(R.layout.dialog_today);
        setAnimStyle(R.style.BottomAnimStyle);
        setGravity(Gravity.BOTTOM);
        setWidth(AppUtils.getScreenWidth(activity));
        closeButton = (ImageView) findView(R.id.img_close);
        TextView titleText = (TextView) findView(R.id.tv_title);
        contentText = (TextView) findView(R.id.tv_content);
        shareButton = (ImageView) findView(R.id.img_share);
        contentLayout = (LinearLayout) findView(R.id.rl_content);
        firstYearText = (TextView) findView(R.id.tvTime1);
        secondYearText = (TextView) findView(R.id.tvTime2);
        thirdYearText = (TextView) findView(R.id.tvTime3);
        closeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        titleText.setText("今年建议");
        contentText.setVisibility(View.VISIBLE);
        String birthday = recode.getBirthday();
        if (!TextUtils.isEmpty(birthday)) {
            // 按年、月、日、点/时、分拆出生日各部分
            StringTokenizer tokenizer = new StringTokenizer(birthday, "年月日点时分");
            ArrayList<String> parts = new ArrayList<>(5);
            while (tokenizer.hasMoreTokens()) {
                parts.add(tokenizer.nextToken());
            }
            // Five or more tokens fill all five fields, and extra tokens are ignored. Exactly four
            // set minute to "0". Fewer than four keep the preset birth date but still take the
            // gender below.
            if (parts.size() > 4) {
                birthYear = parts.get(0);
                birthMonth = parts.get(1);
                birthDay = parts.get(2);
                birthHour = parts.get(3);
                birthMinute = parts.get(4);
            } else if (parts.size() > 3) {
                birthYear = parts.get(0);
                birthMonth = parts.get(1);
                birthDay = parts.get(2);
                birthHour = parts.get(3);
                birthMinute = "0";
            }
            recode.getName();
            // Gender comes from the recode even when the date parts fall back to the presets;
            // buildAnalysis compares it with "男" both for the chart's male flag and for the
            // direction of the luck cycles.
            gender = recode.getSex();
            Integer.parseInt(recode.getIsf());
        }
        if (TextUtils.isEmpty(birthYear)) {
            return;
        }
        // Integer.parseInt throws NumberFormatException if a token is not a plain integer, for
        // example when the birthday uses characters other than the listed delimiters.
        int year = Integer.parseInt(birthYear);
        int month = Integer.parseInt(birthMonth);
        int day = Integer.parseInt(birthDay);
        int hour = Integer.parseInt(birthHour);
        int minute = Integer.parseInt(birthMinute);
        // The solar birth time is converted to its lunar date, and the EightChar is taken from
        // that lunar date.
        eightChar = new Solar(year, month, day, hour, minute, 0).getLunar().getEightChar();
        // A no-argument Lunar is built for the current moment, so the first label is always the
        // current lunar year, not the birth year.
        int currentYear = new com.nlf.calendar.Lunar().getYear();
        LunarYear lunarYear = new LunarYear(currentYear);
        // Each label joins the year number, its stem-branch name and "年".
        firstYearText.setText(lunarYear.getYear() + lunarYear.getGanZhi() + "年");
        secondYearText.setText(lunarYear.next(1).getYear() + lunarYear.next(1).getGanZhi() + "年");
        thirdYearText.setText(lunarYear.next(2).getYear() + lunarYear.next(2).getGanZhi() + "年");
        // The third label is hidden but keeps its click handler below, so only the current and
        // next year can be chosen from the dialog.
        thirdYearText.setVisibility(View.GONE);
        // Fills the content immediately for the current year, before the user taps any label.
        buildAnalysis(lunarYear);
        // Each tap rebuilds the whole text for the chosen year; next(n) gives the lunar year n
        // years after the current one.
        firstYearText.setOnClickListener(view -> buildAnalysis(lunarYear));
        secondYearText.setOnClickListener(view -> buildAnalysis(lunarYear.next(1)));
        thirdYearText.setOnClickListener(view -> buildAnalysis(lunarYear.next(2)));
    }

    @Override
    public final void onClick(View view) {
        if (view == closeButton) {
            close();
        } else if (view == shareButton) {
            // ShareTask receives a promotional message and the content layout that holds the
            // generated text.
            new ShareTask(TextFormatter.getActivity(this),
                    "选好日子就上吉祥万年历，吉祥万年历有智慧更懂你！点击下载：http://www.calendar.example/download.html",
                    contentLayout).execute(new String[]{""});
        }
    }

    /**
     * Each call rebuilds the analysis from scratch for the given lunar year, with no caching, and
     * ends by replacing contentText, so tapping a label always shows the newest result.
     */
    public final void buildAnalysis(LunarYear lunarYear) {
        // G is called with the raw birth strings; element 0 becomes the favourable element and
        // element 6 decides whether the chart is treated as strong.
        String[] anaString = androidx.transition.h0_2.G(birthYear, birthMonth, birthDay, birthHour, birthMinute);
        String analysis1 = anaString[0];
        String analysis5 = anaString[6];
        element = analysis1;
        
        // The element counts as strong only when element 6 contains "强"; a null or empty element
        // gives false.
        if(!TextUtils.isEmpty(analysis5) && analysis5.contains("强"))
            strongElement = true;
        else
            strongElement = false;
        
        // The person's chart takes its four stems and branches from the EightChar, then the
        // strength flag, the favourable element and the gender.
        BaziChart chart = new BaziChart();
        chart.yearStem = HeavenlyStem.valueOfName(eightChar.getYearGan());
        chart.yearBranch = EarthlyBranch.valueOfName(eightChar.getYearZhi());
        chart.monthStem = HeavenlyStem.valueOfName(eightChar.getMonthGan());
        chart.monthBranch = EarthlyBranch.valueOfName(eightChar.getMonthZhi());
        chart.dayStem = HeavenlyStem.valueOfName(eightChar.getDayGan());
        chart.dayBranch = EarthlyBranch.valueOfName(eightChar.getDayZhi());
        chart.hourStem = HeavenlyStem.valueOfName(eightChar.getTimeGan());
        chart.hourBranch = EarthlyBranch.valueOfName(eightChar.getTimeZhi());
        chart.strong = strongElement;
        chart.favorableElement = element;
        chart.male = "男".equals(gender);
        
        int currentYear = lunarYear.getYear();
        // Luck cycles are requested with 1 for "男" and 0 for any other gender value.
        DaYun[] daYun = eightChar.getYun("男".equals(gender) ? 1:0).getDaYun();
        DaYun daOne = null;
        // 找出当前年份所在的大运，找不到时取最后一步
        for(int i=0;i<daYun.length;i++) {
            daOne = daYun[i];
            int startYear = daOne.getStartYear();
            int endYear = daOne.getEndYear();
            if(currentYear>=startYear && currentYear<=endYear)
                break;
        }
        daOne.getStartYear();
        daOne.getEndYear();
        // The start and end ages of the chosen cycle go onto the chart, and the first analysis
        // section prints them as the age range of the current cycle.
        chart.startAge = daOne.getStartAge();
        chart.luckEndAge = daOne.getEndAge();
        String dayunTmp = "";
        if(!TextUtils.isEmpty(daOne.getGanZhi()))
            dayunTmp = daOne.getGanZhi();
        else {
            // 起运前没有大运干支，改用当年的小运
            XiaoYun[] xy = daOne.getXiaoYun();
            if(xy!=null&&xy.length>0) {
                int currentXiaoYear = lunarYear.getYear();
                // The minor luck entry whose year equals the target year is used; if none matches,
                // dayunTmp stays empty.
                for(XiaoYun x: xy) {
                    if(currentXiaoYear==x.getYear()) {
                        dayunTmp = x.getGanZhi();
                        break;
                    }
                }
            }
        }
        // dayunTmp is a two-character stem-branch name: the first character is the luck stem and
        // the second the luck branch.
        chart.luckStem = HeavenlyStem.valueOfName(dayunTmp.substring(0, 1));
        chart.luckBranch = EarthlyBranch.valueOfName(dayunTmp.substring(1, 2));
        
        eightChar.getYearShiShenGan();
        String yearganshishen = eightChar.getYearShiShenZhi().get(0);
        eightChar.getMonthShiShenGan();
        String monthganshishen = eightChar.getMonthShiShenZhi().get(0);
        eightChar.getDayShiShenGan();
        String dayganshishen = eightChar.getDayShiShenZhi().get(0);
        eightChar.getTimeShiShenGan();
        String szganshishen = eightChar.getTimeShiShenZhi().get(0);
        // The ten-god label of the luck stem relative to the day stem; it drives the first branch
        // of the interaction text below.
        chart.luckTenGod = BaziAnalyzer.lookupPair(eightChar.getDayGan(), dayunTmp.substring(0, 1));
        BaziAnalyzer.getTenGod(eightChar.getDayGan(), dayunTmp.substring(1, 2));
        
        // The year stem is compared with the day stem in the same way; together with luckTenGod
        // this picks one of the interaction paragraphs.
        chart.yearTenGod = BaziAnalyzer.lookupPair(eightChar.getDayGan(), lunarYear.getGan());
        BaziAnalyzer.getTenGod(eightChar.getDayGan(), lunarYear.getZhi());
        
        // The year chart only gets the year's stem and branch, and every CareerAnalyzer call below
        // takes it as the second argument next to the person's chart.
        BaziChart yearChart = new BaziChart();
        yearChart.yearStem = HeavenlyStem.valueOfName(lunarYear.getGan());
        yearChart.yearBranch = EarthlyBranch.valueOfName(lunarYear.getZhi());
        
        
        StringBuilder yearAnalysis = new StringBuilder();
        yearAnalysis.append("=== ✨大运流年互动分析✨ ===\n\n");
        
        // Column fields are printed in order: the current luck pillar with its age range, score,
        // description, synergy list, conflicts (only when there are any) and advice list; list
        // fields are printed in ArrayList's bracketed form.
        Column dayunResult = CareerAnalyzer.analyze(chart, yearChart);
        
        Pillar currentLuckPillar = dayunResult.pillar;
        yearAnalysis.append("当前大运: ").append(currentLuckPillar.stem.getName())
                .append(currentLuckPillar.branch.getName())
                .append("（").append(currentLuckPillar.startAge).append("-")
                .append(currentLuckPillar.endAge).append("岁）\n");
        
        yearAnalysis.append("契合度评分: ").append(dayunResult.score).append("\n");
        yearAnalysis.append("互动描述: ").append(dayunResult.tenGodStr).append("\n");
        yearAnalysis.append("协同效应: ").append(dayunResult.tenGodList).append("\n");
        
        ArrayList conflicts = dayunResult.hiddenStems;
        if (!conflicts.isEmpty()) {
            yearAnalysis.append("冲突点: ").append(conflicts).append("\n");
        }
        
        yearAnalysis.append("大运建议: ").append(dayunResult.branchList).append("\n");
        
        // 详细分析
        yearAnalysis.append("\n=== ✨详细十神分析✨ ===\n\n");
    
        StringBuilder analysisBuilder = new StringBuilder();
        
        String daYunShiShenStem = chart.luckTenGod;
        
        if (daYunShiShenStem != null) {
            String liuNianShiShenStem = chart.yearTenGod;
            if (liuNianShiShenStem != null) {
                analysisBuilder.append("[十神互动分析]: ");
                
                // 分析大运天干与流年天干的关系
                if (daYunShiShenStem.contains("印") && liuNianShiShenStem.contains("印")) {
                    analysisBuilder.append("大运与流年印星汇聚，心火旺盛。流年干支皆为印星，与您八字中的印星汇聚，形成强大的能量。这预示着您今年会格外关注学习、证书、房产、内心安全感等事务，想法活跃，但也容易思虑过度，感到心浮气躁或睡眠不佳。\n\n");
                } else if (daYunShiShenStem.contains("财") && liuNianShiShenStem.contains("财")) {
                    analysisBuilder.append("大运与流年财星汇聚，财运亨通。流年干支皆为财星，与您大运中的财星呼应，形成财气旺盛的局面。这预示着您今年财运较好，容易有意外收入，投资也可能获得不错的回报，但需注意理财规划，避免过度消费。\n\n");
                } else if (daYunShiShenStem.contains("官") && liuNianShiShenStem.contains("官")) {
                    analysisBuilder.append("大运与流年官星汇聚，事业发展。流年干支皆为官星，与您大运中的官星配合，形成官运亨通的态势。这预示着您今年事业上有晋升机会，容易得到上级赏识，但也会面临较大的工作压力，需注意劳逸结合。\n\n");
                } else if (daYunShiShenStem.contains("印") && liuNianShiShenStem.contains("财")) {
                    analysisBuilder.append("大运印星与流年财星相生，利学业与事业。流年财星被大运印星所生，形成印生财的格局。这预示着您今年通过学习、考证、技能提升等方式，能够带来实际的收入增长，事业发展顺利，但需注意不要过于追求物质，而忽视了精神层面的需求。\n\n");
                } else if (daYunShiShenStem.contains("财") && liuNianShiShenStem.contains("官")) {
                    analysisBuilder.append("大运财星与流年官星相合，利事业发展。流年官星与大运财星形成相合，形成财生官的格局。这预示着您今年事业上有新的发展机会，通过努力工作和业绩提升，能够获得更好的职位和收入，但需注意不要过于追求功名利禄，而忽略了家庭和健康。\n\n");
                } else if (daYunShiShenStem.contains("食") && liuNianShiShenStem.contains("财")) {
                    analysisBuilder.append("大运食神与流年财星相生，利才华变现。流年财星被大运食神所生，形成食生财的格局。这预示着您今年能够通过自己的才华、创意和技能，获得不错的收入，适合从事创意、艺术、技术等与个人特长相关的工作，但需注意不要过于追求短期利益而忽视了长期发展。\n\n");
                } else if (daYunShiShenStem.contains("伤") && liuNianShiShenStem.contains("官")) {
                    analysisBuilder.append("大运伤官与流年官星相合，利创新与突破。流年官星与大运伤官形成相合，形成伤官生财的格局。这预示着您今年在工作中有创新和突破的机会，能够通过自己的智慧和创意，解决工作中的难题，但需注意避免过于锋芒毕露，引起不必要的冲突。\n\n");
                } else if (daYunShiShenStem.contains("比") && liuNianShiShenStem.contains("财")) {
                    analysisBuilder.append("大运比肩与流年财星相克，需防竞争。流年财星被大运比肩所克，形成比劫夺财的格局。这预示着您今年在财务上可能会面临竞争，容易有破财的风险，需注意理财规划，避免与他人发生财务纠纷。\n\n");
                } else if (daYunShiShenStem.contains("劫") && liuNianShiShenStem.contains("财")) {
                    analysisBuilder.append("大运劫财与流年财星相克，需防破财。流年财星被大运劫财所克，形成劫财夺财的格局。这预示着您今年在财务上可能会面临较大的风险，容易有意外支出或投资失败，需谨慎理财，避免高风险投资。\n\n");
                } else if (daYunShiShenStem.contains("印") && liuNianShiShenStem.contains("官")) {
                    analysisBuilder.append("大运印星与流年官星相生，利事业与学习。流年官星被大运印星所生，形成印生官的格局。这预示着您今年在事业上容易得到长辈或上级的支持，学习能力提升，适合考取证书、提升专业技能，但需注意不要过于依赖他人，要培养自己的独立能力。\n\n");
                } else if (daYunShiShenStem.contains("食") && liuNianShiShenStem.contains("官")) {
                    analysisBuilder.append("大运食神与流年官星相生，利事业发展。流年官星被大运食神所生，形成食生官的格局。这预示着您今年在事业上有新的发展机会，能够通过自己的才能和智慧获得认可，但需注意避免过于追求表现而忽视了实际工作。\n\n");
                } else if (daYunShiShenStem.contains("伤") && liuNianShiShenStem.contains("财")) {
                    analysisBuilder.append("大运伤官与流年财星相生，利创意变现。流年财星被大运伤官所生，形成伤官生财的格局。这预示着您今年能够通过创意、创新获得财富，适合从事艺术、设计、创意类工作，但需注意避免过于标新立异而失去市场认可。\n\n");
                } else {
                    analysisBuilder.append("大运与流年十神关系较为平稳，整体运势较为平稳。这预示着您今年运势较为平稳，适合按部就班地推进计划，无需特别担忧，但需保持警惕，避免小错酿成大祸。\n\n");
                }
            }
        }
        
        // This heading is added whether or not the interaction paragraph above was written, for
        // example when either ten-god label is null.
        analysisBuilder.append("[十神互动深度分析]:\n");
    
        HeavenlyStem dayStem = chart.dayStem;// 命主
        HeavenlyStem luckStem = chart.luckStem;// 大运天干
        EarthlyBranch luckBranch = chart.luckBranch;// 大运地支
        
        HeavenlyStem yearStem = yearChart.yearStem;// 流年天干
        EarthlyBranch yearBranch = yearChart.yearBranch;// 流年地支
        
        String deepAnalysis;
        // dayStem is not part of this check; only the four luck and year stems and branches must
        // be non-null for the four pair descriptions to run.
        if (luckStem != null && luckBranch != null && yearStem != null && yearBranch != null) {
            // 以日干为基准，两两比较大运与流年干支的十神
            TenGod dayun_firest = CareerAnalyzer.getTenGodOfStem(dayStem, luckStem);// 命主和大运天干之间关系
            TenGod lunian_firest = CareerAnalyzer.getTenGodOfStem(dayStem, yearStem);// 命主和流年天干之间关系
            CareerAnalyzer.describePair(analysisBuilder, "大运天干", dayun_firest, "流年天干", lunian_firest, chart);
            
            TenGod lunian_second = CareerAnalyzer.getMainStemRelation(dayStem, yearBranch);// 命主和流年地支之间关系
            CareerAnalyzer.describePair(analysisBuilder, "大运天干", dayun_firest, "流年地支", lunian_second, chart);
            
            TenGod dayun_second = CareerAnalyzer.getMainStemRelation(dayStem, luckBranch);// 命主和大运地支之间关系
            CareerAnalyzer.describePair(analysisBuilder, "大运地支", dayun_second, "流年天干", lunian_firest, chart);
            CareerAnalyzer.describePair(analysisBuilder, "大运地支", dayun_second, "流年地支", lunian_second, chart);
            deepAnalysis = analysisBuilder.toString();
        } else {
            deepAnalysis = analysisBuilder.append("大运或流年信息不全，无法进行十神互动分析。\n").toString();
        }
        // deepAnalysis holds both the optional interaction paragraph and the pair descriptions,
        // because both write to analysisBuilder.
        yearAnalysis.append(deepAnalysis);
        
        yearAnalysis.append("\n\n=== ✨综合年度运势分析✨ ===\n\n综合评分: ");
        // overall is kept for the last section too, where its branchRelationDetails map supplies
        // the stem and branch relation lines.
        CareerProfile overall = CareerAnalyzer.analyzeOverall(chart, yearChart);
        yearAnalysis.append(overall.score);
        yearAnalysis.append("\n综合描述: ").append(overall.report).append("\n");
        // Advantages and challenges are printed as bracketed lists and only when they are
        // non-empty; the advice line is always printed.
        ArrayList advantages = overall.strengthPoints;
        if (!advantages.isEmpty()) {
            yearAnalysis.append("今年优势: ").append(advantages).append("\n");
        }
        ArrayList challenges = overall.challengePoints;
        if (!challenges.isEmpty()) {
            yearAnalysis.append("今年挑战: ").append(challenges).append("\n");
        }
        yearAnalysis.append("今年建议: ").append(overall.advice);
        
        yearAnalysis.append("\n\n=== ✨详细感情运势分析✨ ===\n\n▷ 💖单身者感情分析:\n感情评分: ");
        // The Tuple5 is read as score, summary text, chances, challenges and advice, in that
        // order. The cast lists are only headed and printed when they are non-empty.
        Tuple5 single = CareerAnalyzer.analyzeRelationship(chart, yearChart, RelationshipStatus.SINGLE);
        yearAnalysis.append(single.first).append("分\n");
        yearAnalysis.append((String) single.second).append("\n");
        ArrayList<String> singleChances = (ArrayList<String>) single.third;
        if (!singleChances.isEmpty()) {
            yearAnalysis.append("【感情机会】\n");
            for (String item : singleChances) {
                TextFormatter.append(yearAnalysis, "  • ", item, "\n");
            }
        }
        ArrayList<String> singleChallenges = (ArrayList<String>) single.fourth;
        if (!singleChallenges.isEmpty()) {
            yearAnalysis.append("【感情挑战】\n");
            for (String item : singleChallenges) {
                TextFormatter.append(yearAnalysis, "  • ", item, "\n");
            }
        }
        ArrayList<String> singleAdvice = (ArrayList<String>) single.fifth;
        if (!singleAdvice.isEmpty()) {
            yearAnalysis.append("【感情建议】\n");
            for (String item : singleAdvice) {
                TextFormatter.append(yearAnalysis, "  • ", item, "\n");
            }
        }
        
        // Same layout as the single section, for the dating status.
        yearAnalysis.append("\n▷ 💖恋爱中人士感情分析:\n感情评分: ");
        Tuple5 dating = CareerAnalyzer.analyzeRelationship(chart, yearChart, RelationshipStatus.DATING);
        yearAnalysis.append(dating.first).append("分\n");
        yearAnalysis.append((String) dating.second).append("\n");
        ArrayList<String> datingChances = (ArrayList<String>) dating.third;
        if (!datingChances.isEmpty()) {
            yearAnalysis.append("【感情机会】\n");
            for (String item : datingChances) {
                TextFormatter.append(yearAnalysis, "  • ", item, "\n");
            }
        }
        ArrayList<String> datingChallenges = (ArrayList<String>) dating.fourth;
        if (!datingChallenges.isEmpty()) {
            yearAnalysis.append("【感情挑战】\n");
            for (String item : datingChallenges) {
                TextFormatter.append(yearAnalysis, "  • ", item, "\n");
            }
        }
        ArrayList<String> datingAdvice = (ArrayList<String>) dating.fifth;
        if (!datingAdvice.isEmpty()) {
            yearAnalysis.append("【感情建议】\n");
            for (String item : datingAdvice) {
                TextFormatter.append(yearAnalysis, "  • ", item, "\n");
            }
        }
        
        // Same layout again, for the married status.
        yearAnalysis.append("\n▷ 💖已婚者感情分析:\n感情评分: ");
        Tuple5 married = CareerAnalyzer.analyzeRelationship(chart, yearChart, RelationshipStatus.MARRIED);
        yearAnalysis.append(married.first).append("分\n");
        yearAnalysis.append((String) married.second).append("\n");
        ArrayList<String> marriedChances = (ArrayList<String>) married.third;
        if (!marriedChances.isEmpty()) {
            yearAnalysis.append("【感情机会】\n");
            for (String item : marriedChances) {
                TextFormatter.append(yearAnalysis, "  • ", item, "\n");
            }
        }
        ArrayList<String> marriedChallenges = (ArrayList<String>) married.fourth;
        if (!marriedChallenges.isEmpty()) {
            yearAnalysis.append("【感情挑战】\n");
            for (String item : marriedChallenges) {
                TextFormatter.append(yearAnalysis, "  • ", item, "\n");
            }
        }
        ArrayList<String> marriedAdvice = (ArrayList<String>) married.fifth;
        if (!marriedAdvice.isEmpty()) {
            yearAnalysis.append("【感情建议】\n");
            for (String item : marriedAdvice) {
                TextFormatter.append(yearAnalysis, "  • ", item, "\n");
            }
        }
        
        yearAnalysis.append("\n=== ✨详细事业运势分析✨ ===\n\n");
        // One block per CareerType constant, in declaration order. Each block has a score,
        // promotion chance and report, then up to three item lists that are headed only when they
        // are non-empty, and a blank line after it.
        for (CareerType careerType : CareerType.values()) {
            yearAnalysis.append("🚀【").append(careerType.getName()).append("】\n事业评分: ");
            CareerProfile career = CareerAnalyzer.analyzeCareer(chart, yearChart, careerType);
            yearAnalysis.append(career.score);
            yearAnalysis.append("\n晋升机会: ").append(career.promotionChance);
            yearAnalysis.append("\n事业描述:\n").append(career.report).append("\n");
            ArrayList<String> careerChances = career.opportunities;
            if (!careerChances.isEmpty()) {
                yearAnalysis.append("【事业机会】\n");
                for (String item : careerChances) {
                    TextFormatter.append(yearAnalysis, "  • ", item, "\n");
                }
            }
            ArrayList<String> careerChallenges = career.challenges;
            if (!careerChallenges.isEmpty()) {
                yearAnalysis.append("【事业挑战】\n");
                for (String item : careerChallenges) {
                    TextFormatter.append(yearAnalysis, "  • ", item, "\n");
                }
            }
            ArrayList<String> careerAdvice = career.advice;
            if (!careerAdvice.isEmpty()) {
                yearAnalysis.append("【事业建议】\n");
                for (String item : careerAdvice) {
                    TextFormatter.append(yearAnalysis, "  • ", item, "\n");
                }
            }
            yearAnalysis.append("\n");
        }
        
        yearAnalysis.append("\n=== ✨详细财运分析✨ ===\n\n综合财运评分: ");
        AnalysisResult wealth = CareerAnalyzer.analyzeWealth(chart, yearChart);
        yearAnalysis.append(wealth.score);
        yearAnalysis.append("\n综合财运描述:\n").append(wealth.summary);
        yearAnalysis.append("\n\n【各类财运详细分析】\n");
        // wealth.tenGodCounts supplies each category's score and wealth.elementCounts its
        // description, both keyed by WealthCategory. A category with no score is left out
        // completely, and a scored category with a null or empty description gets only its score
        // line.
        for (WealthCategory category : WealthCategory.values()) {
            Integer categoryScore = (Integer) wealth.tenGodCounts.get(category);
            String categoryDesc = (String) wealth.elementCounts.get(category);
            if (categoryScore != null) {
                yearAnalysis.append("\n▸ ").append(category.getName());
                yearAnalysis.append(" - 评分: ").append(categoryScore).append("\n");
                if (categoryDesc != null && !categoryDesc.isEmpty()) {
                    TextFormatter.append(yearAnalysis, "  ", categoryDesc, "\n");
                }
            }
        }
        yearAnalysis.append("\n");
        // These lists are read without type parameters, so they are cast to ArrayList<String> for
        // iteration; a non-String element would throw ClassCastException there.
        ArrayList wealthChances = wealth.strengths;
        if (!wealthChances.isEmpty()) {
            yearAnalysis.append("【财运机会】\n");
            for (String item : (ArrayList<String>) wealthChances) {
                TextFormatter.append(yearAnalysis, "  • ", item, "\n");
            }
        }
        ArrayList wealthChallenges = wealth.weaknesses;
        if (!wealthChallenges.isEmpty()) {
            yearAnalysis.append("【财运挑战】\n");
            for (String item : (ArrayList<String>) wealthChallenges) {
                TextFormatter.append(yearAnalysis, "  • ", item, "\n");
            }
        }
        ArrayList wealthAdvice = wealth.suggestions;
        if (!wealthAdvice.isEmpty()) {
            yearAnalysis.append("【财运建议】\n");
            for (String item : (ArrayList<String>) wealthAdvice) {
                TextFormatter.append(yearAnalysis, "  • ", item, "\n");
            }
        }
        
        yearAnalysis.append("\n===✨格局分析✨ ===\n\n格局类型: ");
        // The pattern result supplies the pattern's name, a score, a description and two optional
        // lists, each printed in bracketed form only when it is non-empty.
        EventMessage pattern = CareerAnalyzer.analyzePattern(chart, yearChart);
        yearAnalysis.append(pattern.pattern.getName());
        yearAnalysis.append("\n格局评分: ").append(pattern.score);
        yearAnalysis.append("\n格局描述: ").append(pattern.analysis).append("\n");
        ArrayList features = pattern.strengths;
        if (!features.isEmpty()) {
            yearAnalysis.append("格局特征: ").append(features).append("\n");
        }
        ArrayList directions = pattern.suggestions;
        if (!directions.isEmpty()) {
            yearAnalysis.append("发展方向: ").append(directions).append("\n");
        }
        
        yearAnalysis.append("\n=== ✨天干地支关系分析✨ ===\n\n");
        // Each entry becomes one "key: value" line, in the map's own iteration order. Keys and
        // values are cast to String, so a map holding other types would throw ClassCastException.
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) overall.branchRelationDetails).entrySet()) {
            yearAnalysis.append((String) entry.getKey());
            yearAnalysis.append(": ");
            yearAnalysis.append((String) entry.getValue());
            yearAnalysis.append("\n");
        }
        // The whole text replaces the earlier content, so switching years never piles up old
        // results.
        contentText.setText(yearAnalysis.toString());
    }
}
