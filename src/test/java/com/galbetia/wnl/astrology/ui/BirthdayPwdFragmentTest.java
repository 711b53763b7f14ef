package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.galbetia.wnl.TestRun;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 生日密码 page as AdNavigator.openNormalPageWithParam opens it ("month-day"): the stand-in's reading for the
 * date, by its sign (5月3日: 金牛座), its number (5 + 3 = 8, 塔罗 力量) and its month's stone (5月: 祖母绿).
 */
@RunWith(RobolectricTestRunner.class)
public class BirthdayPwdFragmentTest {

    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void readingOfTheDateIsShown() throws Exception {
        TestRun.server();
        TestRun.splash();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), AcNormalFragment.class)
                .putExtra("flag", "生日密码").putExtra("param", "5-3");
        AcNormalFragment page = Robolectric.buildActivity(AcNormalFragment.class, in).setup().visible().get();
        assertEquals("5-3 生日密码 ", page.getTitle().toString());
        BirthdayPwdFragment f = (BirthdayPwdFragment) page.getSupportFragmentManager().getFragments().stream()
                .filter(x -> x instanceof BirthdayPwdFragment).findFirst().get();
        TestRun.waitUntil(() -> "5月3日".equals(f.birthdayView.getText().toString()));
        String title = f.titleView.getText().toString();
        assertTrue(title, title.startsWith("金牛座 · 生命数字8"));
        assertEquals("祖母绿", f.dssView.getText().toString());
        assertEquals("力量", f.tlpView.getText().toString());
        // the reading stands inside the page's scroll view, so its last lines can be reached
        android.view.View scroll = f.getView().findViewById(com.galbetia.wnl.R.id.sv_container);
        assertTrue(scroll.findViewById(com.galbetia.wnl.R.id.tvBrithDay) != null && scroll.findViewById(com.galbetia.wnl.R.id.tvladx_m) != null);
        // each reading has its own title above it (a bare "力量" or "祖母绿" says nothing)
        java.util.Set<String> titles = new java.util.HashSet<>();
        for (android.widget.TextView v : new android.widget.TextView[] {f.goodView, f.badView, f.aqyView, f.jqyView, f.syyView,
                f.jkyView, f.xyszView, f.srhView, f.dssView, f.tlpView, f.jsyView, f.jyView, f.mrView, f.ladxFView}) {
            android.view.ViewGroup parent = (android.view.ViewGroup) v.getParent();
            titles.add(((android.widget.TextView) parent.getChildAt(parent.indexOfChild(v) - 1)).getText().toString());
        }
        assertEquals(14, titles.size());
        assertTrue(!titles.contains(""));
        // 分享 in the title bar offers the link to this date's reading
        DayCalendarFragmentTest.tap(page, page.getTitleBar().getRightView());
        TestRun.waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.base.LoadingDialog
                && ((app.base.LoadingDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).owner instanceof app.ui4.ShareDialog);
        String shared = ((app.ui4.ShareDialog) ((app.base.LoadingDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).owner).shareText;
        assertTrue(shared, shared.endsWith("birthdayPassword.html?month=5&day=3"));
    }
}
