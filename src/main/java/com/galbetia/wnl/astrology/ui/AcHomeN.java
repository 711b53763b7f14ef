/*
 * Shows a calendar home screen made of a swipeable strip of three month grids and a detail panel
 * for one date: its lunar date, solar terms, festivals, the days left in the current year, and the
 * day's 宜 and 忌 lists. onCreate binds the views and builds three seven-column grids, each backed
 * by its own CalendarAdapter. It fills the middle grid with the current month and the outer grids
 * with the months on either side, sizes the strip, then renders today's details through
 * updateDate. After that, date changes arrive as DateFlagEvent on the EventBus, which re-run
 * updateDate and record selectedDate; the subscription starts at the end of onCreate and ends in
 * onDestroy. Taps on the title date, the year icon and the privacy button open dialogs, which
 * report back through numbered callback objects that hold this activity.
 */
package com.galbetia.wnl.astrology.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import actionbar.AppBaseActivity;
import app.almanac.ActionDispatcher;
import app.almanac.ClickListener;
import app.almanac2.ClickDispatcher;
import app.calendar.CalendarAdapter;
import app.calendar.CalendarDay;
import app.calendar.CalendarUtils;
import app.dispatch3.DialogCallback;
import app.dispatch3.MultiCallback;
import app.ui.callback.CallbackRouter;
import app.ui4.PrivacyAgreementDialog;
import app.ui4.TimePickerDialog;
import app.ui4.YearCalendarDialog;
import app.work.migration.ToastUtil;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.JieQi;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AppUtil;
import com.galbetia.wnl.widget.MyGridView;
import com.galbetia.wnl.widget.ThreeGroup;
import compat.ColorCompat;
import event.DateFlagEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.csdn.roundview.RoundLinearLayout;

/**
 * Acts as the click listener for the title date, the year icon, the detail panel and the privacy
 * button; the detail panel's id has no case of its own in onClick, so its taps reach default and
 * do nothing.
 */
public class AcHomeN extends AppBaseActivity  implements View.OnClickListener {

	public TextView tvYi,tvJi;
	public Button btnPricacy;

	public int bottomPadding;
	public int sidePadding;
	public int topPadding;
	public LayoutInflater inflater;
	public int extraPadding;
	public int extraSpacing;
	public boolean dirty;
	public boolean initialized;
	/**
	 * Set in onCreate to the screen width minus 12dp. It is both the width of the strip and the
	 * base for the cell height in adjustGridHeight.
	 */
	public int contentWidth; // 实际内容宽度（不含左右边距）
	/**
	 * The default of 10 is replaced in onCreate by 12dp in pixels before any grid reads it.
	 */
	public int gridSpacing = 10; // 控件间隔
	public LinearLayout llWnlDetail;
	public TextView tvTime;
	public TextView tvJieri;
	public TextView tvDayDesc;
	public LinearLayout rlGjieri;
	public TintTextView tvNongli2;
	public TextView tvJieqiName, tvJieqi;

	public int year;
	public int month;
	public ImageView ivRiliYear;
	public MyGridView gridRow1;
	public MyGridView gridRow2;
	public MyGridView gridRow3;
	public final static int DEFAULT_CODE = 0;
	/** The basic calendar has a single page; read by the update dialog. */
	public static int currentTab = DEFAULT_CODE;
	/**
	 * The middle grid is filled with this offset and the outer grids with one less and one more,
	 * all shifted from year and month by CalendarUtils.shiftByCycle.
	 */
	public int monthOffset = 498; // 月份偏移基准值
	public TextView tvTitleTime2;
	public ThreeGroup threeGroup;  // 月视图三连控件
	public TextView tvToday;
	/**
	 * When it is non-zero, the time picker is switched to its 农历 side before it is shown.
	 */
	public int minute =0;
	public TextView tvTitleTime;
	public boolean isSelectingDate;
	public TextView tvJieQiPre;
	public TextView tvJieQiNext;

	public CalendarAdapter adapterRow1 = null; // 月视图第1行日历适配器
	public CalendarAdapter adapterRow2 = null; // 月视图第2行日历适配器
	public CalendarAdapter adapterRow3 = null; // 月视图3行日历适配器

	/**
	 * Every fillCalendarGrid call overwrites this and hands it to that grid's adapter, so after
	 * onCreate it holds the list of the last grid filled, gridRow3.
	 */
	public ArrayList days = null; // 当前计算出的月份日期列表

	public ArrayList dayMarks = null;

	/**
	 * Computed once when the activity is created. It is compared as a plain string with event
	 * dates and with dateString, so a session that runs past midnight keeps the earlier day as
	 * today.
	 */
	public final String todayDate = AppUtil.getTodayDate(); // 记录今日日期
	public String selectedDate = todayDate; // 记录选中的当前日期
	public int day = 0;
	/** Grid position of the selected day in {@link #dayMarks}. */
	public int selectedIndex;
	/** Direction of the last month turn: true for the next month. */
	public boolean isForward;
	/** The date picked in the date picker, before the grid moves to it. */
	public int pickedYear, pickedMonth, pickedDay;
	/** Whether the picked date is in a leap lunar month (the picker's leap check box). */
	public boolean isLunar;

	@Override
	public void onClick(View view) {
		// Dispatches on the id of the tapped view; ids without a case fall through to default.
		switch (view.getId()) {
            case R.id.btnPricacy:{
            	PrivacyAgreementDialog privacyAgreementDialog = new PrivacyAgreementDialog(this);
            	// The dialog's result goes to a DialogCallback tagged 13 that holds this activity.
            	privacyAgreementDialog.listener = new DialogCallback(13, this);
            	privacyAgreementDialog.build().show();
            }break;
			case R.id.imgRiliYear: {
				YearCalendarDialog yearCalendarDialog  =new YearCalendarDialog(this);
				// The picked year is reported to a MultiCallback tagged 12 that holds this
				// activity.
				yearCalendarDialog.yearPicker= new MultiCallback(12, this);
				yearCalendarDialog.build().show();
		}break;
		case R.id.tvTime: {

			Calendar calendar=Calendar.getInstance();
			int currentYear=calendar.get(Calendar.YEAR);
			// Calendar.MONTH is zero-based (January is 0), so adding 1 gives the month number 1 to
			// 12.
			int month=calendar.get(Calendar.MONTH)+1;
			int day=calendar.get(Calendar.DAY_OF_MONTH);
			int hour=calendar.get(Calendar.HOUR_OF_DAY);
			// today's 公历 numbers open in 公历; the picker's own 农历 switch turns them to the last-used 农历
			TimePickerDialog timePickerDialog= new TimePickerDialog(this, currentYear, month, day, hour, 0);
			timePickerDialog.listener=new CallbackRouter(10, this ); // cmd=10
			// This simulates a tap on the dialog's lunar button before build(), so the dialog
			// opens in its 农历 mode.
			if (minute != 0) timePickerDialog.onClick(timePickerDialog.lunarButton);
			timePickerDialog.build().show();

		}break;

		default:
			break;

		}

	}

	@Override
	public final void onCreate(Bundle bun) {
		super.onCreate(bun);
		// The layout must be set before the findViewById calls below, or they find nothing.
		setContentView(R.layout.emui_fragment_homeyiji_home_n);
		LinearLayout flMain = findViewById(R.id.fl_main);
		LinearLayout titleRl = findViewById(R.id.titleRl);

		ivRiliYear = findViewById(R.id.imgRiliYear);
		tvTime = findViewById(R.id.tvTime);
		LinearLayout llTitle = findViewById(R.id.llTitle);
		tvTitleTime = findViewById(R.id.tvTitleTime);
		tvTitleTime2 = findViewById(R.id.tvTitleTime2);
		tvDayDesc = findViewById(R.id.tvDayDesc);
		tvToday =  (TextView) findViewById(R.id.today);
		LinearLayout topLayout = findViewById(R.id.topLayout);
		RoundLinearLayout llMonthView =  (RoundLinearLayout) findViewById(R.id.llMonthView);
		threeGroup =  (ThreeGroup) findViewById(R.id.threeGroup);
		RoundLinearLayout llYiji =  (RoundLinearLayout) findViewById(R.id.llYiji);
		LinearLayout rlTitle =  (LinearLayout) findViewById(R.id.rlTitle);
		tvNongli2 =  (TintTextView) findViewById(R.id.tvNongli2);
		tvJieqiName =  (TextView) findViewById(R.id.tvJieqiName);
		tvJieqi =  (TextView) findViewById(R.id.tvJieqi);
		LinearLayout llWnladFragment =  (LinearLayout) findViewById(R.id.llWnladFragment);
		llWnlDetail =   (LinearLayout) findViewById(R.id.llWnlDetail);
		tvYi=   (TextView) findViewById(R.id.yi);
		tvJi=   (TextView) findViewById(R.id.ji);
		tvJieQiPre =(TextView) findViewById(R.id.tvJieQiPre);
		tvJieQiNext =(TextView) findViewById(R.id.tvJieQiNext);
		tvJieri= findViewById(R.id.tvJieri);
		rlGjieri= findViewById(R.id.rl_gjieri);
		btnPricacy= findViewById(R.id.btnPricacy);


		inflater = LayoutInflater.from(this);

		// Must run before the grids set their vertical spacing below, which reads this value.
		gridSpacing = AppUtil.dp2px(this, 12);

		contentWidth = AppUtil.getScreenWidth(this) - AppUtil.dp2px(this,12);

		// The strip is cleared first so that it holds exactly the three grids added below, in the
		// order row1, row2, row3; adjustGridHeight reads child 1 as the middle grid.
		threeGroup.removeAllViews();
		gridRow1 = new MyGridView(this);
		gridRow2 = new MyGridView(this);
		gridRow3 = new MyGridView(this);
		adapterRow1 = new CalendarAdapter(this); // 初始化月视图第1行日历适配器
		adapterRow2 = new CalendarAdapter(this); // 初始化月视图第2行日历适配器
		adapterRow3 = new CalendarAdapter(this); // 初始化月视图第3行日历适配器
		gridRow1.setAdapter(adapterRow1);
		gridRow1.setNumColumns(7);
		gridRow1.setVerticalSpacing(gridSpacing);// 行垂直间隔12dp
		gridRow1.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridRow1.setGravity(Gravity.CENTER);
		gridRow2.setAdapter(adapterRow2);
		gridRow2.setNumColumns(7);
		gridRow2.setVerticalSpacing(gridSpacing);// 行垂直间隔12dp
		gridRow2.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridRow2.setGravity(Gravity.CENTER);
		gridRow3.setAdapter(adapterRow3);
		gridRow3.setNumColumns(7);
		gridRow3.setVerticalSpacing(gridSpacing);// 行垂直间隔12dp
		gridRow3.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridRow3.setGravity(Gravity.CENTER);
		threeGroup.addView(gridRow1);
		threeGroup.addView(gridRow2);
		threeGroup.addView(gridRow3);
		tvTime.setOnClickListener(this);
		ivRiliYear.setOnClickListener(this);
		llWnlDetail.setOnClickListener(this);
		btnPricacy.setOnClickListener(this);
		// Swipes on the strip are reported to an ActionDispatcher tagged 11.
		threeGroup.scrollListener = new ActionDispatcher(11, this);// 三连月视图控件滑动监听
		// The today label gets its own ClickDispatcher tagged 2 instead of this activity's
		// onClick.
		tvToday.setOnClickListener(new ClickDispatcher(2, this));


        //初始化日历基本数据
     	year = CalendarUtils.todayYear();
     	// Year and month must be set before any fillCalendarGrid call, because each grid shifts
     	// from them.
     	month = CalendarUtils.todayMonth() ;
     	day= CalendarUtils.todayDay() ;
     	
     	//数据更新
        tvTime.setText(String.format("%04d年%d月", year,month));
        String.format("%02d-%02d", month, day);
        // %2d pads with a space, not a zero, so month 3 and day 7 give " 3月 7日" followed by the
        // week text.
        tvTitleTime.setText(String.format("%2d月%2d日",month,day) + " "+ AppUtil.getWeekText());
        //加载月视图
        fillCalendarGrid(gridRow2, monthOffset,  -7);
        // The months either side, which a swipe brings into the middle.
        fillCalendarGrid(gridRow1, monthOffset - 1, 1);
        fillCalendarGrid(gridRow3, monthOffset + 1, 1);
		// Sizing runs after the fills, because it counts the days now held by the middle grid.
		adjustGridHeight();
		// Renders the detail panel for today, since selectedDate starts equal to todayDate.
		updateDate(selectedDate);

		// Handler() uses the main thread's looper here, so DelayedStep tagged 11 runs on a later
		// pass of the message queue, after onCreate has returned.
		new Handler().post(new androidx.activity.DelayedStep(11,this));
		// Registering the same subscriber twice makes EventBus throw, so registration is guarded.
		if(!EventBus.getDefault().isRegistered(this))
		EventBus.getDefault().register(this);
	}
	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Unregistering happens only when registered, which keeps this call from throwing if
		// registration never ran.
		if(EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().unregister(this);
		}
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(DateFlagEvent datePoint) {
		String data = datePoint.date;
		// The panel is redrawn before selectedDate changes; a date string that fails to parse is
		// caught inside updateDate, and the string is still recorded.
		updateDate(data);
		selectedDate = data;

		// The today label is visible only when the chosen date string differs from todayDate.
		if (!data.equals(todayDate)) {
			tvToday.setVisibility(View.VISIBLE);
		} else {
			tvToday.setVisibility(View.GONE);
		}
	}

	/**
	 * 展示日历。将月份数据动态填充到 GridView 上
	 * @param g 当前操作的 GridView
	 * @param cycleOffsets 月份偏移，用于换算出要展示的年、月
	 * @param selectOffset 选中位置的偏移量
	 */
	public final void fillCalendarGrid(GridView g, int cycleOffsets, int selectOffset) {
		// The year and the month come from two calls on the same offset and base, so they always
		// describe the same shifted month.
		int thisYear  = CalendarUtils.shiftByCycle(cycleOffsets, year, month, "year");
		int thisMonth = CalendarUtils.shiftByCycle(cycleOffsets, year, month, "month");
		String month_start = CalendarUtils.getMonthStart(thisYear, thisMonth);
		try {
			// If this throws, the message is shown as a toast and days keeps the list from the
			// previous fill.
			days = CalendarUtils.getMonthDays(thisMonth, month_start);
		} catch (Exception ex) {
			
			ToastUtil.show("" + ex.getMessage());
		}

		// 本月第一天之前的位置
		int sDay = -1;
		// sDay ends as the index of the month's first day minus one: with three leading cells from
		// the previous month it stops at 2.
		for (Object obj : days) {
			CalendarDay day = (CalendarDay) obj;
			if (day.isThisMonth()) break;
			sDay += 1;
		}

		CalendarAdapter calendarAdapter = (CalendarAdapter) g.getAdapter();
		// The selection lands selectOffset cells after sDay: onCreate passes 1 for the outer
		// grids, which in the example above gives 3, the month's first day, and -7 for the middle
		// grid, which gives -5.
		calendarAdapter.setSelectedPosition(sDay + selectOffset);
		calendarAdapter.days = days;
		calendarAdapter.notifyDataSetChanged();

		// A fresh listener on every fill binds the grid to the year and month it now shows.
		g.setOnItemClickListener(new CalendarGridClickListener(this, g, thisYear, thisMonth, 0));
	}

	public final void adjustGridHeight() {
		// Returns early when the strip or its middle grid is absent, which is the case before
		// onCreate has added the grids.
		if (threeGroup==null ||  threeGroup.getChildAt(1)==null) return;
		// More than 35 cells means six week rows, otherwise five; for example 42 cells gives 6.
		int numRow = ((CalendarAdapter)((MyGridView)threeGroup.getChildAt(1)).getAdapter()).days.size() > 35 ? 6 : 5;
		FrameLayout.LayoutParams layoutParams;
		if(numRow == 6){
			//gridHeight=contentWidth/7*6+gridSpacing*5
			int gridHeight = contentWidth/7*6;
			gridHeight += gridSpacing*5;
			 layoutParams = new FrameLayout.LayoutParams(contentWidth, gridHeight);
		}
		else{
			//gridHeight=contentWidth/7*5+gridSpacing*4
			int gridHeight = contentWidth/7*5;
			gridHeight += gridSpacing*4;
			 layoutParams = new FrameLayout.LayoutParams(contentWidth, gridHeight);
		}
		// The strip is centred inside its FrameLayout parent at the computed width.
		layoutParams.gravity = Gravity.CENTER;
		threeGroup.setLayoutParams(layoutParams);
	}


	/**
	 * 根据日期更新视图界面数据
	 * @param dateString 日期，格式 yyyy-MM-dd
	 */
	public final void updateDate(String dateString) {
		// A null or empty string returns at once and changes nothing.
		if (TextUtils.isEmpty(dateString)) return;
		try{
			String[] yearsplit = dateString.split("-");
			if (yearsplit==null)  return;
			if (yearsplit.length >= 2) {
				
				int selectedYear = Integer.parseInt(yearsplit[0]);
				int selectedMonth = Integer.parseInt(yearsplit[1]);
				int day = Integer.parseInt(yearsplit[2]);
				// The library's Solar type turns the 公历 date into its Lunar counterpart, which
				// feeds every field below.
				Solar solar = new Solar(selectedYear, selectedMonth, day);
				Lunar lunar = solar.getLunar();

				//当日描述
				String dayDesc = AppUtil.getDayDesc(todayDate, String.format("%04d-%02d-%02d", selectedYear, selectedMonth, day));
				if (!TextUtils.isEmpty(dayDesc)) {
					tvDayDesc.setVisibility(View.VISIBLE);
					tvDayDesc.setText("" + dayDesc);
				} else {
					tvDayDesc.setVisibility(View.GONE);
				}

				if (lunar != null) {
					tvNongli2.setText(lunar.getMonthInChinese() + "月" + lunar.getDayInChinese());
				}
				String.valueOf(day).toCharArray();
				AppUtil.parseDate(dateString);

				if (lunar != null) {
					EightChar bazi = lunar.getEightChar();//干支历
					if (bazi != null) {
						tvNongli2.setText(lunar.getMonthInChinese() + "月" + lunar.getDayInChinese());
						// The 干支 year line in the title is rewritten only when the selected date
						// string equals todayDate.
						if (dateString.equals(todayDate))
							tvTitleTime2.setText(bazi.getYear() + "年 " + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese());

					}

					//计算今年剩余天数
					LocalDate this_date = new LocalDate();
					// The days left are counted from the real current date to the last day of its
					// year, whatever date is selected; on the second-to-last day the count is 1,
					// and on the last day it is 0.
					PeriodType d1 = PeriodType.days();
					LocalDate d2 = this_date.dayOfYear().withMaximumValue();  //当年末天

					//当前日期
					LocalDate now = LocalDate.now();
					//计算时间差
					Period days = new Period(now, d2, d1);
					int day_cha = days.getDays();
					// The count is wrapped in coloured markup and rendered by
					// AppUtil.fromHtmlWithSize with size 20.
					String daysLeftHtml = "<font  color=\"#ea4853\"><size size=\"20\">" + day_cha + "</size></font>";
					String string_num = this_date.getYear() + "年还剩 " + daysLeftHtml + " 天";
					tvJieqiName.setText(AppUtil.fromHtmlWithSize(20, string_num));

					//节气数据
					String jieqidesc = lunar.getJieQi();
					JieQi nextjieqi = lunar.getNextJieQi(true);
					JieQi prejieqi = lunar.getPrevJieQi(true);
					// The text is empty unless the date is itself a solar term, and then the label
					// is hidden.
					if (!TextUtils.isEmpty(jieqidesc)) {
						tvJieqi.setText(""+jieqidesc);
						tvJieqi.setVisibility(View.VISIBLE);
						tvJieqi.setOnClickListener(new UpdateClickListener(0));
					} else {
						tvJieqi.setVisibility(View.GONE);
					}

					// Each term is shown with a zero-padded time, for example month 3, day 5, 9:07
					// gives "03月05日09:07".
					tvJieQiPre.setText(prejieqi.getName()  + " "  +   String.format("%02d月%02d日%02d:%02d",
							prejieqi.getSolar().getMonth(), prejieqi.getSolar().getDay(), prejieqi.getSolar().getHour(),
							prejieqi.getSolar().getMinute()));
					tvJieQiNext.setText(nextjieqi.getName() + " " +   String.format("%02d月%02d日%02d:%02d",
							nextjieqi.getSolar().getMonth(), nextjieqi.getSolar().getDay(), nextjieqi.getSolar().getHour(),
							nextjieqi.getSolar().getMinute()));
					tvJieQiNext.setOnClickListener(new ClickListener(1));
					tvJieQiPre.setOnClickListener(new ClickListener(2));
				}

				//中国传统节日
				ArrayList<String> cznjs = CalendarUtils.getLunarFestivals(lunar);
				//获取阳历节日
				ArrayList<String> yangLiJieris = CalendarUtils.getFestivals(solar);

				//其他节日
				ArrayList<String> pzjieris = CalendarUtils.getOtherFestivals(solar);

				//宜
				List<String> listYi = lunar.getDayYi();
				// Each item is followed by a space, so the text is empty only when the list is
				// empty; in that case a fixed phrase is shown instead.
				StringBuffer sbYi = new StringBuffer();
				for (String yi : listYi) {
					sbYi.append(yi+" ");
				}

				if (!TextUtils.isEmpty(sbYi.toString())) {
					tvYi.setText(""+ sbYi.toString());
				} else {
					tvYi.setText("诸事不宜");
				}
				//忌
				List<String> listJi = lunar.getDayJi();
				StringBuffer sbji= new StringBuffer();
				for (String ji : listJi) {
					sbji.append(ji+" ");
				}
				if (!TextUtils.isEmpty(sbji.toString())) {
					// The 忌 items are followed by a coloured 详情 link, rendered through
					// AppUtil.fromHtml.
					tvJi.setText(AppUtil.fromHtml(sbji.toString() + "<font  color=#d04040>&nbsp; &nbsp;  详情></font>"));
				} else {
					tvJi.setText("诸事有忌");
				}


				//节日列表
				rlGjieri.setVisibility(View.GONE);
				tvJieri.setVisibility(View.GONE);
				// Old chips are removed on every call so that festivals from the previous date do
				// not stay; both views stay hidden unless one of the lists below adds something.
				rlGjieri.removeAllViews();
				if (cznjs.size() > 0) {
					tvJieri.setVisibility(View.VISIBLE);
					rlGjieri.setVisibility(View.VISIBLE);
					for (String festival : cznjs) {
						View view = inflater.inflate(R.layout.view_jieri,rlGjieri, false);
						TextView tv_jieri = view.findViewById(R.id.tv_jieri);
						tv_jieri.setText("" + festival);
						tv_jieri.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
						// Lunar festivals use the LFestival colour, while the solar and other
						// festivals below use SFestival.
						tv_jieri.setTextColor(ColorCompat.getColor(this, R.color.jr_app_LFestival));
						tv_jieri.setOnClickListener(new UpdateClickListener(0));
						rlGjieri.addView(view);
					}
				}

				//显示阳历节日
				if (yangLiJieris.size() > 0) {
					rlGjieri.setVisibility(View.VISIBLE);
					tvJieri.setVisibility(View.VISIBLE);
					for (String festival : yangLiJieris) {
						View view = inflater.inflate(R.layout.view_jieri,rlGjieri, false);
						TextView tv_jieri = view.findViewById(R.id.tv_jieri);
						tv_jieri.setText("" + festival);
						tv_jieri.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
						tv_jieri.setTextColor(ColorCompat.getColor(this, R.color.jr_app_SFestival));
						tv_jieri.setOnClickListener(new UpdateClickListener(0));
						rlGjieri.addView(view);
					}
				}

				//显示其他节日
				if (pzjieris.size() > 0) {
					rlGjieri.setVisibility(View.VISIBLE);
					tvJieri.setVisibility(View.VISIBLE);
					for (String festival : pzjieris) {
						View view = inflater.inflate(R.layout.view_jieri, rlGjieri,false);
						TextView tv_jieri = view.findViewById(R.id.tv_jieri);
						tv_jieri.setText("" + festival);
						tv_jieri.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
						tv_jieri.setTextColor(ColorCompat.getColor(this, R.color.jr_app_SFestival));
						tv_jieri.setOnClickListener(new UpdateClickListener(0));
						rlGjieri.addView(view);
					}
				}

				//显示伏日或者数九
				if (lunar.getFu()!= null || lunar.getShuJiu() != null) {
					rlGjieri.setVisibility(View.VISIBLE);
					tvJieri.setVisibility(View.VISIBLE);

					// At most one chip is added here: a 伏 entry wins over 数九 when both exist.
					if (lunar.getFu() != null) {
						lunar.getFu().getName();
						View view = inflater.inflate(R.layout.view_jieri,rlGjieri, false);
						TextView tv_jieri = view.findViewById(R.id.tv_jieri);
						tv_jieri.setText("" + lunar.getFu().toFullString());
						tv_jieri.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
						tv_jieri.setTextColor(ColorCompat.getColor(this, R.color.jr_app_LFestival));
						tv_jieri.setOnClickListener(new UpdateClickListener(0));
						rlGjieri.addView(view);
					}else if (lunar.getShuJiu() != null) {
						lunar.getShuJiu().getName();
						View view = inflater.inflate(R.layout.view_jieri,rlGjieri, false);
						TextView tv_jieri = view.findViewById(R.id.tv_jieri);
						tv_jieri.setText("" + lunar.getShuJiu().toFullString());
						tv_jieri.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
						tv_jieri.setTextColor(ColorCompat.getColor(this, R.color.jr_app_LFestival));
						tv_jieri.setOnClickListener(new UpdateClickListener(0));
						rlGjieri.addView(view);
					}
				}

			}
		}catch (Exception ex){
			// Any parse or library failure is only printed, and whatever views were already set by
			// that point keep their new values.
			ex.printStackTrace();
		}
	}
}
