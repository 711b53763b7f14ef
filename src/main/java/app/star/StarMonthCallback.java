/*
 * Handles the response to StarMonthFragment's month request. A non-null result with a month
 * section is rendered by fillMonth. A missing month section or any error starts a second request
 * through getStarLuck with type "2", answered by StarMonthListCallback. Each path calls endRequest
 * for the finished request, and scheduleMessage comes before the next one.
 */
package app.star;

import app.api.WnlApi;
import error.ErrorInfo;
import callback.ResultCallback;
import com.galbetia.wnl.model.resp.star.RespStarMonth;
import com.galbetia.wnl.model.resp.star.RespStarMonthList;

public final class StarMonthCallback implements ResultCallback
{
    public final StarMonthFragment fragment;
    public final String sign;
    
    /**
     * Only sign is kept, because the fallback request needs it; the date argument is not stored.
     */
    public StarMonthCallback(final StarMonthFragment fragment, final String sign, final String today) {
        this.fragment = fragment;
        this.sign = sign;
    }
    
    @Override
    public final void onSuccess(final Object o) {
        final StarMonthFragment fragment = this.fragment;
        // A response that arrives after the host activity is gone or finishing is dropped, so
        // detached views are not updated.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.endRequest();
            fragment.monthData = (RespStarMonth)o;
            if (fragment.monthData == null || fragment.monthData.getMonth() == null) {
                // No data for this sign: fall back to the list request
                fragment.scheduleMessage("");
                final WnlApi instance = WnlApi.getInstance();
                final StarMonthListCallback callback = new StarMonthListCallback(fragment);
                instance.getClass();
                WnlApi.getStarLuck(this.sign, "2", callback, RespStarMonthList.class);
            }
            else {
                StarMonthFragment.fillMonth(fragment, fragment.monthData);
            }
        }
    }
    
    @Override
    public final void onError(final ErrorInfo errorInfo) {
        final StarMonthFragment fragment = this.fragment;
        // Any error takes the same fallback as an empty result.
        fragment.endRequest();
        fragment.scheduleMessage("");
        final WnlApi instance = WnlApi.getInstance();
        final StarMonthListCallback callback = new StarMonthListCallback(fragment);
        instance.getClass();
        WnlApi.getStarLuck(this.sign, "2", callback, RespStarMonthList.class);
    }
}
