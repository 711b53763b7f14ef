/*
 * Shows a Bazi reading built from the birth data passed in the launching intent: the natal
 * pillars, the major-luck periods, a hundred years of yearly stars, and the calculator's notes and
 * summary. onCreate reads and parses the extras, adds the two header panels using the time as
 * entered, corrects the time by longitude when one is given, then runs BaZiCalculator. onResume
 * rebuilds every result section from the corrected birth fields and the calculator's output, so it
 * relies on onCreate having filled those fields first. The share buttons and the share menu item
 * hand contentLayout to ShareTask.
 */
package com.galbetia.wnl.ui.zysm.online;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nlf.calendar.EightChar;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.R;
import com.galbetia.wnl.astrology.ui.UiHelper;
import com.galbetia.almanac.util.BaziPanel;
import com.galbetia.almanac.util.ShareTask;

import app.ui2.TextFormatter;

import bazi.AlmanacStars;
import bazi.BaZiCalculator;
import bazi.CareerAnalyzer;
import app.model.Gender;

import java.util.ArrayList;

import listener.PillarClickListener;
import listener.YearClickListener;

import com.nlf.calendar.eightchar.Yun;
import com.nlf.calendar.eightchar.DaYun;

import compat.ColorCompat;

import app.base.BaseActivity;

public class ActivityLndyResult extends BaseActivity {

    /**
     * Set in onResume from solarDate; the pillar stems, branches, year na-yin and luck data all
     * come from it.
     */
    public EightChar eightChar;
    /**
     * 1 for male and 0 for female, taken from the sex extra; onResume reads it back as a boolean.
     */
    public int isMale = 1;
    public String personName = "", sex = "", longitude = "";
    public LinearLayout contentLayout, baziLayout, baseLayout;
    public LayoutInflater inflater;
    public BaZiCalculator calcResult;

    public LinearLayout baseInfoLayout, startYunLayout, majorYunLayout, yearListLayout, firstNotesLayout, secondNotesLayout, pillarsLayout, summaryLayout;
    public RelativeLayout pyqButton, weixinButton, qqButton, qzoneButton, moreButton;
    public String birthYearText, birthDayText, birthMonthText, birthHourText, birthMinuteText;
    /**
     * These hold the entered time until onCreate applies the longitude correction, and the
     * corrected time after it; onResume only sees the corrected values.
     */
    public int birthYear, birthMonth, birthDay, birthHour, birthMinute;
    /**
     * Read from the intent and passed only to the header panel builder.
     */
    public int danfu = 0;
    public Solar solarDate;
    /**
     * Copied from calcResult's stem and branch gods at the end of onCreate; each non-null array
     * becomes one row of equal-width cells in onResume.
     */
    public String[] firstNotes = null, secondNotes = null;

    @Override
    public final int getLayoutId() {
        return R.layout.lndyresult;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // The base class is expected to apply getLayoutId's layout, so every findViewById below
        // depends on this call coming first.
        super.onCreate(savedInstanceState);
        setTitle("流年大运");
        contentLayout = findViewById(R.id.ll_content);
        baziLayout = findViewById(R.id.ll_bazi);
        baseLayout = findViewById(R.id.ll_base);

        baseInfoLayout = findViewById(R.id.mContent0);
        startYunLayout = findViewById(R.id.mContent1);
        majorYunLayout = findViewById(R.id.mContent2);
        yearListLayout = findViewById(R.id.mContent3);
        firstNotesLayout = findViewById(R.id.mContent4);
        secondNotesLayout = findViewById(R.id.mContent5);
        pillarsLayout = findViewById(R.id.mContent6);
        summaryLayout = findViewById(R.id.mContent7);

        pyqButton = findViewById(R.id.rl_pyq);
        weixinButton = findViewById(R.id.rl_weixin);
        qqButton = findViewById(R.id.rl_qq);
        qzoneButton = findViewById(R.id.rl_qzone);
        moreButton = findViewById(R.id.rl_more);

        // The activity itself is the click listener, so all five buttons are routed through
        // onClick by view id.
        pyqButton.setOnClickListener(this);
        weixinButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        qzoneButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);

        inflater = LayoutInflater.from(this);
        // Every birth field arrives as a string and is parsed with Integer.parseInt, so each extra
        // must hold a decimal integer or onCreate throws NumberFormatException.
        Bundle localBundle = getIntent().getExtras();
        birthYearText = localBundle.getString("syear");
        birthDayText = localBundle.getString("sday");
        birthMonthText = localBundle.getString("smonth");
        birthHourText = localBundle.getString("shour");
        birthMinuteText = localBundle.getString("sminute");

        personName = localBundle.getString("mName");
        sex = localBundle.getString("mSex");
        danfu = localBundle.getInt("danfu");

        longitude = localBundle.getString("lon");
        birthYear = Integer.parseInt(birthYearText);
        birthMonth = Integer.parseInt(birthMonthText);
        birthDay = Integer.parseInt(birthDayText);
        birthHour = Integer.parseInt(birthHourText);
        birthMinute = Integer.parseInt(birthMinuteText);

        // Only the exact string 男 (male) counts as male; any other value is treated as female.
        if (sex.equals("男")) {//男
            isMale = 1;
        } else {//女
            isMale = 0;
        }

        // Cleared so the two panels are added once even if the layout already holds children.
        baziLayout.removeAllViews();
        baseLayout.removeAllViews();

        // Both panels are built from the time as entered, before the longitude correction below,
        // so they may show a different hour or day from the results built in onResume.
        baziLayout.addView(BaziPanel.getInstance().createView(this, inflater, personName, birthYear, birthMonth, birthDay, birthHour, birthMinute, isMale, longitude));
        baseLayout.addView(BaziPanel.getInstance().buildHeadView(this, inflater, danfu, personName, birthYear, birthMonth, birthDay, birthHour, birthMinute, isMale, longitude));


        // correct the birth time by the given longitude
        if (!TextUtils.isEmpty(longitude)) {
            int[] time = CareerAnalyzer.resolveDateFields(birthYear, birthMonth, birthDay, birthHour, birthMinute, longitude);
            birthYear = time[0];
            birthMonth = time[1];
            birthDay = time[2];
            birthHour = time[3];
            birthMinute = time[4];
        }

        // compute runs on the corrected time. If it throws, the stack trace is printed and the
        // activity carries on, still reading stemGods, branchGods, summary and extraInfo from this
        // calculator.
        calcResult = new BaZiCalculator();
        try {
            if (sex.equals("男")) {//男
                calcResult.compute(birthYear, birthMonth, birthDay, birthHour, birthMinute, Gender.man);
                // This sets isMale to the same value the earlier check gave it.
                isMale = 1;
            } else {//女
                calcResult.compute(birthYear, birthMonth, birthDay, birthHour, birthMinute, Gender.woman);
                isMale = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Captured once here. onResume only reads these arrays and never recomputes them.
        firstNotes = calcResult.stemGods;
        secondNotes = calcResult.branchGods;

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // Every branch falls through to the superclass call, so its result is what gets returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home (up) button closes the screen rather than moving to a parent activity.
                finish();
                break;
            case R.id.share:
                String shareContent = "选好日子就上晨星万年历，晨星万年历有智慧更懂你！点击下载：http://www.calendar-app.example/wnl.html";
                // The same text-plus-content share that the "more" button runs in onClick.
                ShareTask mShare = new ShareTask(ActivityLndyResult.this, shareContent, contentLayout);
                mShare.execute("");
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Seconds are fixed at 0. The Solar date is built from the longitude-corrected fields, so
        // the pillars shown here match the calculator's input, not the header panels.
        solarDate = new Solar(birthYear, birthMonth, birthDay, birthHour, birthMinute, 0);
        eightChar = solarDate.getLunar().getEightChar();
        Yun yun = null;
        // The gender argument uses the same mapping as isMale, 1 for male and 0 for female, but is
        // derived from sex again instead of the field.
        if (sex.equals("男")) {
            yun = eightChar.getYun(1, 2);
        } else {
            yun = eightChar.getYun(0, 2);
        }

        // Three rows (gan-zhi, start year, start age) share one column per luck period. The two
        // vertical columns hold the yearly and major-luck lists, and the last two rows hold the
        // stem and branch notes.
        LinearLayout ganZhiRow = new LinearLayout(this);
        ganZhiRow.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout startYearRow = new LinearLayout(this);
        startYearRow.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout startAgeRow = new LinearLayout(this);
        startAgeRow.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout yearListColumn = new LinearLayout(this);
        yearListColumn.setOrientation(LinearLayout.VERTICAL);

        LinearLayout daYunListColumn = new LinearLayout(this);
        daYunListColumn.setOrientation(LinearLayout.VERTICAL);

        LinearLayout stemGodsRow = new LinearLayout(this);
        stemGodsRow.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout branchGodsRow = new LinearLayout(this);
        branchGodsRow.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout pillarsColumn = new LinearLayout(this);
        pillarsColumn.setOrientation(LinearLayout.VERTICAL);

        // Each resume adds a fresh set of views, so these containers are emptied first; without
        // this, returning to the screen would stack a second copy of every section.
        baseInfoLayout.removeAllViews();
        startYunLayout.removeAllViews();
        majorYunLayout.removeAllViews();
        yearListLayout.removeAllViews();
        firstNotesLayout.removeAllViews();
        secondNotesLayout.removeAllViews();
        pillarsLayout.removeAllViews();
        summaryLayout.removeAllViews();
        ganZhiRow.removeAllViews();
        startYearRow.removeAllViews();
        startAgeRow.removeAllViews();
        yearListColumn.removeAllViews();
        daYunListColumn.removeAllViews();
        stemGodsRow.removeAllViews();
        branchGodsRow.removeAllViews();

        DaYun[] items = yun.getDaYun();
        // The luck table is drawn only when there are at least two periods. With one or none, the
        // three rows stay empty, but the start-of-luck line is still added.
        if (items != null && items.length > 1) {
            for (int i = 0; i < items.length; i++) {
                // One params object with weight 1 is shared by the three cells of a column, so
                // every column gets an equal share of the width and the three rows line up.
                LinearLayout.LayoutParams textViewParms = new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT);
                textViewParms.weight = 1;
                TextView ganZhiText = new TextView(this);
                ganZhiText.setGravity(Gravity.CENTER_HORIZONTAL);
                ganZhiText.setLayoutParams(textViewParms);
                // A period with an empty gan-zhi is labelled 小运 (minor luck) in the table, while
                // the major-luck list below skips such periods entirely.
                if (TextUtils.isEmpty(items[i].getGanZhi())) {
                    ganZhiText.setText("小运");
                } else {
                    ganZhiText.setText(items[i].getGanZhi());
                }

                ganZhiText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                ganZhiText.setTextColor(ColorCompat.getColor(this, R.color.txtcolor));
                ganZhiRow.addView(ganZhiText);

                TextView startYearText = new TextView(this);
                startYearText.setGravity(Gravity.CENTER_HORIZONTAL);
                startYearText.setLayoutParams(textViewParms);
                startYearText.setText(items[i].getStartYear() + "");
                startYearText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                startYearText.setTextColor(ColorCompat.getColor(this, R.color.txtcolor));
                startYearRow.addView(startYearText);

                TextView startAgeText = new TextView(this);
                startAgeText.setGravity(Gravity.CENTER_HORIZONTAL);
                startAgeText.setLayoutParams(textViewParms);
                startAgeText.setText(items[i].getStartAge() + "岁");
                startAgeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                startAgeText.setTextColor(ColorCompat.getColor(this, R.color.txtcolor));
                startAgeRow.addView(startAgeText);

            }

        }

        TextView startYunText = new TextView(this);
        startYunText.setGravity(Gravity.LEFT);
        startYunText.setPadding(12, 10, 0, 10);
        // Gives the time from birth to the first major-luck period as years, months and days,
        // followed by the solar date on which it starts.
        startYunText.setText("起大运：出生后" + yun.getStartYear() + "年" + yun.getStartMonth() + "月" + yun.getStartDay() + "天上大运," + yun.getStartSolar().toYmd());
        startYunText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        startYunText.setTextColor(Color.RED);
        startYunLayout.addView(ganZhiRow);
        startYunLayout.addView(startYearRow);
        startYunLayout.addView(startAgeRow);
        startYunLayout.addView(startYunText);

        // The eight natal characters, stored as stem then branch for the year, month, day and time
        // pillars. Every star lookup below receives this array together with the year na-yin.
        String[] ganZhi = new String[8];
        ganZhi[0] = eightChar.getYearGan();
        ganZhi[1] = eightChar.getYearZhi();
        ganZhi[2] = eightChar.getMonthGan();
        ganZhi[3] = eightChar.getMonthZhi();
        ganZhi[4] = eightChar.getDayGan();
        ganZhi[5] = eightChar.getDayZhi();
        ganZhi[6] = eightChar.getTimeGan();
        ganZhi[7] = eightChar.getTimeZhi();
        boolean isMale = this.isMale == 1;
        int sYear = solarDate.getYear();
        String gz;
        // Covers 100 consecutive solar years starting at the birth year, for example 1990 through
        // 2089. Each year's gan-zhi comes from LunarYear, and its stars are looked up with pillar
        // index 0.
        for (int i = 0; i < 100; i++) {
            int year = sYear + i;
            gz = LunarYear.fromYear(year).getGanZhi();
            ArrayList<String> rst = AlmanacStars.listDayStars(gz, ganZhi, isMale, 0, eightChar.getYearNaYin());
            // The star names are passed one at a time with a space to the UiHelper helper, which
            // fills sb. The same buffer is shown in the text and handed to the click listener.
            StringBuffer sb = new StringBuffer();
            if (rst.size() > 0) {
                for (String gd : rst) {
                    UiHelper.appendConcatToBuffer(gd, " ", sb);
                }
            }
            LinearLayout.LayoutParams textViewParms = new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT);
            textViewParms.weight = 1;
            TextView yearText = new TextView(this);
            yearText.setGravity(Gravity.LEFT);
            yearText.setLayoutParams(textViewParms);
            yearText.setText(year + gz + "  " + "神煞：" + sb.toString() + "\n");
            yearText.setTextColor(ColorCompat.getColor(this, R.color.txtcolor));
            yearText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            // Tapping a year hands that year and its star text to YearClickListener.
            yearText.setOnClickListener(new YearClickListener(year, ActivityLndyResult.this, sb));
            yearListColumn.addView(yearText);
        }
        yearListLayout.addView(yearListColumn);

        // Walks the same periods as the table above but adds entries only for those with a
        // gan-zhi, using index 0 just like the yearly rows.
        if (items != null && items.length > 1) {
            for (int i = 0; i < items.length; i++) {
                gz = items[i].getGanZhi();
                if (!TextUtils.isEmpty(gz)) {

                    ArrayList<String> rst = AlmanacStars.listDayStars(gz, ganZhi, isMale, 0, eightChar.getYearNaYin());
                    StringBuffer sb = new StringBuffer();
                    if (rst.size() > 0) {
                        for (String gd : rst) {
                            UiHelper.appendConcatToBuffer(gd, " ", sb);
                        }
                    }
                    LinearLayout.LayoutParams textViewParms = new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT);
                    textViewParms.weight = 1;
                    TextView daYunText = new TextView(this);
                    daYunText.setGravity(Gravity.LEFT);
                    daYunText.setLayoutParams(textViewParms);
                    // The line shows the period's start and end years and its gan-zhi, followed by
                    // its stars on a second line.
                    daYunText.setText(items[i].getStartYear() + "-" + items[i].getEndYear() + " " + gz + "大运" + "\n" + "神煞：" + sb.toString() + "\n");
                    daYunText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    daYunText.setTextColor(ColorCompat.getColor(this, R.color.txtcolor));
                    // The listener's first argument is the same index given to listDayStars: 0 for
                    // a luck period, and 1 to 4 for the year, month, day and time pillars below.
                    daYunText.setOnClickListener(new PillarClickListener(0, this, sb));
                    daYunListColumn.addView(daYunText);
                }
            }
        }
        majorYunLayout.addView(daYunListColumn);

        // Each natal pillar is looked up with its own stem and branch as the key and its own
        // pillar index, 1 here for the year.
        ArrayList<String> rst = AlmanacStars.listDayStars(eightChar.getYearGan() + "" + eightChar.getYearZhi(), ganZhi, isMale, 1, eightChar.getYearNaYin());
        StringBuffer sb = new StringBuffer();
        if (rst.size() > 0) {
            for (String gd : rst) {
                UiHelper.appendConcatToBuffer(gd, " ", sb);
            }
        }
        TextView st_b_3_0 = new TextView(this);
        st_b_3_0.setGravity(Gravity.LEFT);
        st_b_3_0.setText(eightChar.getYearGan() + "" + eightChar.getYearZhi() + "年柱" + "\n" + "神煞：" + sb.toString() + "\n");
        st_b_3_0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        st_b_3_0.setTextColor(ColorCompat.getColor(this, R.color.txtcolor));
        st_b_3_0.setOnClickListener(new PillarClickListener(1, this, sb));
        pillarsColumn.addView(st_b_3_0);

        rst = AlmanacStars.listDayStars(eightChar.getMonthGan() + "" + eightChar.getMonthZhi(), ganZhi, isMale, 2, eightChar.getYearNaYin());
        sb = new StringBuffer();
        if (rst.size() > 0) {
            for (String gd : rst) {
                UiHelper.appendConcatToBuffer(gd, " ", sb);
            }
        }
        TextView st_b_3_1 = new TextView(this);
        st_b_3_1.setGravity(Gravity.LEFT);
        st_b_3_1.setText(eightChar.getMonthGan() + "" + eightChar.getMonthZhi() + "月柱" + "\n" + "神煞：" + sb.toString() + "\n");
        st_b_3_1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        st_b_3_1.setTextColor(ColorCompat.getColor(this, R.color.txtcolor));
        st_b_3_1.setOnClickListener(new PillarClickListener(2, this, sb));
        pillarsColumn.addView(st_b_3_1);

        rst = AlmanacStars.listDayStars(eightChar.getDayGan() + "" + eightChar.getDayZhi(), ganZhi, isMale, 3, eightChar.getYearNaYin());
        sb = new StringBuffer();
        if (rst.size() > 0) {
            for (String gd : rst) {
                UiHelper.appendConcatToBuffer(gd, " ", sb);
            }
        }
        TextView st_b_3_2 = new TextView(this);
        st_b_3_2.setGravity(Gravity.LEFT);
        st_b_3_2.setText(eightChar.getDayGan() + "" + eightChar.getDayZhi() + "日柱" + "\n" + "神煞：" + sb.toString() + "\n");
        st_b_3_2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        st_b_3_2.setTextColor(ColorCompat.getColor(this, R.color.txtcolor));
        st_b_3_2.setOnClickListener(new PillarClickListener(3, this, sb));
        pillarsColumn.addView(st_b_3_2);

        // Unlike the other three pillars, the time pillar's lookup key comes from TextFormatter
        // applied to a builder seeded with the time stem, while its label below still joins the
        // stem and branch directly.
        StringBuilder timeGanBuilder = new StringBuilder().append(eightChar.getTimeGan());
        rst = AlmanacStars.listDayStars(TextFormatter.format(eightChar, timeGanBuilder), ganZhi, isMale, 4, eightChar.getYearNaYin());
        sb = new StringBuffer();
        if (rst.size() > 0) {
            for (String gd : rst) {
                UiHelper.appendConcatToBuffer(gd, " ", sb);
            }
        }
        TextView st_b_3_3 = new TextView(this);
        st_b_3_3.setGravity(Gravity.LEFT);
        st_b_3_3.setText(eightChar.getTimeGan() + "" + eightChar.getTimeZhi() + "时柱" + "\n" + "神煞：" + sb.toString() + "\n");
        st_b_3_3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        st_b_3_3.setTextColor(ColorCompat.getColor(this, R.color.txtcolor));
        st_b_3_3.setOnClickListener(new PillarClickListener(4, this, sb));
        pillarsColumn.addView(st_b_3_3);

        pillarsLayout.addView(pillarsColumn);

        // A null array leaves the row empty, but the empty row is still added to its container.
        if (firstNotes != null) {
            for (int i = 0; i < firstNotes.length; i++) {
                LinearLayout.LayoutParams textViewParms = new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT);
                textViewParms.weight = 1;
                TextView stemGodText = new TextView(this);
                stemGodText.setGravity(Gravity.CENTER_HORIZONTAL);
                stemGodText.setLayoutParams(textViewParms);
                stemGodText.setText(firstNotes[i]);
                stemGodText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                stemGodText.setTextColor(ColorCompat.getColor(this, R.color.txtcolor));
                stemGodsRow.addView(stemGodText);
            }
        }
        firstNotesLayout.addView(stemGodsRow);

        if (secondNotes != null) {
            for (int i = 0; i < secondNotes.length; i++) {
                LinearLayout.LayoutParams textViewParms = new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT);
                textViewParms.weight = 1;
                TextView branchGodText = new TextView(this);
                branchGodText.setGravity(Gravity.CENTER_HORIZONTAL);
                branchGodText.setLayoutParams(textViewParms);
                branchGodText.setText(secondNotes[i]);
                branchGodText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                branchGodText.setTextColor(ColorCompat.getColor(this, R.color.txtcolor));
                branchGodsRow.addView(branchGodText);
            }

        }
        secondNotesLayout.addView(branchGodsRow);

        // The calculator's summary goes into baseInfoLayout (mContent0) and its extraInfo into
        // summaryLayout (mContent7). If compute failed in onCreate, these show whatever the
        // calculator holds.
        TextView summaryText = new TextView(this);
        summaryText.setGravity(Gravity.LEFT);
        summaryText.setText(calcResult.summary);
        summaryText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        summaryText.setTextColor(ColorCompat.getColor(this, R.color.txtcolor));
        baseInfoLayout.addView(summaryText);

        TextView extraInfoText = new TextView(this);
        extraInfoText.setGravity(Gravity.LEFT);
        StringBuilder st_pan = new StringBuilder();
        // A trailing newline is appended after extraInfo.
        st_pan.append(calcResult.extraInfo).append("\n");
        extraInfoText.setText(st_pan.toString());
        extraInfoText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        extraInfoText.setTextColor(ColorCompat.getColor(this, R.color.txtcolor));
        summaryLayout.addView(extraInfoText);
    }

    @Override
    public void onClick(View view) {
        // The four social buttons pass contentLayout with a target label. The "more" button uses
        // the text-plus-content constructor, the same one the share menu item uses.
        int id = view.getId();
        switch (id) {
            case R.id.rl_pyq://朋友圈
                new ShareTask(this, contentLayout, "朋友圈").execute("");
                break;
            case R.id.rl_weixin://微信
                new ShareTask(this, contentLayout, "微信好友").execute("");
                break;
            case R.id.rl_qq://QQ
                new ShareTask(this, contentLayout, "QQ好友").execute("");
                break;
            case R.id.rl_qzone://空间
                new ShareTask(this, contentLayout, "QQ空间").execute("");
                break;
            case R.id.rl_more://更多
                String shareContent = "选好日子就上晨星万年历，晨星万年历有智慧更懂你！点击下载：http://www.calendar-app.example/wnl.html";
                ShareTask mShare = new ShareTask(ActivityLndyResult.this, shareContent, contentLayout);
                mShare.execute("");
                break;

        }
    }
}
