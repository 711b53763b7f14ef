/*
 * Click handler for one ad row in the system message list. It goes from the row's view holder to
 * its adapter, then to that adapter's dialog, to find the hosting activity. It then passes that
 * activity and the row's ad message to AdNavigator.openAdAction.
 */
package app.ui4;

import android.app.Activity;
import android.view.View;

import app.ui2.TextFormatter;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AdNavigator;

public final class AdItemClickListener implements View.OnClickListener {
    public final SystemMsgViewHolder owner;
    public final RespAd.AdMsg msg;

    public AdItemClickListener(SystemMsgViewHolder owner, RespAd.AdMsg msg) {
        this.owner = owner;
        this.msg = msg;
    }

    @Override
    public final void onClick(View view) {
        SystemMsgAdapter adapter = this.owner.adapter;
        ActionDialog page = adapter.dialog;
        page.getClass();
        Activity activity = TextFormatter.getActivity(page);
        AdNavigator.openAdAction(activity, msg);
    }
}
