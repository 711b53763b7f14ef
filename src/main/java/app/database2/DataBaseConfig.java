/*
 * Mutable settings holder for a database: context, enabled flag, version and name, all public
 * fields written directly.
 */
package app.database2;

import android.content.Context;

public final class DataBaseConfig {
    public Context   context;

    public boolean   enabled;

    public int       dbVersion;

    public String    dbName;

    @Override
    public final String toString() {
        // Leaves out enabled and always prints mOnUpdateListener as null.
        return
                "DataBaseConfig [mContext=" + context +
                        ", mDbName=" + dbName +
                        ", mDbVersion=" + dbVersion +
                        ", mOnUpdateListener=null]";
    }
}
