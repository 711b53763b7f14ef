/*
 * Handles the fallback week list request. A non-empty list yields one random entry, which
 * bindStarWeek renders only if its week section is present; a null or empty list, or an error,
 * just ends the request.
 */
package app.star;

import error.ErrorInfo;
import callback.ResultCallback;
import com.galbetia.wnl.model.resp.star.RespStarWeekList;

import java.util.Random;

public final class StarWeekListCallback implements ResultCallback
{
    public final StarWeekFragment fragment;
    
    public StarWeekListCallback(final StarWeekFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onSuccess(final Object o) {
        final StarWeekFragment fragment = this.fragment;
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.endRequest();
            final RespStarWeekList list = (RespStarWeekList)o;
            if (list != null && list.getData() != null && list.getData().size() > 0) {
                // Show a random entry of the list
                fragment.week = list.getData().get(new Random().nextInt(list.getData().size()));
                if (fragment.week != null && fragment.week.getWeek() != null) {
                    StarWeekFragment.bindStarWeek(fragment, fragment.week);
                }
            }
        }
    }
    
    @Override
    public final void onError(final ErrorInfo errorInfo) {
        this.fragment.endRequest();
    }
}
