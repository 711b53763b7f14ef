/*
 * Shows a five-element breakdown of a birth chart. onCreate reads the birth data from the
 * launching intent, builds the chart header panels and optionally shifts the time by longitude. It
 * then takes the eight stem and branch characters from the calendar library's EightChar and stores
 * them in static fields. sumPillarScores turns those fields into one score per element, which
 * onCreate keeps in the static BigDecimal totals. getStemScores and compareStemScores read those
 * totals, so they only work after that step. From the scores onCreate fills the percentage bars,
 * the same-type and different-type totals, and a favorable element picked by a rule per day-stem
 * pair.
 */
package com.galbetia.wnl.astrology.ui;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.BaziPanel;
import com.galbetia.almanac.util.ShareTask;
import app.almanac2.ClickDispatcher;
import app.base.BaseActivity;
import app.ui2.TextFormatter;
import androidx.transition.h0_2;
import bazi.BaZiCalculator;
import bazi.CareerAnalyzer;
import app.model.Gender;
import wuxing.WuxingCalculator;

import java.math.BigDecimal;

public class AcZY_Wuxing extends BaseActivity {
    // Stems and branches of the chart being shown; set in onCreate and read by the score methods.
    public static String dayStem = "丙";
    public static String yearGan = "庚";
    public static String monthGan = "己";
    public static String dayGanChar = "丙";
    public static String timeGan = "癸";
    public static String yearZhi = "午";
    public static String monthZhi = "卯";
    public static String dayZhi = "戌";
    public static String timeZhi = "巳";
    /**
     * Element totals in wood, fire, earth, metal, water order, set by onCreate from
     * sumPillarScores. They stay null until then, and getStemScores and compareStemScores
     * dereference them, so calling either earlier throws NullPointerException.
     */
    public static BigDecimal woodScore;
    public static BigDecimal fireScore;
    public static BigDecimal earthScore;
    public static BigDecimal metalScore;
    public static BigDecimal waterScore;
    public TintTextView yongShenView;
    public TextView tianGanView;
    public BaZiCalculator baziCalculator;
    public TextView wuxingView;
    public LinearLayout contentLayout;
    public TextView wuxingCountView;
    public TextView moreText;
    public TextView sameTypeWuxingView;
    public String birthYear;
    public TextView diffTypeWuxingView;
    public String birthDay;
    public TextView sameTypeScoreView;
    public String birthMonth;
    public TextView diffTypeScoreView;
    public String birthHour;
    public TextView zhongHeScoreView;
    public String birthMinute;
    public TextView xiYongShen1View;
    public TextView xiYongShen2View;
    public ProgressBar progressBar1;
    public ProgressBar progressBar2;
    public ProgressBar progressBar3;
    public ProgressBar progressBar4;
    public ProgressBar progressBar5;
    public TextView percentView1;
    public TextView percentView2;
    public TextView percentView3;
    public TextView percentView4;
    public TextView percentView5;
    /**
     * Parsed from the date extras, then overwritten by the longitude-adjusted values when a
     * longitude is given, so later code sees the adjusted time.
     */
    public int birthYearNum;
    public int birthMonthNum;
    public int birthDayNum;
    public int birthHourNum;
    public int birthMinuteNum;
    public EightChar eightChar;
    /**
     * Read from the danfu extra and passed only to the head panel builder.
     */
    public int danFu;
    public TextView riGanWuxingView;
    public LinearLayout wuxingContainer;
    public LinearLayout baziHeadLayout;
    public LinearLayout baziLayout;
    public LayoutInflater inflater;
    public TextView metalScoreView;
    public TintTextView yongView;
    public TextView woodScoreView;
    public TintTextView xiView;
    public TextView waterScoreView;
    public TintTextView xianView;
    public TextView fireScoreView;
    public TintTextView chouView;
    public TextView earthScoreView;
    /**
     * Defaults that onCreate replaces with the intent extras; genderCode is derived from
     * genderText as 1 for 男 and 0 for anything else.
     */
    public String personName = "";
    public String genderText = "男";
    public String longitude = "";
    public int genderCode = 1;
    /**
     * Tallies of the element characters across the chart, starting at zero; onCreate only
     * increments them and shows them in wuxingCountView.
     */
    public int fireCount = 0;
    public int metalCount = 0;
    public int woodCount = 0;
    public int waterCount = 0;
    public int earthCount = 0;

    // Sums one element's pair of weights over all four stems and branches, each judged against the month branch.
    public static float sumPillarScores(int indexA, int indexB) {
        // Each stem is weighed with getInteractionWeights and each branch with getBaseWeights,
        // always against monthZhi, so the month branch is also weighed against itself. Every array
        // needs at least indexB + 1 entries, which for onCreate's largest pair (8, 9) means ten.
        float[] yearWeight = WuxingCalculator.getInteractionWeights(monthZhi, yearGan);
        float[] monthWeight = WuxingCalculator.getInteractionWeights(monthZhi, monthGan);
        float[] dayWeight = WuxingCalculator.getInteractionWeights(monthZhi, dayGanChar);
        float[] timeWeight = WuxingCalculator.getInteractionWeights(monthZhi, timeGan);
        float[] yearBaseWeight = WuxingCalculator.getBaseWeights(monthZhi, yearZhi);
        float[] monthBaseWeight = WuxingCalculator.getBaseWeights(monthZhi, monthZhi);
        float[] dayBaseWeight = WuxingCalculator.getBaseWeights(monthZhi, dayZhi);
        float[] timeBaseWeight = WuxingCalculator.getBaseWeights(monthZhi, timeZhi);

        // Sixteen terms, two per array, are added as BigDecimal built from Float.toString so the
        // decimal digits add exactly: weights 0.1f and 0.2f become "0.1" and "0.2" and sum to 0.3
        // before the single conversion back to float.
        float totalScore = new BigDecimal(Float.toString(yearWeight[indexA])).add(new BigDecimal(Float.toString(yearWeight[indexB]))).add(new BigDecimal(Float.toString(monthWeight[indexA]))).add(new BigDecimal(Float.toString(monthWeight[indexB])))
                .add(new BigDecimal(Float.toString(dayWeight[indexA]))).add(new BigDecimal(Float.toString(dayWeight[indexB]))).add(new BigDecimal(Float.toString(timeWeight[indexA]))).add(new BigDecimal(Float.toString(timeWeight[indexB])))
                .add(new BigDecimal(Float.toString(yearBaseWeight[indexA]))).add(new BigDecimal(Float.toString(yearBaseWeight[indexB]))).add(new BigDecimal(Float.toString(monthBaseWeight[indexA]))).add(new BigDecimal(Float.toString(monthBaseWeight[indexB])))
                .add(new BigDecimal(Float.toString(dayBaseWeight[indexA]))).add(new BigDecimal(Float.toString(dayBaseWeight[indexB]))).add(new BigDecimal(Float.toString(timeBaseWeight[indexA])))
                .add(new BigDecimal(Float.toString(timeBaseWeight[indexB]))).floatValue();
        return totalScore;
    }

    // Returns {same-type score, different-type score, combined score} for the given day stem.
    public static float[] getStemScores(String dayStem) {
        // Only indexes 0 to 2 are filled; a stem outside the ten listed returns the array all
        // zeros.
        float[] scores = new float[10];
        // Each branch treats the day stem's element plus one other as same type: wood and water
        // for 甲乙, wood and fire for 丙丁, fire and earth for 戊己, earth and metal for 庚辛, metal and
        // water for 壬癸. scores[1] is the sum of the remaining three elements.
        if (dayStem.equals("甲") || dayStem.equals("乙")) {
            float dayScore = woodScore.add(waterScore).floatValue();
            scores[0] = new Float(dayScore);
            float totalScore = fireScore.add(earthScore).add(metalScore).floatValue();
            scores[1] = new Float(totalScore);
            BigDecimal sameScore = woodScore.add(waterScore);
            // balanceScore receives two of the three different-type totals added together, the
            // third one alone, and the same-type sum; which one stands alone changes per stem
            // pair, for example water for 丙丁 but metal here.
            float exchangeRatio = TextFormatter.balanceScore(fireScore.add(earthScore), metalScore, sameScore);
            scores[2] = new Float(exchangeRatio);
            return scores;
        } else if (dayStem.equals("丙") || dayStem.equals("丁")) {
            float dayScore = woodScore.add(fireScore).floatValue();
            scores[0] = new Float(dayScore);
            float totalScore = earthScore.add(metalScore).add(waterScore).floatValue();
            scores[1] = new Float(totalScore);
            BigDecimal sameScore = woodScore.add(fireScore);
            float exchangeRatio = TextFormatter.balanceScore(earthScore.add(metalScore), waterScore, sameScore);
            scores[2] = new Float(exchangeRatio);
            return scores;
        } else if (dayStem.equals("戊") || dayStem.equals("己")) {
            float dayScore = fireScore.add(earthScore).floatValue();
            scores[0] = new Float(dayScore);
            float totalScore = woodScore.add(metalScore).add(waterScore).floatValue();
            scores[1] = new Float(totalScore);
            BigDecimal sameScore = fireScore.add(earthScore);
            float exchangeRatio = TextFormatter.balanceScore(woodScore.add(metalScore), waterScore, sameScore);
            scores[2] = new Float(exchangeRatio);
            return scores;
        } else if (dayStem.equals("庚") || dayStem.equals("辛")) {
            float dayScore = earthScore.add(metalScore).floatValue();
            scores[0] = new Float(dayScore);
            float totalScore = woodScore.add(fireScore).add(waterScore).floatValue();
            scores[1] = new Float(totalScore);
            BigDecimal sameScore = earthScore.add(metalScore);
            float exchangeRatio = TextFormatter.balanceScore(woodScore.add(fireScore), waterScore, sameScore);
            scores[2] = new Float(exchangeRatio);
            return scores;
        } else if (dayStem.equals("壬") || dayStem.equals("癸")) {
            float dayScore = metalScore.add(waterScore).floatValue();
            scores[0] = new Float(dayScore);
            float totalScore = woodScore.add(fireScore).add(earthScore).floatValue();
            scores[1] = new Float(totalScore);
            BigDecimal sameScore = metalScore.add(waterScore);
            float exchangeRatio = TextFormatter.balanceScore(woodScore.add(fireScore), earthScore, sameScore);
            scores[2] = new Float(exchangeRatio);
            return scores;
        }
        return scores;
    }

    // Positive when the same-type elements outweigh the different-type ones (strong day master).
    public static int compareStemScores(String dayStem) {
        // Uses the same groupings as getStemScores. A tie gives 0, which onCreate counts as weak
        // because its strong paths test for a result above 0.
        if (dayStem.equals("甲") || dayStem.equals("乙")) {
            Float sameTypeScore = new Float(woodScore.add(waterScore).floatValue());
            Float otherTypeScore = new Float(fireScore.add(earthScore).add(metalScore).floatValue());
            return sameTypeScore.compareTo(otherTypeScore);
        } else if (dayStem.equals("丙") || dayStem.equals("丁")) {
            Float sameTypeScore = new Float(woodScore.add(fireScore).floatValue());
            Float otherTypeScore = new Float(earthScore.add(metalScore).add(waterScore).floatValue());
            return sameTypeScore.compareTo(otherTypeScore);
        } else if (dayStem.equals("戊") || dayStem.equals("己")) {
            Float sameTypeScore = new Float(fireScore.add(earthScore).floatValue());
            Float otherTypeScore = new Float(woodScore.add(metalScore).add(waterScore).floatValue());
            return sameTypeScore.compareTo(otherTypeScore);
        } else if (dayStem.equals("庚") || dayStem.equals("辛")) {
            Float sameTypeScore = new Float(earthScore.add(metalScore).floatValue());
            Float otherTypeScore = new Float(woodScore.add(fireScore).add(waterScore).floatValue());
            return sameTypeScore.compareTo(otherTypeScore);
        } else if (dayStem.equals("壬") || dayStem.equals("癸")) {
            Float sameTypeScore = new Float(metalScore.add(waterScore).floatValue());
            Float otherTypeScore = new Float(woodScore.add(fireScore).add(earthScore).floatValue());
            return sameTypeScore.compareTo(otherTypeScore);
        }
        // A stem outside the ten listed counts as strong.
        return 1;
    }

    @Override
    public final int getLayoutId() {
        // Layout resource that must contain every id looked up in initViews.
        return R.layout.ac_wx;
    }

    /**
     * Caches the views onCreate writes to; a layout missing one of these ids leaves that field
     * null and fails the first time it is used.
     */
    public final void initViews() {
        setTitle("生辰五行");
        setTitleBarBackground(R.drawable.mg_share);
        this.baziHeadLayout = findViewById(R.id.llBaziHead);
        this.baziLayout = findViewById(R.id.ll_bazi);
        this.wuxingContainer = findViewById(R.id.ll_wuxing);
        this.riGanWuxingView = findViewById(R.id.tv_riganwuxing);
        this.metalScoreView = findViewById(R.id.tv_jinscore);
        this.woodScoreView = findViewById(R.id.tv_muscore);
        this.waterScoreView = findViewById(R.id.tv_shuiscore);
        this.fireScoreView = findViewById(R.id.tv_huoscore);
        this.earthScoreView = findViewById(R.id.tv_tuscore);
        this.tianGanView = findViewById(R.id.tv_tiangan);
        this.wuxingView = findViewById(R.id.tv_wuxing);
        this.wuxingCountView = findViewById(R.id.tv_wuxingnum);
        this.sameTypeWuxingView = findViewById(R.id.tv_tongleiwuxing);
        this.diffTypeWuxingView = findViewById(R.id.tv_yileiwuxing);
        this.sameTypeScoreView = findViewById(R.id.tv_tongleifen);
        this.diffTypeScoreView = findViewById(R.id.tv_yileifen);
        this.zhongHeScoreView = findViewById(R.id.tv_zhonghefen);
        this.xiYongShen1View = findViewById(R.id.tv_xiyongshen1);
        this.xiYongShen2View = findViewById(R.id.tv_xiyongshen2);
        this.progressBar1 = findViewById(R.id.pb_1);
        this.progressBar2 = findViewById(R.id.pb_2);
        this.progressBar3 = findViewById(R.id.pb_3);
        this.progressBar4 = findViewById(R.id.pb_4);
        this.progressBar5 = findViewById(R.id.pb_5);
        this.percentView1 = findViewById(R.id.tv_1);
        this.percentView2 = findViewById(R.id.tv_2);
        this.percentView3 = findViewById(R.id.tv_3);
        this.percentView4 = findViewById(R.id.tv_4);
        this.percentView5 = findViewById(R.id.tv_5);
        this.contentLayout = findViewById(R.id.ll_content);
        this.moreText = findViewById(R.id.tv_more);
        this.yongView = findViewById(R.id.tv_yong);
        this.xiView = findViewById(R.id.tv_xi);
        this.xianView = findViewById(R.id.tv_xian);
        this.chouView = findViewById(R.id.tv_chou);
        this.yongShenView = findViewById(R.id.tv_ji);
        // The more text gets a ClickDispatcher built with 4 and this activity as its listener, not
        // the activity's own onClick.
        this.moreText.setOnClickListener(new ClickDispatcher(4, this));
    }

    @Override
    public final void onTitleBarClick(TitleBar titleBar) {
        // Passes the content layout and a fixed message text to ShareTask and starts it with a
        // single empty-string argument.
        new ShareTask(this, "选好日子就上星河日历，星河日历有智慧更懂你！点击下载：http://www.calendar-app.example/download.html", contentLayout).execute(new String[]{""});
    }

    @Override
    public void onClick(View v) {}

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Views must be bound before any field below is written to.
        initViews();
        this.inflater = LayoutInflater.from(this);
        // getString returns null for a missing key, and the five date strings go through
        // Integer.parseInt outside the try below. The launching intent must therefore carry all of
        // them as decimal strings, or onCreate throws.
        Bundle extras = getIntent().getExtras();
        this.birthYear = extras.getString("syear");
        this.birthDay = extras.getString("sday");
        this.birthMonth = extras.getString("smonth");
        this.birthHour = extras.getString("shour");
        this.birthMinute = extras.getString("sminute");
        this.personName = extras.getString("mName");
        this.genderText = extras.getString("mSex");
        this.danFu = extras.getInt("danfu");
        this.longitude = extras.getString("lon");
        this.birthYearNum = Integer.parseInt(this.birthYear);
        this.birthMonthNum = Integer.parseInt(this.birthMonth);
        this.birthDayNum = Integer.parseInt(this.birthDay);
        this.birthHourNum = Integer.parseInt(this.birthHour);
        this.birthMinuteNum = Integer.parseInt(this.birthMinute);
        this.genderCode = this.genderText.equals("男") ? 1 : 0;
        this.baziLayout.removeAllViews();
        this.baziHeadLayout.removeAllViews();
        // Both panels are built from the time as entered, before the longitude step changes it, so
        // they show the unadjusted time. The calculator and EightChar below use the adjusted one.
        this.baziLayout.addView(BaziPanel.getInstance().createView(this, this.inflater, this.personName, this.birthYearNum, this.birthMonthNum, this.birthDayNum, this.birthHourNum, this.birthMinuteNum, this.genderCode, this.longitude));
        this.baziHeadLayout.addView(BaziPanel.getInstance().buildHeadView(this, this.inflater, this.danFu, this.personName, this.birthYearNum, this.birthMonthNum, this.birthDayNum, this.birthHourNum, this.birthMinuteNum, this.genderCode, this.longitude));
        // A non-empty longitude makes resolveDateFields return year, month, day, hour and minute
        // in that order, replacing the parsed fields. A null or empty longitude leaves them as
        // parsed, since TextUtils.isEmpty accepts null.
        if (!TextUtils.isEmpty(this.longitude)) {
            int[] resolveDateFields = CareerAnalyzer.resolveDateFields(this.birthYearNum, this.birthMonthNum, this.birthDayNum, this.birthHourNum, this.birthMinuteNum, this.longitude);
            this.birthYearNum = resolveDateFields[0];
            this.birthMonthNum = resolveDateFields[1];
            this.birthDayNum = resolveDateFields[2];
            this.birthHourNum = resolveDateFields[3];
            this.birthMinuteNum = resolveDateFields[4];
        }
        this.baziCalculator = new BaZiCalculator();
        // An exception from compute is printed and onCreate carries on; genderCode is set again to
        // the same value derived earlier.
        try {
            if (this.genderText.equals("男")) {
                this.baziCalculator.compute(this.birthYearNum, this.birthMonthNum, this.birthDayNum, this.birthHourNum, this.birthMinuteNum, Gender.man);
                this.genderCode = 1;
            } else {
                this.baziCalculator.compute(this.birthYearNum, this.birthMonthNum, this.birthDayNum, this.birthHourNum, this.birthMinuteNum, Gender.woman);
                this.genderCode = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Seconds are fixed at 0; the chart comes from the solar date converted to lunar and then
        // to its eight characters.
        eightChar = new Solar(this.birthYearNum, this.birthMonthNum, this.birthDayNum, this.birthHourNum, this.birthMinuteNum, 0).getLunar().getEightChar();
        // Each pillar string is stem followed by branch, so baziStr reads year stem, year branch,
        // month stem, month branch, day stem, day branch, time stem, time branch at indexes 0 to
        // 7. The time pillar is built through TextFormatter.appendTimeZhi.
        String[] baziArr = new String[]{eightChar.getYearGan() + eightChar.getYearZhi(), eightChar.getMonthGan() + eightChar.getMonthZhi(), eightChar.getDayGan() + eightChar.getDayZhi(), TextFormatter.appendTimeZhi(eightChar, new StringBuilder().append(eightChar.getTimeGan()))};
        String[] wuxingArr = new String[]{eightChar.getYearWuXing(), eightChar.getMonthWuXing(), eightChar.getDayWuXing(), eightChar.getTimeWuXing()};
        // wuxingStr joins the four pillars' element strings; it is tallied character by character
        // below and shown as is in wuxingView.
        String wuxingStr = wuxingArr[0] + wuxingArr[1] + wuxingArr[2] + wuxingArr[3];
        String baziStr = baziArr[0] + baziArr[1] + baziArr[2] + baziArr[3];
        char[] wuxingChars = wuxingStr.toCharArray();
        char[] baziChars = baziStr.toCharArray();
        // From here on, any exception ends onCreate through the empty catch; views already filled
        // keep their text and the rest stay as the layout left them.
        try {
            // The statics are overwritten before sumPillarScores runs because that method reads
            // them instead of taking parameters; a baziStr shorter than eight characters throws
            // here.
            AcZY_Wuxing.yearGan = "" + baziChars[0];
            yearZhi = "" + baziChars[1];
            AcZY_Wuxing.monthGan = "" + baziChars[2];
            monthZhi = "" + baziChars[3];
            AcZY_Wuxing.dayGanChar = "" + baziChars[4];
            AcZY_Wuxing.dayZhi = "" + baziChars[5];
            AcZY_Wuxing.timeGan = "" + baziChars[6];
            AcZY_Wuxing.timeZhi = "" + baziChars[7];
            dayStem = AcZY_Wuxing.dayGanChar;
            // favorable starts as 水, and only the 壬癸 weak path with water below metal leaves it
            // untouched; every other path assigns it.
            String favorable = "水";
            // Each character adds one to its element's counter; characters outside the five
            // elements are ignored.
            for (int i = 0; i < wuxingChars.length; i++) {
                if (("" + wuxingChars[i]).equals("火")) {
                    this.fireCount++;
                } else if (("" + wuxingChars[i]).equals("金")) {
                    this.metalCount++;
                } else if (("" + wuxingChars[i]).equals("木")) {
                    this.woodCount++;
                } else if (("" + wuxingChars[i]).equals("水")) {
                    this.waterCount++;
                } else if (("" + wuxingChars[i]).equals("土")) {
                    this.earthCount++;
                }
            }
            // Index pairs (0,1) through (8,9) give wood, fire, earth, metal and water in that
            // order, matching the BigDecimal assignments below; for example scoreList[2] is earth.
            float[] scoreList = new float[]{sumPillarScores(0, 1), sumPillarScores(2, 3), sumPillarScores(4, 5),
                    sumPillarScores(6, 7), sumPillarScores(8, 9)};
            // score1 to score5 are boxed wood, fire, earth, metal and water. Some strong paths
            // below reassign one of them to hold the running minimum before the last comparison.
            Float score1 = new Float(scoreList[0]);
            Float score2 = new Float(scoreList[1]);
            Float score3 = new Float(scoreList[2]);
            Float score4 = new Float(scoreList[3]);
            Float score5 = new Float(scoreList[4]);
            woodScore = new BigDecimal(Float.toString(scoreList[0]));
            fireScore = new BigDecimal(Float.toString(scoreList[1]));
            earthScore = new BigDecimal(Float.toString(scoreList[2]));
            metalScore = new BigDecimal(Float.toString(scoreList[3]));
            waterScore = new BigDecimal(Float.toString(scoreList[4]));
            float[] scores = getStemScores(AcZY_Wuxing.dayStem);
            int compareResult = compareStemScores(AcZY_Wuxing.dayStem);
            // A total of zero makes each share 0/0, which is NaN in float, and casting NaN to int
            // gives 0, so every bar shows 0%.
            float totalScore = new Float(woodScore.add(fireScore).add(earthScore).add(metalScore).add(waterScore).floatValue());
            // The cast truncates, so the five percentages can add up to less than 100: with wood,
            // fire and earth at 1.0 each and the rest 0, each gets 33 and the sum is 99.
            int muPercent = (int) ((woodScore.floatValue() / totalScore) * 100.0f);
            int huoPercent = (int) ((fireScore.floatValue() / totalScore) * 100.0f);
            int tuPercent = (int) ((earthScore.floatValue() / totalScore) * 100.0f);
            int jinPercent = (int) ((metalScore.floatValue() / totalScore) * 100.0f);
            int shuiPercent = (int) ((waterScore.floatValue() / totalScore) * 100.0f);
            // Bars and labels run metal, wood, water, fire, earth, which differs from scoreList's
            // order.
            this.progressBar1.setProgress(jinPercent);
            this.progressBar2.setProgress(muPercent);
            this.progressBar3.setProgress(shuiPercent);
            this.progressBar4.setProgress(huoPercent);
            this.progressBar5.setProgress(tuPercent);
            this.percentView1.setText(jinPercent + "%");
            this.percentView2.setText(muPercent + "%");
            this.percentView3.setText(shuiPercent + "%");
            this.percentView4.setText(huoPercent + "%");
            this.percentView5.setText(tuPercent + "%");
            // Floats print through Float.toString, so a same-type sum of 12.5 shows as 12.5分.
            this.sameTypeScoreView.setText(scores[0] + "分");
            this.diffTypeScoreView.setText(scores[1] + "分");
            this.zhongHeScoreView.setText(scores[2] + "分");
            // BigDecimal text keeps the digits from Float.toString, so a score stored as 2.3 shows
            // as 2.3.
            this.metalScoreView.setText("" + metalScore);
            this.woodScoreView.setText("" + woodScore);
            this.waterScoreView.setText("" + waterScore);
            this.fireScoreView.setText("" + fireScore);
            this.earthScoreView.setText("" + earthScore);
            this.tianGanView.setText("日主天干：      " + AcZY_Wuxing.dayStem);
            this.wuxingView.setText("八字五行：      " + wuxingStr);
            this.wuxingCountView.setText("五行个数：      " + this.metalCount + "个金," + this.woodCount + "个木," + this.waterCount + "个水," + this.fireCount + "个火," + this.earthCount + "个土");
            String analysis;
            // A strong chart picks the smallest of its three different-type elements, and a weak
            // chart picks the smaller of its two same-type elements. On equal scores, the strong
            // paths keep the element tested first, while the weak paths keep the element named in
            // their else branch. The analysis strings carry font tags that are rendered only once
            // wrapped into adviceText.
            if (AcZY_Wuxing.dayStem.equals("甲") || AcZY_Wuxing.dayStem.equals("乙")) {
                favorable = "木";
                this.riGanWuxingView.setText(AcZY_Wuxing.dayStem + "木");
                // Each known stem pair inflates its own element layout into wuxingContainer
                // without attaching and then adds it, so one such view is added.
                this.wuxingContainer.addView(this.inflater.inflate(R.layout.wuxing_mu, this.wuxingContainer, false));
                this.sameTypeWuxingView.setText("同类五行：      木" + woodScore + "；水" + waterScore);
                this.diffTypeWuxingView.setText("异类五行：      火" + fireScore + "；金" + metalScore + "；土" + earthScore);
                if (compareResult <= 0) {
                    analysis = "<font color=\"#d04040\">“同类”比“异类”数值小，日主身弱</font>，应已<font color=\"#d04040\">木、水</font>为平衡用神。";
                    // Weak wood chart: water 1.2 against wood 1.5 gives 水; water equal to or above
                    // wood keeps 木.
                    if (score5.compareTo(score1) < 0) {
                        favorable = "水";
                    }
                } else {
                    analysis = "“<font color=\"#d04040\">同类”比“异类”数值大，日主身强</font>，应已<font color=\"#d04040\">火、金、土</font>为平衡用神。";
                    // Strong wood chart, for example fire 3.0, earth 2.0, metal 2.5: earth is
                    // below fire, so score2 becomes 2.0 and 土 is chosen. Metal 2.5 is not below
                    // 2.0, so 土 stays.
                    if (score3.compareTo(score2) < 0) {
                        score2 = score3;
                        favorable = "土";
                    } else {
                        favorable = "火";
                    }
                    if (score4.compareTo(score2) < 0) {
                        favorable = "金";
                    }
                }
            } else if (AcZY_Wuxing.dayStem.equals("丙") || AcZY_Wuxing.dayStem.equals("丁")) {
                this.riGanWuxingView.setText(AcZY_Wuxing.dayStem + "火");
                this.wuxingContainer.addView(this.inflater.inflate(R.layout.wuxing_huo, this.wuxingContainer, false));
                this.sameTypeWuxingView.setText("同类五行：      木" + woodScore + "；火" + fireScore);
                this.diffTypeWuxingView.setText("异类五行：      水" + waterScore + "；金" + metalScore + "；土" + earthScore);
                if (compareResult > 0) {
                    analysis = "<font color=\"#d04040\">“同类”比“异类”数值大，日主身强</font>，应已<font color=\"#d04040\">水、金、土</font>为平衡用神。";
                    // score3 is reused to hold the smaller of earth and metal, so the water test
                    // that follows compares against the minimum of both.
                    if (score4.compareTo(score3) < 0) {
                        score3 = score4;
                        favorable = "金";
                    } else {
                        favorable = "土";
                    }
                    if (score5.compareTo(score3) < 0) {
                        analysis = "<font color=\"#d04040\">“同类”比“异类”数值大，日主身强</font>，应已<font color=\"#d04040\">水、金、土</font>为平衡用神。";
                        favorable = "水";
                    }
                } else {
                    analysis = "<font color=\"#d04040\">“同类”比“异类”数值小，日主身弱</font>，应已<font color=\"#d04040\">木、火</font>为平衡用神。";
                    // Weak fire chart: wood 1.5 and fire 2.0 give 木; a tie also gives 木, and fire
                    // below wood gives 火.
                    if (score2.compareTo(score1) >= 0) {
                        favorable = "木";
                    } else {
                        favorable = "火";
                    }
                }
            } else if (AcZY_Wuxing.dayStem.equals("戊") || AcZY_Wuxing.dayStem.equals("己")) {
                this.riGanWuxingView.setText(AcZY_Wuxing.dayStem + "土");
                this.wuxingContainer.addView(this.inflater.inflate(R.layout.wuxing_tu, this.wuxingContainer, false));
                this.sameTypeWuxingView.setText("同类五行：      土" + earthScore + "；火" + fireScore);
                this.diffTypeWuxingView.setText("异类五行：      水" + waterScore + "；金" + metalScore + "；木" + woodScore);
                if (compareResult > 0) {
                    analysis = "<font color=\"#d04040\">“同类”比“异类”数值大，日主身强</font>，应已<font color=\"#d04040\">水、金、木</font>为平衡用神。";
                    // score1 is reused as the smaller of wood and metal before water is compared,
                    // so water wins only when it is strictly below both.
                    if (score4.compareTo(score1) < 0) {
                        score1 = score4;
                        favorable = "金";
                    } else {
                        favorable = "木";
                    }
                    if (score5.compareTo(score1) < 0) {
                        favorable = "水";
                    }
                } else {
                    analysis = "<font color=\"#d04040\">“同类”比“异类”数值小，日主身弱</font>，应已<font color=\"#d04040\">土、火</font>为平衡用神。";
                    // Weak earth chart: earth 2.0 and fire 2.0 give 火; earth strictly below fire
                    // gives 土.
                    if (score3.compareTo(score2) >= 0) {
                        analysis = "<font color=\"#d04040\">“同类”比“异类”数值小，日主身弱</font>，应已<font color=\"#d04040\">土、火</font>为平衡用神。";
                        favorable = "火";
                    } else {
                        favorable = "土";
                    }
                }
            } else if (AcZY_Wuxing.dayStem.equals("庚") || AcZY_Wuxing.dayStem.equals("辛")) {
                this.riGanWuxingView.setText(AcZY_Wuxing.dayStem + "金");
                this.wuxingContainer.addView(this.inflater.inflate(R.layout.wuxing_jin, this.wuxingContainer, false));
                this.sameTypeWuxingView.setText("同类五行：      土" + earthScore + "；金" + metalScore);
                this.diffTypeWuxingView.setText("异类五行：      水" + waterScore + "；火" + fireScore + "；木" + woodScore);
                if (compareResult > 0) {
                    analysis = "<font color=\"#d04040\">“同类”比“异类”数值大，日主身强</font>，应已<font color=\"#d04040\">水、火、木</font>为平衡用神。";
                    // score1 is reused as the smaller of wood and fire; equal wood and fire give
                    // 木, and water replaces the pick only when strictly below that minimum.
                    if (score2.compareTo(score1) < 0) {
                        score1 = score2;
                        favorable = "火";
                    } else {
                        favorable = "木";
                    }
                    if (score5.compareTo(score1) < 0) {
                        favorable = "水";
                    }
                } else {
                    analysis = "<font color=\"#d04040\">“同类”比“异类”数值小，日主身弱</font>，应已<font color=\"#d04040\">土、金</font>为平衡用神。";
                    // Weak metal chart: metal strictly below earth gives 金; otherwise, ties
                    // included, 土.
                    if (score4.compareTo(score3) < 0) {
                        favorable = "金";
                    } else {
                        favorable = "土";
                    }
                }
            } else if (AcZY_Wuxing.dayStem.equals("壬") || AcZY_Wuxing.dayStem.equals("癸")) {
                this.riGanWuxingView.setText(AcZY_Wuxing.dayStem + "水");
                this.wuxingContainer.addView(this.inflater.inflate(R.layout.wuxing_shui, this.wuxingContainer, false));
                this.sameTypeWuxingView.setText("同类五行：      水" + waterScore + "；金" + metalScore);
                this.diffTypeWuxingView.setText("异类五行：      土" + earthScore + "；火" + fireScore + "；木" + woodScore);
                if (compareResult <= 0) {
                    // When water is strictly below metal nothing is assigned, so the initial 水
                    // stands; otherwise, ties included, 金 is chosen.
                    if (score5.compareTo(score4) < 0) {
                        analysis = "<font color=\"#d04040\">“同类”比“异类”数值小，日主身弱</font>，应已<font color=\"#d04040\">水、金</font>为平衡用神。";
                    } else {
                        analysis = "<font color=\"#d04040\">“同类”比“异类”数值小，日主身弱</font>，应已<font color=\"#d04040\">水、金</font>为平衡用神。";
                        favorable = "金";
                    }
                } else {
                    // Strong water chart, for example wood 1.0, fire 1.0, earth 0.8: fire is not
                    // below wood, so 木 is picked with score1 at 1.0. Earth 0.8 is below that, so 土
                    // replaces it.
                    if (score2.compareTo(score1) < 0) {
                        score1 = score2;
                        favorable = "火";
                    } else {
                        favorable = "木";
                    }
                    if (score3.compareTo(score1) >= 0) {
                        analysis = "<font color=\"#d04040\">“同类”比“异类”数值大，日主身强</font>，应已<font color=\"#d04040\">土、火、木</font>为平衡用神。";
                    } else {
                        analysis = "<font color=\"#d04040\">“同类”比“异类”数值大，日主身强</font>，应已<font color=\"#d04040\">土、火、木</font>为平衡用神。";
                        favorable = "土";
                    }
                }
            } else {
                // A stem outside the ten gets no analysis text, no element layout and 木 as the
                // favorable element.
                analysis = "";
                favorable = "木";
            }
            this.xiYongShen1View.setText("喜用五行：" + favorable);
            // favorable appears twice inside font tags, and analysis carries its own tags, so the
            // whole string goes through AppUtils.fromHtml rather than plain setText.
            String adviceText = analysis + "经过对命局中五行力量及季节力量的综合分析，本着抑强扶弱、化敌为友、平衡命局的原则，同时考虑到特殊命局，本命局取【" +
                    "<font color=\"#d04040\">" + favorable + "</font>" +
                    "】为喜用五行，起名时建议带五行属性为【<font color=\"#d04040\">" + favorable + "</font>" +
                    "】的汉字。";
            xiYongShen2View.setText(AppUtils.fromHtml(adviceText));

            // Entries 0 to 4 of the returned array fill the yong, xi, xian, chou and ji views in
            // that order, so the array must have at least five entries.
            String[] wuxingOrder = h0_2.H(favorable);
            yongView.setText(wuxingOrder[0]);
            xiView.setText(wuxingOrder[1]);
            xianView.setText(wuxingOrder[2]);
            chouView.setText(wuxingOrder[3]);
            yongShenView.setText(wuxingOrder[4]);

            // Grey out the five-character label at the start of each line.
            SpannableStringBuilder tianganSpanned = new SpannableStringBuilder(tianGanView.getText().toString());
            // Every label here is five characters including the full-width colon, such as 日主天干：,
            // and the end index 5 is exclusive, so the span covers exactly the label. Rebuilding
            // from toString drops any styling the text already had.
            tianganSpanned.setSpan(new ForegroundColorSpan(-10198434), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tianGanView.setText(tianganSpanned);

            SpannableStringBuilder wuxingViewSpanned = new SpannableStringBuilder(wuxingView.getText().toString());
            wuxingViewSpanned.setSpan(new ForegroundColorSpan(-10198434), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            wuxingView.setText(wuxingViewSpanned);

            SpannableStringBuilder wuxingCountSpanned = new SpannableStringBuilder(wuxingCountView.getText().toString());
            wuxingCountSpanned.setSpan(new ForegroundColorSpan(-10198434), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            wuxingCountView.setText(wuxingCountSpanned);

            SpannableStringBuilder sameTypeSpanned = new SpannableStringBuilder(sameTypeWuxingView.getText().toString());
            sameTypeSpanned.setSpan(new ForegroundColorSpan(-10198434), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sameTypeWuxingView.setText(sameTypeSpanned);

            SpannableStringBuilder diffTypeSpanned = new SpannableStringBuilder(diffTypeWuxingView.getText().toString());
            diffTypeSpanned.setSpan(new ForegroundColorSpan(-10198434), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            diffTypeWuxingView.setText(diffTypeSpanned);

            // Normal exit after all views are filled; the catch below is reached only when a step
            // above throws.
            return;
        } catch (Exception e) {
        }
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Back finishes the activity and consumes the event; other keys go to the superclass.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

}
