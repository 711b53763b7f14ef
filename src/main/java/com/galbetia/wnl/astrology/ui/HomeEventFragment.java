/*
 * Builds the home memo screen: today's to-dos and habits read from the local database,
 * birthday/anniversary/countdown events fetched through WnlApi, day and week progress bars, and
 * shortcuts that open other pages. initView binds every view, gets the two repositories and routes
 * clicks to onClick, so it has to run before any fill or visibility call. Each time the fragment
 * becomes visible the progress bars are recomputed from the current clock. EventBus handlers on
 * the main thread refresh one section at a time: to-do and habit changes re-read the database with
 * todayDate, and event changes re-request the event list. fillTodos, fillHabits and fillEvents
 * each clear their container first, so calling them repeatedly replaces rows instead of stacking
 * them.
 */
package com.galbetia.wnl.astrology.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.DelayedStep;
import androidx.coordinatorlayout.widget.ListComparator;

import app.api.WnlApi;
import app.base.LazyFragment;

import com.jolky.magicasakurax.widgets.TintTextView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.EventBean;
import com.galbetia.wnl.model.resp.RespEventBean;
import com.galbetia.wnl.room.MyDataBase;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;

import compat.ColorCompat;
import settings.AppSettings;
import app.todo.BlurTodoHelper;
import app.todo.HabitRepository;
import app.dispatch3.MultiCallback;
import app.countdown.CountdownItem;
import app.countdown.TodoItem;

import event.EventChangedEvent;
import event.EventHolder;
import event.HabitChangedEvent;
import event.TodoChangedEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.csdn.roundview.RoundLinearLayout;
import net.csdn.roundview.RoundTextView;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;

import app.camera.CommonHelpers;

/**
 * 生活备忘
 */
public class HomeEventFragment extends LazyFragment {

    public LinearLayout btnAddTodo, btnAddBirth, btnAddHabit, btnAddJieri;

    public TextView todoMoreText, eventMoreText, habitMoreText, jishiMoreText, restDayMoreText;
    public TintTextView moreText;
    public TextView weekText, dayText;
    public RoundLinearLayout lifeProgressLayout;
    public RoundLinearLayout todoAllLayout, habitAllLayout;
    public TextView dayPercentText, dayDescText, weekPercentText, weekDescText;
    public ProgressBar dayProgress, weekProgress;
    public TextView todoEmptyText, habitEmptyText, eventEmptyText, jishiText;

    public LinearLayout jiejiariLayout, jieqi2Layout, hotJieriLayout;
    public LinearLayout todoLayout, eventLayout, restDayLayout, jishiLayout, habitLayout, weekStatusLayout, yangshengLayout;

    public RoundTextView todoAddButton, habitAddButton, jishiAddButton, eventAddButton;

    /**
     * Set on each visible transition from Joda's LocalDateTime, so weekday runs from 1 for Monday
     * to 7 for Sunday; the week progress math relies on that range.
     */
    public int weekday;
    public int hour;
    public int minute;

    public ArrayList todoList;
    public ArrayList restDayList;
    public ArrayList habitList;
    public ArrayList jishiList;
    public ArrayList birthList;
    public ArrayList jieqiList;
    public ArrayList jiejiariList;
    public ArrayList hotList;
    public RespEventBean respEvent;

    /**
     * Assigned in initView; fillTodos and fillHabits dereference the repositories without checks,
     * so neither may run before initView.
     */
    public MyDataBase database;
    public BlurTodoHelper todoRepository;
    public HabitRepository habitRepository;


    /**
     * Captured once when the fragment object is built, so the to-do and habit refreshes driven by
     * the event handlers keep using this date even if the fragment stays alive past midnight.
     */
    public final String todayDate = AppUtils.getTodayDate();
    /**
     * Created in initView and used by onVisibleChanged, which therefore depends on initView having
     * run first.
     */
    public DecimalFormat percentFormat;

    public HomeEventFragment() {
        new Intent();
    }

    /**
     * Only looks up views, repositories and listeners; no list is filled here, that happens later
     * through the event handlers.
     */
    @Override
    public final void initView() {
        LinearLayout llContent = findViewById(R.id.ll_content);
        btnAddTodo = findViewById(R.id.btnAddTodo);
        btnAddBirth = findViewById(R.id.btnAddBirth);
        btnAddHabit = findViewById(R.id.btnAddHabit);
        todoLayout = findViewById(R.id.llTodo);
        eventLayout = findViewById(R.id.llEvent);
        habitLayout = findViewById(R.id.llHabit);
        restDayLayout = findViewById(R.id.llRestDay);
        weekStatusLayout = findViewById(R.id.llJieqi);


        todoEmptyText = findViewById(R.id.tvTodo);
        habitEmptyText = findViewById(R.id.tvHabit);
        eventEmptyText = findViewById(R.id.tvEvent);

        todoMoreText = findViewById(R.id.tvTodoMore);
        habitMoreText = findViewById(R.id.tvHabitMore);
        eventMoreText = findViewById(R.id.tvEventMore);
        restDayMoreText = findViewById(R.id.tvRestDayMore);

        LinearLayout rightLayout = findViewById(R.id.llTopLeft);

        weekText = findViewById(R.id.tvWeek);
        dayText = findViewById(R.id.tvDay);
        lifeProgressLayout = findViewById(R.id.llLifeProgress);
        dayPercentText = findViewById(R.id.tvDayPro);
        dayDescText = findViewById(R.id.tvDayDes);
        dayProgress = findViewById(R.id.pbToday);
        weekPercentText = findViewById(R.id.tvWeekPro);
        weekDescText = findViewById(R.id.tvWeekDes);
        weekProgress = findViewById(R.id.pbWeek);
        jiejiariLayout = findViewById(R.id.llJiejiari);
        jieqi2Layout = findViewById(R.id.llJieqi2);

        hotJieriLayout = findViewById(R.id.llhotJieri);
        btnAddJieri = findViewById(R.id.btnAddJieri);
        todoAllLayout = findViewById(R.id.llTodoAll);
        habitAllLayout = findViewById(R.id.llHabitAll);
        yangshengLayout = findViewById(R.id.llyangsheng);

        moreText = findViewById(R.id.tvMore);

        RoundLinearLayout jishiAllLayout = findViewById(R.id.llJishiAll);
        jishiMoreText = findViewById(R.id.tvJishiMore);
        jishiText = findViewById(R.id.tvJishi);
        jishiLayout = findViewById(R.id.llJishi);

        todoAddButton = findViewById(R.id.tvTodoAdd);
        habitAddButton = findViewById(R.id.tvHabitAdd);
        jishiAddButton = findViewById(R.id.tvJishiAdd);
        eventAddButton = findViewById(R.id.tvEventAdd);
        // The day's to-dos and habits are read from the app database (ZZWNL.db).
        database = MyDataBase.getInstance(getContext());
        // The DAOs are told apart only by their declared types: the second DAO is the to-do helper
        // and the first is the habit repository, so swapping the getters would break both fill
        // methods.
        todoRepository = database.getSecondDao();
        habitRepository = database.getFirstDao();


        AppSettings.instance.getUserId();

        // Every clickable view shares this fragment as its listener, and onClick picks the action
        // by view id; a view registered here with no matching case does nothing when tapped.
        btnAddTodo.setOnClickListener(this);
        btnAddBirth.setOnClickListener(this);
        btnAddHabit.setOnClickListener(this);
        todoMoreText.setOnClickListener(this);
        eventMoreText.setOnClickListener(this);
        restDayMoreText.setOnClickListener(this);
        habitMoreText.setOnClickListener(this);
        jishiMoreText.setOnClickListener(this);
        lifeProgressLayout.setOnClickListener(this);
        jiejiariLayout.setOnClickListener(this);
        jieqi2Layout.setOnClickListener(this);
        hotJieriLayout.setOnClickListener(this);
        btnAddJieri.setOnClickListener(this);
        yangshengLayout.setOnClickListener(this);
        moreText.setOnClickListener(this);
        todoAddButton.setOnClickListener(this);
        habitAddButton.setOnClickListener(this);
        jishiAddButton.setOnClickListener(this);
        eventAddButton.setOnClickListener(this);

        //保留两位小数
        percentFormat = new DecimalFormat("0.00");
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fra_event_home;
    }

    /**
     * Only the transition to visible does work; hiding the fragment leaves the views showing the
     * last computed values.
     */
    @Override
    public final void onVisibleChanged(boolean isVisible) {
        if (isVisible) {

            // The delayed step is posted before the progress values are recomputed, and it keeps a
            // reference to this fragment.
            postRunnable(new DelayedStep(28, this));

            LocalDateTime dateTime = LocalDateTime.now();
            int year = dateTime.getYear();
            int day = dateTime.getDayOfYear();
            day = dateTime.getDayOfMonth();
            weekday = dateTime.getDayOfWeek();
            hour = dateTime.getHourOfDay();
            minute = dateTime.getMinuteOfHour();

            // The weekday label is taken from AppUtils rather than from the weekday field, and any
            // 周 in it is replaced by 星期.
            String weekstr = AppUtils.getWeekDay();
            weekText.setText("加油！" + weekstr.replace("周", "星期"));

            dayText.setText(AppUtils.getTodayDate());

            // Minutes since midnight against 1440: at 12:30 this is 750, giving 750 / 1440 * 100 =
            // 52.083..., which percentFormat prints as 52.08%.
            int dayMinute = hour * 60 + minute;
            int oneDayMinute = 24 * 60;
            dayProgress.setMax(oneDayMinute);
            dayProgress.setProgress(dayMinute);
            dayPercentText.setText(percentFormat.format(((double) dayMinute / oneDayMinute) * 100) + "%");
            // The description uses whole hours only, so 12:59 still reads 12/24.
            dayDescText.setText(hour + "/" + 24);

            // Minutes since Monday 00:00 against 10080: on Wednesday (weekday 3) at 12:30 this is
            // 2 * 1440 + 750 = 3630, and 3630 / 10080 * 100 = 36.011... is shown as 36.01%.
            int weekMinute = (weekday - 1) * 24 * 60 + hour * 60 + minute;
            int oneWeekMinute = 7 * 24 * 60;
            weekProgress.setMax(oneWeekMinute);
            weekProgress.setProgress(weekMinute);
            weekPercentText.setText(percentFormat.format(((double) weekMinute / oneWeekMinute) * 100) + "%");
            weekDescText.setText(weekday + "/" + 7);

            // Both sections are forced visible on every show, so nothing here hides them once they
            // appear.
            todoAllLayout.setVisibility(View.VISIBLE);
            habitAllLayout.setVisibility(View.VISIBLE);

        }
    }


    /**
     * Several ids share a destination on purpose, such as the add button, the add label and the
     * more label of one section; ids with no case are ignored.
     */
    @Override
    public final void onClick(View v) {
        switch (v.getId()) {

            // Adding an event needs a signed-in user: a user id of 0 sends the user to the login
            // page instead.
            case R.id.tvMore:
                if (AppSettings.instance.getUserId() != 0) {
                    openActivity(AcEventAdd.class);
                } else {
                    openActivity(AcLogin.class);
                }

                break;
            case R.id.llLifeProgress:
                // Native pages are chosen by the title string passed to AdNavigator, so these
                // strings must match what openNormalPage expects.
                AdNavigator.openNormalPage(activity, "人生进度");
                break;

            case R.id.btnAddTodo:
            case R.id.tvTodoAdd:
            case R.id.tvTodoMore:
                AdNavigator.openNormalPage(activity, "待办");
                break;
            case R.id.tvEventAdd:
            case R.id.btnAddBirth:
            case R.id.tvEventMore:
                AdNavigator.openNormalPage(activity, "我的备忘");
                break;

            case R.id.btnAddHabit:
            case R.id.tvHabitAdd:
            case R.id.tvHabitMore:
                AdNavigator.openNormalPage(activity, "习惯打卡");
                break;

            case R.id.llyangsheng:
                // Web pages get both an address and the title to show; the rest-day more label and
                // the hot festival row open the same page.
                AdNavigator.openWebUrl(activity,
                        "https://h5.calendar.example/wnl/#/pages/other/hourhealth",
                        "时辰养生");
                break;
            case R.id.tvRestDayMore:
            case R.id.llhotJieri:
                AdNavigator.openWebUrl(activity,
                        "http://h5.calendar.example:8182/m/tools/jieri/jieri.html",
                        "热门节日");
                break;
            case R.id.llJiejiari:
                AdNavigator.openWebUrl(activity, "http://h5.calendar.example:8091/holiday/index.html?from=app", "法定节假日");
                break;
            case R.id.llJieqi2:
                AdNavigator.openWebUrl(activity, "http://h5.calendar.example:8091/solar/index.html", "二十四节气");
                break;
            case R.id.btnAddJieri:
            case R.id.tvJishiMore:
            case R.id.tvJishiAdd:
                AdNavigator.openNormalPage(activity, "记事本");
                break;
        }
    }

    /**
     * 获取生日、倒数日、纪念日列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventHolder event) {
        // The list is requested for the current user id with 0 as the second argument; the
        // MultiCallback receives the response together with this fragment.
        WnlApi.getInstance().getEventList(AppSettings.instance.getUserId(), 0, new MultiCallback(21, this));

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventChangedEvent event) {
        // Same request as the handler above, so either event makes the event section reload from
        // the server.
        WnlApi.getInstance().getEventList(AppSettings.instance.getUserId(), 0, new MultiCallback(21, this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TodoChangedEvent event) {
        // Re-reads to-dos for todayDate, not for the current clock date; see the field note.
        fillTodos(todayDate);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HabitChangedEvent event) {
        fillHabits(todayDate);
    }

    /**
     * 填充待办列表数据
     */
    public final void fillTodos(String date) {
        // Clearing first is what keeps repeated refreshes from appending duplicate rows.
        todoLayout.removeAllViews();

        // The repository result is used directly; size() is called on it at once, so the call must
        // return a list.
        todoList = todoRepository.findByStartTime(date);


        if (todoList.size() > 0) {
            todoEmptyText.setVisibility(View.GONE);

            // Only the first three rows of the query result are kept, and the sort below orders
            // just those three, so a later item never replaces one of them because of sort order.
            if (todoList != null && todoList.size() > 3) {
                List<TodoItem> tempList = todoList.subList(0, 3);
                todoList = new ArrayList<>(tempList);
            }

            //排序
            Collections.sort(todoList, new ListComparator(
                    4));

            // Each row is inflated from the same item layout that fillEvents uses, with a fixed
            // label and colour marking it as a to-do.
            for (TodoItem todoItem : (List<TodoItem>) todoList) {
                @SuppressLint("InflaterParams") View itemView = getLayoutInflater().inflate(R.layout.view_event_item_home, null);
                LinearLayout item = itemView.findViewById(R.id.llItem);
                RoundTextView typeText = itemView.findViewById(R.id.tvTitle);
                TextView timeText = itemView.findViewById(R.id.tvTime);
                TextView contentText = itemView.findViewById(R.id.tvContent);
                typeText.setBackgroundColor(ColorCompat.getColor(getContext(), R.color.eventColor5));
                //根据完成状态设置待办样式
                if (todoItem.isshow == 0) {
                    // isshow equal to 0 strikes through time, label and content; any other value
                    // clears the flag, so both states are set explicitly.
                    timeText.setPaintFlags(timeText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    typeText.setPaintFlags(typeText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    contentText.setPaintFlags(contentText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    timeText.setPaintFlags(timeText.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                    typeText.setPaintFlags(typeText.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                    contentText.setPaintFlags(contentText.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                }

                // Every to-do row gets its own listener built with the same code, so tapping any
                // row leads to the same place and no item data is passed.
                item.setOnClickListener(new ToolMenuClickListener(this, 4));
                typeText.setText("待办");
                // startTime is split on spaces and the second piece is shown as the time; a value
                // with no space leaves the time view at its inflated default.
                String[] least = todoItem.startTime.split(" ");
                if (least != null && least.length > 1) {
                    timeText.setText(least[1]);
                }
                // The title is followed by a single space and then the content, and the helper
                // writes the result into contentText.
                CommonHelpers.appendAndShow(new StringBuilder().append(todoItem.title).append(" "), todoItem.content, contentText);
                todoLayout.addView(itemView);
            }
        } else {
            todoEmptyText.setVisibility(View.VISIBLE);
            // When there are no to-dos the empty text itself becomes clickable, with a different
            // listener code than the rows use.
            todoEmptyText.setOnClickListener(new ToolMenuClickListener(this, 5));
        }
    }

    /**
     * 填充习惯列表数据
     */
    public final void fillHabits(String date) {
        habitLayout.removeAllViews();

        // Habits are chosen by AppUtils.getRepeatTime(), not by the date argument, which is used
        // only for the strike-through check further down.
        habitList = habitRepository.findHabitsByRepeatTime(AppUtils.getRepeatTime());

        if (habitList.size() > 0) {
            habitEmptyText.setVisibility(View.GONE);
            if (habitList != null && habitList.size() > 3) {
                List<CountdownItem> tempList = habitList.subList(0, 3);
                habitList = new ArrayList<>(tempList);
            }
            for (CountdownItem habitItem : (List<CountdownItem>) habitList) {
                // Weekly (2) and monthly (3) habits look only at the last entry of the
                // comma-separated signDate. If that entry falls in another week (its number or
                // weekyear) or another month (or year) than now, the finished count is set to 0.
                // This happens before sorting and rendering, so the ratio shown below starts over
                // for the new period. An empty signDate leaves the count untouched.
                switch (habitItem.getIsAlertType()) {
                    case 2: {
                        String signDate = habitItem.getSignDate();
                        if (!TextUtils.isEmpty(signDate)) {
                            String[] dateArr = signDate.split(",");
                            if (dateArr != null && dateArr.length > 0) {
                                String lastSignDate = dateArr[dateArr.length - 1];
                                LocalDateTime now = LocalDateTime.now();

                                // Only the last comma-separated entry is parsed; an entry that
                                // does not match the yyyy-MM-dd HH:mm layout makes parse throw,
                                // and nothing in this method catches it.
                                LocalDateTime lastSign = LocalDateTime.parse(lastSignDate, DateTimeFormat.forPattern("YYYY-MM-dd HH:mm"));
                                int 周数1 = now.getWeekOfWeekyear();
                                int 周数2 = lastSign.getWeekOfWeekyear();
                                // Week numbers restart each weekyear, so both the week number and
                                // the weekyear must match for the count to be kept.
                                if (周数1 != 周数2 || now.getWeekyear() != lastSign.getWeekyear()) {
                                    //如果打卡周数不同，则置零
                                    habitItem.setFinishedNum(0);

                                }
                            }
                        }
                    }
                    break;
                    case 3: {
                        String signDate = habitItem.getSignDate();
                        if (!TextUtils.isEmpty(signDate)) {
                            String[] dateArr = signDate.split(",");
                            if (dateArr != null && dateArr.length > 0) {
                                String lastSignDate = dateArr[dateArr.length - 1];
                                LocalDateTime now = LocalDateTime.now();

                                LocalDateTime lastSign = LocalDateTime.parse(lastSignDate, DateTimeFormat.forPattern("YYYY-MM-dd HH:mm"));
                                int 月数1 = now.getMonthOfYear();
                                int 月数2 = lastSign.getMonthOfYear();
                                // Months repeat every year, so the year is compared as well: the
                                // same month one year later still resets the count.
                                if (月数1 != 月数2 || now.getYear() != lastSign.getYear()) {
                                    //如果打卡月数不同，则置零
                                    habitItem.setFinishedNum(0);

                                }


                            }
                        }
                    }
                    break;
                }
            }

            //排序
            Collections.sort(habitList, new ListComparator(
                    5));

            // Second pass renders the capped, sorted list; rows are added in sorted order.
            for (CountdownItem habitItem : (List<CountdownItem>) habitList) {
                //已完成打卡的具体日期
                String signDate = habitItem.getSignDate();


                // Habit rows use their own layout, which has the extra alert-type view that the
                // to-do layout lacks.
                @SuppressLint("InflaterParams") View itemView = getLayoutInflater().inflate(R.layout.view_event_item_home_habit, null);
                LinearLayout item = itemView.findViewById(R.id.llItem);
                RoundTextView typeText = itemView.findViewById(R.id.tvTitle);
                TextView timeText = itemView.findViewById(R.id.tvTime);
                TextView contentText = itemView.findViewById(R.id.tvContent);
                TextView alertTypeText = itemView.findViewById(R.id.tvAlertType);

                typeText.setBackgroundColor(ColorCompat.getColor(getContext(), R.color.eventColor4));
                // All habit rows share one listener code and pass no habit data.
                item.setOnClickListener(new ToolMenuClickListener(this, 0));
                typeText.setText("习惯");
                // An unknown timeType yields an empty label rather than an error.
                timeText.setText(convertTimeType(habitItem.getTimeType()) + "");

                contentText.setText(habitItem.getHname());
                //如果包含当天已完成date,则添加删除线
                if (!TextUtils.isEmpty(signDate) && signDate.contains(date)) {
                    contentText.setText(habitItem.getHname());
                    contentText.setPaintFlags(contentText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    contentText.setText(habitItem.getHname());
                    // 去掉中划线
                    contentText.setPaintFlags(contentText.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                }
                // Type 1 shows the consecutive-day streak, types 2 and 3 show finished/total for
                // the week or month, and any other type leaves the alert view at its inflated
                // default.
                switch (habitItem.getIsAlertType()) {
                    case 1:
                        alertTypeText.setText("连续打卡：" + habitItem.getCurDays() + "天");
                        break;
                    case 2:
                        alertTypeText.setText("本周打卡：" + habitItem.getFinishedNum() + "/" + habitItem.getTotalNum());
                        break;
                    case 3:
                        alertTypeText.setText("本月打卡：" + habitItem.getFinishedNum() + "/" + habitItem.getTotalNum());
                        break;
                    default:
                        break;
                }

                habitLayout.addView(itemView);
            }
        } else {
            habitEmptyText.setVisibility(View.VISIBLE);
            habitEmptyText.setOnClickListener(new ToolMenuClickListener(this, 1));

        }

    }

    /**
     * 填充备忘列表数据
     */
    public static void fillEvents(HomeEventFragment fragment, ArrayList<EventBean> eventList) {
        // Static and given the fragment explicitly; it clears the event container first, so each
        // server response replaces the previous rows.
        fragment.eventLayout.removeAllViews();
        // Unlike the to-do and habit lists, events are not capped at three; every entry in the
        // list gets a row.
        if (eventList != null && eventList.size() > 0) {
            fragment.eventEmptyText.setVisibility(View.GONE);
            for (EventBean event : eventList) {
                @SuppressLint("InflaterParams") View itemView = fragment.getLayoutInflater().inflate(R.layout.view_event_item_home, null);
                LinearLayout item = itemView.findViewById(R.id.llItem);
                RoundTextView typeText = itemView.findViewById(R.id.tvTitle);
                TextView timeText = itemView.findViewById(R.id.tvTime);
                TextView contentText = itemView.findViewById(R.id.tvContent);

                // Each row's listener carries its own EventBean, so tapping opens that particular
                // event.
                item.setOnClickListener(new EventDetailClickListener(fragment, event, 0));

                switch (event.getNotetype()) {
                    case 1:
                        typeText.setText("生日");
                        typeText.setBackgroundColor(ColorCompat.getColor(fragment.getContext(), R.color.eventColor1));
                        // getIsLunar() equal to 1 picks the lunar wording; every other value,
                        // including 0, falls through to the solar branch.
                        if (event.getIsLunar() == 1) {
                            int count = event.getCount();
                            if (!TextUtils.isEmpty(event.getNoteinfo())) {

                                // A count of 0 means the birthday is today and the time view is
                                // left untouched; otherwise the count goes into the time view and
                                // the content reads as days until the birthday.
                                if (count == 0) {
                                    contentText.setText("今天是" + event.getNoteinfo() + "的 " + event.getAge() + " 岁农历生日");
                                } else {
                                    timeText.setText(count + "");
                                    contentText.setText("天后" + event.getNoteinfo() + "的 " + event.getAge() + " 岁农历生日");
                                }
                            } else {

                                if (count == 0) {
                                    contentText.setText("今天是" + event.getAge() + " 岁农历生日");
                                } else {
                                    timeText.setText(count + "");
                                    contentText.setText("天后的 " + event.getAge() + " 岁农历生日");
                                }
                            }

                        } else {
                            int count = event.getCount();

                            if (!TextUtils.isEmpty(event.getNoteinfo())) {
                                if (count == 0) {
                                    contentText.setText("今天是" + event.getNoteinfo() + "的 " + event.getAge() + " 岁公历生日");
                                } else {
                                    timeText.setText(count + "");
                                    contentText.setText("天后" + event.getNoteinfo() + "的 " + event.getAge() + " 岁公历生日");
                                }
                            } else {

                                if (count == 0) {
                                    contentText.setText("今天是" + event.getAge() + " 岁公历生日");
                                } else {
                                    timeText.setText(count + "");
                                    contentText.setText("天后的 " + event.getAge() + " 岁公历生日");
                                }
                            }

                        }
                        break;
                    case 2:
                        typeText.setText("纪念日");
                        typeText.setBackgroundColor(ColorCompat.getColor(fragment.getContext(), R.color.eventColor3));

                        if (!TextUtils.isEmpty(event.getNoteinfo())) {
                            contentText.setText("「 " + event.getNoteinfo() + " 」");
                        } else {
                            contentText.setText("「  」");
                        }
                        // For anniversaries the count is shown as a day number in red markup that
                        // AppUtils.fromHtml turns into styled text.
                        timeText.setText(AppUtils.fromHtml("第 <font color=\"red\">" + event.getCount() + "</font> 天"));
                        break;
                    case 3:
                        typeText.setText("倒数日");
                        typeText.setBackgroundColor(ColorCompat.getColor(fragment.getContext(), R.color.eventColor2));
                        int eventCount = event.getCount();
                        // For countdowns the sign of the count picks the wording: a positive count
                        // means days already passed, zero or below means days remaining.
                        if (eventCount > 0) {
                            if (!TextUtils.isEmpty(event.getNoteinfo())) {
                                contentText.setText("" + event.getNoteinfo());
                            } else {
                                contentText.setText("");
                            }
                            timeText.setText(AppUtils.fromHtml(" 已过去 <font color=\"red\">" + eventCount + "</font> 天"));
                        } else {
                            if (!TextUtils.isEmpty(event.getNoteinfo())) {
                                contentText.setText("" + event.getNoteinfo());
                            } else {
                                contentText.setText("");
                            }
                            // The count is negated for display, so a count of -5 reads as 还有 5 天,
                            // and a count of 0 reads as 还有 0 天.
                            timeText.setText(AppUtils.fromHtml(" 还有 <font color=\"red\">" + (-eventCount) + "</font> 天"));

                        }
                        break;
                    // Any other note type still inflates and adds a row, with label, time and
                    // content left at the layout defaults.
                    default:
                        break;
                }

                // The row is added after the switch, so every event produces exactly one row
                // whatever its type.
                fragment.eventLayout.addView(itemView);
            }
        } else {
            fragment.eventEmptyText.setVisibility(View.VISIBLE);
            // With no events the empty text takes a click listener, with its own code distinct
            // from the to-do and habit empty texts.
            fragment.eventEmptyText.setOnClickListener(new ToolMenuClickListener(fragment, 2));
        }
    }


    /**
     * Maps 0 to 6 to the fixed time-of-day labels shown on habit rows; any other value, negative
     * ones included, returns an empty string.
     */
    private String convertTimeType(int timeType) {
        switch (timeType) {
            case 0:
                return "任意时间";

            case 1:
                return "起床之后";

            case 2:
                return "晨间习惯";

            case 3:
                return "中午时分";

            case 4:
                return "午间习惯";

            case 5:
                return "晚间习惯";

            case 6:
                return "睡觉之前";
            default:
                return "";
        }
    }

}
