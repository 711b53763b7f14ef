/*
 * Shows one dialog about a single chart term, chosen by type. Type 0 uses the text as both title
 * and body; type 1 shows it as a ten-god name with its description from BaziAnalyzer; type 2 puts
 * it under the 地势十二长生 title; any other type shows it under the 纳音 title.
 */
package app.almanac3;

import android.view.View;

import app.ui4.ActionDialog;
import app.ui4.ConfirmDialog;
import app.bazi.BaziAnalyzer;

public final class DialogClickListener implements View.OnClickListener {
    public final int type;
    public final BaziResultFragment owner;
    public final String text;

    public DialogClickListener(final BaziResultFragment self, final String text, final int type) {
        this.type = type;
        owner = self;
        this.text = text;
    }

    @Override
    public final void onClick(final View view) {
        switch (type) {
            case 0:
                final ActionDialog dlg = new ActionDialog(owner.activity, text, text, "");
                dlg.build().show();
                break;
            case 1:
                final String tg = text;
                // For a text T this shows "T：" followed by BaziAnalyzer's description of T, with
                // an empty third argument.
                ConfirmDialog dialog = new ConfirmDialog(owner.activity, tg + "：" + BaziAnalyzer.getTenGodDescription(tg), "");
                dialog.build().show();
                break;
            case 2:
                final ActionDialog dialog2 = new ActionDialog(owner.activity, "地势十二长生", "地势：" + text, "");
                dialog2.build().show();
                break;
            default:
                final ActionDialog nayinDialog = new ActionDialog(owner.activity, "纳音", text, "");
                nayinDialog.build().show();
                break;
        }
    }
}
