package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The 老黄历 day page (AcNormalFragment flag 黄历 with a date) against the lunar library. */
@RunWith(RobolectricTestRunner.class)
public class DayCalendarFragmentTest {
    private static String text(AcNormalFragment a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The app started, the day page of date (null: today) as the router opens it, laid out in its window. */
    private static AcNormalFragment openDay(String date) throws Exception {
        TestRun.server();
        TestRun.splash();
        return dayPage(date);
    }

    private static AcNormalFragment dayPage(String date) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcNormalFragment.class)
                .putExtra("flag", "黄历").putExtra("param", date);
        return Robolectric.buildActivity(AcNormalFragment.class, intent).setup().visible().get();
    }

    private static storage.KeyValueStore store() {
        return (storage.KeyValueStore) settings.AppSettings.instance.store;
    }

    /** As openDay, for a user of four days, to whom the page shows its long-time entries. */
    private static AcNormalFragment openDayForALongTimeUser(String date) throws Exception {
        TestRun.server();
        TestRun.splash();
        store().put(System.currentTimeMillis() - 4 * 24 * 3600_000L, "StartTime");
        return dayPage(date);
    }

    /** The start of use outlives a test in the JVM: forgotten after each. */
    @org.junit.After public void newUserAgain() {
        store().put(null, "StartTime");
    }

    @Test public void dayPageShowsTheAlmanacOfTheDate() throws Exception {
        AcNormalFragment page = openDay("2024-01-10");
        Lunar lunar = new Solar(2024, 1, 10).getLunar();
        assertEquals(String.join(" ", lunar.getDayYi()) + " ", text(page, R.id.yi));
        assertEquals(String.join(" ", lunar.getDayJi()) + " ", text(page, R.id.ji));
        assertEquals(lunar.getDayShengXiao() + "日冲" + lunar.getDayChongShengXiao() + "  煞" + lunar.getDaySha(),
                text(page, R.id.chong));
        assertEquals(lunar.getDayPositionCaiDesc(), text(page, R.id.tv_cai));
        assertEquals(lunar.getDayPositionXiDesc(), text(page, R.id.tv_xi));
        assertEquals(lunar.getDayPositionYangGuiDesc(), text(page, R.id.tv_yang));
        assertEquals(lunar.getDayPositionTai(), text(page, R.id.taiShen));
        assertEquals(lunar.getDayNaYin(), text(page, R.id.tvDayNaYin));
        assertEquals(lunar.getZhiXing() + "日", text(page, R.id.jxzr));
        assertEquals(lunar.getTimes().size(), ((android.view.ViewGroup) page.findViewById(R.id.ll_sc)).getChildCount());
        android.view.ViewGroup festivals = page.findViewById(R.id.rl_gjieri);
        assertEquals(lunar.getShuJiu().toFullString(),
                ((TextView) festivals.getChildAt(festivals.getChildCount() - 1).findViewById(R.id.tv_jieri)).getText().toString());
        // 2025-03-24 is a Monday a week before March's last: it carries no last-Monday festival (全国中小学生安全教育日 is the 31st's)
        Solar monday = new Solar(2025, 3, 24);
        android.view.ViewGroup chips = dayPage(monday.toYmd()).findViewById(R.id.rl_gjieri);
        java.util.List<String> shown = new java.util.ArrayList<>();
        for (int i = 0; i < chips.getChildCount(); i++) {
            shown.add(((TextView) chips.getChildAt(i).findViewById(R.id.tv_jieri)).getText().toString());
        }
        java.util.List<String> festivalsOfTheDay = new java.util.ArrayList<>(monday.getFestivals());
        festivalsOfTheDay.addAll(monday.getOtherFestivals());
        assertEquals(festivalsOfTheDay, shown);
        // 黄帝纪年 of 2008: 2008 + 2697 = 4705, read with 零 for the empty tens
        assertEquals("四千七百零五年", text(dayPage("2008-08-08"), R.id.hdjn));
    }

    /** A user's tap at the middle of the view, sent to the window: the view must have a size, lie on screen and take it. */
    public static void tap(android.app.Activity page, android.view.View view) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        android.view.View window = page.getWindow().getDecorView();
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        org.junit.Assert.assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && x < window.getWidth() && y < window.getHeight());
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** A finger pulling a SwipeRefreshLayout down from its top, far enough to refresh, then letting go; the layout then
     *  calls its listener as it does once its spinner is in place (a view animation Robolectric does not run). */
    public static void pull(android.app.Activity page, androidx.swiperefreshlayout.widget.SwipeRefreshLayout layout) {
        pull(page.getWindow().getDecorView(), layout);
    }

    /** pull, in the window (a page's or a sheet's decor view) that shows the layout. */
    public static void pull(android.view.View window, androidx.swiperefreshlayout.widget.SwipeRefreshLayout layout) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        int[] at = new int[2];
        layout.getLocationInWindow(at);
        float x = at[0] + layout.getWidth() / 2f, y = at[1] + 5, step = window.getResources().getDisplayMetrics().density * 40;
        org.junit.Assert.assertTrue(layout.isShown() && layout.getHeight() > 0);
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 8; i++) {
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 20 * i, android.view.MotionEvent.ACTION_MOVE, x, y + step * i, 0));
        }
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 200, android.view.MotionEvent.ACTION_UP, x, y + step * 8, 0));
        org.junit.Assert.assertTrue(layout.isRefreshing());
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) org.robolectric.util.ReflectionHelpers.getField(layout, "mListener")).onRefresh();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** The word laid over an image control (its sibling in their FrameLayout), once the control shows with a size. */
    public static String word(android.view.View control) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        org.junit.Assert.assertTrue(control.isShown() && control.getWidth() > 0 && control.getHeight() > 0);
        android.widget.TextView word = (android.widget.TextView) ((android.view.ViewGroup) control.getParent()).getChildAt(1);
        org.junit.Assert.assertTrue(word.isShown() && word.getWidth() <= control.getWidth());
        return word.getText().toString();
    }

    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void dayArrowsAndTheYiRowTakeTaps() throws Exception {
        AcNormalFragment page = openDay("2024-01-10");
        assertEquals("前一天", word(page.findViewById(R.id.imgLeft)));
        assertEquals("后一天", word(page.findViewById(R.id.imgRight)));
        assertEquals("分享", word(page.findViewById(R.id.share)));
        tap(page, page.findViewById(R.id.imgRight));
        assertEquals("2024年01月11日", text(page, R.id.tv_riqi));
        assertEquals(String.join(" ", new Solar(2024, 1, 11).getLunar().getDayYi()) + " ", text(page, R.id.yi));
        tap(page, page.findViewById(R.id.imgLeft));
        assertEquals("2024年01月10日", text(page, R.id.tv_riqi));
        // the day's 宜 and 忌 words, 纳音 and 六曜 open their readings, one row a word
        Lunar lunar = new Solar(2024, 1, 10).getLunar();
        assertEquals(java.util.Arrays.asList("宜", lunar.getDayYi()), book(page, R.id.yi));
        assertEquals(java.util.Arrays.asList("忌", lunar.getDayJi()), book(page, R.id.ji));
        assertEquals(java.util.Arrays.asList("今日纳音", java.util.List.of(lunar.getDayNaYin())), book(page, R.id.llDayNaYin));
        assertEquals(java.util.Arrays.asList("六曜", java.util.List.of(lunar.getLiuYao())), book(page, R.id.llLiuYao));
        // and so do the officer, the mansion, 彭祖, 胎神, 吉神 and 凶煞 rows
        String xiu = lunar.getXiu() + lunar.getZheng() + lunar.getAnimal();
        assertEquals(java.util.Arrays.asList("建除十二神", java.util.List.of(lunar.getZhiXing() + "日")), book(page, R.id.ll32));
        assertEquals(java.util.Arrays.asList("二十八星宿", java.util.List.of(xiu + "宿星")), book(page, R.id.ll33));
        assertEquals(java.util.Arrays.asList("彭祖百忌", java.util.List.of(lunar.getPengZuGan(), lunar.getPengZuZhi())), book(page, R.id.ll34));
        assertEquals(java.util.Arrays.asList("今日胎神", java.util.List.of(lunar.getDayPositionTai().replace(" ", ""))), book(page, R.id.ll23));
        assertEquals(java.util.Arrays.asList("今日吉神", lunar.getDayJiShen()), book(page, R.id.ll31));
        assertEquals(java.util.Arrays.asList("今日凶神", lunar.getDayXiongSha()), book(page, R.id.ll35));
        // each row the code heads with a title reads one; the 佛历/道历 row stays with its gated container
        for (int id : new int[]{R.id.title_scjx, R.id.title_jxzr, R.id.title_wx, R.id.title_jrbz, R.id.title_zrxs,
                R.id.title_xszr, R.id.title_ts, R.id.title_pzbj, R.id.title_xsyj}) {
            org.junit.Assert.assertFalse(text(page, id).isEmpty());
        }
        assertEquals(page.findViewById(R.id.llFoDao).isShown(), page.findViewById(R.id.foLi).isShown());
        // 收起 folds the further rows (纳音 to 凶神) away and 查看更多 brings them back
        TextView more = page.findViewById(R.id.tvMore);
        assertEquals("收起", more.getText().toString());
        more.requestRectangleOnScreen(new android.graphics.Rect(0, 0, more.getWidth(), more.getHeight()), true);
        tap(page, more);
        assertEquals("查看更多", more.getText().toString());
        org.junit.Assert.assertFalse(page.findViewById(R.id.llDayNaYin).isShown() || page.findViewById(R.id.ll35).isShown());
        tap(page, more);
        org.junit.Assert.assertTrue(page.findViewById(R.id.llDayNaYin).isShown() && page.findViewById(R.id.ll35).isShown());
        ((android.view.View) page.findViewById(R.id.ll_content).getParent()).scrollTo(0, 0); // a finger's fling back to the top
        pull(page, page.findViewById(R.id.refresh)); // a pull redraws the day shown, not today, and the spinner stops
        assertEquals(String.join(" ", lunar.getDayYi()) + " ", text(page, R.id.yi));
        org.junit.Assert.assertFalse(((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) page.findViewById(R.id.refresh)).isRefreshing());
    }

    /** Taps the view (brought on screen); the reading dialog it opens (no blank line in it): its title and the words of its rows, once loaded. */
    private static java.util.List<Object> book(AcNormalFragment page, int id) throws Exception {
        android.view.View v = page.findViewById(id);
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        tap(page, v);
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView rows = d.findViewById(R.id.lv_bh);
        TestRun.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        org.junit.Assert.assertTrue(rows.isShown());
        java.util.List<String> words = new java.util.ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            TextView row = rows.getAdapter().getView(i, null, rows).findViewById(R.id.tv_name);
            words.add(row.getText().toString().replace("《 ", "").replace(" 》", ""));
        }
        String title = ((TextView) d.findViewById(R.id.tv_title)).getText().toString();
        android.view.ViewGroup sheet = (android.view.ViewGroup) rows.getParent();
        for (int i = 0; i < sheet.getChildCount(); i++) { // no blank lines below the rows
            android.view.View line = sheet.getChildAt(i);
            org.junit.Assert.assertFalse(line.isShown() && line instanceof TextView && ((TextView) line).getText().length() == 0);
        }
        d.dismiss();
        return java.util.Arrays.asList(title, words);
    }

    /** A long-time user at phone size: a long press on the lunar date copies the day; 每日一签, 农历 and 古历 open those pages on the day; 返回 closes. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void lunarDateCopiesAndTopButtonsOpenTheirPages() throws Exception {
        AcNormalFragment page = openDayForALongTimeUser("2024-01-10");
        android.view.View lunarDate = page.findViewById(R.id.tvNongliTop);
        org.junit.Assert.assertTrue(lunarDate.isShown() && lunarDate.getWidth() > 0 && lunarDate.getHeight() > 0);
        lunarDate.performLongClick();
        assertEquals("复制成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Solar day = new Solar(2024, 1, 10);
        Lunar lunar = day.getLunar();
        android.content.ClipboardManager clip = (android.content.ClipboardManager) page.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        String copied = clip.getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals("】2024-01-10星期" + day.getWeekInChinese() + "，" + lunar.getYearInGanZhi() + "年" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese(),
                copied.substring(copied.indexOf('】')));
        for (Object[] c : new Object[][] {{R.id.tvQian, "每日一签"}, {R.id.tvFoli, "农历"}, {R.id.tvDaoli, "古历"}}) {
            android.view.View v = page.findViewById((Integer) c[0]);
            v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
            app.ui4.ShareDialog3Test.tapWord(v, (String) c[1]);
            Intent opened = org.robolectric.Shadows.shadowOf(page).getNextStartedActivity();
            assertEquals(c[1], opened.getStringExtra("flag"));
            assertEquals("2024-01-10", opened.getStringExtra("param"));
        }
        android.view.View close = page.findViewById(R.id.imgClose);
        close.requestRectangleOnScreen(new android.graphics.Rect(0, 0, close.getWidth(), close.getHeight()), true);
        tap(page, close);
        org.junit.Assert.assertTrue(page.isFinishing());
    }

    /** The word of the view standing just before {@code value} in its row; it must have a size. */
    private static String titleBefore(android.view.View value) {
        android.view.ViewGroup row = (android.view.ViewGroup) value.getParent();
        TextView title = (TextView) row.getChildAt(row.indexOfChild(value) - 1);
        org.junit.Assert.assertTrue(title.getWidth() > 0 && title.getHeight() > 0);
        return title.getText().toString();
    }

    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void dayValuesReadTheirTitlesAndHourRowsTakeTaps() throws Exception {
        AcNormalFragment page = openDay("2024-01-10");
        int[] values = {R.id.yi, R.id.ji, R.id.he, R.id.chong, R.id.tv_cai, R.id.tv_xi, R.id.tv_fu, R.id.tv_yang, R.id.tvDayNaYin, R.id.tvLiuYao};
        String[] titles = {"宜", "忌", "三合", "冲煞", "财神", "喜神", "福神", "阳贵", "纳音", "六曜"};
        for (int i = 0; i < values.length; i++) {
            assertEquals(titles[i], titleBefore(page.findViewById(values[i])));
        }
        // the twelve hours of the day: a tap on an hour's words opens that hour
        page.findViewById(R.id.ll_sc).performClick();
        Intent hours = org.robolectric.Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals("2024-01-10-00-00", hours.getStringExtra("selectTime"));
        // to a user of four days each hour also names its star, the nine in turn
        storage.KeyValueStore store = (storage.KeyValueStore) settings.AppSettings.instance.store;
        store.put(System.currentTimeMillis() - 4 * 24 * 3600_000L, "StartTime");
        AcWnlSc sc = Robolectric.buildActivity(AcWnlSc.class, hours).setup().visible().get();
        android.widget.ListView list = sc.findViewById(R.id.lv_sc);
        java.util.List<com.nlf.calendar.LunarTime> times = new Solar(2024, 1, 10).getLunar().getTimes();
        assertEquals(times.size(), list.getAdapter().getCount());
        for (int i = 0; i < times.size(); i++) {
            TextView star = list.getAdapter().getView(i, null, list).findViewById(R.id.tv_ninestar);
            assertEquals("星神：" + com.nlf.calendar.NineStar.fromIndex(times.get(i).getNineStar().getIndex() % 9).toFullString(), star.getText().toString());
        }
        store.put(null, "StartTime");
        assertEquals(times.get(3).getGanZhi(), ((TextView) list.getAdapter().getView(3, null, list).findViewById(R.id.tv_sc)).getText().toString());
        com.nlf.calendar.LunarTime second = times.get(1);
        assertEquals("宜", titleBefore(list.getChildAt(1).findViewById(R.id.tv_yi)));
        assertEquals("忌", titleBefore(list.getChildAt(1).findViewById(R.id.tv_ji)));
        tap(sc, list.getChildAt(1).findViewById(R.id.tv_yi));
        android.app.Dialog hour = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(second.getGanZhi() + "：" + second.getTianShenLuck(), ((TextView) hour.findViewById(R.id.tv_title)).getText().toString());
        // the hour floats over the dimmed page, which still shows above and below it
        android.view.Window window = hour.getWindow();
        org.junit.Assert.assertTrue(window.isFloating() && (window.getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0
                && window.getDecorView().getHeight() < sc.getWindow().getDecorView().getHeight() / 2);
    }

    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void todaysHourRowListsTodaysHoursAtTheCurrentHour() throws Exception {
        AcNormalFragment page = openDay(null);
        android.view.ViewGroup row = page.findViewById(R.id.ll_sc);
        // the day's hours stand side by side in one row across the window
        assertEquals(13, row.getChildCount());
        int[] first = new int[2], hour = new int[2];
        row.getChildAt(0).getLocationInWindow(first);
        for (int i = 0; i < row.getChildCount(); i++) {
            row.getChildAt(i).getLocationInWindow(hour);
            org.junit.Assert.assertTrue(hour[1] == first[1] && hour[0] >= 0 && hour[0] + row.getChildAt(i).getWidth() <= page.getWindow().getDecorView().getWidth());
        }
        row.requestRectangleOnScreen(new android.graphics.Rect(0, 0, row.getWidth(), row.getHeight()), true);
        tap(page, row);
        // a finger's tap puts the device in touch mode, as a real tap does
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        Intent hours = org.robolectric.Shadows.shadowOf(page).getNextStartedActivity();
        AcWnlSc sc = Robolectric.buildActivity(AcWnlSc.class, hours).setup().visible().get();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // the device's own clock and zone (Solar.fromDate would read it in GMT+8)
        java.util.Calendar c = java.util.Calendar.getInstance();
        Lunar now = new Solar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH),
                c.get(java.util.Calendar.HOUR_OF_DAY), c.get(java.util.Calendar.MINUTE), 0).getLunar();
        java.util.List<com.nlf.calendar.LunarTime> times = now.getTimes();
        android.widget.ListView list = sc.findViewById(R.id.lv_sc);
        assertEquals(13, list.getAdapter().getCount());
        int current = -1;
        for (int i = 0; i < times.size(); i++) {
            assertEquals(times.get(i).getGanZhi(), ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_sc)).getText().toString());
            if (current < 0 && times.get(i).getGanZhi().equals(now.getTime().getGanZhi())) current = i;
        }
        // the current hour's row is on screen, marked
        android.view.View shown = list.getChildAt(current - list.getFirstVisiblePosition());
        org.junit.Assert.assertTrue(shown != null && shown.isShown());
        assertEquals(now.getTime().getGanZhi(), ((TextView) shown.findViewById(R.id.tv_sc)).getText().toString());
        assertEquals(0xFFF7EEDC, ((android.graphics.drawable.ColorDrawable) shown.findViewById(R.id.rl_content).getBackground()).getColor());
    }

    /**
     * At phone size the day page's tool grid (the server's tools): a finger on a tool's words, 八字排盘, opens that tool's page.
     * The page's floating button shows the picture of the ad that the server gives its slot, on the screen over the page, pulsing.
     */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // reads the ad's picture as drawn
    public void toolGridOpensAToolFromItsWords() throws Exception {
        AcNormalFragment page = openDay("2024-01-10");
        android.view.ViewGroup grid = page.findViewById(R.id.cs_gv);
        com.galbetia.wnl.widget.DragFloatActionButton ad = page.findViewById(R.id.fBtn);
        TestRun.waitUntil(() -> ad.hasOnClickListeners() && ad.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        int[] at = new int[2];
        ad.getLocationInWindow(at);
        android.view.View window = page.getWindow().getDecorView();
        org.junit.Assert.assertTrue(ad.isShown() && ad.getWidth() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + ad.getWidth() <= window.getWidth() && at[1] + ad.getHeight() <= window.getHeight());
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(ad.getWidth(), ad.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        ad.draw(new android.graphics.Canvas(drawn));
        android.graphics.Bitmap given = ((android.graphics.drawable.BitmapDrawable) ad.getDrawable()).getBitmap();
        int picture = given.getPixel(given.getWidth() / 2, given.getHeight() / 2); // the picture keeps its own colour
        assertEquals(Integer.toHexString(picture), Integer.toHexString(drawn.getPixel(ad.getWidth() / 2, ad.getHeight() / 2)));
        // the pulse (0.8 to 1.2 times and back) runs on the button: it is scaled off its own size, alike in width and height
        org.junit.Assert.assertTrue(ad.getScaleX() + " " + ad.getScaleY(), ad.getScaleX() != 1f && ad.getScaleX() == ad.getScaleY() && ad.getScaleX() >= 0.8f && ad.getScaleX() <= 1.2f);
        tap(page, ad); // a finger on it opens the ad
        org.junit.Assert.assertNotNull(org.robolectric.Shadows.shadowOf(page).getNextStartedActivity());
        TextView[] word = new TextView[1];
        TestRun.waitUntil(() -> {
            for (int i = 0; i < grid.getChildCount(); i++) {
                TextView t = grid.getChildAt(i).findViewById(R.id.title);
                if ("八字排盘".equals(t.getText().toString())) word[0] = t;
            }
            return word[0] != null;
        });
        word[0].requestRectangleOnScreen(new android.graphics.Rect(0, 0, word[0].getWidth(), word[0].getHeight()), true);
        app.ui4.ShareDialog3Test.tapWord(word[0], "八字排盘");
        Intent opened = org.robolectric.Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(AcNormalFragment.class.getName(), opened.getComponent().getClassName());
        assertEquals("八字排盘", opened.getStringExtra("flag"));
    }

    /** At phone size the day page's 时辰养生 card reads 更多, and a finger on it opens the 时辰健康 web page. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void hourHealthMoreOpensItsWebPage() throws Exception {
        TestRun.server();
        TestRun.splash();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcNormalFragment.class)
                .putExtra("flag", "黄历").putExtra("param", "2024-01-10");
        AcNormalFragment page = Robolectric.buildActivity(AcNormalFragment.class, intent).setup().visible().get();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        java.util.List<androidx.fragment.app.Fragment> all = new java.util.ArrayList<>(page.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) all.addAll(all.get(i).getChildFragmentManager().getFragments());
        TextView more = all.stream().filter(f -> f instanceof app.almanac.ShichenHealthFragment).findFirst().get().getView().findViewById(R.id.tvMore);
        more.requestRectangleOnScreen(new android.graphics.Rect(0, 0, more.getWidth(), more.getHeight()), true);
        app.ui4.ShareDialog3Test.tapWord(more, "更多");
        Intent opened = org.robolectric.Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals("时辰健康", opened.getStringExtra("title"));
        org.junit.Assert.assertTrue(opened.getStringExtra("url").endsWith("/pages/other/hourhealth"));
    }

    /** At phone size a finger on the day page's date opens the picker; a 农历 pick (2024 正月初一) shows its solar day, 2024年02月10日. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void datePickedAsLunarShowsItsSolarDay() throws Exception {
        TestRun.splash();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcNormalFragment.class)
                .putExtra("flag", "黄历").putExtra("param", "2024-01-10");
        AcNormalFragment page = Robolectric.buildActivity(AcNormalFragment.class, intent).setup().visible().get();
        TextView date = page.findViewById(R.id.tv_riqi);
        assertEquals("2024年01月10日", date.getText().toString());
        ProfileTest.pickBirth(page, date, R.id.btn2, 2024, 1, 1, 12);
        assertEquals("2024年02月10日", date.getText().toString());
        // reopened, the picker's hour wheel stands at the page's hour
        tap(page, date);
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(((DayCalendarFragment) page.currentFragment).selectedHour,
                ((com.galbetia.wnl.widget.wheelview.WheelView) picker.findViewById(R.id.hour)).currentItem);
    }

    /** A long-time user at phone size reads 个人历 and 查看个人历 on the day page; signed out, each opens the login page. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void personalCalendarEntriesReadTheirWords() throws Exception {
        AccountSteps.logOut();
        AcNormalFragment page = openDayForALongTimeUser("2024-01-10");
        for (Object[] c : new Object[][] {{R.id.tvPerson, "个人历"}, {R.id.tvPerson2, "查看个人历"}}) {
            android.view.View v = page.findViewById((Integer) c[0]);
            v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
            app.ui4.ShareDialog3Test.tapWord(v, (String) c[1]);
            assertEquals(AcLogin.class.getName(), org.robolectric.Shadows.shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
