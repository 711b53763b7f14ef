/*
 * Renders an eight-character chart: four natal pillars with their derived labels, stem and branch
 * relation chips, and nested rows of luck periods, years, months, days and two-hour periods.
 * fillBaziPanel reads the eightChar, solarDate and lunarDate fields and fixes today's lunar date
 * in currentYear, currentMonth and currentDay. It then calls fillDaYun, which cascades through
 * fillLiuNian, fillLiuYue, fillLiuRi and fillLiuShi; each level highlights the row matching today,
 * or row 0, and builds the next level from it. createPillarText builds every summary pillar,
 * records selected ganzhi and schedules delayed render tasks. initView must bind the views before
 * any filling.
 */
package app.almanac3;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.LiuRiBean;
import com.galbetia.wnl.model.LiuShiBean;
import com.galbetia.wnl.model.LiuYueBean;
import com.galbetia.wnl.model.resp.RespLogin;
import com.galbetia.wnl.astrology.ui.UiHelper;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.ChineseTextUtils;
import com.galbetia.almanac.util.DaYunClickListener;
import com.galbetia.almanac.util.DayItemClickListener;
import com.galbetia.almanac.util.LiuShiClickListener;
import com.galbetia.almanac.util.YearItemClickListener;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarTime;
import com.nlf.calendar.Solar;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.h0_2;
import app.base.LazyFragment;
import app.almanac.ClickDispatcher;
import app.almanac.ClickListener;
import app.almanac2.ClickHandler;
import app.api.WnlApi;
import bazi.AlmanacStars;
import app.bazi.BaziAnalyzer;
import tables.BranchRelation;
import com.nlf.calendar.eightchar.Yun;
import com.nlf.calendar.eightchar.XiaoYun;
import com.nlf.calendar.eightchar.DaYun;
import com.nlf.calendar.eightchar.LiuNian;
import com.nlf.calendar.eightchar.LiuYue;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import settings.AppSettings;
import event.BaziArgsEvent;
import event.LoginHolder;
import compat.ColorCompat;
import text.lookup.StringLookup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;

import net.csdn.roundview.RoundLinearLayout;
import net.csdn.roundview.RoundTextView;
import android.view.ViewGroup;

/**
 * 八字排盘界面，流年流月
 */
public class BaziResultFragment extends LazyFragment {
    public LinearLayout contentLayout;
    /**
     * Its click goes to a BaziClickListener with code 0, which fillBaziPanel sets again on every
     * call.
     */
    public TextView shareButton;
    /**
     * 八字概述
     */
    public TextView summaryText;
    /**
     * 喜用
     */
    public TextView xiYongText;
    /**
     * 命盘，基本信息
     */
    public RoundLinearLayout mingPanLayout;
    /**
     * 年柱
     */
    public LinearLayout yearPillarLayout;
    /**
     * 月柱
     */
    public LinearLayout monthPillarLayout;
    /**
     * 日柱
     */
    public LinearLayout dayPillarLayout;
    /**
     * 时柱
     */
    public LinearLayout hourPillarLayout;
    /**
     * div，当前大运
     */
    public LinearLayout daYunPillarLayout;
    /**
     * div，当前流年
     */
    public LinearLayout liuNianPillarLayout;
    /**
     * div，当前流月
     */
    public LinearLayout liuYuePillarLayout;
    /**
     * div，当前流日
     */
    public LinearLayout liuRiPillarLayout;
    /**
     * div，当前流时
     */
    public LinearLayout liuShiPillarLayout;
    /**
     * 起运信息
     */
    public TintTextView daYunText;
    /**
     * 年龄提示
     */
    public TextView zysmAgeText;
    /**
     * 天干提示
     */
    public FlexboxLayout tianGanLayout;
    /**
     * 地支提示
     */
    public FlexboxLayout diZhiLayout;
    /**
     * Read as an int from the "danfu" argument in initView, or parsed from BaziArgsEvent.danfu,
     * where null or empty text gives 0.
     */
    public int danFu;
    /**
     * 当前流月，天干，地支
     */
    public String selectedLiuYue;
    /**
     * 当前流年，天干，地支
     */
    public String selectedLiuNian;
    /**
     * 当前大运，天干，地支
     */
    public String selectedYunGanZhi;
    /**
     * 是否显示专业功能
     */
    public boolean isAll = false;
    /**
     * 当前年份
     */
    public int currentYear;
    /**
     * 当前月份，数字月
     */
    public int currentMonth;
    /**
     * 当前农历日
     */
    public int currentDay;
    /**
     * 今日图标
     */
    public ImageView zysmTodayImage;
    /**
     * 主题文本
     */
    public TintTextView themeText;
    /**
     * div，八字头部
     */
    public LinearLayout baziHeadLayout;
    /**
     * div，五行颜色
     */
    public RoundLinearLayout wuXingColorLayout;
    /**
     * 五行，颜色
     */
    public TextView wuXingColorText;
    /**
     * 五行，数字
     */
    public TextView wuXingNumberText;
    /**
     * 五行方位
     */
    public TextView wuXingDirectionText;
    /**
     * div，性格
     */
    public LinearLayout personalityLayout;
    /**
     * 命盘，神煞
     */
    public TextView shenShaLeftText;
    /**
     * 图解
     */
    public TintTextView tuJieText;
    /**
     * 辅助
     */
    public TintTextView fuZhuText;
    /**
     * 分享全部
     */
    public TextView shareAllButton;
    /**
     * div，大运
     */
    public LinearLayout daYunContainer;
    /**
     * div，流年
     */
    public LinearLayout liuNianContainer;
    /**
     * div，流月
     */
    public LinearLayout liuYueContainer;
    /**
     * div，流日
     */
    public LinearLayout liuRiContainer;
    /**
     * div，流时
     */
    public LinearLayout liuShiContainer;
    /**
     * 五行占比
     */
    public TextView wuXing1Text;
    /**
     *  五行占比
     */
    public TextView wuXing2Text;
    /**
     *  五行占比
     */
    public TextView wuXing3Text;
    /**
     *  五行占比
     */
    public TextView wuXing4Text;
    /**
     *  五行占比
     */
    public TextView wuXing5Text;
    /**
     * scroll，流月
     */
    public HorizontalScrollView liuYueScroll;
    /**
     * scroll，流日
     */
    public HorizontalScrollView liuRiScroll;
    /**
     * scroll,流时
     */
    public HorizontalScrollView liuShiScroll;

    /**
     * div，流通
     */
    public LinearLayout baziLiuTongLayout;
    /**
     * div，分析格局类型
     */
    public LinearLayout baziGeJuLayout;
    /**
     * div，分析旺衰
     */
    public LinearLayout baziWangShuaiLayout;
    /**
     * 关系图标
     */
    public ImageView relationImage;
    /**
     * 关系按钮
     */
    public TextView relationButton;
    /**
     * 天干
     */
    public FlexboxLayout tianGanYsLayout;
    /**
     * 地支
     */
    public FlexboxLayout diZhiYsLayout;
    /**
     * 关系按钮
     */
    public TextView relationButton2;
    /**
     * 流年，强运
     */
    public RoundTextView luckYearText;
    /**
     * 流月，强运
     */
    public RoundTextView luckMonthText;
    /**
     * 流日，强运
     */
    public RoundTextView luckDayText;
    /**
     * 神煞栏高度
     */
    public int shenShaHeight = 70;
    /**
     * 出生时间，用户八字
     */
    public EightChar eightChar;
    /**
     * 大运列表
     */
    public DaYun[] daYunArray;
    /**
     * 小运列表
     */
    public XiaoYun[] xiaoYunArray;
    /**
     * 四柱干支
     */
    public String[] baziPillars;
    /**
     * 五行文本
     */
    public String[] wuXingArray;
    /**
     * 农历年月日时
     */
    public String[] lunarParts;
    /**
     * 公历年月日时
     */
    public String[] solarParts;
    /**
     * 属相
     */
    public String zodiac;
    /**
     * 阳历时间
     */
    public Solar solarDate;
    /**
     * 阴历时间
     */
    public Lunar lunarDate;
    /**
     * 额外信息
     */
    public String extraInfo = "";
    /**
     * 经度
     */
    public String longitude = "";

    /**
     * 通过登录信息，查询到的用户信息
     */
    public RespLogin.LoginBean loginBean;
    /**
     * 接口查询到的登录信息
     */
    public RespLogin loginResp;
    /**
     * Sex as text from the "mSex" argument or the event. It is kept apart from gender, which
     * fillBaziPanel sets from its int parameter and which drives the luck direction, the header
     * label, the 元男/元女 label and the star lookup.
     */
    public String sex = "男";
    /**
     * These birth fields hold text as received from the arguments bundle or a BaziArgsEvent, and
     * the defaults stay only when initView finds no bundle. fillBaziPanel takes its date as
     * separate int parameters instead of reading these fields.
     */
    public String birthYear = "2017";// 出生年份
    public String birthMonth = "10";// 出生月份
    public String birthDay = "18";// 出生日期
    public String birthHour = "12";// 出生小时
    public String birthMinute = "18";// 出生分钟
    public String personName = "";// 姓名
    /**
     * 性别，1男，0女
     */
    public int gender = 1;
    /**
     * Visible only when isAll is true; fillBaziPanel switches it together with the luck, year,
     * month and day pillar slots.
     */
    public LinearLayout allLayout;
    /**
     * Bound to R.id.flIsAllVip in initView, where it gets ActionClickListener code 2.
     */
    public FrameLayout vipFrame;

    /**
     * Each time the fragment turns visible a BaziRenderTask with mode 1 is posted; turning hidden
     * posts nothing. A BaziArgsEvent posts the same mode 1, while postRefresh uses mode 0.
     */
    @Override
    public final void onVisibleChanged(boolean isVisible) {
        if(isVisible){
            postRunnable(new BaziRenderTask(this,1));
        }
    }

    /**
     * Fills the whole chart for one birth record. eightChar, solarDate and lunarDate must already
     * be assigned, since they are read here but never set, and initView must have bound the view
     * fields. The int sex becomes gender: 0 selects the female luck direction, and 1 or any other
     * value the male one. mName feeds the header text and place only reaches the five-element
     * click listener; a null or empty name skips the name line.
     */
    public final void fillBaziPanel(FragmentActivity activity, LayoutInflater inflater, String mName, int mYear, int mMonth, int mDay, int dHour, int dMinute, int sex, String place){
        this.inflater = inflater;
        this.gender = sex;
        // With isAll false only the natal panel stays visible; the luck, year, month and day
        // pillar slots and allLayout become GONE and take no space. The hour pillar slot is not
        // switched here; fillLiuShi makes it visible when it fills it.
        if(isAll){
            //显示其他命盘强运信息
            mingPanLayout.setVisibility(View.VISIBLE);
            daYunPillarLayout.setVisibility(View.VISIBLE);
            liuNianPillarLayout.setVisibility(View.VISIBLE);
            liuYuePillarLayout.setVisibility(View.VISIBLE);
            liuRiPillarLayout.setVisibility(View.VISIBLE);
            allLayout.setVisibility(View.VISIBLE);
        }else{
            mingPanLayout.setVisibility(View.VISIBLE);
            //隐藏强运信息
            daYunPillarLayout.setVisibility(View.GONE);
            liuNianPillarLayout.setVisibility(View.GONE);
            liuYuePillarLayout.setVisibility(View.GONE);
            liuRiPillarLayout.setVisibility(View.GONE);
            allLayout.setVisibility(View.GONE);
        }
        themeText.setOnClickListener(new ClickDispatcher(23, activity));
        shareButton.setOnClickListener(new BaziClickListener(this, activity, 0));

        // The minutes are left out when dMinute is 0, so the line ends at the hour with 时 instead
        // of adding 0分.
        String almanac = "<strong>阳历：</strong>" + mYear + "年" + mMonth + "月" + mDay + "日" + dHour + "时"+dMinute+"分";
        if(dMinute==0){
            almanac = "<strong>阳历：</strong>" + mYear + "年" + mMonth + "月" + mDay + "日" + dHour + "时" ;
        }
        eightChar.getYearNaYin();
        eightChar.getMonthNaYin();
        eightChar.getDayNaYin();
        eightChar.getTimeNaYin();
        // solarParts and lunarParts hold year, month, day and hour as text for the pillar headers;
        // the lunar month and day use their Chinese names and the lunar hour is its earthly
        // branch.
        solarParts = new String[4];
        solarParts[0] = solarDate.getYear()+"";
        solarParts[1] = solarDate.getMonth()+"";
        solarParts[2] = solarDate.getDay()+"";
        solarParts[3] = solarDate.getHour()+"";

        lunarParts = new String[4];
        lunarParts[0] = lunarDate.getYear()+"";
        lunarParts[1] = lunarDate.getMonthInChinese()+"";
        lunarParts[2] = lunarDate.getDayInChinese()+"";
        lunarParts[3] = lunarDate.getTimeZhi()+"";

        // Each pillar is stored as stem plus branch, index 0 for year to 3 for hour. The later
        // fill methods take the natal day stem from the first character of baziPillars[2], so this
        // must be set before fillDaYun runs.
        String[] baziArray = new String[4];
        baziArray[0] = eightChar.getYearGan()+eightChar.getYearZhi();
        baziArray[1] = eightChar.getMonthGan()+eightChar.getMonthZhi();
        baziArray[2] = eightChar.getDayGan()+eightChar.getDayZhi();
        baziArray[3] = eightChar.getTimeGan()+eightChar.getTimeZhi();
        baziPillars = baziArray;

        //五行
        wuXingArray = new String[4];
        wuXingArray[0] = eightChar.getYearWuXing();
        wuXingArray[1] = eightChar.getMonthWuXing();
        wuXingArray[2] = eightChar.getDayWuXing();
        wuXingArray[3] = eightChar.getTimeWuXing();
        // Only the first character of the day pillar's element text, the one belonging to the day
        // stem, is used in the header sentence.
        char[] dayWuXing = wuXingArray[2].toCharArray();//根据日主五行来找
        zodiac = lunarDate.getYearShengXiaoExact();
        //藏干
        String[] yearZhiHideGan = eightChar.getYearHideGan().toArray(new String[eightChar.getYearHideGan().size()]);
        String[] monthZhiHideGan = eightChar.getMonthHideGan().toArray(new String[eightChar.getMonthHideGan().size()]);
        String[] dayZhiHideGan = eightChar.getDayHideGan().toArray(new String[eightChar.getDayHideGan().size()]);
        String[] timeZhiHideGan = eightChar.getTimeHideGan().toArray(new String[eightChar.getTimeHideGan().size()]);
        //十神
        String[] yearZhiShishen = eightChar.getYearShiShenZhi().toArray(new String[eightChar.getYearShiShenZhi().size()]);
        String[] monthZhiShishen = eightChar.getMonthShiShenZhi().toArray(new String[eightChar.getMonthShiShenZhi().size()]);
        String[] dayZhiShishen = eightChar.getDayShiShenZhi().toArray(new String[eightChar.getDayShiShenZhi().size()]);
        String[] timeZhiShishen = eightChar.getTimeShiShenZhi().toArray(new String[eightChar.getTimeShiShenZhi().size()]);

        // Gender 1 and any unexpected value both pass 1 as the first argument, and only 0 passes
        // 0, so daYun is never null after this block.
        Yun daYun = null;
        if(gender==1){
            daYun =eightChar.getYun(1,2);
        }else if(gender==0){
            daYun =eightChar.getYun(0,2);
        }else{
            daYun =eightChar.getYun(1,2);
        }
        // new Lunar() is built from the current moment, so currentYear, currentMonth and
        // currentDay describe today. currentMonth drops the minus sign the library uses for a leap
        // month, so a leap month matches its ordinary month number in the later row searches.
        Lunar lunar = new Lunar();
        Solar solar = lunar.getSolar();
        currentYear = lunar.getYear();
        currentMonth = Math.abs(lunar.getMonth());
        currentDay = lunar.getDay();
        // --- 检查是否跨立春 ---
        int nextYear = lunar.getYear() + 1;
        Lunar nextYearLunar = new Lunar(nextYear, 1, 1);
        Solar jieQiCalendar = null;
        // An exception from the table lookup is printed and leaves jieQiCalendar null, so
        // isAfterLiChun stays false and currentYear is not changed.
        try {
            Map<String, Solar> jieQiTable = nextYearLunar.getJieQiTable();
            jieQiCalendar = jieQiTable.get("立春");
        } catch (Exception e) {
            System.err.println("通过 getJieQiTable() 获取立春失败：" + e.getMessage());
        }
        boolean isAfterLiChun = false;
        if (jieQiCalendar != null) {
            isAfterLiChun = solar.isAfter(jieQiCalendar);
        }
        // 这段代码表示：如果当前公历日期（solar）已经超过明年的立春日（jieQiCalendar），
        // 则说明我们的流年实际应加一，表示已经进入下一年。
        if(isAfterLiChun){
            // Example: on a day still in lunar year Y but already past that 立春, currentYear
            // becomes Y+1, and fillDaYun and fillLiuNian then select the rows for Y+1.
            currentYear+=1;
        }
        String concatWuXing = wuXingArray[0] + wuXingArray[1] + wuXingArray[2] + wuXingArray[3];
        char[] hjs =concatWuXing.toCharArray();//五行集合
        for(int i=0;i<hjs.length;i++){
            if((hjs[i]+"").equals("火")){

            }else if((hjs[i]+"").equals("金")){

            } else if((hjs[i]+"").equals("木")){

            }else if((hjs[i]+"").equals("水")){

            }else if((hjs[i]+"").equals("土")){

            }
        }
        // The season text and both age counts come from helpers; the ages compare solarDate's date
        // with today's.
        String season = h0_2.s(mYear, mMonth, mDay);
        int zhouSui = AppUtils.getFullAge(solarDate.toYmd(), AppUtils.getToday());
        int xuSui = AppUtils.getNominalAge(solarDate.toYmd(), AppUtils.getToday());
        String bhts = AppUtils.getAgeDuration(solarDate.toYmd(), AppUtils.getToday());
        // Builds an HTML list of each name character's element value, with each value in its own
        // font color. split("") yields one string per character, and only the last gets no
        // trailing comma. For example, a two-character name gives two font spans with one
        // full-width comma between them, inside brackets.
        StringBuffer nameBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(mName)) {
            nameBuffer.append("<strong>姓名：</strong>" + mName + "  ");
            nameBuffer.append("五行属性：[");
            String[] nameChars = mName.split("");
            for (int i = 0; i < nameChars.length; i++) {
                if (i == nameChars.length - 1) {
                    nameBuffer.append("<font color=\""+ h0_2.B(ChineseTextUtils.elementOf(nameChars[i])) +"\">" + ChineseTextUtils.elementOf(nameChars[i]) + " </font>");
                } else {
                    nameBuffer.append("<font color=\""+ h0_2.B(ChineseTextUtils.elementOf(nameChars[i]))  +"\">" + ChineseTextUtils.elementOf(nameChars[i]) + " </font>，");
                }
            }
            nameBuffer.append("]<br>");
        }
        String nameString = nameBuffer.toString();
        // The gender branch changes only the sex label: 1 writes 男, 0 writes 女, and any other
        // value writes no sex at all.
        String hintText;
        if(gender==1){
            hintText = nameString + "<strong>性别：</strong>男，本命属"+zodiac+"、日主天干"+dayWuXing[0]+"、生于"+ season +"季。<br>";
        }else if(gender==0){
            hintText = nameString + "<strong>性别：</strong>女，本命属"+zodiac+"、日主天干"+dayWuXing[0]+"、生于"+ season +"季。<br>";
        }else{
            hintText = nameString + "<strong>性别：</strong>本命属"+zodiac+"、日主天干"+dayWuXing[0]+"、生于"+ season +"季。<br>";
        }
        // extraInfo adds its own line only when it is non-empty.
        hintText += almanac +" <br>"+ (TextUtils.isEmpty(extraInfo)?"":(extraInfo+" <br>"));
        hintText += "<strong>年龄：</strong>"+xuSui+"虚岁，"+zhouSui+"周岁，已出生"+bhts+"。";
        StringBuffer summaryBuilder = new StringBuffer();
        summaryBuilder.append(hintText);
        // The summary text is still built and set, then hidden, so it stays on the view even
        // though it is not shown.
        UiHelper.setTextFromBuffer(summaryBuilder, summaryText);
        //隐去八字概述
        summaryText.setVisibility(View.GONE);

        // xiYong[0] decides whether the favored-element row and the theme line are shown, and
        // xiYong[1] is the HTML text displayed. An empty first value hides the row and leaves
        // themeText's text and color as they were.
        String[] xiYong = h0_2.J(mYear + "", mMonth + "", mDay + "", dHour + "", dMinute + "");
        String xy1 = xiYong[0];
        String xy2 = xiYong[1];
        if (!TextUtils.isEmpty(xy1)) {
            xiYongText.setVisibility(View.VISIBLE);
            xiYongText.setText(AppUtils.fromHtml(xy2));
            xiYongText.setOnClickListener(new WuxingClickListener(this, mYear, mDay, mMonth, dHour, dMinute , place, mName, activity));
            themeText.setText("定制专属APP主题为：喜"+xy1+"色");
            // Each of the five element names picks its own color resource; any other value keeps
            // the new theme text but leaves its color unchanged.
            switch (xy1) {
                case "火":
                    themeText.setTextColor(ColorCompat.getColor(activity, R.color.huo));
                    break;
                case "金":
                    themeText.setTextColor(ColorCompat.getColor(activity, R.color.jin));
                    break;
                case "土":
                    themeText.setTextColor(ColorCompat.getColor(activity, R.color.tu));
                    break;
                case "木":
                    themeText.setTextColor(ColorCompat.getColor(activity, R.color.mu));
                    break;
                case "水":
                    themeText.setTextColor(ColorCompat.getColor(activity, R.color.shui));
                    break;
                default:
                    break;
            }
        } else {
            xiYongText.setVisibility(View.GONE);
        }
        //天干合冲
        ArrayList<String> reList = StringLookup.generateCandidates(eightChar.getYearGan()+eightChar.getMonthGan()+eightChar.getDayGan()+eightChar.getTimeGan(),"tg");

        // buffer keeps every line, repeats included, for the note dialog, while seen keeps the
        // chips unique by the trimmed text after the colon. Example: two lines ending in the same
        // combination add two lines to buffer but only one chip. A line without a colon, or with
        // blank text after it, reaches the dialog only.
        StringBuffer buffer = new StringBuffer();
        HashSet<String> seen = new HashSet<>();
        tianGanLayout.removeAllViews();

        for (String relation : reList) {
            buffer.append(relation + "<br>");
            String[] parts = relation.split("：");
            if (parts.length >= 2) {
                String duizhuang = parts[1];
                if (duizhuang != null && !duizhuang.trim().isEmpty()) {
                    String key = parts[1].trim();

                    // 如果已经展示过该组合
                    if (seen.contains(key)) continue;

                    seen.add(key);

                    // A line containing 合 or 会 anywhere gets the combine chip layout; every other
                    // line gets the clash chip layout.
                    if(relation.contains("合")||relation.contains("会")){
                        View heItemView = LayoutInflater.from(getContext()).inflate(R.layout.view_item_he, null);
                        TextView tvHe = heItemView.findViewById(R.id.tvHe);
                        tvHe.setText(key);
                        tianGanLayout.addView(heItemView);
                    }else{
                        View chongItemView = LayoutInflater.from(getContext()).inflate(R.layout.view_item_chong, null);
                        TextView tvChong = chongItemView.findViewById(R.id.tvChong);
                        tvChong.setText(key);
                        tianGanLayout.addView(chongItemView);
                    }
                }
            }
        }
        // Code 0 marks the stem list; the branch list below uses 1.
        tianGanLayout.setOnClickListener(new NoteDialogClickListener(activity,buffer,0));
        //地支合冲
        ArrayList<String> reList2 = StringLookup.generateCandidates(eightChar.getYearZhi()+eightChar.getMonthZhi()+eightChar.getDayZhi()+eightChar.getTimeZhi(),"dz");
        StringBuffer buffer2 = new StringBuffer();
        HashSet<String> seen2 = new HashSet<>();
        diZhiLayout.removeAllViews();
        for (String relation : reList2) {
            buffer2.append(relation + "<br>");
            String[] parts = relation.split("：");
            if (parts.length >= 2) {
                String duizhuang = parts[1];
                if (duizhuang != null && !duizhuang.trim().isEmpty()) {
                    String key = parts[1].trim();

                    // 如果已经展示过该组合
                    if (seen2.contains(key)) continue;

                    seen2.add(key);

                    if(relation.contains("合")||relation.contains("会")){
                        View heItemView = LayoutInflater.from(getContext()).inflate(R.layout.view_item_he, null);
                        TextView tvHe = heItemView.findViewById(R.id.tvHe);
                        tvHe.setText(key);
                        diZhiLayout.addView(heItemView);
                    }else{
                        View chongItemView = LayoutInflater.from(getContext()).inflate(R.layout.view_item_chong, null);
                        TextView tvChong = chongItemView.findViewById(R.id.tvChong);
                        tvChong.setText(key);
                        diZhiLayout.addView(chongItemView);
                    }
                }
            }
        }
        diZhiLayout.setOnClickListener(new NoteDialogClickListener(activity,buffer2,1));
        // The relation icon and both relation buttons share BaziClickListener, told apart by codes
        // 1 to 3, while the share button uses 0.
        relationImage.setOnClickListener(new BaziClickListener(this, activity,1));
        relationButton.setOnClickListener(new BaziClickListener(this, activity,2));
        relationButton2.setOnClickListener(new BaziClickListener(this, activity,3));
        // Each natal slot is cleared before its new view is added, so a repeated fill replaces
        // views rather than stacking them. The solar month, day and hour gain 月, 日 and 时 suffixes;
        // the lunar day keeps its Chinese name with no suffix.
        yearPillarLayout.removeAllViews();
        yearPillarLayout.addView(createPillarText("年柱",  solarParts[0] + "", lunarParts[0] + "", eightChar.getYearGan()+eightChar.getYearZhi()));
        monthPillarLayout.removeAllViews();
        monthPillarLayout.addView(createPillarText("月柱", solarParts[1] + "月", lunarParts[1] + "月", eightChar.getMonthGan()+eightChar.getMonthZhi()));
        dayPillarLayout.removeAllViews();
        dayPillarLayout.addView(createPillarText("日柱",  solarParts[2] + "日", lunarParts[2] + "", eightChar.getDayGan()+eightChar.getDayZhi()));
        hourPillarLayout.removeAllViews();
        hourPillarLayout.addView(createPillarText("时柱",  solarParts[3] + "时", lunarParts[3] + "时", eightChar.getTimeGan()+eightChar.getTimeZhi()));

        //设置起运详情
        daYunText.setText("起运：出生后" + daYun.getStartYear() + "年"+ daYun.getStartMonth() + "月" + daYun.getStartDay() + "天" + daYun.getStartHour()+ "时起运？\n时间："+daYun.getStartSolar().toYmdHms() );
        daYunText.setOnClickListener(new ClickListener(17));
        //填充大运列表
        DaYun[] newlySetTargetList = daYun.getDaYun();
        this.daYunArray = newlySetTargetList;
        fillDaYun(inflater, newlySetTargetList);
        zysmTodayImage.setOnClickListener(new ClickHandler(22,this,inflater));
        // The delayed refresh is posted last, after every level has been filled.
        postRefresh();
    }

    /**
     * 大运列表
     */
    public final void fillDaYun(LayoutInflater inflater, DaYun[] daYunArray) {
        // A null array leaves the existing rows untouched. The selected index is the first period
        // whose start and end years both bound currentYear, ends included, and row 0 when none
        // does. Example: with periods A..A+9 and A+10..A+19 and currentYear A+10, index 1 is
        // selected.
        if(daYunArray==null) return;
        //清除所有大运颗粒
        daYunContainer.removeAllViews();
        int slt =0;
        DaYun[] daYunArrayItem = daYunArray;
        for(int k=0;k<daYunArrayItem.length;k++){
            int startYear = daYunArrayItem[k].getStartYear();
            int toYear = daYunArrayItem[k].getEndYear();
            if(currentYear>=startYear&&currentYear<=toYear){
                slt = k;
                break;
            }
        }
        //将列表数组使用final修饰，使在匿名内部类中可被访问
        final int[] seleFilItem = {slt};
        for (int i = 0; i < daYunArray.length; i++) {
            DaYun item = daYunArray[i];
            if (item != null) {
                View dayZhuView = inflater.inflate(R.layout.list_item_dayun, null);
                RelativeLayout llItem = dayZhuView.findViewById(R.id.llItem);
                TextView tvNian = dayZhuView.findViewById(R.id.tvNian);
                TextView tvSui = dayZhuView.findViewById(R.id.tvSui);
                TextView tvShiSheng = dayZhuView.findViewById(R.id.tvShiSheng);
                TextView tvShiShengZhi = dayZhuView.findViewById(R.id.tvShiShengZhi);
                LinearLayout llBazi = dayZhuView.findViewById(R.id.llBazi);
                TextView tvTiangan = dayZhuView.findViewById(R.id.tvTiangan);
                TextView tvDizhi = dayZhuView.findViewById(R.id.tvDizhi);
                LinearLayout llShiSheng = dayZhuView.findViewById(R.id.llShiSheng);
                TintTextView tvDishi = dayZhuView.findViewById(R.id.tvDishi);
                // The selected row is highlighted and fills the luck pillar slot. A period with
                // empty ganzhi shows its first 小运 entry instead, and only in that case is
                // xiaoYunArray reassigned. fillLiuNian, called next for this row, reads
                // xiaoYunArray, so the assignment has to come before that call.
                if (i == seleFilItem[0]) {//当前大运
                    llItem.setBackgroundResource(R.drawable.shape_mengchen_redline);
                    if (!TextUtils.isEmpty(item.getGanZhi())) {
                        daYunPillarLayout.removeAllViews();
                        daYunPillarLayout.addView(createPillarText("大运",   item.getStartYear() + "起", "到" + item.getEndYear(), item.getGanZhi()));
                    } else {
                        XiaoYun[] xiaoYun = item.getXiaoYun();
                        xiaoYunArray=xiaoYun;
                        if (xiaoYun != null && xiaoYun.length > 0) {
                            XiaoYun xy = xiaoYun[0];
                            if (!TextUtils.isEmpty(xy.getGanZhi())) {
                                daYunPillarLayout.removeAllViews();
                                daYunPillarLayout.addView(createPillarText("小运",   xy.getYear() + "", xy.getYear() + "", xy.getGanZhi()));
                            }
                        }
                    }
                    //填充流年
                    fillLiuNian(inflater, item.getLiuNian(), item.getXiaoYun());
                } else {
                    llItem.setBackgroundColor(ColorCompat.getColor(getContext(), android.R.color.transparent));
                }
                tvNian.setText(item.getStartYear() + "");
                tvSui.setText(item.getStartAge() + "岁");
                tvNian.setTextColor(ColorCompat.getColor(getContext(), R.color.txtcolor));
                tvSui.setTextColor(ColorCompat.getColor(getContext(), R.color.txtcolor));
                tvShiSheng.setTextColor(ColorCompat.getColor(getContext(), R.color.txtcolor));
                tvShiShengZhi.setTextColor(ColorCompat.getColor(getContext(), R.color.txtcolor));
                // The ganzhi is split by position: character 0 is the stem, read as a ten god with
                // lookupPair, and character 1 is the branch, read with getTenGod, both relative to
                // the natal day stem. Text shorter than two characters leaves the stem, branch and
                // stage labels empty.
                String alc = item.getGanZhi();
                String shiShenGan = "";
                String shiShenZhi = "";
                if (!TextUtils.isEmpty(alc) && (alc.length() > 1)) {
                    shiShenGan = BaziAnalyzer.lookupPair(eightChar.getDayGan(), alc.substring(0, 1));
                    shiShenZhi = BaziAnalyzer.getTenGod(eightChar.getDayGan(), alc.substring(1, 2));
                }
                if (!TextUtils.isEmpty(alc) && (alc.length() > 1)) {
                    tvTiangan.setText(alc.substring(0, 1));
                    tvDizhi.setText(alc.substring(1, 2));
                    tvTiangan.setTextColor(h0_2.y((FragmentActivity) getContext(), alc.substring(0, 1)));
                    tvDizhi.setTextColor(h0_2.o((FragmentActivity) getContext(), alc.substring(1, 2)));
                    tvDishi.setText(BaziAnalyzer.getLifeStage(eightChar.getDayGan(), alc.substring(1, 2)));
                } else {
                    tvTiangan.setText("");
                    tvDizhi.setText("");
                    tvDishi.setText("");
                }
                tvShiSheng.setText(shiShenGan );
                tvShiShengZhi.setText(shiShenZhi);
                String[] shiShen = new String[2];
                shiShen[0] = shiShenGan;
                shiShen[1] = shiShenZhi;
                // The listener gets the row index, the shared selection array, both ten gods, the
                // whole period array, this row's period and the inflater, with 1 as its last
                // argument.
                llItem.setOnClickListener(new DaYunClickListener(this,i,seleFilItem, shiShen[0],shiShen[1], daYunArray,item, inflater,1));
                daYunContainer.addView(dayZhuView);
            }
        }
    }

    /**
     * Schedules a mode 0 BaziRenderTask 500 ms after now on the uptime clock. Each call posts its
     * own task, and nothing here removes earlier ones.
     */
    public final void postRefresh() {
        postAtTime(new BaziRenderTask(this, 0), android.os.SystemClock.uptimeMillis() + 500);
    }

    /**
     * 柱文本，图文列表
     */
    public final View createPillarText(String title, String gongLi, String nongLi, String baziText) {
        // Builds one pillar column from baziText, whose first character is the stem and second the
        // branch, so it needs at least two characters. It reads the inflater, activity and
        // eightChar fields, so it works only after fillBaziPanel has set them; the later eightChar
        // null check guards only the star list.
        View bazhuView = inflater.inflate(R.layout.view_pan2_bazi_item, null);
        TextView tvTitle = bazhuView.findViewById(R.id.tvTitle);
        TextView tvGongli = (TextView)  bazhuView.findViewById(R.id.tvGongli);
        TextView tvNongli = (TextView)  bazhuView.findViewById(R.id.tvNongli);
        TextView tvshishengshishen  = (TextView)  bazhuView.findViewById(R.id.tvshishenggan);
        TextView tvGan  = (TextView)  bazhuView.findViewById(R.id.tvGan);
        ImageView imgGanwuxing  = (ImageView)  bazhuView.findViewById(R.id.imgGanwuxing);
        TextView tvZhi  = (TextView)  bazhuView.findViewById(R.id.tvZhi);
        ImageView imgZhiwuxing  = (ImageView)  bazhuView.findViewById(R.id.imgZhiwuxing);
        TextView tvZangganshishen  = (TextView)  bazhuView.findViewById(R.id.tvZanggan);
        TextView tvZhishengzhishen  = (TextView)  bazhuView.findViewById(R.id.tvZhisheng);
        TextView tvDishi  = (TextView)  bazhuView.findViewById(R.id.tvDishi);
        TextView tvKongwang  = (TextView)  bazhuView.findViewById(R.id.tvKongwang);
        TextView tvNayin  = (TextView)  bazhuView.findViewById(R.id.tvNayin);
        TextView tvShengsha  = (TextView)  bazhuView.findViewById(R.id.tvShengsha);

        // The four natal pillars get a black title; the luck, year, month, day and hour pillars
        // get brown.
        if(title.contains("年柱") || title.contains("月柱") || title.contains("日柱") || title.contains("时柱")){
            tvTitle.setTextColor(0xFF000000);
        }else{
            tvTitle.setTextColor(0xFF6F4105);
        }
        tvTitle.setText(title + "");
        //天干十神
        String alc = baziText;
        String shiShengGanShiShen = "";
        // The stem's ten god is taken relative to the natal day stem; on the day pillar this label
        // is replaced further down with 元男 or 元女.
        shiShengGanShiShen= BaziAnalyzer.lookupPair(eightChar.getDayGan(), alc.substring(0, 1));
        tvshishengshishen.setText( shiShengGanShiShen);
        tvshishengshishen.setOnClickListener(new DialogClickListener(this, shiShengGanShiShen,0));

        //藏干
        String[] cangGan = BaziAnalyzer.getHiddenStems(alc.substring(1, 2));
        StringBuffer cangGanBuffer= new StringBuffer();
        StringBuffer sb= new StringBuffer();
        for (int i=0;i<3;i++){
            if(!TextUtils.isEmpty(cangGan[i])){
                cangGanBuffer.append("<font color= '"+ h0_2.z(cangGan[i])+"'>"+cangGan[i]+"</font><br>");
                String zs = BaziAnalyzer.lookupPair(eightChar.getDayGan(),cangGan[i]);
                sb.append(zs.concat("<br>"));
            }
        }
        // Each substring stops just before the last <br>, dropping the trailing break. This needs
        // at least one kept hidden stem, since lastIndexOf would otherwise return -1.
        tvZangganshishen.setText(AppUtils.fromHtml(cangGanBuffer.toString().substring(0,cangGanBuffer.toString().lastIndexOf("<br>"))));
        tvZhishengzhishen.setText(AppUtils.fromHtml(sb.toString().substring(0,sb.toString().lastIndexOf("<br>"))));
        tvZhishengzhishen.setOnClickListener(new DetailClickListener2(this, cangGan,0));
        // The day pillar's stem and branch are bold italic; every other pillar, and an empty
        // title, use plain bold.
        if (!TextUtils.isEmpty(title)) {
            if(title.contains("日柱")){
                tvGan.setTypeface(null, Typeface.BOLD_ITALIC);
                tvZhi.setTypeface(null, Typeface.BOLD_ITALIC);
            }else{
                tvGan.setTypeface(null, Typeface.BOLD);
                tvZhi.setTypeface(null, Typeface.BOLD);
            }
        }else{
            tvGan.setTypeface(null, Typeface.BOLD);
            tvZhi.setTypeface(null, Typeface.BOLD);
        }
        tvGan.setText(alc.substring(0, 1));
        tvZhi.setText(alc.substring(1, 2));
        tvGan.setTextColor(h0_2.y(activity, alc.substring(0, 1)));
        tvZhi.setTextColor(h0_2.o(activity, alc.substring(1, 2)));
        imgGanwuxing.setBackgroundResource(h0_2.D(h0_2.E(alc.substring(0, 1))));
        imgZhiwuxing.setBackgroundResource(h0_2.D(h0_2.C(alc.substring(1, 2))));

        tvGan.setOnClickListener(new DialogClickListener(this, shiShengGanShiShen,1));
        tvZhi.setOnClickListener(new DetailClickListener2(this, cangGan,1));
        // The twelve-stage label pairs the natal day stem with this pillar's branch.
        String dishi =  BaziAnalyzer.getLifeStage(eightChar.getDayGan(), alc.substring(1, 2));//十二长生
        tvDishi.setText(dishi);
        tvDishi.setOnClickListener(new DialogClickListener(this, dishi,2));
        //空亡，按旬
        String kongwang = "";
        // Each run of ten consecutive sexagenary pairs shares one void pair: the run starting at
        // 甲子 gives 戌亥, the one at 甲戌 gives 申酉, and so on to the run at 甲寅, which gives 子丑. Text
        // matching none of the sixty cases leaves the label empty.
        switch (alc){
            case "甲子": kongwang = "戌亥"   ; break;
            case "乙丑": kongwang = "戌亥"  ; break;
            case "丙寅": kongwang = "戌亥"   ;break;
            case "丁卯": kongwang = "戌亥"   ;break;
            case "戊辰": kongwang = "戌亥"  ; break;
            case "己巳": kongwang = "戌亥"   ;break;
            case "庚午": kongwang = "戌亥"   ;break;
            case "辛未": kongwang = "戌亥"   ;break;
            case "壬申": kongwang = "戌亥"   ;break;
            case "癸酉": kongwang = "戌亥"   ;break;
            case "甲戌": kongwang = "申酉"   ;break;
            case "乙亥": kongwang = "申酉"   ;break;
            case "丙子": kongwang = "申酉" ; break;
            case "丁丑": kongwang = "申酉"  ;break;
            case "戊寅": kongwang = "申酉"   ;break;
            case "己卯": kongwang = "申酉"   ;break;
            case "庚辰": kongwang = "申酉"  ; break;
            case "辛巳": kongwang = "申酉"   ;break;
            case "壬午": kongwang = "申酉"   ;break;
            case "癸未": kongwang = "申酉"   ;break;
            case "甲申": kongwang = "午未"   ;break;
            case "乙酉": kongwang = "午未"   ;break;
            case "丙戌": kongwang = "午未"   ;break;
            case "丁亥": kongwang = "午未"   ;break;
            case "戊子": kongwang = "午未" ; break;
            case "己丑": kongwang = "午未"  ;break;
            case "庚寅": kongwang = "午未"   ;break;
            case "辛卯": kongwang = "午未"   ;break;
            case "壬辰": kongwang = "午未"  ; break;
            case "癸巳": kongwang = "午未"   ;break;
            case "甲午": kongwang = "辰巳"   ;break;
            case "乙未": kongwang = "辰巳"   ;break;
            case "丙申": kongwang = "辰巳"   ;break;
            case "丁酉": kongwang = "辰巳"   ;break;
            case "戊戌": kongwang = "辰巳"   ;break;
            case "己亥": kongwang = "辰巳"   ;break;
            case "庚子": kongwang = "辰巳" ; break;
            case "辛丑": kongwang = "辰巳"  ;break;
            case "壬寅": kongwang = "辰巳"   ;break;
            case "癸卯": kongwang = "辰巳"   ;break;
            case "甲辰": kongwang = "寅卯"  ; break;
            case "乙巳": kongwang = "寅卯"   ;break;
            case "丙午": kongwang = "寅卯"   ;break;
            case "丁未": kongwang = "寅卯"   ;break;
            case "戊申": kongwang = "寅卯"   ;break;
            case "己酉": kongwang = "寅卯"   ;break;
            case "庚戌": kongwang = "寅卯"   ;break;
            case "辛亥": kongwang = "寅卯"   ;break;
            case "壬子": kongwang = "寅卯" ; break;
            case "癸丑": kongwang = "寅卯"  ;break;
            case "甲寅": kongwang = "子丑"   ;break;
            case "乙卯": kongwang = "子丑"   ;break;
            case "丙辰": kongwang = "子丑"  ; break;
            case "丁巳": kongwang = "子丑"   ;break;
            case "戊午": kongwang = "子丑"   ;break;
            case "己未": kongwang = "子丑"   ;break;
            case "庚申": kongwang = "子丑"   ;break;
            case "辛酉": kongwang = "子丑"   ;break;
            case "壬戌": kongwang = "子丑"  ; break;
            case "癸亥": kongwang = "子丑"   ;break;
        }
        tvKongwang.setText(kongwang);
        // The nayin comes from a map keyed by the full two-character pillar; a missing key gives
        // null from Map.get for both the label and the dialog.
        tvNayin.setText(BranchRelation.naYinByGanZhi.get(alc));
        tvNayin.setOnClickListener(new DialogClickListener(this, BranchRelation.naYinByGanZhi.get(alc),3));
        tvGongli.setText(gongLi);
        tvNongli.setText(nongLi);
        // typeStr tells the star lookup which natal pillar this is: 1 year, 2 month, 3 day, 4
        // hour, and 0 for every other title.
        int typeStr = 0;
        if(title.equals("年柱")){
            typeStr=1;
        } else if (title.equals("月柱")) {
            typeStr = 2;
        }else if (title.equals("日柱")) {
            typeStr = 3;
            // On the day pillar the stem ten-god slot shows 元女 when gender is 0 and 元男 otherwise.
            // Its click goes to ActionClickListener code 0, replacing the dialog listener set
            // above.
            tvshishengshishen.setText(gender==0?"元女":"元男");
            tvshishengshishen.setOnClickListener(
                    new ActionClickListener(this ,0));
        }else if (title.equals("时柱")) {
            typeStr = 4;
        }
        // A 小运 or 大运 pillar stores its ganzhi in selectedYunGanZhi, a 流年 pillar in selectedLiuNian
        // and a 流月 pillar in selectedLiuYue, each followed by a delayed refresh; 流日 and 流时 store
        // nothing. One full fill therefore posts several refreshes, since, for example, the 流月
        // pillar is built by both fillLiuYue and fillLiuRi.
        if(title.equals("小运")){
            selectedYunGanZhi = alc;
            postRefresh();
        }else if(title.equals("大运")){
            selectedYunGanZhi = alc;
            postRefresh();
        }else if(title.equals("流年")){
            selectedLiuNian =alc;
            postRefresh();
        }else if(title.equals("流月")){
            selectedLiuYue = alc;
            postRefresh();
        }else if(title.equals("流日")){
        }else if(title.equals("流时")){
        }
        if(eightChar!=null){
            String yTianGan = eightChar.getYearGan();
            String yDiZhi = eightChar.getYearZhi();
            String mTianGan = eightChar.getMonthGan();
            String mDiZhi = eightChar.getMonthZhi();
            String dTianGan =eightChar.getDayGan();
            String dDiZhi =eightChar.getDayZhi();
            String hTianGan =eightChar.getTimeGan();
            String hDiZhi =eightChar.getTimeZhi();
            // Slots 0 to 7 hold the year, month, day and hour stem, each followed by its branch;
            // slot 8 is left null.
            String[] shenshaArr = new String[9];
            shenshaArr[0] = yTianGan;
            shenshaArr[1] = yDiZhi;
            shenshaArr[2] = mTianGan;
            shenshaArr[3] = mDiZhi;
            shenshaArr[4] = dTianGan;
            shenshaArr[5] = dDiZhi;
            shenshaArr[6] = hTianGan;
            shenshaArr[7] = hDiZhi;
            // The gender flag passed is true only for gender 1.
            ArrayList<String> shenshaList = AlmanacStars.listDayStars(alc, shenshaArr, gender == 1, typeStr, eightChar.getYearNaYin());
            StringBuffer starBuilder = new StringBuffer();
            if (shenshaList.size() > 0) {
                for (String item : shenshaList) {
                    UiHelper.appendConcatToBuffer(item, " ", starBuilder);
                }
            }
            // The star text is applied only when at least one star was found and the left label
            // has text to test; otherwise the star cell keeps its layout defaults.
            if(!TextUtils.isEmpty(starBuilder.toString())&&shenShaLeftText!=null&&shenShaLeftText.getText()!=null){
                // When the left label contains ↑, the star cell wraps its content. Otherwise it is clipped to shenShaHeight
                // pixels.
                if(shenShaLeftText.getText().toString().contains("↑")){
                    UiHelper.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, tvShengsha);
                }else{
                    tvShengsha.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT  ,shenShaHeight ));
                }
                // The trimmed star text has every space turned into a newline, so space-separated
                // names stack one per line.
                tvShengsha.setText(starBuilder.toString().trim().replace(" ","\n"));
                tvShengsha.setOnClickListener(new ClickHandler(21,this,starBuilder));
            }
        }

        return bazhuView;
    }

    /**
     * 流年列表
     */
    public final void fillLiuNian(LayoutInflater inflater, LiuNian[] liuNianList,XiaoYun[] daYunInfo) {
        // Returns early only when both the year list and xiaoYunArray are null. The selected row
        // is the one whose year equals currentYear, or row 0 if none does; null entries are
        // skipped in the search.
        if(liuNianList == null&&xiaoYunArray==null) return;
        liuNianContainer.removeAllViews();
        int slt = 0;
        for (int k = 0; k < liuNianList.length; k++) {
            LiuNian lni = liuNianList[k];
            if(lni != null){
                int ny = lni.getYear();
                if(currentYear == ny){
                   slt = k;
                   break;
                }
            }
        }

        //将列表数组使用final修饰，使在匿名内部类中可被访问
        final int[] seleFilItem = {slt};
        for (int i = 0; i < liuNianList.length; i++) {
            final LiuNian item = liuNianList[i];
            if (item != null) {
                View dayZhuView = inflater.inflate(R.layout.list_item_liunian, null);
                RelativeLayout llItem = dayZhuView.findViewById(R.id.llItem);
                TextView tvNian = dayZhuView.findViewById(R.id.tvNian);
                TextView tvSui = dayZhuView.findViewById(R.id.tvSui);
                TextView tvShiSheng = dayZhuView.findViewById(R.id.tvShiSheng);
                TextView tvShiShengZhi = dayZhuView.findViewById(R.id.tvShiShengZhi);
                LinearLayout llBazi = dayZhuView.findViewById(R.id.llBazi);
                TextView tvTiangan = dayZhuView.findViewById(R.id.tvTiangan);
                TextView tvDizhi = dayZhuView.findViewById(R.id.tvDizhi);
                LinearLayout llShiSheng = dayZhuView.findViewById(R.id.llShiSheng);
                TintTextView tvDishi = dayZhuView.findViewById(R.id.tvDishi);
                TintTextView tvXiaoYun = dayZhuView.findViewById(R.id.tvXiaoYun);
                // daYunInfo is the chosen period's minor luck list, matched to years by position:
                // row i shows entry i in parentheses with a colored stem and branch. Rows past the
                // end of that list hide the label.
                if(daYunInfo!=null&&daYunInfo.length>i){
                    XiaoYun daYunInfo1 = daYunInfo[i];
                    String daYunGanZhi = daYunInfo1.getGanZhi();
                    if(!TextUtils.isEmpty(daYunGanZhi)&&(daYunGanZhi.length() > 1)){//显示小运
                        tvXiaoYun.setVisibility(View.VISIBLE);
                        String tianGanColor = h0_2.z(daYunGanZhi.substring(0, 1));
                        String diZhiColor = h0_2.p(daYunGanZhi.substring(1, 2));
                        StringBuilder stringBuilder = new StringBuilder("(<font  color=").append(tianGanColor).append(">");
                        stringBuilder.append(daYunGanZhi.substring(0, 1)).append("</font><font  color=");
                        stringBuilder.append(diZhiColor).append(">");
                        stringBuilder.append(daYunGanZhi.substring(1, 2));
                        stringBuilder.append("</font>)");
                        tvXiaoYun.setText(AppUtils.fromHtml(stringBuilder.toString()));
                    }
                }else{
                    tvXiaoYun.setVisibility(View.GONE);
                }
                tvNian.setText(item.getYear() + "");
                tvSui.setText(item.getAge() + "岁");
                llItem.setBackgroundColor(ColorCompat.getColor(getContext(), android.R.color.transparent));
                tvNian.setTextColor(ColorCompat.getColor(getContext(), R.color.txtcolor));
                tvSui.setTextColor(ColorCompat.getColor(getContext(), R.color.txtcolor));
                tvShiSheng.setTextColor(ColorCompat.getColor(getContext(), R.color.txtcolor));
                tvShiShengZhi.setTextColor(ColorCompat.getColor(getContext(), R.color.txtcolor));
                String alc = item.getGanZhi();
                String shiShenGan = "";
                String shiShenZhi = "";
                if (!TextUtils.isEmpty(alc) && alc.length() > 1) {
                    shiShenGan = BaziAnalyzer.lookupPair(eightChar.getDayGan(), alc.substring(0, 1));
                    shiShenZhi = BaziAnalyzer.getTenGod(eightChar.getDayGan(), alc.substring(1, 2));
                }
                if (!TextUtils.isEmpty(alc) && (alc.length() > 1)) {
                    tvTiangan.setText(alc.substring(0, 1));
                    tvDizhi.setText(alc.substring(1, 2));
                    tvTiangan.setTextColor(h0_2.y((FragmentActivity) getContext(), alc.substring(0, 1)));
                    tvDizhi.setTextColor(h0_2.o((FragmentActivity) getContext(), alc.substring(1, 2)));
                    tvDishi.setText(BaziAnalyzer.getLifeStage(eightChar.getDayGan(), alc.substring(1, 2)));
                }
                tvShiSheng.setText(shiShenGan+"");
                tvShiShengZhi.setText(shiShenZhi+"");
                final String[] shiShen = new String[2];
                shiShen[0] = shiShenGan;
                shiShen[1] = shiShenZhi;
                // For the selected year, the age label, the 流年 pillar and possibly a 小运 pillar are
                // updated before fillLiuYue builds the months, so the month level always belongs
                // to the highlighted year.
                if (i == seleFilItem[0]) {
                    //当前流年
                    llItem.setBackgroundResource(R.drawable.shape_mengchen_redline);
                    zysmAgeText.setText(item.getAge() + "岁");
                    if(!TextUtils.isEmpty(item.getGanZhi())){
                        liuNianPillarLayout.removeAllViews();
                        liuNianPillarLayout.addView(createPillarText("流年",   item.getYear() + "", item.getYear() + "", item.getGanZhi()));
                    }
                    //流年所在大运无干支时，显示小运
                    if(xiaoYunArray != null && xiaoYunArray.length > i && xiaoYunArray[i].getYear() == item.getYear()) {
                        if (xiaoYunArray != null && xiaoYunArray.length > i) {
                            XiaoYun daYunInfo1 = xiaoYunArray[i];
                            String daYunGanZhi = daYunInfo1.getGanZhi();
                            if (!TextUtils.isEmpty(daYunGanZhi) && (daYunGanZhi.length() > 1)) {
                                daYunPillarLayout.removeAllViews();
                                daYunPillarLayout.addView(createPillarText("小运", daYunInfo1.getYear() + "", daYunInfo1.getYear() + "", daYunGanZhi));
                            }
                        }
                    }
                    //填充流月
                    fillLiuYue(inflater, item.getYear(), item.getLiuYue());
                }
                // The last argument 2 marks a year list for YearItemClickListener; fillLiuYue
                // passes 3 along with its month beans.
                llItem.setOnClickListener(new YearItemClickListener(this,i,seleFilItem, shiShen[0],shiShen[1], liuNianList,inflater,2));
                liuNianContainer.addView(dayZhuView);
            }
        }
    }

    /**
     * 流日列表
     */
    public final void fillLiuRi(LayoutInflater inflater, LiuYueBean liuYueBean) {
        // A null month bean leaves the day rows as they are.
        if(liuYueBean == null) return;
        liuRiContainer.removeAllViews();
        String liuyueBaZi = "";
        // The walk starts on the month's jieqi day, which must be set, and steps one day at a time
        // while the month ganzhi stays the same, so the list covers exactly one ganzhi month.
        // Example: if the next month ganzhi begins 30 days after the start, 30 days are collected.
        Lunar solar = liuYueBean.getJieQiSolar().getLunar();//从流月节气当天开始
        liuyueBaZi =  solar.getMonthInGanZhi();
        ArrayList<LiuRiBean> liuRiBeanList = new ArrayList<>();
        while(solar.getMonthInGanZhi().equals(liuyueBaZi)) {//同一干支月内逐日
            LiuRiBean lrb = new LiuRiBean();
            String bazi = solar.getDayInGanZhi();
            if (!TextUtils.isEmpty(bazi)) {
                // The ten gods use the first character of baziPillars[2], the natal day stem, so
                // fillBaziPanel must have run first.
                String shiShenGan = BaziAnalyzer.lookupPair(this.baziPillars[2].substring(0, 1), bazi.substring(0, 1));
                String shiShenZhi = BaziAnalyzer.getTenGod(this.baziPillars[2].substring(0, 1), bazi.substring(1, 2));
                lrb.setShiSheng(shiShenGan);
                lrb.setShiShengZhi(shiShenZhi);
            }
            lrb.setmSolar(solar.getSolar());
            lrb.setRiN(solar.getDayInChinese());
            lrb.setBazi(bazi);
            liuRiBeanList.add(lrb);
            solar = solar.next(1);//下一天
        }
        // The selected day matches today's lunar month, with the leap sign dropped, and today's
        // lunar day, ignoring the year; if no day matches, row 0 is selected. Example:
        // currentMonth 3 and currentDay 15 select the day dated lunar 3/15, or leap 3/15.
        int slt = 0;
        for (int k = 0; k < liuRiBeanList.size(); k++) {
            LiuRiBean lrb = liuRiBeanList.get(k);
            Lunar slr = lrb.getmSolar().getLunar();
            if(slr != null){
                int month = slr.getMonth();
                int day = slr.getDay();
                if(Math.abs(month) == currentMonth && day == currentDay){
                    slt = k;
                    break;
                }
            }
        }
        //将列表数组使用final修饰，使在匿名内部类中可被访问
        final int[] seleFilItem = {slt};
        for (int i = 0; i < liuRiBeanList.size(); i++) {
            final LiuRiBean item = liuRiBeanList.get(i);
            if (item != null) {
                View dayZhuView = inflater.inflate(R.layout.list_item_liuri, null);
                RelativeLayout llItem = dayZhuView.findViewById(R.id.llItem);
                TintTextView tvRiG = dayZhuView.findViewById(R.id.tvRiG);
                TintTextView tvRiN = dayZhuView.findViewById(R.id.tvRiN);
                LinearLayout llBazi = dayZhuView.findViewById(R.id.llBazi);
                TextView tvTiangan = dayZhuView.findViewById(R.id.tvTiangan);
                TextView tvDizhi = dayZhuView.findViewById(R.id.tvDizhi);
                LinearLayout llShiSheng = dayZhuView.findViewById(R.id.llShiSheng);
                TextView tvShiSheng = dayZhuView.findViewById(R.id.tvShiSheng);
                TextView tvShiShengZhi = dayZhuView.findViewById(R.id.tvShiShengZhi);
                TextView tvDishi = dayZhuView.findViewById(R.id.tvDishi);
                String bazi = item.getBazi();
                String shiShenGan = item.getShiSheng();
                String shiShenZhi = item.getShiShengZhi();
                if (!TextUtils.isEmpty(bazi) && (bazi.length() > 1)) {
                    tvTiangan.setText(bazi.substring(0, 1));
                    tvDizhi.setText(bazi.substring(1, 2));
                    tvTiangan.setTextColor(h0_2.y((FragmentActivity) getContext(), bazi.substring(0, 1)));
                    tvDizhi.setTextColor(h0_2.o((FragmentActivity) getContext(), bazi.substring(1, 2)));
                    tvDishi.setText(BaziAnalyzer.getLifeStage(eightChar.getDayGan(), bazi.substring(1, 2)));
                }
                // The solar label is the month, then 月, then the day number.
                tvRiG.setText(item.getmSolar().getMonth()+"月"+item.getmSolar().getDay());
                tvRiN.setText(item.getRiN());
                tvShiSheng.setText(""+shiShenGan);
                tvShiShengZhi.setText(shiShenZhi + "");

                final String[] shiShen = new String[2];
                shiShen[0] = shiShenGan;
                shiShen[1] = shiShenZhi;
                // Only the selected day rebuilds the 流月 and 流日 pillar slots and drives fillLiuShi.
                // Both slots are made visible here even when isAll hid them in fillBaziPanel.
                if(i == seleFilItem[0]) {
                    //当前流日
                    llItem.setBackgroundResource(R.drawable.shape_mengchen_redline);
                    Solar solar1 =item.getmSolar();
                    Lunar lunar1 = solar1.getLunar();
                    // A negative lunar month marks a leap month, whose Chinese name carries the 闰
                    // prefix. The day label then shows only the lunar day number, not its Chinese
                    // name.
                    if(lunar1.getMonth()<0){//闰月
                        if(!TextUtils.isEmpty(liuYueBean.getBazi())){
                            liuYuePillarLayout.setVisibility(View.VISIBLE);
                            liuYuePillarLayout.removeAllViews();
                            liuYuePillarLayout.addView(createPillarText("流月",   "" , lunar1.getMonthInChinese()+"月", liuYueBean.getBazi()));
                        }
                        if(!TextUtils.isEmpty(item.getBazi())){
                            liuRiPillarLayout.setVisibility(View.VISIBLE);
                            liuRiPillarLayout.removeAllViews();
                            liuRiPillarLayout.addView(createPillarText("流日",   solar1.getMonth()+"月"+solar1.getDay(), lunar1.getDay() + "", item.getBazi()));
                        }
                    }else{
                        if(!TextUtils.isEmpty(liuYueBean.getBazi())){
                            liuYuePillarLayout.setVisibility(View.VISIBLE);
                            liuYuePillarLayout.removeAllViews();
                            liuYuePillarLayout.addView(createPillarText("流月",   "" , lunar1.getMonthInChinese()+"月", liuYueBean.getBazi()));
                        }
                        if(!TextUtils.isEmpty(item.getBazi())){
                            liuRiPillarLayout.setVisibility(View.VISIBLE);
                            liuRiPillarLayout.removeAllViews();
                            liuRiPillarLayout.addView(createPillarText("流日",   solar1.getMonth()+"月"+solar1.getDay(), item.getRiN(), item.getBazi()));
                        }
                    }
                    //填充流时
                    fillLiuShi(inflater, item);
                }
                llItem.setOnClickListener(new DayItemClickListener(this,i,seleFilItem, shiShen[0],shiShen[1], liuRiBeanList,liuYueBean,inflater,1));
                liuRiContainer.addView(dayZhuView);
            }
        }
        // A ScrollAfterLayoutListener is registered on the container's tree observer with the
        // shared selection array and kind 1, so it runs on a layout pass after the rows are added;
        // the months use kind 0 and the hours kind 2.
        final ViewTreeObserver observerTwo = liuRiContainer.getViewTreeObserver();
        ScrollAfterLayoutListener globalLayoutListenerTwo = new ScrollAfterLayoutListener(this, seleFilItem, 1);
        observerTwo.addOnGlobalLayoutListener(globalLayoutListenerTwo);
    }

    /**
     * 流时列表
     */
    public final void fillLiuShi(LayoutInflater inflater, LiuRiBean liuRiBean) {
        // The day comes from the day bean's solar date converted to lunar. A negative month,
        // marking a leap month, is passed unchanged to Lunar.fromYmdHms.
        liuShiContainer.removeAllViews();
        ArrayList<LiuShiBean> liuShiBeanList = new ArrayList<>();
        int year = 0;
        int month = 0;
        int day = 0;
        Lunar lunar = liuRiBean.getmSolar().getLunar();
        year = lunar.getYear();
        month = lunar.getMonth();
        day = lunar.getDay();
        //12时辰，早子时与晚子时各一
        for(int i = 0; i < 13; i++){
            LiuShiBean lsb = new LiuShiBean();
            int time = 0;
            // Index 0 keeps hour 0 and index 12 takes hour 23, giving the early and late zi
            // periods; indices 1 to 11 take the odd hours 1 to 21. Example: i = 7 gives hour 13.
            switch (i){
                case 1:time = 1;break;
                case 2:time = 3;break;
                case 3:time = 5;break;
                case 4:time = 7;break;
                case 5:time = 9;break;
                case 6:time = 11;break;
                case 7:time = 13;break;
                case 8:time = 15;break;
                case 9:time = 17;break;
                case 10:time = 19;break;
                case 11:time = 21;break;
                case 12:time = 23;break;
            }
            Lunar slt = Lunar.fromYmdHms(year,month,day,time,0,0);
            String bazi = slt.getTimeInGanZhi();
            if(!TextUtils.isEmpty(bazi)){
                String shiShenGan = BaziAnalyzer.lookupPair(this.baziPillars[2].substring(0, 1), bazi.substring(0, 1));
                String shiShenZhi = BaziAnalyzer.getTenGod(this.baziPillars[2].substring(0, 1), bazi.substring(1, 2));
                lsb.setShiSheng(shiShenGan);
                lsb.setShiShengZhi(shiShenZhi);
            }
            lsb.setLunar(slt);
            // The stored time is the row index 0 to 12, not the clock hour, and the selection
            // below compares it with an index of that same kind.
            lsb.setTime(i);
            lsb.setBazi(bazi);
            liuShiBeanList.add(lsb);
        }

        int slt = 0;
        // xHour converts the current clock hour to that same 0 to 12 index scale. A match also
        // needs today's lunar month and day, so on any other day row 0, the early zi period, is
        // highlighted.
        int xHour = AppUtils.hourToTimeIndex(AppUtils.getCurrentHour());
        for (int k = 0; k < liuShiBeanList.size(); k++) {
            LiuShiBean lsb = liuShiBeanList.get(k);
            Lunar slt1 = lsb.getLunar();
            if(slt1 != null){
                if(Math.abs(slt1.getMonth()) == currentMonth && slt1.getDay() == currentDay
                        && lsb.getTime() == xHour){
                    slt = k;
                    break;
                }
            }
        }
        final int[] seleFilItem = {slt};
        for (int i = 0; i < liuShiBeanList.size(); i++) {
            final LiuShiBean item = liuShiBeanList.get(i);
            View dayZhuView = inflater.inflate(R.layout.list_item_liushi, null);
            RelativeLayout llItem = dayZhuView.findViewById(R.id.llItem);
            TintTextView tvTime1 = dayZhuView.findViewById(R.id.tvTime1);
            TintTextView tvTime2 = dayZhuView.findViewById(R.id.tvTime2);
            LinearLayout llBazi = dayZhuView.findViewById(R.id.llBazi);
            TextView tvTiangan = dayZhuView.findViewById(R.id.tvTiangan);
            TextView tvDizhi = dayZhuView.findViewById(R.id.tvDizhi);
            LinearLayout llShiSheng = dayZhuView.findViewById(R.id.llShiSheng);
            TextView tvShiSheng = dayZhuView.findViewById(R.id.tvShiSheng);
            TextView tvShiShengZhi = dayZhuView.findViewById(R.id.tvShiShengZhi);
            TextView tvDishi = dayZhuView.findViewById(R.id.tvDishi);
            String bazi = item.getBazi();
            String shiShenGan = item.getShiSheng();
            String shiShenZhi = item.getShiShengZhi();
            if (!TextUtils.isEmpty(bazi) && (bazi.length() > 1)) {
                tvTiangan.setText(bazi.substring(0, 1));
                tvDizhi.setText(bazi.substring(1, 2));
                tvTiangan.setTextColor(h0_2.y((FragmentActivity) getContext(), bazi.substring(0, 1)));
                tvDizhi.setTextColor(h0_2.o((FragmentActivity) getContext(), bazi.substring(1, 2)));
                tvDishi.setText(BaziAnalyzer.getLifeStage(eightChar.getDayGan(), bazi.substring(1, 2)));
            }
            LunarTime times = item.getLunar().getTime();
            tvTime1.setText(times.getMinHm());
            tvTime2.setText(times.getMaxHm());
            tvShiSheng.setText("" + shiShenGan);
            tvShiShengZhi.setText(""+shiShenZhi);
            final String[] shiShen = new String[2];
            shiShen[0] = shiShenGan;
            shiShen[1] = shiShenZhi;
            // The selected period fills the 流时 slot, with its start time followed by 到 as the
            // first label and its end time as the second, and makes that slot visible.
            if(i == seleFilItem[0]) {
                // 当前流时
                llItem.setBackgroundResource(R.drawable.shape_mengchen_redline);
                if (!TextUtils.isEmpty(item.getBazi())) {
                    liuShiPillarLayout.setVisibility(View.VISIBLE);
                    liuShiPillarLayout.removeAllViews();
                    Lunar lunar1 = item.getLunar();
                    LunarTime times1 = lunar1.getTime();
                    liuShiPillarLayout.addView(createPillarText("流时",   times1.getMinHm()+"到", times1.getMaxHm() , item.getBazi()));
                }
            }
            llItem .setOnClickListener(new LiuShiClickListener(this, i,seleFilItem,shiShen[0], shiShen[1], liuShiBeanList, item,1));
            liuShiContainer.addView(dayZhuView);
        }

        final ViewTreeObserver observerThree = liuShiContainer.getViewTreeObserver();
        // Kind 2 marks the hour row for the scroll listener.
        ScrollAfterLayoutListener globalLayoutListenerThree = new ScrollAfterLayoutListener(this, seleFilItem, 2);
        observerThree.addOnGlobalLayoutListener(globalLayoutListenerThree);
    }

    /**
     *  流月列表
     */
    public final void fillLiuYue(final LayoutInflater inflater, final int liuNiYear, LiuYue[] liuYuesColl) {
        // A null month array leaves the month rows unchanged. Each year's jieqi table is read from
        // lunar new year's day of liuNiYear.
        if(liuYuesColl == null) return;
        liuYueContainer.removeAllViews();
        Solar nowJQ = new Solar();
        int slt = 0;
        // Month k runs from jieqi JIE_QI[k] up to, but not including, JIE_QI[k+1], and the last
        // month wraps to JIE_QI[0] from the next year's table. subtract gives day differences, so
        // the start day counts as inside and the end day does not. Example with twelve months: k =
        // 11 takes its end from liuNiYear + 1. A year that does not contain today selects row 0.
        // JIE_QI needs at least as many entries as there are months.
        for (int k = 0; k < liuYuesColl.length; k++) {
            LiuYue lyi = liuYuesColl[k];
            if(lyi != null){
                Lunar slrJq = Lunar.fromYmd(liuNiYear, 1, 1);
                Map<String, Solar> slJqs = slrJq.getJieQiTable();
                String key = LiuYueBean.JIE_QI[k];
                Solar slr1 = slJqs.get(key);
                int nextIndex = (k + 1) % liuYuesColl.length;
                String keyTwo  = LiuYueBean.JIE_QI[nextIndex];
                int slrYear = nextIndex == 0 ? liuNiYear + 1:liuNiYear;
                Solar slr2 = Lunar.fromYmd(slrYear, 1, 1).getJieQiTable().get(keyTwo);
                boolean afterStart = nowJQ.subtract(slr1) >= 0;
                boolean beforeEnd = nowJQ.subtract(slr2) < 0;
                if(afterStart && beforeEnd){
                    slt = k;
                    break;
                }
            }
        }
        //将列表数组使用final修饰，使在匿名内部类中可被访问
        final int[] seleFilItem = {slt};
        // Each month becomes a LiuYueBean holding its start jieqi date, its ten gods against the
        // natal day stem, its Chinese month name and its ganzhi; null months are skipped.
        ArrayList<LiuYueBean> liuYues = new ArrayList<>();
        for (int i = 0; i < liuYuesColl.length; i++) {
            final LiuYue item = liuYuesColl[i];
            if (item != null) {
                LiuYueBean lyf = new LiuYueBean();
                Lunar slrTmp = Lunar.fromYmd(liuNiYear, 1, 1);
                Map<String, Solar> slrTb  = slrTmp.getJieQiTable();
                Solar ylf = slrTb.get(LiuYueBean.JIE_QI[i]);
                lyf.setJieQiSolar(ylf);
                String bazi = item.getGanZhi();//干支
                if (!TextUtils.isEmpty(bazi)) {
                    String shiShenGan = BaziAnalyzer.lookupPair(this.baziPillars[2].substring(0, 1), bazi.substring(0, 1));
                    String shiShenZhi = BaziAnalyzer.getTenGod(this.baziPillars[2].substring(0, 1), bazi.substring(1, 2));
                    lyf.setShiSheng(shiShenGan);
                    lyf.setShiShengZhi(shiShenZhi);
                }
                lyf.setYue(item.getMonthInChinese()+"");//月
                lyf.setBazi(bazi);
                liuYues.add(lyf);
            }
        }
        for(int i = 0; i < liuYues.size(); i++){
            final LiuYueBean yf = liuYues.get(i);
            if(yf != null){
                View dayZhuView = inflater.inflate(R.layout.list_item_liuyue, null);
                RelativeLayout llItem = dayZhuView.findViewById(R.id.llItem);
                TintTextView tvYue = dayZhuView.findViewById(R.id.tvYue);
                LinearLayout llBazi = dayZhuView.findViewById(R.id.llBazi);
                TextView tvTiangan = dayZhuView.findViewById(R.id.tvTiangan);
                TextView tvDizhi = dayZhuView.findViewById(R.id.tvDizhi);
                LinearLayout llShiSheng = dayZhuView.findViewById(R.id.llShiSheng);
                TextView tvShiSheng = dayZhuView.findViewById(R.id.tvShiSheng);
                TextView tvShiShengZhi = dayZhuView.findViewById(R.id.tvShiShengZhi);
                TextView tvDishi = dayZhuView.findViewById(R.id.tvDishi);
                TextView tvJieqi = dayZhuView.findViewById(R.id.tvJieqi);
                String bazi = yf.getBazi();
                String shiShenGan = yf.getShiSheng();
                String shiShenZhi = yf.getShiShengZhi();
                Solar jieQi = yf.getJieQiSolar();
                if (!TextUtils.isEmpty(bazi) && (bazi.length() > 1)) {
                    tvTiangan.setText(bazi.substring(0, 1));
                    tvDizhi.setText(bazi.substring(1, 2));
                    tvTiangan.setTextColor(h0_2.y((FragmentActivity) getContext(), bazi.substring(0, 1)));
                    tvDizhi.setTextColor(h0_2.o((FragmentActivity) getContext(), bazi.substring(1, 2)));
                    tvDishi.setText(BaziAnalyzer.getLifeStage(eightChar.getDayGan(), bazi.substring(1, 2)));

                }
                tvYue.setText(yf.getYue() + "月");
                // The month name is set but hidden. The visible label is the jieqi name with its
                // solar month and day, shown only when the jieqi date exists.
                tvYue.setVisibility(View.GONE);
                tvShiSheng.setText("" + shiShenGan);
                tvShiShengZhi.setText(shiShenZhi + "");

                if(jieQi!=null){
                    tvJieqi.setText(jieQi.getLunar().getJieQi() + "\n" + "("+jieQi.getMonth()+"月"+ jieQi.getDay()+")");
                }
                final String[] shiShen = new String[2];
                shiShen[0] = shiShenGan;
                shiShen[1] = shiShenZhi;
                // Only the selected month updates and shows the 流月 slot and builds its days
                // through fillLiuRi.
                if(i == seleFilItem[0]) {
                    // 当前流月
                    llItem.setBackgroundResource(R.drawable.shape_mengchen_redline);
                    if(!TextUtils.isEmpty(yf.getBazi())){
                        liuYuePillarLayout.setVisibility(View.VISIBLE);
                        liuYuePillarLayout.removeAllViews();
                        liuYuePillarLayout.addView(createPillarText("流月", "", yf.getYue()+"月", yf.getBazi()));
                    }
                    //填充流日
                    fillLiuRi(inflater, yf);
                }
                // The liuYues list passed here holds the converted beans, not the raw LiuYue
                // entries.
                llItem.setOnClickListener(new YearItemClickListener(this,i,seleFilItem,shiShen[0],shiShen[1], liuYues,inflater,3));
                liuYueContainer.addView(dayZhuView);
            }
        }
        final ViewTreeObserver observer = liuYueContainer.getViewTreeObserver();
        // Kind 0 marks the month row for the scroll listener.
        ScrollAfterLayoutListener globalLayoutListener = new ScrollAfterLayoutListener(this, seleFilItem, 0);
        observer.addOnGlobalLayoutListener(globalLayoutListener);
    }

    /**
     * 刷新登录信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginHolder event) {
        // A user id of 0 skips the request; otherwise the same id is sent as both arguments and
        // SettingsLoginCallback receives the response.
        int usId = AppSettings.instance.getUserId();
        if (usId != 0) {
            WnlApi.getInstance().getUserInfo(usId, usId, new SettingsLoginCallback(this));
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fra_result_xtmp;
    }

    /**
     * 读取参数并绑定控件
     */
    @Override
    public final void initView() {
        // Without a bundle the field defaults stay. With one, each string field takes whatever
        // getString returns, including null for a missing key, while isALL falls back to false and
        // danfu to 0 when absent.
        Bundle bundle =getArguments();
        if(bundle!=null){
            isAll=bundle.getBoolean("isALL");
            birthYear=bundle.getString("years");
            birthMonth=bundle.getString("months");
            birthDay=bundle.getString("days");
            birthHour=bundle.getString("hours");
            birthMinute=bundle.getString("minutes");
            danFu=bundle.getInt("danfu");
            personName=bundle.getString("mName");
            sex=bundle.getString("mSex");
            longitude=bundle.getString("lon");
            bundle.getString("lat");
        }

        // The star cell height is converted from 43 dp to pixels here, replacing the default of 70
        // before any pillar is built.
        shenShaHeight = AppUtils.dpToPx(activity,43);
        contentLayout = findViewById2(R.id.llContent);
        shareButton = findViewById2(R.id.btnShare);
        summaryText = findViewById2(R.id.tv_bzwxgs);
        xiYongText = findViewById2(R.id.tvXiyongWuxing);
        mingPanLayout = findViewById2(R.id.llMingpan);
        yearPillarLayout = findViewById2(R.id.llNianzhu);
        monthPillarLayout = findViewById2(R.id.llYuezhu);
        dayPillarLayout = findViewById2(R.id.llRizhu);
        hourPillarLayout = findViewById2(R.id.llShizhu);
        daYunPillarLayout = findViewById2(R.id.llDayun);
        liuNianPillarLayout = findViewById2(R.id.llLiunian);
        liuYuePillarLayout = findViewById2(R.id.llLiuyue);
        liuRiPillarLayout = findViewById2(R.id.llLiuri);
        liuShiPillarLayout = findViewById2(R.id.llLiushi);
        daYunText = findViewById2(R.id.tvDayun);
        zysmAgeText = findViewById2(R.id.tvZysmSui);
        zysmTodayImage = findViewById2(R.id.imgZysmToday);
        tianGanLayout = findViewById2(R.id.llLyTianGan);
        diZhiLayout = findViewById2(R.id.llLyDizhi);
        themeText = findViewById2(R.id.tvTheme);
        vipFrame = findViewById2(R.id. flIsAllVip);
        allLayout = findViewById2(R.id. llIsAll);
        baziHeadLayout = findViewById2(R.id. llBaziHead);
        wuXingColorLayout = findViewById2(R.id.llWuxingColor);
        wuXingColorText = findViewById2(R.id.tv_wuxing_color);
        wuXingNumberText = findViewById2(R.id.tv_wuxing_number);
        wuXingDirectionText = findViewById2(R.id.tv_wuxing_fangwei);
        personalityLayout = findViewById2(R.id.llXingge);
        tuJieText = findViewById2(R.id.tvTuJie);
        fuZhuText= findViewById2(R.id.tvFuzhu);
        relationImage= findViewById2(R.id.imgGuanxi);
        relationButton = findViewById2(R.id.btnGuanxi);
        shenShaLeftText = findViewById2(R.id.tvShengShaLeft);
        shareAllButton = findViewById2(R.id.btnShareAll);
        daYunContainer = findViewById2(R.id.hlDayun);
        liuNianContainer = findViewById2(R.id.hlLiuNian);
        liuYueContainer = findViewById2(R.id.hlLiuYue);
        liuRiContainer = findViewById2(R.id.hlLiuRi);
        liuShiContainer = findViewById2(R.id.hlLiuShi);
        wuXing1Text = findViewById2(R.id.tvWuxing1);
        wuXing2Text = findViewById2(R.id.tvWuxing2);
        wuXing3Text = findViewById2(R.id.tvWuxing3);
        wuXing4Text = findViewById2(R.id.tvWuxing4);
        wuXing5Text = findViewById2(R.id.tvWuxing5);
        liuYueScroll = findViewById2(R.id.svLiuYue);
        liuRiScroll = findViewById2(R.id.svLiuRi);
        liuShiScroll = findViewById2(R.id.svLiuShi);
        LinearLayout llBottom = findViewById2(R.id.llBottom);
        baziLiuTongLayout = findViewById2(R.id.llBaziLiutong);
        baziGeJuLayout = findViewById2(R.id.llBaziGeju);
        baziWangShuaiLayout = findViewById2(R.id.llBaziWangshuai);
        tianGanYsLayout = findViewById2(R.id.llLyTianGanYs);
        diZhiYsLayout = findViewById2(R.id.llLyDizhiYs);
        relationButton2 = findViewById2(R.id.btnGuanxi2);
        luckYearText = findViewById2(R.id.tvLuckY);
        luckMonthText = findViewById2(R.id.tvLuckM);
        luckDayText = findViewById2(R.id.tvLuckD);
        // ActionClickListener codes 1 to 5 tell apart the star label, VIP frame, share-all,
        // diagram and assist views; code 0 is used by the day pillar's label.
        shenShaLeftText.setOnClickListener(new ActionClickListener(this, 1));
        vipFrame.setOnClickListener(new ActionClickListener(this, 2));
        shareAllButton.setOnClickListener(new ActionClickListener(this, 3));
        tuJieText.setOnClickListener(new ActionClickListener(this, 4));
        fuZhuText.setOnClickListener(new ActionClickListener(this, 5));
        luckYearText.setOnClickListener(new ShareRecordClickListener(this));
        luckMonthText.setOnClickListener(new BirthdayShareListener(this));
        luckDayText.setOnClickListener(new VipRecordClickListener(this));
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    /**
     * 重新接受传值
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaziArgsEvent event) {
        // Copies the new birth arguments and posts a mode 1 render task, the same as when the
        // fragment becomes visible. isAll is not part of the event and keeps its value from
        // initView. A null or empty danfu becomes 0; other text goes through Integer.parseInt,
        // which throws on non-numeric text.
        this.birthYear=event.years;
        this.birthMonth=event.months;
        this.birthDay=event.days;
        this.birthHour=event.hours;
        this.birthMinute=event.minutes;
        this.danFu=event.danfu == null || event.danfu.isEmpty() ? 0 : Integer.parseInt(event.danfu);
        this.personName=event.mName;
        this.sex=event.mSex;
        this.longitude=event.lon;
        postRunnable(new BaziRenderTask(this, 1));
    }
}
