/*
 * Handles the star-day response for a StarDayFragment. It stores the response on the fragment.
 * When the response or its day is missing, it falls back to getStarLuck for dateKey, with the
 * result going to a TaskCallback. Otherwise it renders through applyStarDay. Errors are ignored.
 */
package app.home;

import app.api.WnlApi;
import callback.ResultCallback;
import error.ErrorInfo;
import app.minolio.TaskCallback;

import com.galbetia.wnl.model.resp.star.RespStarDay;
import com.galbetia.wnl.model.resp.star.RespStarDayList;

public final class StarDayCallback implements ResultCallback {
    public final StarDayFragment fragment;
    public final String dateKey;

    public StarDayCallback(StarDayFragment fragment, String starName, String extra) {
        this.fragment = fragment;
        // dateKey holds the starName argument; it is the key passed to the fallback request.
        this.dateKey = starName;
    }

    @Override
    public final void onSuccess(Object data) {

        StarDayFragment fragment = this.fragment;

        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {

            RespStarDay info = (RespStarDay) data;

            // Stored even when null, so the fragment always reflects the latest response.
            fragment.starDayResponse = info;

            if (info == null || info.getDay() == null) {

                WnlApi api = WnlApi.getInstance();
                TaskCallback callback = new TaskCallback(2, fragment);

                // The fallback parses into RespStarDayList, a different response type from the
                // original request.
                api.getStarLuck(dateKey, "0", callback, RespStarDayList.class);

            } else {

                StarDayFragment.applyStarDay(fragment, fragment.starDayResponse);

            }

        }
    }

    @Override
    public final void onError(ErrorInfo error) {
    }
}
