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
import androidx.work.WorkManager;
import app.calendar.notify.CalendarNotifier;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.appwidget.AppWidgetMonthProvider;
import com.galbetia.wnl.appwidget.WidgetProvidersTest;
import com.galbetia.wnl.appwidget.server.MyServiceDay;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The time/date receivers: the widget one (kind 0, from Welcome) and the notification one (kind 1, from CalendarNotifier). */
@RunWith(RobolectricTestRunner.class)
public class WidgetBroadcastReceiverTest {

    private static int queuedUpdates(Context context) throws Exception {
        return WorkManager.getInstance(context).getWorkInfosByTag("widget_immediate_update").get().size();
    }

    @Test
    public void dateChangeRefreshesPlacedWidgetsOnly() throws Exception {
        TestRun.splash();
        WidgetProvidersTest.startWorkManager();
        Application app = RuntimeEnvironment.getApplication();
        WidgetBroadcastReceiver receiver = new WidgetBroadcastReceiver(0);
        int queued = queuedUpdates(app);
        receiver.onReceive(app, new Intent(Intent.ACTION_DATE_CHANGED));
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(queued, queuedUpdates(app));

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
        CalendarNotifier.cancelNotification(app);
        WidgetBroadcastReceiver receiver = new WidgetBroadcastReceiver(1);
        receiver.onReceive(app, new Intent(Intent.ACTION_USER_PRESENT));
        assertNull(shadowOf(nm).getNotification(10086));
        receiver.onReceive(app, new Intent(Intent.ACTION_DATE_CHANGED));
        assertNotNull(shadowOf(nm).getNotification(10086));
        // the user turns 日历提醒 off in the settings: neither the next screen-on nor the next day brings it back
        com.galbetia.wnl.astrology.ui.AcAbout about = org.robolectric.Robolectric.buildActivity(com.galbetia.wnl.astrology.ui.AcAbout.class).setup().get();
        about.findViewById(com.galbetia.wnl.R.id.sb_weltime).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        app.ui4.SettingsDialog dialog = (app.ui4.SettingsDialog) ((app.base.LoadingDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).owner;
        try {
            dialog.notifySwitch.toggle();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertNull(shadowOf(nm).getNotification(10086));
            receiver.onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
            receiver.onReceive(app, new Intent(Intent.ACTION_DATE_CHANGED));
            assertNull(shadowOf(nm).getNotification(10086));
        } finally {
            settings.AppSettings.prefs.setShowNotifyFlag(1);
        }
    }
}
