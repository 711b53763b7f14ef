/*
 * Robolectric tests of the Welcome splash: the consent dialog, what each of its buttons and links
 * does, and the start-up signature check. Before each test the package's signatures are swapped
 * for REBUILT_CERT, so start-up is expected to end at the failure alert rather than move on. After
 * each test the consent key is cleared and the JVM's default crash handler is put back. A stored
 * FALSE under "PrivacyAgreement" follows agreeing and a stored TRUE follows declining. A stored
 * FALSE makes the splash skip the consent dialog. assertBlocked is the shared ending for both
 * paths that reach the check.
 */
package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import com.galbetia.wnl.R;
import android.content.pm.Signature;
import org.robolectric.RuntimeEnvironment;
import java.util.Base64;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import settings.AppSettings;
import storage.KeyValueStore;

/** The splash: privacy consent first, then start-up and the signing-certificate check, which a rebuilt app fails. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    /**
     * The tests call put(value, key) and get(default, key) on this store. Reading with the
     * opposite Boolean as default proves that a value was really written.
     */
    private static KeyValueStore store() {
        return (KeyValueStore) AppSettings.instance.store;
    }

    /** A self-signed certificate (CN=rebuilt): what a rebuilt app is signed with, not the published key. */
    private static final String REBUILT_CERT = "MIIBPTCB5KADAgECAgkA9xoOF25+gjEwCgYIKoZIzj0EAwIwEjEQMA4GA1UEAxMHcmVidWlsdDAgFw0yNjEyMTQxNjE5MzdaGA8yMTI2MTEyMDE2MTkzN1owEjEQMA4GA1UEAxMHcmVidWlsdDBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABPjHcy7VqUEdWiLt3T/4Z6cdSA1EiVjWJrk0CiTj0kEYnuTgAMXUlNIyjEcTYU080++5S/rKVnBpWwr/WHlCuvOjITAfMB0GA1UdDgQWBBQ+wZuLV0NUxXzn9a+DkuNoF8N83jAKBggqhkjOPQQDAgNIADBFAiB83GbuA4gtr4HS9CXEnt2RLOwowm1ttNqxCe5mwNRN7AIhAJ/UoRu1yBS1xk45anx/V0IAEjeEd7gx7ghTaqOzqJyE";

    /** Start-up installs the app's crash handler for the whole JVM; it is put back after each test. */
    private final Thread.UncaughtExceptionHandler jvmHandler = Thread.getDefaultUncaughtExceptionHandler();

    @Before
    public void signAsRebuilt() {
        // The certificate is set on the package info that Robolectric's package manager returns,
        // so this must run before any activity is built.
        android.content.Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature(Base64.getDecoder().decode(REBUILT_CERT))};
    }

    @After
    public void reset() {
        // The stored consent would otherwise carry into the next test and change which dialog it
        // opens first.
        store().put(null, "PrivacyAgreement");
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler);
    }

    /** The failure dialog is up and, after the 600 ms the forward would take, nothing was started. */
    private static void assertBlocked(Welcome welcome) throws InterruptedException {
        // The latest AlertDialog, not the latest dialog, because the consent dialog may still be
        // the newest plain dialog.
        ShadowAlertDialog check = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        System.out.println("[start] signature check: " + check.getTitle() + " / " + check.getMessage());
        assertEquals("签名校验失败", check.getTitle());
        // Waits longer than the 600 ms forward delay, then runs whatever the main looper has
        // queued. Any forward that had been scheduled would show up as a started activity.
        Thread.sleep(800);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    /** Starts the app as a launcher does: the manifest's launcher entry (an alias) and the activity it names. */
    private static Welcome launch() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // The launcher intent names an activity-alias, whose ActivityInfo.targetActivity holds the
        // real class. For a plain activity it would be null and the equality check would fail.
        android.content.Intent entry = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String target = app.getPackageManager().getActivityInfo(entry.getComponent(), 0).targetActivity;
        System.out.println("[start] launcher entry " + entry.getComponent().getClassName() + " -> " + target);
        assertEquals(Welcome.class.getName(), target);
        return Robolectric.buildActivity(Welcome.class, entry).setup().get();
    }

    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void consentNeedsTheTickThenRunsStartUp() throws Exception {
        Welcome welcome = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("[start] splash, consent dialog: " + ((android.widget.TextView) dialog.findViewById(R.id.tvTitle)).getText());
        // Runs the work the dialog posted before any view is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming without the tick must leave the dialog up and raise no alert.
        dialog.findViewById(R.id.yes).performClick();
        assertTrue(dialog.isShowing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Unticked, the check row shakes where it is seen: it holds the tick and its words, has a size, and moves
        android.view.View row = dialog.findViewById(R.id.llCb);
        assertTrue(row.isShown() && row.getWidth() > 0 && row.getHeight() > 0);
        assertTrue(dialog.findViewById(R.id.btnLogin).getParent() == row && dialog.findViewById(R.id.cb_logintxt).getParent() == row);
        // Compares the row's animation matrix at 0 ms and 250 ms. A change in X translation shows
        // that the row shakes sideways rather than merely carrying an animation.
        android.view.animation.Animation shake = row.getAnimation();
        android.view.animation.Transformation at = new android.view.animation.Transformation();
        float[] first = new float[9], later = new float[9];
        // initialize resolves sizes given relative to the view or its parent, so the matrices are
        // computed in real pixels.
        shake.initialize(row.getWidth(), row.getHeight(), ((android.view.View) row.getParent()).getWidth(), ((android.view.View) row.getParent()).getHeight()); // as its first frame does
        shake.getTransformation(0, at);
        at.getMatrix().getValues(first);
        shake.getTransformation(250, at);
        at.getMatrix().getValues(later);
        assertTrue(first[android.graphics.Matrix.MTRANS_X] != later[android.graphics.Matrix.MTRANS_X]);
        // Ticks the box and confirms. Only then does the dialog close and FALSE get written.
        dialog.findViewById(R.id.btnLogin).performClick();
        dialog.findViewById(R.id.yes).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Boolean.FALSE, store().get(Boolean.TRUE, "PrivacyAgreement"));
        assertBlocked(welcome);
    }

    @Test
    public void declineOpensTheOfflineHome() {
        // Built without the launcher intent, which is enough for the consent tests.
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvNoGo).performClick();
        assertEquals(AcHomeN.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        // Reading with a FALSE default and getting TRUE shows that declining wrote the key.
        assertEquals(Boolean.TRUE, store().get(Boolean.FALSE, "PrivacyAgreement"));
    }

    @Test
    public void linksOpenThePoliciesAndExitLeaves() {
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Each link starts an activity whose "url" extra names the page it shows.
        dialog.findViewById(R.id.tv_PrivacyAgreement).performClick();
        assertEquals("http://h5.app-vendor.example:8182/m/user/privacy-wnl.html", shadowOf(welcome).getNextStartedActivity().getStringExtra("url"));
        dialog.findViewById(R.id.tv_agreement).performClick();
        assertEquals("http://h5.app.example:8182/m/user/agreement.html", shadowOf(welcome).getNextStartedActivity().getStringExtra("url"));
        dialog.findViewById(R.id.tvNoExit).performClick();
        assertTrue(welcome.isFinishing());
        // Exit only finishes and starts nothing.
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void storedConsentGoesStraightToTheSignatureCheck() throws Exception {
        // With agreement already stored, the first dialog is the check's AlertDialog and not the
        // consent dialog.
        store().put(false, "PrivacyAgreement");
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        assertTrue(ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        assertBlocked(welcome);
    }
}
