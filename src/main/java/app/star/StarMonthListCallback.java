/*
 * Handles the fallback month request started by StarMonthCallback. On a non-empty list it shows
 * one entry chosen at random with fillMonth. A null or empty list, or an error, only ends the
 * request and leaves the views as they were.
 */
package app.star;

import error.ErrorInfo;
import callback.ResultCallback;
import com.galbetia.wnl.model.resp.star.RespStarMonthList;

import java.util.Random;

public final class StarMonthListCallback implements ResultCallback
{
    public final StarMonthFragment fragment;
    
    public StarMonthListCallback(final StarMonthFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onSuccess(final Object o) {
        final StarMonthFragment fragment = this.fragment;
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.endRequest();
            final RespStarMonthList list = (RespStarMonthList)o;
            if (list != null && list.getData() != null && list.getData().size() > 0) {
                // Show a random entry of the list
                fragment.monthData = list.getData().get(new Random().nextInt(list.getData().size()));
                // An entry without a month section is stored in monthData but not rendered, so the
                // views keep their previous content.
                if (fragment.monthData != null && fragment.monthData.getMonth() != null) {
                    StarMonthFragment.fillMonth(fragment, fragment.monthData);
                }
            }
        }
    }
    
    @Override
    public final void onError(final ErrorInfo errorInfo) {
        this.fragment.endRequest();
    }
}
