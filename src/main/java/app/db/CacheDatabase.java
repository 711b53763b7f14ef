package app.db;

import android.database.sqlite.SQLiteClosable;
import android.database.sqlite.SQLiteDatabase;

import database.KeyedValues;
import database.QueryParams;

import t1.ContentTable;

import app.database2.DataBaseConfig;
import app.database2.EntryCache;

import android.database.sqlite.SQLiteOpenHelper;

// Base database functionality class.
public abstract class CacheDatabase extends SQLiteClosable {
    public static final int DEFAULT_FLAGS = 0;

    public SQLiteOpenHelper openHelper;
    public DataBaseConfig cfg;
    public EntryCache entryCache;

    /**
     * Runs one update on the writable database while holding a reference, so a concurrent close
     * cannot release resources mid-update.
     */
    public final void executeUpdate(ContentTable database, KeyedValues fields, QueryParams params) {
        // Acquire/release keeps onAllReferencesReleased from firing during the update.
        acquireReference();
        try {
            try {
                SQLiteDatabase db = openHelper.getWritableDatabase();
                // Any exception from building or running the update is printed and rethrown, so
                // callers get a failure signal.
                UpdateStatement.of(database, fields, params).execUpdate(db);
            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        } finally {
            releaseReference();
        }
    }

    @Override
    public final void onAllReferencesReleased() {
        releaseResources();
    }

    /**
     * Release all database resources.
     */
    public final void releaseResources() {
        if (openHelper != null) {
            // The database closes before its helper, and the helper is nulled so a repeated
            // release skips this block.
            openHelper.getWritableDatabase().close();
            openHelper.close();
            openHelper = null;
        }
        if (entryCache != null) {
            // Clearing under the entries lock keeps other code locking it from seeing a
            // half-cleared collection.
            synchronized (entryCache.entries) {
                entryCache.entries.clear();
            }
            // This collection is reached through the class, so clearing it affects every instance,
            // not just this one.
            EntryCache.sharedEntries.clear();
            entryCache = null;
        }
    }

    // SQLiteClosable

    /**
     * Decrements reference count, triggering database to be closed if count falls to zero.
     */
    @Override
    public final synchronized void close() {
        releaseReference();
    }
}
