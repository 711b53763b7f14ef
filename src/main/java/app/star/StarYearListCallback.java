/*
 * Handles the fallback list request for the yearly horoscope: it binds one randomly chosen entry
 * of the returned list into StarYearFragment2 and ends the request on error.
 */
package app.star;

import com.galbetia.wnl.model.resp.star.RespStarYearList;

import java.util.Random;

import callback.ResultCallback;
import error.ErrorInfo;

public final class StarYearListCallback implements ResultCallback {
    public final StarYearFragment2 fragment;

    public StarYearListCallback(StarYearFragment2 starYearFragment) {
        this.fragment = starYearFragment;
    }

    @Override // callback.ResultCallback
    public final void onSuccess(Object data) {
        RespStarYearList listrResp;
        StarYearFragment2 starYearFragment = this.fragment;
        // Returns before endRequest when the activity is gone or finishing.
        if (starYearFragment.activity == null || starYearFragment.activity.isFinishing()) {
            return;
        }
        this.fragment.endRequest();
        listrResp = (RespStarYearList) data;
        // A null or empty list leaves starYear as it was and makes no further request.
        if (listrResp == null || listrResp.getData() == null || listrResp.getData().size() <= 0) {
            return;
        }
        // Shows a randomly picked entry of the list
        this.fragment.starYear = listrResp.getData().get(new Random().nextInt(listrResp.getData().size()));
        if (this.fragment.starYear == null || this.fragment.starYear.getLuck() == null) {
            return;
        }
        StarYearFragment2.bindStarYear(this.fragment, this.fragment.starYear);
    }

    @Override // callback.ResultCallback
    public final void onError(ErrorInfo error) {
        this.fragment.endRequest();
    }
}
