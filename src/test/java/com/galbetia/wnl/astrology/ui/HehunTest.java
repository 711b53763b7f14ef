package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TableRow;
import android.widget.TextView;
import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.widget.wheelview.WheelView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Solar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** 八字合婚: the form AcZY_Hehun (names, birth times from the time picker) and its four result pages AcHehunTab. */
@RunWith(RobolectricTestRunner.class)
public class HehunTest {
    private static AcZY_Hehun openForm() {
        TestRun.splash();
        android.app.Activity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        RespAd.AdMsg item = new RespAd().new AdMsg();
        item.setCode("八字合盘");
        AdNavigator.openAdAction(host, item);
        return Robolectric.buildActivity(AcZY_Hehun.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** Opens the time picker from the given field and picks a solar date and hour on its wheels. */
    private static void pick(TextView field, int y, int m, int d, int h) {
        field.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.year)).setCurrentItem(y - 1600);
        ((WheelView) dialog.findViewById(R.id.month)).setCurrentItem(m - 1);
        ((WheelView) dialog.findViewById(R.id.day)).setCurrentItem(d - 1);
        ((WheelView) dialog.findViewById(R.id.hour)).setCurrentItem(h);
        ((WheelView) dialog.findViewById(R.id.mins)).setCurrentItem(0);
        dialog.findViewById(R.id.sure).performClick();
    }

    private static String cell(android.widget.TableLayout table, int row, int col) {
        return ((TextView) ((TableRow) table.getChildAt(row)).getChildAt(col)).getText().toString();
    }

    @Test public void matchOfTwoBirthsShownOnFourPages() throws Exception {
        AcZY_Hehun form = openForm();
        form.boyNameInput.setText("张三");
        pick(form.boyTimeText, 1990, 5, 3, 8);
        form.girlNameInput.setText("李四");
        pick(form.girlTimeText, 1992, 11, 20, 14);
        form.submitButton.performClick();
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(AcHehunTab.class.getName(), next.getComponent().getClassName());
        assertEquals("1992", next.getStringExtra("year2"));

        AcHehunTab tab = Robolectric.buildActivity(AcHehunTab.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(4, tab.tabLayout.getTabCount());
        assertEquals(4, tab.pager.getAdapter().getCount());
        EightChar boy = new Solar(1990, 5, 3, 8, 0, 0).getLunar().getEightChar();
        EightChar girl = new Solar(1992, 11, 20, 14, 0, 0).getLunar().getEightChar();
        assertEquals(boy.getYearGan(), cell(tab.basicFragment.table1, 0, 1));
        assertEquals(girl.getYearGan(), cell(tab.basicFragment.table1, 0, 2));

        // 星座/生肖 page: each animal as "属X" (by the Li Chun year), and the stand-in's row of that pair
        TestRun.server();
        tab.tabLayout.getTabAt(3).select();
        TestRun.waitUntil(() -> tab.affinityFragment.target.getText().length() > 0);
        String boyAnimal = "属" + new Solar(1990, 5, 3).getLunar().getYearShengXiaoByLiChun();
        String girlAnimal = "属" + new Solar(1992, 11, 20).getLunar().getYearShengXiaoByLiChun();
        assertEquals("张三：生肖 " + boyAnimal, tab.affinityFragment.manZodiac.getText().toString());
        assertEquals("李四：生肖 " + girlAnimal, tab.affinityFragment.womanZodiac.getText().toString());
        JsonObject row = animalRow(boyAnimal, girlAnimal);
        assertEquals(boyAnimal + girlAnimal, tab.affinityFragment.target.getText().toString());
        assertEquals(row.get("NaturalFate").getAsString(), tab.affinityFragment.naturalFate.getText().toString());
    }

    /** The row of the stand-in's m/pair/animalList.json for the two animals. */
    private static JsonObject animalRow(String target1, String target2) throws Exception {
        URL url = new URL(TestRun.server().baseUrl() + "/m/pair/animalList.json");
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            for (JsonElement e : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("data")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("Target1").getAsString().equals(target1) && o.get("Target2").getAsString().equals(target2)) {
                    return o;
                }
            }
        }
        throw new AssertionError("no row " + target1 + " " + target2);
    }

    /** Ba zhai life trigram of a lunar year: 1 坎 2 坤 3 震 4 巽 5 (坤 for a man, 艮 for a woman) 6 乾 7 兑 8 艮 9 离. */
    private static String lifeTrigram(int lunarYear, boolean man) {
        int yy = lunarYear % 100;
        int n = lunarYear < 2000 ? (man ? 100 - yy : yy - 4) % 9 : (man ? 99 - yy : yy + 6) % 9;
        n = n == 0 ? 9 : n;
        return n == 5 ? (man ? "坤" : "艮") : "坎坤震巽 乾兑艮离".substring(n - 1, n);
    }

    /** 命卦 page: births before the lunar new year count toward the previous lunar year, as on the other pages. */
    @Test public void lifeTrigramsFollowTheLunarYear() {
        AcZY_Hehun form = openForm();
        form.boyNameInput.setText("张三");
        pick(form.boyTimeText, 1990, 1, 20, 8);
        form.girlNameInput.setText("李四");
        pick(form.girlTimeText, 1991, 2, 10, 14);
        form.submitButton.performClick();
        AcHehunTab tab = Robolectric.buildActivity(AcHehunTab.class, shadowOf(form).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        tab.tabLayout.getTabAt(1).select();
        ShadowLooper.idleMainLooper();

        int boyYear = new Solar(1990, 1, 20, 8, 0, 0).getLunar().getYear();
        int girlYear = new Solar(1991, 2, 10, 14, 0, 0).getLunar().getYear();
        assertEquals(1989, boyYear);
        assertEquals(1990, girlYear);
        String boy = lifeTrigram(boyYear, true);
        String girl = lifeTrigram(girlYear, false);
        assertEquals("张三：命卦 ->" + boy + "，西四命", tab.spouseFragment.manView.getText().toString());
        assertEquals("李四：命卦 ->" + girl + "，西四命", tab.spouseFragment.womanView.getText().toString());
        // Both in the west group: the same-group verdict (the solar years would give 坎, of the east group).
        assertTrue(tab.spouseFragment.resultView.getText().toString().startsWith("你们两人的同属一组命卦"));
    }

    @Test public void formRefusesMissingNameOrTime() {
        AcZY_Hehun form = openForm();
        // each field says whose it is
        assertTrue(form.boyNameInput.getHint().toString().contains("男方") && form.boyTimeText.getText().toString().contains("男方"));
        assertTrue(form.girlNameInput.getHint().toString().contains("女方") && form.girlTimeText.getText().toString().contains("女方"));
        // the two archive links say whose fields the picked record fills
        assertTrue(form.boyArchiveText.getText().toString().contains("男方") && form.girlArchiveText.getText().toString().contains("女方"));
        form.submitButton.performClick();
        assertEquals("请输入男方姓名", ShadowToast.getTextOfLatestToast());
        form.boyNameInput.setText("张三");
        form.submitButton.performClick();
        assertEquals("请输入男方出生时间", ShadowToast.getTextOfLatestToast());
        pick(form.boyTimeText, 1990, 5, 3, 8);
        form.girlNameInput.setText("李四");
        form.submitButton.performClick();
        assertEquals("请输入女方出生时间", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
