package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import app.api.WnlApi;
import app.weather.model.DetailRecord;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import settings.AppSettings;

/** 天气 (WeatherFragment4): the weather url from the server's wnl_zysmTime slot, the picked city's feed shown. */
@RunWith(RobolectricTestRunner.class)
public class WeatherFeedTest {
    /** Two days of the v91 feed for 锦江 (成都市锦江区) in the stand-in's data. */
    private static final String FEED = "{\"weather\":[{\"cityid\":\"101270117\",\"city\":\"锦江\",\"data\":["
            + "{\"date\":\"2026-03-02\",\"wea\":\"多云\",\"wea_img\":\"yun\",\"tem\":\"11\",\"tem1\":\"15\",\"tem2\":\"8\",\"win\":[\"北风\"],"
            + "\"win_speed\":\"2级\",\"humidity\":\"60%\",\"air\":\"42\",\"sunrise\":\"07:25\",\"sunset\":\"18:40\","
            + "\"hours\":[{\"hours\":\"14:00\",\"tem\":\"11\",\"wea\":\"多云\"}]},"
            + "{\"date\":\"2026-03-03\",\"wea\":\"小雨\",\"wea_img\":\"yu\",\"tem1\":\"12\",\"tem2\":\"7\",\"win\":[\"东风\"],"
            + "\"win_speed\":\"1级\",\"air\":\"30\",\"sunrise\":\"07:24\",\"sunset\":\"18:41\"}]}]}";

    @After public void reset() {
        System.clearProperty("wnl.server.data");
        AppSettings.instance.setProvince("");
        AppSettings.instance.setCityName("");
        AppSettings.instance.setDistrict("");
    }

    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @Test public void pickedCityShowsTheFeedOfTheSlotsWeatherUrl() throws Exception {
        Path data = Files.createTempFile("wnl-weather", ".json");
        Files.writeString(data, FEED);
        System.setProperty("wnl.server.data", data.toString());
        TestRun.server();
        weatherSlotAndChengdu();
        AcNormalFragment a = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "天气")).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the page loads 200 ms after it shows
        WeatherFragment4 f = (WeatherFragment4) a.currentFragment;
        TestRun.waitUntil(() -> !f.weekForecast.forecasts.isEmpty());
        assertEquals("锦江区 11 多云 8°/15°", f.locationView.getText() + " " + f.tvRtTemp.getText() + " "
                + f.tvTodayDesc.getText() + " " + f.tvTodayTemp.getText());
        List<String> days = new ArrayList<>();
        for (Object d : f.weekForecast.forecasts) {
            DetailRecord r = (DetailRecord) d;
            days.add(r.code + " " + r.province + " " + (int) r.longitude + "~" + (int) r.latitude);
        }
        assertEquals(List.of("2026-03-02 多云 8~15", "2026-03-03 小雨 7~12"), days);
        // laid out at phone size: the district is inside the row that opens the city page, back and share have a size,
        // and the day's almanac lines are inside the row that opens 黄历
        assertEquals(f.llCenter, f.locationView.getParent());
        assertTrue(f.llCenter.getHeight() > 0);
        for (android.view.View v : new android.view.View[] {f.btnBack, f.imgShare, f.imgVoiceWeather}) {
            assertTrue(v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        }
        assertEquals(f.llHuangli, f.tvYi.getParent());
        f.llHuangli.performClick();
        assertEquals("黄历", shadowOf(a).getNextStartedActivity().getStringExtra("flag"));
        // 亲友天气 carries its word
        assertEquals("亲友天气", ((android.widget.TextView) a.findViewById(R.id.tvSelect)).getText().toString());
    }

    /** The weather url's slot read as Welcome reads it (Welcome asks for it only past its signature check, which a
     *  rebuilt app fails), and 成都 锦江区 saved as the user's district. */
    static void weatherSlotAndChengdu() {
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        WnlApi.getAdvertList("wnl_zysmTime", new WelcomeAdCallback(welcome));
        TestRun.waitUntil(() -> !"".equals(AppSettings.dispatcher.getPreference("", "tianqiApi")));
        AppSettings.instance.setProvince("四川省");
        AppSettings.instance.setCityName("成都市");
        AppSettings.instance.setDistrict("锦江区");
    }
}
