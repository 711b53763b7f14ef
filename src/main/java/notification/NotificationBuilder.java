package notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * Stand-in for the notification builder the Downloader library keeps per download (NotificationCompat.Builder,
 * whose fields are package-private): the notification being built, its text, progress and click intent.
 * No app caller builds the DispatchTask case that uses it.
 */
public class NotificationBuilder {
    private final NotificationCompat.Builder builder;
    /** The notification whose icon and delete intent are set directly. */
    public final Notification notification = new Notification();
    public int progressMax;
    public int progress;
    public boolean indeterminate;
    public PendingIntent contentIntent;

    public NotificationBuilder(Context context, String channelId) {
        this.builder = new NotificationCompat.Builder(context, channelId);
    }

    public Notification getNotification() {
        return notification;
    }

    public NotificationBuilder setContentText(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    /** Builds the notification from the held text, progress, intent, icon and delete intent. */
    public Notification build() {
        builder.setProgress(progressMax, progress, indeterminate)
                .setContentIntent(contentIntent)
                .setSmallIcon(notification.icon)
                .setDeleteIntent(notification.deleteIntent);
        return builder.build();
    }
}
