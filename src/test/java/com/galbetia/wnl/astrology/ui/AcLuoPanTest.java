package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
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
    @Test public void phoneFacingEastTurnsTheDial() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor gravity = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensors).addSensor(gravity);
        shadowOf(sensors).addSensor(magnetic);
        TestRun.splash();
        AcLuoPan luopan = Robolectric.buildActivity(AcLuoPan.class).setup().get();
        // Lying flat, top edge to the east: magnetic north points out of the phone's left side (and down).
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(gravity, new float[] {0f, 0f, 9.81f}).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetic, new float[] {-20f, 0f, -40f}).build());
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("正东90° [坐酉向卯]", luopan.dirText.getText().toString());
        assertEquals(270f, luopan.compassImage.getRotation(), 0.5f);
        // the dial is drawn (a placeholder disc with its north mark), so the turn shows
        android.graphics.drawable.Drawable dial = luopan.compassImage.getDrawable();
        org.junit.Assert.assertTrue(dial != null && dial.getIntrinsicWidth() > 0 && dial.getIntrinsicWidth() == dial.getIntrinsicHeight());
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
            window.findViewsWithText(found, god, android.view.View.FIND_VIEWS_WITH_TEXT);
            found.removeIf(v -> !god.equals(((android.widget.TextView) v).getText().toString()));
            assertEquals(god, 1, found.size());
            if (god.equals("喜神")) xi = found.get(0);
        }
        xi.requestRectangleOnScreen(new android.graphics.Rect(0, 0, xi.getWidth(), xi.getHeight()), true);
        DayCalendarFragmentTest.tap(luopan, xi);
        assertEquals("喜神所在的方位有利于增强人的情感运，谈恋爱、找桃花运、表白的往这个方向会非常有用。", luopan.remarkText.getText().toString());
        org.junit.Assert.assertTrue(luopan.compass.bitmapsByDirection.get(luopan.directionGodMapping.get("喜神")).contains(luopan.xiSelctedIcon));
    }
}
