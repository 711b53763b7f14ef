/*
 * Refreshes the calendar notification, then redraws every placed widget of the listed provider
 * classes. The redraw runs on the main looper. From a background thread it is posted there, and
 * the worker thread waits on a latch. The shared done flag then becomes success or retry. The
 * companion offers a broadcast-based update and a way to queue this worker under the
 * "widget_immediate_update" tag, which WigetServiceWorker also cancels by.
 */
package com.galbetia.wnl.appwidget.Worker

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.calendar.notify.CalendarNotifier
import appwidget.receiver.WidgetPrefs
import com.galbetia.wnl.appwidget.AppWidgetDayProvider
import com.galbetia.wnl.appwidget.AppWidgetDayProvider2
import com.galbetia.wnl.appwidget.AppWidgetDayYijiProvider
import com.galbetia.wnl.appwidget.AppWidgetFindProvider
import com.galbetia.wnl.appwidget.AppWidgetLifeProvider
import com.galbetia.wnl.appwidget.AppWidgetMonth53DaoProvider
import com.galbetia.wnl.appwidget.AppWidgetMonth53FoProvider
import com.galbetia.wnl.appwidget.AppWidgetMonth53Provider
import com.galbetia.wnl.appwidget.AppWidgetMonthProvider
import com.galbetia.wnl.appwidget.AppWidgetWeekProvider
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

class WidgetUpdateWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val appCtx = applicationContext

        // ① 先刷新日历通知数据
        CalendarNotifier.refreshNotification(appCtx)

        // Starts true and is cleared only by the outer catch or an interrupted wait; the
        // AtomicBoolean lets the worker thread read a value written on the main thread.
        val done = AtomicBoolean(true)

        fun doUpdates() {
            try {
                val app = appCtx
                val mgr = AppWidgetManager.getInstance(app)

                // Looks up the placed ids for one provider class and, if there are any, calls
                // onUpdate on a fresh instance made through the no-argument constructor, with no
                // broadcast involved. Every exception, including a missing constructor, is dropped
                // here, so one failing provider neither stops the later ones nor clears done.
                fun <T : AppWidgetProvider> update(cls: Class<T>) {
                    try {
                        val ids = mgr.getAppWidgetIds(ComponentName(app, cls))
                        if (ids.isNotEmpty()) {
                            cls.getDeclaredConstructor().newInstance().onUpdate(app, mgr, ids)
                        }
                    } catch (e: Exception) {}
                }

                // Runs in this fixed order; a class with no placed widgets costs only the id
                // lookup.
                update(AppWidgetMonth53Provider::class.java)
                update(AppWidgetWeekProvider::class.java)
                update(AppWidgetMonthProvider::class.java)
                update(AppWidgetMonth53FoProvider::class.java)
                update(AppWidgetMonth53DaoProvider::class.java)
                update(AppWidgetLifeProvider::class.java)
                update(AppWidgetFindProvider::class.java)
                update(AppWidgetDayYijiProvider::class.java)
                update(AppWidgetDayProvider::class.java)
                update(AppWidgetDayProvider2::class.java)
            } catch (e: Exception) {
                done.set(false)
            }
        }

        // ② 检测当前线程是否是主线程
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // 已经在主线程（少见）直接执行
            doUpdates()
        } else {
            // ③ 后台线程 → 必须 post 到主线程
            val latch = CountDownLatch(1)
            // countDown sits in finally, so a throwing doUpdates still releases the waiting worker
            // thread. Example: if the main thread is busy for two seconds, the worker waits two
            // seconds and then reads done.
            Handler(Looper.getMainLooper()).post { try { doUpdates() } finally { latch.countDown() } }

            // ④ 让 Worker 线程等待主线程完成
            try { latch.await() } catch (e: InterruptedException) {
                // Restores the interrupt flag that await() cleared, so WorkManager can still see
                // the interruption.
                Thread.currentThread().interrupt()
                done.set(false)
            }
        }

        // On the background path this is read after the posted block has finished, unless the
        // wait was interrupted, in which case a retry is returned.
        return if (done.get()) Result.success() else Result.retry()
    }
    companion object {
        @JvmStatic
        fun sendUpdateBroadcasts(context: Context) {
            // Takes its classes from WidgetPrefs.providers and leaves the redraw to each
            // provider's own receiver.
            val providers = WidgetPrefs.providers

            val appWidgetManager = AppWidgetManager.getInstance(context)

            for (provider in providers) {
                val ids: IntArray = appWidgetManager.getAppWidgetIds(ComponentName(context, provider))
                // Providers without placed widgets get no broadcast; a failed send is ignored and
                // the loop moves on.
                if (ids.isNotEmpty()) {
                    val intent = Intent(context, provider).apply {
                        action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                        putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
                    }
                    try {
                        context.sendBroadcast(intent)
                    } catch (ex: Exception) {
                    }
                }
            }
        }

        @JvmStatic
        fun enqueueImmediateUpdate(context: Context) {
            // Not unique work, so each call queues another run; the shared tag lets all of them be
            // cancelled together.
            val req = OneTimeWorkRequestBuilder<WidgetUpdateWorker>()
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                        .build()
                )
                .addTag("widget_immediate_update")
                .build()

            WorkManager.getInstance(context).enqueue(req)
        }
    }
}
