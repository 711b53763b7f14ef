/*
 * Drives the day service from creation to destruction and checks that it flags itself running and
 * enters the foreground under id 10086 with a title starting with today's solar date, then on
 * destroy clears the flag and leaves the foreground.
 */
package com.galbetia.wnl.appwidget.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import com.galbetia.wnl.TestRun;
import com.nlf.calendar.Solar;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** The keep-alive day service runs in the foreground with the calendar notification and stops cleanly. */
@RunWith(RobolectricTestRunner.class)
public class MyServiceDayTest {
    @Test
    public void runsInForegroundWithTodaysNotification() {
        TestRun.splash();
        // One start command (flags 0, start id 1) follows create, so the service's start handling
        // has run before the checks.
        ServiceController<MyServiceDay> controller = Robolectric.buildService(MyServiceDay.class).create().startCommand(0, 1);
        MyServiceDay service = controller.get();
        assertTrue(MyServiceDay.running.get());
        assertEquals(10086, shadowOf(service).getLastForegroundNotificationId());
        Notification n = shadowOf(service).getLastForegroundNotification();
        // Only the title's start is compared, so any text may follow the yyyy-MM-dd date that
        // Solar.toYmd gives.
        assertTrue(n.extras.getString(Notification.EXTRA_TITLE).startsWith(Solar.fromDate(new Date()).toYmd()));
        controller.destroy();
        assertFalse(MyServiceDay.running.get());
        assertTrue(shadowOf(service).isForegroundStopped());
    }
}
