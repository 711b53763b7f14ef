package com.galbetia.wnl.astrology.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.CenterListPopupView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.room.MyDataBase;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.widget.HintLayout;
import com.galbetia.wnl.widget.MyGridView;
import com.galbetia.wnl.widget.ThreeGroup;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import app.base.LazyFragment;
import app.base.OnAdapterPositionListener;
import app.base.OnItemClickListener;
import app.base.OnItemLongClickListener;
import app.calendar.CalendarAdapter;
import app.calendar.CalendarDay;
import app.calendar.CalendarUtils;
import app.dispatch2.DispatchingCallback;
import app.todo.BlurTodoHelper;
import app.ui4.ConfirmDialog;
import event.TodoUpdateEvent;
import app.ui2.TextFormatter;
import app.almanac.ItemAdapter;
import settings.AppSettings;
import lazy.LazyLoad;
import app.countdown.TodoItem;
import app.work.migration.ToastUtil;

public class TodoFragment extends LazyFragment implements OnItemLongClickListener, LazyLoad, OnAdapterPositionListener, OnItemClickListener {

    /**
     * 当前日期格式
     */
    public final String dateFormat = "%04d-%02d-%02d";
    public String todayDate = AppUtils.getTodayDate();// 获取今日

    public MyGridView prevGrid;
    public MyGridView curGrid;
    public MyGridView nextGrid;

    /**
     * Replaced in initView by 12 dp in pixels and used as each grid's vertical spacing.
     */
    public int spacing = 10;

    int firstDayPosition = CalendarUtils.firstDayOfWeek;
    public int itemWidth;// item的宽
    // 中间Grid所在索引
    public int centerPosition = 498;

    public CalendarAdapter prevAdapter = null;
    public CalendarAdapter curAdapter = null;
    public CalendarAdapter nextAdapter = null;
    /**
     * Overwritten by every bindMonthGrid call and then handed to that grid's adapter.
     */
    public ArrayList monthDays = null;// 日期列表
    public ArrayList pendingDays = null;

    public ThreeGroup monthPager;

    public ArrayList todoList;

    public TodoItem selectedItem;
    public ItemAdapter todoAdapter;


    @Override
    public final void onVisibleChanged(boolean b) {
        if (!b) {
            return;
        }
        // Each call replaces monthDays, so afterwards the field holds the days of the last grid
        // bound.
        bindMonthGrid(prevGrid, centerPosition - 1, 0);
        bindMonthGrid(curGrid, centerPosition, 0);
        bindMonthGrid(nextGrid, centerPosition + 1, 0);
        resizeMonthPanel();

        // The DAO is opened here, not in initView, so loadTodos must not run before the first
        // visible callback.
        todoDao = MyDataBase.getInstance(getContext()).getSecondDao();

        loadTodos(todayDate);
    }

    /**
     * 绑定月份表格&显示月份数据
     */
    public final void bindMonthGrid(GridView gridView, int month, int day) {

        // If getWeekDays throws, the message is toasted and monthDays keeps the list from the
        // previous call.
        try {
            monthDays = CalendarUtils.getWeekDays(new org.joda.time.LocalDate(), month);
        } catch (Exception e) {
            ToastUtil.show("" + e.getMessage());
        }
        // idx ends one below the index of the first in-month cell, so day works as a 1-based day
        // of the month. With three leading cells from the month before, idx is 2 and day 5 selects
        // index 7, the fifth.
        int idx = -1;
        for (Object aDay : monthDays) {
            CalendarDay cal = (CalendarDay) aDay;
            if (cal.isThisMonth()) {
                break;
            }
            idx++;
        }
        CalendarAdapter adapter = (CalendarAdapter) gridView.getAdapter();
        // The selection is set before the days are swapped; notifyDataSetChanged then redraws
        // both.
        adapter.setSelectedPosition(idx + day);

        adapter.days = monthDays;
        adapter.notifyDataSetChanged();

        // A fresh listener per bind ties taps to this particular grid.
        CalendarItemClickListener imageItemClickListener = new CalendarItemClickListener(this, gridView);
        gridView.setOnItemClickListener(imageItemClickListener);
    }

    public final void resizeMonthPanel() {

        // Does nothing until initView has found the pager.
        if (monthPager != null) {
            int width = itemWidth;

            // The height is one seventh of the width times scaleFactor, about one cell row. width
            // / 7 is integer division first, e.g. width 1052 with scale 1.2 gives 150 × 1.2 = 180
            // px.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, (int) (width / 7 * scaleFactor));
            lp.gravity = Gravity.CENTER;
            monthPager.setLayoutParams(lp);
        }
    }


    public WrapRecyclerView rvTodo;
    public Button btnToday;
    public Button btnAdd;


    public BlurTodoHelper todoDao;

    public final void loadTodos(String currentDate) {

        todoList = todoDao.findByStartTime(currentDate);

        if (todoList.size() > 0) {
            TextFormatter.hideHint(this);
            rvTodo.setVisibility(View.VISIBLE);

            // Sorted in place before setItems, so the adapter receives the final order.
            Collections.sort(todoList, new androidx.coordinatorlayout.widget.ListComparator(7));

            todoAdapter.setItems(todoList);
        } else {
            rvTodo.setVisibility(View.GONE);
            // The hint's button uses ActionClickListener code 0; initView uses 1 for the today
            // button and 2 for the add button.
            TextFormatter.showResHint(this, R.drawable.bg_event_empty2, R.string.todo_empty, new ActionClickListener(this, 0));
        }

    }


    /**
     * Read once at construction, so a later change to the calendar scale only reaches a newly
     * created fragment.
     */
    public final float scaleFactor = AppSettings.instance.getCalendarScale();
    public HintLayout hintLayout;
    public LinearLayout llWeekTop;
    public int spareIndex;
    public boolean isLoaded;
    public boolean isDirty;


    @Override
    public final HintLayout getHintLayout() {
        return hintLayout;
    }

    @Override
    public final void showEmptyHint(int txtResId, View.OnClickListener click) {
        // Uses this fragment's own empty icon with the caller's text and click handler.
        TextFormatter.showResHint(this, R.drawable.mz_hint_empty, txtResId, click);
    }

    @Override
    public final void showHint(Drawable emptyIcon, String hint, View.OnClickListener click) {
        TextFormatter.showDrawableHint(this, emptyIcon, hint, click);
    }


    @Override
    public final void onPositionBound(RecyclerView recyclerView, int position) {

        TodoItem todoItem = (TodoItem) todoAdapter.items.get(position);
        selectedItem = todoItem;
        if (todoItem.isshow == 1) {
            todoItem.isshow = 0;
        } else {
            todoItem.isshow = 1;
        }
        todoDao.update(todoItem);
        org.greenrobot.eventbus.EventBus.getDefault().post(new TodoUpdateEvent());
        todoAdapter.notifyDataSetChanged();

    }

    /**
     * Flips the done flag (isshow 1 and 0) of a todo, stores it and tells the lists to refresh, as
     * a tap on the item does. A null item (nothing selected yet) is ignored.
     */
    public final void toggleTodoStatus(TodoItem todoItem) {
        if (todoItem == null) {
            return;
        }
        todoItem.isshow = todoItem.isshow == 1 ? 0 : 1;
        todoDao.update(todoItem);
        org.greenrobot.eventbus.EventBus.getDefault().post(new TodoUpdateEvent());
        todoAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Every child click records the item as selectedItem. Only btnDelete opens the
        // confirmation, whose choice goes to a DispatchingCallback with code 29 on this fragment.
        TodoItem todoItem = (TodoItem) todoAdapter.items.get(position);
        selectedItem = todoItem;
        int id = view.getId();

        if (id == R.id.btnDelete) {// 点击删除图标

            ConfirmDialog deleteconfirmDialog = new ConfirmDialog(
                    activity, "确认删除该条记录", "");
            DispatchingCallback dispatchingCallback = new DispatchingCallback(29, this);
            deleteconfirmDialog.listener = dispatchingCallback;
            deleteconfirmDialog.build().show();
        }

    }

    @Override
    public final boolean onItemLongClick(int itemPosition, final View view) {
        // The menu's choice goes to ComplexColorHolder together with the pressed position, view
        // and code 5.
        ComplexColorHolder buttonEvent1 = new ComplexColorHolder(this, itemPosition, view, 5);
        com.lxj.xpopup.core.PopupInfo xPopup = new com.lxj.xpopup.core.PopupInfo();
        // The popup closes on back, on a touch outside, or after a choice.
        xPopup.isDismissOnBackPressed = Boolean.TRUE;
        xPopup.isDismissOnTouchOutside = Boolean.TRUE;
        xPopup.autoDismiss = Boolean.TRUE;
        xPopup.atView = null;
        xPopup.touchPoint = null;
        xPopup.isCenterHorizontal = false;

        String[] stringArray = new String[]{"编辑", "删除", "分享"};

        CenterListPopupView centerListPopupView = new CenterListPopupView(activity);
        centerListPopupView.checkedPosition = -1;
        centerListPopupView.addInnerContent();
        centerListPopupView.title = "";
        centerListPopupView.data = stringArray;
        centerListPopupView.checkedPosition = -1;
        centerListPopupView.selectListener = buttonEvent1;
        centerListPopupView.popupInfo = xPopup;
        centerListPopupView.show();

        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fra_todo;
    }

    @Override
    public final void initView() {

        // Screen width minus 12 dp, later used by resizeMonthPanel as the panel width. For
        // example, a 1080 px screen at density 3 gives 1080 − 36 = 1044 px.
        itemWidth = AppUtils.getScreenWidth(activity) - AppUtils.dp2px(getContext(), 12);

        spacing = AppUtils.dp2px(activity, 12);

        btnToday = findViewById(R.id.today);
        btnAdd = findViewById(R.id.addTodo);
        //月份模块
        monthPager = findViewById(R.id.threeGroup);

        LinearLayout llWeekdays = findViewById(R.id.llWeek);

        rvTodo = findViewById(R.id.rvTodo);
        hintLayout = findViewById(R.id.hl_status_hint);
        llWeekTop = findViewById(R.id.llWeekTop);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTodo.setLayoutManager(linearLayoutManager);
        todoAdapter = new ItemAdapter(getActivity(), 2);

        // 已绑定到RecyclerView后不允许再设置监听
        if (todoAdapter.recyclerView != null) {
            throw new IllegalStateException("are you ok?");
        }
        todoAdapter.listener = this;
        todoAdapter.setOnItemLongClickListener(this);
        todoAdapter.setOnChildClickListener(R.id.btnDelete, this);


        // Bound only after every listener is set, which the check above requires.
        rvTodo.setAdapter(todoAdapter);


        // Clears the pager, so it holds only the three grids added below, in the order previous,
        // current, next.
        monthPager.removeAllViews();

        prevGrid = new MyGridView(activity);
        curGrid = new MyGridView(activity);
        nextGrid = new MyGridView(activity);

        prevAdapter = new CalendarAdapter(activity);
        curAdapter = new CalendarAdapter(activity);
        nextAdapter = new CalendarAdapter(activity);

        prevGrid.setAdapter(prevAdapter);
        prevGrid.setNumColumns(7);
        prevGrid.setVerticalSpacing(spacing);
        // A transparent selector hides the default press highlight on calendar cells; the other
        // two grids get the same setup.
        prevGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        prevGrid.setGravity(Gravity.CENTER);

        // 中
        curGrid.setAdapter(curAdapter);
        curGrid.setNumColumns(7);
        curGrid.setVerticalSpacing(spacing);
        curGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        curGrid.setGravity(Gravity.CENTER);

        // 右
        nextGrid.setAdapter(nextAdapter);
        nextGrid.setNumColumns(7);
        nextGrid.setVerticalSpacing(spacing);
        nextGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        nextGrid.setGravity(Gravity.CENTER);

        monthPager.addView(prevGrid);
        monthPager.addView(curGrid);
        monthPager.addView(nextGrid);

        // The today button uses ActionClickListener code 1, and the add button uses code 2.
        btnToday.setOnClickListener(new ActionClickListener(this, 1));


        btnAdd.setOnClickListener(new ActionClickListener(this, 2));//点击添加待办事项

        // Pager scroll callbacks go to a MultiCallback with code 0 on this fragment.
        monthPager.scrollListener = new MultiCallback(0,this);


        /*根据设置的一周第一天选择表头布局*/
        if (AppSettings.instance.getWeekStart() == 0) {
            View today = inflater.inflate(R.layout.view_wnlfirstday_ri, llWeekTop, false);
            llWeekTop.addView(today);
        } else {
            View today = inflater.inflate(R.layout.view_wnlfirstday_one, llWeekTop, false);
            llWeekTop.addView(today);
        }

    }
}
