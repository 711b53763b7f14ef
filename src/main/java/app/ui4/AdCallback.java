/*
 * Receives the result of an ad request made for a MenuDialog. When the response reports success
 * and carries at least one entry, it passes the entries to the dialog's loadMenuItems. Errors are
 * ignored.
 */
package app.ui4;

import com.galbetia.wnl.model.resp.RespAd;

import java.util.ArrayList;

import callback.ResultCallback;
import error.ErrorInfo;
import app.ui2.TextFormatter;

public final class AdCallback implements ResultCallback {
    public final MenuDialog owner;

    public AdCallback(MenuDialog owner) {
        super();
        this.owner = owner;
    }

    @Override  // callback.ResultCallback
    public final void onError(ErrorInfo error) {
    }

    @Override  // callback.ResultCallback
    public final void onSuccess(Object result) {
        // Returns before touching the dialog once its activity is gone or finishing, so a late
        // response cannot fill a closed screen.
        if (TextFormatter.getActivity(this.owner) == null || TextFormatter.getActivity(this.owner).isFinishing()) {
            return;
        }

        RespAd ad = (RespAd) result;
        if (ad != null) {
            try {
                if (ad.isResult()) {
                    ArrayList<RespAd.AdMsg> dataList = ad.getDataList();
                    if (dataList == null) {
                        return;
                    }

                    if (dataList.size() <= 0) {
                        return;
                    }

                    // Reached only when isResult() is true and the list holds at least one entry;
                    // any exception thrown while loading is printed and swallowed.
                    this.owner.loadMenuItems(dataList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
