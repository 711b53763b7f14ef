/*
 * Bottom-anchored date and time picker that takes a moment as a solar date, a lunar date or four
 * stem-and-branch pillars, and reports it to a TimeSelectListener. The year, month, day, hour,
 * minute, mode and leapSelected fields are the shared state: initViews and initWheels build the
 * wheels from them, and tab switches and the confirm button read the wheels back, converting
 * between calendars through ShareTextBuilder on a tab change. mode is 0 for solar and 1 for lunar.
 * queryLunar passes the four pillars to a CalendarPageTask on a single background thread. No click
 * does anything until listener is set.
 */
package app.ui4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.work.impl.CalendarPageTask;

import app.base.BaseActivity;
import app.base.BaseDialog;
import app.ui2.TextFormatter;
import app.work.migration.ToastUtil;

import bazi.LunarUtils;
import bazi.ShareTextBuilder;

import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.DateTimeParser;
import com.galbetia.wnl.R;
import com.galbetia.wnl.widget.wheelview.WheelView;

import wheel.NumberWheelAdapter;
import naming.ItemClickListener;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TimeSelectDialog extends BaseDialog implements View.OnClickListener {

    /**
     * The heavenly stems split into yang and yin sets, and the earthly branches split the same
     * way.
     */
    public static final String[] YANG_STEMS = {"甲", "丙", "戊", "庚", "壬"};
    public static final String[] YIN_STEMS = {"乙", "丁", "己", "辛", "癸"};
    public static final String[] YANG_BRANCHES = {"子", "寅", "辰", "午", "申", "戌"};
    public static final String[] YIN_BRANCHES = {"丑", "卯", "巳", "未", "酉", "亥"};
    // 传入的参数
    public int year;
    /**
     * Together with year, these hold the selection in the calendar that mode names; month and day
     * count from 1, hour runs 0 to 23 and minute 0 to 59.
     */
    public int month;
    public int day;
    public int hour;
    public int minute;
    /**
     * 0 for solar, 1 for lunar; updateLeapVisibility and updateDayWheel test for exactly 1, while
     * initViews highlights the lunar tab for any non-zero value.
     */
    public int mode = 0;
    /**
     * True when the lunar month is its year's leap month; it goes to the listener and to
     * lunarToSolar.
     */
    public boolean leapSelected;
    // view
    public Button solarButton;
    public Button lunarButton;
    public Button ganZhiButton;
    public LinearLayout ganZhiLayout;
    /**
     * Slots 0 to 3 hold the year, month, day and hour pillars; initGanZhiColumn fills them, so
     * they stay null until the pillar tab is opened.
     */
    public final TextView[] tianGanViews = new TextView[4];
    public final TextView[] diZhiViews = new TextView[4];
    public EditText timeInput;
    public TextView timeTopView;
    public LinearLayout timeTopLayout;
    public ListView solarList;
    public ArrayAdapter solarAdapter;
    public List solarDates;
    public TextView listTitle;
    public Button sureButton;
    public CheckBox leapCheckBox;
    public WheelView yearWheel;
    public WheelView monthWheel;
    public WheelView dayWheel;
    public WheelView hourWheel;
    public WheelView minuteWheel;
    public LinearLayout timeLayout;
    public ImageView todayImage;
    public Vibrator vibrator;
    public List longMonthList;
    /**
     * Months with 31 and 30 days, kept as strings because updateDayWheel looks up
     * String.valueOf(month); February is in neither list.
     */
    public final String[] longMonths = new String[]{"1", "3", "5", "7", "8", "10", "12"};
    public List shortMonthList;
    public final String[] shortMonths = new String[]{"4", "6", "9", "11"};

    public TimeSelectListener listener;
    /**
     * One worker thread, so queued queryLunar tasks run one at a time in the order they were
     * submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Handler on the main looper; anything posted to it runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * setContentView must come before initViews, which finds every view in that layout. The fields
     * must be set first because initWheels positions the wheels from them.
     */
    public TimeSelectDialog(BaseActivity activity, int year, int month, int day, int hour, int minute, int mode, boolean leapSelected) {
        super(activity);
        setContentView(R.layout.time_layout_zysm);
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.mode = mode;
        this.leapSelected = leapSelected;
        // 初始化view
        this.initViews();
    }

    /**
     * Like the other constructor, but leapSelected keeps its default false, so a lunar leap month
     * opened this way starts unchecked.
     */
    public TimeSelectDialog(FragmentActivity activity, int year, int month, int day, int hour, int minute, int mode) {
        super(activity);
        this.setContentView(R.layout.time_layout_zysm);
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.mode = mode;
        // 初始化view
        this.initViews();
    }

    /**
     * Short 20 ms buzz; vibrator is null when the service is unavailable, and hasVibrator is false
     * on devices without one, so both are checked.
     */
    public static void vibrate(TimeSelectDialog timeSelectDialog) {
        if (timeSelectDialog.vibrator != null && timeSelectDialog.vibrator.hasVibrator()) {
            timeSelectDialog.vibrator.vibrate(20);
        }
    }

    public final void updateLeapVisibility() {
        if (mode == 1) {
            // 根据农历年份判断是否有闰月及是不是闰月
            int leapMonth = ShareTextBuilder.getLeapMonth(this.year);
            // getLeapMonth gives 0 when the year has no leap month, and the box shows only when
            // the current month is that leap month, e.g. a year whose leap month is 4 shows it for
            // month 4 and hides it for month 5.
            if (leapMonth == 0 || leapMonth != this.month) {
                this.leapCheckBox.setVisibility(View.GONE);
            } else {
                this.leapCheckBox.setVisibility(View.VISIBLE);
                // Restores the saved leap choice each time the box becomes visible.
                this.leapCheckBox.setChecked(this.leapSelected);
            }
        } else {
            this.leapCheckBox.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds all five wheels from the fields. In lunar mode updateLeapVisibility must run first,
     * because updateDayWheel reads the checkbox to size the month.
     */
    public final void initWheels(int mode) {
        // 设置年轮子
        this.yearWheel = this.findViewById(R.id.year);
        this.yearWheel.setAdapter(new NumberWheelAdapter(1600, 2099, 0, "year"));
        this.yearWheel.enableLoop();
        this.yearWheel.clearLabel();
        // Items start at 1600, so 2024 is item 424; the year must lie within 1600 to 2099 to match
        // an item.
        this.yearWheel.setCurrentItem(this.year - 1600);
        // 设置月轮子
        this.monthWheel = this.findViewById(R.id.month);
        this.monthWheel.setAdapter(new NumberWheelAdapter(1, 12, mode, "month"));
        this.monthWheel.enableLoop();
        this.monthWheel.clearLabel();
        // Months and days count from 1, so the item index is the value minus 1.
        this.monthWheel.setCurrentItem(this.month - 1);
        // 设置日轮子
        this.dayWheel = this.findViewById(R.id.day);
        this.dayWheel.enableLoop();
        // updateDayWheel sizes the day adapter from the year and month fields, not from the
        // wheels, before the current day is positioned.
        this.updateDayWheel();
        this.dayWheel.clearLabel();
        this.dayWheel.setCurrentItem(this.day - 1);
        // 设置小时轮子
        this.hourWheel = this.findViewById(R.id.hour);
        this.hourWheel.setAdapter(new NumberWheelAdapter(0, 23, 0, "hour"));
        this.hourWheel.enableLoop();
        // Hours and minutes start at 0, so the value is the item index itself.
        this.hourWheel.setCurrentItem(this.hour);
        // 设置分轮子
        this.minuteWheel = this.findViewById(R.id.mins);
        this.minuteWheel.setAdapter(new NumberWheelAdapter(0, 59, 0, "min"));
        this.minuteWheel.enableLoop();
        this.minuteWheel.setCurrentItem(this.minute);
    }

    /**
     * Sets the day wheel's range to the length of the month in the year and month fields; in lunar
     * mode the leap box counts only while it is visible.
     */
    public final void updateDayWheel() {
        if (this.mode == 1) {
            // 如果是阴历, 就查询有多少天
            boolean leap = this.leapCheckBox.getVisibility() == View.VISIBLE && this.leapCheckBox.isChecked();
            // A leap lunar month is passed as its negated number, e.g. leap month 4 asks for the
            // length of month -4.
            this.dayWheel.setAdapter(new NumberWheelAdapter(1, LunarUtils.getLunarMonthDays(
                    this.year,
                    leap ? -this.month : this.month), this.mode, "day"));
            
        } else {
            if (this.longMonthList.contains(String.valueOf(this.month))) {
                this.dayWheel.setAdapter(new NumberWheelAdapter(1, 31, this.mode, "day"));
            } else if (this.shortMonthList.contains(String.valueOf(this.month))) {
                this.dayWheel.setAdapter(new NumberWheelAdapter(1, 30, this.mode, "day"));
            } else {
                // Gregorian leap rule: 2024 and 2000 give 29 days, 1900 and 2023 give 28.
                if ((this.year % 4 == 0 && this.year % 100 != 0) || this.year % 400 == 0) {
                    this.dayWheel.setAdapter(new NumberWheelAdapter(1, 29, this.mode, "day"));
                } else {
                    this.dayWheel.setAdapter(new NumberWheelAdapter(1, 28, this.mode, "day"));
                }
            }
        }
    }

    @Override
    public final void onClick(View v) {
        // Without a listener every click, tab switches and the leap box included, is ignored.
        if (this.listener == null) {
            return;
        }
        if (v == this.leapCheckBox) {
            // Toggling leap changes which lunar month is measured, so the day range is rebuilt.
            this.updateDayWheel();
        } else if (v == this.sureButton) {
            // 判断如果闰月选中, 那么设置闰月为选中
            if (this.leapCheckBox.getVisibility() == View.VISIBLE) {
                // A hidden box does not count even if it is checked, so a month that is not the
                // leap month is never reported as leap.
                this.leapSelected = this.leapCheckBox.isChecked();
            } else {
                this.leapSelected = false;
            }
            // Wheel items map back to values with the offsets initWheels used, e.g. year item 424
            // is 2024 and month item 0 is 1. The values stay in the calendar that mode names, and
            // mode goes to the listener so it can tell solar from lunar.
            this.year = this.yearWheel.currentItem + 1600;
            this.month = this.monthWheel.currentItem + 1;
            this.day = this.dayWheel.currentItem + 1;
            this.hour = this.hourWheel.currentItem;
            this.minute = this.minuteWheel.currentItem;
            // 关闭对话框
            this.dismiss();
            // 回调监听器的onDateTimeChanged方法
            this.listener.onDateTimeChanged(this.mode, this.year, this.month, this.day, this.hour,
                    this.minute, this.leapSelected);
        } else if (v == this.solarButton && !this.solarButton.isSelected()) {
            // 判断如果闰月选中, 那么设置闰月为选中
            if (this.leapCheckBox.getVisibility() == View.VISIBLE && this.leapCheckBox.isChecked()) {
                // Unlike the confirm path, the flag is taken from the box here so that
                // lunarToSolar converts the right month.
                this.leapSelected = true;
            } else {
                this.leapSelected = false;
            }
            // The wheel values go to the fields first, so if the conversion below throws they
            // remain and are shown as a solar date.
            int y = this.year = this.yearWheel.currentItem + 1600;
            int m = this.month = this.monthWheel.currentItem + 1;
            int d = this.day = this.dayWheel.currentItem + 1;
            this.hour = this.hourWheel.currentItem;
            this.minute = this.minuteWheel.currentItem;
            // Converts only when the wheels held lunar values.
            if (this.mode == 1) {
            try {
                Calendar sc = ShareTextBuilder.lunarToSolar(y, m, d, this.leapSelected);
                this.year = sc.get(Calendar.YEAR);
                // Calendar.MONTH counts from 0.
                this.month = sc.get(Calendar.MONTH) + 1;
                this.day = sc.get(Calendar.DAY_OF_MONTH);
            } catch (Exception e) {
                e.printStackTrace();
            }
            }
            // 显示阳历的view
            this.solarButton.setSelected(true);
            this.lunarButton.setSelected(false);
            this.ganZhiButton.setSelected(false);
            this.timeTopLayout.setVisibility(View.VISIBLE);
            this.timeLayout.setVisibility(View.VISIBLE);
            this.ganZhiLayout.setVisibility(View.GONE);
            this.sureButton.setVisibility(View.VISIBLE);
            // 阳历应该不显示闰月
            this.mode = 0;
            this.leapCheckBox.setVisibility(View.GONE);
            // 初始化阳历
            this.initWheels(this.mode);
        } else if (v == this.lunarButton && !this.lunarButton.isSelected()) {
            // The wheel values are saved first, so a failed conversion leaves them to be shown as
            // lunar values.
            int y = this.year = this.yearWheel.currentItem + 1600;
            int m = this.month = this.monthWheel.currentItem + 1;
            int d = this.day = this.dayWheel.currentItem + 1;
            this.hour = this.hourWheel.currentItem;
            this.minute = this.minuteWheel.currentItem;
            // Converts only a solar selection; the date is formatted as the year, a zero-padded
            // two-digit month and an unpadded day for solarToLunar.
            if (this.mode == 0) {
            try {
                // 这是阳历的年月日, 要转成阴历
                String dateString = String.format("%d%02d%d", y, m, d);
                // Slots 0 to 2 hold the lunar year, month and day, slot 3 is 1 for a leap month.
                int[] s = ShareTextBuilder.solarToLunar(dateString);
                this.year = s[0];
                this.month = s[1];
                this.day = s[2];
                // Because the flag comes from the converted date, updateLeapVisibility below shows
                // the box already checked when the date falls in a leap month.
                this.leapSelected = s[3] == 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
            }
            // 显示阴历的view
            this.solarButton.setSelected(false);
            this.lunarButton.setSelected(true);
            this.ganZhiButton.setSelected(false);
            this.timeTopLayout.setVisibility(View.GONE);
            this.timeLayout.setVisibility(View.VISIBLE);
            this.ganZhiLayout.setVisibility(View.GONE);
            this.sureButton.setVisibility(View.VISIBLE);
            // 显示闰月
            this.mode = 1;
            // Must run before initWheels, since updateDayWheel reads the checkbox to size lunar
            // months.
            this.updateLeapVisibility();
            // 初始化阴历
            this.initWheels(this.mode);
        } else if (v == this.ganZhiButton && !this.ganZhiButton.isSelected()) {
            // The pillar tab hides the wheels and the confirm button and leaves mode and the date
            // fields alone, so switching back to a calendar tab reads the same wheel positions.
            this.solarButton.setSelected(false);
            this.lunarButton.setSelected(false);
            this.ganZhiButton.setSelected(true);
            this.timeTopLayout.setVisibility(View.GONE);
            this.timeLayout.setVisibility(View.GONE);
            this.ganZhiLayout.setVisibility(View.VISIBLE);
            this.sureButton.setVisibility(View.GONE);
            // 干支不显示闰月
            this.leapCheckBox.setVisibility(View.GONE);
            // 初始化天干、地支
            this.initGanZhiColumn(0, "年柱", R.id.yearColumn);
            this.initGanZhiColumn(1, "月柱", R.id.monthColumn);
            this.initGanZhiColumn(2, "日柱", R.id.dayColumn);
            this.initGanZhiColumn(3, "时柱", R.id.hourColumn);
         } else if (v == this.timeTopView) {
            // 处理顶部时间解析
            String inputText = this.timeInput.getText().toString();
            try {
                // Slots 0 to 4 of the result hold year, month, day, hour and minute; a
                // NumberFormatException, if thrown, is an IllegalArgumentException and is caught
                // as well.
                int[] result = DateTimeParser.parseDateParts(inputText);
                // 更新时间
                ToastUtil.show(String.format("解析成功：%d年%d月%d日%d时%d分", result[0], result[1], result[2],
                        result[3], result[4]));
                this.year = result[0];
                this.month = result[1];
                this.day = result[2];
                this.hour = result[3];
                this.minute = result[4];
                // 重新初始化视图
                this.mode = 0;
                // Rebuilds the whole dialog in solar mode from the parsed fields, which also
                // replaces the solar list adapter with an empty one.
                this.initViews();
            } catch (IllegalArgumentException e) {
                // 处理错误
                ToastUtil.show("解析失败：" + e.getMessage());
            }
        } else if (v == this.todayImage) {
            this.timeTopLayout.setVisibility(View.VISIBLE);
            this.solarButton.setSelected(true);
            this.lunarButton.setSelected(false);
            this.ganZhiButton.setSelected(false);
            this.timeLayout.setVisibility(View.VISIBLE);
            this.ganZhiLayout.setVisibility(View.GONE);
            this.sureButton.setVisibility(View.VISIBLE);
            // 阳历应该不显示闰月
            this.leapCheckBox.setVisibility(View.GONE);
            // 切换到阳历、
            Calendar calendar = Calendar.getInstance();
            // Today's date and time in the device's default calendar and time zone; MONTH counts
            // from 0.
            this.year = calendar.get(Calendar.YEAR);
            this.month = calendar.get(Calendar.MONTH) + 1;
            this.day = calendar.get(Calendar.DAY_OF_MONTH);
            this.hour = calendar.get(Calendar.HOUR_OF_DAY);
            this.minute = calendar.get(Calendar.MINUTE);
            // 初始化阳历
            this.mode = 0;
            this.initWheels(this.mode);
        }
    }

    /**
     * Runs the pillar search only when all eight stem and branch cells have text, and otherwise
     * just resets the list title. All four slots of tianGanViews and diZhiViews must already be
     * bound by the pillar tab.
     */
    public final void queryLunar() {
        for (int i = 0; i < 4; i++) {
            if ("".equals(this.tianGanViews[i].getText().toString()) ||
                    "".equals(this.diZhiViews[i].getText().toString())) {
                this.listTitle.setText("匹配的阳历日期");
                return;
            }
        }
        // Each pillar is its stem followed by its branch.
        String yearGanZhi = this.tianGanViews[0].getText().toString() + this.diZhiViews[0].getText().toString();
        String monthGanZhi = this.tianGanViews[1].getText().toString() + this.diZhiViews[1].getText().toString();
        String dayGanZhi = this.tianGanViews[2].getText().toString() + this.diZhiViews[2].getText().toString();
        String hourGanZhi = this.tianGanViews[3].getText().toString() + this.diZhiViews[3].getText().toString();
        this.listTitle.setText("正在查询...");
        // The lookup runs on the single-thread executor, off the UI thread.
        executor.execute(new CalendarPageTask(this, yearGanZhi, monthGanZhi, dayGanZhi, hourGanZhi, 3));
    }

    /**
     * Binds column slot index to the stem and branch cells inside the layout viewId, which must
     * contain tvTitle, tvTianGan and tvDiZhi.
     */
    public final void initGanZhiColumn(int index, String title, int viewId) {
        LinearLayout parent = this.findViewById(viewId);
        TextView titleView = parent.findViewById(R.id.tvTitle);
        titleView.setText(title);
        this.tianGanViews[index] = parent.findViewById(R.id.tvTianGan);
        this.diZhiViews[index] = parent.findViewById(R.id.tvDiZhi);
        this.tianGanViews[index].setOnClickListener(new PickerClickAction(this, index, 0));
        this.diZhiViews[index].setOnClickListener(new PickerClickAction(this, index, 1));
    }

    /**
     * Finds every view, wires the click handlers and builds the wheels from the fields. It runs
     * from the constructors and again after typed input is parsed, so it must work when called a
     * second time.
     */
    public final void initViews() {
        Context activity = this.context;
        // 初始化震动
        this.vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // 设置动画
        this.setAnimStyle(R.style.BottomAnimStyle);
        // 设置重力
        this.setGravity(Gravity.BOTTOM);
        // 设置显示的宽度
        this.setWidth(AppUtils.getScreenWidth(activity));
        // 初始化变量
        this.todayImage = this.findViewById(R.id.imgToday);
        this.leapCheckBox = this.findViewById(R.id.cb);
        this.sureButton = this.findViewById(R.id.sure);
        this.solarButton = this.findViewById(R.id.btn1);
        this.lunarButton = this.findViewById(R.id.btn2);
        this.ganZhiButton = this.findViewById(R.id.btn3);
        this.ganZhiLayout = (LinearLayout)this.findViewById(
                R.id.llGanZhi);
        this.timeLayout = this.findViewById(R.id.llTime);
        this.solarList = this.findViewById(R.id.lvSolar);
        this.listTitle = this.findViewById(R.id.tvListTitle);
        this.timeTopLayout = this.findViewById(R.id.llTimeTop);
        this.timeInput = this.findViewById(R.id.etTimeTop);
        this.timeTopView = this.findViewById(R.id.tvTimeTop);
        this.timeTopView.setOnClickListener(this);
        this.solarButton.setOnClickListener(this);
        this.lunarButton.setOnClickListener(this);
        this.ganZhiButton.setOnClickListener(this);
        this.sureButton.setOnClickListener(this);
        this.todayImage.setOnClickListener(this);
        this.leapCheckBox.setOnClickListener(this);
        // 阳历默认选中
        this.solarButton.setSelected(true);
        this.lunarButton.setSelected(false);
        this.ganZhiButton.setSelected(false);
        // 显示日期滚轮
        this.timeLayout.setVisibility(View.VISIBLE);
        this.ganZhiLayout.setVisibility(View.GONE);

        // 初始化ListView
        this.solarAdapter = new ArrayAdapter(TextFormatter.getActivity(this), android.R.layout.simple_list_item_1);
        // A new, empty adapter on each call drops the results of any earlier query.
        this.solarList.setAdapter(this.solarAdapter);
        this.solarList.setOnItemClickListener(new ItemClickListener(this, 1));
        // 初始化阳历/阴历/干支
        if (this.mode == 0) {
            this.solarButton.setSelected(true);
            this.lunarButton.setSelected(false);
            this.ganZhiButton.setSelected(false);
        } else {
            this.solarButton.setSelected(false);
            this.lunarButton.setSelected(true);
            this.ganZhiButton.setSelected(false);
        }
        // 如果是阴历, 根据阴历年份判断是否有闰月
        this.updateLeapVisibility();
        // 设置有多少天的月轮子
        this.longMonthList = Arrays.asList(this.longMonths);
        this.shortMonthList = Arrays.asList(this.shortMonths);

        // yearWheel is null only on the first call. Later calls reuse the same wheels, so the
        // listeners are added once and a change never reaches two listeners for the same wheel.
        boolean firstInit = this.yearWheel == null;
        this.initWheels(this.mode);
        // 设置轮子的字体大小
        int textSize = AppUtils.toPixels(activity, 16);
        // Set after initWheels, because the wheel fields are assigned there on the first call.
        this.dayWheel.textSize = textSize;
        this.hourWheel.textSize = textSize;
        this.minuteWheel.textSize = textSize;
        this.monthWheel.textSize = textSize;
        this.yearWheel.textSize = textSize;
        // 添加监听, 监听轮子
        NumberPickListener yearListener = new NumberPickListener(this,0);
        NumberPickListener monthListener = new NumberPickListener(this,1);
        NumberPickListener dayListener = new NumberPickListener(this,2);
        NumberPickListener hourListener = new NumberPickListener(this,3);
        NumberPickListener minuteListener = new NumberPickListener(this,4);
        if (firstInit) {
            this.yearWheel.addChangeListener(yearListener);
            this.monthWheel.addChangeListener(monthListener);
            this.dayWheel.addChangeListener(dayListener);
            this.hourWheel.addChangeListener(hourListener);
            this.minuteWheel.addChangeListener(minuteListener);
        }
    }
}
