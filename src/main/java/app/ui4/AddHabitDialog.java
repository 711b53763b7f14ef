/*
 * Collects a habit from the user in a bottom-anchored, full-width dialog and saves it through the
 * database's first DAO, either editing a passed CountdownItem or inserting a new one. The
 * constructor binds every view, fills a sideways icon grid, and either preloads the fields from
 * the habit or sets new-habit defaults. After that, one onClick handler covers the alert tabs, the
 * seven weekday toggles, the sample-title popup, cancel and save. Selection state lives in plain
 * fields (alertType, repeatTime, weekDay1..7, selectedIcon, timeType) that the handlers change and
 * that save reads once, after validation.
 */
package app.ui4;

import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.PopupInfo;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.R;
import com.galbetia.wnl.room.MyDataBase;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;

import app.base.BaseDialog;
import app.base.OnAdapterPositionListener;
import app.almanac.StringListAdapter;
import app.countdown.CountdownItem;
import app.todo.HabitRepository;
import app.minolio.TaskCallback;
import app.ui2.TextFormatter;
import app.work.migration.ToastUtil;
import org.greenrobot.eventbus.EventBus;
import event.HabitChangedEvent;
import theme.ColorUtil;
import compat.ColorCompat;
import com.lxj.xpopup.util.PopupIds;

import java.util.Arrays;

/**
 * The dialog is its own click listener for every tappable view and its own icon-grid listener, so
 * onClick tells sources apart by comparing the view reference against each field.
 */
public final class AddHabitDialog extends BaseDialog implements View.OnClickListener, OnAdapterPositionListener {

    /**
     * Fixed full-day sign window; every save writes these two values, whether it edits or inserts.
     */
    public final String startTime = "00:00";
    public final String endTime = "23:59";
    public String selectedIcon;

    /**
     * 1 shows the weekday strip and builds repeatTime from the weekday toggles at save; 2 and 3
     * show the week/month layout instead and keep repeatTime at all seven days.
     */
    public int alertType = 1;
    /**
     * Comma-separated weekday digits; the default matches the seven weekday fields below, which
     * also start out selected.
     */
    public String repeatTime = "1,2,3,4,5,6,7";
    /**
     * Only assigned from the count field after it passes validation at save, or from the habit in
     * edit mode.
     */
    public int totalNum = 1;
    public String title = "";
    public String content = "";
    /**
     * Index 0 to 6 of the type chip group; the constructor maps it to chip ids cgType0 to cgType6.
     */
    public int timeType = 0;

    /**
     * Nineteen sample titles shown as the data of the bottom list popup opened by
     * habitDemosButton.
     */
    public final String[] habitTitles = new String[]{
            "坚持阅读",         "考上大学",        "考研上岸",        "英语四级", "练习画画", "坚持写作",
             "喝八杯水",         "早起",              "早睡", "减肥3斤", "坚持跑步", "练习瑜伽","睡前刷牙", "打坐冥想",
            "坚持记账", "每日日记",          "保持化妆",        "养宠浇花","探望朋友"
    };
    /**
     * Each day field holds its own digit while that day is selected and "" while it is not; the
     * click toggles and the save loop both test emptiness, not the digit.
     */
    public String weekDay1 = "1";
    public String weekDay2 = "2";
    public String weekDay3 = "3";
    public String weekDay4 = "4";
    public String weekDay5 = "5";
    public String weekDay6 = "6";
    public String weekDay7 = "7";
    public final TextView weekView1;
    public final TextView weekView2;
    public final TextView weekView3;
    public final TextView weekView4;
    public final TextView weekView5;
    public final TextView weekView6;
    public final TextView weekView7;
    public final TextView alertDayView;
    public final TextView alertWeekView;
    public final TextView alertMonthView;
    public final TextView sureView;
    public final TextView cancelView;
    public final TextView alertTitleView;
    /**
     * Called after every save attempt that gets past validation, including one whose database call
     * threw.
     */
    public ActionCallback listener;

    public final Button habitDemosButton;
    public final EditText contentEdit;
    public final EditText titleEdit;
    public final EditText totalNumEdit;
    public final StringListAdapter iconAdapter;
    /**
     * Null means the dialog creates a habit; in edit mode save changes this object's fields before
     * writing it.
     */
    public CountdownItem habit;
    public final HorizontalScrollView alertDayScroll;
    public final LinearLayout alertWeekMonthLayout;
    /**
     * Taken from MyDataBase.getInstance(...).getFirstDao() in the constructor and used for both
     * updateHabit and insertHabit.
     */
    public final HabitRepository habitDao;

    /**
     * Pass null as habit to open an empty form; a non-null habit switches the title and preloads
     * count, alert type, type chip, text fields and weekdays.
     */
    public AddHabitDialog(FragmentActivity activity, CountdownItem habit) {
        super(activity);

        setContentLayout(R.layout.dialog_addhabit);
        setAnimStyle(R.style.BottomAnimStyle);
        setGravity(Gravity.BOTTOM);

        WrapRecyclerView wrvIcons = findViewById(R.id.wrvIcons);
        habitDemosButton = findViewById(R.id.btnHabitDemos);
        alertDayScroll = findViewById(R.id.svAlertDay);
        alertWeekMonthLayout = findViewById(R.id.llAlertWeekMonth);

        ChipGroup chipTypeView = findViewById(R.id.cgType);
        TextView tvTitle = findViewById(R.id.tvTitle);
        titleEdit = findViewById(R.id.etTitle);
        contentEdit = findViewById(R.id.etContent);
        cancelView = findViewById(R.id.cancel);
        sureView = findViewById(R.id.sure);
        alertTitleView = findViewById(R.id.tvAlertTitle);
        alertDayView = findViewById(R.id.tvAlertDay);
        alertWeekView = findViewById(R.id.tvAlertWeek);
        alertMonthView = findViewById(R.id.tvAlertMonth);
        totalNumEdit = findViewById(R.id.etTotalNum);
        weekView1 = findViewById(R.id.tvWeek1);
        weekView2 = findViewById(R.id.tvWeek2);
        weekView3 = findViewById(R.id.tvWeek3);
        weekView4 = findViewById(R.id.tvWeek4);
        weekView5 = findViewById(R.id.tvWeek5);
        weekView6 = findViewById(R.id.tvWeek6);
        weekView7 = findViewById(R.id.tvWeek7);

        alertDayView.setOnClickListener(this);
        alertWeekView.setOnClickListener(this);
        alertMonthView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        sureView.setOnClickListener(this);
        weekView1.setOnClickListener(this);
        weekView2.setOnClickListener(this);
        weekView3.setOnClickListener(this);
        weekView4.setOnClickListener(this);
        weekView5.setOnClickListener(this);
        weekView6.setOnClickListener(this);
        weekView7.setOnClickListener(this);
        habitDemosButton.setOnClickListener(this);
        // Every weekday is painted as selected up front, matching the default weekDay values; edit
        // mode repaints the unselected ones afterwards.
        weekView1.setBackgroundColor(ColorUtil.resolveColor(activity, R.color.theme_color_primary));
        weekView2.setBackgroundColor(ColorUtil.resolveColor(activity, R.color.theme_color_primary));
        weekView3.setBackgroundColor(ColorUtil.resolveColor(activity, R.color.theme_color_primary));
        weekView4.setBackgroundColor(ColorUtil.resolveColor(activity, R.color.theme_color_primary));
        weekView5.setBackgroundColor(ColorUtil.resolveColor(activity, R.color.theme_color_primary));
        weekView6.setBackgroundColor(ColorUtil.resolveColor(activity, R.color.theme_color_primary));
        weekView7.setBackgroundColor(ColorUtil.resolveColor(activity, R.color.theme_color_primary));

        weekView1.setTextColor(ColorCompat.getColor(activity, R.color.white));
        weekView2.setTextColor(ColorCompat.getColor(activity, R.color.white));
        weekView3.setTextColor(ColorCompat.getColor(activity, R.color.white));
        weekView4.setTextColor(ColorCompat.getColor(activity, R.color.white));
        weekView5.setTextColor(ColorCompat.getColor(activity, R.color.white));
        weekView6.setTextColor(ColorCompat.getColor(activity, R.color.white));
        weekView7.setTextColor(ColorCompat.getColor(activity, R.color.white));

        TextFormatter.getActivity(this);
        // Three rows that scroll sideways: the 62 icon names below fill 21 columns (62 / 3 =
        // 20.67, rounded up), and the last column holds two icons.
        RecyclerView.LayoutManager lm = new GridLayoutManager(activity, 3);
        ((GridLayoutManager) lm).setOrientation(RecyclerView.HORIZONTAL);
        wrvIcons.setLayoutManager(lm);

        iconAdapter = new StringListAdapter(TextFormatter.getActivity(this), 1);
        // -1 matches no item, so nothing is highlighted and selectedIcon stays null until the user
        // picks an icon; save refuses to continue while it is empty.
        iconAdapter.selectedPosition = -1;
        iconAdapter.setOnItemListener(this);
        wrvIcons.setAdapter(iconAdapter);

        String[] iconNames =
                {"wnl_habit_001", "wnl_habit_002", "wnl_habit_01", "wnl_habit_02",
                        "wnl_habit_03", "wnl_habit_04", "wnl_habit_05",
                        "wnl_habit_06", "wnl_habit_07", "wnl_habit_08",
                        "wnl_habit_09", "wnl_habit_10", "wnl_habit_11",
                        "wnl_habit_12", "wnl_habit_13", "wnl_habit_14", "wnl_habit_15",
                        "wnl_habit_16", "wnl_habit_17", "wnl_habit_18",
                        "wnl_habit_19", "wnl_habit_20", "wnl_habit_21",
                        "wnl_habit_22", "wnl_habit_23", "wnl_habit_24",
                        "wnl_habit_25", "wnl_habit_26", "wnl_habit_27",
                        "wnl_habit_28", "wnl_habit_29", "wnl_habit_30",
                        "wnl_habit_31", "wnl_habit_32", "wnl_habit_33",
                        "wnl_habit_34", "wnl_habit_35", "wnl_habit_36",
                        "wnl_habit_37", "wnl_habit_38", "wnl_habit_39",
                        "wnl_habit_40", "wnl_habit_41", "wnl_habit_42",
                        "wnl_habit_43", "wnl_habit_44", "wnl_habit_45",
                        "wnl_habit_46", "wnl_habit_47", "wnl_habit_48",
                        "wnl_habit_49", "wnl_habit_50", "wnl_habit_51",
                        "wnl_habit_52", "wnl_habit_53", "wnl_habit_54", "wnl_habit_55",
                        "wnl_habit_56", "wnl_habit_57", "wnl_habit_58",
                        "wnl_habit_59", "wnl_habit_60",
                };
        // Arrays.asList on the clone gives the adapter a fixed-size list backed by that copy
        // rather than by the local array.
        iconAdapter.setItems(Arrays.asList(iconNames.clone()));

        // The screen width in pixels becomes the dialog width, so the bottom sheet spans the full
        // display.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        setDialogWidth(dm.widthPixels);

        this.habit = habit;
        habitDao = MyDataBase.getInstance(activity).getFirstDao();
        // selectedIcon is not filled from the habit here, so editing still needs an icon tap
        // before the save check passes.
        if (habit != null) {
            tvTitle.setText("编辑习惯");
            totalNum = habit.getTotalNum();
            alertType = habit.getIsAlertType();
            timeType = habit.getTimeType();
            repeatTime = habit.getRepeatTime();
            titleEdit.setText(habit.getHname());
            contentEdit.setText(habit.getHtext());
            // The empty-string prefix turns the int count into text for the EditText.
            totalNumEdit.setText("" + habit.getTotalNum());
            switch (alertType) {
                case 1:
                    // Each day is a single digit, so contains works on the stored list: with
                    // "1,3,5", days 1, 3 and 5 stay highlighted and keep their digits, and 2, 4, 6
                    // and 7 get the plain colors and "". An empty list skips all of this and
                    // leaves every day selected.
                    if (!TextUtils.isEmpty(repeatTime)) {
                        if (repeatTime.contains("1")) {
                            weekView1.setBackgroundColor(ColorUtil.resolveColor(activity, R.color.theme_color_primary));
                            weekView1.setTextColor(ColorCompat.getColor(activity, R.color.white));
                            weekDay1 = "1";
                        } else {
                            weekView1.setBackgroundColor(ColorCompat.getColor(activity, R.color.windowBackground));
                            weekView1.setTextColor(ColorCompat.getColor(activity, R.color.txtcolor));
                            weekDay1 = "";
                        }
                        if (repeatTime.contains("2")) {
                            weekView2.setBackgroundColor(ColorUtil.resolveColor(activity, R.color.theme_color_primary));
                            weekView2.setTextColor(ColorCompat.getColor(activity, R.color.white));
                            weekDay2 = "2";
                        } else {
                            weekView2.setBackgroundColor(ColorCompat.getColor(activity, R.color.windowBackground));
                            weekView2.setTextColor(ColorCompat.getColor(activity, R.color.txtcolor));
                            weekDay2 = "";
                        }
                        if (repeatTime.contains("3")) {
                            weekView3.setBackgroundColor(ColorUtil.resolveColor(activity, R.color.theme_color_primary));
                            weekView3.setTextColor(ColorCompat.getColor(activity, R.color.white));
                            weekDay3 = "3";
                        } else {
                            weekView3.setBackgroundColor(ColorCompat.getColor(activity, R.color.windowBackground));
                            weekView3.setTextColor(ColorCompat.getColor(activity, R.color.txtcolor));
                            weekDay3 = "";
                        }
                        if (repeatTime.contains("4")) {
                            weekView4.setBackgroundColor(ColorUtil.resolveColor(activity, R.color.theme_color_primary));
                            weekView4.setTextColor(ColorCompat.getColor(activity, R.color.white));
                            weekDay4 = "4";
                        } else {
                            weekView4.setBackgroundColor(ColorCompat.getColor(activity, R.color.windowBackground));
                            weekView4.setTextColor(ColorCompat.getColor(activity, R.color.txtcolor));
                            weekDay4 = "";
                        }
                        if (repeatTime.contains("5")) {
                            weekView5.setBackgroundColor(ColorUtil.resolveColor(activity, R.color.theme_color_primary));
                            weekView5.setTextColor(ColorCompat.getColor(activity, R.color.white));
                            weekDay5 = "5";
                        } else {
                            weekView5.setBackgroundColor(ColorCompat.getColor(activity, R.color.windowBackground));
                            weekView5.setTextColor(ColorCompat.getColor(activity, R.color.txtcolor));
                            weekDay5 = "";
                        }
                        if (repeatTime.contains("6")) {
                            weekView6.setBackgroundColor(ColorUtil.resolveColor(activity, R.color.theme_color_primary));
                            weekView6.setTextColor(ColorCompat.getColor(activity, R.color.white));
                            weekDay6 = "6";
                        } else {
                            weekView6.setBackgroundColor(ColorCompat.getColor(activity, R.color.windowBackground));
                            weekView6.setTextColor(ColorCompat.getColor(activity, R.color.txtcolor));
                            weekDay6 = "";
                        }
                        if (repeatTime.contains("7")) {
                            weekView7.setBackgroundColor(ColorUtil.resolveColor(activity, R.color.theme_color_primary));
                            weekView7.setTextColor(ColorCompat.getColor(activity, R.color.white));
                            weekDay7 = "7";
                        } else {
                            weekView7.setBackgroundColor(ColorCompat.getColor(activity, R.color.windowBackground));
                            weekView7.setTextColor(ColorCompat.getColor(activity, R.color.txtcolor));
                            weekDay7 = "";
                        }
                    }
                    // Shows the weekday strip and hides the week/month layout; resetAlertTabs must
                    // run before the day tab is highlighted, or it would paint that tab back to
                    // plain.
                    alertDayScroll.setVisibility(View.VISIBLE);
                    alertWeekMonthLayout.setVisibility(View.GONE);
                    resetAlertTabs();
                    alertDayView.setBackgroundColor(ColorUtil.resolveColor(TextFormatter.getActivity(this), R.color.theme_color_primary));
                    alertDayView.setTextColor(ColorCompat.getColor(activity, R.color.white));

                    break;
                case 2:
                    alertTitleView.setText("每周");
                    // For weekly and monthly alerts the stored weekday list is replaced with all
                    // seven days, and the weekday fields are left as they are, because save
                    // rebuilds repeatTime only when alertType is 1.
                    repeatTime = "1,2,3,4,5,6,7";
                    alertDayScroll.setVisibility(View.GONE);
                    alertWeekMonthLayout.setVisibility(View.VISIBLE);
                    resetAlertTabs();
                    alertWeekView.setBackgroundColor(ColorUtil.resolveColor(TextFormatter.getActivity(this), R.color.theme_color_primary));
                    alertWeekView.setTextColor(ColorCompat.getColor(activity, R.color.white));
                    break;
                case 3:
                    alertTitleView.setText("每月");
                    repeatTime = "1,2,3,4,5,6,7";
                    alertDayScroll.setVisibility(View.GONE);
                    alertWeekMonthLayout.setVisibility(View.VISIBLE);
                    resetAlertTabs();
                    alertMonthView.setBackgroundColor(ColorUtil.resolveColor(TextFormatter.getActivity(this), R.color.theme_color_primary));
                    alertMonthView.setTextColor(ColorCompat.getColor(activity, R.color.white));
                    break;
            }
            // A timeType outside 0 to 6 checks no chip.
            switch (timeType) {
                case 0:
                    chipTypeView.check(R.id.cgType0);
                    break;
                case 1:
                    chipTypeView.check(R.id.cgType1);
                    break;
                case 2:
                    chipTypeView.check(R.id.cgType2);
                    break;
                case 3:
                    chipTypeView.check(R.id.cgType3);
                    break;
                case 4:
                    chipTypeView.check(R.id.cgType4);
                    break;
                case 5:
                    chipTypeView.check(R.id.cgType5);
                    break;
                case 6:
                    chipTypeView.check(R.id.cgType6);
                    break;
            }
        } else {
            // New habits start with the daily alert tab highlighted and chip cgType0 checked,
            // matching the timeType default of 0.
            tvTitle.setText("新的习惯");
            alertType = 1;
            resetAlertTabs();
            alertDayView.setBackgroundColor(ColorUtil.resolveColor(TextFormatter.getActivity(this), R.color.theme_color_primary));
            alertDayView.setTextColor(ColorCompat.getColor(activity, R.color.white));

            chipTypeView.check(R.id.cgType0);
        }
        // Registered only after the initial check calls above, so those programmatic checks are
        // not reported to ChipTypeListener.
        chipTypeView.setOnCheckedChangeListener(new ChipTypeListener(this));

    }

    @Override
    public final void onPositionBound(RecyclerView recyclerView, int position) {
        selectedIcon = (String) iconAdapter.items.get(position);
        iconAdapter.selectedPosition = position;
        iconAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onClick(View view) {
        if (view == cancelView) {
            dismiss();
        } else if (view == sureView) {
            // Checks run in order title, count, icon; the first failure shows a toast and returns,
            // leaving the dialog open with nothing saved and no event posted.
            title = titleEdit.getText().toString();
            if (TextUtils.isEmpty(title)) {
                ToastUtil.show("标题不能为空");
                return;
            }
            content = contentEdit.getText().toString();

            String tNum = totalNumEdit.getText().toString();

            // Only an empty field or the exact text "0" is refused here.
            if (TextUtils.isEmpty(tNum) || tNum.equals("0")) {
                ToastUtil.show("打卡次数必须大于1");
                return;
            }
            if (TextUtils.isEmpty(selectedIcon)) {
                ToastUtil.show("请选择习惯图标");
                return;
            }

            // The count is parsed only after all three checks have passed.
            totalNum = Integer.parseInt(totalNumEdit.getText().toString());

            // Weekly and monthly types skip this block and keep the seven-day list set when their
            // tab was chosen.
            if (alertType == 1) {
                // Build the comma-separated list of selected weekdays
                repeatTime = "";
                if (!TextUtils.isEmpty(weekDay1)) {
                    StringBuilder sb = new StringBuilder().append(repeatTime);
                    repeatTime = TextFormatter.concat(sb, weekDay1, ",");
                }
                if (!TextUtils.isEmpty(weekDay2)) {
                    StringBuilder sb = new StringBuilder().append(repeatTime);
                    repeatTime = TextFormatter.concat(sb, weekDay2, ",");
                }
                if (!TextUtils.isEmpty(weekDay3)) {
                    StringBuilder sb = new StringBuilder().append(repeatTime);
                    repeatTime = TextFormatter.concat(sb, weekDay3, ",");
                }
                if (!TextUtils.isEmpty(weekDay4)) {
                    StringBuilder sb = new StringBuilder().append(repeatTime);
                    repeatTime = TextFormatter.concat(sb, weekDay4, ",");
                }
                if (!TextUtils.isEmpty(weekDay5)) {
                    StringBuilder sb = new StringBuilder().append(repeatTime);
                    repeatTime = TextFormatter.concat(sb, weekDay5, ",");
                }
                if (!TextUtils.isEmpty(weekDay6)) {
                    StringBuilder sb = new StringBuilder().append(repeatTime);
                    repeatTime = TextFormatter.concat(sb, weekDay6, ",");
                }
                if (!TextUtils.isEmpty(weekDay7)) {
                    // Day 7 is joined with plain concatenation instead of TextFormatter.concat,
                    // and a cleared day is left out of the list.
                    repeatTime = repeatTime + weekDay7;
                }
            }

            try {

                // Edit path: the caller's object is changed field by field and then passed whole
                // to updateHabit.
                if (habit != null) {

                    habit.setHname(title);
                    habit.setHtext(content);
                    habit.setTimeType(timeType);
                    habit.setSignStartTime(startTime);
                    habit.setSignEndTime(endTime);
                    habit.setIsAlertType(alertType);
                    habit.setRepeatTime(repeatTime);
                    habit.setTotalNum(totalNum);
                    habit.setPic(selectedIcon);
                    habitDao.updateHabit(habit);

                } else {
                    // habit is assigned only after the insert runs.
                    CountdownItem newHabit = new CountdownItem(title, content, AppUtils.getCurrentDate(), startTime,
                            endTime, "", repeatTime, timeType, alertType, totalNum);
                    newHabit.setPic(selectedIcon);

                    // CountdownItem receives the current date from AppUtils and an empty string in
                    // the sixth position; the icon is set separately before the insert.
                    habitDao.insertHabit(newHabit);
                    habit = newHabit;

                }
                // Reached only when the DAO call returned normally; either catch below leaves the
                // dialog open so the user can change the input and try again.
                dismiss();
            } catch (SQLiteConstraintException e) {
                e.getLocalizedMessage();
                String msg = e.getMessage();
                // 2067 is SQLite's unique constraint violation code
                if (!TextUtils.isEmpty(msg) && msg.contains("2067")) {
                    ToastUtil.show("已有该任务");
                } else {
                    ToastUtil.show("保存失败");
                }
            } catch (Exception e) {
                e.getLocalizedMessage();
                ToastUtil.show("保存失败");
            }
            // Runs after the try whatever its outcome, so listeners reload the stored rows even
            // when the save threw (an edit has already changed the caller's object).
            EventBus.getDefault().post(new HabitChangedEvent());
            if (listener != null) {
                listener.onConfirm();
            }

        } else {
            // Tab clicks set alertType, switch which section is visible, then clear all three tabs
            // before highlighting the chosen one.
            if (view == alertDayView) {
                // The daily tab does not touch repeatTime, because save rebuilds it from the
                // weekday fields when alertType is 1.
                alertType = 1;
                alertDayScroll.setVisibility(View.VISIBLE);
                alertWeekMonthLayout.setVisibility(View.GONE);
                resetAlertTabs();
                alertDayView.setBackgroundColor(ColorUtil.resolveColor(TextFormatter.getActivity(this), R.color.theme_color_primary));
                alertDayView.setTextColor(ColorCompat.getColor(activity, R.color.white));

            } else if (view == alertWeekView) {
                alertType = 2;
                alertTitleView.setText("每周");
                // Same reset to all seven days that the constructor applies to a stored weekly
                // habit.
                repeatTime = "1,2,3,4,5,6,7";
                alertDayScroll.setVisibility(View.GONE);
                alertWeekMonthLayout.setVisibility(View.VISIBLE);
                resetAlertTabs();
                alertWeekView.setBackgroundColor(ColorUtil.resolveColor(TextFormatter.getActivity(this), R.color.theme_color_primary));
                alertWeekView.setTextColor(ColorCompat.getColor(activity, R.color.white));
            } else if (view == alertMonthView) {
                alertType = 3;
                alertTitleView.setText("每月");
                repeatTime = "1,2,3,4,5,6,7";
                alertDayScroll.setVisibility(View.GONE);
                alertWeekMonthLayout.setVisibility(View.VISIBLE);
                resetAlertTabs();
                alertMonthView.setBackgroundColor(ColorUtil.resolveColor(TextFormatter.getActivity(this), R.color.theme_color_primary));
                alertMonthView.setTextColor(ColorCompat.getColor(activity, R.color.white));

            } else if (view == weekView1) {
                // Each weekday click flips between selected (digit, primary background, white
                // text) and cleared ("", window background, normal text color).
                if (TextUtils.isEmpty(weekDay1)) {
                    weekDay1 = "1";
                    weekView1.setBackgroundColor(ColorUtil.resolveColor(activity, R.color.theme_color_primary));
                    weekView1.setTextColor(ColorCompat.getColor(activity, R.color.white));
                } else {
                    weekDay1 = "";
                    weekView1.setBackgroundColor(ColorCompat.getColor(activity, R.color.windowBackground));
                    weekView1.setTextColor(ColorCompat.getColor(activity, R.color.txtcolor));
                }
            } else if (view == weekView2) {
                if (TextUtils.isEmpty(weekDay2)) {
                    weekDay2 = "2";
                    weekView2.setBackgroundColor(ColorUtil.resolveColor(activity, R.color.theme_color_primary));
                    weekView2.setTextColor(ColorCompat.getColor(activity, R.color.white));
                } else {
                    weekDay2 = "";
                    weekView2.setBackgroundColor(ColorCompat.getColor(activity, R.color.windowBackground));
                    weekView2.setTextColor(ColorCompat.getColor(activity, R.color.txtcolor));
                }
            } else if (view == weekView3) {
                if (TextUtils.isEmpty(weekDay3)) {
                    weekDay3 = "3";
                    weekView3.setBackgroundColor(ColorUtil.resolveColor(activity, R.color.theme_color_primary));
                    weekView3.setTextColor(ColorCompat.getColor(activity, R.color.white));
                } else {
                    weekDay3 = "";
                    weekView3.setBackgroundColor(ColorCompat.getColor(activity, R.color.windowBackground));
                    weekView3.setTextColor(ColorCompat.getColor(activity, R.color.txtcolor));
                }
            } else if (view == weekView4) {
                if (TextUtils.isEmpty(weekDay4)) {
                    weekDay4 = "4";
                    weekView4.setBackgroundColor(ColorUtil.resolveColor(activity, R.color.theme_color_primary));
                    weekView4.setTextColor(ColorCompat.getColor(activity, R.color.white));

                } else {
                    weekDay4 = "";
                    weekView4.setBackgroundColor(ColorCompat.getColor(activity, R.color.windowBackground));
                    weekView4.setTextColor(ColorCompat.getColor(activity, R.color.txtcolor));
                }
            } else if (view == weekView5) {
                if (TextUtils.isEmpty(weekDay5)) {
                    weekDay5 = "5";
                    weekView5.setBackgroundColor(ColorUtil.resolveColor(activity, R.color.theme_color_primary));
                    weekView5.setTextColor(ColorCompat.getColor(activity, R.color.white));
                } else {
                    weekDay5 = "";
                    weekView5.setBackgroundColor(ColorCompat.getColor(activity, R.color.windowBackground));
                    weekView5.setTextColor(ColorCompat.getColor(activity, R.color.txtcolor));
                }
            } else if (view == weekView6) {
                if (TextUtils.isEmpty(weekDay6)) {
                    weekDay6 = "6";
                    weekView6.setBackgroundColor(ColorUtil.resolveColor(activity, R.color.theme_color_primary));
                    weekView6.setTextColor(ColorCompat.getColor(activity, R.color.white));
                } else {
                    weekDay6 = "";
                    weekView6.setBackgroundColor(ColorCompat.getColor(activity, R.color.windowBackground));
                    weekView6.setTextColor(ColorCompat.getColor(activity, R.color.txtcolor));
                }
            } else if (view == weekView7) {
                if (TextUtils.isEmpty(weekDay7)) {
                    weekDay7 = "7";
                    weekView7.setBackgroundColor(ColorUtil.resolveColor(activity, R.color.theme_color_primary));
                    weekView7.setTextColor(ColorCompat.getColor(activity, R.color.white));
                } else {
                    weekDay7 = "";
                    weekView7.setBackgroundColor(ColorCompat.getColor(activity, R.color.windowBackground));
                    weekView7.setTextColor(ColorCompat.getColor(activity, R.color.txtcolor));
                }
            } else if (view == habitDemosButton) {
                // Bottom list of sample habit titles to pick from
                PopupInfo builder = new PopupInfo();
                // Popup options are written straight into a new PopupInfo: back press, an outside
                // touch and a pick all dismiss it, and it has no anchor view or touch point.
                Boolean enabled = true;
                builder.isDismissOnBackPressed = enabled;
                builder.isDismissOnTouchOutside = enabled;
                builder.autoDismiss = enabled;
                builder.atView = null;
                builder.touchPoint = null;

                builder.isCenterHorizontal = false;
                // Height cap is the display height less 60 pixels; on a 2400-pixel-tall screen the
                // list may grow to 2340.
                builder.maxHeight = AppUtils.getDisplayMetrics(activity).heightPixels - 60;

                // TaskCallback receives this dialog and is set as the popup's selectListener, so a
                // picked title is handed to that callback.
                TaskCallback listener = new TaskCallback(11, this);


                BottomListPopupView popupView = new BottomListPopupView(activity);
                popupView.bottomPopupContainer = popupView.findViewById(PopupIds.bottomPopupContainer);
                // The container and checkedPosition -1 are set before addInnerContent, and the
                // title, data, checkedPosition 0, listener and options only after it, all before
                // show.
                popupView.checkedPosition = -1;
                popupView.addInnerContent();
                popupView.title = "";
                popupView.data = habitTitles;
                popupView.checkedPosition = 0;
                popupView.selectListener = listener;
                popupView.popupInfo = builder;
                popupView.show();
            }
        }
    }

    /**
     * Paints all three alert tabs as unselected; every caller then highlights exactly one tab, so
     * this must run first.
     */
    public final void resetAlertTabs() {
        alertDayView.setBackgroundColor(ColorCompat.getColor(activity, R.color.windowBackground));
        alertWeekView.setBackgroundColor(ColorCompat.getColor(activity, R.color.windowBackground));
        alertMonthView.setBackgroundColor(ColorCompat.getColor(activity, R.color.windowBackground));
        alertDayView.setTextColor(ColorCompat.getColor(activity, R.color.txthintcolor));
        alertWeekView.setTextColor(ColorCompat.getColor(activity, R.color.txthintcolor));
        alertMonthView.setTextColor(ColorCompat.getColor(activity, R.color.txthintcolor));
    }
}
