package com.galbetia.wnl.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.database.DatabaseSeedCallback;
import app.countdown.CountdownItem;
import app.countdown.TodoItem;
import app.todo.BlurTodoHelper;
import app.todo.HabitRepository;

@Database(entities = { TodoItem.class, CountdownItem.class }, version = 1, exportSchema = false)
public abstract class MyDataBase extends RoomDatabase {
   public static MyDataBase instance;
   public static final DatabaseSeedCallback callback = new DatabaseSeedCallback();

   public abstract HabitRepository getFirstDao();

   public abstract BlurTodoHelper getSecondDao();

   // Synchronized so concurrent first calls build only one instance, and the application context
   // keeps the database from holding an activity. Destructive migration drops stored data on a
   // version change instead of failing, and queries may run on the main thread.
   public static synchronized MyDataBase getInstance(Context context) {
      if (instance == null) {
         instance = Room.databaseBuilder(context.getApplicationContext(), MyDataBase.class, "ZZWNL.db").fallbackToDestructiveMigration().allowMainThreadQueries().addCallback(callback).build();
      }
      return instance;
   }
}
