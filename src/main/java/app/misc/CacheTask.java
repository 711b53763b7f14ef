package app.misc;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * A shared statement without arguments of MyDataBase: kind 16 empties the Habit table, kind 17 the
 * Todo table. The statement is compiled once and reused by {@link #execute()}.
 */
public final class CacheTask extends SharedSQLiteStatement {

    public final int kind;
    private final RoomDatabase database;

    public CacheTask(RoomDatabase database, int kind) {
        super(database);
        if (kind != 16 && kind != 17) {
            throw new IllegalArgumentException("unknown statement kind " + kind);
        }
        this.database = database;
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        return kind == 16 ? "DELETE FROM Habit" : "DELETE FROM Todo";
    }

    /** Runs the statement in its own transaction and returns the number of rows removed. */
    public int execute() {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = acquire();
        database.beginTransaction();
        try {
            int removed = statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return removed;
        } finally {
            database.endTransaction();
            release(statement);
        }
    }
}
