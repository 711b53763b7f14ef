/*
 * Robolectric tests drive the compass page AcLuoPan with fake accelerometer and magnetometer
 * readings and check the facing text, the dial's rotation and the drawn dial and line pictures.
 * Taps on the god words are checked to set the remark and move the dial's highlight. For two
 * dates, the colour centroid of a tapped god's mark must fall in the sector that
 * CompatUtils.lookupTable gives for that day's stem. Each test calls TestRun.splash before it
 * builds the page.
 */
package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import com.galbetia.wnl.TestRun;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** 传统罗盘: the orientation sensors turn the dial and name the facing. */
@RunWith(RobolectricTestRunner.class)
public class AcLuoPanTest {
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // reads the dial as drawn
    public void phoneFacingEastTurnsTheDial() {
        // The fake sensors are added to the shadow SensorManager before the page is built below,
        // so they already exist when the page starts.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor gravity = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensors).addSensor(gravity);
        shadowOf(sensors).addSensor(magnetic);
        TestRun.splash();
        AcLuoPan luopan = Robolectric.buildActivity(AcLuoPan.class).setup().visible().get();
        // Lying flat, top edge to the east: magnetic north points out of the phone's left side (and down).
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(gravity, new float[] {0f, 0f, 9.81f}).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetic, new float[] {-20f, 0f, -40f}).build());
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // 正东90° is the heading for the readings above; 坐酉向卯 is checked as part of the same exact
        // string.
        assertEquals("正东90° [坐酉向卯]", luopan.dirText.getText().toString());
        // The dial turns against the heading, 360 − 90 = 270°, with half a degree of tolerance.
        assertEquals(270f, luopan.compassImage.getRotation(), 0.5f);
        // the dial is drawn (a placeholder disc with its north mark), so the turn shows
        android.graphics.drawable.Drawable dial = luopan.compassImage.getDrawable();
        // The dial needs a real square picture with a positive size, or the rotation checks below
        // could pass with nothing drawn.
        org.junit.Assert.assertTrue(dial != null && dial.getIntrinsicWidth() > 0 && dial.getIntrinsicWidth() == dial.getIntrinsicHeight());
        // the dial and the line turned with it lie on the screen and each draws a picture with a marked end (its top half
        // unlike its bottom half), so their turn shows
        int screen = luopan.getWindow().getDecorView().getWidth();
        for (android.widget.ImageView turned : new android.widget.ImageView[] {luopan.compassImage, luopan.compassLineImage}) {
            assertEquals(270f, turned.getRotation(), 0.5f);
            int[] at = new int[2];
            turned.getLocationInWindow(at);
            int w = turned.getWidth(), h = turned.getHeight();
            // Each view must be shown and lie fully within the screen's width, so the turn is
            // visible.
            assertTrue(turned.isShown() && w > 0 && h > 0 && at[0] >= 0 && at[0] + w <= screen);
            android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888);
            turned.draw(new android.graphics.Canvas(drawn));
            int top = 0, bottom = 0;
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // A pixel counts when its alpha is above 128 and it differs from its mirror
                    // across the horizontal midline, so a top-to-bottom symmetric picture counts
                    // nothing.
                    if ((drawn.getPixel(x, y) >>> 24) > 128 && drawn.getPixel(x, y) != drawn.getPixel(x, h - 1 - y)) {
                        if (y < h / 2) top++; else bottom++;
                    }
                }
            }
            // More than 100 such pixels are needed in the top half; the message carries the view's
            // id and both counts.
            assertTrue(turned.getId() + " " + top + " " + bottom, top > 100);
        }
        // turned quickly to the west (a jump of more than 90°), the dial follows the new heading
        for (int i = 0; i < 30; i++) {
            // The clock moves 30 ms before each reading, so the 30 readings span 900 ms instead of
            // one instant.
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(30));
            // Flipping the x field from −20 to +20 swings the heading by 180°, from east to west.
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetic, new float[] {20f, 0f, -40f}).build());
        }
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Only the heading's start is compared, so the 坐向 words after it are not checked.
        assertTrue(luopan.dirText.getText().toString(), luopan.dirText.getText().toString().startsWith("正西270°"));
    }

    /** Each god reads its word; a tap on 喜神 where it shows turns the dial's highlight to 喜神's direction. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void godChoicesReadTheirWordsAndTakeTaps() {
        TestRun.splash();
        AcLuoPan luopan = Robolectric.buildActivity(AcLuoPan.class).setup().visible().get();
        android.view.View window = luopan.getWindow().getDecorView();
        android.view.View xi = null;
        for (String god : new String[] {"财神", "喜神", "福神", "阳神", "阴神"}) {
            java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
            // findViewsWithText matches any text that contains the name, such as the remark that
            // mentions 喜神.
            window.findViewsWithText(found, god, android.view.View.FIND_VIEWS_WITH_TEXT);
            // Views whose whole text is not exactly the god's name are dropped, so each name must
            // have exactly one view.
            found.removeIf(v -> !god.equals(((android.widget.TextView) v).getText().toString()));
            assertEquals(god, 1, found.size());
            if (god.equals("喜神")) xi = found.get(0);
        }
        // The word is scrolled onto the screen first, so the finger lands where the word is drawn.
        xi.requestRectangleOnScreen(new android.graphics.Rect(0, 0, xi.getWidth(), xi.getHeight()), true);
        DayCalendarFragmentTest.tap(luopan, xi);
        assertEquals("喜神所在的方位有利于增强人的情感运，谈恋爱、找桃花运、表白的往这个方向会非常有用。", luopan.remarkText.getText().toString());
        // 喜神's direction is used as the key into bitmapsByDirection, and that entry must hold the
        // selected 喜神 icon.
        org.junit.Assert.assertTrue(luopan.compass.bitmapsByDirection.get(luopan.directionGodMapping.get("喜神")).contains(luopan.xiSelctedIcon));
    }

    /** On two days, a tap on 财神 or 喜神 draws that god's mark on the dial (rlMain, as drawn) in the sector of the direction the day gives, with the eight direction words around it. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void tappedGodsMarkIsDrawnAtItsDirection() {
        TestRun.splash();
        String[] words = {"正北", "东北", "正东", "东南", "正南", "西南", "正西", "西北"};
        for (int day : new int[] {12, 15}) {
            // The page gets the day stem from the lunar calendar for 12 and 15 December 2026
            // through the rigan extra.
            String gan = com.nlf.calendar.Solar.fromYmd(2026, 12, day).getLunar().getEightChar().getDayGan();
            android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), AcLuoPan.class).putExtra("rigan", gan);
            AcLuoPan luopan = Robolectric.buildActivity(AcLuoPan.class, intent).setup().visible().get();
            for (String god : new String[] {"喜神", "财神"}) {
                java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
                luopan.getWindow().getDecorView().findViewsWithText(found, god, android.view.View.FIND_VIEWS_WITH_TEXT);
                android.view.View word = found.get(0);
                word.requestRectangleOnScreen(new android.graphics.Rect(0, 0, word.getWidth(), word.getHeight()), true);
                DayCalendarFragmentTest.tap(luopan, word);
                android.view.View dial = luopan.rlMain;
                android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(dial.getWidth(), dial.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
                dial.draw(new android.graphics.Canvas(drawn));
                int mark = (god.equals("财神") ? 0xFF1976D2 : 0xFFC2185B); // the selected mark's colour
                // The dial's centre is half the image's size past its left and top, in the same
                // coordinates as the pixels of rlMain's drawing.
                float cx = luopan.compassImage.getLeft() + luopan.compassImage.getWidth() / 2f, cy = luopan.compassImage.getTop() + luopan.compassImage.getHeight() / 2f;
                long sx = 0, sy = 0, n = 0;
                int[] wordInk = new int[8];
                for (int y = 0; y < drawn.getHeight(); y++) {
                    for (int x = 0; x < drawn.getWidth(); x++) {
                        int p = drawn.getPixel(x, y);
                        // The angle runs clockwise from straight up: a pixel right of centre gives
                        // 90° and one below gives 180°. Adding 360 and taking % 360 keeps it in
                        // [0, 360).
                        double r = Math.hypot(x - cx, y - cy), a = (Math.toDegrees(Math.atan2(x - cx, cy - y)) + 360) % 360;
                        if (p == mark) { sx += x; sy += y; n++; }
                        else if (r > 336 && (p >>> 24) > 128 && Math.abs(a - Math.round(a / 45) * 45) < 10) wordInk[(int) Math.round(a / 45) % 8]++;
                    }
                }
                // More than 400 pixels of the exact mark colour are needed before a centroid is
                // trusted.
                assertTrue(god + " " + day, n > 400);
                // The angle of the centroid picks a sector: for example, 140° rounds to index 3,
                // which is 东南.
                double a = (Math.toDegrees(Math.atan2(sx / (double) n - cx, cy - sy / (double) n)) + 360) % 360;
                assertEquals(god + " " + day, app.compat2.CompatUtils.lookupTable(gan).get(god), words[(int) Math.round(a / 45) % 8]);
                // Each of the eight direction words must show more than 30 ink pixels.
                for (int i = 0; i < 8; i++) assertTrue(words[i], wordInk[i] > 30);
            }
        }
    }
}
