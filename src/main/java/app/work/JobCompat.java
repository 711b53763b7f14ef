/*
 * Static one-line forwarders to platform job, locale, notification and service calls, so callers
 * reach these APIs through one class.
 */
package app.work;

import android.app.Notification;
import android.app.Service;
import android.app.job.JobInfo;
import android.net.Uri;
import android.os.LocaleList;

import com.galbetia.wnl.appwidget.server.MyServiceDay;

import java.util.Locale;

public abstract class JobCompat {
  public static JobInfo.TriggerContentUri createTriggerContentUri(Uri uri, int flags) {
    return new JobInfo.TriggerContentUri(uri, flags);
  }

  public static Locale getLocale(LocaleList localeList) {
    // Only the first, most preferred locale of the list is returned.
    return localeList.get(0);
  }

  public static void setAllowGeneratedReplies(Notification.Action.Builder builder,
                                              boolean allowGeneratedReplies) {
    builder.setAllowGeneratedReplies(allowGeneratedReplies);
  }

  public static void clearRemoteInputHistory(Notification.Builder builder) {
    builder.setRemoteInputHistory((CharSequence[]) null);
  }

  public static void setTriggerContentMaxDelay(JobInfo.Builder builder, long durationMs) {
    // Sets, in milliseconds, the longest total delay allowed from the first detected content
    // change until the job is scheduled.
    builder.setTriggerContentMaxDelay(durationMs);
  }

  public static void stopForegroundCompat(MyServiceDay service) {
    // STOP_FOREGROUND_REMOVE also removes the service's foreground notification.
    service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
  }
}
