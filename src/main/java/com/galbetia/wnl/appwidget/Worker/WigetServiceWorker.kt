/*
 * Periodic self-check that keeps widget work going only while at least one widget is placed.
 * doWork refreshes the calendar notification and scans the provider classes until one has placed
 * ids. If one does, it makes sure MyServiceDay is running and queues an immediate redraw through
 * WidgetUpdateWorker. Otherwise it cancels its own periodic job and the related widget work. Both
 * branches return success, so a check is never retried.
 */
package com.galbetia.wnl.appwidget.Worker

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.calendar.notify.CalendarNotifier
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
import com.galbetia.wnl.appwidget.server.MyServiceDay
import java.util.concurrent.TimeUnit

class WigetServiceWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val app = applicationContext

        // ── ① 先刷新日历通知数据 ──
        CalendarNotifier.refreshNotification(app)

        // ── ② 检查是否有任意 Widget 已放置 ──
        val permanentProviders: Array<out Class<out AppWidgetProvider>> = arrayOf(
            AppWidgetMonth53Provider::class.java,
            AppWidgetWeekProvider::class.java,
            AppWidgetMonthProvider::class.java,
            AppWidgetMonth53FoProvider::class.java,
            AppWidgetMonth53DaoProvider::class.java,
            AppWidgetLifeProvider::class.java,
            AppWidgetFindProvider::class.java,
            AppWidgetDayYijiProvider::class.java,
            AppWidgetDayProvider::class.java,
            AppWidgetDayProvider2::class.java
        )

        val mgr = AppWidgetManager.getInstance(app)
        var anyWidgetPresent = false

        // Stops at the first class with placed ids. Example: if only AppWidgetWeekProvider has
        // widgets, two classes are checked and the loop ends.
        for (cls in permanentProviders) {
            val ids = mgr.getAppWidgetIds(ComponentName(app, cls))
            if (ids.isNotEmpty()) {
                anyWidgetPresent = true
                break
            }
        }

        // ── ③ 必须在这里返回 Result ──
        return if (anyWidgetPresent) {
            // ★ 确保服务存活
            if (!MyServiceDay.running.get()) {
                // Called only when MyServiceDay.running reads false, so a service that reports
                // itself running is left alone.
                MyServiceDay.scheduleRestart(app)
            }
            // ★ 唤醒后立即刷新一次所有 Widget
            WidgetUpdateWorker.enqueueImmediateUpdate(app)
            Result.success(androidx.work.Data.EMPTY)
        } else {
            // 清理：无 Widget → 取消所有相关任务
            WorkManager.getInstance(app).cancelUniqueWork("service_self_check")
            // The cancelUniqueWork call above ends this periodic job itself, so checks stop until
            // scheduleSelfCheck runs again. This tag removes every queued run from
            // enqueueImmediateUpdate. "smart_widget_update_work" is cancelled both by tag and by
            // unique name, so work enqueued under it either way is removed.
            WorkManager.getInstance(app).cancelAllWorkByTag("widget_immediate_update")
            WorkManager.getInstance(app).cancelAllWorkByTag("smart_widget_update_work")
            WorkManager.getInstance(app).cancelUniqueWork("smart_widget_update_work")
            Result.success(androidx.work.Data.EMPTY)
        }
    }
    companion object {

        /**
         * 启动服务的唤醒 Worker（15 分钟间隔）
         */
        @JvmStatic
        fun scheduleSelfCheck(context: Context) {
            // Fifteen minutes is the shortest period WorkManager accepts for periodic work; runs
            // also wait while the battery is low.
            val req = PeriodicWorkRequestBuilder<WigetServiceWorker>(
                15, TimeUnit.MINUTES
            ).setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                    .setRequiresBatteryNotLow(true)
                    .build()
            ).addTag("service_self_check").build()

            // REPLACE drops any existing job with this name, so repeated calls leave a single
            // periodic check whose schedule restarts with each call.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "service_self_check",
                ExistingPeriodicWorkPolicy.REPLACE,
                req
            )
        }
    }
}
