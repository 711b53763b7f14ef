/*
 * One click listener serves several HeHunBaseFragment views, and mode picks the action. Mode 0
 * runs a ShareTask on contentLayout. Mode 1 hides vipLayout when free activation is on and
 * otherwise shows a VipPayDialog. Mode 2 shows the first chart layout and selects its tab. Any
 * other value shows the second chart layout.
 */
package app.dortafen;

import android.view.View;

import app.ui4.VipPayDialog;

import com.galbetia.almanac.util.ShareTask;
import com.galbetia.almanac.util.TimeAndVipUtil;

public final class ButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final HeHunBaseFragment owner;

    public ButtonClickListener(HeHunBaseFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                HeHunBaseFragment hb = this.owner;
                new ShareTask(hb.activity, "", hb.contentLayout).execute("");
                return;
            case 1:
                HeHunBaseFragment hb2 = this.owner;
                if (TimeAndVipUtil.isFreeActivation()) {
                    hb2.vipLayout.setVisibility(View.GONE);
                    return;
                } else {
                    new VipPayDialog(hb2.activity).create().show();
                    return;
                }
            case 2:
                HeHunBaseFragment hb3 = this.owner;
                hb3.bazi1Layout.setVisibility(View.VISIBLE);
                hb3.bazi2Layout.setVisibility(View.GONE);
                hb3.bazi1Button.setSelected(true);
                hb3.bazi2Button.setSelected(false);
                return;
            // Covers mode 3 as wired in initView, and also any other mode value, so an unexpected
            // mode still switches to the second chart.
            default:
                HeHunBaseFragment hb4 = this.owner;
                hb4.bazi1Layout.setVisibility(View.GONE);
                hb4.bazi2Layout.setVisibility(View.VISIBLE);
                hb4.bazi1Button.setSelected(false);
                hb4.bazi2Button.setSelected(true);
                return;
        }
    }
}
