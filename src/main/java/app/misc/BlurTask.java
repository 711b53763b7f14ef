/*
 * Holds one Room write adapter, chosen by kind when the object is built: an insert for kind 7 or
 * an update for kind 8. The constructor sets exactly one of the two fields and leaves the other
 * null. insert then sends each entity to whichever adapter exists, so the entity must be the type
 * that kind expects.
 */
package app.misc;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.countdown.CountdownItem;
import app.countdown.TodoItem;

/**
 * The second group of prepared writes of MyDataBase (as MyDataBase_Impl builds them):
 * kind 7 inserts a Habit row (HabitRepository.insertHabit; the unique hname index makes a second
 * habit of the same name fail), kind 8 updates a Todo row by id (BlurTodoHelper.update).
 */
public final class BlurTask implements CountdownDao {

    public final int kind;
    private final EntityInsertionAdapter<Object> habitInsert;
    private final EntityDeletionOrUpdateAdapter<Object> todoUpdate;

    public BlurTask(RoomDatabase database, int kind) {
        this.kind = kind;
        if (kind == 7) {
            this.todoUpdate = null;
            this.habitInsert = new EntityInsertionAdapter<Object>(database) {
                @Override
                protected String createQuery() {
                    // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh rowid.
                    // The 18 placeholders must match the columns in HABIT_COLUMNS.
                    return "INSERT OR ABORT INTO `Habit` (" + TodoInsertAction.HABIT_COLUMNS + ") VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                }

                @Override
                protected void bind(SupportSQLiteStatement statement, Object entity) {
                    TodoInsertAction.bindHabit(statement, (CountdownItem) entity);
                }
            };
        } else if (kind == 8) {
            this.habitInsert = null;
            this.todoUpdate = new EntityDeletionOrUpdateAdapter<Object>(database) {
                @Override
                protected String createQuery() {
                    return "UPDATE OR ABORT `Todo` SET `id` = ?,`title` = ?,`content` = ?,`startTime` = ?,`endTime` = ?,`isshow` = ?,`type` = ?,`priority` = ?,`isAlerted` = ?,`isRepeat` = ? WHERE `id` = ?";
                }

                @Override
                protected void bind(SupportSQLiteStatement statement, Object entity) {
                    // bindTodo fills SET slots 1 to 10, and slot 11 is the WHERE id taken from the
                    // same entity.
                    TodoInsertAction.bindTodo(statement, (TodoItem) entity);
                    statement.bindLong(11, ((TodoItem) entity).id);
                }
            };
        } else {
            // Any other kind fails here, so insert never finds both adapters null.
            throw new IllegalArgumentException("unknown statement kind " + kind);
        }
    }

    @Override
    public void insert(Object entity) {
        if (habitInsert != null) {
            habitInsert.insert(entity);
        } else {
            // handle runs the update, and if no row has that id, nothing changes.
            todoUpdate.handle(entity);
        }
    }
}
