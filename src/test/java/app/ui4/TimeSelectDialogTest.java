/*
 * Robolectric tests check that TimeSelectDialog reports what was picked, and that its wheels draw.
 * `open` builds the dialog on a fresh activity, sets a listener that stores every result in
 * `picked`, and shows it. The tests then set wheel items or pick pillar cells, press sure or tap a
 * found date, and compare `picked`. The last test opens the picker from the bazi form with real
 * taps through ShareDialog3Test's helpers. `wheelsShowAndDraw` renders each wheel to a bitmap and
 * counts red pixels in its selection band.
 */
package app.ui4;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import com.galbetia.wnl.TestRun;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The solar / lunar / stem-branch date and time picker hands back what was picked. */
@RunWith(RobolectricTestRunner.class)
public class TimeSelectDialogTest {
    /**
     * Holds the last listener call as {mode, year, month, day, hour, minute, leap}. It stays null
     * until sure or a date-list tap fires the listener, and a later `open` in the same test
     * overwrites it.
     */
    private int[] picked;

    /** Opened as the bazi form opens it, in solar mode. */
    private TimeSelectDialog open(int year, int month, int day, int hour, int minute) {
        TestRun.splash();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TimeSelectDialog dialog = new TimeSelectDialog(activity, year, month, day, hour, minute, 0);
        // The leap flag becomes 1 or 0, so the whole result can be checked with one
        // assertArrayEquals.
        dialog.listener = (mode, y, m, d, h, min, leap) -> picked = new int[]{mode, y, m, d, h, min, leap ? 1 : 0};
        dialog.build().show();
        return dialog;
    }

    @Test
    public void solarPickAndLunarSwitchHandBackTheDate() {
        TimeSelectDialog dialog = open(2000, 1, 1, 0, 0);
        // The year wheel's index is the year minus 1600, so 2024 is item 424. Month and day sit at
        // value minus one, while hour and minute indexes equal their values (item 12 is hour 12).
        dialog.yearWheel.setCurrentItem(2024 - 1600);
        dialog.monthWheel.setCurrentItem(2 - 1);
        dialog.dayWheel.setCurrentItem(10 - 1);
        dialog.hourWheel.setCurrentItem(12);
        dialog.minuteWheel.setCurrentItem(30);
        assertEquals("公历 农历 干支", dialog.solarButton.getText() + " " + dialog.lunarButton.getText() + " " + dialog.ganZhiButton.getText());
        // Switching to lunar converts the picked solar date. The round trip through the
        // stem-branch view must leave that lunar date unchanged.
        dialog.lunarButton.performClick();
        dialog.ganZhiButton.performClick(); // to the pillars and back: the lunar date stays
        dialog.lunarButton.performClick();
        dialog.sureButton.performClick();
        Lunar lunar = new Solar(2024, 2, 10).getLunar();
        // Mode 1 comes back for lunar, and the expected lunar year, month and day for 2024-02-10
        // come from the calendar library.
        assertArrayEquals(new int[]{1, lunar.getYear(), lunar.getMonth(), lunar.getDay(), 12, 30, 0}, picked);

        // Hour 8 and minute 30 are never touched here, so they must come back unchanged from the
        // constructor, with mode 0 for solar.
        dialog = open(1990, 1, 1, 8, 30);
        dialog.yearWheel.setCurrentItem(1985 - 1600);
        dialog.monthWheel.setCurrentItem(12 - 1);
        dialog.dayWheel.setCurrentItem(31 - 1);
        dialog.sureButton.performClick();
        assertArrayEquals(new int[]{0, 1985, 12, 31, 8, 30, 0}, picked);
    }

    /**
     * Clicks the row at the position of `wanted` in `items`, so `items` must list the choices in
     * the dialog's own order.
     */
    private static void choose(String[] items, String wanted) {
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(list).clickOnItem(Arrays.asList(items).indexOf(wanted));
    }

    @Test
    public void stemBranchPillarsFindTheDate() {
        TimeSelectDialog dialog = open(1990, 1, 1, 8, 30);
        dialog.ganZhiButton.performClick();
        // Each pillar is two characters, stem then branch, taken from 2024-02-10 at noon.
        EightChar bazi = new Solar(2024, 2, 10, 12, 0, 0).getLunar().getEightChar();
        String[] pillars = {bazi.getYear(), bazi.getMonth(), bazi.getDay(), bazi.getTime()};
        String[] stems = {"甲", "丙", "戊", "庚", "壬", "乙", "丁", "己", "辛", "癸"};
        for (int i = 0; i < 4; i++) {
            dialog.tianGanViews[i].performClick();
            choose(stems, pillars[i].substring(0, 1));
            dialog.diZhiViews[i].performClick();
            // The branch list the dialog offers depends on whether the chosen stem is yang.
            // Picking the matching array keeps `choose`'s index pointing at the right row.
            String[] branches = Arrays.asList(TimeSelectDialog.YANG_STEMS).contains(pillars[i].substring(0, 1))
                    ? TimeSelectDialog.YANG_BRANCHES : TimeSelectDialog.YIN_BRANCHES;
            choose(branches, pillars[i].substring(1));
        }
        TimeSelectDialog shown = dialog;
        // The matching solar dates fill in asynchronously, so the test polls until the list is
        // non-empty. The copy to `shown` gives the lambda an effectively final reference.
        TestRun.waitUntil(() -> shown.solarDates != null && !shown.solarDates.isEmpty());
        List dates = dialog.solarDates;
        // `at` stays -1 if 2024-02-10 is not among the candidates.
        int at = -1;
        for (int i = 0; i < dates.size(); i++) {
            if (((Solar) dates.get(i)).toYmd().equals("2024-02-10")) {
                at = i;
            }
        }
        dialog.solarList.performItemClick(null, at, at);
        // Only mode and date are compared; the first four slots must be solar mode 0 and
        // 2024-02-10.
        assertArrayEquals(new int[]{0, 2024, 2, 10}, Arrays.copyOf(picked, 4));
    }

    /**
     * At phone size, opened as a user opens it (the 八字排盘 form's 出生时间 row, tapped), the five wheels (year, month,
     * day, hour, minute) each show with a size inside the dialog, their chosen value readable in its band.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void allFiveWheelsShowAndDraw() {
        TestRun.splash();
        android.content.Intent in = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.galbetia.wnl.astrology.ui.AcNormalFragment.class).putExtra("flag", "八字排盘");
        com.galbetia.wnl.astrology.ui.AcNormalFragment form = Robolectric.buildActivity(com.galbetia.wnl.astrology.ui.AcNormalFragment.class, in).setup().visible().get();
        // Tapping the birth-time row opens the picker the way a user does.
        com.galbetia.wnl.astrology.ui.DayCalendarFragmentTest.tap(form, form.findViewById(com.galbetia.wnl.R.id.timell));
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        org.junit.Assert.assertTrue(picker.isShowing());
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        android.view.View year = picker.findViewById(com.galbetia.wnl.R.id.year);
        wheelsShowAndDraw(year.getRootView(), year, picker.findViewById(com.galbetia.wnl.R.id.month), picker.findViewById(com.galbetia.wnl.R.id.day),
                picker.findViewById(com.galbetia.wnl.R.id.hour), picker.findViewById(com.galbetia.wnl.R.id.mins));
        // 干支 trades the wheels for the four pillars' cells; 今天 brings the wheels back, on this year
        ShareDialog3Test.tapWord(picker.findViewById(com.galbetia.wnl.R.id.btn3), "干支");
        // After 干支 the year column's 年柱 title shows at a point where a finger can reach it, and
        // the year wheel is hidden.
        ShareDialog3Test.seesWord(picker.findViewById(com.galbetia.wnl.R.id.yearColumn).findViewById(com.galbetia.wnl.R.id.tvTitle), "年柱");
        org.junit.Assert.assertFalse(year.isShown());
        ShareDialog3Test.tapWord(picker.findViewById(com.galbetia.wnl.R.id.imgToday), "今天");
        org.junit.Assert.assertFalse(picker.findViewById(com.galbetia.wnl.R.id.yearColumn).isShown());
        wheelsShowAndDraw(year.getRootView(), year);
        // 今天 brings the wheels back and sets the year wheel to the current year's index, the year
        // minus 1600.
        assertEquals(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 1600, ((com.galbetia.wnl.widget.wheelview.WheelView) year).currentItem);
    }

    /**
     * Each wheel is shown with a size inside root and its selected value can be read inside its selection band:
     * within the band (one item tall, centred; away from its rounded ends) red strokes of the value stand out
     * clearly from the band's own ground colour.
     */
    public static void wheelsShowAndDraw(android.view.View root, android.view.View... wheels) {
        for (android.view.View wheel : wheels) {
            int[] at = new int[2];
            wheel.getLocationInWindow(at);
            // The wheel must be shown, have a size, and lie wholly within root's bounds.
            org.junit.Assert.assertTrue(wheel.isShown() && wheel.getWidth() > 0 && wheel.getHeight() > 0
                    && at[0] + wheel.getWidth() <= root.getWidth() && at[1] + wheel.getHeight() <= root.getHeight());
            android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(wheel.getWidth(), wheel.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
            wheel.draw(new android.graphics.Canvas(drawn));
            int item = ((com.galbetia.wnl.widget.wheelview.WheelView) wheel).getItemHeight();
            // The band is one item tall and centred. For example, a wheel 500 px high with 100 px
            // items scans rows 200 to 299.
            int top = drawn.getHeight() / 2 - item / 2, bottom = drawn.getHeight() / 2 + item / 2;
            java.util.Map<Integer, Integer> counts = new java.util.HashMap<>();
            // A margin of half an item on each side keeps the band's rounded ends out of the
            // count.
            for (int x = item / 2; x < drawn.getWidth() - item / 2; x++) {
                for (int y = top; y < bottom; y++) {
                    counts.merge(drawn.getPixel(x, y), 1, Integer::sum);
                }
            }
            // The band's ground is the colour that occurs most often among the scanned pixels.
            int ground = java.util.Collections.max(counts.entrySet(), java.util.Map.Entry.comparingByValue()).getKey();
            int strokes = 0;
            for (int x = item / 2; x < drawn.getWidth() - item / 2; x++) {
                for (int y = top; y < bottom; y++) {
                    int c = drawn.getPixel(x, y);
                    // A pixel counts as red when its red channel exceeds both green and blue by
                    // more than 80.
                    boolean red = android.graphics.Color.red(c) > android.graphics.Color.green(c) + 80 && android.graphics.Color.red(c) > android.graphics.Color.blue(c) + 80;
                    // Its distance from the ground is the sum of the absolute channel differences.
                    // A stroke needs more than 150, so a reddish ground does not count.
                    int apart = Math.abs(android.graphics.Color.red(c) - android.graphics.Color.red(ground))
                            + Math.abs(android.graphics.Color.green(c) - android.graphics.Color.green(ground))
                            + Math.abs(android.graphics.Color.blue(c) - android.graphics.Color.blue(ground));
                    strokes += red && apart > 150 ? 1 : 0;
                }
            }
            // At least 20 such pixels must show for the selected value to count as readable.
            org.junit.Assert.assertTrue("selected value's strokes in the band: " + strokes, strokes >= 20);
        }
    }
}
