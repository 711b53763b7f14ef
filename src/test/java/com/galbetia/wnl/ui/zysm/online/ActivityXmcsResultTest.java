package com.galbetia.wnl.ui.zysm.online;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import app.almanac3.BaziFragmentTest;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.astrology.ui.AcNormalFragment;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import settings.AppSettings;

/**
 * 姓名测算 (ActivityXmcsResult) with the extras the bazi form builds for the name it is given: getSmingResult's xmcs,
 * the five grids from the Kangxi strokes of the stand-in's character table, fills the grid rows and the per-character
 * block (which the page clears and refills on each result).
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityXmcsResultTest {

    @After
    public void logout() {
        AppSettings.instance.setLoginId(0);
    }

    /** The grid's element by its last digit: 1-2 木, 3-4 火, 5-6 土, 7-8 金, 9-0 水. */
    private static String element(int n) {
        return String.valueOf("水木木火火土土金金水".charAt(n % 10));
    }

    /** At phone size; 更多 then shares a picture of the grids (ll_content holds them). */
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @Test
    public void gridsOfTheTypedName() throws Exception {
        TestRun.server();
        BaziFragmentTest.login("13800002901");
        TestRun.splash();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), AcNormalFragment.class).putExtra("flag", "八字排盘");
        AcNormalFragment form = Robolectric.buildActivity(AcNormalFragment.class, in).setup().get();
        com.galbetia.wnl.ui.zysm.nameTx.MakeNameTest.pickBirth(form.getWindow().getDecorView(), 1990, 5, 3, 8);
        ((EditText) form.findViewById(R.id.mNameET)).setText("陈思雨");
        form.findViewById(R.id.btn_submit).performClick();
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        Intent extras = shadowOf(form).getNextStartedActivity();

        Intent xmcs = new Intent(RuntimeEnvironment.getApplication(), ActivityXmcsResult.class).putExtras(extras.getExtras());
        ActivityXmcsResult ac = Robolectric.buildActivity(ActivityXmcsResult.class, xmcs).setup().visible().get();
        TestRun.waitUntil(() -> ac.nameResult != null);
        ShadowLooper.idleMainLooper();
        // Kangxi strokes 陈 16, 思 9, 雨 8: 天格 16+1, 人格 16+9, 地格 9+8, 总格 33, 外格 33-25+1.
        int tian = 16 + 1, ren = 16 + 9, di = 9 + 8, zong = 16 + 9 + 8, wai = zong - ren + 1;
        assertEquals("天格:" + tian + "(" + element(tian) + ")", ac.tianGeText.getText().toString());
        assertEquals("人格:" + ren + "(" + element(ren) + ")", ac.renGeText.getText().toString());
        assertEquals("地格:" + di + "(" + element(di) + ")", ac.diGeText.getText().toString());
        assertEquals("外格:" + wai + "(" + element(wai) + ")", ac.waiGeText.getText().toString());
        assertEquals("总格:" + zong + "(" + element(zong) + ")", ac.zongGeText.getText().toString());
        assertEquals("您的姓名的三才配置为：" + element(tian) + element(ren) + element(di) + "。它具有如下数理诱惑力，据此会对人产生一定的影响。",
                ac.scpzTitle.getText().toString());
        // The names block: its header, then one row of five columns (character, ..., strokes, element).
        assertEquals(2, ac.namesLayout.getChildCount());
        assertEquals(ac.namesInnerLayout, ac.namesLayout.getChildAt(0));
        ViewGroup row = (ViewGroup) ac.namesLayout.getChildAt(1);
        String[] strokes = {"16", "9", "8"};
        String[] elements = {"火", "金", "水"};
        for (int i = 0; i < 3; i++) {
            assertEquals("陈思雨".substring(i, i + 1), ((TextView) ((ViewGroup) row.getChildAt(0)).getChildAt(i)).getText().toString());
            assertEquals(strokes[i], ((TextView) ((ViewGroup) row.getChildAt(3)).getChildAt(i)).getText().toString());
            assertEquals(elements[i], ((TextView) ((ViewGroup) row.getChildAt(4)).getChildAt(i)).getText().toString());
        }
        org.junit.Assert.assertTrue(ac.findViewById(R.id.rl_more).isShown() && ac.tianGeText.getParent() == ac.contentLayout);
        ac.findViewById(R.id.rl_more).performClick();
        TestRun.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof app.base.LoadingDialog
                && ((app.base.LoadingDialog) ShadowDialog.getLatestDialog()).owner instanceof app.ui4.ShareDialog);
        org.junit.Assert.assertTrue(((app.ui4.ShareDialog) ((app.base.LoadingDialog) ShadowDialog.getLatestDialog()).owner).shareBitmap.getHeight() > 0);
    }
}
