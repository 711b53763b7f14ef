/*
 * Callback that receives a LoadingDialog together with a text result.
 */
package app.ui4;

import app.base.LoadingDialog;

public interface ResultCallback2 {
    void onResult4(LoadingDialog dialog, String text);
}
