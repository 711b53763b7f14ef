package app.misc;

import androidx.room.RoomDatabase;

/**
 * Stand-in for WorkManager's generated insertion adapter of a DAO (WorkManager's internals are not
 * on the class path): the database it writes to and the R8 merge kind (0 = dependency rows).
 * {@link ActionDispatcher} kind 0 (the dependency DAO) keeps it; no app caller builds that case.
 */
public final class TransactionHelper {
    /** The database rows are written to. */
    public final RoomDatabase database;
    /** R8 merge tag: which table. */
    public final int kind;

    public TransactionHelper(RoomDatabase database, int kind) {
        this.database = database;
        this.kind = kind;
    }
}
