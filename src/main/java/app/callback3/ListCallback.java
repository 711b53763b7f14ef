/*
 * Callback contract that delivers a whole list of results in one call.
 */
package app.callback3;

import java.util.ArrayList;

public interface ListCallback {
    void onResults(ArrayList results);
}
