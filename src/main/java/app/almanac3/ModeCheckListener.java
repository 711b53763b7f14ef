/*
 * Keeps six yao checkboxes on MeihuaResultFragment mutually exclusive. Each kind stands for one
 * box: kind k leaves yao0(6−k) alone. When its box becomes checked, it unchecks the other five and
 * posts TaskRunnable 22+k with this listener and a 300 ms value. When its box is unchecked,
 * bianType is reset to 0.
 */
package app.almanac3;

import android.widget.CompoundButton;

import app.ui2.TextFormatter;
import com.galbetia.wnl.astrology.ui.TaskRunnable;

public final class ModeCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final MeihuaResultFragment owner;

    public ModeCheckListener(MeihuaResultFragment mrf, int i){
    kind = i;
    owner = mrf;
}

    @Override
    public final void onCheckedChanged(CompoundButton comb, boolean flag) {
        // Example: kind 3 leaves yao03 untouched, unchecks yao06, yao05, yao04, yao02 and yao01,
        // and posts task 25.
        switch (kind) {
            case 0:
                if (flag) {
                    // setChecked(false) fires a box's change listener only if that box was
                    // checked, so only boxes that were checked report a change.
                    owner.yao05Check.setChecked(false);
                    owner.yao04Check.setChecked(false);
                    owner.yao03Check.setChecked(false);
                    owner.yao02Check.setChecked(false);
                    owner.yao01Check.setChecked(false);
                    // Task ids pair with kinds, running from 22 for kind 0 to 27 for the default
                    // branch.
                    TextFormatter.postDelayed(owner, new TaskRunnable(22, this), 300L);
                    return;
                } else {
                    // Any uncheck of this kind's box resets bianType to 0, whichever box is still
                    // checked afterwards.
                    owner.bianType = 0;
                    return;
                }

            case 1:
                if (flag) {
                    owner.yao06Check.setChecked(false);
                    owner.yao04Check.setChecked(false);
                    owner.yao03Check.setChecked(false);
                    owner.yao02Check.setChecked(false);
                    owner.yao01Check.setChecked(false);
                    TextFormatter.postDelayed(owner, new TaskRunnable(23, this), 300L);
                    return;
                } else {
                    owner.bianType = 0;
                    return;
                }

            case 2:
                if (flag) {
                    owner.yao06Check.setChecked(false);
                    owner.yao05Check.setChecked(false);
                    owner.yao03Check.setChecked(false);
                    owner.yao02Check.setChecked(false);
                    owner.yao01Check.setChecked(false);
                    TextFormatter.postDelayed(owner, new TaskRunnable(24, this), 300L);
                    return;
                } else {
                    owner.bianType = 0;
                    return;
                }

            case 3:
                if (flag) {
                    owner.yao06Check.setChecked(false);
                    owner.yao05Check.setChecked(false);
                    owner.yao04Check.setChecked(false);
                    owner.yao02Check.setChecked(false);
                    owner.yao01Check.setChecked(false);
                    TextFormatter.postDelayed(owner, new TaskRunnable(25, this), 300L);
                    return;
                } else {
                    owner.bianType = 0;
                    return;
                }

            case 4:
                if (flag) {
                    owner.yao06Check.setChecked(false);
                    owner.yao05Check.setChecked(false);
                    owner.yao04Check.setChecked(false);
                    owner.yao03Check.setChecked(false);
                    owner.yao01Check.setChecked(false);
                    TextFormatter.postDelayed(owner, new TaskRunnable(26, this), 300L);
                    return;
                } else {
                    owner.bianType = 0;
                    return;
                }

            // Kind 5 and any other value not listed share this branch, which leaves yao01 alone
            // and posts task 27.
            default:
                if (flag) {
                    owner.yao06Check.setChecked(false);
                    owner.yao05Check.setChecked(false);
                    owner.yao04Check.setChecked(false);
                    owner.yao03Check.setChecked(false);
                    owner.yao02Check.setChecked(false);
                    TextFormatter.postDelayed(owner, new TaskRunnable(27, this), 300L);
                    return;
                } else {
                    owner.bianType = 0;
                    return;
                }
        }
    }
}
