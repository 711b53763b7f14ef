package com.galbetia.wnl.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.graphics.Rect;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.text.Layout;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import com.galbetia.wnl.R;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import java.time.LocalDate;
import java.util.TimeZone;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

/** Each home-screen widget, placed on the home screen: its update gives views that show today. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetProvidersTest.ByProvider.class)
public class WidgetProvidersTest {
    /** The providers push views by ComponentName, which Robolectric's shadow does not record: pass them to the bound ids. */
    @Implements(AppWidgetManager.class)
    public static class ByProvider extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    private static final TimeZone SHANGHAI = TimeZone.getTimeZone("Asia/Shanghai");
    private TimeZone zone;
    private Solar today;
    private Lunar lunar;

    /** The widgets mix the device's date with lunar-java's (China's): run on China's time, as the app's users do. */
    @Before
    public void chinaTime() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(SHANGHAI);
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(SHANGHAI));
        LocalDate now = LocalDate.now();
        today = new Solar(now.getYear(), now.getMonthValue(), now.getDayOfMonth());
        lunar = today.getLunar();
    }

    @After
    public void deviceTime() {
        TimeZone.setDefault(zone);
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(zone));
    }

    /** The app's startup provider starts WorkManager (once per JVM: WorkManager stays a singleton). */
    public static void startWorkManager() {
        try {
            WorkManager.getInstance(RuntimeEnvironment.getApplication());
        } catch (IllegalStateException notYet) {
            Robolectric.setupContentProvider(InitializationProvider.class, "com.galbetia.wnl.androidx-startup");
        }
    }

    /** Places the widget (the provider's onUpdate runs) and returns the views it shows. */
    private static View place(Class<? extends AppWidgetProvider> provider, int layout) {
        startWorkManager();
        ShadowAppWidgetManager manager = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        manager.setAlwaysRecreateViewsDuringUpdate(true);
        return manager.getViewFor(manager.createWidget(provider, layout));
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    private String lunarDay() {
        return lunar.getMonthInChinese() + "月" + lunar.getDayInChinese();
    }

    @Test
    public void dayWidgetShowsToday() {
        View w = place(AppWidgetDayProvider.class, R.layout.zzwnl_appwidget_day);
        assertEquals(String.valueOf(today.getDay()), text(w, R.id.tvDayNum));
        assertEquals("农历" + lunarDay(), text(w, R.id.tvNongli));
    }

    @Test
    public void day2WidgetShowsTodayAndYi() {
        View w = place(AppWidgetDayProvider2.class, R.layout.zzwnl_appwidget_day2);
        assertEquals("农历" + lunarDay() + " " + lunar.getDayInGanZhi() + "日", text(w, R.id.tvNongli));
        assertTrue(text(w, R.id.tvYi).startsWith("宜 " + lunar.getDayYi().get(0)));
    }

    @Test
    public void dayYijiWidgetShowsYiAndJi() {
        View w = place(AppWidgetDayYijiProvider.class, R.layout.zzwnl_appwidget_day_yiji);
        assertTrue(text(w, R.id.tvYi).startsWith(lunar.getDayYi().get(0)));
        assertTrue(text(w, R.id.tvJi).startsWith(lunar.getDayJi().get(0)));
    }

    @Test
    public void monthWidgetShowsThisMonth() {
        View w = place(AppWidgetMonthProvider.class, R.layout.zzwnl_appwidget_month);
        assertEquals(today.getYear() + "年" + today.getMonth() + "月", text(w, R.id.tvMonth));
        assertEquals("农历" + lunarDay(), text(w, R.id.tvNoneliDay));
    }

    /** The arrow pages the month widget; refresh returns it to this month. */
    @Test
    public void monthWidgetArrowsTurnTheMonth() {
        startWorkManager();
        ShadowAppWidgetManager manager = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        manager.setAlwaysRecreateViewsDuringUpdate(true);
        int id = manager.createWidget(AppWidgetMonthProvider.class, R.layout.zzwnl_appwidget_month);
        manager.getViewFor(id).findViewById(R.id.imgRight).performClick();
        ShadowLooper.idleMainLooper();
        LocalDate next = LocalDate.now().plusMonths(1);
        assertEquals(next.getYear() + "年" + next.getMonthValue() + "月", text(manager.getViewFor(id), R.id.tvMonth));
        manager.getViewFor(id).findViewById(R.id.imgRefresh).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(today.getYear() + "年" + today.getMonth() + "月", text(manager.getViewFor(id), R.id.tvMonth));
    }

    @Test
    public void month53WidgetShowsThisMonth() {
        View w = place(AppWidgetMonth53Provider.class, R.layout.zzwnl_appwidget_month53);
        assertEquals(today.getYear() + "年" + today.getMonth() + "月", text(w, R.id.tvMonth));
        assertTrue(text(w, R.id.tvNongliBazi).contains(lunar.getDayInGanZhi() + "日"));
    }

    @Test
    public void buddhistMonthWidgetShowsThisMonth() {
        View w = place(AppWidgetMonth53FoProvider.class, R.layout.zzwnl_appwidget_month53_fo);
        assertEquals(today.getYear() + "年" + today.getMonth() + "月", text(w, R.id.tvMonth));
        assertTrue(text(w, R.id.tvNongliBazi).contains(lunar.getDayInGanZhi() + "日"));
    }

    @Test
    public void taoistMonthWidgetShowsTaoDate() {
        View w = place(AppWidgetMonth53DaoProvider.class, R.layout.zzwnl_appwidget_month53_dao);
        assertEquals(today.getYear() + "年" + today.getMonth() + "月", text(w, R.id.tvMonth));
        assertEquals("道历" + lunar.getTao(), text(w, R.id.tvNoneliDay));
    }

    @Test
    public void weekWidgetShowsToday() {
        View w = place(AppWidgetWeekProvider.class, R.layout.zzwnl_appwidget_week);
        assertEquals(today.getMonth() + "月", text(w, R.id.tvDay));
        assertTrue(text(w, R.id.tvNongliBazi).contains(lunar.getDayInGanZhi() + "日"));
    }

    @Test
    public void findWidgetShowsToday() {
        View w = place(AppWidgetFindProvider.class, R.layout.zzwnl_appwidget_find);
        assertTrue(text(w, R.id.tvDay).startsWith(today.toYmd()));
        assertEquals(lunarDay(), text(w, R.id.tvNoneliDay));
    }

    @Test
    public void lifeWidgetAsksForBirthDateFirst() {
        View w = place(AppWidgetLifeProvider.class, R.layout.zzwnl_appwidget_life);
        assertEquals(today.getDay() + "日", text(w, R.id.tvToday2));
        assertEquals("点击设置出生日期", text(w, R.id.tvLife));
    }

    /** Every widget: its provider, the layout it is placed with and the res/xml that declares its smallest size. */
    static final Object[][] WIDGETS = {{AppWidgetMonthProvider.class, R.layout.zzwnl_appwidget_month, R.xml.appwidget_month},
            {AppWidgetMonth53Provider.class, R.layout.zzwnl_appwidget_month53, R.xml.appwidget_month53},
            {AppWidgetMonth53FoProvider.class, R.layout.zzwnl_appwidget_month53_fo, R.xml.appwidget_month53_fo},
            {AppWidgetMonth53DaoProvider.class, R.layout.zzwnl_appwidget_month53_dao, R.xml.appwidget_month53_dao},
            {AppWidgetWeekProvider.class, R.layout.zzwnl_appwidget_week, R.xml.appwidget_week},
            {AppWidgetDayProvider.class, R.layout.zzwnl_appwidget_day, R.xml.appwidget_day},
            {AppWidgetDayProvider2.class, R.layout.zzwnl_appwidget_day2, R.xml.appwidget_day2},
            {AppWidgetDayYijiProvider.class, R.layout.zzwnl_appwidget_day_yiji, R.xml.appwidget_day_yiji},
            {AppWidgetFindProvider.class, R.layout.zzwnl_appwidget_find, R.xml.appwidget_find},
            {AppWidgetLifeProvider.class, R.layout.zzwnl_appwidget_life, R.xml.appwidget_life}};

    /**
     * Each widget placed at its smallest home-screen size (appwidget-provider minWidth x minHeight) with the default
     * settings: the background the code tints with the chosen colour fills the widget behind everything, and every
     * text it shows is whole (no line cut short, all its lines within its height), stands inside the widget and is
     * drawn in a colour apart from what lies behind it.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as a device draws it
    public void widgetsShowTheirTextsOverTheirBackgroundAtTheirSize() {
        for (Object[] widget : WIDGETS) {
            @SuppressWarnings("unchecked") Class<? extends AppWidgetProvider> provider = (Class<? extends AppWidgetProvider>) widget[0];
            assertFits(provider, (Integer) widget[1], (Integer) widget[2]);
        }
    }

    /**
     * The month grids at 250dp square (the smallest size of the three month53 widgets): the tinted background fills the widget behind everything,
     * 设置 has its word, and the week rows (the sixth, LinearLayout06, only in a six-week month) stand one under
     * another, each with its share of the height.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    public void monthGridsShareTheirHeightAmongTheWeeks() {
        assertRows(AppWidgetMonth53Provider.class, R.layout.zzwnl_appwidget_month53);
        assertRows(AppWidgetMonth53FoProvider.class, R.layout.zzwnl_appwidget_month53_fo);
        assertRows(AppWidgetMonth53DaoProvider.class, R.layout.zzwnl_appwidget_month53_dao);
        assertRows(AppWidgetMonthProvider.class, R.layout.zzwnl_appwidget_month);
    }

    private static void assertRows(Class<? extends AppWidgetProvider> provider, int layout) {
        View w = placeAt(provider, layout, 250, 250);
        String name = provider.getSimpleName();
        assertBackgroundBehind(name, w);
        assertEquals(name, "设置", text(w, R.id.tvYiji));
        int[] firstCells = {R.id.ll1, R.id.ll8, R.id.ll15, R.id.ll22, R.id.ll29, R.id.ll36};
        int[] at = new int[2], origin = new int[2];
        w.getLocationInWindow(origin);
        int top = origin[1], rows = 0;
        for (int id : firstCells) {
            View row = (View) w.findViewById(id).getParent();
            if (row.getVisibility() != View.VISIBLE) continue;
            row.getLocationInWindow(at);
            assertTrue(name + " row " + rows, row.getHeight() > 0 && at[1] >= top);
            top = at[1] + row.getHeight();
            rows++;
        }
        assertTrue(name, rows >= 5 && top <= origin[1] + w.getHeight());
    }

    /**
     * The month and week grids at their smallest size (appwidget_month/week.xml: 250x330dp, 250x110dp) and at 360dp
     * square: every weekday name and every day's number and lunar day has a whole line's height, today's stand inside
     * its outline; a six-week month fits too, and 2026-10-10 (a make-up workday) shows 班.
     */
    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void gridsShowEveryDayWholeAtTheirSizes() {
        int[] monthMin = minSize(R.xml.appwidget_month), weekMin = minSize(R.xml.appwidget_week);
        assertEquals("250x330 250x110", monthMin[0] + "x" + monthMin[1] + " " + weekMin[0] + "x" + weekMin[1]);
        for (int[] size : new int[][]{monthMin, {360, 360}}) {
            assertDays(placeAt(AppWidgetMonthProvider.class, R.layout.zzwnl_appwidget_month, size[0], size[1]), 42);
        }
        for (int[] size : new int[][]{weekMin, {360, 360}}) {
            assertDays(placeAt(AppWidgetWeekProvider.class, R.layout.zzwnl_appwidget_week, size[0], size[1]), 7);
        }
        ShadowAppWidgetManager manager = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int id = manager.createWidget(AppWidgetMonthProvider.class, R.layout.zzwnl_appwidget_month);
        for (String month : new String[]{"2026年10月", "2026年8月"}) {
            for (int i = 0; i < 12 && !text(manager.getViewFor(id), R.id.tvMonth).equals(month); i++) {
                manager.getViewFor(id).findViewById(R.id.imgLeft).performClick();
                ShadowLooper.idleMainLooper();
            }
            View w = layOut(manager.getViewFor(id), monthMin[0], monthMin[1]);
            assertEquals(month, text(w, R.id.tvMonth));
            assertDays(w, 42);
            assertWholeTexts(month, w);
            for (int n = 1; n <= 42 && month.endsWith("10月"); n++) {
                if ("10".equals(text(w, cellId(w, "tvDay", n)))) {
                    assertEquals("班", text(w, cellId(w, "tvIsWork", n)));
                    assertWhole("班", w.findViewById(cellId(w, "tvIsWork", n)));
                }
            }
        }
    }

    /**
     * The month53, 道历 and 佛历 month widgets at their declared smallest size: every number and lunar day whole,
     * today's inside its outline, in this month and in a six-week month (2026年8月).
     */
    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void month53GridsShowEveryDayWholeAtTheirSizes() {
        Object[][] widgets = {{AppWidgetMonth53Provider.class, R.layout.zzwnl_appwidget_month53, R.xml.appwidget_month53},
                {AppWidgetMonth53DaoProvider.class, R.layout.zzwnl_appwidget_month53_dao, R.xml.appwidget_month53_dao},
                {AppWidgetMonth53FoProvider.class, R.layout.zzwnl_appwidget_month53_fo, R.xml.appwidget_month53_fo}};
        ShadowAppWidgetManager manager = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        for (Object[] widget : widgets) {
            @SuppressWarnings("unchecked") Class<? extends AppWidgetProvider> provider = (Class<? extends AppWidgetProvider>) widget[0];
            int[] min = minSize((Integer) widget[2]);
            assertDays(placeAt(provider, (Integer) widget[1], min[0], min[1]), 42);
            int id = manager.createWidget(provider, (Integer) widget[1]);
            for (int i = 0; i < 12 && !text(manager.getViewFor(id), R.id.tvMonth).equals("2026年8月"); i++) {
                manager.getViewFor(id).findViewById(R.id.imgLeft).performClick();
                ShadowLooper.idleMainLooper();
            }
            View w = layOut(manager.getViewFor(id), min[0], min[1]);
            assertEquals("2026年8月", text(w, R.id.tvMonth));
            assertTrue(provider.getSimpleName(), w.findViewById(R.id.ll36).isShown());
            assertDays(w, 42);
            assertWholeTexts(provider.getSimpleName(), w);
        }
    }

    /**
     * 上一月, 下一月 and 刷新 on each month widget, and 刷新 on every other widget that has it, at its declared size:
     * apart from one another and from 设置, each showing its word whole over its square (tinted with the text
     * colour), in a colour that square does not share.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void widgetButtonsStandApartWithTheirWords() {
        for (Object[] widget : WIDGETS) {
            @SuppressWarnings("unchecked") Class<? extends AppWidgetProvider> provider = (Class<? extends AppWidgetProvider>) widget[0];
            assertButtons(provider, (Integer) widget[1], (Integer) widget[2]);
        }
    }

    private static void assertButtons(Class<? extends AppWidgetProvider> provider, int layout, int xml) {
        int[] min = minSize(xml);
        View w = placeAt(provider, layout, min[0], min[1]);
        android.graphics.Bitmap shown = android.graphics.Bitmap.createBitmap(w.getWidth(), w.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        w.draw(new android.graphics.Canvas(shown));
        int[] origin = new int[2];
        w.getLocationInWindow(origin);
        boolean month = w.findViewById(R.id.imgLeft) != null;
        String[] words = month ? new String[]{"上一月", "下一月", "刷新", "设置"} : new String[]{"刷新", "设置"};
        int[] ids = month ? new int[]{R.id.imgLeft, R.id.imgRight, R.id.imgRefresh, 0} : new int[]{R.id.imgRefresh, 0};
        Rect[] squares = new Rect[ids.length];
        int gap = Math.round(2 * w.getResources().getDisplayMetrics().density);
        for (int i = 0; i < ids.length; i++) {
            String what = provider.getSimpleName() + " " + words[i];
            TextView word = null;
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            w.findViewsWithText(found, words[i], View.FIND_VIEWS_WITH_TEXT);
            for (View v : found) if (v instanceof TextView && words[i].contentEquals(((TextView) v).getText())) word = (TextView) v;
            assertTrue(what, word != null);
            View square = ids[i] == 0 ? word : w.findViewById(ids[i]);
            squares[i] = new Rect();
            assertTrue(what, square.getGlobalVisibleRect(squares[i]) && squares[i].width() > 0);
            squares[i].offset(-origin[0], -origin[1]);
            for (int j = 0; j < i; j++) {
                Rect apart = new Rect(squares[j]);
                apart.inset(-gap, -gap);
                assertTrue(what + " " + squares[i] + " apart from " + words[j] + " " + squares[j], !Rect.intersects(apart, squares[i]));
            }
            if (ids[i] == 0) continue;
            assertWhole(what, word);
            Rect at = new Rect();
            word.getGlobalVisibleRect(at);
            at.offset(-origin[0], -origin[1]);
            assertTrue(what + " " + at + " on its square " + squares[i], squares[i].contains(at));
            int fill = shown.getPixel(squares[i].left + 1, squares[i].top + 1), strokes = 0;
            for (int x = at.left; x < at.right; x++) {
                for (int y = at.top; y < at.bottom; y++) {
                    if (Math.abs(brightness(shown.getPixel(x, y)) - brightness(fill)) > 128) strokes++;
                }
            }
            assertTrue(what + " drawn apart from its fill " + Integer.toHexString(fill) + ": " + strokes, strokes > at.width());
        }
    }

    private static int brightness(int colour) {
        return (android.graphics.Color.red(colour) * 3 + android.graphics.Color.green(colour) * 6 + android.graphics.Color.blue(colour)) / 10;
    }

    /** The widget's declared minimum width and height in dp (res/xml/appwidget_*.xml). */
    static int[] minSize(int xml) {
        android.content.res.Resources res = RuntimeEnvironment.getApplication().getResources();
        try (android.content.res.XmlResourceParser p = res.getXml(xml)) {
            while (p.next() != org.xmlpull.v1.XmlPullParser.START_TAG) { }
            android.content.res.TypedArray a = res.obtainAttributes(android.util.Xml.asAttributeSet(p),
                    new int[]{android.R.attr.minWidth, android.R.attr.minHeight});
            float density = res.getDisplayMetrics().density;
            int[] size = {Math.round(a.getDimension(0, 0) / density), Math.round(a.getDimension(1, 0) / density)};
            a.recycle();
            return size;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static int cellId(View w, String name, int n) {
        return w.getResources().getIdentifier(name + n, "id", w.getContext().getPackageName());
    }

    private static void assertDays(View w, int cells) {
        for (int n = 1; n <= 7; n++) assertWhole("week " + n, (TextView) w.findViewById(cellId(w, "tvWeek", n)));
        int shown = 0;
        for (int n = 1; n <= cells; n++) {
            if (!w.findViewById(cellId(w, "ll", n)).isShown()) continue;
            TextView day = w.findViewById(cellId(w, "tvDay", n)), lunar = w.findViewById(cellId(w, "tvNLDay", n));
            assertWhole("day " + n, day);
            assertWhole("lunar " + n, lunar);
            Layout l = day.getLayout();
            assertEquals("day " + n + " centred", l.getWidth() - l.getLineWidth(0), 2 * l.getLineLeft(0), 2);
            android.widget.ImageView mark = w.findViewById(cellId(w, "llDayToday", n));
            if (mark.isShown()) {
                // the outline as drawn: the drawable's bounds as the image view scales and places them, less its stroke
                android.graphics.RectF drawn = new android.graphics.RectF(mark.getDrawable().getBounds());
                mark.getImageMatrix().mapRect(drawn);
                int[] at = new int[2];
                mark.getLocationInWindow(at);
                drawn.offset(at[0] + mark.getPaddingLeft(), at[1] + mark.getPaddingTop());
                float stroke = 2 * w.getResources().getDisplayMetrics().density;
                drawn.inset(stroke, stroke);
                for (TextView t : new TextView[]{day, lunar}) {
                    t.getLocationInWindow(at);
                    Rect text = new Rect(at[0], at[1], at[0] + t.getWidth(), at[1] + t.getHeight());
                    assertTrue("today's " + t.getText() + " " + text + " inside " + drawn, drawn.contains(new android.graphics.RectF(text)));
                }
            }
            shown++;
        }
        assertTrue(shown >= 7);
    }

    /** The text has words, one line, and is drawn at no less than that line's height (nothing clips it). */
    private static void assertWhole(String what, TextView t) {
        Rect drawn = new Rect();
        assertTrue(what, t.getText().length() > 0 && t.getGlobalVisibleRect(drawn));
        assertEquals(what + " " + t.getText(), 1, t.getLineCount());
        assertTrue(what + " " + t.getText() + " " + drawn.height(), drawn.height() >= t.getLineHeight());
    }

    /** Places the widget and lays it out in a home-screen cell of widthDp x heightDp. */
    static View placeAt(Class<? extends AppWidgetProvider> provider, int layout, int widthDp, int heightDp) {
        return layOut(place(provider, layout), widthDp, heightDp);
    }

    private static View layOut(View w, int widthDp, int heightDp) {
        Activity home = Robolectric.buildActivity(Activity.class).setup().visible().get();
        float density = home.getResources().getDisplayMetrics().density;
        FrameLayout cell = new FrameLayout(home);
        home.setContentView(cell);
        cell.addView(w, new FrameLayout.LayoutParams(Math.round(widthDp * density), Math.round(heightDp * density)));
        ShadowLooper.idleMainLooper();
        return w;
    }

    /** Places the widget at the smallest size its res/xml declares and checks that every text it shows is whole. */
    static void assertFits(Class<? extends AppWidgetProvider> provider, int layout, int xml) {
        int[] min = minSize(xml);
        assertWholeTexts(provider.getSimpleName(), placeAt(provider, layout, min[0], min[1]));
    }

    /** Every text the laid-out widget shows is whole, inside it and apart in colour from what lies behind it. */
    private static void assertWholeTexts(String name, View w) {
        assertBackgroundBehind(name, w);
        android.graphics.Bitmap shown = android.graphics.Bitmap.createBitmap(w.getWidth(), w.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        w.draw(new android.graphics.Canvas(shown));
        assertShown(name, w, w, shown);
    }

    /** The widget has no background of its own: the tinted iv_appwidget_bg comes first and fills it. */
    private static void assertBackgroundBehind(String name, View w) {
        View bg = w.findViewById(R.id.iv_appwidget_bg);
        assertNull(name, w.getBackground());
        assertEquals(name, bg, ((ViewGroup) w).getChildAt(0));
        assertEquals(name, w.getWidth(), bg.getWidth());
        assertEquals(name, w.getHeight(), bg.getHeight());
    }

    private static void assertShown(String name, View widget, View v, android.graphics.Bitmap shown) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String id = v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
            String what = name + " " + (id.isEmpty() ? t.getText() : id) + " \"" + t.getText() + "\"";
            if (id.startsWith("tvIsWork") && t.length() == 0) return; // a day that is neither 班 nor 休
            assertTrue(what, t.length() > 0);
            int[] at = new int[2], origin = new int[2];
            v.getLocationInWindow(at);
            widget.getLocationInWindow(origin);
            assertTrue(what, v.getHeight() > 0 && at[1] >= origin[1] && at[1] + v.getHeight() <= origin[1] + widget.getHeight());
            assertTrue(what, v.getWidth() > 0 && at[0] >= origin[0] && at[0] + v.getWidth() <= origin[0] + widget.getWidth());
            Layout lines = t.getLayout();
            // a festival's name longer than its day's cell (世界住房日, 太乙救苦天尊圣诞) still ends in an ellipsis
            boolean festivalInCell = id.startsWith("tvNLDay");
            for (int i = 0; i < lines.getLineCount() && !festivalInCell; i++) {
                assertEquals(what + " line " + i + " cut short", 0, lines.getEllipsisCount(i));
            }
            int room = v.getHeight() - v.getPaddingTop() - v.getPaddingBottom();
            assertTrue(what + ": " + lines.getLineCount() + " lines of " + lines.getHeight() + "px in " + room + "px", lines.getHeight() <= room);
            // the text's colour as drawn over what lies behind it (the middle of its top edge), apart from that by a quarter of the scale
            int colour = t.getCurrentTextColor(), behind = shown.getPixel(at[0] - origin[0] + v.getWidth() / 2, at[1] - origin[1]);
            float alpha = android.graphics.Color.alpha(colour) / 255f;
            assertTrue(what + " in " + Integer.toHexString(colour) + " over " + Integer.toHexString(behind),
                    alpha * Math.abs(brightness(colour) - brightness(behind)) > 64);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) assertShown(name, widget, ((ViewGroup) v).getChildAt(i), shown);
        }
    }
}
