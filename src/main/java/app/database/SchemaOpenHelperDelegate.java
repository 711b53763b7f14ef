package app.database;

import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import com.galbetia.wnl.room.MyDataBase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class SchemaOpenHelperDelegate extends RoomOpenHelper.Delegate {
    /**
     * The generated database whose callback list this delegate iterates and whose connection
     * onOpen sets.
     */
    public final MyDataBase_Impl database;

    public SchemaOpenHelperDelegate(MyDataBase_Impl myDataBase_Impl) {
        // Passes 1 to Room as the schema version this delegate describes.
        super(1);
        this.database = myDataBase_Impl;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase supportDatabase) {
        // Only the four text columns are nullable. isshow defaults to 1 and the other flags
        // default to 0, so an insert that gives only title, content and times gets those values.
        supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Todo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `content` TEXT, `startTime` TEXT, `endTime` TEXT, `isshow` INTEGER NOT NULL DEFAULT 1, `type` INTEGER NOT NULL DEFAULT 0, `priority` INTEGER NOT NULL DEFAULT 0, `isAlerted` INTEGER NOT NULL DEFAULT 0, `isRepeat` INTEGER NOT NULL DEFAULT 0)");
        supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Habit` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hname` TEXT, `htext` TEXT, `pic` TEXT, `creDate` TEXT, `signDate` TEXT DEFAULT '', `repeatTime` TEXT DEFAULT '1,2,3,4,5,6,7', `signStartTime` TEXT DEFAULT '00:00', `signEndTime` TEXT DEFAULT '23:59', `remindTime` TEXT DEFAULT '', `totalDays` INTEGER NOT NULL DEFAULT 0, `curDays` INTEGER NOT NULL DEFAULT 0, `highDays` INTEGER NOT NULL DEFAULT 0, `isshow` INTEGER NOT NULL DEFAULT 1, `isAlertType` INTEGER NOT NULL DEFAULT 1, `timeType` INTEGER NOT NULL DEFAULT 0, `totalNum` INTEGER NOT NULL DEFAULT 1, `finishedNum` INTEGER NOT NULL DEFAULT 0)");
        // No two habits can share an hname. SQLite still allows several rows whose hname is NULL.
        supportDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Habit_hname` ON `Habit` (`hname`)");
        supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room stores this identity hash and compares it on open with the hash it expects for the
        // schema.
        supportDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '37f6eeaecc40e1eae27a24fb22036dc9')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase supportDatabase) {
        // Only the two entity tables are dropped. room_master_table is left in place.
        supportDatabase.execSQL("DROP TABLE IF EXISTS `Todo`");
        supportDatabase.execSQL("DROP TABLE IF EXISTS `Habit`");
        MyDataBase_Impl myDataBase_Impl = this.database;
        // Callbacks are told about the destructive migration only after both tables are gone. The
        // list is fetched again on every loop pass.
        if (MyDataBase_Impl.getCallbacks(myDataBase_Impl) != null) {
            int size = MyDataBase_Impl.getCallbacks(myDataBase_Impl).size();
            for (int i = 0; i < size; i++) {
                MyDataBase_Impl.getCallbacks(myDataBase_Impl).get(i).onDestructiveMigration(supportDatabase);
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase supportDatabase) {
        // Passes creation on to each registered callback in list order. With no callbacks, the
        // list may be null and nothing runs.
        MyDataBase_Impl myDataBase_Impl = this.database;
        if (MyDataBase_Impl.getCallbacks(myDataBase_Impl) != null) {
            int size = MyDataBase_Impl.getCallbacks(myDataBase_Impl).size();
            for (int i = 0; i < size; i++) {
                MyDataBase_Impl.getCallbacks(myDataBase_Impl).get(i).onCreate(supportDatabase);
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase supportDatabase) {
        MyDataBase_Impl myDataBase_Impl = this.database;
        // The connection is stored before the invalidation tracker is set up and before callbacks
        // run, so both work against this open database.
        MyDataBase_Impl.setDatabase(myDataBase_Impl, supportDatabase);
        myDataBase_Impl.internalInitInvalidationTracker(supportDatabase);
        if (MyDataBase_Impl.getCallbacks(myDataBase_Impl) != null) {
            int size = MyDataBase_Impl.getCallbacks(myDataBase_Impl).size();
            for (int i = 0; i < size; i++) {
                MyDataBase_Impl.getCallbacks(myDataBase_Impl).get(i).onOpen(supportDatabase);
            }
        }
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase supportDatabase) {
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase supportDatabase) {
        // Removes any FTS sync triggers Room created before a migration runs.
        DBUtil.dropFtsSyncTriggers(supportDatabase);
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportDatabase) {
        // Column arguments are name, type, notNull, primary-key position and default text.
        // Example: id is not null at key position 1. Defaults must match the CREATE text exactly,
        // so isshow expects "1".
        HashMap<String, TableInfo.Column> hashMap = new HashMap<>(10);
        hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String) null, 1));
        hashMap.put("title", new TableInfo.Column("title", "TEXT", false, 0, (String) null, 1));
        hashMap.put("content", new TableInfo.Column("content", "TEXT", false, 0, (String) null, 1));
        hashMap.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, (String) null, 1));
        hashMap.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, (String) null, 1));
        hashMap.put("isshow", new TableInfo.Column("isshow", "INTEGER", true, 0, "1", 1));
        hashMap.put("type", new TableInfo.Column("type", "INTEGER", true, 0, "0", 1));
        hashMap.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, "0", 1));
        hashMap.put("isAlerted", new TableInfo.Column("isAlerted", "INTEGER", true, 0, "0", 1));
        hashMap.put("isRepeat", new TableInfo.Column("isRepeat", "INTEGER", true, 0, "0", 1));
        HashSet<TableInfo.ForeignKey> hashSet = new HashSet<>(0);
        HashSet<TableInfo.Index> hashSet2 = new HashSet<>(0);
        TableInfo tableInfo = new TableInfo("Todo", hashMap, hashSet, hashSet2);
        TableInfo read = TableInfo.read(supportDatabase, "Todo");
        // Any difference in a column's type, nullability, key position or default makes the result
        // invalid. The message includes both the expected and the found layout.
        if (!tableInfo.equals(read)) {
            return new RoomOpenHelper.ValidationResult(false, "Todo(com.galbetia.wnl.room.entriy.TodoBean).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
        }
        HashMap<String, TableInfo.Column> hashMap2 = new HashMap<>(18);
        hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String) null, 1));
        hashMap2.put("hname", new TableInfo.Column("hname", "TEXT", false, 0, (String) null, 1));
        hashMap2.put("htext", new TableInfo.Column("htext", "TEXT", false, 0, (String) null, 1));
        hashMap2.put("pic", new TableInfo.Column("pic", "TEXT", false, 0, (String) null, 1));
        hashMap2.put("creDate", new TableInfo.Column("creDate", "TEXT", false, 0, (String) null, 1));
        hashMap2.put("signDate", new TableInfo.Column("signDate", "TEXT", false, 0, "''", 1));
        hashMap2.put("repeatTime", new TableInfo.Column("repeatTime", "TEXT", false, 0, "'1,2,3,4,5,6,7'", 1));
        hashMap2.put("signStartTime", new TableInfo.Column("signStartTime", "TEXT", false, 0, "'00:00'", 1));
        hashMap2.put("signEndTime", new TableInfo.Column("signEndTime", "TEXT", false, 0, "'23:59'", 1));
        hashMap2.put("remindTime", new TableInfo.Column("remindTime", "TEXT", false, 0, "''", 1));
        hashMap2.put("totalDays", new TableInfo.Column("totalDays", "INTEGER", true, 0, "0", 1));
        hashMap2.put("curDays", new TableInfo.Column("curDays", "INTEGER", true, 0, "0", 1));
        hashMap2.put("highDays", new TableInfo.Column("highDays", "INTEGER", true, 0, "0", 1));
        hashMap2.put("isshow", new TableInfo.Column("isshow", "INTEGER", true, 0, "1", 1));
        hashMap2.put("isAlertType", new TableInfo.Column("isAlertType", "INTEGER", true, 0, "1", 1));
        hashMap2.put("timeType", new TableInfo.Column("timeType", "INTEGER", true, 0, "0", 1));
        hashMap2.put("totalNum", new TableInfo.Column("totalNum", "INTEGER", true, 0, "1", 1));
        hashMap2.put("finishedNum", new TableInfo.Column("finishedNum", "INTEGER", true, 0, "0", 1));
        HashSet<TableInfo.ForeignKey> hashSet3 = new HashSet<>(0);
        HashSet<TableInfo.Index> hashSet4 = new HashSet<>(1);
        // Expects a unique, ascending index on hname under exactly the name createAllTables uses.
        hashSet4.add(new TableInfo.Index("index_Habit_hname", true, Arrays.asList(new String[]{"hname"}), Arrays.asList(new String[]{"ASC"})));
        TableInfo tableInfo2 = new TableInfo("Habit", hashMap2, hashSet3, hashSet4);
        TableInfo read2 = TableInfo.read(supportDatabase, "Habit");
        if (!tableInfo2.equals(read2)) {
            return new RoomOpenHelper.ValidationResult(false, "Habit(com.galbetia.wnl.room.entriy.HabitBean).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
        }
        // Reached only when both tables match. A null message marks success.
        return new RoomOpenHelper.ValidationResult(true, (String) null);
    }
}
