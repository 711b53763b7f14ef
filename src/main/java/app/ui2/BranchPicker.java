package app.ui2;

import app.ui4.TimeSelectDialog;
import app.ui4.ValueCallback2;

/**
 * The earthly branch chosen for one pillar ({@link #index}) of the stem-branch date picker, from
 * the branches that fit the pillar's stem ({@link #branches}, all yang or all yin).
 */
public final class BranchPicker implements ValueCallback2 {
    public final TimeSelectDialog page;
    public final int index;
    public final String[] branches;

    public BranchPicker(TimeSelectDialog page, int index, String[] branches) {
        this.page = page;
        this.index = index;
        this.branches = branches;
    }

    @Override
    public void onValueSelected(int value) {
        if (value >= 0 && value < branches.length) {
            page.diZhiViews[index].setText(branches[value]);
            // Looks up the matching solar dates once all four pillars are filled.
            page.queryLunar();
        }
    }
}
