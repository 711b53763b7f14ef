/*
 * Runs one step of a LocationHelper request, chosen by taskType: 0 reverse-geocodes the cached
 * fix, 1 is the timeout fallback, and any other value reports failure. The arrow cases do not fall
 * through.
 */
package app.location;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;

import androidx.camera.core.impl.MainThreadStep;

import java.util.List;
import java.util.Locale;

public final class LocationTask implements Runnable {
    public final int taskType;
    public final LocationHelper helper;

    public LocationTask(LocationHelper helper, int taskType) {
        this.taskType = taskType;
        this.helper = helper;
    }

    @Override
    public final void run() {
        switch (taskType) {
            // Runs on the thread started by reverseGeocode. It asks for at most one address and
            // posts the list to the main handler; any exception turns into the failure task.
            case 0 -> {

                // ========== 地址转换 ==========
                Geocoder geocoder = new Geocoder(this.helper.context, Locale.getDefault());
                try {
                    List<Address> addressList = geocoder.getFromLocation(((Location) this.helper.location).getLatitude(), ((Location) this.helper.location).getLongitude(), 1);
                    ((Handler) this.helper.handler).post(new MainThreadStep(25, this.helper, addressList));
                } catch (Exception e) {
                    e.getMessage();
                    this.helper.onLocationFailed();
                }

            }
            // Runs 5000 ms after a request. It does nothing if a fix has already arrived, and also
            // does nothing when there is no LocationManager.
            case 1 -> {

                // 5秒超时处理
                if ((Location) this.helper.location == null) {
                    LocationManager locationManager = (LocationManager) this.helper.locationManager;
                    if (locationManager != null) {
                        try {
                            List<String> providers = locationManager.getProviders(true);

                            for (String provider : providers) {
                                Location lastLocation = ((LocationManager) this.helper.locationManager).getLastKnownLocation(provider);
                                // Keeps the fix with the smallest accuracy radius. Example:
                                // last-known fixes of 30 m from network and 10 m from GPS leave
                                // the 10 m one.
                                if (lastLocation != null && ((Location) this.helper.location == null || lastLocation.getAccuracy() < ((Location) this.helper.location).getAccuracy())) {
                                    this.helper.location = lastLocation;
                                }
                            }
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        }

                        if ((Location) this.helper.location != null) {
                            this.helper.stopLocationUpdates();
                            this.helper.reverseGeocode();
                        } else {
                            // No provider had a last-known fix, so the request fails.
                            this.helper.onLocationFailed();
                        }
                    }

                }

            }
            default -> {

                // ========== 定位失败 ==========
                LocationResultCallback cb = (LocationResultCallback) this.helper.callback;
                if (cb != null) {
                    cb.onError();
                    // Cleared so onError is reported only once per stored callback.
                    this.helper.callback = null;
                }
                this.helper.stopLocationUpdates();

            }
        }
    }
}
