package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import app.ui4.SettingsDialog;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import settings.AppSettings;
import storage.KeyValueStore;

/** The tab home: the bottom tabs switch the pages; the calendar settings choose which optional tabs the home has. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    @After
    public void reset() {
        for (String key : new String[] {"HomeWeather", "HomeRemind", "HomeGongju", "homepos"}) {
            ((KeyValueStore) AppSettings.instance.store).put(null, key);
        }
    }

    private static AcHome home() {
        return Robolectric.buildActivity(AcHome.class).setup().get();
    }

    @Test
    public void bottomTabsSwitchPages() {
        TestRun.splash();
        AcHome home = home();
        // default tabs: home, huangli, tools, my
        assertEquals(View.VISIBLE, home.tabGjLayout.getVisibility());
        assertEquals(View.GONE, home.tabWtLayout.getVisibility());
        home.tabPsLayout.performClick();
        assertEquals(3, home.viewPager.getCurrentItem());
        assertEquals(Typeface.BOLD, home.tabPsText.getTypeface().getStyle());
        home.tabHlLayout.performClick();
        assertEquals(1, home.viewPager.getCurrentItem());
        assertEquals(Typeface.NORMAL, home.tabPsText.getTypeface() == null ? 0 : home.tabPsText.getTypeface().getStyle());
    }

    @Test
    public void calendarSettingsChooseTheHomeTabs() {
        TestRun.splash();
        AcAbout about = Robolectric.buildActivity(AcAbout.class).setup().get();
        about.findViewById(R.id.sb_weltime).performClick();
        SettingsDialog settings = lastSettingsDialog();
        settings.homeWeatherSwitch.toggle();
        settings.homeRemindSwitch.toggle();
        settings.homeGongjuSwitch.toggle();
        shadowOf(Looper.getMainLooper()).idle();
        AcHome home = home();
        assertEquals(View.VISIBLE, home.tabWtLayout.getVisibility());
        assertEquals(View.VISIBLE, home.tabQzLayout.getVisibility());
        assertEquals(View.GONE, home.tabGjLayout.getVisibility());
        home.tabQzLayout.performClick();
        assertTrue(home.viewPager.getAdapter().getCount() == 5 && home.viewPager.getCurrentItem() == 3);
    }

    private static SettingsDialog lastSettingsDialog() {
        app.base.LoadingDialog window = (app.base.LoadingDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return (SettingsDialog) window.owner;
    }
}
