/*
 * Receives the outcome of a location request: an address or failure.
 */
package app.location;

import android.location.Address;

public interface LocationResultCallback {

    void onAddressResolved(Address addressInfo);

    void onError();
}
