/*
 * One click listener class serving three kinds of target, chosen by the type code. Type 0 opens a
 * web page from a DetailDialog, type 1 opens a page from a ConfirmDialog according to a label, and
 * every other type flips the show flag of a ZiweiNew item and redraws its MultiItemAdapter. Target
 * and payload are plain Objects cast per type, so the caller must pair each code with the matching
 * types.
 */
package app.ui4;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.dream.MultiItemAdapter;
import app.ui2.TextFormatter;
import com.galbetia.wnl.model.ZiweiNew;
import com.galbetia.wnl.astrology.ui.AcRecharge;
import com.galbetia.almanac.util.AdNavigator;

public final class ClickAction implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object payload;

    public ClickAction(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                DetailDialog alertDialog = (DetailDialog) target;
                Activity context = TextFormatter.getActivity(alertDialog);
                // The payload must be a String array with at least three entries; the third goes
                // in the URL position and the first in the title position.
                String[] params = (String[]) payload;
                AdNavigator.openWebUrl(context, params[2], params[0]);
                break;
            case 1:
                String label = (String) payload;
                // Labels are tested in order, so one containing both 首页模块 and 黄历模块 opens only the
                // first page, and a label matching none does nothing.
                boolean isHomeModule = label.contains("首页模块");
                ConfirmDialog confirmDialog = (ConfirmDialog) target;
                if (isHomeModule) {
                    AdNavigator.openNormalPage(TextFormatter.getActivity(confirmDialog), "编辑模块");
                } else if (label.contains("黄历模块")) {
                    AdNavigator.openNormalPage(TextFormatter.getActivity(confirmDialog), "黄历编辑模块");
                } else if (label.contains("积分充值")) {
                    Intent intent = new Intent();
                    intent.setClass(TextFormatter.getActivity(confirmDialog), AcRecharge.class);
                    TextFormatter.getActivity(confirmDialog).startActivity(intent);
                }
                break;
            default:
                // Inverts the item's show flag, then redraws every row of the adapter rather than
                // only the changed one.
                ZiweiNew dataBean = (ZiweiNew) payload;
                if (dataBean.isShow()) {
                    dataBean.setShow(false);
                } else {
                    dataBean.setShow(true);
                }
                MultiItemAdapter itemAdapter = (MultiItemAdapter) target;
                itemAdapter.notifyDataSetChanged();
                break;
        }
    }
}
