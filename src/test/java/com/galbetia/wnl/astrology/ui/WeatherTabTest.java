package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
 * yet, the Caiyun page asks for a city first (the feed itself: WeatherFeedTest).
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherTabTest {
    @After public void switchOff() {
        AppSettings.instance.prefs.put("", "showCaiyun");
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
}
