/*
 * Handles a tap on one of the rotating ad headlines. The tapped position indexes the same ad list
 * the headlines were built from. Ads with a positive needAmout open only under free activation,
 * and otherwise a VIP pay dialog appears. All other ads open directly.
 */
package app.almanac3;

import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.TimeAndVipUtil;

import java.util.ArrayList;

import app.ui4.VipPayDialog;
import listener.ItemClickListener;

public final class AdItemClickListener2 implements ItemClickListener {
    public final AdScrollCallback owner;
    /**
     * Same list AdScrollCallback used for the headline texts, so position i here is the ad whose
     * title was shown at i.
     */
    public final ArrayList list;

    public AdItemClickListener2(AdScrollCallback owner, ArrayList list) {
        this.owner = owner;
        this.list = list;
    }

    @Override
    public final void onItemClick(int position) {
        int needAmout = ((RespAd.AdMsg) list.get(position)).getNeedAmout();
        // Zero or negative needAmout skips the activation check entirely.
        if (needAmout > 0) {
            if (TimeAndVipUtil.isFreeActivation()) {
                AdNavigator.openAdAction(owner.holder.activity, (RespAd.AdMsg) list.get(position));
            } else {
                new VipPayDialog(owner.holder.activity).create().show();
            }
        } else {
            AdNavigator.openAdAction(owner.holder.activity, (RespAd.AdMsg) list.get(position));
        }
    }
}
