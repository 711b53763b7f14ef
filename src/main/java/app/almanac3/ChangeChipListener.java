/*
 * Switches the Meihua result view between its five hexagram datasets as the user checks a chip.
 * Each chip id maps to one of benData, bianData, cuoData, huData or zongData, and the
 * free-activation state is read fresh on every change and passed to bindGuaResult with that data.
 * Any id not listed, including the one ChipGroup reports when no chip is checked, does nothing.
 */
package app.almanac3;

import com.google.android.material.chip.ChipGroup;
import com.galbetia.wnl.R;
import com.galbetia.almanac.util.TimeAndVipUtil;

public final class ChangeChipListener implements ChipGroup.OnCheckedChangeListener {
    public final MeihuaResultFragment host;

    public ChangeChipListener(MeihuaResultFragment h) {
        this.host = h;
    }

    @Override
    public final void onCheckedChanged(ChipGroup cg, int checkedId) {
        MeihuaResultFragment f = host;
        switch (checkedId) {
            case R.id.cpBen:
                f.bindGuaResult(f.benData, TimeAndVipUtil.isFreeActivation());
                break;
            case R.id.cpBian:
                f.bindGuaResult(f.bianData, TimeAndVipUtil.isFreeActivation());
                break;
            case R.id.cpCuo:
                f.bindGuaResult(f.cuoData, TimeAndVipUtil.isFreeActivation());
                break;
            case R.id.cpHu:
                f.bindGuaResult(f.huData, TimeAndVipUtil.isFreeActivation());
                break;
            case R.id.cpZong:
                f.bindGuaResult(f.zongData, TimeAndVipUtil.isFreeActivation());
                break;
        }
    }
}
