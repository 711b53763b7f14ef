package app.ui4;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.room.RoomDatabase;

import app.base.BaseDialog;
import app.countdown.TodoItem;
import app.misc.TodoInsertAction;
import app.main.ActionDispatcher;
import app.todo.BlurTodoHelper;
import app.ui2.TextFormatter;
import theme.ColorUtil;
import app.wheel.dialog.DateTimePickerDialog;
import com.github.gzuliyujiang.wheelpicker.entity.DateTimeValue;
import com.github.gzuliyujiang.wheelpicker.entity.DateValue;
import com.github.gzuliyujiang.wheelpicker.entity.TimeValue;
import app.wheel.picker.WheelLayout;
import app.work.migration.ToastUtil;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.galbetia.wnl.R;
import com.galbetia.wnl.room.MyDataBase;
import com.galbetia.wnl.room.MyDataBase_Impl;
import event.TodoChangedEvent;
import java.util.Calendar;

//添加待办窗口
public final class AddTodoDialog extends BaseDialog implements View.OnClickListener {

    public final TextView timeView;
    public final EditText contentInput;
    public final EditText titleInput;
    public final TextView cancelView;
    public final TextView sureView;
    /**
     * The year is padded to four digits and the month, day and minute to two, but the hour is not
     * padded, so hour 9 and minute 7 print as 9:07.
     */
    public final String timeFormat = "%04d-%02d-%02d %d:%02d";
    /**
     * Start time saved with the item: the constructor's default text, or the edited item's own
     * start time.
     */
    public String timeText = "";
    public String titleText;
    public String contentText;
    public final BlurTodoHelper todoDao;
    /**
     * Optional; when set, it gets onRefresh after every successful save.
     */
    public HomeAdLoader listener;
    /**
     * Defaults computed once in the constructor. The month is zero-based like Calendar.MONTH, so
     * one is added wherever it is formatted or passed to the picker.
     */
    public final int year, month, day, hour, minute;
    /**
     * Item being edited, or null when adding; this decides between update and insert on confirm.
     */
    public final TodoItem todo;


    public AddTodoDialog(FragmentActivity activity, String date, TodoItem data) {
        super(activity);

        setContentLayout(R.layout.dialog_addtodo);
        setAnimStyle(R.style.BottomAnimStyle);
        setGravity(Gravity.BOTTOM);

        Calendar calendar = Calendar.getInstance();

        titleInput = (EditText) findView(R.id.etTitle);
        contentInput = (EditText) findView(R.id.etContent);
        timeView = (TextView) findView(R.id.tvDayTime);
        cancelView = (TextView) findView(R.id.cancel);
        sureView = (TextView) findView(R.id.sure);

        cancelView.setOnClickListener(this);
        sureView.setOnClickListener(this);
        timeView.setOnClickListener(this);

        this.todo = data;

        // The sheet is stretched to the full pixel width of the default display.
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        setWidth(dm.widthPixels);

        //编辑待办
        if (data != null) {
            // Appending an empty string shows a null title or content as the text null rather than
            // failing.
            titleInput.setText(data.title + "");
            contentInput.setText(data.content + "");
        }

        // The date is split on hyphens and read as year, month and day, so it needs at least three
        // numeric parts; a missing part or a non-number throws while the dialog is being built.
        if (!TextUtils.isEmpty(date)) {
            String[] spl = date.split("-");
            year = Integer.parseInt(spl[0]);
            // Stored zero-based, so an input month of 3 becomes 2.
            month = Integer.parseInt(spl[1]) - 1;
            day = Integer.parseInt(spl[2]);

            //要添加一个小时(默认当前小时基础上添加一小时)
            int h = calendar.get(Calendar.HOUR_OF_DAY);
            // The default hour is one past the current hour, and 23 wraps to 0 without moving the
            // day: at 23:40 the default becomes 0:40 on the same date.
            hour = h == 23 ? 0 : h + 1;
            minute = calendar.get(Calendar.MINUTE);

            timeText = String.format(timeFormat, year, month + 1, day, hour, minute).toString();

            timeView.setText(timeText);
        } else {
            // Without a date argument, the calendar's current day is the default.
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DATE);

            int h = calendar.get(Calendar.HOUR_OF_DAY);
            hour = h == 23 ? 0 : h + 1;
            minute = calendar.get(Calendar.MINUTE);

            timeText = String.format(timeFormat, year, month + 1, day, hour, minute).toString();
            timeView.setText(timeText);
        }

        //编辑待办时保留原有开始时间
        if (data != null) {
            // Editing shows the stored start time instead of the computed default, but the year,
            // month, day, hour and minute fields still hold the defaults.
            timeText = data.startTime;
            timeView.setText(timeText);
        }

        // This DAO supplies update, the database owner and the insert handler used on confirm.
        todoDao = MyDataBase.getInstance(context).getSecondDao();
    }


    @Override
    public void onClick(View v) {
        int d = day, m = month, y = year;

        if (v == cancelView) {
            dismissDialog();
        } else if (v == sureView) {
            titleText = titleInput.getText().toString();
            // An empty title stops the save with a toast and leaves the sheet open; the content
            // may be empty.
            if (TextUtils.isEmpty(titleText)) {
                ToastUtil.showToast("标题不能为空");
                return;
            }
            contentText = contentInput.getText().toString();

            // The end time is always 23:59 on the constructor's date, with the zero-based month
            // shifted back up by one.
            String rtime = String.format(timeFormat, y, m + 1, d, 23, 59).toString();

            //判断是修改还是添加
            if (todo != null) {
                todo.title = titleText;
                todo.content = contentText;
                todo.startTime = timeText;
                todo.endTime = rtime;
                //更新待办
                todoDao.update(todo);
            } else {
                TodoItem dto = new TodoItem();
                dto.title = titleText;
                dto.content = contentText;
                dto.startTime = timeText;
                dto.endTime = rtime;
                dto.isshow = 1;
                //插入待办
                RoomDatabase db = (MyDataBase_Impl) todoDao.owner;
                // Room's check that no suspending transaction is open on this thread, made before
                // the blocking transaction begins.
                db.assertNotSuspendingTransaction();
                db.beginTransaction();
                try {
                    ((TodoInsertAction) todoDao.inputAllocation).handle(dto);
                    // The insert is committed only when it is marked successful before
                    // endTransaction. If handle throws, the finally block ends the transaction
                    // without committing and the exception leaves onClick, so no event is posted.
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }

            // Posted after both the update path and the insert path.
            org.greenrobot.eventbus.EventBus.getDefault().post(new TodoChangedEvent());

            if (listener != null) listener.onRefresh();

            dismissDialog();
        } else if (v == timeView) {
            Activity activity = TextFormatter.getActivity(this);
            DateTimePickerDialog picker = new DateTimePickerDialog(activity, 0);
            picker.headerView.setBackgroundColor(ColorUtil.getColor(TextFormatter.getActivity(this), R.color.theme_color_primary));
            picker.cancelView.setTextColor(Color.WHITE);
            picker.okView.setTextColor(Color.WHITE);
            picker.titleView.setText("请选择执行时间");
            picker.titleView.setTextColor(Color.WHITE);

            WheelLayout w = (WheelLayout) picker.wheelLayout;
            // The picked value goes to an ActionDispatcher built with code 9 and this dialog.
            picker.onPickedListener = new ActionDispatcher(9, this);

            ((DateWheelLayout) w.dateWheelLayout).setDateMode(0);
            ((TimeWheelLayout) w.timeWheelLayout).setTimeMode(0);
            // Selectable range runs from now to ten years ahead.
            w.setRange(DateTimeValue.now(), DateTimeValue.yearOnFuture(10), null);

            ((DateWheelLayout) w.dateWheelLayout).yearLabelView.setText("年");
            ((DateWheelLayout) w.dateWheelLayout).monthLabelView.setText("月");
            ((DateWheelLayout) w.dateWheelLayout).dayLabelView.setText("日");

            ((TimeWheelLayout) w.timeWheelLayout).hourLabelView.setText("时");
            ((TimeWheelLayout) w.timeWheelLayout).minuteLabelView.setText("分");
            ((TimeWheelLayout) w.timeWheelLayout).secondLabelView.setText("秒");

            // The wheels start at the constructor's default date and time, with the month made
            // one-based again and seconds at zero. Each wheel keeps its own start and end and only
            // its default value is replaced.
            DateTimeValue pickerData = new DateTimeValue();
            pickerData.setDate(DateValue.target(y, m + 1, d));
            pickerData.setTime(TimeValue.target(hour, minute, 0));
            DateWheelLayout date = (DateWheelLayout) w.dateWheelLayout;
            date.setRange(date.startValue, date.endValue, pickerData.getDate());
            TimeWheelLayout time = (TimeWheelLayout) w.timeWheelLayout;
            time.setRange(time.startValue, time.endValue, pickerData.getTime());

            picker.show();
        }
    }

}
