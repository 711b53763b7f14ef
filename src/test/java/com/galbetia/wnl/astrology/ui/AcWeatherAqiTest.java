package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.widget.PollutuinIndicatorPlate;
import app.base.LoadingDialog;
import app.ui4.ShareDialog;
import com.galbetia.wnl.TestRun;
import com.google.gson.JsonObject;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** 空气质量: the 彩云 page's AQI card opens the AQI page of its district, which shows the pollutants and AQI band where they can be read. */
@RunWith(RobolectricTestRunner.class)
public class AcWeatherAqiTest {
    @After public void switchOff() {
        new WeatherTabTest().switchOff();
    }

    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test public void airQualityOfTheDistrictIsShown() throws Exception {
        AcNormalFragment caiyun = WeatherTabTest.caiyunPage();
        WeatherFragment2 f = (WeatherFragment2) caiyun.currentFragment;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the page's scroll back to the top ends
        DayCalendarFragmentTest.tap(caiyun, f.llAqi);
        Intent intent = shadowOf(caiyun).getNextStartedActivity();
        AcWeatherAqi a = Robolectric.buildActivity(AcWeatherAqi.class, intent).setup().visible().get();
        // 锦江's stored air: its PM2.5 and AQI band
        JsonObject air = WeatherTabTest.feed("锦江").getAsJsonObject("aqi");
        assertEquals("成都市空气质量", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(air.get("pm25").getAsString(), ((TextView) a.findViewById(R.id.tvPM25)).getText().toString());
        assertEquals(air.get("air").getAsInt(), a.pollutionPlate.aqiValue);
        assertTrue(((TextView) a.findViewById(R.id.tvAqiDesc)).length() > 0);
        // laid out at phone size: each value stands in a row with its pollutant's name,
        // share and back have a size and back closes the page
        int[] ids = {R.id.tvPM25, R.id.tvPM10, R.id.tvCO, R.id.tvNO2, R.id.tvSO2, R.id.tvO3};
        String[] names = {"PM2.5", "PM10", "CO", "NO2", "SO2", "O3"};
        for (int i = 0; i < ids.length; i++) {
            ViewGroup row = (ViewGroup) a.findViewById(ids[i]).getParent();
            assertEquals(names[i], ((TextView) row.getChildAt(0)).getText().toString());
            readable(a, row.getChildAt(0), null, Color.WHITE);
            readable(a, row.getChildAt(1), null, Color.WHITE);
        }
        // the white title, back arrow, description, and the dial's number and level stand out from what is behind them
        readable(a, a.titleText, null, Color.WHITE);
        readable(a, a.backButton, null, Color.WHITE);
        readable(a, a.aqiDescView, null, Color.WHITE);
        PollutuinIndicatorPlate dial = a.pollutionPlate;
        float cx = dial.arcRect.centerX(), cy = dial.arcRect.centerY(), size = (2 * dial.radius - 2 * dial.textMargin) / 4;
        readable(a, dial, new android.graphics.Rect((int) (cx - dial.radius / 2), (int) (cy - size / 2), (int) (cx + dial.radius / 2), (int) (cy + size / 2)), Color.WHITE);
        readable(a, dial, new android.graphics.Rect((int) (cx - dial.radius + dial.textMargin), (int) (cy + dial.textOffset - size / 2),
                (int) (cx + dial.radius - dial.textMargin), (int) (cy + dial.textOffset)), Color.WHITE);
        // 分享 sends a picture of the page's content under a title bar: its white words on the sky's colour, as the page shows them
        DayCalendarFragmentTest.tap(a, a.shareButton);
        TestRun.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof LoadingDialog
                && ((LoadingDialog) ShadowDialog.getLatestDialog()).owner instanceof ShareDialog);
        Bitmap picture = ((ShareDialog) ((LoadingDialog) ShadowDialog.getLatestDialog()).owner).shareBitmap;
        android.graphics.Rect body = new android.graphics.Rect(0, 150, picture.getWidth(), picture.getHeight());
        int ground = picture.getPixel(2, 152); // the content's corner, just under the title bar
        assertTrue(Integer.toHexString(ground), apart(ground, a.skyView.bgColor) < 30);
        assertTrue(strokes(picture, body, Color.WHITE, ground) >= 1000);
        ShadowDialog.getLatestDialog().dismiss();
        a.backButton.performClick();
        assertTrue(a.isFinishing());
    }

    /** The sky's animation (and a sun halo's and a sun ring's) stops its frames when its surface goes, and starts them again, once, when it comes back. */
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    @Test public void skyAnimationStopsWithItsSurfaceAndStartsOnceAgain() throws Exception {
        AcNormalFragment caiyun = WeatherTabTest.caiyunPage();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the page's scroll back to the top ends
        DayCalendarFragmentTest.tap(caiyun, ((WeatherFragment2) caiyun.currentFragment).llAqi);
        AcWeatherAqi a = Robolectric.buildActivity(AcWeatherAqi.class, shadowOf(caiyun).getNextStartedActivity()).setup().visible().get();
        for (weather.effects.WeatherAnimationView sky : new weather.effects.WeatherAnimationView[] {a.skyView.animView,
                new weather.effects.SunHaloView(a, a.skyView.bgColor), new weather.effects.SunRingView(a, a.skyView.bgColor, 0)}) {
            android.graphics.SurfaceTexture texture = new android.graphics.SurfaceTexture(false);
            sky.onSurfaceTextureAvailable(texture, 720, 400);
            Runnable first = sky.frameTask;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(120));
            assertTrue(sky.onSurfaceTextureDestroyed(texture));
            assertTrue(sky + " draws on a gone surface", !sky.handler.hasCallbacks(first));
            sky.onSurfaceTextureAvailable(new android.graphics.SurfaceTexture(false), 720, 400);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(120));
            assertTrue(sky + " piles loops", sky.handler.hasCallbacks(sky.frameTask) && !sky.handler.hasCallbacks(first));
        }
    }

    /**
     * Scrolls the page until view (or the part of it given in the view's own pixels) shows, draws the window as the user sees
     * it, and asserts that strokes of ink there stand clearly apart from that area's ground (its commonest colour).
     */
    private static void readable(AcWeatherAqi a, View view, android.graphics.Rect part, int ink) {
        ScrollView scroll = (ScrollView) a.contentLayout.getParent();
        android.graphics.Rect r = part != null ? new android.graphics.Rect(part) : new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight());
        View window = a.getWindow().getDecorView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int[] frame = new int[2];
        scroll.getLocationInWindow(frame);
        if (at[1] + r.bottom > frame[1] + scroll.getHeight()) {
            scroll.scrollBy(0, at[1] + r.bottom - frame[1] - scroll.getHeight());
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            view.getLocationInWindow(at);
        }
        assertTrue(view.isShown() && r.width() > 0 && r.height() > 0 && at[1] + r.top >= 0 && at[1] + r.bottom <= window.getHeight());
        // the sky view's weather animation is a TextureView, which Robolectric leaves as a hole; on a phone its frames
        // are painted in the sky's colour, so the window is laid over that colour
        Bitmap drawn = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(drawn));
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        shot.eraseColor(a.skyView.bgColor);
        new Canvas(shot).drawBitmap(drawn, 0, 0, null);
        r.offset(at[0], at[1]);
        Map<Integer, Integer> counts = new HashMap<>();
        for (int x = r.left; x < r.right; x++) {
            for (int y = r.top; y < r.bottom; y++) {
                counts.merge(shot.getPixel(x, y), 1, Integer::sum);
            }
        }
        int ground = Collections.max(counts.entrySet(), Map.Entry.comparingByValue()).getKey();
        int strokes = strokes(shot, r, ink, ground);
        assertTrue(view + " " + r + ": ink strokes apart from the ground " + Integer.toHexString(ground) + ": " + strokes, strokes >= 10);
    }

    /** How many pixels in r are of the ink's colour and stand clearly apart from the ground's. */
    private static int strokes(Bitmap shot, android.graphics.Rect r, int ink, int ground) {
        int strokes = 0;
        for (int x = r.left; x < r.right; x++) {
            for (int y = r.top; y < r.bottom; y++) {
                int c = shot.getPixel(x, y);
                strokes += apart(c, ink) < 60 && apart(c, ground) > 150 ? 1 : 0;
            }
        }
        return strokes;
    }

    private static int apart(int c, int d) {
        return Math.abs(Color.red(c) - Color.red(d)) + Math.abs(Color.green(c) - Color.green(d)) + Math.abs(Color.blue(c) - Color.blue(d));
    }
}
