/*
 * Builds and shows a 紫微斗数 chart screen from a birth date and time passed in the intent extras.
 * onCreate parses the extras, optionally shifts them by the longitude, and derives the lunar date
 * and four pillars through the lunar library's Solar, Lunar and EightChar classes to fill the
 * header views; onResume then starts ZiweiChartTask kind 0. arrangePalaces names the twelve slots
 * and hands out ten-year ranges from earthlyBranchYear and startAge. bindPalace copies one slot
 * into a cell view and collects main stars into palaceInfos, and setSihuaText labels transformed
 * stars from the year stem. showPopupAreaListFilter turns palaceInfos into fourteen star entries
 * in a drop-down popup, which the back key and the left title button close before they finish the
 * screen.
 */
package com.galbetia.wnl.astrology.ui;

import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.Ziwei;
import com.galbetia.wnl.model.Ziwei2;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.widget.HeaderGridView;
import app.base.BaseActivity;
import bazi.CareerAnalyzer;
import app.camera.CommonHelpers;
import app.ui2.TextFormatter;
import app.almanac.ClickDispatcher;

import java.util.ArrayList;

public class AcZiwei extends BaseActivity {
    public String extraText1;
    public String extraText2;
    /**
     * Lunar view of solarCalendar, set in onCreate; the lunar month and day numbers and the
     * Chinese month and day text shown in tvLunarDate all come from it.
     */
    public Lunar lunarCalendar;
    /**
     * Built in onCreate from the five parsed and possibly longitude-adjusted date fields, with
     * seconds fixed at 0; its year through minute fill tvSolarDate.
     */
    public Solar solarCalendar;
    /**
     * Created lazily by the first showPopupAreaListFilter call and null until then, which is why
     * onKeyDown and onLeftClick test for null before asking isShowing.
     */
    public android.widget.PopupWindow popupWindow;
    /**
     * Inflated once in onCreate from pop_ziwei with no parent so it can become the PopupWindow's
     * content; it holds gridView and the ll_out area that gets its own click listener.
     */
    public View popupView;
    public HeaderGridView gridView;
    /**
     * Its items list is cleared and refilled from popupItems every time the popup is shown, not
     * when the chart data changes.
     */
    public ModeListAdapter palaceAdapter;

    /**
     * First of the twelve chart slots, created in onCreate; arrangePalaces writes a palace name
     * and a range into it. Despite the name it only holds 命宫 when earthlyBranchYear is 寅; for
     * other branches 命宫 lands in one of the numbered slots.
     */
    public Ziwei lifePalace;
    /**
     * ziweiView1 to ziweiView12 are found in onCreate from ziwei1 to ziwei12; each cell must
     * contain the child ids that bindPalace looks up, or binding it throws.
     */
    public View ziweiView1;
    public View ziweiView2;
    public View ziweiView3;
    public View ziweiView4;
    public View ziweiView5;
    public View ziweiView6;
    public View ziweiView7;
    public View ziweiView8;
    public View ziweiView9;
    public View ziweiView10;
    public View ziweiView11;
    public View ziweiView12;

    /**
     * palaceSlot2 to palaceSlot12 follow lifePalace in the order arrangePalaces uses when it walks
     * forward; walking backward it moves to the next lower number and wraps from lifePalace to
     * palaceSlot12.
     */
    public Ziwei palaceSlot2;
    public Ziwei palaceSlot3;
    public Ziwei palaceSlot4;
    public Ziwei palaceSlot5;
    public Ziwei palaceSlot6;
    public Ziwei palaceSlot7;
    public Ziwei palaceSlot8;
    public Ziwei palaceSlot9;
    public Ziwei palaceSlot10;
    public Ziwei palaceSlot11;
    public Ziwei palaceSlot12;

    public TextView tvDestiny;
    public TextView tvName;
    public TextView tvLunarDate;
    public TextView tvSolarDate;
    public TextView tvMingGong;
    public TextView tvShenGong;
    public TextView tvMingZhu;
    public TextView tvShenZhu;

    /**
     * Four pillars of lunarCalendar; onCreate reads the year, month and day stems and branches
     * directly and lets TextFormatter.buildTimePillar finish the hour pillar.
     */
    public EightChar eightChar;
    public TextView tvBazi;

    /**
     * Branch that arrangePalaces switches on. onCreate does not assign it (it fills
     * earthlyBranchYearChar), so it must already hold a branch character when arrangePalaces runs.
     */
    public String earthlyBranchYear;
    /**
     * First age of the first ten-year range; arrangePalaces pairs it with offsets from 0 up to
     * 119.
     */
    public int startAge;
    /**
     * Raw intent strings for year, day, month, hour and minute; onCreate parses each with
     * Integer.parseInt, so a null or non-numeric value throws NumberFormatException there.
     */
    public String syear;
    public String sday;
    public String smonth;
    public String shour;
    public String sminute;
    public String mName = "";
    /**
     * Copied into gender in onCreate; arrangePalaces uses gender together with yangMark to pick
     * the direction of the ranges.
     */
    public String mSex = "";
    /**
     * Longitude string from the extras; when non-empty the five date fields go through
     * CareerAnalyzer.resolveDateFields before the Solar is built, and when null or empty they are
     * used as entered.
     */
    public String lon = "";
    /**
     * Starts as 丙 but onCreate overwrites it with the first character of the year pillar, e.g. 甲
     * from 甲子; every lookup in setSihuaText is keyed on this value.
     */
    public String heavenlyStemYear = "丙";
    /**
     * Replaced in onCreate by the second character of the year pillar, e.g. 子 from 甲子.
     */
    public String earthlyBranchYearChar = "寅";
    public String gender = "男";
    /**
     * These two defaults are overwritten in onCreate with the month and day numbers of
     * lunarCalendar.
     */
    public int lunarMonthNumber = 10;
    public int lunarDayNumber = 18;
    /**
     * Hour branch with its trailing 时 removed, so tvLunarDate can append 时 itself without doubling
     * it.
     */
    public String shichenName = "辰";
    /**
     * Text that arrangePalaces puts in front of gender when testing for 阳男 or 阴女; its starting
     * value is 阳.
     */
    public String yangMark = "阳";
    /**
     * Hold the values passed straight into the Solar constructor: the parsed extras, possibly
     * shifted by the longitude step. lunarHour is also what getShichenName receives.
     */
    public int lunarYear;
    public int lunarMonth;
    public int lunarDay;
    public int lunarHour;
    public int lunarMinute;
    public String ziBranch = "子";
    /**
     * Filled with fourteen Ziwei2 entries only when it is empty at a showPopupAreaListFilter call;
     * after that it is reused unchanged, so stars recorded in palaceInfos later do not reach the
     * popup.
     */
    public final ArrayList popupItems = new ArrayList();
    /**
     * Next free index into palaceInfos; bindPalace increments it once for each non-empty main star
     * it records and nothing in the shown methods lowers it.
     */
    public int infoCount = 0;
    /**
     * Each filled entry is a star name, 、 and a palace name, e.g. 紫微、命宫. Only fourteen fit, so
     * recording a fifteenth star throws ArrayIndexOutOfBoundsException; unfilled entries stay null
     * and the popup builder skips them.
     */
    public String[] palaceInfos = new String[14];
    /**
     * Results of the chart task (ZiweiChartTask kind 0): 命宫 and 身宫 branches joined by a comma
     * and the 五行局 text such as 水二局 (its number is startAge).
     */
    public String palacePair = "";
    public String fiveElementText = "";

    @Override
    public final int getLayoutId() {
        return R.layout.ac_zw;
    }

    /**
     * Runs once per activity instance: creates the twelve empty slots, prepares the popup and its
     * adapter, looks up every view, then derives all date fields from the extras and fills the
     * header texts. getIntent().getExtras() must be non-null and the five date strings must be
     * integers, or this throws before the screen is shown.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Slots are created here, before onResume runs, so arrangePalaces and bindPalace find
        // non-null objects whenever they are called after onCreate.
        lifePalace = new Ziwei();
        palaceSlot2 = new Ziwei();
        palaceSlot3 = new Ziwei();
        palaceSlot4 = new Ziwei();
        palaceSlot5 = new Ziwei();
        palaceSlot6 = new Ziwei();
        palaceSlot7 = new Ziwei();
        palaceSlot8 = new Ziwei();
        palaceSlot9 = new Ziwei();
        palaceSlot10 = new Ziwei();
        palaceSlot11 = new Ziwei();
        palaceSlot12 = new Ziwei();

        // Inflated with a null parent because the view becomes a PopupWindow's content rather than
        // part of the activity layout.
        this.popupView = LayoutInflater.from(this).inflate(R.layout.pop_ziwei, (ViewGroup) null);
        this.gridView = this.popupView.findViewById(R.id.gv_ziwei);
        // The adapter is attached now with whatever items ModeListAdapter starts with;
        // showPopupAreaListFilter fills them only when the popup opens.
        this.palaceAdapter = new ModeListAdapter(this, this);
        gridView.setAdapter(this.palaceAdapter);
        setTitle("紫微斗数排盘");
        this.ziweiView1 = findViewById(R.id.ziwei1);
        this.ziweiView2 = findViewById(R.id.ziwei2);
        this.ziweiView3 = findViewById(R.id.ziwei3);
        this.ziweiView4 = findViewById(R.id.ziwei4);
        this.ziweiView5 = findViewById(R.id.ziwei5);
        this.ziweiView6 = findViewById(R.id.ziwei6);
        this.ziweiView7 = findViewById(R.id.ziwei7);
        this.ziweiView8 = findViewById(R.id.ziwei8);
        this.ziweiView9 = findViewById(R.id.ziwei9);
        this.ziweiView10 = findViewById(R.id.ziwei10);
        this.ziweiView11 = findViewById(R.id.ziwei11);
        this.ziweiView12 = findViewById(R.id.ziwei12);
        this.tvDestiny = findViewById(R.id.tv_tianming);
        this.tvName = findViewById(R.id.tv_name);
        this.tvLunarDate = findViewById(R.id.tv_nongli);
        this.tvSolarDate = findViewById(R.id.tv_gongli);
        this.tvMingGong = findViewById(R.id.tv_minggong);
        this.tvShenGong = findViewById(R.id.tv_shenggong);
        this.tvMingZhu = findViewById(R.id.tv_mingzhu);
        this.tvShenZhu = findViewById(R.id.tv_shenzhu);
        this.tvBazi = findViewById(R.id.tv_bazi);
        ((Button) findViewById(R.id.btn_paihan)).setOnClickListener(this);
        setTitleBarText("紫微详解");
        // Extras are read without a null check, so the launching intent has to carry them.
        Bundle extras = getIntent().getExtras();
        this.syear = extras.getString("syear");
        this.sday = extras.getString("sday");
        this.smonth = extras.getString("smonth");
        this.shour = extras.getString("shour");
        this.sminute = extras.getString("sminute");
        this.mName = extras.getString("mName");
        this.mSex = extras.getString("mSex");
        extras.getInt("danfu");
        this.lon = extras.getString("lon");

        // No guard around parsing: a missing or non-numeric extra ends onCreate here with
        // NumberFormatException.
        this.lunarYear = Integer.parseInt(this.syear);
        this.lunarMonth = Integer.parseInt(this.smonth);
        this.lunarDay = Integer.parseInt(this.sday);
        this.lunarHour = Integer.parseInt(this.shour);
        this.lunarMinute = Integer.parseInt(this.sminute);

        // TextUtils.isEmpty is true for both null and the empty string, so a missing lon skips the
        // adjustment entirely.
        if (!TextUtils.isEmpty(this.lon)) {
            // The result is read back by position, index 0 as year through index 4 as minute, so
            // the returned array needs at least five entries in that order.
            int[] adjustedDate = CareerAnalyzer.resolveDateFields(this.lunarYear, this.lunarMonth, this.lunarDay, this.lunarHour, this.lunarMinute, this.lon);
            this.lunarYear = adjustedDate[0];
            this.lunarMonth = adjustedDate[1];
            this.lunarDay = adjustedDate[2];
            this.lunarHour = adjustedDate[3];
            this.lunarMinute = adjustedDate[4];
        }

        // Seconds are passed as 0. Solar takes a solar date and getLunar converts it, so the lunar
        // month, day and Chinese text used below all come from that conversion, and the four
        // pillars come from the Lunar through getEightChar.
        this.solarCalendar = new Solar(this.lunarYear, this.lunarMonth, this.lunarDay, this.lunarHour, this.lunarMinute, 0);
        Lunar lunarCalendar = this.solarCalendar.getLunar();
        this.lunarCalendar = lunarCalendar;
        this.eightChar = lunarCalendar.getEightChar();

        // Pillars in year, month, day, hour order; each of the first three is stem then branch,
        // e.g. 甲子, while the hour pillar is completed by TextFormatter.buildTimePillar from a
        // builder that already holds the hour stem.
        String[] baziData = {
                this.eightChar.getYearGan() + this.eightChar.getYearZhi(),
                this.eightChar.getMonthGan() + this.eightChar.getMonthZhi(),
                this.eightChar.getDayGan() + this.eightChar.getDayZhi(),
                TextFormatter.buildTimePillar(this.eightChar, new StringBuilder().append(this.eightChar.getTimeGan()))
        };

        // Splitting by position relies on the year pillar being exactly two characters: index 0 is
        // the stem and index 1 the branch, so 丙寅 gives 丙 and 寅.
        this.heavenlyStemYear = baziData[0].substring(0, 1);
        this.earthlyBranchYearChar = baziData[0].substring(1, 2);
        baziData[2].substring(0, 1);

        // gender takes mSex unchanged; arrangePalaces uses it with yangMark to choose which way
        // the ranges run.
        this.gender = this.mSex;
        this.lunarMonthNumber = this.lunarCalendar.getMonth();
        this.lunarDayNumber = this.lunarCalendar.getDay();
        // The possibly adjusted hour goes to AppUtils.getShichenName and every 时 in the result is
        // removed, so a result of 辰时 becomes 辰.
        this.shichenName = AppUtils.getShichenName(this.lunarHour).replace("时", "");

        // Solar line joins year, month, day, hour and minute with 年, 月, 日, 时 and 分, e.g.
        // 1990年5月3日8时15分.
        this.tvSolarDate.setText(this.solarCalendar.getYear() + "年" + this.solarCalendar.getMonth() + "月" + this.solarCalendar.getDay() + "日" + this.solarCalendar.getHour() + "时" + this.solarCalendar.getMinute() + "分");
        // Lunar line uses the year number, the Chinese month and day names and the stripped hour
        // branch; 时 is added back here, which is why shichenName had it removed. The minute is
        // read from the Lunar object.
        this.tvLunarDate.setText(this.lunarCalendar.getYear() + "年" + this.lunarCalendar.getMonthInChinese() + "月" + this.lunarCalendar.getDayInChinese() + this.shichenName + "时" + this.lunarCalendar.getMinute() + "分");

        // The header starts with the four pillar labels on their own row, then the year, month and
        // day pillars each followed by two spaces; the hour pillar and one more separator go to
        // CommonHelpers.appendTwoAndShow together with tvBazi.
        CommonHelpers.appendTwoAndShow(new StringBuilder("年柱  月柱  日柱  时柱\n").append(baziData[0]).append("  ").append(baziData[1]).append("  ").append(baziData[2]).append("  "), baziData[3], "  ", this.tvBazi);
    }

    /**
     * Starts a new ZiweiChartTask of kind 0 with an empty string argument on every resume,
     * including the first one right after onCreate, so the chart work runs again each time the
     * user returns to the screen.
     */
    @Override
    public final void onResume() {
        super.onResume();
        new ZiweiChartTask(0, this).execute("");
    }

    /**
     * Only key code 4, the back key, is handled. Other keys return false without calling super,
     * reporting them as not handled. Back closes an open popup first and finishes the activity
     * only when no popup is showing; returning true keeps the default back handling from also
     * running.
     */
    @Override // android.app.Activity
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() != 4) {
            return false;
        }
        // popupWindow stays null until the popup is first opened, so the null case goes straight
        // to finish.
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                this.popupWindow.dismiss();
            } else {
                finish();
            }
        } else {
            finish();
        }
        return true;
    }

    /**
     * In onCreate only btn_paihan registers this listener; it opens a page through AdNavigator
     * with the title 周易算命 and an empty parameter.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_paihan) {
            AdNavigator.openNormalPageWithParam(this, "周易算命", "");
        }
    }

    /**
     * Every title bar click this override receives toggles the star popup.
     */
    @Override
    public final void onTitleBarClick(TitleBar titleBar) {
        // titleBar.rightView is passed on as the anchor the popup drops down from.
        showPopupAreaListFilter(titleBar.rightView);
    }

    /**
     * Same rule as the back key: an open popup is dismissed first, and only a press with no popup
     * showing finishes the activity.
     */
    @Override
    public final void onLeftClick(TitleBar titleBar) {
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                this.popupWindow.dismiss();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Acts as a toggle: builds the fourteen star entries on first use, then shows the popup below
     * the given anchor if it is hidden or dismisses it if it is showing. The adapter is refreshed
     * only on the two show paths, and the ll_out listener is set again on every call.
     */
    public void showPopupAreaListFilter(View view) {
        ArrayList popupItems = this.popupItems;
        // Building is skipped once popupItems has entries, so palaceInfos is read only on the
        // first call that finds the list empty; opening the popup before any stars are recorded
        // still adds fourteen entries, none of them touched by the loop.
        if (popupItems.size() <= 0 && this.palaceInfos != null) {
            // One Ziwei2 per main star; they go into popupItems afterwards in a fixed order that
            // does not depend on where the stars were found.
            Ziwei2 qisha = new Ziwei2();
            Ziwei2 tiantong = new Ziwei2();
            Ziwei2 wuqu = new Ziwei2();
            Ziwei2 taiyang = new Ziwei2();
            Ziwei2 pojun = new Ziwei2();
            Ziwei2 tianji = new Ziwei2();
            Ziwei2 ziweiStar = new Ziwei2();
            Ziwei2 tianfu = new Ziwei2();
            Ziwei2 taiyin = new Ziwei2();
            Ziwei2 tanlang = new Ziwei2();
            Ziwei2 jumen = new Ziwei2();
            Ziwei2 lianzhen = new Ziwei2();
            Ziwei2 tianxiang = new Ziwei2();
            Ziwei2 tianliang = new Ziwei2();

            // Walks all fourteen entries of palaceInfos; null entries, the ones bindPalace never
            // filled, are skipped.
            for (int starIndex = 0; starIndex < palaceInfos.length; starIndex++) {
                String palaceInfo = palaceInfos[starIndex];
                if (palaceInfo != null) {
                    // Entries have the form star、palace, so index 0 is the star and index 1 the
                    // palace name: 紫微、命宫 runs the 紫微 case with 命宫. Every case reads index 1, so an
                    // entry whose palace part is empty splits into one element, because split
                    // drops trailing empty strings, and throws ArrayIndexOutOfBoundsException.
                    String[] separatedStar = palaceInfo.split("、");
                    String starName = separatedStar[0];
                    // Only the fourteen names below match; any other star recorded by bindPalace
                    // falls to default and does not appear in the popup. A name that occurs twice
                    // sends both sets of calls to the same Ziwei2 object.
                    switch (starName) {
                        // Each case sets the star's drawable, passes the star name and 在 to
                        // UiHelper.feedAndBuild, then passes the returned builder, the palace name
                        // and the same Ziwei2 to UiHelper.appendAndSendToZiwei2.
                        case "七杀":
                            qisha.setResId(R.drawable.qisha);
                            UiHelper.appendAndSendToZiwei2(UiHelper.feedAndBuild(qisha, separatedStar[0], "在"), separatedStar[1], qisha);
                            break;
                        case "天同":
                            tiantong.setResId(R.drawable.tiantong);
                            UiHelper.appendAndSendToZiwei2(UiHelper.feedAndBuild(tiantong, separatedStar[0], "在"), separatedStar[1], tiantong);
                            break;
                        case "天府":
                            tianfu.setResId(R.drawable.tianfu);
                            UiHelper.appendAndSendToZiwei2(UiHelper.feedAndBuild(tianfu, separatedStar[0], "在"), separatedStar[1], tianfu);
                            break;
                        case "天机":
                            tianji.setResId(R.drawable.tianji);
                            UiHelper.appendAndSendToZiwei2(UiHelper.feedAndBuild(tianji, separatedStar[0], "在"), separatedStar[1], tianji);
                            break;
                        case "天梁":
                            tianliang.setResId(R.drawable.tianliang);
                            UiHelper.appendAndSendToZiwei2(UiHelper.feedAndBuild(tianliang, separatedStar[0], "在"), separatedStar[1], tianliang);
                            break;
                        case "天相":
                            tianxiang.setResId(R.drawable.tianxiang);
                            UiHelper.appendAndSendToZiwei2(UiHelper.feedAndBuild(tianxiang, separatedStar[0], "在"), separatedStar[1], tianxiang);
                            break;
                        case "太阳":
                            taiyang.setResId(R.drawable.taiyang);
                            UiHelper.appendAndSendToZiwei2(UiHelper.feedAndBuild(taiyang, separatedStar[0], "在"), separatedStar[1], taiyang);
                            break;
                        case "太阴":
                            taiyin.setResId(R.drawable.taiyin);
                            UiHelper.appendAndSendToZiwei2(UiHelper.feedAndBuild(taiyin, separatedStar[0], "在"), separatedStar[1], taiyin);
                            break;
                        case "巨门":
                            jumen.setResId(R.drawable.jumen);
                            UiHelper.appendAndSendToZiwei2(UiHelper.feedAndBuild(jumen, separatedStar[0], "在"), separatedStar[1], jumen);
                            break;
                        case "廉贞":
                            lianzhen.setResId(R.drawable.lianzhen);
                            UiHelper.appendAndSendToZiwei2(UiHelper.feedAndBuild(lianzhen, separatedStar[0], "在"), separatedStar[1], lianzhen);
                            break;
                        case "武曲":
                            wuqu.setResId(R.drawable.wuqu);
                            UiHelper.appendAndSendToZiwei2(UiHelper.feedAndBuild(wuqu, separatedStar[0], "在"), separatedStar[1], wuqu);
                            break;
                        case "破军":
                            pojun.setResId(R.drawable.pojun);
                            UiHelper.appendAndSendToZiwei2(UiHelper.feedAndBuild(pojun, separatedStar[0], "在"), separatedStar[1], pojun);
                            break;
                        case "紫微":
                            ziweiStar.setResId(R.drawable.ziwei);
                            UiHelper.appendAndSendToZiwei2(UiHelper.feedAndBuild(ziweiStar, separatedStar[0], "在"), separatedStar[1], ziweiStar);
                            break;
                        case "贪狼":
                            tanlang.setResId(R.drawable.tanlang);
                            UiHelper.appendAndSendToZiwei2(UiHelper.feedAndBuild(tanlang, separatedStar[0], "在"), separatedStar[1], tanlang);
                            break;
                        default:
                            break;
                    }
                }
            }
            // This is the order handed to the adapter: 七杀, 天同, 武曲, 太阳, 破军, 天机, 紫微, 天府, 太阴, 贪狼, 巨门,
            // 廉贞, 天相, 天梁. Stars that were not found are still added, with no drawable set by the
            // loop.
            popupItems.add(qisha);
            popupItems.add(tiantong);
            popupItems.add(wuqu);
            popupItems.add(taiyang);
            popupItems.add(pojun);
            popupItems.add(tianji);
            popupItems.add(ziweiStar);
            popupItems.add(tianfu);
            popupItems.add(taiyin);
            popupItems.add(tanlang);
            popupItems.add(jumen);
            popupItems.add(lianzhen);
            popupItems.add(tianxiang);
            popupItems.add(tianliang);
        }
        ((LinearLayout) this.popupView.findViewById(R.id.ll_out)).setOnClickListener(new ClickDispatcher(7, this));

        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow == null) {
            // -1 and -2 are ViewGroup.LayoutParams.MATCH_PARENT and WRAP_CONTENT: full width, and
            // a height that fits the grid.
            this.popupWindow = new android.widget.PopupWindow(this.popupView, -1, -2);
            // Touchable but not outside-touchable, so touches outside the popup do not close it;
            // the back key, the left title button or another title bar click close it instead.
            this.popupWindow.setTouchable(true);
            this.popupWindow.setOutsideTouchable(false);
            this.popupWindow.setBackgroundDrawable(new PaintDrawable(16777215));
            // Shown below the anchor first, then the adapter is loaded with the current
            // popupItems.
            this.popupWindow.showAsDropDown(view);
            ModeListAdapter palaceAdapter = this.palaceAdapter;
            // items may start null, so it is created before clear and addAll; the adapter then
            // holds its own list with the same elements as popupItems.
            if (palaceAdapter.items == null) {
                palaceAdapter.items = new ArrayList();
            }
            palaceAdapter.items.clear();
            palaceAdapter.items.addAll(this.popupItems);
            // notifyDataSetChanged makes the grid redraw from the refilled list.
            palaceAdapter.notifyDataSetChanged();
        } else if (popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        } else {
            // Reopening repeats the same adapter refresh, even though popupItems is built only on
            // the empty-list path above.
            this.popupWindow.showAsDropDown(view);
            ModeListAdapter palaceAdapter = this.palaceAdapter;
            if (palaceAdapter.items == null) {
                palaceAdapter.items = new ArrayList();
            }
            palaceAdapter.items.clear();
            palaceAdapter.items.addAll(this.popupItems);
            palaceAdapter.notifyDataSetChanged();
        }
    }

    // Fills one palace cell and records each of its main stars with the palace name.
    public static void bindPalace(AcZiwei AcZiwei, View view, Ziwei ziwei) {
        // Static helper that writes into the given activity's palaceInfos and infoCount and reads
        // its heavenlyStemYear through setSihuaText. The cell must contain tv_liuyue, tv_ganzhi,
        // tv_gong, tv_daxian, tv_sheng, tv_sihua, ll_xing and ll_sixjixing, or the calls below
        // throw NullPointerException.
        TextView tvLiuyue = view.findViewById(R.id.tv_liuyue);
        TextView tvGanzhi = view.findViewById(R.id.tv_ganzhi);
        TextView tvGong = view.findViewById(R.id.tv_gong);
        TextView tvDaxian = view.findViewById(R.id.tv_daxian);
        TextView tvSheng = view.findViewById(R.id.tv_sheng);
        TextView tvSiHua = view.findViewById(R.id.tv_sihua);
        LinearLayout llXing = view.findViewById(R.id.ll_xing);
        LinearLayout llSixJixing = view.findViewById(R.id.ll_sixjixing);
        // Both star containers are emptied first, so binding the same cell again replaces its star
        // labels instead of stacking duplicates. tvSiHua is not cleared, so it keeps any old text
        // unless a star below matches.
        llXing.removeAllViews();
        llSixJixing.removeAllViews();

        // tvGong is filled before the star loop because each recorded entry reads the palace name
        // back from it.
        tvGong.setText(ziwei.getGong());
        tvGanzhi.setText(ziwei.getGanzhi());
        tvLiuyue.setText(ziwei.getLiuyue());
        tvDaxian.setText(ziwei.getDaxian());
        tvSheng.setText(ziwei.getSheng());

        // Main stars are separated by 、; text without one is handled as a single star, including
        // the empty string, which adds an empty label but records nothing. getXing must not return
        // null, since contains is called on it directly.
        if (ziwei.getXing().contains("、")) {
            String[] xingParts = ziwei.getXing().split("、");
            for (int i = 0; i < xingParts.length; i++) {
                TextView tvXing = new TextView(AcZiwei);
                tvXing.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
                tvXing.setTextColor(-9277333);
                String xingText = xingParts[i];
                tvXing.setText(xingText);
                llXing.addView(tvXing);
                // Newlines and every 星 character are removed before matching, so 紫微\n星 becomes 紫微
                // and can match the names in setSihuaText and showPopupAreaListFilter, while the
                // label keeps the original text.
                String pureStar = xingText.replace("\n", "").replace("星", "");
                if (!pureStar.equals("")) {
                    // Writes e.g. 紫微、命宫 at infoCount and advances it, so entries from all cells
                    // pile up in bind order; binding cells again keeps appending after the earlier
                    // entries.
                    AcZiwei.palaceInfos[AcZiwei.infoCount] = UiHelper.newBuilderPair(pureStar, "、").append(tvGong.getText().toString()).toString();
                    AcZiwei.infoCount++;
                    // Each recorded star may overwrite tvSiHua; when two stars in one cell match
                    // the year stem, the later one's label is what stays.
                    AcZiwei.setSihuaText(tvSiHua, pureStar);
                }
            }
        } else {
            // Single-star path: the same label, stripping, recording and transformation check as
            // in the loop above.
            TextView tvXing2 = new TextView(AcZiwei);
            tvXing2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
            tvXing2.setTextColor(-9277333);
            String xingText2 = ziwei.getXing();
            tvXing2.setText(xingText2);
            llXing.addView(tvXing2);
            String pureStar2 = xingText2.replace("\n", "").replace("星", "");
            if (!pureStar2.equals("")) {
                AcZiwei.palaceInfos[AcZiwei.infoCount] = UiHelper.newBuilderPair(pureStar2, "、").append(tvGong.getText().toString()).toString();
                AcZiwei.infoCount++;
                AcZiwei.setSihuaText(tvSiHua, pureStar2);
            }
        }

        // Secondary stars are split the same way into their own container; unlike main stars they
        // are neither stripped of 星 nor recorded in palaceInfos, but each is still checked for a
        // transformation.
        if (ziwei.getSixJixing().contains("、")) {
            String[] siXingParts = ziwei.getSixJixing().split("、");
            for (int j = 0; j < siXingParts.length; j++) {
                TextView tvSiXing = new TextView(AcZiwei);
                tvSiXing.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
                tvSiXing.setTextColor(-16737500);
                String s = siXingParts[j];
                if (!s.equals("")) {
                    // Each non-empty part is drawn vertically from its first two characters, so 文昌
                    // shows as 文 over 昌; a one-character part throws
                    // StringIndexOutOfBoundsException, and characters past the second are not
                    // shown.
                    tvSiXing.setText(s.charAt(0) + "\n" + s.charAt(1));
                    llSixJixing.addView(tvSiXing);
                }
                // Called even for an empty part; no case in setSihuaText matches the empty string,
                // so tvSiHua is left as it was.
                AcZiwei.setSihuaText(tvSiHua, s);
            }
        } else {
            TextView tvSiXing2 = new TextView(AcZiwei);
            tvSiXing2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
            tvSiXing2.setTextColor(-16737500);
            // A value without 、 is treated as one star under the same two-character rule; an empty
            // value adds no label.
            String s2 = ziwei.getSixJixing();
            if (!s2.equals("")) {
                tvSiXing2.setText(s2.charAt(0) + "\n" + s2.charAt(1));
                llSixJixing.addView(tvSiXing2);
            }
            AcZiwei.setSihuaText(tvSiHua, s2);
        }
    }

    // Shows the transformation the year stem gives to the star, if any.
    public final void setSihuaText(TextView tvSiHua, String star) {
        // Maps the star to a local index 0 to 3 under the year stem, then turns that index into a
        // vertical 化 label. The index means something different for each stem, so a stem's two
        // switches must be changed together. Matching is exact string equality, so names must
        // arrive without 星 or newlines, and a star or stem with no entry leaves tvSiHua untouched.
        String heavenlyStem = this.heavenlyStemYear;
        // -1 passes none of the label checks, so an unlisted star changes nothing.
        int i = -1;
        switch (heavenlyStem) {
            // For 丁: 太阴 gets 化禄, 天同 化权, 天机 化科 and 巨门 化忌.
            case "丁":
                switch (star) {
                    case "天同":
                        i = 0;
                        break;
                    case "天机":
                        i = 1;
                        break;
                    case "太阴":
                        i = 2;
                        break;
                    case "巨门":
                        i = 3;
                        break;
                    default:
                        break;
                }
                // Worked case: stem 丁 and star 太阴 set i to 2, and the label becomes 化, 禄 and 星 on
                // three lines.
                if (i == 0) {
                    tvSiHua.setText("化\n权\n星");
                } else if (i == 1) {
                    tvSiHua.setText("化\n科\n星");
                } else if (i == 2) {
                    tvSiHua.setText("化\n禄\n星");
                } else if (i == 3) {
                    tvSiHua.setText("化\n忌\n星");
                }
                break;
            // For 丙, the default before onCreate runs: 天同 gets 化禄, 天机 化权, 文昌 化科 and 廉贞 化忌.
            case "丙":
                switch (star) {
                    case "天同":
                        i = 0;
                        break;
                    case "天机":
                        i = 1;
                        break;
                    case "廉贞":
                        i = 2;
                        break;
                    case "文昌":
                        i = 3;
                        break;
                    default:
                        break;
                }
                if (i == 0) {
                    tvSiHua.setText("化\n禄\n星");
                } else if (i == 1) {
                    tvSiHua.setText("化\n权\n星");
                } else if (i == 2) {
                    tvSiHua.setText("化\n忌\n星");
                } else if (i == 3) {
                    tvSiHua.setText("化\n科\n星");
                }
                break;
            // For 乙: 天机 gets 化禄, 天梁 化权, 紫微 化科 and 太阴 化忌.
            case "乙":
                switch (star) {
                    case "天机":
                        i = 0;
                        break;
                    case "天梁":
                        i = 1;
                        break;
                    case "太阴":
                        i = 2;
                        break;
                    case "紫微":
                        i = 3;
                        break;
                    default:
                        break;
                }
                if (i == 0) {
                    tvSiHua.setText("化\n禄\n星");
                } else if (i == 1) {
                    tvSiHua.setText("化\n权\n星");
                } else if (i == 2) {
                    tvSiHua.setText("化\n忌\n星");
                } else if (i == 3) {
                    tvSiHua.setText("化\n科\n星");
                }
                break;
            // For 壬: 天梁 gets 化禄, 紫微 化权, 左辅 化科 and 武曲 化忌.
            case "壬":
                switch (star) {
                    case "天梁":
                        i = 0;
                        break;
                    case "左辅":
                        i = 1;
                        break;
                    case "武曲":
                        i = 2;
                        break;
                    case "紫微":
                        i = 3;
                        break;
                    default:
                        break;
                }
                if (i == 0) {
                    tvSiHua.setText("化\n禄\n星");
                } else if (i == 1) {
                    tvSiHua.setText("化\n科\n星");
                } else if (i == 2) {
                    tvSiHua.setText("化\n忌\n星");
                } else if (i == 3) {
                    tvSiHua.setText("化\n权\n星");
                }
                break;
            // For 己: 武曲 gets 化禄, 贪狼 化权, 天梁 化科 and 文曲 化忌.
            case "己":
                switch (star) {
                    case "天梁":
                        i = 0;
                        break;
                    case "文曲":
                        i = 1;
                        break;
                    case "武曲":
                        i = 2;
                        break;
                    case "贪狼":
                        i = 3;
                        break;
                    default:
                        break;
                }
                if (i == 0) {
                    tvSiHua.setText("化\n科\n星");
                } else if (i == 1) {
                    tvSiHua.setText("化\n忌\n星");
                } else if (i == 2) {
                    tvSiHua.setText("化\n禄\n星");
                } else if (i == 3) {
                    tvSiHua.setText("化\n权\n星");
                }
                break;
            // For 庚: 太阳 gets 化禄, 武曲 化权, 太阴 化科 and 天同 化忌.
            case "庚":
                switch (star) {
                    case "天同":
                        i = 0;
                        break;
                    case "太阳":
                        i = 1;
                        break;
                    case "太阴":
                        i = 2;
                        break;
                    case "武曲":
                        i = 3;
                        break;
                    default:
                        break;
                }
                if (i == 0) {
                    tvSiHua.setText("化\n忌\n星");
                } else if (i == 1) {
                    tvSiHua.setText("化\n禄\n星");
                } else if (i == 2) {
                    tvSiHua.setText("化\n科\n星");
                } else if (i == 3) {
                    tvSiHua.setText("化\n权\n星");
                }
                break;
            // For 戊: 贪狼 gets 化禄, 太阴 化权, 右弼 化科 and 天机 化忌.
            case "戊":
                switch (star) {
                    case "右弼":
                        i = 0;
                        break;
                    case "天机":
                        i = 1;
                        break;
                    case "太阴":
                        i = 2;
                        break;
                    case "贪狼":
                        i = 3;
                        break;
                    default:
                        break;
                }
                if (i == 0) {
                    tvSiHua.setText("化\n科\n星");
                } else if (i == 1) {
                    tvSiHua.setText("化\n忌\n星");
                } else if (i == 2) {
                    tvSiHua.setText("化\n权\n星");
                } else if (i == 3) {
                    tvSiHua.setText("化\n禄\n星");
                }
                break;
            // For 甲: 廉贞 gets 化禄, 破军 化权, 武曲 化科 and 太阳 化忌; e.g. 廉贞 sets i to 1, which here means 化禄.
            case "甲":
                switch (star) {
                    case "太阳":
                        i = 0;
                        break;
                    case "廉贞":
                        i = 1;
                        break;
                    case "武曲":
                        i = 2;
                        break;
                    case "破军":
                        i = 3;
                        break;
                    default:
                        break;
                }
                if (i == 0) {
                    tvSiHua.setText("化\n忌\n星");
                } else if (i == 1) {
                    tvSiHua.setText("化\n禄\n星");
                } else if (i == 2) {
                    tvSiHua.setText("化\n科\n星");
                } else if (i == 3) {
                    tvSiHua.setText("化\n权\n星");
                }
                break;
            // For 癸: 破军 gets 化禄, 巨门 化权, 太阴 化科 and 贪狼 化忌.
            case "癸":
                switch (star) {
                    case "太阴":
                        i = 0;
                        break;
                    case "巨门":
                        i = 1;
                        break;
                    case "破军":
                        i = 2;
                        break;
                    case "贪狼":
                        i = 3;
                        break;
                    default:
                        break;
                }
                if (i == 0) {
                    tvSiHua.setText("化\n科\n星");
                } else if (i == 1) {
                    tvSiHua.setText("化\n权\n星");
                } else if (i == 2) {
                    tvSiHua.setText("化\n禄\n星");
                } else if (i == 3) {
                    tvSiHua.setText("化\n忌\n星");
                }
                break;
            // For 辛: 巨门 gets 化禄, 太阳 化权, 文曲 化科 and 文昌 化忌.
            case "辛":
                switch (star) {
                    case "太阳":
                        i = 0;
                        break;
                    case "巨门":
                        i = 1;
                        break;
                    case "文昌":
                        i = 2;
                        break;
                    case "文曲":
                        i = 3;
                        break;
                    default:
                        break;
                }
                if (i == 0) {
                    tvSiHua.setText("化\n权\n星");
                } else if (i == 1) {
                    tvSiHua.setText("化\n禄\n星");
                } else if (i == 2) {
                    tvSiHua.setText("化\n忌\n星");
                } else if (i == 3) {
                    tvSiHua.setText("化\n科\n星");
                }
                break;
            // Ten stems have cases above; any other stem text leaves tvSiHua unchanged. A null
            // stem would throw, since a switch on a null String throws NullPointerException.
            default:
                break;
        }
    }

    // Names the twelve palaces from the branch, then hands out the ten-year ranges starting at the
    // life palace, running one way through the slots for 阳男/阴女 and the other way otherwise.
    public final void arrangePalaces() {
        // A null earthlyBranchYear throws NullPointerException at this switch, and any text other
        // than the twelve branches returns through default. Each branch case writes all twelve
        // names, then exactly one of two range sequences, and returns. In every case both
        // sequences give the first range to the slot named 命宫 and one range to every slot.
        String yearBranch = this.earthlyBranchYear;
        switch (yearBranch) {
            // For 丑, 命宫 goes to palaceSlot12. Every case uses the same name cycle, 命宫, 父母宫, 福德宫,
            // 田宅宫, 事业宫, 交友宫, 迁移宫, 疾厄宫, 财帛宫, 子女宫, 夫妻宫, 兄弟宫, one slot further each time and wrapping
            // from palaceSlot12 to lifePalace; only the starting slot changes, moving one slot per
            // branch from lifePalace for 寅 to palaceSlot12 for 丑.
            case "丑": {
                this.lifePalace.setGong("父母宫");
                this.palaceSlot2.setGong("福德宫");
                this.palaceSlot3.setGong("田宅宫");
                this.palaceSlot4.setGong("事业宫");
                this.palaceSlot5.setGong("交友宫");
                this.palaceSlot6.setGong("迁移宫");
                this.palaceSlot7.setGong("疾厄宫");
                this.palaceSlot8.setGong("财帛宫");
                this.palaceSlot9.setGong("子女宫");
                this.palaceSlot10.setGong("夫妻宫");
                this.palaceSlot11.setGong("兄弟宫");
                // palaceSlot12's name, 命宫 here, goes to UiHelper.feedAndNew inside the condition,
                // and the builder it returns is extended with yangMark for the 阳男 test; the 阴女
                // test starts a fresh builder from yangMark. The block inside runs only when
                // neither test passes.
                if (!UiHelper.appendAndCompare(UiHelper.feedAndNew(this.palaceSlot12, "命宫").append(this.yangMark), this.gender, "阳男") && !UiHelper.appendAndCompare(new StringBuilder().append(this.yangMark), this.gender, "阴女")) {
                    // Neither 阳男 nor 阴女: ranges start at 命宫 in palaceSlot12 and step down through
                    // palaceSlot11 and palaceSlot10 to lifePalace. Each slot pairs startAge with
                    // offsets ten apart, 0 and 9 first and 110 and 119 last; with startAge 2 these
                    // add up to 2 and 11 here and 112 and 121 at lifePalace.
                    UiHelper.sendSumToZiwei(this.startAge, 9, new StringBuilder().append(this.startAge).append("~"), this.palaceSlot12);
                    // From the second range on, UiHelper.appendSumAndString puts the start
                    // (startAge plus the offset) and ~ into a fresh builder; the first range
                    // appends startAge and ~ directly because its offset is 0.
                    StringBuilder sb1 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 10, "~", sb1);
                    UiHelper.sendSumToZiwei(this.startAge, 19, sb1, this.palaceSlot11);
                    StringBuilder sb2 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 20, "~", sb2);
                    UiHelper.sendSumToZiwei(this.startAge, 29, sb2, this.palaceSlot10);
                    StringBuilder sb3 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 30, "~", sb3);
                    UiHelper.sendSumToZiwei(this.startAge, 39, sb3, this.palaceSlot9);
                    StringBuilder sb4 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 40, "~", sb4);
                    UiHelper.sendSumToZiwei(this.startAge, 49, sb4, this.palaceSlot8);
                    StringBuilder sb5 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 50, "~", sb5);
                    UiHelper.sendSumToZiwei(this.startAge, 59, sb5, this.palaceSlot7);
                    StringBuilder sb6 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 60, "~", sb6);
                    UiHelper.sendSumToZiwei(this.startAge, 69, sb6, this.palaceSlot6);
                    StringBuilder sb7 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 70, "~", sb7);
                    UiHelper.sendSumToZiwei(this.startAge, 79, sb7, this.palaceSlot5);
                    StringBuilder sb8 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 80, "~", sb8);
                    UiHelper.sendSumToZiwei(this.startAge, 89, sb8, this.palaceSlot4);
                    StringBuilder sb9 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 90, "~", sb9);
                    UiHelper.sendSumToZiwei(this.startAge, 99, sb9, this.palaceSlot3);
                    StringBuilder sb10 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 100, "~", sb10);
                    UiHelper.sendSumToZiwei(this.startAge, 109, sb10, this.palaceSlot2);
                    StringBuilder sb11 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 110, "~", sb11);
                    UiHelper.sendSumToZiwei(this.startAge, 119, sb11, this.lifePalace);
                    return;
                }
                // 阳男 or 阴女: ranges start at palaceSlot12, wrap to lifePalace for the second, then
                // run palaceSlot2 through palaceSlot11, which gets the twelfth.
                UiHelper.sendSumToZiwei(this.startAge, 9, new StringBuilder().append(this.startAge).append("~"), this.palaceSlot12);
                StringBuilder sb1 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 10, "~", sb1);
                UiHelper.sendSumToZiwei(this.startAge, 19, sb1, this.lifePalace);
                StringBuilder sb2 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 20, "~", sb2);
                UiHelper.sendSumToZiwei(this.startAge, 29, sb2, this.palaceSlot2);
                StringBuilder sb3 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 30, "~", sb3);
                UiHelper.sendSumToZiwei(this.startAge, 39, sb3, this.palaceSlot3);
                StringBuilder sb4 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 40, "~", sb4);
                UiHelper.sendSumToZiwei(this.startAge, 49, sb4, this.palaceSlot4);
                StringBuilder sb5 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 50, "~", sb5);
                UiHelper.sendSumToZiwei(this.startAge, 59, sb5, this.palaceSlot5);
                StringBuilder sb6 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 60, "~", sb6);
                UiHelper.sendSumToZiwei(this.startAge, 69, sb6, this.palaceSlot6);
                StringBuilder sb7 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 70, "~", sb7);
                UiHelper.sendSumToZiwei(this.startAge, 79, sb7, this.palaceSlot7);
                StringBuilder sb8 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 80, "~", sb8);
                UiHelper.sendSumToZiwei(this.startAge, 89, sb8, this.palaceSlot8);
                StringBuilder sb9 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 90, "~", sb9);
                UiHelper.sendSumToZiwei(this.startAge, 99, sb9, this.palaceSlot9);
                StringBuilder sb10 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 100, "~", sb10);
                UiHelper.sendSumToZiwei(this.startAge, 109, sb10, this.palaceSlot10);
                StringBuilder sb11 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 110, "~", sb11);
                UiHelper.sendSumToZiwei(this.startAge, 119, sb11, this.palaceSlot11);
                return;
            }
            // For 亥, 命宫 goes to palaceSlot10, with 父母宫 in palaceSlot11, 福德宫 in palaceSlot12 and
            // the cycle wrapping so lifePalace holds 田宅宫.
            case "亥": {
                this.lifePalace.setGong("田宅宫");
                this.palaceSlot2.setGong("事业宫");
                this.palaceSlot3.setGong("交友宫");
                this.palaceSlot4.setGong("迁移宫");
                this.palaceSlot5.setGong("疾厄宫");
                this.palaceSlot6.setGong("财帛宫");
                this.palaceSlot7.setGong("子女宫");
                this.palaceSlot8.setGong("夫妻宫");
                this.palaceSlot9.setGong("兄弟宫");
                this.palaceSlot10.setGong("命宫");
                this.palaceSlot11.setGong("父母宫");
                // Here palaceSlot12's name, 福德宫, goes through feedAndNew before the direction
                // test.
                if (!UiHelper.appendAndCompare(UiHelper.feedAndNew(this.palaceSlot12, "福德宫").append(this.yangMark), this.gender, "阳男") && !UiHelper.appendAndCompare(new StringBuilder().append(this.yangMark), this.gender, "阴女")) {
                    // Backward: palaceSlot10 down to palaceSlot2, then lifePalace at offset 90,
                    // palaceSlot12 at 100 and palaceSlot11 last at 110.
                    UiHelper.sendSumToZiwei(this.startAge, 9, new StringBuilder().append(this.startAge).append("~"), this.palaceSlot10);
                    StringBuilder sb1 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 10, "~", sb1);
                    UiHelper.sendSumToZiwei(this.startAge, 19, sb1, this.palaceSlot9);
                    StringBuilder sb2 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 20, "~", sb2);
                    UiHelper.sendSumToZiwei(this.startAge, 29, sb2, this.palaceSlot8);
                    StringBuilder sb3 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 30, "~", sb3);
                    UiHelper.sendSumToZiwei(this.startAge, 39, sb3, this.palaceSlot7);
                    StringBuilder sb4 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 40, "~", sb4);
                    UiHelper.sendSumToZiwei(this.startAge, 49, sb4, this.palaceSlot6);
                    StringBuilder sb5 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 50, "~", sb5);
                    UiHelper.sendSumToZiwei(this.startAge, 59, sb5, this.palaceSlot5);
                    StringBuilder sb6 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 60, "~", sb6);
                    UiHelper.sendSumToZiwei(this.startAge, 69, sb6, this.palaceSlot4);
                    StringBuilder sb7 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 70, "~", sb7);
                    UiHelper.sendSumToZiwei(this.startAge, 79, sb7, this.palaceSlot3);
                    StringBuilder sb8 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 80, "~", sb8);
                    UiHelper.sendSumToZiwei(this.startAge, 89, sb8, this.palaceSlot2);
                    StringBuilder sb9 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 90, "~", sb9);
                    UiHelper.sendSumToZiwei(this.startAge, 99, sb9, this.lifePalace);
                    StringBuilder sb10 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 100, "~", sb10);
                    UiHelper.sendSumToZiwei(this.startAge, 109, sb10, this.palaceSlot12);
                    StringBuilder sb11 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 110, "~", sb11);
                    UiHelper.sendSumToZiwei(this.startAge, 119, sb11, this.palaceSlot11);
                    return;
                }
                // Forward: palaceSlot10, palaceSlot11, palaceSlot12, then lifePalace at offset 30,
                // and palaceSlot2 onward to palaceSlot9 at 110.
                UiHelper.sendSumToZiwei(this.startAge, 9, new StringBuilder().append(this.startAge).append("~"), this.palaceSlot10);
                StringBuilder sb1 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 10, "~", sb1);
                UiHelper.sendSumToZiwei(this.startAge, 19, sb1, this.palaceSlot11);
                StringBuilder sb2 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 20, "~", sb2);
                UiHelper.sendSumToZiwei(this.startAge, 29, sb2, this.palaceSlot12);
                StringBuilder sb3 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 30, "~", sb3);
                UiHelper.sendSumToZiwei(this.startAge, 39, sb3, this.lifePalace);
                StringBuilder sb4 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 40, "~", sb4);
                UiHelper.sendSumToZiwei(this.startAge, 49, sb4, this.palaceSlot2);
                StringBuilder sb5 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 50, "~", sb5);
                UiHelper.sendSumToZiwei(this.startAge, 59, sb5, this.palaceSlot3);
                StringBuilder sb6 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 60, "~", sb6);
                UiHelper.sendSumToZiwei(this.startAge, 69, sb6, this.palaceSlot4);
                StringBuilder sb7 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 70, "~", sb7);
                UiHelper.sendSumToZiwei(this.startAge, 79, sb7, this.palaceSlot5);
                StringBuilder sb8 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 80, "~", sb8);
                UiHelper.sendSumToZiwei(this.startAge, 89, sb8, this.palaceSlot6);
                StringBuilder sb9 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 90, "~", sb9);
                UiHelper.sendSumToZiwei(this.startAge, 99, sb9, this.palaceSlot7);
                StringBuilder sb10 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 100, "~", sb10);
                UiHelper.sendSumToZiwei(this.startAge, 109, sb10, this.palaceSlot8);
                StringBuilder sb11 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 110, "~", sb11);
                UiHelper.sendSumToZiwei(this.startAge, 119, sb11, this.palaceSlot9);
                return;
            }
            // For 午, 命宫 goes to palaceSlot5; the four slots before it hold 兄弟宫, 夫妻宫, 子女宫 and 财帛宫
            // counting back to lifePalace.
            case "午": {
                this.lifePalace.setGong("财帛宫");
                this.palaceSlot2.setGong("子女宫");
                this.palaceSlot3.setGong("夫妻宫");
                this.palaceSlot4.setGong("兄弟宫");
                this.palaceSlot5.setGong("命宫");
                this.palaceSlot6.setGong("父母宫");
                this.palaceSlot7.setGong("福德宫");
                this.palaceSlot8.setGong("田宅宫");
                this.palaceSlot9.setGong("事业宫");
                this.palaceSlot10.setGong("交友宫");
                this.palaceSlot11.setGong("迁移宫");
                // Here palaceSlot12's name, 疾厄宫, goes through feedAndNew before the direction
                // test.
                if (!UiHelper.appendAndCompare(UiHelper.feedAndNew(this.palaceSlot12, "疾厄宫").append(this.yangMark), this.gender, "阳男") && !UiHelper.appendAndCompare(new StringBuilder().append(this.yangMark), this.gender, "阴女")) {
                    // Backward: palaceSlot5 down to palaceSlot2, lifePalace at offset 40, then
                    // palaceSlot12 at 50 down to palaceSlot6 at 110.
                    UiHelper.sendSumToZiwei(this.startAge, 9, new StringBuilder().append(this.startAge).append("~"), this.palaceSlot5);
                    StringBuilder sb1 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 10, "~", sb1);
                    UiHelper.sendSumToZiwei(this.startAge, 19, sb1, this.palaceSlot4);
                    StringBuilder sb2 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 20, "~", sb2);
                    UiHelper.sendSumToZiwei(this.startAge, 29, sb2, this.palaceSlot3);
                    StringBuilder sb3 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 30, "~", sb3);
                    UiHelper.sendSumToZiwei(this.startAge, 39, sb3, this.palaceSlot2);
                    StringBuilder sb4 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 40, "~", sb4);
                    UiHelper.sendSumToZiwei(this.startAge, 49, sb4, this.lifePalace);
                    StringBuilder sb5 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 50, "~", sb5);
                    UiHelper.sendSumToZiwei(this.startAge, 59, sb5, this.palaceSlot12);
                    StringBuilder sb6 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 60, "~", sb6);
                    UiHelper.sendSumToZiwei(this.startAge, 69, sb6, this.palaceSlot11);
                    StringBuilder sb7 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 70, "~", sb7);
                    UiHelper.sendSumToZiwei(this.startAge, 79, sb7, this.palaceSlot10);
                    StringBuilder sb8 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 80, "~", sb8);
                    UiHelper.sendSumToZiwei(this.startAge, 89, sb8, this.palaceSlot9);
                    StringBuilder sb9 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 90, "~", sb9);
                    UiHelper.sendSumToZiwei(this.startAge, 99, sb9, this.palaceSlot8);
                    StringBuilder sb10 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 100, "~", sb10);
                    UiHelper.sendSumToZiwei(this.startAge, 109, sb10, this.palaceSlot7);
                    StringBuilder sb11 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 110, "~", sb11);
                    UiHelper.sendSumToZiwei(this.startAge, 119, sb11, this.palaceSlot6);
                    return;
                }
                // Forward: palaceSlot5 up to palaceSlot12 at offset 70, lifePalace at 80, then
                // palaceSlot2 to palaceSlot4 at 110.
                UiHelper.sendSumToZiwei(this.startAge, 9, new StringBuilder().append(this.startAge).append("~"), this.palaceSlot5);
                StringBuilder sb1 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 10, "~", sb1);
                UiHelper.sendSumToZiwei(this.startAge, 19, sb1, this.palaceSlot6);
                StringBuilder sb2 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 20, "~", sb2);
                UiHelper.sendSumToZiwei(this.startAge, 29, sb2, this.palaceSlot7);
                StringBuilder sb3 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 30, "~", sb3);
                UiHelper.sendSumToZiwei(this.startAge, 39, sb3, this.palaceSlot8);
                StringBuilder sb4 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 40, "~", sb4);
                UiHelper.sendSumToZiwei(this.startAge, 49, sb4, this.palaceSlot9);
                StringBuilder sb5 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 50, "~", sb5);
                UiHelper.sendSumToZiwei(this.startAge, 59, sb5, this.palaceSlot10);
                StringBuilder sb6 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 60, "~", sb6);
                UiHelper.sendSumToZiwei(this.startAge, 69, sb6, this.palaceSlot11);
                StringBuilder sb7 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 70, "~", sb7);
                UiHelper.sendSumToZiwei(this.startAge, 79, sb7, this.palaceSlot12);
                StringBuilder sb8 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 80, "~", sb8);
                UiHelper.sendSumToZiwei(this.startAge, 89, sb8, this.lifePalace);
                StringBuilder sb9 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 90, "~", sb9);
                UiHelper.sendSumToZiwei(this.startAge, 99, sb9, this.palaceSlot2);
                StringBuilder sb10 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 100, "~", sb10);
                UiHelper.sendSumToZiwei(this.startAge, 109, sb10, this.palaceSlot3);
                StringBuilder sb11 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 110, "~", sb11);
                UiHelper.sendSumToZiwei(this.startAge, 119, sb11, this.palaceSlot4);
                return;
            }
            // For 卯, 命宫 goes to palaceSlot2, so lifePalace, one step before it, holds 兄弟宫.
            case "卯": {
                this.lifePalace.setGong("兄弟宫");
                this.palaceSlot2.setGong("命宫");
                this.palaceSlot3.setGong("父母宫");
                this.palaceSlot4.setGong("福德宫");
                this.palaceSlot5.setGong("田宅宫");
                this.palaceSlot6.setGong("事业宫");
                this.palaceSlot7.setGong("交友宫");
                this.palaceSlot8.setGong("迁移宫");
                this.palaceSlot9.setGong("疾厄宫");
                this.palaceSlot10.setGong("财帛宫");
                this.palaceSlot11.setGong("子女宫");
                // Here palaceSlot12's name, 夫妻宫, goes through feedAndNew before the direction
                // test.
                if (!UiHelper.appendAndCompare(UiHelper.feedAndNew(this.palaceSlot12, "夫妻宫").append(this.yangMark), this.gender, "阳男") && !UiHelper.appendAndCompare(new StringBuilder().append(this.yangMark), this.gender, "阴女")) {
                    // Backward: palaceSlot2, lifePalace at offset 10, palaceSlot12 at 20, then
                    // down to palaceSlot3 at 110.
                    UiHelper.sendSumToZiwei(this.startAge, 9, new StringBuilder().append(this.startAge).append("~"), this.palaceSlot2);
                    StringBuilder sb1 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 10, "~", sb1);
                    UiHelper.sendSumToZiwei(this.startAge, 19, sb1, this.lifePalace);
                    StringBuilder sb2 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 20, "~", sb2);
                    UiHelper.sendSumToZiwei(this.startAge, 29, sb2, this.palaceSlot12);
                    StringBuilder sb3 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 30, "~", sb3);
                    UiHelper.sendSumToZiwei(this.startAge, 39, sb3, this.palaceSlot11);
                    StringBuilder sb4 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 40, "~", sb4);
                    UiHelper.sendSumToZiwei(this.startAge, 49, sb4, this.palaceSlot10);
                    StringBuilder sb5 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 50, "~", sb5);
                    UiHelper.sendSumToZiwei(this.startAge, 59, sb5, this.palaceSlot9);
                    StringBuilder sb6 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 60, "~", sb6);
                    UiHelper.sendSumToZiwei(this.startAge, 69, sb6, this.palaceSlot8);
                    StringBuilder sb7 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 70, "~", sb7);
                    UiHelper.sendSumToZiwei(this.startAge, 79, sb7, this.palaceSlot7);
                    StringBuilder sb8 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 80, "~", sb8);
                    UiHelper.sendSumToZiwei(this.startAge, 89, sb8, this.palaceSlot6);
                    StringBuilder sb9 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 90, "~", sb9);
                    UiHelper.sendSumToZiwei(this.startAge, 99, sb9, this.palaceSlot5);
                    StringBuilder sb10 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 100, "~", sb10);
                    UiHelper.sendSumToZiwei(this.startAge, 109, sb10, this.palaceSlot4);
                    StringBuilder sb11 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 110, "~", sb11);
                    UiHelper.sendSumToZiwei(this.startAge, 119, sb11, this.palaceSlot3);
                    return;
                }
                // Forward: palaceSlot2 up to palaceSlot12 at offset 100, and lifePalace last at
                // 110.
                UiHelper.sendSumToZiwei(this.startAge, 9, new StringBuilder().append(this.startAge).append("~"), this.palaceSlot2);
                StringBuilder sb1 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 10, "~", sb1);
                UiHelper.sendSumToZiwei(this.startAge, 19, sb1, this.palaceSlot3);
                StringBuilder sb2 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 20, "~", sb2);
                UiHelper.sendSumToZiwei(this.startAge, 29, sb2, this.palaceSlot4);
                StringBuilder sb3 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 30, "~", sb3);
                UiHelper.sendSumToZiwei(this.startAge, 39, sb3, this.palaceSlot5);
                StringBuilder sb4 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 40, "~", sb4);
                UiHelper.sendSumToZiwei(this.startAge, 49, sb4, this.palaceSlot6);
                StringBuilder sb5 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 50, "~", sb5);
                UiHelper.sendSumToZiwei(this.startAge, 59, sb5, this.palaceSlot7);
                StringBuilder sb6 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 60, "~", sb6);
                UiHelper.sendSumToZiwei(this.startAge, 69, sb6, this.palaceSlot8);
                StringBuilder sb7 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 70, "~", sb7);
                UiHelper.sendSumToZiwei(this.startAge, 79, sb7, this.palaceSlot9);
                StringBuilder sb8 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 80, "~", sb8);
                UiHelper.sendSumToZiwei(this.startAge, 89, sb8, this.palaceSlot10);
                StringBuilder sb9 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 90, "~", sb9);
                UiHelper.sendSumToZiwei(this.startAge, 99, sb9, this.palaceSlot11);
                StringBuilder sb10 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 100, "~", sb10);
                UiHelper.sendSumToZiwei(this.startAge, 109, sb10, this.palaceSlot12);
                StringBuilder sb11 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 110, "~", sb11);
                UiHelper.sendSumToZiwei(this.startAge, 119, sb11, this.lifePalace);
                return;
            }
            // For 子, 命宫 goes to palaceSlot11 and 父母宫 to palaceSlot12, so the cycle continues from
            // lifePalace with 福德宫.
            case "子": {
                this.lifePalace.setGong("福德宫");
                this.palaceSlot2.setGong("田宅宫");
                this.palaceSlot3.setGong("事业宫");
                this.palaceSlot4.setGong("交友宫");
                this.palaceSlot5.setGong("迁移宫");
                this.palaceSlot6.setGong("疾厄宫");
                this.palaceSlot7.setGong("财帛宫");
                this.palaceSlot8.setGong("子女宫");
                this.palaceSlot9.setGong("夫妻宫");
                this.palaceSlot10.setGong("兄弟宫");
                this.palaceSlot11.setGong("命宫");
                // Here palaceSlot12's name, 父母宫, goes through feedAndNew before the direction
                // test.
                if (!UiHelper.appendAndCompare(UiHelper.feedAndNew(this.palaceSlot12, "父母宫").append(this.yangMark), this.gender, "阳男") && !UiHelper.appendAndCompare(new StringBuilder().append(this.yangMark), this.gender, "阴女")) {
                    // Backward: palaceSlot11 down to palaceSlot2 at offset 90, lifePalace at 100
                    // and palaceSlot12 last at 110.
                    UiHelper.sendSumToZiwei(this.startAge, 9, new StringBuilder().append(this.startAge).append("~"), this.palaceSlot11);
                    StringBuilder sb1 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 10, "~", sb1);
                    UiHelper.sendSumToZiwei(this.startAge, 19, sb1, this.palaceSlot10);
                    StringBuilder sb2 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 20, "~", sb2);
                    UiHelper.sendSumToZiwei(this.startAge, 29, sb2, this.palaceSlot9);
                    StringBuilder sb3 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 30, "~", sb3);
                    UiHelper.sendSumToZiwei(this.startAge, 39, sb3, this.palaceSlot8);
                    StringBuilder sb4 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 40, "~", sb4);
                    UiHelper.sendSumToZiwei(this.startAge, 49, sb4, this.palaceSlot7);
                    StringBuilder sb5 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 50, "~", sb5);
                    UiHelper.sendSumToZiwei(this.startAge, 59, sb5, this.palaceSlot6);
                    StringBuilder sb6 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 60, "~", sb6);
                    UiHelper.sendSumToZiwei(this.startAge, 69, sb6, this.palaceSlot5);
                    StringBuilder sb7 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 70, "~", sb7);
                    UiHelper.sendSumToZiwei(this.startAge, 79, sb7, this.palaceSlot4);
                    StringBuilder sb8 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 80, "~", sb8);
                    UiHelper.sendSumToZiwei(this.startAge, 89, sb8, this.palaceSlot3);
                    StringBuilder sb9 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 90, "~", sb9);
                    UiHelper.sendSumToZiwei(this.startAge, 99, sb9, this.palaceSlot2);
                    StringBuilder sb10 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 100, "~", sb10);
                    UiHelper.sendSumToZiwei(this.startAge, 109, sb10, this.lifePalace);
                    StringBuilder sb11 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 110, "~", sb11);
                    UiHelper.sendSumToZiwei(this.startAge, 119, sb11, this.palaceSlot12);
                    return;
                }
                // Forward: palaceSlot11, palaceSlot12 at offset 10, lifePalace at 20, then
                // palaceSlot2 through palaceSlot10 at 110.
                UiHelper.sendSumToZiwei(this.startAge, 9, new StringBuilder().append(this.startAge).append("~"), this.palaceSlot11);
                StringBuilder sb1 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 10, "~", sb1);
                UiHelper.sendSumToZiwei(this.startAge, 19, sb1, this.palaceSlot12);
                StringBuilder sb2 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 20, "~", sb2);
                UiHelper.sendSumToZiwei(this.startAge, 29, sb2, this.lifePalace);
                StringBuilder sb3 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 30, "~", sb3);
                UiHelper.sendSumToZiwei(this.startAge, 39, sb3, this.palaceSlot2);
                StringBuilder sb4 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 40, "~", sb4);
                UiHelper.sendSumToZiwei(this.startAge, 49, sb4, this.palaceSlot3);
                StringBuilder sb5 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 50, "~", sb5);
                UiHelper.sendSumToZiwei(this.startAge, 59, sb5, this.palaceSlot4);
                StringBuilder sb6 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 60, "~", sb6);
                UiHelper.sendSumToZiwei(this.startAge, 69, sb6, this.palaceSlot5);
                StringBuilder sb7 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 70, "~", sb7);
                UiHelper.sendSumToZiwei(this.startAge, 79, sb7, this.palaceSlot6);
                StringBuilder sb8 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 80, "~", sb8);
                UiHelper.sendSumToZiwei(this.startAge, 89, sb8, this.palaceSlot7);
                StringBuilder sb9 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 90, "~", sb9);
                UiHelper.sendSumToZiwei(this.startAge, 99, sb9, this.palaceSlot8);
                StringBuilder sb10 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 100, "~", sb10);
                UiHelper.sendSumToZiwei(this.startAge, 109, sb10, this.palaceSlot9);
                StringBuilder sb11 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 110, "~", sb11);
                UiHelper.sendSumToZiwei(this.startAge, 119, sb11, this.palaceSlot10);
                return;
            }
            // For 寅, 命宫 is in lifePalace itself and the names follow the slot numbers directly,
            // ending with 兄弟宫 in palaceSlot12; this is the one case with no wrap in the naming.
            case "寅": {
                this.lifePalace.setGong("命宫");
                this.palaceSlot2.setGong("父母宫");
                this.palaceSlot3.setGong("福德宫");
                this.palaceSlot4.setGong("田宅宫");
                this.palaceSlot5.setGong("事业宫");
                this.palaceSlot6.setGong("交友宫");
                this.palaceSlot7.setGong("迁移宫");
                this.palaceSlot8.setGong("疾厄宫");
                this.palaceSlot9.setGong("财帛宫");
                this.palaceSlot10.setGong("子女宫");
                this.palaceSlot11.setGong("夫妻宫");
                // Here palaceSlot12's name, 兄弟宫, goes through feedAndNew before the direction
                // test.
                if (!UiHelper.appendAndCompare(UiHelper.feedAndNew(this.palaceSlot12, "兄弟宫").append(this.yangMark), this.gender, "阳男") && !UiHelper.appendAndCompare(new StringBuilder().append(this.yangMark), this.gender, "阴女")) {
                    // Backward: lifePalace first, then palaceSlot12 at offset 10 and down to
                    // palaceSlot2 at 110. With startAge 6 the offsets give 6 and 15 for lifePalace
                    // and 16 and 25 for palaceSlot12.
                    UiHelper.sendSumToZiwei(this.startAge, 9, new StringBuilder().append(this.startAge).append("~"), this.lifePalace);
                    StringBuilder sb1 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 10, "~", sb1);
                    UiHelper.sendSumToZiwei(this.startAge, 19, sb1, this.palaceSlot12);
                    StringBuilder sb2 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 20, "~", sb2);
                    UiHelper.sendSumToZiwei(this.startAge, 29, sb2, this.palaceSlot11);
                    StringBuilder sb3 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 30, "~", sb3);
                    UiHelper.sendSumToZiwei(this.startAge, 39, sb3, this.palaceSlot10);
                    StringBuilder sb4 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 40, "~", sb4);
                    UiHelper.sendSumToZiwei(this.startAge, 49, sb4, this.palaceSlot9);
                    StringBuilder sb5 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 50, "~", sb5);
                    UiHelper.sendSumToZiwei(this.startAge, 59, sb5, this.palaceSlot8);
                    StringBuilder sb6 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 60, "~", sb6);
                    UiHelper.sendSumToZiwei(this.startAge, 69, sb6, this.palaceSlot7);
                    StringBuilder sb7 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 70, "~", sb7);
                    UiHelper.sendSumToZiwei(this.startAge, 79, sb7, this.palaceSlot6);
                    StringBuilder sb8 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 80, "~", sb8);
                    UiHelper.sendSumToZiwei(this.startAge, 89, sb8, this.palaceSlot5);
                    StringBuilder sb9 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 90, "~", sb9);
                    UiHelper.sendSumToZiwei(this.startAge, 99, sb9, this.palaceSlot4);
                    StringBuilder sb10 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 100, "~", sb10);
                    UiHelper.sendSumToZiwei(this.startAge, 109, sb10, this.palaceSlot3);
                    StringBuilder sb11 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 110, "~", sb11);
                    UiHelper.sendSumToZiwei(this.startAge, 119, sb11, this.palaceSlot2);
                    return;
                }
                // Forward: lifePalace, palaceSlot2 and on in slot order to palaceSlot12 at offset
                // 110, the only sequence that needs no wrap.
                UiHelper.sendSumToZiwei(this.startAge, 9, new StringBuilder().append(this.startAge).append("~"), this.lifePalace);
                StringBuilder sb1 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 10, "~", sb1);
                UiHelper.sendSumToZiwei(this.startAge, 19, sb1, this.palaceSlot2);
                StringBuilder sb2 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 20, "~", sb2);
                UiHelper.sendSumToZiwei(this.startAge, 29, sb2, this.palaceSlot3);
                StringBuilder sb3 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 30, "~", sb3);
                UiHelper.sendSumToZiwei(this.startAge, 39, sb3, this.palaceSlot4);
                StringBuilder sb4 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 40, "~", sb4);
                UiHelper.sendSumToZiwei(this.startAge, 49, sb4, this.palaceSlot5);
                StringBuilder sb5 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 50, "~", sb5);
                UiHelper.sendSumToZiwei(this.startAge, 59, sb5, this.palaceSlot6);
                StringBuilder sb6 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 60, "~", sb6);
                UiHelper.sendSumToZiwei(this.startAge, 69, sb6, this.palaceSlot7);
                StringBuilder sb7 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 70, "~", sb7);
                UiHelper.sendSumToZiwei(this.startAge, 79, sb7, this.palaceSlot8);
                StringBuilder sb8 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 80, "~", sb8);
                UiHelper.sendSumToZiwei(this.startAge, 89, sb8, this.palaceSlot9);
                StringBuilder sb9 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 90, "~", sb9);
                UiHelper.sendSumToZiwei(this.startAge, 99, sb9, this.palaceSlot10);
                StringBuilder sb10 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 100, "~", sb10);
                UiHelper.sendSumToZiwei(this.startAge, 109, sb10, this.palaceSlot11);
                StringBuilder sb11 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 110, "~", sb11);
                UiHelper.sendSumToZiwei(this.startAge, 119, sb11, this.palaceSlot12);
                return;
            }
            // For 巳, 命宫 goes to palaceSlot4, leaving 兄弟宫, 夫妻宫 and 子女宫 in palaceSlot3, palaceSlot2
            // and lifePalace.
            case "巳": {
                this.lifePalace.setGong("子女宫");
                this.palaceSlot2.setGong("夫妻宫");
                this.palaceSlot3.setGong("兄弟宫");
                this.palaceSlot4.setGong("命宫");
                this.palaceSlot5.setGong("父母宫");
                this.palaceSlot6.setGong("福德宫");
                this.palaceSlot7.setGong("田宅宫");
                this.palaceSlot8.setGong("事业宫");
                this.palaceSlot9.setGong("交友宫");
                this.palaceSlot10.setGong("迁移宫");
                this.palaceSlot11.setGong("疾厄宫");
                // Here palaceSlot12's name, 财帛宫, goes through feedAndNew before the direction
                // test.
                if (!UiHelper.appendAndCompare(UiHelper.feedAndNew(this.palaceSlot12, "财帛宫").append(this.yangMark), this.gender, "阳男") && !UiHelper.appendAndCompare(new StringBuilder().append(this.yangMark), this.gender, "阴女")) {
                    // Backward: palaceSlot4 down to palaceSlot2, lifePalace at offset 30, then
                    // palaceSlot12 at 40 down to palaceSlot5 at 110.
                    UiHelper.sendSumToZiwei(this.startAge, 9, new StringBuilder().append(this.startAge).append("~"), this.palaceSlot4);
                    StringBuilder sb1 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 10, "~", sb1);
                    UiHelper.sendSumToZiwei(this.startAge, 19, sb1, this.palaceSlot3);
                    StringBuilder sb2 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 20, "~", sb2);
                    UiHelper.sendSumToZiwei(this.startAge, 29, sb2, this.palaceSlot2);
                    StringBuilder sb3 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 30, "~", sb3);
                    UiHelper.sendSumToZiwei(this.startAge, 39, sb3, this.lifePalace);
                    StringBuilder sb4 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 40, "~", sb4);
                    UiHelper.sendSumToZiwei(this.startAge, 49, sb4, this.palaceSlot12);
                    StringBuilder sb5 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 50, "~", sb5);
                    UiHelper.sendSumToZiwei(this.startAge, 59, sb5, this.palaceSlot11);
                    StringBuilder sb6 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 60, "~", sb6);
                    UiHelper.sendSumToZiwei(this.startAge, 69, sb6, this.palaceSlot10);
                    StringBuilder sb7 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 70, "~", sb7);
                    UiHelper.sendSumToZiwei(this.startAge, 79, sb7, this.palaceSlot9);
                    StringBuilder sb8 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 80, "~", sb8);
                    UiHelper.sendSumToZiwei(this.startAge, 89, sb8, this.palaceSlot8);
                    StringBuilder sb9 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 90, "~", sb9);
                    UiHelper.sendSumToZiwei(this.startAge, 99, sb9, this.palaceSlot7);
                    StringBuilder sb10 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 100, "~", sb10);
                    UiHelper.sendSumToZiwei(this.startAge, 109, sb10, this.palaceSlot6);
                    StringBuilder sb11 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 110, "~", sb11);
                    UiHelper.sendSumToZiwei(this.startAge, 119, sb11, this.palaceSlot5);
                    return;
                }
                // Forward: palaceSlot4 up to palaceSlot12 at offset 80, lifePalace at 90, then
                // palaceSlot2 and palaceSlot3 at 110.
                UiHelper.sendSumToZiwei(this.startAge, 9, new StringBuilder().append(this.startAge).append("~"), this.palaceSlot4);
                StringBuilder sb1 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 10, "~", sb1);
                UiHelper.sendSumToZiwei(this.startAge, 19, sb1, this.palaceSlot5);
                StringBuilder sb2 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 20, "~", sb2);
                UiHelper.sendSumToZiwei(this.startAge, 29, sb2, this.palaceSlot6);
                StringBuilder sb3 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 30, "~", sb3);
                UiHelper.sendSumToZiwei(this.startAge, 39, sb3, this.palaceSlot7);
                StringBuilder sb4 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 40, "~", sb4);
                UiHelper.sendSumToZiwei(this.startAge, 49, sb4, this.palaceSlot8);
                StringBuilder sb5 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 50, "~", sb5);
                UiHelper.sendSumToZiwei(this.startAge, 59, sb5, this.palaceSlot9);
                StringBuilder sb6 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 60, "~", sb6);
                UiHelper.sendSumToZiwei(this.startAge, 69, sb6, this.palaceSlot10);
                StringBuilder sb7 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 70, "~", sb7);
                UiHelper.sendSumToZiwei(this.startAge, 79, sb7, this.palaceSlot11);
                StringBuilder sb8 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 80, "~", sb8);
                UiHelper.sendSumToZiwei(this.startAge, 89, sb8, this.palaceSlot12);
                StringBuilder sb9 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 90, "~", sb9);
                UiHelper.sendSumToZiwei(this.startAge, 99, sb9, this.lifePalace);
                StringBuilder sb10 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 100, "~", sb10);
                UiHelper.sendSumToZiwei(this.startAge, 109, sb10, this.palaceSlot2);
                StringBuilder sb11 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 110, "~", sb11);
                UiHelper.sendSumToZiwei(this.startAge, 119, sb11, this.palaceSlot3);
                return;
            }
            // For 戌, 命宫 goes to palaceSlot9, and the names after 福德宫 in palaceSlot11 wrap through
            // palaceSlot12 to 事业宫 in lifePalace.
            case "戌": {
                this.lifePalace.setGong("事业宫");
                this.palaceSlot2.setGong("交友宫");
                this.palaceSlot3.setGong("迁移宫");
                this.palaceSlot4.setGong("疾厄宫");
                this.palaceSlot5.setGong("财帛宫");
                this.palaceSlot6.setGong("子女宫");
                this.palaceSlot7.setGong("夫妻宫");
                this.palaceSlot8.setGong("兄弟宫");
                this.palaceSlot9.setGong("命宫");
                this.palaceSlot10.setGong("父母宫");
                this.palaceSlot11.setGong("福德宫");
                // Here palaceSlot12's name, 田宅宫, goes through feedAndNew before the direction
                // test.
                if (!UiHelper.appendAndCompare(UiHelper.feedAndNew(this.palaceSlot12, "田宅宫").append(this.yangMark), this.gender, "阳男") && !UiHelper.appendAndCompare(new StringBuilder().append(this.yangMark), this.gender, "阴女")) {
                    // Backward: palaceSlot9 down to palaceSlot2 at offset 70, lifePalace at 80,
                    // then palaceSlot12 at 90 down to palaceSlot10 at 110.
                    UiHelper.sendSumToZiwei(this.startAge, 9, new StringBuilder().append(this.startAge).append("~"), this.palaceSlot9);
                    StringBuilder sb1 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 10, "~", sb1);
                    UiHelper.sendSumToZiwei(this.startAge, 19, sb1, this.palaceSlot8);
                    StringBuilder sb2 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 20, "~", sb2);
                    UiHelper.sendSumToZiwei(this.startAge, 29, sb2, this.palaceSlot7);
                    StringBuilder sb3 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 30, "~", sb3);
                    UiHelper.sendSumToZiwei(this.startAge, 39, sb3, this.palaceSlot6);
                    StringBuilder sb4 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 40, "~", sb4);
                    UiHelper.sendSumToZiwei(this.startAge, 49, sb4, this.palaceSlot5);
                    StringBuilder sb5 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 50, "~", sb5);
                    UiHelper.sendSumToZiwei(this.startAge, 59, sb5, this.palaceSlot4);
                    StringBuilder sb6 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 60, "~", sb6);
                    UiHelper.sendSumToZiwei(this.startAge, 69, sb6, this.palaceSlot3);
                    StringBuilder sb7 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 70, "~", sb7);
                    UiHelper.sendSumToZiwei(this.startAge, 79, sb7, this.palaceSlot2);
                    StringBuilder sb8 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 80, "~", sb8);
                    UiHelper.sendSumToZiwei(this.startAge, 89, sb8, this.lifePalace);
                    StringBuilder sb9 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 90, "~", sb9);
                    UiHelper.sendSumToZiwei(this.startAge, 99, sb9, this.palaceSlot12);
                    StringBuilder sb10 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 100, "~", sb10);
                    UiHelper.sendSumToZiwei(this.startAge, 109, sb10, this.palaceSlot11);
                    StringBuilder sb11 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 110, "~", sb11);
                    UiHelper.sendSumToZiwei(this.startAge, 119, sb11, this.palaceSlot10);
                    return;
                }
                // Forward: palaceSlot9 up to palaceSlot12 at offset 30, lifePalace at 40, then
                // palaceSlot2 through palaceSlot8 at 110.
                UiHelper.sendSumToZiwei(this.startAge, 9, new StringBuilder().append(this.startAge).append("~"), this.palaceSlot9);
                StringBuilder sb1 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 10, "~", sb1);
                UiHelper.sendSumToZiwei(this.startAge, 19, sb1, this.palaceSlot10);
                StringBuilder sb2 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 20, "~", sb2);
                UiHelper.sendSumToZiwei(this.startAge, 29, sb2, this.palaceSlot11);
                StringBuilder sb3 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 30, "~", sb3);
                UiHelper.sendSumToZiwei(this.startAge, 39, sb3, this.palaceSlot12);
                StringBuilder sb4 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 40, "~", sb4);
                UiHelper.sendSumToZiwei(this.startAge, 49, sb4, this.lifePalace);
                StringBuilder sb5 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 50, "~", sb5);
                UiHelper.sendSumToZiwei(this.startAge, 59, sb5, this.palaceSlot2);
                StringBuilder sb6 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 60, "~", sb6);
                UiHelper.sendSumToZiwei(this.startAge, 69, sb6, this.palaceSlot3);
                StringBuilder sb7 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 70, "~", sb7);
                UiHelper.sendSumToZiwei(this.startAge, 79, sb7, this.palaceSlot4);
                StringBuilder sb8 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 80, "~", sb8);
                UiHelper.sendSumToZiwei(this.startAge, 89, sb8, this.palaceSlot5);
                StringBuilder sb9 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 90, "~", sb9);
                UiHelper.sendSumToZiwei(this.startAge, 99, sb9, this.palaceSlot6);
                StringBuilder sb10 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 100, "~", sb10);
                UiHelper.sendSumToZiwei(this.startAge, 109, sb10, this.palaceSlot7);
                StringBuilder sb11 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 110, "~", sb11);
                UiHelper.sendSumToZiwei(this.startAge, 119, sb11, this.palaceSlot8);
                return;
            }
            // For 未, 命宫 goes to palaceSlot6, and lifePalace, five steps back, holds 疾厄宫.
            case "未": {
                this.lifePalace.setGong("疾厄宫");
                this.palaceSlot2.setGong("财帛宫");
                this.palaceSlot3.setGong("子女宫");
                this.palaceSlot4.setGong("夫妻宫");
                this.palaceSlot5.setGong("兄弟宫");
                this.palaceSlot6.setGong("命宫");
                this.palaceSlot7.setGong("父母宫");
                this.palaceSlot8.setGong("福德宫");
                this.palaceSlot9.setGong("田宅宫");
                this.palaceSlot10.setGong("事业宫");
                this.palaceSlot11.setGong("交友宫");
                // Here palaceSlot12's name, 迁移宫, goes through feedAndNew before the direction
                // test.
                if (!UiHelper.appendAndCompare(UiHelper.feedAndNew(this.palaceSlot12, "迁移宫").append(this.yangMark), this.gender, "阳男") && !UiHelper.appendAndCompare(new StringBuilder().append(this.yangMark), this.gender, "阴女")) {
                    // Backward: palaceSlot6 down to palaceSlot2 at offset 40, lifePalace at 50,
                    // then palaceSlot12 at 60 down to palaceSlot7 at 110.
                    UiHelper.sendSumToZiwei(this.startAge, 9, new StringBuilder().append(this.startAge).append("~"), this.palaceSlot6);
                    StringBuilder sb1 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 10, "~", sb1);
                    UiHelper.sendSumToZiwei(this.startAge, 19, sb1, this.palaceSlot5);
                    StringBuilder sb2 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 20, "~", sb2);
                    UiHelper.sendSumToZiwei(this.startAge, 29, sb2, this.palaceSlot4);
                    StringBuilder sb3 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 30, "~", sb3);
                    UiHelper.sendSumToZiwei(this.startAge, 39, sb3, this.palaceSlot3);
                    StringBuilder sb4 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 40, "~", sb4);
                    UiHelper.sendSumToZiwei(this.startAge, 49, sb4, this.palaceSlot2);
                    StringBuilder sb5 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 50, "~", sb5);
                    UiHelper.sendSumToZiwei(this.startAge, 59, sb5, this.lifePalace);
                    StringBuilder sb6 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 60, "~", sb6);
                    UiHelper.sendSumToZiwei(this.startAge, 69, sb6, this.palaceSlot12);
                    StringBuilder sb7 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 70, "~", sb7);
                    UiHelper.sendSumToZiwei(this.startAge, 79, sb7, this.palaceSlot11);
                    StringBuilder sb8 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 80, "~", sb8);
                    UiHelper.sendSumToZiwei(this.startAge, 89, sb8, this.palaceSlot10);
                    StringBuilder sb9 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 90, "~", sb9);
                    UiHelper.sendSumToZiwei(this.startAge, 99, sb9, this.palaceSlot9);
                    StringBuilder sb10 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 100, "~", sb10);
                    UiHelper.sendSumToZiwei(this.startAge, 109, sb10, this.palaceSlot8);
                    StringBuilder sb11 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 110, "~", sb11);
                    UiHelper.sendSumToZiwei(this.startAge, 119, sb11, this.palaceSlot7);
                    return;
                }
                // Forward: palaceSlot6 up to palaceSlot12 at offset 60, lifePalace at 70, then
                // palaceSlot2 through palaceSlot5 at 110.
                UiHelper.sendSumToZiwei(this.startAge, 9, new StringBuilder().append(this.startAge).append("~"), this.palaceSlot6);
                StringBuilder sb1 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 10, "~", sb1);
                UiHelper.sendSumToZiwei(this.startAge, 19, sb1, this.palaceSlot7);
                StringBuilder sb2 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 20, "~", sb2);
                UiHelper.sendSumToZiwei(this.startAge, 29, sb2, this.palaceSlot8);
                StringBuilder sb3 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 30, "~", sb3);
                UiHelper.sendSumToZiwei(this.startAge, 39, sb3, this.palaceSlot9);
                StringBuilder sb4 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 40, "~", sb4);
                UiHelper.sendSumToZiwei(this.startAge, 49, sb4, this.palaceSlot10);
                StringBuilder sb5 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 50, "~", sb5);
                UiHelper.sendSumToZiwei(this.startAge, 59, sb5, this.palaceSlot11);
                StringBuilder sb6 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 60, "~", sb6);
                UiHelper.sendSumToZiwei(this.startAge, 69, sb6, this.palaceSlot12);
                StringBuilder sb7 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 70, "~", sb7);
                UiHelper.sendSumToZiwei(this.startAge, 79, sb7, this.lifePalace);
                StringBuilder sb8 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 80, "~", sb8);
                UiHelper.sendSumToZiwei(this.startAge, 89, sb8, this.palaceSlot2);
                StringBuilder sb9 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 90, "~", sb9);
                UiHelper.sendSumToZiwei(this.startAge, 99, sb9, this.palaceSlot3);
                StringBuilder sb10 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 100, "~", sb10);
                UiHelper.sendSumToZiwei(this.startAge, 109, sb10, this.palaceSlot4);
                StringBuilder sb11 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 110, "~", sb11);
                UiHelper.sendSumToZiwei(this.startAge, 119, sb11, this.palaceSlot5);
                return;
            }
            // For 申, 命宫 goes to palaceSlot7, the middle of the twelve, so lifePalace holds 迁移宫.
            case "申": {
                this.lifePalace.setGong("迁移宫");
                this.palaceSlot2.setGong("疾厄宫");
                this.palaceSlot3.setGong("财帛宫");
                this.palaceSlot4.setGong("子女宫");
                this.palaceSlot5.setGong("夫妻宫");
                this.palaceSlot6.setGong("兄弟宫");
                this.palaceSlot7.setGong("命宫");
                this.palaceSlot8.setGong("父母宫");
                this.palaceSlot9.setGong("福德宫");
                this.palaceSlot10.setGong("田宅宫");
                this.palaceSlot11.setGong("事业宫");
                // Here palaceSlot12's name, 交友宫, goes through feedAndNew before the direction
                // test.
                if (!UiHelper.appendAndCompare(UiHelper.feedAndNew(this.palaceSlot12, "交友宫").append(this.yangMark), this.gender, "阳男") && !UiHelper.appendAndCompare(new StringBuilder().append(this.yangMark), this.gender, "阴女")) {
                    // Backward: palaceSlot7 down to palaceSlot2 at offset 50, lifePalace at 60,
                    // then palaceSlot12 at 70 down to palaceSlot8 at 110.
                    UiHelper.sendSumToZiwei(this.startAge, 9, new StringBuilder().append(this.startAge).append("~"), this.palaceSlot7);
                    StringBuilder sb1 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 10, "~", sb1);
                    UiHelper.sendSumToZiwei(this.startAge, 19, sb1, this.palaceSlot6);
                    StringBuilder sb2 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 20, "~", sb2);
                    UiHelper.sendSumToZiwei(this.startAge, 29, sb2, this.palaceSlot5);
                    StringBuilder sb3 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 30, "~", sb3);
                    UiHelper.sendSumToZiwei(this.startAge, 39, sb3, this.palaceSlot4);
                    StringBuilder sb4 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 40, "~", sb4);
                    UiHelper.sendSumToZiwei(this.startAge, 49, sb4, this.palaceSlot3);
                    StringBuilder sb5 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 50, "~", sb5);
                    UiHelper.sendSumToZiwei(this.startAge, 59, sb5, this.palaceSlot2);
                    StringBuilder sb6 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 60, "~", sb6);
                    UiHelper.sendSumToZiwei(this.startAge, 69, sb6, this.lifePalace);
                    StringBuilder sb7 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 70, "~", sb7);
                    UiHelper.sendSumToZiwei(this.startAge, 79, sb7, this.palaceSlot12);
                    StringBuilder sb8 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 80, "~", sb8);
                    UiHelper.sendSumToZiwei(this.startAge, 89, sb8, this.palaceSlot11);
                    StringBuilder sb9 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 90, "~", sb9);
                    UiHelper.sendSumToZiwei(this.startAge, 99, sb9, this.palaceSlot10);
                    StringBuilder sb10 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 100, "~", sb10);
                    UiHelper.sendSumToZiwei(this.startAge, 109, sb10, this.palaceSlot9);
                    StringBuilder sb11 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 110, "~", sb11);
                    UiHelper.sendSumToZiwei(this.startAge, 119, sb11, this.palaceSlot8);
                    return;
                }
                // Forward: palaceSlot7 up to palaceSlot12 at offset 50, lifePalace at 60, then
                // palaceSlot2 through palaceSlot6 at 110.
                UiHelper.sendSumToZiwei(this.startAge, 9, new StringBuilder().append(this.startAge).append("~"), this.palaceSlot7);
                StringBuilder sb1 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 10, "~", sb1);
                UiHelper.sendSumToZiwei(this.startAge, 19, sb1, this.palaceSlot8);
                StringBuilder sb2 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 20, "~", sb2);
                UiHelper.sendSumToZiwei(this.startAge, 29, sb2, this.palaceSlot9);
                StringBuilder sb3 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 30, "~", sb3);
                UiHelper.sendSumToZiwei(this.startAge, 39, sb3, this.palaceSlot10);
                StringBuilder sb4 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 40, "~", sb4);
                UiHelper.sendSumToZiwei(this.startAge, 49, sb4, this.palaceSlot11);
                StringBuilder sb5 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 50, "~", sb5);
                UiHelper.sendSumToZiwei(this.startAge, 59, sb5, this.palaceSlot12);
                StringBuilder sb6 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 60, "~", sb6);
                UiHelper.sendSumToZiwei(this.startAge, 69, sb6, this.lifePalace);
                StringBuilder sb7 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 70, "~", sb7);
                UiHelper.sendSumToZiwei(this.startAge, 79, sb7, this.palaceSlot2);
                StringBuilder sb8 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 80, "~", sb8);
                UiHelper.sendSumToZiwei(this.startAge, 89, sb8, this.palaceSlot3);
                StringBuilder sb9 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 90, "~", sb9);
                UiHelper.sendSumToZiwei(this.startAge, 99, sb9, this.palaceSlot4);
                StringBuilder sb10 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 100, "~", sb10);
                UiHelper.sendSumToZiwei(this.startAge, 109, sb10, this.palaceSlot5);
                StringBuilder sb11 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 110, "~", sb11);
                UiHelper.sendSumToZiwei(this.startAge, 119, sb11, this.palaceSlot6);
                return;
            }
            // For 辰, 命宫 goes to palaceSlot3, with 兄弟宫 in palaceSlot2 and 夫妻宫 in lifePalace.
            case "辰": {
                this.lifePalace.setGong("夫妻宫");
                this.palaceSlot2.setGong("兄弟宫");
                this.palaceSlot3.setGong("命宫");
                this.palaceSlot4.setGong("父母宫");
                this.palaceSlot5.setGong("福德宫");
                this.palaceSlot6.setGong("田宅宫");
                this.palaceSlot7.setGong("事业宫");
                this.palaceSlot8.setGong("交友宫");
                this.palaceSlot9.setGong("迁移宫");
                this.palaceSlot10.setGong("疾厄宫");
                this.palaceSlot11.setGong("财帛宫");
                // Here palaceSlot12's name, 子女宫, goes through feedAndNew before the direction
                // test.
                if (!UiHelper.appendAndCompare(UiHelper.feedAndNew(this.palaceSlot12, "子女宫").append(this.yangMark), this.gender, "阳男") && !UiHelper.appendAndCompare(new StringBuilder().append(this.yangMark), this.gender, "阴女")) {
                    // Backward: palaceSlot3, palaceSlot2, lifePalace at offset 20, then
                    // palaceSlot12 at 30 down to palaceSlot4 at 110.
                    UiHelper.sendSumToZiwei(this.startAge, 9, new StringBuilder().append(this.startAge).append("~"), this.palaceSlot3);
                    StringBuilder sb1 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 10, "~", sb1);
                    UiHelper.sendSumToZiwei(this.startAge, 19, sb1, this.palaceSlot2);
                    StringBuilder sb2 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 20, "~", sb2);
                    UiHelper.sendSumToZiwei(this.startAge, 29, sb2, this.lifePalace);
                    StringBuilder sb3 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 30, "~", sb3);
                    UiHelper.sendSumToZiwei(this.startAge, 39, sb3, this.palaceSlot12);
                    StringBuilder sb4 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 40, "~", sb4);
                    UiHelper.sendSumToZiwei(this.startAge, 49, sb4, this.palaceSlot11);
                    StringBuilder sb5 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 50, "~", sb5);
                    UiHelper.sendSumToZiwei(this.startAge, 59, sb5, this.palaceSlot10);
                    StringBuilder sb6 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 60, "~", sb6);
                    UiHelper.sendSumToZiwei(this.startAge, 69, sb6, this.palaceSlot9);
                    StringBuilder sb7 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 70, "~", sb7);
                    UiHelper.sendSumToZiwei(this.startAge, 79, sb7, this.palaceSlot8);
                    StringBuilder sb8 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 80, "~", sb8);
                    UiHelper.sendSumToZiwei(this.startAge, 89, sb8, this.palaceSlot7);
                    StringBuilder sb9 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 90, "~", sb9);
                    UiHelper.sendSumToZiwei(this.startAge, 99, sb9, this.palaceSlot6);
                    StringBuilder sb10 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 100, "~", sb10);
                    UiHelper.sendSumToZiwei(this.startAge, 109, sb10, this.palaceSlot5);
                    StringBuilder sb11 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 110, "~", sb11);
                    UiHelper.sendSumToZiwei(this.startAge, 119, sb11, this.palaceSlot4);
                    return;
                }
                // Forward: palaceSlot3 up to palaceSlot12 at offset 90, lifePalace at 100 and
                // palaceSlot2 last at 110.
                UiHelper.sendSumToZiwei(this.startAge, 9, new StringBuilder().append(this.startAge).append("~"), this.palaceSlot3);
                StringBuilder sb1 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 10, "~", sb1);
                UiHelper.sendSumToZiwei(this.startAge, 19, sb1, this.palaceSlot4);
                StringBuilder sb2 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 20, "~", sb2);
                UiHelper.sendSumToZiwei(this.startAge, 29, sb2, this.palaceSlot5);
                StringBuilder sb3 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 30, "~", sb3);
                UiHelper.sendSumToZiwei(this.startAge, 39, sb3, this.palaceSlot6);
                StringBuilder sb4 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 40, "~", sb4);
                UiHelper.sendSumToZiwei(this.startAge, 49, sb4, this.palaceSlot7);
                StringBuilder sb5 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 50, "~", sb5);
                UiHelper.sendSumToZiwei(this.startAge, 59, sb5, this.palaceSlot8);
                StringBuilder sb6 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 60, "~", sb6);
                UiHelper.sendSumToZiwei(this.startAge, 69, sb6, this.palaceSlot9);
                StringBuilder sb7 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 70, "~", sb7);
                UiHelper.sendSumToZiwei(this.startAge, 79, sb7, this.palaceSlot10);
                StringBuilder sb8 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 80, "~", sb8);
                UiHelper.sendSumToZiwei(this.startAge, 89, sb8, this.palaceSlot11);
                StringBuilder sb9 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 90, "~", sb9);
                UiHelper.sendSumToZiwei(this.startAge, 99, sb9, this.palaceSlot12);
                StringBuilder sb10 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 100, "~", sb10);
                UiHelper.sendSumToZiwei(this.startAge, 109, sb10, this.lifePalace);
                StringBuilder sb11 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 110, "~", sb11);
                UiHelper.sendSumToZiwei(this.startAge, 119, sb11, this.palaceSlot2);
                return;
            }
            // For 酉, 命宫 goes to palaceSlot8, and lifePalace, seven steps back, holds 交友宫.
            case "酉": {
                this.lifePalace.setGong("交友宫");
                this.palaceSlot2.setGong("迁移宫");
                this.palaceSlot3.setGong("疾厄宫");
                this.palaceSlot4.setGong("财帛宫");
                this.palaceSlot5.setGong("子女宫");
                this.palaceSlot6.setGong("夫妻宫");
                this.palaceSlot7.setGong("兄弟宫");
                this.palaceSlot8.setGong("命宫");
                this.palaceSlot9.setGong("父母宫");
                this.palaceSlot10.setGong("福德宫");
                this.palaceSlot11.setGong("田宅宫");
                // Here palaceSlot12's name, 事业宫, goes through feedAndNew before the direction
                // test.
                if (!UiHelper.appendAndCompare(UiHelper.feedAndNew(this.palaceSlot12, "事业宫").append(this.yangMark), this.gender, "阳男") && !UiHelper.appendAndCompare(new StringBuilder().append(this.yangMark), this.gender, "阴女")) {
                    // Backward: palaceSlot8 down to palaceSlot2 at offset 60, lifePalace at 70,
                    // then palaceSlot12 at 80 down to palaceSlot9 at 110.
                    UiHelper.sendSumToZiwei(this.startAge, 9, new StringBuilder().append(this.startAge).append("~"), this.palaceSlot8);
                    StringBuilder sb1 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 10, "~", sb1);
                    UiHelper.sendSumToZiwei(this.startAge, 19, sb1, this.palaceSlot7);
                    StringBuilder sb2 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 20, "~", sb2);
                    UiHelper.sendSumToZiwei(this.startAge, 29, sb2, this.palaceSlot6);
                    StringBuilder sb3 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 30, "~", sb3);
                    UiHelper.sendSumToZiwei(this.startAge, 39, sb3, this.palaceSlot5);
                    StringBuilder sb4 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 40, "~", sb4);
                    UiHelper.sendSumToZiwei(this.startAge, 49, sb4, this.palaceSlot4);
                    StringBuilder sb5 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 50, "~", sb5);
                    UiHelper.sendSumToZiwei(this.startAge, 59, sb5, this.palaceSlot3);
                    StringBuilder sb6 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 60, "~", sb6);
                    UiHelper.sendSumToZiwei(this.startAge, 69, sb6, this.palaceSlot2);
                    StringBuilder sb7 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 70, "~", sb7);
                    UiHelper.sendSumToZiwei(this.startAge, 79, sb7, this.lifePalace);
                    StringBuilder sb8 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 80, "~", sb8);
                    UiHelper.sendSumToZiwei(this.startAge, 89, sb8, this.palaceSlot12);
                    StringBuilder sb9 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 90, "~", sb9);
                    UiHelper.sendSumToZiwei(this.startAge, 99, sb9, this.palaceSlot11);
                    StringBuilder sb10 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 100, "~", sb10);
                    UiHelper.sendSumToZiwei(this.startAge, 109, sb10, this.palaceSlot10);
                    StringBuilder sb11 = new StringBuilder();
                    UiHelper.appendSumAndString(this.startAge, 110, "~", sb11);
                    UiHelper.sendSumToZiwei(this.startAge, 119, sb11, this.palaceSlot9);
                    return;
                }
                // Forward: palaceSlot8 up to palaceSlot12 at offset 40, lifePalace at 50, then
                // palaceSlot2 through palaceSlot7 at 110.
                UiHelper.sendSumToZiwei(this.startAge, 9, new StringBuilder().append(this.startAge).append("~"), this.palaceSlot8);
                StringBuilder sb1 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 10, "~", sb1);
                UiHelper.sendSumToZiwei(this.startAge, 19, sb1, this.palaceSlot9);
                StringBuilder sb2 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 20, "~", sb2);
                UiHelper.sendSumToZiwei(this.startAge, 29, sb2, this.palaceSlot10);
                StringBuilder sb3 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 30, "~", sb3);
                UiHelper.sendSumToZiwei(this.startAge, 39, sb3, this.palaceSlot11);
                StringBuilder sb4 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 40, "~", sb4);
                UiHelper.sendSumToZiwei(this.startAge, 49, sb4, this.palaceSlot12);
                StringBuilder sb5 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 50, "~", sb5);
                UiHelper.sendSumToZiwei(this.startAge, 59, sb5, this.lifePalace);
                StringBuilder sb6 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 60, "~", sb6);
                UiHelper.sendSumToZiwei(this.startAge, 69, sb6, this.palaceSlot2);
                StringBuilder sb7 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 70, "~", sb7);
                UiHelper.sendSumToZiwei(this.startAge, 79, sb7, this.palaceSlot3);
                StringBuilder sb8 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 80, "~", sb8);
                UiHelper.sendSumToZiwei(this.startAge, 89, sb8, this.palaceSlot4);
                StringBuilder sb9 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 90, "~", sb9);
                UiHelper.sendSumToZiwei(this.startAge, 99, sb9, this.palaceSlot5);
                StringBuilder sb10 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 100, "~", sb10);
                UiHelper.sendSumToZiwei(this.startAge, 109, sb10, this.palaceSlot6);
                StringBuilder sb11 = new StringBuilder();
                UiHelper.appendSumAndString(this.startAge, 110, "~", sb11);
                UiHelper.sendSumToZiwei(this.startAge, 119, sb11, this.palaceSlot7);
                return;
            }
            // Text that is not one of the twelve branches changes nothing, so names and ranges
            // from any earlier call stay in the slots.
            default:
                return;
        }
    }
}
