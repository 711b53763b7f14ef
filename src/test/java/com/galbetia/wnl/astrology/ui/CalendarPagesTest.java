package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import app.calendar.CalendarDay;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.nlf.calendar.Foto;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.Solar;
import com.nlf.calendar.Tao;
import com.nlf.calendar.TaoFestival;
import com.nlf.calendar.FotoFestival;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The calendar pages opened by code: 农历 month grid, 古历 year detail, 24节气 list, 道历 and 佛历. */
@RunWith(RobolectricTestRunner.class)
public class CalendarPagesTest {

    private static AcNormalFragment open(String flag, String param) {
        TestRun.splash();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AdNavigator.openNormalPageWithParam(host, flag, param);
        AcNormalFragment page = Robolectric.buildActivity(AcNormalFragment.class, shadowOf(host).getNextStartedActivity()).setup().visible().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return page;
    }

    /** The lunar text of day {@code day} of the month shown in the middle grid of the page's ThreeGroup. */
    private static String lunarText(AcNormalFragment page, int day) {
        GridView grid = (GridView) ((ViewGroup) page.findViewById(R.id.threeGroup)).getChildAt(1);
        BaseAdapter adapter = (BaseAdapter) grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            CalendarDay d = (CalendarDay) adapter.getItem(i);
            if (d.isThisMonth() && d.getDate() == day) {
                return ((TextView) adapter.getView(i, null, grid).findViewById(R.id.item_nongli_date)).getText().toString().trim();
            }
        }
        throw new AssertionError("no day " + day);
    }

    @Test
    public void lunarMonthGridShowsThisLunarMonthAndPages() {
        MonthCalendarFragment grid = (MonthCalendarFragment) open("农历", "").currentFragment;
        Lunar today = Lunar.fromDate(new Date());
        assertEquals(today.getYear() + today.getYearShengXiao() + "(" + today.getYearInGanZhi() + ")年", grid.tvYear.getText().toString());
        assertEquals(Lunar.fromYmd(today.getYear(), today.getMonth(), 1).getMonthInChinese() + "月 "
                + LunarMonth.fromYm(today.getYear(), today.getMonth()).getGanZhi(), grid.tvMonth.getText().toString());
        assertEquals(View.GONE, grid.tvCurrentMonth.getVisibility());
        String thisMonth = grid.tvMonth.getText().toString();
        // a finger on a day that is not today selects nothing: today stays the one marked cell
        List<bazi.DayItem> days = (List<bazi.DayItem>) grid.calendarAdapter.items;
        int day = 0;
        while (days.get(day).today || days.get(day).isBlank()) day++;
        View cell = grid.recyclerCalendar.getLayoutManager().findViewByPosition(day);
        DayCalendarFragmentTest.tap(grid.getActivity(), cell);
        assertEquals(false, cell.isSelected());
        assertEquals(thisMonth, grid.tvMonth.getText().toString());
        grid.btnNext.performClick();
        assertNotEquals(thisMonth, grid.tvMonth.getText().toString());
        assertEquals(View.VISIBLE, grid.tvCurrentMonth.getVisibility());
        grid.tvCurrentMonth.performClick();
        assertEquals(thisMonth, grid.tvMonth.getText().toString());
        // back month by month for three years, through their leap months (闰月), as the library counts them
        LunarMonth month = LunarMonth.fromYm(today.getYear(), today.getMonth());
        for (int i = 0; i < 36; i++) {
            grid.btnPrev.performClick();
            month = month.next(-1);
            assertEquals(Lunar.fromYmd(month.getYear(), month.getMonth(), 1).getMonthInChinese() + "月 " + LunarMonth.fromYm(month.getYear(), month.getMonth()).getGanZhi(), grid.tvMonth.getText().toString());
        }
    }

    @Test
    public void yearDetailShowsTheLunarYearAndItsMonths() {
        YearDetailFragment detail = (YearDetailFragment) open("古历", "").currentFragment;
        int year = new Lunar().getYear();
        LunarYear lunarYear = LunarYear.fromYear(year);
        assertTrue(detail.yearView.getText().toString().startsWith("岁次" + year + lunarYear.getGanZhi()));
        assertTrue(detail.yearView.getText().toString().contains("共" + lunarYear.getDayCount() + "天"));
        assertEquals(lunarYear.getMonthsInYear().size(), detail.monthAdapter.getItemCount());
        // a month holding two solar terms lists them in the order they fall
        for (int i = 0; i < detail.monthAdapter.getItemCount(); i++) {
            androidx.recyclerview.widget.RecyclerView.ViewHolder row = detail.monthAdapter.createViewHolder(detail.jieRiList, detail.monthAdapter.getItemViewType(i));
            detail.monthAdapter.bindViewHolder(row, i);
            String first = ((TextView) row.itemView.findViewById(R.id.tv_time1)).getText().toString(), second = ((TextView) row.itemView.findViewById(R.id.tv_time2)).getText().toString();
            assertTrue(first + " / " + second, row.itemView.findViewById(R.id.llRight02).getVisibility() != View.VISIBLE || first.compareTo(second) < 0);
        }
    }

    @Test
    public void solarTermsListShowsThePreviousAndNextTerms() {
        AcNormalFragment page = open("24节气", "");
        List<String> names = new ArrayList<>();
        ViewGroup rows = page.findViewById(R.id.llJieqiView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
        Lunar today = Lunar.fromDate(new Date());
        assertTrue(names + "", names.contains(today.getPrevJieQi().getName()));
        assertTrue(names + "", names.contains(today.getNextJieQi().getName()));
    }

    /** 道历 at phone size: its days show their Tao festivals and terms; a finger on the 10th selects it and shows that day
     *  under the title 2026年3月, a finger on a grey April day turns the page to April; 今天 brings back today's month, from which the next turn goes on; a 农历 date picked on the title shows its solar month and that day. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void taoistCalendarShowsTaoFestivals() {
        TestRun.splash();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AdNavigator.openNormalPageWithParam(host, "道历", "2026-03-21");
        AcNormalFragment page = Robolectric.buildActivity(AcNormalFragment.class, shadowOf(host).getNextStartedActivity()).setup().visible().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        StringBuilder expected = new StringBuilder();
        for (TaoFestival f : Tao.fromLunar(new Solar(2026, 3, 21).getLunar()).getFestivals()) {
            expected.append(f.getName()).append("  ");
        }
        assertEquals(expected.toString().trim(), lunarText(page, 21));
        assertEquals(new Solar(2026, 3, 20).getLunar().getJieQi(), lunarText(page, 20));
        HomeCalendarFragment2 dao = (HomeCalendarFragment2) page.currentFragment;
        TextView title = page.findViewById(R.id.tvTime);
        GridView grid = (GridView) dao.threeGroup.getChildAt(1);
        int tenth = -1, april = -1;
        for (int i = 0; i < grid.getCount(); i++) {
            CalendarDay d = (CalendarDay) grid.getItemAtPosition(i);
            if (d.isThisMonth() && d.getDate() == 10) tenth = i;
            if (d.isBackMonth() && april < 0) april = i;
        }
        View spring = grid.getChildAt(tenth + 10 - grid.getFirstVisiblePosition()); // 春分, the 20th, first
        spring.requestRectangleOnScreen(new android.graphics.Rect(0, 0, spring.getWidth(), spring.getHeight()), true);
        DayCalendarFragmentTest.tap(page, spring);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestRun.waitUntil(() -> "春分".equals(dao.jieqiText.getText().toString()));
        View cell = grid.getChildAt(tenth - grid.getFirstVisiblePosition());
        cell.requestRectangleOnScreen(new android.graphics.Rect(0, 0, cell.getWidth(), cell.getHeight()), true);
        DayCalendarFragmentTest.tap(page, cell);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the grid clicks once the pressed state has shown
        assertEquals(tenth, ((app.calendar.DaoCalendarAdapter) grid.getAdapter()).selectedPosition);
        assertEquals("2026年3月", title.getText().toString());
        assertEquals("2026-03-10", dao.selectedDate);
        TestRun.waitUntil(() -> ("星期" + new Solar(2026, 3, 10).getWeekInChinese()).equals(dao.weekText.getText().toString()));
        // the 10th has no solar term: its 农历 button opens no search for the 春分 shown before
        assertEquals("农历", dao.jieqiText.getText().toString());
        dao.jieqiText.requestRectangleOnScreen(new android.graphics.Rect(0, 0, dao.jieqiText.getWidth(), dao.jieqiText.getHeight()), true);
        DayCalendarFragmentTest.tap(page, dao.jieqiText);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(null, shadowOf(page).getNextStartedActivity());
        String greyDate = String.format("2026-04-%02d", ((CalendarDay) grid.getItemAtPosition(april)).getDate());
        tapNextMonthDay(page, dao);
        assertEquals("2026年4月", title.getText().toString());
        assertEquals(greyDate, dao.selectedDate);
        // 今天 brings back today's month, and the next turn goes on from it
        DayCalendarFragmentTest.tap(page, dao.todayMark);
        java.util.Calendar month = java.util.Calendar.getInstance();
        assertEquals(month.get(java.util.Calendar.YEAR) + "年" + (month.get(java.util.Calendar.MONTH) + 1) + "月", title.getText().toString());
        tapNextMonthDay(page, dao);
        month.add(java.util.Calendar.MONTH, 1);
        assertEquals(month.get(java.util.Calendar.YEAR) + "年" + (month.get(java.util.Calendar.MONTH) + 1) + "月", title.getText().toString());
        // a 农历 正月初一 picked on the title shows its solar month, and that day below
        DayCalendarFragmentTest.tap(page, title);
        pickLunar(2026, 1, false, 1);
        Solar newYear = Lunar.fromYmd(2026, 1, 1).getSolar();
        assertEquals(newYear.getYear() + "年" + newYear.getMonth() + "月", title.getText().toString());
        TestRun.waitUntil(() -> "正月初一".equals(dao.nongliText.getText().toString()));
        // reopened, it shows today in 农历, and 确定 unchanged goes to today
        DayCalendarFragmentTest.tap(page, title);
        Solar today = confirmTodayInLunar();
        assertEquals(today.getYear() + "年" + today.getMonth() + "月", title.getText().toString());
        assertEquals(today.toYmd(), dao.selectedDate);
    }

    /** A finger on the middle grid's first grey day of the next month, then the 800 ms turn. */
    static void tapNextMonthDay(AcNormalFragment page, HomeCalendarFragment2 dao) {
        GridView grid = (GridView) dao.threeGroup.getChildAt(1);
        int next = 0;
        while (!((CalendarDay) grid.getItemAtPosition(next)).isBackMonth()) next++;
        View grey = grid.getChildAt(next - grid.getFirstVisiblePosition());
        grey.requestRectangleOnScreen(new android.graphics.Rect(0, 0, grey.getWidth(), grey.getHeight()), true);
        DayCalendarFragmentTest.tap(page, grey);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        dao.threeGroup.computeScroll(); // the frame after the 800 ms turn (Robolectric draws no frames)
        ShadowLooper.idleMainLooper();
    }

    /** 佛历 shows the Foto festivals; a 农历 date picked on the month title (正月初一, then 闰六月初六) shows its solar month and day, and that lunar day; reopened, the picker shows today in 农历. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void buddhistCalendarShowsFotoFestivals() {
        AcNormalFragment page = open("佛历", "2026-03-21");
        // the day's details below the month sit inside the page's scroll view
        org.junit.Assert.assertNotNull(page.findViewById(R.id.svContainer).findViewById(R.id.tvJieQiTitle));
        StringBuilder expected = new StringBuilder();
        for (FotoFestival f : Foto.fromLunar(new Solar(2026, 3, 21).getLunar()).getFestivals()) {
            expected.append(f.getName()).append("  ");
        }
        assertEquals(expected.toString().trim(), lunarText(page, 21));
        HomeCalendarFragment fo = (HomeCalendarFragment) page.currentFragment;
        // the month's group ends with its last row, so the day's details follow the month
        GridView days = (GridView) fo.calendarGroup.getChildAt(1);
        View lastRow = days.getChildAt(days.getChildCount() - 1);
        int[] group = new int[2], row = new int[2];
        fo.calendarGroup.getLocationInWindow(group);
        lastRow.getLocationInWindow(row);
        int below = group[1] + fo.calendarGroup.getHeight() - (row[1] + lastRow.getHeight());
        assertTrue("below " + below, below >= 0 && below < lastRow.getHeight());
        for (Lunar picked : new Lunar[] {Lunar.fromYmd(2026, 1, 1), Lunar.fromYmd(2025, -6, 6)}) {
            DayCalendarFragmentTest.tap(page, fo.tvTime);
            pickLunar(picked.getYear(), Math.abs(picked.getMonth()), picked.getMonth() < 0, picked.getDay());
            Solar solar = picked.getSolar();
            assertEquals(solar.getYear() + "年" + solar.getMonth() + "月", fo.tvTime.getText().toString());
            TestRun.waitUntil(() -> (solar.getYear() + "年" + solar.getMonth() + "月" + solar.getDay() + "日").equals(fo.tvTitleTime.getText().toString()));
            assertEquals("农历" + picked.getMonthInChinese() + "月" + picked.getDayInChinese(), fo.nongliText.getText().toString());
        }
        // reopened, it shows today in 农历, and 确定 unchanged goes to today
        DayCalendarFragmentTest.tap(page, fo.tvTime);
        Solar today = confirmTodayInLunar();
        TestRun.waitUntil(() -> (today.getYear() + "年" + today.getMonth() + "月" + today.getDay() + "日").equals(fo.tvTitleTime.getText().toString()));
    }

    /** The date picker a tap just opened: 农历, the wheels turned to the lunar year, month (闰月 ticked when leap) and day, then 确定. */
    public static void pickLunar(int year, int month, boolean leap, int day) {
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        app.ui4.ShareDialog3Test.tapWord(picker.findViewById(R.id.btn2), "农历");
        ((com.galbetia.wnl.widget.wheelview.WheelView) picker.findViewById(R.id.year)).setCurrentItem(year - 1600);
        ((com.galbetia.wnl.widget.wheelview.WheelView) picker.findViewById(R.id.month)).setCurrentItem(month - 1);
        if (leap) {
            app.ui4.ShareDialog3Test.tapWord(picker.findViewById(R.id.cb), "闰月");
        }
        ((com.galbetia.wnl.widget.wheelview.WheelView) picker.findViewById(R.id.day)).setCurrentItem(day - 1);
        app.ui4.ShareDialog3Test.tapWord(picker.findViewById(R.id.sure), "确定");
        ShadowLooper.idleMainLooper();
    }

    /** The date picker a tap just reopened after a 农历 pick shows today in 农历 (闰月 ticked when leap), and 确定 unchanged keeps today; returns today. */
    public static Solar confirmTodayInLunar() {
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.time.LocalDate now = java.time.LocalDate.now();
        Lunar today = Solar.fromYmd(now.getYear(), now.getMonthValue(), now.getDayOfMonth()).getLunar();
        assertTrue(picker.findViewById(R.id.btn2).isSelected());
        int[] wheels = {((com.galbetia.wnl.widget.wheelview.WheelView) picker.findViewById(R.id.year)).currentItem + 1600,
                ((com.galbetia.wnl.widget.wheelview.WheelView) picker.findViewById(R.id.month)).currentItem + 1,
                ((com.galbetia.wnl.widget.wheelview.WheelView) picker.findViewById(R.id.day)).currentItem + 1};
        assertEquals(today.getYear() + "-" + today.getMonth() + "-" + today.getDay(), wheels[0] + "-"
                + (picker.findViewById(R.id.cb).isShown() && ((android.widget.CheckBox) picker.findViewById(R.id.cb)).isChecked() ? -wheels[1] : wheels[1]) + "-" + wheels[2]);
        app.ui4.ShareDialog3Test.tapWord(picker.findViewById(R.id.sure), "确定");
        ShadowLooper.idleMainLooper();
        return today.getSolar();
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void yearDetailArrowsStepTheYearAndEachMonthIsOneRow() {
        TestRun.splash();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AdNavigator.openNormalPageWithParam(host, "古历", "");
        AcNormalFragment page = Robolectric.buildActivity(AcNormalFragment.class, shadowOf(host).getNextStartedActivity()).setup().visible().get();
        YearDetailFragment detail = (YearDetailFragment) page.currentFragment;
        int year = new Lunar().getYear();
        DayCalendarFragmentTest.tap(page, detail.rightArrow);
        assertTrue(detail.yearView.getText().toString().startsWith("岁次" + (year + 1) + LunarYear.fromYear(year + 1).getGanZhi()));
        DayCalendarFragmentTest.tap(page, detail.leftArrow);
        DayCalendarFragmentTest.tap(page, detail.leftArrow);
        assertTrue(detail.yearView.getText().toString().startsWith("岁次" + (year - 1) + LunarYear.fromYear(year - 1).getGanZhi()));
        DayCalendarFragmentTest.tap(page, detail.currentYearView);
        assertTrue(detail.yearView.getText().toString().startsWith("岁次" + year + LunarYear.fromYear(year).getGanZhi()));
        // the months stand one below another, each row no taller than its lines, the first on screen
        ShadowLooper.idleMainLooper();
        int months = LunarYear.fromYear(year).getMonthsInYear().size();
        assertEquals(months, detail.jieRiList.getChildCount());
        View first = detail.jieRiList.getChildAt(0), second = detail.jieRiList.getChildAt(1);
        assertTrue(first.getHeight() > 0 && first.getHeight() < page.getWindow().getDecorView().getHeight() / 4);
        assertTrue(second.getTop() >= first.getBottom());
        LunarMonth firstMonth = LunarYear.fromYear(year).getMonthsInYear().get(0);
        assertEquals(Lunar.fromYmd(year, firstMonth.getMonth(), 1).getMonthInChinese() + "月" + (firstMonth.getDayCount() == 30 ? "大" : "小"),
                ((TextView) first.findViewById(R.id.tv_month)).getText().toString());
        int[] at = new int[2];
        first.getLocationInWindow(at);
        assertTrue(at[1] > 0 && at[1] < page.getWindow().getDecorView().getHeight());
    }

    /** 道历 and 佛历 at phone size: the header's 年历, 语音 and 返回 read their words; 年历 opens the year view (下一年, 上一年, 今年 and a swipe turn its year, the middle page showing it; 关闭 closes it), 语音 starts reading, 返回 closes the page. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void taoistAndBuddhistHeadersReadTheirWords() {
        for (String flag : new String[] {"道历", "佛历"}) {
            TestRun.splash();
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            AdNavigator.openNormalPageWithParam(host, flag, "2026-03-21");
            AcNormalFragment page = Robolectric.buildActivity(AcNormalFragment.class, shadowOf(host).getNextStartedActivity()).setup().visible().get();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            View year = page.findViewById(R.id.imgRiliYear), voice = page.findViewById(R.id.imgVoiceWnl), back = page.findViewById(R.id.imgMore);
            assertEquals("年历 语音 返回", DayCalendarFragmentTest.word(year) + " " + DayCalendarFragmentTest.word(voice) + " " + DayCalendarFragmentTest.word(back));
            // the header's one 返回 is that wired one: the layout's 返回 (tvBackRili) and 编辑模块 words, which these pages never wire, stand gone
            assertTrue(!page.findViewById(R.id.tvBackRili).isShown() && !page.findViewById(R.id.tvSetModule).isShown());
            DayCalendarFragmentTest.tap(page, year);
            assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()
                    && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.threeGroup) != null);
            assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView().getWidth() >= page.getWindow().getDecorView().getWidth() * 0.7);
            android.app.Dialog yearDialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            int thisYear = new org.joda.time.LocalDate().getYear();
            app.ui4.ShareDialog3Test.tapWord(yearDialog.findViewById(R.id.imgNext), "下一年");
            assertTrue(((android.widget.TextView) yearDialog.findViewById(R.id.tvTitle)).getText().toString().startsWith((thisYear + 1) + " "));
            app.ui4.ShareDialog3Test.tapWord(yearDialog.findViewById(R.id.imgPre), "上一年");
            app.ui4.ShareDialog3Test.tapWord(yearDialog.findViewById(R.id.imgPre), "上一年");
            app.ui4.ShareDialog3Test.tapWord(yearDialog.findViewById(R.id.imgToday), "今年");
            assertTrue(((android.widget.TextView) yearDialog.findViewById(R.id.tvTitle)).getText().toString().startsWith(thisYear + " "));
            // a finger swipes to the next year; 上一年 then shows this year's months on the middle page
            ViewGroup pages = yearDialog.findViewById(R.id.threeGroup);
            View root = pages.getRootView();
            int[] at = new int[2];
            pages.getLocationInWindow(at);
            float y = at[1] + pages.getHeight() / 2f, x = at[0] + pages.getWidth() * 0.9f;
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 100, android.view.MotionEvent.ACTION_MOVE, x - pages.getWidth() * 0.3f, y, 0));
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 200, android.view.MotionEvent.ACTION_MOVE, x - pages.getWidth() * 0.6f, y, 0));
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 300, android.view.MotionEvent.ACTION_UP, x - pages.getWidth() * 0.6f, y, 0));
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            pages.computeScroll(); // the frame after the 800 ms turn (Robolectric draws no frames)
            ShadowLooper.idleMainLooper();
            assertTrue(((android.widget.TextView) yearDialog.findViewById(R.id.tvTitle)).getText().toString().startsWith((thisYear + 1) + " "));
            app.ui4.ShareDialog3Test.tapWord(yearDialog.findViewById(R.id.imgPre), "上一年");
            java.util.List<org.joda.time.LocalDate> january = (java.util.List<org.joda.time.LocalDate>) ((app.ui4.YearMonthAdapter)
                    ((com.galbetia.wnl.widget.layout.WrapRecyclerView) pages.getChildAt(1)).innerAdapter).items.get(0);
            assertEquals(thisYear, january.get(6).getYear()); // the first week ends in January
            // every day number, of the month or beside it, reads on its cell (the grey of weekends and of the days beside the month too)
            ViewGroup days = ((ViewGroup) pages.getChildAt(1)).getChildAt(0).findViewById(R.id.llMonthItem);
            for (int row = 0; row < days.getChildCount(); row++) {
                for (int col = 0; col < 7; col++) {
                    android.widget.TextView day = (android.widget.TextView) ((ViewGroup) days.getChildAt(row)).getChildAt(col);
                    int ground = ((android.graphics.drawable.GradientDrawable) day.getBackground()).getColor().getDefaultColor();
                    assertTrue(day.getText() + " " + col, androidx.core.graphics.ColorUtils.calculateContrast(day.getCurrentTextColor(), ground) >= 2.5);
                }
            }
            app.ui4.ShareDialog3Test.tapWord(org.robolectric.shadows.ShadowDialog.getLatestDialog(), R.id.imgClose, "关闭"); // shown below the year, it closes it
            voice.requestRectangleOnScreen(new android.graphics.Rect(0, 0, voice.getWidth(), voice.getHeight()), true);
            DayCalendarFragmentTest.tap(page, voice);
            assertTrue(flag, !"播放文本不能为空".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())); // it has the day to read
            androidx.fragment.app.Fragment f = page.getSupportFragmentManager().getFragments().get(0);
            assertTrue(f instanceof HomeCalendarFragment ? !((HomeCalendarFragment) f).voiceStopped : !((HomeCalendarFragment2) f).voicePlaying);
            // a finger on the day's 宜 and 忌 words opens that day's 黄历; one on 道历's 节气 words opens the 节气 page (佛历 fills no 节气 words)
            for (int id : flag.equals("道历") ? new int[] {R.id.yi, R.id.ji, R.id.tvJieQiTitle, R.id.tvJieQiDay} : new int[] {R.id.yi, R.id.ji}) {
                android.widget.TextView words = page.findViewById(id);
                words.requestRectangleOnScreen(new android.graphics.Rect(0, 0, words.getWidth(), words.getHeight()), true);
                assertTrue(flag + " " + id, words.length() > 0);
                DayCalendarFragmentTest.tap(page, words);
                android.content.Intent opened = shadowOf(page).getNextStartedActivity();
                if (id == R.id.yi || id == R.id.ji) {
                    assertEquals(flag, "黄历", opened.getStringExtra("flag"));
                    assertEquals(flag, "2026-03-21", opened.getStringExtra("param"));
                } else {
                    assertTrue(flag, opened.getStringExtra("url").endsWith("/solar/index.html"));
                }
            }
            DayCalendarFragmentTest.tap(page, back);
            assertTrue(page.isFinishing());
        }
    }
}
