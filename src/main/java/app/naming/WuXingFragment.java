/*
 * Shows a five-element analysis of a birth chart. It takes a birth date and time, a sex and an
 * optional longitude, builds the eight characters, scores wood, fire, earth, metal and water, and
 * fills progress bars, score texts and a favourable-element explanation. Inputs arrive from
 * fragment arguments in initView, from the activity intent in onActivityCreated, or from
 * BaziArgsEvent and BaziUpdateEvent on the main thread, and renderWuxing does the computing and
 * drawing. The stems, branches and element scores live in static fields that renderWuxing writes
 * and that sumElementScores, computeStemScores and compareStemStrength read. Those helpers
 * therefore depend on renderWuxing setting the fields first, and every instance shares the same
 * values.
 */
package app.naming;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.transition.h0_2;

import app.base.LazyFragment;
import app.ui4.TimePickerDialog;

import bazi.CareerAnalyzer;

import com.jolky.magicasakurax.widgets.TintTextView;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Solar;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.BaziPanel;
import com.galbetia.wnl.R;
import com.galbetia.wnl.astrology.ui.MultiActionHandler;
import com.galbetia.wnl.astrology.ui.MultiCallback2;

import app.ui2.TextFormatter;

import event.BaziArgsEvent;
import event.BaziUpdateEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wuxing.WuxingCalculator;

import java.math.BigDecimal;
import java.util.Calendar;

/**
 * Each render clears and rebuilds the header and element card and overwrites every result text, so
 * repeated renders replace earlier output rather than adding to it.
 */
public class WuXingFragment extends LazyFragment {
    /**
     * Static chart state shared by every instance. These defaults only matter until the first
     * renderWuxing call, which overwrites all nine from the computed chart before any helper reads
     * them.
     */
    public static String dayMaster = "丙";
    public static String yearGan = "庚";
    public static String monthGan = "己";
    public static String dayGan = "丙";
    public static String timeGan = "癸";
    public static String yearZhi = "午";
    public static String monthZhi = "卯";
    public static String dayZhi = "戌";
    public static String timeZhi = "巳";
    /**
     * These stay null until renderWuxing assigns them, so computeStemScores and
     * compareStemStrength throw NullPointerException if called before a render. They are built
     * through Float.toString, so 2.5f becomes exactly 2.5 and sums and displayed text carry no
     * binary-fraction digits.
     */
    public static BigDecimal woodScore;
    public static BigDecimal fireScore;
    public static BigDecimal earthScore;
    public static BigDecimal metalScore;
    public static BigDecimal waterScore;
    public TextView baziWuxingText;
    public LinearLayout baziHeader;
    public TextView balancedScore;
    public boolean loaded;
    public TextView metalScoreText;
    public TextView waterScoreText;
    public TextView woodScoreText;
    public TextView fireScoreText;
    public TextView earthScoreText;
    /**
     * Holds the chart from the last render. When a longitude is given, it is computed from the
     * corrected time.
     */
    public EightChar eightChar;
    public String dayStr;
    public String mSex = "";
    public String minuteStr;
    public String monthStr;
    /**
     * The five date-time strings are parsed with Integer.parseInt in renderWuxing.
     * onVisibleChanged checks for an empty yearStr to choose between rendering and opening the
     * time picker.
     */
    public String yearStr;
    public String surname = "";
    public String givenName = "";
    public String fullName = "";
    /**
     * Empty means the entered clock time is used unchanged. Otherwise renderWuxing shifts that
     * time through CareerAnalyzer.getTimesByGreenwich before building the chart.
     */
    public String longitude = "";
    public ProgressBar metalBar;
    public TextView metalPercent;
    public ProgressBar woodBar;
    public TextView woodPercent;

    public ProgressBar waterBar;
    public TextView waterPercent;
    public ProgressBar fireBar;
    public TextView firePercent;
    public ProgressBar earthBar;
    public TextView earthPercent;
    public LinearLayout wuxingContainer;
    public TintTextView favorableElementText;
    public TextView stemText;

    public TextView elementCountText;
    public TextView sameTypeText;
    public TextView diffTypeText;
    /**
     * Recomputed from mSex on each render: 1 for 男 or "1", 0 for anything else. Only the header
     * view receives it.
     */
    public int mSexCode = 1;
    public TextView sameTypeScore;
    public TextView diffTypeScore;
    /**
     * Passed unchanged to the header builder. It is 0 when the intent extra or the event value is
     * missing.
     */
    public int mDanfu;

    public String hourStr;

    /**
     * Handed to every TimePickerDialog this fragment opens. Nothing in this class changes it from
     * 0.
     */
    public int pickerMode = 0;
    /** Set by the time picker: the lunar birth month is a leap month. */
    public boolean leapMonth;
    public TextView analysisText;

    /**
     * The five tinted labels receive, in order, the five strings returned for the chosen
     * favourable element.
     */
    public TintTextView yongText;
    public TintTextView xiText;
    public TintTextView xianText;
    public TintTextView chouText;
    public TintTextView jiText;
    public TextView dayElementText;

    // Sums the two weights at the given indices over the four stems and four branches.
    public static float sumElementScores(int stemIndex, int weightIndex) {
        // The month branch is the first argument of every lookup, so it feeds into all eight
        // weight arrays. Each array needs at least ten entries, because renderWuxing asks for
        // index 9.
        float[] stemWeights1 = WuxingCalculator.getOneBeont(monthZhi, yearGan);
        float[] stemWeights2 = WuxingCalculator.getOneBeont(monthZhi, monthGan);
        float[] stemWeights3 = WuxingCalculator.getOneBeont(monthZhi, dayGan);
        float[] stemWeights4 = WuxingCalculator.getOneBeont(monthZhi, timeGan);

        float[] branchWeights1 = WuxingCalculator.getTowBeont(monthZhi, yearZhi);
        float[] branchWeights2 = WuxingCalculator.getTowBeont(monthZhi, monthZhi);
        float[] branchWeights3 = WuxingCalculator.getTowBeont(monthZhi, dayZhi);
        float[] branchWeights4 = WuxingCalculator.getTowBeont(monthZhi, timeZhi);

        // Each float goes through Float.toString into a BigDecimal, so 0.1f adds as exactly 0.1
        // rather than its binary expansion. Rounding happens only once, in the final floatValue.
        BigDecimal stemSum = new BigDecimal(Float.toString(stemWeights1[stemIndex]))
                .add(new BigDecimal(Float.toString(stemWeights1[weightIndex])))
                .add(new BigDecimal(Float.toString(stemWeights2[stemIndex])))
                .add(new BigDecimal(Float.toString(stemWeights2[weightIndex])))
                .add(new BigDecimal(Float.toString(stemWeights3[stemIndex])))
                .add(new BigDecimal(Float.toString(stemWeights3[weightIndex])))
                .add(new BigDecimal(Float.toString(stemWeights4[stemIndex])))
                .add(new BigDecimal(Float.toString(stemWeights4[weightIndex])));

        // branchSum starts from the stem total, so the returned value is stems plus branches. For
        // example, stems adding to 3.2 and branches to 1.8 give 5.0.
        BigDecimal branchSum = stemSum;
        branchSum = branchSum.add(new BigDecimal(Float.toString(branchWeights1[stemIndex])));
        branchSum = branchSum.add(new BigDecimal(Float.toString(branchWeights1[weightIndex])));
        branchSum = branchSum.add(new BigDecimal(Float.toString(branchWeights2[stemIndex])));
        branchSum = branchSum.add(new BigDecimal(Float.toString(branchWeights2[weightIndex])));
        branchSum = branchSum.add(new BigDecimal(Float.toString(branchWeights3[stemIndex])));
        branchSum = branchSum.add(new BigDecimal(Float.toString(branchWeights3[weightIndex])));
        branchSum = branchSum.add(new BigDecimal(Float.toString(branchWeights4[stemIndex])));
        branchSum = branchSum.add(new BigDecimal(Float.toString(branchWeights4[weightIndex])));
        return branchSum.floatValue();
    }

    // Returns the same-type score, the other-type score and the composite score for the day master.
    public static float[] computeStemScores(String dayMaster) {
        // Ten slots, but only slots 0 to 2 are filled: the same-type total, the other-type total
        // and the compositeScore result. A day master outside the ten listed stems leaves all
        // three at 0.0.
        float[] scores = new float[10];

        // Each branch counts the day master's element plus one partner as same type and adds the
        // remaining three as other type. compositeScore gets two of those three summed, then the
        // third alone, then the same-type sum.
        if (dayMaster.equals("甲") || dayMaster.equals("乙")) {
            scores[0] = new Float(woodScore.add(waterScore).floatValue());
            scores[1] = new Float(fireScore.add(earthScore).add(metalScore).floatValue());
            scores[2] = new Float(TextFormatter.compositeScore(fireScore.add(earthScore), metalScore,
                    woodScore.add(waterScore)));
        } else if (dayMaster.equals("丙") || dayMaster.equals("丁")) {
            // Worked example for 丙 with wood 2, fire 3, earth 1, metal 1.5 and water 2.5. Same
            // type is 2 + 3 = 5.0, and other type is 1 + 1.5 + 2.5 = 5.0.
            scores[0] = new Float(woodScore.add(fireScore).floatValue());
            scores[1] = new Float(earthScore.add(metalScore).add(waterScore).floatValue());
            scores[2] = new Float(TextFormatter.compositeScore(earthScore.add(metalScore), waterScore,
                    woodScore.add(fireScore)));
        } else if (dayMaster.equals("戊") || dayMaster.equals("己")) {
            scores[0] = new Float(fireScore.add(earthScore).floatValue());
            scores[1] = new Float(woodScore.add(metalScore).add(waterScore).floatValue());
            scores[2] = new Float(TextFormatter.compositeScore(woodScore.add(metalScore), waterScore,
                    fireScore.add(earthScore)));
        } else if (dayMaster.equals("庚") || dayMaster.equals("辛")) {
            scores[0] = new Float(earthScore.add(metalScore).floatValue());
            scores[1] = new Float(woodScore.add(fireScore).add(waterScore).floatValue());
            scores[2] = new Float(TextFormatter.compositeScore(woodScore.add(fireScore), waterScore,
                    earthScore.add(metalScore)));
        } else if (dayMaster.equals("壬") || dayMaster.equals("癸")) {
            scores[0] = new Float(metalScore.add(waterScore).floatValue());
            scores[1] = new Float(woodScore.add(fireScore).add(earthScore).floatValue());
            scores[2] = new Float(TextFormatter.compositeScore(woodScore.add(fireScore), earthScore,
                    metalScore.add(waterScore)));
        }
        return scores;
    }

    // Compares the same-type total of the day master with the other-type total.
    public static int compareStemStrength(String dayMaster) {
        // Returns Float.compareTo of the same-type total against the other-type total: negative,
        // zero or positive. In the 丙 example, 5.0 against 5.0 gives 0, and renderWuxing treats 0
        // as a weak day master in all five branches.
        if (dayMaster.equals("甲") || dayMaster.equals("乙")) {
            Float dmStrength = new Float(woodScore.add(waterScore).floatValue());
            return dmStrength.compareTo(new Float(fireScore.add(earthScore).add(metalScore).floatValue()));
        } else if (dayMaster.equals("丙") || dayMaster.equals("丁")) {
            Float dmStrength = new Float(woodScore.add(fireScore).floatValue());
            return dmStrength.compareTo(new Float(earthScore.add(metalScore).add(waterScore).floatValue()));
        } else if (dayMaster.equals("戊") || dayMaster.equals("己")) {
            Float dmStrength = new Float(fireScore.add(earthScore).floatValue());
            return dmStrength.compareTo(new Float(woodScore.add(metalScore).add(waterScore).floatValue()));
        } else if (dayMaster.equals("庚") || dayMaster.equals("辛")) {
            Float dmStrength = new Float(earthScore.add(metalScore).floatValue());
            return dmStrength.compareTo(new Float(woodScore.add(fireScore).add(waterScore).floatValue()));
        } else if (dayMaster.equals("壬") || dayMaster.equals("癸")) {
            Float dmStrength = new Float(metalScore.add(waterScore).floatValue());
            return dmStrength.compareTo(new Float(woodScore.add(fireScore).add(earthScore).floatValue()));
        }
        // A day master that is none of the ten listed stems counts as strong.
        return 1;
    }

    @Override
    public final void onVisibleChanged(boolean visible) {
        // This runs on every visibility callback, whatever the flag says. If a year is already
        // known it re-renders; otherwise it asks for a birth time.
        if (!TextUtils.isEmpty(this.yearStr)) {
            renderWuxing();
        } else if (!TextUtils.isEmpty(this.yearStr)) {
            TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), Integer.parseInt(this.yearStr),
                    Integer.parseInt(this.monthStr), Integer.parseInt(this.dayStr),
                    Integer.parseInt(this.hourStr), this.pickerMode);
            timePickerDialog.listener = new MultiActionHandler(18, this);
            timePickerDialog.build().show();
        } else {
            // No stored date, so the picker opens at the current date and hour. Calendar field 1
            // is YEAR, 2 is the zero-based MONTH (hence the +1), 5 is DAY_OF_MONTH and 11 is
            // HOUR_OF_DAY.
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(1);
            int month = calendar.get(2) + 1;
            int day = calendar.get(5);
            int hour = calendar.get(11);
            TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), year, month, day, hour, this.pickerMode);
            timePickerDialog.listener = new MultiCallback2(19, this);
            timePickerDialog.build().show();
        }
    }

    /**
     * Turns the stored input strings into a chart and fills every widget. Order inside the try
     * matters, because the static helpers read fields set here. Stems and branches must be set
     * first, then sumElementScores runs, then the BigDecimal scores are stored, then
     * computeStemScores and compareStemStrength run.
     */
    public final void renderWuxing() {
        // Stays empty only when the day master is none of the ten stems. Each stem branch below
        // replaces it with the strong or weak explanation.
        String strengthHtml = "";
        // These parses run before the try. A null or non-numeric input string throws
        // NumberFormatException out of this method before any view is touched.
        int year = Integer.parseInt(this.yearStr);
        int month = Integer.parseInt(this.monthStr);
        int day = Integer.parseInt(this.dayStr);
        int hour = Integer.parseInt(this.hourStr);
        int minute = Integer.parseInt(this.minuteStr);
        // 男 from the bazi pages; "1" is the naming pages' code for a boy (姓名测试, 起名 and 好名 results).
        if (this.mSex.equals("男") || this.mSex.equals("1")) {
            this.mSexCode = 1;
        } else {
            this.mSexCode = 0;
        }
        // Clearing first keeps repeated renders from stacking head and element views.
        this.baziHeader.removeAllViews();
        this.wuxingContainer.removeAllViews();
        // The header gets the date exactly as entered, plus the longitude. The correction below
        // changes only the chart computed after this point.
        this.baziHeader.addView(BaziPanel.getInstance().buildHeadView(getActivity(), this.inflater, this.mDanfu,
                this.fullName, Integer.parseInt(this.yearStr),
                Integer.parseInt(this.monthStr), Integer.parseInt(this.dayStr),
                Integer.parseInt(this.hourStr), Integer.parseInt(this.minuteStr),
                this.mSexCode, this.longitude));
        if (!TextUtils.isEmpty(this.longitude)) {
            // The returned array is read as year, month, day, hour and minute, in that order, and
            // replaces the entered clock time.
            int[] correctedTime = CareerAnalyzer.getTimesByGreenwich(year, month, day, hour, minute, this.longitude);
            year = correctedTime[0];
            month = correctedTime[1];
            day = correctedTime[2];
            hour = correctedTime[3];
            minute = correctedTime[4];
        }
        // Seconds are fixed at 0. The solar date is converted to its lunar date, and the eight
        // characters are taken from that lunar date.
        this.eightChar = new Solar(year, month, day, hour, minute, 0).getLunar().getEightChar();
        // Concatenates the element names of the four pillars. The counting loop below looks for
        // the characters 火, 金, 木, 水 and 土 and skips any other character.
        String wuxingString = this.eightChar.getYearWuXing() + this.eightChar.getMonthWuXing() +
                this.eightChar.getDayWuXing() + this.eightChar.getTimeWuXing();
        // Only seven characters are appended, stopping before the hour branch. completeBazi must
        // return at least eight characters, because index 7 is read as timeZhi below.
        StringBuilder baziBuilder = new StringBuilder();
        baziBuilder.append(this.eightChar.getYearGan());
        baziBuilder.append(this.eightChar.getYearZhi());
        baziBuilder.append(this.eightChar.getMonthGan());
        baziBuilder.append(this.eightChar.getMonthZhi());
        baziBuilder.append(this.eightChar.getDayGan());
        baziBuilder.append(this.eightChar.getDayZhi());
        baziBuilder.append(this.eightChar.getTimeGan());
        String baziWithYangSuffix = TextFormatter.completeBazi(this.eightChar, baziBuilder);
        char[] wuxingChars = wuxingString.toCharArray();
        char[] baziChars = baziWithYangSuffix.toCharArray();
        // Any exception from here to the end is caught and dropped. A failure then leaves the new
        // header in place, the element container empty, and every widget not yet reached showing
        // its previous text.
        try {
            // These assignments must come before sumElementScores, which reads the stems and
            // branches through the static fields rather than through parameters.
            yearGan = "" + baziChars[0];
            yearZhi = "" + baziChars[1];
            monthGan = "" + baziChars[2];
            monthZhi = "" + baziChars[3];
            dayGan = "" + baziChars[4];
            dayZhi = "" + baziChars[5];
            timeGan = "" + baziChars[6];
            timeZhi = "" + baziChars[7];
            // The day master is the day stem, and it decides which of the five branches below
            // runs.
            dayMaster = dayGan;
            int fireCount = 0;
            int earthCount = 0;
            int metalCount = 0;
            int woodCount = 0;
            int waterCount = 0;
            for (int i = 0; i < wuxingChars.length; i++) {
                if (("" + wuxingChars[i]).equals("火")) {
                    fireCount++;
                } else if (("" + wuxingChars[i]).equals("金")) {
                    metalCount++;
                } else if (("" + wuxingChars[i]).equals("木")) {
                    woodCount++;
                } else if (("" + wuxingChars[i]).equals("水")) {
                    waterCount++;
                } else if (("" + wuxingChars[i]).equals("土")) {
                    earthCount++;
                }
            }
            // Index pairs 0-1, 2-3, 4-5, 6-7 and 8-9 stand for wood, fire, earth, metal and water.
            // This must match the layout of the arrays from getOneBeont and getTowBeont.
            float woodTotal = sumElementScores(0, 1);
            float fireTotal = sumElementScores(2, 3);
            float earthTotal = sumElementScores(4, 5);
            float metalTotal = sumElementScores(6, 7);
            // This default is the result whenever a branch below leaves the name untouched. One
            // example is a strong wood day master whose fire score is no higher than earth or
            // metal.
            String wuxingName = "火";
            float waterTotal = sumElementScores(8, 9);
            // Boxed copies used only by the comparisons that pick the favourable element. Some
            // branches overwrite one of them so it carries the smaller of two values into the next
            // comparison.
            Float woodValue = new Float(woodTotal);
            Float fireValue = new Float(fireTotal);
            Float earthValue = new Float(earthTotal);
            Float metalValue = new Float(metalTotal);
            Float waterValue = new Float(waterTotal);
            // These must be set before computeStemScores and compareStemStrength run, since both
            // read the statics.
            woodScore = new BigDecimal(Float.toString(woodTotal));
            fireScore = new BigDecimal(Float.toString(fireTotal));
            earthScore = new BigDecimal(Float.toString(earthTotal));
            metalScore = new BigDecimal(Float.toString(metalTotal));
            waterScore = new BigDecimal(Float.toString(waterTotal));
            float[] stemScores = computeStemScores(dayMaster);
            int stemStrength = compareStemStrength(dayMaster);
            Float totalScore = new Float(woodScore.add(fireScore).add(earthScore).add(metalScore).add(waterScore).floatValue());
            // Each share is truncated, not rounded, so the five percentages can total less than
            // 100. With three equal scores making up the total, each shows 33%. If every score is
            // zero, 0/0 gives NaN, which the int cast turns into 0.
            int woodPercent = (int) ((woodScore.floatValue() / totalScore.floatValue()) * 100.0f);
            int firePercent = (int) ((fireScore.floatValue() / totalScore.floatValue()) * 100.0f);
            int earthPercent = (int) ((earthScore.floatValue() / totalScore.floatValue()) * 100.0f);
            int metalPercent = (int) ((metalScore.floatValue() / totalScore.floatValue()) * 100.0f);
            int waterPercent = (int) ((waterScore.floatValue() / totalScore.floatValue()) * 100.0f);
            this.metalBar.setProgress(metalPercent);
            this.woodBar.setProgress(woodPercent);
            this.waterBar.setProgress(waterPercent);
            this.fireBar.setProgress(firePercent);
            this.earthBar.setProgress(earthPercent);
            this.metalPercent.setText(metalPercent + "%");
            this.woodPercent.setText(woodPercent + "%");
            this.waterPercent.setText(waterPercent + "%");
            this.firePercent.setText(firePercent + "%");
            this.earthPercent.setText(earthPercent + "%");
            // The floats print in Java's default float form, so 5.0f shows as 5.0分.
            this.sameTypeScore.setText(stemScores[0] + "分");
            this.diffTypeScore.setText(stemScores[1] + "分");
            this.balancedScore.setText(stemScores[2] + "分");
            this.metalScoreText.setText("" + metalScore);
            this.woodScoreText.setText("" + woodScore);
            this.waterScoreText.setText("" + waterScore);
            this.fireScoreText.setText("" + fireScore);
            this.earthScoreText.setText("" + earthScore);
            this.stemText.setText("日主天干：      " + dayMaster);
            this.baziWuxingText.setText("八字五行：      " + wuxingString);
            this.elementCountText.setText("五行个数：      " + metalCount + "个金," + woodCount + "个木," + waterCount + "个水," + fireCount + "个火," + earthCount + "个土");
            // Every branch picks the lowest-scoring element among those its explanation names as
            // balancing, and a tie between the same-type and other-type totals counts as weak.
            // Weak wood takes the smaller of water and wood, with 木 on a tie. Strong wood takes
            // the smallest of fire, earth and metal, with ties going to 火 before 土 before 金. For
            // example, fire 3, earth 1 and metal 1.5 give 土.
            if (dayMaster.equals("甲") || dayMaster.equals("乙")) {
                this.dayElementText.setText(dayMaster + "木");
                this.wuxingContainer.addView(this.inflater.inflate(R.layout.wuxing_mu, this.wuxingContainer, false));
                this.sameTypeText.setText("同类五行：      木" + woodScore + "；水" + waterScore);
                this.diffTypeText.setText("异类五行：      火" + fireScore + "；金" + metalScore + "；土" + earthScore);
                if (stemStrength <= 0) {
                    strengthHtml = "<font color=\"#d04040\">“同类”比“异类”数值小，日主身弱</font>，应已<font color=\"#d04040\">木、水</font>为平衡用神。";
                    if (waterValue.compareTo(woodValue) < 0) {
                        wuxingName = "水";
                    } else {
                        strengthHtml = "<font color=\"#d04040\">“同类”比“异类”数值小，日主身弱</font>，应已<font color=\"#d04040\">木、水</font>为平衡用神。";
                        wuxingName = "木";
                    }
                } else {
                    strengthHtml = "“<font color=\"#d04040\">同类”比“异类”数值大，日主身强</font>，应已<font color=\"#d04040\">火、金、土</font>为平衡用神。";
                    if (earthValue.compareTo(fireValue) < 0) {
                        wuxingName = "土";
                    } else {
                        // earthValue now holds the smaller of fire and earth for the metal
                        // comparison.
                        earthValue = fireValue;
                    }
                    if (metalValue.compareTo(earthValue) < 0) {
                        wuxingName = "金";
                    }
                }

            } else if (dayMaster.equals("丙") || dayMaster.equals("丁")) {
                this.dayElementText.setText(dayMaster + "火");
                // Fire sets 火 up front. Strong fire takes the smallest of metal, earth and water,
                // with 土 winning a metal-earth tie. Weak fire takes the smaller of wood and fire,
                // with 木 on a tie.
                wuxingName = "火";
                this.wuxingContainer.addView(this.inflater.inflate(R.layout.wuxing_huo, this.wuxingContainer, false));
                this.sameTypeText.setText("同类五行：      木" + woodScore + "；火" + fireScore);
                this.diffTypeText.setText("异类五行：      水" + waterScore + "；金" + metalScore + "；土" + earthScore);
                if (stemStrength > 0) {
                    if (metalValue.compareTo(earthValue) < 0) {
                        wuxingName = "金";
                    } else {
                        // metalValue now holds the smaller of metal and earth for the water
                        // comparison.
                        metalValue = earthValue;
                        wuxingName = "土";
                    }
                    strengthHtml = "<font color=\"#d04040\">“同类”比“异类”数值大，日主身强</font>，应已<font color=\"#d04040\">水、金、土</font>为平衡用神。";
                    if (waterValue.compareTo(metalValue) < 0) {
                        wuxingName = "水";
                    }
                } else {
                    strengthHtml = "<font color=\"#d04040\">“同类”比“异类”数值小，日主身弱</font>，应已<font color=\"#d04040\">木、火</font>为平衡用神。";
                    if (fireValue.compareTo(woodValue) >= 0) {
                        wuxingName = "木";
                    }
                }

            } else if (dayMaster.equals("戊") || dayMaster.equals("己")) {
                this.dayElementText.setText(dayMaster + "土");
                this.wuxingContainer.addView(this.inflater.inflate(R.layout.wuxing_tu, this.wuxingContainer, false));
                this.sameTypeText.setText("同类五行：      土" + earthScore + "；火" + fireScore);
                this.diffTypeText.setText("异类五行：      水" + waterScore + "；金" + metalScore + "；木" + woodScore);
                // Weak earth takes the smaller of earth and fire, and a tie keeps the default 火.
                // Strong earth takes the smallest of metal, wood and water, with 木 winning a
                // metal-wood tie.
                if (stemStrength <= 0) {
                    strengthHtml = "<font color=\"#d04040\">“同类”比“异类”数值小，日主身弱</font>，应已<font color=\"#d04040\">土、火</font>为平衡用神。";
                    if (earthValue.compareTo(fireValue) < 0) {
                        wuxingName = "土";
                    }
                } else {
                    strengthHtml = "<font color=\"#d04040\">“同类”比“异类”数值大，日主身强</font>，应已<font color=\"#d04040\">水、金、木</font>为平衡用神。";
                    if (metalValue.compareTo(woodValue) < 0) {
                        // woodValue now holds the smaller of metal and wood, so the water test
                        // compares against the lower of the two.
                        woodValue = metalValue;
                        wuxingName = "金";
                    } else {
                        wuxingName = "木";
                    }
                    if (waterValue.compareTo(woodValue) < 0) {
                        wuxingName = "水";
                    }
                }

            } else if (dayMaster.equals("庚") || dayMaster.equals("辛")) {
                this.dayElementText.setText(dayMaster + "金");
                this.wuxingContainer.addView(this.inflater.inflate(R.layout.wuxing_jin, this.wuxingContainer, false));
                this.sameTypeText.setText("同类五行：      土" + earthScore + "；金" + metalScore);
                this.diffTypeText.setText("异类五行：      水" + waterScore + "；火" + fireScore + "；木" + woodScore);
                // Weak metal takes the smaller of metal and earth, with 土 on a tie. Strong metal
                // takes the smallest of fire, wood and water, with 木 winning a fire-wood tie.
                if (stemStrength <= 0) {
                    strengthHtml = "<font color=\"#d04040\">“同类”比“异类”数值小，日主身弱</font>，应已<font color=\"#d04040\">土、金</font>为平衡用神。";
                    if (metalValue.compareTo(earthValue) < 0) {
                        wuxingName = "金";
                    } else {
                        wuxingName = "土";
                    }
                } else {
                    strengthHtml = "<font color=\"#d04040\">“同类”比“异类”数值大，日主身强</font>，应已<font color=\"#d04040\">水、火、木</font>为平衡用神。";
                    if (fireValue.compareTo(woodValue) < 0) {
                        woodValue = fireValue;
                        wuxingName = "火";
                    } else {
                        wuxingName = "木";
                    }
                    if (waterValue.compareTo(woodValue) < 0) {
                        wuxingName = "水";
                    }
                }

            } else if (dayMaster.equals("壬") || dayMaster.equals("癸")) {
                this.dayElementText.setText(dayMaster + "水");
                this.wuxingContainer.addView(this.inflater.inflate(R.layout.wuxing_shui, this.wuxingContainer, false));
                this.sameTypeText.setText("同类五行：      水" + waterScore + "；金" + metalScore);
                this.diffTypeText.setText("异类五行：      土" + earthScore + "；火" + fireScore + "；木" + woodScore);
                // Strong water takes the smallest of wood, fire and earth. A wood-fire tie gives
                // 木, and 火 comes only from the default when fire is strictly lower. Weak water
                // takes the smaller of water and metal, with 金 on a tie.
                if (stemStrength > 0) {
                    strengthHtml = "<font color=\"#d04040\">“同类”比“异类”数值大，日主身强</font>，应已<font color=\"#d04040\">土、火、木</font>为平衡用神。";
                    if (fireValue.compareTo(woodValue) >= 0) {
                        // fireValue now holds the smaller of fire and wood for the earth
                        // comparison.
                        fireValue = woodValue;
                        wuxingName = "木";
                    }
                    if (earthValue.compareTo(fireValue) < 0) {
                        wuxingName = "土";
                    }
                } else {
                    strengthHtml = "<font color=\"#d04040\">“同类”比“异类”数值小，日主身弱</font>，应已<font color=\"#d04040\">水、金</font>为平衡用神。";
                    if (waterValue.compareTo(metalValue) < 0) {
                        wuxingName = "水";
                        strengthHtml = "<font color=\"#d04040\">“同类”比“异类”数值小，日主身弱</font>，应已<font color=\"#d04040\">水、金</font>为平衡用神。";
                    } else {
                        wuxingName = "金";
                    }
                }

            } else {
                // An unrecognised day master falls back to 木, with no strength explanation, no
                // day-element text and no element card.
                wuxingName = "木";
            }
            this.favorableElementText.setText("喜用五行：" + wuxingName);
            // This local shadows the analysisText field. Its font tags colour the key phrases once
            // AppUtils.fromHtml converts the markup.
            String analysisText = strengthHtml +
                    "经过对命局中五行力量及季节力量的综合分析，本着抑强扶弱、" +
                    "化敌为友、平衡命局的原则，同时考虑到特殊命局，本命局取【<font color=\"#d04040\">" + wuxingName + "</font>】为喜用五行，起名时建议带五行属性为【<font color=\"#d04040\">" + wuxingName + "</font>】的汉字。";

            this.analysisText.setText(AppUtils.fromHtml(analysisText));

            // wuxingOrder needs at least five entries. A shorter array throws inside the try and
            // leaves the five labels partly filled.
            String[] wuxingOrder = h0_2.H(wuxingName);
            this.yongText.setText(wuxingOrder[0]);
            this.xiText.setText(wuxingOrder[1]);
            this.xianText.setText(wuxingOrder[2]);
            this.chouText.setText(wuxingOrder[3]);
            this.jiText.setText(wuxingOrder[4]);

            // Greys the first five characters: the four-character label plus its full-width colon,
            // as in 日主天干：. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, and the same styling is
            // applied to the four labels that follow.
            SpannableStringBuilder stemSpan = new SpannableStringBuilder(this.stemText.getText().toString());
            stemSpan.setSpan(new ForegroundColorSpan(0xFF64625E), 0, 5, 33);
            this.stemText.setText(stemSpan);

            SpannableStringBuilder wuxingSpan = new SpannableStringBuilder(this.baziWuxingText.getText().toString());
            wuxingSpan.setSpan(new ForegroundColorSpan(0xFF64625E), 0, 5, 33);
            this.baziWuxingText.setText(wuxingSpan);

            SpannableStringBuilder countSpan = new SpannableStringBuilder(this.elementCountText.getText().toString());
            countSpan.setSpan(new ForegroundColorSpan(0xFF64625E), 0, 5, 33);
            this.elementCountText.setText(countSpan);

            SpannableStringBuilder clusterCritic = new SpannableStringBuilder(this.sameTypeText.getText().toString());
            clusterCritic.setSpan(new ForegroundColorSpan(0xFF64625E), 0, 5, 33);
            this.sameTypeText.setText(clusterCritic);

            SpannableStringBuilder diffSpan = new SpannableStringBuilder(this.diffTypeText.getText().toString());
            diffSpan.setSpan(new ForegroundColorSpan(0xFF64625E), 0, 5, 33);
            this.diffTypeText.setText(diffSpan);

        } catch (Exception e) {
            e.getMessage();
        }

    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Reads the intent only while no year is set, so a year already taken from arguments or an
        // event is kept. The intent uses its own keys (syear, smonth, and so on), which differ
        // from the argument bundle's keys (years, months, and so on).
        if (TextUtils.isEmpty(this.yearStr) && getActivity().getIntent() != null) {
            this.yearStr = getActivity().getIntent().getStringExtra("syear");
            this.monthStr = getActivity().getIntent().getStringExtra("smonth");
            this.dayStr = getActivity().getIntent().getStringExtra("sday");
            this.hourStr = getActivity().getIntent().getStringExtra("shour");
            this.minuteStr = getActivity().getIntent().getStringExtra("sminute");
            this.mSex = getActivity().getIntent().getStringExtra("mSex");
            this.longitude = getActivity().getIntent().getStringExtra("lon");
            // danfu defaults to 0 when the extra is absent.
            this.mDanfu = getActivity().getIntent().getIntExtra("danfu", 0);
            this.surname = getActivity().getIntent().getStringExtra("surname");
            this.givenName = getActivity().getIntent().getStringExtra("name");
            this.fullName = this.surname + this.givenName;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaziArgsEvent baziArgsEvent) {
        // Replaces every input, including name, sex and longitude, then renders at once on the
        // main thread.
        this.yearStr = baziArgsEvent.year;
        this.monthStr = baziArgsEvent.month;
        this.dayStr = baziArgsEvent.day;
        this.hourStr = baziArgsEvent.hour;
        this.minuteStr = baziArgsEvent.minute;
        this.fullName = baziArgsEvent.name;
        // A null danfu becomes 0. Any other value is parsed, and a non-numeric one throws
        // NumberFormatException before the render.
        this.mDanfu = baziArgsEvent.danfu == null ? 0 : Integer.parseInt(baziArgsEvent.danfu);
        this.mSex = baziArgsEvent.sex;
        this.longitude = baziArgsEvent.longitude;
        renderWuxing();
    }

    @Override
    public final int getLayoutId() {
        // The layout must contain every id looked up in initView, since renderWuxing writes to all
        // of those views without null checks.
        return R.layout.fra_wx;
    }

    @Override
    public final void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Argument values, when present, overwrite the input strings, including with null for
            // missing keys.
            this.yearStr = bundle.getString("years");
            this.monthStr = bundle.getString("months");
            this.dayStr = bundle.getString("days");
            this.hourStr = bundle.getString("hours");
            this.minuteStr = bundle.getString("minutes");
            this.fullName = bundle.getString("mName");
            this.mDanfu = bundle.getInt("danfu");
            this.mSex = bundle.getString("mSex");
            this.longitude = bundle.getString("lon");
            bundle.getString("lat");
        }
        AppUtils.prepareActivity(getActivity());
        // Binds the widgets renderWuxing writes to. A render before this point would hit null
        // fields, starting with baziHeader outside the try.
        LinearLayout contentLayout = (LinearLayout) findViewById2(R.id.ll_content);
        this.baziHeader = (LinearLayout) findViewById2(R.id.llBaziHead);
        this.metalScoreText = (TextView) findViewById2(R.id.tv_jinscore);
        this.woodScoreText = (TextView) findViewById2(R.id.tv_muscore);
        this.waterScoreText = (TextView) findViewById2(R.id.tv_shuiscore);
        this.fireScoreText = (TextView) findViewById2(R.id.tv_huoscore);
        this.earthScoreText = (TextView) findViewById2(R.id.tv_tuscore);
        this.metalBar = (ProgressBar) findViewById2(R.id.pb_1);
        this.metalPercent = (TextView) findViewById2(R.id.tv_1);
        this.woodBar = (ProgressBar) findViewById2(R.id.pb_2);
        this.woodPercent = (TextView) findViewById2(R.id.tv_2);
        this.waterBar = (ProgressBar) findViewById2(R.id.pb_3);
        this.waterPercent = (TextView) findViewById2(R.id.tv_3);
        this.fireBar = (ProgressBar) findViewById2(R.id.pb_4);
        this.firePercent = (TextView) findViewById2(R.id.tv_4);
        this.earthBar = (ProgressBar) findViewById2(R.id.pb_5);
        this.earthPercent = (TextView) findViewById2(R.id.tv_5);
        this.dayElementText = (TextView) findViewById2(R.id.tv_riganwuxing);
        this.wuxingContainer = (LinearLayout) findViewById2(R.id.ll_wuxing);
        this.stemText = (TextView) findViewById2(R.id.tv_tiangan);
        this.baziWuxingText = (TextView) findViewById2(R.id.tv_wuxing);
        this.elementCountText = (TextView) findViewById2(R.id.tv_wuxingnum);
        this.sameTypeText = (TextView) findViewById2(R.id.tv_tongleiwuxing);
        TextView sameTypeTitle = (TextView) findViewById2(R.id.tv_tongleiwuxingtxt);
        this.diffTypeText = (TextView) findViewById2(R.id.tv_yileiwuxing);
        TextView diffTypeTitle = (TextView) findViewById2(R.id.tv_yileiwuxingtxt);
        this.sameTypeScore = (TextView) findViewById2(R.id.tv_tongleifen);
        this.diffTypeScore = (TextView) findViewById2(R.id.tv_yileifen);
        this.balancedScore = (TextView) findViewById2(R.id.tv_zhonghefen);
        this.yongText = (TintTextView) findViewById2(R.id.tv_yong);
        this.xiText = (TintTextView) findViewById2(R.id.tv_xi);
        this.xianText = (TintTextView) findViewById2(R.id.tv_xian);
        this.chouText = (TintTextView) findViewById2(R.id.tv_chou);
        this.jiText = (TintTextView) findViewById2(R.id.tv_ji);
        this.favorableElementText = (TintTextView) findViewById2(R.id.tv_xiyongshen1);
        this.analysisText = (TextView) findViewById2(R.id.tv_xiyongshen2);
    }

    @Override
    public final boolean usesEventBus() {
        // The two @Subscribe handlers only receive events while the instance is registered with
        // EventBus.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaziUpdateEvent baziUpdateEvent) {
        // Only the date and time change here; sex, name, danfu and longitude keep their values. No
        // render happens here, so the new time appears on the next renderWuxing call, for example
        // when onVisibleChanged runs with a year set.
        if (baziUpdateEvent != null) {
            this.yearStr = baziUpdateEvent.year;
            this.monthStr = baziUpdateEvent.month;
            this.dayStr = baziUpdateEvent.day;
            this.hourStr = baziUpdateEvent.hour;
            this.minuteStr = baziUpdateEvent.minute;
        }
    }
}
