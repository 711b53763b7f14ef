/*
 * Drives the permission page under Robolectric. It reaches the page through the about page's
 * permission row and checks that the camera row reads 去设置 until the camera permission is granted,
 * and 已开启 after a pause and resume. It then taps the location row, confirms the dialog, and checks
 * that the started intent opens this app's details screen in system settings.
 */
package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The privacy and permission page: each row tells whether its permission is on and leads to the system settings. */
@RunWith(RobolectricTestRunner.class)
public class PermissionPageTest {
    @Test
    public void rowsShowThePermissionStateAndOpenTheSystemSettings() {
        TestRun.splash();
        AcAbout about = Robolectric.buildActivity(AcAbout.class).setup().get();
        about.permissionBar.performClick();
        // The intent the about page started is the one used to build the permission page, so any
        // extras it carries reach that page.
        Intent intent = shadowOf(about).getNextStartedActivity();
        ActivityController<ActivityPermission> controller = Robolectric.buildActivity(ActivityPermission.class, intent).setup();
        ActivityPermission page = controller.get();
        assertEquals("去设置", page.cameraBar.rightText.getText().toString());
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The camera row is read again only after a pause and resume, so this assertion exercises
        // what the page does on resume.
        controller.pause().resume();
        assertEquals("已开启", page.cameraBar.rightText.getText().toString());
        assertEquals("去设置", page.locationBar.rightText.getText().toString());
        page.locationBar.performClick();
        // Tapping the location row shows a dialog first, and only its 确定 button leads on to the
        // settings intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        Intent settings = shadowOf(page).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data URI is package: followed by this app's package name, so settings opens this
        // app's own details page.
        assertEquals("package:" + page.getPackageName(), settings.getDataString());
    }
}
