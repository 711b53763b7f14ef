package androidx.camera.core.impl;

import android.content.Context;
import android.location.Address;

import camera.SurfaceRequest;

import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.astrology.ui.MultiCallback;

import java.util.List;

import app.location.LocationHelper;
import app.location.LocationResultCallback;

/**
 * Steps posted to the main thread, told apart by {@link #kind}:
 * <ul>
 * <li>8: the app's launcher alias ({@link #value}) is switched on again (owner: the application);</li>
 * <li>9: a camera preview surface request ({@link #value}) is handled on the main thread (owner: the
 * preview callback);</li>
 * <li>25: the address found for a location ({@link #value}: the geocoder's list) goes to the
 * location request's callback, or the request fails when nothing was found.</li>
 * </ul>
 */
public final class MainThreadStep implements Runnable {

    public final int kind;
    public final Object owner;
    public final Object value;

    public MainThreadStep(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 8:
                AppUtils.setLauncherAlias((Context) owner, (String) value, true);
                return;
            case 9:
                ((MultiCallback) owner).onSurfaceRequested((SurfaceRequest) value);
                return;
            case 25: {
                LocationHelper helper = (LocationHelper) owner;
                List<?> addresses = (List<?>) value;
                if (addresses == null || addresses.isEmpty() || !(helper.callback instanceof LocationResultCallback)) {
                    helper.onLocationFailed();
                    return;
                }
                ((LocationResultCallback) helper.callback).onAddressResolved((Address) addresses.get(0));
                return;
            }
            default:
                throw new IllegalStateException("MainThreadStep kind " + kind);
        }
    }
}
