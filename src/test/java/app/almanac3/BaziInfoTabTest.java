package app.almanac3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.ui.zysm.ActivityZysmCoreTab;
import com.galbetia.wnl.ui.zysm.ActivityZysmCoreTabTest;
import com.google.gson.JsonObject;
import com.nlf.calendar.JieQi;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * 基础信息 tab for 1995-08-20 10:00 (lunar 乙亥年七月廿五 巳时), opened as a record's menu opens it
 * (selectPos 基础信息, selectPos2 the chip): the head block, 称骨 and 宫度 with the texts of the app's data files.
 */
@RunWith(RobolectricTestRunner.class)
public class BaziInfoTabTest {

    private static BaziResultFragment2 open(String chip) {
        return open(chip, "8", "20");
    }

    /** The tab for a birth on the given day of 1995 at 10:00. */
    private static BaziResultFragment2 open(String chip, String month, String day) {
        TestRun.splash();
        Bundle b = ActivityZysmCoreTabTest.formExtras("基础信息", "否");
        b.putString("syear", "1995");
        b.putString("smonth", month);
        b.putString("sday", day);
        b.putString("shour", "10");
        b.putString("sminute", "0");
        b.putString("selectPos2", chip);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ActivityZysmCoreTab.class).putExtras(b);
        ActivityZysmCoreTab tab = Robolectric.buildActivity(ActivityZysmCoreTab.class, in).setup().get();
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(0, tab.viewPager.getCurrentItem());
        return tab.baziResultFragment2;
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The head block's 节气 line names the term before the birth and the next 节 of the pair (立秋, 白露). */
    @Test
    public void headBlockNamesTheSolarTermsAroundTheBirth() {
        BaziResultFragment2 f = open("");
        Lunar lunar = Solar.fromYmdHms(1995, 8, 20, 10, 0, 0).getLunar();
        JieQi prev = lunar.getPrevJieQi();
        assertEquals("立秋", prev.getName());
        Solar bailu = lunar.getJieQiTable().get("白露");
        String shown = text(f.llBaziHead.findViewById(R.id.tvJieqi));
        assertEquals(prev.getSolar().toYmdHms() + "　　立秋\n" + bailu.toYmdHms() + "　　白露", shown);
        assertFalse(shown, shown.contains("立春"));
    }

    /**
     * 称骨 of a birth in a leap month (1995-10-19 10:00, 闰八月廿五): 乙亥年 9钱 + 八月 1两5钱 (the leap month weighs as
     * its month) + 廿五日 1两5钱 + 巳时 1两6钱 = 5两5钱; the tab shows the weight with its verse and the entry's reading
     * and comment.
     */
    @Test
    public void chengguShowsTheWeightOfTheBirth() {
        BaziResultFragment2 f = open("称骨", "10", "19");
        Lunar lunar = Solar.fromYmdHms(1995, 10, 19, 10, 0, 0).getLunar();
        assertEquals("乙亥 -8 25 巳", lunar.getEightChar().getYear() + " " + lunar.getMonth() + " " + lunar.getDay() + " " + lunar.getTimeZhi());
        assertEquals(View.VISIBLE, f.llChenggu.getVisibility());
        assertEquals(View.GONE, f.llXinxi.getVisibility());
        String weight = text(f.tvTotalw);
        assertTrue(weight, weight.startsWith("称骨重量：\n5两5钱"));
        assertTrue(weight, weight.contains("五两五钱"));
        assertEquals("金旺", text(f.tvWuxingLabel1)); // the month's 旺相休囚死 reads 闰八月 as 八月
        assertEquals("称骨", text(f.chipGroup.findViewById(f.chipGroup.getCheckedChipId())));
        JsonObject entry = entry("wnldb/wnlcg/wnl_cg.json", "RECORDS", "totalweight", "5.5");
        String detail = text(f.tvTotaldetail);
        assertTrue(detail, detail.contains("称骨解析：\n" + entry.get("minyunjieshi").getAsString()));
        assertTrue(detail, detail.contains("称骨点评：\n" + entry.get("chenggushiyi").getAsString()));
    }

    /** 宫度 of a birth in 闰八月 (1995-10-19 10:00, 廿五): 猪年 3.4 + 八月 3.0 + 廿五日 2.0 + 巳时(10点) 1.8 = 10.2; the tab shows that entry's texts. */
    @Test
    public void gongduShowsTheEntryOfTheTotal() {
        BaziResultFragment2 f = open("宫度", "10", "19");
        assertEquals(View.VISIBLE, f.llGongdu.getVisibility());
        JsonObject entry = entry("wnldb/wnlgd/wnl_gd.json", "data", "value", "10.2");
        String head = text(f.tvTotalwGd);
        assertEquals("宫度论命：\n" + entry.get("value2").getAsString() + entry.get("name").getAsString() + " \n"
                + entry.get("shiyue").getAsString(), head);
        String detail = text(f.tvTotaldetailGd);
        assertTrue(detail, detail.contains("【妻宫】：\n" + entry.get("qigong").getAsString()));
        assertTrue(detail, detail.contains("【禄位】：\n" + entry.get("luwei").getAsString()));
    }

    /**
     * Opened from the 八字排盘 form (on 八字命盘): the user taps the 基础信息 tab, then each chip; the chip's
     * listener shows its section filled.
     */
    @Test
    public void tappedChipsShowTheirSectionsFilled() {
        ActivityZysmCoreTab tab = ActivityZysmCoreTabTest.open("八字命盘", "否");
        tab.tabLayout.getTabAt(0).view.performClick();
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        BaziResultFragment2 f = tab.baziResultFragment2;
        Object[][] chips = {{R.id.cpXinxi02, f.llChenggu, f.tvTotalw, "称骨重量："}, {R.id.cpXinxi03, f.llGongdu, f.tvTotalwGd, "宫度论命："},
                {R.id.cpXinxi04, f.llHealth, f.tvHealth, ""}, {R.id.cpXinxi05, f.llWork, f.tvWork, ""}, {R.id.cpXinxi06, f.llLove, f.tvLove, ""}};
        for (Object[] c : chips) {
            f.chipGroup.findViewById((Integer) c[0]).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(View.VISIBLE, ((View) c[1]).getVisibility());
            assertEquals(View.GONE, f.llXinxi.getVisibility());
            String shown = text((View) c[2]);
            assertTrue(c[3] + " empty: " + shown, shown.startsWith((String) c[3]) && shown.length() > ((String) c[3]).length());
        }
        // 配偶宫 reads the day branch 子's main stem 癸 against the day stem 庚 (1988-02-15 23:30, 庚子日): not 比劫
        assertFalse(text(f.tvLove), text(f.tvLove).contains("配偶宫为比劫"));
    }

    /** The entry of the app's own data file whose key field reads value. */
    private static JsonObject entry(String asset, String list, String key, String value) {
        try (java.io.Reader r = new java.io.InputStreamReader(RuntimeEnvironment.getApplication().getAssets().open(asset), "UTF-8")) {
            for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseReader(r).getAsJsonObject().getAsJsonArray(list)) {
                if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no entry " + value + " in " + asset);
    }

    /**
     * On a phone the chart head's three tabs carry their words side by side; 旺衰喜用 shows its reading inside its
     * cell, under the member frame for a user who is not a member.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void headTabsCarryTheirWordsAndHoldTheirCells() throws Exception {
        ActivityZysmCoreTab tab = ActivityZysmCoreTabTest.shownChart("基础信息");
        View head = tab.baziResultFragment2.getView();
        View t1 = head.findViewById(R.id.tvTab1), t3 = head.findViewById(R.id.tvTab3);
        assertEquals("基本信息 十神 旺衰喜用", text(t1) + " " + text(head.findViewById(R.id.tvTab2)) + " " + text(t3));
        assertEquals(t1.getTop(), t3.getTop());
        assertTrue(text(head.findViewById(R.id.tvWuxing)).length() > 0);
        t3.performClick();
        View cell = head.findViewById(R.id.llCell1), reading = head.findViewById(R.id.tvCell1), frame = head.findViewById(R.id.flHead);
        ShadowLooper.idleMainLooper();
        assertTrue(t3.isSelected() && cell.getHeight() > 0);
        assertTrue(text(reading).startsWith("喜用五行："));
        assertEquals(reading.getParent(), frame.getParent());
        assertTrue(((View) reading.getParent()).getParent() == cell && frame.getHeight() >= reading.getHeight());
    }

    /**
     * On a phone, the user taps the 基础信息 tab and then each 五行 button: each carries its word, and its listener shows
     * the container that holds that reading (the 旺衰 scores under the member frame, or the element bars).
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void wuxingButtonsShowTheContainersThatHoldTheirReadings() throws Exception {
        ActivityZysmCoreTab tab = ActivityZysmCoreTabTest.shownChart("八字命盘");
        tab.tabLayout.getTabAt(0).view.performClick();
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        BaziResultFragment2 f = tab.baziResultFragment2;
        assertEquals("旺衰得分 八字五行 含藏干五行", text(f.btnWuxing1) + " " + text(f.btnWuxing2) + " " + text(f.btnWuxing3));
        assertEquals(f.btnWuxing1.getTop(), f.btnWuxing3.getTop());

        f.btnWuxing1.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(f.btnWuxing1.isSelected());
        assertTrue(text(f.tvTongleiWuxing).startsWith("同类五行"));
        assertTrue(isInside(f.tvTongleiWuxing, f.flWuxingNl) && isInside(f.flVipWuxing, f.flWuxingNl));
        assertTrue(f.flWuxingNl.getHeight() >= f.tvTongleiWuxing.getHeight() * 6);

        f.btnWuxing3.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(f.btnWuxing3.isSelected() && f.llWuxing.getVisibility() == View.VISIBLE);
        android.widget.ProgressBar[] bars = {f.pbStat1, f.pbStat2, f.pbStat3, f.pbStat4, f.pbStat5};
        int sum = 0;
        for (android.widget.ProgressBar bar : bars) {
            assertTrue(isInside(bar, f.llWuxing) && !bar.isIndeterminate() && bar.getWidth() > 0);
            sum += bar.getProgress();
        }
        assertTrue("bars " + sum, sum > 80 && sum <= 100);
        assertTrue(text(f.tvStat1).contains("个"));
    }

    /** At phone size, the 基础信息 tab for a birth (year, month, day, hour, minute) as a record's menu opens it. */
    private static BaziResultFragment2 onPhone(String... birth) throws Exception {
        TestRun.server();
        TestRun.splash();
        Bundle b = ActivityZysmCoreTabTest.formExtras("基础信息", "否");
        String[] keys = {"syear", "smonth", "sday", "shour", "sminute"};
        for (int i = 0; i < keys.length; i++) b.putString(keys[i], birth[i]);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ActivityZysmCoreTab.class).putExtras(b);
        ActivityZysmCoreTab tab = Robolectric.buildActivity(ActivityZysmCoreTab.class, in).setup().visible().get();
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        return tab.baziResultFragment2;
    }

    /** The user scrolls the page to v and taps its word. */
    private static void scrollAndTap(View v, String word) {
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        app.ui4.ShareDialog3Test.tapWord(v, word);
    }

    /** The user taps 真太阳时; the city sheet that opens. */
    private static android.app.Dialog citySheet(BaziResultFragment2 f) {
        scrollAndTap(f.tvTrueTime, "真太阳时");
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /** In the city sheet the user taps the province, then 确定 on the city wheel; the chart head as it then reads. */
    private static String pickCity(BaziResultFragment2 f, android.app.Dialog sheet, String province) {
        android.widget.GridView grid = sheet.findViewById(R.id.myGridView2);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView title = grid.getChildAt(i).findViewById(R.id.title);
            if (text(title).equals(province)) app.ui4.ShareDialog3Test.tapWord(title, province);
        }
        TestRun.waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.base.LoadingDialog
                && ((app.base.LoadingDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).owner instanceof picker.PickerDialog);
        app.ui4.ShareDialog3Test.tapWord(((picker.PickerDialog) ((app.base.LoadingDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).owner).confirmButton, "确定");
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        return text(f.llBaziHead.findViewById(R.id.tvHeadInfo));
    }

    /** The information rows of 基础信息 (the chart head's 基本信息 tab, then the page's own list): each value's id and its word. */
    private static final Object[][] ROWS = {{R.id.tvShengxiao, "生肖"}, {R.id.tvStar, "星座"}, {R.id.tvXingsu, "星宿"}, {R.id.tvMinggua, "命卦"},
            {R.id.tvMinggong, "命宫"}, {R.id.tvShenggong, "身宫"}, {R.id.tvTaiyuan, "胎元"}, {R.id.tvRikong, "日空"}, {R.id.tvJieqi, "节气"}};

    /**
     * 分享 on 基础信息, for two births, opens the share sheet with a picture of the page: mostly its light background, with
     * dark text. On the page each information value (in the chart head and in the list below) stands in one row to the
     * right of its word, both shown with a size inside the container that 分享 captures, and in the picture both the word
     * and the value are drawn there in dark ink.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // draws the picture
    public void shareGivesAReadablePictureOfTheInformation() throws Exception {
        for (String[] birth : new String[][] {{"1995", "8", "20", "10", "0"}, {"1972", "11", "23", "3", "30"}}) {
            BaziResultFragment2 f = onPhone(birth);
            java.util.List<TextView[]> pairs = new java.util.ArrayList<>();
            for (View block : new View[] {f.llBaziHead, f.llXinxi}) {
                for (Object[] row : ROWS) {
                    TextView value = block.findViewById((Integer) row[0]);
                    TextView word = (TextView) ((android.view.ViewGroup) value.getParent()).getChildAt(0);
                    assertEquals(row[1] + "：", text(word));
                    assertTrue(row[1] + " " + text(value), value.isShown() && word.isShown() && value.length() > 0 && word.getWidth() > 0
                            && value.getWidth() > 0 && isInside(value, f.contentLayout));
                    int[] w = new int[2], v = new int[2];
                    word.getLocationInWindow(w);
                    value.getLocationInWindow(v);
                    assertTrue(row[1] + " beside its value", w[0] + word.getWidth() <= v[0] && w[1] < v[1] + value.getHeight() && v[1] < w[1] + word.getHeight());
                    pairs.add(new TextView[] {word, value});
                }
            }
            scrollAndTap(f.btnShare, "分享");
            TestRun.waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.base.LoadingDialog
                    && ((app.base.LoadingDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).owner instanceof app.ui4.ShareDialog);
            android.graphics.Bitmap picture = ((app.ui4.ShareDialog) ((app.base.LoadingDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).owner).shareBitmap;
            int light = 0, dark = 0, n = 0;
            for (int y = 0; y < picture.getHeight() / 2; y += 3) {
                for (int x = 0; x < picture.getWidth(); x += 3, n++) {
                    int c = picture.getPixel(x, y), lum = (android.graphics.Color.red(c) + android.graphics.Color.green(c) + android.graphics.Color.blue(c)) / 3;
                    if (android.graphics.Color.alpha(c) == 255 && lum > 200) light++;
                    else if (lum < 120) dark++;
                }
            }
            assertTrue(String.join("-", birth) + " light " + light + " dark " + dark + " of " + n, light > n * 0.6 && dark > n * 0.002);
            // the picture is the captured container scaled to the picture's width: each word and value is drawn where it stands
            float scale = picture.getWidth() / (float) f.contentLayout.getWidth();
            int[] origin = new int[2];
            f.contentLayout.getLocationInWindow(origin);
            for (TextView[] pair : pairs) {
                for (TextView t : pair) {
                    int[] at = new int[2];
                    t.getLocationInWindow(at);
                    int inked = 0;
                    for (int x = (int) ((at[0] - origin[0]) * scale); x < (at[0] - origin[0] + t.getWidth()) * scale; x++) {
                        for (int y = (int) ((at[1] - origin[1]) * scale); y < (at[1] - origin[1] + t.getHeight()) * scale; y++) {
                            int c = picture.getPixel(x, y);
                            inked += (android.graphics.Color.red(c) + android.graphics.Color.green(c) + android.graphics.Color.blue(c)) / 3 < 180 ? 1 : 0;
                        }
                    }
                    assertTrue(text(pair[0]) + " " + text(t) + " in the picture: " + inked, inked >= 20);
                }
            }
            org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        }
    }

    /**
     * 真太阳时 reads its word; its city sheet, at phone size, holds all 34 provinces inside its window; 浙江 then its city
     * (杭州, 120.13°E) gives the birth's true solar time: 10:00 + 31 s, less 2:36 for 8月20日.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // measures text as drawn
    public void trueSolarTimeSheetShowsEveryProvince() throws Exception {
        BaziResultFragment2 f = onPhone("1995", "8", "20", "10", "0");
        android.app.Dialog sheet = citySheet(f);
        android.widget.GridView grid = sheet.findViewById(R.id.myGridView2);
        View window = grid.getRootView();
        assertTrue(window.getHeight() <= f.getActivity().getWindow().getDecorView().getHeight());
        java.util.List<String> shown = new java.util.ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView title = grid.getChildAt(i).findViewById(R.id.title);
            int[] at = new int[2];
            title.getLocationInWindow(at);
            if (title.isShown() && at[1] >= 0 && at[1] + title.getHeight() <= window.getHeight() && title.getHeight() > 0) shown.add(text(title));
        }
        assertEquals(34, shown.size());
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("四川", "台湾", "天津", "新疆", "西藏", "云南", "浙江")));
        String head = pickCity(f, sheet, "浙江");
        assertTrue(head, head.contains("真太阳时：1995年8月20日9时57分"));
    }

    /** From the chart, 真太阳时 and the city: 西安 1990-10-21 01:30 is 1时01分 true solar time, 丑时; 北京 1988-09-01 09:30 is 9时16分, 1988-04-10 09:30 9时14分. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void trueSolarTimeOfTheCity() throws Exception {
        BaziResultFragment2 f = onPhone("1990", "10", "21", "1", "30");
        String head = pickCity(f, citySheet(f), "陕西");
        assertTrue(head, head.contains("真太阳时：1990年10月21日1时1分") && head.contains(" 丑时"));
        f = onPhone("1988", "9", "1", "9", "30");
        head = pickCity(f, citySheet(f), "北京");
        assertTrue(head, head.contains("真太阳时：1988年9月1日9时16分"));
        f = onPhone("1988", "4", "10", "9", "30"); // the table's sign near the zero crossing: -0:46
        head = pickCity(f, citySheet(f), "北京");
        assertTrue(head, head.contains("真太阳时：1988年4月10日9时14分"));
    }

    /** 真太阳时 in 西安 makes 1990-10-21 01:10 into 0时41分, 子时: 命宫 in the information below follows the corrected hour. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void trueSolarTimeFeedsTheInformation() throws Exception {
        BaziResultFragment2 f = onPhone("1990", "10", "21", "1", "10");
        String head = pickCity(f, citySheet(f), "陕西");
        assertTrue(head, head.contains("真太阳时：1990年10月21日0时41分") && head.contains(" 子时"));
        com.nlf.calendar.EightChar corrected = Solar.fromYmdHms(1990, 10, 21, 0, 41, 0).getLunar().getEightChar();
        assertEquals(corrected.getMingGong() + "【" + corrected.getMingGongNaYin() + "】", text(f.tvMinggong));
    }

    private static boolean isInside(View v, View container) {
        for (android.view.ViewParent p = v.getParent(); p != null; p = p.getParent()) {
            if (p == container) return true;
        }
        return false;
    }
}
