package com.galbetia.wnl.astrology.ui;

import android.app.Activity;
import android.widget.TextView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import settings.AppSettings;
import wnlserver.WnlServer;

/** Steps a user takes on the account screens, shared by the account, VIP and points tests. */
public final class AccountSteps {
    private AccountSteps() {
    }

    /** A mobile number that no other test uses. */
    static String newPhone() {
        return "139" + String.format("%08d", System.nanoTime() % 100_000_000L);
    }

    /** Answers the agreement prompt that the screen just showed with yes. */
    static void agree() {
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Types into a shown field as a user does: a finger on the field gives it the focus (and the keyboard) first. */
    static void typeWithFinger(Activity a, int id, String text) {
        typeWithFinger((TextView) a.findViewById(id), text);
    }

    /**
     * The same on any window (a dialog's too): the finger lands where the field is drawn, through the window's input
     * queue as a touch screen's events come, which puts the window in touch mode as a finger does.
     */
    public static void typeWithFinger(TextView field, String text) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        int[] at = new int[2];
        field.getLocationInWindow(at);
        android.view.View window = field.getRootView();
        float x = at[0] + field.getWidth() / 2f, y = at[1] + field.getHeight() / 2f;
        org.junit.Assert.assertTrue(field.isShown() && field.getWidth() > 0 && field.getHeight() > 0
                && x < window.getWidth() && y < window.getHeight());
        long down = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent e = android.view.MotionEvent.obtain(down, down + (action == 0 ? 0 : 50), action, x, y, 0);
            e.setSource(android.view.InputDevice.SOURCE_TOUCHSCREEN);
            field.getViewRootImpl().dispatchInputEvent(e);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        org.junit.Assert.assertTrue(field.isInTouchMode() && field.isFocused());
        field.setText(text);
    }

    /** Taps the page's get-code button for phone and returns the code that this request made the server send. */
    static String requestCode(WnlServer server, Activity page, int button, String phone) {
        String before = server.sentSmsCode(phone);
        click(page, button);
        TestRun.waitUntil(() -> server.sentSmsCode(phone) != null && !server.sentSmsCode(phone).equals(before));
        return server.sentSmsCode(phone);
    }

    /** Registers phone with password on the SMS registration page (AcRegister), with the code it asked for. */
    static void register(WnlServer server, String phone, String password) {
        AcRegister reg = Robolectric.buildActivity(AcRegister.class).setup().get();
        type(reg, R.id.et_register_phone, phone);
        type(reg, R.id.et_register_code, requestCode(server, reg, R.id.cv_register_countdown, phone));
        type(reg, R.id.et_register_password1, password);
        type(reg, R.id.et_register_password2, password);
        click(reg, R.id.btnLogin);
        agree();
        click(reg, R.id.btn_register_commit);
        TestRun.waitUntil(reg::isFinishing);
    }

    /** Logs in on AcLogin (agreement accepted, account form opened) and returns the page. */
    static AcLogin logIn(String name, String password) {
        AcLogin login = Robolectric.buildActivity(AcLogin.class).setup().get();
        click(login, R.id.submit);
        type(login, R.id.et_username, name);
        type(login, R.id.et_password, password);
        click(login, R.id.btnLogin);
        agree();
        click(login, R.id.submit);
        return login;
    }

    /**
     * Like TestRun.waitUntil, but lets the main looper's clock run too, for screens that load
     * after a delayed post (which may itself be posted only when a network answer arrives).
     */
    static void waitWithDelays(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The app started (the stand-in, then the splash) and a new user registered through it; returns the phone. */
    static String appStartedWithNewUser() throws java.io.IOException {
        WnlServer server = TestRun.server();
        TestRun.splash();
        return newUser(server);
    }

    /** The app started (the stand-in, then the splash) and a new user registered and signed in through it; returns the phone. */
    public static String appStartedWithNewUserSignedIn() throws java.io.IOException {
        WnlServer server = TestRun.server();
        TestRun.splash();
        return newUserLoggedIn(server);
    }

    /** Nobody signed in (the settings outlive one test in the JVM). */
    static void logOut() {
        AppSettings.instance.setUserId(0);
    }

    /** Registers a new user through the app with the password abc123; returns the phone (login name). */
    static String newUser(WnlServer server) {
        String phone = newPhone();
        register(server, phone, "abc123");
        return phone;
    }

    /** The signed-in user's photo (a PNG) picked in the gallery from the profile page's photo, the page turned while it uploads. */
    static void uploadAvatar() throws java.io.IOException {
        WnlServer server = TestRun.server();
        storage.KeyValueStore store = (storage.KeyValueStore) AppSettings.instance.store;
        store.put(System.currentTimeMillis() - 3001 * 60_000L, "StartTime"); // the photo takes a pick after the app's first days
        org.robolectric.shadows.ShadowApplication app = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        app.grantPermissions(com.galbetia.almanac.util.AppUtils.getPermissions().toArray(new String[0]));
        org.robolectric.android.controller.ActivityController<AcMyDetail> page = Robolectric.buildActivity(AcMyDetail.class).setup().visible();
        AcMyDetail detail = page.get();
        DayCalendarFragmentTest.tap(detail, detail.headImage);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult gallery = org.robolectric.Shadows.shadowOf(detail).getNextStartedActivityForResult();
        java.io.File png = new java.io.File(detail.getCacheDir(), "head.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(32, 32, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        java.util.ArrayList<media.MediaItem> picked = new java.util.ArrayList<>(java.util.List.of(new media.MediaItem(png.getPath())));
        server.hold("updload");
        try {
            org.robolectric.Shadows.shadowOf(detail).receiveResult(gallery.intent, Activity.RESULT_OK, new android.content.Intent().putParcelableArrayListExtra("extra_result_media", picked));
            TestRun.waitUntil(() -> server.waiting() == 1);
            page.recreate();
        } finally {
            server.release();
            store.put(null, "StartTime");
        }
        TestRun.landLateAnswers();
        page.pause().stop().destroy();
    }

    /** Gives the user n points (a task's reward) and waits for the server to take them. */
    static void points(int uid, int n) {
        boolean[] granted = {false};
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        app.net.callback.UserApi.addPoints(() -> granted[0] = true, host, uid, "", n, "任务");
        TestRun.waitUntil(() -> granted[0]);
    }

    /** Registers a new user through the app and logs in; returns the phone (login name). */
    static String newUserLoggedIn(WnlServer server) {
        String phone = newUser(server);
        logIn(phone, "abc123");
        TestRun.waitUntil(() -> AppSettings.instance.getLoginId() != 0);
        return phone;
    }
}
