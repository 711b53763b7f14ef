/*
 * Drives WidgetBroadcastReceiver directly with broadcast intents under Robolectric and checks what
 * each kind leaves behind. For kind 0, a date change is expected to do nothing while no widget is
 * bound. Once widgets are bound, it starts MyServiceDay and enqueues exactly one more work item
 * tagged widget_immediate_update. For kind 1, only a date change posts notification 10086, and
 * after the settings switch is toggled neither screen-on nor a date change posts it. updatesDone
 * blocks on every tagged work item, then drains the main looper so redrawn views can be read from
 * the shadow AppWidgetManager.
 */
package appwidget.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.TextView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import app.calendar.notify.CalendarNotifier;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.appwidget.AppWidgetDayProvider2;
import com.galbetia.wnl.appwidget.AppWidgetMonthProvider;
import com.galbetia.wnl.appwidget.WidgetProvidersTest;
import com.galbetia.wnl.appwidget.server.MyServiceDay;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;
import java.util.Calendar;

/** The time/date receivers: the widget one (kind 0, from Welcome) and the notification one (kind 1, from CalendarNotifier). */
@RunWith(RobolectricTestRunner.class)
public class WidgetBroadcastReceiverTest {

    /** Waits until the queued widget updates have run, then runs what they posted to the main thread. */
    private static void updatesDone(Context context) throws Exception {
        // The list is read once, so work enqueued after this call is not awaited; get() blocks on
        // the returned future.
        for (WorkInfo work : WorkManager.getInstance(context).getWorkInfosByTag("widget_immediate_update").get()) {
            // Polls by id because each WorkInfo in the list is a snapshot whose state never
            // changes.
            TestRun.waitUntil(() -> workDone(context, work.getId()));
        }
        // Finished work may have posted view updates to the main thread; idling runs them so
        // getViewFor sees the new views.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Re-reads the state on every poll, and turns any failure of the future into an AssertionError
     * so the polling lambda needs no checked exception.
     */
    private static boolean workDone(Context context, java.util.UUID id) {
        try {
            return WorkManager.getInstance(context).getWorkInfoById(id).get().getState().isFinished();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Finished items are counted too, so the tests compare counts before and after a broadcast
     * rather than absolute values.
     */
    private static int queuedUpdates(Context context) throws Exception {
        return WorkManager.getInstance(context).getWorkInfosByTag("widget_immediate_update").get().size();
    }

    /** Once a widget is placed, a date change starts the day service and redraws the widgets: a 万年历·日历(大) widget (AppWidgetDayProvider2) alone, drawn on another day, shows today. */
    @Test @Config(shadows = WidgetProvidersTest.ByProvider.class)
    public void dateChangeRefreshesPlacedWidgetsOnly() throws Exception {
        TestRun.splash();
        WidgetProvidersTest.startWorkManager();
        Application app = RuntimeEnvironment.getApplication();
        WidgetBroadcastReceiver receiver = new WidgetBroadcastReceiver(0);
        // Baseline taken while no widget is bound; the assertions below show the broadcast started
        // no service and queued no work.
        int queued = queuedUpdates(app);
        receiver.onReceive(app, new Intent(Intent.ACTION_DATE_CHANGED));
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(queued, queuedUpdates(app));

        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Makes the shadow rebuild the view from each update's RemoteViews instead of reapplying
        // onto the old view, so the text read below comes from the latest full update.
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
        int day2 = widgets.createWidget(AppWidgetDayProvider2.class, R.layout.zzwnl_appwidget_day2);
        // Creating the widget queues its own update; waiting here keeps that draw from overwriting
        // the stale "0" set next.
        updatesDone(app);
        // the widget as drawn on another day: its day number is not today's
        RemoteViews yesterday = new RemoteViews(app.getPackageName(), R.layout.zzwnl_appwidget_day2);
        yesterday.setTextViewText(R.id.tvDayNum, "0");
        AppWidgetManager.getInstance(app).updateAppWidget(day2, yesterday);
        receiver.onReceive(app, new Intent(Intent.ACTION_DATE_CHANGED));
        updatesDone(app);
        TextView day = widgets.getViewFor(day2).findViewById(R.id.tvDayNum);
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)), day.getText().toString());
        queued = queuedUpdates(app);
        // Empties the shadow's record of started services, so the next getNextStartedService
        // returns only what the last broadcast starts.
        while (shadowOf(app).getNextStartedService() != null) { } // the day service's earlier starts

        // Binds id 7 to the month provider without creating its views; with two widgets bound the
        // broadcast still adds exactly one queued item.
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(7, new ComponentName(app, AppWidgetMonthProvider.class));
        receiver.onReceive(app, new Intent(Intent.ACTION_DATE_CHANGED));
        assertEquals(new ComponentName(app, MyServiceDay.class), shadowOf(app).getNextStartedService().getComponent());
        assertEquals(queued + 1, queuedUpdates(app));
    }

    @Test
    public void dateChangePostsTheNotification() {
        TestRun.splash();
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears any notification left by splash or earlier tests, so the first assertion starts
        // from none.
        CalendarNotifier.cancelNotification(app);
        WidgetBroadcastReceiver receiver = new WidgetBroadcastReceiver(1);
        receiver.onReceive(app, new Intent(Intent.ACTION_USER_PRESENT));
        assertNull(shadowOf(nm).getNotification(10086));
        receiver.onReceive(app, new Intent(Intent.ACTION_DATE_CHANGED));
        assertNotNull(shadowOf(nm).getNotification(10086));
        // the user turns 日历提醒 off in the settings: neither the next screen-on nor the next day brings it back
        com.galbetia.wnl.astrology.ui.AcAbout about = org.robolectric.Robolectric.buildActivity(com.galbetia.wnl.astrology.ui.AcAbout.class).setup().get();
        // The click opens a LoadingDialog whose owner is the SettingsDialog; idling lets it show
        // before getLatestDialog reads it.
        about.findViewById(com.galbetia.wnl.R.id.sb_weltime).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        app.ui4.SettingsDialog dialog = (app.ui4.SettingsDialog) ((app.base.LoadingDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).owner;
        try {
            dialog.notifySwitch.toggle();
            // The cancellation happens in posted main-thread work, so the looper must idle before
            // the check.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertNull(shadowOf(nm).getNotification(10086));
            receiver.onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
            receiver.onReceive(app, new Intent(Intent.ACTION_DATE_CHANGED));
            assertNull(shadowOf(nm).getNotification(10086));
        } finally {
            // Runs in finally because the toggle changes app settings that later tests in the same
            // process would otherwise inherit.
            settings.AppSettings.prefs.setShowNotifyFlag(1);
        }
    }
}
