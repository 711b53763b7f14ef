/*
 * Robolectric tests of members-only almanac jobs. Each test first runs member, which registers a
 * new user through the app, makes that uid VIP on the test server and waits for the app to show
 * 尊贵会员. member stores the uid in vipUid, which the superclass's @After reads to take the
 * membership back before signing out. The tests then cover three jobs: saving a new module order
 * and reading it back through CacheUtil, opening a day's report and dragging its sheet until the
 * last line shows, and opening the 五行穿衣 card for the next day.
 */
package com.galbetia.wnl.astrology.ui;

import static com.galbetia.wnl.astrology.ui.AccountSteps.newUserLoggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import app.ads.WnlModuleFragment;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.ui.wnl.yiji.ActivityJiriDetailVip;
import com.galbetia.wnl.util.CacheUtil;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import settings.AppSettings;

/** The almanac's members-only jobs, for a user registered through the app whom the test itself makes a member on the server. */
@RunWith(RobolectricTestRunner.class)
public class MemberAlmanacTest extends MembershipTakenBack {

    private void member() throws Exception {
        TestRun.splash();
        newUserLoggedIn(TestRun.server());
        // vipUid is set before setVip, so the @After takes the membership back even if a later
        // step fails.
        vipUid = AppSettings.instance.getLoginId();
        // Arguments 1 and 12 grant membership; the @After passes 0 and 0 to take it back.
        TestRun.server().setVip(vipUid, 1, 12, null);
        VipTest.showsMembership("尊贵会员");
    }

    private static List<String> titles(List<?> items) {
        List<String> out = new ArrayList<>();
        // Each item is cast to RespAd.AdMsg, so any other element type throws ClassCastException.
        for (Object o : items) out.add(((RespAd.AdMsg) o).getTitle());
        return out;
    }

    @Test public void memberSavesANewModuleOrder() throws Exception {
        member();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcNormalFragment.class).putExtra("flag", "编辑模块");
        AcNormalFragment page = Robolectric.buildActivity(AcNormalFragment.class, intent).setup().get();
        WnlModuleFragment modules = (WnlModuleFragment) page.currentFragment;
        TestRun.waitUntil(() -> modules.adapter.getItemCount() > 1);
        modules.adapter.onItemMove(0, 1); // the user drags the first module below the second
        // order is captured after the move, so it is the adapter order that the save should keep.
        List<String> order = titles(modules.adapter.items);
        page.findViewById(R.id.llSubmit).performClick();
        // Saving asks for confirmation in a dialog, and sure confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        // The save counts as done once the wnlmoduledata cache file reads non-empty.
        TestRun.waitUntil(() -> !CacheUtil.readFile(page, "wnlmoduledata").isEmpty());
        // the almanac's module list reads the saved order back over the server's list
        ArrayList<RespAd.AdMsg> server = new ArrayList<>();
        // Rebuilds the server's module list from the wnl_wnlmodule codes, with each code used as
        // both strings. getWnlModuleAds must return that list in the saved order.
        for (String code : ServerSlots.field("wnl_wnlmodule", "code")) {
            server.add(AdTabFragment.createAdMsg(0, code, code));
        }
        assertEquals(order, titles(CacheUtil.getWnlModuleAds(page, server)));
    }

    /** A member's 详细解读 of a day, on a small phone (480x800): a finger on the day opens its report, which a finger
     *  drags up in its sheet until its last line shows. */
    @org.robolectric.annotation.Config(qualifiers = "w320dp-h533dp-hdpi")
    @Test public void memberReadsTheDaysReport() throws Exception {
        member();
        ActivityJiriDetailVip page = Robolectric.buildActivity(ActivityJiriDetailVip.class).setup().visible().get();
        // The birth text is set directly and then clicked, and the picker's sure button confirms
        // it.
        page.birthDayText.setText("公历1990年5月12日8时30分");
        page.birthDayText.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        page.eventText.setText("嫁娶");
        page.submitButton.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // The card at adapter position 1 is tapped, and the report is checked against the first
        // entry of dayList.
        android.view.View card = page.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.llItem);
        card.requestRectangleOnScreen(new android.graphics.Rect(0, 0, card.getWidth(), card.getHeight()), true); // the list brings the day on screen
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        DayCalendarFragmentTest.tap(page, card);
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        TextView content = sheet.findViewById(R.id.tv_content);
        String report = content.getText().toString();
        String day = ((bazi.DayReport) page.dayList.get(0)).solarDay.toYmd();
        assertTrue(report, report.contains("日期: " + day));
        android.view.View window = sheet.getWindow().getDecorView();
        int[] at = new int[2];
        content.getLocationInWindow(at);
        // x is the content's horizontal centre; y is halfway between the content's top and the
        // window's bottom.
        float x = at[0] + content.getWidth() / 2f, y = (at[1] + window.getHeight()) / 2f;
        // Three drags, each made of a down, ten moves 30 px higher every 100 ms, and an up 300 px
        // above the start: 900 px upward in total.
        for (int drag = 0; drag < 3; drag++) {
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            for (int i = 1; i <= 10; i++) {
                window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 100 * i, android.view.MotionEvent.ACTION_MOVE, x, y - 30 * i, 0));
            }
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 1000, android.view.MotionEvent.ACTION_UP, x, y - 300, 0));
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        content.getLocationInWindow(at);
        android.graphics.Rect seen = new android.graphics.Rect();
        assertTrue(content.getGlobalVisibleRect(seen));
        // The window y of the last line's foot is the content's top plus its top padding plus that
        // line's bottom in the layout.
        int last = at[1] + content.getTotalPaddingTop() + content.getLayout().getLineBottom(content.getLineCount() - 1);
        // The visible rect must start at least 10 px above that foot, contain it, and end within
        // the window.
        assertTrue(seen + " last line's foot " + last, seen.top <= last - 10 && last <= seen.bottom && seen.bottom <= window.getHeight());
    }

    @Test public void memberSeesTheClothingCardOfTheNextDay() throws Exception {
        member();
        AcHome home = Robolectric.buildActivity(AcHome.class).setup().get();
        RespAd.AdMsg ad = AdTabFragment.createAdMsg(0, "五行穿衣", "五行穿衣");
        com.galbetia.almanac.util.AdNavigator.openAdAction(home, ad);
        android.app.Dialog card = ShadowDialog.getLatestDialog();
        // Clicking tvTime2 should switch the card to the next day, which the assertions compare
        // with tomorrow.
        card.findViewById(R.id.tvTime2).performClick();
        // new Solar() is now, and next(1) moves it one day ahead. Its Lunar supplies the expected
        // 宜 list and day pillar.
        com.nlf.calendar.Lunar tomorrow = new com.nlf.calendar.Solar().next(1).getLunar();
        // The card joins the 宜 items with spaces and ends with one trailing space.
        assertEquals(String.join(" ", tomorrow.getDayYi()) + " ", ((TextView) card.findViewById(R.id.tvYi)).getText().toString());
        assertEquals(tomorrow.getDayInGanZhi() + "日", ((TextView) card.findViewById(R.id.tvBaziRi)).getText().toString());
    }
}
