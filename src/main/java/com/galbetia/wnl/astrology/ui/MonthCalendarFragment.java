/*
 * Lazy fragment that shows a lunar month as a seven-column grid. initView records the current
 * lunar year and month and wires the previous, next and back-to-current controls. Each time the
 * fragment becomes visible, loadCalendar builds a month through a TaskHolder, and refreshViews
 * copies its labels and days into the header and the NongDayKeywordAdapter. The back-to-current
 * control is hidden while the shown month equals the recorded current one.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.LazyFragment;
import bazi.CalendarMonthData;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.nlf.calendar.Lunar;
import com.galbetia.wnl.R;
import keyword.KeywordIndex;
import app.misc.TaskHolder;

import java.util.ArrayList;
import java.util.Date;

public class MonthCalendarFragment extends LazyFragment {

    public Button btnPrev, btnNext;
    public TextView tvYear, tvMonth;
    public RecyclerView recyclerCalendar;
    public TintTextView tvCurrentMonth;
    public NongDayKeywordAdapter calendarAdapter;

    /**
     * Lunar year and month of today, captured once in initView and compared with the displayed
     * month in refreshViews.
     */
    public int currentYear, currentMonth;
    /**
     * Holds the built month; its target must be a CalendarMonthData before refreshViews casts and
     * reads it.
     */
    public TaskHolder calendarModel;

    @Override
    public final void onVisibleChanged(boolean visible) {
        if (visible) {
            loadCalendar();
        }
    }


    @Override
    public final int getLayoutId() {
        return R.layout.fra_nong;
    }

    @Override
    public final void initView() {
        btnPrev = (Button) findViewById2(R.id.btn_prev);
        tvYear = (TextView) findViewById2(R.id.tv_year);
        tvMonth = (TextView) findViewById2(R.id.tv_month);
        btnNext = (Button) findViewById2(R.id.btn_next);
        recyclerCalendar = (RecyclerView) findViewById2(R.id.recycler_calendar);
        tvCurrentMonth = (TintTextView) findViewById2(R.id.tvCurrentMonth);
        Lunar now = Lunar.fromDate(new Date());
        currentYear = now.getYear();
        currentMonth = now.getMonth();

        // Seven columns, one per day of the week.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 7);
        recyclerCalendar.setLayoutManager(layoutManager);

        calendarAdapter = new NongDayKeywordAdapter();
        // The adapter starts without items until the first loadCalendar supplies a day list.
        calendarAdapter.items = null;
        recyclerCalendar.setAdapter(calendarAdapter);


        calendarAdapter.keywords = new KeywordIndex();

        // Codes 0, 1 and 2 tell CalendarMonthClickListener which of the three controls was tapped.
        btnPrev.setOnClickListener(new CalendarMonthClickListener(this, 0));
        btnNext.setOnClickListener(new CalendarMonthClickListener(this, 1));
        tvCurrentMonth.setOnClickListener(new CalendarMonthClickListener(this, 2));
    }

    public final void refreshViews() {
        CalendarMonthData data = (CalendarMonthData) this.calendarModel.target;
        int y = data.year;
        int m = data.month;
        // Both year and month must match to hide the control; the same month number in another
        // year still shows it.
        if (y == currentYear && m == currentMonth) {
            tvCurrentMonth.setVisibility(View.GONE);
        } else {
            tvCurrentMonth.setVisibility(View.VISIBLE);
        }
        String yearMsg = data.year + data.yearLabel;
        tvYear.setText(yearMsg + "(" + data.yearGanZhi + ")" + "年");
        tvMonth.setText(data.monthLabel + "月 " + data.dayLabel);
        NongDayKeywordAdapter adapter = this.calendarAdapter;
        // The adapter gets the month's own day list by reference and is then told to redraw.
        adapter.items = data.days;
        adapter.notifyDataSetChanged();

    }


    public final void loadCalendar() {
        // A fresh TaskHolder with code 13 is built on each load. Its payload is today's lunar date
        // and its target is new month data with an empty day list, and buildCalendarMonth is
        // called on it after that.
        TaskHolder model = new TaskHolder(13);
        model.extra = "";
        Lunar date = Lunar.fromDate(new Date());
        model.payload = date;
        CalendarMonthData data = new CalendarMonthData();
        data.days = new ArrayList<>();
        model.target = data;
        // Year and month come from today's date, so every load builds today's lunar month,
        // whichever month was shown before.
        data.year = date.getYear();
        data.month = date.getMonth();
        model.buildCalendarMonth();
        // The model is stored before refreshViews, which reads it back from this field.
        calendarModel = model;
        refreshViews();
    }

}
