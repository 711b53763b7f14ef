/*
 * Single-method callback that reports a selected int value to its implementer.
 */
package app.ui4;

public interface ValueCallback2
{
    void onValueSelected(int value);
}
