package app.ui2;

import java.util.Arrays;

import app.ui4.TimeSelectDialog;
import app.ui4.ValueCallback2;

/**
 * The heavenly stem chosen for one pillar (year, month, day or hour: {@link #index}) of the
 * stem-branch date picker. The list shows the five yang stems, then the five yin ones. A branch
 * already chosen for the pillar is cleared when its yin/yang no longer matches the new stem.
 */
public final class StemPicker implements ValueCallback2 {
    public final int index;
    public final TimeSelectDialog page;

    public StemPicker(int index, TimeSelectDialog page) {
        this.index = index;
        this.page = page;
    }

    @Override
    public void onValueSelected(int value) {
        boolean yang = value < 5;
        String stem = yang ? TimeSelectDialog.YANG_STEMS[value] : TimeSelectDialog.YIN_STEMS[value - 5];
        page.tianGanViews[index].setText(stem);
        String branch = page.diZhiViews[index].getText().toString();
        if (!branch.isEmpty()) {
            boolean branchYang = Arrays.asList(TimeSelectDialog.YANG_BRANCHES).contains(branch);
            if (branchYang != yang) {
                page.diZhiViews[index].setText("");
            }
        }
    }
}
