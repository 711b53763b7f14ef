/*
 * Receives fixes from the LocationManager on the helper's handler thread. Each non-null fix is
 * cached on the helper; updates and the pending timeout are then stopped, and reverse geocoding
 * starts. The status and provider events are ignored.
 */
package app.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

public final class LocationUpdateListener implements LocationListener {
    public final LocationHelper helper;

    public LocationUpdateListener(LocationHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onLocationChanged(Location location) {
        if (location != null) {
            LocationHelper helper = this.helper;
            helper.location = location;
            // Stopping first also removes the timeout task, so the fallback cannot run after this
            // fix.
            helper.stopLocationUpdates();
            helper.reverseGeocode();
        }
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onProviderDisabled(String provider) {
    }
}
