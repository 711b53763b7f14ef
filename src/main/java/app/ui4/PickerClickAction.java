/*
 * Click handler for one pillar of TimeSelectDialog, where index names the pillar and type chooses
 * the picker. Type 0 opens a list of ten stems. Any other type opens the branch list that matches
 * the stem already shown for that pillar. Each choice is delivered through DialogClickListener to
 * a StemPicker or BranchPicker bound to the dialog and index.
 */
package app.ui4;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import app.ui2.BranchPicker;
import app.ui2.StemPicker;
import app.work.migration.ToastUtil;
import com.galbetia.wnl.astrology.ui.DialogClickListener;

public final class PickerClickAction implements View.OnClickListener {
    public final int type;
    public final TimeSelectDialog page;
    public final int index;

    public PickerClickAction(TimeSelectDialog page, int index, int type) {
        this.type = type;
        this.page = page;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                TimeSelectDialog page1 = page;
                page1.getClass();
                String[] stemsA = TimeSelectDialog.YANG_STEMS;
                String[] stemsB = TimeSelectDialog.YIN_STEMS;
                String[] stemItems = new String[10];
                // The stem list is the first five YANG_STEMS followed by the first five YIN_STEMS,
                // so both arrays need at least five entries.
                System.arraycopy(stemsA, 0, stemItems, 0, 5);
                System.arraycopy(stemsB, 0, stemItems, 5, 5);
                StemPicker stemPicker = new StemPicker(index, page1);
                AlertDialog.Builder b = new AlertDialog.Builder(page1.context).setTitle("选择天干");
                b.setItems(stemItems, new DialogClickListener(6, stemPicker)).setNegativeButton("取消", null).show();
                return;
            }
            default: {
                TimeSelectDialog page2 = page;
                TextView[] tianGanViews = page2.tianGanViews;
                int i = index;
                // index is used directly, so it must be a valid position in tianGanViews.
                TextView tianGanView = tianGanViews[i];
                String stem = tianGanView.getText().toString();

                // Empty text means no stem has been picked yet, which falls through to the toast
                // asking for one first.
                if (!("".equals(stem))) {
                    String[] stemsA2 = TimeSelectDialog.YANG_STEMS;
                    String[] branchesItems;
                    // A stem that matches one of the first five YANG_STEMS selects YANG_BRANCHES.
                    // Any other non-empty text, including one found in neither list, selects
                    // YIN_BRANCHES.
                    for (int j = 0; j < 5; j++) {
                        if (stemsA2[j].equals(stem)) {
                            branchesItems = TimeSelectDialog.YANG_BRANCHES;
                            BranchPicker branchPicker = new BranchPicker(page2, i, branchesItems);
                            AlertDialog.Builder d = new AlertDialog.Builder(page2.context).setTitle("选择地支");
                            d.setItems(branchesItems, new DialogClickListener(6, branchPicker))
                                    .setNegativeButton("取消", null).show();
                            return;
                        }
                    }
                    branchesItems = TimeSelectDialog.YIN_BRANCHES;
                    BranchPicker picker2 = new BranchPicker(page2, i, branchesItems);
                    AlertDialog.Builder builder = new AlertDialog.Builder(page2.context).setTitle("选择地支");
                    builder.setItems(branchesItems, new DialogClickListener(6, picker2))
                            .setNegativeButton("取消", null).show();
                    return;
                }
                ToastUtil.show("请先选择天干");
            }
        }
    }
}
