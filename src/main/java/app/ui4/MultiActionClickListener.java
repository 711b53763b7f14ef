/*
 * Click handler for ActionDialog chosen by action code. Code 0 dismisses the dialog and code 1
 * opens the bazi chart page. Any other value shows the dialog's input view and posts two
 * RevealTask steps, 0 after 300 ms and 1 after 1000 ms.
 */
package app.ui4;

import android.view.View;
import android.widget.ImageView;

import app.ui2.TextFormatter;

import com.galbetia.almanac.util.AdNavigator;

public final class MultiActionClickListener
        implements View.OnClickListener {

    public final int action;
    public final ActionDialog target;

    public MultiActionClickListener(ActionDialog actionDialog, int action) {
        this.action = action;
        this.target = actionDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.target.dismiss();
                return;
            case 1:
                AdNavigator.openNormalPage(TextFormatter.getActivity(this.target), "八字排盘");
                return;
            default:
                ActionDialog actionDialog = this.target;
                ((ImageView) actionDialog.inputView).setVisibility(View.VISIBLE);
                // The two delays order the steps, so step 0 always runs before step 1.
                actionDialog.postDelayed(new RevealTask(this, 0), 300);
                actionDialog.postDelayed(new RevealTask(this, 1), 1000);
        }
    }
}
