/*
 * Implements several callback and listener interfaces in one class, where most methods do nothing
 * or return an already-completed future. Only two methods have effects: onCheckedChanged stores
 * the switch state under "HomeRemind", and onPostMigrate rewrites WorkSpec rows after a Room
 * auto-migration. variant affects only toString.
 */
package app.work.migration

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase.CONFLICT_FAIL
import android.graphics.Bitmap
import androidx.camera.core.impl.f1_2
import androidx.camera.core.impl.t_2
import androidx.room.migration.AutoMigrationSpec
import bitmap.BitmapListener
import callback.ResultCallback
import camera.MeteringAction
import camera.MeteringResult
import capture.CaptureResultListener
import com.google.common.util.concurrent.ListenableFuture
import com.suke.widget.SwitchButton
import androidx.sqlite.db.SupportSQLiteDatabase as SupportDatabase
import error.ErrorInfo
import app.callback2.Transformer
import listener.ItemListener
import model.Item
import app.core.PrefsTaskHandler
import settings.AppSettings
import switchbutton.SwitchCheckListener
import util.future.Futures
import util.future.ImmediateFutures
import java.util.ArrayList
import java.util.Collections

// One class standing in for several no-op callbacks; the variant selects which one it represents.
class PeriodCountMigration(@JvmField val variant: Int) : t_2, AutoMigrationSpec, Transformer<Any?, Any?>,
    SwitchCheckListener, BitmapListener, ResultCallback, ItemListener {

    /**
     * The argument is returned unchanged, with no copy or cast.
     */
    override fun transform(o: Any?): Any? {
        return o
    }

    override fun onItemChanged(item: Item?) {}

    override fun onBitmapReady(bitmap: Bitmap?, listener: CaptureResultListener?) {}

    override fun d(config: f1_2?) {}

    override fun onItemRemoved(item: Item?) {}

    override fun f(value: Float): ListenableFuture<*> {
        return ImmediateFutures.NULL_FUTURE
    }

    override fun onSuccess(result: Any?) {}

    override fun h(): ListenableFuture<*> {
        return ImmediateFutures.NULL_FUTURE
    }

    override fun i(action: MeteringAction?): ListenableFuture<*> {
        // Completes at once with a MeteringResult built from false, whatever action is passed.
        return Futures.immediateFuture(MeteringResult(false))
    }

    /**
     * Both branches write the same key, so the setting mirrors the latest isChecked; put takes the
     * value first and the key second.
     */
    override fun onCheckedChanged(button: SwitchButton?, isChecked: Boolean) {
        if (isChecked) {
            val settings = AppSettings.holder
            val integer: Int = 1
            settings.put(integer, "HomeRemind")
        } else {
            val settings = AppSettings.holder
            val integer: Int = 0
            settings.put(integer, "HomeRemind")
        }
    }

    override fun k(value: Float): ListenableFuture<*> {
        return ImmediateFutures.NULL_FUTURE
    }

    override fun l(mode: Int) {}

    /**
     * The list, mode and type are ignored, and the future holds an empty list.
     */
    override fun m(list: ArrayList<*>?, mode: Int, type: Int): ListenableFuture<*> {
        return Futures.immediateFuture(Collections.emptyList<Any>())
    }

    override fun o() {}

    /**
     * Order matters: the period_count update only matches rows whose last_enqueue_time is already
     * nonzero, so it runs before the second step fills in zero times and leaves those rows'
     * period_count unchanged.
     */
    override fun onPostMigrate(db: SupportDatabase) {
        // Calculate the periodCount for existing periodic work
        db.execSQL("UPDATE workspec SET period_count = 1 WHERE last_enqueue_time <> 0 AND interval_duration <> 0")

        // Update the lastEnqueueTime for existing periodic work that hasn't been subsequently enqueued.
        val updatedLastEnqueueTime = ContentValues(1).apply {
            // The time is read once, so every matched row gets the same millisecond timestamp.
            put("last_enqueue_time", System.currentTimeMillis())
        }
        val whereClause = "last_enqueue_time = 0 AND interval_duration <> 0 "
        // The where clause has no placeholders, so the bind-argument array is empty.
        db.update(
            "WorkSpec",
            CONFLICT_FAIL,
            updatedLastEnqueueTime,
            whereClause,
            arrayOf<Any>()
        )
    }

    override fun onError(error: ErrorInfo?) {}

    override fun toString(): String {
        // Variant 11 reports "IdentityFunction"; any other value falls back to Object's default
        // form.
        return when (variant) {
            11 -> "IdentityFunction"
            else -> super.toString()
        }
    }
}
