package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.calendar.CalendarAdapter;
import app.calendar.CalendarDay;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.widget.wheelview.WheelView;
import java.time.LocalDate;
import java.util.concurrent.TimeUnit;
import android.view.MotionEvent;
import com.galbetia.wnl.widget.ThreeGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The home month grid (HomeYijiFragment in AcHome): a month picked in the year view, its days, swiping and back to today. */
@RunWith(RobolectricTestRunner.class)
public class HomeCalendarTest {

    private static storage.KeyValueStore store() {
        return (storage.KeyValueStore) settings.AppSettings.instance.store;
    }

    /** The start of use and the count of starts outlive a test in the JVM: forgotten after each, once late answers landed. */
    @org.junit.After public void newUserAgain() {
        TestRun.landLateAnswers();
        store().put(null, "StartTime");
        store().put(null, "StartCount");
    }

    /** The app started, its home laid out in its window. */
    private static AcHome shownHome() throws Exception {
        TestRun.server();
        TestRun.splash();
        return Robolectric.buildActivity(AcHome.class).setup().visible().get();
    }

    /** As shownHome, for a user of four days, to whom the home shows its long-time cards. */
    private static AcHome shownHomeForALongTimeUser() throws Exception {
        TestRun.server();
        TestRun.splash();
        store().put(System.currentTimeMillis() - 4 * 24 * 3600_000L, "StartTime");
        return Robolectric.buildActivity(AcHome.class).setup().visible().get();
    }

    /** The splash, then the app's home (not laid out in a window) once its first posts ran; its calendar page. */
    static HomeYijiFragment home() {
        TestRun.splash();
        AcHome activity = Robolectric.buildActivity(AcHome.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity.homeFragment;
    }

    /** Waits until the served pictures stand in these image views (Glide loads them on its own threads; the placeholders are shapes). */
    private static void picturesIn(View... views) {
        TestRun.waitUntil(() -> java.util.Arrays.stream(views).allMatch(v -> ((android.widget.ImageView) v).getDrawable() instanceof android.graphics.drawable.BitmapDrawable));
    }

    /** Opens the year view, steps to 2026 and taps February. */
    private static void pickFebruary2026(HomeYijiFragment home) {
        home.yearImage.performClick();
        ShadowLooper.idleMainLooper();
        Dialog year = ShadowDialog.getLatestDialog();
        for (int y = LocalDate.now().getYear(); y > 2026; y--) {
            year.findViewById(R.id.imgPre).performClick();
            ShadowLooper.idleMainLooper(); // the page moved to the front is filled by a posted task
        }
        RecyclerView months = (RecyclerView) ((ViewGroup) year.findViewById(R.id.threeGroup)).getChildAt(1);
        months.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        months.layout(0, 0, 1000, 4000);
        months.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.llItem).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The cell of the day in the shown month. */
    static View cell(HomeYijiFragment home, int day) {
        GridView grid = (GridView) home.calendarGroup.getChildAt(1);
        CalendarAdapter adapter = (CalendarAdapter) grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            CalendarDay d = (CalendarDay) adapter.getItem(i);
            if (d.isThisMonth() && d.getDate() == day) {
                return adapter.getView(i, null, grid);
            }
        }
        throw new AssertionError("no day " + day);
    }

    private static String lunarText(View cell) {
        return ((TextView) cell.findViewById(R.id.item_nongli_date)).getText().toString();
    }

    @Test
    public void yearViewOpensMonthWithLunarDatesHolidaysAndTerms() {
        HomeYijiFragment home = home();
        pickFebruary2026(home);
        assertEquals("2026年2月", home.timeText.getText().toString());
        assertEquals("17", ((TextView) cell(home, 17).findViewById(R.id.item_date)).getText().toString());
        assertEquals(new Solar(2026, 2, 17).getLunar().getFestivals().get(0), lunarText(cell(home, 17)).trim());
        assertEquals(new Solar(2026, 2, 4).getLunar().getJieQi(), lunarText(cell(home, 4)));
        assertEquals(new Solar(2026, 2, 12).getLunar().getDayInChinese(), lunarText(cell(home, 12)));
        // The 2026 Spring Festival schedule: Saturday the 14th is worked, the 15th to the 23rd are off.
        assertEquals(View.VISIBLE, cell(home, 14).findViewById(R.id.tv_iswork).getVisibility());
        assertEquals(View.VISIBLE, cell(home, 17).findViewById(R.id.tv_iswork).getVisibility());
        assertEquals(View.GONE, cell(home, 12).findViewById(R.id.tv_iswork).getVisibility());
    }

    private static void swipe(View view, float fromX, float toX) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, fromX - Math.signum(fromX - toX) * 20, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, toX, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, toX, 50, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((ThreeGroup) view).computeScroll();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void swipeToNextMonthThenBackToToday() {
        HomeYijiFragment home = home();
        LocalDate next = LocalDate.now().plusMonths(1);
        swipe(home.calendarGroup, 600, 300);
        assertEquals(String.format("%04d年%d月", next.getYear(), next.getMonthValue()), home.timeText.getText().toString());
        assertEquals(View.VISIBLE, home.todayImage.getVisibility());
        home.todayImage.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(String.format("%04d年%d月", LocalDate.now().getYear(), LocalDate.now().getMonthValue()), home.timeText.getText().toString());
        assertEquals(String.valueOf(LocalDate.now().getDayOfMonth()), ((TextView) cell(home, LocalDate.now().getDayOfMonth()).findViewById(R.id.item_date)).getText().toString());
    }

    /** A sideways drag on the month that turns down the page is taken by the page's scroll: the month stays, back on its middle page. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void dragTakenByThePageScrollKeepsTheMonth() throws Exception {
        AcHome activity = shownHome();
        HomeYijiFragment home = activity.homeFragment;
        String month = home.timeText.getText().toString();
        int[] at = new int[2];
        home.calendarGroup.getLocationInWindow(at);
        float x = at[0] + home.calendarGroup.getWidth() / 2f, y = at[1] + home.calendarGroup.getHeight() / 2f;
        View window = activity.getWindow().getDecorView();
        float[][] path = {{x, y}, {x - 20, y}, {x - 60, y}, {x - 60, y - 100}, {x - 60, y - 300}, {x - 60, y - 300}};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < path.length; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(0, 10 * i, actions[i], path[i][0], path[i][1], 0));
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        home.calendarGroup.computeScroll();
        ShadowLooper.idleMainLooper();
        assertTrue(home.scrollContainer.getScrollY() > 0);
        assertEquals(month, home.timeText.getText().toString());
        assertEquals(home.calendarGroup.pageWidth, home.calendarGroup.getScrollX());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void headerButtonsOpenTheYearViewAndGoBackToToday() throws Exception {
        AcHome activity = shownHome();
        HomeYijiFragment home = activity.homeFragment;
        picturesIn(home.homeTopImage, home.bannerImage); // the header's ad pictures, loaded, leave the buttons their taps
        DayCalendarFragmentTest.tap(activity, home.yearImage);
        Dialog year = ShadowDialog.getLatestDialog();
        assertTrue(year.isShowing() && year.findViewById(R.id.threeGroup) != null);
        year.dismiss();
        swipe(home.calendarGroup, 600, 300);
        assertEquals(View.VISIBLE, home.todayImage.getVisibility());
        DayCalendarFragmentTest.tap(activity, home.todayImage);
        assertEquals(String.format("%04d年%d月", LocalDate.now().getYear(), LocalDate.now().getMonthValue()), home.timeText.getText().toString());
    }

    /** At phone size the weekday names stand in one row just above the month, each above the column of its weekday (named by java.time). */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void weekdayNamesStandAboveTheirColumns() throws Exception {
        AcHome activity = shownHome();
        ShadowLooper.idleMainLooper();
        HomeYijiFragment home = activity.homeFragment;
        ViewGroup names = (ViewGroup) home.weekTopLayout.getChildAt(0);
        GridView grid = (GridView) home.calendarGroup.getChildAt(1);
        assertEquals(7, names.getChildCount());
        for (int i = 0; i < 7; i++) {
            Solar s = ((CalendarDay) grid.getAdapter().getItem(i)).getmSolar();
            String weekday = LocalDate.of(s.getYear(), s.getMonth(), s.getDay()).getDayOfWeek()
                    .getDisplayName(java.time.format.TextStyle.NARROW, java.util.Locale.CHINA);
            TextView name = (TextView) names.getChildAt(i);
            assertEquals(weekday, name.getText().toString());
            int[] at = new int[2], cell = new int[2];
            name.getLocationInWindow(at);
            grid.getChildAt(i).getLocationInWindow(cell);
            int centre = at[0] + name.getWidth() / 2;
            assertTrue(name.getHeight() > 0 && centre > cell[0] && centre < cell[0] + grid.getChildAt(i).getWidth());
            int gap = cell[1] - (at[1] + name.getHeight()); // the names head the month: just above its first row
            assertTrue("gap " + gap, gap >= 0 && gap < name.getHeight());
        }
    }

    /** Opens the home date picker (tap on the month title), optionally switches it to lunar, turns the wheels and confirms. */
    static void pickDate(HomeYijiFragment home, boolean lunar, int year, int month, int day) {
        home.timeText.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        if (lunar) {
            picker.findViewById(R.id.btn2).performClick();
        }
        ((WheelView) picker.findViewById(R.id.year)).setCurrentItem(year - 1600);
        ((WheelView) picker.findViewById(R.id.month)).setCurrentItem(month - 1);
        ((WheelView) picker.findViewById(R.id.day)).setCurrentItem(day - 1);
        picker.findViewById(R.id.sure).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** At phone size the home date picker's wheels (year, month, day, hour) each show with a size inside the dialog, their chosen value readable in its band. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void datePickerWheelsShowAndDraw() throws Exception {
        AcHome activity = shownHome();
        picturesIn(activity.homeFragment.homeTopImage, activity.homeFragment.bannerImage);
        DayCalendarFragmentTest.tap(activity, activity.homeFragment.timeText);
        Dialog picker = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        app.ui4.TimeSelectDialogTest.wheelsShowAndDraw(picker.getWindow().getDecorView(),
                picker.findViewById(R.id.year), picker.findViewById(R.id.month), picker.findViewById(R.id.day), picker.findViewById(R.id.hour));
    }

    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void solarAndLunarDatePicksMoveTheCalendar() throws Exception {
        AcHome activity = shownHome();
        HomeYijiFragment home = activity.homeFragment;
        pickDate(home, false, 2024, 2, 10);
        assertEquals("2024年2月", home.timeText.getText().toString());
        assertEquals("2024-02-10", home.currentDate);
        // 春节's light festival line stands on its row's own colour
        TextView festival = home.solarTermLayout.getChildAt(0).findViewById(R.id.tv_jieri);
        assertTrue(festival.getText().toString().contains("春节"));
        assertTrue(festival.getCurrentTextColor() != ((android.graphics.drawable.ColorDrawable) home.solarTermLayout.getBackground()).getColor());
        pickDate(home, true, 2026, 1, 1);
        Solar newYear = Lunar.fromYmd(2026, 1, 1).getSolar();
        assertEquals(newYear.getYear() + "年" + newYear.getMonth() + "月", home.timeText.getText().toString());
        assertEquals(newYear.toYmd(), home.currentDate);
        // reopened, it shows today in 农历, and 确定 unchanged goes to today
        DayCalendarFragmentTest.tap(activity, home.timeText);
        Solar today = CalendarPagesTest.confirmTodayInLunar();
        assertEquals(today.getYear() + "年" + today.getMonth() + "月", home.timeText.getText().toString());
        assertEquals(today.toYmd(), home.currentDate);
    }

    /** Scrolls the home page so that {@code view} stands in the upper part of the window, then taps it there. */
    private static void scrollAndTap(AcHome activity, HomeYijiFragment home, View view) {
        ShadowLooper.idleMainLooper();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        home.scrollContainer.scrollBy(0, at[1] - 500);
        DayCalendarFragmentTest.tap(activity, view);
    }

    private static boolean shows(View view, String word) {
        if (view instanceof TextView && word.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), word)) return true;
            }
        }
        return false;
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void almanacRowsTakeTapsOnTheirWords() throws Exception {
        // a user of four days: the almanac panel shows the day's pillars
        AcHome activity = shownHomeForALongTimeUser();
        HomeYijiFragment home = activity.homeFragment;
        picturesIn(home.homeTopImage, home.bannerImage);
        // the day's 忌 words (with their 详情) open the day page
        scrollAndTap(activity, home, home.jiText);
        android.content.Intent day = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("黄历", day.getStringExtra("flag"));
        assertEquals(home.currentDate, day.getStringExtra("param"));
        // the hour's pillar opens the hour picker, the day's pillar the gender picker
        View panel = home.getView().findViewById(R.id.llGanZhi);
        TestRun.waitUntil(() -> panel.getVisibility() == View.VISIBLE);
        scrollAndTap(activity, home, panel.findViewById(R.id.tvTimeZhi));
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请选择时辰"));
        ShadowDialog.getLatestDialog().dismiss();
        scrollAndTap(activity, home, panel.findViewById(R.id.tvDayGan));
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请选择性别"));
        ShadowDialog.getLatestDialog().dismiss();
        // 佛历 and 道历 rows: their 进入 opens that calendar on today
        String[] flags = {"佛历", "道历"};
        int[] rows = {R.id.llFoRili, R.id.llDaoRili};
        android.content.Intent[] opened = new android.content.Intent[2];
        for (int i = 0; i < 2; i++) {
            scrollAndTap(activity, home, home.getView().findViewById(rows[i]).findViewById(R.id.tvFlag));
            opened[i] = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
            assertEquals(flags[i], opened[i].getStringExtra("flag"));
            assertEquals(LocalDate.now().toString(), opened[i].getStringExtra("param"));
        }
        // on an eighth start (StartCount as Welcome counts it) the hot-news row of 佛历 and of 道历 brings 您的好评…,
        // which opens the page that helps make the app better (ImproveAppFragment)
        store().put(8, "StartCount");
        for (android.content.Intent intent : opened) {
            // the phone turned while the page's ads are on their way: the turned page shows them
            AcNormalFragment calendarPage = TestRun.turnedWhileHeld(AcNormalFragment.class, intent, "GetAdvertListNew");
            picturesIn(calendarPage.findViewById(R.id.imgHomeTop));
            com.galbetia.wnl.widget.VerticalTextview news = calendarPage.currentFragment instanceof HomeCalendarFragment
                    ? ((HomeCalendarFragment) calendarPage.currentFragment).hotNewsView : ((HomeCalendarFragment2) calendarPage.currentFragment).hotNewsView;
            String good = "您的好评，对我们来说就是整个世界！";
            TestRun.waitUntil(() -> news.texts.contains(good));
            for (int i = 0; i < news.texts.size() && !good.contentEquals(((TextView) news.getCurrentView()).getText()); i++) {
                ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            }
            View row = news.getCurrentView();
            assertEquals(good, ((TextView) row).getText().toString());
            row.requestRectangleOnScreen(new android.graphics.Rect(0, 0, row.getWidth(), row.getHeight()), true);
            DayCalendarFragmentTest.tap(calendarPage, row);
            AcNormalFragment improve = Robolectric.buildActivity(AcNormalFragment.class,
                    org.robolectric.Shadows.shadowOf(calendarPage).getNextStartedActivity()).setup().visible().get();
            assertTrue(improve.currentFragment instanceof ImproveAppFragment);
        }
    }

    /** At phone size the home header's 年历, 更多 and 语音 read their words; 更多 opens the bottom menu, whose 支持我们 opens its page; the 首页箴言 card's 刷新 fetches the day's word again. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void headerButtonsAndTheQuoteRefreshReadTheirWords() throws Exception {
        AcHome activity = shownHome();
        HomeYijiFragment home = activity.homeFragment;
        picturesIn(home.homeTopImage, home.bannerImage);
        assertEquals("年历 更多 语音", DayCalendarFragmentTest.word(home.yearImage) + " " + DayCalendarFragmentTest.word(home.moreImage)
                + " " + DayCalendarFragmentTest.word(home.voiceImage));
        // the header's right-hand 返回/ad slot stands only once the code gives it its tap (with the wnl_homenews tabs)
        assertTrue(!home.backCalendarText.isShown() || home.backCalendarText.hasOnClickListeners());
        // and so does their tab bar, which holds no empty band before it has tabs
        assertTrue(!home.adTabLayout.isShown() || home.adTabLayout.getTabCount() > 0);
        DayCalendarFragmentTest.tap(activity, home.moreImage);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing() && menu.findViewById(R.id.rvBazi) != null);
        assertTrue(menu.getWindow().getDecorView().getWidth() >= activity.getWindow().getDecorView().getWidth() * 0.7); // the sheet spans the phone
        // each entry's tapped holder holds its icon and title; 记事本 and 我的备忘 read their words and open their pages
        View cell = ((RecyclerView) menu.findViewById(R.id.rvBazi)).getChildAt(0), holder = cell.findViewById(R.id.llItem);
        assertEquals(holder, cell.findViewById(R.id.tvTitle).getParent());
        int[] rows = {R.id.llJishi, R.id.llBrithDay};
        String[] pages = {"记事本", "我的备忘"};
        for (int i = 0; i < 2; i++) {
            View row = menu.findViewById(rows[i]);
            int[] at = new int[2];
            row.getLocationInWindow(at);
            assertTrue(row.isShown() && row.getHeight() > 0 && at[1] + row.getHeight() <= menu.getWindow().getDecorView().getHeight());
            assertEquals(pages[i], ((TextView) ((android.view.ViewGroup) row).getChildAt(0)).getText().toString());
            row.performClick();
            assertEquals(pages[i], org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getStringExtra("flag"));
        }
        assertTrue(holder.getHeight() > 0);
        // 支持我们 opens the page that helps make the app better (ImproveAppFragment), its rows shown
        RecyclerView cells = menu.findViewById(R.id.rvBazi);
        TextView support = null;
        for (int i = 0; i < cells.getChildCount(); i++) {
            TextView title = cells.getChildAt(i).findViewById(R.id.tvTitle);
            if ("支持我们".contentEquals(title.getText())) support = title;
        }
        app.ui4.ShareDialog3Test.tapWord(support, "支持我们");
        AcNormalFragment improve = Robolectric.buildActivity(AcNormalFragment.class,
                org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity()).setup().visible().get();
        assertTrue(improve.currentFragment instanceof ImproveAppFragment);
        View firstRow = ((ImproveAppFragment) improve.currentFragment).listLayout.getChildAt(0);
        assertTrue(firstRow.isShown() && firstRow.getHeight() > 0);
        app.ui4.ShareDialog3Test.tapWord(menu, R.id.tvClose, "关闭");
        EveryDayFragment quote = null;
        java.util.ArrayDeque<androidx.fragment.app.Fragment> all = new java.util.ArrayDeque<>(activity.getSupportFragmentManager().getFragments());
        while (quote == null && !all.isEmpty()) {
            androidx.fragment.app.Fragment f = all.poll();
            if (f instanceof EveryDayFragment) quote = (EveryDayFragment) f;
            else if (f.isAdded()) all.addAll(f.getChildFragmentManager().getFragments());
        }
        picturesIn(quote.bgImage); // the quote's served picture, loaded, stays a card's picture and leaves the links their room
        assertTrue(quote.bgImage.getHeight() < activity.getWindow().getDecorView().getHeight() / 3);
        View refresh = quote.refreshImage;
        refresh.requestRectangleOnScreen(new android.graphics.Rect(0, 0, refresh.getWidth(), refresh.getHeight()), true);
        assertEquals("刷新", DayCalendarFragmentTest.word(refresh));
        EveryDayFragment q = quote;
        TestRun.waitUntil(() -> q.newsItem != null);
        q.newsItem = null;
        DayCalendarFragmentTest.tap(activity, refresh);
        TestRun.waitUntil(() -> q.newsItem != null);
        // every 刷新 the home shows lies under a view that takes the tap (the weather's refresh row stood alone at the foot, listened to by no code)
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(java.util.List.of(home.getView()));
        java.util.List<View> taken = new java.util.ArrayList<>(), refreshWords = new java.util.ArrayList<>();
        while (!views.isEmpty()) {
            View v = views.poll();
            if (!v.isShown()) continue;
            if (v.hasOnClickListeners()) taken.add(v);
            if (v instanceof TextView && "刷新".contentEquals(((TextView) v).getText())) refreshWords.add(v);
            if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views.add(((ViewGroup) v).getChildAt(i));
        }
        for (View word : refreshWords) {
            android.graphics.Rect at = new android.graphics.Rect(), under = new android.graphics.Rect();
            word.getGlobalVisibleRect(at);
            assertTrue("刷新 at " + at, taken.stream().anyMatch(t -> t.getGlobalVisibleRect(under) && under.contains(at.centerX(), at.centerY())));
        }
        // the quote's title and the card's 每日签到, 习惯打卡 and 每日一句 read their words and open their pages
        scrollAndTap(activity, home, q.titleView);
        assertEquals(AcEveryDayWord.class.getName(), org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        int[] links = {R.id.llQiandao, R.id.llHabit, R.id.llEvery};
        String[] words = {"每日签到", "习惯打卡", "每日一句"};
        String[] opened = {AcSign.class.getName(), AcNormalFragment.class.getName(), AcEveryDayWord.class.getName()};
        for (int i = 0; i < 3; i++) {
            View link = q.getView().findViewById(links[i]);
            assertEquals(words[i], ((TextView) ((android.view.ViewGroup) link).getChildAt(0)).getText().toString());
            scrollAndTap(activity, home, link);
            assertEquals(opened[i], org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** The home's top 分享 (as the wnl_hometopad2 slot shows it) shares a picture of the top card (month, day, message),
     *  and the 运势 card's 分享 a picture of its 老黄历 day. */
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // reads the pictures' pixels
    @Test public void sharesPictureTheTopCardAndTheFortuneCard() throws Exception {
        AcHome activity = shownHome();
        HomeYijiFragment home = activity.homeFragment;
        TestRun.waitUntil(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return home.topShareText.isShown() && home.topMsgText.length() > 0;
        });
        assertTrue(home.topDayText.getParent().getParent() == home.topFrame);
        home.topShareText.performClick();
        TestRun.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof app.base.LoadingDialog
                && ((app.base.LoadingDialog) ShadowDialog.getLatestDialog()).owner instanceof app.ui4.ShareDialog);
        PageShareTest.readsOnItsGround("top card", ((app.ui4.ShareDialog) ((app.base.LoadingDialog) ShadowDialog.getLatestDialog()).owner).shareBitmap, 0, home.topFrame);
        ShadowDialog.getLatestDialog().dismiss();
        activity.findViewById(R.id.tvYunshi).performClick();
        app.ui4.DetailDialog card = (app.ui4.DetailDialog) ((app.base.LoadingDialog) ShadowDialog.getLatestDialog()).owner;
        assertTrue(card.tvShare.isShown() && card.tvTitle.getText().toString().endsWith("日 老黄历") && card.tvTitle.getParent() == card.llContent);
        card.tvShare.performClick();
        TestRun.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof app.base.LoadingDialog
                && ((app.base.LoadingDialog) ShadowDialog.getLatestDialog()).owner instanceof app.ui4.ShareDialog);
        PageShareTest.readsOnItsGround("运势 card", ((app.ui4.ShareDialog) ((app.base.LoadingDialog) ShadowDialog.getLatestDialog()).owner).shareBitmap, 0, card.cardLayout);
    }

    /** At phone size the 黄历 运势 card's 日签 reads its word and opens the day card. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void fortuneCardOpensTheDayCard() throws Exception {
        AcHome activity = shownHome();
        activity.findViewById(R.id.tvYunshi).performClick();
        app.ui4.DetailDialog card = (app.ui4.DetailDialog) ((app.base.LoadingDialog) ShadowDialog.getLatestDialog()).owner;
        ShadowLooper.idleMainLooper();
        // The card opens on the day's reading: its 老黄历 title stands at the card's top, and no dead 添加 button is in it.
        View column = (View) card.llContent.getParent();
        int[] top = new int[2], title = new int[2];
        ((View) column.getParent()).getLocationInWindow(top);
        card.tvTitle.getLocationInWindow(title);
        assertEquals(top[1], title[1]);
        app.ui4.ShareDialog3Test.seesWord(card.tvTitle, card.tvTitle.getText().toString());
        java.util.ArrayList<View> adds = new java.util.ArrayList<>();
        column.findViewsWithText(adds, "添加", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(adds.isEmpty());
        card.tvOld.requestRectangleOnScreen(new android.graphics.Rect(0, 0, card.tvOld.getWidth(), card.tvOld.getHeight()), true);
        app.ui4.ShareDialog3Test.tapWord(card.tvOld, "日签");
        assertTrue(((app.base.LoadingDialog) ShadowDialog.getLatestDialog()).owner instanceof app.ui4.SignDialog);
    }

    /** 年历 at phone size, from home and from 道历 and 佛历: the sheet spans the screen, its twelve months show whole in it,
     *  and a tap on 3月, then on 12月, moves the calendar to that month. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void yearSheetShowsTwelveWholeMonthsAndTheirTapsMoveTheCalendar() throws Exception {
        AcHome activity = shownHome();
        picturesIn(activity.homeFragment.homeTopImage, activity.homeFragment.bannerImage);
        tapMonths(activity, activity.homeFragment.yearImage);
        for (String flag : new String[] {"道历", "佛历"}) {
            androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
            com.galbetia.almanac.util.AdNavigator.openNormalPageWithParam(host, flag, "2026-03-21");
            AcNormalFragment page = Robolectric.buildActivity(AcNormalFragment.class, org.robolectric.Shadows.shadowOf(host).getNextStartedActivity()).setup().visible().get();
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            picturesIn(page.findViewById(R.id.imgHomeTop));
            tapMonths(page, page.findViewById(R.id.imgRiliYear));
        }
    }

    private static void tapMonths(android.app.Activity page, View yearButton) {
        int width = page.getWindow().getDecorView().getWidth();
        for (int month : new int[] {3, 12}) {
            DayCalendarFragmentTest.tap(page, yearButton);
            Dialog sheet = ShadowDialog.getLatestDialog();
            ShadowLooper.idleMainLooper();
            assertEquals(width, sheet.getWindow().getDecorView().getWidth());
            ViewGroup year = (ViewGroup) ((ViewGroup) sheet.findViewById(R.id.threeGroup)).getChildAt(1);
            TextView tapped = null;
            for (int m = 1; m <= 12; m++) {
                String word = m + "月";
                java.util.ArrayList<View> found = new java.util.ArrayList<>();
                year.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
                found.removeIf(v -> !word.equals(((TextView) v).getText().toString()));
                TextView title = (TextView) found.get(0);
                int[] at = new int[2];
                title.getLocationInWindow(at);
                assertTrue(m + "月", title.isShown() && title.getWidth() > 0 && at[0] >= 0 && at[0] + title.getWidth() <= width);
                if (m == month) tapped = title;
            }
            app.ui4.ShareDialog3Test.tapWord(tapped, month + "月");
            String shown = ((TextView) page.findViewById(R.id.tvTime)).getText().toString();
            assertTrue(shown, shown.matches(LocalDate.now().getYear() + "年0?" + month + "月.*"));
        }
    }
    /** At phone size the row under the festival line holds the app's own 法定假日, 24节气 and 热门节日 (the wnl_homewnlad2
     *  slot answers none), each title whole on screen (a line high, inside its cell) above its scroll bar; a finger tap
     *  on each opens its page. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void holidayRowShowsItsThreeEntriesAndOpensTheTappedOne() throws Exception {
        AcHome activity = shownHome();
        HomeYijiFragment home = activity.homeFragment;
        picturesIn(home.homeTopImage, home.bannerImage);
        TestRun.waitUntil(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return home.listRecycler.getChildCount() == 3;
        });
        String[] words = {"法定假日", "24节气", "热门节日"};
        TextView[] titles = new TextView[3];
        for (int i = 0; i < 3; i++) {
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            home.listRecycler.findViewsWithText(found, words[i], View.FIND_VIEWS_WITH_TEXT);
            titles[i] = (TextView) found.get(0);
        }
        int[] at = new int[2];
        titles[0].getLocationInWindow(at);
        home.scrollContainer.scrollBy(0, at[1] - 500);
        ShadowLooper.idleMainLooper();
        View window = activity.getWindow().getDecorView();
        for (TextView title : titles) {
            title.getLocationInWindow(at);
            View cell = (View) title.getParent();
            int[] in = new int[2];
            cell.getLocationInWindow(in);
            assertTrue(title.getText().toString() + " " + title.getHeight(), title.isShown() && title.getWidth() >= title.getPaint().measureText(title.getText().toString())
                    && title.getHeight() >= title.getLineHeight() && at[0] >= 0 && at[0] + title.getWidth() <= window.getWidth()
                    && at[1] + title.getHeight() <= window.getHeight() && at[1] >= in[1] && at[1] + title.getHeight() <= in[1] + cell.getHeight());
        }
        assertTrue(home.recyclerScrollBar.isShown() && home.recyclerScrollBar.getHeight() > 0);
        String[] urls = {"http://h5.calendar.example:8091/holiday/index.html?from=app", "http://h5.calendar.example:8091/solar/index.html",
                "http://www.calendar.example/normal/dsr.html"};
        for (int i = 0; i < 3; i++) {
            DayCalendarFragmentTest.tap(activity, titles[i]);
            android.content.Intent page = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
            assertEquals(AcWeb2.class.getName(), page.getComponent().getClassName());
            assertEquals(words[i], page.getStringExtra("title"));
            assertEquals(urls[i], page.getStringExtra("url"));
        }
    }

    /** At phone size each 星座 tile of the home stands whole in its row: its title, scrolled up, takes the tap and opens its page. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void starTilesShowTheirTitlesAndOpenTheirPages() throws Exception {
        AcHome activity = shownHome();
        HomeYijiFragment home = activity.homeFragment;
        TestRun.waitUntil(() -> home.starRecycler.getChildCount() > 0);
        TextView title = (TextView) ((android.view.ViewGroup) home.starRecycler.getChildAt(0)).getChildAt(1);
        assertEquals("星座运势", title.getText().toString());
        scrollAndTap(activity, home, title);
        assertTrue(org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity() != null);
    }

    /** At phone size the wnl_homead strip (the one the code shows or hides) holds its title and tiles, each tile whole with its served picture, and a tile takes the tap and opens its page. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void shortcutStripTilesOpenTheirPages() throws Exception {
        AcHome activity = shownHome();
        HomeYijiFragment home = activity.homeFragment;
        TestRun.waitUntil(() -> home.wnlAdRecycler.getChildCount() > 1);
        assertEquals(home.wnlAdLayout, home.wnlAdRecycler.getParent());
        View tile = home.wnlAdRecycler.getChildAt(1);
        assertEquals("八字排盘", ((TextView) tile.findViewById(R.id.title)).getText().toString());
        // with its picture loaded the tile (picture above title) stands whole in the page's scroll view
        picturesIn(home.homeTopImage, home.bannerImage, tile.findViewById(R.id.pic));
        ShadowLooper.idleMainLooper();
        assertTrue(tile.getHeight() + " " + home.scrollContainer.getHeight(), tile.getHeight() < home.scrollContainer.getHeight() / 2);
        scrollAndTap(activity, home, tile);
        assertEquals("八字排盘", org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getStringExtra("flag"));
    }

    /** A long-time user's 专业择吉 card on the home shows 结合生辰专业择日, which takes the tap and opens that page. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void longTimeUsersZeriCardOpensTheProfessionalPick() throws Exception {
        AcHome activity = shownHomeForALongTimeUser();
        HomeYijiFragment home = activity.homeFragment;
        app.almanac.ZeriFragment[] zeri = {null};
        TestRun.waitUntil(() -> { // the home adds the page once its modules' answer came
            java.util.ArrayDeque<androidx.fragment.app.Fragment> all = new java.util.ArrayDeque<>(activity.getSupportFragmentManager().getFragments());
            while (zeri[0] == null && !all.isEmpty()) {
                androidx.fragment.app.Fragment f = all.poll();
                if (f instanceof app.almanac.ZeriFragment) zeri[0] = (app.almanac.ZeriFragment) f;
                else if (f.isAdded()) all.addAll(f.getChildFragmentManager().getFragments());
            }
            return zeri[0] != null;
        });
        View link = zeri[0].transferLayout;
        TestRun.waitUntil(link::hasOnClickListeners);
        // with their pictures loaded the 择日 tiles (picture above title) each stand whole in the page's scroll view
        RecyclerView tiles = zeri[0].recyclerView;
        TestRun.waitUntil(() -> tiles.getChildCount() > 0);
        View tile = tiles.getChildAt(0);
        picturesIn(home.homeTopImage, home.bannerImage, tile.findViewById(R.id.pic));
        ShadowLooper.idleMainLooper();
        assertTrue(tile.getHeight() + " " + home.scrollContainer.getHeight(), tile.getHeight() < home.scrollContainer.getHeight() / 2);
        assertEquals("结合生辰专业择日", ((TextView) ((android.view.ViewGroup) link).getChildAt(0)).getText().toString());
        scrollAndTap(activity, home, link);
        assertEquals(com.galbetia.wnl.ui.wnl.yiji.ActivityJiriDetailVip.class.getName(),
                org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** At phone size the home banner (slot wnl_homebanner) shows its served pictures at a size of their own, and a tap on the shown picture opens its ad's page. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void bannerPicturesShowAndOpenTheirPages() throws Exception {
        TestRun.server();
        TestRun.splash();
        AcHome activity = Robolectric.buildActivity(AcHome.class).setup().visible().get();
        HomeYijiFragment home = activity.homeFragment;
        TestRun.waitUntil(() -> !home.bannerPager.getData().isEmpty());
        ShadowLooper.idleMainLooper();
        RecyclerView pages = (RecyclerView) ((ViewGroup) home.bannerPager.getChildAt(0)).getChildAt(0);
        View picture = pages.findViewHolderForAdapterPosition(home.bannerPager.getCurrentItem()).itemView;
        picturesIn(home.homeTopImage, home.bannerImage, picture);
        ShadowLooper.idleMainLooper();
        assertTrue(picture.getWidth() + "x" + picture.getHeight(), picture.getHeight() >= picture.getWidth() / 4);
        com.galbetia.wnl.model.resp.RespAd.AdMsg ad = (com.galbetia.wnl.model.resp.RespAd.AdMsg) home.bannerPager.getData().get(home.bannerPager.getCurrentItem());
        scrollAndTap(activity, home, picture);
        android.content.Intent opened = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertTrue(opened != null && (ad.getCode().equals(opened.getStringExtra("flag")) || opened.getComponent().getClassName().endsWith("AcLogin")));
    }
}
