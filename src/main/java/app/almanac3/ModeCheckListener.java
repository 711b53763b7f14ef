package app.almanac3;

import android.widget.CompoundButton;

import app.ui2.TextFormatter;
import com.galbetia.wnl.astrology.ui.TaskRunnable;

/**
 * Keeps six yao checkboxes mutually exclusive. Kind 0 belongs to yao06, kind 1 to yao05 and so on,
 * and the default case belongs to yao01.
 */
public final class ModeCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final MeihuaResultFragment owner;

    public ModeCheckListener(MeihuaResultFragment mrf, int i){
    kind = i;
    owner = mrf;
}

    @Override
    public final void onCheckedChanged(CompoundButton comb, boolean flag) {
        switch (kind) {
            case 0:
                MeihuaResultFragment meihuaresultfragment = owner;
                // Unchecking the other five fires their listeners only for boxes that were
                // checked. Those listeners run with flag false and reset bianType to 0.
                if (flag) {
                    meihuaresultfragment.yao05Check.setChecked(false);
                    meihuaresultfragment.yao04Check.setChecked(false);
                    meihuaresultfragment.yao03Check.setChecked(false);
                    meihuaresultfragment.yao02Check.setChecked(false);
                    meihuaresultfragment.yao01Check.setChecked(false);
                    // Each kind posts its own TaskRunnable code, from 22 for yao06 to 27 for the
                    // default case, after 300 ms.
                    TextFormatter.postDelayed(meihuaresultfragment, new TaskRunnable(22, this), 300L);
                    return;
                } else {
                    // Unchecking the current box clears the selection back to bianType 0.
                    meihuaresultfragment.bianType = 0;
                    return;
                }

            case 1:
                MeihuaResultFragment meihuaresultfragment1 = owner;
                if (flag) {
                    meihuaresultfragment1.yao06Check.setChecked(false);
                    meihuaresultfragment1.yao04Check.setChecked(false);
                    meihuaresultfragment1.yao03Check.setChecked(false);
                    meihuaresultfragment1.yao02Check.setChecked(false);
                    meihuaresultfragment1.yao01Check.setChecked(false);
                    TextFormatter.postDelayed(meihuaresultfragment1, new TaskRunnable(23, this), 300L);
                    return;
                } else {
                    meihuaresultfragment1.bianType = 0;
                    return;
                }

            case 2:
                MeihuaResultFragment meihuaresultfragment2 = owner;
                if (flag) {
                    meihuaresultfragment2.yao06Check.setChecked(false);
                    meihuaresultfragment2.yao05Check.setChecked(false);
                    meihuaresultfragment2.yao03Check.setChecked(false);
                    meihuaresultfragment2.yao02Check.setChecked(false);
                    meihuaresultfragment2.yao01Check.setChecked(false);
                    TextFormatter.postDelayed(meihuaresultfragment2, new TaskRunnable(24, this), 300L);
                    return;
                } else {
                    meihuaresultfragment2.bianType = 0;
                    return;
                }

            case 3:
                MeihuaResultFragment meihuaresultfragment3 = owner;
                if (flag) {
                    meihuaresultfragment3.yao06Check.setChecked(false);
                    meihuaresultfragment3.yao05Check.setChecked(false);
                    meihuaresultfragment3.yao04Check.setChecked(false);
                    meihuaresultfragment3.yao02Check.setChecked(false);
                    meihuaresultfragment3.yao01Check.setChecked(false);
                    TextFormatter.postDelayed(meihuaresultfragment3, new TaskRunnable(25, this), 300L);
                    return;
                } else {
                    meihuaresultfragment3.bianType = 0;
                    return;
                }

            case 4:
                MeihuaResultFragment meihuaresultfragment4 = owner;
                if (flag) {
                    meihuaresultfragment4.yao06Check.setChecked(false);
                    meihuaresultfragment4.yao05Check.setChecked(false);
                    meihuaresultfragment4.yao04Check.setChecked(false);
                    meihuaresultfragment4.yao03Check.setChecked(false);
                    meihuaresultfragment4.yao01Check.setChecked(false);
                    TextFormatter.postDelayed(meihuaresultfragment4, new TaskRunnable(26, this), 300L);
                    return;
                } else {
                    meihuaresultfragment4.bianType = 0;
                    return;
                }

            default:
                MeihuaResultFragment meihuaresultfragment5 = owner;
                if (flag) {
                    meihuaresultfragment5.yao06Check.setChecked(false);
                    meihuaresultfragment5.yao05Check.setChecked(false);
                    meihuaresultfragment5.yao04Check.setChecked(false);
                    meihuaresultfragment5.yao03Check.setChecked(false);
                    meihuaresultfragment5.yao02Check.setChecked(false);
                    TextFormatter.postDelayed(meihuaresultfragment5, new TaskRunnable(27, this), 300L);
                    return;
                } else {
                    meihuaresultfragment5.bianType = 0;
                    return;
                }
        }
    }
}
