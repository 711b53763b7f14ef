package app.misc;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.countdown.CountdownItem;
import app.countdown.TodoItem;

/**
 * The prepared writes that the two DAOs of MyDataBase run inside their transactions, one per kind
 * (as MyDataBase_Impl builds them):
 * <ul>
 * <li>1: delete a Habit row (by id),</li>
 * <li>2: update a Habit row (every column, by id),</li>
 * <li>3: insert a Todo row (an id of 0 lets SQLite assign the key),</li>
 * <li>4: delete a Todo row (by id).</li>
 * </ul>
 * The statements are compiled once per database and reused, as Room's generated adapters do.
 */
public final class TodoInsertAction {

    static final String HABIT_COLUMNS = "`id`,`hname`,`htext`,`pic`,`creDate`,`signDate`,`repeatTime`,`signStartTime`,`signEndTime`,`remindTime`,`totalDays`,`curDays`,`highDays`,`isshow`,`isAlertType`,`timeType`,`totalNum`,`finishedNum`";
    static final String TODO_COLUMNS = "`id`,`title`,`content`,`startTime`,`endTime`,`isshow`,`type`,`priority`,`isAlerted`,`isRepeat`";

    public final int kind;
    private final EntityInsertionAdapter<Object> insertAdapter;
    private final EntityDeletionOrUpdateAdapter<Object> changeAdapter;

    public TodoInsertAction(RoomDatabase database, int kind) {
        this.kind = kind;
        if (kind == 3) {
            this.insertAdapter = new EntityInsertionAdapter<Object>(database) {
                @Override
                protected String createQuery() {
                    return "INSERT OR ABORT INTO `Todo` (" + TODO_COLUMNS + ") VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
                }

                @Override
                protected void bind(SupportSQLiteStatement statement, Object entity) {
                    bindTodo(statement, (TodoItem) entity);
                }
            };
            this.changeAdapter = null;
            return;
        }
        this.insertAdapter = null;
        this.changeAdapter = new EntityDeletionOrUpdateAdapter<Object>(database) {
            @Override
            protected String createQuery() {
                switch (kind) {
                    case 1:
                        return "DELETE FROM `Habit` WHERE `id` = ?";
                    case 2:
                        return "UPDATE OR ABORT `Habit` SET `id` = ?,`hname` = ?,`htext` = ?,`pic` = ?,`creDate` = ?,`signDate` = ?,`repeatTime` = ?,`signStartTime` = ?,`signEndTime` = ?,`remindTime` = ?,`totalDays` = ?,`curDays` = ?,`highDays` = ?,`isshow` = ?,`isAlertType` = ?,`timeType` = ?,`totalNum` = ?,`finishedNum` = ? WHERE `id` = ?";
                    case 4:
                        return "DELETE FROM `Todo` WHERE `id` = ?";
                    default:
                        throw new IllegalArgumentException("unknown statement kind " + kind);
                }
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                switch (kind) {
                    case 1:
                        statement.bindLong(1, ((CountdownItem) entity).getId());
                        break;
                    case 2:
                        bindHabit(statement, (CountdownItem) entity);
                        statement.bindLong(19, ((CountdownItem) entity).getId());
                        break;
                    default:
                        statement.bindLong(1, ((TodoItem) entity).id);
                        break;
                }
            }
        };
    }

    /**
     * Runs this kind's statement for {@code entity}. Returns the number of rows written (1 for an
     * insert).
     */
    public int handle(Object entity) {
        if (insertAdapter != null) {
            insertAdapter.insert(entity);
            return 1;
        }
        return changeAdapter.handle(entity);
    }

    /** Binds the 18 Habit columns, in {@link #HABIT_COLUMNS} order, from index 1. */
    static void bindHabit(SupportSQLiteStatement statement, CountdownItem item) {
        statement.bindLong(1, item.getId());
        bindText(statement, 2, item.getHname());
        bindText(statement, 3, item.getHtext());
        bindText(statement, 4, item.getPic());
        bindText(statement, 5, item.getCreDate());
        bindText(statement, 6, item.getSignDate());
        bindText(statement, 7, item.getRepeatTime());
        bindText(statement, 8, item.getSignStartTime());
        bindText(statement, 9, item.getSignEndTime());
        bindText(statement, 10, item.getRemindTime());
        statement.bindLong(11, item.getTotalDays());
        statement.bindLong(12, item.getCurDays());
        statement.bindLong(13, item.getHighDays());
        statement.bindLong(14, item.getIsshow());
        statement.bindLong(15, item.getIsAlertType());
        statement.bindLong(16, item.getTimeType());
        statement.bindLong(17, item.getTotalNum());
        statement.bindLong(18, item.getFinishedNum());
    }

    /** Binds the 10 Todo columns, in {@link #TODO_COLUMNS} order, from index 1. */
    static void bindTodo(SupportSQLiteStatement statement, TodoItem item) {
        statement.bindLong(1, item.id);
        bindText(statement, 2, item.title);
        bindText(statement, 3, item.content);
        bindText(statement, 4, item.startTime);
        bindText(statement, 5, item.endTime);
        statement.bindLong(6, item.isshow);
        statement.bindLong(7, item.type);
        statement.bindLong(8, item.priority);
        statement.bindLong(9, item.isAlerted);
        statement.bindLong(10, item.isRepeat);
    }

    static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
