/*
 * Room's insertion adapter takes its SQL from createQuery and calls bind once for each
 * WorkProgress it inserts, so the two placeholders are filled in order: the work spec id at index
 * 1 and the serialized progress at index 2.
 */
package app.misc;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.Data;
import androidx.work.impl.model.WorkProgress;

/**
 * Inserts (or replaces) work-progress rows (kind 4): the work spec id and the progress data as
 * bytes.
 */
public final class WorkInsertAdapter extends EntityInsertionAdapter<WorkProgress> {
    public final int kind;

    public WorkInsertAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        return "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, WorkProgress value) {
        // The framework's bindString rejects null, so a missing id is bound as SQL NULL.
        if (value.mWorkSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.mWorkSpecId);
        }
        // The progress Data is stored as a blob. When serialization yields no bytes, the column
        // gets NULL instead.
        byte[] bytes = Data.toByteArrayInternal(value.mProgress);
        if (bytes == null) {
            statement.bindNull(2);
        } else {
            statement.bindBlob(2, bytes);
        }
    }
}
