/*
 * Renders a month calendar home-screen widget with RemoteViews and handles its paging buttons.
 * updateWidget4 is the single render path. It loads the widget config, styles the background,
 * header and weekday row, and derives the shown year and month from the static pageOffset. It then
 * fetches the day list and hands it to fillDayCells, which sets the header through setLunarInfo
 * and fills up to 42 cells, before pushing the views to every widget of this provider. onReceive
 * steps pageOffset down or up for the left and right buttons, or resets it for refresh, and
 * re-renders; updateWidget and onRestored also reset it.
 */
package com.galbetia.wnl.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.R;
import com.galbetia.wnl.appwidget.server.MyServiceDay;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppDataStore;
import com.galbetia.almanac.util.AppUtil;

import appwidget.receiver.BaseWidgetProvider;

import compat.ColorCompat;

import java.util.ArrayList;

import settings.AppSettings;

import app.calendar.CalendarDay;
import app.calendar.CalendarUtils;

import event.ThemeConfig;

/**
 * Instance fields only hold state for the render in progress, since Android can create a fresh
 * receiver instance for each broadcast; paging that must survive between clicks lives in the
 * static pageOffset.
 */
public class AppWidgetMonthProvider extends BaseWidgetProvider {

	/**
	 * The three header buttons send these actions through bindBroadcastClick, and onReceive
	 * matches them, so each string must stay distinct for the clicks to be told apart.
	 */
	private final static String COLLECTION_LEFT_ACTION = "com.galbetia.wnl.appwidget.AppWidgetMonthProvider.COLLECTION_LEFT_ACTION";
	private final static String COLLECTION_RIGHT_ACTION = "com.galbetia.wnl.appwidget.AppWidgetMonthProvider.COLLECTION_RIGHT_ACTION";
	private final static String COLLECTION_REFRESH_ACTION = "com.galbetia.wnl.appwidget.AppWidgetMonthProvider.COLLECTION_REFRESH_ACTION";

	// 翻页位置，498 为初始页
	public static int pageOffset;

	static {
		int firstDayOfWeek = CalendarUtils.firstDayOfWeek;
		// Sets the start page when the class loads; the same reset to 498 is repeated in
		// updateWidget, onRestored and the refresh action.
		pageOffset = 498;
	}

	/**
	 * These start as today's year and month until updateWidget4 replaces them with the paged
	 * values; fillDayCells prints them in the header when no day is selected.
	 */
	public int currentYear = CalendarUtils.todayYear();
	public int currentMonth = CalendarUtils.todayMonth();

	/**
	 * Reloaded from AppDataStore on each render; margin is used as the background alpha, padding
	 * as the day font size, cornerRadius as the lunar font size and showShadow as the bold toggle.
	 */
	public ThemeConfig settings;
	/**
	 * More than 35 entries switches the grid to all 42 cells and one-step-smaller fonts.
	 */
	public ArrayList<CalendarDay> monthList;
	/**
	 * Drives the header's distance text and lunar line. It is null on page 498 and holds the first
	 * in-month day after paging; fillDayCells also sets it when it reaches today's cell.
	 */
	public CalendarDay selectedDay;

	/**
	 * Six rows of seven; index i here and in the five arrays below refers to the same grid cell
	 * and to monthList entry i.
	 */
	public static final int[] cellLayoutIds = new int[]{
			R.id.ll1, R.id.ll2, R.id.ll3, R.id.ll4, R.id.ll5, R.id.ll6, R.id.ll7,
			R.id.ll8, R.id.ll9, R.id.ll10, R.id.ll11, R.id.ll12, R.id.ll13, R.id.ll14,
			R.id.ll15, R.id.ll16, R.id.ll17, R.id.ll18, R.id.ll19, R.id.ll20, R.id.ll21,
			R.id.ll22, R.id.ll23, R.id.ll24, R.id.ll25, R.id.ll26, R.id.ll27, R.id.ll28,
			R.id.ll29, R.id.ll30, R.id.ll31, R.id.ll32, R.id.ll33, R.id.ll34, R.id.ll35,
			R.id.ll36, R.id.ll37, R.id.ll38, R.id.ll39, R.id.ll40, R.id.ll41, R.id.ll42
	};

	/**
	 * One today highlight per cell, shown only on the cell whose day isToday.
	 */
	public static final int[] todayLayoutIds = new int[]{
			R.id.llDayToday1, R.id.llDayToday2, R.id.llDayToday3, R.id.llDayToday4, R.id.llDayToday5, R.id.llDayToday6, R.id.llDayToday7,
			R.id.llDayToday8, R.id.llDayToday9, R.id.llDayToday10, R.id.llDayToday11, R.id.llDayToday12, R.id.llDayToday13, R.id.llDayToday14,
			R.id.llDayToday15, R.id.llDayToday16, R.id.llDayToday17, R.id.llDayToday18, R.id.llDayToday19, R.id.llDayToday20, R.id.llDayToday21,
			R.id.llDayToday22, R.id.llDayToday23, R.id.llDayToday24, R.id.llDayToday25, R.id.llDayToday26, R.id.llDayToday27, R.id.llDayToday28,
			R.id.llDayToday29, R.id.llDayToday30, R.id.llDayToday31, R.id.llDayToday32, R.id.llDayToday33, R.id.llDayToday34, R.id.llDayToday35,
			R.id.llDayToday36, R.id.llDayToday37, R.id.llDayToday38, R.id.llDayToday39, R.id.llDayToday40, R.id.llDayToday41, R.id.llDayToday42
	};

	public static final int[] selectLayoutIds = new int[]{
			R.id.llDaySelect1, R.id.llDaySelect2, R.id.llDaySelect3, R.id.llDaySelect4, R.id.llDaySelect5, R.id.llDaySelect6, R.id.llDaySelect7,
			R.id.llDaySelect8, R.id.llDaySelect9, R.id.llDaySelect10, R.id.llDaySelect11, R.id.llDaySelect12, R.id.llDaySelect13, R.id.llDaySelect14,
			R.id.llDaySelect15, R.id.llDaySelect16, R.id.llDaySelect17, R.id.llDaySelect18, R.id.llDaySelect19, R.id.llDaySelect20, R.id.llDaySelect21,
			R.id.llDaySelect22, R.id.llDaySelect23, R.id.llDaySelect24, R.id.llDaySelect25, R.id.llDaySelect26, R.id.llDaySelect27, R.id.llDaySelect28,
			R.id.llDaySelect29, R.id.llDaySelect30, R.id.llDaySelect31, R.id.llDaySelect32, R.id.llDaySelect33, R.id.llDaySelect34, R.id.llDaySelect35,
			R.id.llDaySelect36, R.id.llDaySelect37, R.id.llDaySelect38, R.id.llDaySelect39, R.id.llDaySelect40, R.id.llDaySelect41, R.id.llDaySelect42
	};

	/**
	 * Per-cell badge showing 班 or 休 for work and rest days.
	 */
	public static final int[] workTextIds = new int[]{
			R.id.tvIsWork1, R.id.tvIsWork2, R.id.tvIsWork3, R.id.tvIsWork4, R.id.tvIsWork5, R.id.tvIsWork6, R.id.tvIsWork7,
			R.id.tvIsWork8, R.id.tvIsWork9, R.id.tvIsWork10, R.id.tvIsWork11, R.id.tvIsWork12, R.id.tvIsWork13, R.id.tvIsWork14,
			R.id.tvIsWork15, R.id.tvIsWork16, R.id.tvIsWork17, R.id.tvIsWork18, R.id.tvIsWork19, R.id.tvIsWork20, R.id.tvIsWork21,
			R.id.tvIsWork22, R.id.tvIsWork23, R.id.tvIsWork24, R.id.tvIsWork25, R.id.tvIsWork26, R.id.tvIsWork27, R.id.tvIsWork28,
			R.id.tvIsWork29, R.id.tvIsWork30, R.id.tvIsWork31, R.id.tvIsWork32, R.id.tvIsWork33, R.id.tvIsWork34, R.id.tvIsWork35,
			R.id.tvIsWork36, R.id.tvIsWork37, R.id.tvIsWork38, R.id.tvIsWork39, R.id.tvIsWork40, R.id.tvIsWork41, R.id.tvIsWork42
	};

	public static final int[] dayTextIds = new int[]{
			R.id.tvDay1, R.id.tvDay2, R.id.tvDay3, R.id.tvDay4, R.id.tvDay5, R.id.tvDay6, R.id.tvDay7,
			R.id.tvDay8, R.id.tvDay9, R.id.tvDay10, R.id.tvDay11, R.id.tvDay12, R.id.tvDay13, R.id.tvDay14,
			R.id.tvDay15, R.id.tvDay16, R.id.tvDay17, R.id.tvDay18, R.id.tvDay19, R.id.tvDay20, R.id.tvDay21,
			R.id.tvDay22, R.id.tvDay23, R.id.tvDay24, R.id.tvDay25, R.id.tvDay26, R.id.tvDay27, R.id.tvDay28,
			R.id.tvDay29, R.id.tvDay30, R.id.tvDay31, R.id.tvDay32, R.id.tvDay33, R.id.tvDay34, R.id.tvDay35,
			R.id.tvDay36, R.id.tvDay37, R.id.tvDay38, R.id.tvDay39, R.id.tvDay40, R.id.tvDay41, R.id.tvDay42
	};

	public static final int[] lunarTextIds = new int[]{
			R.id.tvNLDay1, R.id.tvNLDay2, R.id.tvNLDay3, R.id.tvNLDay4, R.id.tvNLDay5, R.id.tvNLDay6, R.id.tvNLDay7,
			R.id.tvNLDay8, R.id.tvNLDay9, R.id.tvNLDay10, R.id.tvNLDay11, R.id.tvNLDay12, R.id.tvNLDay13, R.id.tvNLDay14,
			R.id.tvNLDay15, R.id.tvNLDay16, R.id.tvNLDay17, R.id.tvNLDay18, R.id.tvNLDay19, R.id.tvNLDay20, R.id.tvNLDay21,
			R.id.tvNLDay22, R.id.tvNLDay23, R.id.tvNLDay24, R.id.tvNLDay25, R.id.tvNLDay26, R.id.tvNLDay27, R.id.tvNLDay28,
			R.id.tvNLDay29, R.id.tvNLDay30, R.id.tvNLDay31, R.id.tvNLDay32, R.id.tvNLDay33, R.id.tvNLDay34, R.id.tvNLDay35,
			R.id.tvNLDay36, R.id.tvNLDay37, R.id.tvNLDay38, R.id.tvNLDay39, R.id.tvNLDay40, R.id.tvNLDay41, R.id.tvNLDay42
	};

	/**
	 * Restarts the day service through scheduleRestart when its running flag is false, then
	 * returns to the start page and renders, so every update from the base class drops any paging.
	 */
	@Override
	public final void updateWidget(Context context, AppWidgetManager appWidgetManager) {
		if (!MyServiceDay.running.get()) {
			MyServiceDay.scheduleRestart(context);
		}
		int firstDayOfWeek = CalendarUtils.firstDayOfWeek;
		pageOffset = 498;
		updateWidget4(context, appWidgetManager);
	}

	/**
	 * Builds a whole new RemoteViews and replaces the widget's views with it, so every text,
	 * colour and click target must be set on each pass. settings must be loaded first because
	 * fillDayCells and setLunarInfo read this.settings.
	 */
	public final void updateWidget4(Context context, AppWidgetManager appWidgetManager) {
		this.settings = AppDataStore.getWidgetConfig(context);
		String textColorHex = settings.getTextColor();
		String widgetBgColorHex = settings.getBackgroundColor();
		int opacity = settings.margin;
		boolean showBorder = settings.showBorder;


		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.zzwnl_appwidget_month);

		Intent intentYiJi = new Intent(context, ActivityWidgetSet.class);
		intentYiJi.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// Request codes 41, 42 and 44 to 46 are distinct, so FLAG_UPDATE_CURRENT updates each
		// PendingIntent without merging two click targets into one.
		PendingIntent pendingIntentYiJi = PendingIntent.getActivity(context, 41, intentYiJi, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		views.setOnClickPendingIntent(R.id.tvYiji, pendingIntentYiJi);

		final Intent appIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		final RespAd respAd = new RespAd();
		final RespAd.AdMsg minfo = respAd.new AdMsg();
		appIntent.putExtra("wnl_appwidgetad", minfo);
		appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// Tapping the background opens the app's launch activity in a cleared task, carrying a
		// freshly constructed AdMsg.
		PendingIntent pendingIntentRoot = PendingIntent.getActivity(context, 42, appIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		views.setOnClickPendingIntent(R.id.iv_appwidget_bg, pendingIntentRoot);

		bindBroadcastClick(context, views, R.id.imgLeft, COLLECTION_LEFT_ACTION, 44);
		bindBroadcastClick(context, views, R.id.imgRight, COLLECTION_RIGHT_ACTION, 45);
		bindBroadcastClick(context, views, R.id.imgRefresh, COLLECTION_REFRESH_ACTION, 46);

		// A margin below 125 selects the transparent look: a white-filtered transparent shape at
		// full alpha, with border lines shown per showBorder. From 125 up, the tinted background
		// uses margin directly as alpha (200 gives about 78% opacity) and the border lines are
		// hidden.
		if (opacity < 125) {
			views.setViewVisibility(R.id.vLine1, showBorder ? View.VISIBLE : View.GONE);
			views.setViewVisibility(R.id.vLine2, showBorder ? View.VISIBLE : View.GONE);
			views.setInt(R.id.iv_appwidget_bg, "setImageResource", R.drawable.zzwnl_appwidget_shapebg_trans);
			views.setInt(R.id.iv_appwidget_bg, "setColorFilter", Color.WHITE);
			views.setInt(R.id.iv_appwidget_bg, "setAlpha", 255);
		} else {
			views.setViewVisibility(R.id.vLine1, View.GONE);
			views.setViewVisibility(R.id.vLine2, View.GONE);
			views.setInt(R.id.iv_appwidget_bg, "setImageResource", R.drawable.widget_background);
			// Color.parseColor throws IllegalArgumentException for an unparsable hex string, and
			// nothing here catches it, so updateAppWidget would not be reached.
			views.setInt(R.id.iv_appwidget_bg, "setColorFilter", Color.parseColor(widgetBgColorHex));
			views.setInt(R.id.iv_appwidget_bg, "setAlpha", opacity);
		}

		int[] tvIds = new int[]{R.id.tvMonth, R.id.tvMonthDays, R.id.tvYiji, R.id.tvChong};
		for (int id : tvIds) {
			views.setTextColor(id, Color.parseColor(textColorHex));
		}

		int[] imgIds = new int[]{R.id.imgLeft, R.id.imgRight, R.id.imgRefresh};
		int[] imgResIds = new int[]{R.drawable.aa_huangli_left, R.drawable.aa_huangli_right, R.drawable.qs_refresh2};

		for (int i = 0; i < imgIds.length; i++) {
			views.setInt(imgIds[i], "setImageResource", imgResIds[i]);
			views.setInt(imgIds[i], "setColorFilter", Color.parseColor(textColorHex));
		}

		// The lunar line is two units smaller than the title; for example, padding 16 gives 16 and
		// 14 dip.
		int textSize = settings.padding;
		views.setTextViewTextSize(R.id.tvMonth, TypedValue.COMPLEX_UNIT_DIP, textSize);
		views.setTextViewTextSize(R.id.tvNoneliDay, TypedValue.COMPLEX_UNIT_DIP, textSize - 2);
		views.setTextColor(R.id.tvNoneliDay, Color.parseColor(settings.getTextColor()));

		// A value of 0 starts the week on Sunday, so columns 1 and 7 are the weekend. Any other
		// value starts on Monday, making columns 6 and 7 the weekend. Those columns get
		// weekdayColor.
		int startWeekIndex = AppSettings.instance.getFirstDayOfWeek();
		int weekdayColor = ColorCompat.getColor(context, R.color.huangli_s_week);  // 周末列的文字颜色
		int weekColor = Color.parseColor(settings.getTextColor());

		String[] weekDays;
		if (startWeekIndex == 0) {
			weekDays = new String[]{"日", "一", "二", "三", "四", "五", "六"};
			views.setTextColor(R.id.tvWeek1, weekdayColor);
			views.setTextColor(R.id.tvWeek7, weekdayColor);
		} else {
			weekDays = new String[]{"一", "二", "三", "四", "五", "六", "日"};
			views.setTextColor(R.id.tvWeek6, weekdayColor);
			views.setTextColor(R.id.tvWeek7, weekdayColor);
		}

		int[] weekTextIds = new int[]{
				R.id.tvWeek1, R.id.tvWeek2, R.id.tvWeek3,
				R.id.tvWeek4, R.id.tvWeek5, R.id.tvWeek6, R.id.tvWeek7
		};
		// Runs after the weekend colouring above, so only the non-weekend columns get weekColor.
		for (int i = 0; i < weekDays.length; i++) {
			views.setTextViewText(weekTextIds[i], weekDays[i]);
			// With a Sunday start this is true for i from 1 to 5. With a Monday start it is true
			// for i from 0 to 4, which leaves 六 and 日 in columns 6 and 7 in weekdayColor.
			if (startWeekIndex == 0 ? (i > 0 && i < 6) : i < 5) {
				views.setTextColor(weekTextIds[i], weekColor);
			}
		}

		int todayYear = CalendarUtils.todayYear();
		int todayMonth = CalendarUtils.todayMonth();
		// Both values come from the same pageOffset and today's month; the left and right actions
		// in onReceive move pageOffset by one between renders.
		this.currentYear = CalendarUtils.shiftByCycle(pageOffset, todayYear, todayMonth, "year");
		this.currentMonth = CalendarUtils.shiftByCycle(pageOffset, todayYear, todayMonth, "month");

		String monthText = CalendarUtils.getMonthStart(currentYear, currentMonth);
		// Any exception while building the day list is caught here. The grid then keeps the
		// layout's own cells while the rest of the widget still updates.
		try {
			monthList = CalendarUtils.getMonthDays(currentMonth, monthText);
			// Off the start page, the header follows the first in-month entry of the list. On page
			// 498, selectedDay is cleared, so the header shows currentYear and currentMonth with
			// today's lunar data.
			if (pageOffset != 498) {
				for (CalendarDay day : monthList) {
					if (day.isThisMonth()) {
						CalendarDay selectedDay = day;
						this.selectedDay = selectedDay;
						break;
					}
				}
				fillDayCells(context, monthList, views);
			} else {
				this.selectedDay = null;
				fillDayCells(context, monthList, views);
			}
		} catch (Exception e) {
			e.getMessage();
		}

		ComponentName componentName = new ComponentName(context, this.getClass());
		// Updates every placed widget of this provider class with the same views, so all copies
		// show the same page.
		appWidgetManager.updateAppWidget(componentName, views);
	}

	/**
	 * Writes the header first, from selectedDay or from currentYear, currentMonth and today, then
	 * fills the grid cell by cell. It reads this.settings, which updateWidget4 loads beforehand.
	 */
	public final void fillDayCells(Context context, ArrayList<CalendarDay> monthList, RemoteViews views) {
		if (selectedDay != null) {
			// Zero-pads into the dash-separated form that setLunarInfo splits; for example, month
			// 3 and day 5 become 03 and 05.
			String selectedDate = String.format("%04d-%02d-%02d", selectedDay.getYear(), selectedDay.getMonth(), selectedDay.getDate());
			String selectedEvent = AppUtil.getDateDistanceText(AppUtil.getTodayDate(), selectedDate);
			// An empty distance text hides the line instead of leaving a blank row.
			if (TextUtils.isEmpty(selectedEvent)) {
				views.setViewVisibility(R.id.tvMonthDays, View.GONE);
			} else {
				views.setViewVisibility(R.id.tvMonthDays, View.VISIBLE);
				views.setTextViewText(R.id.tvMonthDays, selectedEvent);
			}
			views.setTextViewText(R.id.tvMonth, selectedDay.getYear() + "年" + selectedDay.getMonth() + "月");
			setLunarInfo(views, selectedDate);
		} else {
			views.setViewVisibility(R.id.tvMonthDays, View.GONE);
			views.setTextViewText(R.id.tvMonth, currentYear + "年" + currentMonth + "月");
			setLunarInfo(views, AppUtil.getTodayDate());
		}

		// For example, 35 entries give 36 passes: cells 0 to 34 are filled, cell 35 is hidden, and
		// cells 36 to 41 are not touched. 42 entries fill every cell.
		int maxCells = (monthList != null && monthList.size() > 35) ? 42 : 36;
		for (int cellIndex = 0; cellIndex < maxCells; cellIndex++) {
			int cellId = cellLayoutIds[cellIndex];
			if (monthList == null || cellIndex >= monthList.size()) {
				views.setViewVisibility(cellId, View.GONE);
				continue;
			}

			CalendarDay day = monthList.get(cellIndex);
			int todayId = todayLayoutIds[cellIndex];
			int selectId = selectLayoutIds[cellIndex];
			int workId = workTextIds[cellIndex];
			int dayId = dayTextIds[cellIndex];
			int lunarId = lunarTextIds[cellIndex];

			// Hides today's marker on each shown cell; it is turned back on further down only when
			// the cell's day isToday.
			views.setViewVisibility(todayId, View.GONE);
			views.setViewVisibility(cellId, View.VISIBLE);

			int dayFontSize = settings.padding;
			int lunarFontSize = settings.cornerRadius;
			boolean isDenseMode = this.monthList != null && this.monthList.size() > 35;

			// With more than 35 days both fonts drop by one; for example, padding 14 and
			// cornerRadius 12 give 13 and 11 dip.
			if (isDenseMode) {
				dayFontSize--;
			}
			views.setTextViewTextSize(dayId, TypedValue.COMPLEX_UNIT_DIP, dayFontSize);
			if (isDenseMode) {
				lunarFontSize--;
			}
			views.setTextViewTextSize(lunarId, TypedValue.COMPLEX_UNIT_DIP, lunarFontSize);

			SpannableString daySpannable = new SpannableString(String.valueOf(day.getDate()));
			// showShadow makes the whole day number bold, otherwise it stays normal.
			daySpannable.setSpan(new StyleSpan(settings.showShadow ? Typeface.BOLD : Typeface.NORMAL), 0, daySpannable.length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
			views.setTextViewText(dayId, daySpannable);

			if (!TextUtils.isEmpty(day.getNongliDate())) {
				String lunarText = day.getNongliDate();
				// On the first lunar day (初一) the cell shows the lunar month name plus 月 instead
				// of the day name. A festival or term label set below can still overwrite it.
				if (lunarText.contains("初一")) {
					views.setTextViewText(lunarId, day.getmLunar().getMonthInChinese() + "月");
				} else {
					views.setTextViewText(lunarId, lunarText);
				}
			}

			// A work flag wins over a rest flag if both are set. Out-of-month badges use fixed
			// colours with alpha 0x2F instead of the resource colours.
			if (day.isWork()) {
				views.setTextViewText(workId, "班");
				int workColor = day.isThisMonth() ? ColorCompat.getColor(context, R.color.jr_app_LFestival) : 0x2FFF4500;
				views.setTextColor(workId, workColor);
			} else if (day.isRest()) {
				views.setTextViewText(workId, "休");
				int restColor = day.isThisMonth() ? ColorCompat.getColor(context, R.color.jr_app_jieqi) : 0x2F32CD32;
				views.setTextColor(workId, restColor);
			} else {
				views.setTextViewText(workId, "");
			}

			if (day.isThisMonth()) {
				views.setTextColor(dayId, Color.parseColor(settings.getTextColor()));
				views.setTextColor(lunarId, Color.parseColor(settings.getTextColor()));

				// The label comes from getDayLabel. Its colour below checks the same sources in
				// the same order, so a day with both a solar term and a traditional festival shows
				// the term name in the jieqi colour.
				String holidayText = getDayLabel(day);
				if (!TextUtils.isEmpty(holidayText)) {
					views.setTextViewText(lunarId, holidayText);
					int holidayColor = !TextUtils.isEmpty(day.getJieqi()) ? ColorCompat.getColor(context, R.color.jr_app_jieqi) :
							hasItems(day.getFestivalTradition()) ? ColorCompat.getColor(context, R.color.jr_app_LFestival) :
									hasItems(day.getFestivalChina()) || hasItems(day.getFestivalOther()) ? ColorCompat.getColor(context, R.color.jr_app_SFestival) :
											Color.parseColor(settings.getTextColor());
					views.setTextColor(lunarId, holidayColor);
				} else if (hasSpecialNote(day)) {
					// Reached only on the first day of a Fu or ShuJiu period; the full string is
					// shown with 第1天 removed.
					String note = day.getFu() != null ? day.getFu().toFullString() : day.getShuJiu().toFullString();
					views.setTextViewText(lunarId, note.replace("第1天", ""));
					views.setTextColor(lunarId, ColorCompat.getColor(context, R.color.jr_app_LFestival));
				}

				if (day.isToday()) {
					// Remembers today as selectedDay. This runs after the header was written at
					// the top of this method, so it does not change this pass's header.
					this.selectedDay = day;
					views.setViewVisibility(todayId, View.VISIBLE);
					views.setInt(todayId, "setImageResource", R.drawable.zzwnl_appwidget_huangli_s_month53);
					views.setInt(todayId, "setColorFilter", Color.parseColor(settings.getTextColor()));
				}
			} else {
				// The text colour at alpha 0x50 (80/255, about 31%). Labels in these cells keep
				// that dim colour.
				int dim = Color.parseColor(settings.getTextColor()) & 0x00FFFFFF | 0x50000000;
				// For example, text colour #FF336699 becomes 0x50336699; the day number and any
				// label in this cell share it.
				views.setTextColor(dayId, dim);
				views.setTextColor(lunarId, dim);

				String holidayText = getDayLabel(day);
				if (!TextUtils.isEmpty(holidayText)) {
					views.setTextViewText(lunarId, holidayText);
				} else if (hasSpecialNote(day)) {
					String note = day.getFu() != null ? day.getFu().toFullString() : day.getShuJiu().toFullString();
					views.setTextViewText(lunarId, note.replace("第1天", ""));
				}
			}
		}

		// LinearLayout06 is shown only with more than 35 days, matching the 42-cell branch of
		// maxCells.
		boolean showExtra = monthList != null && monthList.size() > 35;
		views.setViewVisibility(R.id.LinearLayout06, showExtra ? View.VISIBLE : View.GONE);
	}

	/**
	 * Targets this provider class explicitly, so the click arrives in its own onReceive with the
	 * given action; each caller passes its own request code.
	 */
	public final void bindBroadcastClick(Context context, RemoteViews views, int viewId, String action, int requestCode) {
		Intent intentAction = new Intent(context, getClass());
		intentAction.setAction(action);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intentAction, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		views.setOnClickPendingIntent(viewId, pendingIntent);
	}

	/**
	 * Expects dash-separated year, month and day. Fewer than three parts, or a part that is not a
	 * number, leaves tvChong and tvNoneliDay as they were. Converts through the lunar library from
	 * Solar to Lunar, then writes the day's clashing zodiac and sha direction, and the lunar date
	 * line in bold or normal per showShadow.
	 */
	public final void setLunarInfo(RemoteViews views, String date) {
		try {
			String[] dateParts = date.split("-");
			if (dateParts.length < 3) {
				return;
			}
			int year = Integer.parseInt(dateParts[0]);
			int month = Integer.parseInt(dateParts[1]);
			int day = Integer.parseInt(dateParts[2]);
			Solar solar = new Solar(year, month, day);
			Lunar lunar = solar.getLunar();

			String yiJiText = "农历" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese() + "对属" + lunar.getDayChongShengXiao() + "的人不太有利。\n" + "煞神方位在" + lunar.getDaySha() + "，向" + lunar.getDaySha() + "方位行事要小心。";
			views.setTextViewText(R.id.tvChong, yiJiText);

			String lunarDateText = "农历" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese();
			SpannableString lunarSpannable = new SpannableString(lunarDateText);
			lunarSpannable.setSpan(new StyleSpan(settings.showShadow ? Typeface.BOLD : Typeface.NORMAL), 0, lunarSpannable.length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
			views.setTextViewText(R.id.tvNoneliDay, lunarSpannable);
		} catch (Exception e) {
			e.getMessage();
		}
	}

	/**
	 * Returns one label by priority: solar term, then traditional, Chinese and other festivals,
	 * joining several names of the same kind. Returns null when there is none, and callers treat
	 * that like empty through TextUtils.isEmpty.
	 */
	public static String getDayLabel(CalendarDay day) { //处理节气和节日显示
		if (!TextUtils.isEmpty(day.getJieqi())) {
			return day.getJieqi();
		} else if (hasItems(day.getFestivalTradition())) {
			return joinNames(day.getFestivalTradition());
		} else if (hasItems(day.getFestivalChina())) {
			return joinNames(day.getFestivalChina());
		} else if (hasItems(day.getFestivalOther())) {
			return joinNames(day.getFestivalOther());
		}
		return null;
	}

	public static boolean hasItems(ArrayList<String> list) {
		return list != null && !list.isEmpty();
	}

	/**
	 * Joins the names with single spaces and trims the trailing one; ["A", "B"] gives "A B", and
	 * an empty list gives an empty string.
	 */
	public static String joinNames(ArrayList<String> names) {
		StringBuilder builder = new StringBuilder();
		for (String name : names) {
			builder.append(name).append(" ");
		}
		return builder.toString().trim();
	}

	/**
	 * True only when a Fu or ShuJiu period starts that day, detected by 第1天 in its full string.
	 * The null checks let days outside both periods return false.
	 */
	public static boolean hasSpecialNote(CalendarDay day) {
		return (day.getFu() != null && day.getFu().toFullString().contains("第1天")) ||
				(day.getShuJiu() != null && day.getShuJiu().toFullString().contains("第1天"));
	}

	/**
	 * Handles the three button actions by changing the static pageOffset and re-rendering, then
	 * always passes the intent on to the base class so its standard widget broadcasts still run.
	 * Refresh returns to 498 and clears selectedDay; left and right step one page, so two right
	 * clicks from the start give 500.
	 */
	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		AppWidgetManager mgr = AppWidgetManager.getInstance(context);
		if (COLLECTION_REFRESH_ACTION.equals(action)) {
			int firstDayOfWeek = CalendarUtils.firstDayOfWeek;
			pageOffset = 498;
			this.selectedDay = null;
			updateWidget4(context, mgr);
		} else if (COLLECTION_LEFT_ACTION.equals(action)) {
			--pageOffset;
			updateWidget4(context, mgr);
		} else if (COLLECTION_RIGHT_ACTION.equals(action)) {
			++pageOffset;
			updateWidget4(context, mgr);
		}
		super.onReceive(context, intent);
	}


	/**
	 * After widgets are restored from a backup, the page returns to 498, and the next render
	 * starts there.
	 */
	@Override
	public final void onRestored(Context context, int[] oldWidgetIds,
	                       int[] newWidgetIds) {
		super.onRestored(context, oldWidgetIds, newWidgetIds);
		int firstDayOfWeek = CalendarUtils.firstDayOfWeek;
		pageOffset = 498;
	}
}
