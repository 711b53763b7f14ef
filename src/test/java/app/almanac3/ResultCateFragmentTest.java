package app.almanac3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.ui.zysm.ActivityZysmCoreTabTest;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import settings.AppSettings;

/** 分类详解 for a signed-in user: the two top grids list the topics the stand-in gives for types 0 and 2. */
@RunWith(RobolectricTestRunner.class)
public class ResultCateFragmentTest {

    @After
    public void logout() {
        AppSettings.instance.setLoginId(0);
    }

    private static void texts(View v, List<String> out) {
        if (v instanceof TextView) {
            if (v.getVisibility() == View.VISIBLE && ((TextView) v).getText().length() > 0) {
                out.add(((TextView) v).getText().toString());
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        texts(v, out);
        return out;
    }

    @Test
    public void topGridsListTheTopicsOfTypes0And2() throws Exception {
        BaziFragmentTest.login("13800002721");
        ResultCateFragment f = ActivityZysmCoreTabTest.open("分类详解", "否").resultCateFragment;
        TestRun.waitUntil(() -> texts(f.wxLayout0).contains("十神解析") && texts(f.wxLayout2).contains("正财"));
        assertEquals("[十神解析, 五行喜忌, 日主强弱, 流年运势]", texts(f.wxLayout0).toString());
        assertEquals("[正财, 七杀, 正印, 食神]", texts(f.wxLayout2).toString());
        View cell = ((ViewGroup) ((ViewGroup) f.wxLayout0.getChildAt(0)).getChildAt(0)).getChildAt(0); // table, row, cell
        assertEquals("[十神解析]", texts(cell).toString());
        // at rest a cell's ground lets the page show (a press greys it), like the blank padding cells
        assertEquals(android.graphics.PixelFormat.TRANSPARENT, cell.getBackground().getCurrent().getOpacity());
    }

    /** On a phone, the 分类详解 tab tapped by the user: its sections stand inside the scroll view, which fills the page (no blank button beneath). */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void sectionsScrollInsideThePage() {
        TestRun.splash();
        android.content.Intent in = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.galbetia.wnl.ui.zysm.ActivityZysmCoreTab.class).putExtras(ActivityZysmCoreTabTest.formExtras("八字命盘", "否"));
        com.galbetia.wnl.ui.zysm.ActivityZysmCoreTab tab = org.robolectric.Robolectric
                .buildActivity(com.galbetia.wnl.ui.zysm.ActivityZysmCoreTab.class, in).setup().visible().get();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        tab.tabLayout.getTabAt(4).view.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        ResultCateFragment f = tab.resultCateFragment;
        View scroll = f.getView().findViewById(com.galbetia.wnl.R.id.sv_container);
        assertEquals(f.getView().getHeight(), scroll.getHeight()); // no blank bar (the unused 回到顶部 button) below it
        for (View v : new View[]{f.contentLayout, f.wxLayout0, f.content5Layout, f.vipLayout}) {
            View p = v;
            while (p != scroll && p.getParent() instanceof View) p = (View) p.getParent();
            assertEquals(scroll, p);
        }
        assertEquals(f.content5Layout.getParent(), f.content5MainLayout);
        assertTrue(texts(f.content5Layout).size() > 0);
    }
}
