/*
 * Obtains the device location once and hands the resolved address to a LocationResultCallback
 * through one process-wide instance. requestLocation either reuses a cached fix or registers
 * LocationUpdateListener on a background HandlerThread and schedules a LocationTask timeout on the
 * main-looper handler. A fix ends in stopLocationUpdates and reverseGeocode, while failures post
 * the failure task, which reports onError and also stops updates. The listener and tasks read and
 * write this object's fields directly, so those fields are the shared state. checkPermissions
 * separately records which requested permissions the manifest declares.
 */
package app.location;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.galbetia.wnl.astrology.ui.DispatchCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import compat.ColorCompat;
import app.ui.layout.KeyboardHelper;

public final class LocationHelper {
    /**
     * Volatile so the double-checked locking in getInstance never exposes a half-built instance.
     */
    public static volatile LocationHelper instance;
    public static List requestedPermissions;
    public static LocationHelper lastInstance;
    public Context context;
    /** The permissions that checkPermissions found declared; kept apart from the location callback. */
    public LinkedHashSet permissions;
    // Most of the following fields are shared between the location request and release(),
    // so each holds a different type depending on which path is in use.
    public Object locationManager;
    /**
     * Holds the LocationResultCallback given to requestLocation; the failure task clears it after
     * reporting.
     */
    public Object callback;
    /**
     * Cached Location fix; once set, later requests reuse it instead of asking for a new one.
     */
    public Object location;
    public Object handlerThread;
    /**
     * The LocationUpdateListener created in getInstance; updates are registered and removed with
     * this same object.
     */
    public Object listener;
    /**
     * Handler on the main looper, used for the timeout and failure tasks and the geocode result.
     */
    public Object handler;

    /**
     * Only the first call's context is used; later calls ignore their argument. The application
     * context keeps the singleton from holding an Activity alive.
     */
    public static LocationHelper getInstance(Context context) {

        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    LocationHelper helper = new LocationHelper();
                    helper.handler = new Handler(Looper.getMainLooper());
                    helper.context = context.getApplicationContext();
                    helper.listener = new LocationUpdateListener(helper);
                    instance = helper;
                }
            }
        }

        return instance;
    }

    public void reverseGeocode() {

        // Without a cached fix there is nothing to geocode, so the method returns without
        // notifying anyone.
        Location current = (Location) this.location;
        if (current == null) {
            return;
        }

        if (this.callback != null) {
            current.getLatitude();
            ((Location) this.location).getLongitude();
        }

        // Geocoder lookups block, so task 0 runs on a fresh thread rather than the caller's.
        new Thread(new LocationTask(LocationHelper.this, 0)).start();
    }

    public boolean canResolveIntent(Intent intent) {

        // True when at least one activity matches the intent.
        return this.context.getPackageManager().queryIntentActivities(intent, 65536).size() > 0;
    }

    public void openAppSettings() {

        Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        settingsIntent.setData(Uri.parse("package:" + this.context.getPackageName()));
        // Starting an intent that nothing handles would throw ActivityNotFoundException, so the
        // method returns silently instead.
        if (!this.canResolveIntent(settingsIntent)) {
            return;
        }

        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a
        // non-Activity context.
        this.context.startActivity(settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Failure is reported by posting to the main handler, so onError runs on the main thread even
     * when the failure is detected on the geocode thread.
     */
    public void onLocationFailed() {

        ((Handler) this.handler).post(new LocationTask(LocationHelper.this, 2));
    }

    /**
     * Fills permissions with the requested permissions that the manifest also
     * declares, in input order and without duplicates. "STORAGE" expands to a group, and null
     * entries are skipped.
     */
    public void checkPermissions(String... perms) {

        // Rebuilt on every call, so results from an earlier call are discarded.
        this.permissions = new LinkedHashSet();
        String packageName = this.context.getPackageName();
        PackageManager pm = this.context.getPackageManager();
        List list;

        try {
            // requestedPermissions is null when the manifest declares none, and an empty list is
            // used in its place.
            String[] declared = pm.getPackageInfo(packageName, 4096).requestedPermissions;
            if (declared == null) list = Collections.emptyList();
            else list = Arrays.asList(declared);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            list = Collections.emptyList();
        }

        // Static, so the declared list is shared by every instance and replaced on each call.
        requestedPermissions = list;

        for (String perm : perms) {
            String[] expanded;
            if (perm == null) {
                expanded = new String[0];
            } else if (!perm.equals("STORAGE")) {
                expanded = new String[]{perm};
            } else {
                expanded = KeyboardHelper.STORAGE_PERMISSIONS;
            }
            // Example: checkPermissions("CAMERA", null, "CAMERA") with CAMERA declared yields just
            // {CAMERA}, because the null is skipped and the set drops the repeat.
            for (String permission : expanded) {
                if (requestedPermissions.contains(permission)) {
                    this.permissions.add(permission);
                }
            }
        }

    }

    public void release() {

        if (this.locationManager instanceof DispatchCallback) {
            if (((ArrayList) this.location).size() == 0 || this.permissions.size() == ((ArrayList) this.handlerThread).size()) {
                ((ImageViewerPopupView) ((DispatchCallback) this.locationManager).target).getContext();
                throw null;
            }
            if (!((ArrayList) this.listener).isEmpty()) {
                ((DispatchCallback) this.locationManager).getClass();
            }
            this.locationManager = null;
        }

    }

    public void requestLocation(LocationResultCallback resultCallback) {

        // Stored before any checks, because every outcome, success or failure, is reported through
        // this field.
        this.callback = resultCallback;

        // A cached fix skips the provider checks entirely.
        if ((Location) this.location != null) {

            this.reverseGeocode();

        } else {

            Context appContext = this.context;
            LocationManager locationManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);

            if (locationManager != null) {
                // At least one of the GPS or network providers must be enabled; otherwise control
                // falls through to the failure at the end.
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    // Fails only when neither fine nor coarse location is granted; either one is
                    // enough.
                    if (ColorCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) != 0 && ColorCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION) != 0) {
                        this.onLocationFailed();
                        return;
                    }

                    locationManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
                    this.locationManager = locationManager;

                    if (locationManager == null) {
                        this.onLocationFailed();
                        return;
                    }

                    List<String> availableProviders = locationManager.getProviders(true);
                    String provider;

                    // The network provider wins when both are enabled; GPS is used only when
                    // network is unavailable.
                    if (availableProviders.contains(LocationManager.NETWORK_PROVIDER)) {
                        provider = LocationManager.NETWORK_PROVIDER;
                    } else if (availableProviders.contains(LocationManager.GPS_PROVIDER)) {
                        provider = LocationManager.GPS_PROVIDER;
                    } else {
                        this.onLocationFailed();
                        return;
                    }

                    // A running thread is reused; after stopLocationUpdates quits it, a new one is
                    // started here.
                    if (this.handlerThread == null || !((Thread) this.handlerThread).isAlive()) {
                        HandlerThread thread = new HandlerThread("LocationHandlerThread");
                        this.handlerThread = thread;
                        thread.start();
                    }

                    // Zero minimum time and distance request the fastest updates. They are
                    // delivered on the handler thread's looper, so the listener runs off the main
                    // thread.
                    try {
                        ((LocationManager) this.locationManager).requestLocationUpdates(provider, 0L, 0f, (LocationListener) this.listener, ((HandlerThread) this.handlerThread).getLooper());

                    } catch (Exception providerException) {
                        // A failed registration is swallowed, so the timeout below still runs and
                        // falls back to last-known locations or reports failure.
                        providerException.getMessage();
                    }

                    Handler mainHandler = (Handler) this.handler;
                    // Clears any earlier timeout or failure task so that only this request's 5000
                    // ms timeout is pending.
                    mainHandler.removeCallbacksAndMessages(null);
                    mainHandler.postDelayed(new LocationTask(LocationHelper.this, 1), 5000L);

                    return;
                }
            }
            // Reached when there is no LocationManager or no provider is enabled.
            this.onLocationFailed();
        }
    }

    /**
     * Clears every pending main-handler task, including the timeout, before removing updates and
     * quitting the thread.
     */
    public void stopLocationUpdates() {

        ((Handler) this.handler).removeCallbacksAndMessages(null);
        LocationManager lm = (LocationManager) this.locationManager;

        if (lm != null) {

            LocationListener listener = (LocationListener) this.listener;

            if (listener != null) {
                lm.removeUpdates(listener);
            }
        }

        HandlerThread thread = (HandlerThread) this.handlerThread;
        if (thread != null) {
            // quitSafely lets already queued messages finish; nulling the field makes the next
            // request start a new thread.
            thread.quitSafely();
            this.handlerThread = null;
        }

    }
}
