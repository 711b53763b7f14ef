/*
 * Robolectric tests of the zodiac page, opened as AcNormalFragment with the flag 生肖推算, and of the
 * relations page ActivityShengxiaoHe. Each test runs the splash first, then builds the activity
 * with its intent extra. The pickers are driven by finding their wheels and the 确定 text in the
 * dialog's view tree through find, and the tests then check the page's texts and the intents it
 * starts. Expected animals come from animal(), computed from a year or a branch number rather than
 * written out.
 */
package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.ui.wnl.shengxiao.ActivityShengxiaoHe;
import com.galbetia.wnl.widget.wheelview.WheelView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 生肖推算 (birth date → animal, animal → birth years) and the zodiac relations page it opens. */
@RunWith(RobolectricTestRunner.class)
public class ShengxiaoFragmentTest {
    /**
     * The twelve animals in cycle order, rat at index 0, so an index is also the animal's earthly
     * branch number.
     */
    private static final String ANIMALS = "鼠牛虎兔龙蛇马羊猴鸡狗猪";

    /** Lunar year y's animal: 4 CE was a rat year. */
    private static String animal(int y) {
        // floorMod keeps the index in 0..11 even for years before 4. For example, 1989 gives
        // floorMod(1985, 12) = 5, which is 蛇. Because of the -4, animal(b + 4) is the animal of
        // branch b.
        return String.valueOf(ANIMALS.charAt(Math.floorMod(y - 4, 12)));
    }

    /**
     * The flag extra selects which page AcNormalFragment shows.
     */
    private static Activity open(String flag) {
        TestRun.splash();
        Intent intent = new Intent().putExtra("flag", flag);
        return Robolectric.buildActivity(AcNormalFragment.class, intent).setup().get();
    }

    /**
     * Depth-first and parent before children, so get(0) on the result is the first matching view
     * in tree order. The same list is filled and returned.
     */
    private static <T extends View> List<T> find(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                find(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
        return out;
    }

    @Test public void birthDateGivesItsAnimal() {
        Activity a = open("生肖推算");
        // tvTime2 switches to the birth-date tab first; until then tvBirth2 is hidden (see
        // eachTabShowsItsOwnInputs).
        a.findViewById(R.id.tvTime2).performClick();
        a.findViewById(R.id.tvBirth2).performClick();
        // The next three steps pick the date by wheel index: the year wheel is taken to start at
        // 1600, so item 390 is 1990, month item 0 is January, and day item 19 is the 20th.
        Dialog d = ShadowDialog.getLatestDialog();
        ((WheelView) d.findViewById(R.id.year)).setCurrentItem(1990 - 1600);
        ((WheelView) d.findViewById(R.id.month)).setCurrentItem(0);
        ((WheelView) d.findViewById(R.id.day)).setCurrentItem(19);
        d.findViewById(R.id.sure).performClick();
        // 1990-01-20 comes before the Spring Festival (01-27): still the lunar year 1989.
        assertEquals(animal(1989), ((TextView) a.findViewById(R.id.tvShengxiao2)).getText().toString());
    }

    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void animalGivesItsBirthYearsAndOpensItsRelations() {
        TestRun.splash();
        // visible() lays the page out in a shown window, which the finger tap in
        // DayCalendarFragmentTest.tap needs.
        Activity a = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "生肖推算")).setup().visible().get();
        a.findViewById(R.id.imgShengxiao).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog's first wheel holds the animals; setDefaultValue moves it to 虎.
        find(d.getWindow().getDecorView(), com.github.gzuliyujiang.wheelview.widget.WheelView.class, new ArrayList<>())
                .get(0).setDefaultValue("虎");
        // The confirm button is found by its text 确定, since the dialog is searched without view
        // ids.
        find(d.getWindow().getDecorView(), TextView.class, new ArrayList<>()).stream()
                .filter(t -> "确定".contentEquals(t.getText())).findFirst().get().performClick();
        assertEquals("虎", ((TextView) a.findViewById(R.id.tvShengxiao)).getText().toString());
        RecyclerView list = a.findViewById(R.id.wrvShengxiao);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // 1998 is a tiger year (animal(1998) is 虎), so this is the latest tiger year not after
        // this year. If this year is 2025, floorMod(27, 12) = 3 gives 2022, and the count below is
        // 1 + (2022 - 1926) / 12 + 1 = 10.
        int latest = thisYear - Math.floorMod(thisYear - 1998, 12);
        // a header row, then the tiger years of the last hundred years, latest first
        assertEquals(1 + (latest - (thisYear - 99)) / 12 + 1, list.getAdapter().getItemCount());
        // Child 0 is the header, so child 1 is the latest year's row.
        View row = list.getChildAt(1);
        assertEquals(latest + "年出生", ((TextView) row.findViewById(R.id.tvYear)).getText().toString());
        DayCalendarFragmentTest.tap(a, row.findViewById(R.id.llItem)); // the row holds its words and takes a finger's tap
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityShengxiaoHe.class.getName(), next.getComponent().getClassName());
        assertEquals("虎", next.getStringExtra("shengxiao"));
        // 龙 picked next: its list's header row (a recycled row) opens nothing, not 虎's relations
        a.findViewById(R.id.imgShengxiao).performClick();
        // A new dialog is opened, so d must be fetched again.
        d = ShadowDialog.getLatestDialog();
        find(d.getWindow().getDecorView(), com.github.gzuliyujiang.wheelview.widget.WheelView.class, new ArrayList<>())
                .get(0).setDefaultValue("龙");
        find(d.getWindow().getDecorView(), TextView.class, new ArrayList<>()).stream()
                .filter(t -> "确定".contentEquals(t.getText())).findFirst().get().performClick();
        // Idling lets the list rebind for 龙, so row 0 becomes a reused view.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        View header = list.getChildAt(0);
        assertEquals("出生年份", ((TextView) header.findViewById(R.id.tvYear)).getText().toString());
        DayCalendarFragmentTest.tap(a, header.findViewById(R.id.llItem));
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    /** 虎 (寅, branch 2): 三合 ±4, 六合 (13 - b), 冲 +6, 害 (7 - b); 刑 寅巳申. */
    @Test public void relationsOfTheTigerFollowTheBranches() {
        TestRun.splash();
        Activity a = Robolectric.buildActivity(ActivityShengxiaoHe.class,
                new Intent().putExtra("shengxiao", "虎")).setup().get();
        // The branch of 寅. With the +4 that animal() cancels: 三合 are branches 6 and 10 (马, 狗), 六合
        // is 11 (猪), 冲 is 8 (猴), and 害 is 5 (蛇).
        int b = 2;
        String he = text(a, R.id.tv_he);
        assertTrue(he, he.contains(animal(b + 4 + 4)) && he.contains(animal(b + 8 + 4)) && he.endsWith("三合"));
        assertTrue(text(a, R.id.tv_lhe).contains(animal(13 - b + 4) + "为六合"));
        assertTrue(text(a, R.id.tv_chong).startsWith("虎、" + animal(b + 6 + 4) + "相冲"));
        assertTrue(text(a, R.id.tv_hai).startsWith("虎、" + animal(7 - b + 4) + "相害"));
        assertEquals("虎、蛇、猴", text(a, R.id.tv_xing));
    }

    /** At phone size the animal picker can be tapped, and each tab shows only its own inputs. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void eachTabShowsItsOwnInputs() {
        TestRun.splash();
        Activity a = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "生肖推算")).setup().visible().get();
        View picker = a.findViewById(R.id.imgShengxiao);
        // Checked on the first tab, where the birth-date input is hidden.
        assertTrue(picker.isShown() && picker.getWidth() > 0 && picker.getHeight() > 0);
        assertTrue(!a.findViewById(R.id.tvBirth2).isShown());
        a.findViewById(R.id.tvTime2).performClick();
        assertTrue(!picker.isShown() && !a.findViewById(R.id.tvShengxiao).isShown() && a.findViewById(R.id.tvBirth2).isShown());
        a.findViewById(R.id.tvTime1).performClick();
        assertTrue(picker.isShown() && !a.findViewById(R.id.tvBirth2).isShown() && !a.findViewById(R.id.tvShengxiao2).isShown());
    }

    /** The relations stand inside the page's scroll view, below its bars; the 刑 row, a bare list of animals, has its word above it. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void relationsStandInsideTheScrollView() {
        TestRun.splash();
        Activity a = Robolectric.buildActivity(ActivityShengxiaoHe.class, new Intent().putExtra("shengxiao", "虎")).setup().visible().get();
        View scroll = a.findViewById(R.id.ScrollView01);
        // findViewById on the scroll view searches only its descendants, so a non-null result
        // means the row is inside it.
        for (int id : new int[]{R.id.tv_he, R.id.tv_lhe, R.id.tv_chong, R.id.tv_hai, R.id.tv_xing}) {
            assertTrue(scroll.findViewById(id) != null);
        }
        android.view.ViewGroup rows = a.findViewById(R.id.ll_content);
        // The row's label is taken as the sibling just before tv_xing in ll_content, which holds
        // only if tv_xing is a direct child of ll_content.
        TextView word = (TextView) rows.getChildAt(rows.indexOfChild(a.findViewById(R.id.tv_xing)) - 1);
        assertTrue(word.isShown() && "相刑".contentEquals(word.getText()));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
