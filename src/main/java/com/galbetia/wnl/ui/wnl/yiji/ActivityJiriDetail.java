/*
 * Lists the days in a window from today to 60 days ahead on which the activity named by the "name"
 * extra is 宜 or 忌, depending on the "type" extra. Each load creates a LunarDayLoader with code 0
 * for "宜" and 1 for anything else. showList puts a list into the adapter and writes a highlighted
 * day count into the header. The weekend switch sets weekendOnly, which showList reads, and
 * reloads the same range. The two date rows open pickers seeded from the start and end fields, and
 * pickTarget records which row was tapped.
 */
package com.galbetia.wnl.ui.wnl.yiji;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.WnlApi;

import app.almanac2.LunarDayLoader;
import app.almanac2.JiriAdapter;
import app.almanac2.JiriDetailCallback;

import com.nlf.calendar.Solar;
import com.suke.widget.SwitchButton;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespWnljs;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;

import app.work.migration.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;

import app.ui4.TimePickerDialog;

import app.dispatch3.ActionDispatcher;

import app.base.BaseActivity;

public class ActivityJiriDetail extends BaseActivity {

    public WrapRecyclerView recyclerView;
    public String name = ""; // 名称
    public ArrayList dataList; // 数据集
    public TextView alertTextView;
    public TextView nameTextView;
    public TextView startTimeTextView, endTimeTextView;
    public LinearLayout startTimeLayout, endTimeLayout;
    public RespWnljs response;
    public SwitchButton switchButton;
    public JiriAdapter adapter;
    public String startTime, endTime;
    /**
     * Months here are 1-based, because onCreate adds 1 to Calendar.MONTH.
     */
    public int startYear, startMonth, startDay, startHour;
    public int endYear, endMonth, endDay, endHour;
    /**
     * Read only by showList, so a change takes effect on the next list that arrives.
     */
    public boolean weekendOnly;
    /**
     * The exact value "宜" selects loader code 0. Any other value, including "忌", selects code 1.
     * It must be non-null, because equals is called on it.
     */
    public String type = ""; // 宜，忌


    @Override
    public final int getLayoutId() {
        return R.layout.yidetailfragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        name = getIntent().getStringExtra("name");
        type = getIntent().getStringExtra("type");
        setTitle(type+"  "+name);
        startTimeLayout = findViewById(R.id.starttimell);
        endTimeLayout = findViewById(R.id.endtimell);
        startTimeTextView = findViewById(R.id.tv_startTime);
        endTimeTextView = findViewById(R.id.tv_endTime);
        recyclerView = findViewById(R.id.rcv_view);
        switchButton = findViewById(R.id.btn_switch);

        // Taps on both date rows go to onClick below.
        startTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);

        adapter = new JiriAdapter(this, this, 0);

        recyclerView.setAdapter(adapter);
        LayoutInflater inflater = LayoutInflater.from(this);

        // The throwaway LinearLayout supplies layout params without attaching. The header is added
        // as the list's first row, so it stays above the day items.
        View headerView = inflater.inflate(R.layout.view_yijidetail, new LinearLayout(this), false);
        nameTextView = headerView.findViewById(R.id.tv_name);
        alertTextView = headerView.findViewById(R.id.tv_alert);
        recyclerView.addHeaderView(headerView);


        // endTime is split on "-" further down, where its first three parts are read as year,
        // month and day.
        startTime = AppUtils.dateAfterDays(0, AppUtils.getToday());
        endTime = AppUtils.dateAfterDays(60, AppUtils.getToday());

        startTimeTextView.setText(AppUtils.dateLabelAfterDays(0, AppUtils.getToday()));
        endTimeTextView.setText(AppUtils.dateLabelAfterDays(60, AppUtils.getToday()));

        // An empty value returns before any load, before the switch is wired and before the end
        // fields are set.
        if (TextUtils.isEmpty(startTime)) {
            ToastUtil.showToast("请输入开始时间");
            return;
        }

        if (TextUtils.isEmpty(endTime)) {
            ToastUtil.showToast("请输入结束时间");
            return;
        }

        if (type.equals("宜")) {
            loadData(0, name, startTime, endTime);
        } else {
            loadData(1, name, startTime, endTime);
        }



        // The listener is attached only after these calls, so setting and toggling the state here
        // triggers no reload. Two toggles leave the switch unchecked.
        switchButton.setChecked(false);
        switchButton.toggle();
        switchButton.toggle();
        switchButton.setShadowEffect(true);
        switchButton.setEnabled(true);

        switchButton.setEnableEffect(true);
        // Each change reloads the whole range instead of filtering the list already shown.
        switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            weekendOnly = isChecked;
            if (type.equals("宜")) {
                loadData(0, name, startTime, endTime);
            } else {
                loadData(1, name, startTime, endTime);
            }

                });

        Calendar c = Calendar.getInstance();
        startYear = c.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so January yields 0 and is stored as 1.
        startMonth = c.get(Calendar.MONTH) + 1;
        startDay = c.get(Calendar.DAY_OF_MONTH);
        startHour  = c.get(Calendar.HOUR_OF_DAY);
        if (!TextUtils.isEmpty(endTime)) {
            String[] dataStr = endTime.split("-");
            // A value with three or more dash-separated parts gives year, month and day, and
            // parseInt throws if any of them is not numeric. Otherwise the end date falls back to
            // today. In both cases endHour is the current hour.
            if (dataStr != null && dataStr.length>2) {
                endYear = Integer.parseInt(dataStr[0]);
                endMonth = Integer.parseInt(dataStr[1]);
                endDay = Integer.parseInt(dataStr[2]);
            } else {
                endYear = c.get(Calendar.YEAR);
                endMonth = c.get(Calendar.MONTH) + 1;
                endDay = c.get(Calendar.DAY_OF_MONTH);
            }
            endHour = c.get(Calendar.HOUR_OF_DAY);
        } else {
            endYear = c.get(Calendar.YEAR);
            endMonth = c.get(Calendar.MONTH) + 1;
            endDay = c.get(Calendar.DAY_OF_MONTH);
            endHour = c.get(Calendar.HOUR_OF_DAY);
        }

        nameTextView.setText(name);


        // The callback holds this activity, and the loading indicator is shown just before the
        // request is started.
        showLoadingDelayed("");
        WnlApi.getInstance().getWnlXs(name, new JiriDetailCallback(this));
    }


    /**
     * Used as the font colour that highlights the day count.
     */
    public final String alertColor = "#d04040";

    public final void showList(ArrayList list) {
        // On null or empty input, the previous items and header text stay as they were.
        if (list == null || list.size() <= 0) {
            return;
        }
        // Every element must be an Solar, or the cast throws ClassCastException. Entries whose
        // getWeek() is 0 or 6 are kept, and the count shows the filtered size.
        if (weekendOnly) {
            ArrayList arrayList = new ArrayList<Solar>();
            for (Object obj : list) {
                Solar nlf = (Solar) obj;
                int week = nlf.getWeek();
                if (week == 6 || week == 0) {
                    arrayList.add(nlf);
                }
            }

            // The header count comes from the filtered list, not from the input list.
            adapter.setItems(arrayList);

            if (type.equals("宜")) {
                alertTextView.setText(AppUtils.fromHtml("近期宜" + name + "的日子共有<font color='" + alertColor + "'>" + arrayList.size() + "</font>天"));
            } else {
                alertTextView.setText(AppUtils.fromHtml("近期忌" + name + "的日子共有<font color='" + alertColor + "'>" + arrayList.size() + "</font>天"));
            }

        } else {
            // Without the weekend filter, the input list goes to the adapter as it is.
            adapter.setItems(list);
            if (type.equals("宜")) {
                alertTextView.setText(AppUtils.fromHtml("近期宜" + name + "的日子共有<font color='" + alertColor + "'>" + list.size() + "</font>天"));
            } else {
                alertTextView.setText(AppUtils.fromHtml("近期忌" + name + "的日子共有<font color='" + alertColor + "'>" + list.size() + "</font>天"));
            }
        }
    }

    /**
     * A new loader is started on every call. The type parameter shadows the field, so callers pass
     * the numeric code rather than "宜" or "忌".
     */
    public final void loadData(int type, String name, String startTime, String endTime) {
        LunarDayLoader loader = new LunarDayLoader(this, type, name, startTime, endTime);
        loader.execute("");
    }

    /**
     * Set just before each picker opens, so it always names the row tapped most recently.
     */
    public String pickTarget = "start";

    /**
     * Both pickers are given the same dispatcher arguments, so pickTarget is what tells the start
     * row from the end row. The minute always starts at 0.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.starttimell: {
                pickTarget = "start";
                TimePickerDialog dateTimePicKDialog = new TimePickerDialog(this, startYear, startMonth, startDay, startHour, 0);
                dateTimePicKDialog.listener = new ActionDispatcher(6, this);
                dateTimePicKDialog.create().show();
            }
            break;
            case R.id.endtimell: {
                pickTarget = "end";
                TimePickerDialog dateTimePicKDialog = new TimePickerDialog(this, endYear, endMonth, endDay, endHour, 0);
                dateTimePicKDialog.listener = new ActionDispatcher(6, this);
                dateTimePicKDialog.create().show();
            }
            break;
        }
    }


}
