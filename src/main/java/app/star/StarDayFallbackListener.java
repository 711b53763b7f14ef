/*
 * Handles the daily fortune response for a HoroscopeFragment and falls back to a getStarLuck
 * request when no day comes back. onSuccess works only while the fragment's activity is alive,
 * stores the response in starResp, and binds it through HoroscopeFragment.bindStarDay when getDay
 * is non-null. onError issues the same fallback request with no activity check.
 */
package app.star;

import com.galbetia.wnl.model.resp.star.RespStarDay;
import com.galbetia.wnl.model.resp.star.RespStarDayList;
import com.galbetia.wnl.astrology.ui.MultiCallback2;

import app.api.WnlApi;
import callback.ResultCallback;
import error.ErrorInfo;

public final class StarDayFallbackListener implements ResultCallback {
    public final HoroscopeFragment fragment;

    public final String sign;

    public StarDayFallbackListener(HoroscopeFragment fragment, String sign, String date) {
        this.fragment = fragment;
        this.sign = sign;
    }

    @Override
    public final void onSuccess(Object result) {
        HoroscopeFragment fragment = this.fragment;
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            RespStarDay starDayResult = (RespStarDay) result;
            // starResp is overwritten even by a null response, before the day check runs.
            fragment.starResp = starDayResult;
            if (starDayResult != null && starDayResult.getDay() != null) {
                HoroscopeFragment.bindStarDay(fragment, starDayResult);
            } else {
                // No daily fortune returned: load the star list instead
                WnlApi.getInstance().getStarLuck(sign, "0", new MultiCallback2(26, fragment), RespStarDayList.class);
            }
        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        HoroscopeFragment starDayFragment = fragment;
        WnlApi.getInstance().getStarLuck(sign, "0", new MultiCallback2(26, starDayFragment), RespStarDayList.class);
    }
}
