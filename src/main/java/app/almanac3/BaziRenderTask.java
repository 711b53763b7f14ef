/*
 * Redraws parts of a BaziResultFragment, and the mode given at construction chooses which parts.
 * Mode 0 builds one key from the chart's stems and one from its branches, each extended by the
 * selected pillars. It looks up relation lines for each key, adds one tag per distinct label, and
 * attaches a click listener that carries every matching line. Any other mode parses the stored
 * birth fields and may shift them by longitude. It then recomputes the fragment's Solar, Lunar and
 * EightChar, fills the head, flow, pattern, strength, five-element and personality views, and ends
 * by calling fillBaziPanel. Mode 0 reads fragment.eightChar, so it relies on that field already
 * being set, which the full render does.
 */
package app.almanac3;

import android.util.TypedValue;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.transition.h0_2;

import app.bazi.BaziAnalyzer;
import bazi.CareerAnalyzer;
import com.google.android.flexbox.FlexboxLayout;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.R;
import com.galbetia.wnl.astrology.ui.UiHelper;
import com.galbetia.almanac.util.BaziPanel;
import com.galbetia.almanac.util.TagFilterClickListener;
import app.camera.CommonHelpers;
import app.ui2.TextFormatter;
import text.lookup.StringLookup;
import app.api.WnlApi;
import settings.AppSettings;

import java.util.ArrayList;
import java.util.HashSet;

// Mode 0 refreshes the stem/branch relation tags; any other mode renders the whole chart.
public final class BaziRenderTask implements Runnable {

    /**
     * The fragment whose chart fields and views this task both reads and overwrites. Android views
     * may only be changed on the main thread, so run() has to execute there.
     */
    public final BaziResultFragment fragment;
    /**
     * Read only by the switch in run(). The value 0 selects the relation tags, and every other
     * value, negative ones included, selects the full render.
     */
    public final int mode;

    /**
     * Stores both arguments without checks. A null fragment fails only later, when run()
     * dereferences it.
     */
    public BaziRenderTask(BaziResultFragment frag, int mode) {
        this.mode = mode;
        this.fragment = frag;
    }

    /**
     * Each branch clears its target layouts before adding views to them, so running a task again
     * replaces the earlier output instead of appending to it.
     */
    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                BaziResultFragment frag = this.fragment;
                // The stem key begins with the four natal stems in year, month, day, time order.
                // The stems of any selected pillars are appended after them.
                String ganKey = frag.eightChar.getYearGan() + frag.eightChar.getMonthGan()
                        + frag.eightChar.getDayGan() + frag.eightChar.getTimeGan();
                // A selected pillar counts only if it is exactly two characters long. Because of
                // the nesting, selectedLiuNian counts only when selectedYunGanZhi does, and
                // selectedLiuYue only when both do, so the key holds 4 to 7 stems. For example, a
                // two-character selectedYunGanZhi with an empty selectedLiuNian gives 5 stems, and
                // selectedLiuYue is then ignored even if it is set.
                if (!TextUtils.isEmpty(frag.selectedYunGanZhi) && frag.selectedYunGanZhi.length() == 2) {
                    // substring(0, 1) takes the first character of the two-character pillar, which
                    // is its stem half.
                    ganKey = UiHelper.newBuilder(ganKey).append(frag.selectedYunGanZhi.substring(0, 1)).toString();
                    if (!TextUtils.isEmpty(frag.selectedLiuNian) && frag.selectedLiuNian.length() == 2) {
                        ganKey = UiHelper.newBuilder(ganKey).append(frag.selectedLiuNian.substring(0, 1)).toString();
                        if (!TextUtils.isEmpty(frag.selectedLiuYue) && frag.selectedLiuYue.length() == 2) {
                            ganKey = UiHelper.newBuilder(ganKey).append(frag.selectedLiuYue.substring(0, 1)).toString();
                        }
                    }
                }
                // The key and the tag "tg" go to StringLookup.generateCandidates. The loop treats
                // each returned element as a String of the form label：value.
                ArrayList tianganResults = StringLookup.generateCandidates(ganKey, "tg");
                StringBuffer tianGanNotes = new StringBuffer();
                // Clearing first keeps tags left over from a previous selection from piling up
                // next to the new ones.
                frag.tianGanYsLayout.removeAllViews();
                // Holds the labels already shown, so a value reported by several lines becomes one
                // tag while every line still reaches the notes.
                HashSet seenGans = new HashSet();
                for (String item : (ArrayList<String>) tianganResults) {
                    // The split uses the full-width colon. An item with no colon, or with only
                    // blanks after it, is skipped entirely: it is neither tagged nor noted. Only
                    // parts[1] is read, so any text after a second colon is dropped.
                    String[] parts = item.split("：");
                    if (parts.length < 2 || parts[1] == null || parts[1].trim().isEmpty()) continue;
                    String val = parts[1].trim();
                    // Only items containing one of these four marker words are kept. Every other
                    // item is skipped before it reaches the notes.
                    if (item.contains("大运") || item.contains("流年") || item.contains("流月") || item.contains("流日")) {
                        // Every kept line goes into the notes, duplicates included, with a <br>
                        // after each one.
                        tianGanNotes.append(item.concat("<br>"));
                        if (!seenGans.contains(val)) {
                            seenGans.add(val);
                            // Items containing 合 or 会 use the view_item_he layout. Every other
                            // kept item uses view_item_chong, whatever else its text says.
                            if (item.contains("合") || item.contains("会")) {
                                // Inflating with a null parent leaves the root layout params of
                                // the XML unapplied. addView then gives the view the container's
                                // default params.
                                View heView = LayoutInflater.from(frag.getContext()).inflate(R.layout.view_item_he, (ViewGroup) null);
                                ((TextView) heView.findViewById(R.id.tvHe)).setText(val);
                                frag.tianGanYsLayout.addView(heView);
                            } else {
                                View chongView = LayoutInflater.from(frag.getContext()).inflate(R.layout.view_item_chong, (ViewGroup) null);
                                ((TextView) chongView.findViewById(R.id.tvChong)).setText(val);
                                frag.tianGanYsLayout.addView(chongView);
                            }
                        }
                    }
                }
                // The listener is created after the loop, so it receives the complete notes for
                // this pass. The stem listener uses index 0 and the branch listener below uses 1.
                frag.tianGanYsLayout.setOnClickListener(new FragmentNoteClickListener(this, tianGanNotes, 0));

                // The year, month and day branches are collected in a builder, and
                // TextFormatter.formatPillars turns the chart and that builder into the branch
                // key.
                StringBuilder zhiBuilder = new StringBuilder().append(frag.eightChar.getYearZhi())
                        .append(frag.eightChar.getMonthZhi()).append(frag.eightChar.getDayZhi());
                String zhiKey = TextFormatter.formatPillars(frag.eightChar, zhiBuilder);
                // The nesting matches the stem key, but substring(1, 2) takes each selected
                // pillar's second character, its branch half.
                if (!TextUtils.isEmpty(frag.selectedYunGanZhi) && frag.selectedYunGanZhi.length() == 2) {
                    zhiKey = UiHelper.newBuilder(zhiKey).append(frag.selectedYunGanZhi.substring(1, 2)).toString();
                    if (!TextUtils.isEmpty(frag.selectedLiuNian) && frag.selectedLiuNian.length() == 2) {
                        zhiKey = UiHelper.newBuilder(zhiKey).append(frag.selectedLiuNian.substring(1, 2)).toString();
                        if (!TextUtils.isEmpty(frag.selectedLiuYue) && frag.selectedLiuYue.length() == 2) {
                            zhiKey = UiHelper.newBuilder(zhiKey).append(frag.selectedLiuYue.substring(1, 2)).toString();
                        }
                    }
                }
                // This is the same lookup with the tag "dz". The loop below applies the stem
                // loop's rules, written with early continues.
                ArrayList dizhiResults = StringLookup.generateCandidates(zhiKey, "dz");
                StringBuffer diZhiNotes = new StringBuffer();
                HashSet seenZhis = new HashSet();
                frag.diZhiYsLayout.removeAllViews();
                for (String item : (ArrayList<String>) dizhiResults) {
                    String[] parts = item.split("：");
                    if (parts.length < 2 || parts[1] == null || parts[1].trim().isEmpty()) continue;
                    String val = parts[1].trim();
                    // The same four-marker filter as the stem loop, written in negated form as a
                    // continue.
                    if (!item.contains("大运") && !item.contains("流年") && !item.contains("流月") && !item.contains("流日")) continue;
                    diZhiNotes.append(item.concat("<br>"));
                    // The duplicate check comes after the note is appended, so a repeated value is
                    // noted every time but tagged only once.
                    if (seenZhis.contains(val)) continue;
                    seenZhis.add(val);
                    if (item.contains("合") || item.contains("会")) {
                        View heView = LayoutInflater.from(frag.getContext()).inflate(R.layout.view_item_he, (ViewGroup) null);
                        ((TextView) heView.findViewById(R.id.tvHe)).setText(val);
                        frag.diZhiYsLayout.addView(heView);
                    } else {
                        View chongView = LayoutInflater.from(frag.getContext()).inflate(R.layout.view_item_chong, (ViewGroup) null);
                        ((TextView) chongView.findViewById(R.id.tvChong)).setText(val);
                        frag.diZhiYsLayout.addView(chongView);
                    }
                }
                frag.diZhiYsLayout.setOnClickListener(new FragmentNoteClickListener(this, diZhiNotes, 1));
                break;
            }
            default: {
                // The user-info request is sent only for a non-zero user id, and its callback
                // receives the fragment. The render below runs straight on and does not wait for
                // the reply.
                int userId = AppSettings.instance.getUserId();
                BaziResultFragment frag = this.fragment;
                if (userId != 0) {
                    WnlApi.getInstance().getUserInfo(userId, userId, new SettingsLoginCallback(frag));
                }
                // The whole chart is skipped when birthYear is empty. The other four fields are
                // parsed without checks, so once a year is present, an empty or non-numeric month,
                // day, hour or minute throws NumberFormatException.
                if (!TextUtils.isEmpty(frag.birthYear)) {
                    int year = Integer.parseInt(frag.birthYear);
                    int month = Integer.parseInt(frag.birthMonth);
                    int day = Integer.parseInt(frag.birthDay);
                    int hour = Integer.parseInt(frag.birthHour);
                    int minute = Integer.parseInt(frag.birthMinute);
                    // gender becomes 1 only for the exact string 男, and any other value gives 0. A
                    // null sex throws NullPointerException here.
                    if (frag.sex.equals("男")) {
                        frag.gender = 1;
                    } else {
                        frag.gender = 0;
                    }
                    frag.baziHeadLayout.removeAllViews();
                    // The head view is built from the time as entered, before any longitude shift,
                    // and it receives the longitude string itself.
                    frag.baziHeadLayout.addView(BaziPanel.getInstance().buildHeadView(frag.activity, frag.inflater, frag.danFu, frag.personName, year, month, day, hour, minute, frag.gender, frag.longitude));
                    if (!TextUtils.isEmpty(frag.longitude)) {
                        // resolveDateFields returns five ints in year, month, day, hour, minute
                        // order. They replace the entered time for everything below, including the
                        // Solar date and the closing fillBaziPanel call.
                        int[] birthFields = CareerAnalyzer.resolveDateFields(year, month, day, hour, minute, frag.longitude);
                        year = birthFields[0];
                        month = birthFields[1];
                        day = birthFields[2];
                        hour = birthFields[3];
                        minute = birthFields[4];
                        // extraInfo is assigned only when a longitude is present. Without one it
                        // keeps whatever value it held before.
                        frag.extraInfo = TextFormatter.formatWithUnit(
                                TextFormatter.formatDateTime("真太阳时：", year, month, "年", "月")
                                        .append(day).append("日").append(hour).append("时"),
                                minute, "分");
                    }
                    // Seconds are fixed at 0. solarDate, lunarDate and eightChar are replaced in
                    // that order, each derived from the one before, and mode 0 later reads
                    // eightChar.
                    frag.solarDate = new Solar(year, month, day, hour, minute, 0);
                    frag.lunarDate = frag.solarDate.getLunar();
                    frag.eightChar = frag.lunarDate.getEightChar();
                    frag.baziLiuTongLayout.removeAllViews();
                    ViewGroup liuTongContainer = frag.baziLiuTongLayout;
                    BaziPanel panel = BaziPanel.getInstance();
                    androidx.fragment.app.FragmentActivity act = frag.activity;
                    // The activity is stored on the instance returned by getInstance before
                    // applyPairRelation runs, replacing whatever activity that instance held.
                    panel.activity = act;
                    View liuTongView = frag.inflater.inflate(R.layout.view_liutong, (ViewGroup) null);
                    TextView tvYearGanSs = liuTongView.findViewById(R.id.tvNianGanSs);
                    TextView tvYearGan = liuTongView.findViewById(R.id.tvNianGan);
                    TextView tv7 = liuTongView.findViewById(R.id.tv7);
                    TextView tvYearZhi = liuTongView.findViewById(R.id.tvNianZhi);
                    TextView tvYearZhiSs = liuTongView.findViewById(R.id.tvNianZhiSs);
                    TextView tv1 = liuTongView.findViewById(R.id.tv1);
                    TextView tv4 = liuTongView.findViewById(R.id.tv4);
                    TextView tvMonthGanSs = liuTongView.findViewById(R.id.tvMonthGanSs);
                    TextView tvMonthGan = liuTongView.findViewById(R.id.tvMonthGan);
                    TextView tv8 = liuTongView.findViewById(R.id.tv8);
                    TextView tvMonthZhi = liuTongView.findViewById(R.id.tvMonthZhi);
                    TextView tvMonthZhiSs = liuTongView.findViewById(R.id.tvMonthZhiSs);
                    TextView tv2 = liuTongView.findViewById(R.id.tv2);
                    TextView tv5 = liuTongView.findViewById(R.id.tv5);
                    TextView tvDayGanSs = liuTongView.findViewById(R.id.tvDayGanSs);
                    TextView tvDayGan = liuTongView.findViewById(R.id.tvDayGan);
                    TextView tv9 = liuTongView.findViewById(R.id.tv9);
                    TextView tvDayZhi = liuTongView.findViewById(R.id.tvDayZhi);
                    TextView tvDayZhiSs = liuTongView.findViewById(R.id.tvDayZhiSs);
                    TextView tv3 = liuTongView.findViewById(R.id.tv3);
                    TextView tv6 = liuTongView.findViewById(R.id.tv6);
                    TextView tvTimeGanSs = liuTongView.findViewById(R.id.tvTimeGanSs);
                    TextView tvTimeGan = liuTongView.findViewById(R.id.tvTimeGan);
                    TextView tv10 = liuTongView.findViewById(R.id.tv10);
                    TextView tvTimeZhi = liuTongView.findViewById(R.id.tvTimeZhi);
                    TextView tvTimeZhiSs = liuTongView.findViewById(R.id.tvTimeZhiSs);
                    TextView tvTongCount = liuTongView.findViewById(R.id.tvTongNum);
                    TextView tvZuCount = liuTongView.findViewById(R.id.tvZuNum);
                    TextView tv1Left = liuTongView.findViewById(R.id.tv1Left);
                    TextView tv1Right = liuTongView.findViewById(R.id.tv1Right);
                    TextView tv2Left = liuTongView.findViewById(R.id.tv2Left);
                    TextView tv2Right = liuTongView.findViewById(R.id.tv2Right);
                    TextView tv3Left = liuTongView.findViewById(R.id.tv3Left);
                    TextView tv3Right = liuTongView.findViewById(R.id.tv3Right);
                    TextView tv4Left = liuTongView.findViewById(R.id.tv4Left);
                    TextView tv4Right = liuTongView.findViewById(R.id.tv4Right);
                    TextView tv5Left = liuTongView.findViewById(R.id.tv5Left);
                    TextView tv5Right = liuTongView.findViewById(R.id.tv5Right);
                    TextView tv6Left = liuTongView.findViewById(R.id.tv6Left);
                    TextView tv6Right = liuTongView.findViewById(R.id.tv6Right);
                    TextView tv7Left = liuTongView.findViewById(R.id.tv7Left);
                    TextView tv7Right = liuTongView.findViewById(R.id.tv7Right);
                    TextView tv8Left = liuTongView.findViewById(R.id.tv8Left);
                    TextView tv8Right = liuTongView.findViewById(R.id.tv8Right);
                    TextView tv9Left = liuTongView.findViewById(R.id.tv9Left);
                    TextView tv9Right = liuTongView.findViewById(R.id.tv9Right);
                    TextView tv10Left = liuTongView.findViewById(R.id.tv10Left);
                    TextView tv10Right = liuTongView.findViewById(R.id.tv10Right);
                    // The day stem is the reference for every label: stems are labelled with
                    // lookupPair and branches with getTenGod, and the day stem is paired with
                    // itself. Stem text colours come from h0_2.y and branch text colours from
                    // h0_2.o, both given the activity.
                    String dayGan = frag.eightChar.getDayGan();
                    tvYearGan.setText(frag.eightChar.getYearGan());
                    tvYearGan.setTextColor(h0_2.y(act, frag.eightChar.getYearGan()));
                    tvYearZhi.setText(frag.eightChar.getYearZhi());
                    tvYearZhi.setTextColor(h0_2.o(act, frag.eightChar.getYearZhi()));
                    tvYearGanSs.setText(BaziAnalyzer.lookupPair(dayGan, frag.eightChar.getYearGan()));
                    tvYearZhiSs.setText(BaziAnalyzer.getTenGod(dayGan, frag.eightChar.getYearZhi()));
                    tvMonthGan.setText(frag.eightChar.getMonthGan());
                    tvMonthGan.setTextColor(h0_2.y(act, frag.eightChar.getMonthGan()));
                    tvMonthZhi.setText(frag.eightChar.getMonthZhi());
                    tvMonthZhi.setTextColor(h0_2.o(act, frag.eightChar.getMonthZhi()));
                    tvMonthGanSs.setText(BaziAnalyzer.lookupPair(dayGan, frag.eightChar.getMonthGan()));
                    tvMonthZhiSs.setText(BaziAnalyzer.getTenGod(dayGan, frag.eightChar.getMonthZhi()));
                    tvDayGan.setText(frag.eightChar.getDayGan());
                    tvDayGan.setTextColor(h0_2.y(act, frag.eightChar.getDayGan()));
                    tvDayZhi.setText(frag.eightChar.getDayZhi());
                    tvDayZhi.setTextColor(h0_2.o(act, frag.eightChar.getDayZhi()));
                    tvDayGanSs.setText(BaziAnalyzer.lookupPair(dayGan, frag.eightChar.getDayGan()));
                    tvDayZhiSs.setText(BaziAnalyzer.getTenGod(dayGan, frag.eightChar.getDayZhi()));
                    tvTimeGan.setText(frag.eightChar.getTimeGan());
                    tvTimeGan.setTextColor(h0_2.y(act, frag.eightChar.getTimeGan()));
                    tvTimeZhi.setText(frag.eightChar.getTimeZhi());
                    tvTimeZhi.setTextColor(h0_2.o(act, frag.eightChar.getTimeZhi()));
                    tvTimeGanSs.setText(BaziAnalyzer.lookupPair(dayGan, frag.eightChar.getTimeGan()));
                    tvTimeZhiSs.setText(BaziAnalyzer.getTenGod(dayGan, frag.eightChar.getTimeZhi()));
                    // Both counters are zeroed here and read back after the ten calls below, so
                    // whatever those calls add is counted from zero for this chart.
                    panel.harmonyCount = 0;
                    panel.clashCount = 0;
                    // Calls 1 to 3 pair adjacent stems (year with month, month with day, day with
                    // time). Calls 4 to 6 pair adjacent branches in the same order. Calls 7 to 10
                    // pair each pillar's stem with its own branch.
                    panel.applyPairRelation(tv1, tv1Left, tv1Right, frag.eightChar.getYearGan(), frag.eightChar.getMonthGan());
                    panel.applyPairRelation(tv2, tv2Left, tv2Right, frag.eightChar.getMonthGan(), frag.eightChar.getDayGan());
                    panel.applyPairRelation(tv3, tv3Left, tv3Right, frag.eightChar.getDayGan(), frag.eightChar.getTimeGan());
                    panel.applyPairRelation(tv4, tv4Left, tv4Right, frag.eightChar.getYearZhi(), frag.eightChar.getMonthZhi());
                    panel.applyPairRelation(tv5, tv5Left, tv5Right, frag.eightChar.getMonthZhi(), frag.eightChar.getDayZhi());
                    panel.applyPairRelation(tv6, tv6Left, tv6Right, frag.eightChar.getDayZhi(), frag.eightChar.getTimeZhi());
                    panel.applyPairRelation(tv7, tv7Left, tv7Right, frag.eightChar.getYearGan(), frag.eightChar.getYearZhi());
                    panel.applyPairRelation(tv8, tv8Left, tv8Right, frag.eightChar.getMonthGan(), frag.eightChar.getMonthZhi());
                    panel.applyPairRelation(tv9, tv9Left, tv9Right, frag.eightChar.getDayGan(), frag.eightChar.getDayZhi());
                    panel.applyPairRelation(tv10, tv10Left, tv10Right, frag.eightChar.getTimeGan(), frag.eightChar.getTimeZhi());
                    // The harmony count is set directly as a string. The clash count is written
                    // through CommonHelpers.appendIntAndShow with an empty suffix.
                    tvTongCount.setText("" + panel.harmonyCount);
                    CommonHelpers.appendIntAndShow(new StringBuilder(), panel.clashCount, "", tvZuCount);
                    liuTongContainer.addView(liuTongView);
                    frag.baziGeJuLayout.removeAllViews();
                    // The pattern view is built from the newly computed eightChar, so it has to
                    // come after the Solar recomputation above.
                    frag.baziGeJuLayout.addView(BaziPanel.getInstance().createView(frag.activity, frag.inflater, frag.eightChar));
                    frag.baziWangShuaiLayout.removeAllViews();
                    ViewGroup wangShuaiContainer = frag.baziWangShuaiLayout;
                    BaziPanel panel2 = BaziPanel.getInstance();
                    androidx.fragment.app.FragmentActivity act2 = frag.activity;
                    View wangShuaiView = frag.inflater.inflate(R.layout.view_wangshuai, (ViewGroup) null);
                    // btn01 to btn04 form a four-way filter. Every listener receives all four
                    // buttons and its own index from 0 to 3, and each listener, not this method,
                    // changes the selection after the first draw.
                    TextView btnReg = wangShuaiView.findViewById(R.id.btn01);
                    TextView btnEquip = wangShuaiView.findViewById(R.id.btn02);
                    TextView btnLegal = wangShuaiView.findViewById(R.id.btn03);
                    TextView btnIllegal = wangShuaiView.findViewById(R.id.btn04);
                    FlexboxLayout flYears = wangShuaiView.findViewById(R.id.flYears);
                    // The initial state matches index 0: btn01 is selected and the years flexbox
                    // is filled once for 正财 before any click.
                    btnReg.setSelected(true);
                    btnEquip.setSelected(false);
                    btnLegal.setSelected(false);
                    btnIllegal.setSelected(false);
                    BaziPanel.fillLiuNianTags(flYears, act2, frag.eightChar, frag.sex, "正财");
                    btnReg.setOnClickListener(new TagFilterClickListener(panel2, btnReg, btnEquip, btnLegal, btnIllegal,
                            flYears, act2, frag.eightChar, frag.sex, 0));
                    btnEquip.setOnClickListener(new TagFilterClickListener(panel2, btnReg, btnEquip, btnLegal, btnIllegal,
                            flYears, act2, frag.eightChar, frag.sex, 1));
                    btnLegal.setOnClickListener(new TagFilterClickListener(panel2, btnReg, btnEquip, btnLegal, btnIllegal,
                            flYears, act2, frag.eightChar, frag.sex, 2));
                    btnIllegal.setOnClickListener(new TagFilterClickListener(panel2, btnReg, btnEquip, btnLegal, btnIllegal,
                            flYears, act2, frag.eightChar, frag.sex, 3));
                    wangShuaiContainer.addView(wangShuaiView);
                    // h0_2.G receives the possibly shifted solar time as five decimal strings.
                    // Only element 0 of its result is used, and it is compared against five single
                    // characters below.
                    String[] wuxingResult = h0_2.G(
                            "" + frag.solarDate.getYear(),
                            "" + frag.solarDate.getMonth(),
                            "" + frag.solarDate.getDay(),
                            "" + frag.solarDate.getHour(),
                            "" + frag.solarDate.getMinute());
                    String elem = wuxingResult[0];
                    String wuXingColor = "";
                    // An elem matching none of the five cases leaves the colour text empty, which
                    // then takes the 14dp branch below.
                    switch (elem) {
                        case "木": wuXingColor = "绿色、青色、翠色"; break;
                        case "火": wuXingColor = "红色、紫色"; break;
                        case "水": wuXingColor = "黑色、蓝色、灰色"; break;
                        case "金": wuXingColor = "白色、金色、银色"; break;
                        case "土": wuXingColor = "黄色、咖啡色、褐色"; break;
                    }
                    // "红色、紫色" is 5 characters and stays at 14dp. The
                    // three-colour strings, 8 to 9 characters, drop to 10dp so they fit.
                    if (!TextUtils.isEmpty(wuXingColor) && wuXingColor.length() > 5) {
                        frag.wuXingColorText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0f);
                    } else {
                        frag.wuXingColorText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                    }
                    frag.wuXingColorText.setText(wuXingColor + "");
                    TextView numberView = frag.wuXingNumberText;
                    String wuXingNumber = "";
                    // Each element maps to a fixed pair of digits. For example, 木 gives "3、8", and
                    // an unmatched elem leaves the number text empty.
                    switch (elem) {
                        case "木": wuXingNumber = "3、8"; break;
                        case "火": wuXingNumber = "2、7"; break;
                        case "水": wuXingNumber = "1、6"; break;
                        case "金": wuXingNumber = "4、9"; break;
                        case "土": wuXingNumber = "0、5"; break;
                    }
                    numberView.setText(wuXingNumber + "");
                    // Unlike the two text lookups, this line always parses h0_2.B(elem), so it
                    // runs even when elem matched no case.
                    frag.wuXingColorLayout.setBackgroundColor(Color.parseColor(h0_2.B(elem)));
                    // getDayWuXing must be at least two characters long, and its first character
                    // picks both the direction and the trait list. If it is shorter, the direction
                    // and personality views keep their old contents, and personalityLayout is not
                    // even cleared.
                    if (!TextUtils.isEmpty(frag.eightChar.getDayWuXing()) && frag.eightChar.getDayWuXing().length() > 1) {
                        String dayElem = frag.eightChar.getDayWuXing().substring(0, 1);
                        TextView directionView = frag.wuXingDirectionText;
                        String wuXingDirection = "";
                        switch (dayElem) {
                            case "木": wuXingDirection = "出生地"; break;
                            case "火": wuXingDirection = "西方"; break;
                            case "水": wuXingDirection = "南方"; break;
                            case "金": wuXingDirection = "东方"; break;
                            case "土": wuXingDirection = "北方"; break;
                        }
                        directionView.setText(wuXingDirection + "");
                        String traits = "";
                        switch (dayElem) {
                            case "木": traits = "愤青、缺乏耐心、主动、不果断、霸道、好斗、浮夸、浮躁、易受骗、精力充沛"; break;
                            case "火": traits = "外冷内热、心思深沉、适应能力强、脆弱并偏执、独占欲强、爱吃醋、闷骚、坚定、精力旺盛、自信"; break;
                            case "水": traits = "性感、高傲、抑制情绪、独立能力强、多重性格、支配欲强、顾家、任性、言语犀利、争强好胜"; break;
                            case "金": traits = "会照顾、森女系、占有欲强、有艺术感、内敛、忠实、唯物主义、多拜金、顽固、怀旧"; break;
                            case "土": traits = "乐观、热情、乐观主义、花心、外热内冷、一根筋、冲动、随和、缺乏自制力、尊重他人"; break;
                        }
                        frag.personalityLayout.removeAllViews();
                        // Traits are split on the enumeration comma 、. A list without one, such as
                        // an empty one for an unmatched element, adds no items.
                        if (!TextUtils.isEmpty(traits) && traits.contains("、")) {
                            String[] traitArr = traits.split("、");
                            for (int i = 0; i < traitArr.length; i++) {
                                View itemView = frag.inflater.inflate(R.layout.list_item_keyword, null);
                                TextView tvTrait = itemView.findViewById(R.id.tv_title);
                                LinearLayout llBg = itemView.findViewById(R.id.ll_content);
                                // Backgrounds cycle through four fixed colours by position, so
                                // items 0 and 4 share a colour. A ten-trait list uses colours 0,
                                // 1, 2, 3, 0, 1, 2, 3, 0, 1.
                                switch (i % 4) {
                                    case 0: llBg.setBackgroundColor(-1051149); break;
                                    case 1: llBg.setBackgroundColor(-658968); break;
                                    case 2: llBg.setBackgroundColor(-199438); break;
                                    case 3: llBg.setBackgroundColor(-855300); break;
                                }
                                tvTrait.setText(traitArr[i]);
                                frag.personalityLayout.addView(itemView);
                            }
                        }
                    }
                    // The result of h0_2.F for the lunar month is split on the full-width comma.
                    // The five views are filled only when there are at least five parts. Each
                    // background is parsed from h0_2.B applied to the first character of its part.
                    String[] wangXiang = h0_2.F(frag.lunarDate.getMonth()).split("，");
                    if (wangXiang != null && wangXiang.length > 4) {
                        frag.wuXing1Text.setText(wangXiang[0]);
                        frag.wuXing1Text.setBackgroundColor(Color.parseColor(h0_2.B(wangXiang[0].substring(0, 1))));
                        frag.wuXing2Text.setText(wangXiang[1]);
                        frag.wuXing2Text.setBackgroundColor(Color.parseColor(h0_2.B(wangXiang[1].substring(0, 1))));
                        frag.wuXing3Text.setText(wangXiang[2]);
                        frag.wuXing3Text.setBackgroundColor(Color.parseColor(h0_2.B(wangXiang[2].substring(0, 1))));
                        frag.wuXing4Text.setText(wangXiang[3]);
                        frag.wuXing4Text.setBackgroundColor(Color.parseColor(h0_2.B(wangXiang[3].substring(0, 1))));
                        frag.wuXing5Text.setText(wangXiang[4]);
                        frag.wuXing5Text.setBackgroundColor(Color.parseColor(h0_2.B(wangXiang[4].substring(0, 1))));
                    }
                    // Runs last, after eightChar and the other views are in place. It receives the
                    // shifted date fields together with the unchanged longitude string.
                    frag.fillBaziPanel(frag.activity, frag.inflater, frag.personName, year, month, day, hour, minute, frag.gender, frag.longitude);
                }
                break;
            }
        }
    }
}
