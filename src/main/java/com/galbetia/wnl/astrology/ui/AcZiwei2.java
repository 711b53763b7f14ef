/*
 * Shows a 紫微斗数 chart screen for one birth moment. onCreate reads the birth date, time, sex and an
 * optional longitude from the intent extras, lets CareerAnalyzer shift the time when a longitude
 * is given, then uses the lunar library to derive the lunar date and the four pillars and writes
 * them into the header views. Every onResume starts a ZiweiChartTask that works on this activity's
 * public fields. fillPalaceView draws one palace cell, records each main star with its palace in
 * starLines and stamps the year stem's 四化 label. arrangeDecadePalaces names the twelve cells and
 * gives them ten-year spans, and a title-bar tap toggles a popup grid of fourteen main stars built
 * once from starLines.
 */
package com.galbetia.wnl.astrology.ui;

import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.almanac.ClickDispatcher;
import android.widget.PopupWindow;
import app.base.BaseActivity;
import bazi.CareerAnalyzer;
import app.ui2.TextFormatter;
import com.hjq.bar.TitleBar;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.Ziwei;
import com.galbetia.wnl.model.Ziwei2;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.widget.HeaderGridView;

import java.util.ArrayList;

/**
 * All state sits in public fields because several collaborators receive this activity itself:
 * ModeListAdapter and ClickDispatcher are constructed with it below, ZiweiChartTask gets it in
 * onResume, and the static fillPalaceView writes into its starLines and starCount. Anyone changing
 * a field name or type therefore has to look beyond this class. The fields fall into groups: birth
 * input, derived calendar data, twelve cell views with their twelve models, header text views, and
 * popup state.
 */
public class AcZiwei2 extends BaseActivity {
    /**
     * Birth date and time as integers, first parsed from the syear, smonth, sday, shour and
     * sminute extras. When a longitude extra is present, all five are replaced by the values
     * CareerAnalyzer.resolveDateFields returns, so after onCreate they hold the possibly shifted
     * moment rather than the one typed in, and solar is built from them.
     */
    public int solarYear;
    public int solarMonth;
    public int solarDay;
    public int solarHour;
    public int solarMinute;
    /**
     * First age of the decade spans. arrangeDecadePalaces gives the 命宫 cell the span that begins
     * at this value and every later cell a span further on by ten-year offsets. onCreate never
     * assigns it, so Java's default of 0 holds until something else sets it.
     */
    public int startAge;
    /**
     * Built in a chain in onCreate: Solar from the five time fields with seconds at 0, then that
     * Solar's Lunar, then that Lunar's EightChar. Each one depends on the one before, so they must
     * be rebuilt together if the time fields change.
     */
    public Solar solar;
    public Lunar lunar;
    public EightChar eightChar;
    public String[] emptyTextList;
    public String emptyText1;
    public String emptyText2;
    /**
     * Starts empty, but onCreate overwrites it with the mName extra, which is null when the intent
     * lacks that key, since Bundle.getString returns null for a missing key.
     */
    public String personName = "";
    /**
     * Raw mSex extra. onCreate copies it into genderText unchanged, and arrangeDecadePalaces hands
     * genderText, together with yinYang, to the 阳男 and 阴女 checks, so only a value that completes
     * one of those words selects the ascending decade order.
     */
    public String sexStr = "";
    /**
     * Optional lon extra. TextUtils.isEmpty treats both null and the empty string as empty, so
     * either one skips the time shift and leaves the parsed birth fields as they are.
     */
    public String longitudeStr = "";
    /**
     * Raw date strings from the extras. Each goes through Integer.parseInt, which throws
     * NumberFormatException for null, empty or non-digit text, so a missing or malformed extra
     * stops onCreate before any view is filled.
     */
    public String yearStr;
    public String dayStr;
    public String monthStr;
    public String hourStr;
    public String minuteStr;
    /**
     * Year stem that selects the 四化 table in setSiHuaText. The 丙 default only applies until
     * onCreate takes the first character of the year pillar.
     */
    public String yearGan = "丙";
    /**
     * Second character of the year pillar, set in onCreate; the 寅 default is replaced there as
     * well.
     */
    public String yearZhi = "寅";
    /**
     * First character of the day pillar, set in onCreate alongside the year stem and branch.
     */
    public String dayGan = "";
    /**
     * Branch of the cell that arrangeDecadePalaces gives 命宫. It starts null, and the String switch
     * there throws NullPointerException if it is still null when that method runs.
     */
    public String hourBranch;
    /**
     * Replaced by sexStr in onCreate; the 男 default only matters before that.
     */
    public String genderText = "男";
    /**
     * The 阴/阳 half of the 阳男/阴女 test in arrangeDecadePalaces. Only its 阳 default is set in this
     * class.
     */
    public String yinYang = "阳";
    public String defaultBranch = "子";
    /**
     * Twelve chart cells looked up from ziwei1 to ziwei12 in onCreate; fillPalaceView can render a
     * Ziwei model into any of them.
     */
    public View palaceView1;
    public View palaceView2;
    public View palaceView3;
    public View palaceView4;
    public View palaceView5;
    public View palaceView6;
    public View palaceView7;
    public View palaceView8;
    public View palaceView9;
    public View palaceView10;
    public View palaceView11;
    public View palaceView12;
    /**
     * Models for the twelve cells. The cell layout in arrangeDecadePalaces fixes their meaning:
     * palaceDataN stands for the branch 寅 moved N−1 steps on, because 命宫 lands in cell 1 for 寅,
     * cell 2 for 卯, and so on to cell 10 for 亥, cell 11 for 子 and cell 12 for 丑.
     */
    public Ziwei palaceData1;
    public Ziwei palaceData2;
    public Ziwei palaceData3;
    public Ziwei palaceData4;
    public Ziwei palaceData5;
    public Ziwei palaceData6;
    public Ziwei palaceData7;
    public Ziwei palaceData8;
    public Ziwei palaceData9;
    public Ziwei palaceData10;
    public Ziwei palaceData11;
    public Ziwei palaceData12;
    /**
     * Header text views. onCreate writes the solar date, lunar date and pillar rows; the rest are
     * only looked up there.
     */
    public TextView tvFate;
    public TextView tvName;
    public TextView tvLunarDate;
    public TextView tvSolarDate;
    public TextView tvMingPalace;
    public TextView tvShenPalace;
    public TextView tvMingZhu;
    public TextView tvShenZhu;
    public TextView tvBazi;
    public TextView tvTitle;
    /**
     * Lunar month and day, overwritten in onCreate from the Lunar built for the possibly shifted
     * moment; the 10 and 18 defaults only hold before that.
     */
    public int lunarMonth = 10;
    public int lunarDay = 18;
    /**
     * Hour name without its trailing 时, set in onCreate; the lunar date line appends 时 back after
     * it.
     */
    public String hourName = "辰";
    /**
     * Grid inside the popup layout rather than the activity layout; it shows palaceAdapter's items
     * whenever the popup opens.
     */
    public HeaderGridView headerGridView;
    /**
     * Created lazily on the first title-bar tap and reused afterwards. While it is null, the back
     * key and the left title-bar button treat the popup as closed and finish the activity.
     */
    public PopupWindow popupWindow;
    /**
     * Popup layout inflated once in onCreate with no parent; it holds the grid and the outer
     * ll_out layout that gets the ClickDispatcher.
     */
    public View popupContentView;
    /**
     * Fourteen Ziwei2 entries, one per main star, in a fixed order. They are built on the first
     * popup open while the list is still empty, and every later open copies the same objects into
     * the adapter again.
     */
    public final ArrayList palaceList = new ArrayList();
    /**
     * Each filled slot holds one star name and its palace name joined by 、, written by
     * fillPalaceView at index starCount. The capacity is fixed at 14, so the cells drawn must
     * yield at most fourteen non-empty main star names in total; a fifteenth write throws
     * ArrayIndexOutOfBoundsException.
     */
    public String[] starLines = new String[14];
    /**
     * Next free slot in starLines. It is only ever incremented in this class, so drawing the same
     * cell twice records its stars twice.
     */
    public int starCount = 0;
    /**
     * Adapter behind headerGridView; its items list is cleared and refilled from palaceList on
     * every show.
     */
    public ModeListAdapter palaceAdapter;
    /**
     * Results of the chart task (ZiweiChartTask kind 1): 命宫 and 身宫 branches joined by a comma,
     * the 五行局 text such as 水二局 (its number is startAge) and the branch where 紫微 sits.
     */
    public String palacePair = "";
    public String fiveElementText = "";
    public String ziBranch = "子";
    /** Today's year, month, day and hour pillars, set by the chart task for the daily reading. */
    public String[] ganZhiPillars;
    /**
     * The chart task's names for the twelve palace cells: palaceSlotN is the same object as
     * palaceDataN (both are assigned together in onCreate).
     */
    public Ziwei palaceSlot1, palaceSlot2, palaceSlot3, palaceSlot4, palaceSlot5, palaceSlot6,
            palaceSlot7, palaceSlot8, palaceSlot9, palaceSlot10, palaceSlot11, palaceSlot12;

    /**
     * Renders one Ziwei model into one cell and feeds the activity's shared star list. Plain text
     * fields are copied straight from the model, the two star rows are emptied and rebuilt, and
     * each non-empty main star name is recorded in starLines and checked against the year stem's
     * 四化 table. The 四化 label view is never cleared here, so a cell with no matching star keeps any
     * earlier text, and when several names match, the last call wins. A null star string from the
     * model makes contains throw NullPointerException.
     */
    public static void fillPalaceView(AcZiwei2 acZiwei2, View view, Ziwei ziwei) {
        // The tv_liuyue view gets a fixed ARGB colour on every call, before its text is set from
        // the model.
        TextView starTextView = view.findViewById(R.id.tv_liuyue);
        starTextView.setTextColor(-1734144);
        TextView ganzhiView = view.findViewById(R.id.tv_ganzhi);
        TextView gongView = view.findViewById(R.id.tv_gong);
        TextView daxianView = view.findViewById(R.id.tv_daxian);
        TextView shengView = view.findViewById(R.id.tv_sheng);
        TextView sihuaView = view.findViewById(R.id.tv_sihua);
        LinearLayout starLevel1 = view.findViewById(R.id.ll_xing);
        LinearLayout starLevel2 = view.findViewById(R.id.ll_sixjixing);
        // Both star rows are emptied first, so redrawing a cell replaces its star views instead of
        // stacking a second set under the first.
        starLevel1.removeAllViews();
        starLevel2.removeAllViews();
        // The palace name must be written here, before the star loops, because each starLines
        // entry reads it back from this view's text rather than from the model.
        gongView.setText(ziwei.getGong());
        ganzhiView.setText(ziwei.getGanzhi());
        starTextView.setText(ziwei.getLiuyue());
        daxianView.setText(ziwei.getDaxian());
        shengView.setText(ziwei.getSheng());
        // Main stars arrive as one string. With a 、 in it, the string is split into one view per
        // name; without one, the whole string counts as a single name, which may be empty.
        String stars = ziwei.getXing();
        if (stars.contains("、")) {
            // String.split drops trailing empty pieces but keeps inner ones, so 紫微、、天府 yields an
            // empty middle name that still gets a blank TextView but no starLines entry.
            String[] xingSplit = ziwei.getXing().split("、");
            for (int i1 = 0; i1 < xingSplit.length; i1++) {
                // One new TextView per star, with the activity as its Context. The size is set in
                // dp, so it stays fixed under the user's font scale.
                TextView starName = new TextView(acZiwei2);
                // In dp, so the size does not follow the user's font scale.
                starName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);
                starName.setTextColor(-9277333);
                String currentStar = xingSplit[i1];
                starName.setText(currentStar);
                starLevel1.addView(starName);
                // Line breaks and every 星 character are removed before the name is checked or
                // recorded. For example 紫微星 followed by a line break becomes 紫微, the form that
                // setSiHuaText and the popup's switch compare against.
                String rawXing = currentStar.replace("\n", "");
                String cleanXing = rawXing.replace("星", "");
                // Empty names are still displayed above, but they are neither recorded nor checked
                // for 四化.
                if (!cleanXing.equals("")) {
                    // The entry is built from the clean name, 、 and the palace name read back from
                    // gongView; showPopupAreaListFilter later splits it on 、 into exactly those
                    // two parts. starCount must still be below 14 at this point.
                    acZiwei2.starLines[acZiwei2.starCount] =
                        UiHelper.newBuilderPair(cleanXing, "、").append(gongView.getText().toString()).toString();
                    acZiwei2.starCount++;
                    // Each recorded star may overwrite the cell's 四化 label, so the order of names
                    // in the model decides which label remains when two of them match.
                    acZiwei2.setSiHuaText(sihuaView, cleanXing);
                }
            }
        } else {
            // Single-name path with the same body as the loop: the view is added even for an empty
            // string, but recording and the 四化 check need a non-empty cleaned name.
            TextView starName = new TextView(acZiwei2);
            starName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);
            starName.setTextColor(-9277333);
            String currentStar = ziwei.getXing();
            starName.setText(currentStar);
            starLevel1.addView(starName);
            String rawXing = currentStar.replace("\n", "");
            String cleanXing = rawXing.replace("星", "");
            if (!cleanXing.equals("")) {
                acZiwei2.starLines[acZiwei2.starCount] =
                    UiHelper.newBuilderPair(cleanXing, "、").append(gongView.getText().toString()).toString();
                acZiwei2.starCount++;
                acZiwei2.setSiHuaText(sihuaView, cleanXing);
            }
        }
        // Second row holds the names from getSixJixing. Unlike main stars, they use a different
        // colour and are neither cleaned nor recorded in starLines.
        String jixing = ziwei.getSixJixing();
        if (jixing.contains("、")) {
            // The same split rule applies here: inner empty pieces survive, trailing ones are
            // dropped.
            String[] jixingSplit = ziwei.getSixJixing().split("、");
            for (int i1 = 0; i1 < jixingSplit.length; i1++) {
                TextView jixingName = new TextView(acZiwei2);
                jixingName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);
                jixingName.setTextColor(-16737500);
                String grade = jixingSplit[i1];
                if (!grade.equals("")) {
                    // Only the first two characters are shown, stacked with a line break. A
                    // one-character name makes charAt(1) throw StringIndexOutOfBoundsException,
                    // and any characters after the second are not displayed.
                    jixingName.setText(grade.charAt(0) + "\n" + grade.charAt(1));
                    starLevel2.addView(jixingName);
                }
                // These names go to setSiHuaText uncleaned, so a 星 suffix or line break in the
                // model would prevent a match. An empty piece reaches this call but matches
                // nothing.
                acZiwei2.setSiHuaText(sihuaView, grade);
            }
        } else {
            TextView jixingName = new TextView(acZiwei2);
            jixingName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);
            jixingName.setTextColor(-16737500);
            // Single auxiliary entry: an empty string adds no view, and the 四化 call below then
            // finds no match.
            String grade = ziwei.getSixJixing();
            if (!grade.equals("")) {
                jixingName.setText(grade.charAt(0) + "\n" + grade.charAt(1));
                starLevel2.addView(jixingName);
            }
            acZiwei2.setSiHuaText(sihuaView, grade);
        }
    }

    /**
     * Looks up xingName in the 四化 table for yearGan and, on a match, writes a vertical
     * three-character label into view: 化, then the transform, then 星. Each stem case first maps
     * its four names to indices 0 to 3, then maps indices to labels. From 甲 to 庚 the indices mean
     * 禄, 权, 科 and 忌 in that order, but 辛, 壬 and 癸 each use their own order. No match, or a stem
     * outside the ten cases, leaves view unchanged. For example, yearGan 甲 with 武曲 gives index 2
     * and the label 化, 科, 星.
     */
    public final void setSiHuaText(TextView view, String xingName) {
        // c is reset to -1 inside every stem case, so a name outside that stem's four stars falls
        // through the second switch without writing anything.
        int c;
        // yearGan is expected to be one stem character, as onCreate leaves it. A String switch
        // throws NullPointerException on null, though the field starts as 丙 and onCreate always
        // gives it a substring.
        switch (this.yearGan) {
            // Each case is self-contained and ends in break, so exactly one stem table is
            // consulted per call.
            case "甲":
                // 廉贞化禄、破军化权、武曲化科、太阳化忌
                c = -1;
                switch (xingName) {
                    case "廉贞":
                        c = 0;
                        break;
                    case "破军":
                        c = 1;
                        break;
                    case "武曲":
                        c = 2;
                        break;
                    case "太阳":
                        c = 3;
                        break;
                }
                switch (c) {
                    case 0:
                        view.setText("化\n禄\n星");
                        break;
                    case 1:
                        view.setText("化\n权\n星");
                        break;
                    case 2:
                        view.setText("化\n科\n星");
                        break;
                    case 3:
                        view.setText("化\n忌\n星");
                        break;
                }
                break;
            // 紫微 only receives a label under this stem and 壬, so most charts leave it without one.
            case "乙":
                // 天机化禄、天梁化权、紫微化科、太阴化忌
                c = -1;
                switch (xingName) {
                    case "天机":
                        c = 0;
                        break;
                    case "天梁":
                        c = 1;
                        break;
                    case "紫微":
                        c = 2;
                        break;
                    case "太阴":
                        c = 3;
                        break;
                }
                switch (c) {
                    case 0:
                        view.setText("化\n禄\n星");
                        break;
                    case 1:
                        view.setText("化\n权\n星");
                        break;
                    case 2:
                        view.setText("化\n科\n星");
                        break;
                    case 3:
                        view.setText("化\n忌\n星");
                        break;
                }
                break;
            // 丙 is also the field's default, so a call made before onCreate sets the real stem
            // would use this table.
            case "丙":
                // 天同化禄、天机化权、文昌化科、廉贞化忌
                c = -1;
                switch (xingName) {
                    case "天同":
                        c = 0;
                        break;
                    // 天机's label depends on the year: index 0 (化禄) under 乙, index 1 (化权) here,
                    // index 2 (化科) under 丁 and index 3 (化忌) under 戊, so the same star shows a
                    // different label in charts with different year stems.
                    case "天机":
                        c = 1;
                        break;
                    case "文昌":
                        c = 2;
                        break;
                    case "廉贞":
                        c = 3;
                        break;
                }
                switch (c) {
                    case 0:
                        view.setText("化\n禄\n星");
                        break;
                    case 1:
                        view.setText("化\n权\n星");
                        break;
                    case 2:
                        view.setText("化\n科\n星");
                        break;
                    case 3:
                        view.setText("化\n忌\n星");
                        break;
                }
                break;
            // Standard index order: 太阴 0 to 化禄, 天同 1 to 化权, 天机 2 to 化科, 巨门 3 to 化忌.
            case "丁":
                // 太阴化禄、天同化权、天机化科、巨门化忌
                c = -1;
                switch (xingName) {
                    case "太阴":
                        c = 0;
                        break;
                    case "天同":
                        c = 1;
                        break;
                    case "天机":
                        c = 2;
                        break;
                    case "巨门":
                        c = 3;
                        break;
                }
                switch (c) {
                    case 0:
                        view.setText("化\n禄\n星");
                        break;
                    case 1:
                        view.setText("化\n权\n星");
                        break;
                    case 2:
                        view.setText("化\n科\n星");
                        break;
                    case 3:
                        view.setText("化\n忌\n星");
                        break;
                }
                break;
            // 右弼 can only match through the auxiliary-star calls in fillPalaceView, since it is
            // not one of the fourteen names the popup handles.
            case "戊":
                // 贪狼化禄、太阴化权、右弼化科、天机化忌
                c = -1;
                switch (xingName) {
                    case "贪狼":
                        c = 0;
                        break;
                    case "太阴":
                        c = 1;
                        break;
                    case "右弼":
                        c = 2;
                        break;
                    case "天机":
                        c = 3;
                        break;
                }
                switch (c) {
                    case 0:
                        view.setText("化\n禄\n星");
                        break;
                    case 1:
                        view.setText("化\n权\n星");
                        break;
                    case 2:
                        view.setText("化\n科\n星");
                        break;
                    case 3:
                        view.setText("化\n忌\n星");
                        break;
                }
                break;
            // 文曲 at index 3 gets 化忌 here, while under 辛 it gets 化科.
            case "己":
                // 武曲化禄、贪狼化权、天梁化科、文曲化忌
                c = -1;
                switch (xingName) {
                    case "武曲":
                        c = 0;
                        break;
                    case "贪狼":
                        c = 1;
                        break;
                    case "天梁":
                        c = 2;
                        break;
                    case "文曲":
                        c = 3;
                        break;
                }
                switch (c) {
                    case 0:
                        view.setText("化\n禄\n星");
                        break;
                    case 1:
                        view.setText("化\n权\n星");
                        break;
                    case 2:
                        view.setText("化\n科\n星");
                        break;
                    case 3:
                        view.setText("化\n忌\n星");
                        break;
                }
                break;
            // Standard index order again, with 太阳 at 0 for 化禄 and 天同 at 3 for 化忌.
            case "庚":
                // 太阳化禄，武曲化权，太阴化科，天同化忌
                c = -1;
                switch (xingName) {
                    case "太阳":
                        c = 0;
                        break;
                    case "武曲":
                        c = 1;
                        break;
                    case "太阴":
                        c = 2;
                        break;
                    case "天同":
                        c = 3;
                        break;
                }
                switch (c) {
                    case 0:
                        view.setText("化\n禄\n星");
                        break;
                    case 1:
                        view.setText("化\n权\n星");
                        break;
                    case 2:
                        view.setText("化\n科\n星");
                        break;
                    case 3:
                        view.setText("化\n忌\n星");
                        break;
                }
                break;
            // This case uses its own index order: 太阳 is 0 but labelled 化权, 巨门 is 1 and labelled
            // 化禄, 文昌 is 2 and labelled 化忌, and 文曲 is 3 and labelled 化科. A name and its label must
            // therefore be changed together here.
            case "辛":
                // 巨门化禄，太阳化权，文曲化科，文昌化忌
                c = -1;
                switch (xingName) {
                    case "太阳":
                        c = 0;
                        break;
                    case "巨门":
                        c = 1;
                        break;
                    case "文昌":
                        c = 2;
                        break;
                    case "文曲":
                        c = 3;
                        break;
                }
                switch (c) {
                    case 0:
                        // Index 0 means 化权 in this case, not 化禄 as in the 甲 to 庚 cases.
                        view.setText("化\n权\n星");
                        break;
                    case 1:
                        view.setText("化\n禄\n星");
                        break;
                    case 2:
                        view.setText("化\n忌\n星");
                        break;
                    case 3:
                        view.setText("化\n科\n星");
                        break;
                }
                break;
            // Index order here is 天梁 0, 左辅 1, 武曲 2, 紫微 3, so the label order becomes 禄, 科, 忌, 权.
            case "壬":
                // 天梁化禄，紫微化权，左辅化科，武曲化忌
                c = -1;
                switch (xingName) {
                    case "天梁":
                        c = 0;
                        break;
                    case "左辅":
                        c = 1;
                        break;
                    case "武曲":
                        c = 2;
                        break;
                    case "紫微":
                        c = 3;
                        break;
                }
                switch (c) {
                    case 0:
                        view.setText("化\n禄\n星");
                        break;
                    case 1:
                        // Index 1 is 左辅, which gets 化科 here; 紫微 at index 3 gets 化权 below.
                        view.setText("化\n科\n星");
                        break;
                    case 2:
                        view.setText("化\n忌\n星");
                        break;
                    case 3:
                        view.setText("化\n权\n星");
                        break;
                }
                break;
            // 太阴 is index 0 and gets 化科, 巨门 1 gets 化权, 破军 2 gets 化禄 and 贪狼 3 gets 化忌.
            case "癸":
                // 破军化禄，巨门化权，太阴化科，贪狼化忌
                c = -1;
                switch (xingName) {
                    case "太阴":
                        c = 0;
                        break;
                    case "巨门":
                        c = 1;
                        break;
                    case "破军":
                        c = 2;
                        break;
                    case "贪狼":
                        c = 3;
                        break;
                }
                switch (c) {
                    case 0:
                        // Index 0 means 化科 in this case.
                        view.setText("化\n科\n星");
                        break;
                    case 1:
                        view.setText("化\n权\n星");
                        break;
                    case 2:
                        view.setText("化\n禄\n星");
                        break;
                    case 3:
                        view.setText("化\n忌\n星");
                        break;
                }
                break;
        }
    }

    // Names the twelve palaces from the life palace's branch, then assigns the ten-year age ranges:
    // forward from the life palace for 阳男/阴女, backward otherwise.
    public final void arrangeDecadePalaces() {
        // The switch value is the branch of the cell that receives 命宫, and the cases are not in
        // branch order. Every case places the same ring, 命宫, 父母宫, 福德宫, 田宅宫, 事业宫, 交友宫, 迁移宫, 疾厄宫,
        // 财帛宫, 子女宫, 夫妻宫, 兄弟宫, up the cell numbers from the 命宫 cell, wrapping from cell 12 to cell
        // 1.
        switch (this.hourBranch) {
            // 子 puts 命宫 in cell 11, so 父母宫 wraps to cell 12 and 福德宫 to cell 1.
            case "子": {
                this.palaceData1.setGong("福德宫");
                this.palaceData2.setGong("田宅宫");
                this.palaceData3.setGong("事业宫");
                this.palaceData4.setGong("交友宫");
                this.palaceData5.setGong("迁移宫");
                this.palaceData6.setGong("疾厄宫");
                this.palaceData7.setGong("财帛宫");
                this.palaceData8.setGong("子女宫");
                this.palaceData9.setGong("夫妻宫");
                this.palaceData10.setGong("兄弟宫");
                this.palaceData11.setGong("命宫");
                // yinYang is read once into a local, so both tests in the condition see the same
                // value.
                String m = this.yinYang;
                // The left test always runs, so the UiHelper.feedAndNew call that takes
                // palaceData12 with 父母宫 happens on every path through this case. The 阴女 test only
                // runs when the 阳男 test fails, and the block below runs for every other
                // combination.
                if (!UiHelper.appendAndCompare(UiHelper.feedAndNew(this.palaceData12, "父母宫").append(m), this.genderText, "阳男") && !UiHelper.appendAndCompare(new StringBuilder().append(m), this.genderText, "阴女")) {
                    // Any other combination: 命宫 in cell 11 gets the span from startAge, then the
                    // cell numbers count down. Cell 10 (兄弟宫) gets offsets 10 and 19, cell 9 gets
                    // 20 and 29, and after cell 1 the order wraps to cell 12 for offsets 110 and
                    // 119.
                    StringBuilder age = new StringBuilder().append(this.startAge).append("~");
                    UiHelper.sendSumToZiwei(this.startAge, 9, age, this.palaceData11);
                    StringBuilder age2 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 10, "~", age2);
                    UiHelper.sendSumToZiwei(this.startAge, 19, age2, this.palaceData10);
                    StringBuilder age3 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 20, "~", age3);
                    UiHelper.sendSumToZiwei(this.startAge, 29, age3, this.palaceData9);
                    StringBuilder age4 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 30, "~", age4);
                    UiHelper.sendSumToZiwei(this.startAge, 39, age4, this.palaceData8);
                    StringBuilder age5 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 40, "~", age5);
                    UiHelper.sendSumToZiwei(this.startAge, 49, age5, this.palaceData7);
                    StringBuilder age6 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 50, "~", age6);
                    UiHelper.sendSumToZiwei(this.startAge, 59, age6, this.palaceData6);
                    StringBuilder age7 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 60, "~", age7);
                    UiHelper.sendSumToZiwei(this.startAge, 69, age7, this.palaceData5);
                    StringBuilder age8 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 70, "~", age8);
                    UiHelper.sendSumToZiwei(this.startAge, 79, age8, this.palaceData4);
                    StringBuilder age9 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 80, "~", age9);
                    UiHelper.sendSumToZiwei(this.startAge, 89, age9, this.palaceData3);
                    StringBuilder age10 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 90, "~", age10);
                    UiHelper.sendSumToZiwei(this.startAge, 99, age10, this.palaceData2);
                    StringBuilder age11 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 100, "~", age11);
                    UiHelper.sendSumToZiwei(this.startAge, 109, age11, this.palaceData1);
                    StringBuilder age12 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 110, "~", age12);
                    UiHelper.sendSumToZiwei(this.startAge, 119, age12, this.palaceData12);
                    // Returning here keeps the ascending assignments below from overwriting these
                    // spans.
                    return;
                }
                // 阳男 or 阴女: cell 11 still starts at startAge, but the spans climb the cell
                // numbers, cell 12 (父母宫) at offsets 10 and 19, then cell 1 (福德宫) and onward to
                // cell 10 at 110 and 119.
                StringBuilder age13 = new StringBuilder().append(this.startAge).append("~");
                UiHelper.sendSumToZiwei(this.startAge, 9, age13, this.palaceData11);
                StringBuilder age14 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 10, "~", age14);
                UiHelper.sendSumToZiwei(this.startAge, 19, age14, this.palaceData12);
                StringBuilder age15 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 20, "~", age15);
                UiHelper.sendSumToZiwei(this.startAge, 29, age15, this.palaceData1);
                StringBuilder age16 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 30, "~", age16);
                UiHelper.sendSumToZiwei(this.startAge, 39, age16, this.palaceData2);
                StringBuilder age17 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 40, "~", age17);
                UiHelper.sendSumToZiwei(this.startAge, 49, age17, this.palaceData3);
                StringBuilder age18 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 50, "~", age18);
                UiHelper.sendSumToZiwei(this.startAge, 59, age18, this.palaceData4);
                StringBuilder age19 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 60, "~", age19);
                UiHelper.sendSumToZiwei(this.startAge, 69, age19, this.palaceData5);
                StringBuilder age20 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 70, "~", age20);
                UiHelper.sendSumToZiwei(this.startAge, 79, age20, this.palaceData6);
                StringBuilder age21 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 80, "~", age21);
                UiHelper.sendSumToZiwei(this.startAge, 89, age21, this.palaceData7);
                StringBuilder age22 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 90, "~", age22);
                UiHelper.sendSumToZiwei(this.startAge, 99, age22, this.palaceData8);
                StringBuilder age23 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 100, "~", age23);
                UiHelper.sendSumToZiwei(this.startAge, 109, age23, this.palaceData9);
                StringBuilder age24 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 110, "~", age24);
                UiHelper.sendSumToZiwei(this.startAge, 119, age24, this.palaceData10);
                return;
            }
            // 酉 is cell 8, so cells 1 to 7 hold the end of the ring from 交友宫 to 兄弟宫, and 父母宫 goes
            // to cell 9.
            case "酉": {
                this.palaceData1.setGong("交友宫");
                this.palaceData2.setGong("迁移宫");
                this.palaceData3.setGong("疾厄宫");
                this.palaceData4.setGong("财帛宫");
                this.palaceData5.setGong("子女宫");
                this.palaceData6.setGong("夫妻宫");
                this.palaceData7.setGong("兄弟宫");
                this.palaceData8.setGong("命宫");
                this.palaceData9.setGong("父母宫");
                this.palaceData10.setGong("福德宫");
                this.palaceData11.setGong("田宅宫");
                String m8 = this.yinYang;
                // Same test as the 子 case; here the twelfth name passed with palaceData12 to the
                // always-evaluated left call is 事业宫.
                if (!UiHelper.appendAndCompare(UiHelper.feedAndNew(this.palaceData12, "事业宫").append(m8), this.genderText, "阳男") && !UiHelper.appendAndCompare(new StringBuilder().append(m8), this.genderText, "阴女")) {
                    // Descending from cell 8: cell 7 (兄弟宫) takes offsets 10 and 19, cell 1 takes
                    // 70 and 79, then the order wraps to cell 12 and ends at cell 9 with 110 and
                    // 119.
                    StringBuilder age = new StringBuilder().append(this.startAge).append("~");
                    UiHelper.sendSumToZiwei(this.startAge, 9, age, this.palaceData8);
                    StringBuilder age2 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 10, "~", age2);
                    UiHelper.sendSumToZiwei(this.startAge, 19, age2, this.palaceData7);
                    StringBuilder age3 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 20, "~", age3);
                    UiHelper.sendSumToZiwei(this.startAge, 29, age3, this.palaceData6);
                    StringBuilder age4 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 30, "~", age4);
                    UiHelper.sendSumToZiwei(this.startAge, 39, age4, this.palaceData5);
                    StringBuilder age5 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 40, "~", age5);
                    UiHelper.sendSumToZiwei(this.startAge, 49, age5, this.palaceData4);
                    StringBuilder age6 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 50, "~", age6);
                    UiHelper.sendSumToZiwei(this.startAge, 59, age6, this.palaceData3);
                    StringBuilder age7 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 60, "~", age7);
                    UiHelper.sendSumToZiwei(this.startAge, 69, age7, this.palaceData2);
                    StringBuilder age8 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 70, "~", age8);
                    UiHelper.sendSumToZiwei(this.startAge, 79, age8, this.palaceData1);
                    StringBuilder age9 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 80, "~", age9);
                    UiHelper.sendSumToZiwei(this.startAge, 89, age9, this.palaceData12);
                    StringBuilder age10 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 90, "~", age10);
                    UiHelper.sendSumToZiwei(this.startAge, 99, age10, this.palaceData11);
                    StringBuilder age11 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 100, "~", age11);
                    UiHelper.sendSumToZiwei(this.startAge, 109, age11, this.palaceData10);
                    StringBuilder age12 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 110, "~", age12);
                    UiHelper.sendSumToZiwei(this.startAge, 119, age12, this.palaceData9);
                    return;
                }
                // Ascending from cell 8: cell 9 (父母宫) takes offsets 10 and 19, cell 12 takes 40
                // and 49, cell 1 takes 50 and 59, and cell 7 receives the last span at 110 and
                // 119.
                StringBuilder age13 = new StringBuilder().append(this.startAge).append("~");
                UiHelper.sendSumToZiwei(this.startAge, 9, age13, this.palaceData8);
                StringBuilder age14 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 10, "~", age14);
                UiHelper.sendSumToZiwei(this.startAge, 19, age14, this.palaceData9);
                StringBuilder age15 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 20, "~", age15);
                UiHelper.sendSumToZiwei(this.startAge, 29, age15, this.palaceData10);
                StringBuilder age16 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 30, "~", age16);
                UiHelper.sendSumToZiwei(this.startAge, 39, age16, this.palaceData11);
                StringBuilder age17 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 40, "~", age17);
                UiHelper.sendSumToZiwei(this.startAge, 49, age17, this.palaceData12);
                StringBuilder age18 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 50, "~", age18);
                UiHelper.sendSumToZiwei(this.startAge, 59, age18, this.palaceData1);
                StringBuilder age19 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 60, "~", age19);
                UiHelper.sendSumToZiwei(this.startAge, 69, age19, this.palaceData2);
                StringBuilder age20 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 70, "~", age20);
                UiHelper.sendSumToZiwei(this.startAge, 79, age20, this.palaceData3);
                StringBuilder age21 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 80, "~", age21);
                UiHelper.sendSumToZiwei(this.startAge, 89, age21, this.palaceData4);
                StringBuilder age22 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 90, "~", age22);
                UiHelper.sendSumToZiwei(this.startAge, 99, age22, this.palaceData5);
                StringBuilder age23 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 100, "~", age23);
                UiHelper.sendSumToZiwei(this.startAge, 109, age23, this.palaceData6);
                StringBuilder age24 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 110, "~", age24);
                UiHelper.sendSumToZiwei(this.startAge, 119, age24, this.palaceData7);
                return;
            }
            // 申 is cell 7; cells 1 to 6 run from 迁移宫 to 兄弟宫, and palaceData12 receives 交友宫 through
            // the condition call.
            case "申": {
                this.palaceData1.setGong("迁移宫");
                this.palaceData2.setGong("疾厄宫");
                this.palaceData3.setGong("财帛宫");
                this.palaceData4.setGong("子女宫");
                this.palaceData5.setGong("夫妻宫");
                this.palaceData6.setGong("兄弟宫");
                this.palaceData7.setGong("命宫");
                this.palaceData8.setGong("父母宫");
                this.palaceData9.setGong("福德宫");
                this.palaceData10.setGong("田宅宫");
                this.palaceData11.setGong("事业宫");
                String m9 = this.yinYang;
                if (!UiHelper.appendAndCompare(UiHelper.feedAndNew(this.palaceData12, "交友宫").append(m9), this.genderText, "阳男") && !UiHelper.appendAndCompare(new StringBuilder().append(m9), this.genderText, "阴女")) {
                    // Descending from cell 7: cell 1 takes offsets 60 and 69, cell 12 takes 70 and
                    // 79, and cell 8 (父母宫) ends the run at 110 and 119.
                    StringBuilder age = new StringBuilder().append(this.startAge).append("~");
                    UiHelper.sendSumToZiwei(this.startAge, 9, age, this.palaceData7);
                    StringBuilder age2 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 10, "~", age2);
                    UiHelper.sendSumToZiwei(this.startAge, 19, age2, this.palaceData6);
                    StringBuilder age3 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 20, "~", age3);
                    UiHelper.sendSumToZiwei(this.startAge, 29, age3, this.palaceData5);
                    StringBuilder age4 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 30, "~", age4);
                    UiHelper.sendSumToZiwei(this.startAge, 39, age4, this.palaceData4);
                    StringBuilder age5 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 40, "~", age5);
                    UiHelper.sendSumToZiwei(this.startAge, 49, age5, this.palaceData3);
                    StringBuilder age6 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 50, "~", age6);
                    UiHelper.sendSumToZiwei(this.startAge, 59, age6, this.palaceData2);
                    StringBuilder age7 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 60, "~", age7);
                    UiHelper.sendSumToZiwei(this.startAge, 69, age7, this.palaceData1);
                    StringBuilder age8 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 70, "~", age8);
                    UiHelper.sendSumToZiwei(this.startAge, 79, age8, this.palaceData12);
                    StringBuilder age9 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 80, "~", age9);
                    UiHelper.sendSumToZiwei(this.startAge, 89, age9, this.palaceData11);
                    StringBuilder age10 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 90, "~", age10);
                    UiHelper.sendSumToZiwei(this.startAge, 99, age10, this.palaceData10);
                    StringBuilder age11 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 100, "~", age11);
                    UiHelper.sendSumToZiwei(this.startAge, 109, age11, this.palaceData9);
                    StringBuilder age12 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 110, "~", age12);
                    UiHelper.sendSumToZiwei(this.startAge, 119, age12, this.palaceData8);
                    return;
                }
                // Ascending from cell 7: cell 8 takes offsets 10 and 19, cell 12 takes 50 and 59,
                // cell 1 takes 60 and 69, and cell 6 (兄弟宫) ends at 110 and 119.
                StringBuilder age13 = new StringBuilder().append(this.startAge).append("~");
                UiHelper.sendSumToZiwei(this.startAge, 9, age13, this.palaceData7);
                StringBuilder age14 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 10, "~", age14);
                UiHelper.sendSumToZiwei(this.startAge, 19, age14, this.palaceData8);
                StringBuilder age15 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 20, "~", age15);
                UiHelper.sendSumToZiwei(this.startAge, 29, age15, this.palaceData9);
                StringBuilder age16 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 30, "~", age16);
                UiHelper.sendSumToZiwei(this.startAge, 39, age16, this.palaceData10);
                StringBuilder age17 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 40, "~", age17);
                UiHelper.sendSumToZiwei(this.startAge, 49, age17, this.palaceData11);
                StringBuilder age18 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 50, "~", age18);
                UiHelper.sendSumToZiwei(this.startAge, 59, age18, this.palaceData12);
                StringBuilder age19 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 60, "~", age19);
                UiHelper.sendSumToZiwei(this.startAge, 69, age19, this.palaceData1);
                StringBuilder age20 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 70, "~", age20);
                UiHelper.sendSumToZiwei(this.startAge, 79, age20, this.palaceData2);
                StringBuilder age21 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 80, "~", age21);
                UiHelper.sendSumToZiwei(this.startAge, 89, age21, this.palaceData3);
                StringBuilder age22 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 90, "~", age22);
                UiHelper.sendSumToZiwei(this.startAge, 99, age22, this.palaceData4);
                StringBuilder age23 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 100, "~", age23);
                UiHelper.sendSumToZiwei(this.startAge, 109, age23, this.palaceData5);
                StringBuilder age24 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 110, "~", age24);
                UiHelper.sendSumToZiwei(this.startAge, 119, age24, this.palaceData6);
                return;
            }
            // 戌 is cell 9; cells 10 and 11 are 父母宫 and 福德宫, and palaceData12 gets 田宅宫 through the
            // condition call.
            case "戌": {
                this.palaceData1.setGong("事业宫");
                this.palaceData2.setGong("交友宫");
                this.palaceData3.setGong("迁移宫");
                this.palaceData4.setGong("疾厄宫");
                this.palaceData5.setGong("财帛宫");
                this.palaceData6.setGong("子女宫");
                this.palaceData7.setGong("夫妻宫");
                this.palaceData8.setGong("兄弟宫");
                this.palaceData9.setGong("命宫");
                this.palaceData10.setGong("父母宫");
                this.palaceData11.setGong("福德宫");
                String m10 = this.yinYang;
                if (!UiHelper.appendAndCompare(UiHelper.feedAndNew(this.palaceData12, "田宅宫").append(m10), this.genderText, "阳男") && !UiHelper.appendAndCompare(new StringBuilder().append(m10), this.genderText, "阴女")) {
                    // Descending from cell 9: cell 1 takes offsets 80 and 89, then cells 12, 11
                    // and 10 follow, with 10 at 110 and 119.
                    StringBuilder age = new StringBuilder().append(this.startAge).append("~");
                    UiHelper.sendSumToZiwei(this.startAge, 9, age, this.palaceData9);
                    StringBuilder age2 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 10, "~", age2);
                    UiHelper.sendSumToZiwei(this.startAge, 19, age2, this.palaceData8);
                    StringBuilder age3 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 20, "~", age3);
                    UiHelper.sendSumToZiwei(this.startAge, 29, age3, this.palaceData7);
                    StringBuilder age4 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 30, "~", age4);
                    UiHelper.sendSumToZiwei(this.startAge, 39, age4, this.palaceData6);
                    StringBuilder age5 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 40, "~", age5);
                    UiHelper.sendSumToZiwei(this.startAge, 49, age5, this.palaceData5);
                    StringBuilder age6 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 50, "~", age6);
                    UiHelper.sendSumToZiwei(this.startAge, 59, age6, this.palaceData4);
                    StringBuilder age7 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 60, "~", age7);
                    UiHelper.sendSumToZiwei(this.startAge, 69, age7, this.palaceData3);
                    StringBuilder age8 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 70, "~", age8);
                    UiHelper.sendSumToZiwei(this.startAge, 79, age8, this.palaceData2);
                    StringBuilder age9 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 80, "~", age9);
                    UiHelper.sendSumToZiwei(this.startAge, 89, age9, this.palaceData1);
                    StringBuilder age10 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 90, "~", age10);
                    UiHelper.sendSumToZiwei(this.startAge, 99, age10, this.palaceData12);
                    StringBuilder age11 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 100, "~", age11);
                    UiHelper.sendSumToZiwei(this.startAge, 109, age11, this.palaceData11);
                    StringBuilder age12 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 110, "~", age12);
                    UiHelper.sendSumToZiwei(this.startAge, 119, age12, this.palaceData10);
                    return;
                }
                // Ascending from cell 9: cell 12 takes offsets 30 and 39, cell 1 takes 40 and 49,
                // and cell 8 (兄弟宫) closes at 110 and 119.
                StringBuilder age13 = new StringBuilder().append(this.startAge).append("~");
                UiHelper.sendSumToZiwei(this.startAge, 9, age13, this.palaceData9);
                StringBuilder age14 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 10, "~", age14);
                UiHelper.sendSumToZiwei(this.startAge, 19, age14, this.palaceData10);
                StringBuilder age15 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 20, "~", age15);
                UiHelper.sendSumToZiwei(this.startAge, 29, age15, this.palaceData11);
                StringBuilder age16 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 30, "~", age16);
                UiHelper.sendSumToZiwei(this.startAge, 39, age16, this.palaceData12);
                StringBuilder age17 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 40, "~", age17);
                UiHelper.sendSumToZiwei(this.startAge, 49, age17, this.palaceData1);
                StringBuilder age18 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 50, "~", age18);
                UiHelper.sendSumToZiwei(this.startAge, 59, age18, this.palaceData2);
                StringBuilder age19 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 60, "~", age19);
                UiHelper.sendSumToZiwei(this.startAge, 69, age19, this.palaceData3);
                StringBuilder age20 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 70, "~", age20);
                UiHelper.sendSumToZiwei(this.startAge, 79, age20, this.palaceData4);
                StringBuilder age21 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 80, "~", age21);
                UiHelper.sendSumToZiwei(this.startAge, 89, age21, this.palaceData5);
                StringBuilder age22 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 90, "~", age22);
                UiHelper.sendSumToZiwei(this.startAge, 99, age22, this.palaceData6);
                StringBuilder age23 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 100, "~", age23);
                UiHelper.sendSumToZiwei(this.startAge, 109, age23, this.palaceData7);
                StringBuilder age24 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 110, "~", age24);
                UiHelper.sendSumToZiwei(this.startAge, 119, age24, this.palaceData8);
                return;
            }
            // 亥 is cell 10; cell 11 is 父母宫 and palaceData12 gets 福德宫, so 命宫 sits two cells before
            // the wrap.
            case "亥": {
                this.palaceData1.setGong("田宅宫");
                this.palaceData2.setGong("事业宫");
                this.palaceData3.setGong("交友宫");
                this.palaceData4.setGong("迁移宫");
                this.palaceData5.setGong("疾厄宫");
                this.palaceData6.setGong("财帛宫");
                this.palaceData7.setGong("子女宫");
                this.palaceData8.setGong("夫妻宫");
                this.palaceData9.setGong("兄弟宫");
                this.palaceData10.setGong("命宫");
                this.palaceData11.setGong("父母宫");
                String m11 = this.yinYang;
                if (!UiHelper.appendAndCompare(UiHelper.feedAndNew(this.palaceData12, "福德宫").append(m11), this.genderText, "阳男") && !UiHelper.appendAndCompare(new StringBuilder().append(m11), this.genderText, "阴女")) {
                    // Descending from cell 10: cell 1 takes offsets 90 and 99, cell 12 takes 100
                    // and 109, and cell 11 takes 110 and 119.
                    StringBuilder age = new StringBuilder().append(this.startAge).append("~");
                    UiHelper.sendSumToZiwei(this.startAge, 9, age, this.palaceData10);
                    StringBuilder age2 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 10, "~", age2);
                    UiHelper.sendSumToZiwei(this.startAge, 19, age2, this.palaceData9);
                    StringBuilder age3 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 20, "~", age3);
                    UiHelper.sendSumToZiwei(this.startAge, 29, age3, this.palaceData8);
                    StringBuilder age4 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 30, "~", age4);
                    UiHelper.sendSumToZiwei(this.startAge, 39, age4, this.palaceData7);
                    StringBuilder age5 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 40, "~", age5);
                    UiHelper.sendSumToZiwei(this.startAge, 49, age5, this.palaceData6);
                    StringBuilder age6 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 50, "~", age6);
                    UiHelper.sendSumToZiwei(this.startAge, 59, age6, this.palaceData5);
                    StringBuilder age7 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 60, "~", age7);
                    UiHelper.sendSumToZiwei(this.startAge, 69, age7, this.palaceData4);
                    StringBuilder age8 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 70, "~", age8);
                    UiHelper.sendSumToZiwei(this.startAge, 79, age8, this.palaceData3);
                    StringBuilder age9 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 80, "~", age9);
                    UiHelper.sendSumToZiwei(this.startAge, 89, age9, this.palaceData2);
                    StringBuilder age10 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 90, "~", age10);
                    UiHelper.sendSumToZiwei(this.startAge, 99, age10, this.palaceData1);
                    StringBuilder age11 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 100, "~", age11);
                    UiHelper.sendSumToZiwei(this.startAge, 109, age11, this.palaceData12);
                    StringBuilder age12 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 110, "~", age12);
                    UiHelper.sendSumToZiwei(this.startAge, 119, age12, this.palaceData11);
                    return;
                }
                // Ascending from cell 10: cell 11 takes offsets 10 and 19, cell 12 takes 20 and
                // 29, cell 1 takes 30 and 39, and cell 9 ends at 110 and 119.
                StringBuilder age13 = new StringBuilder().append(this.startAge).append("~");
                UiHelper.sendSumToZiwei(this.startAge, 9, age13, this.palaceData10);
                StringBuilder age14 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 10, "~", age14);
                UiHelper.sendSumToZiwei(this.startAge, 19, age14, this.palaceData11);
                StringBuilder age15 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 20, "~", age15);
                UiHelper.sendSumToZiwei(this.startAge, 29, age15, this.palaceData12);
                StringBuilder age16 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 30, "~", age16);
                UiHelper.sendSumToZiwei(this.startAge, 39, age16, this.palaceData1);
                StringBuilder age17 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 40, "~", age17);
                UiHelper.sendSumToZiwei(this.startAge, 49, age17, this.palaceData2);
                StringBuilder age18 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 50, "~", age18);
                UiHelper.sendSumToZiwei(this.startAge, 59, age18, this.palaceData3);
                StringBuilder age19 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 60, "~", age19);
                UiHelper.sendSumToZiwei(this.startAge, 69, age19, this.palaceData4);
                StringBuilder age20 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 70, "~", age20);
                UiHelper.sendSumToZiwei(this.startAge, 79, age20, this.palaceData5);
                StringBuilder age21 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 80, "~", age21);
                UiHelper.sendSumToZiwei(this.startAge, 89, age21, this.palaceData6);
                StringBuilder age22 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 90, "~", age22);
                UiHelper.sendSumToZiwei(this.startAge, 99, age22, this.palaceData7);
                StringBuilder age23 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 100, "~", age23);
                UiHelper.sendSumToZiwei(this.startAge, 109, age23, this.palaceData8);
                StringBuilder age24 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 110, "~", age24);
                UiHelper.sendSumToZiwei(this.startAge, 119, age24, this.palaceData9);
                return;
            }
            // 丑 is cell 12. This is the only case where 命宫 itself reaches its cell through the
            // feedAndNew call in the condition rather than through setGong, so that call matters
            // here as well.
            case "丑": {
                this.palaceData1.setGong("父母宫");
                this.palaceData2.setGong("福德宫");
                this.palaceData3.setGong("田宅宫");
                this.palaceData4.setGong("事业宫");
                this.palaceData5.setGong("交友宫");
                this.palaceData6.setGong("迁移宫");
                this.palaceData7.setGong("疾厄宫");
                this.palaceData8.setGong("财帛宫");
                this.palaceData9.setGong("子女宫");
                this.palaceData10.setGong("夫妻宫");
                this.palaceData11.setGong("兄弟宫");
                String m12 = this.yinYang;
                if (!UiHelper.appendAndCompare(UiHelper.feedAndNew(this.palaceData12, "命宫").append(m12), this.genderText, "阳男") && !UiHelper.appendAndCompare(new StringBuilder().append(m12), this.genderText, "阴女")) {
                    // Descending from cell 12: the spans run straight down from cell 11 at offsets
                    // 10 and 19 to cell 1 at 110 and 119, with no wrap.
                    StringBuilder age = new StringBuilder().append(this.startAge).append("~");
                    UiHelper.sendSumToZiwei(this.startAge, 9, age, this.palaceData12);
                    StringBuilder age2 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 10, "~", age2);
                    UiHelper.sendSumToZiwei(this.startAge, 19, age2, this.palaceData11);
                    StringBuilder age3 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 20, "~", age3);
                    UiHelper.sendSumToZiwei(this.startAge, 29, age3, this.palaceData10);
                    StringBuilder age4 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 30, "~", age4);
                    UiHelper.sendSumToZiwei(this.startAge, 39, age4, this.palaceData9);
                    StringBuilder age5 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 40, "~", age5);
                    UiHelper.sendSumToZiwei(this.startAge, 49, age5, this.palaceData8);
                    StringBuilder age6 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 50, "~", age6);
                    UiHelper.sendSumToZiwei(this.startAge, 59, age6, this.palaceData7);
                    StringBuilder age7 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 60, "~", age7);
                    UiHelper.sendSumToZiwei(this.startAge, 69, age7, this.palaceData6);
                    StringBuilder age8 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 70, "~", age8);
                    UiHelper.sendSumToZiwei(this.startAge, 79, age8, this.palaceData5);
                    StringBuilder age9 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 80, "~", age9);
                    UiHelper.sendSumToZiwei(this.startAge, 89, age9, this.palaceData4);
                    StringBuilder age10 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 90, "~", age10);
                    UiHelper.sendSumToZiwei(this.startAge, 99, age10, this.palaceData3);
                    StringBuilder age11 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 100, "~", age11);
                    UiHelper.sendSumToZiwei(this.startAge, 109, age11, this.palaceData2);
                    StringBuilder age12 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 110, "~", age12);
                    UiHelper.sendSumToZiwei(this.startAge, 119, age12, this.palaceData1);
                    return;
                }
                // Ascending from cell 12: the order wraps at once, cell 1 taking offsets 10 and 19
                // and cell 11 closing at 110 and 119.
                StringBuilder age13 = new StringBuilder().append(this.startAge).append("~");
                UiHelper.sendSumToZiwei(this.startAge, 9, age13, this.palaceData12);
                StringBuilder age14 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 10, "~", age14);
                UiHelper.sendSumToZiwei(this.startAge, 19, age14, this.palaceData1);
                StringBuilder age15 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 20, "~", age15);
                UiHelper.sendSumToZiwei(this.startAge, 29, age15, this.palaceData2);
                StringBuilder age16 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 30, "~", age16);
                UiHelper.sendSumToZiwei(this.startAge, 39, age16, this.palaceData3);
                StringBuilder age17 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 40, "~", age17);
                UiHelper.sendSumToZiwei(this.startAge, 49, age17, this.palaceData4);
                StringBuilder age18 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 50, "~", age18);
                UiHelper.sendSumToZiwei(this.startAge, 59, age18, this.palaceData5);
                StringBuilder age19 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 60, "~", age19);
                UiHelper.sendSumToZiwei(this.startAge, 69, age19, this.palaceData6);
                StringBuilder age20 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 70, "~", age20);
                UiHelper.sendSumToZiwei(this.startAge, 79, age20, this.palaceData7);
                StringBuilder age21 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 80, "~", age21);
                UiHelper.sendSumToZiwei(this.startAge, 89, age21, this.palaceData8);
                StringBuilder age22 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 90, "~", age22);
                UiHelper.sendSumToZiwei(this.startAge, 99, age22, this.palaceData9);
                StringBuilder age23 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 100, "~", age23);
                UiHelper.sendSumToZiwei(this.startAge, 109, age23, this.palaceData10);
                StringBuilder age24 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 110, "~", age24);
                UiHelper.sendSumToZiwei(this.startAge, 119, age24, this.palaceData11);
                return;
            }
            // 寅 is the unrotated layout, where cell N holds the ring's Nth name, so 兄弟宫 goes to
            // palaceData12.
            case "寅": {
                this.palaceData1.setGong("命宫");
                this.palaceData2.setGong("父母宫");
                this.palaceData3.setGong("福德宫");
                this.palaceData4.setGong("田宅宫");
                this.palaceData5.setGong("事业宫");
                this.palaceData6.setGong("交友宫");
                this.palaceData7.setGong("迁移宫");
                this.palaceData8.setGong("疾厄宫");
                this.palaceData9.setGong("财帛宫");
                this.palaceData10.setGong("子女宫");
                this.palaceData11.setGong("夫妻宫");
                String m13 = this.yinYang;
                if (!UiHelper.appendAndCompare(UiHelper.feedAndNew(this.palaceData12, "兄弟宫").append(m13), this.genderText, "阳男") && !UiHelper.appendAndCompare(new StringBuilder().append(m13), this.genderText, "阴女")) {
                    // Descending from cell 1: the order wraps at once to cell 12 (兄弟宫) for offsets
                    // 10 and 19 and ends at cell 2 with 110 and 119.
                    StringBuilder age = new StringBuilder().append(this.startAge).append("~");
                    UiHelper.sendSumToZiwei(this.startAge, 9, age, this.palaceData1);
                    StringBuilder age2 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 10, "~", age2);
                    UiHelper.sendSumToZiwei(this.startAge, 19, age2, this.palaceData12);
                    StringBuilder age3 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 20, "~", age3);
                    UiHelper.sendSumToZiwei(this.startAge, 29, age3, this.palaceData11);
                    StringBuilder age4 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 30, "~", age4);
                    UiHelper.sendSumToZiwei(this.startAge, 39, age4, this.palaceData10);
                    StringBuilder age5 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 40, "~", age5);
                    UiHelper.sendSumToZiwei(this.startAge, 49, age5, this.palaceData9);
                    StringBuilder age6 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 50, "~", age6);
                    UiHelper.sendSumToZiwei(this.startAge, 59, age6, this.palaceData8);
                    StringBuilder age7 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 60, "~", age7);
                    UiHelper.sendSumToZiwei(this.startAge, 69, age7, this.palaceData7);
                    StringBuilder age8 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 70, "~", age8);
                    UiHelper.sendSumToZiwei(this.startAge, 79, age8, this.palaceData6);
                    StringBuilder age9 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 80, "~", age9);
                    UiHelper.sendSumToZiwei(this.startAge, 89, age9, this.palaceData5);
                    StringBuilder age10 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 90, "~", age10);
                    UiHelper.sendSumToZiwei(this.startAge, 99, age10, this.palaceData4);
                    StringBuilder age11 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 100, "~", age11);
                    UiHelper.sendSumToZiwei(this.startAge, 109, age11, this.palaceData3);
                    StringBuilder age12 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 110, "~", age12);
                    UiHelper.sendSumToZiwei(this.startAge, 119, age12, this.palaceData2);
                    return;
                }
                // Ascending from cell 1: cells 1 to 12 take the spans in plain order, cell 12 at
                // offsets 110 and 119.
                StringBuilder age13 = new StringBuilder().append(this.startAge).append("~");
                UiHelper.sendSumToZiwei(this.startAge, 9, age13, this.palaceData1);
                StringBuilder age14 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 10, "~", age14);
                UiHelper.sendSumToZiwei(this.startAge, 19, age14, this.palaceData2);
                StringBuilder age15 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 20, "~", age15);
                UiHelper.sendSumToZiwei(this.startAge, 29, age15, this.palaceData3);
                StringBuilder age16 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 30, "~", age16);
                UiHelper.sendSumToZiwei(this.startAge, 39, age16, this.palaceData4);
                StringBuilder age17 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 40, "~", age17);
                UiHelper.sendSumToZiwei(this.startAge, 49, age17, this.palaceData5);
                StringBuilder age18 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 50, "~", age18);
                UiHelper.sendSumToZiwei(this.startAge, 59, age18, this.palaceData6);
                StringBuilder age19 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 60, "~", age19);
                UiHelper.sendSumToZiwei(this.startAge, 69, age19, this.palaceData7);
                StringBuilder age20 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 70, "~", age20);
                UiHelper.sendSumToZiwei(this.startAge, 79, age20, this.palaceData8);
                StringBuilder age21 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 80, "~", age21);
                UiHelper.sendSumToZiwei(this.startAge, 89, age21, this.palaceData9);
                StringBuilder age22 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 90, "~", age22);
                UiHelper.sendSumToZiwei(this.startAge, 99, age22, this.palaceData10);
                StringBuilder age23 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 100, "~", age23);
                UiHelper.sendSumToZiwei(this.startAge, 109, age23, this.palaceData11);
                StringBuilder age24 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 110, "~", age24);
                UiHelper.sendSumToZiwei(this.startAge, 119, age24, this.palaceData12);
                return;
            }
            // 午 is cell 5; cells 1 to 4 run from 财帛宫 to 兄弟宫, and palaceData12 gets 疾厄宫.
            case "午": {
                this.palaceData1.setGong("财帛宫");
                this.palaceData2.setGong("子女宫");
                this.palaceData3.setGong("夫妻宫");
                this.palaceData4.setGong("兄弟宫");
                this.palaceData5.setGong("命宫");
                this.palaceData6.setGong("父母宫");
                this.palaceData7.setGong("福德宫");
                this.palaceData8.setGong("田宅宫");
                this.palaceData9.setGong("事业宫");
                this.palaceData10.setGong("交友宫");
                this.palaceData11.setGong("迁移宫");
                String m14 = this.yinYang;
                if (!UiHelper.appendAndCompare(UiHelper.feedAndNew(this.palaceData12, "疾厄宫").append(m14), this.genderText, "阳男") && !UiHelper.appendAndCompare(new StringBuilder().append(m14), this.genderText, "阴女")) {
                    // Descending from cell 5: cell 1 takes offsets 40 and 49, cell 12 takes 50 and
                    // 59, and cell 6 (父母宫) ends at 110 and 119.
                    StringBuilder age = new StringBuilder().append(this.startAge).append("~");
                    UiHelper.sendSumToZiwei(this.startAge, 9, age, this.palaceData5);
                    StringBuilder age2 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 10, "~", age2);
                    UiHelper.sendSumToZiwei(this.startAge, 19, age2, this.palaceData4);
                    StringBuilder age3 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 20, "~", age3);
                    UiHelper.sendSumToZiwei(this.startAge, 29, age3, this.palaceData3);
                    StringBuilder age4 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 30, "~", age4);
                    UiHelper.sendSumToZiwei(this.startAge, 39, age4, this.palaceData2);
                    StringBuilder age5 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 40, "~", age5);
                    UiHelper.sendSumToZiwei(this.startAge, 49, age5, this.palaceData1);
                    StringBuilder age6 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 50, "~", age6);
                    UiHelper.sendSumToZiwei(this.startAge, 59, age6, this.palaceData12);
                    StringBuilder age7 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 60, "~", age7);
                    UiHelper.sendSumToZiwei(this.startAge, 69, age7, this.palaceData11);
                    StringBuilder age8 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 70, "~", age8);
                    UiHelper.sendSumToZiwei(this.startAge, 79, age8, this.palaceData10);
                    StringBuilder age9 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 80, "~", age9);
                    UiHelper.sendSumToZiwei(this.startAge, 89, age9, this.palaceData9);
                    StringBuilder age10 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 90, "~", age10);
                    UiHelper.sendSumToZiwei(this.startAge, 99, age10, this.palaceData8);
                    StringBuilder age11 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 100, "~", age11);
                    UiHelper.sendSumToZiwei(this.startAge, 109, age11, this.palaceData7);
                    StringBuilder age12 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 110, "~", age12);
                    UiHelper.sendSumToZiwei(this.startAge, 119, age12, this.palaceData6);
                    return;
                }
                // Ascending from cell 5: cell 12 takes offsets 70 and 79, cell 1 takes 80 and 89,
                // and cell 4 (兄弟宫) ends at 110 and 119.
                StringBuilder age13 = new StringBuilder().append(this.startAge).append("~");
                UiHelper.sendSumToZiwei(this.startAge, 9, age13, this.palaceData5);
                StringBuilder age14 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 10, "~", age14);
                UiHelper.sendSumToZiwei(this.startAge, 19, age14, this.palaceData6);
                StringBuilder age15 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 20, "~", age15);
                UiHelper.sendSumToZiwei(this.startAge, 29, age15, this.palaceData7);
                StringBuilder age16 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 30, "~", age16);
                UiHelper.sendSumToZiwei(this.startAge, 39, age16, this.palaceData8);
                StringBuilder age17 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 40, "~", age17);
                UiHelper.sendSumToZiwei(this.startAge, 49, age17, this.palaceData9);
                StringBuilder age18 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 50, "~", age18);
                UiHelper.sendSumToZiwei(this.startAge, 59, age18, this.palaceData10);
                StringBuilder age19 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 60, "~", age19);
                UiHelper.sendSumToZiwei(this.startAge, 69, age19, this.palaceData11);
                StringBuilder age20 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 70, "~", age20);
                UiHelper.sendSumToZiwei(this.startAge, 79, age20, this.palaceData12);
                StringBuilder age21 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 80, "~", age21);
                UiHelper.sendSumToZiwei(this.startAge, 89, age21, this.palaceData1);
                StringBuilder age22 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 90, "~", age22);
                UiHelper.sendSumToZiwei(this.startAge, 99, age22, this.palaceData2);
                StringBuilder age23 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 100, "~", age23);
                UiHelper.sendSumToZiwei(this.startAge, 109, age23, this.palaceData3);
                StringBuilder age24 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 110, "~", age24);
                UiHelper.sendSumToZiwei(this.startAge, 119, age24, this.palaceData4);
                return;
            }
            // 辰 is cell 3; cells 1 and 2 are 夫妻宫 and 兄弟宫, and palaceData12 gets 子女宫.
            case "辰": {
                this.palaceData1.setGong("夫妻宫");
                this.palaceData2.setGong("兄弟宫");
                this.palaceData3.setGong("命宫");
                this.palaceData4.setGong("父母宫");
                this.palaceData5.setGong("福德宫");
                this.palaceData6.setGong("田宅宫");
                this.palaceData7.setGong("事业宫");
                this.palaceData8.setGong("交友宫");
                this.palaceData9.setGong("迁移宫");
                this.palaceData10.setGong("疾厄宫");
                this.palaceData11.setGong("财帛宫");
                String m15 = this.yinYang;
                if (!UiHelper.appendAndCompare(UiHelper.feedAndNew(this.palaceData12, "子女宫").append(m15), this.genderText, "阳男") && !UiHelper.appendAndCompare(new StringBuilder().append(m15), this.genderText, "阴女")) {
                    // Descending from cell 3: cell 1 takes offsets 20 and 29, cell 12 takes 30 and
                    // 39, and cell 4 (父母宫) ends at 110 and 119.
                    StringBuilder age = new StringBuilder().append(this.startAge).append("~");
                    UiHelper.sendSumToZiwei(this.startAge, 9, age, this.palaceData3);
                    StringBuilder age2 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 10, "~", age2);
                    UiHelper.sendSumToZiwei(this.startAge, 19, age2, this.palaceData2);
                    StringBuilder age3 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 20, "~", age3);
                    UiHelper.sendSumToZiwei(this.startAge, 29, age3, this.palaceData1);
                    StringBuilder age4 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 30, "~", age4);
                    UiHelper.sendSumToZiwei(this.startAge, 39, age4, this.palaceData12);
                    StringBuilder age5 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 40, "~", age5);
                    UiHelper.sendSumToZiwei(this.startAge, 49, age5, this.palaceData11);
                    StringBuilder age6 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 50, "~", age6);
                    UiHelper.sendSumToZiwei(this.startAge, 59, age6, this.palaceData10);
                    StringBuilder age7 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 60, "~", age7);
                    UiHelper.sendSumToZiwei(this.startAge, 69, age7, this.palaceData9);
                    StringBuilder age8 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 70, "~", age8);
                    UiHelper.sendSumToZiwei(this.startAge, 79, age8, this.palaceData8);
                    StringBuilder age9 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 80, "~", age9);
                    UiHelper.sendSumToZiwei(this.startAge, 89, age9, this.palaceData7);
                    StringBuilder age10 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 90, "~", age10);
                    UiHelper.sendSumToZiwei(this.startAge, 99, age10, this.palaceData6);
                    StringBuilder age11 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 100, "~", age11);
                    UiHelper.sendSumToZiwei(this.startAge, 109, age11, this.palaceData5);
                    StringBuilder age12 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 110, "~", age12);
                    UiHelper.sendSumToZiwei(this.startAge, 119, age12, this.palaceData4);
                    return;
                }
                // Ascending from cell 3: cell 12 takes offsets 90 and 99, cell 1 takes 100 and
                // 109, and cell 2 ends at 110 and 119.
                StringBuilder age13 = new StringBuilder().append(this.startAge).append("~");
                UiHelper.sendSumToZiwei(this.startAge, 9, age13, this.palaceData3);
                StringBuilder age14 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 10, "~", age14);
                UiHelper.sendSumToZiwei(this.startAge, 19, age14, this.palaceData4);
                StringBuilder age15 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 20, "~", age15);
                UiHelper.sendSumToZiwei(this.startAge, 29, age15, this.palaceData5);
                StringBuilder age16 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 30, "~", age16);
                UiHelper.sendSumToZiwei(this.startAge, 39, age16, this.palaceData6);
                StringBuilder age17 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 40, "~", age17);
                UiHelper.sendSumToZiwei(this.startAge, 49, age17, this.palaceData7);
                StringBuilder age18 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 50, "~", age18);
                UiHelper.sendSumToZiwei(this.startAge, 59, age18, this.palaceData8);
                StringBuilder age19 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 60, "~", age19);
                UiHelper.sendSumToZiwei(this.startAge, 69, age19, this.palaceData9);
                StringBuilder age20 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 70, "~", age20);
                UiHelper.sendSumToZiwei(this.startAge, 79, age20, this.palaceData10);
                StringBuilder age21 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 80, "~", age21);
                UiHelper.sendSumToZiwei(this.startAge, 89, age21, this.palaceData11);
                StringBuilder age22 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 90, "~", age22);
                UiHelper.sendSumToZiwei(this.startAge, 99, age22, this.palaceData12);
                StringBuilder age23 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 100, "~", age23);
                UiHelper.sendSumToZiwei(this.startAge, 109, age23, this.palaceData1);
                StringBuilder age24 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 110, "~", age24);
                UiHelper.sendSumToZiwei(this.startAge, 119, age24, this.palaceData2);
                return;
            }
            // 卯 is cell 2; cell 1 is 兄弟宫 and palaceData12 gets 夫妻宫.
            case "卯": {
                this.palaceData1.setGong("兄弟宫");
                this.palaceData2.setGong("命宫");
                this.palaceData3.setGong("父母宫");
                this.palaceData4.setGong("福德宫");
                this.palaceData5.setGong("田宅宫");
                this.palaceData6.setGong("事业宫");
                this.palaceData7.setGong("交友宫");
                this.palaceData8.setGong("迁移宫");
                this.palaceData9.setGong("疾厄宫");
                this.palaceData10.setGong("财帛宫");
                this.palaceData11.setGong("子女宫");
                String m16 = this.yinYang;
                if (!UiHelper.appendAndCompare(UiHelper.feedAndNew(this.palaceData12, "夫妻宫").append(m16), this.genderText, "阳男") && !UiHelper.appendAndCompare(new StringBuilder().append(m16), this.genderText, "阴女")) {
                    // Descending from cell 2: cell 1 takes offsets 10 and 19, cell 12 takes 20 and
                    // 29, and cell 3 (父母宫) ends at 110 and 119.
                    StringBuilder age = new StringBuilder().append(this.startAge).append("~");
                    UiHelper.sendSumToZiwei(this.startAge, 9, age, this.palaceData2);
                    StringBuilder age2 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 10, "~", age2);
                    UiHelper.sendSumToZiwei(this.startAge, 19, age2, this.palaceData1);
                    StringBuilder age3 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 20, "~", age3);
                    UiHelper.sendSumToZiwei(this.startAge, 29, age3, this.palaceData12);
                    StringBuilder age4 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 30, "~", age4);
                    UiHelper.sendSumToZiwei(this.startAge, 39, age4, this.palaceData11);
                    StringBuilder age5 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 40, "~", age5);
                    UiHelper.sendSumToZiwei(this.startAge, 49, age5, this.palaceData10);
                    StringBuilder age6 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 50, "~", age6);
                    UiHelper.sendSumToZiwei(this.startAge, 59, age6, this.palaceData9);
                    StringBuilder age7 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 60, "~", age7);
                    UiHelper.sendSumToZiwei(this.startAge, 69, age7, this.palaceData8);
                    StringBuilder age8 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 70, "~", age8);
                    UiHelper.sendSumToZiwei(this.startAge, 79, age8, this.palaceData7);
                    StringBuilder age9 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 80, "~", age9);
                    UiHelper.sendSumToZiwei(this.startAge, 89, age9, this.palaceData6);
                    StringBuilder age10 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 90, "~", age10);
                    UiHelper.sendSumToZiwei(this.startAge, 99, age10, this.palaceData5);
                    StringBuilder age11 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 100, "~", age11);
                    UiHelper.sendSumToZiwei(this.startAge, 109, age11, this.palaceData4);
                    StringBuilder age12 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 110, "~", age12);
                    UiHelper.sendSumToZiwei(this.startAge, 119, age12, this.palaceData3);
                    return;
                }
                // Ascending from cell 2: cell 12 takes offsets 100 and 109, and cell 1 takes the
                // final span at 110 and 119.
                StringBuilder age13 = new StringBuilder().append(this.startAge).append("~");
                UiHelper.sendSumToZiwei(this.startAge, 9, age13, this.palaceData2);
                StringBuilder age14 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 10, "~", age14);
                UiHelper.sendSumToZiwei(this.startAge, 19, age14, this.palaceData3);
                StringBuilder age15 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 20, "~", age15);
                UiHelper.sendSumToZiwei(this.startAge, 29, age15, this.palaceData4);
                StringBuilder age16 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 30, "~", age16);
                UiHelper.sendSumToZiwei(this.startAge, 39, age16, this.palaceData5);
                StringBuilder age17 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 40, "~", age17);
                UiHelper.sendSumToZiwei(this.startAge, 49, age17, this.palaceData6);
                StringBuilder age18 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 50, "~", age18);
                UiHelper.sendSumToZiwei(this.startAge, 59, age18, this.palaceData7);
                StringBuilder age19 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 60, "~", age19);
                UiHelper.sendSumToZiwei(this.startAge, 69, age19, this.palaceData8);
                StringBuilder age20 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 70, "~", age20);
                UiHelper.sendSumToZiwei(this.startAge, 79, age20, this.palaceData9);
                StringBuilder age21 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 80, "~", age21);
                UiHelper.sendSumToZiwei(this.startAge, 89, age21, this.palaceData10);
                StringBuilder age22 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 90, "~", age22);
                UiHelper.sendSumToZiwei(this.startAge, 99, age22, this.palaceData11);
                StringBuilder age23 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 100, "~", age23);
                UiHelper.sendSumToZiwei(this.startAge, 109, age23, this.palaceData12);
                StringBuilder age24 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 110, "~", age24);
                UiHelper.sendSumToZiwei(this.startAge, 119, age24, this.palaceData1);
                return;
            }
            // 未 is cell 6; cells 1 to 5 run from 疾厄宫 to 兄弟宫, and palaceData12 gets 迁移宫.
            case "未": {
                this.palaceData1.setGong("疾厄宫");
                this.palaceData2.setGong("财帛宫");
                this.palaceData3.setGong("子女宫");
                this.palaceData4.setGong("夫妻宫");
                this.palaceData5.setGong("兄弟宫");
                this.palaceData6.setGong("命宫");
                this.palaceData7.setGong("父母宫");
                this.palaceData8.setGong("福德宫");
                this.palaceData9.setGong("田宅宫");
                this.palaceData10.setGong("事业宫");
                this.palaceData11.setGong("交友宫");
                String m17 = this.yinYang;
                if (!UiHelper.appendAndCompare(UiHelper.feedAndNew(this.palaceData12, "迁移宫").append(m17), this.genderText, "阳男") && !UiHelper.appendAndCompare(new StringBuilder().append(m17), this.genderText, "阴女")) {
                    // Descending from cell 6: cell 1 takes offsets 50 and 59, cell 12 takes 60 and
                    // 69, and cell 7 (父母宫) ends at 110 and 119.
                    StringBuilder age = new StringBuilder().append(this.startAge).append("~");
                    UiHelper.sendSumToZiwei(this.startAge, 9, age, this.palaceData6);
                    StringBuilder age2 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 10, "~", age2);
                    UiHelper.sendSumToZiwei(this.startAge, 19, age2, this.palaceData5);
                    StringBuilder age3 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 20, "~", age3);
                    UiHelper.sendSumToZiwei(this.startAge, 29, age3, this.palaceData4);
                    StringBuilder age4 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 30, "~", age4);
                    UiHelper.sendSumToZiwei(this.startAge, 39, age4, this.palaceData3);
                    StringBuilder age5 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 40, "~", age5);
                    UiHelper.sendSumToZiwei(this.startAge, 49, age5, this.palaceData2);
                    StringBuilder age6 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 50, "~", age6);
                    UiHelper.sendSumToZiwei(this.startAge, 59, age6, this.palaceData1);
                    StringBuilder age7 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 60, "~", age7);
                    UiHelper.sendSumToZiwei(this.startAge, 69, age7, this.palaceData12);
                    StringBuilder age8 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 70, "~", age8);
                    UiHelper.sendSumToZiwei(this.startAge, 79, age8, this.palaceData11);
                    StringBuilder age9 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 80, "~", age9);
                    UiHelper.sendSumToZiwei(this.startAge, 89, age9, this.palaceData10);
                    StringBuilder age10 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 90, "~", age10);
                    UiHelper.sendSumToZiwei(this.startAge, 99, age10, this.palaceData9);
                    StringBuilder age11 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 100, "~", age11);
                    UiHelper.sendSumToZiwei(this.startAge, 109, age11, this.palaceData8);
                    StringBuilder age12 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 110, "~", age12);
                    UiHelper.sendSumToZiwei(this.startAge, 119, age12, this.palaceData7);
                    return;
                }
                // Ascending from cell 6: cell 12 takes offsets 60 and 69, cell 1 takes 70 and 79,
                // and cell 5 ends at 110 and 119.
                StringBuilder age13 = new StringBuilder().append(this.startAge).append("~");
                UiHelper.sendSumToZiwei(this.startAge, 9, age13, this.palaceData6);
                StringBuilder age14 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 10, "~", age14);
                UiHelper.sendSumToZiwei(this.startAge, 19, age14, this.palaceData7);
                StringBuilder age15 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 20, "~", age15);
                UiHelper.sendSumToZiwei(this.startAge, 29, age15, this.palaceData8);
                StringBuilder age16 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 30, "~", age16);
                UiHelper.sendSumToZiwei(this.startAge, 39, age16, this.palaceData9);
                StringBuilder age17 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 40, "~", age17);
                UiHelper.sendSumToZiwei(this.startAge, 49, age17, this.palaceData10);
                StringBuilder age18 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 50, "~", age18);
                UiHelper.sendSumToZiwei(this.startAge, 59, age18, this.palaceData11);
                StringBuilder age19 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 60, "~", age19);
                UiHelper.sendSumToZiwei(this.startAge, 69, age19, this.palaceData12);
                StringBuilder age20 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 70, "~", age20);
                UiHelper.sendSumToZiwei(this.startAge, 79, age20, this.palaceData1);
                StringBuilder age21 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 80, "~", age21);
                UiHelper.sendSumToZiwei(this.startAge, 89, age21, this.palaceData2);
                StringBuilder age22 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 90, "~", age22);
                UiHelper.sendSumToZiwei(this.startAge, 99, age22, this.palaceData3);
                StringBuilder age23 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 100, "~", age23);
                UiHelper.sendSumToZiwei(this.startAge, 109, age23, this.palaceData4);
                StringBuilder age24 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 110, "~", age24);
                UiHelper.sendSumToZiwei(this.startAge, 119, age24, this.palaceData5);
                return;
            }
            // 巳 is cell 4; cells 1 to 3 are 子女宫, 夫妻宫 and 兄弟宫, and palaceData12 gets 财帛宫.
            case "巳": {
                this.palaceData1.setGong("子女宫");
                this.palaceData2.setGong("夫妻宫");
                this.palaceData3.setGong("兄弟宫");
                this.palaceData4.setGong("命宫");
                this.palaceData5.setGong("父母宫");
                this.palaceData6.setGong("福德宫");
                this.palaceData7.setGong("田宅宫");
                this.palaceData8.setGong("事业宫");
                this.palaceData9.setGong("交友宫");
                this.palaceData10.setGong("迁移宫");
                this.palaceData11.setGong("疾厄宫");
                String m18 = this.yinYang;
                if (!UiHelper.appendAndCompare(UiHelper.feedAndNew(this.palaceData12, "财帛宫").append(m18), this.genderText, "阳男") && !UiHelper.appendAndCompare(new StringBuilder().append(m18), this.genderText, "阴女")) {
                    // Descending from cell 4: cell 1 takes offsets 30 and 39, cell 12 takes 40 and
                    // 49, and cell 5 (父母宫) ends at 110 and 119.
                    StringBuilder age = new StringBuilder().append(this.startAge).append("~");
                    UiHelper.sendSumToZiwei(this.startAge, 9, age, this.palaceData4);
                    StringBuilder age2 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 10, "~", age2);
                    UiHelper.sendSumToZiwei(this.startAge, 19, age2, this.palaceData3);
                    StringBuilder age3 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 20, "~", age3);
                    UiHelper.sendSumToZiwei(this.startAge, 29, age3, this.palaceData2);
                    StringBuilder age4 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 30, "~", age4);
                    UiHelper.sendSumToZiwei(this.startAge, 39, age4, this.palaceData1);
                    StringBuilder age5 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 40, "~", age5);
                    UiHelper.sendSumToZiwei(this.startAge, 49, age5, this.palaceData12);
                    StringBuilder age6 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 50, "~", age6);
                    UiHelper.sendSumToZiwei(this.startAge, 59, age6, this.palaceData11);
                    StringBuilder age7 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 60, "~", age7);
                    UiHelper.sendSumToZiwei(this.startAge, 69, age7, this.palaceData10);
                    StringBuilder age8 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 70, "~", age8);
                    UiHelper.sendSumToZiwei(this.startAge, 79, age8, this.palaceData9);
                    StringBuilder age9 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 80, "~", age9);
                    UiHelper.sendSumToZiwei(this.startAge, 89, age9, this.palaceData8);
                    StringBuilder age10 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 90, "~", age10);
                    UiHelper.sendSumToZiwei(this.startAge, 99, age10, this.palaceData7);
                    StringBuilder age11 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 100, "~", age11);
                    UiHelper.sendSumToZiwei(this.startAge, 109, age11, this.palaceData6);
                    StringBuilder age12 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 110, "~", age12);
                    UiHelper.sendSumToZiwei(this.startAge, 119, age12, this.palaceData5);
                    return;
                }
                // Ascending from cell 4: cell 12 takes offsets 80 and 89, cell 1 takes 90 and 99,
                // and cell 3 ends at 110 and 119.
                StringBuilder age13 = new StringBuilder().append(this.startAge).append("~");
                UiHelper.sendSumToZiwei(this.startAge, 9, age13, this.palaceData4);
                StringBuilder age14 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 10, "~", age14);
                UiHelper.sendSumToZiwei(this.startAge, 19, age14, this.palaceData5);
                StringBuilder age15 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 20, "~", age15);
                UiHelper.sendSumToZiwei(this.startAge, 29, age15, this.palaceData6);
                StringBuilder age16 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 30, "~", age16);
                UiHelper.sendSumToZiwei(this.startAge, 39, age16, this.palaceData7);
                StringBuilder age17 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 40, "~", age17);
                UiHelper.sendSumToZiwei(this.startAge, 49, age17, this.palaceData8);
                StringBuilder age18 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 50, "~", age18);
                UiHelper.sendSumToZiwei(this.startAge, 59, age18, this.palaceData9);
                StringBuilder age19 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 60, "~", age19);
                UiHelper.sendSumToZiwei(this.startAge, 69, age19, this.palaceData10);
                StringBuilder age20 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 70, "~", age20);
                UiHelper.sendSumToZiwei(this.startAge, 79, age20, this.palaceData11);
                StringBuilder age21 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 80, "~", age21);
                UiHelper.sendSumToZiwei(this.startAge, 89, age21, this.palaceData12);
                StringBuilder age22 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 90, "~", age22);
                UiHelper.sendSumToZiwei(this.startAge, 99, age22, this.palaceData1);
                StringBuilder age23 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 100, "~", age23);
                UiHelper.sendSumToZiwei(this.startAge, 109, age23, this.palaceData2);
                StringBuilder age24 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 110, "~", age24);
                UiHelper.sendSumToZiwei(this.startAge, 119, age24, this.palaceData3);
                return;
            }
            // Any other text, including an empty string, returns without touching any cell, so
            // names and spans from an earlier call remain.
            default:
                return;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Everything below looks views up on the activity and the popup layout, so it has to
        // follow the superclass setup.
        super.onCreate(bundle);
        // The twelve models are created here, before onResume can start the chart task, so they
        // exist whenever the task or fillPalaceView reaches them.
        this.palaceData1 = this.palaceSlot1 = new Ziwei();
        this.palaceData2 = this.palaceSlot2 = new Ziwei();
        this.palaceData3 = this.palaceSlot3 = new Ziwei();
        this.palaceData4 = this.palaceSlot4 = new Ziwei();
        this.palaceData5 = this.palaceSlot5 = new Ziwei();
        this.palaceData6 = this.palaceSlot6 = new Ziwei();
        this.palaceData7 = this.palaceSlot7 = new Ziwei();
        this.palaceData8 = this.palaceSlot8 = new Ziwei();
        this.palaceData9 = this.palaceSlot9 = new Ziwei();
        this.palaceData10 = this.palaceSlot10 = new Ziwei();
        this.palaceData11 = this.palaceSlot11 = new Ziwei();
        this.palaceData12 = this.palaceSlot12 = new Ziwei();
        this.tvTitle = findViewById(R.id.tv_title);
        // The popup layout is inflated once with no parent. The grid and its adapter live inside
        // it, so both exist before any popup is shown.
        this.popupContentView = LayoutInflater.from(this).inflate(R.layout.pop_ziwei, null);
        this.headerGridView = this.popupContentView.findViewById(R.id.gv_ziwei);
        // The adapter receives this activity for both constructor arguments; its items list is
        // filled only when the popup opens.
        this.palaceAdapter = new ModeListAdapter(this, this);
        this.headerGridView.setAdapter(this.palaceAdapter);
        // Two titles are set: the activity title here and the inherited setTitleBarText further
        // down.
        setTitle("紫微今日运势");
        // The cells come from the activity's own view tree, unlike the grid above, which comes
        // from the popup layout.
        this.palaceView1 = findViewById(R.id.ziwei1);
        this.palaceView2 = findViewById(R.id.ziwei2);
        this.palaceView3 = findViewById(R.id.ziwei3);
        this.palaceView4 = findViewById(R.id.ziwei4);
        this.palaceView5 = findViewById(R.id.ziwei5);
        this.palaceView6 = findViewById(R.id.ziwei6);
        this.palaceView7 = findViewById(R.id.ziwei7);
        this.palaceView8 = findViewById(R.id.ziwei8);
        this.palaceView9 = findViewById(R.id.ziwei9);
        this.palaceView10 = findViewById(R.id.ziwei10);
        this.palaceView11 = findViewById(R.id.ziwei11);
        this.palaceView12 = findViewById(R.id.ziwei12);
        this.tvFate = findViewById(R.id.tv_tianming);
        this.tvName = findViewById(R.id.tv_name);
        this.tvLunarDate = findViewById(R.id.tv_nongli);
        this.tvSolarDate = findViewById(R.id.tv_gongli);
        this.tvMingPalace = findViewById(R.id.tv_minggong);
        this.tvShenPalace = findViewById(R.id.tv_shenggong);
        this.tvMingZhu = findViewById(R.id.tv_mingzhu);
        this.tvShenZhu = findViewById(R.id.tv_shenzhu);
        this.tvBazi = findViewById(R.id.tv_bazi);
        setTitleBarText("紫微详解");
        // getExtras returns null when the intent carries no extras, so this screen has to be
        // started with the birth extras or the next line throws NullPointerException.
        Bundle extras = getIntent().getExtras();
        this.yearStr = extras.getString("syear");
        this.dayStr = extras.getString("sday");
        this.monthStr = extras.getString("smonth");
        this.hourStr = extras.getString("shour");
        this.minuteStr = extras.getString("sminute");
        this.personName = extras.getString("mName");
        this.sexStr = extras.getString("mSex");
        // The danfu value is read and its result discarded.
        extras.getInt("danfu");
        this.longitudeStr = extras.getString("lon");
        // Parsing happens before the longitude check, so malformed date fields fail even when no
        // longitude is given.
        this.solarYear = Integer.parseInt(this.yearStr);
        this.solarMonth = Integer.parseInt(this.monthStr);
        this.solarDay = Integer.parseInt(this.dayStr);
        this.solarHour = Integer.parseInt(this.hourStr);
        this.solarMinute = Integer.parseInt(this.minuteStr);
        // With a longitude, resolveDateFields receives the five parsed fields and the raw
        // longitude text, and its returned array replaces them in the order year, month, day,
        // hour, minute. The array therefore needs at least five entries.
        if (!TextUtils.isEmpty(this.longitudeStr)) {
            int[] r = CareerAnalyzer.resolveDateFields(
                this.solarYear, this.solarMonth, this.solarDay, this.solarHour, this.solarMinute, this.longitudeStr);
            this.solarYear = r[0];
            this.solarMonth = r[1];
            this.solarDay = r[2];
            this.solarHour = r[3];
            this.solarMinute = r[4];
        }
        // Seconds are fixed at 0. Everything shown afterwards, including the solar date line,
        // comes from this possibly shifted moment rather than from the raw extras.
        this.solar = new Solar(this.solarYear, this.solarMonth, this.solarDay, this.solarHour, this.solarMinute, 0);
        this.lunar = this.solar.getLunar();
        this.eightChar = this.lunar.getEightChar();
        // Year, month and day pillars are joined as stem plus branch. The hour entry is whatever
        // TextFormatter.formatEightChar returns for the builder that already holds the hour stem.
        String[] baziArray = new String[]{this.eightChar.getYearGan() + this.eightChar.getYearZhi(),
            this.eightChar.getMonthGan() + this.eightChar.getMonthZhi(),
            this.eightChar.getDayGan() + this.eightChar.getDayZhi(), TextFormatter.formatEightChar(this.eightChar, new StringBuilder().append(this.eightChar.getTimeGan()))};
        // Example: a year pillar of 甲子 gives yearGan 甲 and yearZhi 子, so later 四化 lookups use the
        // 甲 table. The 丙 and 寅 defaults never survive this point.
        this.yearGan = baziArray[0].substring(0, 1);
        this.yearZhi = baziArray[0].substring(1, 2);
        this.dayGan = baziArray[2].substring(0, 1);
        // The sex text is passed through unchanged; nothing checks that it is 男 or 女.
        this.genderText = this.sexStr;
        this.lunarMonth = this.lunar.getMonth();
        this.lunarDay = this.lunar.getDay();
        // The hour name comes from the solar hour after any shift. Its 时 suffix is stripped here
        // and added back when the lunar line is built.
        this.hourName = AppUtils.getHourName(this.solarHour).replace("时", "");
        // The ints are concatenated without padding, so 1990, 5, 3, 8, 30 renders as
        // 1990年5月3日8时30分.
        String solarDateStr = this.solar.getYear() + "年" + this.solar.getMonth()
            + "月" + this.solar.getDay() + "日"
            + this.solar.getHour() + "时" + this.solar.getMinute() + "分";
        this.tvSolarDate.setText(solarDateStr);
        // The lunar year prints as a number while month and day use the library's Chinese forms;
        // the minute is the Lunar's own minute value.
        String lunarDateStr = this.lunar.getYear() + "年" + this.lunar.getMonthInChinese()
            + "月" + this.lunar.getDayInChinese()
            + this.hourName + "时" + this.lunar.getMinute() + "分";
        this.tvLunarDate.setText(lunarDateStr);
        TextView baziView = this.tvBazi;
        // A header row of four labels sits above the pillars, which are separated by two spaces.
        // The fourth pillar is added after the builder's toString and is followed by two trailing
        // spaces.
        String bazi = new StringBuilder("年柱  月柱  日柱  时柱\n").append(baziArray[0]).append("  ")
            .append(baziArray[1]).append("  ").append(baziArray[2]).append("  ") + baziArray[3] + "  ";
        baziView.setText(bazi);
    }

    /**
     * Toggles the star popup anchored below anchor. On the first call with an empty palaceList it
     * turns starLines into fourteen Ziwei2 entries, one per main star, and later calls reuse that
     * list. The first call creates and shows the window; after that, a showing window is dismissed
     * and a hidden one is shown again, and each show copies palaceList into the adapter.
     */
    public void showPopupAreaListFilter(View anchor) {
        String[] parts1;
        // The list is built only while palaceList is empty, so stars recorded after the first open
        // never reach it.
        if (this.palaceList.size() <= 0 && this.starLines != null) {
            // One object per main star. All fourteen are added to the list even when their star
            // was never recorded, in which case they keep whatever state the constructor gave
            // them.
            Ziwei2 ziwei1 = new Ziwei2();
            Ziwei2 ziwei2 = new Ziwei2();
            Ziwei2 ziwei3 = new Ziwei2();
            Ziwei2 ziwei4 = new Ziwei2();
            Ziwei2 ziwei5 = new Ziwei2();
            Ziwei2 ziwei6 = new Ziwei2();
            Ziwei2 ziwei7 = new Ziwei2();
            Ziwei2 ziwei8 = new Ziwei2();
            Ziwei2 ziwei9 = new Ziwei2();
            Ziwei2 ziwei10 = new Ziwei2();
            Ziwei2 ziwei11 = new Ziwei2();
            Ziwei2 ziwei12 = new Ziwei2();
            Ziwei2 ziwei13 = new Ziwei2();
            Ziwei2 ziwei14 = new Ziwei2();
            int i = 0;
            // Unused slots of starLines are null and skipped. Filled slots come from
            // fillPalaceView in the star、palace form, so after the split parts1[0] is the star
            // name and parts1[1] the palace name.
            while (i < this.starLines.length) {
                String starLine = this.starLines[i];
                if (starLine != null) {
                    parts1 = starLine.split("、");
                    // Only the fourteen main stars have cases. Any other recorded name, such as an
                    // auxiliary star, matches nothing and is ignored.
                    switch (parts1[0]) {
                        case "天府":
                            // Each case sets the star's drawable, then gives UiHelper the same
                            // object along with the star name, 在 and the palace name.
                            ziwei8.setResId(R.drawable.tianfu);
                            UiHelper.appendAndSendToZiwei2(UiHelper.feedAndBuild(ziwei8, parts1[0], "在"), parts1[1], ziwei8);
                            break;
                        case "太阳":
                            ziwei1.setResId(R.drawable.taiyang);
                            UiHelper.appendAndSendToZiwei2(UiHelper.feedAndBuild(ziwei1, parts1[0], "在"), parts1[1], ziwei1);
                            break;
                        case "贪狼":
                            ziwei6.setResId(R.drawable.tanlang);
                            UiHelper.appendAndSendToZiwei2(UiHelper.feedAndBuild(ziwei6, parts1[0], "在"), parts1[1], ziwei6);
                            break;
                        case "天机":
                            ziwei9.setResId(R.drawable.tianji);
                            UiHelper.appendAndSendToZiwei2(UiHelper.feedAndBuild(ziwei9, parts1[0], "在"), parts1[1], ziwei9);
                            break;
                        case "天同":
                            ziwei13.setResId(R.drawable.tiantong);
                            UiHelper.appendAndSendToZiwei2(UiHelper.feedAndBuild(ziwei13, parts1[0], "在"), parts1[1], ziwei13);
                            break;
                        case "武曲":
                            ziwei10.setResId(R.drawable.wuqu);
                            UiHelper.appendAndSendToZiwei2(UiHelper.feedAndBuild(ziwei10, parts1[0], "在"), parts1[1], ziwei10);
                            break;
                        case "巨门":
                            ziwei7.setResId(R.drawable.jumen);
                            UiHelper.appendAndSendToZiwei2(UiHelper.feedAndBuild(ziwei7, parts1[0], "在"), parts1[1], ziwei7);
                            break;
                        case "七杀":
                            ziwei3.setResId(R.drawable.qisha);
                            UiHelper.appendAndSendToZiwei2(UiHelper.feedAndBuild(ziwei3, parts1[0], "在"), parts1[1], ziwei3);
                            break;
                        case "天梁":
                            ziwei5.setResId(R.drawable.tianliang);
                            UiHelper.appendAndSendToZiwei2(UiHelper.feedAndBuild(ziwei5, parts1[0], "在"), parts1[1], ziwei5);
                            break;
                        case "太阴":
                            ziwei14.setResId(R.drawable.taiyin);
                            UiHelper.appendAndSendToZiwei2(UiHelper.feedAndBuild(ziwei14, parts1[0], "在"), parts1[1], ziwei14);
                            break;
                        case "天相":
                            ziwei4.setResId(R.drawable.tianxiang);
                            UiHelper.appendAndSendToZiwei2(UiHelper.feedAndBuild(ziwei4, parts1[0], "在"), parts1[1], ziwei4);
                            break;
                        case "破军":
                            ziwei2.setResId(R.drawable.pojun);
                            UiHelper.appendAndSendToZiwei2(UiHelper.feedAndBuild(ziwei2, parts1[0], "在"), parts1[1], ziwei2);
                            break;
                        case "廉贞":
                            ziwei12.setResId(R.drawable.lianzhen);
                            UiHelper.appendAndSendToZiwei2(UiHelper.feedAndBuild(ziwei12, parts1[0], "在"), parts1[1], ziwei12);
                            break;
                        case "紫微":
                            ziwei11.setResId(R.drawable.ziwei);
                            UiHelper.appendAndSendToZiwei2(UiHelper.feedAndBuild(ziwei11, parts1[0], "在"), parts1[1], ziwei11);
                            break;
                    }
                }
                i++;
            }
            // The display order is fixed here and does not depend on the order in which stars were
            // recorded: 七杀, 天同, 武曲, 太阳, 破军, 天机, 紫微, 天府, 太阴, 贪狼, 巨门, 廉贞, 天相, 天梁.
            this.palaceList.add(ziwei3);
            this.palaceList.add(ziwei13);
            this.palaceList.add(ziwei10);
            this.palaceList.add(ziwei1);
            this.palaceList.add(ziwei2);
            this.palaceList.add(ziwei9);
            this.palaceList.add(ziwei11);
            this.palaceList.add(ziwei8);
            this.palaceList.add(ziwei14);
            this.palaceList.add(ziwei6);
            this.palaceList.add(ziwei7);
            this.palaceList.add(ziwei12);
            this.palaceList.add(ziwei4);
            this.palaceList.add(ziwei5);
        }
        ((LinearLayout) this.popupContentView.findViewById(R.id.ll_out)).setOnClickListener(new ClickDispatcher(8, this));
        // Before this branch, a new ClickDispatcher with code 8 is attached to the outer ll_out
        // layout on every call, replacing the previous listener. A null window means the first
        // show.
        if (this.popupWindow == null) {
            // -1 and -2 are MATCH_PARENT for the width and WRAP_CONTENT for the height.
            this.popupWindow = new PopupWindow(this.popupContentView, -1, -2);
            this.popupWindow.setTouchable(true);
            // Outside taps do not close the window, so it closes only through this toggle, the
            // back key or the left title-bar button.
            this.popupWindow.setOutsideTouchable(false);
            PaintDrawable paintDrawable = new PaintDrawable(16777215);
            this.popupWindow.setBackgroundDrawable(paintDrawable);
            this.popupWindow.showAsDropDown(anchor);
            // The adapter's list is created on demand, then cleared and refilled, so it mirrors
            // palaceList without duplicates across opens.
            if (this.palaceAdapter.items == null) {
                this.palaceAdapter.items = new ArrayList<>();
            }
            this.palaceAdapter.items.clear();
            this.palaceAdapter.items.addAll(this.palaceList);
            this.palaceAdapter.notifyDataSetChanged();
        } else if (this.popupWindow.isShowing()) {
            // Second and later calls toggle: a visible window is dismissed and the adapter is left
            // as it is.
            this.popupWindow.dismiss();
        } else {
            // A hidden window is shown again at the same anchor and gets the same refill as the
            // first show.
            this.popupWindow.showAsDropDown(anchor);
            if (this.palaceAdapter.items == null) {
                this.palaceAdapter.items = new ArrayList<>();
            }
            this.palaceAdapter.items.clear();
            this.palaceAdapter.items.addAll(this.palaceList);
            this.palaceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A new ZiweiChartTask with kind 1 and an empty argument runs on every resume, not only
        // after onCreate, so returning to the screen starts the task again. The models and parsed
        // dates from onCreate are already in place by then.
        new ZiweiChartTask(1, this).execute("");
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK. Back first closes an open popup and finishes the activity
        // only when no popup is visible, and it is consumed either way. Every other key returns
        // false without reaching the superclass handler.
        if (event.getKeyCode() == 4) {
            if (this.popupWindow != null) {
                if (this.popupWindow.isShowing()) {
                    this.popupWindow.dismiss();
                } else {
                    finish();
                }
            } else {
                finish();
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onLeftClick(TitleBar titleBar) {
        // Same rule as the back key: an open popup is closed first; otherwise the screen finishes.
        if (this.popupWindow != null) {
            if (this.popupWindow.isShowing()) {
                this.popupWindow.dismiss();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public final void onTitleBarClick(TitleBar titleBar) {
        // A tap anywhere on the title bar routes here and toggles the popup below the bar's right
        // view.
        showPopupAreaListFilter(titleBar.rightView);
    }

    /**
     * No view click is handled here; the popup's outer layout uses its own ClickDispatcher
     * instead.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public final int getLayoutId() {
        // Layout resource this activity reports to BaseActivity.
        return R.layout.ac_zw2;
    }
}
