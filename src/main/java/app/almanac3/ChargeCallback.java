/*
 * Handles the reply to an ad request made for ActivityZysmCoreTab. On success it picks one ad at
 * random from the returned list and loads its picture into the activity's floating button. It then
 * makes the button visible and wires a ClickHandler that carries the chosen ad. Errors are
 * ignored.
 */
package app.almanac3;

import android.view.View;

import app.almanac.ClickHandler;
import error.ErrorInfo;
import callback.ResultCallback;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.ui.zysm.ActivityZysmCoreTab;
import com.galbetia.almanac.util.AppUtils;

import java.util.ArrayList;
import java.util.Random;

public final class ChargeCallback implements ResultCallback {


    public final ActivityZysmCoreTab activity;

    public ChargeCallback(ActivityZysmCoreTab activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object params) {
        // Stops before touching any view once ActivityZysmCoreTab.isActivityGone reports the
        // activity as gone.
        if (ActivityZysmCoreTab.isActivityGone(activity)) {
            return;
        }
        RespAd ad = (RespAd) params;
        if (ad != null && ad.isResult()) {
            ArrayList<RespAd.AdMsg> dataList = ad.getDataList();
            // The empty check is required because Random.nextInt(0) throws. With three ads the
            // index falls in 0..2.
            if (dataList != null && !dataList.isEmpty()) {
                // Show one randomly chosen ad
                RespAd.AdMsg msg = dataList.get(new Random().nextInt(dataList.size()));
                AppUtils.loadImage(msg.getPicUrl(), activity.floatButton, 0);
                activity.floatButton.setVisibility(View.VISIBLE);
                activity.floatButton.setOnClickListener(new ClickHandler(8, this, msg));
            }
        }
    }

    /**
     * On error nothing changes, so the button stays in whatever state it already had.
     */
    @Override
    public final void onError(ErrorInfo error) {
    }
}
