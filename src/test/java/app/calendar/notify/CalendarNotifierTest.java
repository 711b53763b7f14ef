/*
 * Drives CalendarNotifier under Robolectric and reads the notification posted under id 10086.
 * Confirming the permission prompt posts a notification whose title joins today's solar date,
 * lunar month and day, and weekday. Its text opens with the name of the current 时辰, which the test
 * checks by moving the default time zone to each hour of the day. refreshNotification posts only
 * while the show flag is on; the flag is set back to 1 afterwards.
 */
package app.calendar.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import settings.AppSettings;
import org.robolectric.shadows.ShadowDialog;

/** The ongoing calendar notification: turned on through the app's permission prompt, it shows today's date. */
@RunWith(RobolectricTestRunner.class)
public class CalendarNotifierTest {

    private static FragmentActivity askToNotify() {
        TestRun.splash();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Cancelling before asking means any notification found later was posted after this
        // prompt.
        CalendarNotifier.cancelNotification(activity);
        CalendarNotifier.requestNotifyPermission(activity);
        return activity;
    }

    private static NotificationManager notifications(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void confirmedPromptPostsTodaysNotification() {
        FragmentActivity activity = askToNotify();
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.sure).performClick();
        Solar today = Solar.fromDate(new Date());
        Lunar lunar = today.getLunar();
        Notification n = shadowOf(notifications(activity)).getNotification(10086);
        assertEquals(today.toYmd() + "（农历" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese() + "）星期" + today.getWeekInChinese(),
                n.extras.getString(Notification.EXTRA_TITLE));
        // its greeting names the 时辰 of the hour it is posted in (辰时 by its old name 食时, 子时 as 子夜), at each hour of a day
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        try {
            for (int hour = 0; hour < 24; hour++) {
                // offset is the zone shift that makes local time read hour:30 now. For example, at
                // 10:00 UTC with hour 3: 3:30 − 10:00 is −6.5 h, which the double modulo turns
                // into 17.5 h.
                long day = 24 * 3600_000L, offset = ((hour * 3600_000L + 1800_000L - System.currentTimeMillis() % day) % day + day) % day;
                // Offsets over half a day are taken back by a day, so 17.5 h becomes −6.5 h. This
                // keeps the raw offset within ±12 h.
                java.util.TimeZone.setDefault(new java.util.SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "half past " + hour));
                java.util.Calendar now = java.util.Calendar.getInstance();
                // Calendar fields 1, 2, 5, 11, 12 are YEAR, MONTH (zero-based, hence +1),
                // DAY_OF_MONTH, HOUR_OF_DAY and MINUTE.
                String zhi = Lunar.fromYmdHms(now.get(1), now.get(2) + 1, now.get(5), now.get(11), now.get(12), 0).getTimeZhi();
                CalendarNotifier.postNotification(activity);
                String text = shadowOf(notifications(activity)).getNotification(10086).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
                // Only the first two characters are compared: 辰 reads 食时, 子 reads 子夜, and every
                // other branch reads branch+时.
                assertEquals(hour + ":30", "辰".equals(zhi) ? "食时" : "子".equals(zhi) ? "子夜" : zhi + "时", text.substring(0, 2));
            }
        } finally {
            // The default zone is JVM-wide, so it is put back even if an assertion fails.
            java.util.TimeZone.setDefault(zone);
        }
    }

    /** The settings switch's flag decides whether a refresh posts the notification again. */
    @Test
    public void refreshFollowsTheShowFlag() {
        TestRun.splash();
        Context app = RuntimeEnvironment.getApplication();
        try {
            AppSettings.prefs.setShowNotifyFlag(0);
            // Cancelling first means the null below shows that refresh with the flag at 0 posted
            // nothing.
            CalendarNotifier.cancelNotification(app);
            CalendarNotifier.refreshNotification(app);
            assertNull(shadowOf(notifications(app)).getNotification(10086));
            AppSettings.prefs.setShowNotifyFlag(1);
            CalendarNotifier.refreshNotification(app);
            assertNotNull(shadowOf(notifications(app)).getNotification(10086));
        } finally {
            // Puts the flag back on whether or not the assertions passed.
            AppSettings.prefs.setShowNotifyFlag(1);
        }
    }
}
