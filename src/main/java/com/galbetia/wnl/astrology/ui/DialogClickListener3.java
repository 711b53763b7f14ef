/*
 * On click, shows an ActionDialog over the WnlHomeFragment held as the DispatchTask's target. The
 * dialog has a fixed title and lists the collected text with its spaces turned into commas.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import app.ui4.ActionDialog;
import util.future.DispatchTask;

public final class DialogClickListener3 implements android.view.View.OnClickListener {
    public final int kind;
    /**
     * owner.target must be a WnlHomeFragment, or the cast in onClick throws ClassCastException.
     */
    public final DispatchTask owner;
    public final StringBuilder text;

    public DialogClickListener3(DispatchTask owner, StringBuilder text, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.text = text;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // Example: " a b c " is trimmed to "a b c" and shown as "a,b,c". Every kind value
                // shows this same dialog.
                new ActionDialog(((WnlHomeFragment) owner.target).getActivity(), "神煞", text.toString().trim().replace(" ", ","), "").build().show();
                break;

            default:
                new ActionDialog(((WnlHomeFragment) owner.target).getActivity(), "神煞", text.toString().trim().replace(" ", ","), "").build().show();
                break;
        }
    }
}
