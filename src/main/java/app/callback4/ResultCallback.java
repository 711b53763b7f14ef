/*
 * Declares a one-method callback that hands a single string result to its implementer.
 */
package app.callback4;

public interface ResultCallback {
   void onResult(String value);
}
