package app.misc;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Shared delete statements of the work-progress table. kind 2 deletes the progress of one work
 * spec (its id is bound at index 1); kind 3 deletes all progress rows.
 */
public final class WorkStatement extends SharedSQLiteStatement {
    public final int kind;

    public WorkStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        switch (kind) {
            case 2:
                return "DELETE from WorkProgress where work_spec_id=?";
            case 3:
                return "DELETE FROM WorkProgress";
            default:
                throw new IllegalStateException("WorkStatement kind " + kind);
        }
    }
}
