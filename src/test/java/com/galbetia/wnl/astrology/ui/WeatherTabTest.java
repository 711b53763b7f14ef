package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import app.api.WnlApi;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import org.robolectric.shadows.ShadowDialog;
import storage.KeyValueStore;
import android.os.Looper;
import android.widget.TextView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import settings.AppSettings;

/**
 * The weather tab (天气). With the Caiyun switch on (as the server's config sets it) and no city
 * yet, the Caiyun page asks for a city first (the feed itself: WeatherFeedTest). The home's weather
 * tab shows the seeded feed of each city picked, one after the other.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherTabTest {
    @After public void switchOff() {
        AppSettings.instance.prefs.put("", "showCaiyun");
        ((KeyValueStore) AppSettings.instance.store).put(null, "HomeWeather");
        AppSettings.instance.setProvince("");
        AppSettings.instance.setCityName("");
        AppSettings.instance.setDistrict("");
        AccountSteps.logOut();
    }

    /** The stand-in's feed for a district (as the app sends it), read without the app. */
    static JsonObject feed(String city) throws Exception {
        URL url = new URL(TestRun.server().baseUrl() + "/api?version=v91&city=" + URLEncoder.encode(city, "UTF-8"));
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /** Searches key on the city page that the tab started, and takes the picker's city. */
    private static void pickCity(Activity from, String key) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(AcSelectCity.class.getName(), next.getComponent().getClassName());
        pickCity(next, key);
    }

    /** Searches key on the city page and takes the picker's city (saved with its coordinates, which 彩云 asks for). */
    private static void pickCity(Intent next, String key) {
        AcSelectCity city = Robolectric.buildActivity(AcSelectCity.class, next).setup().get();
        ((EditText) city.findViewById(R.id.et_content)).setText(key);
        city.findViewById(R.id.btn_search).performClick();
        TestRun.waitUntil(() -> AcSelectCityTest.pickerOk() != null);
        AcSelectCityTest.pickerOk().performClick();
    }

    /** Every text shown under v, joined. */
    private static void texts(View v, StringBuilder out) {
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('|');
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The tab shows today of the district's feed, with no field left out ("null"). */
    private static void assertShows(WeatherFragment4 tab, String district, JsonObject feed) {
        JsonObject today = feed.getAsJsonArray("data").get(0).getAsJsonObject();
        String expected = district + " " + today.get("wea").getAsString() + " " + today.get("tem2").getAsString() + "°/"
                + today.get("tem1").getAsString() + "° 提示：" + today.get("narrative").getAsString() + " 月相\n"
                + today.get("moonPhrase").getAsString();
        TestRun.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the tab takes new weather 200 ms after it comes
            return expected.equals(shown(tab));
        });
        StringBuilder all = new StringBuilder();
        texts(tab.getView(), all);
        assertFalse(all.toString(), all.toString().contains("null"));
    }

    /** Waits, as a user does, until the 彩云 page has its weather (its content shows). */
    private static void loaded(WeatherFragment2 f) {
        TestRun.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return f.contentMain.isShown();
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the page's 250 ms scroll to the top, which takes a tap as a stop
        assertFalse(f.refreshLayout.isRefreshing()); // the spinner shown while it loaded stops with the answer
    }

    private static String shown(WeatherFragment4 tab) {
        return tab.locationView.getText() + " " + tab.tvTodayDesc.getText() + " " + tab.tvTodayTemp.getText() + " "
                + tab.tvDescription.getText() + " " + tab.tvYuexiang.getText();
    }

    /**
     * The home with its weather tab (as the calendar settings switch it on) shows the feed of the city picked, then of
     * the next; at phone size the next city's alert, on the tab and on its 彩云 page, opens a sheet of its alerts.
     */
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @Test public void weatherTabShowsEachPickedCity() throws Exception {
        TestRun.server();
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        // Welcome asks for the weather url's slot only past its signature check, which a rebuilt app fails.
        WnlApi.getAdvertList("wnl_zysmTime", new WelcomeAdCallback(welcome));
        TestRun.waitUntil(() -> !"".equals(AppSettings.dispatcher.getPreference("", "tianqiApi")));
        ((KeyValueStore) AppSettings.instance.store).put(1, "HomeWeather");
        AcHome home = Robolectric.buildActivity(AcHome.class).setup().visible().get();
        home.tabWtLayout.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the tab loads 200 ms after it shows
        WeatherFragment4 tab = home.homeWeatherFragment;
        // the day's weather sits inside the refresh layout's scroll view
        org.junit.Assert.assertNotNull(tab.getView().findViewById(R.id.content_main).findViewById(R.id.tvTodayTemp));
        // no city yet: the tab asks for one
        pickCity(home, "成都");
        assertShows(tab, "锦江区", feed("锦江"));
        // the title opens the city page again
        tab.getView().findViewById(R.id.ll_center).performClick();
        pickCity(home, "北京");
        JsonObject beijing = feed("东城");
        assertShows(tab, "东城区", beijing);
        alertOpensItsSheet(home, tab.tvAlert, beijing);
        // 彩云 of the same district: its alert opens the same sheet, a row for each alert
        AppSettings.instance.prefs.put("caiyunapp", "showCaiyun");
        org.robolectric.android.controller.ActivityController<AcNormalFragment> caiyun = Robolectric.buildActivity(AcNormalFragment.class,
                new Intent().putExtra("flag", "天气")).setup().visible();
        WeatherFragment2 cf = (WeatherFragment2) caiyun.get().currentFragment;
        loaded(cf);
        alertOpensItsSheet(caiyun.get(), cf.tvAlert, beijing);
        caiyun.pause().stop().destroy();
    }

    /**
     * The alert line reads the day's first alarm; a finger on it opens a sheet with a row for each alarm, each row holding
     * its words (no "null") inside the area that its 分享 captures; 关闭 closes the sheet.
     */
    private static void alertOpensItsSheet(Activity page, TextView line, JsonObject feed) {
        com.google.gson.JsonArray alarms = feed.getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonArray("alarm");
        JsonObject first = alarms.get(0).getAsJsonObject();
        assertEquals(first.get("alarm_type").getAsString() + first.get("alarm_level").getAsString() + "预警", line.getText().toString());
        line.requestRectangleOnScreen(new android.graphics.Rect(0, 0, line.getWidth(), line.getHeight()), true);
        DayCalendarFragmentTest.tap(page, line);
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup rows = sheet.findViewById(R.id.rcvAlert);
        assertEquals(alarms.size(), rows.getChildCount());
        for (int i = 0; i < alarms.size(); i++) {
            JsonObject alarm = alarms.get(i).getAsJsonObject();
            View row = rows.getChildAt(i);
            ViewGroup captured = row.findViewById(R.id.llContent);
            for (int id : new int[] {R.id.tvTitle, R.id.tvSource, R.id.tvDes}) {
                TextView text = row.findViewById(id);
                org.junit.Assert.assertTrue(text.isShown() && text.getHeight() > 0 && !text.getText().toString().contains("null"));
                for (android.view.ViewParent p = text.getParent(); p != captured; p = p.getParent()) {
                    org.junit.Assert.assertNotNull("outside the shared area: " + text.getText(), p);
                }
            }
            assertEquals(alarm.get("alarm_title").getAsString(), ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
            assertEquals(alarm.get("alarm_content").getAsString(), ((TextView) row.findViewById(R.id.tvDes)).getText().toString());
        }
        View close = sheet.findViewById(R.id.tv_close), window = sheet.getWindow().getDecorView();
        int[] at = new int[2];
        close.getLocationInWindow(at);
        float x = at[0] + close.getWidth() / 2f, y = at[1] + close.getHeight() / 2f;
        org.junit.Assert.assertTrue(close.isShown() && close.getHeight() > 0 && y < window.getHeight());
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isShowing());
    }

    @Test public void caiyunWeatherWithoutACityAsksForOne() throws Exception {
        TestRun.splash();
        TestRun.server();
        AppSettings.instance.prefs.put("caiyunapp", "showCaiyun");
        AcNormalFragment a = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "天气")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the page loads 50 ms after it shows
        assertEquals(WeatherFragment2.class, a.currentFragment.getClass());
        assertEquals("选择城市", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(AcSelectCity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** 天气 with no city, at phone size: the page asks for one; back on it without a pick, a pull stops its spinner. */
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @Test public void weatherWithoutACityStopsThePullsSpinner() throws Exception {
        TestRun.splash();
        TestRun.server();
        AcNormalFragment a = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "天气")).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the page loads 200 ms after it shows
        assertEquals(AcSelectCity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        WeatherFragment4 f = (WeatherFragment4) a.currentFragment;
        DayCalendarFragmentTest.pull(a, f.refreshLayout);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(f.refreshLayout.isRefreshing());
    }

    /** 天气 at phone size: the living indices are rows as high as their words, each tool is a tappable box holding its
     *  picture and title (members' only: signed out it asks for a login, unpaid it offers membership), the temperature reads its °, the 7-day chart its title, the tools' line a tool it opens, and the charts, wider than the screen, scroll sideways. */
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @Test public void weatherPageRowsAndChartsFitThePhone() throws Exception {
        TestRun.server();
        WeatherFeedTest.weatherSlotAndChengdu();
        AcNormalFragment a = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "天气")).setup().visible().get();
        WeatherFragment4 f = (WeatherFragment4) a.currentFragment;
        TestRun.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return f.indexRecycler.getChildCount() > 0 && f.adsRecycler.getChildCount() > 0 && !f.weekForecast.forecasts.isEmpty();
        });
        // a grid row is as high as its highest cell's words (icon, name, advice)
        int words = 0;
        for (int i = 0; i < f.indexRecycler.getChildCount(); i++) {
            View row = f.indexRecycler.getChildAt(i);
            words = Math.max(words, row.findViewById(R.id.tv_details).getBottom() + row.getPaddingBottom());
        }
        for (int i = 0; i < f.indexRecycler.getChildCount(); i++) {
            org.junit.Assert.assertTrue(f.indexRecycler.getChildAt(i).getHeight() <= words);
        }
        for (int i = 0; i < f.adsRecycler.getChildCount(); i++) {
            View box = f.adsRecycler.getChildAt(i).findViewById(R.id.ll_content);
            View pic = box.findViewById(R.id.pic);
            TextView title = box.findViewById(R.id.title);
            org.junit.Assert.assertTrue(box.getHeight() > 0 && pic != null && pic.getWidth() > 0 && title.length() > 0);
        }
        // a finger on a tool: signed out, it opens the login page; signed in, unpaid, the members' pay sheet
        View tool = f.adsRecycler.getChildAt(0).findViewById(R.id.ll_content);
        tool.requestRectangleOnScreen(new android.graphics.Rect(0, 0, tool.getWidth(), tool.getHeight()), true);
        shadowOf(a).getNextStartedActivity();
        DayCalendarFragmentTest.tap(a, tool);
        assertEquals(AcLogin.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        AccountSteps.newUserLoggedIn(TestRun.server());
        DayCalendarFragmentTest.tap(a, tool);
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        org.junit.Assert.assertTrue(sheet.isShowing() && sheet instanceof app.base.LoadingDialog
                && ((app.base.LoadingDialog) sheet).owner instanceof app.ui4.VipPayDialog2 && shadowOf(a).getNextStartedActivity() == null);
        app.ui4.VipPayDialog2 pay = (app.ui4.VipPayDialog2) ((app.base.LoadingDialog) sheet).owner;
        TestRun.waitUntil(() -> "万年历会员".equals(pay.titleView.getText().toString())); // the server's offer
        sheet.dismiss();
        // the temperature reads with its degree, the week's chart under its title (the 7 days of the feed)
        TextView degree = a.findViewById(R.id.tv_degree), week = a.findViewById(R.id.tvWeekTitle);
        assertEquals(f.tvRtTemp.getParent(), degree.getParent());
        assertEquals("° " + f.weekForecast.forecasts.size() + "天预报", degree.getText() + " " + week.getText());
        org.junit.Assert.assertTrue(degree.getHeight() > 0 && week.getHeight() > 0);
        // the tools' line reads a tool's title, and a tap on it opens that tool
        TestRun.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ((TextView) f.tvWeathers.getCurrentView()).length() > 0;
        });
        f.tvWeathers.requestRectangleOnScreen(new android.graphics.Rect(0, 0, f.tvWeathers.getWidth(), f.tvWeathers.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700)); // the line slides in over 600 ms
        DayCalendarFragmentTest.tap(a, f.tvWeathers.getCurrentView());
        org.junit.Assert.assertNotNull(shadowOf(a).getNextStartedActivity());
        int screen = a.getWindow().getDecorView().getWidth();
        for (View chart : new View[] {f.weekForecast, f.hourForecast}) {
            android.view.ViewParent up = chart.getParent();
            while (up != null && !(up instanceof android.widget.HorizontalScrollView)) up = up.getParent();
            org.junit.Assert.assertNotNull(up);
            View scroller = (View) up;
            org.junit.Assert.assertTrue(chart.getWidth() > screen && scroller.getWidth() <= screen && scroller.canScrollHorizontally(1));
        }
    }

    /** 天气 opened as the app opens it, turned once its weather shows and the picture for it is asked for; the picture's answer
     *  then fails (a server error) and lands on the fragment of the page before the turn. */
    private static void turnedWhileItsPictureFails() throws Exception {
        wnlserver.WnlServer server = TestRun.server();
        okhttp3.Dispatcher calls = net.jalvovia.HttpClient.getInstance().client.dispatcher();
        server.hold("GetAdvertListNew");
        org.robolectric.android.controller.ActivityController<AcNormalFragment> page;
        try {
            page = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "天气")).setup().visible();
            app.base.BaseFragment f = page.get().currentFragment;
            TestRun.waitUntil(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                boolean shown = f instanceof WeatherFragment2 ? ((WeatherFragment2) f).contentMain.isShown() : !((WeatherFragment4) f).weekForecast.forecasts.isEmpty();
                return shown && server.waiting() == calls.runningCalls().stream().filter(c -> c.request().url().encodedPath().endsWith("/GetAdvertListNew.action")).count();
            });
            page.recreate();
        } finally {
            server.releaseFailing();
        }
        TestRun.landLateAnswers();
        page.pause().stop().destroy();
    }

    /** 彩云 天气 for 成都, opened as the app does at phone size, once its weather has loaded. */
    static AcNormalFragment caiyunPage() throws Exception {
        TestRun.splash();
        TestRun.server();
        pickCity(new Intent(), "成都");
        AppSettings.instance.prefs.put("caiyunapp", "showCaiyun");
        AcNormalFragment a = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "天气")).setup().visible().get();
        loaded((WeatherFragment2) a.currentFragment);
        return a;
    }

    /** 彩云 天气 at phone size: 分享 is a box with its word, and a tap shares a picture of the week's forecast (its chart under a title bar,
     *  on a ground, not black, that its words stand out from). */
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // reads the picture's pixels
    @Test public void caiyunWeatherSharesAPictureOfTheWeek() throws Exception {
        AcNormalFragment a = caiyunPage();
        WeatherFragment2 f = (WeatherFragment2) a.currentFragment;
        // today's row reads the low and high of 锦江's stored weather
        JsonObject today = feed("锦江").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(today.get("tem2").getAsString() + "° / " + today.get("tem1").getAsString() + "°", f.todayTempText.getText().toString());
        View week = f.llWeekFive.isShown() ? f.llWeekFive : f.llWeekFive2; // the week's chart, in the container that 分享 captures
        org.junit.Assert.assertTrue(week.getHeight() > 0 && week.getParent() == f.weekForecastShareLayout);
        View share = a.findViewById(R.id.img_share);
        org.junit.Assert.assertTrue(share.isShown() && share.getWidth() > 0 && share.getHeight() > 0);
        assertEquals("分享", ((TextView) ((ViewGroup) share.getParent()).getChildAt(1)).getText().toString());
        share.performClick();
        TestRun.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof app.base.LoadingDialog
                && ((app.base.LoadingDialog) ShadowDialog.getLatestDialog()).owner instanceof app.ui4.ShareDialog);
        android.graphics.Bitmap picture = ((app.ui4.ShareDialog) ((app.base.LoadingDialog) ShadowDialog.getLatestDialog()).owner).shareBitmap;
        org.junit.Assert.assertTrue((picture.getHeight() - 150) * week.getWidth() >= week.getHeight() * picture.getWidth()); // below the title bar, the chart at the picture's scale
        PageShareTest.readsOnItsGround("彩云 week", picture, 150 * picture.getWidth() / 1000, f.weekForecastShareLayout); // below the bar (150 of the capture's 1000 px)
        ShadowDialog.getLatestDialog().dismiss();
        TextView voice = a.findViewById(R.id.imgVoiceWeather), back = a.findViewById(R.id.btn_back);
        assertEquals("语音 返回", voice.getText() + " " + back.getText());
        org.junit.Assert.assertTrue(voice.isShown() && voice.getHeight() > 0 && back.isShown() && back.getHeight() > 0);
        a.findViewById(R.id.btn_back).performClick();
        org.junit.Assert.assertTrue(a.isFinishing());
    }

    /** 彩云 天气 at phone size: the AQI card holds its level, number and picture, and a tap there opens the AQI page; each
     *  bare value (air, wind, today's and tomorrow's rows) stands beside its word; the hourly chart scrolls sideways; the grids
     *  hold their rows; 亲友天气 opens the friends' list. */
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @Test public void caiyunAqiCardOpensTheAqiPageAndValuesReadTheirWords() throws Exception {
        AcNormalFragment a = caiyunPage();
        WeatherFragment2 f = (WeatherFragment2) a.currentFragment;
        for (View v : new View[] {f.aqiLevelText, f.tvAqiNum, f.imgAqi}) {
            org.junit.Assert.assertTrue(v.getParent() == f.llAqi && v.getWidth() > 0 && v.getHeight() > 0);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the page's scroll back to the top ends
        DayCalendarFragmentTest.tap(a, f.llAqi);
        assertEquals(AcWeatherAqi.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        String words = "";
        for (View v : new View[] {f.humidityText, f.visibilityText2, f.pm25Text, f.pm10Text, f.so2Text, f.no2Text, f.pressureText,
                f.visibilityText, f.cloudrateText, f.dswrfText, f.todayTempImg, f.todayTempText, f.tomorrowTempImg, f.tomorrowTempText}) {
            TextView word = (TextView) ((ViewGroup) v.getParent()).getChildAt(0);
            org.junit.Assert.assertTrue(v.getWidth() > 0 && word.getWidth() > 0 && word.getTop() < v.getBottom() && v.getTop() < word.getBottom());
            words += word.getText() + " ";
        }
        assertEquals("湿度 能见度 PM2.5 PM10 SO2 NO2 气压 能见度 云量 短波辐射 今天 今天 明天 明天 ", words);
        View hours = (View) f.hourForecastView.getParent();
        org.junit.Assert.assertTrue(hours instanceof android.widget.HorizontalScrollView && hours.canScrollHorizontally(1));
        org.junit.Assert.assertTrue(f.tvWeekFlag.isShown() && f.tvWeekFlag.getHeight() > 0);
        assertEquals("15天预报", f.tvWeekFlag.getText().toString());
        // the indices' and tools' grids are as high as their rows; 亲友天气 reads its word and opens the friends' list
        TestRun.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return f.rcvAds.getChildCount() > 0;
        });
        for (ViewGroup grid : new ViewGroup[] {f.rcvZhishu, f.rcvAds}) {
            for (int i = 0; i < grid.getChildCount(); i++) {
                org.junit.Assert.assertTrue(grid.getChildAt(i).getHeight() > 0 && grid.getChildAt(i).getBottom() <= grid.getHeight());
            }
        }
        // the banner below them is as tall as the app's other banners (120dp)
        org.junit.Assert.assertTrue(f.bannerPager.getHeight() >= 120 * a.getResources().getDisplayMetrics().density);
        assertEquals("亲友天气", f.selectText.getText().toString());
        DayCalendarFragmentTest.tap(a, f.selectText);
        org.junit.Assert.assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.wrvFriends));
    }

    /** 天气 on a Xiaomi phone (MIUI), at phone size, plain and 彩云: 系统天气 shows its word with a size; a tap there opens the
     *  phone's own weather app. (A sandbox of its own, so that RomUtil reads the maker afresh.) */
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi", instrumentedPackages = "rom")
    @Test public void systemWeatherReadsItsWordOnMiui() throws Exception {
        org.robolectric.shadows.ShadowBuild.setManufacturer("Xiaomi");
        TestRun.splash();
        TestRun.server();
        android.content.ComponentName miui = new android.content.ComponentName("com.miui.weather2", "com.miui.weather2.ActivityWeatherMain");
        android.content.IntentFilter launcher = new android.content.IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(miui);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(miui, launcher);
        pickCity(new Intent(), "成都"); // with no city, the page would open the city page after its own delay
        for (String caiyun : new String[] {"", "caiyunapp"}) {
            AppSettings.instance.prefs.put(caiyun, "showCaiyun");
            AcNormalFragment a = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "天气")).setup().visible().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (!caiyun.isEmpty()) {
                loaded((WeatherFragment2) a.currentFragment);
            }
            TextView title = a.findViewById(R.id.tvWeekTitle2);
            assertEquals(caiyun, "系统天气", title.getText().toString());
            DayCalendarFragmentTest.tap(a, title);
            assertEquals(caiyun, "com.miui.weather2", shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getPackageName());
        }
    }

    /** 天气 at phone size: 语音, 分享 and 返回 read their words; 语音 starts reading, 分享 shares a picture of the weather on the
     *  page's background (not black), 返回 closes the page. Turned while the picture for its weather is on its way, which then fails,
     *  the page (plain and 彩云) does not stop the app. On the home turned at once after its tab shows, the tab shows the weather and no 返回; on 彩云 the district opens the city
     *  page and the 宜/忌 lines open 黄历. */
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Test public void weatherButtonsReadTheirWordsAndCaiyunTapsOpenTheirPages() throws Exception {
        TestRun.splash();
        TestRun.server();
        WeatherFeedTest.weatherSlotAndChengdu();
        pickCity(new Intent(), "成都");
        turnedWhileItsPictureFails();
        AcNormalFragment a = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "天气")).setup().visible().get();
        WeatherFragment4 f = (WeatherFragment4) a.currentFragment;
        TestRun.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return "锦江区".contentEquals(f.locationView.getText());
        });
        // the AQI level reads inside the card that its level colours
        org.junit.Assert.assertTrue(f.tvAqi.getParent() == f.llAqi && f.tvAqi.length() > 0 && f.tvAqi.getWidth() > 0 && f.llAqi.getWidth() >= f.tvAqi.getRight());
        // today's and tomorrow's AQI levels stand out from the band their level colours
        TestRun.waitUntil(() -> f.tvTodayAqi.getBackground() != null && f.tvTomorrowAqi.getBackground() != null);
        for (TextView level : new TextView[] {f.tvTodayAqi, f.tvTomorrowAqi}) {
            int band = ((android.graphics.drawable.GradientDrawable) level.getBackground()).getColor().getDefaultColor();
            int ink = androidx.core.graphics.ColorUtils.compositeColors(level.getCurrentTextColor(), band); // the word as drawn on its band
            int apart = Math.abs(android.graphics.Color.red(band) - android.graphics.Color.red(ink)) + Math.abs(android.graphics.Color.green(band) - android.graphics.Color.green(ink))
                    + Math.abs(android.graphics.Color.blue(band) - android.graphics.Color.blue(ink));
            org.junit.Assert.assertTrue(level.getText() + " " + Integer.toHexString(ink) + " on " + Integer.toHexString(band), level.length() > 0 && apart > 200);
        }
        assertEquals("语音 分享 返回", DayCalendarFragmentTest.word(f.imgVoiceWeather) + " " + DayCalendarFragmentTest.word(f.imgShare) + " " + DayCalendarFragmentTest.word(f.btnBack));
        boolean playing = f.isVoicePlaying;
        DayCalendarFragmentTest.tap(a, f.imgVoiceWeather);
        assertEquals(!playing, f.isVoicePlaying);
        DayCalendarFragmentTest.tap(a, f.imgShare);
        TestRun.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof app.base.LoadingDialog
                && ((app.base.LoadingDialog) ShadowDialog.getLatestDialog()).owner instanceof app.ui4.ShareDialog);
        android.graphics.Bitmap shared = ((app.ui4.ShareDialog) ((app.base.LoadingDialog) ShadowDialog.getLatestDialog()).owner).shareBitmap;
        org.junit.Assert.assertTrue(shared.getHeight() > 0 && (shared.getPixel(0, shared.getHeight() / 2) & 0xFFFFFF) > 0xE0E0E0); // the page's background, not black
        ShadowDialog.getLatestDialog().dismiss();
        DayCalendarFragmentTest.tap(a, f.btnBack);
        org.junit.Assert.assertTrue(a.isFinishing());
        // the home turned at once after its 天气 tab shows: the old tab's task (200 ms on) finds it gone, and the turned
        // home's 天气 tab shows the weather, with no 返回
        ((KeyValueStore) AppSettings.instance.store).put(1, "HomeWeather");
        org.robolectric.android.controller.ActivityController<AcHome> turned = Robolectric.buildActivity(AcHome.class).setup().visible();
        DayCalendarFragmentTest.tap(turned.get(), turned.get().tabWtLayout);
        AcHome home = turned.recreate().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        DayCalendarFragmentTest.tap(home, home.tabWtLayout);
        WeatherFragment4 tab = home.homeWeatherFragment;
        assertShows(tab, "锦江区", feed("锦江"));
        assertEquals("语音", DayCalendarFragmentTest.word(tab.imgVoiceWeather));
        View backWord = ((ViewGroup) tab.btnBack.getParent()).getChildAt(1);
        org.junit.Assert.assertTrue(!tab.btnBack.isShown() && backWord.getWidth() * backWord.getHeight() == 0);
        // 彩云
        AppSettings.instance.prefs.put("caiyunapp", "showCaiyun");
        turnedWhileItsPictureFails();
        AcNormalFragment c = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "天气")).setup().visible().get();
        WeatherFragment2 cf = (WeatherFragment2) c.currentFragment;
        TextView no2 = c.findViewById(R.id.tv_no2);
        String no2Value = feed("锦江").getAsJsonObject("aqi").get("no2").getAsString(), built = no2.getText().toString();
        org.junit.Assert.assertTrue(built, built.isEmpty() || built.equals(no2Value)); // no borrowed word, before or after the answer
        loaded(cf);
        assertEquals(no2Value, no2.getText().toString());
        assertEquals("锦江区", cf.locationView.getText().toString());
        DayCalendarFragmentTest.tap(c, cf.locationView);
        assertEquals(AcSelectCity.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());
        // the 宜/忌 lines stand in the 黄历 card, scrolled to as a user does
        View yi = c.findViewById(R.id.yi);
        TestRun.waitUntil(() -> yi.isShown());
        yi.requestRectangleOnScreen(new android.graphics.Rect(0, 0, yi.getWidth(), yi.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        DayCalendarFragmentTest.tap(c, yi);
        assertEquals("黄历", shadowOf(c).getNextStartedActivity().getStringExtra("flag"));
    }

}
