/*
 * Shows the habits for the current repeat key in a grid and records check-ins to the database.
 * Each time the page becomes visible, it fetches the DAO, reloads the habits, resets weekly or
 * monthly counts that belong to an earlier period, sorts the list and posts a HabitChangedEvent.
 * Tapping a habit card checks it in when the time is inside its sign window, then opens the detail
 * page; onSuccess records a check-in at a fixed time for the habit last tapped. Sign dates are
 * kept as one comma-terminated string of "date HH:mm" stamps, and the newest stamp drives the
 * streak and period counts. onItemClick and onSuccess need the DAO from onVisibleChanged and the
 * adapter from initView.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.base.LazyFragment;
import app.base.OnAdapterPositionListener;
import app.base.OnItemClickListener;
import org.greenrobot.eventbus.EventBus;
import app.countdown.CountdownItem;
import event.HabitChangedEvent;
import json.JsonParser;
import app.almanac2.JiriAdapter;
import app.net.callback.SuccessListener;
import app.todo.HabitRepository;
import app.work.migration.EventMessage;
import app.work.migration.ToastUtil;

import com.galbetia.wnl.R;
import com.galbetia.wnl.room.MyDataBase;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.widget.HintLayout;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class HabitListFragment extends LazyFragment implements OnAdapterPositionListener, OnItemClickListener, SuccessListener {
    public JiriAdapter adapter;
    public Button addButton;
    /**
     * The sorted list from the last load; the adapter is given this same list object.
     */
    public ArrayList<CountdownItem> habits;
    public HabitRepository habitDao;
    public TextView weekText;
    public TextView dayText;
    public Button moreButton;
    public Button setButton;
    /**
     * The habit of the last tapped card. onSuccess edits this object, so it needs a tap first.
     */
    public CountdownItem currentHabit;
    public WrapRecyclerView recyclerView;
    /**
     * Today's date, captured once when the fragment is created and used by onPositionBound, while
     * onItemClick reads the date again on each tap.
     */
    public final String today = AppUtils.getTodayDate();

    @Override
    public final void onVisibleChanged(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // The DAO is fetched again on every visibility gain, before loadHabits uses it.
            this.habitDao = MyDataBase.getInstance(getContext()).getFirstDao();
            loadHabits();
        }
    }

    public final void loadHabits() {
        this.habits = this.habitDao.findHabitsByRepeatTime(AppUtils.getRepeatTimeKey());
        for (CountdownItem countdownItem : this.habits) {
            // Type 2 habits count completions per week and type 3 per month. finishedNum is zeroed
            // when the newest stamp falls in an earlier week or month.
            if (countdownItem.getIsAlertType() == 2) {
                String signDate = countdownItem.getSignDate();
                if (!TextUtils.isEmpty(signDate)) {
                    // Each stamp ends with a comma, and split drops the trailing empty string, so
                    // the last element is the newest stamp.
                    String[] split = signDate.split(",");
                    if (split != null && split.length > 0) {
                        String last = split[split.length - 1];
                        // The week is its number and its weekyear, so a week 1 begun in December
                        // is the same week in January.
                        org.joda.time.LocalDateTime lastTime = org.joda.time.LocalDateTime.parse(last, org.joda.time.format.DateTimeFormat.forPattern("YYYY-MM-dd HH:mm"));
                        if (org.joda.time.LocalDateTime.now().getWeekOfWeekyear() != lastTime.getWeekOfWeekyear() || org.joda.time.LocalDateTime.now().getWeekyear() != lastTime.getWeekyear()) {
                            // The reset happens only in memory; nothing is written back here, so
                            // the stored count changes only at the next check-in.
                            countdownItem.setFinishedNum(0);
                        }
                    }
                }
            } else if (countdownItem.getIsAlertType() == 3) {
                String signDate2 = countdownItem.getSignDate();
                if (!TextUtils.isEmpty(signDate2)) {
                    String[] split2 = signDate2.split(",");
                    if (split2 != null && split2.length > 0) {
                        String last2 = split2[split2.length - 1];
                        org.joda.time.LocalDateTime lastTime2 = org.joda.time.LocalDateTime.parse(last2, org.joda.time.format.DateTimeFormat.forPattern("YYYY-MM-dd HH:mm"));
                        // Month and year are both compared, so the same month in a different year
                        // also resets the count.
                        if (org.joda.time.LocalDateTime.now().getMonthOfYear() != lastTime2.getMonthOfYear() || org.joda.time.LocalDateTime.now().getYear() != lastTime2.getYear()) {
                            countdownItem.setFinishedNum(0);
                        }
                    }
                }
            }
        }
        Collections.sort(this.habits, new androidx.coordinatorlayout.widget.ListComparator(6));
        if (this.adapter != null) {
            this.adapter.setItems(this.habits);
        }
        // Posted on every load, even when nothing changed, so subscribers refresh each time this
        // page becomes visible.
        EventBus.getDefault().post(new HabitChangedEvent());
    }

    @Override
    public final void onItemClick(int position, View v) {
        // The position indexes the adapter's items, which are the sorted habits list handed over
        // in loadHabits.
        this.currentHabit = (CountdownItem) this.adapter.items.get(position);
        String hname = this.currentHabit.getHname();
        String starttimed = this.currentHabit.getSignStartTime();
        String endtimed = this.currentHabit.getSignEndTime();
        Date date = new Date();
        // The current time as "HH:mm", compared with the window bounds through
        // AppUtils.isLaterThan.
        String time = new SimpleDateFormat("HH:mm").format(date);
        String dayDate = AppUtils.getTodayDate();
        if (v.getId() == R.id.llHabit) {
            int totaldays = this.currentHabit.getTotalDays();
            int lenthdays = this.currentHabit.getCurDays();
            int hightdays = this.currentHabit.getHighDays();
            int continues = this.currentHabit.getFinishedNum();
            String daka = this.currentHabit.getSignDate();
            // One check-in per day: today's date anywhere in the stamp string means the habit is
            // done. The tap then only shows a toast and opens the detail page, with no counts
            // changed.
            if (daka.contains(dayDate)) {
                ToastUtil.showText("今日已打卡");
                Intent intent = new Intent();
                intent.putExtra("habit", this.currentHabit);
                intent.setClass(getActivity(), AcHabitDetail.class);
                startActivity(intent);
                return;
            }
            // An empty start time means there is no window, so any time of day is accepted.
            // Otherwise the current time must be later than the start, and the end later than the
            // current time.
            if (TextUtils.isEmpty(starttimed) || (AppUtils.isLaterThan(time, starttimed) && AppUtils.isLaterThan(endtimed, time))) {
                if (!TextUtils.isEmpty(daka)) {
                    String[] dates = daka.split(",");
                    // A stamp string made only of commas splits to an empty array and is treated
                    // as a new streak of 1.
                    if (dates == null || dates.length <= 0) {
                        lenthdays = 1;
                    } else {
                        String last = dates[dates.length - 1];
                        int completionType = this.currentHabit.getIsAlertType();
                        // Types 2 and 3 update only the period count (continues) and leave curDays
                        // as read. Type 1 updates the day streak instead.
                        if (completionType != 1) {
                            if (completionType == 2) {
                                // If the newest stamp is in the same week number as now, the count
                                // goes up by one; otherwise it restarts at 1. For example,
                                // finishedNum 2 with a stamp earlier this week becomes 3.
                                if (org.joda.time.LocalDateTime.now().getWeekOfWeekyear() != org.joda.time.LocalDateTime.parse(last, org.joda.time.format.DateTimeFormat.forPattern("YYYY-MM-dd HH:mm")).getWeekOfWeekyear()) {
                                    continues = 1;
                                } else {
                                    continues++;
                                }
                            } else if (completionType == 3) {
                                if (org.joda.time.LocalDateTime.now().getMonthOfYear() != org.joda.time.LocalDateTime.parse(last, org.joda.time.format.DateTimeFormat.forPattern("YYYY-MM-dd HH:mm")).getMonthOfYear()) {
                                    continues = 1;
                                } else {
                                    continues++;
                                }
                            }
                        } else if (last.contains(AppUtils.addDays(-1, dayDate))) {
                            lenthdays++;
                            hightdays++;
                        } else {
                            lenthdays = 1;
                        }
                    }
                } else {
                    // First check-in ever: the streak and the period count both start at 1.
                    lenthdays = 1;
                    continues = 1;
                }
                // Keeps highDays at least equal to curDays, which covers a first check-in where
                // the stored best is lower.
                if (lenthdays > hightdays) {
                    hightdays = lenthdays;
                }
                this.currentHabit.setCurDays(lenthdays);
                // totalDays counts every successful check-in, whatever the habit's type.
                this.currentHabit.setTotalDays(totaldays + 1);
                this.currentHabit.setHighDays(hightdays);
                this.currentHabit.setFinishedNum(continues);
                // The new stamp is appended with a trailing comma, so the next split returns it as
                // the last element.
                this.currentHabit.setSignDate(daka + AppUtils.getNowDateTime() + ",");
                // The edited habit is saved, then announced by event; the grid is redrawn from the
                // same object the adapter holds.
                this.habitDao.updateHabit(this.currentHabit);
                EventBus.getDefault().post(new HabitChangedEvent());
                this.adapter.notifyDataSetChanged();
                EventMessage eventMessage = new EventMessage();
                eventMessage.text = "打卡成功";
                eventMessage.style = new JsonParser(7);
                ToastUtil.showToast(eventMessage);
                Intent detailIntent = new Intent();
                detailIntent.putExtra("habit", this.currentHabit);
                detailIntent.setClass(getActivity(), AcHabitDetail.class);
                startActivity(detailIntent);
            } else {
                // Outside the window, nothing is saved; the toast shows the habit name and its
                // start~end range.
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("当前不在打卡时间段内\n").append(hname).append("时间段为：\n");
                stringBuilder.append(starttimed).append("~").append(endtimed);
                ToastUtil.showText(stringBuilder.toString());
            }
        }
    }

    /** Opens the detail page when a tapped card's last stamp is today. */
    @Override
    public final void onPositionBound(RecyclerView adapter, int position) {
        CountdownItem item = (CountdownItem) this.adapter.items.get(position);
        String dakadate = item.getSignDate();
        if (!TextUtils.isEmpty(dakadate)) {
            String[] dakadates = dakadate.split(",");
            // Only the newest stamp is compared, against the date captured at fragment creation.
            if (dakadates != null && dakadates[dakadates.length - 1].contains(this.today)) {
                Intent intent = new Intent();
                intent.putExtra("habit", item);
                intent.setClass(getActivity(), AcHabitDetail.class);
                startActivity(intent);
            }
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fra_habitlist;
    }

    @Override
    public final void onSuccess() {
        int totaldays = this.currentHabit.getTotalDays();
        int lenthdays = this.currentHabit.getCurDays();
        int hightdays = this.currentHabit.getHighDays();
        String daka2 = this.currentHabit.getSignDate();
        String[] dates;
        // The streak grows only when the newest stamp contains yesterday's date. An empty stamp
        // string or any older date restarts it at 1. Unlike onItemClick, this path ignores the
        // habit's type and leaves finishedNum untouched.
        if (TextUtils.isEmpty(daka2) || (dates = daka2.split(",")) == null || !dates[dates.length - 1].contains(AppUtils.addDays(-1, AppUtils.getTodayDate()))) {
            lenthdays = 1;
        } else {
            lenthdays++;
            hightdays++;
        }
        if (lenthdays > hightdays) {
            hightdays = lenthdays;
        }
        this.currentHabit.setCurDays(lenthdays);
        this.currentHabit.setTotalDays(totaldays + 1);
        this.currentHabit.setHighDays(hightdays);
        // The fixed " 08:00" gives the stamp the "HH:mm" part that the parse in loadHabits
        // expects.
        this.currentHabit.setSignDate(daka2 + AppUtils.getTodayDate() + " 08:00,");
        this.habitDao.updateHabit(this.currentHabit);
        EventBus.getDefault().post(new HabitChangedEvent());
        this.adapter.notifyDataSetChanged();
        Intent intent = new Intent();
        intent.putExtra("habit", this.currentHabit);
        intent.setClass(getActivity(), AcHabitDetail.class);
        startActivity(intent);
    }

    @Override
    public final void initView() {
        this.addButton = (Button) findViewById2(R.id.addHabit);
        this.recyclerView = (WrapRecyclerView) findViewById2(R.id.rcvHabit);
        this.moreButton = (Button) findViewById2(R.id.btnMore);
        this.setButton = (Button) findViewById2(R.id.habitSet);
        HintLayout hl_status_hint = (HintLayout) findViewById2(R.id.hl_status_hint);
        this.weekText = (TextView) findViewById2(R.id.tvWeek);
        this.dayText = (TextView) findViewById2(R.id.tvDay);
        // Three-column grid.
        LinearLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(layoutManager);
        this.adapter = new JiriAdapter(this, getActivity(), 6);
        this.adapter.setOnItemClickListener(this);
        this.adapter.addChildClickListener(R.id.llHabit, this);
        // Register the habit card in the adapter's listener map; only allowed before it is attached
        BaseListAdapter listAdapter = this.adapter;
        if (listAdapter.recyclerView != null) {
            throw new IllegalStateException("are you ok?");
        }
        if (listAdapter.childListeners == null) {
            listAdapter.childListeners = new SparseArray<>();
        }
        listAdapter.childListeners.put(R.id.llHabit, this);
        // setAdapter must stay after the registration above, because that block throws once the
        // adapter is attached.
        this.recyclerView.setAdapter(this.adapter);
        this.weekText.setText(AppUtils.getWeekText().replace("周", "星期"));
        this.dayText.setText(AppUtils.getTodayDate());
        // The three buttons share one listener class and are told apart by the indexes 0, 1 and 2.
        this.addButton.setOnClickListener(new AddFriendClickListener(this, 0));
        this.moreButton.setOnClickListener(new AddFriendClickListener(this, 1));
        this.setButton.setOnClickListener(new AddFriendClickListener(this, 2));
    }
}
