/*
 * Robolectric tests of the home weather card. card() builds a fresh card each time it is called,
 * from an AdMsg coded 首页天气. The tests then check what the card reads: a placeholder or the saved
 * district, the five dated rows once the weather has loaded, and the life-index rows when 彩云 is
 * on. Where a tap is tested, it must start AcNormalFragment on the 天气 flag. The city fields and
 * the showCaiyun preference live in the shared AppSettings singleton, so clearCity resets them
 * after every test.
 */
package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.wnl.ApplicationWnl;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.model.resp.RespAd;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import settings.AppSettings;

/** 首页天气, the home weather card (as the home's module cards build it): the saved district, a tap opens the weather tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeWeatherCardTest {
    /**
     * AppSettings.instance outlives a single test, so the district saved in one test would
     * otherwise show on the next test's card.
     */
    @After public void clearCity() {
        AppSettings.instance.setProvince("");
        AppSettings.instance.setCityName("");
        AppSettings.instance.setDistrict("");
        AppSettings.instance.prefs.put("", "showCaiyun");
    }

    /**
     * RespAd.AdMsg is an inner class, so it needs a RespAd instance to be built. commitNow
     * attaches the fragment before this method returns, which lets callers query its views
     * straight away. Each call makes a new activity, so a card built after changing the settings
     * reads the new values.
     */
    private static FragmentActivity card() {
        RespAd.AdMsg item = new RespAd().new AdMsg();
        item.setCode("首页天气");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, AdNavigator.createAdFragment(item)).commitNow();
        return home;
    }

    /** At phone size a finger on the district (the card's llContent holds it) or on 更多 opens the weather tab. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void cardShowsTheSavedDistrictAndOpensTheWeatherTab() {
        TestRun.splash();
        // With no saved city, the address label reads the placeholder 选择城市 rather than an empty
        // string.
        assertEquals("选择城市", ((TextView) card().findViewById(R.id.tv_address)).getText().toString());
        AppSettings.instance.setCityName("成都市");
        AppSettings.instance.setDistrict("锦江区");
        FragmentActivity home = card();
        assertEquals("锦江区", ((TextView) home.findViewById(R.id.tv_address)).getText().toString());
        for (int id : new int[] {R.id.tv_address, R.id.tvMore}) {
            View words = home.findViewById(id);
            // The label is first brought into the window so the tap that follows lands on it on
            // screen.
            words.requestRectangleOnScreen(new android.graphics.Rect(0, 0, words.getWidth(), words.getHeight()), true);
            DayCalendarFragmentTest.tap(home, words);
            // getNextStartedActivity removes the intent it returns, so each pass checks only the
            // intent its own tap started.
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(AcNormalFragment.class.getName(), next.getComponent().getClassName());
            assertEquals("天气", next.getStringExtra("flag"));
        }
    }

    @Test public void cardRowsReadTodayAndTheNextFourDays() throws Exception {
        TestRun.server();
        WeatherFeedTest.weatherSlotAndChengdu();
        // the home loads the saved district's weather; the card shows it 10 s after it shows
        Robolectric.buildActivity(AcHome.class).setup();
        // The card is built only once ApplicationWnl holds weather data, so it has something to
        // show.
        TestRun.waitUntil(() -> ApplicationWnl.instance.weatherData != null);
        FragmentActivity home = card();
        // 11 s of idle time on the main looper covers the 10 s delay with one second to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        int[] rows = {R.id.tvDay11, R.id.tvDay22, R.id.tvDay33, R.id.tvDay44, R.id.tvDay55};
        for (int i = 0; i < rows.length; i++) {
            // Row i must read today plus i days as M月d日; on 3 March the rows read 3月3日 through
            // 3月7日.
            assertEquals(LocalDate.now().plusDays(i).format(DateTimeFormatter.ofPattern("M月d日")),
                    ((TextView) home.findViewById(rows[i])).getText().toString());
        }
    }

    /** 彩云 on: once 天气 has loaded 成都, the card shows that weather's life indices in rows of their own, at phone size. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void caiyunCardShowsTheLifeIndices() throws Exception {
        WeatherTabTest.caiyunPage();
        FragmentActivity home = card();
        // 300 ms of idle time lets the index list lay out its rows before they are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        androidx.recyclerview.widget.RecyclerView indices = home.findViewById(R.id.rcvZhishu);
        StringBuilder words = new StringBuilder();
        for (int i = 0; i < indices.getChildCount(); i++) {
            TextView word = indices.getChildAt(i).findViewById(R.id.tv_nameAndValue);
            // Each name must be shown and have a nonzero height, not just be present; the names
            // are joined with a trailing space for the comparison below.
            org.junit.Assert.assertTrue(word.isShown() && word.getHeight() > 0);
            words.append(word.getText()).append(' ');
        }
        assertEquals("舒适度指数 感冒指数 防晒指数 洗车指数 ", words.toString());
    }
}
