/*
 * Handles the daily fortune response for a StarDayFragment request started by loadStarDay. onError
 * always calls endRequest first, but onSuccess does so only while the activity is alive. A
 * response carrying a day is bound through StarDayFragment.bindStarDay. A missing day or an error
 * instead triggers getStarLuck for the same sign, with a MultiCallback built from 25 and the
 * fragment.
 */
package app.star;

import com.galbetia.wnl.model.resp.star.RespStarDay;
import com.galbetia.wnl.model.resp.star.RespStarDayList;
import com.galbetia.wnl.astrology.ui.MultiCallback;

import app.api.WnlApi;
import callback.ResultCallback;
import error.ErrorInfo;

public final class StarDayLoadListener implements ResultCallback {
    public final StarDayFragment fragment;

    public final String sign;

    public StarDayLoadListener(StarDayFragment fragment, String sign, String date) {
        this.fragment = fragment;
        this.sign = sign;
    }

    @Override
    public final void onSuccess(Object result) {
        StarDayFragment fragment = this.fragment;
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.endRequest();
            RespStarDay starDayResult = (RespStarDay) result;
            // starDay is replaced even by a null response. bindStarDay sets it again when it runs.
            fragment.starDay = starDayResult;
            if (starDayResult != null && starDayResult.getDay() != null) {
                StarDayFragment.bindStarDay(fragment, starDayResult);
            } else {
                // No daily fortune returned: load the star list instead
                WnlApi.getInstance().getStarLuck(sign, "0", new MultiCallback(25, fragment), RespStarDayList.class);
            }
        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        StarDayFragment starDayFragment = fragment;
        starDayFragment.endRequest();
        WnlApi.getInstance().getStarLuck(sign, "0", new MultiCallback(25, starDayFragment), RespStarDayList.class);
    }
}
