/*
 * Static forwarders that read, from its JobParameters, which content authorities and URIs
 * triggered a job set up with content triggers.
 */
package app.work;

import android.app.job.JobParameters;
import android.net.Uri;

public abstract class JobParametersCompat {
  public static String[] getTriggeredContentAuthorities(JobParameters jobParameters) {
    return jobParameters.getTriggeredContentAuthorities();
  }

  public static Uri[] getTriggeredContentUris(JobParameters jobParameters) {
    return jobParameters.getTriggeredContentUris();
  }
}
