/*
 * Writes the checked chip of an AddHabitDialog chip group into that dialog's timeType field, as a
 * value from 0 to 6. The dialog reads the field itself; nothing is returned or sent elsewhere.
 */
package app.ui4;

import com.google.android.material.chip.ChipGroup;
import com.galbetia.wnl.R;

public final class ChipTypeListener implements ChipGroup.OnCheckedChangeListener {
    public final AddHabitDialog owner;

    public ChipTypeListener(AddHabitDialog addHabitDialog) {
        this.owner = addHabitDialog;
    }

    @Override
    public final void onCheckedChanged(ChipGroup chipGroup, int checkId) {
        AddHabitDialog dialog = this.owner;
        // Each chip id maps to its digit, so cgType3 gives 3. Any other id leaves timeType at its
        // last value, including the -1 that ChipGroup reports when the selection is cleared.
        switch (checkId) {
            case R.id.cgType1:
                dialog.timeType = 1;
                return;
            case R.id.cgType2:
                dialog.timeType = 2;
                return;
            case R.id.cgType3:
                dialog.timeType = 3;
                return;
            case R.id.cgType4:
                dialog.timeType = 4;
                return;
            case R.id.cgType5:
                dialog.timeType = 5;
                return;
            case R.id.cgType6:
                dialog.timeType = 6;
                return;
            case R.id.cgType0:
                dialog.timeType = 0;
                return;
            default:
        }
    }
}
