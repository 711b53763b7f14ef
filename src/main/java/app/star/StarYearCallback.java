/*
 * Handles the reply to the yearly horoscope request for StarYearFragment2. A reply with luck data
 * is stored and bound, while an error or a reply without luck sends a second request for a list,
 * handled by StarYearListCallback.
 */
package app.star;

import com.galbetia.wnl.model.resp.star.RespStarYear;
import com.galbetia.wnl.model.resp.star.RespStarYearList;

import app.api.WnlApi;
import callback.ResultCallback;
import error.ErrorInfo;

public final class StarYearCallback implements ResultCallback {
    public final StarYearFragment2 fragment;
    public final String sign;

    public StarYearCallback(StarYearFragment2 starYearFragment, String sign, String date) {
        this.fragment = starYearFragment;
        this.sign = sign;
    }

    @Override // callback.ResultCallback
    public final void onSuccess(Object data) {
        StarYearFragment2 starYearFragment = this.fragment;
        // Drops the reply when the host activity is gone or finishing, without calling endRequest.
        if (starYearFragment.activity == null || starYearFragment.activity.isFinishing()) {
            return;
        }
        this.fragment.endRequest();
        this.fragment.starYear = (RespStarYear) data;
        if (this.fragment.starYear == null || this.fragment.starYear.getLuck() == null) {
            // No usable yearly luck: fall back to the list request
            StarYearFragment2 starYearFragment2 = this.fragment;
            // Pairs with the endRequest in StarYearListCallback, just as the first request's
            // scheduleMessage pairs with the endRequest above.
            starYearFragment2.scheduleMessage("");
            WnlApi.getInstance().getStarLuck(this.sign, "3", new StarYearListCallback(this.fragment), RespStarYearList.class);
            return;
        }
        StarYearFragment2.bindStarYear(this.fragment, this.fragment.starYear);
    }

    @Override // callback.ResultCallback
    public final void onError(ErrorInfo error) {
        // Any error takes the same list fallback as a reply without luck.
        this.fragment.endRequest();
        StarYearFragment2 starYearFragment = this.fragment;
        starYearFragment.scheduleMessage("");
        WnlApi.getInstance().getStarLuck(this.sign, "3", new StarYearListCallback(this.fragment), RespStarYearList.class);
    }
}
