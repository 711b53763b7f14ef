/*
 * Builds the ComponentName of WorkManager's SystemJobService from the application context and
 * keeps it in a field; TAG is the library logger's prefixed tag for this class.
 */
package app.work;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.Logger;
import androidx.work.impl.background.systemjob.SystemJobService;

public final class SystemJobInfoConverter {
  public static final String TAG = Logger.tagWithPrefix("SystemJobInfoConverter");
  public final ComponentName serviceComponent;

  public SystemJobInfoConverter(Context context) {
    context = context.getApplicationContext();
    serviceComponent = new ComponentName(context, SystemJobService.class);
  }
}
