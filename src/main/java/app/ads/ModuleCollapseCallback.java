/*
 * Callback that disables a module when it succeeds: it saves false under the item's code, sets the
 * toggle label to the disabled text and hides the content view. Pay selection is ignored.
 */
package app.ads;

import android.view.View;
import android.widget.TextView;

import app.base.LoadingDialog;
import settings.AppSettings;
import app.ui4.DataCallback;

import com.galbetia.wnl.model.resp.RespAd;

public final class ModuleCollapseCallback implements DataCallback {
    public final RespAd.AdMsg adMsg;
    public final TextView toggleText;
    public final View contentView;

    public ModuleCollapseCallback(RespAd.AdMsg adMsg, TextView toggleText, View contentView) {
        this.adMsg = adMsg;
        this.toggleText = toggleText;
        this.contentView = contentView;
    }

    @Override
    public final void onPaySelected(LoadingDialog dialog) {}

    @Override
    public final void onSuccess(LoadingDialog dialog) {
        AppSettings appSettings = AppSettings.instance;
        String code = adMsg.getCode();
        // The flag is saved before the UI changes, so the next card build or list bind already
        // shows the module as off.
        appSettings.setModuleEnabled(code, false);
        toggleText.setText("\u5c55\u5f00");
        contentView.setVisibility(View.GONE);
    }
}
