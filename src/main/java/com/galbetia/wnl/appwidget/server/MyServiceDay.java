/*
 * Keeps a sticky Android service in the foreground with a calendar notification and runs a
 * time-change task under a short partial wake lock. onCreate sets the shared flags, creates the
 * notification channel, enters the foreground, prepares a MediaPlayer, runs the task and refreshes
 * the notification. onDestroy undoes this in reverse. Atomic flags keep foreground start and
 * wake-lock release from running twice. The static running flag lets scheduleRestart, which has no
 * instance, post a delayed restart step only while no instance is live.
 */
package com.galbetia.wnl.appwidget.server;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.text.format.DateFormat;

import androidx.appcompat.widget.PostedStep;

import binder.ServiceBinder;

import app.view.BlendModeColorFilters;

import com.galbetia.almanac.util.AppUtils;

import app.calendar.notify.CalendarNotifier;

import app.work.JobCompat;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class MyServiceDay extends Service {

    public final ServiceBinder binder = new ServiceBinder();

    /**
     * Static so scheduleRestart can read it without an instance; onCreate sets it and onDestroy
     * clears it.
     */
    public static final AtomicBoolean running = new AtomicBoolean(false);
    public final AtomicBoolean created = new AtomicBoolean(false);

    /**
     * Marks that wakeLock was acquired, so a lock is never acquired twice and is released only
     * once.
     */
    public final AtomicBoolean wakeLockHeld = new AtomicBoolean(false);
    public final AtomicBoolean foregroundStarted = new AtomicBoolean(false);

    public PowerManager.WakeLock wakeLock;
    public MediaPlayer mediaPlayer;

    /**
     * The timed acquire caps the lock at 30 seconds even if releaseWakeLock is never reached.
     */
    public static final long wakeLockTimeoutMillis = TimeUnit.SECONDS.toMillis(30);
    public static final long restartDelayMillis = TimeUnit.SECONDS.toMillis(2);


    public static void scheduleRestart(Context context) {
        // The posted step gets the application context rather than the caller's context, since it
        // runs two seconds later.
        final Context appCtx = context.getApplicationContext();
        if (!running.get()) {                                       // 只有服务未运行时才尝试重启服务
            new Handler(Looper.getMainLooper()).postDelayed(new PostedStep(24, appCtx), restartDelayMillis);
        }
    }

    public final void runTimeChangeTask() {
        long now = System.currentTimeMillis();
        // Skips acquiring while a lock is marked held, so an existing lock is not replaced and
        // left unreleased.
        if (!wakeLockHeld.get()) {
            try {
                PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                if (pm != null) {
                    wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyApp::TimeChangeWakeLock");
                    wakeLock.acquire(wakeLockTimeoutMillis);
                    wakeLockHeld.set(true);
                }
            } catch (Exception e) {
                // On failure the flag stays false, so the task still runs and releaseWakeLock does
                // nothing.
                e.getMessage();
                wakeLockHeld.set(false);
            }
        }

        try {
            AppUtils.handleTimeChange();
        } catch (Exception e) {
            try {
                e.getMessage();
            } catch (Exception e1) {
                e1.getMessage();
            }
        } finally {
            // Runs even when handleTimeChange throws, so the lock is given up as soon as the task
            // ends.
            releaseWakeLock();
        }
    }

    public final void releaseWakeLock() {
        // Only the caller that flips true to false goes on; if runTimeChangeTask's finally already
        // released, onDestroy finds false and returns.
        if (wakeLockHeld.compareAndSet(true, false)) {
            if (wakeLock != null) {
                try {
                    // The 30-second timeout may already have released the lock, and releasing an
                    // unheld wake lock throws.
                    if (wakeLock.isHeld()) wakeLock.release();
                } catch (Exception e) { e.getMessage(); } finally {
                    wakeLock = null;
                }
            }
        }
    }

    public final void startForegroundNotification() {
        // Both onCreate and onStartCommand call this; after the first success, later calls return
        // at once.
        if (foregroundStarted.get()) return;
        try {
            if (Build.VERSION.SDK_INT >= 34) {
                BlendModeColorFilters.startForegroundCompat(MyServiceDay.this, CalendarNotifier.buildNotification(MyServiceDay.this));
            } else {
                startForeground(10086, CalendarNotifier.buildNotification(this));
            }
            // Set only after the start call returns, so a failed attempt is tried again on the
            // next onStartCommand.
            foregroundStarted.set(true);
        } catch (Exception e) {
            foregroundStarted.set(false);
        }
    }

    // ---------------------------
    // 生命周期
    // ---------------------------
    @Override
    public final IBinder onBind(Intent intent) { return binder; }

    @Override
    public final void onCreate() {
        super.onCreate();
        created.set(true);
        running.set(true);

        // The channel is created before the notification below is built and posted.
        try { CalendarNotifier.createChannel(CalendarNotifier.getNotificationManager(MyServiceDay.this)); } catch (Exception e) { }

        try {
            // 尝试启动前台通知
            startForegroundNotification();


         long stt = System.currentTimeMillis();
         DateFormat.format("yyyy-MM-dd HH:mm", Calendar.getInstance()).toString();

            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
            } catch (Exception e) {
                e.getMessage();
                mediaPlayer = null;
            }


            // Runs synchronously inside onCreate, holding the wake lock for the task's duration.
            runTimeChangeTask();
            CalendarNotifier.refreshNotification(MyServiceDay.this);

        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        created.set(false);
        running.set(false);
        try {
            // 停止前台通知
            try {
                if (foregroundStarted.get()) {
                    // Foreground is left only if it was entered, and the flag is reset so a later
                    // start can succeed.
                    if (Build.VERSION.SDK_INT >= 24) {
                        JobCompat.stopForegroundCompat(this);
                    } else {
                        stopForeground(true);
                    }
                    foregroundStarted.set(false);
                }
            } catch (Exception ignored) { }

            // 释放 MediaPlayer / WakeLock
            if (mediaPlayer != null) {
                try { mediaPlayer.release(); }
                catch (Exception e) { e.getMessage(); } finally { mediaPlayer = null; }
            }
            // Covers the case where runTimeChangeTask's finally never ran; otherwise it is a
            // no-op.
            releaseWakeLock();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        startForegroundNotification();
        // START_STICKY asks the system to recreate the service after it is killed, so onCreate
        // runs again and sets running back to true.
        return START_STICKY;
    }

}
