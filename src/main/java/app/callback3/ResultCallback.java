/*
 * Callback contract that delivers a single untyped result object per call.
 */
package app.callback3;

public interface ResultCallback {
    void onResult2( Object result);
}
