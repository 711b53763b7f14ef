/*
 * Handles the response to StarWeekFragment's week request, mirroring the month callback but with
 * type "1". A result with a week section is rendered by bindStarWeek. A missing week section or
 * any error starts getStarLuck for the same sign, answered by StarWeekListCallback. endRequest
 * closes the finished request, and scheduleMessage comes before the fallback.
 */
package app.star;

import app.api.WnlApi;
import error.ErrorInfo;
import callback.ResultCallback;
import com.galbetia.wnl.model.resp.star.RespStarWeek;
import com.galbetia.wnl.model.resp.star.RespStarWeekList;

public final class StarWeekCallback implements ResultCallback
{
    public final StarWeekFragment fragment;
    public final String sign;
    
    /**
     * Only sign is kept for the fallback request; the date argument is not stored.
     */
    public StarWeekCallback(final StarWeekFragment fragment, final String sign, final String today) {
        this.fragment = fragment;
        this.sign = sign;
    }
    
    @Override
    public final void onSuccess(final Object o) {
        final StarWeekFragment fragment = this.fragment;
        // A response that arrives after the activity is gone or finishing is dropped.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.endRequest();
            fragment.week = (RespStarWeek)o;
            if (fragment.week == null || fragment.week.getWeek() == null) {
                // No data for this sign: fall back to the list request
                fragment.scheduleMessage("");
                final WnlApi instance = WnlApi.getInstance();
                final StarWeekListCallback callback = new StarWeekListCallback(fragment);
                instance.getClass();
                WnlApi.getStarLuck(this.sign, "1", callback, RespStarWeekList.class);
            }
            else {
                StarWeekFragment.bindStarWeek(fragment, fragment.week);
            }
        }
    }
    
    @Override
    public final void onError(final ErrorInfo errorInfo) {
        // Errors take the same fallback as an empty result.
        final StarWeekFragment fragment = this.fragment;
        fragment.endRequest();
        fragment.scheduleMessage("");
        final WnlApi instance = WnlApi.getInstance();
        final StarWeekListCallback callback = new StarWeekListCallback(fragment);
        instance.getClass();
        WnlApi.getStarLuck(this.sign, "1", callback, RespStarWeekList.class);
    }
}
