/*
 * Callbacks for when pay info is ready and when a payment is selected.
 */
package app.ui4;

import app.base.LoadingDialog;

public interface PayListener {
    void onPayInfoReady(String orderNo, String payMode, String payInfo);
    void onPaySelected(LoadingDialog dialogLoading);
}
