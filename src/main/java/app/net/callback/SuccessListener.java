/*
 * Called by ResultCallback when a reply's result flag is true and the activity is still running.
 */
package app.net.callback;

public interface SuccessListener {

    void onSuccess();
}
