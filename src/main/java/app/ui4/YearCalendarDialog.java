/*
 * Bottom-anchored dialog that shows a year calendar as three pages of month grids inside a
 * ThreeGroupYear view. The constructor builds the layout and records today's date. It titles the
 * dialog with the current year and its ganzhi name, and gives each page a three-column grid with
 * its own YearMonthAdapter. loadYearMonths fills one page with a year's twelve months. Navigation
 * taps go to YearNavClickListener, and page scrolling goes to a Dispatcher assigned to the
 * ThreeGroupYear.
 */
package app.ui4;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseDialog;
import app.base.OnAdapterPositionListener;
import app.star.TaskRunnable;
import app.ui2.Dispatcher;
import app.ui2.TextFormatter;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.R;
import com.galbetia.wnl.widget.ThreeGroupYear;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;

import java.util.ArrayList;

public final class YearCalendarDialog extends BaseDialog implements View.OnClickListener, OnAdapterPositionListener {
    public boolean flag;
    public ResultCallback2 yearPicker;
    /**
     * Zero-padded year-month-day pattern, e.g. year 5, month 3 and day 9 give "0005-03-09".
     */
    public final String dateFormat;
    public final TextView titleView;
    public final ThreeGroupYear yearView;
    public final TextView todayView;
    /**
     * Today's year, month and day, read once when the dialog is built.
     */
    public final int currentYear;
    public final int currentMonth;
    public final int currentDay;
    /**
     * Year currently displayed; it starts at currentYear.
     */
    public int selectedYear;
    public final WrapRecyclerView firstGrid;
    public final WrapRecyclerView secondGrid;
    public final WrapRecyclerView thirdGrid;

    public YearCalendarDialog(androidx.fragment.app.FragmentActivity activity) {
        super(activity);
        setStyle(R.style.BaseDialogTheme); // no inset frame: the year pages span the screen, as ThreeGroupYear expects
        dateFormat = "%04d-%02d-%02d";
        setLayout(R.layout.dialog_yearcalendar);
        setAnimStyle(R.style.BottomAnimStyle);
        setGravity(Gravity.BOTTOM);
        // Dialog width is set to the full screen width of the activity.
        setWidth(AppUtils.getScreenWidth(activity));
        titleView = (TextView) findView(R.id.tvTitle);
        yearView = (ThreeGroupYear) findView(R.id.threeGroup);
        todayView = (TextView) findView(R.id.imgToday);
        ImageView closeView = (ImageView) findView(R.id.imgClose);
        ImageView preView = (ImageView) findView(R.id.imgPre);
        ImageView nextView = (ImageView) findView(R.id.imgNext);
        org.joda.time.LocalDate today = new org.joda.time.LocalDate();
        currentYear = today.getYear();
        currentMonth = today.getMonthOfYear();
        currentDay = today.getDayOfMonth();
        selectedYear = currentYear;
        com.nlf.calendar.LunarYear lYear = new com.nlf.calendar.LunarYear(currentYear);
        // Title shows the selected year followed by that year's ganzhi name from LunarYear.
        titleView.setText(selectedYear + " " + lYear.getGanZhi() + "年");
        // Clears the pager before the three grids are added, so it holds exactly firstGrid,
        // secondGrid and thirdGrid in that order.
        yearView.removeAllViews();
        firstGrid = new WrapRecyclerView(TextFormatter.activityOf(this));
        secondGrid = new WrapRecyclerView(TextFormatter.activityOf(this));
        thirdGrid = new WrapRecyclerView(TextFormatter.activityOf(this));
        Activity currentActivity = TextFormatter.activityOf(this);
        // Each grid gets its own three-column vertical GridLayoutManager, because a RecyclerView
        // layout manager can be attached to only one view at a time.
        GridLayoutManager manager = new GridLayoutManager(currentActivity, 3);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        firstGrid.setLayoutManager(manager);
        currentActivity = TextFormatter.activityOf(this);
        YearMonthAdapter adapter = new YearMonthAdapter(this, currentActivity);
        // Every one of the three adapters reports item positions back to this dialog.
        adapter.setOnItemListener(this);
        firstGrid.setAdapter(adapter);
        currentActivity = TextFormatter.activityOf(this);
        GridLayoutManager manager2 = new GridLayoutManager(currentActivity, 3);
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        secondGrid.setLayoutManager(manager2);
        currentActivity = TextFormatter.activityOf(this);
        YearMonthAdapter adapter2 = new YearMonthAdapter(this, currentActivity);
        adapter2.setOnItemListener(this);
        secondGrid.setAdapter(adapter2);
        currentActivity = TextFormatter.activityOf(this);
        GridLayoutManager manager3 = new GridLayoutManager(currentActivity, 3);
        manager3.setOrientation(LinearLayoutManager.VERTICAL);
        thirdGrid.setLayoutManager(manager3);
        currentActivity = TextFormatter.activityOf(this);
        YearMonthAdapter adapter3 = new YearMonthAdapter(this, currentActivity);
        adapter3.setOnItemListener(this);
        thirdGrid.setAdapter(adapter3);
        yearView.addView(firstGrid);
        yearView.addView(secondGrid);
        yearView.addView(thirdGrid);
        addListener(new TaskRunnable(20, this));
        // The close, previous, next and today views share YearNavClickListener and are told apart
        // by modes 0 to 3, in the order assigned here.
        closeView.setOnClickListener(new YearNavClickListener(this, 0));
        preView.setOnClickListener(new YearNavClickListener(this, 1));
        nextView.setOnClickListener(new YearNavClickListener(this, 2));
        todayView.setOnClickListener(new YearNavClickListener(this, 3));
        yearView.scrollCallback = new Dispatcher(15, this);
    }

    // fills the grid's adapter with the twelve months of the given year
    public static void loadYearMonths(YearCalendarDialog dialog, WrapRecyclerView grid, int year1) {
        label0:
        {
            // Does nothing if the grid is null or has no inner adapter; any inner adapter found is
            // cast to YearMonthAdapter.
            if (grid == null) break label0;
            RecyclerView.Adapter innerAdapter = grid.innerAdapter;
            if (innerAdapter == null) break label0;
            YearMonthAdapter monthAdapter = (YearMonthAdapter) innerAdapter;
            ArrayList list = new ArrayList<>();
            // One item per month, each built from the first day of that month, so the list always
            // holds twelve entries from January to December.
            list.add(AppUtils.toMonthItem(new org.joda.time.LocalDate(year1, 1, 1)));
            list.add(AppUtils.toMonthItem(new org.joda.time.LocalDate(year1, 2, 1)));
            list.add(AppUtils.toMonthItem(new org.joda.time.LocalDate(year1, 3, 1)));
            list.add(AppUtils.toMonthItem(new org.joda.time.LocalDate(year1, 4, 1)));
            list.add(AppUtils.toMonthItem(new org.joda.time.LocalDate(year1, 5, 1)));
            list.add(AppUtils.toMonthItem(new org.joda.time.LocalDate(year1, 6, 1)));
            list.add(AppUtils.toMonthItem(new org.joda.time.LocalDate(year1, 7, 1)));
            list.add(AppUtils.toMonthItem(new org.joda.time.LocalDate(year1, 8, 1)));
            list.add(AppUtils.toMonthItem(new org.joda.time.LocalDate(year1, 9, 1)));
            list.add(AppUtils.toMonthItem(new org.joda.time.LocalDate(year1, 10, 1)));
            list.add(AppUtils.toMonthItem(new org.joda.time.LocalDate(year1, 11, 1)));
            list.add(AppUtils.toMonthItem(new org.joda.time.LocalDate(year1, 12, 1)));
            monthAdapter.setItems(list);
        }
    }

    @Override
    public final void onPositionBound(RecyclerView view, int position) {
    }

    @Override
    public final void onClick(View view) {
    }
}
