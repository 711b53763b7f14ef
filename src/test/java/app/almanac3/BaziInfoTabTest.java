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
        TestRun.splash();
        Bundle b = ActivityZysmCoreTabTest.formExtras("基础信息", "否");
        b.putString("syear", "1995");
        b.putString("smonth", "8");
        b.putString("sday", "20");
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
     * 称骨: 乙亥年 9钱 + 七月 9钱 + 廿五日 1两5钱 + 巳时 1两6钱 = 4两9钱; the tab shows the weight with its verse and
     * the entry's reading and comment.
     */
    @Test
    public void chengguShowsTheWeightOfTheBirth() {
        BaziResultFragment2 f = open("称骨");
        assertEquals(View.VISIBLE, f.llChenggu.getVisibility());
        assertEquals(View.GONE, f.llXinxi.getVisibility());
        String weight = text(f.tvTotalw);
        assertTrue(weight, weight.startsWith("称骨重量：\n4两9钱"));
        assertTrue(weight, weight.contains("四两九钱"));
        assertEquals("称骨", text(f.chipGroup.findViewById(f.chipGroup.getCheckedChipId())));
        JsonObject entry = entry("wnldb/wnlcg/wnl_cg.json", "RECORDS", "totalweight", "4.9");
        String detail = text(f.tvTotaldetail);
        assertTrue(detail, detail.contains("称骨解析：\n" + entry.get("minyunjieshi").getAsString()));
        assertTrue(detail, detail.contains("称骨点评：\n" + entry.get("chenggushiyi").getAsString()));
    }

    /** 宫度: 猪年 3.4 + 七月 1.8 + 廿五日 2.0 + 巳时(10点) 1.8 = 9.0; the tab shows that entry's texts. */
    @Test
    public void gongduShowsTheEntryOfTheTotal() {
        BaziResultFragment2 f = open("宫度");
        assertEquals(View.VISIBLE, f.llGongdu.getVisibility());
        JsonObject entry = entry("wnldb/wnlgd/wnl_gd.json", "data", "value", "9.0");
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
    public void headTabsCarryTheirWordsAndHoldTheirCells() {
        TestRun.splash();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ActivityZysmCoreTab.class)
                .putExtras(ActivityZysmCoreTabTest.formExtras("基础信息", "否"));
        ActivityZysmCoreTab tab = Robolectric.buildActivity(ActivityZysmCoreTab.class, in).setup().visible().get();
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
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
    public void wuxingButtonsShowTheContainersThatHoldTheirReadings() {
        TestRun.splash();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ActivityZysmCoreTab.class)
                .putExtras(ActivityZysmCoreTabTest.formExtras("八字命盘", "否"));
        ActivityZysmCoreTab tab = Robolectric.buildActivity(ActivityZysmCoreTab.class, in).setup().visible().get();
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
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

    private static boolean isInside(View v, View container) {
        for (android.view.ViewParent p = v.getParent(); p != null; p = p.getParent()) {
            if (p == container) return true;
        }
        return false;
    }
}
