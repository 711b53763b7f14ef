package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.app.Dialog;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import app.location.LocationHelper;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import settings.AppSettings;

/** 请选择城市: a search through svc/News/GetArea, the pick saved as the weather city. */
@RunWith(RobolectricTestRunner.class)
public class AcSelectCityTest {
    /** The picked city stays in the settings' memory across tests: cleared after each. */
    @After public void clearCity() {
        forgetCity();
    }

    /** Clears the picked city from the settings (also after the tests that pick one on other pages). */
    public static void forgetCity() {
        AppSettings s = AppSettings.instance;
        s.setProvince("");
        s.setCityName("");
        s.setDistrict("");
        s.setLon("");
        s.setLat("");
    }

    private static AcSelectCity search(String key) throws Exception {
        TestRun.splash();
        TestRun.server();
        AcSelectCity a = Robolectric.buildActivity(AcSelectCity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_content)).setText(key);
        a.findViewById(R.id.btn_search).performClick();
        return a;
    }

    /** The text view under v that reads text, or null. */
    public static TextView button(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = button(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The OK button of the area picker, once it shows. */
    static TextView pickerOk() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView ok = d.isShowing() ? button(d.getWindow().getDecorView(), "确定") : null;
            if (ok != null) {
                return ok;
            }
        }
        return null;
    }

    @Test public void searchedCityIsPickedAndSaved() throws Exception {
        AcSelectCity a = search("杭州");
        TestRun.waitUntil(() -> pickerOk() != null);
        pickerOk().performClick();
        AppSettings s = AppSettings.instance;
        assertEquals("浙江省/杭州市/西湖区/120.130/30.259",
                s.getProvince() + "/" + s.getCityName() + "/" + s.getDistrict() + "/" + s.getLon() + "/" + s.getLat());
        assertTrue(a.isFinishing());
    }

    @Test public void emptyOrUnknownCityIsRefused() throws Exception {
        AcSelectCity a = search("");
        assertEquals("请输入城市", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_content)).setText("不存在的城");
        a.findViewById(R.id.btn_search).performClick();
        TestRun.waitUntil(() -> "未查找到对应城市".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, pickerOk());
    }

    /** At phone size the preset cities and the provinces stand four to a row in a scroll view, so the last province can be reached. */
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @Test public void cityGridsScrollFourToARow() {
        TestRun.splash();
        AcSelectCity a = Robolectric.buildActivity(AcSelectCity.class).setup().visible().get();
        for (int id : new int[] {R.id.myGridView, R.id.myGridView2}) {
            ViewGroup grid = a.findViewById(id);
            assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(3).getTop());
            assertTrue(grid.getChildAt(3).getLeft() > grid.getChildAt(2).getLeft());
        }
        android.widget.ScrollView scroll = (android.widget.ScrollView) a.findViewById(R.id.myGridView2).getParent().getParent();
        ViewGroup provinces = a.findViewById(R.id.myGridView2);
        View last = provinces.getChildAt(provinces.getChildCount() - 1);
        scroll.scrollTo(0, provinces.getBottom());
        int[] xy = new int[2];
        last.getLocationInWindow(xy);
        assertTrue(xy[1] + last.getHeight() <= a.getWindow().getDecorView().getHeight());
        // 清除, beside the search field, empties it
        scroll.scrollTo(0, 0);
        ((TextView) a.findViewById(R.id.et_content)).setText("成都");
        assertEquals("清除", DayCalendarFragmentTest.word(a.findViewById(R.id.img_delete)));
        DayCalendarFragmentTest.tap(a, a.findViewById(R.id.img_delete));
        assertEquals("", ((TextView) a.findViewById(R.id.et_content)).getText().toString());
    }

    /** A finger on view where it is drawn in dialog's window. */
    public static void tapIn(Dialog dialog, View view) {
        AcHomeTest.tapIn(dialog, view);
    }

    /** A finger on 同意 or 暂不 of the app's permission question, the latest dialog. */
    public static void answerQuestion(String answer) {
        Dialog ask = ShadowDialog.getLatestDialog();
        AcHomeTest.tapIn(ask, button(ask.getWindow().getDecorView(), answer));
    }

    /** The system's permission prompt that page started, allowed or refused (a first refusal: the app may ask again). */
    public static void answerSystemPrompt(android.app.Activity page, boolean allow) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Intent ask = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.getAction());
        String[] names = ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        for (String name : names) {
            if (allow) {
                shadowOf(page.getApplication()).grantPermissions(name);
            } else {
                shadowOf(page.getPackageManager()).setShouldShowRequestPermissionRationale(name, true);
            }
        }
        shadowOf(page).receiveResult(ask, android.app.Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /**
     * 定位: 暂不 on the app's question, or 同意 and then a refusal of the system's prompt, puts the row back to 定位当前城市;
     * once allowed, a fix from the device, which the geocoder resolves to no address, so the page says so; a located
     * address replaces the whole place, a district it lacks too.
     */
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi", shadows = AcSelectCityTest.Geocoding.class)
    @Test public void locatingWithoutAnAddressShowsTheFailure() throws Exception {
        TestRun.splash();
        LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        AcSelectCity a = Robolectric.buildActivity(AcSelectCity.class).setup().visible().get();
        TextView location = a.findViewById(R.id.tv_location);
        DayCalendarFragmentTest.tap(a, location);
        assertEquals("定位中...", location.getText().toString());
        answerQuestion("暂不");
        assertEquals("定位当前城市", location.getText().toString());
        for (boolean allow : new boolean[] {false, true}) {
            DayCalendarFragmentTest.tap(a, location);
            answerQuestion("同意");
            answerSystemPrompt(a, allow);
            assertEquals(allow ? "定位中..." : "定位当前城市", location.getText().toString());
        }
        org.robolectric.shadows.ShadowLooper.idleMainLooper(a.delayMs, java.util.concurrent.TimeUnit.MILLISECONDS); // locating starts
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(30.657);
        fix.setLongitude(104.083);
        shadowOf(lm).simulateLocation(fix);
        TestRun.waitUntil(() -> "定位失败，点击重试".contentEquals(((TextView) a.findViewById(R.id.tv_location)).getText()));
        assertEquals("", AppSettings.instance.getCityName());
        // the page opened again and located twice: at 锦江区, then where the geocoder names no district, which is
        // then no district, not 锦江区 still
        for (String district : new String[] {"锦江区", null}) {
            Geocoding.at(fix, district);
            AcSelectCity again = Robolectric.buildActivity(AcSelectCity.class).setup().visible().get();
            DayCalendarFragmentTest.tap(again, again.findViewById(R.id.tv_location));
            org.robolectric.shadows.ShadowLooper.idleMainLooper(a.delayMs, java.util.concurrent.TimeUnit.MILLISECONDS);
            shadowOf(lm).simulateLocation(fix);
            TestRun.waitUntil(() -> { // the place is found, and the page closes a moment later
                org.robolectric.shadows.ShadowLooper.idleMainLooper(a.delayMs, java.util.concurrent.TimeUnit.MILLISECONDS);
                return again.isFinishing();
            });
            AppSettings s = AppSettings.instance;
            assertEquals("四川省/成都市/" + (district == null ? "" : district), s.getProvince() + "/" + s.getCityName() + "/" + s.getDistrict());
        }
        Geocoding.address = null;
        LocationHelper.instance = null;
    }

    /** A permission check while 定位 waits for a fix keeps the page's callback: with no fix in 5 s the page says so. */
    @Test public void permissionCheckWhileLocatingKeepsTheFailure() {
        TestRun.splash();
        LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        AcSelectCity a = Robolectric.buildActivity(AcSelectCity.class).setup().visible().get();
        TextView location = a.findViewById(R.id.tv_location);
        DayCalendarFragmentTest.tap(a, location);
        LocationHelper.getInstance(a).checkPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("定位失败，点击重试", location.getText().toString());
        LocationHelper.instance = null;
    }

    /** The device's geocoder: every fix resolves to address, none while it is null. */
    @org.robolectric.annotation.Implements(android.location.Geocoder.class)
    public static class Geocoding {
        public static android.location.Address address;

        /** Resolves to 四川省 成都市 and district (null: the address names none) at fix. */
        public static void at(Location fix, String district) {
            address = new android.location.Address(java.util.Locale.CHINA);
            address.setAdminArea("四川省");
            address.setLocality("成都市");
            address.setSubLocality(district);
            address.setLatitude(fix.getLatitude());
            address.setLongitude(fix.getLongitude());
        }

        @org.robolectric.annotation.Implementation
        protected static boolean isPresent() {
            return true;
        }

        @org.robolectric.annotation.Implementation
        protected java.util.List<android.location.Address> getFromLocation(double latitude, double longitude, int max) {
            return address == null ? java.util.Collections.emptyList() : java.util.Collections.singletonList(address);
        }
    }
}
