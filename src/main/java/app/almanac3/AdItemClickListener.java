/*
 * Routes a tap on ticker entry n to the ad at index n of the list captured from AdCallback. Ads
 * with a needed amount above zero open only while free activation holds, otherwise a VIP pay
 * dialog appears; ads with zero or less always open directly.
 */
package app.almanac3;

import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.TimeAndVipUtil;

import app.ui4.VipPayDialog;
import listener.ItemClickListener;

import java.util.ArrayList;

public final class AdItemClickListener implements ItemClickListener {
    public final AdCallback host;
    public final ArrayList items;

    public AdItemClickListener(AdCallback host, ArrayList items) {
        this.host = host;
        this.items = items;
    }

    @Override
    public final void onItemClick(int position) {
        AdCallback cb = host;
        ArrayList list = items;
        // position must be a valid index into items, or get throws IndexOutOfBoundsException.
        RespAd.AdMsg msg = (RespAd.AdMsg) list.get(position);
        if (msg.getNeedAmout() > 0) {
            if (TimeAndVipUtil.isFreeActivation()) {
                AdNavigator.openAdAction(cb.activity, (RespAd.AdMsg) list.get(position));
            } else {
                new VipPayDialog(cb.activity).build().show();
            }
        } else {
            AdNavigator.openAdAction(cb.activity, (RespAd.AdMsg) list.get(position));
        }
    }
}
