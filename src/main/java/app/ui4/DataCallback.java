/*
 * Callback contract with two hooks, each given the LoadingDialog involved.
 */
package app.ui4;

import app.base.LoadingDialog;

public interface DataCallback {
    void onPaySelected(LoadingDialog dialog);
    void onSuccess(LoadingDialog dialog);
}
