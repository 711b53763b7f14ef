/*
 * Holds one WorkManager log tag built with Logger.tagWithPrefix.
 */
package app.constraint

import androidx.work.Logger

object TrackingWorkerTag {
    @JvmField
    val TAG = Logger.tagWithPrefix("ConstraintTrkngWrkr")
}
