/*
 * Builds the two-person comparison screen. initView reads both people's birth fields and names
 * from the activity intent, finds the views and wires ButtonClickListener modes 0 to 3 to share,
 * VIP and the two chart tabs. fillTables and fillShiShen turn the charts lunar1 and lunar2 into
 * table rows and text lines, and every table cell is built by createCell, so cell text is parsed
 * as HTML. A PostedStep is posted once, the first time the fragment becomes visible. Login events
 * start a user-info request whose LoginCallback fills loginResponse and loginBean and updates
 * vipLayout.
 */
package app.dortafen;

import android.util.TypedValue;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.PostedStep;
import androidx.camera.core.impl.SortOrder;
import androidx.core.widget.NestedScrollView;
import androidx.transition.h0_2;

import app.api.WnlApi;
import app.base.LazyFragment;
import app.bazi.BaziAnalyzer;
import app.ui2.TextFormatter;

import bazi.AlmanacStars;
import bazi.StemBranchRelation;

import com.bumptech.glide.ZodiacLookup;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespLogin;
import com.galbetia.almanac.util.AppUtils;

import event.LoginHolder;

import app.camera.CommonHelpers;

import settings.AppSettings;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wuxing.WuxingCalculator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import android.view.Gravity;
import android.view.ViewGroup;

public class HeHunBaseFragment extends LazyFragment {
    public LinearLayout bazi1Layout;
    public LinearLayout bazi2Layout;
    public String name1;
    public String name2;
    /**
     * Passed as a pair to ZodiacLookup.getZodiacRelation and shown in the second row of table1.
     */
    public String element1;
    public String element2;
    /**
     * These are the two people's charts, and fillTables and fillShiShen read them. Both must be
     * set before either method runs.
     */
    public EightChar lunar1;
    public EightChar lunar2;
    public TableLayout table1;
    public TableLayout table2;
    public TableLayout table3;
    public TableLayout table4;
    public TableLayout table5;
    /**
     * LoginCallback writes these from a user-info reply. loginBean is the first item of the
     * reply's data list.
     */
    public RespLogin.LoginBean loginBean;
    public RespLogin loginResponse;
    public TextView boyShiShenView;
    public TextView girlShiShenView;
    public TintLinearLayout contentLayout;
    /**
     * Set once the first visible callback has posted its step, so later visibility changes post
     * nothing.
     */
    public boolean resultLoaded = false;

    /**
     * Birth date and time parts kept as strings, copied from the intent extras in initView.
     * lunarFromParts parses strings of this kind.
     */
    public String year1;
    public String year2;
    public String month1;
    public String month2;
    public String day1;
    public  String day2;
    public String hour1;
    public String hour2;
    public String minute1;
    public String minute2;

    /**
     * ButtonClickListener mode 1 and VisibilityRunnable hide this overlay when TimeAndVipUtil
     * reports free activation.
     */
    public FrameLayout vipLayout;
    public LinearLayout shiShenLayout;
    public LinearLayout boyShiShenLayout;
    public LinearLayout girlShiShenLayout;

    public TintTextView bazi1Button;
    public TintTextView bazi2Button;

    public TintButton shareButton;

    // Highlight colour for a relation text; empty when none applies
    public static String pickColor(String str) {
        // The result is used as a colour argument of addRow, where an empty value leaves the cell
        // in its default colour.
        return str.contains("") || str.contains("") || str.contains("")
                ? ""
                : (str.contains("") || str.contains("")) ? "" : "";
    }

    /**
     * Calls getDominantElement and ignores its return value, and the call has to come before
     * WuxingCalculator.elementScores is read, because the scores are taken from that shared static
     * map. Each element becomes a font tag coloured by h0_2.B, followed by its score. The output
     * is HTML meant for createCell.
     */
    public static String buildWuXingHtml(String[] bazi) {
        WuxingCalculator.getDominantElement(bazi[0], bazi[1], bazi[2], bazi[3], bazi[4], bazi[5], bazi[6], bazi[7]);
        ArrayList<Map.Entry<String, Integer>> entries =
                new ArrayList<>(WuxingCalculator.elementScores.entrySet());
        // The map entries are copied into a list so they can be ordered by the SortOrder(3)
        // comparator before printing.
        Collections.sort(entries, new SortOrder(3));
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Integer> e : entries) {
            sb.append("<font color=\"");
            sb.append(h0_2.B(e.getKey()));
            sb.append("\">");
            sb.append(e.getKey());
            sb.append(" </font>");
            sb.append(e.getValue());
            sb.append("");
        }
        return sb.toString();
    }

    /**
     * Index order is year stem, year branch, month stem, month branch, day stem, day branch, hour
     * stem, hour branch. Callers rely on indices 4 and 5 being the day pillar.
     */
    public static String[] getBaziArray(EightChar lunar) {
        return new String[]{
                lunar.getYearGan(), lunar.getYearZhi(),
                lunar.getMonthGan(), lunar.getMonthZhi(),
                lunar.getDayGan(), lunar.getDayZhi(),
                lunar.getTimeGan(), lunar.getTimeZhi()
        };
    }

    /**
     * Every part goes through Integer.parseInt, so a null or non-numeric string throws
     * NumberFormatException. Seconds are fixed at zero.
     */
    public static Lunar lunarFromParts(String year, String month, String day, String hour, String minute) {
        return new Solar(
                Integer.parseInt(year),
                Integer.parseInt(month),
                Integer.parseInt(day),
                Integer.parseInt(hour),
                Integer.parseInt(minute),
                0
        ).getLunar();
    }

    /**
     * An empty list returns at once. Otherwise each item is followed by the same separator, so the
     * separator also ends the string.
     */
    public static String joinList(ArrayList<String> items) {
        if (items.isEmpty()) return "";
        StringBuilder sb = new StringBuilder();
        for (String s : items) {
            sb.append(s);
            sb.append("");
        }
        return sb.toString();
    }

    @Override
    public final void onVisibleChanged(boolean visible) {
        // The flag means the step is posted at most once per fragment instance. Handler with no
        // looper argument binds to the calling thread's looper, so the step runs later on that
        // thread, after this callback returns.
        if (visible && !this.resultLoaded) {
            (new Handler()).post(new PostedStep(21, this));
            this.resultLoaded = true;
        }
    }

    /**
     * Appends one four-cell row: text1 is the label, text2 and text3 are the two people's values,
     * and text4 is their relation. color1 to color3 colour cells two to four only when non-empty,
     * and Color.parseColor throws IllegalArgumentException if the string is not a valid colour.
     * The first cell is never coloured.
     */
    public final void addRow(TableLayout table, String text1, String text2, String text3, String text4, String color1, String color2, String color3, boolean isBold) {
        TableRow row = new TableRow(getContext());
        TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        row.setLayoutParams(layoutParams);
        row.setBaselineAligned(false);
        TextView textView1 = createCell(text1);
        TextView textView2 = createCell(text2);
        TextView textView3 = createCell(text3);
        TextView textView4 = createCell(text4);
        if (isBold) {
            Typeface typeface = Typeface.DEFAULT_BOLD;
            textView1.setTypeface(typeface);
            textView2.setTypeface(typeface);
            textView3.setTypeface(typeface);
            textView4.setTypeface(typeface);
        }
        if (!TextUtils.isEmpty(color1)) {
            textView2.setTextColor(Color.parseColor(color1));
        }
        if (!TextUtils.isEmpty(color2)) {
            textView3.setTextColor(Color.parseColor(color2));
        }
        if (!TextUtils.isEmpty(color3)) {
            textView4.setTextColor(Color.parseColor(color3));
        }
        // Zero width with weight 1 splits the row into four equal columns, and -2 is WRAP_CONTENT
        // for the height. All four cells share one params object.
        TableRow.LayoutParams cellParams = new TableRow.LayoutParams(0, -2, 1.0f);
        textView1.setLayoutParams(cellParams);
        textView2.setLayoutParams(cellParams);
        textView3.setLayoutParams(cellParams);
        textView4.setLayoutParams(cellParams);
        // setMinHeight takes pixels, not dp.
        textView1.setMinHeight(120);
        textView2.setMinHeight(120);
        textView3.setMinHeight(120);
        textView4.setMinHeight(120);
        row.addView(textView1);
        row.addView(textView2);
        row.addView(textView3);
        row.addView(textView4);

        table.addView(row);
    }

    // isGan: the pair is two heavenly stems, otherwise two earthly branches
    public final void addPairRow(TableLayout table, String label, String val1, String val2, boolean isGan) {
        // The relation fills the fourth cell and, through pickColor, sets its colour. The h0_2
        // results for each value are passed as the colours of the two value cells, so they must be
        // empty or parseable colour strings.
        String relation = isGan
                ? StemBranchRelation.stemRelation(val1, val2)
                : StemBranchRelation.branchRelation(val1, val2);
        String label_char = isGan
                ? h0_2.z(val1)
                : h0_2.p(val1);
        String label_char2 = isGan
                ? h0_2.z(val2)
                : h0_2.p(val2);
        addRow(table, label, val1, val2, relation, label_char, label_char2, pickColor(relation), false);
    }

    /**
     * The color argument goes through Color.parseColor, so it must be a valid colour string.
     */
    public final void addTextLine(LinearLayout shiShenLayout, String text, int gravity, String color) {
        TextView textView = new TextView(this.activity);
        textView.setText(text);
        textView.setGravity(gravity);
        textView.setTextColor(Color.parseColor(color));
        shiShenLayout.addView(textView);
    }

    /**
     * The text is parsed as HTML, so font tags from buildWuXingHtml and fillTables show as
     * coloured text. The size is 16 in density-independent units.
     */
    public final TextView createCell(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(AppUtils.fromHtml(text));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
        return textView;
    }

    /**
     * Fills all five tables, each starting with a bold header row of the two names. table1
     * compares the element1/element2 pair, then the day stem, day branch and hour branch. table2
     * compares all eight stems and branches, table3 the year and day NaYin, table4 each person's
     * star list, and table5 the element scores and dominant element. Rows are only appended, so a
     * second call duplicates them.
     */
    public final void fillTables() {
        addRow(table1, "", name1, name2, "", "", "", "", true);
        String zodiacRelation = ZodiacLookup.getZodiacRelation(element1, element2);
        addRow(table1, "", element1, element2, zodiacRelation, "", "", pickColor(zodiacRelation), false);
        addPairRow(table1, "", lunar1.getDayGan(), lunar2.getDayGan(), true);
        addPairRow(table1, "", lunar1.getDayZhi(), lunar2.getDayZhi(), false);
        addPairRow(table1, "", lunar1.getTimeZhi(), lunar2.getTimeZhi(), false);

        addRow(table2, "", name1, name2, "", "", "", "", true);
        addPairRow(table2, "", lunar1.getYearGan(), lunar2.getYearGan(), true);
        addPairRow(table2, "", lunar1.getYearZhi(), lunar2.getYearZhi(), false);
        addPairRow(table2, "", lunar1.getMonthGan(), lunar2.getMonthGan(), true);
        addPairRow(table2, "", lunar1.getMonthZhi(), lunar2.getMonthZhi(), false);
        addPairRow(table2, "", lunar1.getDayGan(), lunar2.getDayGan(), true);
        addPairRow(table2, "", lunar1.getDayZhi(), lunar2.getDayZhi(), false);
        addPairRow(table2, "", lunar1.getTimeGan(), lunar2.getTimeGan(), true);
        addPairRow(table2, "", lunar1.getTimeZhi(), lunar2.getTimeZhi(), false);

        addRow(table3, "", name1, name2, "", "", "", "", true);
        String yearNaYin1 = lunar1.getYearNaYin();
        String yearNaYin2 = lunar2.getYearNaYin();
        String yearNaYinRel = StemBranchRelation.pillarElementRelation(yearNaYin1, yearNaYin2);
        String yearElem1 = h0_2.u(yearNaYin1);
        String yearElem2 = h0_2.u(yearNaYin2);
        addRow(table3, "", yearNaYin1, yearNaYin2, yearNaYinRel, yearElem1, yearElem2, pickColor(yearNaYinRel), false);
        String dayNaYin1 = lunar1.getDayNaYin();
        String dayNaYin2 = lunar2.getDayNaYin();
        String dayNaYinRel = StemBranchRelation.pillarElementRelation(dayNaYin1, dayNaYin2);
        String dayElem1 = h0_2.u(dayNaYin1);
        String dayElem2 = h0_2.u(dayNaYin2);
        addRow(table3, "", dayNaYin1, dayNaYin2, dayNaYinRel, dayElem1, dayElem2, pickColor(dayNaYinRel), false);

        String[] bazi1 = getBaziArray(lunar1);
        String[] bazi2 = getBaziArray(lunar2);

        // Each person's stars come from the day pillar (indices 4 and 5), the full array, a flag
        // that is true for the first person and false for the second, and the year NaYin.
        ArrayList<String> star1 = AlmanacStars.listNightStars(bazi1[4] + bazi1[5], bazi1, true, lunar1.getYearNaYin());
        ArrayList<String> star2 = AlmanacStars.listNightStars(bazi2[4] + bazi2[5], bazi2, false, lunar2.getYearNaYin());
        addRow(table4, "", name1, name2, "", "", "", "", true);
        addRow(table4, "", joinList(star1), joinList(star2), "", "", "", "", false);

        String WuXing1 = buildWuXingHtml(bazi1);
        String WuXing2 = buildWuXingHtml(bazi2);
        // The dominant element of each chart goes into the last row of table5, wrapped in a font
        // tag coloured by h0_2.B.
        String wuXingRel = WuxingCalculator.getDominantElement(bazi1[0], bazi1[1], bazi1[2], bazi1[3], bazi1[4], bazi1[5], bazi1[6], bazi1[7]);
        String wuXingRel2 = WuxingCalculator.getDominantElement(bazi2[0], bazi2[1], bazi2[2], bazi2[3], bazi2[4], bazi2[5], bazi2[6], bazi2[7]);
        addRow(table5, "", name1, name2, "", "", "", "", true);
        addRow(table5, "", WuXing1, WuXing2, "", "", "", "", false);
        String wuXingRelColor = h0_2.B(wuXingRel);
        String wuXingRel2Color = h0_2.B(wuXingRel2);
        String wuXingRelText = "<font color=\"" + wuXingRelColor + "\">" + wuXingRel + " </font>";
        String wuXingRel2Text = "<font color=\"" + wuXingRel2Color + "\">" + wuXingRel2 + " </font>";
        addRow(table5, "", wuXingRelText, wuXingRel2Text, "", "", "", "", false);
    }

    /**
     * Writes the ten-god breakdown in three columns: the first person's count and percentage in
     * boyShiShenLayout, each name with its relation in shiShenLayout, and the second person's
     * figures in girlShiShenLayout. Each chart's four stem-plus-branch pillars go to
     * BaziAnalyzer.analyze, and the result maps are read by fixed keys. A key the result lacks
     * gives a null map, which fails on first use.
     */
    public final void fillShiShen() {
        CommonHelpers.appendAndSetText(new StringBuilder(""), this.name1, this.boyShiShenView);
        CommonHelpers.appendAndSetText(new StringBuilder(""), this.name2, this.girlShiShenView);

        String[] baziArr1 = getBaziArray(lunar1);
        String[] baziArr2 = getBaziArray(lunar2);

        HashMap<String, Object> result1 = BaziAnalyzer.analyze(baziArr1[0] + baziArr1[1],baziArr1[2] + baziArr1[3],baziArr1[4] + baziArr1[5],baziArr1[6] + baziArr1[7],"");
        HashMap<String, Object> result2 = BaziAnalyzer.analyze(baziArr2[0] + baziArr2[1],baziArr2[2] + baziArr2[3],baziArr2[4] + baziArr2[5],baziArr2[6] + baziArr2[7],"");
        Map<String, Double> boyPercentages = (Map<String, Double>) result1.get("deityPercentages");
        Map<String, Integer> boyCounts = (Map<String, Integer>) result1.get("deityCounts");
        Map<String, String> boyElements = (Map<String, String>) result1.get("deityWuXingValues");
        Map<String, Double> girlPercentages = (Map<String, Double>) result2.get("deityPercentages");
        Map<String, Integer> girlCounts = (Map<String, Integer>) result2.get("deityCounts");
        Map<String, String> girlElements = (Map<String, String>) result2.get("deityWuXingValues");

        // Each name in tenGodNames adds one line to every column, so the three columns stay
        // aligned row by row. A name missing from the counts or percentages map shows as 0 and
        // 0.0.
        Iterator<String> deityIterator = BaziAnalyzer.tenGodNames.iterator();
        while (deityIterator.hasNext()) {
            String deityName = deityIterator.next();
            int count = boyCounts.get(deityName) != null ? boyCounts.get(deityName) : 0;
            double percentage = boyPercentages.get(deityName) != null ? boyPercentages.get(deityName) : 0.0;
            String wuxing = boyElements.get(deityName);
            String Color = h0_2.B(wuxing);

            // 8388611 is Gravity.START and 8388613 is Gravity.END, so the first person's figures
            // align to the start and the second person's to the end. 1 is
            // Gravity.CENTER_HORIZONTAL, used for the middle column.
            addTextLine(this.boyShiShenLayout, String.format("", count, percentage), 8388611, Color);
            String relation = BaziAnalyzer.tenGodRelations.get(deityName);
            addTextLine(this.shiShenLayout, TextFormatter.concat(deityName, "", relation, "\n"), 1, "");

            int count2 = girlCounts.get(deityName) != null ? girlCounts.get(deityName) : 0;
            double percentage2 = girlPercentages.get(deityName) != null ? girlPercentages.get(deityName) : 0.0;
            String wuxing2 = girlElements.get(deityName);
            String color2 = h0_2.B(wuxing2);
            addTextLine(this.girlShiShenLayout, String.format("", count2, percentage2), 8388613, color2);
        }
    }

    /**
     * Runs on the main thread for each LoginHolder event. A zero user id returns without a
     * request. Otherwise the id is passed as both arguments of getUserInfo, and LoginCallback
     * handles the reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginHolder holder) {
        int userId = AppSettings.INSTANCE.getUserId();
        if (userId == 0) {
            return;
        }
        WnlApi.getInstance().getUserInfo(userId, userId, new LoginCallback(this));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fra_hehunbase;
    }

    @Override
    public final void initView() {
        // Extras are optional here; without them the birth fields and names stay null.
        Bundle bundle = this.getActivity().getIntent().getExtras();
        if (bundle != null) {
            this.year1 = bundle.getString("year1");
            this.month1 = bundle.getString("month1");
            this.day1 = bundle.getString("day1");
            this.hour1 = bundle.getString("hour1");
            this.minute1 = bundle.getString("minute1");
            this.name1 = bundle.getString("mName1");
            this.year2 = bundle.getString("year2");
            this.month2 = bundle.getString("month2");
            this.day2 = bundle.getString("day2");
            this.hour2 = bundle.getString("hour2");
            this.minute2 = bundle.getString("minute2");
            this.name2 = bundle.getString("mName2");
        }
        this.bazi1Layout = (LinearLayout) this.findViewById2(R.id.llBazi1);
        this.bazi2Layout = (LinearLayout) this.findViewById2(R.id.llBazi2);
        NestedScrollView scrollView = (NestedScrollView) this.findViewById2(R.id.ScrollView01);
        this.contentLayout = (TintLinearLayout) this.findViewById2(R.id.ll_content);
        this.table1 = (TableLayout) this.findViewById2(R.id.tbl1);
        this.table2 = (TableLayout) this.findViewById2(R.id.tbl2);
        this.table3 = (TableLayout) this.findViewById2(R.id.tbl3);
        this.table4 = (TableLayout) this.findViewById2(R.id.tbl4);
        this.table5 = (TableLayout) this.findViewById2(R.id.tbl5);
        this.shareButton = (TintButton) this.findViewById2(R.id.btnShare);
        this.vipLayout = (FrameLayout) this.findViewById2(R.id.flIsAllVip);
        this.bazi1Button = (TintTextView) this.findViewById2(R.id.btnBazi1);
        this.bazi2Button = (TintTextView) this.findViewById2(R.id.btnBazi2);
        this.boyShiShenView = (TextView) this.findViewById2(R.id.tvSSBoy);
        this.girlShiShenView = (TextView) this.findViewById2(R.id.tvSSGril);
        this.shiShenLayout = (LinearLayout) this.findViewById2(R.id.llSs);
        this.boyShiShenLayout = (LinearLayout) this.findViewById2(R.id.llSsBoy);
        this.girlShiShenLayout = (LinearLayout) this.findViewById2(R.id.llSsGril);
        // Listener modes: 0 shares contentLayout, 1 handles the VIP overlay, 2 selects the first
        // chart tab and 3 selects the second.
        this.shareButton.setOnClickListener(new ButtonClickListener(this, 0));
        this.vipLayout.setOnClickListener(new ButtonClickListener(this, 1));
        this.bazi1Button.setText(this.name1);
        this.bazi2Button.setText(this.name2);
        // The starting state matches mode 2: the first chart is shown and its tab selected.
        this.bazi1Button.setSelected(true);
        this.bazi1Layout.setVisibility(View.VISIBLE);
        this.bazi2Layout.setVisibility(View.GONE);
        this.bazi1Button.setOnClickListener(new ButtonClickListener(this, 2));
        this.bazi2Button.setOnClickListener(new ButtonClickListener(this, 3));
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }
}
