/*
 * Click handler for PayDialog whose index picks the action: 0 closes the dialog, 1 opens the
 * contact page, 2 selects payment method 2, and any other index selects method 1. Each selection
 * sets the dialog's field first and then calls refreshPaySelection.
 */
package app.ui4;

import android.view.View;

import app.ui2.TextFormatter;
import com.galbetia.almanac.util.AdNavigator;

//其他更多的点击事件
public final class MoreMenuClickListener implements View.OnClickListener {
    public final int index;
    public final PayDialog owner;

    public MoreMenuClickListener(PayDialog dialog, int index) {
        this.index = index;
        this.owner = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0:
                owner.dismissDialog();
                return;
            case 1:
                AdNavigator.openNormalPage(TextFormatter.getActivity(owner), "联系我们");
                return;
            case 2:
                owner.selectedMethod = 2;
                owner.refreshPaySelection();
                return;
            default:
                owner.selectedMethod = 1;
                owner.refreshPaySelection();
        }
    }
}
