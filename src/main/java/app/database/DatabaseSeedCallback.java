package app.database;

import android.content.ContentValues;

import androidx.room.RoomDatabase;

import com.galbetia.almanac.util.AppUtils;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class DatabaseSeedCallback extends RoomDatabase.Callback {
    @Override
    public final void onCreate(SupportSQLiteDatabase supportDatabase) {
        ContentValues todoValues = new ContentValues();
        todoValues.put("title", "今日待办");
        todoValues.put("content", "");
        todoValues.put("startTime", AppUtils.nowDateTime());
        todoValues.put("endTime", AppUtils.todayDate() + " 23:59");
        ContentValues wakeUpHabit = new ContentValues();
        wakeUpHabit.put("hname", "早起打卡");
        wakeUpHabit.put("htext", "一天之计在于晨，早上好");
        // Numeric fields are put as strings; SQLite's INTEGER column affinity stores "1" as the
        // integer 1.
        wakeUpHabit.put("timeType", "1");
        wakeUpHabit.put("isAlertType", "1");
        wakeUpHabit.put("creDate", AppUtils.nowDateTime());
        wakeUpHabit.put("signStartTime", "04:00");
        wakeUpHabit.put("signEndTime", "10:00");
        wakeUpHabit.put("remindTime", "");
        wakeUpHabit.put("repeatTime", "1,2,3,4,5,6,7");
        wakeUpHabit.put("signDate", "");
        wakeUpHabit.put("pic", "ic_habit_001");
        ContentValues sleepHabit = new ContentValues();
        sleepHabit.put("hname", "早睡打卡");
        sleepHabit.put("htext", "充足的睡眠有益身心健康");
        sleepHabit.put("timeType", "6");
        sleepHabit.put("isAlertType", "1");
        sleepHabit.put("creDate", AppUtils.nowDateTime());
        sleepHabit.put("signStartTime", "19:00");
        sleepHabit.put("signEndTime", "23:59");
        sleepHabit.put("remindTime", "");
        sleepHabit.put("repeatTime", "1,2,3,4,5,6,7");
        sleepHabit.put("signDate", "");
        sleepHabit.put("pic", "ic_habit_002");
        // Conflict algorithm 0 means no conflict clause. The two habit names differ, so the unique
        // index on Habit.hname accepts both inserts. Columns left out, such as totalDays or
        // isshow, take their table defaults.
        supportDatabase.insert("Todo", 0, todoValues);
        supportDatabase.insert("Habit", 0, wakeUpHabit);
        supportDatabase.insert("Habit", 0, sleepHabit);
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase supportDatabase) {
    }
}
