/*
 * Fills the shop section of a UserMenuDialog from an ad response. After the same activity checks,
 * a successful non-empty list makes the section's title row visible, uses the first entry's remark
 * as its title, and hands the whole list to the dialog's AdAdapter. Any other outcome, including
 * an error, leaves the section unchanged.
 */
package app.ui4;

import android.view.View;

import error.ErrorInfo;
import app.ui2.TextFormatter;
import callback.ResultCallback;
import com.galbetia.wnl.model.resp.RespAd;

import java.util.ArrayList;

//加载广告回调
public final class AdLoadCallback2 implements ResultCallback {
    public final UserMenuDialog host;

    public AdLoadCallback2(UserMenuDialog dialog) {
        this.host = dialog;
    }

    @Override
    public void onSuccess(Object result) {
        UserMenuDialog dialog = this.host;
        if (TextFormatter.getActivity(dialog) == null) return;
        if (TextFormatter.getActivity(dialog).isFinishing()) return;
        RespAd ad = (RespAd) result;
        if (ad == null) return;
        try {
            if (ad.isResult()) {
                ArrayList<RespAd.AdMsg> list = ad.getDataList();
                if (list != null && list.size() > 0) {
                    UserMenuDialog adDialog = this.host;
                    adDialog.shopTitleLayout.setVisibility(View.VISIBLE);

                    RespAd.AdMsg msg = list.get(0);
                    String comment = msg.getRemark();
                    adDialog.shopTitleView.setText(comment + "");

                    AdAdapter adapter = this.host.adapter;
                    // The adapter gets the full list, so the first entry is both the title source
                    // and the first adapter item.
                    adapter.items = list;
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(ErrorInfo info) {
    }
}
