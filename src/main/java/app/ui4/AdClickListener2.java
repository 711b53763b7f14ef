/*
 * Click handler that looks up the activity behind the given AdDialog and passes it to
 * AdNavigator.openAdAction, together with the ad message captured at construction, so every click
 * replays that one message.
 */
package app.ui4;

import android.app.Activity;
import android.view.View;

import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AdNavigator;
import app.ui2.TextFormatter;

public final class AdClickListener2 implements View.OnClickListener {
    public final AdDialog holder;
    public final RespAd.AdMsg msg;

    public AdClickListener2(AdDialog holder, RespAd.AdMsg msg) {
        this.holder = holder;
        this.msg = msg;
    }

    @Override
    public void onClick(View v) {
        AdDialog h = holder;
        Activity activity = TextFormatter.getActivity(h);
        AdNavigator.openAdAction(activity,msg);
    }
}
