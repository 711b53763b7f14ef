package com.galbetia.wnl.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.galbetia.almanac.util.AppDataStore;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import event.ThemeConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import java.util.concurrent.TimeUnit;
import android.appwidget.AppWidgetManager;
import android.view.ViewGroup;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import static org.robolectric.Shadows.shadowOf;

/** Widget style settings: each choice is saved to the widgets' config; paid colours ask for membership while unpaid. */
@RunWith(RobolectricTestRunner.class)
public class ActivityWidgetSetTest {

    private static ActivityWidgetSet open() {
        TestRun.splash();
        return Robolectric.buildActivity(ActivityWidgetSet.class).setup().get();
    }

    private static void pick(RecyclerView colours, int position) {
        colours.scrollToPosition(position);
        colours.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        colours.layout(0, 0, 1000, 200);
        colours.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The settings opened, with 纯白 text on a 纯黑 background picked. */
    private static ActivityWidgetSet whiteOnBlack() {
        ActivityWidgetSet screen = open();
        pick(screen.colorRecycler, 1);
        pick(screen.colorRecycler2, 0);
        return screen;
    }

    /**
     * At phone size: the colours, the switch and the sizes are saved; a finger dragging 公历字号 and 农历字号 (opened at
     * their defaults) to either end saves that end, and every widget, placed at its declared smallest size, still shows
     * each of its texts whole, 设置 and 刷新 inside it.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi", shadows = WidgetProvidersTest.ByProvider.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void freeColoursSizesAndSwitchesAreSaved() {
        TestRun.splash();
        ActivityWidgetSet screen = Robolectric.buildActivity(ActivityWidgetSet.class).setup().visible().get();
        pick(screen.colorRecycler, 1);
        pick(screen.colorRecycler2, 0);
        boolean border = screen.settings.showBorder;
        screen.showLineSwitch.toggle();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ThemeConfig saved = AppDataStore.getWidgetConfig(screen);
        assertEquals("#FFFFFF", saved.getTextColor());
        assertEquals("#000000", saved.getBackgroundColor());
        assertEquals(!border, saved.showBorder);
        assertEquals(new ThemeConfig().padding, screen.fontGSeekBar.getProgress());
        assertEquals(new ThemeConfig().cornerRadius, screen.fontNSeekBar.getProgress());
        for (SeekBar bar : new SeekBar[] {screen.fontGSeekBar, screen.fontNSeekBar}) {
            for (boolean toRight : new boolean[] {false, true}) {
                drag(screen, bar, toRight);
                saved = AppDataStore.getWidgetConfig(screen);
                assertEquals(toRight ? bar.getMax() : bar.getMin(), bar == screen.fontGSeekBar ? saved.padding : saved.cornerRadius);
                for (Object[] widget : WidgetProvidersTest.WIDGETS) {
                    @SuppressWarnings("unchecked") Class<? extends android.appwidget.AppWidgetProvider> provider = (Class<? extends android.appwidget.AppWidgetProvider>) widget[0];
                    WidgetProvidersTest.assertFits(provider, (Integer) widget[1], (Integer) widget[2]);
                }
            }
        }
        // 背景透明度 at 0: every card lets a green wallpaper show through and the border lines (switched back on) are
        // drawn over it; at 255 the tinted card covers the wallpaper and the lines go.
        screen.showLineSwitch.toggle();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(AppDataStore.getWidgetConfig(screen).showBorder);
        int wallpaper = 0xFF2E7D32;
        for (boolean toRight : new boolean[] {false, true}) {
            drag(screen, screen.bgAlphaSeekBar, toRight);
            assertEquals(toRight ? 255 : 0, AppDataStore.getWidgetConfig(screen).margin);
            for (Object[] widget : WidgetProvidersTest.WIDGETS) {
                @SuppressWarnings("unchecked") Class<? extends android.appwidget.AppWidgetProvider> provider = (Class<? extends android.appwidget.AppWidgetProvider>) widget[0];
                int[] min = WidgetProvidersTest.minSize((Integer) widget[2]);
                View w = WidgetProvidersTest.placeAt(provider, (Integer) widget[1], min[0], min[1]);
                View bg = w.findViewById(R.id.iv_appwidget_bg);
                String name = provider.getSimpleName();
                assertEquals(name, !toRight, over(bg, wallpaper).getPixel(bg.getWidth() / 2, bg.getHeight() / 2) == wallpaper);
                for (int id : new int[] {R.id.vLine1, R.id.vLine2}) {
                    View line = w.findViewById(id);
                    if (line == null) continue;
                    assertEquals(name, !toRight, line.isShown() && line.getHeight() > 0);
                    int[] at = new int[2], origin = new int[2];
                    line.getLocationInWindow(at);
                    w.getLocationInWindow(origin);
                    if (!toRight) assertTrue(name, over(w, wallpaper).getPixel(at[0] - origin[0] + line.getWidth() / 4, at[1] - origin[1]) != wallpaper);
                }
            }
        }
    }

    /** The view drawn over a wallpaper of one colour. */
    private static android.graphics.Bitmap over(View v, int wallpaper) {
        android.graphics.Bitmap shown = android.graphics.Bitmap.createBitmap(v.getWidth(), v.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        shown.eraseColor(wallpaper);
        v.draw(new android.graphics.Canvas(shown));
        return shown;
    }

    /** A finger presses the bar's middle, slides to its left or right end and lifts. */
    private static void drag(android.app.Activity screen, SeekBar bar, boolean toRight) {
        ShadowLooper.idleMainLooper();
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        assertTrue(bar.isShown() && bar.getWidth() > 0);
        View window = screen.getWindow().getDecorView();
        float y = at[1] + bar.getHeight() / 2f, end = toRight ? at[0] + bar.getWidth() - 1 : at[0] + 1;
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, at[0] + bar.getWidth() / 2f, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 30, android.view.MotionEvent.ACTION_MOVE, end, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 60, android.view.MotionEvent.ACTION_UP, end, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** At phone size several colour choices show side by side in each list, each inside the list with its word. */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void severalColoursShowAtOnce() {
        TestRun.splash();
        ActivityWidgetSet screen = Robolectric.buildActivity(ActivityWidgetSet.class).setup().visible().get();
        for (RecyclerView colours : new RecyclerView[] {screen.colorRecycler, screen.colorRecycler2}) {
            assertTrue(colours.getChildCount() >= 4);
            for (int i = 0; i < 4; i++) {
                View choice = colours.getChildAt(i);
                assertTrue(choice.getLeft() >= 0 && choice.getRight() <= colours.getWidth() && choice.getHeight() > 0);
                assertTrue(((TextView) choice.findViewById(R.id.tvFontColor)).length() > 0);
            }
        }
    }

    @Test
    public void paidColourRefusedWhileUnpaid() {
        ActivityWidgetSet screen = open();
        String before = AppDataStore.getWidgetConfig(screen).getTextColor();
        pick(screen.colorRecycler, 2);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(((TextView) prompt.findViewById(R.id.content)).getText().toString().startsWith("亲，此功能为会员专享"));
        assertEquals(before, AppDataStore.getWidgetConfig(screen).getTextColor());
    }

    private static View place(Class<? extends android.appwidget.AppWidgetProvider> provider, int layout) {
        WidgetProvidersTest.startWorkManager();
        ShadowAppWidgetManager manager = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        manager.setAlwaysRecreateViewsDuringUpdate(true);
        return manager.getViewFor(manager.createWidget(provider, layout));
    }

    private static int colour(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getCurrentTextColor();
    }

    /** The text colour chosen is the text colour every widget draws; the month widget's background lies behind rows of seven cells. */
    @Test
    @Config(shadows = WidgetProvidersTest.ByProvider.class)
    public void chosenTextColourIsDrawnByTheWidgets() {
        ActivityWidgetSet screen = whiteOnBlack();
        int white = android.graphics.Color.parseColor("#FFFFFF");
        View month = place(AppWidgetMonthProvider.class, R.layout.zzwnl_appwidget_month);
        View week = place(AppWidgetWeekProvider.class, R.layout.zzwnl_appwidget_week);
        assertEquals(white, colour(month, R.id.tvMonth));
        assertEquals(white, colour(week, R.id.tvMonth));
        // the 15th always lies in the month shown
        boolean found = false;
        for (int i = 1; i <= 42; i++) {
            TextView day = month.findViewById(screen.getResources().getIdentifier("tvDay" + i, "id", screen.getPackageName()));
            if (day.getText().toString().equals("15")) {
                assertEquals(white, day.getCurrentTextColor());
                found = true;
            }
        }
        assertTrue(found);
        View bg = month.findViewById(R.id.iv_appwidget_bg);
        assertEquals(0, ((ViewGroup) bg.getParent()).indexOfChild(bg));
        assertTrue(((ViewGroup) bg.getParent()).getChildAt(1).findViewById(R.id.tvDay1) != null);
        View row = row(month, R.id.tvDay1);
        assertTrue(row == row(month, R.id.tvDay7) && row != row(month, R.id.tvDay8) && row(month, R.id.tvDay8) == row(month, R.id.tvDay14));
        assertEquals(7, ((ViewGroup) row).getChildCount());
    }

    /** A view's place inside the widget, as laid out. */
    private static int[] at(View widget, int id) {
        View v = widget.findViewById(id);
        int x = v.getWidth() / 2, y = 0;
        for (; v != widget; v = (View) v.getParent()) {
            x += v.getLeft();
            y += v.getTop();
        }
        return new int[] {x, y};
    }

    private int id(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.galbetia.wnl");
    }

    /** White text on black: the week widget's background lies behind a row of week names over a row of days, each day over its lunar day. */
    @Test
    @Config(shadows = WidgetProvidersTest.ByProvider.class)
    public void weekWidgetStandsInRowsOverItsBackground() {
        ActivityWidgetSet screen = whiteOnBlack();
        View week = place(AppWidgetWeekProvider.class, R.layout.zzwnl_appwidget_week);
        week.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        week.layout(0, 0, 720, 400);
        View bg = week.findViewById(R.id.iv_appwidget_bg);
        assertEquals(0, ((ViewGroup) bg.getParent()).indexOfChild(bg));
        assertTrue(bg.getWidth() >= 700 && bg.getHeight() >= 380);
        for (int i = 1; i <= 7; i++) {
            int[] name = at(week, id("tvWeek" + i)), day = at(week, id("tvDay" + i)), lunar = at(week, id("tvNLDay" + i));
            assertEquals(at(week, R.id.tvDay1)[1], day[1]);
            assertTrue(i == 1 || day[0] > at(week, id("tvDay" + (i - 1)))[0]);
            assertTrue(Math.abs(name[0] - day[0]) <= 1 && Math.abs(lunar[0] - day[0]) <= 1);
            assertTrue(name[1] < day[1] && day[1] < lunar[1]);
        }
    }

    /** Today's mark is tinted with the text colour; it rings the cell and leaves its inside clear, so today's number and lunar day stay readable. */
    @Test
    @Config(shadows = WidgetProvidersTest.ByProvider.class)
    public void todaysMarkKeepsTodayReadable() {
        ActivityWidgetSet screen = open();
        pick(screen.colorRecycler, 1);   // 纯白 text, the mark's tint
        View month = place(AppWidgetMonthProvider.class, R.layout.zzwnl_appwidget_month);
        int marks = 0;
        for (int i = 1; i <= 42; i++) {
            android.widget.ImageView mark = month.findViewById(id("llDayToday" + i));
            if (mark.getVisibility() == View.VISIBLE) {
                android.graphics.drawable.GradientDrawable ring = (android.graphics.drawable.GradientDrawable) mark.getDrawable();
                assertTrue(ring.getColor() == null || android.graphics.Color.alpha(ring.getColor().getDefaultColor()) == 0);
                assertTrue((int) org.robolectric.util.ReflectionHelpers.getField(ring.getConstantState(), "mStrokeWidth") > 0);
                marks++;
            }
        }
        assertEquals(1, marks);
    }

    private static View row(View widget, int cell) {
        return (View) widget.findViewById(cell).getParent().getParent().getParent();
    }

    /**
     * 日历 2's style page (its widget's 设置) at phone size: each slider and the colours read their words just above
     * them; each slider opens at its default, a finger dragging it to either end saves that end, and the 日历 2 widget,
     * placed at its declared smallest size, still shows each of its texts whole, 设置 and 刷新 inside it.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi", shadows = WidgetProvidersTest.ByProvider.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void day2SlidersReadTheirWordsAndSaveTheirSizes() {
        TestRun.splash();
        ActivityWidgetSet2 screen = Robolectric.buildActivity(ActivityWidgetSet2.class).setup().visible().get();
        ShadowLooper.idleMainLooper();
        assertEquals("日期字号", wordAbove(screen.widthSeekBar));
        assertEquals("文字字号", wordAbove(screen.textSizeSeekBar));
        assertEquals("日期颜色", wordAbove(screen.colorRecycler));
        assertEquals(new ThemeConfig().width, screen.widthSeekBar.getProgress());
        assertEquals(new ThemeConfig().textSize, screen.textSizeSeekBar.getProgress());
        for (SeekBar bar : new SeekBar[] {screen.widthSeekBar, screen.textSizeSeekBar}) {
            for (boolean toRight : new boolean[] {false, true}) {
                drag(screen, bar, toRight);
                ThemeConfig saved = AppDataStore.getWidgetConfig(screen);
                assertEquals(toRight ? bar.getMax() : bar.getMin(), bar == screen.widthSeekBar ? saved.width : saved.textSize);
                WidgetProvidersTest.assertFits(AppWidgetDayProvider2.class, R.layout.zzwnl_appwidget_day2, R.xml.appwidget_day2);
            }
        }
    }

    /** The word of the text view standing just above view in its column, shown with a size. */
    private static String wordAbove(View view) {
        ViewGroup column = (ViewGroup) view.getParent();
        TextView word = (TextView) column.getChildAt(column.indexOfChild(view) - 1);
        assertTrue(word.isShown() && word.getWidth() > 0 && word.getHeight() > 0 && word.getBottom() <= view.getTop());
        return word.getText().toString();
    }
}
