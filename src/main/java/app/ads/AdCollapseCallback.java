/*
 * Data callback that turns a module off: on success it saves the module as disabled under its
 * code, sets the toggle label to the disabled text and hides the content view. The pay-selection
 * callback does nothing.
 */
package app.ads;

import android.view.View;
import android.widget.TextView;

import app.base.LoadingDialog;
import settings.AppSettings;
import app.ui4.DataCallback;

import com.galbetia.wnl.model.resp.RespAd;

public final class AdCollapseCallback implements DataCallback {
    public final RespAd.AdMsg adMsg;
    public final View contentView;
    public final TextView toggleText;

    public AdCollapseCallback(RespAd.AdMsg adMsg, TextView toggleText, View contentView) {
        this.adMsg = adMsg;
        this.toggleText = toggleText;
        this.contentView = contentView;
    }

    @Override
    public final void onPaySelected(LoadingDialog dialog) {
    }

    @Override
    public final void onSuccess(LoadingDialog dialog) {
        // The disabled flag is saved first, so later card builds and list check icons read the new
        // state.
        AppSettings appSettings = AppSettings.instance;
        appSettings.setModuleEnabled(this.adMsg.getCode(), false);
        // The same label that AdCardObserver shows for a disabled module, which keeps the header
        // consistent with the saved flag.
        this.toggleText.setText("\u5c55\u5f00");
        this.contentView.setVisibility(View.GONE);
    }
}
