package com.galbetia.almanac.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import app.base.LoadingDialog;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.astrology.ui.AcAbout;
import com.king.app.updater.service.DownloadService;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import net.jalvovia.ServerConfig;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import settings.AppSettings;
import storage.KeyValueStore;

/** The update check (the wnl_update slot) from the settings page's version row, and the download of a newer version. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private HttpServer feed;
    /** Holds back the second half of the downloaded file until the test has read the bar. */
    private final java.util.concurrent.CountDownLatch secondHalf = new java.util.concurrent.CountDownLatch(1);
    /** The file the feed's newer version names: at first one the server lacks (404). */
    private volatile String apkName = "missing.apk";

    @After
    public void reset() {
        ((KeyValueStore) AppSettings.instance.store).put(null, "StartTime");
        secondHalf.countDown();
        if (feed != null) {
            feed.stop(0);
        }
        System.clearProperty(ServerConfig.PROPERTY);
    }

    /** A user of four days: long enough for the app to ask its server for updates. */
    private static AcAbout about() {
        ((KeyValueStore) AppSettings.instance.store).put(System.currentTimeMillis() - 4 * 24 * 3600_000L, "StartTime");
        TestRun.splash();
        return Robolectric.buildActivity(AcAbout.class).setup().get();
    }

    @Test
    public void noNewerVersionOffersTheAppStore() throws Exception {
        TestRun.server();
        AcAbout about = about();
        about.versionBar.performClick();
        TestRun.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.sure) != null);
        LoadingDialog market = (LoadingDialog) ShadowDialog.getLatestDialog();
        assertEquals("请确认是否跳转到当前手机应用商店？", ((TextView) market.findViewById(R.id.content)).getText().toString());
        market.findViewById(R.id.sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // no app store on this device
        assertEquals("您的手机没有安装应用商店", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /**
     * A download that fails gives the dialog its buttons back with a word why, and 取消 closes it; checked again,
     * at phone size the update dialog reads on its own white ground, its two buttons say what they do, and
     * 确定 hides them both while the download runs and the bar follows the file's bytes; once the file is in,
     * the dialog closes and the file downloaded is handed to the installer, once.
     */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void newerVersionIsDownloaded() throws Exception {
        // a version feed that has version 99999 at wnl.apk, and the file itself (1000 bytes, sent in two halves)
        feed = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        feed.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        feed.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            byte[] body = (path.endsWith(".action")
                    ? "{\"result\":true,\"ret\":0,\"serviceid\":\"GetAdvertListNew\",\"dataList\":[{\"title\":\"99999\",\"code\":\"无\",\"url\":\"" + apkName + "\",\"remark\":\"\"}]}"
                    : path.equals("/update/utils/upload/app/wnl.apk") ? "APK".repeat(333) + "!" : "").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            int half = path.endsWith(".apk") ? body.length / 2 : body.length;
            ex.getResponseBody().write(body, 0, half);
            ex.getResponseBody().flush();
            try {
                if (half < body.length) {
                    secondHalf.await();
                }
            } catch (InterruptedException e) {
                throw new java.io.IOException(e);
            }
            ex.getResponseBody().write(body, half, body.length - half);
            ex.close();
        });
        feed.start();
        System.setProperty(ServerConfig.PROPERTY, "http://127.0.0.1:" + feed.getAddress().getPort());
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DownloadService.class), service.onBind(new Intent()));
        AcAbout about = about();
        about.versionBar.performClick();
        TestRun.waitUntil(() -> UpdateDialog.dialog != null && UpdateDialog.dialog.isShowing());
        app.ui4.ShareDialog3Test.tapWord(UpdateDialog.okButton, "确定");
        TestRun.waitUntil(() -> "下载失败，请稍后重试".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        app.ui4.ShareDialog3Test.tapWord(UpdateDialog.cancelButton, "取消");
        assertFalse(UpdateDialog.dialog.isShowing());
        apkName = "wnl.apk";
        about.versionBar.performClick();
        TestRun.waitUntil(() -> UpdateDialog.dialog != null && UpdateDialog.dialog.isShowing());
        TextView title = UpdateDialog.titleView;
        app.ui4.ShareDialog3Test.seesWord(title, title.getText().toString());
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(title.getRootView().getWidth(), title.getRootView().getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        title.getRootView().draw(new android.graphics.Canvas(drawn));
        int[] at = new int[2];
        title.getLocationInWindow(at);
        assertEquals(0xFFFFFFFF, drawn.getPixel(at[0] + title.getWidth() - 2, at[1] + title.getHeight() / 2)); // behind the version, not the page
        app.ui4.ShareDialog3Test.seesWord(UpdateDialog.cancelButton, "取消");
        app.ui4.ShareDialog3Test.tapWord(UpdateDialog.okButton, "确定");
        assertEquals(View.GONE, UpdateDialog.buttonBar.getVisibility());
        assertFalse(UpdateDialog.okButton.isShown() || UpdateDialog.cancelButton.isShown());
        File apk = new File(about.getExternalFilesDir("apk"), "app_update.apk");
        // half the file in: the dialog, still up, shows its bar drawn half full
        android.widget.ProgressBar bar = UpdateDialog.progressBar;
        TestRun.waitUntil(() -> apk.length() == 500 && bar.getProgress() == bar.getMax() / 2);
        assertTrue(UpdateDialog.dialog.isShowing() && bar.isShown() && bar.getWidth() > 100);
        drawn = android.graphics.Bitmap.createBitmap(bar.getRootView().getWidth(), bar.getRootView().getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        bar.getRootView().draw(new android.graphics.Canvas(drawn));
        bar.getLocationInWindow(at);
        assertTrue(drawn.getPixel(at[0] + bar.getWidth() / 4, at[1] + bar.getHeight() / 2) != drawn.getPixel(at[0] + bar.getWidth() * 3 / 4, at[1] + bar.getHeight() / 2));
        org.robolectric.shadows.ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        assertEquals(null, app.peekNextStartedActivity());
        // the whole file in: the bar at its end, the dialog closed, and the install screen asked for once,
        // with the file's content address, readable by the installer
        secondHalf.countDown();
        TestRun.waitUntil(() -> app.peekNextStartedActivity() != null);
        assertEquals(1000, apk.length());
        assertEquals(bar.getMax(), bar.getProgress());
        assertFalse(UpdateDialog.dialog.isShowing());
        Intent install = app.getNextStartedActivity();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, app.getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.galbetia.wnl.fileprovider", install.getData().getScheme() + "://" + install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // the address leads back to the downloaded file (opening it needs java.io opened to the test JVM)
        try (android.database.Cursor file = RuntimeEnvironment.getApplication().getContentResolver().query(install.getData(), null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals(apk.getName(), file.getString(file.getColumnIndexOrThrow(android.provider.OpenableColumns.DISPLAY_NAME)));
            assertEquals(apk.length(), file.getLong(file.getColumnIndexOrThrow(android.provider.OpenableColumns.SIZE)));
        }
    }
}
