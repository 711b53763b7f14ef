/*
 * Stand-in for Downloader's download notifier (com.download.library; library not served by any
 * registry; R8 name k_2): one download's notification. No app caller builds the DispatchTask case
 * that uses it.
 */
package com.download.library;

import android.app.NotificationManager;
import android.content.Context;

import notification.NotificationBuilder;

public class k_2 {
    /** Notification id. */
    public final int a;
    /** Builder of this download's notification. */
    public final NotificationBuilder d;
    public final Context e;
    /** The download's settings (its done icon). */
    public final Settings h;

    public k_2(int id, NotificationBuilder builder, Context context, Settings settings) {
        this.a = id;
        this.d = builder;
        this.e = context;
        this.h = settings;
    }

    /** Clears the notification's delete intent before it is re-posted as finished. */
    public static void a(k_2 notifier) {
        notifier.d.getNotification().deleteIntent = null;
    }

    /** Posts the built notification under {@link #a}. */
    public void h() {
        NotificationManager manager = (NotificationManager) e.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(a, d.build());
    }

    /** The download setting the notifier reads. */
    public static class Settings {
        private final int downloadDoneIcon;

        public Settings(int downloadDoneIcon) {
            this.downloadDoneIcon = downloadDoneIcon;
        }

        public int getDownloadDoneIcon() {
            return downloadDoneIcon;
        }
    }
}
