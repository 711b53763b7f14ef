package com.galbetia.wnl.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.view.View;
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
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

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
}
