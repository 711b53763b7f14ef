/*
 * Lists every stored habit in a vertical RecyclerView and opens an action popup when a row is
 * long-pressed. onCreate binds the views and wires the adapter and its long-press listener. It
 * then gets the DAO from the database singleton and calls loadHabits. loadHabits reads the Habit
 * table synchronously through a Room cursor, turns each row into a CountdownItem, sorts the list
 * and hands it to the adapter, so the habits field and the adapter share one list object. The add
 * and more buttons get click listeners of one class, told apart by a selector argument.
 */
package com.galbetia.wnl.astrology.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.R;
import com.galbetia.wnl.room.MyDataBase;
import com.galbetia.wnl.room.MyDataBase_Impl;
import app.almanac2.JiriAdapter;
import app.base.BaseActivity;
import app.base.OnItemLongClickListener;
import app.countdown.CountdownItem;
import app.todo.HabitRepository;

import java.util.ArrayList;
import java.util.Collections;

public class AcHabitEdit
    extends BaseActivity
    implements OnItemLongClickListener
{
    /**
     * Holds the list last built by loadHabits. The adapter is given this same object, so both see
     * the sorted order. It is null until the first load.
     */
    public ArrayList habits;
    public TintTextView addButton;
    public JiriAdapter adapter;
    /**
     * Set in onCreate from the database's first DAO; loadHabits reads it, so it must be assigned
     * before the first load.
     */
    public HabitRepository habitDao;
    public RecyclerView habitList;
    public TintTextView moreButton;

    public AcHabitEdit()
    {
        AppUtils.init();
    }

    /**
     * Runs the query on the calling thread, which from onCreate is the main thread, and replaces
     * the shown items with the result. On any failure the throwable leaves through rethrow
     * unchanged, and habits and the adapter keep their old contents, because both are assigned
     * only after the cursor has been fully read.
     */
    public final void loadHabits()
    {
        try
        {
            HabitRepository dao = habitDao;
            // The statement has no bind arguments, so zero slots are acquired. Every row of Habit
            // comes back, in whatever order the table yields them.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Habit ", 0);
            // The repository's holder must be the generated MyDataBase_Impl; any other type fails
            // here with a ClassCastException before a query is made.
            MyDataBase_Impl db = (MyDataBase_Impl)dao.holder;
            db.assertNotSuspendingTransaction();
            // Passing false and null asks Room not to copy the cursor and not to attach a
            // cancellation signal.
            Cursor cursor = DBUtil.query(db, query, false, null);
            ArrayList list;
            try
            {
            
                // Columns are looked up by name once, before the loop. A missing column throws
                // IllegalArgumentException here, and the catch below still closes the cursor and
                // releases the query.
                int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int _columnIndexOfHname = CursorUtil.getColumnIndexOrThrow(cursor, "hname");
                int _columnIndexOfHtext = CursorUtil.getColumnIndexOrThrow(cursor, "htext");
                int _columnIndexOfPic = CursorUtil.getColumnIndexOrThrow(cursor, "pic");
                int _columnIndexOfCreDate = CursorUtil.getColumnIndexOrThrow(cursor, "creDate");
                int _columnIndexOfSignDate = CursorUtil.getColumnIndexOrThrow(cursor, "signDate");
                int _columnIndexOfRepeatTime = CursorUtil.getColumnIndexOrThrow(cursor, "repeatTime");
                int _columnIndexOfSignStartTime = CursorUtil.getColumnIndexOrThrow(cursor, "signStartTime");
                int _columnIndexOfSignEndTime = CursorUtil.getColumnIndexOrThrow(cursor, "signEndTime");
                int _columnIndexOfRemindTime = CursorUtil.getColumnIndexOrThrow(cursor, "remindTime");
                int _columnIndexOfTotalDays = CursorUtil.getColumnIndexOrThrow(cursor, "totalDays");
                int _columnIndexOfCurDays = CursorUtil.getColumnIndexOrThrow(cursor, "curDays");
                int _columnIndexOfHighDays = CursorUtil.getColumnIndexOrThrow(cursor, "highDays");
                int _columnIndexOfIsshow = CursorUtil.getColumnIndexOrThrow(cursor, "isshow");
                int _columnIndexOfIsAlertType = CursorUtil.getColumnIndexOrThrow(cursor, "isAlertType");
                int _columnIndexOfTimeType = CursorUtil.getColumnIndexOrThrow(cursor, "timeType");
                int _columnIndexOfTotalNum = CursorUtil.getColumnIndexOrThrow(cursor, "totalNum");
                int _columnIndexOfFinishedNum = CursorUtil.getColumnIndexOrThrow(cursor, "finishedNum");
                // Sized to the row count up front. An empty table yields an empty list, which is
                // still sorted and handed to the adapter.
                list = new ArrayList(cursor.getCount());

                while (cursor.moveToNext()) {
                    int _tmpId = cursor.getInt(_columnIndexOfId);
                    String _tmpHname;
                    // Text columns are checked with isNull so that a SQL NULL becomes a Java null;
                    // the integer columns read further down get no such check.
                    if (cursor.isNull(_columnIndexOfHname)) {
                        _tmpHname = null;
                    } else {
                        _tmpHname = cursor.getString(_columnIndexOfHname);
                    }
                    String _tmpHtext;
                    if (cursor.isNull(_columnIndexOfHtext)) {
                        _tmpHtext = null;
                    } else {
                        _tmpHtext = cursor.getString(_columnIndexOfHtext);
                    }
                    String _tmpPic;
                    if (cursor.isNull(_columnIndexOfPic)) {
                        _tmpPic = null;
                    } else {
                        _tmpPic = cursor.getString(_columnIndexOfPic);
                    }
                    String _tmpCreDate;
                    if (cursor.isNull(_columnIndexOfCreDate)) {
                        _tmpCreDate = null;
                    } else {
                        _tmpCreDate = cursor.getString(_columnIndexOfCreDate);
                    }
                    String _tmpSignDate;
                    if (cursor.isNull(_columnIndexOfSignDate)) {
                        _tmpSignDate = null;
                    } else {
                        _tmpSignDate = cursor.getString(_columnIndexOfSignDate);
                    }
                    String _tmpRepeatTime;
                    if (cursor.isNull(_columnIndexOfRepeatTime)) {
                        _tmpRepeatTime = null;
                    } else {
                        _tmpRepeatTime = cursor.getString(_columnIndexOfRepeatTime);
                    }
                    String _tmpSignStartTime;
                    if (cursor.isNull(_columnIndexOfSignStartTime)) {
                        _tmpSignStartTime = null;
                    } else {
                        _tmpSignStartTime = cursor.getString(_columnIndexOfSignStartTime);
                    }
                    String _tmpSignEndTime;
                    if (cursor.isNull(_columnIndexOfSignEndTime)) {
                        _tmpSignEndTime = null;
                    } else {
                        _tmpSignEndTime = cursor.getString(_columnIndexOfSignEndTime);
                    }
                    String _tmpRemindTime;
                    if (cursor.isNull(_columnIndexOfRemindTime)) {
                        _tmpRemindTime = null;
                    } else {
                        _tmpRemindTime = cursor.getString(_columnIndexOfRemindTime);
                    }
                    int _tmpTotalDays = cursor.getInt(_columnIndexOfTotalDays);
                    int _tmpCurDays = cursor.getInt(_columnIndexOfCurDays);
                    int _tmpHighDays = cursor.getInt(_columnIndexOfHighDays);
                    int _tmpIsshow = cursor.getInt(_columnIndexOfIsshow);
                    int _tmpIsAlertType = cursor.getInt(_columnIndexOfIsAlertType);
                    int _tmpTimeType = cursor.getInt(_columnIndexOfTimeType);
                    int _tmpTotalNum = cursor.getInt(_columnIndexOfTotalNum);
                    int _tmpFinishedNum = cursor.getInt(_columnIndexOfFinishedNum);
                    // CountdownItem takes repeatTime before signDate, the reverse of the column
                    // order read above. Keep this argument order if columns are added or moved.
                    list.add(new CountdownItem(_tmpId, _tmpHname, _tmpHtext, _tmpPic, _tmpCreDate, _tmpRepeatTime, _tmpSignDate, _tmpSignStartTime, _tmpSignEndTime, _tmpRemindTime, _tmpTotalDays, _tmpCurDays, _tmpHighDays, _tmpIsshow, _tmpIsAlertType, _tmpTimeType, _tmpTotalNum, _tmpFinishedNum));
                }
            }
            catch (Throwable e)
            {
                // If reading fails, the cursor and the pooled query are freed before the throwable
                // goes up unchanged. The same two steps follow on success, so both are freed on
                // either path.
                cursor.close();
                query.release();
                throw e;
            }
            cursor.close();
            query.release();
            
            // The field points at the list before sorting, so the in-place sort below is also seen
            // through habits.
            habits = list;
            // Sorts in place with the comparator built with argument 3, so the adapter receives
            // the already sorted list.
            Collections.sort(list, new androidx.coordinatorlayout.widget.ListComparator(3));
            adapter.setItems(habits);
        }
        catch (Throwable t)
        {
            // rethrow declares no checked exception, so a checked throwable from the read passes
            // up unwrapped. The returned value is never produced; the throw only ends the method's
            // flow.
            throw rethrow(t);
        }
        
    }

    /**
     * Shows a centered list popup with three actions (edit, delete, share) for the pressed row and
     * returns true to report the press as handled. The chosen entry goes to a ComplexColorHolder
     * built with this activity, the row position and its view.
     */
    @Override
    public final boolean onItemLongClick(int position, View view)
    {

		com.lxj.xpopup.core.PopupInfo popupConfig = new com.lxj.xpopup.core.PopupInfo();
		// One flag drives all three dismiss options, so the popup closes on back, on a touch
		// outside it, and after a choice.
		Boolean enabled = true;
		popupConfig.isDismissOnBackPressed = enabled;
		popupConfig.isDismissOnTouchOutside = enabled;
		popupConfig.autoDismiss = enabled;
		// With no anchor view and no touch point, the popup is not placed relative to the pressed
		// row.
		popupConfig.atView = null;
		popupConfig.touchPoint = null;
		popupConfig.isCenterHorizontal = false;

		String[] strArray = {"编辑", "删除", "分享"};

        ComplexColorHolder listener = new ComplexColorHolder(this, position, view, 1);

        CenterListPopupView popup = new CenterListPopupView(this);
        // -1 marks no entry as checked. It is set again after addInnerContent and before the data
        // and listener are attached.
        popup.checkedPosition = -1;
        popup.addInnerContent();
        popup.title = "";
        popup.data = strArray;
        popup.checkedPosition = -1;
        popup.selectListener = listener;
        popup.popupInfo = popupConfig;
        popup.show();

        return true;

    }

    @Override
    public void onClick(View v)
    {
    }

    /**
     * Order matters here. The adapter and its long-press listener are set up before loadHabits,
     * which calls adapter.setItems. habitDao is also assigned just before the load that reads it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        TintLinearLayout ll_title = this.findViewById(R.id.ll_toolbar);
        habitList = this.findViewById(R.id.rcvHabit);
        addButton = this.findViewById(R.id.addHabit);
        moreButton = this.findViewById(R.id.tvMore);

        this.setTitle("全部习惯");
        this.setTitleBarText("");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.habitList.setLayoutManager(layoutManager);

        this.adapter = new JiriAdapter(this, this, 2);


        RecyclerView recyclerView = habitList;

        // The listener is assigned only while the adapter is not yet attached to a RecyclerView. A
        // fresh adapter passes this check and is attached right after.
        if (adapter.recyclerView != null) {
            throw new IllegalStateException("are you ok?");
        }
        adapter.onItemLongClickListener = this;

        recyclerView.setAdapter(adapter);


        // One listener class serves both buttons; the second argument, 0 for add and 1 for more,
        // tells them apart.
        addButton.setOnClickListener(new HabitEditClickListener(this,0));
        moreButton.setOnClickListener(new HabitEditClickListener(this,1));

        // The DAO comes from the shared database instance for this context and is kept for later
        // reloads.
        MyDataBase db = MyDataBase.getInstance(this);
        this.habitDao = db.getFirstDao();
        this.loadHabits();
    }

    @Override
    public final int getLayoutId()
    {
        return R.layout.ac_habitlist;
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
