package com.galbetia.wnl.room

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.database.SchemaOpenHelperDelegate
import app.misc.BlurTask
import app.misc.CacheTask
import app.misc.TodoInsertAction
import app.todo.BlurTodoHelper
import app.todo.HabitRepository
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

class MyDataBase_Impl : MyDataBase() {
    @Volatile
    var habitRepository: HabitRepository? = null

    @Volatile
    var blurTodoHelper: BlurTodoHelper? = null

    /**
     * Both strings go unchanged to RoomOpenHelper together with the delegate. The helper is built
     * from the configuration's own factory, so in-memory or custom SQLite setups are honoured.
     */
    public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val helper = RoomOpenHelper(config, SchemaOpenHelperDelegate(this), "37f6eeaecc40e1eae27a24fb22036dc9", "88d5f01fa0df82f7d71bf1dcd2cfd2fd")
        val context = config.context
        val name = config.name
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(helper).build()
        return config.sqliteOpenHelperFactory.create(configuration)
    }

    /**
     * Refuses to run on the main thread. Both deletes share one transaction: either both tables
     * are emptied or, if a statement throws, neither is. The finally block always ends the
     * transaction, then forces a full WAL checkpoint. VACUUM follows only when no outer
     * transaction is still open, because SQLite rejects VACUUM inside a transaction.
     */
    public override fun clearAllTables() {
        super.assertNotMainThread()
        val writableDatabase = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            writableDatabase.execSQL("DELETE FROM `Todo`")
            writableDatabase.execSQL("DELETE FROM `Habit`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM")
            }
        }
    }

    public override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTables = HashMap<String, String>(0)
        val viewTables = HashMap<String, Set<String>>(0)
        return InvalidationTracker(this, shadowTables, viewTables, "Todo", "Habit")
    }

    /**
     * Double-checked locking: the fast path returns the cached object without taking the lock. The
     * second null check inside synchronized stops two threads from each building a repository.
     * Inside apply, the bare property names set fields of the new HabitRepository.
     */
    override fun getFirstDao(): HabitRepository {
        if (habitRepository != null) {
            return habitRepository!!
        }
        synchronized(this) {
            if (this.habitRepository == null) {
                val repository = HabitRepository().apply {
                    this.holder = this@MyDataBase_Impl
                    this.blurScript = BlurTask(this@MyDataBase_Impl, 7)
                    this.inputAllocation = TodoInsertAction(this@MyDataBase_Impl, 1)
                    this.outputAllocation = TodoInsertAction(this@MyDataBase_Impl, 2)
                    CacheTask(this@MyDataBase_Impl, 16)
                }
                this.habitRepository = repository
            }
            return habitRepository!!
        }
    }

    /**
     * Same lazy pattern with its own cache field but the same lock as getFirstDao, so first-time
     * creation of one DAO waits for the other.
     */
    override fun getSecondDao(): BlurTodoHelper {
        if (blurTodoHelper != null) {
            return blurTodoHelper!!
        }
        synchronized(this) {
            if (this.blurTodoHelper == null) {
                val helper = BlurTodoHelper().apply {
                    this.owner = this@MyDataBase_Impl
                    this.blurScript = BlurTask(this@MyDataBase_Impl, 8)
                    this.inputAllocation = TodoInsertAction(this@MyDataBase_Impl, 3)
                    this.outputAllocation = TodoInsertAction(this@MyDataBase_Impl, 4)
                    CacheTask(this@MyDataBase_Impl, 17)
                }
                this.blurTodoHelper = helper
            }
            return blurTodoHelper!!
        }
    }

    /**
     * Both DAO classes map to empty lists, meaning neither asks for a type converter at build
     * time.
     */
    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val map = HashMap<Class<*>, List<Class<*>>>()
        map.put(BlurTodoHelper::class.java, Collections.emptyList())
        map.put(HabitRepository::class.java, Collections.emptyList())
        return map
    }

    /**
     * No auto migrations: no spec classes are required and the migration list is empty.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet()
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return Arrays.asList(*arrayOf<Migration>())
    }

    /**
     * Widened to public: SchemaOpenHelperDelegate, in another package, starts the tracker when the
     * database opens.
     */
    public override fun internalInitInvalidationTracker(db: SupportSQLiteDatabase) {
        super.internalInitInvalidationTracker(db)
    }

    /**
     * Reads RoomDatabase's protected callback list on behalf of getCallbacks.
     */
    private fun callbackList(): List<RoomDatabase.Callback>? = mCallbacks

    /**
     * Writes RoomDatabase's protected database field; setDatabase is its only caller.
     */
    private fun attach(db: SupportSQLiteDatabase) {
        mDatabase = db
    }

    companion object {
        /**
         * The callbacks given to the builder (null when none were added). SchemaOpenHelperDelegate
         * lives in another package and cannot read the protected field itself.
         */
        @JvmStatic
        fun getCallbacks(database: MyDataBase_Impl): List<RoomDatabase.Callback>? = database.callbackList()

        /** Stores the opened database handle, as the generated delegate does in onOpen. */
        @JvmStatic
        fun setDatabase(database: MyDataBase_Impl, db: SupportSQLiteDatabase) {
            database.attach(db)
        }
    }
}
